// Stand-in for the dialog host's table model with a context menu on its rows.
package com.dassault_systemes.catjdialog;

public interface CATKeyTableModelCtxMenuEx
{
	CATMenuModel getContextualMenu(String key, int column);
}
