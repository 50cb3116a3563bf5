// Stand-in for the portal's identifier of a selected object.
package com.dassault_systemes.PPRNBbase.uid;

public class PortalUID
{
	private final String _uuid;

	public PortalUID(String uuid)
	{
		_uuid = uuid;
	}

	public String toString()
	{
		return _uuid;
	}
}
