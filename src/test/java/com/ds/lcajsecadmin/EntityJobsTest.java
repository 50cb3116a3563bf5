/*
 * Drives the entity create and edit pages, and checks the stored SecEntity, its mask's Entities
 * relation and the filter table. The controller keeps each filter row in three parallel lists:
 * filterV for the name, typeV for the type and DGV for the data group. The hex-key test checks
 * that every removal path keeps these lists the same length. Search pages are driven through
 * pickFromSearch, which returns to the page that opened them.
 */
package com.ds.lcajsecadmin;

import com.dassault_systemes.catjdialog.CATTable;
import com.ds.lcajsecadmin.lcajseccmds.controller.EntityCreate;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.StoredObject;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Creating and editing an entity, and the parallel filter lists behind its table.
 */
class EntityJobsTest extends HostTestBase
{
	@BeforeEach
	void seedObjects()
	{
		seed("SecMask", "NAME=M1");
		seed("SecEntity", "NAME=E1", "VMASK=@M1");
		seed("SecAttribute", "NAME=A1", "VENTITY=@E1");
		seed("SecAttribute", "NAME=A2", "VENTITY=@E1");
		seed("SecDataGroup", "name=DG1");
		seed("SecDataGroup", "name=DG2");
	}

	private void addFilter(String name) throws Throwable
	{
		// Each call adds one filter row. The edit test reads back its type as QUERY.
		press("doFilterSrch");
		pickFromSearch(name, 0);
	}

	@Test
	void createEntityWithAttributesAndFilters() throws Throwable
	{
		run("lcacreate", "SecEntity");
		text("nameValue", "E2");
		press("onOK");
		assertEquals("Choose a mask for the entity.", lastMessage());
		press("doMaskSearch");
		pickFromSearch("M1", 0);
		press("doAttrSrch");
		pickFromSearch("A*", 0);
		press("doAttrSrch");
		pickFromSearch("A2", 0);
		addFilter("DG1");
		addFilter("DG2");
		// The filter rows are DG1 and DG2, and the menu's Tree on row 1 sets DG2's type. Removing
		// row 0 of each table leaves A2 and DG2, and FILTER_TYPES holds the upper-case TREE.
		Host.menu(session, "filtersValue", 1, "Tree");
		Host.pick(session, "attrsValue", 0);
		press("doAttrRemove");
		Host.pick(session, "filtersValue", 0);
		press("doFilterRemove");
		// Applying twice before onOK must still leave M1's Entities holding E2's UUID exactly
		// once. The last check expects no SecAttribute named A1 to be found after its row was
		// removed.
		press("onApply");
		press("onApply");
		press("onOK");

		StoredObject entity = named("SecEntity", "E2");
		assertEquals("lcaIDCardOpen", page());
		assertEquals("A2", widgetText("Attributes"));
		assertEquals("DG2", widgetText("Filters"));
		assertArrayEquals(new String[] {"TREE"}, (String[]) entity.attrs.get("FILTER_TYPES"));
		assertEquals(List.of(entity.getObjectUUID()), named("SecMask", "M1").related.get("Entities"));
		assertEquals(0, standin.Store.find("SecAttribute", "NAME", "A1", true).size());
	}

	@Test
	void filterKeysAreHexadecimalRowsOfTheParallelLists() throws Throwable
	{
		run("lcacreate", "SecEntity");
		EntityCreate controller = (EntityCreate) top();
		for (int i = 0; i < 18; i++)
			controller.addFilterTable("F" + i, i % 2 == 0 ? "QUERY" : "TREE", named("SecDataGroup", "DG1"));
		// The filters F0 to F17 sit at indexes 0 to 17. Row 17 is odd, so it was added as TREE,
		// and the menu's Query must set typeV[17] to QUERY.
		Host.menu(session, "filtersValue", 17, "Query");
		assertEquals("QUERY", controller.typeV.get(17));
		// The menu Remove on row 16 drops F16 from all three lists, which moves F17 to index 16
		// and leaves 17 entries in each.
		Host.menu(session, "filtersValue", 16, "Remove");
		assertEquals("F17", controller.filterV.get(16));
		assertEquals(17, controller.DGV.size());
		Host.pick(session, "filtersValue", 16);
		// Row 16's key is 10, its hexadecimal form, so the controller maps keys back to rows in
		// base 16.
		assertEquals("10", ((CATTable) Host.widget(session, "filtersValue")).getSelectedKeys()[0]);
		press("doFilterRemove");
		assertEquals(List.of(16, 16, 16), List.of(controller.filterV.size(), controller.typeV.size(), controller.DGV.size()));
		assertEquals("F15", controller.filterV.get(15));
		// After the button removal nothing is selected, so a second press only adds the message
		// and removes nothing.
		press("doFilterRemove");
		assertEquals("Select a row first.", lastMessage());
		// After a menu Remove on row 15, the button again finds no selection and the size stays at
		// 15.
		Host.menu(session, "filtersValue", 15, "Remove");
		press("doFilterRemove");
		assertEquals(15, controller.filterV.size());
	}

	@Test
	void editEntityShowsItsPartsAndCreatesAttributesForIt() throws Throwable
	{
		run("lcacreate", "SecEntity");
		text("nameValue", "E2");
		press("doMaskSearch");
		pickFromSearch("M1", 0);
		press("doAttrSrch");
		pickFromSearch("A1", 0);
		addFilter("DG1");
		press("onOK");

		run("lcaedit", "SecEntity", "E2");
		assertEquals("M1", widgetText("maskValue"));
		assertEquals(1, rows("attrsValue"));
		// Cell 0 of the filter row with key 0 holds the type, not the data group name.
		assertEquals("QUERY", ((CATTable) Host.widget(session, "filtersValue")).getKeyModel().getCell("0", 0));
		// doAttrCreate stacks an attribute create page that already holds E2. onApply saves A3,
		// and onCancel returns to the entity page, which now lists both attributes and stores them
		// in this order.
		press("doAttrCreate");
		assertEquals("E2", widgetText("entityValue"));
		text("nameValue", "A3");
		press("onApply");
		press("onCancel");
		assertEquals(2, rows("attrsValue"));
		press("onOK");
		assertEquals(List.of(named("SecAttribute", "A1").getObjectUUID(), named("SecAttribute", "A3").getObjectUUID()),
				named("SecEntity", "E2").related.get("Attributes"));

		run("lcaedit", "SecEntity", "E2");
		// A second edit that changes only the alias must still save it.
		text("aliasValue", "second");
		press("onOK");
		assertEquals("second", named("SecEntity", "E2").getAttrString("ALIAS_NAME"));
	}
}
