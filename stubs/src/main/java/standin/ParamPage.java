// Stand-in host pages PPRAccess, locationDisplay and repPackageDisplay: each shows its name and parameters.
package standin;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.pprnblcabase.controller.LCABaseController;

public class ParamPage extends LCABaseController
{
	public CATLabel _parameters;

	public void onCreate(CATDialog dialog, CATNotification notification, Object data)
	{
		_parameters.setText(getPageName() + " " + getObjectUUID());
	}
}
