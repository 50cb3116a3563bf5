// Stand-in for the object server's query.
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

public interface ENOVIQuery
{
	void initialize(String typeName);

	void setCaseSensitive(boolean caseSensitive);

	void addCriteria(String attrID, String value);

	ENOVIDataObject[] getQueryResults();
}
