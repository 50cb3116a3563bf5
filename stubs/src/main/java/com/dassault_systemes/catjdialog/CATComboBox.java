// Stand-in for the dialog host's combo box widget: items, a selection (the first item by default) and an optional translator.
package com.dassault_systemes.catjdialog;

import com.dassault_systemes.pprnblcabase.utils.pprsearch.PPRNLSStringIFTranslator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CATComboBox extends CATDialog
{
	public final List<String> items = new ArrayList<>();
	private String _selection;
	private boolean _editable;
	public PPRNLSStringIFTranslator translator;

	public CATComboBox(CATDialog parent, String name)
	{
		super(parent, name);
	}

	public void addItem(String item)
	{
		items.add(item);
		if (items.size() == 1)
			_selection = item;
	}

	public String getItem(int index)
	{
		return items.get(index);
	}

	public void removeItem(String item)
	{
		items.remove(item);
		if (item.equals(_selection))
			_selection = null;
	}

	public void setItemList(String[] list)
	{
		items.clear();
		items.addAll(Arrays.asList(list));
		_selection = items.isEmpty() ? null : items.get(0);
	}

	public String getSelection()
	{
		return _selection;
	}

	public int getSelectionIndex()
	{
		return items.indexOf(_selection);
	}

	/** An editable combo takes any text; another only one of its items. */
	public void setSelection(String selection)
	{
		if (_editable || items.contains(selection))
			_selection = selection;
	}

	public void setEditable(boolean editable)
	{
		_editable = editable;
	}

	public void setItemTranslator(PPRNLSStringIFTranslator translator)
	{
		this.translator = translator;
	}

	public void setAsyncRefreshable(boolean refreshable)
	{
	}
}
