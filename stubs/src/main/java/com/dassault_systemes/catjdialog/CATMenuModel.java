// Stand-in for the dialog host's context menu model.
package com.dassault_systemes.catjdialog;

import java.util.Enumeration;

public interface CATMenuModel
{
	Enumeration getItems(String currentItem, Object context);

	String getItemLabel(String item, Object context);
}
