/*
 * Search wizard controller that searches only objects of type SecProcess and lets several results
 * be picked. When the user confirms, runCommand wraps the picked objects in a hookup notification
 * tagged with NOTIF_ACTION. It sends that notification through the session's hookup source so a
 * listener can act on the selection, then unstacks the wizard.
 */
package com.ds.lcajsecadmin.lcajseccmds.controller;

import com.dassault_systemes.catjdialog.CATCallbackSource;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.SearchWizardController;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;

public class SECProcessSelectController extends SearchWizardController {
	
	private static final String TRACE_NAME = "LCAJSECController.SECProcessSelectController";
    /**
     * Action tag placed on the notification that runCommand sends, so a receiver can tell a
     * process selection apart from other hookup notifications.
     */
    public static final String NOTIF_ACTION = "SECProcessSelection";
	
	public SECProcessSelectController() {
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,"LCAJSECController::SECProcessSelectController");
		trace.endMethod();
	}
	
	protected String[] getSearchTypes(){
	    return new String[] { "SecProcess" };
	}
	
	protected boolean canMultiSelectResults() {
		return true;
	}
	
	public void runCommand(ENOVIDataObject[] selectedObjects) {
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,"SECProcessSelectController::runCommand");
		
		try {
			LCAHookupNotification notif = new LCAHookupNotification(selectedObjects, NOTIF_ACTION);
			CATCallbackSource src = CATHookup.getHookup(_session);
			src.sendNotification(notif);
			
			// Unstacking comes after the send, so if sending throws, the wizard stays open and the
			// error is only traced.
			unstack();
		} catch (Exception ex) {
			trace.printError(ex);
		} finally {
			trace.endMethod();
		}
	}
}
