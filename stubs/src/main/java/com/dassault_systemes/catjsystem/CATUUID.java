// Stand-in for the dialog host's UUID: 32 lower-case hexadecimal characters.
package com.dassault_systemes.catjsystem;

import java.util.UUID;

public class CATUUID
{
	private final String _text = UUID.randomUUID().toString().replace("-", "");

	public String toString()
	{
		return _text;
	}
}
