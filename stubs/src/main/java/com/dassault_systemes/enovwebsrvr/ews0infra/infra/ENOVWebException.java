// Stand-in for the object server's failure exception.
package com.dassault_systemes.enovwebsrvr.ews0infra.infra;

public class ENOVWebException extends RuntimeException
{
	public ENOVWebException(String message)
	{
		super(message);
	}
}
