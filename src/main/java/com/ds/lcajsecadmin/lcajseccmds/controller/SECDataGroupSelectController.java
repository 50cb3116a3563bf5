package com.ds.lcajsecadmin.lcajseccmds.controller;

import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.SearchWizardController;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;

/**
 *  Controller class used to get a data group.
 */
public class SECDataGroupSelectController extends SearchWizardController
{

	private static final String TRACE_NAME = "LCAJSecAdminController.SECDGSelectController";

	/**
	 * Listeners register for this name through the session hookup.
	 */
	public static final String NOTIF_NAME = "filterSelected";

	public SECDataGroupSelectController()
	{
		WSTrace tr = WSTraceMgr.startMethod(TRACE_NAME, "SECDGSelectController::SECDGSelectController");
		tr.endMethod();
	}

	/**
	 * Defines the type of object looked for.
	 * 
	 * @return String[] - the objects that can be selected
	 */ 
	protected String[] getSearchTypes()
	{
		return new String[] {"SecDataGroup"};
	}

	/**
	 * Can you select more than one object at a time?
	 * 
	 * @return boolean
	 */
	protected boolean canMultiSelectResults()
	{
		// Single selection, so only objects[0] matters.
		return false;
	}

	/**
	 * What call has to be made to get the datamodel itself...
	 * 
	 * @param aMask ENOVTypeMask
	 * @return ENOVIDataObject
	 */
	protected ENOVIDataObject getDataObject(ENOVTypeMask aMask)
	{
		return null;
	}

	/**
	 * The action to do when the user hits the ok.
	 * 
	 * @param objects ENOVIDataObject[]
	 */
	public void runCommand(ENOVIDataObject[] objects)
	{
		WSTrace tr = WSTraceMgr.startMethod(TRACE_NAME, "SECDGSelectController::runCommand");
		try
		{
			// Any exception, including an empty array, is caught and traced. The wizard then stays
			// stacked because unstack is not reached.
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
		// A null object or session skips the notification, but the caller still unstacks.
		if (obj != null && _session != null)
		{
			CATHookup.getHookup(_session).sendNotification(new LCAHookupNotification(obj, NOTIF_NAME));
		}
	}

	private void setSelectedObject(ENOVIDataObject aObject)
	{
		WSTrace tr = WSTraceMgr.startMethod(TRACE_NAME, "SECDGSelectController::setResourceProject");
		try
		{
			// The notification is sent before unstack, so listeners receive the data group while
			// this controller is still active.
			raiseObjectSelectedNotification(aObject);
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
