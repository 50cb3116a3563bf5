// Stand-in for a web type of the object server, read from the stand-in's type dictionary.
package com.dassault_systemes.enovwebsrvr.ews0infra.infra;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import standin.Types;

public class ENOVWebType
{
	private final Types.Type _type;

	private ENOVWebType(Types.Type type)
	{
		_type = type;
	}

	public static ENOVWebType getWebType(String name)
	{
		Types.Type type = Types.get(name);
		if (type == null)
			throw new ENOVWebException("Unknown type: " + name);
		return new ENOVWebType(type);
	}

	public String getCreateCommand()
	{
		return _type.createCommand;
	}

	public String getDeleteCommand()
	{
		return _type.deleteCommand;
	}

	public boolean isA(String typeName)
	{
		return _type.name.equals(typeName);
	}

	/** The dictionary holds no translations, so the default is what is shown. */
	public String getXlatValue(ENOVILogonToken token, String attrID, String internalValue, String defaultValue)
	{
		return defaultValue;
	}
}
