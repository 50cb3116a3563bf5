// Stand-in for the dialog host's keyed table model: rows named by keys, cells by key and column.
package com.dassault_systemes.catjdialog;

public abstract class CATKeyTableModel
{
	public abstract void getKeys(int firstIndex, String[] keys);

	public abstract int getKeyCount();

	public abstract int getColumnCount();

	public abstract String getColumnTitle(int column);

	public abstract String getCell(String key, int column);

	/** The stand-in table reads its model each time it is shown, so there is nothing to refresh. */
	public void refreshContent()
	{
	}
}
