// Stand-in internals: the in-memory store of the stand-in object server, shared by every session.
package standin;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

public class Store
{
	private static final Map<String, StoredObject> OBJECTS = new LinkedHashMap<>();

	/** Starts the server empty. */
	public static void reset()
	{
		OBJECTS.clear();
	}

	public static StoredObject add(StoredObject object)
	{
		OBJECTS.put(object.getObjectUUID(), object);
		return object;
	}

	/** The stored object behind a UUID, or behind any data object that carries one. */
	public static StoredObject get(Object key)
	{
		if (key instanceof ENOVIDataObject)
			key = ((ENOVIDataObject) key).getObjectUUID();
		return key == null ? null : OBJECTS.get(key.toString());
	}

	/** Deletes the object and drops it from every list of related objects. */
	public static void delete(StoredObject object)
	{
		OBJECTS.remove(object.getObjectUUID());
		for (StoredObject other : OBJECTS.values())
		{
			for (List<String> uuids : other.related.values())
				uuids.remove(object.getObjectUUID());
		}
	}

	/** The objects of a type whose attribute matches the value, "*" standing for any text. */
	public static List<StoredObject> find(String type, String attrID, String value, boolean caseSensitive)
	{
		Pattern pattern = null;
		if (value != null)
		{
			String regex = ("\\Q" + value + "\\E").replace("*", "\\E.*\\Q");
			pattern = Pattern.compile(regex, caseSensitive ? 0 : Pattern.CASE_INSENSITIVE);
		}
		List<StoredObject> found = new ArrayList<>();
		for (StoredObject object : OBJECTS.values())
		{
			if (object.getObjectType().equals(type)
					&& (pattern == null || pattern.matcher(object.getAttrString(attrID)).matches()))
				found.add(object);
		}
		return found;
	}

	public static List<StoredObject> all()
	{
		return new ArrayList<>(OBJECTS.values());
	}
}
