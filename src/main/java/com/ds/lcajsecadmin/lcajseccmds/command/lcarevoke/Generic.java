/*
 * Revokes privileges on the objects selected in the session through a single server command.
 * execute reads the selected UUIDs, replaces each with the UUID of its internal data object,
 * accepts only the "VSecPrivilege" type from the "Type" parameter, and passes all UUIDs as
 * "objects" to SEC_PrivilegeRevokeCmd. Server messages are pushed to the session and a status
 * message is shown. When the command succeeds, the logon token's cache is cleared and
 * raiseObjectUpdatedNotifications tells the navigation tree, one notification per selected portal
 * UID, to update.
 */
package com.ds.lcajsecadmin.lcajseccmds.command.lcarevoke;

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

public class  Generic extends
        LCABaseCommand {
    private static final String TRACE_NAME = "LCAJAppBase.LCAJAppCmds.Generic.lcadelete";

    public void execute(CATSession session) {
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "Generic.lcarevoke" + "::execute");
        try {
            String[] uuids = getUUIDs(session);
            // With no selection, only a trace line is written and the method returns without
            // contacting the server.
            if (uuids == null || uuids.length == 0) {
                trace.println("No objects");
                return;
            }

            // Replace each UUID with the UUID of the internal data object
            for (int i = 0; i < uuids.length; i++) {
                // The array is rewritten in place, so the command below receives internal UUIDs
                // rather than the selected ones; every selected object must be a
                // V5XtendedDataObject for this cast.
                V5XtendedDataObject ldo = (V5XtendedDataObject) LCAJDialogUtils.getDataObject(session, uuids[i]);
                uuids[i] = ldo.getInternalDataObject().getObjectUUID();
            }

            String webType = getObjectType();
            trace.println("webType = " + webType);
            // A null type ends the command here; the UUID mapping above has already been done.
            if (webType == null) {
                trace.printError("Missing required parameter \"Type\"");
                return;
            }

            String command = "SEC_PrivilegeRevokeCmd";
            trace.println("Delete single IDL command name = " + command);
            // Only an exact, case-sensitive match on "VSecPrivilege" continues; any other type
            // logs an error and returns.
            if(!webType.equals("VSecPrivilege")) {
                trace.printError("revoke command not defined for type: " + webType);
                return;
            }
            ENOVIClientCommand cmd = ENOVCommandFactory.createClientCommand(command, getLogonToken(session));
            cmd.setUUIDParameter("objects", uuids);
            boolean result = cmd.execute();
            // Pushed regardless of the result, so both success and error messages from the server
            // are shown.
            MessageStack.pushMessages(cmd, session);
            trace.println(command + " result = " + result);

            showStatusMessage(session, result);

            // Raise feedback to navigation tree
            if (result) {
                // The cache is cleared first so that refreshes triggered by the notifications
                // fetch data reflecting the revoke.
                LCAJDialogUtils.getLogonToken(session).getCacheManager().clear();
                raiseObjectUpdatedNotifications(session);
            }
        } finally {
            // Guarantees the trace is ended on all return paths, including the early ones.
            trace.endMethod();
        }
    }
    
    /*****************
     * Raise notifications so navigation tree can update
     * @param session
     */
    public void raiseObjectUpdatedNotifications(CATSession session) {
        // Portal UIDs come from the session, independent of the uuids array rewritten in execute.
        PortalUID[] uids = getPortalUIDs(session);
        // Nothing is sent for a null or empty array.
        if (uids == null || uids.length <= 0)
            return;
        CATCallbackSource source = CATHookup.getHookup(session);
        for (int i=0; i<uids.length; i++) {
            // One notification per UID, each sent through the session's hookup callback source.
            source.sendNotification(new LCAObjectUpdatedNotification(uids[i]));
        }
    }

    /**
     * Get the object type from the "Type" parameter
     *
     * @return
     */
    protected String getObjectType() {
        // A null value is reported by execute as a missing parameter; a non-String value would
        // fail this cast.
        return (String) getParameter("Type");
    }

    /**
     * Get the IDL delete command
     *
     * @param webType The type of object for which the delete command is required
     * @return
     */
    protected String getDeleteCommand(String webType) {
        ENOVWebType type = ENOVWebType.getWebType(webType);
        // Resolves the web type by name and returns the delete command name declared for it.
        return type.getDeleteCommand();
    }

}
