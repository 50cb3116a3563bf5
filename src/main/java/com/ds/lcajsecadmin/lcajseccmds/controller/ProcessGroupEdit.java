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

/**
 * This class handles the UI for editing a process group.
 */
public class ProcessGroupEdit extends LCABaseDialogController
{
	/**
	 * Fields below are public and read or set by name by the dialog framework, so renaming them
	 * can detach the bound widgets.
	 */
	public CATDialogBox _dialogbox;
	public CATFrame _mainFrame;// the root
	public CATFrame _attrFrame;//Frame where the name and description are

	public CATWebPartFrame _pgBorder;
	public CATWebPartFrame _pgList;
	
	public CATFrame _searchFrame;//Frame where search button is
	public CATFrame _listFrame;//Frame where attached items are. 
	
	public CATFrame _buttonFrame;// frame with ok/next/previous/clear/cancel
	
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
	public ENOVIDataObject[] _processList;
	public ENOVIDataObject _workingPG=null;
	/**
	 * Holds every process chosen so far, including those loaded in onCreate. createInstance sends
	 * this whole list, so it must hold the full intended membership, not just new picks.
	 */
	public Vector processV = null;
	
	
    public String[] processTableColumnNames;

	private static final String TRACE_NAME = "SecCreateController.DataGroupCreate";
	/**
	 * Static, so all instances share it. It is set in onCreate and must be set before
	 * createCommandName runs.
	 */
	private static String _noun;

	/**
	 * Construct the ProcessGroupEdit instance.
	 */
	 public ProcessGroupEdit() {
		WSTrace tr = WSTraceMgr.startMethod(TRACE_NAME, "SecAdmin::ProcessGroupCreateController");
		
		tr.endMethod();
	}

	/**
	 * @return default filter for objects
	 */
	protected ENOVTypeMask getDataMask() {
		return ENOVTypeMask.READ_MASK;
	}

	
	/**
	 * The name of the command to build the creation.
	 * 
	 * @return String
	 */
	public String createCommandName() {
		return ENOVWebType.getWebType(_noun).getCreateCommand();
	}

	/**
	 * Create the object specified via a create command.
	 * 
	 * @return boolean
	 */
	
	//Called when click OK, to pass info to the backend, and create the instance
	
	public boolean createInstance() 
	{
		WSTrace tr = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::createInstance");

		boolean cmdsuccess = false;
		ENOVITypeModel engine = ENOVTypeFactory.getTypeEngine(getLogonToken());

		// A fresh command is built on every call, so onOK and onApply never reuse parameters from
		// an earlier attempt.
		_cmd = ENOVCommandFactory.createClientCommand(createCommandName(), getLogonToken());
		
		
		// A null vector is treated as no processes, so procList is still sent as an empty array.
		int size = processV == null ? 0 : processV.size();
		ENOVIDataObject[] children =new ENOVIDataObject[size];
		for(int count=0;count<size;count++)
		{
			engine.createInstance("SecProcess");
			children[count] = (ENOVIDataObject)processV.elementAt(count);
			
		}
		
		// The description is sent only when the field exists. The name field is never sent.
		if(_dgDesc!=null)
			_cmd.setParameter("objectDesc", _dgDesc.getText());
		
		// Without iPG the command has no existing group to act on. It is set only when onCreate
		// found one by UUID.
		if(_workingPG!=null)
			_cmd.setParameter("iPG", _workingPG);
		
		_cmd.setParameter("procList", children);
		cmdsuccess = _cmd.execute();

		// Messages are pushed and the status shown on both outcomes, so the user sees backend
		// messages even on success.
		if(cmdsuccess==false)
		{
			MessageStack.pushMessages(_cmd, _session);
			showStatusMessage(cmdsuccess);
			tr.endMethod();
			return cmdsuccess;
		}
		MessageStack.pushMessages(_cmd, _session);
		showStatusMessage(cmdsuccess);
		tr.endMethod();
		return cmdsuccess;	
	}

	protected void buildUI()
	{
	 // Removing the previous callback first keeps repeated calls from onSearch, onClear,
	 // onProcessSelected and onCreate from registering onProcSelected more than once. Otherwise
	 // each selection would be appended several times.
	 if (_updateNotif != null)
	   CATHookup.getHookup(_session).removeCallback(_updateNotif, this, "onProcSelected", null); 
	 _updateNotif = new LCAHookupNotification(null, "SECProcessSelection");
	 CATHookup.getHookup(_session).addCallback(_updateNotif, this, "onProcSelected", null);
	 // Multiple rows can be selected in the process table.
	 _processTable.setMultipleSelection(true);
	 _processTable.setSelectionMode(1);
	
	 
	}

	/**
	 * Execute if user hits Ok. If object created, then finish the command flow.
	 * 
	 * @param target CATDialog
	 * @param notif CATNotification
	 */
	public void onOK(CATDialog target, CATNotification notif, Object arg) {
		
		WSTrace tr = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::onOK");

		boolean success = false;

			// createInstance replaces _cmd. After it returns, _cmd is the command just executed,
			// which getObjectResult reads below.
			_cmd = null;
			
			success = createInstance();
			if (!success)
			{
				tr.endMethod();
				return;
			}
			// The dialog is unstacked before the ID card is stacked, so the card takes its place
			// rather than opening on top of it.
			unstack();
			ENOVIDataObject impl = _cmd.getObjectResult("object");
			if (!success || impl == null) {
				tr.printError("No results from create command");
			}
			else
			  // we have to stack the command that is going to display the Instance...
			  stack("lcaIDCardOpen", impl.getObjectUUID());

			tr.endMethod();
			return;
	}

	/**
	 * Execute if user hits apply. If object created, remain on dialog.
	 * 
	 * @param target CATDialog
	 * @param notif CATNotification
	 */
	public void onApply(CATDialog target, CATNotification notif, Object arg) {
		WSTrace tr = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::onApply");

		boolean success = false;

			_cmd = null;
			// Unlike onOK, nothing is unstacked here, so the dialog stays open and processV keeps
			// its contents for the next apply.
			success = createInstance();
			if (!success)
			{
			
				tr.endMethod();
				return;
			}
			ENOVIDataObject impl = _cmd.getObjectResult("object");

			if (!success || impl == null) {
				tr.printError("No results from create command");
			}
			tr.endMethod();
			return;
	}

	public void onDocumentChanged(CATDialog target, CATNotification notif, Object arg) {
		WSTrace tr = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::onDocumentChanged");
		tr.endMethod();
	}

	public void onDocumentCreate(CATDialog target, CATNotification notif, Object arg) {
		WSTrace tr = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::onDocumentCreate");
         
		tr.endMethod();
	}

	public void onCancel(CATDialog target, CATNotification notif, Object arg) {
		WSTrace tr = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::onCancel");

		unstack();
		tr.endMethod();
	}

	public void onSearch(CATDialog target, CATNotification notif, Object arg) {
		WSTrace tr = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::onCancel");

		doProcessSearch(target, notif, arg); // Start the Search UI
		// Rebuilding after the search is stacked keeps exactly one onProcSelected callback
		// registered for the returning selection.
		buildUI();
		
		tr.endMethod();
	}
	
	public void onClear(CATDialog target, CATNotification notif, Object arg) {
		WSTrace tr = WSTraceMgr.startMethod(TRACE_NAME, "DataGroupCreateController::onCancel");

		// Clear the selected processes and empty the table
    ENOVIDataObject[] objs =  new ENOVIDataObject[0];
		// Both the vector and the table model are emptied, so the next OK sends an empty procList.
		if(processV!=null)
			processV.clear();
		_processTable.setKeyModel(new ENOVDataTableModel(this._dialog, "SecProcess", objs, getLogonToken()));
		buildUI();
		tr.endMethod();
	}
	
	
	// Selections arrive through onProcSelected.
	public void onProcessSelected(CATDialog target, CATNotification notif, Object arg) {
	}
	
	//Add the selected processes to the list and refresh the table
	public void onProcessSelected(ENOVIDataObject[] selected) {
	  
	  WSTrace tr = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::onCancel");
	  if(processV==null)//init vector if null
	    processV = new Vector();
	
	      // Requires a non-empty array. Only the first element's type is checked, and if it passes
	      // the whole batch is accepted. Duplicates are not filtered.
	      if(selected[0].getWebType().isA("SecProcess"))
	      {  
	        //set the selected information in the browser list
	        
	        int size = processV.size();
	        // Rows are the existing entries followed by the new ones. For example, 2 kept plus 3
	        // selected gives 5 rows, with the new ones at indices 2 to 4.
	        ENOVIDataObject[] procs = new ENOVIDataObject[size+selected.length];
	        for(int count=0;count<size;count++)
	        {
	          procs[count] = (ENOVIDataObject)processV.elementAt(count);
	        }
	        int arrayCount=size;
	        for(int counter=0;counter<selected.length;counter++, arrayCount++)
	        {
	          procs[arrayCount] = selected[counter];
	          processV.add(selected[counter]);
	        }
	        _processTable.setKeyModel(new ENOVDataTableModel(this._dialog, "SecProcess", procs, getLogonToken()));
	        buildUI();
	      }
	  tr.endMethod();
	}
	
	public void doProcessSearch(CATDialog target, CATNotification notif, Object arg) {
		WSTrace tr = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::processSearch");
	    	stack("POCProcessSelect");
		tr.endMethod();
	}

	//We need to do the notification to collect the information together into the list
	public void onProcSelected(CATDialog target, CATNotification notif, Object arg) {
		// The notification object must be an ENOVIDataObject array, or the cast fails.
		onProcessSelected((ENOVIDataObject[]) ((LCAHookupNotification) notif).getObject()); 
	}
	
	
		
	/**
	 * Establish type of create command.
	 * 
	 *@param target CATDialog
	 *@param notif CATNotification
	 */
	public void onCreate(CATDialog target, CATNotification notif, Object arg) {
		// Call the behavior class, make sure all calls set to super class
		super.onCreate(target, notif, arg);

		// must be called for LCA controller to work
		init(target, notif, arg);
		WSTrace tr = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::onCreate");

		// Must be set before createInstance, since createCommandName reads it.
		_noun = "SecProcessGroup";
		// if this is null, we have a problem...
		String objectUUID = this.getObjectUUID();
		
		// A null result means no existing group; the fields stay empty and no iPG is sent.
		this._workingPG = LCAJDialogUtils.getDataObject(this._session, objectUUID);
		//If there is data here for modification, fill the fields.
		
		if(_workingPG!=null)
		{
		  String pgName = _workingPG.getAttrString("name");
		  _dgDesc.setText(_workingPG.getAttrString("description")); 
		  _dgName.setText(pgName); 
		  // Existing members go through onProcessSelected, so they seed processV and are sent
		  // again with any later additions.
		  _processList = _workingPG.getRelatedObjects("Processes"); 
				
		  if(_processList!=null) // set the table
			onProcessSelected(_processList);
		}
		
		// Called even when no group was loaded, so the selection callback and table mode are
		// always set up.
		buildUI();
		tr.endMethod();
	} //end onCreate
}
