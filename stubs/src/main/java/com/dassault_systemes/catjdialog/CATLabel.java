// Stand-in for the dialog host's Label widget.
package com.dassault_systemes.catjdialog;

public class CATLabel extends CATDialog
{
	public CATLabel(CATDialog parent, String name)
	{
		super(parent, name);
	}
}
