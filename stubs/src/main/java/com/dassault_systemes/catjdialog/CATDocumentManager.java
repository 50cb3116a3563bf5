// Stand-in for the dialog host's document manager: each session's stack of pages, each page a controller bound to its widgets.
package com.dassault_systemes.catjdialog;

import com.dassault_systemes.catjsystem.CATError;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.pprnblcabase.controller.LCABaseController;
import com.dassault_systemes.pprnblcabase.utils.JdgResourceManager;
import com.dassault_systemes.pprnblcabase.utils.Message;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;
import standin.Registry;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

public class CATDocumentManager
{
	/** The host's own pages. */
	private static final Map<String, String> HOST_PAGES = Map.of(
			"lcaIDCardOpen", "standin.CardPage",
			"rscContextSearch", "standin.ContextSearchPage",
			"PPRAccessSearchResults", "standin.ResultsPage",
			"PPRAccess", "standin.ParamPage",
			"locationDisplay", "standin.ParamPage",
			"repPackageDisplay", "standin.ParamPage");
	private static final Map<CATSession, CATDocumentManager> MANAGERS = new WeakHashMap<>();

	private final CATSession _session;
	public final List<LCABaseController> pages = new ArrayList<>();

	private CATDocumentManager(CATSession session)
	{
		_session = session;
	}

	public static CATDocumentManager getDocumentManager(CATDialog dialog)
	{
		return getDocumentManager(dialog.getSession());
	}

	public static CATDocumentManager getDocumentManager(CATSession session)
	{
		return MANAGERS.computeIfAbsent(session, CATDocumentManager::new);
	}

	/**
	 * Stacks the named page: its controller gets a widget for each of its public widget fields that is
	 * still null, then onCreate. The page reads the session's volatile properties as its parameters.
	 */
	public void stack(String name, String param)
	{
		_session.serve();
		String className = HOST_PAGES.getOrDefault(name, Registry.get("dialog." + name));
		if (className == null)
		{
			MessageStack.push(new Message("No dialog named " + name + ".", 4), _session, false);
			return;
		}
		LCABaseController controller;
		CATDialog root = new CATDialog(_session, name);
		try
		{
			controller = (LCABaseController) Class.forName(className).getConstructor().newInstance();
			for (Field field : controller.getClass().getFields())
			{
				if (CATDialog.class.isAssignableFrom(field.getType()) && !Modifier.isStatic(field.getModifiers())
						&& field.getDeclaringClass() != LCABaseController.class && field.get(controller) == null)
					field.set(controller, field.getType().getConstructor(CATDialog.class, String.class)
							.newInstance(root, field.getName().replaceFirst("^_", "")));
			}
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException("Cannot open " + name, e);
		}
		controller.attach(name, _session, root, param, _session.takeVolatileProperties());
		pages.add(controller);
		try
		{
			controller.onCreate(root, new CATNotification("create"), null);
		}
		catch (RuntimeException e)
		{
			pages.remove(controller);
			throw e;
		}
	}

	/** Removes the controller's page, which hears no more hookup notifications; the page under it is served again. */
	public void unstack(LCABaseController controller)
	{
		pages.remove(controller);
		CATHookup.getHookup(_session).removeCallbacks((Object) controller);
		_session.serve();
	}

	public void errorBox(CATError error, String title, int level)
	{
		String text = JdgResourceManager.getStringValue(_session, error.catalog, error.key, error.toString());
		Object[] arguments = new Object[error.parameters.isEmpty() ? 0 : error.parameters.lastKey() + 1];
		error.parameters.forEach((index, value) -> arguments[index] = value);
		MessageStack.push(new Message(title + ": " + MessageFormat.format(text, arguments), 4), _session, false);
	}
}
