package com.ds.lcajsecadmin.lcajseccmds.model;

import com.dassault_systemes.catjdialog.CATKeyTableModel;
import com.dassault_systemes.catjdialog.CATKeyTableModelCtxMenuEx;
import com.dassault_systemes.catjdialog.CATMenuModel;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.ds.lcajsecadmin.lcajseccmds.command.utils.SimpleDataObject;

/**
 * Table model of one-column rows, such as the authorized values of an attribute. Keys are the
 * decimal row numbers, and the rows' context menu is a SecAuthAdminMenuModel on the table.
 */
public class SimpleKeyTableModel extends CATKeyTableModel implements CATKeyTableModelCtxMenuEx
{
	private static final String TRACE_NAME = "SimpleKeyTableModel";

	private String _columnTitle;

	private SimpleDataObject[] _rows;

	private CATTable _table;

	private CATMenuModel _menu = null;

	/**
	 * Starts with no rows.
	 */
	public SimpleKeyTableModel(String columnTitle, CATTable table)
	{
		this(columnTitle, new SimpleDataObject[0], table);
	}

	public SimpleKeyTableModel(String columnTitle, SimpleDataObject[] rows, CATTable table)
	{
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "SimpleKeyTableModel");
		_columnTitle = columnTitle;
		_rows = rows;
		_table = table;
		trace.endMethod();
	}

	/**
	 * The menu is made once, since its constructor registers its handler on the table.
	 */
	public CATMenuModel getContextualMenu(String key, int column)
	{
		if (_menu == null)
			_menu = new SecAuthAdminMenuModel(_table);
		return _menu;
	}

	public SimpleDataObject[] getData()
	{
		return _rows;
	}

	public void setData(SimpleDataObject[] rows)
	{
		_rows = rows;
	}

	public void getKeys(int firstIndex, String[] keys)
	{
		for (int i = 0; i < keys.length; i++)
			keys[i] = Integer.toString(firstIndex + i);
	}

	public int getKeyCount()
	{
		return _rows.length;
	}

	public int getColumnCount()
	{
		return 1;
	}

	public String getColumnTitle(int column)
	{
		return _columnTitle;
	}

	/**
	 * A key that is not a row number, or a row or column out of range, reads as "".
	 */
	public String getCell(String key, int column)
	{
		int row = row(key);
		if (row < 0 || _rows[row] == null || column < 0 || column >= _rows[row].getData().length)
			return "";
		return _rows[row].getData()[column];
	}

	public void setCell(String key, int column, String value)
	{
		int row = row(key);
		if (row >= 0 && _rows[row] != null && column >= 0 && column < _rows[row].getData().length)
			_rows[row].getData()[column] = value;
	}

	private int row(String key)
	{
		try
		{
			int row = Integer.parseInt(key);
			return row < _rows.length ? row : -1;
		}
		catch (NumberFormatException e)
		{
			return -1;
		}
	}
}
