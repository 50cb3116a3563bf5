// Stand-in for the dialog host's table model with rows by index.
package com.dassault_systemes.pprnblcabase.model;

public abstract class TableModelBase
{
	public abstract int getRowCount();

	public abstract int getColumnCount();

	public abstract String getColumnTitle(int column);

	public abstract String getCell(int row, int column);
}
