// Stand-in for the portal's search adapter: its quick search list is <environment>/<type> for each type of the dictionary.
package com.dassault_systemes.pprnblcabase.utils.pprsearch;

import com.dassault_systemes.catjsystem.CATSession;
import standin.Types;

import java.util.ArrayList;
import java.util.List;

public class PPRSearchInfo
{
	private final String _name;

	PPRSearchInfo(String name)
	{
		_name = name;
	}

	public String getName()
	{
		return _name;
	}

	public String getLabel(CATSession session)
	{
		return _name;
	}

	/** Internal names and labels, one entry per searchable type. */
	public String[][] getQuickSearchList(CATSession session)
	{
		List<String> entries = new ArrayList<>();
		for (Types.Type type : Types.all())
		{
			if (type.environment != null)
				entries.add(type.environment + "/" + type.name);
		}
		String[] names = entries.toArray(new String[0]);
		return new String[][] {names, names.clone()};
	}
}
