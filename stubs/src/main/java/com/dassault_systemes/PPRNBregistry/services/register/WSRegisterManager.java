// Stand-in for the portal's register manager: the access widgets of a type, Create for a type with a create command.
package com.dassault_systemes.PPRNBregistry.services.register;

import com.dassault_systemes.catjsystem.CATSession;
import standin.Types;

import java.util.Hashtable;

public class WSRegisterManager
{
	public static WSRegisterManager getRegisterManager(CATSession session)
	{
		return new WSRegisterManager();
	}

	public Hashtable<String, String> getSupportedAccessWidgetsWithCommand(CATSession session, String adapter, String environment, String type)
	{
		Hashtable<String, String> widgets = new Hashtable<>();
		Types.Type found = Types.get(type);
		if (found != null)
		{
			widgets.put("Search", "PPRAccess");
			if (found.createCommand != null)
				widgets.put("Create", found.createCommand);
		}
		return widgets;
	}

	public boolean isWidgetSupported(CATSession session, String widget, String adapter, String environment, String type)
	{
		return getSupportedAccessWidgetsWithCommand(session, adapter, environment, type).containsKey(widget);
	}
}
