// Stand-in for the dialog host's hookup notification: carries an object between pages and matches another by its name.
package com.dassault_systemes.pprnblcabase.notifications;

import com.dassault_systemes.catjdialog.CATNotification;

public class LCAHookupNotification extends CATNotification
{
	private final Object _object;

	public LCAHookupNotification(Object object, String name)
	{
		super(name);
		_object = object;
	}

	public Object getObject()
	{
		return _object;
	}
}
