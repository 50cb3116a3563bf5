// Stand-in for the dialog host's radio button group: at most one of its buttons is selected.
package com.dassault_systemes.catjdialog;

import java.util.ArrayList;
import java.util.List;

public class CATRadioButtonGroup
{
	public final List<CATRadioButton> buttons = new ArrayList<>();
	private CATRadioButton _selection;

	public CATRadioButton getSelection()
	{
		return _selection;
	}

	public void setSelection(CATRadioButton button)
	{
		_selection = button;
	}
}
