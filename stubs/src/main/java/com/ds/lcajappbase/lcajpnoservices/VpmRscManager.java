// Stand-in for the other module's resource manager: the server's contexts found by their parts.
package com.ds.lcajappbase.lcajpnoservices;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import standin.StoredObject;
import standin.Store;

import java.util.ArrayList;
import java.util.List;

public class VpmRscManager
{
	/** The RscContext objects whose parts equal each non-empty part given, whatever the case. */
	public static Context[] getContexts(String project, String organization, String role, ENOVILogonToken token)
	{
		List<Context> contexts = new ArrayList<>();
		for (StoredObject object : Store.find("RscContext", null, null, true))
		{
			Context context = new Context(object.getAttrString("role"), object.getAttrString("organization"), object.getAttrString("project"));
			if (matches(role, context.getRole()) && matches(organization, context.getOrganization()) && matches(project, context.getProject()))
				contexts.add(context);
		}
		return contexts.toArray(new Context[0]);
	}

	private static boolean matches(String part, String value)
	{
		return part == null || part.isEmpty() || part.equalsIgnoreCase(value);
	}
}
