// Stand-in for the portal registry's list of actions; the project only declares a field of it.
package com.dassault_systemes.PPRNBregistry.action.type;

public class ActionList
{
}
