package com.ds.lcajsecadmin.lcajseccmds.controller;

import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.controller.SearchWizardController;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;

/**
 *  Controller class used to get an Attribute object.
 */
public class SECAttrSelectController extends SearchWizardController
{

  private static final String TRACE_NAME = "SECAttrSelectController::SECAttrSelect";

	/**
	 * The name of the notification sent in raiseObjectSelectedNotification; listeners register for it.
	 */
	public static final String NOTIF_NAME = "attrSelected";

  public SECAttrSelectController()
	{
    WSTrace tr = WSTraceMgr.startMethod(TRACE_NAME, "SECAttrSelectController::SECAttrSelect");
		tr.endMethod();
	}

	/**
	 * Defines the type of object looked for.
	 * 
	 * @return String[] - the objects that can be selected
	 */ 
	protected String[] getSearchTypes()
	{
	 return new String[] {"SecAttribute"};
	}

	/**
	 * Can you select more than one object at a time?
	 * 
	 * @return boolean
	 */
	protected boolean canMultiSelectResults()
	{
		// With single selection only objects[0] is used in runCommand.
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
    WSTrace tr = WSTraceMgr.startMethod(TRACE_NAME, "SECAttrSelectController::runCommand");
		try
		{
      // Any exception here, including an empty array, is caught and traced, so the wizard is not
      // unstacked.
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
		// Nothing is sent without an object or session, but setSelectedObject still unstacks.
		if (obj != null && _session != null)
		{
			CATHookup.getHookup(_session).sendNotification(new LCAHookupNotification(obj, NOTIF_NAME));
		}
	}

	private void setSelectedObject(ENOVIDataObject aObject)
	{
    WSTrace tr = WSTraceMgr.startMethod(TRACE_NAME, "SECAttrSelectController::setAttr");
		try
		{
      // The notification goes out before unstack, while this controller and its session are still
      // current.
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
