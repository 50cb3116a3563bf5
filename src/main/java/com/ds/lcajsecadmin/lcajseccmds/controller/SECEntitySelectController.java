package com.ds.lcajsecadmin.lcajseccmds.controller;

import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.SearchWizardController;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;

/**
 *  Controller class used to get an entity.
 */
public class SECEntitySelectController extends SearchWizardController
{

	private static final String TRACE_NAME = "LCASECSearchController.SECEntitySelectController";

	/**
	 * The name sent with the selected entity. Listeners must register for it exactly.
	 */
	public static final String NOTIF_NAME = "onEntitySelected";

	public SECEntitySelectController()
	{
		WSTrace tr = WSTraceMgr.startMethod(TRACE_NAME, "SECEntitySelectController::PNOOrgSelectController");
		tr.endMethod();
	}

	protected String[] getSearchTypes()
	{
		return new String[] {"SecEntity"};
	}

	protected boolean canMultiSelectResults()
	{
		// Single selection, so runCommand uses only objects[0].
		return false;
	}

	protected ENOVIDataObject getDataObject(ENOVTypeMask aMask)
	{
		return null;
	}

	// When user selects OK, this method is called.
	public void runCommand(ENOVIDataObject[] objects)
	{
		WSTrace tr = WSTraceMgr.startMethod(TRACE_NAME, "SECEntitySelectController::runCommand");
		try
		{
				// An empty array or any other exception is caught and traced. setSelectedObject is
				// then skipped and the wizard stays stacked.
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
		// With no object or session nothing is sent, yet setSelectedObject still unstacks afterwards.
		if (obj != null && _session != null)

		{
			CATHookup.getHookup(_session).sendNotification(new LCAHookupNotification(obj, NOTIF_NAME));

		}
	}

	private void setSelectedObject(ENOVIDataObject aObject)
	{
		WSTrace tr = WSTraceMgr.startMethod(TRACE_NAME, "SECEntitySelectController::setResourceProject");
		try
		{
			// The notification is sent before unstack so listeners get the entity while this
			// controller is active.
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
