// Stand-in internals: a client command of the stand-in object server; execute runs the handler of its name.
package standin;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ClientCommand implements ENOVIClientCommand
{
	private final String _name;
	final ENOVILogonToken token;
	final Map<String, Object> params = new HashMap<>();
	final Map<String, Object> results = new HashMap<>();
	/** Messages for the session, each a plain sentence. */
	public final List<String> messages = new ArrayList<>();

	public ClientCommand(String name, ENOVILogonToken token)
	{
		_name = name;
		this.token = token;
	}

	public String getCommandName()
	{
		return _name;
	}

	public void setParameter(String name, Object value)
	{
		params.put(name, value);
	}

	public void setParameter(String name, Object value, boolean copy)
	{
		params.put(name, value);
	}

	public void setUUIDParameter(String name, String[] uuids)
	{
		params.put(name, uuids);
	}

	public boolean execute()
	{
		results.clear();
		messages.clear();
		if (token == null)
			return fail("The session is not logged on.");
		return Handlers.run(this);
	}

	boolean fail(String message)
	{
		messages.add(message);
		return false;
	}

	public ENOVIDataObject getObjectResult(String name)
	{
		Object value = results.get(name);
		return value instanceof ENOVIDataObject ? (ENOVIDataObject) value : null;
	}

	public ENOVIDataObject[] getObjectResults(String name)
	{
		Object value = results.get(name);
		return value instanceof ENOVIDataObject[] ? (ENOVIDataObject[]) value : null;
	}

	public String getStringResult(String name)
	{
		Object value = results.get(name);
		return value instanceof String ? (String) value : null;
	}

	public String[] getStringResults(String name)
	{
		Object value = results.get(name);
		return value instanceof String[] ? (String[]) value : null;
	}
}
