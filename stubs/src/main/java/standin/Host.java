// Stand-in internals: the host's part, as the example host and the tests play it (log on, seed, run menu commands, use the top page).
package standin;

import com.dassault_systemes.catjdialog.CATCheckBox;
import com.dassault_systemes.catjdialog.CATComboBox;
import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDocumentManager;
import com.dassault_systemes.catjdialog.CATKeyTableModel;
import com.dassault_systemes.catjdialog.CATKeyTableModelCtxMenuEx;
import com.dassault_systemes.catjdialog.CATMenuModel;
import com.dassault_systemes.catjdialog.CATMenuNotification;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjdialog.CATRadioButton;
import com.dassault_systemes.catjdialog.CATRadioButtonGroup;
import com.dassault_systemes.catjdialog.CATTable;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.command.LCABaseCommand;
import com.dassault_systemes.pprnblcabase.controller.LCABaseController;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

public class Host
{
	/** A session logged on as the user; with no user, a session that is not logged on. */
	public static CATSession logon(String user)
	{
		CATSession session = new CATSession();
		if (user != null)
			session.setProperty("LogonToken", new LogonToken(user));
		session.serve();
		return session;
	}

	/** Stores an object the server already holds; "@name" refers to one seeded before, as its reference or a related object. */
	public static StoredObject seed(String type, String... assignments)
	{
		if (Types.get(type) == null)
			throw new IllegalArgumentException("Unknown type " + type);
		StoredObject object = new StoredObject(type);
		for (String assignment : assignments)
		{
			String[] pair = assignment.split("=", 2);
			if (pair.length < 2)
				throw new IllegalArgumentException("Expected attr=value: " + assignment);
			if (!pair[1].startsWith("@"))
				object.attrs.put(pair[0], pair[1].matches("\\d+") ? (Object) Integer.valueOf(pair[1]) : pair[1]);
			else if (Types.REFERENCES.contains(pair[0]))
				object.attrs.put(pair[0], Handlers.reference(named(null, pair[1].substring(1))));
			else
			{
				List<String> uuids = new ArrayList<>();
				for (String name : pair[1].split(","))
					uuids.add(named(null, name.replaceFirst("^@", "")).getObjectUUID());
				object.related.put(pair[0], uuids);
			}
		}
		return Store.add(object);
	}

	/** The stored object of the type (any type when null) with that name. */
	public static StoredObject named(String type, String name)
	{
		for (StoredObject object : Store.all())
		{
			if ((type == null || object.getObjectType().equals(type)) && object.getObjectName().equals(name))
				return object;
		}
		throw new IllegalArgumentException("No " + (type == null ? "object" : type) + " named " + name);
	}

	/** Runs the menu command <commands>.<verb>.<Type> (else <verb>.Generic) on the objects selected by name. */
	public static void run(CATSession session, String verb, String type, String... names) throws ReflectiveOperationException
	{
		String base = Registry.get("commands") + "." + verb + ".";
		Class<?> commandClass;
		try
		{
			commandClass = Class.forName(base + type);
		}
		catch (ClassNotFoundException e)
		{
			commandClass = Class.forName(base + "Generic");
		}
		LCABaseCommand command = (LCABaseCommand) commandClass.getConstructor().newInstance();
		String[] uuids = new String[names.length];
		for (int i = 0; i < names.length; i++)
			uuids[i] = named(type, names[i]).getObjectUUID();
		command._parms.put("Type", type);
		command._parms.put(LCABaseCommand.SELECTION, uuids);
		session.serve();
		command.execute(session);
	}

	public static List<LCABaseController> pages(CATSession session)
	{
		return CATDocumentManager.getDocumentManager(session).pages;
	}

	public static LCABaseController top(CATSession session)
	{
		List<LCABaseController> pages = pages(session);
		if (pages.isEmpty())
			throw new IllegalStateException("No page is open");
		return pages.get(pages.size() - 1);
	}

	/** The top page's widget of that name. */
	public static CATDialog widget(CATSession session, String name)
	{
		CATDialog found = find(top(session)._dialog, name);
		if (found == null)
			throw new IllegalArgumentException("No widget " + name + " on " + top(session).getPageName());
		return found;
	}

	private static CATDialog find(CATDialog dialog, String name)
	{
		if (dialog.getName().equals(name))
			return dialog;
		for (CATDialog child : dialog.children)
		{
			CATDialog found = find(child, name);
			if (found != null)
				return found;
		}
		return null;
	}

	/** Selects the radio button in its group, which is a field of the top page's controller. */
	public static void radio(CATSession session, String name) throws IllegalAccessException
	{
		CATRadioButton button = (CATRadioButton) widget(session, name);
		for (Field field : top(session).getClass().getFields())
		{
			Object value = field.get(top(session));
			if (value instanceof CATRadioButtonGroup && ((CATRadioButtonGroup) value).buttons.contains(button))
			{
				((CATRadioButtonGroup) value).setSelection(button);
				return;
			}
		}
		throw new IllegalArgumentException(name + " is in no group");
	}

	/** Types into a text field, or into an editable combo box. */
	public static void type(CATSession session, String name, String text)
	{
		CATDialog widget = widget(session, name);
		if (widget instanceof CATComboBox)
			((CATComboBox) widget).setSelection(text);
		else
			widget.setText(text);
	}

	public static void check(CATSession session, String name, boolean on)
	{
		((CATCheckBox) widget(session, name)).setState(on);
	}

	public static void choose(CATSession session, String name, String item)
	{
		CATComboBox combo = (CATComboBox) widget(session, name);
		if (!combo.items.contains(item))
			throw new IllegalArgumentException(name + " has no item " + item);
		combo.setSelection(item);
	}

	/** Calls the top page controller's method(CATDialog, CATNotification, Object), as its button does. */
	public static void press(CATSession session, String callback) throws Throwable
	{
		LCABaseController controller = top(session);
		session.serve();
		try
		{
			controller.getClass().getMethod(callback, CATDialog.class, CATNotification.class, Object.class)
					.invoke(controller, controller._dialog, new CATNotification(callback), null);
		}
		catch (InvocationTargetException e)
		{
			throw e.getCause();
		}
	}

	/** Selects the table's rows by number, 0 first. */
	public static void pick(CATSession session, String table, int... rows)
	{
		CATTable widget = (CATTable) widget(session, table);
		String[] keys = new String[rows.length];
		for (int i = 0; i < rows.length; i++)
			keys[i] = key(widget.getKeyModel(), rows[i]);
		widget.setSelection(keys);
	}

	private static String key(CATKeyTableModel model, int row)
	{
		if (model == null || row < 0 || row >= model.getKeyCount())
			throw new IllegalArgumentException("No row " + row);
		String[] key = new String[1];
		model.getKeys(row, key);
		return key[0];
	}

	/** Chooses an item of the row's context menu. */
	public static void menu(CATSession session, String table, int row, String item)
	{
		pick(session, table, row);
		CATTable widget = (CATTable) widget(session, table);
		if (!(widget.getKeyModel() instanceof CATKeyTableModelCtxMenuEx))
			throw new IllegalArgumentException(table + " has no context menu");
		CATMenuModel menu = ((CATKeyTableModelCtxMenuEx) widget.getKeyModel()).getContextualMenu(key(widget.getKeyModel(), row), 0);
		if (!Collections.list(menu.getItems(null, null)).contains(item))
			throw new IllegalArgumentException("The menu has no item " + item);
		session.serve();
		widget.sendNotification(new CATMenuNotification(item));
	}

	/** Puts Command.Home.Parms as the home page does and tells the top page that its document changed. */
	public static void home(CATSession session, Map<String, String> parameters)
	{
		session.setProperty("Command.Home.Parms", new Hashtable<>(parameters));
		top(session).onDocumentChanged(top(session)._dialog, new CATNotification("documentChanged"), null);
	}

	/** The top page's visible widgets with their text, state or items, and its tables' titles and rows. */
	public static String show(CATSession session)
	{
		StringBuilder text = new StringBuilder();
		show(top(session)._dialog, "", text);
		return text.toString();
	}

	private static void show(CATDialog dialog, String indent, StringBuilder text)
	{
		if (!dialog.getVisibility())
			return;
		text.append(indent).append(dialog.getName()).append(dialog.getEnable() ? "" : " (disabled)");
		if (dialog instanceof CATCheckBox)
			text.append(((CATCheckBox) dialog).getState() ? " [x]" : " [ ]");
		else if (dialog instanceof CATComboBox)
		{
			CATComboBox combo = (CATComboBox) dialog;
			text.append(": ").append(combo.getSelection()).append(" of ").append(combo.items);
		}
		else if (!dialog.getText().isEmpty())
			text.append(": ").append(dialog.getText());
		text.append('\n');
		if (dialog instanceof CATTable && ((CATTable) dialog).getKeyModel() != null)
		{
			CATKeyTableModel model = ((CATTable) dialog).getKeyModel();
			List<String> titles = new ArrayList<>();
			for (int c = 0; c < model.getColumnCount(); c++)
				titles.add(model.getColumnTitle(c));
			text.append(indent).append("  | ").append(String.join(" | ", titles)).append('\n');
			for (int row = 0; row < model.getKeyCount(); row++)
			{
				List<String> cells = new ArrayList<>();
				for (int c = 0; c < model.getColumnCount(); c++)
					cells.add(model.getCell(key(model, row), c));
				text.append(indent).append("  ").append(row).append(" ").append(String.join(" | ", cells)).append('\n');
			}
		}
		for (CATDialog child : dialog.children)
			show(child, indent + "  ", text);
	}

	/** The server's objects of the type (all when null) with their attributes and related objects. */
	public static String db(String type)
	{
		StringBuilder text = new StringBuilder();
		for (StoredObject object : Store.all())
		{
			if (type != null && !object.getObjectType().equals(type))
				continue;
			text.append(object.getObjectType()).append(' ').append(object.getObjectUUID()).append('\n');
			for (Map.Entry<String, Object> attr : object.attrs.entrySet())
				text.append("  ").append(attr.getKey()).append(" = ").append(CardPage.display(attr.getValue())).append('\n');
			for (String relation : object.related.keySet())
				text.append("  ").append(relation).append(" -> ").append(CardPage.display(object.getRelatedObjects(relation))).append('\n');
		}
		return text.toString();
	}
}
