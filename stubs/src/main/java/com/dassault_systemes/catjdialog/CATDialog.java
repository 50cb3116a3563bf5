// Stand-in for the dialog host's widget: name, parent and children, text, visibility and enable state.
package com.dassault_systemes.catjdialog;

import com.dassault_systemes.catjsystem.CATSession;

import java.util.ArrayList;
import java.util.List;

public class CATDialog extends CATCallbackSource
{
	private final String _name;
	private final CATSession _session;
	public final List<CATDialog> children = new ArrayList<>();
	private String _text = "";
	private boolean _visible = true;
	private boolean _enabled = true;

	/** A page's root widget. */
	public CATDialog(CATSession session, String name)
	{
		_session = session;
		_name = name;
	}

	public CATDialog(CATDialog parent, String name)
	{
		this(parent.getSession(), name);
		parent.children.add(this);
	}

	public String getName()
	{
		return _name;
	}

	public CATSession getSession()
	{
		return _session;
	}

	public String getText()
	{
		return _text;
	}

	public void setText(String text)
	{
		_text = text;
	}

	public boolean getVisibility()
	{
		return _visible;
	}

	public void setVisibility(boolean visible)
	{
		_visible = visible;
	}

	public boolean getEnable()
	{
		return _enabled;
	}

	public void setEnable(boolean enabled)
	{
		_enabled = enabled;
	}
}
