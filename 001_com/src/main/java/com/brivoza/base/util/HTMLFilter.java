/*
 * Decides whether a piece of HTML text holds script-bearing markup, returning the index of the
 * first match or -1. processInput first looks for any of '<', '&', '=' or ':', removes NUL
 * characters, and then passes the text to matched. matched lower-cases the text and checks, in
 * turn, for a brace-wrapped entity, a style tag typed as text/javascript, listed tag names, and
 * listed attribute names. After decoding numeric character references, it also checks for listed
 * scheme words before ':'. The lookup tables are filled once in the static initializer from the
 * name arrays and are only read afterwards.
 */
package com.brivoza.base.util;

import java.util.Hashtable;

/**
 * Provides the ability to filter script content from HTML enters.
 */
public class HTMLFilter {

	/****************************************************************
	 * A private default constructor means this class will not need instantiated.
	 * Use it statically!
	 ****************************************************************/
	private HTMLFilter() {
		
	}
	
	/**
	 * Tag names matched right after '<'. A name counts only when it is followed by '>', or by
	 * whitespace or '/' with a '>' somewhere later.
	 */
	private static final String[] sUnsafeTagNames = new String[] { "script", "form", "applet", "object", "embed", "base",
																		"style", "body", "meta", "iframe", "frame",
																		"xml" };

	/**
	 * Attribute names matched before '='. style is not flagged outright; its value is passed to
	 * whiteListStyles instead.
	 */
	private static final String[] sUnsafeAttrNames = new String[] {	"background", "src", "url", "style", "href",
																	"dynsrc", "onclick", "ondblclick", "onmousedown",
																	"onmouseup", "onmouseover", "onmousemove",
																	"onmouseout", "onkeypress", "onkeydown",
																	"onkeyup", "onload", "onunload", "onfocus",
																	"onblur", "onsubmit", "onreset", "onselect",
																	"onchange", "onabort", "ondragdrop", "onerror",
																	"onmove", "onresize" };

	/**
	 * Words flagged when they stand directly before ':' in the decoded text, as in a javascript:
	 * value.
	 */
	private static final String[] sUnsafeAttrValues = new String[] { "javascript", "livescript", "vbscript" };

	/**
	 * Any one of these characters is enough for isCandidate to send the input on to the full scan.
	 */
	private static final char[] sUnsafeChars = new char[] { '<', '&', '=', ':' };

	/**
	 * Style properties allowed inside a style attribute. Any other property in its value makes the
	 * attribute count as a match.
	 */
	private static final String[] sSafeStyleValues = new String[] { "font-weight", "font-style", "text-decoration",
																	"text-align", "color", "margin-left",
																	"margin-right" };

	/**
	 * Indexed by character code, so only codes below 128 can be looked up; isCandidate checks c <
	 * 128 first.
	 */
	private static final boolean[] sUnsafeCharMap = new boolean[128];

	private static final Hashtable sUnsafeTagNamesTable = new Hashtable();

	private static final Hashtable sUnsafeAttrNamesTable = new Hashtable();

	private static final Hashtable sUnsafeAttrValuesTable = new Hashtable();

	private static final Hashtable sSafeStyleValuesTable = new Hashtable();

	static {
		// Keys are lower-cased because matched lower-cases the input before looking names up. The
		// stored value only serves as a non-null marker for get.
		for ( int i = 0; i < sUnsafeTagNames.length; i++ ) {
			sUnsafeTagNamesTable.put( sUnsafeTagNames[i].toLowerCase(), sUnsafeTagNames[i]);
		}

		for ( int i = 0; i < sUnsafeAttrNames.length; i++ ) {
			sUnsafeAttrNamesTable.put(sUnsafeAttrNames[i].toLowerCase(), sUnsafeAttrNames[i]);
		}

		for ( int i = 0; i < sUnsafeAttrValues.length; i++ ) {
			sUnsafeAttrValuesTable.put(sUnsafeAttrValues[i].toLowerCase(), sUnsafeAttrValues[i]);
		}

		for ( int i = 0; i < sUnsafeChars.length; i++ ) {
			sUnsafeCharMap[sUnsafeChars[i]] = true;
		}

		for ( int i = 0; i < sSafeStyleValues.length; i++ ) {
			sSafeStyleValuesTable.put(sSafeStyleValues[i].toLowerCase(), sSafeStyleValues[i]);
		}
	}

	/**
	 * Removes every NUL character, so that "ja\0vascript" becomes "javascript" and is matched as a
	 * whole word. The same string is returned when no NUL is present.
	 */
	private static String trimnull(String input) {
		StringBuffer sb = null;
		int length = input.length();
		char[] chars = new char[length];

		input.getChars(0, length, chars, 0);

		int cp = 0;

		for (int i = 0; i < length; i++) {
			if (chars[i] == '\000') {
				if (null == sb) {
					// Capacity length - 1 is enough for the output, since at least one character
					// is dropped.
					sb = new StringBuffer(length - 1);
				}
				sb.append(chars, cp, i - cp);
				cp = i + 1;
			}
		}

		if (null == sb) {
			return input;
		} else {
			sb.append(chars, cp, length - cp);
			return sb.toString();
		}
	}

	/**
	 * Returns true at the first character below 128 that is set in sUnsafeCharMap. Text with none
	 * of these characters cannot satisfy any check in matched, so it skips the full scan.
	 */
	private static boolean isCandidate(String input) {
		for ( int i = 0; i < input.length(); i++ ) {
			char c = input.charAt(i);

			if ( c < 128 && sUnsafeCharMap[c] ) {
				return true;
			}
		}

		return false;
	}

	private static boolean isWhiteSpace(char c) {
		// space                c = 0x20;
		// new line             c = 0x0a;
		// carriage ret       c = 0x0d;
		// horizontal tab c = 0x09;
		if  (c == 0x20 || c == 0x0d || c == 0x0a || c == 0x09) return true;
		return false;
	}

	/**
	 * Matches '0' to '9', the characters between '/' and ':'.
	 */
	private static boolean isDigit(char c) {
		return '/' < c && c < ':';
	}

	/**
	 * Accepts '0'-'9' and lower-case 'a'-'f' only. Upper-case hex is covered because matched
	 * lower-cases the input before decode runs.
	 */
	private static boolean isHex(char c) {
		return '/' < c && c < ':' || '`' < c && c < 'g';
	}

	/**
	 * Replaces numeric character references such as "&#106;" or "&#x6a;" (both give 'j') with the
	 * character they name. This happens only when the reference ends in ';' and its value is below
	 * 128; other references are copied unchanged.
	 */
	private static String decode(String input) {

		StringBuffer sb = null;
		int length = input.length();
		char[] chars = new char[length];

		input.getChars(0, length, chars, 0);

		int cp = 0;
		int i, index, ichar, dstart;

		for (i = 0; i < length; i++) {

			// Needs at least four characters from i, enough to read '&', '#' and two more before
			// indexing chars[i + 3].
			if (length - i > 3  && '&' == chars[i] && '#' == chars[i + 1]) {

				if ('x' == chars[i + 2] && isHex(chars[i + 3])) { //hex

					// Empty loop body: index stops at the first non-hex character, which must be
					// ';' for the reference to be replaced.
					for ( dstart = i +3, index = dstart+1; index < length && isHex(chars[index]); index++ );
					// A digit run too long for an int throws here and is treated as -1, so the
					// reference stays as it was.
					try { ichar = Integer.parseInt(input.substring(dstart, index), 16); } catch (NumberFormatException e) { ichar = -1; }

					if (index < length && ';' == chars[index] && -1 < ichar && ichar < 128) {
						if (null == sb) {
							sb = new StringBuffer(length);
						}
						sb.append(chars, cp, i - cp);
						sb.append((char) ichar);
						cp = index + 1;

					} 
					// Resumes after the digits whether or not a replacement was made; the loop's
					// i++ then lands on index.
					i = index - 1;

				} else if (isDigit(chars[i + 2])) { //digit

					// Same scan for decimal digits, starting right after '#'.
					for ( dstart = i + 2, index = dstart + 1; index < length && isDigit(chars[index]); index++);
					try { ichar = Integer.parseInt(input.substring(dstart, index), 10); } catch (NumberFormatException e) { ichar = -1; }

					if (index < length && ';' == chars[index] && -1 < ichar && ichar < 128) {
						if (null == sb) {
							sb = new StringBuffer(length);
						}
						sb.append(chars, cp, i - cp);
						sb.append((char) ichar);
						cp = index + 1;

					} 
					i = index - 1;
				}				
			}
		}

		if (null == sb) {
			return input;
		} else {
			sb.append(chars, cp, length - cp);
			// Lower-cased again because a decoded reference can produce an upper-case letter, e.g.
			// "&#74;" gives 'J', which becomes 'j' for the lookups.
			return sb.toString().toLowerCase();
		}
	}

	/**
	 * Only lower-case 'a' to 'z' count, which relies on matched having lower-cased the input.
	 */
	private static boolean isAlphabetChar(char c) {
		return '`' < c && c < '{';
	}

	/****************************************************************
	 * Provide basic AntiSamy rules to check. 
	 *
	 * The first index of dangerous characters/sequences found.
	 * 
	 * @param input The input String
	 * @return The index of the first dangerous character/sequence found,
	 * if none is found -1 is returned.
	 * 
	 ****************************************************************/
	private static int matched(String input) {
		int positionS = 0;
		
		int positionB = 0, position, positionV;
		
		// Flags text like "&{...};", returning the index of its '&'. Only the first '&' in the
		// input is tested.
		if ( ( (position = input.indexOf('&')) != -1) 
			&& input.length() > position + 4 
			&& input.charAt(position + 1) == '{'
			&& ( (positionB = input.indexOf('}', position + 2)) != -1) 
			&& input.length() > positionB + 1 
			&& input.charAt(positionB + 1) == ';'
		) {
			return position;
			
		} else if ( ( (position = input.indexOf('<')) == -1 
				|| input.length() <= position + 1 
				|| input.indexOf('>', position + 1) == -1 
			)
			&& ( 
				(position = input.indexOf('=')) == -1 
				&& (position = input.indexOf('&')) == -1 
				&& (position = input.indexOf(':')) == -1 
				)
		) {
			// Reached when no '<' is followed later by '>' and there is no '=', '&' or ':', so
			// none of the later checks could match.
			return -1;
		}
	
		// From here on, all comparisons use lower case, so "<SCRIPT>" and "<script>" are treated
		// alike.
		input = input.toLowerCase();
	
		// Matches "<style" followed, in order, by "type", "=", "text/javascript" and '>', and
		// returns the index of "<style".
		if (
			( (position = input.indexOf("<style")) != -1 
					&& (positionB = input.indexOf("type",position + 5)) != -1 
					&& (positionB = input.indexOf("=", positionB + 4)) != -1 
					&& (positionB = input.indexOf("text/javascript", positionB + 1)) != -1 
					&& (positionB = input.indexOf(">", positionB + "text/javascript".length()) ) != -1
			)
		) {
			return position;
		}
		
		// Buffer reused for the name gathered in each check; it is cleared after every candidate
		// that fails.
		StringBuffer sb = new StringBuffer(input.length());
		positionV = 0;
		position = 0;
		positionB = 0;

		//Check tags

		for (; (position = input.indexOf('<', positionB)) != -1; positionB = position) {
			// positionS keeps the '<' index while position moves past it over the letters of the
			// tag name. The outer loop then resumes from the first non-letter.
			for (positionS = position++;	position < input.length() 
												&&	isAlphabetChar(input.charAt(position)); position++) {
				sb.append(input.charAt(position));
			}
			// For "<script src=x>", the name "script" ends at a space with a later '>', so the
			// index of '<' is returned. "<scripts>" yields "scripts", which is not listed.
			if (	position < input.length() 
					&&	(	'>' == input.charAt(position) 
							|| isWhiteSpace(input.charAt(position)) && input.indexOf('>', position)	!= -1 
							|| input.charAt(position) == '/' && input.indexOf('>', position) != -1
						)
					&& (sUnsafeTagNamesTable.get(sb.toString()) != null)
				) {
				return positionS;
			}
			if (sb.length() != 0) {
				sb.setLength(0);
			}
		}

		//Check attributes

		for ( position = 0; (positionS = input.indexOf('=', position)) != -1;) {
			position = positionS + 1;
			
			// Walks back from '=' over whitespace, then over the letters of the attribute name.
			for (positionB = positionS - 1; 
							positionB > -1 && isWhiteSpace(input.charAt(positionB)); positionB--);
			
			for (; positionB > -1 && isAlphabetChar(input.charAt(positionB)); positionB--) {
				sb.append(input.charAt(positionB));
			}
			
			// The name must start the input or follow whitespace or a quote. In "data-src=", "src"
			// follows '-', so it is not flagged.
			if (
				(positionB < 0 || isWhiteSpace(input.charAt(positionB))
					|| '"' == input.charAt(positionB) 
					|| '\'' == input.charAt(positionB) 
				)
				&& ((sUnsafeAttrNamesTable.get(sb.reverse().toString())) != null)
			) {
				// reverse() has already turned the buffer around, so it now holds the name as
				// written.
				if (!"style".equals(sb.toString())) {
					return ++positionB;
				} else {
					// up to 19 characters of the style value, clipped to the input
					String styles = input.substring( Math.min(position + 1, input.length()),
							Math.min(position + 20, input.length()) );
					// The value starts one character after the '=' to step over an opening quote.
					// For style="color:red;", whiteListStyles returns -1 and the search goes on.
					if ( whiteListStyles(styles) != -1 ) {
						return ++positionB;
					}
				}
			}
			if (sb.length() != 0) {
				sb.setLength(0);
			}
		}
		
		//Check values/expressions

		input = decode(input);

		// Runs on the decoded text, so an index returned here refers to that decoded string.
		for (positionS = 0; (positionS = input.indexOf(':', positionV)) != -1; ) {
			positionV = positionS + 1;
			
			// Collects the letters before ':' backward. The word must start the input or follow
			// whitespace, '=', '(' or a quote, e.g. href="javascript:x" yields javascript after
			// '"'.
			for (positionS--; 
						positionS > -1 && isAlphabetChar(input.charAt(positionS)); positionS--) {
				sb.append(input.charAt(positionS));
			}
			
			if ( (positionS < 0 || isWhiteSpace(input.charAt(positionS)) 
									|| '=' == input.charAt(positionS) || '(' == input.charAt(positionS)
									|| '"' == input.charAt(positionS) || '\'' == input.charAt(positionS))
									&& ( (sUnsafeAttrValuesTable.get(sb.reverse().toString())) != null)
			) {
				return ++positionS;
			}
			
			if (sb.length() != 0) {
				sb.setLength(0);
			}
		}
		
		return -1;
	}

	/****************************************************************
	 * Scans the given input HTML String for unsafe tags, attributes
	 * and script values.
	 *
	 * @param input The input String
	 * @return The index of the first dangerous character/sequence found,
	 * if none is found -1 is returned.
	 ****************************************************************/
	public static int processInput(String input) {
		if (null != input) {
			//cheap character check before the full scan
			if (HTMLFilter.isCandidate(input)) {
				
				//strip NUL characters before scanning
				input = trimnull(input);
	
				int badIndex = HTMLFilter.matched(input);
				
				return badIndex;
			}	
		} 

		return -1;
	}

	/**
	 * Starts at -1 and counts each ';'-terminated declaration whose trimmed property (text before
	 * ':') is missing from sSafeStyleValuesTable, so -1 means every property is listed. For
	 * "color:red;width:1px;" it returns 0. Text after the last ';' is not examined, and the lookup
	 * is case-sensitive.
	 */
	public static int whiteListStyles (String styles) {
		
		int nonCount = -1;
		int index = 0;
		int index2 = 0;
		String payload = "";
		String property = "";
		
		while ((index = styles.indexOf(';',index2)) != -1) {
			payload = styles.substring( index2, index );
			index2 = index + 1;
			property = payload.indexOf(":") == -1 ? payload : payload.substring( 0, payload.indexOf(":") );
			if ( property.trim().length() > 0 && sSafeStyleValuesTable.get( property.trim() ) == null ) {
				++nonCount;
			}
		}
		return nonCount;
	}

}
// END HTMLFilter
