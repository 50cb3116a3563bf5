// Stand-in for the dialog host's table model of data objects bound to its table, from an array or a query.
package com.dassault_systemes.pprnblcabase.model;

import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIQuery;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIType;

public class ENOVDataPPRTableModel extends ENOVDataTableModel
{
	private final CATTable _table;

	public ENOVDataPPRTableModel(CATTable table, String type, ENOVIDataObject[] objects, ENOVILogonToken token)
	{
		super(table, type, objects, token);
		_table = table;
	}

	public ENOVDataPPRTableModel(CATTable table, String type, ENOVIDataObject[] objects, ENOVILogonToken token, ENOVIType columns)
	{
		this(table, type, objects, token);
	}

	/** An empty table whose columns are those of the prototype object's type. */
	public ENOVDataPPRTableModel(CATTable table, String type, ENOVIDataObject prototype, ENOVILogonToken token, boolean empty)
	{
		this(table, type, new ENOVIDataObject[0], token);
	}

	public ENOVDataPPRTableModel(CATTable table, String type, ENOVIQuery query)
	{
		this(table, type, query.getQueryResults(), null);
	}

	public ENOVIDataObject getDataObject(String key)
	{
		return getKeyObject(key);
	}

	/** The objects of the rows selected in its table. */
	public ENOVIDataObject[] getSelectedObjects()
	{
		String[] keys = _table.getSelectedKeys();
		ENOVIDataObject[] selected = new ENOVIDataObject[keys == null ? 0 : keys.length];
		for (int i = 0; i < selected.length; i++)
			selected[i] = getKeyObject(keys[i]);
		return selected;
	}
}
