// Stand-in for the other module's context: a role in an organization on a project.
package com.ds.lcajappbase.lcajpnoservices;

public class Context
{
	private final String _role;
	private final String _organization;
	private final String _project;

	public Context(String role, String organization, String project)
	{
		_role = role;
		_organization = organization;
		_project = project;
	}

	public String getRole()
	{
		return _role;
	}

	public String getOrganization()
	{
		return _organization;
	}

	public String getProject()
	{
		return _project;
	}

	public String toString()
	{
		return _role + "." + _organization + "." + _project;
	}
}
