// Stand-in for the object server's client command: parameters in, results and messages out.
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

public interface ENOVIClientCommand
{
	String getCommandName();

	void setParameter(String name, Object value);

	void setParameter(String name, Object value, boolean copy);

	void setUUIDParameter(String name, String[] uuids);

	boolean execute();

	ENOVIDataObject getObjectResult(String name);

	ENOVIDataObject[] getObjectResults(String name);

	String getStringResult(String name);

	String[] getStringResults(String name);
}
