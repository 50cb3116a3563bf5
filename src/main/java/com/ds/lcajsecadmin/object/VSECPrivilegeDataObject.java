/*
 * Wraps a privilege data object so that several attributes show related objects' names instead of
 * stored values. getAttrValue dispatches on the attribute ID: grantee, process_group, process and
 * data_group return the name of the first related object fetched through
 * SECAdminPrivilegeAttributes, Type returns the grantee's object type, authorization maps its
 * integer to a label, and any other ID falls back to the base class. getAttrStrings turns that
 * value into display text. setAttrValue returns true for every attribute. Many steps log to
 * standard error.
 */
package com.ds.lcajsecadmin.object;

import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIAttribute;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIDataObject;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVILogonToken;
import com.dassault_systemes.enovwebsrvr.ews0infra.interfaces.ENOVIType;
import com.dassault_systemes.enovwebsrvr.ews0wrapper.V5XtendedDataObject;
import com.ds.lcajsecadmin.lcajsecrels.SECAdminPrivilegeAttributes;

public class VSECPrivilegeDataObject extends V5XtendedDataObject {

	public VSECPrivilegeDataObject(ENOVIDataObject inInternalDataObject,
			ENOVIType inDataType,
			ENOVILogonToken inLogonToken) {

		super(inInternalDataObject, inDataType, inLogonToken);
	}

	/**
	 * Only logs, then returns the base class's name unchanged.
	 */
	public String getObjectName () {
		System.err.println("Inside getObjectName. ");
		return super.getObjectName();
	}

	
	
    /**
     * Always returns a one-element array built from getAttrValue, so it shows the resolved names
     * and labels rather than raw stored values.
     */
    public String[] getAttrStrings(ENOVIAttribute inAttribute )
    {
        // A related-object attribute gives a one-element String[], or null when nothing is related.
        final Object value = getAttrValue(inAttribute);
        // Reduces the value to one string: {"ADMIN"} becomes "ADMIN", null becomes "", and a plain
        // value such as the authorization label "Granted" goes through toString.
        final String internalString = value instanceof String[] ? ((String[]) value)[0] : value == null ? "" : value.toString();
        final String externalString = inAttribute.getExternalValue(internalString);
		
        System.err.println("Inside getAttrStrings. ");
        System.err.println("internalString =  "  + internalString);
        System.err.println("External String = " + externalString);
 
        String [] externalStringAry = new String[1];

        
        // This compares object identity, so the translation branch runs only when getExternalValue
        // hands back the very same string instance it was given.
        if(externalString != internalString)
            externalStringAry[0] = externalString;
        else
            externalStringAry[0] = getWebType().getXlatValue(getLogonToken(), inAttribute.getID(), internalString,internalString);

                
        return externalStringAry;
    }

    public Object getAttrValue(ENOVIAttribute inAttribute)
    {
    	final String attrID = inAttribute.getID();
    	Object obj = null;
    	
        System.err.println("Inside getAttrValue. ");
        System.err.println("attrID = " + attrID);
        

        //This needs to be cleaned up and set up as a case statement.
        if(attrID.equals("grantee")){
            //Get privilegeObject
        	System.err.println("Inside grantee attribute. ");

            // The wrapped internal object is the privilege whose related objects are looked up.
            final ENOVIDataObject privilegeObject = getInternalDataObject();
        	System.err.println("Getting Internal Data Object. ");
            final ENOVILogonToken logonToken = getLogonToken();
        	ENOVIDataObject[] granteeObjs = null;
			
			if(privilegeObject != null) {
				System.err.println("Got privilege. Getting grantee object.");

				granteeObjs = SECAdminPrivilegeAttributes.getGranteeObject(privilegeObject,logonToken);
			}
			System.err.println("Got the grateeObjs");

			// Only the first grantee is used; a null entry gives an empty name, and with no
			// grantees obj stays null, which getAttrStrings turns into "".
			if(granteeObjs.length >0){
            	System.err.println("Inside granteeObjs. ");

            	ENOVIDataObject granteeObject = granteeObjs[0];
            	String granteeName = "";
            	if(granteeObject != null){
            		granteeName = granteeObject.getObjectName();
            	}
            	System.err.println("Grantee Name: " + granteeName);
				// Wrapped in a String array so getAttrStrings can take element 0.
				obj = new String[]{granteeName};
			}
        }
        
        else if(attrID.equals("process_group")){
            //Get privilegeObject
        	System.err.println("Inside process group. ");
        	System.err.println("Getting Internal Data Object. ");

            final ENOVIDataObject privilegeObject = getInternalDataObject();
            final ENOVILogonToken logonToken = getLogonToken();
        	ENOVIDataObject[] procObjs = null;
			
			if(privilegeObject != null) {
				System.err.println("Got privilege. Getting proc object.");

				// process_group and process both resolve through getProcObject, so both return the
				// first process object's name.
				procObjs = SECAdminPrivilegeAttributes.getProcObject(privilegeObject,logonToken);
			}
			if(procObjs.length >0){
            	ENOVIDataObject procObject = procObjs[0];
            	String procName = "";
            	if(procObject != null){
            		procName = procObject.getObjectName();
            	}
            	System.err.println("Grantee Name: " + procName);
				obj = new String[]{procName};
			}
        }

        else if(attrID.equals("process")){
            //Get privilegeObject
        	System.err.println("Inside process. ");

        	System.err.println("Getting Internal Data Object. ");
            final ENOVIDataObject privilegeObject = getInternalDataObject();
            final ENOVILogonToken logonToken = getLogonToken();
        	ENOVIDataObject[] procObjs = null;
			
			if(privilegeObject != null) {
				System.err.println("Got privilege. Getting grantee object.");

				procObjs = SECAdminPrivilegeAttributes.getProcObject(privilegeObject,logonToken);
			}
			if(procObjs.length >0){
            	ENOVIDataObject procObject = procObjs[0];
            	String procName = "";
            	if(procObject != null){
            		procName = procObject.getObjectName();
            	}
            	System.err.println("Grantee Name: " + procName);
				obj = new String[]{procName};
			}
        }

        else if(attrID.equals("data_group")){
            //Get privilegeObject
        	System.err.println("Inside data_group. ");

        	System.err.println("Getting Internal Data Object. ");
            ENOVIDataObject privilegeObject = null;
        	
    		privilegeObject = getInternalDataObject();
            final ENOVILogonToken logonToken = getLogonToken();
        	ENOVIDataObject[] DGObjs = null;
			
			if(privilegeObject != null) {
				System.err.println("Got privilege. Getting DG object.");

				// Data groups use getDGObjects; only the first one's name is returned.
				DGObjs = SECAdminPrivilegeAttributes.getDGObjects(privilegeObject,logonToken);
			}
			if(DGObjs.length >0){
            	ENOVIDataObject dgObject = DGObjs[0];
            	String dgName = "";
            	if(dgObject != null){
            		dgName = dgObject.getObjectName();
            	}
            	System.err.println("Grantee Name: " + dgName);
				obj = new String[]{dgName};
			}
        }

        else if(attrID.equals("authorization")){
        	System.err.println("Inside authorization. ");

        	System.err.println("Getting Internal Data Object. ");
            String authRep = "unknown";
        	
        	// Unboxes the stored value, so it must be an Integer: 0 maps to "Revoked", 1 to
        	// "Granted", and any other number, such as 2 or -1, to "Public".
        	int authVal = (Integer)super.getAttrValue(inAttribute);
			switch(authVal){
			case 0:
				authRep = "Revoked";
				break;
			case 1:
				authRep = "Granted";
				break;
			default:
				authRep = "Public";
				break;
			}
			if(authRep != null)
				obj = authRep;
			else
				obj = "unknown";
        }
        
        else if(attrID.equals("Type")){
            //Get privilegeObject
        	System.err.println("Inside Type. ");

        	System.err.println("Getting Internal Data Object. ");

        	ENOVIDataObject privilegeObject = null;
        	
    		privilegeObject = getInternalDataObject();
            final ENOVILogonToken logonToken = getLogonToken();
        	ENOVIDataObject[] granteeObjs = null;
			
			if(privilegeObject != null) {
				System.err.println("Got privilege. Getting grantee object.");

				// Type reuses the grantee lookup but reports the grantee's object type instead of
				// its name.
				granteeObjs = SECAdminPrivilegeAttributes.getGranteeObject(privilegeObject,logonToken);
			}
			if(granteeObjs.length >0){
            	ENOVIDataObject granteeObject = granteeObjs[0];
            	String granteeType = "";
            	if(granteeObject != null){
            		granteeType = granteeObject.getObjectType();
            	}
            	System.err.println("Grantee Type: " + granteeType);
				obj = new String[]{granteeType};
			}
        }
        
       else{
    	   // Every other attribute ID reads the stored value from the base class.
    	   obj = super.getAttrValue(inAttribute);
       }
       
       
		return obj;
       
    }
    
    
    /**
     * Returns true for every attribute ID, grantee included, and inValue is not written to the
     * object.
     */
    public boolean setAttrValue(ENOVIAttribute inAttribute, Object inValue)
    {
    	final String attrID = inAttribute.getID();
        System.err.println("Inside setAttrValue. ");

    	if(attrID.equals("grantee")){
    		
           return true;
    	}
    	return true;
    	
    }
 



}
