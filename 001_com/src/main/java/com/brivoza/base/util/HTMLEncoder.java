package com.brivoza.base.util;

/**
 * Provides the ability to HTML Encode a string according to a specified character set.
 */
public class HTMLEncoder {

	/****************************************************************
	 * A private default constructor means this class will not need instantiated.
	 * Use it statically!
	 ****************************************************************/
	private HTMLEncoder() {
		
	}
	
	/****************************************************************
	 * Characters that are replaced by numeric character references.
	 ****************************************************************/
	private static final char[] sDefaultChars = new char[]{
											'<', 
											'>', 
											'\"',
											'\'',
											'%',
											';',
											')',
											'(',
											'&',
											'+',
											'-'};

	/****************************************************************
	 * Lookup tables built lazily from sDefaultChars on first use:
	 * which characters to encode and their "&#nn;" replacements.
	 ****************************************************************/ 
	private static boolean[] sBSet = null;
	private static char[][] sNumericChars = null;

	/****************************************************************
	 * Initializes the two private arrays: sBSet and sNumericChars
	 ****************************************************************/
	private static void initializeCharSet() {
		int dcLength = sDefaultChars.length;
		
		// Both tables cover codes 0 to 255; encode() checks c < 256 before indexing, so higher
		// characters are never encoded.
		sBSet = new boolean[256];
		sNumericChars = new char[256][];
				
		for (int i = 0; i < dcLength; i++) {
			sBSet[sDefaultChars[i]] = true;
			
			String sNumber = String.valueOf((int)sDefaultChars[i]);
			int length = sNumber.length();
			
			// The array holds the decimal digits plus three slots for '&', '#' and ';'. For
			// example, '<' is 60, which gives the five chars "&#60;".
			sNumericChars[sDefaultChars[i]] = new char[length + 3];
			sNumericChars[sDefaultChars[i]][0] = '&';
			sNumericChars[sDefaultChars[i]][1] = '#';
			
			int j;
			for (j = 0; j < length; j++) {
				sNumericChars[sDefaultChars[i]][j + 2] = sNumber.charAt(j);
			}
			sNumericChars[sDefaultChars[i]][j + 2] = ';';
		}

	}
	
	/****************************************************************
	 * Encodes the passed string according to the encoding character
	 * set registered in sDefaultChars.
	 * 
	 * @param msg The passed string to encode
	 * @return The given string with all its unsafe characters encoded.
	 ****************************************************************/
	public static String encode(final String msg) { 
		// Null and empty input are returned unchanged, before the lookup tables are touched.
		if (msg == null || msg.length() == 0) return msg;
		
		// The lookup tables are built on the first call that has a non-empty string.
		if (sBSet == null) {
			initializeCharSet();
		}
		
		StringBuffer buffer = null;			
		int ml = msg.length();
		char[] chars = new char[ml];
		msg.getChars(0, ml, chars, 0);
		int cp = 0;
		char c = ' ';
		
		for (int i = 0; i < ml; i++) {
			c = chars[i];
			if ((c < 256) && sBSet[c]) {
				// The buffer is created only at the first character that needs encoding, so input
				// without one comes back as the same String object. Its capacity is 10% over the
				// input length, e.g. 44 for 40 chars, and it grows if needed.
				if (buffer == null) {
					buffer = new StringBuffer((int)((double) ml * 1.1));
				}
				
				// Copies the plain run since the last replacement and then the reference; cp marks
				// where the next plain run starts.
				buffer.append(chars, cp, i-cp);
				buffer.append(sNumericChars[c]);
				cp = i+ 1;
			}
		}
		
		if (buffer == null) {
			return msg;
		} else {
			// Appends the text after the last encoded character.
			buffer.append(chars, cp, (ml-cp));
			return buffer.toString();
		}
	}

	/****************************************************************
	 * Escape particular HTML end tags such as </title>,</script>
	 * etc in the text.
	 * 
	 * @param value The passed string to check for end tags
	 * @param tag The end tag to verify in the text
	 * @return The given string with </title> escaped in a manner 
	 * that will not terminate TITLE. </title> may appear in title's 
	 * value since this type of coding is widespread but it may also
	 * be used to do XSS and other attacks.
	 ****************************************************************/
	public static String escapeEndTag(String value, String tag) {

		// A null or empty value or tag returns the value unchanged.
		if (value == null || value.length() == 0 || tag == null || tag.length() == 0) {
			return value;
		}

		// Matching ignores case, so "</TITLE>" and "</Title>" are escaped too.
		String ltag = tag.toLowerCase();
		int k = value.toLowerCase().indexOf(ltag);
		
		if (k >= 0) {
			int i = 0;
			StringBuffer sb = new StringBuffer(value.length() + 10);
			
			while(k >= 0) {
				// A backslash goes after the first character of each match, so "</title>" becomes
				// "<\/title>". The search resumes one character past the match start.
				sb.append(value.substring(i, k + 1)).append("\\");
				i = k +1;
				k = value.toLowerCase().indexOf(ltag, i);
			}
			
			return sb.append(value.substring(i)).toString();
		}
		return value;
	}

	/**
	 * Manual check that prints escapeEndTag results and the elapsed milliseconds for repeated
	 * encode calls.
	 */
	public static void main(String[] args) {
		String str1 = "<script>alert(\"test1\")</script> test1";
		String str2 = "<script>alert(\"test2\")</script> test2";
		String str3 = "<script>alert(\"test3\")</script> test3";
		String str4 = "<script>alert(\"test4\")</script> test4";
		String str5 = "<script>alert(\"test5\")</script> test5";
		
		String checkStr = "<title>alert(\"test1\")</title><title>alert(\"2\")</title>";
		String checkStr2 = "<title>alert(\"test1\")</title><title>alert(\"2\")</TITLE>xxx</Title>";
		String checkStr3 = "<title>alert(\"test1\")</title><title>alert(\"2\")</TITLE>xxx</Title>";
		
		String test1 = HTMLEncoder.escapeEndTag(str1, "</title>");
		System.out.println("test1= " + test1);
		String test2 = HTMLEncoder.escapeEndTag(checkStr, "</title>"); 
		System.out.println("test2= " + test2);
		String test3 = HTMLEncoder.escapeEndTag(checkStr2, "</title>"); 
		System.out.println("test3= " + test3);
		String test4 = HTMLEncoder.escapeEndTag(checkStr3, "</script>"); 
		System.out.println("test4= " + test4);
				
		long t1 = System.currentTimeMillis();
		
		for (int i = 0; i <= 50; i++) {
			HTMLEncoder.encode(str1);
			HTMLEncoder.encode(str2);
			HTMLEncoder.encode(str3);
			HTMLEncoder.encode(str4);
			HTMLEncoder.encode(str5);
		}

	    long t2 = System.currentTimeMillis();
	    System.out.println("loop 500 for 5 strings time=" + (t2 - t1));
	    
		t1 = System.currentTimeMillis();

		for (int i = 0; i <= 100; i++) {
			HTMLEncoder.encode(str1);
			HTMLEncoder.encode(str2);
			HTMLEncoder.encode(str3);
			HTMLEncoder.encode(str4);
			HTMLEncoder.encode(str5);
		}

	    t2 = System.currentTimeMillis();
	    System.out.println("loop 1000 for 5 strings time=" + (t2 - t1));
	}

	/**
	 * Same checks as main, with longer timing loops.
	 */
	public static void test() {
		String str1 = "<script>alert(\"test1\")</script> test1";
		String str2 = "<script>alert(\"test2\")</script> test2";
		String str3 = "<script>alert(\"test3\")</script> test3";
		String str4 = "<script>alert(\"test4\")</script> test4";
		String str5 = "<script>alert(\"test5\")</script> test5";
		
		String checkStr = "<title>alert(\"test1\")</title><title>alert(\"2\")</title>";
		String checkStr2 = "<title>alert(\"test1\")</title><title>alert(\"2\")</TITLE>xxx</Title>";
		String checkStr3 = "<title>alert(\"test1\")</title><title>alert(\"2\")</TITLE>xxx</Title>";
		
		String test1 = HTMLEncoder.escapeEndTag(str1, "</title>");
		System.out.println("test1= " + test1);
		String test2 = HTMLEncoder.escapeEndTag(checkStr, "</title>"); 
		System.out.println("test2= " + test2);
		String test3 = HTMLEncoder.escapeEndTag(checkStr2, "</title>"); 
		System.out.println("test3= " + test3);
		String test4 = HTMLEncoder.escapeEndTag(checkStr3, "</script>"); 
		System.out.println("test4= " + test4);
				
		long t1 = System.currentTimeMillis();
		
		for (int i = 0; i <= 500; i++) {
			HTMLEncoder.encode(str1);
			HTMLEncoder.encode(str2);
			HTMLEncoder.encode(str3);
			HTMLEncoder.encode(str4);
			HTMLEncoder.encode(str5);
		}

	    long t2 = System.currentTimeMillis();
	    System.out.println("loop 500 for 5 strings time=" + (t2 - t1));
	    
		t1 = System.currentTimeMillis();

		for (int i = 0; i <= 1000; i++) {
			HTMLEncoder.encode(str1);
			HTMLEncoder.encode(str2);
			HTMLEncoder.encode(str3);
			HTMLEncoder.encode(str4);
			HTMLEncoder.encode(str5);
		}

	    t2 = System.currentTimeMillis();
	    System.out.println("loop 1000 for 5 strings time=" + (t2 - t1));
	}

}
// END HTMLEncoder
