package com.brivoza.portal.components;

import java.util.StringTokenizer;

/**
 * A class to handle http-preprocessing or post-processing
 * in an HTML aware manner.
 * Elements are matched by their HTML tag names, so their bodies can be
 * replaced, retrieved or renamed, and {#key} placeholders substituted.
 */
public class ComponentTemplateParser
{
  // This is the raw string to deal with.
   private String stringToParse = null;
   private StringTokenizer tokenizer = null;

   protected ComponentTemplateParser()
   {}

   public ComponentTemplateParser(String incomingString)
   {
	    setString(incomingString);			 
    }
   
   // If the token is an HTML tag, only the text between its
   // triangular brackets, trimmed and lower-cased, is returned
   // inside the brackets. Other tokens are returned unchanged.
   private String cropToken(String token)
   {
		 // Attributes are kept. For example, "<TD >" crops to "<td>", but "<TD class=x>" crops to
		 // "<td class=x>". So an open tag matches a tag name only when it has no attributes.
		 if ( (token.startsWith("<")) && (token.endsWith(">")) )
	   {
		   // This is a HTML tag.
		   StringTokenizer localTokenizer = new StringTokenizer(token,"<>",true);
       String localToken = null; 
     
       while (! ( (localToken = localTokenizer.nextToken()).equals("<") ));
       return "<"+(localTokenizer.nextToken().trim()).toLowerCase()+">";
	   }
		 else
		 {
			   return token;
		 }
	 }

   /**
    * A "<" followed by text and then another "<" instead of ">" comes back as plain text, with
    * that "<". An unclosed "<" at the end makes StringTokenizer throw NoSuchElementException.
    */
   private String getNextToken(StringTokenizer internalTokenizer)
   {
	   String returnToken = null;
	   String tempString = null;

       if (internalTokenizer.hasMoreTokens())
	   {
		   returnToken = internalTokenizer.nextToken();
       // if the returnToken is a start of an HTML tag, we treat it specially.
       // After that, we'll return either a partial or full html tag
       // as the next token. The user needn't bother about this special handling.
	     if (returnToken.equals("<"))
	     {
		     if ((tempString = internalTokenizer.nextToken()).trim().startsWith("!--"))
         { // This is a comment. So, we will eat up all the tokens until
           // the comment block is over.
           tempString = "<"+tempString;
           // Pieces are joined, including any ">" inside the comment, until the text ends in "--"
           // without being just "<!--". For example, "<!---->" ends at once, while "<!--" keeps
           // reading.
           while (!(((tempString.trim().endsWith("--")) ^
                    (tempString.trim().endsWith("!--")) )))
           {
             tempString = tempString.concat(internalTokenizer.nextToken());
           }
           // So, the comment block must be over.
 		       returnToken = tempString.concat(">");
           // Discard the closing ">" token.
           tempString = internalTokenizer.nextToken("<>");
         }
         else if (tempString.trim().toLowerCase().startsWith("script"))
         {// This is a HTML script block. So, we will have to eat away
          // this block as a single token. Ignore all the internal tags
          // of this block.
          tempString = "<"+tempString;
          // The "<" and ">" tokens inside the script are joined back in, so code such as "a<b"
          // survives unchanged. The end test ignores case.
          while (!(tempString.trim().toLowerCase().endsWith("/script")))
          {
            tempString = tempString + internalTokenizer.nextToken();
          }
          // So, the script block must be over.
 		      returnToken = tempString+">";
          // Discard the closing ">" token.
          tempString = internalTokenizer.nextToken("<>"); 
        }
		    else if ((returnToken = internalTokenizer.nextToken()).equals(">"))
        {
		   		  returnToken = "<"+tempString+">";
        }
        else
        { // A "<" that opens no tag is plain text.
          returnToken = "<"+tempString+returnToken;
        }
	    }
       }
	   return returnToken;
   }

   // Replaces every tagName element, tag and body, by replaceString.
   public void replace(String tagName,String replaceString)
   {
       replace(tagName,replaceString,false);
   }
 
   // If first is true, only the first tagName element is replaced.
   public void replace(String tagName,String replaceString,boolean first)
   {
       // create a new tokenizer itself， on the string
	     // we bear on our back.
	     StringTokenizer subTokenizer = new StringTokenizer(stringToParse,"<>",true);
       String resString = new String();
       String matchStringOpen = "<"+(tagName.trim()).toLowerCase()+">";
       String matchStringClose = "</"+(tagName.trim()).toLowerCase()+">";
       String matchStringEmpty = "<"+(tagName.trim()).toLowerCase()+"/>";
       // The above are the tags that we are concerned about.
       // The tagName could be of either type
       //
       // <a>xxxxxxxxxxxxxx</a>
       // <c/>
       // following is a temp string variable
       String tempString = null;
       boolean replaceDone = false;
       while (subTokenizer.hasMoreTokens())
       {
           // getNextToken returns whole tags, comments and script
           // blocks as single tokens.
           tempString = getNextToken(subTokenizer);

           if (cropToken(tempString).equals(matchStringOpen) && !replaceDone)
		       {    // Found the matchstring
               // When first is false, replaceDone stays false, so every later match is replaced
               // too.
               replaceDone = first;
               // it is an open tag. Now we have to eat up everything
               // till the close tag is found.
               while (! cropToken(tempString = getNextToken(subTokenizer)).equals(matchStringClose));
               tempString = replaceString;
		       }

           if (cropToken(tempString).equals(matchStringEmpty) && !replaceDone)
		       {    // Found the matchstring
               replaceDone = first;
               tempString = replaceString;
		       }

       		 resString = resString.concat(tempString);
	  }
    stringToParse = resString;
   }

   // Replaces a given HTML tag name and its attributes by a totally new tag name and its
   // attributes. The body of the original tag is preserved.
   public void replaceTag(String tagName,String replaceTagName,String 
                             replaceAttributes)
   {
	     // create a new tokenizer itself， on the string
       // we bear on our back.
	     StringTokenizer subTokenizer = new StringTokenizer(stringToParse,"<>",true);
       String resString = new String();
       String matchStringOpen = "<"+(tagName.trim()).toLowerCase()+">";
        String matchStringClose = "</"+(tagName.trim()).toLowerCase()+">";
       String matchStringEmpty = "<"+(tagName.trim()).toLowerCase()+"/>";
       // The above are the tags that we are concerned about.
       // The tagName could be of either type
       //
       // <a>xxxxxxxxxxxxxx</a>
       // <c/>
       // following is a temp string variable
       String tempString = null;

       while (subTokenizer.hasMoreTokens())
       {
           // getNextToken returns whole tags, comments and script
           // blocks as single tokens.
           tempString = getNextToken(subTokenizer);

           if (cropToken(tempString).equals(matchStringOpen))
		       {    // Found the matchstring
               // replaceAttributes always follows a space, so empty attributes give "<name >".
               tempString = "<"+replaceTagName + " "+replaceAttributes+">";
		       }

           if (cropToken(tempString).equals(matchStringClose))
		       {    // Found the matchstring
               tempString = "</"+replaceTagName+">";
		       }

           if (cropToken(tempString).equals(matchStringEmpty))
		       {    // Found the matchstring. This is an empty tag.
               // An empty tag becomes an open and close pair, so the result never holds the "/>"
               // form.
               tempString = "<"+replaceTagName + " "+replaceAttributes+"></"+replaceTagName+">";
		       }

       		 resString = resString.concat(tempString);
	   }
     stringToParse = resString; // Rather, tagged information.
   }


   // Returns the first occurence of the string between the open and close tag
   // that tagName as defined here. See above for HTML format.
   // All tokens are considered as the tokens of interest including the HTML tag names and their attributes. 
   public String retrieve(String tagName)
   {
       // Both a missing element and an empty "<x/>" yield "", so callers cannot tell the two
       // apart.
       String retVal = retrieveRoutine(tagName);
       return retVal != null ? retVal:"";
   }

   /**
    * Returns the body of the first element with nested tags kept as text, "" for "<x/>", and null
    * when there is no element. For example, "<a>1<b/>2</a>" gives "1<b/>2".
    */
   private String retrieveRoutine(String tagName)
   {
	   // create a new tokenizer itself， on the string
       // we bear on our back.
	   StringTokenizer subTokenizer = new StringTokenizer(stringToParse,"<>",true);
       String resString = new String();
       String matchStringOpen = "<"+(tagName.trim()).toLowerCase()+">";
       String matchStringClose = "</"+(tagName.trim()).toLowerCase()+">";
       String matchStringEmpty = "<"+(tagName.trim()).toLowerCase()+"/>";
       // The above are the tags that we are concerned about.
       // The tagName could be of either type
       //
       // <a>xxxxxxxxxxxxxx</a>
       // <c/>
       // following is a temp string variable
       String tempString = null;
       boolean extractMode = false;

       // Scanning stops after the first match.
       while (subTokenizer.hasMoreTokens() && !extractMode)
       {
           // getNextToken returns whole tags, comments and script
           // blocks as single tokens.
           tempString = getNextToken(subTokenizer);

           if (cropToken(tempString).equals(matchStringOpen))
           {    // Found the matchstring
             extractMode = true;
             // This loop checks for more tokens, so an unclosed element returns the rest of the
             // string as its body.
             while (subTokenizer.hasMoreTokens() && !(cropToken(tempString).equals(matchStringClose)))
             {
               tempString = getNextToken(subTokenizer);
               if (!cropToken(tempString).equals(matchStringClose))
               {// Continue adding only if tempString is indeed svaeable.
                 resString = resString.concat(tempString);
               }
             }
           }

           if (cropToken(tempString).equals(matchStringEmpty))
           {    // Found the matchstring
               extractMode = true;
           }
	    }
   
      resString = extractMode ? resString:null;
      
      extractMode = false;
      return resString;
   }

   // With multiple set, replaces each cname element by its body;
   // otherwise removes all cname elements.
   // The changes will persist in this object.
   public void encompass(String cname,boolean multiple)
   {
      String result = null;
	    if (!multiple)
         replace(cname,"",false);
  	  else
		{
		   // Each pass unwraps the first remaining element. For example, "<x>a</x><x>b</x>"
		   // becomes "ab" after two passes; the loop ends when retrieveRoutine finds none.
		   do
       {
			    result = retrieveRoutine(cname);
               if (result != null)
                 replace(cname,result,true);
       }while (result != null);

		}
   }


   public void parseKey(String keyToMatch, String rvalue)
   {
       int startIndex =0;
       do
       {
           // The search restarts from index 0 each pass, so rvalue must not contain "{#key}"
           // itself or the loop never ends.
           startIndex = stringToParse.indexOf("{#"+keyToMatch+"}");
           if (startIndex != -1)
               stringToParse =
                stringToParse.substring(0,startIndex)+
                         rvalue+stringToParse.substring(startIndex+keyToMatch.length()+3);
       }
       while (startIndex != -1);
   }

   public void setString(String newString)
   {
       // A null string throws NullPointerException here.
       stringToParse = new String(newString);
    }

   public String toString()
   {
      // Returns the text with all edits made so far.
      return this.stringToParse;
   }
}
