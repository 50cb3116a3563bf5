// Stand-in for the dialog host's radio button widget.
package com.dassault_systemes.catjdialog;

public class CATRadioButton extends CATDialog
{
	public CATRadioButton(CATDialog parent, String name)
	{
		super(parent, name);
	}

	public void setGroup(CATRadioButtonGroup group)
	{
		group.buttons.add(this);
	}
}
