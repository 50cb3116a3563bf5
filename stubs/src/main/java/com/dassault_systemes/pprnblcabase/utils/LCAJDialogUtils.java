// Stand-in for the dialog host's utilities: data objects by UUID, the logon token, status messages and document parameters.
package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.catjsystem.CATUUID;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0wrapper.V5XtendedDataObject;
import standin.Store;

import java.util.Hashtable;
import java.util.HexFormat;

public class LCAJDialogUtils
{
	/** The stored object, wrapped as its type's registered class and cached in the logon; null when unknown. */
	public static ENOVIDataObject getDataObject(CATSession session, String uuid)
	{
		ENOVIDataObject stored = Store.get(uuid);
		ENOVILogonToken token = getLogonToken(session);
		if (stored == null || token == null)
			return null;
		return token.getCacheManager().computeIfAbsent(uuid,
				key -> V5XtendedDataObject.createFrom(stored, stored.getObjectType(), ENOVTypeMask.READ_MASK, token));
	}

	public static ENOVIDataObject getDataObject(CATSession session, byte[] uuid)
	{
		return uuid == null ? null : getDataObject(session, bytesToHexString(uuid));
	}

	public static String bytesToHexString(byte[] bytes)
	{
		return HexFormat.of().formatHex(bytes);
	}

	public static ENOVILogonToken getLogonToken(CATSession session)
	{
		return (ENOVILogonToken) session.getProperty("LogonToken");
	}

	public static void showStatusMessage(CATDialog dialog, String catalog, String key, boolean success)
	{
		MessageStack.showStatus(dialog.getSession(), JdgResourceManager.getStringValue(dialog.getSession(), catalog, key, key), success);
	}

	/** Keeps the parameters in the session under a new document name, which it returns. */
	public static String pushDocumentParms(CATSession session, Hashtable parms, boolean replace)
	{
		String document = "Document" + new CATUUID();
		session.setProperty(document, parms);
		return document;
	}
}
