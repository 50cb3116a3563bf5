// Stand-in for the host's method trace: silent unless the system property "trace" is set, then it writes to standard error.
package com.dassault_systemes.enovwebsrvr.ews0infra.utils;

public class WSTrace
{
	private final String _name;

	WSTrace(String name)
	{
		_name = name;
	}

	public void println(String text)
	{
		if (System.getProperty("trace") != null)
			System.err.println("[" + _name + "] " + text);
	}

	public void printError(Object error)
	{
		println("ERROR " + error);
	}

	public void endMethod()
	{
		println("end");
	}
}
