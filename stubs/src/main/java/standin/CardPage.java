// Stand-in host page lcaIDCardOpen: an object's card, its type, its attribute values as the object gives them, and the registry's relations.
package standin;

import com.dassault_systemes.catjdialog.CATDialog;
import com.dassault_systemes.catjdialog.CATLabel;
import com.dassault_systemes.catjdialog.CATNotification;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIAttribute;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.pprnblcabase.controller.LCABaseController;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeSet;

public class CardPage extends LCABaseController
{
	public void onCreate(CATDialog dialog, CATNotification notification, Object data)
	{
		ENOVIDataObject object = LCAJDialogUtils.getDataObject(_session, getObjectUUID());
		if (object == null)
		{
			new CATLabel(dialog, "missing").setText("No object " + getObjectUUID());
			return;
		}
		new CATLabel(dialog, "type").setText(object.getObjectType());
		for (Object attribute : Collections.list(object.getType().getAttributes()))
			new CATLabel(dialog, ((ENOVIAttribute) attribute).getID()).setText(display(object.getAttrValue((ENOVIAttribute) attribute)));
		String prefix = "relation." + object.getObjectType() + ".";
		for (String key : new TreeSet<>(Registry.entries().stringPropertyNames()))
		{
			if (key.startsWith(prefix))
				new CATLabel(dialog, key.substring(prefix.length())).setText(display(related(object, Registry.get(key))));
		}
	}

	/** Calls <class>#<method>(object, logon token) for the related objects. */
	private ENOVIDataObject[] related(ENOVIDataObject object, String target)
	{
		String[] parts = target.split("#");
		try
		{
			Class<?> owner = Class.forName(parts[0]);
			Method method = owner.getMethod(parts[1], ENOVIDataObject.class, ENOVILogonToken.class);
			Object instance = Modifier.isStatic(method.getModifiers()) ? null : owner.getConstructor().newInstance();
			return (ENOVIDataObject[]) method.invoke(instance, object, getLogonToken());
		}
		catch (ReflectiveOperationException e)
		{
			throw new IllegalStateException("Cannot follow the relation " + target, e);
		}
	}

	/** A value as text: a list joined by ", ", a reference and a related object by name. */
	public static String display(Object value)
	{
		if (value instanceof byte[])
			value = Store.get(LCAJDialogUtils.bytesToHexString((byte[]) value));
		if (value instanceof Object[])
		{
			List<String> texts = new ArrayList<>();
			for (Object element : (Object[]) value)
				texts.add(display(element));
			return String.join(", ", texts);
		}
		if (value instanceof ENOVIDataObject)
			return ((ENOVIDataObject) value).getObjectName();
		return value == null ? "" : value.toString();
	}
}
