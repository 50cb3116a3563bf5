// Stand-in for the portal's access failure.
package com.dassault_systemes.PPRNBbase.exception;

public class CATPPRAccessError extends RuntimeException
{
	public CATPPRAccessError(String message)
	{
		super(message);
	}
}
