/*
 * Opens each search page, picks a row and checks that the pick arrives as a hookup notification
 * and that the page is gone afterwards. It then exercises the quick search bar: the type combo
 * sets case sensitivity and Create, searching and creating open host pages, and a Command sent to
 * the home page stacks that command. Without logon, the bar reports the adapter error and disables
 * search.
 */
package com.ds.lcajsecadmin;

import com.dassault_systemes.catjdialog.CATCheckBox;
import com.dassault_systemes.catjdialog.CATComboBox;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDocumentManager;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.pprnblcabase.notifications.LCAHookupNotification;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import com.ds.lcajsecadmin.lcajseccmds.controller.SECAttrSelectController;
import org.junit.jupiter.api.Test;
import standin.Host;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * The search pages that hand a pick back, and the quick search bar.
 */
public class SearchAndQuickSearchTest extends HostTestBase
{
	/**
	 * One "notificationName:objectName" entry per delivered object, in arrival order and across
	 * all pages.
	 */
	private final List<String> _received = new ArrayList<>();

	/**
	 * CATCallbackSource.sendNotification finds this method by name with exactly (CATDialog,
	 * CATNotification, Object) through getMethod, so it must stay public with this signature. The
	 * payload may be one object or an Object[], and both are flattened into _received.
	 */
	public void onPicked(CATDialog dialog, CATNotification notification, Object data)
	{
		Object picked = ((LCAHookupNotification) notification).getObject();
		for (Object object : picked instanceof Object[] ? (Object[]) picked : new Object[] {picked})
			_received.add(notification.getName() + ":" + ((ENOVIDataObject) object).getObjectName());
	}

	private void open(String dialog, String param)
	{
		CATDocumentManager.getDocumentManager(session).stack(dialog, param);
	}

	@Test
	void searchPagesHandThePickToTheAskingPage() throws Throwable
	{
		seed("SecMask", "NAME=M1");
		seed("SecEntity", "NAME=E1", "VMASK=@M1");
		seed("SecAttribute", "NAME=A1", "VENTITY=@E1");
		seed("SecDataGroup", "name=DG1");
		seed("SecProcess", "func=P1");
		seed("SecProcess", "func=P2");
		// Each pair is a page and the notification name it is expected to send; the attribute
		// page's name shows up as "attrSelected" in the expected list.
		String[][] pages = {{"POCMaskSearch", "onMaskSelected"}, {"POCEntitySearch", "onEntitySelected"},
				{"POCAttrSearch", SECAttrSelectController.NOTIF_NAME}, {"POCDataGroupSearch", "filterSelected"}, {"POCProcessSelect", "SECProcessSelection"}};
		for (String[] page : pages)
		{
			// The callback targets the test, not a page controller, so unstacking a page does not
			// remove it.
			CATHookup.getHookup(session).addCallback(new LCAHookupNotification(null, page[1]), this, "onPicked", null);
			open(page[0], null);
			// Each page's seeded object ends in 1, so row 0 is that object.
			pickFromSearch("*1", 0);
			// A pick must leave no page stacked.
			assertEquals(0, Host.pages(session).size());
		}
		open("POCProcessSelect", null);
		// Picking two rows delivers P1 and P2 separately; together with the loop's P1 this gives
		// the three SECProcessSelection entries expected.
		pickFromSearch("p*", 0, 1);
		assertEquals(List.of("onMaskSelected:M1", "onEntitySelected:E1", "attrSelected:A1", "filterSelected:DG1",
				"SECProcessSelection:P1", "SECProcessSelection:P1", "SECProcessSelection:P2"), _received);
	}

	@Test
	void quickSearchBarSearchesAndCreates() throws Throwable
	{
		seed("SecMask", "NAME=Mask1");
		seed("SecMask", "NAME=Other");
		open("POCQuickSearch", null);
		CATComboBox types = (CATComboBox) Host.widget(session, "comboType");
		// Entries read "environment/type", which the criteria model splits at the slash.
		assertTrue(types.items.containsAll(Arrays.asList("SecAdmin/SecMask", "PNO/RscPerson")));
		Host.choose(session, "comboType", "PNO/RscPerson");
		press("onTypeSelected");
		// A PNO type is always case sensitive and cannot change that, so the check box is ticked
		// and disabled, and Create is disabled.
		assertEquals(List.of(true, false, false), List.of(((CATCheckBox) Host.widget(session, "cbCaseSensitive")).getState(),
				Host.widget(session, "cbCaseSensitive").getEnable(), Host.widget(session, "bttnCreate").getEnable()));
		Host.choose(session, "comboType", "SecAdmin/SecMask");
		press("onTypeSelected");
		// SecMask lets the user choose, ignores case by default and can be created.
		assertEquals(List.of(false, true, true), List.of(((CATCheckBox) Host.widget(session, "cbCaseSensitive")).getState(),
				Host.widget(session, "cbCaseSensitive").getEnable(), Host.widget(session, "bttnCreate").getEnable()));
		// Ignoring case, "mask*" matches Mask1 and not Other, giving one result row.
		text("tfValue", "mask*");
		press("onQuickSearch");
		assertEquals("PPRAccessSearchResults", page());
		assertEquals(1, rows("results"));
		top().unstack();
		// An empty value opens the PPRAccess page with the search parameters instead of a results
		// page.
		text("tfValue", "");
		press("onQuickSearch");
		assertEquals("PPRAccess Adapter=ENOVIA/Environment=JSecAdmin/Type=SecMask", widgetText("parameters"));
		top().unstack();
		press("onQuickCreate");
		assertEquals("PPRAccess Adapter=ENOVIA/Environment=JSecAdmin/Type=SecMask/SelectedWidget=Create", widgetText("parameters"));
		top().unstack();
		// After the home page receives a Command, onDocumentChanged on the bar stacks
		// POCMaskCreate above it, and the bar stays at the bottom.
		Host.home(session, Map.of("Command", "POCMaskCreate", "ApplName", "Security"));
		Host.pages(session).get(0).onDocumentChanged(null, null, null);
		assertEquals(List.of("POCQuickSearch", "POCMaskCreate"), List.of(Host.pages(session).get(0).getPageName(), page()));
		assertEquals(2, Host.pages(session).size());
	}

	@Test
	void quickSearchBarWithoutLogonShowsTheAdapterError()
	{
		// A session without a logon token makes adapter initialisation take its failure path with
		// the not_logged_on error.
		CATSession notLoggedOn = Host.logon(null);
		CATDocumentManager.getDocumentManager(notLoggedOn).stack("POCQuickSearch", null);
		assertEquals("QuickSearch: The search source ENOVIA could not be started: log on first.",
				MessageStack.getMessages(notLoggedOn).lastElement().text);
		// With the adapter not started, the search button stays disabled.
		assertEquals(false, Host.widget(notLoggedOn, "bttnSearch").getEnable());
	}
}
