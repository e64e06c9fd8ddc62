package com.brivoza.base.gui.util;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Simple Document class that automatically converts all text to upper-case
 */
public class UpperCaseDocument extends PlainDocument 
{
   
   /**
    * Insert a string in this UpperCaseDocument
    * @param offset The document offset to insert at
    * @param str The string to insert
    * @param attr Text attributes
    */
   public void insertString(int offset, String str, AttributeSet attr) throws BadLocationException 
   {
      // A null string is ignored and nothing is inserted.
      if (str != null) 
      {
         // Uses the default locale's rules, so the length can change, e.g. ß becomes SS.
         str = str.toUpperCase();
         super.insertString(offset, str, attr);
      }
   }
   
}
