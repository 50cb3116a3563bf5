// Stand-in for the portal's widget error: a message of a catalog shown for an earlier error.
package com.dassault_systemes.PPRNBbase.exception;

import com.dassault_systemes.catjsystem.CATError;

public class CATPPRWidgetError extends CATError
{
	public final CATPPRCtrlError cause;

	public CATPPRWidgetError(CATPPRCtrlError cause, String catalog, String key)
	{
		super(catalog, key);
		this.cause = cause;
	}
}
