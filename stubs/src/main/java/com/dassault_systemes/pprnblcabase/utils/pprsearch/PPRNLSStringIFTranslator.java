// Stand-in for the portal's translator of a combo box's internal names into labels.
package com.dassault_systemes.pprnblcabase.utils.pprsearch;

import com.dassault_systemes.PPRNBbase.interfaces.PPRNLSStringArrayIF;
import com.dassault_systemes.PPRNBbase.interfaces.PPRNLSStringIF;
import com.dassault_systemes.PPRNBbase.interfaces.implementation.PPRNLSStringArray;

public class PPRNLSStringIFTranslator
{
	private final PPRNLSStringArrayIF _strings;

	public PPRNLSStringIFTranslator(PPRNLSStringIF[] strings)
	{
		String[] names = new String[strings.length];
		String[] labels = new String[strings.length];
		for (int i = 0; i < strings.length; i++)
		{
			names[i] = strings[i].getName();
			labels[i] = strings[i].getLabel();
		}
		_strings = new PPRNLSStringArray(names, labels, false);
	}

	public PPRNLSStringIFTranslator(PPRNLSStringArrayIF strings)
	{
		_strings = strings;
	}

	public String translate(String name)
	{
		return _strings.getLabel(name);
	}
}
