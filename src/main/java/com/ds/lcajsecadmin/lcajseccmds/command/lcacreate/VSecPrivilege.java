/*
 * Starts creation with no preselected object: execute stacks the "POCPrivilegeCreate" dialog and
 * passes null where the attach commands pass a session key.
 */
package com.ds.lcajsecadmin.lcajseccmds.command.lcacreate;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;

public class VSecPrivilege extends LCABaseCommand
{
    public VSecPrivilege()
    {
        
    }
    
    public void execute(CATSession session)
    {
        
        String createCommand = "POCPrivilegeCreate";
        
        stackEntityDialog(session, createCommand, null, false);        
    }
    
}
