// Stand-in host page rscContextSearch: a search page for contexts that hands the pick on as the hookup notification onContextSelected.
package standin;

import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.pprnblcabase.controller.SearchWizardController;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;

public class ContextSearchPage extends SearchWizardController
{
	protected String[] getSearchTypes()
	{
		return new String[] {"RscContext"};
	}

	protected boolean canMultiSelectResults()
	{
		return false;
	}

	public void runCommand(ENOVIDataObject[] objects)
	{
		if (objects.length == 0)
			return;
		CATHookup.getHookup(_session).sendNotification(new LCAHookupNotification(objects[0], "onContextSelected"));
		unstack();
	}
}
