// Stand-in for the dialog host's message: a sentence and its level (0 information, 3 warning, 4 error).
package com.dassault_systemes.pprnblcabase.utils;

public class Message
{
	public final String text;
	public final int level;

	public Message(String text, int level)
	{
		this.text = text;
		this.level = level;
	}

	public String toString()
	{
		return (level >= 4 ? "error: " : level == 3 ? "warning: " : "") + text;
	}
}
