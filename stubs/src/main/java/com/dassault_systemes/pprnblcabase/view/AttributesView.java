// Stand-in for the dialog host's attributes view: a text field per attribute of a type, named by the attribute's ID.
package com.dassault_systemes.pprnblcabase.view;

import com.dassault_systemes.catjdialog.CATFrame;
import com.dassault_systemes.catjdialog.CATTextField;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIAttribute;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIType;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class AttributesView
{
	private final Map<ENOVIAttribute, CATTextField> _fields = new LinkedHashMap<>();

	public AttributesView(ENOVIType type, ENOVILogonToken token)
	{
		for (Object attribute : Collections.list(type.getAttributes()))
			_fields.put((ENOVIAttribute) attribute, null);
	}

	public void renderInFrame(CATFrame frame)
	{
		for (ENOVIAttribute attribute : _fields.keySet())
			_fields.put(attribute, new CATTextField(frame, attribute.getID()));
	}

	/** Copies the text typed in each field into the object's attribute. */
	public void updateDataObject(ENOVIDataObject object)
	{
		for (Map.Entry<ENOVIAttribute, CATTextField> field : _fields.entrySet())
		{
			if (field.getValue() != null)
				object.setAttrValue(field.getKey(), field.getValue().getText());
		}
	}
}
