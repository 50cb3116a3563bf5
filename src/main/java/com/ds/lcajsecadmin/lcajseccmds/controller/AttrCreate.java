package com.ds.lcajsecadmin.lcajseccmds.controller;

import com.dassault_systemes.catjdialog.CATButton;
import com.dassault_systemes.catjdialog.CATCheckBox;
import com.dassault_systemes.catjdialog.CATComboBox;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATHookup;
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
import com.dassault_systemes.pprnblcabase.utils.JdgResourceManager;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import com.ds.lcajsecadmin.lcajseccmds.command.utils.SimpleDataObject;
import com.ds.lcajsecadmin.lcajseccmds.model.SimpleKeyTableModel;
import com.ds.lcajsecadmin.lcajseccmds.notifications.LCASecAuthRemoveNotification;

import java.util.Vector;

/**
 * Dialog controller that gathers the attribute's name, alias, group, order, authorized values and
 * access flags, and sends them to SEC_CreateAttrCmd.
 */
public class AttrCreate extends LCABaseDialogController
{
	//connectible components
	
  
  
  public CATDialogBox      _dialogbox;

  
  public CATFrame          _mainFrame;
  public CATFrame          _tableFrame;
  public CATFrame          _flagFrame;
  public CATFrame          _createFrame;
  public CATDialog         _dialogBox;

    public CATWebPartFrame   _attrBorder;
    public CATWebPartFrame   _flagsBorder;
    public CATWebPartFrame   _createBorder;
    public CATWebPartFrame   _writeBorder;
    public CATTextField      _entityValue;
    public CATTextField      _nameValue;
    public CATTextField      _aliasValue;
    public CATTextField      _groupValue;
    public CATTextField      _orderValue;
    public CATTextField      _newAuthValue;
    public CATComboBox       _defaultValue;
    public CATButton         _newAuthBtn;
    public CATButton         _remAuthBtn;
    public CATButton _entitySearchBtn;
    public CATTable          _authValue;
  
  //flag border components
  public CATCheckBox      _mandBox;
  public CATCheckBox      _authrzdBox;
  public CATCheckBox      _createBox;
  public CATCheckBox      _writeBox;
  public CATCheckBox      _readBox;
  public CATCheckBox      _queryBox;
  public CATCheckBox      _ezQueryBox;
  public CATCheckBox      _focalBox;
  public CATCheckBox      _listBox;
  
  
  
  //ACI create editor components
  
  
  public CATRadioButton      _createReadBtn;
  public CATRadioButton      _createEditBtn;
  public CATRadioButton      _createHideBtn;
  public CATRadioButton      _writeEditBtn;
  public CATRadioButton      _writeReadBtn;
  public CATRadioButton      _writeHideBtn;
  public CATRadioButton      _readReadBtn;
  public CATRadioButton      _readHideBtn;
  public CATRadioButton      _listReadBtn;
  public CATRadioButton      _listHideBtn;
  public CATRadioButton      _focalReadBtn;
  public CATRadioButton      _focalHideBtn;
  public CATRadioButton      _queryEditBtn;
  public CATRadioButton      _queryHideBtn;
  public CATRadioButton      _ezQueryEditBtn;
  public CATRadioButton      _ezQueryReadBtn;
  public CATRadioButton      _ezQueryHideBtn;
  
  public CATRadioButton _none1;
  public CATRadioButton _none2;
  public CATRadioButton _none3;
  public CATRadioButton _none4;
  public CATRadioButton _none5;
  public CATRadioButton _none6;
  public CATRadioButton _none7;
  
  //radiobuttongroups
  public CATRadioButtonGroup _createGroup = new CATRadioButtonGroup();
  public CATRadioButtonGroup _writeGroup  = new CATRadioButtonGroup();
  public CATRadioButtonGroup _readGroup   = new CATRadioButtonGroup();
  public CATRadioButtonGroup _listGroup   = new CATRadioButtonGroup();
  public CATRadioButtonGroup _focalGroup  = new CATRadioButtonGroup();
  public CATRadioButtonGroup _queryGroup   = new CATRadioButtonGroup();
  public CATRadioButtonGroup _ezQueryGroup = new CATRadioButtonGroup();
  
  // Non Connectible members
  public String _authAddValue;
  public String _tableHeader;
  
  // Key table model of the authorized values table
  public SimpleKeyTableModel _simpleTableModel;
  
  // Authorized values entered by the user
  public Vector _authValueList;
  /**
   * Not read anywhere in this class.
   */
  public String  _noun = "SecAttribute";
  ENOVIDataObject _entity = null;
  ENOVIDataObject _workingEntity = null;
  ENOVIDataObject _attribute = null;
  
  
  /**
   * Used as the notification name. The handler name given to addCallback is a string that has to
   * match the method onEntitySelected.
   */
  String NOTIF_NAME = "onEntitySelected";
  protected LCAHookupNotification _updateNotif;
    private static final String     TRACE_NAME = "SecCreateController.Attributecreate";
    protected ENOVIClientCommand _cmd;
  
  /**
   * Constructor
  */
  public AttrCreate()
  {
    super();
  }

 
  
  /**
   * This method will try to create an attribute in the database by 
   * executing the command SEC_CreateAttrCmd 
   * by setting its parameters with the user input in this classes UI fields 
   * @return the result of the command execution. The messages returned by the 
   * command are pushed on the message stack
  */
  public boolean createInstance()
  {
  
  WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "AttributeCreateController::createInstance");
   try {
          _cmd = ENOVCommandFactory.createClientCommand("SEC_CreateAttrCmd", getLogonToken() );
          
          // A non-null _workingEntity on its own does not pass the check below, because that check
          // requires _entity. onCreate copies the working entity into _entity.
          if(_entity!=null)
          { 
            _cmd.setParameter("entity", _entity); 
          }else if(_workingEntity!=null)
            _cmd.setParameter("entity", _workingEntity);

// create the attribute if Name and Stuff in Place
       
          if((_nameValue==null)||(_entity==null))
          {
          
            // Returns before the command is executed. The finally block still ends the trace.
            MessageStack.pushErrorMessage("LCAJSecAdmin", "Msg.missingValue", null, _session);
            return false;
          }
        
          
         // The same object is sent twice, as "iAttrib" here and as "attribute" further down.
         if( _attribute != null)
           _cmd.setParameter("iAttrib",_attribute);
         
         if( _nameValue != null)
           _cmd.setParameter("name", _nameValue.getText());
         
         if( _aliasValue != null )
           _cmd.setParameter("alias",_aliasValue.getText());
         
         if( _groupValue != null )
            _cmd.setParameter("group",_groupValue.getText());
         
         if( _defaultValue != null )
           _cmd.setParameter("default",_defaultValue.getSelection());
         
         if( _orderValue != null )
            _cmd.setParameter("order",_orderValue.getText());
         
          // Both flags are always sent, as the strings "true" or "false".
          if(_authrzdBox.getState())
            _cmd.setParameter("authorized", "true");
          else
            _cmd.setParameter("authorized", "false");
          
          if(_mandBox.getState())
            _cmd.setParameter("mandatory", "true");
          else
            _cmd.setParameter("mandatory", "false");
          
          if (_authValueList != null)
          {
            // The Vector is copied into a String array of the same size. For example, [a,b] is
            // sent as {"a","b"}. Any element that is not a String would make copyInto throw
            // ArrayStoreException.
            String[] newVec    = new String [_authValueList.size()];
            _authValueList.copyInto(newVec);
            _cmd.setParameter("authvals", newVec);

          }
         
          String _createAci = null;
          
          if (_createBox.getState())
         {
            // The selected radio button's name picks the value: the edit button gives "edit", the
            // read button gives "read", and any other name gives "hide". A cleared check box sends
            // neither "create" nor "createVal".
            String userVal  = ((CATDialog)_createGroup.getSelection()).getName();
           if (userVal.equals("createEditBtn"))
            _createAci = "edit";
           else if(userVal.equals("createReadBtn"))
           _createAci = "read";
           else
            _createAci = "hide";
           _cmd.setParameter("create", "yes");
           _cmd.setParameter("createVal", _createAci);
         }  
         
          String _writeAci = null;
          if (_writeBox.getState())
         {
           String userVal  = ((CATDialog)_writeGroup.getSelection()).getName();
           if (userVal.equals("writeEditBtn"))
            _writeAci = "edit";
           else if(userVal.equals("writeReadBtn"))
           _writeAci = "read";
           else
            _writeAci = "hide";
            _cmd.setParameter("write", "yes");
            _cmd.setParameter("writeVal", _writeAci);
            System.err.println("Write: " + _writeAci + "  " + userVal); 
         }  
  
           String _readAci = null;
          if (_readBox.getState())
         {
            String userVal    = ((CATDialog)_readGroup.getSelection()).getName();
            if (userVal.equals("readEditBtn"))
            _readAci = "edit";
            else if(userVal.equals("readReadBtn"))
           _readAci = "read";
            else
             _readAci = "hide";
            _cmd.setParameter("read", "yes" );
            _cmd.setParameter("readVal",_readAci );
            System.err.println("Read: " + _readAci + "  " + userVal); 
         } 
         
           String _queryAci  = null;
          if (_queryBox.getState())
         {
           String userVal  = ((CATDialog)_queryGroup.getSelection()).getName();
           if (userVal.equals("queryEditBtn"))
            _queryAci = "edit";
           else if(userVal.equals("queryReadBtn"))
           _queryAci = "read";
           else
            _queryAci = "hide";
           _cmd.setParameter("query", "yes");
           _cmd.setParameter("queryVal",_queryAci);
           System.err.println("Query: " + _queryAci + "  " + userVal); 
  
         } 
          
          String _ezqueryAci  = null;
          if (_ezQueryBox.getState())
         {
           String userVal  = ((CATDialog)_ezQueryGroup.getSelection()).getName();
           if (userVal.equals("ezQueryEditBtn"))
            _ezqueryAci = "edit";
           else if(userVal.equals("ezQueryReadBtn"))
           _ezqueryAci = "read";
           else
            _ezqueryAci = "hide";
           _cmd.setParameter("ezquery", "yes");
           _cmd.setParameter("ezqueryVal",_ezqueryAci);
           System.err.println("ezQuery: " + _ezqueryAci + "  " + userVal); 
  
         } 
         
          String _treeAci  = null;
          if (_focalBox.getState())
         {
           String userVal  = ((CATDialog)_focalGroup.getSelection()).getName();
           if (userVal.equals("focalEditBtn"))
            _treeAci = "edit";
           else if(userVal.equals("focalReadBtn"))
           _treeAci = "read";
           else
            _treeAci = "hide";
           // The focal flag is sent under the parameter names "tree" and "treeVal".
           _cmd.setParameter("tree", "yes");
           _cmd.setParameter("treeVal",_treeAci);
           System.err.println("Tree: " + _treeAci + "  " + userVal); 
  
         } 
         
          String _listAci  =  null;
          if (_listBox.getState())
         {
            String userVal  = ((CATDialog)_listGroup.getSelection()).getName();
            if (userVal.equals("listEditBtn"))
            _listAci = "edit";
           else if(userVal.equals("listReadBtn"))
           _listAci = "read";
           else
            _listAci = "hide";
           _cmd.setParameter("list", "yes");
           _cmd.setParameter("listVal", _listAci);
            System.err.println("List: " + _listAci + "  " + userVal); 
  
         } 
          
          
  
         if( _attribute != null)
            _cmd.setParameter("attribute",_attribute);
      
  
 
          
           //execute command
          boolean res = _cmd.execute();

          //for each  message on the client command's message stack, push it on the local message stack
          MessageStack.pushMessages(_cmd, _session);
       
          // The command's messages have already been pushed onto the session stack, whether the
          // command succeeded or failed.
          return res;

        }
        finally
        {
          trace.endMethod();
        }
   
  }
  
  
  /**
   * This method removes a previously registered entity selection callback 
   * (if any) and registers a new one.
  */

  protected void buildUI()
  {
	 // The old callback is removed using the previous _updateNotif object, so removal has to
	 // happen before the field is reassigned.
	 WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "AttrCreateController::buildUI");
         
            // remove previous callbacks (if any)
            if( _updateNotif != null )
              CATHookup.getHookup(_session).removeCallback(_updateNotif, this, "onEntitySelected", null);

            // install new ones
            _updateNotif = new LCAHookupNotification(null, NOTIF_NAME);
            CATHookup.getHookup(_session).addCallback(_updateNotif, this, "onEntitySelected", null);
            trace.endMethod();

  }
  
  
  /**
   *  This action method will be called, if the createCheckAcite has been invoked
  */
  public void createChecked(CATDialog dialog, CATNotification notification, Object info)
  {
   
     // Both branches select the placeholder again, so toggling the box discards any earlier
     // choice.
     if(_createBox.getState())
     {
       _createReadBtn.setVisibility(true);
       _createEditBtn.setVisibility(true);
       _createHideBtn.setVisibility(true);
       _createGroup.setSelection(_none1);
       
     }
     else
     {
       _createReadBtn.setVisibility(false);
       _createEditBtn.setVisibility(false);
       _createHideBtn.setVisibility(false);
       _createGroup.setSelection(_none1);
     }
  }
  
  
  /**
   *  This action method will be called, if the writeCheckAcite has been invoked
  */
  public void writeChecked(CATDialog dialog, CATNotification notification, Object info)
  {
   
     if(_writeBox.getState())
     {
      _writeEditBtn.setVisibility(true);
      _writeReadBtn.setVisibility(true);
      _writeHideBtn.setVisibility(true);
      _writeGroup.setSelection(_none2);
       
     }
     else
     {
      _writeEditBtn.setVisibility(false);
      _writeReadBtn.setVisibility(false);
      _writeHideBtn.setVisibility(false);
      _writeGroup.setSelection(_none2);
     }
  }
  
  
  

  
  /**
   *  This action method will be called, if the readCheckAcite has been invoked
  */
  public void readChecked(CATDialog dialog, CATNotification notification, Object info)
  {
   
     if(_readBox.getState())
     {
       _readReadBtn.setVisibility(true);
       _readHideBtn.setVisibility(true);
       _readGroup.setSelection(_none3);
       
     }
     else
     {
       _readReadBtn.setVisibility(false);
       _readHideBtn.setVisibility(false);
       _readGroup.setSelection(_none3);
     }
  }
  
  
  /**
   *  This action method will be called, if the queryCheckAcite has been invoked
  */
  public void queryChecked(CATDialog dialog, CATNotification notification, Object info)
  {
   
     if(_queryBox.getState())
     {
       _queryEditBtn.setVisibility(true);
       _queryHideBtn.setVisibility(true);
       // The query group's placeholder is _none6. It has to be the same button that
       // setupRadioButtons put into _queryGroup.
       _queryGroup.setSelection(_none6);
       
     }
     else
     {
       _queryEditBtn.setVisibility(false);
       _queryHideBtn.setVisibility(false);
       _queryGroup.setSelection(_none6);
     }
  }
  
  /**
   *  This action method will be called, if the ezQuery check box has been invoked
  */
  public void ezQueryChecked(CATDialog dialog, CATNotification notification, Object info)
  {
   
     if(_ezQueryBox.getState())
     {
       _ezQueryEditBtn.setVisibility(true);
       _ezQueryReadBtn.setVisibility(true);
       _ezQueryHideBtn.setVisibility(true);
       _ezQueryGroup.setSelection(_none7);
       
     }
     else
     {
      _ezQueryEditBtn.setVisibility(false);
      _ezQueryReadBtn.setVisibility(false);
      _ezQueryHideBtn.setVisibility(false);
       _ezQueryGroup.setSelection(_none7);
     }
  }

  /**
   *  This action method will be called, if the focalCheckAcite has been invoked
  */
  public void focalChecked(CATDialog dialog, CATNotification notification, Object info)
  {
   
     if(_focalBox.getState())
     {
       _focalReadBtn.setVisibility(true);
       _focalHideBtn.setVisibility(true);
       _focalGroup.setSelection(_none5);
       
     }
     else
     {
       _focalReadBtn.setVisibility(false);
       _focalHideBtn.setVisibility(false);
       _focalGroup.setSelection(_none5);
     }
  }

  
  /**
   *  This action method will be called, if the listCheckAcite has been invoked
  */
  public void listChecked(CATDialog dialog, CATNotification notification, Object info)
  {
   
     if(_listBox.getState())
     {
       _listReadBtn.setVisibility(true);
       _listHideBtn.setVisibility(true);
       _listGroup.setSelection(_none4);
       
     }
     else
     {
       _listReadBtn.setVisibility(false);
       _listHideBtn.setVisibility(false);
       _listGroup.setSelection(_none4);
     }
  }
  
 
  /** 
   * This method will be called, if the dialog ok button was hit. It will try to 
   * create an instance (see <code>createInstance()</code>). On success this controller 
   * is unstacked and the ID card of the created attribute is stacked.
   * If the instance creation was not possible (e.g. execution of <code>createInstance()</code> 
   * returned with false) an error message will be shown 
   * (see <code>LCABaseDialogController.showStatusMessage</code>) and the dialog will 
   * not be dismissed.
  */
  public void onOK(CATDialog dialog, CATNotification notification, Object info)
  {
  WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME , "AttrCreateController::onOK");
  try {
        boolean res = createInstance();
        showStatusMessage(res);

        // On failure the controller stays stacked, so the user's input is kept.
        if( res )
        {
          // unstack this controller
          unstack();

          // _cmd is the command this call's createInstance ran. The ID card is opened only when it
          // returned an "attrib" object. Otherwise the dialog is already gone.
          ENOVIDataObject attr = _cmd.getObjectResult("attrib");
          if (res && (attr != null))
          {
            // The entity page that stacked this page with its working entity takes the new attribute.
            if (_workingEntity != null)
              CATHookup.getHookup(_session).sendNotification(new LCAHookupNotification(attr, "attrSelected"));
            stack("lcaIDCardOpen", attr.getObjectUUID());
           
          }
          else
          {
            // there was no result ... only the stack is poped
            trace.printError("No results from create command");
          }
        }
      }
      finally
      {
        trace.endMethod();
      }    
  }
  

  /** 
   * This method will be called, if the dialog apply button was hit. It will try to 
   * create an instance (see <code>createInstance()</code>). After that, the dialog 
   * will <b>not</b> be dismissed. If the instance creation was not possible (e.g. execution 
   *  of <code>createInstance()</code> returned with false) an error message will be shown 
   * (see <code>LCABaseDialogController.showStatusMessage</code>).
  */
  public void onApply(CATDialog dialog, CATNotification notification, Object info)
  {
	      
    WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "AttrCreateController::onApply");
    try {
          boolean res = createInstance();
          showStatusMessage(res);

          if( res )
          {
            // The dialog keeps its field contents, so applying again sends the same input once
            // more.
            ENOVIDataObject attr = _cmd.getObjectResult("attrib");
            if (res && (attr != null))
            {
              // the dialog stays open; an entity page that stacked it takes the new attribute
              if (_workingEntity != null)
                CATHookup.getHookup(_session).sendNotification(new LCAHookupNotification(attr, "attrSelected"));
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
  
  
  /**
   * This action method will be called, if the entity search button has been clicked.
   * It stacks the entity selection controller
  */
  public void doEntitySearch(CATDialog dialog, CATNotification notification, Object info)
  {
    WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "AttrCreateController::doEntitySearch");
    try {
    stack("POCEntitySearch");
    }
     finally
    {
      trace.endMethod();
    }    
  }
  
  
  /**
   * This action method will be called, if an entity has been selected 
  */
  public void onEntitySelected(CATDialog dialog, CATNotification notification, Object info)
  {
    WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "AttrCreateController::onEntityFound");
    try {
           // _entity is overwritten even when the notification carries no object. In that case the
           // field keeps the previous name, while createInstance will reject the request.
           _entity =(ENOVIDataObject)  ((LCAHookupNotification) notification).getObject();
          if(_entity!=null){
            _entityValue.setText(_entity.getAttrString("NAME"));
            
          }
    }
    finally
    {
      trace.endMethod();
    }    
  }
  
    

    /**
     * This action method will be called, when the add value button has been clicked.
     * It copies the entered string in the value text field to the add table and clears 
     * the text field
    */
    public void onAddAuthValue(CATDialog dialog, CATNotification notification, Object info)
    {
      WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "AttrCreateController::onAddAuthValue");
        try {
               // Empty input is ignored. A duplicate value is added again to both the table and
               // the default combo.
               if( !(_newAuthValue.getText().equals("")))
                {
                    // addToTable reads _authAddValue, so it has to be set before that call.
                    _authAddValue = _newAuthValue.getText();
                    addToTable();
                    _defaultValue.addItem(_authAddValue);
                    _newAuthValue.setText("");
                 }
        
        } 
        finally
        {
          trace.endMethod();
        }
    
        

    }
    
    /**
     * This method appends the current add value to the authorized values list and 
     * rebuilds the table model of the authorized values table from that list.
    */
    public void addToTable()
    {
        int nbrPermValues = -1;
      WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "AttrCreateController::addToTable");
      try {
      
        // The whole table model is rebuilt on every call. With three values the model gets three
        // one-column rows.
        _authValueList.addElement(_authAddValue);
        nbrPermValues = _authValueList.size();
        
       SimpleDataObject[] simpleValues = new SimpleDataObject[nbrPermValues];
       String[] newVec    = new String [nbrPermValues];
       _authValueList.copyInto(newVec);
      for (int i=0; i<nbrPermValues; i++)
        {
            simpleValues[i] = new SimpleDataObject(new String[] {newVec[i]});
            
        }  

          // The new model replaces the previous one. Row keys come from this model.
          _simpleTableModel = new SimpleKeyTableModel(_tableHeader, simpleValues, _authValue);
          _authValue.setKeyModel(_simpleTableModel);
          _authValue.setVisibility(true);
          _authValue.setSelectionMode(1);
          _authValue.setMultipleSelection(true);
          _authValue.setVisibility(true);
      } 
      finally
        {
          trace.endMethod();
        }
    }
    

    /**
     * This action method will be called, when the remove value button has been clicked.
     * It removes the selected rows and deletes selection
    */
    public void onRemove(CATDialog dialog, CATNotification notification, Object info)
    {
    WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "AttrCreateController::onRemove");
    try {
         int key_index = -1; 
         String selection[] = null;
         selection= _authValue.getSelectedKeys();

        // A null selection leaves everything as it is. An empty array skips the loop, and the
        // table is still rebuilt from the unchanged list.
        if (selection == null) 
            return;
        
        // remove from the back so that the remaining indexes stay valid
        for (int i=selection.length - 1;i >= 0; i--)
        {

            // Selected keys are read as indexes into _authValueList. For example, keys {"1","3"}
            // on [a,b,c,d] remove index 3 and then index 1, which leaves [a,c]. A key that is not
            // a number throws NumberFormatException.
            key_index = Integer.parseInt(selection[i]);   
            _authValueList.remove(key_index);
        
        }
            // copy the remaining values
            String newVec[]    = new String [_authValueList.size()];
            _authValueList.copyInto(newVec);
            
            // The rows and the default combo are rebuilt from the values that remain.
            SimpleDataObject[] newValues = new SimpleDataObject[_authValueList.size()];
            
            // reset the default value combo box
         
              _defaultValue.setItemList(newVec);
              
            //update authvalue table
            for (int i=0; i<_authValueList.size(); i++)
            {
            newValues[i] = new SimpleDataObject(new String[] {newVec[i]});
             }
          _simpleTableModel = new SimpleKeyTableModel(_tableHeader, newValues, _authValue);
          _authValue.setKeyModel(_simpleTableModel);
     
        
    }
    finally
    {
      trace.endMethod();
    }    
  }


    /**
     * This action method will be called, when the table's context menu has removed a row.
     * It removes the same value from the authorized values list and the default value combo.
    */
    public void onAuthRemoved(CATDialog dialog, CATNotification notification, Object info)
    {
      WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "AttrCreateController::onAuthRemoved");
      _defaultValue.removeItem((String) _authValueList.remove(((LCASecAuthRemoveNotification) notification).getRow()));
      trace.endMethod();
    }


    /**
     * This action method will be called, if the dialog cancel button was hit. It will 
     * close this page and the calling page will show up again. 
    */
    public void onCancel(CATDialog dialog, CATNotification notification, Object info)
    {
      WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "AttrCreateController::onCancel");
        try {
        	// Leaves without running the command, so nothing is created.
        	unstack();
        } 
        finally
        {
          trace.endMethod();
        }
      

    }
  /**
   * Hides every access option button. The placeholders are hidden separately in setupRadioButtons.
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
  /**
   * Puts each access group's buttons together with a hidden placeholder. Each group starts with
   * its placeholder selected, and every option stays hidden until its check box is ticked.
   */
  public void setupRadioButtons()
  {
    
      _createReadBtn.setGroup(_createGroup);
      _createEditBtn.setGroup(_createGroup);
      _createHideBtn.setGroup(_createGroup);
      // The placeholder lets a group show no visible selection. The check-box handlers select it
      // again on every toggle.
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
  	 
      _createGroup.setSelection(_none1);
      _writeGroup.setSelection(_none2);
      _readGroup.setSelection(_none3);
      _listGroup.setSelection(_none4);
      _focalGroup.setSelection(_none5);
      _queryGroup.setSelection(_none6);
      _ezQueryGroup.setSelection(_none7);
      
      // Placeholders are never shown, so the user cannot pick them directly.
      _none1.setVisibility(false);
      _none2.setVisibility(false);
      _none3.setVisibility(false);
      _none4.setVisibility(false);
      _none5.setVisibility(false);
      _none6.setVisibility(false);
      _none7.setVisibility(false);
      hideACIflags();
    }
    
  /** This action method will be called, if the dialog create button was hit. It 
   * initializes all dialog fields.
  */
  public void onCreate(CATDialog dialog, CATNotification notification, Object info)
  {
  
    WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "AttrCreateController::onCancel");
    try
    {
        // The base class runs first, so the dialog components used below are in place.
        super.onCreate(dialog, notification, info);
            _defaultValue.setEditable(true);
            _authValue.setHeight(4);
         		
          _tableHeader = JdgResourceManager.getStringValue(_session, "LCAJSecAdmin", "AuthorizedValues", "Authorized Values");////$NON-NLS-1$ //$NON-NLS-2$
            _authAddValue = "";
            _authValueList = new Vector();
            
            SimpleDataObject[] simpleValues = new SimpleDataObject[1];
            simpleValues[0] = new SimpleDataObject(new String[] {_authAddValue});
            // The table starts from a model built from the header only. The local simpleValues
            // array is not passed to it.
            _simpleTableModel = new SimpleKeyTableModel(_tableHeader, _authValue);
            _authValue.setKeyModel(_simpleTableModel);
            _authValue.setVisibility(true);
            _authValue.setMultipleSelection(true);
            _authValue.setHeight(4);
            // the table's context menu tells which authorized value it removed
            _authValue.addCallback(new LCASecAuthRemoveNotification(-1), this, "onAuthRemoved", null);
          
        //setup aciflags
            setupRadioButtons();
                
           // Initialize expected parameter format for entity TextField
        _entityValue.setExpectedFormat(".");
        _nameValue.setExpectedFormat(".");
        
        
       // Register a callback for entity selection
        _updateNotif = new LCAHookupNotification(null, NOTIF_NAME);
        CATHookup.getHookup(_session).addCallback(_updateNotif, this, "onEntitySelected", null);
        
        // The entity field cannot be typed into. It is filled from the working entity or from an
        // entity selection.
        _entityValue.setEnable(false);
      
  //check for working entity, if one is present, set it into the parent field
      _workingEntity = (ENOVIDataObject)getParameter("workingEntity");
      // When the caller passes "workingEntity", it becomes the target entity, so creation can go
      // ahead without a search.
      if(_workingEntity!=null)
      {
         String nameVal = _workingEntity.getAttrString("NAME");
        _entityValue.setText(nameVal);
        _entity = _workingEntity;
      }
//install callbacks      
      buildUI();
      } 
      finally
        {
          trace.endMethod();
        }
      
    
  }
}
