// Stand-in for the host's trace manager: hands out WSTrace objects that write only when the "trace" system property is set.
package com.dassault_systemes.enovwebsrvr.ews0infra.utils;

public class WSTraceMgr
{
	public static WSTrace startMethod(String traceName, String methodName)
	{
		WSTrace trace = new WSTrace(traceName + " " + methodName);
		trace.println("start");
		return trace;
	}

	public static void printError(Throwable error)
	{
		new WSTrace("error").printError(error);
	}
}
