// Stand-in for the portal's query services: the criteria model of an adapter, computed from the stand-in's type dictionary.
package com.dassault_systemes.PPRNBregistry.services.query;

import com.dassault_systemes.PPRNBbase.interfaces.PPRCriteriaModelCaseSensitiveIF;
import com.dassault_systemes.PPRNBbase.interfaces.PPRCriteriaModelIF;
import com.dassault_systemes.catjsystem.CATSession;
import standin.Types;

public class PPRQueryServices
{
	public static PPRCriteriaModelIF getCriteriaModel(CATSession session, String adapter)
	{
		return new CriteriaModel();
	}

	/**
	 * Resource types (environment PNO) are searched by their exact identifiers, so their search is always case
	 * sensitive; the other types let the user choose and ignore case by default.
	 */
	private static class CriteriaModel implements PPRCriteriaModelCaseSensitiveIF
	{
		public String[] getQuickSearchEnvironmentAndType(CATSession session, String entry)
		{
			int slash = entry.indexOf('/');
			return new String[] {entry.substring(0, Math.max(slash, 0)), entry.substring(slash + 1)};
		}

		public boolean supportsCaseSensitivitySetting(CATSession session, String environment, String type, String operation)
		{
			return Types.get(type) != null && !"PNO".equals(Types.get(type).environment);
		}

		public boolean isCaseSensitive(CATSession session, String environment, String type, String operation)
		{
			return Types.get(type) != null && "PNO".equals(Types.get(type).environment);
		}
	}
}
