// Stand-in for the dialog host's session: properties, volatile properties for the next page, and the session being served.
package com.dassault_systemes.catjsystem;

import java.util.Hashtable;

public class CATSession
{
	private static CATSession _current;

	private final Hashtable<String, Object> _properties = new Hashtable<>();
	private Hashtable<String, Object> _volatileProperties = new Hashtable<>();

	/** The session whose page is being served. */
	public static CATSession getCurrentSession()
	{
		return _current;
	}

	/** Host side: this session's page is being served from now on. */
	public void serve()
	{
		_current = this;
	}

	public Object getProperty(String name)
	{
		return _properties.get(name);
	}

	public void setProperty(String name, Object value)
	{
		if (value == null)
			_properties.remove(name);
		else
			_properties.put(name, value);
	}

	public Object removeProperty(String name)
	{
		return _properties.remove(name);
	}

	public void setVolatileProperty(String name, Object value)
	{
		if (value != null)
			_volatileProperties.put(name, value);
	}

	/** Host side: the volatile properties go to the next page, which reads them once. */
	public Hashtable<String, Object> takeVolatileProperties()
	{
		Hashtable<String, Object> taken = _volatileProperties;
		_volatileProperties = new Hashtable<>();
		return taken;
	}
}
