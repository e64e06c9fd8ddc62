package com.brivoza.jas.services.ddlookup;

import java.util.StringTokenizer;

/**
 * Utility methods for string replacement and glossary text substitution.
*/
public class DDLookupUtil
{

	/**
	  * 	Replace All occurence of a substring in a specified string.
	*	@return String The return String.
	*      @param string The string on which to operate.
	*	@param from The pattern to replace.
	*	@param to The replacement string.
	**/
	public static String replace(String string, String from, String to)
	{
    		// A null string returns null, a null "to" deletes every match, and a null "from"
    		// returns the string unchanged.
    		if (string == null)
		{
			return null;
		}

		if (to == null)
		{
			to = "";
		}

		int end = 0;
		int len1 = 0;
		int len2 = to.length();
		if (from == null)
		{
			return string;
		}
		len1 = from.length();
		end = string.indexOf(from);
		// A match at index 0 is handled here because the next loop only runs for matches after the
		// start. Searching from len2 skips the text just inserted.
		while (end == 0)
		{
			string = to + string.substring(end + len1);
			// continue searching after the inserted replacement
			end = string.indexOf(from, len2);
			}
		while (end > 0)
		{
			string = string.substring(0, end) + to + string.substring(end + len1);

			// The search resumes after the inserted text. Example: replace("a\r\nb\r", "\r", "")
			// finds 1, gives "a\nb\r", then finds 3 and gives "a\nb".
			end = string.indexOf(from, end + len2);
		}

		return string;
    	}

/**
* Substitutes the &n placeholders of a glossary template with the n-th
* pipe separated value.
* @param template String containing glossary template.
* @param values String containing glossary values.
* @return string representing glossary text
*/

public static String getGlossaryText(String template, String values)
{
	int tokenIndex = 0;
	int tokenCount = 0;
	int pos = 0;
	int digitCount = 0;
	int t = 0;
	// These are single-element arrays, so the loop runs once and the result is templates[0].
	String templates[] = { template };
	String valueLists[] = { values };
	for(t = 0; t < templates.length; t++)
	{
		// StringTokenizer drops empty tokens, so "A||B" gives two tokens and &2 maps to "B", not
		// to "".
		StringTokenizer tokenizer = new StringTokenizer(valueLists[t], "|");
		String tokens[] = new String[tokenizer.countTokens()];
		tokenCount = 0;
		for(; tokenizer.hasMoreTokens(); tokens[tokenCount++] = tokenizer.nextToken()) { }
		StringBuffer buffer = new StringBuffer();
		pos = 0;
		for(; pos < templates[t].length(); pos++)
		{
			if(templates[t].charAt(pos) == '&')
			{
				// a placeholder is '&' followed by up to three digits
				digitCount = 0;
				// At most three digits are read, so "&1234" uses value 123 followed by a literal
				// "4".
				while(digitCount < 3 && pos + 1 + digitCount < templates[t].length() && Character.isDigit(templates[t].charAt(pos + 1 + digitCount)))
				{
					digitCount++;
				}
				if(digitCount == 0)
				{
					// An '&' without digits is copied literally.
					buffer.append(templates[t].charAt(pos));
				}
				else
				{
					tokenIndex = Integer.valueOf(templates[t].substring(pos + 1,  pos + 1 + digitCount)).intValue() - 1;
					// &0 is treated like &1.
					if(tokenIndex < 0)
					{
						tokenIndex = 0;
					}
					if(tokenIndex < tokens.length && tokens[tokenIndex] != null)
					{
						buffer.append(tokens[tokenIndex]);
					}
					else
					{
						// A placeholder without a value becomes a single space. Example: template
						// "&1 of &2" with values "AN8" gives "AN8 of  ".
						buffer.append(' ');
					}
					pos += digitCount;
				}
			}
			else
			{
				buffer.append(templates[t].charAt(pos));
			}
		}

		templates[t] = buffer.toString();
	}

	return templates[0];
}//end getGlossaryText
}
