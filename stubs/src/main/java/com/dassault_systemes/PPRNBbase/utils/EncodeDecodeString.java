// Stand-in for the portal's encoding of a value put in page parameters.
package com.dassault_systemes.PPRNBbase.utils;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

public class EncodeDecodeString
{
	public static String encode(String value)
	{
		return URLEncoder.encode(value, StandardCharsets.UTF_8);
	}

	public static String decode(String value)
	{
		return URLDecoder.decode(value, StandardCharsets.UTF_8);
	}
}
