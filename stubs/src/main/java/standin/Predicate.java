// Stand-in internals: the syntax check of a data group predicate, comparisons joined by AND/OR with NOT and parentheses.
package standin;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Predicate
{
	private static final Pattern TOKEN = Pattern.compile(
			"\\s*('[^']*'|\"[^\"]*\"|<=|>=|<>|!=|[=<>()]|[^\\s=<>!()'\"]+)");
	private static final Pattern OPERATOR = Pattern.compile("=|!=|<>|<|<=|>|>=|(?i:LIKE)");
	private static final Pattern ATTRIBUTE = Pattern.compile("[A-Za-z_][A-Za-z0-9_]*");

	private final String _text;
	private int _pos = 0;
	private String _token;
	private int _tokenStart;

	private Predicate(String text)
	{
		_text = text;
		next();
	}

	/** Null when the predicate parses, else what is wrong and where. */
	public static String check(String text)
	{
		if (text == null || text.trim().isEmpty())
			return "The predicate is empty.";
		try
		{
			Predicate parser = new Predicate(text);
			parser.expression();
			if (parser._token != null)
				throw parser.error("Unexpected \"" + parser._token + "\"");
			return null;
		}
		catch (IllegalArgumentException e)
		{
			return e.getMessage();
		}
	}

	private void next()
	{
		Matcher m = TOKEN.matcher(_text);
		if (_pos < _text.length() && m.find(_pos) && m.start() == _pos)
		{
			_token = m.group(1);
			_tokenStart = m.start(1);
			_pos = m.end();
		}
		else
		{
			if (_text.substring(_pos).trim().length() > 0)
			{
				_tokenStart = _pos + (_text.length() - _pos - _text.substring(_pos).stripLeading().length());
				throw error("Unexpected \"" + _text.substring(_tokenStart) + "\"");
			}
			_token = null;
			_tokenStart = _text.length();
		}
	}

	private boolean accept(String keyword)
	{
		if (_token != null && _token.equalsIgnoreCase(keyword))
		{
			next();
			return true;
		}
		return false;
	}

	private IllegalArgumentException error(String what)
	{
		return new IllegalArgumentException(what + " at position " + (_tokenStart + 1) + ".");
	}

	private void expression()
	{
		do
			term();
		while (accept("OR"));
	}

	private void term()
	{
		do
			factor();
		while (accept("AND"));
	}

	private void factor()
	{
		if (accept("NOT"))
			factor();
		else if (accept("("))
		{
			expression();
			if (!accept(")"))
				throw error("Expected \")\"");
		}
		else
			comparison();
	}

	private void comparison()
	{
		if (_token == null || !ATTRIBUTE.matcher(_token).matches() || _token.matches("(?i)AND|OR|NOT|LIKE"))
			throw error("Expected an attribute name");
		next();
		if (_token == null || !OPERATOR.matcher(_token).matches())
			throw error("Expected a comparison operator");
		next();
		if (_token == null || _token.matches("[()=<>!]+|(?i)AND|OR|NOT|LIKE"))
			throw error("Expected a value");
		next();
	}
}
