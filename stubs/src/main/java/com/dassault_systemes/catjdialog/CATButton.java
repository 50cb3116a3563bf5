// Stand-in for the dialog host's Button widget.
package com.dassault_systemes.catjdialog;

public class CATButton extends CATDialog
{
	public CATButton(CATDialog parent, String name)
	{
		super(parent, name);
	}
}
