/*
 * Checks two things on the data group create page: the predicate syntax check, and the refusal of
 * an empty or duplicate name.
 */
package com.ds.lcajsecadmin;

import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Creating a data group.
 */
class DataGroupJobTest extends HostTestBase
{
	@Test
	void createDataGroupAfterSyntaxCheck() throws Throwable
	{
		run("lcacreate", "SecDataGroup");
		text("name", "DG1");
		text("description", "owner = ");
		// The predicate "owner = " has no right operand, so the check adds an error message. The
		// full predicate passes, and success is reported through the status, not as a message.
		press("doSyntaxCheck");
		assertEquals("The predicate is not valid.", lastMessage());
		text("description", "owner = 'ME' AND NOT (site LIKE 'X%' OR level >= 3)");
		press("doSyntaxCheck");
		assertEquals("The operation succeeded.", status());
		press("onOK");
		assertEquals("lcaIDCardOpen", page());
		assertEquals("owner = 'ME' AND NOT (site LIKE 'X%' OR level >= 3)", named("SecDataGroup", "DG1").getAttrString("description"));
	}

	@Test
	void emptyOrTakenNameIsRefused() throws Throwable
	{
		run("lcacreate", "SecDataGroup");
		// With an empty name, the first onAdd is refused. The second onAdd stores DG1, and the
		// third hits the duplicate. The page stays on top through all three.
		press("onAdd");
		assertEquals("A value is required for name.", lastMessage());
		text("name", "DG1");
		press("onAdd");
		press("onAdd");
		assertEquals("A SecDataGroup named DG1 already exists.", lastMessage());
		assertEquals("POCDataGroupCreate", page());
	}
}
