// Stand-in for the dialog host's page controller base: its session, root widget, parameters and page stack.
package com.dassault_systemes.pprnblcabase.controller;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATDocumentManager;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;
import com.dassault_systemes.pprnblcabase.utils.MessageStack;

import java.util.Hashtable;

public class LCABaseController
{
	public CATSession _session;
	public CATDialog _dialog;
	private String _pageName;
	private String _objectUUID;
	private Hashtable<String, Object> _parameters = new Hashtable<>();

	/** Host side: binds the controller to its page before onCreate. */
	public void attach(String pageName, CATSession session, CATDialog root, String objectUUID, Hashtable<String, Object> parameters)
	{
		_pageName = pageName;
		_session = session;
		_dialog = root;
		_objectUUID = objectUUID;
		_parameters = parameters;
	}

	public String getPageName()
	{
		return _pageName;
	}

	public void onCreate(CATDialog dialog, CATNotification notification, Object data)
	{
	}

	public void init(CATDialog dialog, CATNotification notification, Object data)
	{
	}

	public void onDocumentChanged(CATDialog dialog, CATNotification notification, Object data)
	{
	}

	public void stack(String name)
	{
		stack(name, null);
	}

	public void stack(String name, String param)
	{
		CATDocumentManager.getDocumentManager(_session).stack(name, param);
	}

	public void unstack()
	{
		CATDocumentManager.getDocumentManager(_session).unstack(this);
	}

	/** A volatile property that the session held when this page was stacked. */
	public Object getParameter(String name)
	{
		return _parameters.get(name);
	}

	public String getObjectUUID()
	{
		return _objectUUID;
	}

	public ENOVILogonToken getLogonToken()
	{
		return LCAJDialogUtils.getLogonToken(_session);
	}

	public void showStatusMessage(boolean success)
	{
		MessageStack.showStatus(_session, success ? "The operation succeeded." : "The operation failed.", success);
	}

	public void showStatusMessage(String catalog, String key, boolean success)
	{
		LCAJDialogUtils.showStatusMessage(_dialog, catalog, key, success);
	}

	/** The key is looked up in this page's own catalog. */
	public void showStatusMessage(String key, boolean success)
	{
		showStatusMessage(_pageName, key, success);
	}

	public void pushErrorMessage(String key)
	{
		MessageStack.pushErrorMessage(_pageName, key, _session);
	}
}
