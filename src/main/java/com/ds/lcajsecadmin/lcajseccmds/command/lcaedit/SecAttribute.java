/*
 * Opens the "POCEditAttribute" object dialog for the first selected UUID. Before that, it checks
 * that the selection is non-empty and that the "Type" parameter is set; if either check fails, it
 * only writes a trace and returns. The trace is ended in finally on every path. The class also
 * sends update notifications for the selection's portal UIDs and maps a type name to its delete
 * command.
 */
package com.ds.lcajsecadmin.lcajseccmds.command.lcaedit;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.catjdialog.CATCallbackSource;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.notifications.LCAObjectUpdatedNotification;

public class SecAttribute extends LCABaseCommand
{
	private static final String TRACE_NAME = "LCAJSECAdmin.lcajsecmds.command.lcaedit";

	public void execute(CATSession session)
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "SecEntity.lcaedit::execute");

		try
		{
			// Get the currently selected Object UUID(s) from the session
			String[] sUUID = getUUIDs(session);

			if (sUUID == null || sUUID.length == 0)
			{
				trace.println("No objects");
				return;
			}

			// The type is only traced and checked for null; the dialog name below stays fixed
			// whatever type is given.
			String webType = getObjectType();
			trace.println("webType = " + webType);

			if (webType == null)
			{
				trace.printError("Missing required parameter \"Type\"");
				return;
			}

			// Use the first object in the list
			String sDialog = "POCEditAttribute";
			// Any UUIDs after the first are dropped. The null argument and the false flag are
			// passed through unchanged.
			stackObjectDialog(session, sDialog, sUUID[0], null, false);
		}
		finally
		{
			trace.endMethod();
		}
	}

	/**
	 * Sends one LCAObjectUpdatedNotification for each portal UID of the selection through the
	 * session's hookup. A null or empty array sends nothing.
	 */
	public void raiseObjectUpdatedNotifications(CATSession session)
	{
		// Refresh open dialogs
		PortalUID[] uidArray = getPortalUIDs(session);

		if (uidArray != null && uidArray.length > 0)
		{
			CATCallbackSource hookup = CATHookup.getHookup(session);

			for (int i = 0; i < uidArray.length; i++)
			{
				LCAObjectUpdatedNotification notif = new LCAObjectUpdatedNotification(uidArray[i]);
				hookup.sendNotification(notif);
			}
		}
	}

	protected String getObjectType()
	{
		return (String) getParameter("Type");
	}

	/**
	 * Resolves the type name through ENOVWebType and returns that web type's delete command name.
	 */
	protected String getDeleteCommand(String typeName)
	{
		ENOVWebType oWebType = ENOVWebType.getWebType(typeName);
		return oWebType.getDeleteCommand();
	}

}
