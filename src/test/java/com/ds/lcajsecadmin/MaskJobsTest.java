/*
 * Drives the mask create, copy and edit pages, and checks the stored description and the Contexts
 * and Entities relations, which are compared as UUID lists. The setUp gives M1 one context and one
 * entity. The entity relation is written directly into M1's related map. The last test stacks
 * entity create pages from the mask edit page and checks what the mask table shows after they
 * close.
 */
package com.ds.lcajsecadmin;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.StoredObject;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Creating, copying and editing a mask.
 */
class MaskJobsTest extends HostTestBase
{
	@BeforeEach
	void seedObjects()
	{
		seed("RscContext", "V_id=R.O.P", "role=R", "organization=O", "project=P");
		seed("RscContext", "V_id=S.O.P", "role=S", "organization=O", "project=P");
		seed("SecMask", "NAME=M1", "DESCRIPTION=first", "Contexts=@R.O.P");
		seed("SecEntity", "NAME=E1", "VMASK=@M1");
		// The UUID list is wrapped in an ArrayList because List.of gives an unmodifiable list, and
		// the edit test adds entities to this relation.
		named("SecMask", "M1").related.put("Entities", new java.util.ArrayList<>(List.of(named("SecEntity", "E1").getObjectUUID())));
	}

	private List<String> uuids(String... names)
	{
		// Each name is looked up with no type filter, and the UUIDs are returned in argument order
		// so they can be compared directly with the stored relation lists.
		List<String> uuids = new java.util.ArrayList<>();
		for (String name : names)
			uuids.add(Host.named(null, name).getObjectUUID());
		return uuids;
	}

	@Test
	void createMaskWithContextsAndEntities() throws Throwable
	{
		run("lcacreate", "SecMask");
		// Removing from an empty entity table only adds the message.
		press("doEntityRemove");
		assertEquals("Select a row first.", lastMessage());
		text("nameValue", "M2");
		text("descValue", "second");
		press("doContextSrch");
		// The "*" search returns both contexts and row 0 is picked, then S.O.P is added. Removing
		// row 0 leaves only S.O.P, as asserted below.
		pickFromSearch("*", 0);
		press("doContextSrch");
		pickFromSearch("S*", 0);
		press("doEntitySrch");
		pickFromSearch("E1", 0);
		Host.pick(session, "cntxsValue", 0);
		press("doContextRemove");
		// onApply keeps the page open, and the final onOK moves to the ID card.
		press("onApply");
		press("onApply");
		press("onOK");

		StoredObject mask = named("SecMask", "M2");
		assertEquals("lcaIDCardOpen", page());
		assertEquals("second", mask.getAttrString("DESCRIPTION"));
		assertEquals(uuids("S.O.P"), mask.related.get("Contexts"));
		assertEquals(uuids("E1"), mask.related.get("Entities"));
	}

	@Test
	void copyLeavesTheOriginalAndEditWritesIt() throws Throwable
	{
		run("lcacreate", "SecMask");
		// getExistingMask fills the page from M1, so the copy starts with M1's description and
		// entity. Saving it under a new name must leave M1's description unchanged.
		press("getExistingMask");
		pickFromSearch("M1", 0);
		assertEquals("first", widgetText("descValue"));
		text("nameValue", "M1copy");
		text("descValue", "copied");
		press("onOK");
		assertEquals("copied", named("SecMask", "M1copy").getAttrString("DESCRIPTION"));
		assertEquals(uuids("E1"), named("SecMask", "M1copy").related.get("Entities"));
		assertEquals("first", named("SecMask", "M1").getAttrString("DESCRIPTION"));

		run("lcaedit", "SecMask", "M1");
		assertEquals(1, rows("cntxsValue"));
		assertEquals(1, rows("entityValue"));
		text("descValue", "edited");
		press("doContextSrch");
		pickFromSearch("S*", 0);
		press("onOK");
		assertEquals("edited", named("SecMask", "M1").getAttrString("DESCRIPTION"));
		assertEquals(uuids("R.O.P", "S.O.P"), named("SecMask", "M1").related.get("Contexts"));
		// Only M1 and its copy exist; the edit must not have created a third mask.
		assertEquals(2, standin.Store.find("SecMask", null, null, true).size());
	}

	@Test
	void editMaskCreatesEntitiesForIt() throws Throwable
	{
		run("lcaedit", "SecMask", "M1");
		// doEntityCreate stacks an entity create page with M1 filled in. onApply saves E2, and
		// onCancel returns to the mask, whose table then lists E2 beside E1.
		press("doEntityCreate");
		assertEquals("M1", widgetText("maskValue"));
		text("nameValue", "E2");
		press("onApply");
		press("onCancel");
		assertEquals(2, rows("entityValue"));
		press("onOK");
		assertEquals(uuids("E1", "E2"), named("SecMask", "M1").related.get("Entities"));

		run("lcaedit", "SecMask", "M1");
		press("doEntityCreate");
		text("nameValue", "E3");
		press("onApply");
		// Here onOK is expected to leave E3's ID card on top. Unstacking the card brings back the
		// mask page, whose table must list all three entities.
		press("onOK");
		top().unstack();
		assertEquals(3, rows("entityValue"));
	}
}
