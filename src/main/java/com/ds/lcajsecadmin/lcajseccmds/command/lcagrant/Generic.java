/*
 * Grants privileges on the objects selected in the session by running one server command. execute
 * reads the selected UUIDs, swaps each one for the UUID of its internal data object, requires the
 * "Type" parameter to be "VSecPrivilege", then sends all UUIDs at once to SEC_PrivilegeGrantCmd
 * under the "objects" parameter. The command's messages go to the session's message stack and a
 * status message is shown. On success the logon token's cache is cleared and
 * raiseObjectUpdatedNotifications sends one update notification per selected portal UID so the
 * navigation tree can refresh.
 */
package com.ds.lcajsecadmin.lcajseccmds.command.lcagrant;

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
        WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "Generic.lcagrant" + "::execute");
        try {
            String[] uuids = getUUIDs(session);
            // A null or empty selection ends the command after a trace line, before any lookup or
            // server call.
            if (uuids == null || uuids.length == 0) {
                trace.println("No objects");
                return;
            }

            // Replace each UUID with the UUID of the internal data object
            for (int i = 0; i < uuids.length; i++) {
                // Each entry is overwritten in place, so after the loop the array holds only
                // internal UUIDs. The cast requires every selected object to be a
                // V5XtendedDataObject.
                V5XtendedDataObject ldo = (V5XtendedDataObject) LCAJDialogUtils.getDataObject(session, uuids[i]);
                uuids[i] = ldo.getInternalDataObject().getObjectUUID();
            }

            String webType = getObjectType();
            trace.println("webType = " + webType);
            // A missing "Type" stops here, after the UUID mapping has already run, and no command
            // is created.
            if (webType == null) {
                trace.printError("Missing required parameter \"Type\"");
                return;
            }

            String command = "SEC_PrivilegeGrantCmd";
            trace.println("Delete single IDL command name = " + command);
            // The comparison is exact and case-sensitive; any other type is logged as an error and
            // nothing is sent to the server.
            if(!webType.equals("VSecPrivilege")) {
                trace.printError("Grant command not defined for type: " + webType);
                return;
            }
            ENOVIClientCommand cmd = ENOVCommandFactory.createClientCommand(command, getLogonToken(session));
            cmd.setUUIDParameter("objects", uuids);
            boolean result = cmd.execute();
            // Messages are pushed whether the command succeeded or failed, so errors reported by
            // the server reach the user.
            MessageStack.pushMessages(cmd, session);
            trace.println(command + " result = " + result);

            showStatusMessage(session, result);

            // Raise feedback to navigation tree
            if (result) {
                // Clearing the cache before notifying means a reload triggered by the
                // notifications does not read entries cached before the grant.
                LCAJDialogUtils.getLogonToken(session).getCacheManager().clear();
                raiseObjectUpdatedNotifications(session);
            }
        } finally {
            // Runs on every early return as well, so each startMethod is matched by endMethod.
            trace.endMethod();
        }
    }
    
    /*****************
     * Raise notifications so navigation tree can update
     * @param session
     */
    public void raiseObjectUpdatedNotifications(CATSession session) {
        // Notifications use the portal UIDs from the session, not the uuids array whose entries
        // were replaced in execute.
        PortalUID[] uids = getPortalUIDs(session);
        // A null or empty UID array sends no notifications.
        if (uids == null || uids.length <= 0)
            return;
        CATCallbackSource source = CATHookup.getHookup(session);
        for (int i=0; i<uids.length; i++) {
            // Every notification goes through the session's hookup callback source, one per portal
            // UID, in array order.
            source.sendNotification(new LCAObjectUpdatedNotification(uids[i]));
        }
    }

    /**
     * Get the object type from the "Type" parameter
     *
     * @return
     */
    protected String getObjectType() {
        // execute treats a null result as a missing parameter; a non-String value would fail this
        // cast.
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
        // Looks up the web type metadata by name and returns the delete command name it declares.
        return type.getDeleteCommand();
    }

}
