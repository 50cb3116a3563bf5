/*
 * Starts creation by stacking the "POCEntityCreate" dialog with no session key, so no selected
 * object is handed to it.
 */
package com.ds.lcajsecadmin.lcajseccmds.command.lcacreate;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class SecEntity extends LCABaseCommand
{
	public SecEntity()
	{

	}

	public void execute(CATSession session)
	{
		String createCommand = "POCEntityCreate";
		stackEntityDialog(session, createCommand, null, false);
	}
}
