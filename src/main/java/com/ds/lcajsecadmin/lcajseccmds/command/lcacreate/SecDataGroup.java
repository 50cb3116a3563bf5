/*
 * Starts creation with no preselected object: execute stacks the "POCDataGroupCreate" dialog and
 * passes null where the attach commands pass a session key.
 */
package com.ds.lcajsecadmin.lcajseccmds.command.lcacreate;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class SecDataGroup extends LCABaseCommand
{
    public SecDataGroup()
    {
        
    }
    
    public void execute(CATSession session)
    {
        
        String createCommand = "POCDataGroupCreate";
        
        stackEntityDialog(session, createCommand, null, false);        
    }
}
