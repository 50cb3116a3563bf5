// Stand-in internals: the object server's type dictionary and its type engine.
package standin;

import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVTypeMask;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIAttribute;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVITypeModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Types implements ENOVITypeModel
{
	/** Reference attributes hold the referenced object's UUID as bytes. */
	public static final List<String> REFERENCES = List.of("VMASK", "VENTITY");

	private static final Map<String, Type> TYPES = new LinkedHashMap<>();

	static
	{
		define("SecMask", "SecAdmin", "SEC_CreateMaskCmd", null, "NAME*", "DESCRIPTION");
		define("SecEntity", "SecAdmin", "SEC_CreateEntityCmd", null, "NAME*", "ALIAS_NAME", "VMASK");
		define("SecAttribute", "SecAdmin", "SEC_CreateAttrCmd", "SEC_DeleteAttrCmd", "NAME*", "ALIAS_NAME", "ATTR_GROUP",
				"ATTR_ORDER", "DEFAULT_VALUE", "ATTR_REQUIRED", "ATTR_SENSITIVE", "ATTR_AUTH", "VENTITY");
		define("SecDataGroup", "SecAdmin", "SEC_CreateDataGroupCmd", null, "name*", "description");
		define("SecProcess", "SecAdmin", null, null, "func*", "dgreq");
		define("SecProcessGroup", "SecAdmin", "SEC_CreateProcessGroupCmd", null, "name*", "description");
		define("VSecPrivilege", "SecAdmin", "SEC_PrivilegeCreateCmd", "SEC_PrivilegeDeleteCmd", "name*", "grantee",
				"process_group", "process", "data_group", "authorization", "Type");
		define("RscPerson", "PNO", null, null, "V_id*");
		define("RscOrg", "PNO", null, null, "V_id*");
		define("RscProject", "PNO", null, null, "V_id*");
		define("RscRole", "PNO", null, null, "V_id*");
		define("RscContext", "PNO", null, null, "V_id*", "role", "organization", "project");
		define("SecACI", null, null, null, "NAME*", "VALUE");
	}

	/** The first attribute is the type's name; a trailing "*" marks an attribute required for creation. */
	private static void define(String name, String environment, String createCommand, String deleteCommand, String... attrs)
	{
		Type type = new Type(name, environment, createCommand, deleteCommand);
		for (String attr : attrs)
			type.attributes.add(new Attr(attr.replace("*", ""), attr.endsWith("*")));
		TYPES.put(name, type);
	}

	public static Type get(String name)
	{
		return TYPES.get(name);
	}

	public static List<Type> all()
	{
		return new ArrayList<>(TYPES.values());
	}

	public ENOVIType getType(String typeName, ENOVTypeMask mask)
	{
		return get(typeName);
	}

	public ENOVIDataObject createInstance(String typeName)
	{
		return get(typeName) == null ? null : new StoredObject(typeName);
	}

	public static class Type implements ENOVIType
	{
		public final String name;
		public final String environment;
		public final String createCommand;
		public final String deleteCommand;
		public final List<Attr> attributes = new ArrayList<>();

		Type(String name, String environment, String createCommand, String deleteCommand)
		{
			this.name = name;
			this.environment = environment;
			this.createCommand = createCommand;
			this.deleteCommand = deleteCommand;
		}

		public String nameAttribute()
		{
			return attributes.get(0).id;
		}

		public String getWebTypeName()
		{
			return name;
		}

		public Enumeration getAttributes()
		{
			return Collections.enumeration(attributes);
		}
	}

	public static class Attr implements ENOVIAttribute
	{
		public final String id;
		private final boolean _required;

		Attr(String id, boolean required)
		{
			this.id = id;
			_required = required;
		}

		public String getID()
		{
			return id;
		}

		public String getAlias()
		{
			return id;
		}

		public boolean isRequired()
		{
			return _required;
		}

		/** The dictionary defines no external forms, so the internal value is returned as it is. */
		public String getExternalValue(String internalValue)
		{
			return internalValue;
		}
	}
}
