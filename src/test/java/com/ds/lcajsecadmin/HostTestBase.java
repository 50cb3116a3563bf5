/*
 * Base for the page tests. Before each test it resets the Store and logs admin on, and then it
 * wraps the Host calls so that tests can name widgets and callbacks of the page at the top of the
 * session's stack. Each helper acts on the current top page, so the order of calls follows the
 * order in which pages are stacked.
 */
package com.ds.lcajsecadmin;

import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.controller.LCABaseController;
import com.dassault_systemes.pprnblcabase.utils.Message;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import org.junit.jupiter.api.BeforeEach;
import standin.Host;
import standin.Store;
import standin.StoredObject;

/**
 * Each test starts on an empty stand-in server with a logged-on session, and plays the host's part.
 */
public abstract class HostTestBase
{
	protected CATSession session;

	@BeforeEach
	void logOn()
	{
		Store.reset();
		session = Host.logon("admin");
	}

	protected StoredObject seed(String type, String... assignments)
	{
		return Host.seed(type, assignments);
	}

	protected void run(String verb, String type, String... names) throws ReflectiveOperationException
	{
		Host.run(session, verb, type, names);
	}

	protected void press(String callback) throws Throwable
	{
		Host.press(session, callback);
	}

	protected void text(String widget, String text)
	{
		Host.type(session, widget, text);
	}

	protected String widgetText(String widget)
	{
		return Host.widget(session, widget).getText();
	}

	protected LCABaseController top()
	{
		return Host.top(session);
	}

	protected String page()
	{
		return top().getPageName();
	}

	/** Searches the search page on top by name and picks the rows. */
	protected void pickFromSearch(String pattern, int... rows) throws Throwable
	{
		// Expects a search page on top with a name field and a results table. onOK is expected to
		// hand the picked rows back to the page that opened the search.
		text("name", pattern);
		press("onSearch");
		Host.pick(session, "results", rows);
		press("onOK");
	}

	protected int rows(String table)
	{
		CATTable widget = (CATTable) Host.widget(session, table);
		// A table that has no key model yet counts as having zero rows.
		return widget.getKeyModel() == null ? 0 : widget.getKeyModel().getKeyCount();
	}

	protected String lastMessage()
	{
		// Reads the newest message on the session's stack, which may have been left by an earlier
		// step.
		return MessageStack.getMessages(session).lastElement().text;
	}

	protected String status()
	{
		// Throws NullPointerException if no status has been set, and it expects a Message object
		// under StatusMessage.
		return ((Message) session.getProperty("StatusMessage")).text;
	}

	protected StoredObject named(String type, String name)
	{
		return Host.named(type, name);
	}
}
