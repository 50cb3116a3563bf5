// Stand-in for the dialog host's base of dialog page controllers.
package com.dassault_systemes.pprnblcabase.controller;

public class LCABaseDialogController extends LCABaseController
{
}
