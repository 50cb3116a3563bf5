/*
 * Creates a security mask, or edits or copies an existing one, through a dialog that gathers
 * contexts and entities locally until the user commits. onCreate sets up empty context and entity
 * tables and registers hookup callbacks. It then loads the mask matching the controller's object
 * UUID into _workingMask and fills the tables from it. Search and create buttons push other
 * dialogs with stack, and buildUI re-registers callbacks so chosen objects come back through
 * onContextSelected, onEntitySelected or onMaskSelected. Those handlers append to contextV or
 * entityV and rebuild the table model. onOK and onApply both go through createInstance, which runs
 * a create command only for a brand new mask and then an update command carrying the description,
 * contexts, old contexts and entities.
 */
package com.ds.lcajsecadmin.lcajseccmds.controller;

import com.dassault_systemes.catjdialog.CATButton;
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
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVITypeModel;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.dassault_systemes.pprnblcabase.model.ENOVDataPPRTableModel;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

import java.util.Vector;

public class MaskCreate extends LCABaseDialogController {
  
  //--STRs/OBJs
  public CATDialogBox         _dialogbox;
  public CATFrame             _mainFrame;
  public CATWebPartFrame      _entityBorder;
  public CATWebPartFrame      _existingBorder;
  public CATFrame             _tableFrame;

  public CATFrame     _existingFrame;

    //Fields Tab
  public CATLabel             _nameLabel;
  public CATTextField         _nameValue;
  public CATLabel             _descLabel;
  public CATTextField         _descValue;
  public CATLabel             _cntxsLabel;
  public CATTable             _cntxsValue;           // table

  public CATButton            _cntxQueryBtn;
  public CATButton            _getExisting;
  
  // Entities Tab
  public CATLabel             _entityLabel;
  public CATTable              _entityValue;
  public CATButton            _entityCreateBtn;
  public CATButton            _entityCreateFromBtn;
  
  /**
   * Replaced by a new model each time its list changes, and installed as the table's key model, so
   * selected keys resolve against the current list.
   */
  public  ENOVDataPPRTableModel         _contextTableModel  =null;
  public  ENOVDataPPRTableModel         _entityTableModel  =null;
  
  /**
   * contextV is sent as "ctxs", ocontextV as "oldctxs" and entityV as "entities". A null vector
   * means nothing was gathered yet, and createInstance sends an empty array for it.
   */
  public Vector                         contextV = null;
  public Vector                         ocontextV = null;
  public Vector                         entityV = null;

  private static final String TRACE_NAME= "SecCreateController::MaskCreate";
  /**
   * Each notification names the callback it triggers on this controller; buildUI removes the
   * previous one from the session hookup before adding a replacement.
   */
  protected LCAHookupNotification _updateNotif;
  protected LCAHookupNotification _entUpdateNotif;
  protected LCAHookupNotification _maskUpdateNotif;
  
  public String               _noun;
  protected ENOVIClientCommand          _cmd;                  // ENOVIClientCommand

  /**
   * Null means createInstance must first create a mask; otherwise it is the mask passed as
   * "origMask" to the update command.
   */
  ENOVIDataObject _workingMask = null;
  protected boolean                     _copied = false;           // set when an existing mask has been selected
  
  
  
  /**
   * Returns false when the create command fails, otherwise the update command's result. Leaves
   * _cmd pointing at the update command, so onOK and onApply read "oMask" from that command's
   * results.
   */
  public boolean createInstance ()
  {
    //--Var
    boolean success= false;
    
    //--Trace
    final WSTrace _trace = WSTraceMgr.startMethod(TRACE_NAME, "MaskCreateController::createInstance");
    
    try
    {
      //--Cmd
      if (_workingMask == null && (_nameValue.getEnable()) && _copied == false ){
        _cmd = ENOVCommandFactory.createClientCommand("SEC_CreateMaskCmd", getLogonToken());
        if(_nameValue == null) 
        	return false;      
        _cmd.setParameter("name" , _nameValue.getText());
	success = _cmd.execute();
	// Command messages go to the session stack whether it succeeded or not.
	MessageStack.pushMessages(_cmd, _session);
      }
      else {
	// A loaded or copied mask needs no create step.
	success = true;
      }
      if(!success)
        return false;
      
      ENOVIDataObject oMask;
      if (_workingMask != null){
        oMask = _workingMask;
      }
      else {
	// The new mask comes back from the create command under the result key "oMask".
	oMask = _cmd.getObjectResult("oMask");
      }
      
      
      //update with the entity list and context lists stored locally in this object
      //go through the contexts
      ENOVIDataObject[] tmpc = null;
      if (contextV != null){
        int cc = contextV.size();
        tmpc = new ENOVIDataObject[cc];
	// The array is sized from the vector just above, so copyInto has room for every element.
	contextV.copyInto(tmpc);
      }
      else {
        tmpc = new ENOVIDataObject[0];
      }
      ENOVIDataObject[] otmpc = null;
      if (ocontextV != null){
        int cc = ocontextV.size();
        otmpc = new ENOVIDataObject[cc];
	ocontextV.copyInto(otmpc);
      }
      else {
        otmpc = new ENOVIDataObject[0];
      }
      int ctxs_sz = tmpc.length;
      System.err.println("We have "+ctxs_sz+" to pass to the server");
      ctxs_sz = otmpc.length;
      System.err.println("We have "+ctxs_sz+" old contexts to pass to the server");
      
      //go through the entities
      ENOVIDataObject[] tmp2 = null;
      if (entityV != null){
        int cc = entityV.size();
        tmp2 = new ENOVIDataObject[cc];
	entityV.copyInto(tmp2);
      }
      else {
        tmp2 = new ENOVIDataObject[0];
      }
              
      // A new command object replaces _cmd, so the create command's results are no longer
      // reachable after this line.
      _cmd = ENOVCommandFactory.createClientCommand("SEC_UpdateMaskCmd", getLogonToken());
      // Description is sent only when the field exists; the name is added further down only for a
      // copy.
      if(_descValue != null) {
          String description = _descValue.getText();
          _cmd.setParameter("desc" , description);
      }

      _cmd.setParameter("ctxs", tmpc);
      _cmd.setParameter("oldctxs" , otmpc);
      _cmd.setParameter("entities" , tmp2);
      _cmd.setParameter("origMask",oMask);
      // For a copy, the name typed into the re-enabled name field travels with the source mask
      // given as origMask.
      if ((_copied) && (_nameValue != null )){
	_cmd.setParameter("name" ,_nameValue.getText());
      }
      
      //Execute
      success = _cmd.execute();
      
     MessageStack.pushMessages(_cmd, _session);

     // Reports success or failure on the dialog's status line after the command messages were
     // pushed.
     showStatusMessage(success);
    
    }
    finally
    {
      //--Trace
      _trace.endMethod();
    }
    
    return success;
  }

  /**
   * Uses one fresh RscContext instance as the source object of all three notifications. For each
   * notification it drops the old callback before adding the new one, so repeated calls after
   * every stack or list change keep one registration per callback. It also replaces the
   * null-object notifications that onCreate registered.
   */
  protected void buildUI()
  {
	//--trace
        final WSTrace _trace = WSTraceMgr.startMethod(TRACE_NAME, "ProcessGroupCreateController::buildUI");
        try{
	
           // Context Update event source
	  ENOVIDataObject tmpinst = ENOVTypeFactory.getTypeEngine(getLogonToken()).createInstance("RscContext");
          
	  
	  // Context Updates
          if (_updateNotif != null){
	         CATHookup.getHookup(_session).removeCallback(_updateNotif,this, "onContextSelected",null);
	  }
          
          _updateNotif = new LCAHookupNotification(tmpinst,"onContextSelected");
          CATHookup.getHookup(_session).addCallback(_updateNotif,this, "onContextSelected",null);
          
	  
	  //ContextsTable
	         _cntxsValue.setMultipleSelection(false);
                _cntxsValue.setSelectionMode(1);

          // Entity Update event source
          // tmpinst holds so no need to keep overwriting
          if (_entUpdateNotif != null){
	         CATHookup.getHookup(_session).removeCallback(_entUpdateNotif,this, "onEntitySelected",null);
	  }
          _entUpdateNotif = new LCAHookupNotification(tmpinst,"onEntitySelected");
          CATHookup.getHookup(_session).addCallback(_entUpdateNotif,this, "onEntitySelected",null);

          // this is for selection of existing mask
          if (_maskUpdateNotif != null){
	         CATHookup.getHookup(_session).removeCallback(_maskUpdateNotif,this, "onMaskSelected",null);
	  }
          _maskUpdateNotif = new LCAHookupNotification(tmpinst,"onMaskSelected");
          CATHookup.getHookup(_session).addCallback(_maskUpdateNotif,this, "onMaskSelected",null);
                  }
        
        finally
        {
            _trace.endMethod();
        }
}

    // context search
    public void doContextSrch(CATDialog dialog, CATNotification notification, Object data)
    {
        // Pushes the context search dialog; buildUI then rebinds the callbacks so the chosen
        // context arrives in onContextSelected.
        final WSTrace _trace = WSTraceMgr.startMethod(TRACE_NAME, "MaskCreateController::contextSearch");
        try
        {
            stack("rscContextSearch");
	  buildUI();
         
        }
        finally
        {
            _trace.endMethod();
        }
    }
    
    // RemoveCntxBtn
    public void doContextRemove(CATDialog dialog, CATNotification notification, Object data)
    {
        String[] _usel;
        final WSTrace _trace = WSTraceMgr.startMethod(TRACE_NAME, "MaskCreateController::contextSearch");
        try
        {
		_usel = _cntxsValue.getSelectedKeys();
		
		// With nothing selected, the error goes both to the session message stack and to this
		// dialog's status line.
		if(_usel == null)
		{
                    MessageStack.pushErrorMessage("LCAJSecAdmin", "Msg.noSelection", _session);   
                    LCAJDialogUtils.showStatusMessage(_dialog, "LCAJSecAdmin", "Msg.noSelection", false);            
		    return;
		}
		
		
		if (_contextTableModel == null) {
		  return;
		}
		       
		        
		// Only the first key is used, matching the single-selection mode set on this table.
		ENOVIDataObject edo = _contextTableModel.getDataObject(_usel[0]);

		String myUUID = edo.getObjectUUID();

		contextV.remove(edo);
		
	        if (contextV != null) {
		
		  int csize = contextV.size();
		  
                  // Removes the first element whose UUID matches the selection; setting csize to 0
                  // ends the loop at once, so indices are not read past the shrunken vector.
                  // Example: for [A, B] with A selected, A is removed at m = 0 and the loop stops.
                  for (int m = 0; m < csize; m++){
		  
                    if (myUUID.equals(((ENOVIDataObject)contextV.elementAt(m)).getObjectUUID())){
		      contextV.removeElementAt(m);
		      csize =0;
		    }
		    
                  }  
		  
		}

		String myType = "RscContext";
		// Rebuilds the table from what remains so the removed row disappears.
		ENOVIDataObject[] _tmpList = new ENOVIDataObject[contextV.size()];
		contextV.copyInto(_tmpList);
		_contextTableModel = new ENOVDataPPRTableModel(_cntxsValue, myType, _tmpList,getLogonToken());
		_cntxsValue.setKeyModel(_contextTableModel);
		
		buildUI();
        }
        finally
        {
            _trace.endMethod();
        }
    }
    
     // entity search
    public void doEntitySrch(CATDialog dialog, CATNotification notification, Object data)
    {
      final WSTrace _trace = WSTraceMgr.startMethod(TRACE_NAME, "MaskCreateController::entitySearch");
      try
      {
	  // The chosen entity comes back through onEntitySelected once buildUI has rebound the
	  // callbacks.
	  stack("POCEntitySearch");
	  buildUI();
      }
      finally
      {
	_trace.endMethod();
      }
    }
    
    // RemoveEntityBtn
    public void doEntityRemove(CATDialog dialog, CATNotification notification, Object data)
    {
        String[] _usel;
        final WSTrace _trace = WSTraceMgr.startMethod(TRACE_NAME, "MaskCreateController::entitySearch");
        try
        {
		_usel = _entityValue.getSelectedKeys();
		
		if(_usel == null)
		{
                    MessageStack.pushErrorMessage("LCAJSecAdmin", "Msg.noSelection", _session);   
                    LCAJDialogUtils.showStatusMessage(_dialog, "LCAJSecAdmin", "Msg.noSelection", false);            
		    return;
		}
		
		
		        
     // The row to drop is identified by the UUID of the model's first selected object rather than
     // by the selected key.
     ENOVIDataObject ee = _entityTableModel.getSelectedObjects()[0];
                ENOVIDataObject edo = LCAJDialogUtils.getDataObject(_session,ee.getObjectUUID());
                String myUUID = ee.getObjectUUID();
                byte[] vmask = (byte[])ee.getAttrValue("VMASK");
                ENOVIDataObject masker = LCAJDialogUtils.getDataObject(_session, vmask);
		
	        if (entityV != null) {
		
		  int csize = entityV.size();
		  
                  // Same first-match removal by UUID as for contexts; zeroing csize stops the loop
                  // after one removal.
                  for (int m = 0; m < csize; m++){
		  
                    if (myUUID.equals(((ENOVIDataObject)entityV.elementAt(m)).getObjectUUID())){
		      entityV.removeElementAt(m);
		      csize =0;
		    }
		    
                  }  
		  
		}

		String myType = "SecEntity";
		ENOVIDataObject[] _tmpList = new ENOVIDataObject[entityV.size()];
		entityV.copyInto(_tmpList);
		// A fresh model over the remaining entities replaces the table's key model.
		_entityTableModel = new ENOVDataPPRTableModel(_entityValue, myType, _tmpList, getLogonToken());
		_entityValue.setKeyModel(_entityTableModel);
		
		buildUI();
        }
        finally
        {
            _trace.endMethod();
        }
    
    }
    
    // Get Existing Mask
    public void getExistingMask(CATDialog dialog, CATNotification notification, Object data)
    {
      final WSTrace _trace = WSTraceMgr.startMethod(TRACE_NAME, "MaskCreateController::entitySearch");
      try
      {
	  // Pushes the mask search; the selected mask returns through onMaskSelected.
	  stack("POCMaskSearch");
	  buildUI();
      }
      finally
      {
	_trace.endMethod();
      }
    }
    
    // Entity Create
    public void doEntityCreate(CATDialog dialog, CATNotification notification, Object data)
    {
      final WSTrace _trace = WSTraceMgr.startMethod(TRACE_NAME, "MaskCreateController::entitySearch");
      try {
            // The mask is stored as a volatile session property and its property name is passed to
            // stack, so the create dialog can read the mask. onCreate hides this button when no
            // mask was loaded.
            dialog.getSession().setVolatileProperty("workingMask",_workingMask);
      	    stack("POCEntityCreate","workingMask");
    	    // Rebuilds the entity list from the server-side mask as the create dialog opens,
    	    // replacing any local additions. The entity created there comes back through
    	    // onEntitySelected.
    	    buildEntityTable();
      }
      finally
      {
	_trace.endMethod();
      }
    }

    // OK
    public void onOK(CATDialog dialog, CATNotification notification, Object data)
    {
        //--Var
        boolean success= false;
  
        //--Trace
        final WSTrace _trace = WSTraceMgr.startMethod(TRACE_NAME, "MaskCreateController::onOK");
        
        try
        {
            // After success this dialog is unstacked first, then the ID card is opened for the
            // "oMask" result of the update command that createInstance left in _cmd.
            success = createInstance();
  
            if(success)
            {
              unstack();
  
              //search result if there is
              ENOVIDataObject oRes = _cmd.getObjectResult("oMask");
  
              // success is already true here; only the result object decides between opening the
              // card and logging an error.
              if((success) && (oRes != null))
              {
                  String uuid =oRes.getObjectUUID();
                  
                  stack("lcaIDCardOpen",uuid);
              }
              else
              {
                  _trace.printError("No results from create command");
              }
  
            }
        }
        finally
        {
            //--Trace
            _trace.endMethod();
        }
    }

    // Apply
    public void onApply(CATDialog dialog, CATNotification notification, Object data)
    {
        //--Var
        boolean success= false;
  
        //--Trace
        final WSTrace _trace = WSTraceMgr.startMethod(TRACE_NAME, "MaskCreateController::onCancel");
        
        try
        {
            // Like OK, but the dialog stays open and keeps editing the returned mask.
            success = createInstance();
  
            if(success)
            {
              ENOVIDataObject oRes = _cmd.getObjectResult("oMask");
  
              if(oRes == null)
              {
                  _trace.printError("No results from create command");
              }
              else
              {
                  // The written mask is edited from now on, so a later Apply or OK updates it
                  // instead of creating or copying it again.
                  _workingMask = oRes;
                  _copied = false;
                  _nameValue.setEnable(false);
              }
            }
        }
        finally
        {
            //--Trace
            _trace.endMethod();
        }
    }

    // Cancel
    public void onCancel(CATDialog dialog, CATNotification notification, Object data)
    {
	final WSTrace _trace = WSTraceMgr.startMethod(TRACE_NAME, "MaskCreateController::onCancel");
	try
	{		
	    // Closes the dialog without running any command, so the locally gathered contexts and
	    // entities are discarded.
	    unstack();
	}
	finally
	{
	    _trace.endMethod();
	}
    }

    // when a mask is selected from a search return
    public void onMaskSelected(CATDialog dialog, CATNotification notification, Object data)
    {
	final WSTrace _trace = WSTraceMgr.startMethod(TRACE_NAME, "MaskCreateController::onContextSelected");
        
        
        try   {
          
	// The notification carries the mask chosen in the mask search.
	ENOVIDataObject cmp = (ENOVIDataObject) ((LCAHookupNotification)notification).getObject();

        if (cmp == null) 
	return;
		  
		// Marks copy mode: createInstance will skip creation and send the typed name with this
		// mask as origMask, which is why the name field is re-enabled.
		_copied = true;
		_workingMask = cmp;
		_nameValue.setEnable(true);
		String stringField = _workingMask.getAttrString("DESCRIPTION");  //Fetch field description
		_descValue.setText(stringField);
		// Clearing entityV makes buildEntityTable start from a new vector filled from the chosen
		// mask. If that mask reports no Entities, entityV stays null and the table keeps its old
		// model. contextV is left as it was.
		entityV = null;
		buildEntityTable();  // get the model entities and build table
		buildUI();

	}// try
	finally
	{
	    _trace.endMethod();
	}
    }//----onMaskSelected
    
    // an existing context is selected from the search return
    public void onContextSelected(CATDialog dialog, CATNotification notification, Object data)
    {
	final WSTrace _trace = WSTraceMgr.startMethod(TRACE_NAME, "MaskCreateController::onContextSelected");
        
        
        try   {
          
          // The object may be null, since onCreate registers this callback with a null
          // notification object.
          ENOVIDataObject edo = (ENOVIDataObject) ((LCAHookupNotification)notification).getObject();
        
        
		    // null check
		    if (edo == null)
		    return;
		    
		    if (contextV == null)
		    contextV = new Vector();
		    
		    String myType = edo.getObjectType();

		    // Only RscContext objects are added; other types are ignored. No duplicate check is
		    // made, so a context chosen twice appears twice.
		    if (myType.equals("RscContext")){

		      //using a vector for storing content
		      contextV.add(edo);
			
		      ENOVIDataObject[] _tmpList = new ENOVIDataObject[contextV.size()];
		      contextV.copyInto(_tmpList);
		      
		      // The table model is rebuilt from the whole vector each time, so rows show the list
		      // in selection order.
		      _contextTableModel = new ENOVDataPPRTableModel(_cntxsValue, myType, _tmpList, getLogonToken());
		      _cntxsValue.setKeyModel(_contextTableModel);
		      
	  	      buildUI();

		    }//myType = RscContext
		    
		    
		  }// end of try
		  finally
		  {
		    _trace.endMethod();
		  }
    }//----onContextSelected
    
    
    // an existing entity must have been selected
    public void onEntitySelected(CATDialog dialog, CATNotification notification, Object data)
    {
	final WSTrace _trace = WSTraceMgr.startMethod(TRACE_NAME, "MaskCreateController::onEntitySelected");
        
        try   {
          
          // Same flow as onContextSelected, but only for SecEntity objects, appended to entityV
          // without a duplicate check.
          ENOVIDataObject edo = (ENOVIDataObject) ((LCAHookupNotification)notification).getObject();
          // null check
          if (edo == null)
          return;
          
          if (entityV == null)
          entityV = new Vector();
          
          String myType = edo.getObjectType();
          
          if (myType.equals("SecEntity")){
		    
              ENOVIDataObject[] _tmpList;
              //using a vector for storing content
              entityV.add(edo);
              
              _tmpList = new ENOVIDataObject[entityV.size()];
              entityV.copyInto(_tmpList);
              
              _entityTableModel = new ENOVDataPPRTableModel(_entityValue,  myType, _tmpList, getLogonToken());
              _entityValue.setKeyModel(_entityTableModel);
              
              buildUI();
              
          }//myType = SecEntity
          
          
        }// end of try
        finally
        {
          _trace.endMethod();
        }
        
    }//----onEntitySelected



public void buildContextTable() {

  // Appends the mask's "Contexts" to both contextV and ocontextV without clearing them. A null
  // relation list changes nothing, and an empty one leaves the table's previous model in place. In
  // onCreate, getExistingMask has just reset contextV, so it holds exactly cSz elements when
  // copied into the array.
  ENOVIDataObject[] cntxs = _workingMask.getRelatedObjects("Contexts");
  
  if(cntxs != null) {

    int cSz = cntxs.length;

    if (contextV == null) {
      contextV = new Vector();
    }
    if (ocontextV == null) {
      ocontextV = new Vector();
    }


    for (int i = 0; i < cSz; i++){
      contextV.addElement(cntxs[i]);
      ocontextV.addElement(cntxs[i]);
    }
    
    if (cSz > 0){
    
      // The table type comes from the first related object.
      String myType = cntxs[0].getObjectType();
    			
      ENOVIDataObject[] _tmpList = new ENOVIDataObject[cSz];
      contextV.copyInto(_tmpList);
				  	      
      _contextTableModel = new ENOVDataPPRTableModel(_cntxsValue,myType,_tmpList,getLogonToken());
      _cntxsValue.setKeyModel(_contextTableModel);
    }
    
  }

}

   public void buildEntityTable() {

  // Unlike the context version, this clears entityV first, so local additions are replaced by the
  // mask's server-side entities. A null relation list leaves entityV and the table untouched.
  ENOVIDataObject[] ents = _workingMask.getRelatedObjects("Entities");
  
  if(ents != null) {
System.err.println("Working Entities is not null");
    int eSz = ents.length;
    
System.err.println("Entities Size = "+eSz);

    if (entityV == null) {
      entityV = new Vector();
    } else {
      entityV.clear();
    }


    for (int i = 0; i < eSz; i++){
      entityV.addElement(ents[i]);
    }
    
    if (eSz > 0){
    System.err.println("Inside entSize > 0");
      String myType = ents[0].getObjectType();
    System.err.println("Got myType");      			
      ENOVIDataObject[] _tmpList = new ENOVIDataObject[eSz];
    System.err.println("created _tmpList");
      
      // Copies the refreshed vector element by element into the array that backs the new table
      // model.
      for (int i = 0; i < eSz; i++) {
System.err.println("i = "+i);
        _tmpList[i] = (ENOVIDataObject) entityV.get(i);
      }
      
      _entityTableModel = new ENOVDataPPRTableModel(_entityValue,myType,_tmpList,getLogonToken());
      _entityValue.setKeyModel(_entityTableModel);
    }
    
  }

}
   
   
   /**
    * Loads the mask whose UUID the controller holds and resets contextV and entityV to empty
    * vectors; onCreate treats a null mask as new-mask mode.
    */
   public void getExistingMask() {
   
    	 // get the object
	 String productInstID = getObjectUUID();
	  
	 // have the object
	 _workingMask = LCAJDialogUtils.getDataObject(_session, productInstID);
	  		  
	 contextV = new Vector();
	 entityV = new Vector();
	 return;

     }
     
  // called when the dialog is created

  public void onCreate(CATDialog dialog, CATNotification notification, Object data)
  {
 	 // The base controller's onCreate runs first, before any of this dialog's widgets are
 	 // configured.
 	 super.onCreate(dialog, notification, data);
	
		 //--Trace
		final WSTrace _trace = WSTraceMgr.startMethod(TRACE_NAME, "MaskCreateController::onCreate");
	try
	{
	 _noun = "SecMask";
          // name value at the top
	  _nameValue.setExpectedFormat(".");
      
         
	  ENOVITypeModel tModel = ENOVTypeFactory.getTypeEngine(getLogonToken());
           
          // The SecAttribute instance's type is passed as an extra argument to each table model,
          // both of which start with no rows.
          ENOVIDataObject atr = tModel.createInstance("SecAttribute");
          
          // context table
          _contextTableModel = new ENOVDataPPRTableModel(_cntxsValue,  "RscContext", new ENOVIDataObject[0], getLogonToken(),atr.getType());
          _cntxsValue.setKeyModel(_contextTableModel);
          _cntxsValue.setVisibility(true);
	  _cntxsValue.setSelectionMode(1);
          _cntxsValue.setMultipleSelection(false);
	  
          // Entity Table
	  ENOVIDataObject atr2 = tModel.createInstance("SecAttribute");      
          _entityTableModel = new ENOVDataPPRTableModel(_entityValue,"SecEntity" , new ENOVIDataObject[0], getLogonToken(),atr2.getType());
          _entityValue.setKeyModel(_entityTableModel);
          _entityValue.setVisibility(true);
          _entityValue.setMultipleSelection(false);
          _entityValue.setSelectionMode(1);
          
           // Context Update event source
	  // tmpinst is not initialized so put null here and check null in onContextSelected event
	  _updateNotif = new LCAHookupNotification(null,"onContextSelected");          
          CATHookup.getHookup(_session).addCallback(_updateNotif,this, "onContextSelected",null);

          // Entity Update event source
	  // tmpinst is not initialized so put null here and check null in onEntitySelected event
	  _entUpdateNotif = new LCAHookupNotification(null,"onEntitySelected");          
          CATHookup.getHookup(_session).addCallback(_entUpdateNotif,this, "onEntitySelected",null);
          
    	  // Loading must come before the table builders below, which read _workingMask's related
    	  // objects.
    	  getExistingMask();
          
	   // For an existing mask the name is fixed, the description is filled and both tables are
	   // filled before buildUI binds the callbacks. Without a mask, the entity create button is
	   // hidden because its handler reads the working mask.
	   if(_workingMask != null) {
              String stringField = _workingMask.getAttrString("NAME");  //Fetch field name
	       _nameValue.setText(stringField);     
               _nameValue.setEnable(false);
	       stringField = _workingMask.getAttrString("DESCRIPTION");  //Fetch field description
	       _descValue.setText(stringField);
	       buildEntityTable();
               buildContextTable();
	                
               buildUI(); 
          }else {
               _entityCreateBtn.setVisibility(false);
          }

          
	}
	finally
	{
          
		_trace.endMethod();
	}
	}//--/MaskCreate::onCreate

}// ---- Class MaskCreate -------------------------
