/*
 * Deletes the selected objects with a server command chosen from the "Type" parameter. execute
 * first turns each selected UUID into its internal object UUID and stores the array in the
 * session. It then runs the type's delete command once on the whole array and pushes the command's
 * messages to the session. Only after a successful run does it clear the logon token's cache and
 * raise update notifications. The finally block ends the trace on every exit path.
 */
package com.ds.lcajsecadmin.lcajseccmds.command.lcadelete;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.catjdialog.CATCallbackSource;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.enovwebsrvr.ews0wrapper.V5XtendedDataObject;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.notifications.LCAObjectUpdatedNotification;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

public class VSecPrivilege extends LCABaseCommand
{
	private static final String TRACE_NAME = "LCAJSecAdmin.VSecPrivilege.lcadelete";

	public void execute(CATSession session)
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "Generic.lcagrant::execute");

		try
		{
			// Get the currently selected Object UUID(s) from the session
			String[] sUUID = getUUIDs(session);

			// An empty selection returns before anything is written to the session or sent to the
			// server.
			if (sUUID == null || sUUID.length == 0)
			{
				trace.println("No objects");
				return;
			}
			// Each entry is replaced by its internal object UUID before storing and deleting.
			for (int i = 0; i < sUUID.length; i++)
				sUUID[i] = ((V5XtendedDataObject) LCAJDialogUtils.getDataObject(session, sUUID[i])).getInternalDataObject().getObjectUUID();

			// This is stored before the type and command checks, so the property is set even when
			// those checks end the command early.
			session.setProperty("UUIDS", sUUID);

			String webType = getObjectType();
			trace.println("webType = " + webType);

			if (webType == null)
			{
				trace.printError("Missing required parameter \"Type\"");
				return;
			}

			String commandName = getDeleteCommand(webType);
			trace.println("Delete single IDL command name = " + commandName);

			// A null command name ends the command with an error trace, and no server call is
			// made.
			if (commandName == null)
			{
				trace.printError("Delete command not defined for type: " + webType);
				return;
			}

			// Create IDL command
			ENOVIClientCommand oCommand = ENOVCommandFactory.createClientCommand(commandName, getLogonToken(session));
			// One command call carries the whole selection under the "objects" parameter.
			oCommand.setUUIDParameter("objects", sUUID);
			boolean success = oCommand.execute();

			// Show error messages
			MessageStack.pushMessages(oCommand, session);

			trace.println(commandName + " result = " + success);

			showStatusMessage(session, success);

			// Clear the cache and notify open dialogs
			if (success)
			{
				// A failed run skips this branch: the cache is kept and no notifications are sent.
				LCAJDialogUtils.getLogonToken(session).getCacheManager().clear();

				raiseObjectUpdatedNotifications(session);
			}
		}
		finally
		{
			trace.endMethod();
		}
	}

	/**
	 * Sends one LCAObjectUpdatedNotification for each portal UID of the current selection through
	 * the session's hookup. A null or empty selection sends nothing.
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
	 * Looks up the web type by name and returns its delete command name. execute treats a null
	 * result as an undefined command.
	 */
	protected String getDeleteCommand(String typeName)
	{
		ENOVWebType oWebType = ENOVWebType.getWebType(typeName);
		return oWebType.getDeleteCommand();
	}

}
