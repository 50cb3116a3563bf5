// Stand-in for the portal's criteria model that knows the case sensitivity of each type's search.
package com.dassault_systemes.PPRNBbase.interfaces;

import com.dassault_systemes.catjsystem.CATSession;

public interface PPRCriteriaModelCaseSensitiveIF extends PPRCriteriaModelIF
{
	boolean supportsCaseSensitivitySetting(CATSession session, String environment, String type, String operation);

	boolean isCaseSensitive(CATSession session, String environment, String type, String operation);
}
