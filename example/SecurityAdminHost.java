// Example host (a stand-in for the real dialog host): logs a session on to the stand-in server, then plays the lines it reads.

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDocumentManager;
import com.dassault_systemes.catjdialog.CATHookup;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.controller.LCABaseController;
import com.dassault_systemes.pprnblcabase.notifications.LCAObjectUpdatedNotification;
import com.dassault_systemes.pprnblcabase.utils.Message;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import standin.Host;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads lines from standard input, or from the file named as its argument:
 * seed, run, open, home, text, check, choose, radio, pick, menu, press, show, db (see README.md).
 * After each line it prints the page stack, the status message and any new messages.
 */
public class SecurityAdminHost
{
	private final CATSession _session;

	public SecurityAdminHost(String user)
	{
		_session = Host.logon(user);
		CATHookup.getHookup(_session).addCallback(new LCAObjectUpdatedNotification(null), this, "onObjectUpdated", null);
	}

	public void onObjectUpdated(CATDialog dialog, CATNotification notification, Object data)
	{
		System.out.println("updated: " + ((LCAObjectUpdatedNotification) notification).uid);
	}

	public static void main(String[] args) throws Exception
	{
		// -Duser= (empty) starts a session that is not logged on
		String user = System.getProperty("user", "admin");
		SecurityAdminHost host = new SecurityAdminHost(user.isEmpty() ? null : user);
		BufferedReader in = new BufferedReader(args.length > 0 ? new FileReader(args[0]) : new InputStreamReader(System.in));
		for (String line = in.readLine(); line != null; line = in.readLine())
		{
			line = line.trim();
			if (line.isEmpty() || line.startsWith("#"))
				continue;
			System.out.println("> " + line);
			host.play(line);
		}
	}

	/** Plays one line, then prints the page stack, the status message and the messages it added. */
	public void play(String line)
	{
		List<Message> messages = MessageStack.getMessages(_session);
		int seen = messages.size();
		_session.setProperty("StatusMessage", null);
		String[] words = line.split("\\s+");
		String[] rest = Arrays.copyOfRange(words, 1, words.length);
		try
		{
			perform(words[0], rest, line.split("\\s+", 3));
		}
		catch (Throwable e)
		{
			System.out.println("  ! " + e);
		}
		StringBuilder stack = new StringBuilder();
		for (LCABaseController page : Host.pages(_session))
			stack.append(stack.length() == 0 ? "" : " > ").append(page.getPageName());
		System.out.println("  pages: " + stack);
		if (_session.getProperty("StatusMessage") != null)
			System.out.println("  status: " + _session.getProperty("StatusMessage"));
		for (Message message : messages.subList(seen, messages.size()))
			System.out.println("  message: " + message);
	}

	private void perform(String verb, String[] args, String[] split) throws Throwable
	{
		switch (verb)
		{
			case "seed":
				System.out.println("  seeded " + Host.seed(args[0], Arrays.copyOfRange(args, 1, args.length)));
				break;
			case "run":
				Host.run(_session, args[0], args[1], Arrays.copyOfRange(args, 2, args.length));
				break;
			case "open":
				CATDocumentManager.getDocumentManager(_session).stack(args[0], args.length > 1 ? args[1] : null);
				break;
			case "home":
				Map<String, String> parms = new LinkedHashMap<>();
				parms.put("Command", args[0]);
				for (String pair : Arrays.copyOfRange(args, 1, args.length))
					parms.put(pair.split("=", 2)[0], pair.split("=", 2)[1]);
				Host.home(_session, parms);
				break;
			case "text":
				Host.type(_session, args[0], split.length > 2 ? split[2] : "");
				break;
			case "check":
				Host.check(_session, args[0], args[1].equals("on"));
				break;
			case "choose":
				Host.choose(_session, args[0], split[2]);
				break;
			case "radio":
				Host.radio(_session, args[0]);
				break;
			case "pick":
				Host.pick(_session, args[0], Arrays.stream(args, 1, args.length).mapToInt(Integer::parseInt).toArray());
				break;
			case "menu":
				Host.menu(_session, args[0], Integer.parseInt(args[1]), args[2]);
				break;
			case "press":
				Host.press(_session, args[0]);
				break;
			case "show":
				System.out.print(Host.show(_session));
				break;
			case "db":
				System.out.print(Host.db(args.length > 0 ? args[0] : null));
				break;
			default:
				throw new IllegalArgumentException("Unknown command " + verb);
		}
	}
}
