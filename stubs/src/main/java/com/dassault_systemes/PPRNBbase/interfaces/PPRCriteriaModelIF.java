// Stand-in for the portal's criteria model of an adapter.
package com.dassault_systemes.PPRNBbase.interfaces;

import com.dassault_systemes.catjsystem.CATSession;

public interface PPRCriteriaModelIF
{
	/** Splits a quick search entry "environment/type" into its environment and its type. */
	String[] getQuickSearchEnvironmentAndType(CATSession session, String entry);
}
