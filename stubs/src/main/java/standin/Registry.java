// Stand-in internals: the host's reading of the project's registry, LCAJSecAdmin.registry on the class path.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class Registry
{
	private static Properties _entries;

	public static synchronized Properties entries()
	{
		if (_entries == null)
		{
			_entries = new Properties();
			try (InputStream in = Registry.class.getResourceAsStream("/LCAJSecAdmin.registry"))
			{
				if (in != null)
					_entries.load(in);
			}
			catch (IOException e)
			{
				throw new IllegalStateException("Cannot read the registry", e);
			}
		}
		return _entries;
	}

	public static String get(String key)
	{
		return entries().getProperty(key);
	}
}
