// Stand-in internals: the stand-in object server's command handlers, each reading the parameters its callers send.
package standin;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

import java.util.ArrayList;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Handlers
{
	private static final String[] ACI_OPERATIONS = {"create", "write", "read", "query", "ezquery", "tree", "list"};

	static boolean run(ClientCommand cmd)
	{
		switch (cmd.getCommandName())
		{
			case "SEC_CreateAttrCmd": return createAttribute(cmd);
			case "SEC_GetAttributeACIsCmd": return getAttributeACIs(cmd);
			case "SEC_CreateEntityCmd": return createEntity(cmd);
			case "SEC_UpdateEntityCmd": return updateEntity(cmd);
			case "SEC_GetEntityAttributesCmd": return getEntityAttributes(cmd);
			case "SEC_DeleteAttrCmd": return delete(cmd, "SecAttribute");
			case "SEC_CreateMaskCmd": return createMask(cmd);
			case "SEC_UpdateMaskCmd": return updateMask(cmd);
			case "SEC_DGSyntaxCheckCmd": return syntaxCheck(cmd);
			case "SEC_GetProcDGReqCmd": return processNeedsDataGroup(cmd);
			case "SEC_CreateDataGroupCmd": return createDataGroup(cmd);
			case "SEC_CreateProcessGroupCmd": return createProcessGroup(cmd);
			case "SEC_PrivilegeCreateCmd": return createPrivilege(cmd);
			case "SEC_PrivilegeGrantCmd": return authorize(cmd, 1);
			case "SEC_PrivilegeRevokeCmd": return authorize(cmd, 0);
			case "SEC_PrivilegeDeleteCmd": return delete(cmd, "VSecPrivilege");
			case "PNO_GetContextUUID": return getContext(cmd);
			case "SEC_GetPrivilegeAttributesCmd": return getPrivilegeAttributes(cmd);
			default: return cmd.fail("Unknown command " + cmd.getCommandName() + ".");
		}
	}

	private static String text(ClientCommand cmd, String name)
	{
		Object value = cmd.params.get(name);
		return value == null ? null : value.toString();
	}

	/** The stored objects that a parameter names: one object, an array of them, or UUID texts. Null when one is unknown. */
	private static List<StoredObject> objects(ClientCommand cmd, String name)
	{
		Object value = cmd.params.get(name);
		Object[] keys = value instanceof Object[] ? (Object[]) value : value == null ? new Object[0] : new Object[] {value};
		List<StoredObject> found = new ArrayList<>();
		for (Object key : keys)
		{
			StoredObject object = Store.get(key);
			if (object == null)
			{
				cmd.fail("Unknown object " + (key instanceof ENOVIDataObject ? ((ENOVIDataObject) key).getObjectUUID() : key) + ".");
				return null;
			}
			found.add(object);
		}
		return found;
	}

	/** The one stored object a parameter names; null, with a message, when it is missing or unknown. */
	private static StoredObject object(ClientCommand cmd, String name, String what)
	{
		List<StoredObject> found = objects(cmd, name);
		if (found != null && found.isEmpty())
			cmd.fail(what + " is missing.");
		return found == null || found.isEmpty() ? null : found.get(0);
	}

	private static List<String> uuids(List<StoredObject> objects)
	{
		List<String> uuids = new ArrayList<>();
		for (StoredObject object : objects)
			uuids.add(object.getObjectUUID());
		return uuids;
	}

	public static byte[] reference(ENOVIDataObject object)
	{
		return HexFormat.of().parseHex(object.getObjectUUID());
	}

	/** A new stored object of the type; null, with a message, for an empty name or one its type already has. */
	private static StoredObject create(ClientCommand cmd, String type, String name)
	{
		String nameAttr = Types.get(type).nameAttribute();
		if (name == null || name.trim().isEmpty())
		{
			cmd.fail("A value is required for " + nameAttr + ".");
			return null;
		}
		for (StoredObject other : Store.find(type, null, null, true))
		{
			if (other.getObjectName().equals(name))
			{
				cmd.fail("A " + type + " named " + name + " already exists.");
				return null;
			}
		}
		StoredObject object = new StoredObject(type);
		object.attrs.put(nameAttr, name);
		return Store.add(object);
	}

	private static ENOVIDataObject[] array(List<StoredObject> objects)
	{
		return objects.toArray(new ENOVIDataObject[0]);
	}

	private static List<StoredObject> related(StoredObject object, String relation)
	{
		List<StoredObject> found = new ArrayList<>();
		for (ENOVIDataObject related : object.getRelatedObjects(relation))
			found.add((StoredObject) related);
		return found;
	}

	private static boolean createAttribute(ClientCommand cmd)
	{
		StoredObject entity = object(cmd, "entity", "The entity");
		List<StoredObject> edited = objects(cmd, "iAttrib");
		if (entity == null || edited == null)
			return false;
		StoredObject attribute = edited.isEmpty() ? create(cmd, "SecAttribute", text(cmd, "name")) : edited.get(0);
		if (attribute == null)
			return false;
		if (edited.isEmpty())
			entity.related.computeIfAbsent("Attributes", k -> new ArrayList<>()).add(attribute.getObjectUUID());
		attribute.attrs.put("VENTITY", reference(entity));
		attribute.attrs.put("ALIAS_NAME", text(cmd, "alias"));
		attribute.attrs.put("ATTR_GROUP", text(cmd, "group"));
		attribute.attrs.put("ATTR_ORDER", text(cmd, "order"));
		attribute.attrs.put("DEFAULT_VALUE", text(cmd, "default"));
		attribute.attrs.put("ATTR_AUTH", "true".equals(text(cmd, "authorized")) ? "Y" : "N");
		attribute.attrs.put("ATTR_REQUIRED", "true".equals(text(cmd, "mandatory")) ? "Y" : "N");
		attribute.attrs.putIfAbsent("ATTR_SENSITIVE", "N");
		Object authValues = cmd.params.get("authvals");
		attribute.attrs.put("AUTH_VALUES", authValues instanceof String[] ? authValues : new String[0]);
		Map<String, String> acis = new LinkedHashMap<>();
		for (String operation : ACI_OPERATIONS)
		{
			if ("yes".equals(text(cmd, operation)))
			{
				String value = text(cmd, operation + "Val");
				acis.put(operation.toUpperCase(), "edit".equals(value) ? "Y" : "read".equals(value) ? "N" : "H");
			}
		}
		attribute.attrs.put("ACIS", acis);
		cmd.results.put("attrib", attribute);
		return true;
	}

	private static boolean getAttributeACIs(ClientCommand cmd)
	{
		StoredObject attribute = object(cmd, "iAttrib", "The attribute");
		if (attribute == null)
			return false;
		Map<String, String> acis = (Map<String, String>) attribute.attrs.getOrDefault("ACIS", new LinkedHashMap<>());
		List<StoredObject> aciObjects = new ArrayList<>();
		for (Map.Entry<String, String> aci : acis.entrySet())
		{
			StoredObject aciObject = new StoredObject("SecACI");
			aciObject.attrs.put("NAME", aci.getKey() + "=" + aci.getValue());
			aciObject.attrs.put("VALUE", aci.getValue());
			aciObjects.add(aciObject);
		}
		cmd.results.put("operations", acis.keySet().toArray(new String[0]));
		cmd.results.put("values", acis.values().toArray(new String[0]));
		cmd.results.put("authValues", attribute.attrs.getOrDefault("AUTH_VALUES", new String[0]));
		cmd.results.put("acis", array(aciObjects));
		return true;
	}

	private static boolean createEntity(ClientCommand cmd)
	{
		StoredObject mask = object(cmd, "mask", "The mask");
		StoredObject entity = mask == null ? null : create(cmd, "SecEntity", text(cmd, "name"));
		if (entity == null)
			return false;
		entity.attrs.put("ALIAS_NAME", text(cmd, "alias"));
		entity.attrs.put("VMASK", reference(mask));
		mask.related.computeIfAbsent("Entities", k -> new ArrayList<>()).add(entity.getObjectUUID());
		cmd.results.put("oEntity", entity);
		return true;
	}

	private static boolean updateEntity(ClientCommand cmd)
	{
		StoredObject entity = object(cmd, "iEnt", "The entity");
		List<StoredObject> mask = objects(cmd, "mask");
		List<StoredObject> attributes = objects(cmd, "iAttrs");
		List<StoredObject> filters = objects(cmd, "iFilters");
		String[] operations = cmd.params.get("iOperations") instanceof String[] ? (String[]) cmd.params.get("iOperations") : new String[0];
		if (entity == null || mask == null || attributes == null || filters == null)
			return false;
		if (operations.length != filters.size())
			return cmd.fail("Each filter needs one operation.");
		if (!mask.isEmpty())
			entity.attrs.put("VMASK", reference(mask.get(0)));
		if (cmd.params.containsKey("alias"))
			entity.attrs.put("ALIAS_NAME", text(cmd, "alias"));
		entity.related.put("Attributes", uuids(attributes));
		entity.related.put("Filters", uuids(filters));
		entity.attrs.put("FILTER_TYPES", operations);
		cmd.results.put("oEntity", entity);
		return true;
	}

	private static boolean getEntityAttributes(ClientCommand cmd)
	{
		StoredObject entity = object(cmd, "iEntity", "The entity");
		if (entity == null)
			return false;
		List<StoredObject> filters = related(entity, "Filters");
		List<String> names = new ArrayList<>();
		for (StoredObject filter : filters)
			names.add(filter.getObjectName());
		cmd.results.put("attribs", array(related(entity, "Attributes")));
		cmd.results.put("DGs", array(filters));
		cmd.results.put("filters", names.toArray(new String[0]));
		cmd.results.put("types", entity.attrs.getOrDefault("FILTER_TYPES", new String[0]));
		return true;
	}

	private static boolean delete(ClientCommand cmd, String type)
	{
		List<StoredObject> found = objects(cmd, "objects");
		if (found == null)
			return false;
		for (StoredObject object : found)
		{
			if (!object.getObjectType().equals(type))
				return cmd.fail(object + " is not a " + type + ".");
		}
		for (StoredObject object : found)
			Store.delete(object);
		return true;
	}

	private static boolean createMask(ClientCommand cmd)
	{
		StoredObject mask = create(cmd, "SecMask", text(cmd, "name"));
		cmd.results.put("oMask", mask);
		return mask != null;
	}

	/** Writes the original mask, or with a name a copy of it under that name. */
	private static boolean updateMask(ClientCommand cmd)
	{
		StoredObject original = object(cmd, "origMask", "The mask");
		List<StoredObject> contexts = objects(cmd, "ctxs");
		List<StoredObject> entities = objects(cmd, "entities");
		if (original == null || contexts == null || entities == null)
			return false;
		StoredObject mask = cmd.params.containsKey("name") ? create(cmd, "SecMask", text(cmd, "name")) : original;
		if (mask == null)
			return false;
		mask.attrs.put("DESCRIPTION", cmd.params.containsKey("desc") ? text(cmd, "desc") : original.getAttrString("DESCRIPTION"));
		mask.related.put("Contexts", uuids(contexts));
		mask.related.put("Entities", uuids(entities));
		cmd.results.put("oMask", mask);
		return true;
	}

	private static boolean syntaxCheck(ClientCommand cmd)
	{
		String error = Predicate.check(text(cmd, "predicate"));
		cmd.results.put("resultString", error);
		return error == null;
	}

	private static boolean needsDataGroup(StoredObject process)
	{
		if (process.getObjectType().equals("SecProcessGroup"))
		{
			for (StoredObject member : related(process, "Processes"))
			{
				if (needsDataGroup(member))
					return true;
			}
			return false;
		}
		return "Y".equalsIgnoreCase(process.getAttrString("dgreq"));
	}

	private static boolean processNeedsDataGroup(ClientCommand cmd)
	{
		StoredObject process = object(cmd, "iProc", "The process");
		return process != null && needsDataGroup(process);
	}

	private static boolean createDataGroup(ClientCommand cmd)
	{
		Object values = cmd.params.get("createObject");
		if (!(values instanceof ENOVIDataObject))
			return cmd.fail("The data group is missing.");
		ENOVIDataObject source = (ENOVIDataObject) values;
		StoredObject group = create(cmd, "SecDataGroup", source.getAttrString("name"));
		if (group == null)
			return false;
		group.attrs.put("description", source.getAttrString("description"));
		cmd.results.put("object", group);
		return true;
	}

	/** Creates a group, or with iPG rewrites that group; its processes must agree on needing a data group. */
	private static boolean createProcessGroup(ClientCommand cmd)
	{
		List<StoredObject> edited = objects(cmd, "iPG");
		List<StoredObject> processes = objects(cmd, "procList");
		if (edited == null || processes == null)
			return false;
		if (processes.isEmpty())
			return cmd.fail("A process group needs at least one process.");
		for (StoredObject process : processes)
		{
			if (needsDataGroup(process) != needsDataGroup(processes.get(0)))
				return cmd.fail("The processes disagree on needing a data group.");
		}
		StoredObject group = edited.isEmpty() ? create(cmd, "SecProcessGroup", text(cmd, "objectName")) : edited.get(0);
		if (group == null)
			return false;
		if (cmd.params.containsKey("objectDesc"))
			group.attrs.put("description", text(cmd, "objectDesc"));
		group.related.put("Processes", uuids(processes));
		cmd.results.put("object", group);
		return true;
	}

	private static boolean createPrivilege(ClientCommand cmd)
	{
		StoredObject process = object(cmd, "privProc", "The process");
		List<StoredObject> grantee = objects(cmd, "privObj");
		List<StoredObject> dataGroup = objects(cmd, "privDG");
		if (process == null || grantee == null || dataGroup == null)
			return false;
		if (needsDataGroup(process) && dataGroup.isEmpty())
			return cmd.fail(process.getObjectName() + " needs a data group.");
		List<String> parts = new ArrayList<>();
		for (StoredObject part : List.of(grantee, List.of(process), dataGroup).stream().flatMap(List::stream).toList())
			parts.add(part.getObjectName());
		StoredObject privilege = create(cmd, "VSecPrivilege", String.join("/", parts));
		if (privilege == null)
			return false;
		boolean isGroup = process.getObjectType().equals("SecProcessGroup");
		privilege.attrs.put("grantee", grantee.isEmpty() ? "" : grantee.get(0).getObjectName());
		privilege.attrs.put(isGroup ? "process_group" : "process", process.getObjectName());
		privilege.attrs.put("data_group", dataGroup.isEmpty() ? "" : dataGroup.get(0).getObjectName());
		privilege.attrs.put("authorization", 1);
		privilege.attrs.put("Type", grantee.isEmpty() ? "" : grantee.get(0).getObjectType());
		privilege.related.put("Grantee", uuids(grantee));
		privilege.related.put("Process", uuids(List.of(process)));
		privilege.related.put("DataGroups", uuids(dataGroup));
		cmd.results.put("object", privilege);
		return true;
	}

	private static boolean authorize(ClientCommand cmd, int authorization)
	{
		List<StoredObject> found = objects(cmd, "objects");
		if (found == null)
			return false;
		for (StoredObject privilege : found)
			privilege.attrs.put("authorization", authorization);
		return true;
	}

	private static boolean getContext(ClientCommand cmd)
	{
		for (StoredObject context : Store.find("RscContext", "role", text(cmd, "role"), true))
		{
			if (context.getAttrString("organization").equals(text(cmd, "organization"))
					&& context.getAttrString("project").equals(text(cmd, "project")))
			{
				cmd.results.put("object", context);
				return true;
			}
		}
		return cmd.fail("No context " + text(cmd, "role") + "." + text(cmd, "organization") + "." + text(cmd, "project") + ".");
	}

	private static boolean getPrivilegeAttributes(ClientCommand cmd)
	{
		StoredObject privilege = object(cmd, "iPriv", "The privilege");
		if (privilege == null)
			return false;
		cmd.results.put("grantee", array(related(privilege, "Grantee")));
		cmd.results.put("proc", array(related(privilege, "Process")));
		cmd.results.put("DGs", array(related(privilege, "DataGroups")));
		return true;
	}
}
