// Stand-in for an attribute of the object server's dictionary.
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

public interface ENOVIAttribute
{
	String getID();

	String getAlias();

	boolean isRequired();

	String getExternalValue(String internalValue);
}
