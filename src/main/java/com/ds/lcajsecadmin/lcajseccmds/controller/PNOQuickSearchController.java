package com.ds.lcajsecadmin.lcajseccmds.controller;

import com.dassault_systemes.PPRNBbase.exception.CATPPRAccessError;
import com.dassault_systemes.PPRNBbase.exception.CATPPRCtrlError;
import com.dassault_systemes.PPRNBbase.exception.CATPPRWidgetError;
import com.dassault_systemes.PPRNBbase.interfaces.PPRCriteriaModelCaseSensitiveIF;
import com.dassault_systemes.PPRNBbase.interfaces.PPRCriteriaModelIF;
import com.dassault_systemes.PPRNBbase.interfaces.PPRNLSStringArrayIF;
import com.dassault_systemes.PPRNBbase.interfaces.PPRNLSStringIF;
import com.dassault_systemes.PPRNBbase.interfaces.implementation.PPRNLSString;
import com.dassault_systemes.PPRNBbase.interfaces.implementation.PPRNLSStringArray;
import com.dassault_systemes.PPRNBbase.query.PPRCriteria;
import com.dassault_systemes.PPRNBbase.utils.EncodeDecodeString;
import com.dassault_systemes.PPRNBregistry.adapter.AdapterServices;
import com.dassault_systemes.PPRNBregistry.services.query.PPRQueryServices;
import com.dassault_systemes.PPRNBregistry.services.register.WSRegisterManager;
import com.dassault_systemes.catjdialog.CATButton;
import com.dassault_systemes.catjdialog.CATCheckBox;
import com.dassault_systemes.catjdialog.CATComboBox;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDocumentManager;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.catjsystem.CATError;
import com.dassault_systemes.catjsystem.CATUUID;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.LCABaseController;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.pprsearch.PPRAdapter;
import com.dassault_systemes.pprnblcabase.utils.pprsearch.PPRNLSStringIFTranslator;
import com.dassault_systemes.pprnblcabase.utils.pprsearch.PPRSearchInfo;

import java.util.Hashtable;

/**
 * Controller of the quick search displayed in the header in ENOVIA.
 */
public class PNOQuickSearchController extends LCABaseController {

    private static final String	TRACE_NAME	= "lcajpeople.lcajpnocmds.PNOQuickSearchBarController";

    public CATButton		_bttnSearch;
    public CATButton		_bttnCreate;
    public CATComboBox		_comboSource;
    public CATComboBox		_comboType;
    public CATTextField		_tfValue;
    public CATCheckBox		_cbCaseSensitive;

    public String			_adapter;

    /**
     * Invoked when the quick search bar is created. initialization of the fields.
     *
     * @see com.dassault_systemes.pprnblcabase.controller.LCABaseController#onCreate(CATDialog, CATNotification,
     *      Object)
     * @param iDialog
     *            The dialog.
     * @param notification
     *            The notification.
     * @param iData
     *            The data.
     */
    @Override
    public void onCreate(final CATDialog iDialog, final CATNotification notification, final Object iData) {
        final WSTrace t = WSTraceMgr.startMethod(TRACE_NAME, "PNOQuickSearchBarController::onCreate");

        try {
            // need to call the base method
            super.onCreate(iDialog, notification, iData);

            // disable create and search buttons
            this._bttnCreate.setEnable(false);
            // Both buttons stay disabled until onAfterInitAdaptersOK finds at least one
            // quick-search type.
            this._bttnSearch.setEnable(false);

            // set case sensitive to true
            this._cbCaseSensitive.setState(true);

            final WSRegisterManager registerManager = WSRegisterManager.getRegisterManager(super._session);
            final PPRSearchInfo defaultAdapter = PPRAdapter.getAdapter(super._session, "LCAPNOAdmin");

            if (defaultAdapter != null) {
                this._adapter = defaultAdapter.getName();

                this._comboSource.setItemList(new String[] { "LCAPNOAdmin" });
                this._comboSource.setItemTranslator(new PPRNLSStringIFTranslator(new PPRNLSStringIF[] { new PPRNLSString(this._adapter, defaultAdapter.getLabel(super._session)) }));
                this._comboSource.setSelection(this._adapter);

                // call the method as if the user selected this adapter
                // to get the types of the adapter and manage create button and the others.
                this.onSourceSelected(iDialog, notification, iData);

                // onSourceSelected overwrites _adapter with the source combo's selection. This
                // puts back "LCAPNOAdmin", because onAfterInitAdaptersOK looks up the adapter by
                // this field to fetch the type list.
                this._adapter = "LCAPNOAdmin";
                this.onTypeSelected(iDialog, notification, iData);
            } else {
                // selected adapter to null
                this._adapter = null;
                // With no default adapter, the combos are left untouched and both buttons stay
                // disabled.
                t.println("Null adapter list");
            }
        } finally {
            t.endMethod();
        }
    }

    /**
     * Invoked when a document is changed. tries to stack the dialog command.
     *
     * @see com.dassault_systemes.pprnblcabase.controller.LCABaseController#onDocumentChanged(CATDialog,
     *      CATNotification, Object)
     * @param iDialog
     *            The dialog.
     * @param iNotification
     *            The notification.
     * @param iNotifData
     *            The notification data.
     */
    @Override
    public void onDocumentChanged(final CATDialog iDialog, final CATNotification iNotification, final Object iNotifData) {
        final WSTrace t = WSTraceMgr.startMethod(TRACE_NAME, "QuickSearchController::onDocumentChanged");

        try {
            super.onDocumentChanged(iDialog, iNotification, iNotifData);

            // see if a command exists to stack
            if (super._session.getProperty("Command.Home.Parms") != null) {
                this.callDialogCommand();
            }
        } finally {
            t.endMethod();
        }
    }

    /**
     * Invoked when the search button is clicked. let the search page perform the limited quick search, or change the context if generic quick search.
     *
     * @param iDialog
     *            The dialog.
     * @param notification
     *            The notification.
     * @param iData
     *            The data.
     */
    public void onQuickSearch(final CATDialog iDialog, final CATNotification notification, final Object iData) {
        final WSTrace t = WSTraceMgr.startMethod(TRACE_NAME, "PNOQuickSearchBarController::onQuickSearch");

        try {
            // obtain selected type
            final String selectedPNOType = this._comboType.getSelection();

            if (selectedPNOType != null) {
                final String selectedValue = this._tfValue.getText();

                // handle Locations Specific Search
                if (selectedPNOType.equals("SYAMultiSite/Locations")) {
                    this.stack("locationDisplay");
                }

                // handle Replication Specific Search
                else if (selectedPNOType.equals("SYAMultiSite/ReplicationPackages")) {
                     this.stack("repPackageDisplay");
                } 
                
                else if (selectedValue == null || selectedValue.trim().length() == 0) {
                	
					this.onRegularSearch(iDialog, notification, iData);
  
				}
                
                // tries to launch the search page with limiting the search criterias.
                else {
                    // computes selected adapter name
                    final AdapterServices adapterServices = new AdapterServices();
                    // From here on _adapter holds "ENOVIA", so any later call to
                    // onAfterInitAdaptersOK fills the type combo from the ENOVIA quick-search
                    // list.
                    this._adapter = "ENOVIA";


                    // initialize the adapter on the first selection or return null message if none
                    if (adapterServices.checkAndInitAdapters(super._dialog, new String[] { this._adapter }, null, null)) {
                        final PPRCriteriaModelIF criteriaModelIF = PPRQueryServices.getCriteriaModel(super._session, this._adapter);

                        // get the environment and type names of the selected PNO type
                        final String[] envAndTypes = criteriaModelIF.getQuickSearchEnvironmentAndType(super._session, selectedPNOType);
                        // The environment comes from the text before the first "/" of the selected
                        // type, not from envAndTypes[0]. For example, "SecAdmin/X" gives
                        // "SecAdmin", which is then mapped to "JSecAdmin". A type without "/"
                        // makes substring throw, and the catch below reports the failure.
                        String environment = selectedPNOType.substring(0, selectedPNOType.indexOf("/"));

                        if (environment.equalsIgnoreCase("SecAdmin")) {
                            environment = "JSecAdmin";
                        }

                        // The criteria model is expected to return at least two entries, and index
                        // 1 is the type name.
                        final String typeValue = envAndTypes[1];

                        // creates the criteria
                        final PPRCriteria criteria = new PPRCriteria(1);

                        // set values in the criteria
                        criteria.setAdapter(this._adapter);
                        criteria.setEnvironment(environment);
                        criteria.setTypeName(typeValue);
                        criteria.setSearchString(selectedValue);

                        // set case sensitive (if we must pass it)
                        if (this._cbCaseSensitive != null) {
                            // The criteria carry the checkbox state only when the checkbox exists.
                            // Otherwise the criteria keep their own default.
                            criteria.setCaseSensitive(this._cbCaseSensitive.getState());
                        }

                        // obtain a session UUID
                        final CATUUID uuid = new CATUUID();
                        final String uuidStr = uuid.toString();

                        // store criteria:
                        final String criteriaKw = "Criteria" + uuidStr;
                        // The results page gets only the encoded UUID, so the criteria object
                        // itself travels through this session property. A fresh UUID per search
                        // keeps two searches in one session from overwriting each other's
                        // criteria.
                        super._session.setProperty(criteriaKw, criteria);

                        // open the PPR Access search results page
                        this.stack("PPRAccessSearchResults", "CriteriaUUID=" + EncodeDecodeString.encode(uuidStr));
                    }
                }
            } else {
                t.println("No type specified for the quick search.");
            }
        } catch (final Exception e) {
            e.printStackTrace();
            showStatusMessage(false);
        } finally {
            t.endMethod();
        }
    }

    /**
     * Invoked when the create button is clicked. Launches the web ui create page.
     *
     * @param iDialog
     *            The dialog.
     * @param notification
     *            The notification.
     * @param iData
     *            The data.
     */
    public void onQuickCreate(final CATDialog iDialog, final CATNotification notification, final Object iData) {
        final WSTrace t = WSTraceMgr.startMethod(TRACE_NAME, "PNOQuickSearchBarController::onQuickCreate");

        try {
            // Obtain the selected source and pno type.
            final String selectedPNOType = this._comboType.getSelection();

            if (selectedPNOType != null) {
                this._adapter = "ENOVIA";

                // get the environment and type names of the selected PNO type
                final PPRCriteriaModelIF criteriaModelIF = PPRQueryServices.getCriteriaModel(super._session, this._adapter);

                final String[] envAndTypes = criteriaModelIF.getQuickSearchEnvironmentAndType(super._session, selectedPNOType);
                String environment = selectedPNOType.substring(0, selectedPNOType.indexOf("/"));

                if (environment.equalsIgnoreCase("SecAdmin")) {
                    environment = "JSecAdmin";
                }

                final String typeValue = envAndTypes[1];

                // obtain the create command for the PNO object.
                final WSRegisterManager register = WSRegisterManager.getRegisterManager(super._session);

                final Hashtable<String, String> widgets = register.getSupportedAccessWidgetsWithCommand(super._session, this._adapter, environment, typeValue);
                // Only types registered with a "Create" widget open the create page. A null
                // widgets table throws, and the catch leaves the page unchanged.
                final String createCommand = widgets.get("Create");

                if (createCommand != null) {
                    // build the dialog parameters
                    final String dlgName = "PPRAccess";
                    // For a "SecAdmin/…" type this gives, for example,
                    // "Adapter=ENOVIA/Environment=JSecAdmin/Type=<type>/SelectedWidget=Create".
                    String dlgParms = "Adapter=" + this._adapter + "/Environment=" + environment + "/Type=" + typeValue;
                    dlgParms += "/SelectedWidget=Create";

                    CATDocumentManager.getDocumentManager(iDialog).stack(dlgName, dlgParms);
                } else {
                    t.println("No create command for the specified type " + typeValue);
                }
            } else {
                t.println("No type specified for the quick search.");
            }
        } catch (final Exception ex) {
            // failures leave the page unchanged and are reported
            t.printError(ex);
            showStatusMessage(false);
        } finally {
            t.endMethod();
        }
    }

    /**
     * Invoked when the Search button is clicked without any value in the field, display Quick Search Results
     *
     * @param iDialog
     *            The dialog.
     * @param notification
     *            The notification.
     * @param iData
     *            The data.
     */
    public void onRegularSearch(final CATDialog iDialog, final CATNotification notification, final Object iData) {
        final WSTrace t = WSTraceMgr.startMethod(TRACE_NAME, "PNOQuickSearchBarController::onRegularSearch");

        try {
        	String environment = null;
        	
            // obtain the selected type
            final String selectedPNOType = this._comboType.getSelection();
            
            // set the selected adapter
            this._adapter = "ENOVIA";
           

            if (selectedPNOType != null) {
                final PPRCriteriaModelIF criteriaModelIF = PPRQueryServices.getCriteriaModel(super._session, this._adapter);

                // get the environment and type names of the selected PNO type
                final String[] envAndTypes = criteriaModelIF.getQuickSearchEnvironmentAndType(super._session, selectedPNOType);

                // Unlike onQuickSearch and onQuickCreate, the environment here is envAndTypes[0]
                // from the criteria model, not the prefix of the combo value.
                environment = envAndTypes[0];

                if (environment.equalsIgnoreCase("SecAdmin")) {
                    environment = "JSecAdmin";
                }


                // build the dialog parameters
                final String dlgName = "PPRAccess";
                // No SelectedWidget is passed, so the PPRAccess page opens with its default widget
                // rather than Create.
                String dlgParms = "Adapter=" + this._adapter + "/Environment=" + environment + "/Type=" + envAndTypes[1];

                CATDocumentManager.getDocumentManager(iDialog).stack(dlgName, dlgParms);
            } else {
                t.println("No type specified for the quick search.");
            }
        } catch (final Exception ex) {
            // failures leave the page unchanged and are reported
            t.printError(ex);
            showStatusMessage(false);
        } finally {
            t.endMethod();
        }

    }

    /**
     * Callback when type are chosen.
     *
     * @param iDialog
     *            The dialog.
     * @param notification
     *            The notification.
     * @param iData
     *            The data.
     */
    public void onTypeSelected(final CATDialog iDialog, final CATNotification notification, final Object iData) {
        WSTraceMgr.startMethod(TRACE_NAME, "QuickSearchController::onTypeSelected");

        this._comboType.getSelection();
        // Case sensitivity is refreshed before the create button. Both read the current type
        // selection.
        this.displayCaseSensitivity();
        this._bttnCreate.setEnable(this.isCreateEnabled());
    }

    /**
     * Callback for adapter selection. Creates if necessary a controller for the adapter and initialize the adapter. Gets the list of types supported by the adapter and fill the combo with it.
     *
     * @param iDialog
     *            The dialog.
     * @param notification
     *            The notification.
     * @param iData
     *            The data.
     */
    public void onSourceSelected(final CATDialog iDialog, final CATNotification notification, final Object iData) {
        final WSTrace t = WSTraceMgr.startMethod(TRACE_NAME, "PNOQuickSearchBarController::onSourceSelected");

        try {
            this._adapter = this._comboSource.getSelection();
            t.println("Selecting adapter " + this._adapter);

            if (this._adapter != null) {
                final AdapterServices adapterServices = new AdapterServices();
                // The callbacks are found by method name, so renaming onAfterInitAdaptersOK or
                // onAfterInitAdaptersKO breaks adapter initialisation. Only "ENOVIA" is
                // initialised here, whichever source is selected.
                adapterServices.checkAndInitAdapters(this._comboSource, new String[] { "ENOVIA" }, this, "onAfterInitAdaptersOK", "onAfterInitAdaptersKO");
            } else {
                t.println("No adapter specified for the quick search.");
            }
        } finally {
            t.endMethod();
        }
    }

    /**
     * Callback called in case of adapter init success. Fill if necessary the combo of types.
     *
     * @param iAdapters
     *            The adapters for which the init has been done.
     */
    public void onAfterInitAdaptersOK(final String[] iAdapters) {
        final WSTrace t = WSTraceMgr.startMethod(TRACE_NAME, "PNOQuickSearchBarController::onAfterInitAdaptersOK");

        try {
            final String[][] types = PPRAdapter.getAdapter(super._session, this._adapter).getQuickSearchList(super._session);
            final PPRNLSStringArrayIF theTypes = new PPRNLSStringArray(types[0], types[1], false);

            // if types are supported, fill the combo and computes the selected one
            if (theTypes.getNameCount() > 0) {
                this._comboType.setEnable(true);
                this._comboType.setItemList(theTypes.getInternalNames());
                this._comboType.setItemTranslator(new PPRNLSStringIFTranslator(theTypes));
                this._bttnSearch.setEnable(true);
                this._bttnCreate.setEnable(this.isCreateEnabled());
            } else {
                this._comboType.setItemList(new String[0]);
                this._comboType.setEnable(false);
                this._bttnCreate.setEnable(false);
                this._bttnSearch.setEnable(false);
            }
        } finally {
            t.endMethod();
        }
    }

    /**
     * Computes if the selected types supports case sensitivity.
     */
    private void displayCaseSensitivity() {
        boolean enable = false;
        boolean beSensitive = false;
        try {
            // The ENOVIA criteria model is used regardless of _adapter, and the session is taken
            // from the source combo.
            final PPRCriteriaModelIF model = PPRQueryServices.getCriteriaModel(this._comboSource.getSession(), "ENOVIA");
            if (model != null && model instanceof PPRCriteriaModelCaseSensitiveIF) {
                final PPRCriteriaModelCaseSensitiveIF modelFun = (PPRCriteriaModelCaseSensitiveIF) model;

                String environment = null;
                String type = null;
                final String aSelectedType = this._comboType.getSelection();
                if (aSelectedType != null) {
                    // With no type selected, type stays null, and it is passed as null to both
                    // model queries. environment is always null in these queries.
                    type = model.getQuickSearchEnvironmentAndType(super._session, aSelectedType)[1];
                }
                enable = modelFun.supportsCaseSensitivitySetting(this._comboSource.getSession(), environment, type, "EZQUERY");
                beSensitive = modelFun.isCaseSensitive(this._comboSource.getSession(), environment, type, "EZQUERY");
            }
        } catch (final CATPPRAccessError e) {
            // Errors are only logged, and the state falls through to unchecked and disabled.
            System.err.println("QuickSearchController.displayCaseSensitivity " + e.getMessage()); //$NON-NLS-1$
        } catch (final Exception e) {
            System.err.println("QuickSearchController.displayCaseSensitivity" + e.getMessage()); //$NON-NLS-1$
        }

        // The checkbox is updated even when the model lookup failed or lacks case-sensitivity
        // support. In that case it ends up unchecked and disabled.
        if (this._cbCaseSensitive != null) {
            this._cbCaseSensitive.setState(beSensitive);
            this._cbCaseSensitive.setEnable(enable);
        }
    }

    /**
     * Callback called in case of adapter init failed. Set the types combo to disabled and empty.
     *
     * @param iAdapters
     *            The adapters for which the init has been done.
     * @param message
     *            The result of the adapter initialization.
     */
    public void onAfterInitAdaptersKO(final String[] iAdapters, final CATPPRCtrlError message) {
        WSTraceMgr.startMethod(TRACE_NAME, "PNOQuickSearchBarController::onAfterInitAdaptersKO");

        // empty and disabled the types combo.
        this._comboType.setItemList(new String[0]);
        this._comboType.setEnable(false);

        // disable create and search buttons
        this._bttnCreate.setEnable(false);
        this._bttnSearch.setEnable(false);

        if (message != null) {
            // The adapter name is set as parameter 1 only when at least one adapter was reported.
            final CATError myMsg = new CATPPRWidgetError(message, "QuickSearch", "check_error");
            if (iAdapters != null && iAdapters.length > 0) {
                myMsg.setParameter(1, iAdapters[0]);
            }
            CATDocumentManager.getDocumentManager(this._comboSource).errorBox(myMsg, "QuickSearch", 2);
        }
    }

    /**
     * Gets the dialog command parms and stacks the dialog command with the parms.
     */
    public void callDialogCommand() {
        final WSTrace t = WSTraceMgr.startMethod(TRACE_NAME, "EnoviaHomeController::callDialogCommand");

        try {
            // removeProperty consumes the parameters, so the command is stacked only once even if
            // onDocumentChanged fires again.
            final Hashtable<String, String> aCmdTable = (Hashtable<String, String>) super._session.removeProperty("Command.Home.Parms");

            // execute the dialog command
            if (aCmdTable != null) {
                // obtain the command name
                final String aCmdName = aCmdTable.remove("Command");
                // "Command" and "ApplName" are removed from the table so that only the remaining
                // entries are pushed as document parameters.
                aCmdTable.remove("ApplName");

                final String aDocument = LCAJDialogUtils.pushDocumentParms(super._session, aCmdTable, false);

                t.println("Stacking the " + aCmdName + " command, document=" + aDocument);
                this.stack(aCmdName, aDocument);
            }
        } finally {
            t.endMethod();
        }
    }

    // ------------------------------------------------------------------------
    // Private methods
    // ------------------------------------------------------------------------

    /**
     * tells if the create button is enabled.
     *
     * @return <code>true</code> if the create button is enabled, <code>false</code> otherwise.
     */
    private boolean isCreateEnabled() {
        boolean result = false;
        String selectedType = null;

        try {
            final PPRCriteriaModelIF criteriaModelIF = PPRQueryServices.getCriteriaModel(super._session, "ENOVIA");

            // get the environment and type names of the selected PNO type
            final String[] envAndTypes = criteriaModelIF.getQuickSearchEnvironmentAndType(super._session, this._comboType.getSelection());
            // With no type selected, or if the lookup fails, the exception path below leaves
            // create disabled.
            selectedType = envAndTypes[1];

            final WSRegisterManager wsRegisterManager = WSRegisterManager.getRegisterManager(super._session);

            // check if there is a create command for this type
            result = wsRegisterManager.isWidgetSupported(super._session, "Create", "ENOVIA", "PNO", selectedType);
        } catch (final Exception ex) {
            result = false;
        }

        return result;
    }

}
