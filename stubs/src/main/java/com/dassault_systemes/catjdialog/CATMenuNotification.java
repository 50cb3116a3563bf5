// Stand-in for the dialog host's menu notification: sent by a table when a row's context menu item is chosen.
package com.dassault_systemes.catjdialog;

public class CATMenuNotification extends CATNotification
{
	private final String _command;

	public CATMenuNotification(String command)
	{
		super("menu");
		_command = command;
	}

	public String getCommand()
	{
		return _command;
	}
}
