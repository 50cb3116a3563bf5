// Stand-in internals: a query of the stand-in object server, by type and attribute criteria.
package standin;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIQuery;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Query implements ENOVIQuery
{
	private String _type;
	private boolean _caseSensitive = true;
	private final Map<String, String> _criteria = new LinkedHashMap<>();

	public void initialize(String typeName)
	{
		_type = typeName;
		_criteria.clear();
	}

	public void setCaseSensitive(boolean caseSensitive)
	{
		_caseSensitive = caseSensitive;
	}

	public void addCriteria(String attrID, String value)
	{
		_criteria.put(attrID, value);
	}

	/** Every criterion must match; an empty value matches anything. */
	public ENOVIDataObject[] getQueryResults()
	{
		List<StoredObject> found = Store.find(_type, null, null, _caseSensitive);
		for (Map.Entry<String, String> criterion : _criteria.entrySet())
		{
			String value = criterion.getValue() == null || criterion.getValue().isEmpty() ? "*" : criterion.getValue();
			found.retainAll(Store.find(_type, criterion.getKey(), value, _caseSensitive));
		}
		return new ArrayList<>(found).toArray(new ENOVIDataObject[0]);
	}
}
