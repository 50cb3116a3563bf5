/*
 * Runs a single-selection search limited to SecMask objects. When the user confirms, the first
 * chosen object is sent on the session hookup as an LCAHookupNotification named NOTIF_NAME, and
 * the wizard then unstacks itself.
 */
package com.ds.lcajsecadmin.lcajseccmds.controller;

import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.SearchWizardController;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;

/**
 *  Controller class used to get a mask.
 */
public class SECMaskSelectController extends SearchWizardController
{

	private static final String TRACE_NAME = "LCAJSecController.SECMaskSelectController";

	public static final String NOTIF_NAME = "onMaskSelected";

	public SECMaskSelectController()
	{
		WSTrace tr = WSTraceMgr.startMethod(TRACE_NAME, "SECMaskSelectController::SECMaskSelect");
		tr.endMethod();
	}

	protected String[] getSearchTypes()
	{
		return new String[] {"SecMask"};
	}

	protected boolean canMultiSelectResults()
	{
		return false;
	}

	protected ENOVIDataObject getDataObject(ENOVTypeMask aMask)
	{
		return null;
	}

	public void runCommand(ENOVIDataObject[] objects)
	{
		WSTrace tr = WSTraceMgr.startMethod(TRACE_NAME, "SECMaskSelectController::runCommand");
		try
		{
			// Only the first result is used. An empty array throws here, the exception is caught
			// and traced, and the wizard stays stacked.
			setSelectedObject(objects[0]);
		}
		catch (Exception exc)
		{
			tr.printError(exc);
		}
    finally
	{
	  tr.endMethod();
	}
	}


	public void raiseObjectSelectedNotification(ENOVIDataObject obj)
	{
		// With a null object or session nothing is sent, yet setSelectedObject still unstacks
		// afterwards.
		if (obj != null && _session != null)
		{
		  CATHookup.getHookup(_session).sendNotification(new LCAHookupNotification(obj, NOTIF_NAME));
		}
	}

	private void setSelectedObject(ENOVIDataObject aObject)
	{
		WSTrace tr = WSTraceMgr.startMethod(TRACE_NAME, "SECMaskSelectController::setResourceProject");
		try
		{
			System.err.println("Our mask is found");
      raiseObjectSelectedNotification(aObject);
			// This is reached only if sending the notification did not throw, so a failed send
			// leaves the wizard open.
			unstack();
		}
		catch (Exception exc)
		{
			tr.printError(exc);
		}
		finally
		{
			tr.endMethod();
		}
	}

}
