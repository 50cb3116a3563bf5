/*
 * Seeds three processes and drives the create and edit pages of a SecProcessGroup through their
 * widgets and buttons. It checks that processes which disagree on needing a data group are
 * refused, and that the stored description and Processes relation match what the table held when
 * OK or Apply was pressed.
 */
package com.ds.lcajsecadmin;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Host;

import java.util.List;

import static org.junit.jupiter.api.Assertions.assertEquals;

/**
 * Creating and editing a process group, whose processes agree on needing a data group.
 */
class ProcessGroupJobsTest extends HostTestBase
{
	/**
	 * P1 needs a data group and P2 and P3 do not, so any pick that mixes P1 with P2 or P3
	 * disagrees.
	 */
	@BeforeEach
	void seedProcesses()
	{
		seed("SecProcess", "func=P1", "dgreq=Y");
		seed("SecProcess", "func=P2", "dgreq=N");
		seed("SecProcess", "func=P3", "dgreq=N");
	}

	/**
	 * Returns the UUIDs in argument order, so an expected list such as uuids("P2", "P3") also
	 * fixes the order the relation must have.
	 */
	private List<String> uuids(String... names)
	{
		List<String> uuids = new java.util.ArrayList<>();
		for (String name : names)
			uuids.add(named("SecProcess", name).getObjectUUID());
		return uuids;
	}

	/**
	 * Searches "P*" and picks result rows; the assertions rely on rows 0, 1 and 2 being P1, P2 and
	 * P3.
	 */
	private void select(int... rows) throws Throwable
	{
		press("onSearch");
		pickFromSearch("P*", rows);
	}

	@Test
	void createProcessGroupRefusesDisagreeingProcesses() throws Throwable
	{
		run("lcacreate", "SecProcessGroup");
		text("dgName", "PG1");
		text("dgDesc", "group");
		press("onOK");
		// OK with an empty table is refused with this status and nothing is created.
		assertEquals("Add at least one process to the group.", status());
		// Rows 0 and 1 are P1 (Y) and P2 (N), so the whole pick is rejected and the table stays
		// empty.
		select(0, 1);
		assertEquals("The selected processes do not agree on needing a data group.", lastMessage());
		assertEquals(0, rows("processTable"));
		// P2 goes in, then P1 is refused because it disagrees with a process already in the table,
		// leaving one row.
		select(1);
		select(0);
		assertEquals(1, rows("processTable"));
		// Removing P2 lets P1 be added alone; onClear then empties the table for P2 and P3.
		Host.pick(session, "processTable", 0);
		press("onRemoveSelected");
		select(0);
		press("onClear");
		select(1, 2);
		press("onOK");

		assertEquals("lcaIDCardOpen", page());
		assertEquals("group", named("SecProcessGroup", "PG1").getAttrString("description"));
		assertEquals(uuids("P2", "P3"), named("SecProcessGroup", "PG1").related.get("Processes"));
	}

	@Test
	void editProcessGroupShowsAndWritesItsProcesses() throws Throwable
	{
		// The group starts with P2 only, which the one-row assertion below depends on.
		seed("SecProcessGroup", "name=PG1", "Processes=@P2");
		run("lcaedit", "SecProcessGroup", "PG1");
		assertEquals("PG1", widgetText("dgName"));
		assertEquals(1, rows("processTable"));
		// Row 2 is P3, which agrees with P2.
		select(2);
		text("dgDesc", "edited");
		press("onOK");
		assertEquals(uuids("P2", "P3"), named("SecProcessGroup", "PG1").related.get("Processes"));
		assertEquals("edited", named("SecProcessGroup", "PG1").getAttrString("description"));

		// Clearing and then applying with P1 alone replaces the stored relation rather than adding
		// to it.
		run("lcaedit", "SecProcessGroup", "PG1");
		press("onClear");
		select(0);
		press("onApply");
		assertEquals(uuids("P1"), named("SecProcessGroup", "PG1").related.get("Processes"));
	}
}
