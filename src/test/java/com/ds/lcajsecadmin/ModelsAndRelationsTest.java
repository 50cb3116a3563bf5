/*
 * Covers three areas outside the create pages: ID cards that show related objects, the column sort
 * of ProcessTableModel, and SecFilterTypeMenuModel reacting to menu notifications on a
 * SimpleKeyTableModel table. The last test builds the table, model and menu by hand on a bare
 * dialog with no page stacked, and sends the notifications itself. Selection is set directly on
 * the table before each notification, because the menu acts on the selected row.
 */
package com.ds.lcajsecadmin;

import com.dassault_systemes.catjdialog.CATColumnSort;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDocumentManager;
import com.dassault_systemes.catjdialog.CATMenuNotification;
import com.dassault_systemes.catjdialog.CATTable;
import com.ds.lcajsecadmin.lcajseccmds.command.utils.SimpleDataObject;
import com.ds.lcajsecadmin.lcajseccmds.model.ProcessTableModel;
import com.ds.lcajsecadmin.lcajseccmds.model.SecFilterTypeMenuModel;
import com.ds.lcajsecadmin.lcajseccmds.model.SimpleKeyTableModel;
import org.junit.jupiter.api.Test;
import standin.Host;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Following relations from a card, sorting a process table, and the filter-type menu.
 */
public class ModelsAndRelationsTest extends HostTestBase
{
	@Test
	void cardsFollowEntityAndAttributeRelations() throws Throwable
	{
		seed("SecMask", "NAME=M1");
		seed("SecDataGroup", "name=DG1");
		seed("SecEntity", "NAME=E1", "VMASK=@M1");
		run("lcacreate", "SecAttribute");
		press("doEntitySearch");
		pickFromSearch("E1", 0);
		text("nameValue", "A1");
		Host.check(session, "readBox", true);
		Host.radio(session, "readHideBtn");
		press("onOK");
		// The attribute card shows the mask through E1, and the read ACI with the hide radio shows
		// as READ=H.
		assertEquals("M1", widgetText("Mask"));
		assertEquals("READ=H", widgetText("ACIs"));

		run("lcaedit", "SecEntity", "E1");
		press("doFilterSrch");
		// The lower-case pattern is expected to find DG1, so the filter search ignores case.
		pickFromSearch("dg1", 0);
		press("onOK");
		// Stacking the entity's card directly by UUID must show its attribute and its filter.
		CATDocumentManager.getDocumentManager(session).stack("lcaIDCardOpen", named("SecEntity", "E1").getObjectUUID());
		assertEquals("A1", widgetText("Attributes"));
		assertEquals("DG1", widgetText("Filters"));
	}

	private List<String> column(ProcessTableModel model, int col)
	{
		// Collects column col's cells, trimmed, in row order.
		List<String> cells = new ArrayList<>();
		for (int row = 0; row < model.getRowCount(); row++)
			cells.add(model.getCell(row, col).trim());
		return cells;
	}

	@Test
	void sortColumnOrdersRowsUpOrDown()
	{
		Vector rows = new Vector();
		for (String[] row : new String[][] {{"b", "2", "", "", ""}, {"a", "3", "", "", ""}, {"c", "1", "", "", ""}, {"a", "0", "", "", ""}})
			rows.add(row);
		ProcessTableModel model = new ProcessTableModel(rows, new String[] {"Name", "Order"});
		// The rows are b2, a3, c1 and a0. An ascending sort on column 0 gives a, a, b, c, and the
		// two a rows keep their input order, 3 before 0, so the sort is expected to be stable.
		model.sortColumn(new CATColumnSort(0, true));
		assertEquals(List.of("a", "a", "b", "c"), column(model, 0));
		assertEquals(List.of("3", "0", "2", "1"), column(model, 1));
		// A descending sort on column 1 gives 3, 2, 1, 0. A null sort must then leave the rows as
		// they are.
		model.sortColumn(new CATColumnSort(1, false));
		assertEquals(List.of("3", "2", "1", "0"), column(model, 1));
		model.sortColumn(null);
		assertEquals(List.of("3", "2", "1", "0"), column(model, 1));
	}

	@Test
	void filterTypeMenuWritesTheWordOrDropsTheRow()
	{
		// The menu model is not kept, because its constructor registers the notification handler
		// on the table.
		CATTable table = new CATTable(new CATDialog(session, "page"), "filters");
		SimpleDataObject[] rows = {new SimpleDataObject(new String[] {"QUERY", "DG1"}), new SimpleDataObject(new String[] {"QUERY", "DG2"}),
				new SimpleDataObject(new String[] {"TREE", "DG3"})};
		SimpleKeyTableModel model = new SimpleKeyTableModel("Filters", rows, table);
		table.setKeyModel(model);
		new SecFilterTypeMenuModel(table);
		table.setSelection(new String[] {"1"});
		// Tree and Query write the menu's word as given into column 0 of the selected row; they
		// are not converted to upper case.
		table.sendNotification(new CATMenuNotification("Tree"));
		assertEquals("Tree", model.getCell("1", 0));
		table.setSelection(new String[] {"2"});
		table.sendNotification(new CATMenuNotification("Query"));
		assertEquals("Query", model.getCell("2", 0));
		table.setSelection(new String[] {"0"});
		// Remove on row 0 drops the DG1 row, so DG2 moves to index 0 and two rows remain.
		table.sendNotification(new CATMenuNotification("Remove"));
		assertEquals(2, model.getKeyCount());
		assertEquals("DG2", model.getData()[0].getData()[1]);
		// With no selection, Remove and Tree must change nothing.
		table.setSelection(null);
		table.sendNotification(new CATMenuNotification("Remove"));
		table.sendNotification(new CATMenuNotification("Tree"));
		assertEquals(List.of("DG2", "DG3"), List.of(model.getData()[0].getData()[1], model.getData()[1].getData()[1]));
	}
}
