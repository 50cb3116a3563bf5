// Stand-in internals: a session's logon to the stand-in object server.
package standin;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;

import java.util.Hashtable;
import java.util.Map;

public class LogonToken implements ENOVILogonToken
{
	public final String user;
	private final Map<String, ENOVIDataObject> _cache = new Hashtable<>();

	public LogonToken(String user)
	{
		this.user = user;
	}

	public Map<String, ENOVIDataObject> getCacheManager()
	{
		return _cache;
	}
}
