// Stand-in for the dialog host's message stack: the messages and the status message that a session's page shows.
package com.dassault_systemes.pprnblcabase.utils;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import standin.ClientCommand;

import java.text.MessageFormat;
import java.util.Vector;

public class MessageStack
{
	/** Host side: every message pushed in the session, oldest first. */
	public static Vector<Message> getMessages(CATSession session)
	{
		Vector<Message> messages = (Vector<Message>) session.getProperty("Messages");
		if (messages == null)
			session.setProperty("Messages", messages = new Vector<>());
		return messages;
	}

	/** Host side: the status message, the last one shown. */
	public static void showStatus(CATSession session, String text, boolean success)
	{
		session.setProperty("StatusMessage", new Message(text, success ? 0 : 4));
	}

	public static void push(Message message, CATSession session, boolean clear)
	{
		getMessages(session).add(message);
	}

	/** Copies the command's messages to the session as errors. */
	public static void pushMessages(ENOVIClientCommand command, CATSession session)
	{
		for (String text : ((ClientCommand) command).messages)
			push(new Message(text, 4), session, false);
	}

	public static void pushMessages(ENOVIClientCommand command, CATSession session, boolean clear)
	{
		pushMessages(command, session);
	}

	private static String text(CATSession session, String catalog, String key, String[] parameters)
	{
		String text = JdgResourceManager.getStringValue(session, catalog, key, key);
		return parameters == null ? text : MessageFormat.format(text, (Object[]) parameters);
	}

	public static void pushErrorMessage(String catalog, String key, CATSession session)
	{
		push(new Message(text(session, catalog, key, null), 4), session, false);
	}

	public static void pushErrorMessage(String catalog, String key, String[] parameters, CATSession session)
	{
		push(new Message(text(session, catalog, key, parameters), 4), session, false);
	}

	public static void pushErrorMessage(String catalog, String key, CATSession session, boolean clear)
	{
		pushErrorMessage(catalog, key, session);
	}

	public static void pushWarningMessage(String catalog, String key, CATSession session, boolean clear)
	{
		push(new Message(text(session, catalog, key, null), 3), session, false);
	}
}
