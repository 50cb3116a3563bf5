// Stand-in for the dialog host's error message: a key of a message catalog and its numbered parameters.
package com.dassault_systemes.catjsystem;

import java.util.TreeMap;

public class CATError
{
	public final String catalog;
	public final String key;
	public final TreeMap<Integer, String> parameters = new TreeMap<>();

	public CATError(String catalog, String key)
	{
		this.catalog = catalog;
		this.key = key;
	}

	public void setParameter(int index, String value)
	{
		parameters.put(index, value);
	}

	public String toString()
	{
		return catalog + "." + key + (parameters.isEmpty() ? "" : " " + parameters.values());
	}
}
