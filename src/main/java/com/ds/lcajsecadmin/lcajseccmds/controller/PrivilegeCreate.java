/*
 * Drives a dialog that builds and creates security privileges, each joining a grantee (person,
 * context, organization, project or role), a process or process group, and sometimes a data group.
 * The search handlers objSearch, procSearch and dgSearch fill the shared result table and record
 * in tableType which search filled it. onObjectSelected then copies the chosen row into privObj,
 * privProc or privDataGroup and writes a label into the preview table through populateTable, with
 * objColumn picking the cell. Processes arriving through the session hookup notification that
 * buildUI registers are gathered in processV and must agree on needing a data group. onOK creates
 * one privilege per gathered process via createMany, or a single one via createInstance.
 */
package com.ds.lcajsecadmin.lcajseccmds.controller;

import com.dassault_systemes.catjdialog.CATButton;
import com.dassault_systemes.catjdialog.CATCallbackSource;
import com.dassault_systemes.catjdialog.CATComboBox;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjdialog.CATKeyTableModel;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.catjdialog.CATWebPartFrame;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVQueryFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVTypeFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebException;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIQuery;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.enovwebsrvr.ews0wrapper.V5XtendedDataObject;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.dassault_systemes.pprnblcabase.model.ENOVDataPPRTableModel;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;
import com.dassault_systemes.pprnblcabase.utils.JdgResourceManager;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.Message;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import com.dassault_systemes.pprnblcabase.view.AttributesView;
import com.ds.lcajappbase.lcajpnoservices.Context;
import com.ds.lcajappbase.lcajpnoservices.VpmRscManager;

import java.util.Vector;


/**
 * Inherits _session, _dialog, stack, unstack, getParameter, getLogonToken and showStatusMessage
 * from the base controller chain, none of which are declared in this class.
 */
public class PrivilegeCreate 	extends LCABaseDialogController
{
	/**
	 * No widget is created in this class; onCreate and buildDropDown use _objType, _processItem,
	 * _objTable and the borders at once, so they must already be bound when onCreate runs.
	 */
	public CATDialogBox 			_dialogbox;
	public CATFrame 			_mainFrame;
	public CATWebPartFrame 		_privBorder;
	public CATWebPartFrame 		_searchBorder;
	public CATWebPartFrame		_objBorder;
	public CATFrame 			_attrFrame;
	public CATFrame 			_tableFrame;
	public CATFrame 			_objFrame;
	/**
	 * Item positions set by buildDropDown: 0 is the prompt, then 1 Person, 2 Context, 3
	 * Organization, 4 Project, 5 Role. objSearch and onObjectSelected depend on these positions.
	 */
	public CATComboBox 		_objType;
	public CATTextField		_objName;
	public CATButton 		_ObjSearchButton;
	/**
	 * Item 0 is Process and item 1 is Process Group, matching the switches in procSearch and
	 * procTypeSelected.
	 */
	public CATComboBox 	_processItem;
	public CATTextField 	_processName;
	public CATButton 		_procSearchButton;
	public CATButton 		_multiprocSearchButton;
	public CATButton 		_objRemoveButton;
	public CATLabel 		_dgLabel;
	public CATTextField		_dgName;
	public CATButton 		_dgSearchButton;
	/**
	 * _resultTable shows the rows of the latest search; _objTable previews the grantee, process
	 * and data group of the privilege being built.
	 */
	public CATTable 		_resultTable;
	public CATTable			_objTable;

    /**
     * Process or process group passed to the create command; createMany overwrites it with each
     * entry of processV in turn.
     */
    public ENOVIDataObject 		privProc;
    /**
     * Grantee passed to the create command; it is optional there.
     */
    public ENOVIDataObject 		privObj;
    /**
     * Data group, required by createInstance only when the server reports that the process needs
     * one.
     */
    public ENOVIDataObject 		privDataGroup;

    private final static String TRACE_NAME = "SecCreateController::PrivilegeCreate";
    /**
     * Static, so it is shared by every instance; onCreate sets it, and createCommandName reads it.
     */
    private static String _noun;
    /**
     * Holds the most recently created server command. Searches, checks and creates all overwrite
     * it, and onOK and onApply read the "object" result of whatever create ran last.
     */
    protected ENOVIClientCommand   _cmd;
    protected AttributesView _attrView;
	/**
	 * Label of the search type that last filled _resultTable. onObjectSelected and ifDGRequired
	 * compare it against combo items and objTitles to decide what the selected row means.
	 */
	public String tableType;
	/**
	 * Results of the last context search, turned into table rows by builtFromContexts.
	 */
	public Context contexts[];

    public SimpleDataObject privObjects[];
    /**
     * Results of the last non-context grantee search; they are only tested for null before the
     * table is built from the query.
     */
    public ENOVIDataObject[] results = null;


    /**
     * Model used for the search results table
     */
    public ENOVDataPPRTableModel _controllerTableModel;
    /**
     * Model of the preview table _objTable, replaced each time the preview is rebuilt.
     */
    public SimpleKeyTableModel _simpleTableModel;


    /**
     * Model used to display the rows of the context search results
     */
    public SimpleKeyTableModel _simpleResultModel;

    /**
     * Preview column that the next populateTable call writes: 0 is the grantee, 1 the process, 2
     * the data group.
     */
    int objColumn;


    /**
     * Filled by buildDropDown. It serves as the preview column titles and also as tableType
     * markers; objTitles[2] flags a data-group search.
     */
    private String[] objTitles = new String[3];

    /**
     * Cells of the single preview row. They start empty so unfilled columns show blank, and they
     * persist across populateTable calls.
     */
    private String[] objectValues = {"", "", ""};
    /**
     * Processes gathered for a multi-process create. It stays null until the first populateTable
     * or onProcSelected call.
     */
    private Vector processV = null;
    private Vector privV = null;
    /**
     * Notification object that buildUI registered last, kept so that it can be unregistered before
     * a new one is added.
     */
    protected LCAHookupNotification _updateNotif;
    /**
     * DGreq holds whether the first gathered process needs a data group. DGreqFirst stays true
     * until that first answer is taken, and is reset whenever the process list becomes empty.
     */
    private boolean DGreqFirst = true;
    private boolean DGreq = false;


    //------------------------------------------------------------------------------
    //  PrivilegeCreate()
    //------------------------------------------------------------------------------
    public PrivilegeCreate()
    {
		// Only traces entry and exit; all dialog setup happens in onCreate.
		WSTrace  t = WSTraceMgr.startMethod(TRACE_NAME, "SecAdmin::PrivilegeCreateController");

		t.endMethod();
    }


    //------------------------------------------------------------------------------
    //  getDataMask()
    //------------------------------------------------------------------------------
    protected ENOVTypeMask getDataMask()
    {
        return ENOVTypeMask.READ_MASK;
    }

    //------------------------------------------------------------------------------
    //  createCommandName()
    //------------------------------------------------------------------------------
    public String createCommandName()
    {
      	// Resolves the web type named by _noun and returns its create command name, so onCreate
      	// must have set _noun first.
      	return ENOVWebType.getWebType(_noun).getCreateCommand();
    }

    /**
     * This method creates a privilege for each process in the process table.
	 */
    //------------------------------------------------------------------------------
    // createMany()
    //------------------------------------------------------------------------------
    public boolean createMany()
	{
		WSTrace t = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::createInstance");
		boolean result = false;
		try
		{
			// processV is null here only if onOK's guard was bypassed; any resulting exception
			// falls to the catch and yields false.
			int proc_size = processV.size();
			privV = new Vector();
			for (int pr = 0; pr < proc_size; pr++) {
				// Each pass points privProc at the next process, so createInstance pairs it with
				// the current privObj and privDataGroup; after the loop privProc is left at the
				// last process tried.
				privProc = (ENOVIDataObject)processV.get(pr);
				// All processes get the same data-group check inside createInstance;
				// onProcSelected has already ensured they agree on whether one is needed.
				result = createInstance();


				// The first failure stops the loop and makes the method return false; privileges
				// created in earlier passes are not undone here.
				if(result)  // If the createInstance was successful
				{
					// get web results
	    			ENOVIDataObject obj =_cmd.getObjectResult("object");
	    			String oname = "";
	    			if (obj != null)
	    			{
	    				oname = obj.getObjectName();
	    			}
	    			// Localized "Created" text with a literal fallback; for a privilege named P1
	    			// the pushed message reads "Created P1", or just "Created " when there is no
	    			// result object.
	    			String msgTxt = JdgResourceManager.getStringValue(_session, "JSecAdmin", "Created", "Created");

	    			Message msg = new Message(msgTxt + " " + oname, 0);
	        		MessageStack.push(msg, _session, false);
				}
				else
	    		{
					break;
	    		}
			}
		}
		catch(Throwable e)
		{
			t.printError(e);
			result = false;
		}

		// Any Throwable ends the loop and is traced, and the method then returns false.
		t.endMethod();
		return result;
	}

    /**
       * Creates a privilege for the selected process, grantee and data group.
       * A data group is mandatory when the process requires one.
       */
      //------------------------------------------------------------------------------
      //  createInstance()
      //------------------------------------------------------------------------------
      public boolean createInstance()
      {
          WSTrace  t = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::createInstance");
          boolean  result = false;
          try
          {
        	  // Stays false when privProc is null, so the data-group requirement below is skipped
        	  // and the missing-process warning is reached instead.
        	  boolean hasDG = false;
              // check whether the process requires a data group
        	  if(privProc != null){

	        	  // The server's answer is the boolean returned by execute itself: true means the
	        	  // process needs a data group.
	        	  _cmd = ENOVCommandFactory.createClientCommand("SEC_GetProcDGReqCmd",
	                  getLogonToken());

	    	      _cmd.setParameter("iProc",	 privProc);
	              hasDG = _cmd.execute();
        	  }

	          // _cmd is replaced by the create command before any early return, so callers that
	          // read _cmd afterward always see this create command.
	          _cmd = ENOVCommandFactory.createClientCommand("SEC_PrivilegeCreateCmd",
	                  getLogonToken());
	          // A process that needs a data group but has none selected stops here with a warning,
	          // and nothing is executed.
	          if (hasDG){
	        	  if(privDataGroup != null)
	        		  _cmd.setParameter("privDG",	 	privDataGroup);
	        	  else{
	        		  MessageStack.pushWarningMessage("LCAJSecAdmin", "noDG", _session, true);
	        		  return false;
	        	  }
	          }

		      // The grantee is optional; without it the command runs with no "privObj" parameter.
		      if(privObj != null){
		    	  System.err.println("We have a priv obj");
		    	  _cmd.setParameter("privObj",	 privObj);
		      }
		      else{
		    	  System.err.println("We do not have a priv obj");
		      }

		      // The process is mandatory; without it a warning is shown and false is returned.
		      if(privProc != null){
		    	  _cmd.setParameter("privProc", privProc);

		    	  result = _cmd.execute();
		          // Messages from the command are pushed whether the create succeeded or failed.
		          MessageStack.pushMessages(_cmd, _session, false);
		      }
		      else{
		    	  MessageStack.pushWarningMessage("LCAJSecAdmin", "noprocess", _session, true);
		    	  return false;
		      }
          }
          finally
          {
              // Runs on every exit path, including both early returns.
              t.endMethod();
          }

          return result;
      }

    //------------------------------------------------------------------------------
    //      buildUI()
    //------------------------------------------------------------------------------
    protected void buildUI(){
          // Registers onProcSelected for the session's "SECProcessSelection" hookup notification.
          // buildUI is called from populateTable, procSearch, dgSearch, onRemoveSelected and
          // onCreate, so the previous registration is removed before each new one is added.
          WSTrace t = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::buildUI");
          try{
		      // re-register the process selection callback
		      if (_updateNotif != null)
		      {
		          CATCallbackSource hookup = CATHookup.getHookup(_session);
		          hookup.removeCallback(_updateNotif, this, "onProcSelected", null);
		      }

		      _updateNotif = new LCAHookupNotification(null, "SECProcessSelection");

		      CATCallbackSource hookup = CATHookup.getHookup(_session);
		      hookup.addCallback(_updateNotif, this, "onProcSelected", null);
          }
          finally{
			  t.endMethod();
          }
      }

    //------------------------------------------------------------------------------
    // onOK()
    //------------------------------------------------------------------------------
    public void onOK(CATDialog source, CATNotification nAns, Object cbClientData)
    	throws ENOVWebException
    {
    	WSTrace  t = WSTraceMgr.startMethod(TRACE_NAME, "PrivilegeCreateController::onOK");

        try{
            boolean successful = false;
            // Cleared so that _cmd can only hold a command created during this click.
            _cmd = null;

            // one privilege per process from the process selector, else one for privProc
            if(processV != null && processV.size() > 0) {
            	// createMany ignores privProc as chosen in the dialog and uses each entry of
            	// processV instead.
            	successful = createMany();
            }
            else{
            	successful = createInstance();
            }

            // get web results
            if (successful)
            {
            	// With several processes this is the result of the last privilege created.
            	ENOVIDataObject resultObj = _cmd.getObjectResult("object");
                String objType = "VSecPrivilege";
                // Only a create with zero or one gathered process leaves this dialog for the new
                // privilege's ID card; with two or more, or with no result object, only the
                // success status is shown.
                if (resultObj != null && (processV == null || processV.size() < 2))
                {
                	unstack();
                	resultObj.getObjectType();

                    // Wraps the result under the web type name of "VSecPrivilege" and passes its
                    // UUID to the ID card dialog, which is stacked in place of this one.
                    stack("lcaIDCardOpen",
                            V5XtendedDataObject.createFrom(resultObj, ENOVTypeFactory.getTypeEngine(getLogonToken()).getType(objType, ENOVTypeMask.CREATE_MASK).getWebTypeName(),
                            ENOVTypeMask.READ_MASK, getLogonToken()).getObjectUUID()
                            );

                	showStatusMessage("LCAJSecAdmin", "Message.CreateSuccess", true);
                }
                else {
                	showStatusMessage("LCAJSecAdmin", "Message.CreateSuccess", true);
                }
            }
            else
            {
            	// Failure leaves the dialog open with everything selected, so the user can adjust
            	// the choices and retry.
            	showStatusMessage("LCAJSecAdmin", "Message.CreateFailed", false);
            }
        }
        finally{
            t.endMethod();
        }
    }

    //------------------------------------------------------------------------------
    // onApply()
    //------------------------------------------------------------------------------
    public void onApply( CATDialog iDialog ,CATNotification iNotification,Object iClientData)
    {
    	WSTrace  t = WSTraceMgr.startMethod(TRACE_NAME, "PrivilegeCreateController::onApply");

        try{
            // Create command
            _cmd = null;
            // Apply always creates a single privilege for privProc, ignores processV, and never
            // leaves the dialog.
            boolean success = createInstance();


            if (success)
            {
                // get web results
                ENOVIDataObject obj = _cmd.getObjectResult("object");

                if (success && obj == null)
                {
                    // A successful command without an object result is only traced; the user sees
                    // nothing extra.
                    t.printError("No results from create command");
                }
            }
        }
        finally{
            t.endMethod();
        }
    }

    //------------------------------------------------------------------------------
    //  onDocumentChanged()
    //------------------------------------------------------------------------------
    public void onDocumentChanged(CATDialog   source,CATNotification nAns,Object cbClientData)
    {
        // Does nothing beyond tracing.
        WSTrace  t = WSTraceMgr.startMethod(TRACE_NAME, "PrivilegeCreateController::onDocumentChanged");
        t.endMethod();
    }

    //------------------------------------------------------------------------------
    //  onDocumentCreate()
    //------------------------------------------------------------------------------
    public void onDocumentCreate(CATDialog   source,CATNotification nAns,Object cbClientData)
    {
        WSTrace  t = WSTraceMgr.startMethod(TRACE_NAME, "PrivilegeCreateController::onDocumentCreate");
        t.endMethod();
    }

    //------------------------------------------------------------------------------
    // onCancel()
    //------------------------------------------------------------------------------
    public void onCancel(CATDialog   source,CATNotification nAns,Object cbClientData)
    {
    	WSTrace  t = WSTraceMgr.startMethod(TRACE_NAME, "PrivilegeCreateController::onCancel");
        // goes back to previous dialog
    	unstack();
        t.endMethod();
    }

    //------------------------------------------------------------------------------
    // populateTable()
    //------------------------------------------------------------------------------
    public void populateTable(String inData){
    	// Created lazily so that the size read below is 0 rather than a failure when no process
    	// has been gathered.
    	if (processV == null){
    		processV = new Vector();
    	}
    	// Only the objColumn cell changes; the other two keep the values written by earlier calls.
    	objectValues[objColumn] = inData;

    	int procSize = processV.size();
    	ENOVIDataObject [] procs = new ENOVIDataObject [procSize];
    	processV.copyInto(procs);

    	SimpleDataObject [] rowData = null;
    	// With gathered processes, each row repeats the grantee and data-group cells and shows
    	// "Proc:<name>" in the middle column. For example, processes P1 and P2 with a grantee of
    	// Person:X1 give two rows: [Person:X1, Proc:P1, dg] and [Person:X1, Proc:P2, dg]. A value
    	// written to column 1 is not shown in this case.
    	if (procSize != 0){
    		rowData = new SimpleDataObject[procSize];
    		for (int p = 0; p < procSize; p++){
    			String procString = "Proc:" + procs[p].getObjectName();

    			rowData[p] = new SimpleDataObject(new String[] {
    					objectValues[0],
    					procString,
    					objectValues[2]
    			});
    		}
    	}
    	else{
    		// Without gathered processes, the preview is a single row of the three stored cells.
    		rowData = new SimpleDataObject[1];

    		rowData[0] = new SimpleDataObject(new String[] {
	    				objectValues[0],
	    				objectValues[1],
	    				objectValues[2]
    		});

    	}
    	// The table height is at least one row, so the single fallback row stays visible.
    	if (procSize < 1){
    		procSize = 1;
    	}
		// The one-argument constructor starts the model with no rows; setData then supplies the
		// rows.
		_simpleTableModel = new SimpleKeyTableModel(this, objTitles);
    	_simpleTableModel.setData(rowData);
    	_objTable.setKeyModel(_simpleTableModel);
    	_objTable.setVisibility(true);
        _objTable.setSelectionMode(1);
        _objTable.setMultipleSelection(false);
        _objBorder.setBorder(true);
        _objBorder.setVisibility(true);
        _objRemoveButton.setVisibility(true);
        _objTable.setHeight(procSize);
        // Re-registers the process-selection callback.
        buildUI();

    }

    //=============================================================================
    //  Container.Buttons Implementation
    //=============================================================================
    //------------------------------------------------------------------------------
    // buildDropDown()
    //------------------------------------------------------------------------------
    public void buildDropDown()
    {
        WSTrace  t = WSTraceMgr.startMethod(TRACE_NAME, "PrivilegeCreateController::onCancel");
        // The order of the addItem calls below fixes the indexes that objSearch switches on and
        // the positions that onObjectSelected compares tableType against. Reordering them changes
        // both.
        String JDF = "POCPrivilegeCreate";

	  	// build the combolist
        _objType.addItem(JdgResourceManager.getStringValue(_session, JDF, "SelectGrantee", "Select Grantee"));
        _objType.addItem(JdgResourceManager.getStringValue(_session, JDF, "RscPerson", "Person"));
        _objType.addItem(JdgResourceManager.getStringValue(_session, JDF, "RscContext", "Context"));
        _objType.addItem(JdgResourceManager.getStringValue(_session, JDF, "RscOrg", "Organization"));
        _objType.addItem(JdgResourceManager.getStringValue(_session, JDF, "RscProj", "Project"));
        _objType.addItem(JdgResourceManager.getStringValue(_session, JDF, "RscRole", "Role"));

        // Index 0 must stay Process and index 1 Process Group, for procSearch and
        // procTypeSelected.
        _processItem.addItem(JdgResourceManager.getStringValue(_session, JDF, "SecProc", "Process"));
        _processItem.addItem(JdgResourceManager.getStringValue(_session, JDF, "SecProcGroup", "Process Group"));

        // These titles also act as tableType values: dgSearch stores objTitles[2], and
        // onObjectSelected tests all three.
        objTitles[0] = JdgResourceManager.getStringValue(_session, JDF, "Grantee", "Grantee");
        objTitles[1] = JdgResourceManager.getStringValue(_session, JDF, "SecProcess", "Process");
        objTitles[2] = JdgResourceManager.getStringValue(_session, JDF, "SecDataGroup", "Data Group");

        t.endMethod();

    }

    //------------------------------------------------------------------------------
    // onObjectSelected()
    //------------------------------------------------------------------------------
    public void onObjectSelected(CATDialog source, CATNotification clientEvent, Object cbClientData)
    {
        WSTrace  t = WSTraceMgr.startMethod(TRACE_NAME, "PrivilegeCreateController::onSelected");
        String [] selectedRows = null;
        // The table is single-select, so only the first key is used below.
        selectedRows = _resultTable.getSelectedKeys();

         String objString = null;
	     // Any table other than a context search is backed by _controllerTableModel. A context
	     // search uses _simpleResultModel instead, whose columns are role, organization and
	     // project.
	     if (!tableType.equals(_objType.getItem(2))){
	    	//gets data from controllerTableModel
	    	 System.err.println("Table type is: " + tableType);
	         // The first column gives the label. objColumn defaults to the grantee cell and is
	         // changed below for process and data-group tables.
	         objString = _controllerTableModel.getCell(selectedRows[0], 0);

	         objColumn = 0;
	         // Grantee labels get a type prefix; for example, a Person row named X1 becomes
	         // "Person:X1".
	         if (tableType.equals(_objType.getItem(1))){
	        	 objString = "Person:" + objString;
	         }
	         if (tableType.equals(_objType.getItem(5))){
	        	 objString = "Role:" + objString;
	         }
	         if (tableType.equals(_objType.getItem(4))){
	        	 objString = "Proj:" + objString;
	         }
	         if (tableType.equals(_objType.getItem(3))){
	        	 objString = "Org:" + objString;
	         }
	         // The empty branch skips tables whose tableType equals a preview column title or the
	         // process-group item. Every other table makes the selected row the grantee.
	         if (tableType.equals(objTitles[0]) || tableType.equals(objTitles[1]) || tableType.equals(objTitles[2]) || tableType.equals(_processItem.getItem(1))){
	 	    }else {
	            privObj = _controllerTableModel.getDataObject(selectedRows[0]);
	 	    }

	         // For a single process, ifDGRequired runs first and writes the data-group cell; then
	         // the label "col0:col1:col2" goes into the process cell. For example, cells A, B and
	         // C give "A:B:C".
	         if (tableType.equals(_processItem.getItem(0))){
	        	 privProc = _controllerTableModel.getDataObject(selectedRows[0]);
	        	 ifDGRequired(source, clientEvent, cbClientData);
	        	 objColumn = 1;
	        	 objString += ":" + _controllerTableModel.getCell(selectedRows[0], 1) + ":" + _controllerTableModel.getCell(selectedRows[0], 2);
	         }
	         // For a process group, ifDGRequired always shows the data-group search, and the label
	         // is "ProcGrp:<name>".
	         if (tableType.equals(_processItem.getItem(1))){
	        	 privProc = _controllerTableModel.getDataObject(selectedRows[0]);
	        	 ifDGRequired(source, clientEvent, cbClientData);
	        	 objColumn = 1;
	        	 objString = "ProcGrp:" + objString;

	         }
	         // A data-group table writes the group's object name into the third cell.
	         if (tableType.equals(objTitles[2])){
	        	 objColumn = 2;
	        	 privDataGroup = _controllerTableModel.getDataObject(selectedRows[0]);
	     			objString = privDataGroup.getObjectName();
	         }

	     } else {
	     	// look up the context object from its role, organization and project
	     	if (selectedRows != null){

		    	// Asks the server for the context matching the selected role, organization and
		    	// project. On success privObj becomes that context and the label reads
		    	// "Ctx:R.O.P". On failure privObj keeps its previous value and the grantee cell
		    	// shows a not-found text. With no selection at all, objString stays null and null
		    	// is written into the current cell.
		    	_cmd = ENOVCommandFactory.createClientCommand("PNO_GetContextUUID",
		                 getLogonToken());

			     _cmd.setParameter("project",					_simpleResultModel.getCell(selectedRows[0], 2));
			     _cmd.setParameter("role",						_simpleResultModel.getCell(selectedRows[0], 0));
			     _cmd.setParameter("organization",				_simpleResultModel.getCell(selectedRows[0], 1));

		         boolean cmdResult = _cmd.execute();
		         if (cmdResult){
		        	 objString = new StringBuffer()
		    	 		.append(_simpleResultModel.getCell(selectedRows[0], 0))
		    	 		.append(".")
		    	 		.append(_simpleResultModel.getCell(selectedRows[0], 1))
		    	 		.append(".")
		    	 		.append(_simpleResultModel.getCell(selectedRows[0], 2))
		    	 		.toString();

		        	 privObj = _cmd.getObjectResult("object");
		        	 objColumn = 0;
		        	 objString = "Ctx:" + objString;

	         	} else{
	         		objColumn = 0;
	         		objString = "Non existant context";
	         	}

		      }
	     }
	     // Writes the label into the objColumn cell and rebuilds the preview.
	     populateTable(objString);

		t.endMethod();
    }

    //------------------------------------------------------------------------------
    // ifDGRequired()
    //------------------------------------------------------------------------------
    public void ifDGRequired(CATDialog source, CATNotification clientEvent, Object cbClientData){
    	// A process group skips the server check: the data-group cell is blanked and the
    	// data-group search fields are shown.
    	if (tableType.equals(_processItem.getItem(1))){
    		objColumn = 2;
     		populateTable(" ");
    		_dgLabel.setVisibility(true);
    		_dgName.setVisibility(true);
    		_dgSearchButton.setVisibility(true);
    		return;
    	}
    	// For a single process, the server decides. When no group is needed the third cell reads
    	// "None Required" and the search fields are hidden; otherwise the cell is blanked and they
    	// are shown. objColumn is left at 2, so callers set it again afterward.
    	_cmd = ENOVCommandFactory.createClientCommand("SEC_GetProcDGReqCmd",
                getLogonToken());

    	_cmd.setParameter("iProc",			 privProc);
    	boolean dgReq = _cmd.execute();

    	if (!dgReq){
     		objColumn = 2;
     		populateTable("None Required");
    		_dgLabel.setVisibility(false);
    		_dgName.setVisibility(false);
    		_dgSearchButton.setVisibility(false);
    	} else {
    		objColumn = 2;
     		populateTable(" ");

    		 _dgLabel.setVisibility(true);
    		_dgName.setVisibility(true);
    		_dgSearchButton.setVisibility(true);
    	}
	}
    //------------------------------------------------------------------------------
    // buildTable()
    //------------------------------------------------------------------------------
    public void buildTable(String inQueryName, ENOVIDataObject[] inDataObjects){

		// Builds the result model from an already fetched object array with the logon token; only
		// dgSearch calls this.
		WSTrace t = WSTraceMgr.startMethod(TRACE_NAME, "PrivilegeCreateController::buildTable");
		_controllerTableModel = new ENOVDataPPRTableModel(_resultTable, inQueryName, inDataObjects, getLogonToken());

		_resultTable.setKeyModel(_controllerTableModel);
        _resultTable.setVisibility(true);
        // Single selection keeps onObjectSelected's use of only the first selected key consistent.
        _resultTable.setSelectionMode(1);
        _resultTable.setMultipleSelection(false);

        t.endMethod();
    }



    //------------------------------------------------------------------------------
    // buildBigTable()
    //------------------------------------------------------------------------------
    public void buildBigTable(String inQueryName, ENOVIQuery inQuery){

		// Builds the result model directly from the executed query rather than from a result
		// array.
		WSTrace t = WSTraceMgr.startMethod(TRACE_NAME, "PrivilegeCreateController::buildTable");
		_controllerTableModel = new ENOVDataPPRTableModel(_resultTable, inQueryName, inQuery);

		_resultTable.setKeyModel(_controllerTableModel);
        _resultTable.setVisibility(true);
        _resultTable.setSelectionMode(1);
        _resultTable.setMultipleSelection(false);

        t.endMethod();
    }

    //------------------------------------------------------------------------------
    // objSearch()
    //------------------------------------------------------------------------------
	public void objSearch (CATDialog source, CATNotification clientEvent, Object cbClientData)

	{
		WSTrace  t = WSTraceMgr.startMethod(TRACE_NAME, "PrivilegeCreateController::onCancel");

		try {
			// Stored before the type is validated, so choosing the prompt item still changes
			// tableType.
			tableType = _objType.getSelection();

			// Clears any selection left over from the previous search.
			_resultTable.setSelection(null);
 			// get the search contents from textfield
            String txt = _objName.getText();
            // Maps the combo index to a resource type name; index 0 is the "Select Grantee" prompt
            // and ends the search with a status message.
            int selType = _objType.getSelectionIndex();
            String typeToSearch = null;

            switch (selType) {
            	case 1 :
            		typeToSearch = "RscPerson";
            		break;
            	case 2 :
            		typeToSearch = "RscContext";
            		break;
            	case 3 :
            		typeToSearch = "RscOrg";
            		break;
            	case 4 :
            		typeToSearch = "RscProject";
            		break;
            	case 5 :
            		typeToSearch = "RscRole";
            		break;
            	default :
            		showStatusMessage("LCAJSecAdmin", "noTypeSelected", false);
            		return;
            }

            _searchBorder.setVisibility(true);
            // Non-context types are matched on V_id, case-sensitively, against upper-cased input;
            // typing "abc" searches for "ABC". The table is built from the query only when results
            // are non-null.
            if (selType != 2){
	            // Create and execute a query
	            ENOVIQuery query = ENOVQueryFactory.getQueryEngine(getLogonToken());
	            query.initialize(typeToSearch);
	            query.setCaseSensitive(true);
	            query.addCriteria("V_id", txt.toUpperCase());
	            results = query.getQueryResults();
	            if (results != null){
	            	buildBigTable(typeToSearch, query);
	            }
            }
            else{
            	// split the search text into role.organization.project
            	int fPeriodIdx = txt.indexOf(".");
            	// Text is read as role.organization.project.
            	int sPeriodIdx = txt.lastIndexOf(".");

            	String role = "";
             	String org ="";
             	String proj = "";

            		// Traced cases: "R.O.P" gives role R, organization O, project P. "R.A.B.P"
            		// gives organization "A.B". "RR.P" gives role RR and project P. "R.X" (dot at
            		// index 1) gives role "X". Text with no dot is all role. Missing parts stay
            		// empty strings.
            		if (fPeriodIdx != -1){
                    	if (sPeriodIdx != fPeriodIdx && sPeriodIdx < txt.length()){
                    		org = txt.substring(fPeriodIdx + 1,  sPeriodIdx);
                    		proj =  txt.substring(sPeriodIdx + 1);
                    		role = txt.substring(0,  fPeriodIdx);
                    	} else if (fPeriodIdx == 1){
                    		if (sPeriodIdx != 1){
                            	org = txt.substring(fPeriodIdx + 1, sPeriodIdx);
                    		} else {
                    			role = txt.substring(fPeriodIdx + 1);
                    		}
                    	}else {
                    		role = txt.substring(0, fPeriodIdx);
                    		if (fPeriodIdx != txt.length()){
                    			proj = txt.substring(fPeriodIdx + 1);
                    		}
                    	}
                    } else {
                    	role = txt.toString();
                    }


            	// Empty strings are passed for any part that was not typed.
            	contexts = VpmRscManager.getContexts(proj, org, role, getLogonToken());
            	// convert the contexts into rows for display
    			SimpleDataObject[] rowData = builtFromContexts();
    			// rowData is null only when the lookup returned null; the result table is then
    			// left as it was.
    			if(rowData != null)
    			{
	    			String objFields[] = {
		    					JdgResourceManager.getStringValue(_session, "LCAJSecAdmin", "RscRole", "Role"),
	    							JdgResourceManager.getStringValue(_session, "LCAJSecAdmin", "RscOrg", "Organization"),
	    								JdgResourceManager.getStringValue(_session, "LCAJSecAdmin", "RscProject", "Project")
			    	};
		            // onObjectSelected later reads columns 0, 1 and 2 of this model as role,
		            // organization and project when it resolves the context.
		            _simpleResultModel = new SimpleKeyTableModel(this, objFields, rowData);
		            _resultTable.setKeyModel(_simpleResultModel);
		            _resultTable.setVisibility(true);

		            _resultTable.setSelectionMode(1);
		            _resultTable.setMultipleSelection(false);
    			}
            }



		} catch (ENOVWebException e) {
			// Only web exceptions are caught and traced; the user gets no status message for them.
			WSTraceMgr.printError(e);
		}
		finally{
			t.endMethod();
		}

	}



    //------------------------------------------------------------------------------
    // procTypeSelected()
    //------------------------------------------------------------------------------
    public void procTypeSelected (CATDialog source, CATNotification clientEvent, Object cbClientData)
	{
    	// Multi-process selection is offered only for single processes; any other index leaves the
    	// button as it was.
    	int selType = _processItem.getSelectionIndex();

    	switch(selType){
    		case 0:
    			_multiprocSearchButton.setEnable(true);
    			break;
    		case 1:
    			_multiprocSearchButton.setEnable(false);
    			break;
    	}

    }

    //------------------------------------------------------------------------------
    // procSearch()
    //------------------------------------------------------------------------------
    public void procSearch (CATDialog source, CATNotification clientEvent, Object cbClientData)
    {
        WSTrace  t = WSTraceMgr.startMethod(TRACE_NAME, "PrivilegeCreateController::onCancel");
        try {

        	// The process combo label becomes tableType, which onObjectSelected uses to recognise
        	// process rows.
        	tableType = _processItem.getSelection();
            ENOVIQuery query = ENOVQueryFactory.getQueryEngine(getLogonToken());
            String typeToSearch = null;

        	// get the search contents from textfield
            String txt = _processName.getText();
            int selType = _processItem.getSelectionIndex();

            switch (selType) {
            	case 0 :
            		typeToSearch = "SecProcess";
            		break;
            	case 1 :
            		typeToSearch = "SecProcessGroup";
            		break;
            	default :
            		showStatusMessage("noTypeSelected", false);
            		return;
            }
            query.initialize(typeToSearch);
            // Case-insensitive; processes are matched on "func" and process groups on "name".
            query.setCaseSensitive(false);
            if (typeToSearch.equalsIgnoreCase("SecProcess")){
            	query.addCriteria("func", txt);
            } else { // SecProcessGroup
            	query.addCriteria("name", txt);
            }

            ENOVIDataObject[] procResults = query.getQueryResults();

            // build up a table display
            _searchBorder.setVisibility(true);
            if (procResults != null)
            {
            	buildBigTable(typeToSearch, query);
            	// objColumn is set only when results exist, pointing the next write at the process
            	// cell.
            	objColumn = 1;
            	buildUI();
            }
        } catch (ENOVWebException webError) {
        	WSTraceMgr.printError(webError);
        }finally {
			t.endMethod();
		}
   }

    //------------------------------------------------------------------------------
    // multiprocSearch()
    //------------------------------------------------------------------------------
    public void multiprocSearch (CATDialog source, CATNotification clientEvent, Object cbClientData)
    {
    	WSTrace  t = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::processSearch");
        try
        {
	        // Opens the POCProcessSelect dialog; processes posted with the SECProcessSelection
	        // notification reach onProcSelected through the callback buildUI registered.
	        stack("POCProcessSelect");
        } finally
        {
            t.endMethod();
        }
    }

    //------------------------------------------------------------------------------
    // onProcSelected()
    //------------------------------------------------------------------------------
    public void onProcSelected (CATDialog source, CATNotification clientEvent, Object cbClientData)
    {
    	if(processV == null){
    		processV = new Vector();
    	}
    	// Only the first entry's type is checked; if it is not a SecProcess the whole batch is
    	// ignored.
    	ENOVIDataObject[] newProcess = (ENOVIDataObject[]) ((LCAHookupNotification) clientEvent).getObject();

     	if (newProcess[0].getWebType().isA("SecProcess")){

	    	int oldProcSize = processV.size();
	    	// Sized for the existing processes plus the new batch, so the rows below can be built
	    	// from one array.
	    	ENOVIDataObject[] procs = new ENOVIDataObject[oldProcSize + newProcess.length];

	    	// all processes must agree on whether they require a data group
	    	for (ENOVIDataObject ob : newProcess)
	    	{
	        	// Each new process is checked on the server. The very first answer becomes DGreq;
	        	// every later answer must match it. For example, a first answer of true followed
	        	// by false rejects the batch.
	        	ENOVIClientCommand cmd = ENOVCommandFactory.createClientCommand("SEC_GetProcDGReqCmd",
	                    getLogonToken());

			      cmd.setParameter("iProc",			 ob);
			      boolean dgThisTime = cmd.execute();

			    if (DGreqFirst){
			    	DGreq = dgThisTime;
			    	DGreqFirst = false;
			    	continue;
			    } else{
			      if (DGreq != dgThisTime){
			    	// print this error message in the message log
				      MessageStack.pushErrorMessage("LCAJSecAdmin", "Msg.ProcessDGReqNoMatch",_session);

				      //Display the message in the status toolbar
				      LCAJDialogUtils.showStatusMessage(
		    		  _dialog,
		    		  "LCAJSecAdmin", "Msg.BadProcess", false);
				      if (processV.size() == 0){ // allows us to start all over the next time around
				    	  DGreqFirst = true;
				      }
				      // Returns before anything is added, so a mismatch rejects the whole batch
				      // and processV is unchanged.
				      return;
			      }
			    }
	    	}

	    	// Old processes are copied first and the new ones appended to both procs and processV,
	    	// keeping the same order, so row index equals list index.
	    	int p = 0;
	    	for (p = 0; p < oldProcSize; p++){
	    		procs[p] = (ENOVIDataObject)processV.elementAt(p);
	    	}
	    	for (int i = 0; i < newProcess.length; i++){
	    		procs[p++] = newProcess[i];
	
	    		processV.add(newProcess[i]);
	    	}
	
	    	// One preview row per process, each repeating the grantee and data-group cells.
	    	int procSize = processV.size();
	    	SimpleDataObject [] rowData = new SimpleDataObject[procSize];
	    	for (int c = 0; c < rowData.length; c++){
	        	String procString = "Proc:" + procs[c].getObjectName();

	        	rowData[c] = new SimpleDataObject(new String[] {
	        		objectValues[0],
	        		procString,
	        		objectValues[2]
	        	});

	    	}
			_simpleTableModel = new SimpleKeyTableModel(this, objTitles, rowData);
	    	_objTable.setKeyModel(_simpleTableModel);
	    	_objTable.setVisibility(true);
	        _objTable.setSelectionMode(1);
	        _objTable.setMultipleSelection(false);
	        _objBorder.setBorder(true);
	        _objBorder.setVisibility(true);
	        _objRemoveButton.setVisibility(true);
	        _objTable.setHeight(procSize);
     	}

    }

    //------------------------------------------------------------------------------
    // onRemoveSelected()
    //------------------------------------------------------------------------------
    public void onRemoveSelected(CATDialog source, CATNotification clientEvent, Object cbClientData){
        WSTrace  t = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::processSearch");
	    try
	    {
	  		String [] selectedRows = _objTable.getSelectedKeys();


	  		// Shows an error, both in the message log and in the status bar, when no row is
	  		// selected.
	  		if(selectedRows == null)
		    {
		    	MessageStack.pushErrorMessage("LCAJSecAdmin", "Msg.noSelection",_session);
	    		      LCAJDialogUtils.showStatusMessage(
    		    		  _dialog,
    		    		  "LCAJSecAdmin", "Msg.noSelection", false);
	    		      return;
		    }


	    	// row keys are hexadecimal row indexes
	    	int rowToRemove = Integer.parseInt(selectedRows[0], 16);
	    	// The one row of a grantee with no process list has no process behind it to remove.
	    	if (rowToRemove >= processV.size())
	    		return;
	    	// Row keys and processV share the same order because every rebuild lists processes in
	    	// processV order.
	    	processV.removeElementAt(rowToRemove);

	    	int procSize = processV.size();
	    	ENOVIDataObject [] procs = new ENOVIDataObject[procSize];
	    	processV.copyInto(procs);


	    	_objTable.setKeyModel(_simpleTableModel);

	    	SimpleDataObject [] rowData = new SimpleDataObject[procSize];

			// An empty list lets the next batch set the data-group requirement afresh.
			if (procSize == 0){
				DGreqFirst = true;
			}

	    	// Removing the last process leaves a table with no rows and a height of 0, unlike
	    	// populateTable's one-row fallback; objectValues still keeps the grantee and data
	    	// group.
	    	for (int c = 0; c < rowData.length; c++){
	        	String procString = "Proc:" + procs[c].getObjectName();

	        	rowData[c] = new SimpleDataObject(new String[] {
	        		objectValues[0],
	        		procString,
	        		objectValues[2]
	        	});

	    	}

			_simpleTableModel = new SimpleKeyTableModel(this, objTitles, rowData);
	    	_objTable.setKeyModel(_simpleTableModel);
	    	_objTable.setVisibility(true);
	        _objTable.setSelectionMode(1);
	        _objTable.setMultipleSelection(false);
	        _objBorder.setBorder(true);
	        _objBorder.setVisibility(true);
	        _objRemoveButton.setVisibility(true);
	        _objTable.setHeight(procSize);
	        buildUI();
	    }finally{
	    	t.endMethod();
	    }
    }

    //------------------------------------------------------------------------------
    // dgSearch()
    //------------------------------------------------------------------------------
    public void dgSearch (CATDialog source, CATNotification clientEvent, Object cbClientData)
    {
        WSTrace  t = WSTraceMgr.startMethod(TRACE_NAME, "PrivilegeCreateController::onCancel");
	    try {
	    	// objTitles[2] is how onObjectSelected recognises a data-group table.
	    	tableType = objTitles[2];

            ENOVIQuery query = ENOVQueryFactory.getQueryEngine(getLogonToken());
            String typeToSearch = null;

        	// get the search contents from textfield
            String txt = _dgName.getText();

            typeToSearch = "SecDataGroup";

            query.initialize(typeToSearch);
            query.setCaseSensitive(true);
            // Data groups are matched on name, case-sensitively.
            query.addCriteria("name", txt);

            ENOVIDataObject[] dgResults = query.getQueryResults();

            // build up a table display
            if (dgResults != null)
            {
            	// The query-backed model is built only when results exist. buildTable then
            	// replaces it with an array-backed model in every case, so the array model is the
            	// one left in place.
            	buildBigTable(typeToSearch, query);
            	buildUI();
            }

            buildTable(typeToSearch, dgResults);

            _searchBorder.setVisibility(true);

            buildUI();
        } catch (ENOVWebException webError) {
        	WSTraceMgr.printError(webError);
        }finally {
			t.endMethod();
		}
    }

    /**
     * Performed at dialog initialization
     */
    public void onCreate(CATDialog source, CATNotification clientEvent, Object cbClientData)
    {
        // The base controller's onCreate runs before any widget here is used.
        super.onCreate(source, clientEvent, cbClientData);

	    WSTrace  t = WSTraceMgr.startMethod(TRACE_NAME, "PrivilegeCreateController::onCreate");
	    // Set before anything can call createCommandName.
	    _noun ="VSecPrivilege";
	    // build the combo list
	  	buildDropDown();

		// Starts the preview with one empty row under the titles that buildDropDown just loaded.
		SimpleDataObject rowData[];
		rowData = new SimpleDataObject [1];

		 // start with a single empty row
        rowData[0] = new SimpleDataObject(new String[]{
		        		"",
		        		"",
		        		""
		});

		_simpleTableModel = new SimpleKeyTableModel(this, objTitles, rowData);
		_objTable.setKeyModel(_simpleTableModel);


		_objTable.setVisibility(true);

        _objTable.setSelectionMode(1);
        _objTable.setMultipleSelection(false);
        // The remove button and both borders stay hidden until a search or selection shows them.
        _objRemoveButton.setVisibility(false);
        _objBorder.setVisibility(false);
        _searchBorder.setVisibility(false);

    	// An object passed in by the opening dialog presets either the process group or the data
    	// group.
    	ENOVIDataObject dataObj = (ENOVIDataObject) getParameter("inboundObject");
    	if (dataObj != null){
    		if (dataObj.getObjectType().equals("SecProcessGroup")){
    			// This literal matches the default text of the process-group combo item, which
    			// ifDGRequired compares against to take the process-group path.
    			tableType = "Process Group";
                privProc = dataObj;
    			ifDGRequired(source, clientEvent, cbClientData);
    			// Set after ifDGRequired has written the data-group cell, so the label below lands
    			// in the process column.
    			objColumn = 1;
    			populateTable("ProcGrp:" + dataObj.getObjectName());
    		} else { // this will be a SecDataGroup
    			// Any inbound object that is not a process group is taken as the data group.
    			objColumn = 2;
    			privDataGroup = dataObj;
    			populateTable(dataObj.getObjectName());
    		}

    	}



        // Registers the process-selection callback once the dialog is set up.
        buildUI();

	  	t.endMethod();
    }

    //------------------------------------------------------------------------------
    // Private class used to simulate simple objects returned
    //------------------------------------------------------------------------------
     private class SimpleDataObject
    	     {
    	        /**
    	         * One row's cell strings, held as given. Every row built in this class has three
    	         * cells.
    	         */
    	        private String[] _data;
    			public SimpleDataObject(String[] data){_data = data;}
    			public String[] getData(){return _data;}
    	  }

    	    //------------------------------------------------------------------------------
    	    // Private class used as model for table in frame
    	    //------------------------------------------------------------------------------
    	    private static  class SimpleKeyTableModel extends CATKeyTableModel
    	    {
    	        /**
    	         * Rows are addressed by hexadecimal keys that index into this array.
    	         */
    	        private SimpleDataObject [] _rows;
    			private final PrivilegeCreate owner;
    			private String[] _columnTitles;
    			public SimpleKeyTableModel(PrivilegeCreate inOwner, String[] columnTitles){this(inOwner, columnTitles, new SimpleDataObject[0]);}
        	    public SimpleKeyTableModel(PrivilegeCreate inOwner, String[] columnTitles,SimpleDataObject[] rows){owner = inOwner; _rows = rows; _columnTitles = columnTitles;}

        	    public void setData(SimpleDataObject[] rows){_rows = rows;}
        	    public SimpleDataObject[] getData(){return _rows;}

					//------------------------------------------------------------------------------
					// isColumnSortable()
					//------------------------------------------------------------------------------
    				public boolean isColumnSortable(int col)
    				{
    					// Sorting is off, so row keys and their order stay tied to processV order,
    					// which onRemoveSelected relies on.
    					return false;
    				}

    				//------------------------------------------------------------------------------
    				// getKeys()
    				//------------------------------------------------------------------------------
    				@Override
    				public void getKeys(int firstIndex,String keys[])
    					{
    					// Keys are hexadecimal row indexes; for example, firstIndex 10 with two
    					// keys gives "a" and "b".
    					for (int i=0;i<keys.length;i++){keys[i] = Integer.toHexString(firstIndex + i);}
    				}

    				//------------------------------------------------------------------------------
    				// getKeyCount()
    				//------------------------------------------------------------------------------
    				@Override
    				public int getKeyCount(){return _rows.length;}

    				//------------------------------------------------------------------------------
    				// getColumnCount()
    				//------------------------------------------------------------------------------
    				@Override
    				public int getColumnCount(){return _columnTitles.length;}

    				//------------------------------------------------------------------------------
    				// getColumnTitle()
    				//------------------------------------------------------------------------------
    				@Override
    				public String getColumnTitle(int idx){return _columnTitles[idx];}

    				//------------------------------------------------------------------------------
    				// getCell()
    				//------------------------------------------------------------------------------
    				@Override
    				public String getCell(String key,int column)
    				{
    					// A key that fails to parse leaves idx at -1, which the range check below
    					// turns into an empty cell.
    					int idx = -1;
    					try
    					{
    						idx = Integer.parseInt(key,16);
    					}
    					catch (NumberFormatException e){ }

    					// Keys or columns out of range give an empty string; for example, key "1"
    					// with column 3 returns "" because there are only three titles.
    					if ((idx < 0) || (idx >= getKeyCount()) || (column < 0) || (column >= getColumnCount()))
    					{
    						return "";
    					}
    					else
    					{
                       	SimpleDataObject obj = _rows[idx];

        				if(obj != null)
                       	{
        					// The stored cell is returned as is, so a null written by
        					// populateTable comes back as null.
        					return obj.getData()[column];
                       	}
                       	return "";
    					}


    				}
    	    }

    	    //------------------------------------------------------------------------------
    	    // Converts contexts into simple data object array for use with temporary table
    	    //------------------------------------------------------------------------------
    	    /**
    	     * Converts contexts returned by the search query into simple objects
    	     * @return SimpleDataObject[] rows of role, organization and project, or null when there are no contexts
    	     */
    	    private SimpleDataObject[] builtFromContexts()
    	    {
    	        // Column order role, organization, project must match the titles built in
    	        // objSearch and the cells read in onObjectSelected. An empty contexts array gives
    	        // an empty, non-null array.
    	        WSTrace  t = WSTraceMgr.startMethod(TRACE_NAME, "rscContextSearch::builtFromContexts");
    	        SimpleDataObject[] rowData = null;
    	        if (contexts != null)
    	        {
    	            rowData = new SimpleDataObject[contexts.length];
    	            for(int i = 0; i < rowData.length; i++)
    		         {
    		            t.println("Context " + i + ": " + contexts[i].toString());
    		            rowData[i] = new SimpleDataObject(new String[]{
    	                        contexts[i].getRole(),
    	                        contexts[i].getOrganization(),
    	                        contexts[i].getProject()
    	                });
    		        }
    	        }
    	        t.endMethod();
    	        return rowData;
    	    }


}
