// Stand-in for the dialog host's menu command base: its parameters (the host puts Type and the selection there) and page stacking.
package com.dassault_systemes.pprnblcabase.command;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.catjdialog.CATDocumentManager;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

import java.util.Hashtable;

public abstract class LCABaseCommand
{
	/** The selected objects' UUIDs are under this key. */
	public static final String SELECTION = "Selection";

	public Hashtable _parms = new Hashtable();

	public abstract void execute(CATSession session);

	public String[] getUUIDs(CATSession session)
	{
		String[] uuids = (String[]) _parms.get(SELECTION);
		return uuids == null ? null : uuids.clone();
	}

	public PortalUID[] getPortalUIDs(CATSession session)
	{
		String[] uuids = getUUIDs(session);
		PortalUID[] uids = new PortalUID[uuids == null ? 0 : uuids.length];
		for (int i = 0; i < uids.length; i++)
			uids[i] = new PortalUID(uuids[i]);
		return uids;
	}

	/** The page reads the session property named propertyName as its parameter of that name. */
	public void stackEntityDialog(CATSession session, String dialog, String propertyName, boolean modal)
	{
		CATDocumentManager.getDocumentManager(session).stack(dialog, propertyName);
	}

	public void stackObjectDialog(CATSession session, String dialog, String uuid, String propertyName, boolean modal)
	{
		CATDocumentManager.getDocumentManager(session).stack(dialog, uuid);
	}

	public void showStatusMessage(CATSession session, boolean success)
	{
		MessageStack.showStatus(session, success ? "The operation succeeded." : "The operation failed.", success);
	}

	public ENOVILogonToken getLogonToken(CATSession session)
	{
		return LCAJDialogUtils.getLogonToken(session);
	}

	public Object getParameter(String name)
	{
		return _parms.get(name);
	}
}
