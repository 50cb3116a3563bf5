// Stand-in for the dialog host's search page: a name pattern, a results table, and OK hands the picked objects to runCommand.
package com.dassault_systemes.pprnblcabase.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVQueryFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIQuery;
import com.dassault_systemes.pprnblcabase.model.ENOVDataPPRTableModel;
import standin.Types;

public abstract class SearchWizardController extends LCABaseController
{
	public CATTextField _name;
	public CATTable _results;

	protected abstract String[] getSearchTypes();

	protected abstract boolean canMultiSelectResults();

	public abstract void runCommand(ENOVIDataObject[] objects);

	public void onCreate(CATDialog dialog, CATNotification notification, Object data)
	{
		_results.setMultipleSelection(canMultiSelectResults());
	}

	/** Lists the objects whose name matches the pattern, "*" standing for any text, whatever the case. */
	public void onSearch(CATDialog dialog, CATNotification notification, Object data)
	{
		String type = getSearchTypes()[0];
		ENOVIQuery query = ENOVQueryFactory.getQueryEngine(getLogonToken());
		query.initialize(type);
		query.setCaseSensitive(false);
		query.addCriteria(Types.get(type).nameAttribute(), _name.getText());
		_results.setKeyModel(new ENOVDataPPRTableModel(_results, type, query));
	}

	public void onOK(CATDialog dialog, CATNotification notification, Object data)
	{
		ENOVDataPPRTableModel model = (ENOVDataPPRTableModel) _results.getKeyModel();
		runCommand(model == null ? new ENOVIDataObject[0] : model.getSelectedObjects());
	}

	public void onCancel(CATDialog dialog, CATNotification notification, Object data)
	{
		unstack();
	}
}
