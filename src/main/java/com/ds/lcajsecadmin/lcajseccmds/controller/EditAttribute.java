/*
 * Runs the dialog controller that creates or edits a security attribute. It covers the attribute's
 * name, entity, alias, group, order and default, its mandatory and authorized flags, its list of
 * authorized values and its per-operation ACI flags. onCreate wires up the authorized-values table
 * and the radio groups, then setupEditing loads an existing attribute, when one is found for the
 * dialog's object UUID, together with its ACI settings through a query command. Edits live in the
 * widgets and in _authValueList, which the table model and the default-value dropdown mirror.
 * createInstance turns all of these into a create command, which onOK and onApply run. _cmd is
 * shared: it holds the ACI query after loading and the create command after a save, and results
 * are read from whichever of the two ran last.
 */
package com.ds.lcajsecadmin.lcajseccmds.controller;

import com.dassault_systemes.catjdialog.CATButton;
import com.dassault_systemes.catjdialog.CATCheckBox;
import com.dassault_systemes.catjdialog.CATComboBox;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATRadioButton;
import com.dassault_systemes.catjdialog.CATRadioButtonGroup;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.catjdialog.CATWebPartFrame;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import com.ds.lcajsecadmin.lcajseccmds.command.utils.SimpleDataObject;
import com.ds.lcajsecadmin.lcajseccmds.model.SimpleKeyTableModel;
import com.ds.lcajsecadmin.lcajseccmds.notifications.LCASecAuthRemoveNotification;

import java.util.Vector;

public class EditAttribute extends LCABaseDialogController
{
	
	//UI Elements
    public CATDialogBox _dialogbox;
    public CATFrame _mainFrame;
    public CATFrame _tableFrame;
    public CATFrame _flagFrame;
    public CATFrame _createFrame;
    public CATWebPartFrame _attrBorder;
    public CATWebPartFrame _flagsBorder;
    public CATWebPartFrame _createBorder;
    public CATWebPartFrame _writeBorder;
    


    //Text fields
    public CATTextField _entityValue;
    public CATTextField _nameValue;
    public CATTextField _aliasValue;
    public CATTextField _groupValue;
    public CATTextField _orderValue;
    public CATTextField _newAuthValue;
    public CATComboBox _defaultValue;
    
    //Buttons
	public CATButton _newAuthBtn;
	public CATButton _remAuthBtn;
	public CATButton _entitySearchBtn;
	
	//Table Elements
	public CATTable _authValue;
    
    //Check Boxes
    public CATCheckBox _mandBox;
    public CATCheckBox _authrzdBox;
    public CATCheckBox _createBox;
    public CATCheckBox _writeBox;
    public CATCheckBox _readBox;
    public CATCheckBox _queryBox;
    public CATCheckBox _ezQueryBox;
    public CATCheckBox _focalBox;
    public CATCheckBox _listBox;
    
    
    
    //Radio Buttons (ACI flags)
    public CATRadioButton _createReadBtn;
    public CATRadioButton _createEditBtn;
    public CATRadioButton _createHideBtn;
    public CATRadioButton _writeEditBtn;
    public CATRadioButton _writeReadBtn;
    public CATRadioButton _writeHideBtn;
    public CATRadioButton _readReadBtn;
    public CATRadioButton _readHideBtn;
    public CATRadioButton _listReadBtn;
    public CATRadioButton _listHideBtn;
    public CATRadioButton _focalReadBtn;
    public CATRadioButton _focalHideBtn;
    public CATRadioButton _queryEditBtn;
    public CATRadioButton _queryHideBtn;
    public CATRadioButton _ezQueryEditBtn;
    public CATRadioButton _ezQueryReadBtn;
    public CATRadioButton _ezQueryHideBtn;
    /**
     * Seven placeholder buttons, one per ACI group. setupRadioButtons selects and hides them so
     * that a group can hold a "no choice" state with no visible button checked.
     */
    public CATRadioButton _none1;
    public CATRadioButton _none2;
    public CATRadioButton _none3;
    public CATRadioButton _none4;
    public CATRadioButton _none5;
    public CATRadioButton _none6;
    public CATRadioButton _none7;
    
    //Radio Button Groups
    public CATRadioButtonGroup _createGroup = new CATRadioButtonGroup();
    public CATRadioButtonGroup _writeGroup = new CATRadioButtonGroup();
    public CATRadioButtonGroup _readGroup = new CATRadioButtonGroup();
    public CATRadioButtonGroup _listGroup = new CATRadioButtonGroup();
    public CATRadioButtonGroup _focalGroup = new CATRadioButtonGroup();
    public CATRadioButtonGroup _queryGroup = new CATRadioButtonGroup();
    public CATRadioButtonGroup _ezQueryGroup = new CATRadioButtonGroup();
    
    
	//Value being added to the authorized values
	public String _authAddValue;
	
	//Utility variables
	public String _tableHeader;
	//Table Model
	public SimpleKeyTableModel     _simpleTableModel;
	//Authorized values
	public Vector                  _authValueList;
	
    public String _noun = "SecAttribute";
    /**
     * Entity picked through the search dialog. When set, createInstance uses it in preference to
     * _workingEntity.
     */
    ENOVIDataObject _entity = null;
    /**
     * Entity that the edited attribute belongs to, looked up in setupEditing. It stays null when
     * no attribute was found.
     */
    ENOVIDataObject _workingEntity = null;
    /**
     * Attribute being edited. When it is null, createInstance sends no iAttrib or attribute
     * parameter and no ACI query runs.
     */
    ENOVIDataObject _attribute = null;
    String NOTIF_NAME = "onEntitySelected";


    protected LCAHookupNotification _updateNotif;
    private static final String TRACE_NAME = "SecCreateController.Attributecreate";

    /**
     * Last command run by this controller, replaced by both createInstance and getACIsettings.
     * onOK, onApply and setupEditing read results from it, so what they see depends on which of
     * those ran last.
     */
    protected ENOVIClientCommand _cmd;

    public boolean createInstance() {
	
	// Gathers the form values into a new SEC_CreateAttrCmd, runs it and returns its success flag.
	// The trace is closed in finally even when a widget read throws.
	WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "AttributeCreateController::createInstance");
	boolean bRet = false;
	try {
		String sValue = "";
		 _cmd = ENOVCommandFactory.createClientCommand("SEC_CreateAttrCmd", getLogonToken());
		 // A search result in _entity is used first, then the edited attribute's own entity. With
		 // neither, no entity parameter is set.
		 if ( _entity != null )
		 {
	        	_cmd.setParameter("entity", _entity);
		 }
		 else if ( _workingEntity != null )
		 {
	        	_cmd.setParameter("entity", _workingEntity);
		 }
		 // The edited attribute is passed twice: as iAttrib here and as attribute near the end.
		 if ( _attribute != null )
	        	_cmd.setParameter("iAttrib", _attribute);
	     //Add name
		 if(_nameValue != null){
			 _cmd.setParameter("name", _nameValue.getText());
		 }
		//Add Alias
		 if(_aliasValue != null){
			 _cmd.setParameter("alias", _aliasValue.getText());
	     }	
		//Add Group
		 if(_groupValue != null){
			 _cmd.setParameter("group", _groupValue.getText());
	     }				
		//Add Default Value
		 if(_defaultValue != null){
			// The dropdown's items are added and removed together with _authValueList, so the
			// default is picked from the same values sent as authvals.
			_cmd.setParameter("default", _defaultValue.getSelection());
		 }
		//Add Order
		 if(_orderValue != null){
			 _cmd.setParameter("order", _orderValue.getText());
		 }
		//Add Authorized
		 if (_authrzdBox.getState() == true){
		        	_cmd.setParameter("authorized", "true");
		 }
		 else{
			 _cmd.setParameter("authorized", "false");
		 }
		//Add Mandatory
		 if (_mandBox.getState() == true){
		        	_cmd.setParameter("mandatory", "true");
		 }
		 else{
			 	_cmd.setParameter("mandatory", "false");
		 }
		//Add authorized Values
		 if(_authValueList != null){
			 String  authValueArray[] = new String[_authValueList.size()];
			 _authValueList.copyInto(authValueArray);
			 _cmd.setParameter("authvals", authValueArray);
		 }	
		 String selectStr;
		// Set the ACI flags based off of the checkboxes and radio button selections
		 if (_createBox.getState() == true){
			CATDialog selectedButton = (CATDialog) _createGroup.getSelection();
			selectStr = selectedButton.getName();
			if (selectStr.equals("createEditBtn") == true)
				sValue = "edit";
			else if(selectStr.equals("createReadBtn") == true)
				sValue = "read";
			else
				sValue = "hide";
			 _cmd.setParameter("create", "yes");
			 _cmd.setParameter("createVal", sValue);
		}
		 
		if (_writeBox.getState() == true){
			CATDialog selectedButton = (CATDialog) _writeGroup.getSelection();
			selectStr = selectedButton.getName();
			if (selectStr.equals("writeEditBtn") == true)
				sValue = "edit";
			else if(selectStr.equals("writeReadBtn") == true)
				sValue = "read";
			else
				sValue = "hide";
			 _cmd.setParameter("write", "yes");
			 _cmd.setParameter("writeVal", sValue);
		}
		if (_readBox.getState() == true){
			CATDialog selectedButton = (CATDialog) _readGroup.getSelection();
			selectStr = selectedButton.getName();
			if (selectStr.equals("readEditBtn") == true)
				sValue = "edit";
			else if(selectStr.equals("readReadBtn") == true)
				sValue = "read";
			else
				sValue = "hide";
			 _cmd.setParameter("read", "yes");
			 _cmd.setParameter("readVal", sValue);
		 }
		 if (_queryBox.getState() == true){
				CATDialog selectedButton = (CATDialog) _queryGroup.getSelection();
				selectStr = selectedButton.getName();
				if (selectStr.equals("queryEditBtn") == true)
					sValue = "edit";
				else if(selectStr.equals("queryReadBtn") == true)
					sValue = "read";
				else
					sValue = "hide";
			 _cmd.setParameter("query", "yes");
			 _cmd.setParameter("queryVal", sValue);
		 }
		 if (_ezQueryBox.getState() == true){
			 CATDialog selectedButton = (CATDialog) _ezQueryGroup.getSelection();
				selectStr = selectedButton.getName();
				if (selectStr.equals("ezQueryEditBtn") == true)
					sValue = "edit";
				else if(selectStr.equals("ezQueryReadBtn") == true)
					sValue = "read";
				else
					sValue = "hide";
			 _cmd.setParameter("ezquery", "yes");
			 _cmd.setParameter("ezqueryVal", sValue);
		 }
		 // The focal box is sent under the tree parameter names, matching the TREE operation that
		 // getACIsettings maps onto _focalGroup.
		 if (_focalBox.getState() == true){
			 CATDialog selectedButton = (CATDialog) _focalGroup.getSelection();
				selectStr = selectedButton.getName();
				if (selectStr.equals("focalEditBtn") == true)
					sValue = "edit";
				else if(selectStr.equals("focalReadBtn") == true)
					sValue = "read";
				else
					sValue = "hide";
			 _cmd.setParameter("tree", "yes");
			 _cmd.setParameter("treeVal", sValue);
		 }
		 if (_listBox.getState() == true){
			 CATDialog selectedButton = (CATDialog) _listGroup.getSelection();
				selectStr = selectedButton.getName();
				if (selectStr.equals("listEditBtn") == true)
					sValue = "edit";
				else if(selectStr.equals("listReadBtn") == true)
					sValue = "read";
				else
					sValue = "hide";
			 _cmd.setParameter("list", "yes");
			 _cmd.setParameter("listVal", sValue);
		 }
		 
		 if ( _attribute != null )
		 {
			 _cmd.setParameter("attribute", _attribute);
		 }

		// The execute result is returned unchanged. The command's messages are pushed onto the
		// session stack on success and failure alike.
		bRet = _cmd.execute();
	
		//
		// push messages onto error/status/warning stack
		//
		MessageStack.pushMessages( _cmd, _session );
		
	

	} finally {
	    trace.endMethod();
	}
	return(bRet);
    }
    
    protected void buildUI() {
	// Only opens a trace entry. The widgets used by this controller are held in the public fields.
	WSTraceMgr.startMethod(TRACE_NAME, "AttrCreateController::buildUI");
	
    }
    
    /*
	 * Find the selected value and remove it 
	*/
	public void onRemove(CATDialog dialog, CATNotification notif, Object param) {
		// Removes the selected table rows from _authValueList and from the default-value dropdown,
		// then rebuilds the table model from what remains. A null selection changes nothing.
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "AttrCreateController::onRemove");
		try {
			
			String [] sSelectedValues =  _authValue.getSelectedKeys();
			if (sSelectedValues != null){
					int length = sSelectedValues.length;
					// Walking from the last selected key down means that, when keys come in
					// ascending order, each removal leaves the positions still to be removed
					// unchanged. Example: list [A, B, C] with keys "0" and "2" removes C, then A,
					// leaving [B].
					for(int i = length-1; i >= 0; i--){
						int index = Integer.parseInt(sSelectedValues[i]);
						// Selected keys are parsed as row positions in _authValueList. The text at
						// that position is removed from the dropdown, and the position from the list.
						_defaultValue.removeItem(_authValueList.elementAt(index).toString());
						_authValueList.remove(index);
					}	//end for	
					// The new model is built from the remaining values in list order, so table
					// rows line up with list positions again.
					String  sValueArray[] = new String[_authValueList.size()];
					_authValueList.copyInto(sValueArray);
					
					SimpleDataObject authVal[] = new SimpleDataObject[_authValueList.size()];
					for(int j = 0; j < _authValueList.size(); j++){
						String	sText[] = new String[1];
						sText[0] = sValueArray[j];
						authVal[j] = new SimpleDataObject(sText);
					}
					//Reset the Table Model
					_simpleTableModel	= new SimpleKeyTableModel(_tableHeader, authVal, _authValue);
					_authValue.setKeyModel(_simpleTableModel);		
					}
			} finally {
			    trace.endMethod();
			}
	}// end onRemove


    public void onOK(CATDialog dialog, CATNotification notif, Object param) {
	// Saves the attribute. Only on success does it close this dialog and open an ID card for the
	// created object, found under the result key attrib. On failure the dialog stays open with the
	// status message shown.
	WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "AttrCreateController::onOK");
	try
	{
	    boolean bResult = createInstance();

	    // show status message

	    showStatusMessage(bResult);

	    if (bResult)
	    {
		unstack();
		ENOVIDataObject objCreated = _cmd.getObjectResult("attrib");
		if ((bResult == true) && (objCreated != null))
		{
		    stack("lcaIDCardOpen", objCreated.getObjectUUID());
		}
		else
		{
		    trace.printError("No results from create command");
		}
	    }
	}
	finally
	{
	    trace.endMethod();
	}
    }

    public void onApply(CATDialog dialog, CATNotification notif, Object param) {

	// Same save as onOK, but the dialog stays open and a success with no attrib result is only
	// logged. Each apply runs a new create command with the current form values.
	WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "AttrCreateController::onApply");

	try
	{

	    boolean bResult = createInstance();

	    // show status message

	    showStatusMessage(bResult);

	    if (bResult)
	    {

		ENOVIDataObject objCreated = _cmd.getObjectResult("attrib");

		if ((bResult == true) && (objCreated != null))
		{
		}
		else
		{
		    trace.printError("No results from create command");
		}
	    }
	}
	finally
	{
	    trace.endMethod();
	}
    }

    public void doEntitySearch(CATDialog dialog, CATNotification notif, Object param)
    {
	// Opens the entity search dialog without changing any field here.
	WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "AttrCreateController::doEntitySearch");

	try 
	{
		stack("EntitySearch");
	}
	finally
	{
	    trace.endMethod();
	}
    }// end doEntitySearch


    public void onEntitySelected(CATDialog dialog, CATNotification notif, Object param) {
		
	// Handles a hookup notification that carries a chosen entity and shows that entity's NAME in
	// the entity field.
	WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "AttrCreateController::onEntityFound");
	try
	{   
	    // The cast assumes the notification is an LCAHookupNotification. A null object clears
	    // _entity but leaves the text field as it was, so createInstance then falls back to
	    // _workingEntity.
	    LCAHookupNotification updateNotif = (LCAHookupNotification) notif;
	    
	    _entity = (ENOVIDataObject) updateNotif.getObject();
	   
	    if (_entity != null )
	    {
	    	_entityValue.setText(_entity.getAttrString("NAME"));    	
	    }
	   
	}
	finally
	{
	    trace.endMethod();
	}
    }

    /*
	 * The table's context menu removed a row: remove its value from the list and the dropdown.
	*/
	public void onAuthRemoved(CATDialog dialog, CATNotification notif, Object param) {
		// The notification's row is taken as a position in _authValueList. The value removed there
		// is also removed from the dropdown. The table model is not rebuilt here.
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "AttrCreateController::onAuthRemoved");
		_defaultValue.removeItem((String) _authValueList.remove(((LCASecAuthRemoveNotification) notif).getRow()));
		trace.endMethod();
	}

    /*
	 * Add the value the user entered in the text field to the table and the dropdown.  
	*/
	public void onAddAuthValue(CATDialog dialog, CATNotification notif, Object param) {
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "AttrCreateController::onAddAuthValue");
		try {
			// Empty input is ignored. No duplicate check is made, so the same text can be added to
			// the list and the dropdown more than once.
			if (_newAuthValue.getText().equals("") == false){
					//Get the text from the field
					_authAddValue = _newAuthValue.getText();
					this.addToTable();
					_defaultValue.addItem(_authAddValue);
					// The field is cleared only after the value has reached both the table and the
					// dropdown.
					_newAuthValue.setText("");
				}// end if
			} finally {
			    trace.endMethod();
			}
	}//end onAddAuthValue
	
	
	/*
	 * Update the table with values entered in the text field.  
	*/
	public void addToTable() {
		// Appends _authAddValue, which callers must set first, and rebuilds the whole model from
		// the list as one single-column row per value. Example: list [A] plus B gives a two-row
		// model A, B. Every add recreates all rows.
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "AttrCreateController::addToTable");
		try {
				//Add to the vector
				_authValueList.addElement(_authAddValue);
				
				int  intValues = _authValueList.size();
				
				SimpleDataObject authVal[] = new SimpleDataObject[intValues];
				
			
				String	sValueArray[] = new String[_authValueList.size()];
				_authValueList.copyInto(sValueArray);
				
				for(int i = 0, n = intValues; i < n; i++){
					String	sText[] = new String[1];
					sText[0] = sValueArray[i];
					authVal[i] = new SimpleDataObject(sText);
				}
				
				_simpleTableModel	= new SimpleKeyTableModel(_tableHeader, authVal, _authValue);
				_authValue.setKeyModel(_simpleTableModel);
				_authValue.setVisibility(true);
				_authValue.setSelectionMode( 1 );
				_authValue.setMultipleSelection(true);
				_authValue.setVisibility(true);
				
			} finally {
					trace.endMethod();
			}
	}//end addToTable
	
	/**
	 * Loads saved values. Each one goes to the dropdown, then through _authAddValue into
	 * addToTable, so the table is rebuilt once per value. A null array throws
	 * NullPointerException, and an empty one does nothing.
	 */
	public  void  buildAuthTable(String [] sAuthValues){
		int length = sAuthValues.length;
		for(int i =0; i < length; i++){
			_authAddValue = sAuthValues[i];
			_defaultValue.addItem(_authAddValue);
			this.addToTable();
		}
	}

	/*
	 * After an item is removed from the table, rebuild the dropdown
	*/
	public void rebuildDropDown(){
		// Performs the same removal as onRemove but expects a non-null selection, because it reads
		// the array length directly. It also marks the dropdown as asynchronously refreshable
		// before removing items.
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "AttrCreateController::onRemove");
		try
		{
			String [] sSelectedValues =  _authValue.getSelectedKeys();
			int length = sSelectedValues.length;
			_defaultValue.setAsyncRefreshable(true);
			// Walks backward as onRemove does, so the positions still to be removed stay valid
			// while later ones are removed.
			for(int i = length-1; i >= 0; i--){
				int index = Integer.parseInt(sSelectedValues[i]);
				String value = (String)_authValueList.elementAt(index);
				_defaultValue.removeItem(value);
				_authValueList.remove(index);
				
			}	//end for
			
			String  sValueArray[] = new String[_authValueList.size()];
			_authValueList.copyInto(sValueArray);
			
			SimpleDataObject authVal[] = new SimpleDataObject[_authValueList.size()];
			for(int j = 0; j < _authValueList.size(); j++){
				String	sText[] = new String[1];
				sText[0] = sValueArray[j];
				authVal[j] = new SimpleDataObject(sText);
			}
			//Reset the Table Model
			_simpleTableModel	= new SimpleKeyTableModel(_tableHeader, authVal, _authValue);
			_authValue.setKeyModel(_simpleTableModel);
		}//end try
		finally
		{
		    trace.endMethod();
		}
	}//end rebuildDropDown
	
	/*
	 * Associate the button into corresponding groups.  
	*/
	public void setupRadioButtons(){
		//Associate the buttons with the button groups
		_createReadBtn.setGroup(_createGroup);
		// Each group gets its visible choices plus one hidden none button. The create, write and
		// ezQuery groups have three choices; the other four groups have two.
		_createEditBtn.setGroup(_createGroup);
		_createHideBtn.setGroup(_createGroup);
		_none1.setGroup(_createGroup);
		
		_writeEditBtn.setGroup(_writeGroup);
		_writeReadBtn.setGroup(_writeGroup);
		_writeHideBtn.setGroup(_writeGroup);
		_none2.setGroup(_writeGroup);
		
		_readReadBtn.setGroup(_readGroup);
		_readHideBtn.setGroup(_readGroup);
		_none3.setGroup(_readGroup);
		
		_listReadBtn.setGroup(_listGroup);
		_listHideBtn.setGroup(_listGroup);
		_none4.setGroup(_listGroup);
		
		_focalReadBtn.setGroup(_focalGroup);
		_focalHideBtn.setGroup(_focalGroup);
		_none5.setGroup(_focalGroup);
		
		_queryEditBtn.setGroup(_queryGroup);
		_queryHideBtn.setGroup(_queryGroup);
		_none6.setGroup(_queryGroup);
		
		_ezQueryEditBtn.setGroup(_ezQueryGroup);
		_ezQueryReadBtn.setGroup(_ezQueryGroup);
		_ezQueryHideBtn.setGroup(_ezQueryGroup);
		_none7.setGroup(_ezQueryGroup);
		
		//Default selection is the hidden 'None' button of each group
		_createGroup.setSelection(_none1);
		_writeGroup.setSelection(_none2);
		_readGroup.setSelection(_none3);
		_listGroup.setSelection(_none4);
		_focalGroup.setSelection(_none5);
		_queryGroup.setSelection(_none6);
		_ezQueryGroup.setSelection(_none7);
		
		
		//Hide the 'None' element
		_none1.setVisibility(false);
		_none2.setVisibility(false);
		_none3.setVisibility(false);
		_none4.setVisibility(false);
		_none5.setVisibility(false);
		_none6.setVisibility(false);
		_none7.setVisibility(false);
		
	}//end setupRadioButtons
	
	/**
	 * An unknown operation name changes nothing.
	 */
	public void showACI(String sACI )
	{
		// Makes one operation's choice buttons visible, selected by operation name; TREE shows the
		// focal buttons. getACIsettings calls it for each operation it loads, after hideACIflags
		// has hidden them all.
		if (sACI.equals("CREATE"))
		{
			_createReadBtn.setVisibility(true);
			_createEditBtn.setVisibility(true);
			_createHideBtn.setVisibility(true);		
		}
		else if (sACI.equals("WRITE"))
		{
			_writeEditBtn.setVisibility(true);
			_writeReadBtn.setVisibility(true);
			_writeHideBtn.setVisibility(true);
		}
		else if (sACI.equals("READ"))
		{
			_readReadBtn.setVisibility(true);
			_readHideBtn.setVisibility(true);	
		}
		else if (sACI.equals("QUERY"))
		{
			_queryEditBtn.setVisibility(true);
			_queryHideBtn.setVisibility(true);
		}
		else if (sACI.equals("EZQUERY"))
		{
			_ezQueryEditBtn.setVisibility(true);
			_ezQueryReadBtn.setVisibility(true);
			_ezQueryHideBtn.setVisibility(true);
		}
		else if (sACI.equals("TREE"))
		{
			_focalReadBtn.setVisibility(true);
			_focalHideBtn.setVisibility(true);	
		}
		else if (sACI.equals("LIST"))
		{
			_listReadBtn.setVisibility(true);
			_listHideBtn.setVisibility(true);
		}
	}
	/**
	 * Ticking shows the choices and unticking hides them. Both paths reset the group to the hidden
	 * none button, so re-ticking discards any earlier choice until the user picks again.
	 */
	public void createChecked(CATDialog dialog, CATNotification notif, Object param) {
		if (_createBox.getState() == true){
			_createReadBtn.setVisibility(true);
			_createEditBtn.setVisibility(true);
			_createHideBtn.setVisibility(true);
			_createGroup.setSelection(_none1);
		}
		else{
			_createReadBtn.setVisibility(false);
			_createEditBtn.setVisibility(false);
			_createHideBtn.setVisibility(false);
			_createGroup.setSelection(_none1);
		}
	}//end createChecked
	
	/**
	 * Same show-or-hide and reset as createChecked, for the write group and _none2.
	 */
	public void writeChecked(CATDialog dialog, CATNotification notif, Object param) {
		if (_writeBox.getState() == true){
			_writeEditBtn.setVisibility(true);
			_writeReadBtn.setVisibility(true);
			_writeHideBtn.setVisibility(true);
			_writeGroup.setSelection(_none2);
		}
		else{
			_writeEditBtn.setVisibility(false);
			_writeReadBtn.setVisibility(false);
			_writeHideBtn.setVisibility(false);
			_writeGroup.setSelection(_none2);
		}
	}//end writeChecked
	
	/**
	 * Same show-or-hide and reset as createChecked, for the read group and _none3.
	 */
	public void readChecked(CATDialog dialog, CATNotification notif, Object param) {
		if (_readBox.getState() == true){
			_readReadBtn.setVisibility(true);
			_readHideBtn.setVisibility(true);
			_readGroup.setSelection(_none3);
		}
		else{
			_readReadBtn.setVisibility(false);
			_readHideBtn.setVisibility(false);
			_readGroup.setSelection(_none3);
		}
	}//end readChecked
	 
	/**
	 * Same show-or-hide and reset as createChecked, for the query group and _none6.
	 */
	public void queryChecked(CATDialog dialog, CATNotification notif, Object param) {
		if (_queryBox.getState() == true){
			_queryEditBtn.setVisibility(true);
			_queryHideBtn.setVisibility(true);
			_queryGroup.setSelection(_none6);
		}
		else{
			_queryEditBtn.setVisibility(false);
			_queryHideBtn.setVisibility(false);
			_queryGroup.setSelection(_none6);
		}
	}//end queryChecked
	
	/**
	 * Same show-or-hide and reset as createChecked, for the ezQuery group and _none7.
	 */
	public void ezQueryChecked(CATDialog dialog, CATNotification notif, Object param) {
		if (_ezQueryBox.getState() == true){
			_ezQueryEditBtn.setVisibility(true);
			_ezQueryReadBtn.setVisibility(true);
			_ezQueryHideBtn.setVisibility(true);
			_ezQueryGroup.setSelection(_none7);
		}
		else{
			_ezQueryEditBtn.setVisibility(false);
			_ezQueryReadBtn.setVisibility(false);
			_ezQueryHideBtn.setVisibility(false);
			_ezQueryGroup.setSelection(_none7);
		}
	}//end ezQueryChecked
    
	/**
	 * Same show-or-hide and reset as createChecked, for the focal group and _none5.
	 */
	public void focalChecked(CATDialog dialog, CATNotification notif, Object param) {
		if (_focalBox.getState() == true){
			_focalReadBtn.setVisibility(true);
			_focalHideBtn.setVisibility(true);
			_focalGroup.setSelection(_none5);
		}
		else{
			_focalReadBtn.setVisibility(false);
			_focalHideBtn.setVisibility(false);
			_focalGroup.setSelection(_none5);
		}
	}//end focalChecked
	
	/**
	 * Same show-or-hide and reset as createChecked, for the list group and _none4.
	 */
	public void listChecked(CATDialog dialog, CATNotification notif, Object param) {
		if (_listBox.getState() == true){
			_listReadBtn.setVisibility(true);
			_listHideBtn.setVisibility(true);
			_listGroup.setSelection(_none4);
		}
		else{
			_listReadBtn.setVisibility(false);
			_listHideBtn.setVisibility(false);
			_listGroup.setSelection(_none4);
		}
	}//end listChecked
	
	/**
	 * Hides every visible choice button and leaves check boxes and selections untouched.
	 * setupEditing calls it before loading ACIs, so that only the loaded operations show.
	 */
	public void hideACIflags()
	{
		_createReadBtn.setVisibility(false);
		_createEditBtn.setVisibility(false);
		_createHideBtn.setVisibility(false);		
		
		_writeEditBtn.setVisibility(false);
		_writeReadBtn.setVisibility(false);
		_writeHideBtn.setVisibility(false);
		
		_readReadBtn.setVisibility(false);
		_readHideBtn.setVisibility(false);	
	
		_listReadBtn.setVisibility(false);
		_listHideBtn.setVisibility(false);
		
		_focalReadBtn.setVisibility(false);
		_focalHideBtn.setVisibility(false);	
	
		_queryEditBtn.setVisibility(false);
		_queryHideBtn.setVisibility(false);
		
		_ezQueryEditBtn.setVisibility(false);
		_ezQueryReadBtn.setVisibility(false);
		_ezQueryHideBtn.setVisibility(false);
	}
	
	public void getACIsettings()
	{
		//Get the attribute ACI settings
		_cmd = ENOVCommandFactory.createClientCommand("SEC_GetAttributeACIsCmd", getLogonToken());
		_cmd.setParameter("iAttrib", _attribute);
		
		boolean bRet = _cmd.execute();
		String[] operations = null;
		String[] values = null;
		CATRadioButtonGroup _group = null;
		
		if(bRet)
		{
			operations= _cmd.getStringResults("operations");
			values = _cmd.getStringResults("values");
		}
		
		// operations and values are read as parallel arrays. Each value must have at least one
		// character, since only its first is used. A failed query gives no operations.
		int length = operations == null ? 0 : operations.length;
		for (int i = 0; i < length; i++)
		{
			// Only the first character is mapped: N selects the read button, Y the edit button, H
			// the hide button, and anything else the group's none button. A group with no button
			// for a letter falls back to none: READ, TREE and LIST have no Y case, and QUERY has
			// no N case.
			char aci = values[i].charAt(0);
			showACI(operations[i]);
			
			// Operation names are matched exactly. The first unknown name stops the loop, so for
			// operations [WRITE, X, READ] the READ entry is never loaded.
			if (operations[i].equals("CREATE"))
			{
				_group = _createGroup;
				// The box is ticked so that createInstance sends this flag back on save.
				_createBox.setState(true);
				switch(aci)
				{
					case 'N':
						_group.setSelection(_createReadBtn);
						break;
					case 'Y':
						_group.setSelection(_createEditBtn);
						break;
					case 'H':
						_group.setSelection(_createHideBtn);
						break;
					default:
						_group.setSelection(_none1);
						break;
				}
			}
			else if(operations[i].equals("WRITE"))
			{
				_group = _writeGroup;
				_writeBox.setState(true);
				switch(aci)
				{
					case 'N':
						_group.setSelection(_writeReadBtn);
						break;
					case 'Y':
						_group.setSelection(_writeEditBtn);
						break;
					case 'H':
						_group.setSelection(_writeHideBtn);
						break;
					default:
						_group.setSelection(_none2);
						break;
				}
			}
			else if(operations[i].equals("READ"))
			{
				_group = _readGroup;	
				_readBox.setState(true);
				switch (aci)
				{
					case 'N':
						_group.setSelection(_readReadBtn);
						break;
					case 'H':
						_group.setSelection(_readHideBtn);
						break;
					default:
						_group.setSelection(_none3);
				}
			}
			else if (operations[i].equals("QUERY"))
			{
				_group = _queryGroup;
				_queryBox.setState(true);
				switch (aci)
				{
			
					case 'H':
						_group.setSelection(_queryHideBtn);
						break;
					case 'Y':
						_group.setSelection(_queryEditBtn);
						break;
					default:
						_group.setSelection(_none6);
						break;
				}
			}
			else if (operations[i].equals("EZQUERY"))
			{
				_group = _ezQueryGroup;
				_ezQueryBox.setState(true);
				switch (aci)
				{

					case 'N':
						_group.setSelection(_ezQueryReadBtn);
				      	break;
					case 'Y':
						_group.setSelection(_ezQueryEditBtn);
   						break;
					case 'H':
						_group.setSelection(_ezQueryHideBtn);
						break;
					default:
						_group.setSelection(_none7);
						break;
				}
			}
			else if (operations[i].equals("TREE"))
			{
				_group = _focalGroup;
				_focalBox.setState(true);
				switch (aci)
				{
					case 'N':
						_group.setSelection(_focalReadBtn);
						break;
					case 'H':
						_group.setSelection(_focalHideBtn);
						break;
					default:
						_group.setSelection(_none5);
						break;
				}
			}
			else if (operations[i].equals("LIST"))
			{
				_group = _listGroup;
				_listBox.setState(true);
				switch (aci)
				{
					case 'N':
						_group.setSelection(_listReadBtn);
						break;
					case 'H':
						_group.setSelection(_listHideBtn);
						break;
					default:
						_group.setSelection(_none4);
						break;
			    }
			}
			
			else
				break;
		}
	}
	
	public void setupEditing(CATDialog dialog, CATNotification notif, Object param)
	{
		// Chooses between create and edit. The attribute is looked up by the dialog's object UUID,
		// replacing the workingMask parameter read just before. When no attribute is found, the
		// form stays as onCreate set it up.
		_attribute = (ENOVIDataObject)getParameter("workingMask");
		
		String sUUID = getObjectUUID();
		_attribute = LCAJDialogUtils.getDataObject( _session, sUUID );
		if ( _attribute != null )
		{
			//get the Name
			String sName = _attribute.getAttrString( "NAME" );
			_nameValue.setText(sName);
			// Name and entity are locked in edit mode; the other fields stay editable.
			_nameValue.setEnable(false);

			//The entity UUID is stored as an array of bytes
			String sConvertedUUID = LCAJDialogUtils.bytesToHexString((byte[])_attribute.getAttrValue("VENTITY"));
			
			// The hex string is used as a UUID to load the entity. If no entity is found, alias,
			// order, group, flags and ACIs are not loaded.
			_workingEntity = LCAJDialogUtils.getDataObject(_session, sConvertedUUID);
			
			String sEntName = "";
			
			hideACIflags();
			if(_workingEntity != null)
			{
				sEntName = _workingEntity.getAttrString( "NAME" );
				_entityValue.setText(sEntName);
				_entityValue.setEnable(false);
				
				//Alias name
				String sAlias = _attribute.getAttrString("ALIAS_NAME");
				_aliasValue.setText(sAlias);
				
				//Order Number
				String sOrderNo = _attribute.getAttrString("ATTR_ORDER");
				_orderValue.setText(sOrderNo);
				
				//Group Number
				String sGroup = _attribute.getAttrString("ATTR_GROUP");
				_groupValue.setText(sGroup);
				
				//Mandatory
				String sMand = _attribute.getAttrString("ATTR_REQUIRED");
				// Only an exact Y ticks the box. Anything else, including null, leaves the box as
				// it was.
				if(sMand != null && sMand.equals("Y") == true)
					_mandBox.setState(true);
				
				//Authorized
				String sAuth = _attribute.getAttrString("ATTR_AUTH");
				if( sAuth != null && sAuth.equals("Y"))
					_authrzdBox.setState(true);
				
				getACIsettings();
				
			}
			// Hidden whenever an attribute was found, whether or not its entity loaded.
			_entitySearchBtn.setVisibility(false);
			
			// Authorized values are read from whatever command last ran in _cmd. When a working
			// entity was found, that is the ACI query run by getACIsettings, so this line has to
			// stay after that call; otherwise no command ran and there are no values to show.
			String[] authValues = _cmd == null ? null : _cmd.getStringResults("authValues");
			String sDefault;
			
			// The default is selected only when authorized values were loaded, and only after
			// buildAuthTable has added them to the dropdown.
			sDefault = _attribute.getAttrString("DEFAULT_VALUE");
			
			if (authValues != null)
			{
				this.buildAuthTable(authValues);
			
				//set the default entry
				if(sDefault != null)
					_defaultValue.setSelection(sDefault);
			}
		}
	}
    
    public void onCreate(CATDialog dialog, CATNotification notif, Object param) {
    // Initialises the dialog in this order: base setup, the empty authorized-values table and its
    // removal callback, the radio groups, then the editing data. setupRadioButtons must run before
    // setupEditing, because it selects the none buttons and would overwrite ACI choices loaded
    // earlier. _authValueList must also exist before buildAuthTable runs.
    WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "AttrCreateController::onCancel");
	try {
		super.onCreate(dialog, notif, param);
	   
		_defaultValue.setEditable(true);
		
		//Create Table
		_authValueList = new Vector();
		SimpleDataObject dataArray[] = new SimpleDataObject[1];
		String	sText[] = new String[1];
		sText[0] = _authAddValue;
		dataArray[0] = new SimpleDataObject(sText);
		_tableHeader = "Authorized Values";
		// The table starts empty with only its header. Later models are built from _authValueList.
		_simpleTableModel	= new SimpleKeyTableModel(_tableHeader, _authValue);
		_authValue.setKeyModel(_simpleTableModel);
		_authValue.setVisibility(true);
		_authValue.setMultipleSelection(true);
		_authValue.setHeight(4);
		// The table's context menu tells which authorized value it removed.
		_authValue.addCallback(new LCASecAuthRemoveNotification(-1), this, "onAuthRemoved", null);
		
		//Be careful not delete the "."
		_entityValue.setExpectedFormat(".");
		this.setupRadioButtons();
		this.setupEditing(dialog, notif, param);
    
	   
	} finally {
	    trace.endMethod();
	}
    }//end onCreate
    
    public void onCancel(CATDialog dialog, CATNotification notif, Object param) {
    // Closes the dialog without running any command, so nothing entered is saved.
    WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "AttrCreateController::onCancel");
	try {
	    unstack();
	} finally {
	    trace.endMethod();
	}
    }
}
