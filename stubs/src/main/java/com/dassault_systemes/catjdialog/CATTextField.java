// Stand-in for the dialog host's text field widget.
package com.dassault_systemes.catjdialog;

public class CATTextField extends CATDialog
{
	public CATTextField(CATDialog parent, String name)
	{
		super(parent, name);
	}

	public void setExpectedFormat(String format)
	{
	}
}
