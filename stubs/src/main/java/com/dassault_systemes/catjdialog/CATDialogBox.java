// Stand-in for the dialog host's DialogBox widget.
package com.dassault_systemes.catjdialog;

public class CATDialogBox extends CATDialog
{
	public CATDialogBox(CATDialog parent, String name)
	{
		super(parent, name);
	}
}
