/*
 * Runs server-side commands to fetch security data about an entity. getAttributeObjects runs
 * SEC_GetEntityAttributesCmd with the entity as "iEntity" and returns its "attribs" object
 * results. getEntityFilters runs the same command, reads its "filters" string results and turns
 * each name into a SecDataGroup object through a case-insensitive query. Both open a trace with
 * WSTraceMgr.startMethod and close it before returning, and both give an empty array when the
 * command does not succeed.
 */
package com.ds.lcajsecadmin.lcajsecrels;

import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVCommandFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.factory.ENOVQueryFactory;
import com.dassault_systemes.enovwebsrvr.ews0infra.infra.ENOVWebException;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIClientCommand;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIQuery;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTrace;
import com.dassault_systemes.enovwebsrvr.ews0infra.utils.WSTraceMgr;

import java.util.Vector;

public class SECAdminEntityAttributes {

	/**
	 * Trace category passed to WSTraceMgr.startMethod by every method here.
	 */
	private final static String PROP_TRACE_NAME = "LCAJSecRels:SecAdminEntityAttributes";

	public ENOVIDataObject[] getAttributeObjects(ENOVIDataObject inEnovObject,
			ENOVILogonToken inLogonToken) {
		
		String MethodName = "SecAdminEntityAttributes::getAttributeObjects";
		WSTrace Trace;
		// The trace opened here is ended on each return path, which is why endMethod appears
		// before both returns.
		Trace = WSTraceMgr.startMethod (PROP_TRACE_NAME,MethodName) ;

		String CommandName = "SEC_GetEntityAttributesCmd";
		Trace.println("EntityAttributesearch.runCommand: " + CommandName);
		ENOVIClientCommand Command = ENOVCommandFactory.createClientCommand(
				CommandName, inLogonToken);

		Command.setParameter("iEntity", inEnovObject);

		// execute reports success as a boolean; on failure an empty array is returned instead of
		// null so callers can iterate the result directly.
		if (Command.execute()) {
			Trace.endMethod();
			return Command.getObjectResults("attribs");
		}
		Trace.endMethod();
		return new ENOVIDataObject[0];
	}

	
	
	
	
	
	public ENOVIDataObject[] getEntityFilters(ENOVIDataObject inEnovObject,
			ENOVILogonToken inLogonToken) {

		final String methodName = "SecAdminEntityAttributes::getAttributeObjects";
		WSTrace Trace = WSTraceMgr.startMethod(PROP_TRACE_NAME, methodName);
		// The finally block ends the trace on every path, including the ENOVWebException handler.
		try {
			final String CommandName = "SEC_GetEntityAttributesCmd";


			// Only logs the entity's UUID; a null entity is still passed to the command unchanged.
			if (inEnovObject == null) {
				System.err.println("iEntity is null");
			} else {
				System.err.println("iEntity is not null:"
						+ inEnovObject.getObjectUUID());

			}
			
			Trace.println("EntityAttributesearch.runCommand: " + CommandName);
			final ENOVIClientCommand Command = ENOVCommandFactory
					.createClientCommand(CommandName, inLogonToken);

			Command.setParameter("iEntity", inEnovObject);
			ENOVIDataObject EnovObject = null;

			String filterList[] = null;
			Vector filterVector = new Vector();
			if (Command.execute()) {
				filterList = Command.getStringResults("filters");
				System.err.println("EntityAttributesearch.runCommand:OK:attrList "+filterList);

				if(filterList != null) {
					System.err.println("filters length "+ filterList.length);
					// Each filter name is looked up on its own, only the first match is kept and
					// unmatched names are dropped, so {"a","b"} with only a data group named "B"
					// yields a one-element array.
					for (int filterIndex = 0; filterIndex < filterList.length; filterIndex++) {
						EnovObject = null;
						final ENOVIQuery queryEngine = ENOVQueryFactory
								.getQueryEngine(inLogonToken);
						queryEngine.initialize("SecDataGroup");
						queryEngine.setCaseSensitive(false);

						// The name is upper-cased and case sensitivity is switched off, so "dg1"
						// and "DG1" find the same SecDataGroup.
						queryEngine.addCriteria("name",
								filterList[filterIndex].toUpperCase());
						
						final ENOVIDataObject[] EnovObjectArray = queryEngine
								.getQueryResults();


						if (EnovObjectArray != null&& EnovObjectArray.length>0) {
							EnovObject = EnovObjectArray[0];
							filterVector.addElement(EnovObject);
						}
					}
					
				}
				
				// Copies the Vector into a typed array, sized by the number of names that matched.
				final ENOVIDataObject [] filterArray = new ENOVIDataObject[filterVector.size()];
				filterVector.copyInto(filterArray);
				return filterArray; // Need to return filters
			} else {
				System.err.println("EntityAttributesearch.runCommand:KO");
				return new ENOVIDataObject[0];
			}
		} catch (final ENOVWebException enovWebObjectException) {

			// Command and query errors are reported through the trace manager and turned into an
			// empty array rather than propagated.
			WSTraceMgr.printError(enovWebObjectException);
			return new ENOVIDataObject[0];
		} finally {
			Trace.endMethod();
		}
	}

}
