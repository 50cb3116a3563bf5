// Stand-in for the dialog host's check box widget.
package com.dassault_systemes.catjdialog;

public class CATCheckBox extends CATDialog
{
	private boolean _state;

	public CATCheckBox(CATDialog parent, String name)
	{
		super(parent, name);
	}

	public boolean getState()
	{
		return _state;
	}

	public void setState(boolean state)
	{
		_state = state;
	}
}
