// Stand-in internals: an object of the stand-in object server, with its attribute values and named lists of related objects.
package standin;

import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebType;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIAttribute;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIType;
import com.dassault_systemes.catjsystem.CATUUID;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class StoredObject implements ENOVIDataObject
{
	private final String _uuid = new CATUUID().toString();
	private final String _type;
	public final Map<String, Object> attrs = new LinkedHashMap<>();
	public final Map<String, List<String>> related = new LinkedHashMap<>();

	public StoredObject(String type)
	{
		_type = type;
		for (Types.Attr attr : Types.get(type).attributes)
		{
			if (Types.REFERENCES.contains(attr.id))
				attrs.put(attr.id, new byte[0]);
		}
	}

	public String getObjectUUID()
	{
		return _uuid;
	}

	public String getObjectType()
	{
		return _type;
	}

	public String getObjectName()
	{
		return getAttrString(Types.get(_type).nameAttribute());
	}

	public ENOVIType getType()
	{
		return Types.get(_type);
	}

	public ENOVWebType getWebType()
	{
		return ENOVWebType.getWebType(_type);
	}

	public Object getAttrValue(String attrID)
	{
		return attrs.get(attrID);
	}

	public Object getAttrValue(ENOVIAttribute attribute)
	{
		return getAttrValue(attribute.getID());
	}

	/** A missing value reads as "", a reference as its UUID text and a list as its values joined by ", ". */
	public String getAttrString(String attrID)
	{
		Object value = attrs.get(attrID);
		if (value instanceof byte[])
			return LCAJDialogUtils.bytesToHexString((byte[]) value);
		if (value instanceof String[])
			return String.join(", ", (String[]) value);
		return value == null ? "" : value.toString();
	}

	public boolean setAttrValue(ENOVIAttribute attribute, Object value)
	{
		attrs.put(attribute.getID(), value);
		return true;
	}

	public ENOVIDataObject[] getRelatedObjects(String relation)
	{
		List<ENOVIDataObject> objects = new ArrayList<>();
		for (String uuid : related.getOrDefault(relation, List.of()))
		{
			if (Store.get(uuid) != null)
				objects.add(Store.get(uuid));
		}
		return objects.toArray(new ENOVIDataObject[0]);
	}

	public String toString()
	{
		return _type + " " + getObjectName();
	}
}
