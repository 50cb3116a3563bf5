/*
 * Table model over a Vector of String[] rows, shown in five columns. Both constructors fill the
 * shared _data, but only the second sets column titles, so tables built with the first show empty
 * headers. Cells are read by row index into _data and column index into the row array. sortColumn
 * rebuilds _data in column order, so later getCell and getData calls see the new order.
 */
package com.ds.lcajsecadmin.lcajseccmds.model;

import com.dassault_systemes.catjdialog.CATColumnSort;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.model.TableModelBase;

import java.util.Vector;

public class ProcessTableModel extends TableModelBase {
	
	private static final String TRACE_NAME = "ProcessTableModel";
	
	protected Vector _data;
	protected String[] _columnNames;
	protected CATDialog _dialog;
	protected ENOVILogonToken _token;
	
	public ProcessTableModel(CATDialog dialog,Vector iData, ENOVILogonToken iToken) {
		super();
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME, "ProcessTableModel");
		try {
			_dialog = dialog;
			_data = iData;
			_token = iToken; 
		} finally {
			trace.endMethod();
		}
	}
	
	public ProcessTableModel(Vector theData, String[] theColumnsTitle) {
		super();
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,"ProcessTableModel");
		try {
			_columnNames = theColumnsTitle;
			_data = theData;
		} finally {
			trace.endMethod();
		}
	}
	
	public String getCell(int row, int col) {
		// Each value is padded with five trailing spaces, e.g. "Open" is shown as "Open     ".
		return ((String[]) _data.elementAt(row))[col] + "     ";
	}
	
	public int getColumnCount() {
		// Fixed at five, whatever the length of the row arrays or the number of titles.
		return 5;
	}
		
	public String getColumnTitle(int col) {
		// A null title array or an index past its end gives an empty title instead of an
		// exception.
		if (_columnNames != null && _columnNames.length > col)
			return _columnNames[col];
		return "";
	}
	
	public int getRowCount() {
		return _data != null ? _data.size() : 0;
	}
	
	public Vector getData() {
		return _data;
	}
	
	public boolean isColumnSortable(int index)
    {
		return true;
    }
	
	public void sortColumn(CATColumnSort theSort)
    {
		WSTrace trace = WSTraceMgr.startMethod(TRACE_NAME,"ProcessTableModel.sortColumn");
		try {
			if (theSort != null) {
				boolean ascending = theSort._ascending;
				int col = theSort._col;
				Vector newData = new Vector();
				// Selection sort: repeatedly move the extreme row from _data to newData
				int size = _data.size();
				// Each pass moves one row from _data to newData: the row with the smallest value
				// in col by String.compareTo when ascending, or the largest when descending; ties
				// keep the earliest row. E.g. ascending over B, A, C picks A, then B, then C.
				// After size passes _data is empty and is replaced by newData; with no rows the
				// loop never runs.
				for (int count = 0; count < size; count++) {
					String compareTo = ((String[])_data.elementAt(0))[col];
					int index = 0;
					for (int i = 1; i < _data.size(); i++) {
						String[] myData = (String[])_data.elementAt(i);
						if (ascending) {
							if (compareTo.compareTo(myData[col]) > 0) {
								compareTo = myData[col];
								index = i;
							}
						} else {
							if (compareTo.compareTo(myData[col]) < 0) {
								compareTo = myData[col];
								index = i;
							}
						}
					}
					newData.addElement(_data.elementAt(index));
					_data.removeElementAt(index);
				}
				_data = newData;
			}
		} catch (Throwable ex) {
			ex.printStackTrace();
		} finally {
			trace.endMethod();
		}
    }
}
