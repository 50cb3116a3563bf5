/*
 * Context menu for a table of SimpleDataObject rows, offering a single Remove item. The
 * constructor registers onMenuCommand as the callback for the table's menu notification, so no
 * other wiring is needed. On a command, the first selected key is read as a row index and the key
 * model's array is rebuilt without that row. The rebuilt model is then pushed back into the table,
 * and a remove notification carrying the index is sent from the table to its listeners.
 */
package com.ds.lcajsecadmin.lcajseccmds.model;

import com.dassault_systemes.catjdialog.CATCallbackSource;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATMenuModel;
import com.dassault_systemes.catjdialog.CATMenuNotification;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.ds.lcajsecadmin.lcajseccmds.command.utils.SimpleDataObject;
import com.ds.lcajsecadmin.lcajseccmds.notifications.LCASecAuthRemoveNotification;

import java.util.Enumeration;
import java.util.Vector;

public class SecAuthAdminMenuModel implements CATMenuModel {
	private static final String TRACE_NAME = "SecAuthAdminMenuModel";
	
	/**
	 * Holds the most recent remove notification; each removal replaces it.
	 */
	protected LCASecAuthRemoveNotification _myNotif = null;
	
	public SecAuthAdminMenuModel(CATTable iTable) {
		CATCallbackSource src = (CATCallbackSource)iTable;
		src.addCallback(iTable.getMenuNotification(), this, "onMenuCommand", null);
	}
	
	public String getItemIcon(String item, Object context) {
		return null;
	}
	
	public String getItemLabel(String item, Object context) {
		return "Remove";
	}
	
	public boolean isSubMenu(String item, Object context) {
		return false;
	}
	
	public boolean isCheckBox(String item, Object context) {
		return false;
	}
	
	public boolean isChecked(String item, Object context) {
		return false;
	}
	
	public Enumeration getItems(String currentItem, Object context) {
		Vector toReturn = new Vector();
		toReturn.addElement("Remove");
		return toReturn.elements();
	}
	
	public void onMenuCommand(CATDialog callbackContext, CATNotification notification, Object notificationInformation) {
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "SecAuthAdminMenuModel::onMenuCommand");
		try {
			CATTable iTable = (CATTable)callbackContext;
			String[] selectedKeys = iTable.getSelectedKeys();
			// With no row selected nothing is removed.
			if (selectedKeys == null || selectedKeys.length == 0)
				return;
			((CATMenuNotification)notification).getCommand();
			// The cast assumes the table's key model is a SimpleKeyTableModel, which owns the row
			// array edited here.
			SimpleKeyTableModel theKeyTableModel = (SimpleKeyTableModel)iTable.getKeyModel();
			SimpleDataObject[] allAuths = theKeyTableModel.getData();
			// The new array is one slot shorter. E.g. with 4 rows and key "2", rows 0, 1 and 3 are
			// copied in order into slots 0 to 2.
			SimpleDataObject[] newAuths = new SimpleDataObject[allAuths.length-1];
			int length = allAuths.length;
			int newIndex = 0;
			for(int i=0; i<length; i++){
				// Only the first selected key counts, so with several rows selected just one row
				// is removed. The key must parse as an int row index.
				if(i != Integer.parseInt(selectedKeys[0])){
					newAuths[newIndex++]= allAuths[i];
				}
			}
			// The shortened array replaces the model's data before the refresh, so the table shows
			// the remaining rows.
			theKeyTableModel.setData(newAuths);
			theKeyTableModel.refreshContent();
			iTable.setKeyModel(theKeyTableModel);
			// Tells the table's owner which row went, so that its list of values follows the table.
			_myNotif = new LCASecAuthRemoveNotification(Integer.parseInt(selectedKeys[0]));
			((CATCallbackSource)iTable).sendNotification(_myNotif);
		} finally {
			trace.endMethod();
		}
	}
}
