// Stand-in for the portal's list of translated strings: internal names and their labels, in the same order.
package com.dassault_systemes.PPRNBbase.interfaces.implementation;

import com.dassault_systemes.PPRNBbase.interfaces.PPRNLSStringArrayIF;

import java.util.Arrays;

public class PPRNLSStringArray implements PPRNLSStringArrayIF
{
	private final String[] _names;
	private final String[] _labels;

	public PPRNLSStringArray(String[] names, String[] labels, boolean sort)
	{
		_names = names.clone();
		_labels = labels.clone();
	}

	public int getNameCount()
	{
		return _names.length;
	}

	public String[] getInternalNames()
	{
		return _names.clone();
	}

	public String getLabel(String name)
	{
		int index = Arrays.asList(_names).indexOf(name);
		return index < 0 ? name : _labels[index];
	}
}
