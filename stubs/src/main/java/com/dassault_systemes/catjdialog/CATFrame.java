// Stand-in for the dialog host's Frame widget.
package com.dassault_systemes.catjdialog;

public class CATFrame extends CATDialog
{
	public CATFrame(CATDialog parent, String name)
	{
		super(parent, name);
	}
}
