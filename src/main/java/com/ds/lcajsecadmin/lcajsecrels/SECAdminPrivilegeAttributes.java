package com.ds.lcajsecadmin.lcajsecrels;

import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;

/**
 * Reads a privilege's grantee, process or process group, and data groups through
 * SEC_GetPrivilegeAttributesCmd run under the caller's logon token.
 */
public class SECAdminPrivilegeAttributes {

	private final static String PROP_TRACE_NAME = "LCAJSecRels:SECAdminPrivilegeAttributes";

	public static ENOVIDataObject[] getGranteeObject(ENOVIDataObject inEnovObject,
			ENOVILogonToken inLogonToken) {
		return getPrivilegeObjects(inEnovObject, inLogonToken, "grantee");
	}

	public static ENOVIDataObject[] getProcObject(ENOVIDataObject inEnovObject,
			ENOVILogonToken inLogonToken) {
		return getPrivilegeObjects(inEnovObject, inLogonToken, "proc");
	}

	public static ENOVIDataObject[] getDGObjects(ENOVIDataObject inEnovObject,
			ENOVILogonToken inLogonToken) {
		return getPrivilegeObjects(inEnovObject, inLogonToken, "DGs");
	}

	/**
	 * Runs SEC_GetPrivilegeAttributesCmd with the privilege as "iPriv" and returns the named
	 * object results. A command that does not execute gives an empty array.
	 */
	private static ENOVIDataObject[] getPrivilegeObjects(ENOVIDataObject inEnovObject,
			ENOVILogonToken inLogonToken, String resultName) {
		WSTrace Trace = WSTraceMgr.startMethod(PROP_TRACE_NAME, "SECAdminPrivilegeAttributes::" + resultName);
		try {
			String CommandName = "SEC_GetPrivilegeAttributesCmd";
			Trace.println("PrivilegeAttributes.runCommand: " + CommandName);
			ENOVIClientCommand Command = ENOVCommandFactory.createClientCommand(
					CommandName, inLogonToken);

			Command.setParameter("iPriv", inEnovObject);

			if (Command.execute() && Command.getObjectResults(resultName) != null) {
				return Command.getObjectResults(resultName);
			}
			return new ENOVIDataObject[0];
		} finally {
			Trace.endMethod();
		}
	}
}
