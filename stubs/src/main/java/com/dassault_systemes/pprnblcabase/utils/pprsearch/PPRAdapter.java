// Stand-in for the portal's adapters: LCAPNOAdmin and ENOVIA.
package com.dassault_systemes.pprnblcabase.utils.pprsearch;

import com.dassault_systemes.catjsystem.CATSession;

import java.util.List;

public class PPRAdapter
{
	public static PPRSearchInfo getAdapter(CATSession session, String name)
	{
		return List.of("LCAPNOAdmin", "ENOVIA").contains(name) ? new PPRSearchInfo(name) : null;
	}
}
