// Stand-in for the dialog host's hookup: one callback source per session that pages use to tell each other.
package com.dassault_systemes.catjdialog;

import com.dassault_systemes.catjsystem.CATSession;

import java.util.Map;
import java.util.WeakHashMap;

public class CATHookup
{
	private static final Map<CATSession, CATCallbackSource> HOOKUPS = new WeakHashMap<>();

	public static CATCallbackSource getHookup(CATSession session)
	{
		return HOOKUPS.computeIfAbsent(session, s -> new CATCallbackSource());
	}
}
