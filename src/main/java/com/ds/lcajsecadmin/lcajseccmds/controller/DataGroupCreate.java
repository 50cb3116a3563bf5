/*
 * Drives a dialog that creates security data groups of the "SecDataGroup" noun, which onCreate
 * stores before building the UI. buildUI renders an AttributesView for the type's create
 * attributes into _attrFrame; that view is the source of values for every later action. onOK and
 * onAdd both call createInstance, which copies the view into a new data object and runs the type's
 * create command; onOK then closes the dialog and opens an ID card on the created object, while
 * onAdd leaves the dialog open. doSyntaxCheck builds a separate object from the view, reports
 * missing required attributes, and sends its description to SEC_DGSyntaxCheckCmd. _cmd holds
 * whichever command ran last, and _noun is static, so it is shared by all instances of this class.
 */
package com.ds.lcajsecadmin.lcajseccmds.controller;

import com.dassault_systemes.catjdialog.CATButton;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDialogBox;
import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.catjdialog.CATWebPartFrame;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVTypeFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIAttribute;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVITypeModel;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCABaseDialogController;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import com.dassault_systemes.pprnblcabase.view.AttributesView;

import java.util.Enumeration;

/**
 * Create dialog controller for security data groups
 * 
 */

public class  DataGroupCreate extends LCABaseDialogController {
	
    public CATDialogBox _dialogbox;

    public CATFrame _mainFrame;

    public CATFrame _attrFrame;

    public CATWebPartFrame _dgBorder;
    public CATWebPartFrame _syntaxCheck;

    public CATLabel _typeLabel;

    public CATLabel _nameLabel;

    public CATLabel _descLabel;

    public CATTextField _typeValue;

    public CATTextField _nameValue;

    public CATTextField _descValue;
    
    public CATButton _checkSyntaxBtn;
     /** ************************************************ Fields ****************************************************** */
    
    // The attributes view
    protected AttributesView _attrView;
    
    private static final String TRACE_NAME = "SecCreateController::" + "DataGroupCreate";

    // dataObject type (or noun)
    private static String _noun;
    /**
     * Holds the most recent create or syntax-check command; onOK and onAdd read its "object"
     * result right after createInstance sets it.
     */
    protected ENOVIClientCommand _cmd;
    // Attribute Model
    public ENOVIDataObject myName; 
    public ENOVIDataObject myDesc;
    public ENOVIDataObject myType;
    /**
     * Replaced on each doSyntaxCheck call by a fresh object filled from the attribute view.
     */
    public ENOVIDataObject newObj;
    // Type whose attributes are validated
    protected ENOVIType _type;

    /** ********************************************** Constructors ************************************************** */

    /**
     * Constructor.
     */
    public DataGroupCreate() {
        // The constructor does no setup beyond tracing; state is prepared in onCreate.
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "SecAdmin::DataGroupCreateController");
        trace.endMethod();
    }

    /**
     * Gets the TypeMask used to fetch data
     *
     * @return READ_MASK
     */
    protected ENOVTypeMask getDataMask() {
        return ENOVTypeMask.READ_MASK;
    }
    /*****************************************************************************************************************
     * createCommandName
     *
     * @return a string with the name of the corresponding create command
     ****************************************************************************************************************/
    public String createCommandName() {
        // Depends on _noun, which onCreate sets, and returns the create command name the web type
        // declares for that noun.
        ENOVWebType wt = ENOVWebType.getWebType(_noun);
        return wt.getCreateCommand();
    }
    
    /**
     * createInstance
     *
     * @return true if OK
     */
    public boolean createInstance() {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::createInstance");
        try {
            // create created object
            ENOVIDataObject createdObject = 
                 ENOVTypeFactory.getTypeEngine(
                    getLogonToken()).createInstance(_noun);

            // Copies the values entered in the attribute view into the new object, so _attrView
            // from buildUI must already exist.
            _attrView.updateDataObject(createdObject);

            // create create command object
            _cmd = ENOVCommandFactory.createClientCommand(createCommandName(), getLogonToken());
            // The object is passed whole to the command, and the noun is passed beside it as
            // "objectType".
            _cmd.setParameter("createObject", createdObject,
                            false);
            _cmd.setParameter("objectType", _noun);
            _cmd.getCommandName();
            // call create command
            boolean cmdStatus = _cmd.execute();
            // show error messages
            MessageStack.pushMessages(_cmd, _session);
            // The status message reflects the command result, and the same flag is returned so
            // callers can decide whether to read _cmd's results.
            showStatusMessage(cmdStatus);
            return cmdStatus;
        } finally {
            // Ends the trace even if object creation or the command throws.
            trace.endMethod();
        }
    }
    
    /****************************************************************************************************************
     * buildUI
     ****************************************************************************************************************/
    protected void buildUI() {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "PNOCreateController::buildUI");
        try {
        	
            // first get the types
            ENOVITypeModel typeModel = 
            ENOVTypeFactory.getTypeEngine(
                    getLogonToken());
            // The CREATE_MASK limits the type to the attributes offered at creation, and that type
            // is what the view renders.
            ENOVIType type = typeModel.getType(_noun,
                                               ENOVTypeMask.CREATE_MASK);
            typeModel.createInstance(_noun);

            // now build the AttributesView
            _attrView = new AttributesView(type,
                    getLogonToken());
            // and render the UI in the proxy
            _attrView.renderInFrame(_attrFrame);
        } finally {
            trace.endMethod();
        }
    }

    /**
     * Validate that the mandatory attributes have value
     * <p>Push mandatory message attribute(s) not set
     *
     * @param dataObject The data object to check
     * @return True if all mandatory attributes are set or no attribute is mandatory
     */
    protected boolean validate(ENOVIDataObject dataObject) {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "GenericCreateController::validate");
        try {
            boolean result = true;
            // _type must be set before this call; doSyntaxCheck assigns it just before validating.
            Enumeration attrEnum = _type.getAttributes();
            while (attrEnum.hasMoreElements()) {
                ENOVIAttribute attr = (ENOVIAttribute) attrEnum.nextElement();
                // Only required attributes are checked; optional ones are never reported.
                if (attr.isRequired()) {
                    // Check for single attribute not set
                    Object value = dataObject.getAttrValue(attr);
                    trace.println("[" + attr.getID() + "] = [" + value + "]");
                    boolean attrSet = true;
                    // A value counts as unset when it is null or its string form is blank after
                    // trimming: "  " becomes length 0 and is unset, while a number 0 becomes "0"
                    // and counts as set.
                    if (value == null)
                        attrSet = false;
                    else {
                        String strValue = String.valueOf(value);
                        if (strValue.trim().length() == 0)
                            attrSet = false;
                    }
                    // Each missing attribute pushes its own message naming its alias, and the loop
                    // keeps going so all gaps are reported together.
                    if (!attrSet) {
                        result = false;
                        MessageStack.pushErrorMessage("lcaGenericCreate", "Message.MissingRequired", new String[]{attr
                                .getAlias()}, _session);
                    }
                }
            }
            return result;
        } finally {
            trace.endMethod();
        }
    }
    
    /*&&&&&&&&&&&&&&&
     *  syntax checker
     */
    public void doSyntaxCheck(CATDialog iDialog, CATNotification iNotification, Object iUserData) {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "DataGroupCreateController::" + "onDocumentChanged");
        
        // create created object
        ENOVITypeModel typeModel = ENOVTypeFactory.getTypeEngine(getLogonToken());
        // A new instance is created on every check, so earlier checks leave no values behind.
        newObj = typeModel.createInstance(_noun);

        _attrView.updateDataObject(newObj);
        
        // Assigned here because validate reads _type.
        _type = typeModel.getType(_noun, ENOVTypeMask.CREATE_MASK);
        // Missing-attribute messages are pushed here, but the syntax check below runs whatever
        // validate returns.
        validate(newObj);
        
        if (newObj != null) {
           // The data group's description attribute is what gets sent to the server as the
           // predicate to check.
           String predicate =  newObj.getAttrString("description");

            // Get send command
            String cmd = "SEC_DGSyntaxCheckCmd";
            _cmd = ENOVCommandFactory.createClientCommand(cmd, getLogonToken());
            
                    _cmd.setParameter("predicate", predicate);
            boolean result = _cmd.execute();
			
            MessageStack.pushMessages(_cmd, _session);
    
            if (!result)  {
                // On failure, the server's "resultString" is shown under "Description", followed
                // by the generic invalid-condition message.
                MessageStack.pushErrorMessage("Description",_cmd.getStringResult("resultString"),_session);
 
            	pushErrorMessage("Invalid.Condition");
            }

            // Shows success or failure of the syntax command itself.
            showStatusMessage(result);
        }
        // end if not null
        trace.endMethod();
    }
    
    
    
    
    /*********************
     *create and close dialog
     * @param iDialog
     * @param iNotification
     * @param iUserData
     */
    public void onOK(CATDialog iDialog, CATNotification iNotification, Object iUserData) {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "DataGroupCreateController::" + "onOK");
        // Cleared so that _cmd refers only to the command that createInstance is about to run.
        _cmd = null;
        boolean result = createInstance();
        // create the instance
        if (result) {
            // close this dialog
            unstack();
            // stack an IDCard dialog on the resulting object
            ENOVIDataObject objResult = _cmd.getObjectResult("object");
            // The ID card opens only when the create command returned an object; its UUID is what
            // the new dialog is stacked on.
            if ((result)  && (objResult != null))
                // get the resulting object uuid and put in on the stack
                stack("lcaIDCardOpen", objResult.getObjectUUID());
            else {
                // Reached when creation succeeded but no "object" result came back; the dialog has
                // already been closed.
                trace.printError("No results from create command");
            }
        }
        trace.endMethod();
    }

    /**
     * onApply Method implementation.
     *
     * @param iDialog
     * @param iNotification
     * @param iUserData
     */
    public void onAdd(CATDialog iDialog, CATNotification iNotification, Object iUserData) {
        // Creates an object but keeps the dialog open, so the user can create more from the same
        // form.
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "DataGroupCreateController::" + "onApply");

        _cmd = null;
        boolean result = createInstance();
        // create the instance
        if (result) {
            // The result is read only to log an error when the create command returned no object.
            ENOVIDataObject objResult = _cmd.getObjectResult("object");
            if ((!result)  || (objResult == null))
                trace.printError("No results from create command");
        }
        trace.endMethod();
    }
    
        
    /**
     * onSyntaxCheck
     *
     * @param iDialog
     * @param iNotification
     * @param iUserData
     */
    public void onSyntaxCheck(CATDialog iDialog, CATNotification iNotification, Object iUserData) {
        // Only opens and closes a trace; no check is made here.
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "DataGroupCreateController::" + "onDocumentChanged");
        trace.endMethod();
    }
    
    
    
    public void onDocumentChanged(CATDialog iDialog, CATNotification iNotification, Object iUserData) {
        // Only opens and closes a trace; nothing is updated.
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "DataGroupCreateController::" + "onDocumentChanged");
        trace.endMethod();
    }

    /**
     * onDocumentCreate
     *
     * @param iDialog
     * @param iNotification
     * @param iUserData
     */
    public void onDocumentCreate(CATDialog iDialog, CATNotification iNotification, Object iUserData) {
        // Only traces; objects are created through onOK and onAdd.
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "DataGroupCreateController::" + "onDocumentCreate");
       trace.endMethod();
    }

    /**
     * onCancel Method implementation.
     *
     * @param iDialog
     * @param iNotification
     * @param iUserData
     */
    public void onCancel(CATDialog iDialog, CATNotification iNotification, Object iUserData) {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "DataGroupCreateController::" + "onCancel");
        // Closes the dialog without creating anything.
        unstack();
        trace.endMethod();
    }

    /**
     * onCreate Method implementation. Initialization
     *
     * @param iDialog
     * @param iNotification
     * @param iUserData
     */
    public void onCreate(CATDialog iDialog, CATNotification iNotification, Object iUserData) {
        // Base initialization and init run before the noun is set and the UI is built.
        super.onCreate(iDialog, iNotification, iUserData);
        init(iDialog, iNotification, iUserData);

        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "DataGroupCreateController::" + "onCreate");

        // Must be set before buildUI, because the type lookup, the create command name and the
        // syntax check all resolve types through this noun.
        _noun = "SecDataGroup";


		// Builds the attribute view that createInstance and doSyntaxCheck read values from.
		buildUI();
	
		trace.endMethod();
    }
	
}
