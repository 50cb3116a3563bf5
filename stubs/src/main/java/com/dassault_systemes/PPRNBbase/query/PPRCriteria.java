// Stand-in for the portal's search criteria: adapter, environment, type, search string and case sensitivity.
package com.dassault_systemes.PPRNBbase.query;

public class PPRCriteria
{
	public String adapter;
	public String environment;
	public String typeName;
	public String searchString;
	public boolean caseSensitive = true;

	public PPRCriteria(int count)
	{
	}

	public void setAdapter(String adapter)
	{
		this.adapter = adapter;
	}

	public void setEnvironment(String environment)
	{
		this.environment = environment;
	}

	public void setTypeName(String typeName)
	{
		this.typeName = typeName;
	}

	public void setSearchString(String searchString)
	{
		this.searchString = searchString;
	}

	public void setCaseSensitive(boolean caseSensitive)
	{
		this.caseSensitive = caseSensitive;
	}

	public String toString()
	{
		return "Adapter=" + adapter + "/Environment=" + environment + "/Type=" + typeName + "/Search=" + searchString
				+ "/CaseSensitive=" + caseSensitive;
	}
}
