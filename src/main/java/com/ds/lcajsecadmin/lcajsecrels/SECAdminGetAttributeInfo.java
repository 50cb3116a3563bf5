/*
 * Looks up security data related to an entity or an attribute. getParentMask follows references
 * stored as byte arrays: the entity's VENTITY value resolves to a parent entity through
 * LCAJDialogUtils in the current CATSession, and that parent's VMASK value resolves to the mask
 * object. getAttrACIs runs SEC_GetAttributeACIsCmd with the attribute as "iAttrib" and returns its
 * "acis" object results, or an empty array when the command fails. Both bracket their work with a
 * WSTraceMgr trace that is ended before each return.
 */
package com.ds.lcajsecadmin.lcajsecrels;

import com.dassault_systemes.catjsystem.CATSession;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVTypeFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;
import com.dassault_systemes.pprnblcabase.utils.LCAJDialogUtils;

public class SECAdminGetAttributeInfo {

	private final static String PROP_TRACE_NAME = "LCAJSecRels:SecAdminEntityAttributes";

	public ENOVIDataObject[] getParentMask(ENOVIDataObject inEnovObject,
			ENOVILogonToken inLogonToken) {
		WSTrace Trace = null;
		String MethodName = "SecAdminEntityAttributes::getAttributeObjects";
		Trace = WSTraceMgr.startMethod(PROP_TRACE_NAME, MethodName);

		String CommandName = "SEC_GetEntityMaskCmd";
		Trace.println("EntityAttributesearch.runCommand: " + CommandName);
		ENOVIClientCommand Command = ENOVCommandFactory.createClientCommand(
				CommandName, inLogonToken);
		
		// The VENTITY value is cast to byte[] on the next line, so any other value type there
		// throws ClassCastException.
		Object parentEnovObject = inEnovObject.getAttrValue("VENTITY");
		
		// The byte array is resolved to a data object in the current CATSession.
		ENOVIDataObject parentEntity = LCAJDialogUtils.getDataObject(CATSession.getCurrentSession(), (byte[])parentEnovObject);
		// When the parent entity cannot be resolved, the mask lookup receives null.
		Object parentMask = parentEntity == null ? null : parentEntity.getAttrValue("VMASK");
		ENOVIDataObject maskObject = LCAJDialogUtils.getDataObject(CATSession.getCurrentSession(), (byte[])parentMask);

		// Returns a one-element array when the entity and its mask resolve, otherwise an empty array.
		ENOVIDataObject[] return_Obj = new ENOVIDataObject[1];
		if (maskObject != null)
			return_Obj[0] = maskObject;
		else
			return_Obj = new ENOVIDataObject[0];
		Trace.endMethod();
		return return_Obj;
	}
	
	
	public ENOVIDataObject[] getAttrACIs(ENOVIDataObject inEnovObject,
			ENOVILogonToken inLogonToken) {
		WSTrace Trace = null;
		String methodName = "SecAdminEntityAttributes::getAttributeObjects";
		Trace = WSTraceMgr.startMethod(PROP_TRACE_NAME, methodName);

		String CommandName = "SEC_GetAttributeACIsCmd";
		ENOVTypeFactory.getTypeEngine(inLogonToken);
		
		Trace.println("EntityAttributesearch.runCommand: " + CommandName);
		ENOVIClientCommand Command = ENOVCommandFactory.createClientCommand(
				CommandName, inLogonToken);

		Command.setParameter("iAttrib", inEnovObject);

		// On success the "acis" results are returned as given by the command; on failure callers
		// get an empty array, not null.
		if (Command.execute()) {
			Trace.endMethod();
			return Command.getObjectResults("acis");
		}
		Trace.endMethod();
		return new ENOVIDataObject[0];
	}

	
	
}
