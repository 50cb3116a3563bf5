package com.ds.lcajsecadmin.lcajseccmds.notifications;

import com.dassault_systemes.catjdialog.CATNotification;

/**
 * Sent by a table whose context menu removed an authorized value. The row is the index the value
 * had before the removal.
 */
public class LCASecAuthRemoveNotification extends CATNotification
{
	private int _row;

	public LCASecAuthRemoveNotification(int row)
	{
		super("authRemoved");
		_row = row;
	}

	public int getRow()
	{
		return _row;
	}
}
