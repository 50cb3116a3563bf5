// Stand-in for the dialog host's bordered frame widget.
package com.dassault_systemes.catjdialog;

public class CATWebPartFrame extends CATFrame
{
	public CATWebPartFrame(CATDialog parent, String name)
	{
		super(parent, name);
	}

	public void setBorder(boolean border)
	{
	}
}
