// Stand-in for the portal's controller error, the reason an adapter could not be initialized.
package com.dassault_systemes.PPRNBbase.exception;

import com.dassault_systemes.catjsystem.CATError;

public class CATPPRCtrlError extends CATError
{
	public CATPPRCtrlError(String catalog, String key)
	{
		super(catalog, key);
	}
}
