// Stand-in for the dialog host's column sort request.
package com.dassault_systemes.catjdialog;

public class CATColumnSort
{
	public boolean _ascending;
	public int _col;

	public CATColumnSort(int col, boolean ascending)
	{
		_col = col;
		_ascending = ascending;
	}
}
