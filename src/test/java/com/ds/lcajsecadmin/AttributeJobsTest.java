/*
 * Drives the attribute create and edit pages through the host helpers, then reads the stored
 * SecAttribute back by name and checks it. Each test fills widgets by name and presses callbacks
 * on the page at the top of the stack. The authorized-values table is emptied in two ways: the
 * onRemove callback acts on the selected rows, and the table's context menu Remove item acts on
 * one row. Create tests pick E1 through the entity search, so the entity must exist before they
 * run.
 */
package com.ds.lcajsecadmin;

import com.dassault_systemes.catjdialog.CATCheckBox;
import com.dassault_systemes.catjdialog.CATComboBox;
import com.dassault_systemes.catjdialog.CATRadioButtonGroup;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.StoredObject;

import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Creating and editing an attribute, and the authorized values list behind them.
 */
class AttributeJobsTest extends HostTestBase
{
	/**
	 * JUnit 5 runs the superclass logOn first, so these objects go into a store that has just been
	 * reset. E1 is seeded with a mask so that the entity search and the attribute card have an
	 * entity to show.
	 */
	@BeforeEach
	void seedEntity()
	{
		seed("SecMask", "NAME=M1");
		seed("SecEntity", "NAME=E1", "VMASK=@M1");
	}

	/**
	 * One field entry and one onAddAuthValue press per value, so the rows keep the order given and
	 * take keys 0, 1, 2 and so on.
	 */
	private void addValues(String... values) throws Throwable
	{
		for (String value : values)
		{
			text("newAuthValue", value);
			press("onAddAuthValue");
		}
	}

	@Test
	void createAttributeWithValuesFlagsAndACIs() throws Throwable
	{
		run("lcacreate", "SecAttribute");
		press("doEntitySearch");
		pickFromSearch("E*", 0);
		text("nameValue", "A1");
		text("aliasValue", "alias");
		addValues("red", "green", "blue", "grey");
		// The rows are red, green, blue and grey at keys 0 to 3. Picking 3 and pressing onRemove
		// drops grey. The menu Remove on row 1 then drops green, which leaves red and blue, as the
		// assertion below expects.
		Host.pick(session, "authValue", 3);
		press("onRemove");
		Host.menu(session, "authValue", 1, "Remove");
		text("defaultValue", "blue");
		// authrzdBox is expected to store ATTR_AUTH as Y. writeBox, its writeChecked callback and
		// the writeReadBtn radio together are expected to store the single ACI WRITE=N.
		Host.check(session, "authrzdBox", true);
		Host.check(session, "writeBox", true);
		press("writeChecked");
		Host.radio(session, "writeReadBtn");
		// A successful onOK replaces the create page with the ID card, whose VENTITY widget shows
		// the entity's name rather than its reference.
		press("onOK");

		StoredObject attribute = named("SecAttribute", "A1");
		assertEquals("lcaIDCardOpen", page());
		assertEquals("E1", widgetText("VENTITY"));
		assertArrayEquals(new String[] {"red", "blue"}, (String[]) attribute.attrs.get("AUTH_VALUES"));
		assertEquals("blue", attribute.getAttrString("DEFAULT_VALUE"));
		assertEquals("Y", attribute.getAttrString("ATTR_AUTH"));
		assertEquals(Map.of("WRITE", "N"), attribute.attrs.get("ACIS"));
	}

	@Test
	void createWithoutEntityIsRefused() throws Throwable
	{
		// With no entity picked, onOK must keep POCAttrCreate on top and add exactly this message.
		run("lcacreate", "SecAttribute");
		text("nameValue", "A1");
		press("onOK");
		assertEquals("POCAttrCreate", page());
		assertEquals("Choose an entity and enter a name for the attribute.", lastMessage());
	}

	@Test
	void removingRowsKeepsTheOtherValuesAndDefaults() throws Throwable
	{
		run("lcacreate", "SecAttribute");
		addValues("a", "b", "c", "d");
		// From a, b, c and d, picking rows 1 and 3 removes b and d. The menu Remove on row 0 then
		// drops a, which leaves c as the only value the default combo can take.
		Host.pick(session, "authValue", 1, 3);
		press("onRemove");
		assertEquals(2, rows("authValue"));
		Host.menu(session, "authValue", 0, "Remove");
		assertEquals(1, rows("authValue"));
		Host.choose(session, "defaultValue", "c");
		press("doEntitySearch");
		pickFromSearch("E1", 0);
		text("nameValue", "A2");
		// onApply is expected to store the same list and default that onOK would.
		press("onApply");
		assertArrayEquals(new String[] {"c"}, (String[]) named("SecAttribute", "A2").attrs.get("AUTH_VALUES"));
		assertEquals("c", named("SecAttribute", "A2").getAttrString("DEFAULT_VALUE"));
	}

	@Test
	void editAttributeShowsAndWritesItsValues() throws Throwable
	{
		run("lcacreate", "SecAttribute");
		press("doEntitySearch");
		pickFromSearch("E1", 0);
		text("nameValue", "A1");
		addValues("red", "blue");
		Host.choose(session, "defaultValue", "blue");
		Host.check(session, "listBox", true);
		Host.radio(session, "listHideBtn");
		press("onOK");

		// Reopening A1 for edit must reload the entity, the default selection, both values and the
		// list ACI radio. The radio group is read from the controller's public _listGroup field by
		// reflection.
		run("lcaedit", "SecAttribute", "A1");
		assertEquals("E1", widgetText("entityValue"));
		assertEquals("blue", ((CATComboBox) Host.widget(session, "defaultValue")).getSelection());
		assertEquals(2, rows("authValue"));
		assertEquals("listHideBtn", ((CATRadioButtonGroup) field("_listGroup")).getSelection().getName());
		text("aliasValue", "renamed");
		// Removing row 0 drops red. createBox with createEditBtn adds CREATE=Y beside the LIST=H
		// that was already stored.
		Host.menu(session, "authValue", 0, "Remove");
		Host.check(session, "createBox", true);
		Host.radio(session, "createEditBtn");
		press("onOK");

		StoredObject attribute = named("SecAttribute", "A1");
		assertEquals("renamed", attribute.getAttrString("ALIAS_NAME"));
		assertArrayEquals(new String[] {"blue"}, (String[]) attribute.attrs.get("AUTH_VALUES"));
		assertEquals(Map.of("CREATE", "Y", "LIST", "H"), attribute.attrs.get("ACIS"));
	}

	@Test
	void editKeepsTheStoredFlagsAndOpensWithoutItsEntity() throws Throwable
	{
		// The seeded ATTR_REQUIRED=N must show as an unchecked mandBox, and a plain onOK must
		// write it back unchanged.
		seed("SecAttribute", "NAME=A1", "VENTITY=@E1", "ATTR_SENSITIVE=Y", "ATTR_REQUIRED=N");
		run("lcaedit", "SecAttribute", "A1");
		assertEquals(false, ((CATCheckBox) Host.widget(session, "mandBox")).getState());
		press("onOK");
		assertEquals("N", named("SecAttribute", "A1").getAttrString("ATTR_REQUIRED"));

		// A2's VENTITY is overwritten with a bare 16-byte array in place of a seeded reference.
		// The edit page is still expected to open and show the name.
		seed("SecAttribute", "NAME=A2").attrs.put("VENTITY", new byte[16]);
		run("lcaedit", "SecAttribute", "A2");
		assertEquals("A2", widgetText("nameValue"));
	}

	@Test
	void editWithNothingSelectedOpensNothing() throws Throwable
	{
		// lcaedit with no object names must stack no page at all.
		run("lcaedit", "SecAttribute");
		assertEquals(0, Host.pages(session).size());
	}

	/**
	 * Class.getField finds only public fields, including inherited ones, so the field read here
	 * has to stay public on the controller or on one of its superclasses.
	 */
	private Object field(String name) throws ReflectiveOperationException
	{
		return top().getClass().getField(name).get(top());
	}
}
