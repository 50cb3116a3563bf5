// Stand-in for a type of the object server's dictionary.
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

import java.util.Enumeration;

public interface ENOVIType
{
	String getWebTypeName();

	Enumeration getAttributes();
}
