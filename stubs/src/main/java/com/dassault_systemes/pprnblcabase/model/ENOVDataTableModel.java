// Stand-in for the dialog host's table model of data objects: a row per object, a column per attribute of its type, the name first.
package com.dassault_systemes.pprnblcabase.model;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATKeyTableModel;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import standin.Types;

public class ENOVDataTableModel extends CATKeyTableModel
{
	protected final Types.Type _type;
	protected final ENOVIDataObject[] _objects;

	public ENOVDataTableModel(CATDialog dialog, String type, ENOVIDataObject[] objects, ENOVILogonToken token)
	{
		_type = Types.get(type);
		_objects = objects == null ? new ENOVIDataObject[0] : objects.clone();
	}

	/** Keys are the decimal row numbers. */
	public void getKeys(int firstIndex, String[] keys)
	{
		for (int i = 0; i < keys.length; i++)
			keys[i] = Integer.toString(firstIndex + i);
	}

	public int getKeyCount()
	{
		return _objects.length;
	}

	public int getColumnCount()
	{
		return _type.attributes.size();
	}

	public String getColumnTitle(int column)
	{
		return _type.attributes.get(column).id;
	}

	public String getCell(String key, int column)
	{
		ENOVIDataObject object = getKeyObject(key);
		return object == null || column < 0 || column >= getColumnCount() ? "" : object.getAttrString(getColumnTitle(column));
	}

	/** The row's object; null for a key that names no row. */
	public ENOVIDataObject getKeyObject(String key)
	{
		try
		{
			return _objects[Integer.parseInt(key)];
		}
		catch (RuntimeException e)
		{
			return null;
		}
	}
}
