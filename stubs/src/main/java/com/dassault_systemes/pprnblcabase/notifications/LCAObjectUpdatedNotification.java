// Stand-in for the dialog host's notification that an object changed on the server.
package com.dassault_systemes.pprnblcabase.notifications;

import com.dassault_systemes.PPRNBbase.uid.PortalUID;
import com.dassault_systemes.catjdialog.CATNotification;

public class LCAObjectUpdatedNotification extends CATNotification
{
	public final PortalUID uid;

	public LCAObjectUpdatedNotification(PortalUID uid)
	{
		super("objectUpdated");
		this.uid = uid;
	}
}
