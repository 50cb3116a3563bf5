// Stand-in for the object server's attribute masks; the stand-in's types show the same attributes under every mask.
package com.dassault_systemes.enovwebsrvr.ews0infra.infra;

public class ENOVTypeMask
{
	public static final ENOVTypeMask READ_MASK = new ENOVTypeMask();
	public static final ENOVTypeMask CREATE_MASK = new ENOVTypeMask();
}
