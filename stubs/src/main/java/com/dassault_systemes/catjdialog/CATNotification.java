// Stand-in for the dialog host's notification: a named event that callbacks are registered for.
package com.dassault_systemes.catjdialog;

import java.util.Objects;

public class CATNotification
{
	private final String _name;

	public CATNotification(String name)
	{
		_name = name;
	}

	public String getName()
	{
		return _name;
	}

	/** Whether a callback registered for this notification takes the one sent: same kind and name. */
	public boolean matches(CATNotification sent)
	{
		return getClass() == sent.getClass() && Objects.equals(_name, sent._name);
	}
}
