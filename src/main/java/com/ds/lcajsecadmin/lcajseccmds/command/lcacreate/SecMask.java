/*
 * Starts creation by stacking the "POCMaskCreate" dialog with no session key, so no selected
 * object is handed to it.
 */
package com.ds.lcajsecadmin.lcajseccmds.command.lcacreate;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class SecMask extends LCABaseCommand
{
	public SecMask()
	{

	}

	public void execute(CATSession session)
	{
		String createCommand = "POCMaskCreate";
		stackEntityDialog(session, createCommand, null, false);
	}
}
