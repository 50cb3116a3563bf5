// Stand-in for the object server's query factory.
package com.dassault_systemes.enovwebsrvr.ews0infra.factory;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIQuery;
import standin.Query;

public class ENOVQueryFactory
{
	public static ENOVIQuery getQueryEngine(ENOVILogonToken token)
	{
		return new Query();
	}
}
