// Stand-in for a logon to the object server; its cache manager holds the data objects the host has wrapped.
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

import java.util.Map;

public interface ENOVILogonToken
{
	Map<String, ENOVIDataObject> getCacheManager();
}
