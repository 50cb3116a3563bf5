// Stand-in for the dialog host's table widget: a key model, the selected keys (null when none) and a menu notification.
package com.dassault_systemes.catjdialog;

public class CATTable extends CATDialog
{
	private CATKeyTableModel _model;
	private String[] _selectedKeys;
	private final CATMenuNotification _menuNotification = new CATMenuNotification(null);

	public CATTable(CATDialog parent, String name)
	{
		super(parent, name);
	}

	/** A new model starts with nothing selected, and the menu of the old model's rows goes with it. */
	public void setKeyModel(CATKeyTableModel model)
	{
		if (model != _model)
		{
			_selectedKeys = null;
			removeCallbacks(_menuNotification);
		}
		_model = model;
	}

	public CATKeyTableModel getKeyModel()
	{
		return _model;
	}

	public String[] getSelectedKeys()
	{
		return _selectedKeys == null ? null : _selectedKeys.clone();
	}

	public void setSelection(String[] keys)
	{
		_selectedKeys = keys == null || keys.length == 0 ? null : keys.clone();
	}

	public void setMultipleSelection(boolean multiple)
	{
	}

	public void setSelectionMode(int mode)
	{
	}

	public void setHeight(int rows)
	{
	}

	public CATNotification getMenuNotification()
	{
		return _menuNotification;
	}
}
