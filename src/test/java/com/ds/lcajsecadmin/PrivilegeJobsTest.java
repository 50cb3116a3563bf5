/*
 * Drives the privilege create page and the grant, revoke, delete and attach commands against
 * seeded persons, contexts, processes, a process group and a data group. It then checks ID cards
 * and stored values. P1 needs a data group (dgreq=Y) while P2 and P3 do not, and that difference
 * drives the validation messages. Updates are observed through an LCAObjectUpdatedNotification
 * callback on the session's hookup, which records each updated UUID in the order it arrives. The
 * seeded privilege priv links ALICE to P2 and starts revoked.
 */
package com.ds.lcajsecadmin;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDocumentManager;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIAttribute;
import com.dassault_systemes.pprnblcabase.notifications.LCAObjectUpdatedNotification;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.ds.lcajsecadmin.object.VSECPrivilegeDataObject;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import standin.Host;
import standin.LogonToken;
import standin.Store;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

/**
 * Creating, starting, deleting, granting, revoking and showing privileges.
 */
public class PrivilegeJobsTest extends HostTestBase
{
	/**
	 * JUnit 5 creates a new instance for each test, so this list starts empty every time.
	 */
	private final List<String> _updated = new ArrayList<>();

	@BeforeEach
	void seedObjects()
	{
		seed("RscPerson", "V_id=ALICE");
		seed("RscContext", "V_id=R.O.P", "role=R", "organization=O", "project=P");
		seed("RscContext", "V_id=R.Q.P", "role=R", "organization=Q", "project=P");
		seed("SecProcess", "func=P1", "dgreq=Y");
		seed("SecProcess", "func=P2", "dgreq=N");
		seed("SecProcess", "func=P3", "dgreq=N");
		seed("SecProcessGroup", "name=PG1", "Processes=@P1");
		seed("SecDataGroup", "name=DG1");
		seed("VSecPrivilege", "name=priv", "Grantee=@ALICE", "Process=@P2", "authorization=0");
		// The hookup is given the handler by its method name as a string, so onObjectUpdated must
		// keep this name and signature.
		CATHookup.getHookup(session).addCallback(new LCAObjectUpdatedNotification(null), this, "onObjectUpdated", null);
	}

	public void onObjectUpdated(CATDialog dialog, CATNotification notification, Object data)
	{
		_updated.add(((LCAObjectUpdatedNotification) notification).uid.toString());
	}

	private void pickResult(String searchCallback) throws Throwable
	{
		press(searchCallback);
		Host.pick(session, "resultTable", 0);
		press("onObjectSelected");
	}

	@Test
	void createPrivilegeForPersonProcessAndDataGroup() throws Throwable
	{
		run("lcacreate", "VSecPrivilege");
		// Searching before a grantee type is chosen sets a status, not a message. onOK with no
		// process adds a message.
		press("objSearch");
		assertEquals("Choose the kind of grantee to search for.", status());
		press("onOK");
		assertEquals("Choose a process or a process group.", lastMessage());
		Host.choose(session, "objType", "Person");
		text("objName", "alice");
		// alice must find ALICE, and p1 must find P1, regardless of case.
		pickResult("objSearch");
		text("processName", "p1");
		pickResult("procSearch");
		// P1 has dgreq=Y, so onOK is refused until a data group is chosen.
		press("onOK");
		assertEquals("This process needs a data group.", lastMessage());
		text("dgName", "DG1");
		pickResult("dgSearch");
		// After row 0 of objTable is removed, the grantee sits at row 0 as Person:ALICE, and onOK
		// still stores P1 and DG1 as the card shows.
		Host.pick(session, "objTable", 0);
		press("onRemoveSelected");
		assertEquals("Person:ALICE", ((CATTable) Host.widget(session, "objTable")).getKeyModel().getCell("0", 0));
		press("onOK");

		assertEquals("lcaIDCardOpen", page());
		assertEquals(List.of("ALICE", "P1", "DG1", "RscPerson", "Granted"),
				List.of(widgetText("grantee"), widgetText("process"), widgetText("data_group"), widgetText("Type"), widgetText("authorization")));
	}

	@Test
	void contextSearchSplitsRoleOrganizationProject() throws Throwable
	{
		run("lcacreate", "VSecPrivilege");
		Host.choose(session, "objType", "Context");
		// Each pair is a name to search and the expected hit count. R.O.P finds one context, R.Q
		// and Role.P find none, and R and x.R find both seeded contexts.
		for (String[] search : new String[][] {{"R.O.P", "1"}, {"R.Q", "0"}, {"Role.P", "0"}, {"R", "2"}, {"x.R", "2"}})
		{
			text("objName", search[0]);
			press("objSearch");
			assertEquals(Integer.parseInt(search[1]), rows("resultTable"), search[0]);
		}
		text("objName", "R.Q.P");
		pickResult("objSearch");
		assertEquals("Ctx:R.Q.P", ((CATTable) Host.widget(session, "objTable")).getKeyModel().getCell("0", 0));
		// Choosing Process Group makes procSearch look for groups, and the card then shows PG1
		// under process_group.
		Host.choose(session, "processItem", "Process Group");
		text("processName", "PG*");
		pickResult("procSearch");
		text("dgName", "DG1");
		pickResult("dgSearch");
		press("onOK");
		assertEquals("PG1", widgetText("process_group"));
		assertEquals("R.Q.P", widgetText("grantee"));
	}

	@Test
	void severalProcessesMakeOnePrivilegeEach() throws Throwable
	{
		run("lcacreate", "VSecPrivilege");
		press("multiprocSearch");
		// With results P1, P2 and P3 at rows 0 to 2, picking P1 and P2 together is refused. After
		// P2 is added, P1 is refused as well, so one row remains. Adding P3, removing P2 and
		// adding it again leaves P3 then P2.
		pickFromSearch("P*", 0, 1);
		assertEquals("The selected processes do not agree on needing a data group.", lastMessage());
		press("multiprocSearch");
		pickFromSearch("P*", 1);
		press("multiprocSearch");
		pickFromSearch("P*", 0);
		assertEquals(1, rows("objTable"));
		press("multiprocSearch");
		pickFromSearch("P*", 2);
		Host.pick(session, "objTable", 0);
		press("onRemoveSelected");
		press("multiprocSearch");
		pickFromSearch("P*", 1);
		press("onOK");
		// With two processes, onOK stores one privilege for each and sets this status. Each
		// privilege is found by its process's name, in table order.
		assertEquals("The privilege was created.", status());
		assertEquals(List.of("P3", "P2"), List.of(named("VSecPrivilege", "P3").getAttrString("process"), named("VSecPrivilege", "P2").getAttrString("process")));
	}

	@Test
	void oneProcessFromTheSelectorMakesOnePrivilegeAndOpensItsCard() throws Throwable
	{
		// A single process from the multi-process selector is expected to open its card, just as a
		// single picked process does.
		run("lcacreate", "VSecPrivilege");
		press("multiprocSearch");
		pickFromSearch("P*", 2);
		press("onOK");
		assertEquals("lcaIDCardOpen", page());
		assertEquals("P3", widgetText("process"));
	}

	@Test
	void attachStartsThePrivilegeWithTheObject() throws Throwable
	{
		// lcaattach on a process group stacks the create page with ProcGrp:PG1 in column 1 of
		// objTable, and shows the data group field.
		run("lcaattach", "SecProcessGroup", "PG1");
		assertEquals("ProcGrp:PG1", ((CATTable) Host.widget(session, "objTable")).getKeyModel().getCell("0", 1));
		assertEquals(true, Host.widget(session, "dgName").getVisibility());
		run("lcaattach", "SecDataGroup", "DG1");
		press("procSearch");
		Host.pick(session, "resultTable", 0);
		press("onObjectSelected");
		press("onOK");
		// The stored name is expected to join the picked process and the attached data group as
		// P1/DG1.
		assertEquals("P1/DG1", widgetText("name"));
	}

	@Test
	void grantRevokeAndDeleteChangeTheServer() throws Throwable
	{
		String uuid = named("VSecPrivilege", "priv").getObjectUUID();
		// On priv, grant sets authorization 1 and revoke sets it back to 0. Both commands on a
		// SecProcess leave it with no authorization value.
		run("lcagrant", "VSecPrivilege", "priv");
		assertEquals(1, named("VSecPrivilege", "priv").getAttrValue("authorization"));
		run("lcarevoke", "VSecPrivilege", "priv");
		assertEquals(0, named("VSecPrivilege", "priv").getAttrValue("authorization"));
		run("lcagrant", "SecProcess", "P1");
		run("lcarevoke", "SecProcess", "P1");
		assertNull(named("SecProcess", "P1").getAttrValue("authorization"));
		run("lcadelete", "VSecPrivilege", "priv");
		assertNull(Store.get(uuid));
		// Only the grant, revoke and delete of priv send an update, one each, all for its UUID.
		// The logon token's cache must end empty.
		assertEquals(List.of(uuid, uuid, uuid), _updated);
		assertEquals(0, ((LogonToken) session.getProperty("LogonToken")).getCacheManager().size());
	}

	@Test
	void cardShowsAuthorizationCodesAsText() throws Throwable
	{
		// Codes 0, 1 and 2 show as Revoked, Granted and Public. Each pass overwrites the stored
		// integer and opens a fresh card.
		for (String[] code : new String[][] {{"0", "Revoked"}, {"1", "Granted"}, {"2", "Public"}})
		{
			named("VSecPrivilege", "priv").attrs.put("authorization", Integer.valueOf(code[0]));
			openCard();
			assertEquals(code[1], widgetText("authorization"));
			assertEquals("P2", widgetText("process"));
		}
		// The data object's string form of each attribute is expected to give names for grantee
		// and process, and no data group.
		VSECPrivilegeDataObject privilege = (VSECPrivilegeDataObject) LCAJDialogUtils.getDataObject(session, named("VSecPrivilege", "priv").getObjectUUID());
		Map<String, String> strings = new HashMap<>();
		for (Object attribute : Collections.list(privilege.getType().getAttributes()))
			strings.put(((ENOVIAttribute) attribute).getID(), privilege.getAttrStrings((ENOVIAttribute) attribute)[0]);
		assertEquals(List.of("ALICE", "P2", ""), List.of(strings.get("grantee"), strings.get("process"), strings.get("data_group")));
	}

	private void openCard()
	{
		// Stacks the ID card by the UUID of the stored privilege.
		CATDocumentManager.getDocumentManager(session).stack("lcaIDCardOpen", named("VSecPrivilege", "priv").getObjectUUID());
	}
}
