/*
 * Opens the "POCPrivilegeCreate" dialog seeded with the data object of the first selected UUID.
 * Any later selected UUIDs are ignored.
 */
package com.ds.lcajsecadmin.lcajseccmds.command.lcaattach;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;

public class SecProcessGroup extends LCABaseCommand
{
    public SecProcessGroup()
    {
        
    }
    
    public void execute(CATSession session)
    {
        
        System.err.println("My parm table in string form: " + _parms.toString());
        String[] sUUID = getUUIDs(session);
        // With nothing selected there is no object to hand on, so no dialog opens.
        if (sUUID == null || sUUID.length == 0)
            return;
        System.err.println("My UUID is: " + sUUID[0].toString());
        // The same "inboundObject" key is passed to stackEntityDialog below, so keep the two
        // strings identical or the dialog will not be handed this object.
        session.setVolatileProperty("inboundObject" , LCAJDialogUtils.getDataObject(session, sUUID[0]));
        
        stackEntityDialog(session, "POCPrivilegeCreate", "inboundObject", false);
        
    }
    
}
