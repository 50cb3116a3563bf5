package com.ds.lcajsecadmin.lcajseccmds.command.utils;

/**
 * One row of strings for the simple key table models.
 */
public class SimpleDataObject
{
	private String[] _data;

	public SimpleDataObject(String[] data)
	{
		_data = data;
	}

	public String[] getData()
	{
		return _data;
	}
}
