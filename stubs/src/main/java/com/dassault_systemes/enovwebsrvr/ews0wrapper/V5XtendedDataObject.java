// Stand-in for the object server's data object wrapper: reads and writes go to the wrapped object.
package com.dassault_systemes.enovwebsrvr.ews0wrapper;

import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIAttribute;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIType;
import standin.Registry;
import standin.Types;

public class V5XtendedDataObject implements ENOVIDataObject
{
	private final ENOVIDataObject _internal;
	private final ENOVIType _type;
	private final ENOVILogonToken _token;

	public V5XtendedDataObject(ENOVIDataObject internal, ENOVIType type, ENOVILogonToken token)
	{
		_internal = internal;
		_type = type;
		_token = token;
	}

	/** Wraps the object in the class that the registry names for the web type, else in this class. */
	public static V5XtendedDataObject createFrom(ENOVIDataObject object, String webTypeName, ENOVTypeMask mask, ENOVILogonToken token)
	{
		ENOVIDataObject internal = object instanceof V5XtendedDataObject ? ((V5XtendedDataObject) object).getInternalDataObject() : object;
		String className = Registry.get("object." + webTypeName);
		if (className == null)
			return new V5XtendedDataObject(internal, Types.get(webTypeName), token);
		try
		{
			return (V5XtendedDataObject) Class.forName(className)
					.getConstructor(ENOVIDataObject.class, ENOVIType.class, ENOVILogonToken.class)
					.newInstance(internal, Types.get(webTypeName), token);
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException("Cannot wrap a " + webTypeName + " in " + className, e);
		}
	}

	public ENOVIDataObject getInternalDataObject()
	{
		return _internal;
	}

	public ENOVILogonToken getLogonToken()
	{
		return _token;
	}

	public String getObjectUUID()
	{
		return _internal.getObjectUUID();
	}

	public String getObjectType()
	{
		return _internal.getObjectType();
	}

	public String getObjectName()
	{
		return _internal.getObjectName();
	}

	public ENOVIType getType()
	{
		return _type;
	}

	public ENOVWebType getWebType()
	{
		return _internal.getWebType();
	}

	public Object getAttrValue(String attrID)
	{
		return _internal.getAttrValue(attrID);
	}

	public Object getAttrValue(ENOVIAttribute attribute)
	{
		return _internal.getAttrValue(attribute);
	}

	public String getAttrString(String attrID)
	{
		return _internal.getAttrString(attrID);
	}

	public boolean setAttrValue(ENOVIAttribute attribute, Object value)
	{
		return _internal.setAttrValue(attribute, value);
	}

	public ENOVIDataObject[] getRelatedObjects(String relation)
	{
		return _internal.getRelatedObjects(relation);
	}
}
