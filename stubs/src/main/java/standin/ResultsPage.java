// Stand-in host page PPRAccessSearchResults: shows the criteria stored under Criteria<uuid> and the objects they find.
package standin;

import com.dassault_systemes.PPRNBbase.query.PPRCriteria;
import com.dassault_systemes.PPRNBbase.utils.EncodeDecodeString;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.pprnblcabase.controller.LCABaseController;
import com.dassault_systemes.pprnblcabase.model.ENOVDataPPRTableModel;

public class ResultsPage extends LCABaseController
{
	public CATLabel _criteria;
	public CATTable _results;

	/** The parameter is CriteriaUUID=<encoded uuid>. */
	public void onCreate(CATDialog dialog, CATNotification notification, Object data)
	{
		String uuid = EncodeDecodeString.decode(getObjectUUID().substring(getObjectUUID().indexOf('=') + 1));
		PPRCriteria criteria = (PPRCriteria) _session.getProperty("Criteria" + uuid);
		if (criteria == null)
		{
			_criteria.setText("No criteria " + uuid);
			return;
		}
		_criteria.setText(criteria.toString());
		Query query = new Query();
		query.initialize(criteria.typeName);
		query.setCaseSensitive(criteria.caseSensitive);
		query.addCriteria(Types.get(criteria.typeName).nameAttribute(), criteria.searchString);
		_results.setKeyModel(new ENOVDataPPRTableModel(_results, criteria.typeName, query));
	}
}
