// Stand-in for the object server's data object interface.
package com.dassault_systemes.enovwebsrvr.ews0infra.interfaces;

import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;

public interface ENOVIDataObject
{
	String getObjectUUID();

	String getObjectType();

	String getObjectName();

	ENOVIType getType();

	ENOVWebType getWebType();

	Object getAttrValue(String attrID);

	Object getAttrValue(ENOVIAttribute attribute);

	String getAttrString(String attrID);

	boolean setAttrValue(ENOVIAttribute attribute, Object value);

	ENOVIDataObject[] getRelatedObjects(String relation);
}
