/*
 * Drives a dialog page that creates a security entity, or edits one that already exists, from a
 * name, an alias, a mask, a list of attributes and a list of filters, where each filter is a data
 * group paired with an operation type. Other pages report their selections back through session
 * hookup notifications that buildUI registers. Selected attributes go into attributeV and the
 * attribute table, selected data groups go into the parallel vectors filterV, typeV and DGV and
 * the filter table, and a selected mask goes into _myMask. onCreate builds empty tables, loads any
 * entity passed in by stacking and lets setupEditing fill the form. createInstance then runs
 * SEC_CreateEntityCmd in create mode, followed by SEC_UpdateEntityCmd, which carries the
 * attributes, filters and operations. The inner SimpleKeyTableModel stores string rows keyed by
 * hexadecimal row index, and its context menu edits both the rows and the parallel vectors.
 */
package com.ds.lcajsecadmin.lcajseccmds.controller;

import com.dassault_systemes.PPRNBregistry.action.type.ActionList;
import com.dassault_systemes.catjdialog.CATButton;
import com.dassault_systemes.catjdialog.CATCallbackSource;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjdialog.CATKeyTableModel;
import com.dassault_systemes.catjdialog.CATKeyTableModelCtxMenuEx;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATMenuModel;
import com.dassault_systemes.catjdialog.CATMenuNotification;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.catjdialog.CATWebPartFrame;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVTypeFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVITypeModel;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.dassault_systemes.pprnblcabase.model.ENOVDataPPRTableModel;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;
import com.dassault_systemes.pprnblcabase.utils.JdgResourceManager;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import com.ds.lcajappbase.lcajpnoservices.Context;
import com.ds.lcajsecadmin.lcajseccmds.notifications.LCASecAuthRemoveNotification;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Vector;

/**
 * One controller instance serves a single page and keeps the whole form state in its public
 * fields, so the hookup callbacks, the button handlers and the inner table model all read and
 * write the same vectors and models.
 */
public class EntityCreate extends LCABaseDialogController {
	
	
  	//  ============================================================================
	//    @(#) Variable Declarations
  	//  ============================================================================

	public CATDialogBox _dialogbox;

	public CATFrame _mainFrame;

	public CATWebPartFrame _entityBorder;
	
	public CATFrame	_tableFrame;

	//Mask
	public CATLabel _maskLabel;

	public CATTextField	_maskValue;

	//Entity Name
	public CATLabel _nameLabel;

	public CATTextField	_nameValue;

	//Alias
	public CATLabel _aliasLabel;

	public CATTextField	_aliasValue;

	//Authorization Values
	public CATLabel _attrsLabel;

	/**
	 * The attribute table. Its key model is replaced by a new ENOVDataPPRTableModel built from
	 * attributeV every time that list changes.
	 */
	public CATTable	_attrsValue;

	public CATButton _filterQueryBtn;

	//Contexts
	public CATLabel	_filtersLabel;

	/**
	 * The filter table has two columns: column 0 holds the operation type and column 1 holds the
	 * data group name.
	 */
	public CATTable	_filtersValue;
	
	public CATButton _attrCreateBtn;

	//Delivery Bar
	
	public CATButton _maskSearchBtn;
	
	public CATButton _attrRemoveBtn;
	
	public CATButton _filterRemoveBtn;
	
	public CATButton _attrCreateFromBtn;
	
	private static final String TRACE_NAME = "SecCreateController::EntityCreate";
	
	/**
	 * _myMask is the mask sent to both the create and the update command; without it
	 * createInstance stops and pushes Msg.MaskRequiredError.
	 */
	public ENOVIDataObject _myMask = null;
	/**
	 * Taken from the "workingMask" stacking parameter, or from the entity's VMASK bytes when an
	 * existing entity is edited.
	 */
	public ENOVIDataObject _workingMask = null;
	/**
	 * The entity being edited. It is null in create mode until onApply stores the newly created
	 * entity here.
	 */
	public ENOVIDataObject _workingEntity = null;
	
	//TODO: These should be treated as arrays
	public Vector attributeV = null;
	/**
	 * DGV, filterV and typeV are parallel: element i of each describes row i of the filter table,
	 * whose key is Integer.toHexString(i). Every add and every remove must touch all three at the
	 * same index, or operations and data groups stop matching.
	 */
	public Vector DGV = null;
	public Vector filterV = null;
	public Vector typeV = null;
	
	/**
	 * Rebuilt wholesale by addAttrTable and doAttrRemove, and read by doAttrRemove to map a
	 * selected key back to its data object.
	 */
	public ENOVDataPPRTableModel _attributeTableModel;
	/**
	 * Replaced by addFilterTable and doFilterRemove, and reassigned by the context menu handler,
	 * so it always points to the model currently set on _filtersValue.
	 */
	public SimpleKeyTableModel _filterTableModel;
	
	public Context[] contexts;
	/**
	 * Holds only the last notification that buildUI built. Being non-null means buildUI has run at
	 * least once.
	 */
	protected LCAHookupNotification _updateNotif;
	/**
	 * Controls whether createInstance skips SEC_CreateEntityCmd and goes straight to the update
	 * step.
	 */
	protected boolean _existing = false;  //will be set to true during edit mode

	
	/**
	 * Shared by several methods. After createInstance it holds SEC_UpdateEntityCmd, and during
	 * setupEditing it holds SEC_GetEntityAttributesCmd, which buildExistingFilterTable executes
	 * again. onOK and onApply read "oEntity" from whatever command ran last.
	 */
	protected ENOVIClientCommand _cmd;
	//	==========================================================================
	//!  Function: createInstance
	//            Creates new Entity
	//! @return   true if ok, false otherwise
	//  ==========================================================================
	public boolean createInstance()
	{
		// ok stays false unless a command succeeds or edit mode skips the create step.
		boolean ok = false;
		// The trace span is closed in the finally block, so it ends even when a command throws.
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "EntityCreateController::createInstance");
		try {
			//Call Create Command
			ENOVIDataObject[] filters = null;
			ENOVIDataObject[] attributes = null, iFilters = null;
			String[] iOperations = null;
			
			int count = 0, count1 = 0, count2 = 0;
			// Create mode builds an attributes array here, but only the update command further
			// down sends attributes.
			if(!_existing){			//Create mode
				if(attributeV != null){
					count = attributeV.size();
					attributes = new ENOVIDataObject[count];
					for(int i = 0; i<attributes.length; i++){
						attributes[i] = (ENOVIDataObject)attributeV.elementAt(i);
					}
				}else{
					attributes = new ENOVIDataObject[0];
				}
				
				// The command runs under this page's logon token. Each parameter is set only when
				// its source is present, so a missing widget leaves that parameter out instead of
				// sending null.
				_cmd = ENOVCommandFactory.createClientCommand("SEC_CreateEntityCmd", this
						.getLogonToken());
					if (_nameValue != null) {
						_cmd.setParameter("name", this._nameValue.getText());
					}
					if (_myMask != null ) {
						_cmd.setParameter("mask", this._myMask);
					}else
						System.err.println("Mask is null");
					if(_aliasValue != null){
						_cmd.setParameter("alias",this._aliasValue.getText());				
					}
					if(filters != null){
						_cmd.setParameter("filters", filters);
					}
					// The command executes only when a mask has been chosen. Server messages are
					// pushed onto the session message stack whatever the outcome.
					if(_myMask !=null){
						System.err.println("Calling SEC_CreateEntityCmd ");
						ok = _cmd.execute();
						MessageStack.pushMessages(_cmd, this._session);
					}else{
						// Without a mask nothing is sent, a localized error is pushed and a failed
						// status is shown; ok stays false, so the update step is skipped too.
						ok = false;
						String errorMsg = "Msg.MaskRequiredError";
						MessageStack.pushErrorMessage("POCEntityCreate",
								errorMsg,
								this._session,
								false);
						this.showStatusMessage(false);
					}
			}else{
				// Edit mode treats the entity as already created, so only the update command runs.
				ok = true;
			}				
			if (ok) {
				System.err.println("Inside ok = true");
				ENOVIDataObject oEnt = null;
				
				// The entity to update is the create command's "oEntity" result in create mode, or
				// _workingEntity in edit mode.
				if(!_existing){
					oEnt = _cmd.getObjectResult("oEntity");
				}else{
					oEnt = _workingEntity;
				}
				// Each vector is copied into an array; a null vector becomes an empty array, so
				// the update command always receives arrays, never null.
				if(attributeV != null){
					count = attributeV.size();
					System.err.println("Attributyes Size :"+count);
					attributes = new ENOVIDataObject[count];
					for(int i = 0; i<attributes.length; i++){
						attributes[i] = (ENOVIDataObject)attributeV.elementAt(i);
					}
				}else
					attributes = new ENOVIDataObject[0];
				
				// iFilters[i] is the data group behind filter row i, kept aligned with
				// iOperations[i] through the parallel vectors.
				if(DGV != null){
					count1 = DGV.size();
					System.err.println("filtSize Size :"+count1);
					iFilters = new ENOVIDataObject[count1];
					for(int i = 0; i<iFilters.length; i++){
						System.err.println("DGV : "+DGV.elementAt(i));
						iFilters[i] = (ENOVIDataObject)DGV.elementAt(i);
						System.err.println("iFilters = "+iFilters[i]);
					}
				}else
					iFilters = new ENOVIDataObject[0];	
				
				// copyInto needs every element of typeV to be a String, because the target array
				// is String[]. addFilterTable and the context menu store only strings there.
				// Example: typeV ["QUERY","TREE"] gives iOperations ["QUERY","TREE"].
				if(typeV != null){
					count2 = typeV.size();
					System.err.println("typeSize Size :"+count2);
					iOperations = new String[count2];
					typeV.copyInto(iOperations);
				}else
					iOperations = new String[0];	
				
				//Update the entity with its attributes, filters and operations
				_cmd = ENOVCommandFactory.createClientCommand("SEC_UpdateEntityCmd", this
						.getLogonToken());
				// attributes was assigned just above in both branches, so this test always passes.
				if (attributes != null ) {
					_cmd.setParameter("iAttrs", attributes);
				}else
					System.err.println("Attributes are null");
				if(_myMask != null){
					_cmd.setParameter("mask", this._myMask);
				}else
					System.err.println("Mask are null");
				if(oEnt != null){
					_cmd.setParameter("iEnt",oEnt);				
				}else
					System.err.println("Entity are null");
				if(iOperations != null){
					_cmd.setParameter("iOperations", iOperations);
				}else
					System.err.println("Types are null");
				if(iFilters != null){
					_cmd.setParameter("iFilters", iFilters);
				}else
					System.err.println("Filters are null");
				if(_aliasValue != null){
					_cmd.setParameter("alias", this._aliasValue.getText());
				}				
				// The update executes only when a mask is set. Its result is shown in the status
				// bar and becomes the method's result, so in create mode the method returns true
				// only if both commands succeed.
				if(_myMask != null){
					System.err.println("Calling SEC_UpdateEntityCmd");
					ok = _cmd.execute();
					MessageStack.pushMessages(_cmd, this._session);
					this.showStatusMessage(ok);
				}else{
					// This branch is reached in edit mode when no mask came from the entity, the
					// stacking parameter or a mask selection.
					ok = false;
					String errorMsg = "Msg.MaskRequiredError";
					MessageStack.pushErrorMessage("POCEntityEdit",
							errorMsg,
							this._session,
							false);
					this.showStatusMessage(false);					
				}						
			}
		} finally {
			trace.endMethod();
		}
		// For example, in create mode with a mask and two attributes: the create command runs,
		// then the update command runs with iAttrs of length 2, and the update's success is
		// returned.
		return ok;
	}

	//==========================================================================
	//!  Function: buildUI
	//            registers the hookup callbacks for attribute, filter and
	//            mask selection
	//==========================================================================
	protected void buildUI()
	{
		// This registers three session hookup callbacks: SecAttribute selection goes to
		// onAttrSelected, and SecDataGroup selection goes to onFilterSelected and onMaskSelected.
		// It is called again after every page stack and table rebuild. Each step first removes the
		// callback registered for the same notification name, so each handler stays registered once.
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::buildUI");
		
		// The type engine provides throwaway instances whose types ("SecAttribute",
		// "SecDataGroup") identify which hookup notifications this page listens to.
		ENOVITypeModel typeModel = ENOVTypeFactory.getTypeEngine(this
				.getLogonToken());
		ENOVIDataObject oAttr = typeModel.createInstance("SecAttribute");
		// Only the attribute removal depends on an earlier call, because _updateNotif is null only
		// on the first run. The filter and mask checks below always pass, since the field was just
		// assigned.
		if(_updateNotif != null){
			CATCallbackSource attrHookup =
				CATHookup
						.getHookup(this._session);
			// The removal passes a newly built notification with the same type instance kind and
			// name rather than the stored object, so removing depends on the hookup matching
			// notifications by value.
			attrHookup.removeCallback(new LCAHookupNotification(oAttr, "attrSelected"), this, "onAttrSelected", null);
		}
		_updateNotif = new LCAHookupNotification(
				oAttr, "attrSelected");
		CATCallbackSource attrHookup =
				CATHookup
						.getHookup(this._session);
		attrHookup.addCallback(this._updateNotif, this, "onAttrSelected", null);

		//Content Browser for Contexts
		ENOVIDataObject oFilters = typeModel.createInstance("SecDataGroup");
		// Both the filter and the mask listeners use a SecDataGroup instance; only the
		// notification names "filterSelected" and "onMaskSelected" tell them apart.
		if(_updateNotif != null){
			CATCallbackSource filterHookup =
				CATHookup.getHookup(this._session);
			filterHookup.removeCallback(new LCAHookupNotification(oFilters, "filterSelected"),this,"onFilterSelected",null);
		}
		_updateNotif = new LCAHookupNotification(oFilters,"filterSelected");
		CATCallbackSource filterHookup =
			CATHookup.getHookup(this._session);
		filterHookup.addCallback(this._updateNotif,this,"onFilterSelected",null);
		
		if(_updateNotif != null){
			CATCallbackSource maskHookup =
				CATHookup.getHookup(this._session);
			maskHookup.removeCallback(new LCAHookupNotification(oFilters, "onMaskSelected"),this,"onMaskSelected",null);
		}
		// _updateNotif ends up holding the mask notification, so the next buildUI call finds it
		// non-null.
		_updateNotif = new LCAHookupNotification(oFilters, "onMaskSelected");
		CATCallbackSource maskHookup =
			CATHookup.getHookup(this._session);
		maskHookup.addCallback(this._updateNotif,this,"onMaskSelected",null);		
		// This span is ended directly rather than in a finally block, so it stays open if a hookup
		// call throws.
		trace.endMethod();
	}

	//	==========================================================================
	//!  Function: onOK
	//            creates the entity, then unstacks and opens it
	//==========================================================================
	public void onOK(CATDialog iDialog, CATNotification iNotification, Object iUserData)
	{
		// The trace label reused here is the one from onCancel.
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PrivilegeCreateController::onCancel");
		try {
			// Once this returns, _cmd holds the last command createInstance ran, so "oEntity" is
			// read from that command.
			boolean ok = this.createInstance();
			if (ok) {
				// The page is unstacked before the new entity's card is opened, so the card
				// replaces this page rather than sitting above it.
				this.unstack();
				//Pick what/when to open
				ENOVIDataObject oEnt = _cmd.getObjectResult("oEntity");
				if (ok && oEnt != null) {
					// The mask page that stacked this page with its working mask takes the new entity,
					// unless an earlier Apply already handed it on.
					if (getParameter("workingMask") != null && !_existing)
						CATHookup.getHookup(this._session).sendNotification(new LCAHookupNotification(oEnt, "onEntitySelected"));
					// Opens the ID card page for the entity, addressed by its UUID.
					this.stack("lcaIDCardOpen", oEnt.getObjectUUID());
				} else {
					// Only traced; the user already saw the command status from createInstance.
					trace.printError("No results from create command");
				}
			}
		} finally {
			trace.endMethod();
		}
	}
	
	//	==========================================================================
	//!  Function: onApply
	//            creates the entity and stays on the page
	//==========================================================================
	public void onApply(CATDialog iDialog, CATNotification iNotification, Object iUserData)
	{
		// The trace label reused here is the one from onCancel.
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PrivilegeCreateController::onCancel");
		try {
			boolean ok = this.createInstance();
			if (ok) {
				// Apply keeps the page open; a mask page that stacked it takes the new entity. A
				// missing entity result is only traced.
				ENOVIDataObject oAttr = _cmd.getObjectResult("oEntity");
				// The notification is sent only in create mode and only when this page was stacked
				// with a working mask.
				if (getParameter("workingMask") != null && !_existing)
					CATHookup.getHookup(this._session).sendNotification(new LCAHookupNotification(oAttr, "onEntitySelected"));
				// ok is always true inside this block, so the branch depends only on whether an
				// entity came back.
				if (ok && oAttr == null) {
					trace.printError("No results from create command");
				} else {
					// The entity exists now, so a later Apply or OK updates it instead of creating it again.
					_existing = true;
					_workingEntity = oAttr;
					// The name is locked, as setupEditing does for existing entities, because
					// updates never send a new name.
					_nameValue.setEnable(false);
				}
			}
		} finally {
			trace.endMethod();
		}
	}

	//	==========================================================================
	//!  Function: onAddAuthValue
	//                  Add to authorization values table
	//==========================================================================
	public	void onAddAuthValue(CATDialog iDialog, CATNotification iNotification, Object iUserData)
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PrivilegeCreateController::onCancel");
		trace.endMethod();
	}

	//	==========================================================================
	//!  Function: doAttrCreate
	//! Used during edit mode i.e when entity exists 
	//  ==========================================================================
	public	void	doAttrCreate(CATDialog iDialog, CATNotification iNotification, Object iUserData)
	{
		// doAttrCreate needs _workingEntity, which is why setupEditing hides the create button
		// when no entity exists.
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "EntityCreateController::attrCreate");
		//Navigate to Create Attribute page	
		iDialog.getSession().setVolatileProperty("workingEntity", this._workingEntity);
		// The entity travels as a volatile session property whose name is handed to the stacked
		// page as its parameter.
		this.stack("POCAttrCreate","workingEntity");
		// Re-registers the hookup callbacks after stacking, so selections made on the stacked page
		// reach this controller.
		this.buildUI();
		
		trace.endMethod();
	}

	//	==========================================================================
	//!  Function: doAttrSrch
	//                  Navigates to the attribute search page
	//  ==========================================================================
	public	void	doAttrSrch(CATDialog iDialog, CATNotification iNotification, Object iUserData)
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "EntityCreateController::attrSearch");
		// The attribute search page reports its choice through the "attrSelected" hookup, which
		// ends in onAttrSelected.
		this.stack("POCAttrSearch");
		this.buildUI();		

		trace.endMethod();
	}
	//	==========================================================================
	//!  Function: doMaskSearch
	//                  Navigates to the mask search page
	//  ==========================================================================
	public	void	doMaskSearch(CATDialog iDialog, CATNotification iNotification, Object iUserData)
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "EntityCreateController::maskSearch");
		// The mask search page reports its choice through the "onMaskSelected" hookup, which ends
		// in onMaskSelected.
		this.stack("POCMaskSearch");
		this.buildUI();		
		
		trace.endMethod();
	}

	//	==========================================================================
	//!  Function: doFilterSrch
	//                  Navigates to the data group search page
	//  ==========================================================================
	public	void	doFilterSrch(CATDialog iDialog, CATNotification iNotification, Object iUserData)
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "EntityCreateController::entitySearch");
		
		System.err.println("Inside doFilterSrch...");
		// The data group search page reports its choice through the "filterSelected" hookup, which
		// ends in onFilterSelected.
		this.stack("POCDataGroupSearch");
		this.buildUI();		

		trace.endMethod();
	}
	//	==========================================================================
	//!  Function: addAtrrTable
	//                  Adds attribute to attribute table
	//	==========================================================================
	
	public void addAttrTable(ENOVIDataObject oObj){
		System.err.println("Inside addAtrrTable with myObj :"+oObj);
		// Objects of any type other than SecAttribute are ignored without a message.
		String objectType = oObj.getObjectType();
		if (objectType.equals("SecAttribute")) {
			//Add to our attributeV
			if(attributeV == null){
				attributeV = new Vector();				
			}
			// Duplicates are not checked, so choosing the same attribute twice lists it twice.
			attributeV.add(oObj);
			int length = attributeV.size();
			// The whole vector is copied into a fresh array and a new table model is built from
			// it. Example: adding a third attribute builds a model over a 3-element array.
			ENOVIDataObject[] arr = new ENOVIDataObject[length];
			attributeV.copyInto(arr);
			_attributeTableModel =	new ENOVDataPPRTableModel(_attrsValue, objectType, 
					arr, this.getLogonToken());
			_attrsValue.setKeyModel(_attributeTableModel);   
			//Refreshing table
			buildUI();			
		}		
	}

	//	==========================================================================
	//!  Function: onAttrSelected
	//                  Adds the selected attribute to the attribute table
	//==========================================================================
	public	void onAttrSelected(CATDialog iDialog, CATNotification iNotification, Object iUserData)
	{
		// This trace span is never ended.
		WSTraceMgr.startMethod(TRACE_NAME, "EntityCreateController::onAttrSelected");
		System.err.println("Inside onAttrSelected");
		// The hookup delivers LCAHookupNotification, whose object is the attribute chosen on the
		// search page.
		LCAHookupNotification hookupnotif = (LCAHookupNotification) iNotification;
        ENOVIDataObject myObj = (ENOVIDataObject) hookupnotif.getObject();
        // A notification without an object adds nothing.
        if (myObj == null)
            return;
        
		//Add to our attributeV
		if(attributeV == null){
			attributeV = new Vector();				
		}
		// addAttrTable also creates the vector when needed and rebuilds the table.
		addAttrTable(myObj);
	}
	//	==========================================================================
	//	==========================================================================
	//!  Function: doAttrRemove
	//                  Remove attribute from attribute table
	//	==========================================================================
	
	public void doAttrRemove(CATDialog iDialog, CATNotification iNotification, Object iUserData){
		
		// The trace label is reused from another controller.
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "MaskCreateController::contextSearch");
		try{
			// The table uses single selection (set in onCreate), so only the first selected key is
			// used.
			String[] selectedKeys = _attrsValue.getSelectedKeys();
			// With nothing selected, an error is both pushed onto the message stack and shown in
			// the status bar.
			if (selectedKeys == null) {
				String msgType = "LCAJSecAdmin";		
				String msgId = "Msg.noSelection";
				MessageStack.pushErrorMessage(msgType,msgId,this._session);
				LCAJDialogUtils.showStatusMessage(this._dialog,msgType,msgId, false);
				return;
			}
			if (_attributeTableModel != null) {
				// The key is mapped to its data object through the current attribute table model.
				ENOVIDataObject resObj = _attributeTableModel
						.getDataObject(selectedKeys[0]);
				if (resObj != null) {
					System.err.println("Removing "+resObj.getObjectName());
					String uuid = resObj.getObjectUUID();
					if(attributeV != null){
						// length is taken once, before the loop; the loop ends right after any
						// removal, so the shrinking vector is never indexed past its end.
						int length = attributeV.size();
						for(int i = 0; i < length; i++){
							ENOVIDataObject obj = (ENOVIDataObject)attributeV.elementAt(i);
							String uuid1 = obj.getObjectUUID();
							// Attributes are matched by UUID. Only the first match is deleted on
							// the server with SEC_DeleteAttrCmd and, when that succeeds, removed
							// from attributeV. Setting i to length ends the loop after that removal.
							if(uuid.equals(uuid1)){
						        // Removal deletes the attribute on the server, not only from the
						        // table.
						        ENOVIClientCommand cmd =
									ENOVCommandFactory.createClientCommand(
										"SEC_DeleteAttrCmd",
										this.getLogonToken());
								cmd.setParameter("objects", resObj);
								boolean ok = cmd.execute();
								MessageStack.pushMessages(cmd, this._session);
								// When the delete fails, the attribute stays in attributeV and so
								// stays in the table after the refresh.
								if (ok)
									attributeV.removeElementAt(i);
								// Forces the loop to end after the first UUID match.
								i = length;
							}
						}
					}					
					//Refresh table
					String objectType = "SecAttribute";
					// The table is rebuilt from attributeV even when nothing was removed, and
					// buildUI re-registers the callbacks.
					int length = attributeV.size();
					ENOVIDataObject[] arr = new ENOVIDataObject[length];
					attributeV.copyInto(arr);
					_attributeTableModel =	new ENOVDataPPRTableModel(_attrsValue, objectType, 
							arr, this.getLogonToken());
					_attrsValue.setKeyModel(_attributeTableModel);   
					//Refreshing table
					buildUI();
				}		
			}
		}
		finally {
			trace.endMethod();
		}
	}

	//	==========================================================================
	//!  Function: addFilterTable
	//                  Adds filter to filter table
	//	==========================================================================
	public void addFilterTable(String myName, String myType, ENOVIDataObject DG) {
		System.err.println("Inside addFilterTable"); 
		//		Adding data to the table model
		if (filterV == null) {
			filterV = new Vector();
		}
		// Each vector is created on its own, so a caller that created only some of them still ends
		// with all three.
		if(typeV == null){
			typeV = new Vector();
		}
    	if(DGV == null){
    		DGV = new Vector();
    	}
    	System.err.println("Filter :"+myName);
		// Filters are unique by name. A second data group with a name already listed is dropped
		// whole, which keeps the three vectors the same length.
		if (!filterV.contains(myName)) {
			System.err.println("filterV does not contain hence adding...");

			System.err.println("Filter: "+myName+" Access : "+myType+" DG :"+DG);
			//Add to our filterV
			filterV.add(myName);
			typeV.add(myType);
			DGV.add(DG);
			int length = filterV.size();	
			// Rows hold the type in column 0 and the name in column 1. Example: filterV ["A","B"]
			// with typeV ["QUERY","TREE"] gives rows [["QUERY","A"],["TREE","B"]] with keys "0"
			// and "1".
			String[][] myFilterValues = new String[length][2];
			for (int i=0; i < length; i++) {
				myFilterValues[i][1] = filterV.get(i).toString();
				myFilterValues[i][0] = typeV.get(i).toString();
			}
			// Column titles are localized from the LCAJSecAdmin resources, falling back to "Type"
			// and "Filter".
			String[] headers = new String[]{
				JdgResourceManager.getStringValue(
						this._session,
						"LCAJSecAdmin",
						"Type",
						"Type"),JdgResourceManager.getStringValue(
								this._session,
								"LCAJSecAdmin",
								"Filter",
								"Filter")};
			_filterTableModel = new SimpleKeyTableModel(headers, myFilterValues,_filtersValue);
			_filtersValue.setKeyModel(_filterTableModel);
			// Each rebuild replaces the table model, and buildUI re-registers the hookup
			// callbacks.
			buildUI();
		} else {
			System.err.println("Filter not added to filterV...");
		}
		
	}
	//	==========================================================================
	//!  Function: onFilterSelected
	//                  On Filter Selected
	//	==========================================================================
	
	public void onFilterSelected(CATDialog iDialog, CATNotification iNotification, Object iUserData)
	{
		// This trace span is never ended.
		WSTraceMgr.startMethod(TRACE_NAME, "EntityCreateController::onContextSelected");
		System.err.println("Inside onFilterSelected");
		LCAHookupNotification hookupnotif = (LCAHookupNotification) iNotification;
        ENOVIDataObject DG = (ENOVIDataObject) hookupnotif.getObject();
        // A notification without a data group adds nothing.
        if (DG == null)
            return;
        
		if (DGV ==  null) {
			DGV = new Vector();
		}
		if(filterV == null){
			filterV = new Vector();
		}
		if(typeV == null){
			typeV = new Vector();
		}
    	// The data group's "name" attribute becomes the filter name shown in column 1 and the
    	// uniqueness key in filterV.
    	String myName = DG.getAttrString("name");
    	// New filters start as QUERY; the table's context menu can switch a row to TREE.
    	String myType = "QUERY";
    	System.err.println("MyName :"+myName+" myType: "+myType);
    	addFilterTable(myName, myType, DG);
	}

	//	==========================================================================
	//!  Function: doFilterRemove
	//                  Remove filter from filter table
	//	==========================================================================
	
	public void doFilterRemove(CATDialog iDialog, CATNotification iNotification, Object iUserData){
		
		// The trace label is reused from another controller.
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "MaskCreateController::contextSearch");
		try{
			// Keys are the hex row indexes produced by SimpleKeyTableModel.getKeys.
			String[] selectedKeys = _filtersValue.getSelectedKeys();
			
			// With nothing selected, an error is both pushed onto the message stack and shown in
			// the status bar.
			if (selectedKeys == null) {
				String msgType = "LCAJSecAdmin";		
				String msgId = "Msg.noSelection";
				MessageStack.pushErrorMessage(msgType,msgId,this._session);
				LCAJDialogUtils.showStatusMessage(this._dialog,msgType,msgId, false);
				return;
			}
			System.err.println("selectedKeys not null:"+selectedKeys.length);
			
			if (_filterTableModel != null) {
        // Send out an error message indicating no selection was made
        // if the user clicks remove without making a selection. 
        System.err.println("selectedKeys[0]:"+selectedKeys[0]);
			  // getCell returns an empty string when the model has no rows or the key is out of
			  // range, so an empty type cell is treated as no selection.
			  if (_filterTableModel.getCell(selectedKeys[0], 0).length() <= 0) {
          String msgType = "LCAJSecAdmin";    
          String msgId = "Msg.noSelection";
          MessageStack.pushErrorMessage(msgType,msgId,this._session);
          LCAJDialogUtils.showStatusMessage(this._dialog,msgType,msgId, false);
          return;
        }
				// Keys are hexadecimal, so key "a" refers to row 10.
				int objIndex = Integer.parseInt(selectedKeys[0],16);
				ENOVIDataObject[] myArray = new ENOVIDataObject[DGV.size()];
				DGV.copyInto(myArray);
				System.err.println("Our objindex is: "+objIndex);
				// The same index is removed from all three vectors, so they stay aligned with the
				// remaining rows.
				if (objIndex >= 0){
					filterV.removeElementAt(objIndex);
					DGV.removeElementAt(objIndex);
					typeV.removeElementAt(objIndex);
				}
				// The table is rebuilt from the remaining vector entries, so rows are renumbered
				// from 0 and each key again equals its vector index.
				int length = filterV.size();
				System.err.println("Our filterV size is: "+length);
				// An empty filter list still gets rows of two columns
				String[][] myFilterValues;
				if (length > 0) {
				  myFilterValues = new String[length][2];
				} else {
				  myFilterValues = new String[0][2];
				}
				for (int i=0; i < length; i++) {
					myFilterValues[i][1] = filterV.get(i).toString();
					myFilterValues[i][0] = typeV.get(i).toString();
				}
				String[] headers = new String[]{
						JdgResourceManager.getStringValue(
								this._session,
								"LCAJSecAdmin",
								"Type",
								"Type"), JdgResourceManager.getStringValue(
										this._session,
										"LCAJSecAdmin",
										"Filter",
										"Filter")};
				if (length == 0) {
				  _filterTableModel = new SimpleKeyTableModel(headers, myFilterValues,_filtersValue);					  
				} else {
				  _filterTableModel = new SimpleKeyTableModel(headers, myFilterValues,_filtersValue);
				}
				
				_filterTableModel = new SimpleKeyTableModel(headers, myFilterValues,_filtersValue);
				// buildUI runs after the new model is set, as in addFilterTable.
				_filtersValue.setKeyModel(_filterTableModel);
				buildUI();
			}
		}
		finally {			
			trace.endMethod();					
		}
		
	}
	//	==========================================================================
	//!  Function: onMaskSelected
	//                  On Mask Selected
	//	==========================================================================
	
	public void onMaskSelected(CATDialog iDialog, CATNotification iNotification, Object iUserData)
	{
		// This trace span is never ended.
		WSTraceMgr.startMethod(TRACE_NAME, "EntityCreateController::onContextSelected");
		LCAHookupNotification hookupnotif = (LCAHookupNotification) iNotification;
        // The mask is assigned before the null check, so a notification without an object clears
        // _myMask but leaves the text field unchanged.
        this._myMask = (ENOVIDataObject) hookupnotif.getObject();
        if (this._myMask == null)
            return;
		// Masks are read through their "NAME" attribute, while data groups in onFilterSelected use
		// "name".
		String myName = this._myMask.getAttrString("NAME");
		// The mask field is disabled in onCreate, so this callback and setupEditing are the only
		// ways it gets a value.
		this._maskValue.setText(myName);
	}

	//	==========================================================================
	//!  Function: onCancel
	//            unstacks the page
	//==========================================================================
	public void onCancel(CATDialog iDialog, CATNotification iNotification, Object iUserData)
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PrivilegeCreateController::onCancel");
		// Leaves the page without running any command; collected attributes and filters are
		// dropped with this controller's state.
		this.unstack();
		trace.endMethod();
	}

	  /*
	   * Build the table showing the entities attributes
	   */
	  public void buildExistingAttribTable() {
	      // The command is kept in _cmd because buildExistingFilterTable executes the same command
	      // again to read the filter results.
	      _cmd =
	              ENOVCommandFactory.createClientCommand(
	                  "SEC_GetEntityAttributesCmd",
	                  this.getLogonToken());
	      // In create mode no entity parameter is set, yet the command still executes.
	      if (_workingEntity != null) {
	    	  _cmd.setParameter("iEntity", _workingEntity);
	      }
	      ENOVIDataObject[] attribs = null;
	      // A failed command or an empty result leaves the attribute table as onCreate built it.
	      boolean ok = _cmd.execute();
	      if (ok) {
	    	  attribs = _cmd.getObjectResults("attribs");
	      }
	      if (attribs == null || attribs.length <= 0)
	          return;
	      int i = 0;
	      int length = attribs.length;
	      // Each attribute goes through addAttrTable, which appends it to attributeV and rebuilds
	      // the table and callbacks once per element.
	      for (; i < length; i++) {
	    	  addAttrTable(attribs[i]);
	      }
	  }
	  /*
	   * Build the table showing the entities filters
	   */
	  public void buildExistingFilterTable(){
		  ENOVIDataObject[] DGs = null;
		  System.err.println("Inside buildExistingFilterTable");
		  String[] filters = null;
		  String[] filtersType = null;
		  // Executes whatever _cmd currently holds. setupEditing calls this right after
		  // buildExistingAttribTable, so it is SEC_GetEntityAttributesCmd, read here for its
		  // "DGs", "filters" and "types" results.
		  boolean ok = _cmd.execute();
		  if( ok ){
			  DGs = _cmd.getObjectResults("DGs");
			  filters = _cmd.getStringResults("filters");
			  filtersType = _cmd.getStringResults("types");
		  }
		  // The filters array drives the loop; without it no rows are added.
		  if (filters == null){
			  return;
		  }
		  int length = filters.length;
		  for(int i = 0; i < length; i++){
			  String filt="", type="";
			  ENOVIDataObject DG = null;
			  // Each parallel result is read only when it is long enough, so a shorter types or
			  // data group array gives an empty type or a null data group for that row.
			  if(filters.length > i){
				  filt = filters[i];
			  }
			  if(filtersType.length > i){
			  	  type = filtersType[i];
			  }
			  if(DGs.length > i){
				  DG = DGs[i];
			  }
			  // Rows go through addFilterTable, so a name that repeats in the results is added
			  // only once.
			  addFilterTable(filt,type,DG);
		  }
      
	  }
	  
	  public void setupEditing(CATDialog dialog, CATNotification notification, Object notifData)
	  {
		  System.err.println("Inside setupEditing");
		  // Edit mode starts only when getExistingEntity found an entity for this page's UUID.
		  if(this._workingEntity != null){
			  this._existing = true;		//Used in other functions
			  // The entity name is shown but locked, because the update command never sends a
			  // name.
			  String entityName = this._workingEntity.getAttrString("NAME");
			  this._nameValue.setText(entityName);
			  this._nameValue.setEnable(false);
			  String aliasName = this._workingEntity.getAttrString("ALIAS_NAME");
			  this._aliasValue.setText(aliasName);
			  String myMasksUUID = "";
			  // VMASK holds the mask's UUID as raw bytes; it is turned into a hex string and
			  // looked up. An empty array leaves the mask from the stacking parameter in place.
			  byte[] barr = (byte[])this._workingEntity.getAttrValue("VMASK");
			  if(barr.length > 0){
				  System.err.println("Mask is not null");
				  myMasksUUID = LCAJDialogUtils.bytesToHexString(barr);
				  this._workingMask = LCAJDialogUtils.getDataObject(this._session, myMasksUUID);
			  }
			  // A mask from the entity is shown read-only and the mask search button is hidden, so
			  // an existing entity's mask cannot be changed here.
			  if(this._workingMask != null){
				  System.err.println("workingMask is not null : "+this._workingMask.getAttrString("NAME"));
				  String maskName = this._workingMask.getAttrString("NAME");
				  this._maskValue.setText(maskName);
				  this._maskValue.setEnable(false);
				  this._maskSearchBtn.setVisibility(false);
			  }
		  }else{
			  System.err.println("Working Entity is null");
			  // Without an entity, the attribute create button is hidden, because doAttrCreate
			  // passes _workingEntity to the stacked page.
			  this._attrCreateBtn.setVisibility(false);
		  }
		  // This also covers create mode when the page was stacked with a working mask, so
		  // createInstance has a mask without a search.
		  if(this._workingMask != null){
			  String maskName = this._workingMask.getAttrString("NAME");
			  System.err.println("workingMask is not null : "+this._workingMask.getAttrString("NAME"));
			  this._maskValue.setText(maskName);
			  this._maskValue.setEnable(false);
			  this._myMask = this._workingMask;
		  }else{
			  System.err.println("WorkingMask is also null");
		  }		  
		  // The order matters: the filter table executes the command that the attribute table left
		  // in _cmd.
		  buildExistingAttribTable();
		  buildExistingFilterTable();
	  }
	  
	  public void getExistingEntity() {
		    //Parameters passed through "stacking"
		    this._workingMask = (ENOVIDataObject) getParameter("workingMask");
		    String workingEntityUUID = getObjectUUID();
		    // In create mode no object is expected for this UUID, so _workingEntity normally stays
		    // null.
		    this._workingEntity = LCAJDialogUtils.getDataObject(this._session, workingEntityUUID);
		  }
	  
	  public void onCreate(CATDialog iDialog, CATNotification iNotification, Object iUserData)
		{
		  // The base controller runs first, before any widget or parameter is used.
		  super.onCreate(iDialog, iNotification, iUserData);
			WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PrivilegeCreateController::onCancel");
			//Setup _attrsValue table model
			String objectType = "SecAttribute";
			ENOVITypeModel typeModel = ENOVTypeFactory.getTypeEngine(this
					.getLogonToken());
			// The template instance only tells the model which type's columns to show; the table
			// starts with no rows.
			ENOVIDataObject oAttr = typeModel.createInstance(objectType);
			_attributeTableModel =	new ENOVDataPPRTableModel(_attrsValue, objectType, oAttr, null,true);
			_attrsValue.setKeyModel(_attributeTableModel);   
			_attrsValue.setVisibility(true);
			// Single selection fits the remove handlers, which act only on the first selected key.
			_attrsValue.setSelectionMode(1);
			_attrsValue.setMultipleSelection(false);
			
			//Setup _filtersValue table model
			String[] filterDisplay = new String[]{
					JdgResourceManager.getStringValue(
							iDialog.getSession(),
							"LCAJSecAdmin",
							"Type",
							"Type"), JdgResourceManager.getStringValue(
									iDialog.getSession(),
									"LCAJSecAdmin",
									"Filter",
									"Filters")};
			// Starts with two localized column titles and no rows.
			_filterTableModel = new SimpleKeyTableModel(filterDisplay, _filtersValue);
			_filtersValue.setKeyModel(_filterTableModel);   
			_filtersValue.setVisibility(true);
			_filtersValue.setSelectionMode(1);
			// The mask can only be set by onMaskSelected or setupEditing, never typed in.
			_maskValue.setEnable(false);
			_maskValue.setExpectedFormat(".");
			// The entity must be loaded before setupEditing reads _workingEntity and _workingMask.
			getExistingEntity();
			setupEditing(iDialog, iNotification, iUserData);
			trace.endMethod();
		}
	  
  	  /**
	   * Special table model to handle the contextual menu for removing a context
	   * from the table
	   */
	  public class SimpleKeyTableModel
	  	extends CATKeyTableModel
	  	implements CATKeyTableModelCtxMenuEx
	  {
		/**
		 * Column count and titles; getColumnCount and the getCell range checks rely on them.
		 */
		private String[] _columnTitles;
	
		/**
		 * Each inner array is one row; the row index doubles as the row's hex key.
		 */
		private String[][] _rows;
	
		private CATTable _table;
		
		/**
		 * Built on first request so the menu callback is registered on the table only when a menu
		 * is actually asked for.
		 */
		private CATMenuModel _menu;
		
		ActionList[] actionsList;
		
	    /** 
		 * 
		 * @param colTitle  the only title of the only column
		 * @param table 
		 * 
		 */
	    public SimpleKeyTableModel(String colTitle, CATTable table) {
			super();
			_table = null;
		    _menu = null;
		    actionsList = null;
		    _columnTitles = new String[1];
		    _columnTitles[0] = colTitle;
		    _table = table;
	    }
	
	
	    /** 
		 * 
		 * @param colTitles  the titles of the columns
		 * @param table 
		 * 
		 */
		public SimpleKeyTableModel(String[] colTitles, CATTable table) {
			super();
			_table = null;
		    _menu = null;
		    actionsList = null;
		    // The titles are copied, so later changes to the caller's array do not affect this
		    // model.
		    _columnTitles = new String[colTitles.length];
	        for (int i=0; i<colTitles.length; i++)
	           _columnTitles[i] = colTitles[i];
		    _table = table;
			// Zero rows, so getCell returns an empty string for any key.
			_rows = new String[0][0];
		}
		    
	    /** 
	     * 
	     * @param colTitles  the titles of the columns
	     * @param rows       the table rows -- filled with data
	     * @param table 
	     * 
	     */
	    public SimpleKeyTableModel(String[] colTitles, String[][] rows, CATTable table) {
		   super();
		   _table = null;
		   _menu = null;
		   actionsList = null;
		   int nbrows = rows.length;
	       int nbcols = 0;
	       // The column count is taken from the first row; an empty rows array gives a 0-by-0
	       // table.
	       if (nbrows > 0)
	          nbcols = rows[0].length;  // assume  fixed number of columns for all rows
	       // Rows are deep-copied, so later changes to the caller's arrays are not seen.
	       _rows = new String[nbrows][nbcols];
	       for (int i=0; i<nbrows; i++) {
	           for (int j=0; j<nbcols; j++) {
	              _rows[i][j] = rows[i][j];
	           }
	       }
		      
	       // The titles array is stored by reference, unlike the rows.
	       _columnTitles = colTitles;    
		   _table = table;
		}

		/**
		 * Each model creates one menu model on first request, and its constructor adds an
		 * onMenuCommand callback to the table. A table that gets several models whose menus are
		 * requested receives one callback per model.
		 */
		public CATMenuModel getContextualMenu (String key, int column )
	    {
			if ( _menu == null)
		   	   _menu = new SecFilterTypeMenuModel(_table);
				
			return _menu ;
		}
		
		public void setData(String[][] rows) {
			// The array is stored by reference, without copying.
			_rows = rows;
		}
		
		public String[][] getData() {
			return(_rows);
		}
		
		/**
		 * Sorting is disabled because reordered rows would no longer match the indexes in the
		 * parallel vectors.
		 */
		public boolean isColumnSortable(int column) {
		  return false;
		}
	
		// Keys are calculated on demand.
		public void getKeys(int index0, String[] keys) {
	       // Each key is the hex form of its row index. Example: index0 10 with two slots gives
	       // "a" and "b".
	       for (int i=0; i<keys.length; i++) {
	    	   keys[i] = Integer.toHexString(index0+i);		
	       }
	    }	

		// Returns the number of keys in the model.
	    public int getKeyCount() {
	    	// The key count is the row count, so keys run from "0" up to the hex form of length
	    	// minus 1.
	    	return _rows.length;
	    }
	
	    // Returns the number of columns in the model.
	    public int getColumnCount() {
	            return _columnTitles.length;
	    }
	    
	    // Returns the the title of a column.
	    public String getColumnTitle(int column) {
	            return _columnTitles[column];
	    }
		
	    // Returns the cell contents
	    public String getCell(String key, int column) {
		   // row stays -1 when the key is not hex, and the range check below then returns an empty
		   // string.
		   int row = -1;
		   boolean myDebug = true;
		   if (_rows.length <= 0)
			   return "";   
		   try {
			   row = Integer.parseInt(key, 16);
			   if(myDebug){
				   System.err.println("row = "+row);		   
				   System.err.println("_row length:"+_rows.length);
			   }
		   }
		   catch (NumberFormatException nfe) {
		   }
	      	      
	       // Out-of-range rows or columns give an empty string instead of an exception.
	       if (row < 0 || row >= getKeyCount() || column < 0 || column >= getColumnCount())
	     	   return "";
	       return _rows[row][column];
	    }
	
	    // Sets the cell contents
	    public void setCell(String key, int column, String value) {
		   // As in getCell, a key that is not hex leaves row at -1.
		   int row = -1;
		   try {
			   row = Integer.parseInt(key, 16);
		   }
		   catch (NumberFormatException nfe) {
		   }
	      	      
		   // Invalid keys or columns are ignored without a message.
		   if (row < 0 || row >= getKeyCount() || column < 0 || column >= getColumnCount())
		     	  return;
	       _rows[row][column] = value;
			
	    }
	    /**
	     * The context menu of the filter table. It edits the selected row and the outer
	     * controller's parallel vectors together.
	     */
	    public class SecFilterTypeMenuModel implements CATMenuModel {
			private static final String TRACE_NAME = "SecAuthAdminMenuModel";
			
			protected LCASecAuthRemoveNotification _myNotif = null;
			
			/**
			 * Registers onMenuCommand for the table's menu notification; getContextualMenu calls
			 * this constructor once per model.
			 */
			public SecFilterTypeMenuModel(CATTable table) {
			    ((CATCallbackSource) table).addCallback(table.getMenuNotification(), this, "onMenuCommand", null);
			}
		    
			public String getItemIcon(String command, Object userData) {
				return null;
			}
		
			/**
			 * The command string is its own label, so menu labels are not localized.
			 */
			public String getItemLabel(String command, Object userData) {
				return command;
			}
		
			public boolean isSubMenu(String command, Object userData) {
				return false;
			}
		
			public boolean isCheckBox(String command, Object userData) {
				return false;
			}
		
			public boolean isChecked(String command, Object userData) {
				return false;
			}
		
			/**
			 * The menu always offers the same three items, in this order.
			 */
			public Enumeration getItems(String command, Object userData) {
				Vector v = new Vector();
				v.addElement("Tree");
				v.addElement("Query");
				v.addElement("Remove");
				return v.elements();
			}

			/**
			 * Invoked when a command menu is selected.
			 * @param dialog  the dialog object
			 * @param notif   the CATMenuNotification object
			 * @param userData
			 */
			public void onMenuCommand(CATDialog dialog, CATNotification notif, 
				                  Object userData)
			{
		       WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "SecAuthAdminMenuModel::onMenuCommand");
		       try {
		    	   
		    	   // The callback comes from the table itself, so the dialog is that table.
		    	   CATTable  table = (CATTable) dialog;
		    	   String[] selectedKeys = table.getSelectedKeys();
			       String command = ((CATMenuNotification)notif).getCommand();               				   
				   // The table's current key model is assumed to be a SimpleKeyTableModel, as
				   // addFilterTable, doFilterRemove and onCreate set.
				   SimpleKeyTableModel tableModel = ( SimpleKeyTableModel) table.getKeyModel();
				   String[][] rows = tableModel.getData();
				   int count = rows.length;
				   // An empty table ignores every command.
				   if (count == 0)
					   return;
			       if (command.equals("Remove") && selectedKeys != null) {
			    	   
			    	   
			    	   boolean found = false;
			    	   // count is reused as the write index into newData.
			    	   String[][] newData = new String[count][2];
			    	   count = 0;
			    	   
		    		   
			    	   for (int i=0; i<rows.length; i++) {
			    		   // Keys are hexadecimal row indexes (see getKeys)
			    		   if (i != Integer.parseInt(selectedKeys[0], 16)){
			    			   // Rows that are kept are shifted up, and the removed index is
			    			   // skipped.
			    			   newData[count++] = rows[i];
			    			   continue;
			    		   }
		    			  
			    		   found = true;
		    		      // The same index is removed from all three outer vectors, keeping them
		    		      // aligned with the compacted rows. Example: three rows with key "1"
		    		      // selected keep rows 0 and 2 and leave vectors of length 2.
		    		      DGV.removeElementAt(i);
		    		      filterV.removeElementAt(i);
		    		      typeV.removeElementAt(i);
		    			  // Removing the only row leaves an empty table.
		    			  if (rows.length == 1)
	                          newData = new String[0][0];   
		    		   }				    		   
		    		   if( found ) {
		    			   // copyOf trims newData to the rows actually kept.
		    			   tableModel.setData(Arrays.copyOf(newData, count));
		    		   }
		    	   } // if remove
			        
		    	   // TREE and QUERY are written into the type column of the selected row and into
		    	   // typeV at the same index, so the operation sent to the server follows the table.
		    	   if (command.equals("Tree"))
		    	      tableModel.setCell(selectedKeys[0], 0, "TREE");

		    	   if (command.equals("Query"))
					   tableModel.setCell(selectedKeys[0], 0, "QUERY");

		    	   // The menu label is uppercased before being stored: "Tree" becomes "TREE",
		    	   // which matches the table cell.
		    	   if (command.equals("Tree") || command.equals("Query"))
		    		   typeV.setElementAt(command.toUpperCase(), Integer.parseInt(selectedKeys[0], 16));
			        
		    	   // The display is refreshed and the model set again, so the changed rows appear.
		    	   tableModel.refreshContent();
		    	   table.setKeyModel(tableModel);
		    	   
		    	   // Points the outer controller's field at this model, so doFilterRemove reads
		    	   // the same rows the menu just edited.
		    	   _filterTableModel=tableModel;
		       }
		       finally {
		          trace.endMethod();
		       }
			}
		} // class SecFilterTypeMenuModel 
	  } // class SimpleKeyTableModel
}
