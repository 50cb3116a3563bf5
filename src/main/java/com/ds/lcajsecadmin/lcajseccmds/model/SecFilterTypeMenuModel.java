/*
 * Context menu for a table of SimpleDataObject rows, offering Tree, Query and Remove, each
 * labelled by its own name. The constructor hooks onMenuCommand to the table's menu notification.
 * For the first selected row, Tree or Query writes that word into column 0 through setCell. Remove
 * gives the key model an array one row shorter and copies the other rows into it. Either way the
 * model is refreshed and set back on the table, and unlike the Remove-only menu no notification is
 * sent.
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

public class SecFilterTypeMenuModel implements CATMenuModel {
	/**
	 * Traces from this class are recorded under the same name that SecAuthAdminMenuModel uses.
	 */
	private static final String TRACE_NAME = "SecAuthAdminMenuModel";
	
	protected LCASecAuthRemoveNotification _myNotif = null;
	
	public SecFilterTypeMenuModel(CATTable iTable) {
		CATCallbackSource src = (CATCallbackSource)iTable;
		src.addCallback(iTable.getMenuNotification(), this, "onMenuCommand", null);
	}
	
	public String getItemIcon(String item, Object context) {
		return null;
	}
	
	public String getItemLabel(String item, Object context) {
		return item;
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
		toReturn.addElement("Tree");
		toReturn.addElement("Query");
		toReturn.addElement("Remove");
		return toReturn.elements();
	}
	
	public void onMenuCommand(CATDialog callbackContext, CATNotification notification, Object notificationInformation) {
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "SecAuthAdminMenuModel::onMenuCommand");
		try {
			CATTable iTable = (CATTable)callbackContext;
			String[] selectedKeys = iTable.getSelectedKeys();
			// With no row selected no command has a row to act on, and the rows stay as they are.
			if (selectedKeys == null || selectedKeys.length == 0)
				return;
			String cmd = ((CATMenuNotification)notification).getCommand();
			SimpleKeyTableModel theKeyTableModel = (SimpleKeyTableModel)iTable.getKeyModel();
			SimpleDataObject[] sdos = theKeyTableModel.getData();
			// Remove is matched ignoring case, while Tree and Query below must match exactly.
			if(cmd.equalsIgnoreCase("Remove")){
				SimpleDataObject[] newAuths = new SimpleDataObject[sdos.length-1];
				// The new array is handed to the model first and filled afterwards. E.g. with 3
				// rows and key "0", rows 1 and 2 land in slots 0 and 1.
				theKeyTableModel.setData(newAuths);
				int length = sdos.length;
				int newIndex = 0;
				for(int i=0; i<length; i++){
					if(i != Integer.parseInt(selectedKeys[0])){
						newAuths[newIndex++]= sdos[i];
					}
				}
			}
			// The selected key is passed unchanged to setCell to name the row, and column 0
			// receives the command word.
			if(cmd.equals("Tree"))
				theKeyTableModel.setCell(selectedKeys[0], 0, "Tree");
			if(cmd.equals("Query"))
				theKeyTableModel.setCell(selectedKeys[0], 0, "Query");
			// Refresh and reassignment run for every command, including an unrecognised one that
			// changed nothing.
			theKeyTableModel.refreshContent();
			iTable.setKeyModel(theKeyTableModel);
		} finally {
			trace.endMethod();
		}
	}
}
