/*
 * Runs a dialog for creating a process group: it collects processes chosen in a separate selection
 * dialog, lists them in a table, and submits them with a name and description to the create
 * command of the group's web type. The shared vector processV holds the chosen processes, and
 * every add, remove or clear rebuilds the table model from it. onCreate must run first, since it
 * sets the noun that names the create command and registers the selection callback through
 * buildUI. Selections arrive as hookup notifications handled by onProcSelected, which accepts a
 * batch only if every process agrees on whether a data group is required.
 */
package com.ds.lcajsecadmin.lcajseccmds.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.catjdialog.CATWebPartFrame;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVTypeFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVITypeModel;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.dassault_systemes.pprnblcabase.model.ENOVDataTableModel;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import com.dassault_systemes.pprnblcabase.view.AttributesView;

import java.util.Vector;

public class ProcessGroupCreate extends LCABaseDialogController {

    public CATDialogBox _dialogbox;
    public CATFrame _mainFrame;
    public CATFrame _attrFrame;
    public CATWebPartFrame _pgBorder;
    public CATWebPartFrame _pgList;
    public CATFrame _searchFrame;
    public CATFrame _listFrame;
    public CATFrame _buttonFrame;
    public CATLabel _dgNameLabel;
    public CATLabel _dgDescLabel;
    public CATTextField _dgName;
    public CATTextField _dgDesc;
    protected AttributesView _attrView;
    protected ENOVIClientCommand _cmd;
    public ENOVIDataObject myName;
    public ENOVIDataObject myDesc;
    public ENOVIDataObject myType;
    public String _processSelected;
    public ENOVIDataObject myProcess;
    public CATTable _processTable;
    public boolean showList = false;
    protected LCAHookupNotification _updateNotif;
    protected ENOVIDataObject _queryResult = null;
    public ENOVIDataObject _processList[];
    public Vector processV = null;
    private ENOVDataTableModel _myModel;
    public String processTableColumnNames[];
    private static final String TRACE_NAME = "SecCreateController::DataGroupCreate";
    /**
     * Static, so one value is shared by all instances; onCreate sets it to SecProcessGroup, and
     * createCommandName reads it to find the command.
     */
    private static String _noun;


    /**
     * Holds the data-group-required answer of the first process accepted into the list; every
     * later process must return the same answer.
     */
    public boolean DGreq = true;
    /**
     * True until a first answer is recorded; it is set back to true whenever the list becomes
     * empty, so the next selection sets DGreq afresh.
     */
    protected boolean DGreqFirst = true;

    public ProcessGroupCreate() {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "SecAdmin::DataGroupCreateController");
        trace.endMethod();
    }

    protected ENOVTypeMask getDataMask() {
        return ENOVTypeMask.READ_MASK;
    }

    /**
     * Resolves the web type registered for _noun and returns its create command name, so the
     * command used follows the noun set in onCreate.
     */
    public String createCommandName() {
        ENOVWebType webType = ENOVWebType.getWebType(_noun);
        return webType.getCreateCommand();
    }

    /**
     * Builds the create command, copies processV into an array and executes the command; an empty
     * or never-filled list shows a status message and returns false without executing.
     */
    public boolean createInstance() {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::createInstance");
        try {
            ENOVITypeModel typeModel = ENOVTypeFactory.getTypeEngine(getLogonToken());

            // _cmd is assigned before the empty check, so it is non-null even on a false return;
            // callers read results only after a true return.
            _cmd = ENOVCommandFactory.createClientCommand(createCommandName(), getLogonToken());
            boolean bSuccess = false;
            ENOVIDataObject objs[] = null;
            int n = 0;
            if (processV != null) {
                n = processV.size();
            }
            if (n == 0) {
                showStatusMessage("LCAJSecAdmin", "Message.NoProcsSelected", false);
                return false;
            } else {
                objs = new ENOVIDataObject[n];
                for (int i = 0; i < n; i++) {
                    typeModel.createInstance("SecProcess");
                    objs[i] = (ENOVIDataObject) (processV.elementAt(i));
                }
                // Name and description are passed only when their text fields are bound, so the
                // command may run without them.
                if (_dgName != null) _cmd.setParameter("objectName", _dgName.getText());
                if (_dgDesc != null) _cmd.setParameter("objectDesc", _dgDesc.getText());
                _cmd.setParameter("procList", objs);
                // The command's boolean result is returned, and its messages are pushed to the
                // session stack whether it succeeded or not.
                bSuccess = _cmd.execute();
                MessageStack.pushMessages(_cmd, _session);
                showStatusMessage(bSuccess);
                return bSuccess;
            }
        } finally {
            trace.endMethod();
        }
    }

    protected void buildUI() {
        // Any earlier registration is removed first, because buildUI runs after every search,
        // clear, removal and selection, and repeated additions would call onProcSelected several
        // times per notification.
        if (_updateNotif != null) {
            CATHookup.getHookup(this._session).removeCallback(this._updateNotif, this, "onProcSelected", null);
        }
        this._updateNotif = new LCAHookupNotification(null, "SECProcessSelection");
        CATHookup.getHookup(this._session).addCallback(this._updateNotif, this, "onProcSelected", null);

        _processTable.setMultipleSelection(true);
        _processTable.setSelectionMode(1);
    }


    /**
     * On success, closes this dialog and opens the new group by its UUID; on failure, the dialog
     * stays open so the input can be corrected.
     */
    public void onOK(CATDialog source, CATNotification notification, Object obj) {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::onOK");
        try {
            _cmd = null;
            boolean bSuccess = createInstance();
            if ((bSuccess) == false) {
                return;
            }
            unstack();
            ENOVIDataObject obj2 = _cmd.getObjectResult("object");

            if (bSuccess && null != obj2) {
                stack("lcaIDCardOpen", obj2.getObjectUUID());
            } else {
                trace.printError("No results from create command");
            }
        } finally {
            trace.endMethod();
        }
    }

    /**
     * Same creation as onOK, but the dialog stays open so another group can be created with the
     * current list.
     */
    public void onApply(CATDialog source, CATNotification notification, Object obj) {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::onApply");
        try {
            _cmd = null;
            boolean bSuccess = createInstance();
            if ((bSuccess) == false)
                return;
            ENOVIDataObject obj2 = _cmd.getObjectResult("object");

            if (bSuccess && null == obj2) {
                trace.printError("No results from create command");
            }
        } finally {
            trace.endMethod();
        }
    }

    public void onDocumentChanged(CATDialog source, CATNotification notification, Object obj) {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::onDocumentChanged");
        trace.endMethod();
    }

    public void onDocumentCreate(CATDialog source, CATNotification notification, Object obj) {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::onDocumentCreate");
        trace.endMethod();
    }

    public void onCancel(CATDialog source, CATNotification notification, Object obj) {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::onCancel");
        unstack();
        trace.endMethod();
    }

    /**
     * Opens the process selection dialog; its choices come back later through the
     * SECProcessSelection notification to onProcSelected.
     */
    public void onSearch(CATDialog source, CATNotification notification, Object obj) {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::onCancel");

        doProcessSearch(source, notification, obj);
        buildUI();
        trace.endMethod();
    }

    /**
     * Empties the list, resets the data-group rule and installs an empty table model, so the next
     * selection starts a new group.
     */
    public void onClear(CATDialog source, CATNotification notification, Object obj) {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "DataGroupCreateController::onCancel");

        ENOVIDataObject objs[] = new ENOVIDataObject[0];
        if (processV != null)
            processV.clear();
        DGreqFirst = true;
        this._processTable.setKeyModel(new ENOVDataTableModel(this._dialog, "SecProcess", objs, getLogonToken()));
        buildUI();
        trace.endMethod();
    }

    public void onProcessSelected(CATDialog source, CATNotification notification, Object obj) {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::onCancel");
        trace.endMethod();
    }

    public void doProcessSearch(CATDialog source, CATNotification notification, Object obj) {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::processSearch");
        try {
            stack("POCProcessSelect");
        } finally {
            trace.endMethod();
        }
    }

    /**
     * Removes only the object for the first selected key, then rebuilds the table from what
     * remains; for example, three listed processes leave an array and model of two.
     */
    public void onRemoveSelected(CATDialog source, CATNotification notification, Object obj) {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::processSearch");
        try {
            String keys[] = _processTable.getSelectedKeys();
            // A null key array means nothing is selected, so an error is pushed and shown and the
            // list is left unchanged.
            if (keys == null) {
                MessageStack.pushErrorMessage("LCAJSecAdmin", "Msg.noSelection", _session);
                LCAJDialogUtils.showStatusMessage(_dialog, "LCAJSecAdmin", "Msg.noSelection", false);
                return;
            }
            ENOVIDataObject toRemove = _myModel.getKeyObject(keys[0]);
            processV.remove(toRemove);
            ENOVIDataObject objs[];
            objs = new ENOVIDataObject[processV.size()];
            processV.copyInto(objs);
            _myModel = new ENOVDataTableModel(_dialog, "SecProcess", objs, getLogonToken());
            _processTable.setKeyModel(_myModel);
            // Emptying the list lets the next selection set the data-group rule again.
            if (processV.size() == 0)
                DGreqFirst = true;
            buildUI();
        } finally {
            trace.endMethod();
        }
    }

    /**
     * Receives an array of chosen objects from the selection dialog and appends them to the list
     * if they pass the data-group check.
     */
    public void onProcSelected(CATDialog source, CATNotification notification, Object obj) {
        int next;
        int vsize;

        ENOVIDataObject selectedProcesses[] = (ENOVIDataObject[]) ((LCAHookupNotification) notification).getObject();

        if (processV == null)
            processV = new Vector();

        // Only the first element's type is tested; if it is not a SecProcess, the whole
        // notification is ignored.
        if (selectedProcesses[0].getWebType().isA("SecProcess")) {
            vsize = processV.size();
            ENOVIDataObject objs[] = new ENOVIDataObject[vsize + selectedProcesses.length];

            // All processes in the group must agree on whether a data group is required
            for (ENOVIDataObject process : selectedProcesses) {
                ENOVIClientCommand cmd = ENOVCommandFactory.createClientCommand("SEC_GetProcDGReqCmd", getLogonToken());
                cmd.setParameter("iProc", process);
                // The command's boolean result is taken as that process's data-group-required
                // answer.
                boolean dgThisTime = cmd.execute();
                if (DGreqFirst) {
                    DGreq = dgThisTime;
                    DGreqFirst = false;
                } else if (DGreq != dgThisTime) {
                    MessageStack.pushErrorMessage("LCAJSecAdmin", "Msg.ProcessDGReqNoMatch", _session);
                    LCAJDialogUtils.showStatusMessage(this._dialog, "LCAJSecAdmin", "Msg.BadProcess", false);
                    // Example: with an empty list, selecting A (true) and B (false) sets DGreq
                    // from A, fails on B, and resets DGreqFirst because no process was added.
                    if (processV.size() == 0)
                        DGreqFirst = true;
                    return;
                }
            }

            // Existing entries are copied first and new ones appended in selection order; nothing
            // checks for duplicates, so a process selected twice is listed twice.
            for (int k = 0; k < vsize; k++)
                objs[k] = (ENOVIDataObject) processV.elementAt(k);
            next = vsize;
            for (int i = 0; i < selectedProcesses.length; i++) {
                objs[next++] = selectedProcesses[i];
                processV.add(selectedProcesses[i]);
            }
            // The vector and the new model now hold the same objects in the same order;
            // onRemoveSelected relies on _myModel to map table keys back to these objects.
            _myModel = new ENOVDataTableModel(this._dialog, "SecProcess", objs, getLogonToken());
            _processTable.setKeyModel(_myModel);
            buildUI();
        }
    }


    public void onCreate(CATDialog source, CATNotification notification, Object obj) {
        // The base class and init run before the noun is set and buildUI registers the selection
        // callback, so these two calls come first.
        super.onCreate(source, notification, obj);
        this.init(source, notification, obj);
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::onCreate");
        this._noun = "SecProcessGroup";
        // Sets the expected input format of the name field to the pattern string ".".
        _dgName.setExpectedFormat(".");
        buildUI();
        trace.endMethod();
    }


}
