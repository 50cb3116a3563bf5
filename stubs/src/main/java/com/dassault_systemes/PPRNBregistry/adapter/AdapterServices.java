// Stand-in for the portal's adapter services: an adapter initializes when the session is logged on.
package com.dassault_systemes.PPRNBregistry.adapter;

import com.dassault_systemes.PPRNBbase.exception.CATPPRCtrlError;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;

public class AdapterServices
{
	public boolean checkAndInitAdapters(CATDialog dialog, String[] adapters, Object target, String okMethod)
	{
		return checkAndInitAdapters(dialog, adapters, target, okMethod, null);
	}

	/** Calls okMethod(String[]) of the target, or koMethod(String[], CATPPRCtrlError) when the session is not logged on. */
	public boolean checkAndInitAdapters(CATDialog dialog, String[] adapters, Object target, String okMethod, String koMethod)
	{
		boolean loggedOn = LCAJDialogUtils.getLogonToken(dialog.getSession()) != null;
		String method = loggedOn ? okMethod : koMethod;
		if (target != null && method != null)
		{
			try
			{
				if (loggedOn)
					target.getClass().getMethod(method, String[].class).invoke(target, (Object) adapters);
				else
					target.getClass().getMethod(method, String[].class, CATPPRCtrlError.class)
							.invoke(target, adapters, new CATPPRCtrlError("QuickSearch", "not_logged_on"));
			}
			catch (ReflectiveOperationException e)
			{
				throw new IllegalStateException("Cannot call " + method, e);
			}
		}
		return loggedOn;
	}
}
