// Stand-in for the dialog host's callback source: keeps callbacks and dispatches notifications to them by method name.
package com.dassault_systemes.catjdialog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class CATCallbackSource
{
	private final List<Object[]> _callbacks = new ArrayList<>();

	public void addCallback(CATNotification notification, Object target, String method, Object data)
	{
		_callbacks.add(new Object[] {notification, target, method, data});
	}

	/** Removes the callbacks of the same notification, target and method. */
	public void removeCallback(CATNotification notification, Object target, String method, Object data)
	{
		_callbacks.removeIf(c -> ((CATNotification) c[0]).matches(notification) && c[1] == target && c[2].equals(method));
	}

	/** Removes every callback of the notification, whatever its target. */
	void removeCallbacks(CATNotification notification)
	{
		_callbacks.removeIf(c -> ((CATNotification) c[0]).matches(notification));
	}

	/** Removes every callback of the target. */
	void removeCallbacks(Object target)
	{
		_callbacks.removeIf(c -> c[1] == target);
	}

	/** Calls method(CATDialog, CATNotification, Object) of every callback registered for the notification. */
	public void sendNotification(CATNotification notification)
	{
		for (Object[] callback : new ArrayList<>(_callbacks))
		{
			if (!((CATNotification) callback[0]).matches(notification))
				continue;
			try
			{
				Method method = callback[1].getClass().getMethod((String) callback[2], CATDialog.class, CATNotification.class, Object.class);
				method.invoke(callback[1], this instanceof CATDialog ? this : null, notification, callback[3]);
			}
			catch (InvocationTargetException e)
			{
				throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
			}
			catch (ReflectiveOperationException e)
			{
				throw new IllegalStateException("No callback method " + callback[2], e);
			}
		}
	}
}
