// Stand-in for the dialog host's message catalogs: nls/<catalog>.properties on the class path.
package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.catjsystem.CATSession;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.ConcurrentHashMap;

public class JdgResourceManager
{
	private static final Map<String, Properties> CATALOGS = new ConcurrentHashMap<>();

	/** The catalog's text for the key, else the default, else the key itself. */
	public static String getStringValue(CATSession session, String catalog, String key, String defaultValue)
	{
		Properties texts = CATALOGS.computeIfAbsent(String.valueOf(catalog), name -> {
			Properties loaded = new Properties();
			try (InputStream in = JdgResourceManager.class.getResourceAsStream("/nls/" + name + ".properties"))
			{
				if (in != null)
					loaded.load(in);
			}
			catch (IOException e)
			{
				throw new IllegalStateException("Cannot read the catalog " + name, e);
			}
			return loaded;
		});
		String text = key == null ? null : texts.getProperty(key);
		return text != null ? text : defaultValue != null ? defaultValue : key;
	}
}
