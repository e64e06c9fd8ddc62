/*
 * Holds two string fields that callers read and write by position, index 0 for lmll and index 1
 * for lmpathcd, through setItem and getItem. It also reports a fixed format string, a "/" date
 * separator and an "MDY" date format.
 */
package com.brivoza.portal.unittest;

import com.brivoza.system.kernel.DSFoundation;

/**
 * Data structure DS_DSD9800094
 */

public class DS_DSD9800094 extends DSFoundation
{
   //Constructors
   public DS_DSD9800094( String p1, String p2 )
   {
      lmll = p1;
      lmpathcd = p2;

   }

   //Properties
   public String lmll;
   public String lmpathcd;
   String formatString = "c11c11";



   //Explanatory String
   public String toString()
   {
      StringBuffer buf = new StringBuffer( 50 );
      buf.append("lmll: [");
      // A null field is appended as the text "null" by string concatenation, so toString never
      // fails on unset fields.
      buf.append( lmll + "]\n");
      buf.append("lmpathcd: [");
      buf.append( lmpathcd + "]");

      return buf.toString();
   }

   //interface method:getFormatString
   public String getFormatString()
   {
      return formatString;
   }


   //interface method:setitem
   public void setItem( int indx, Object obj)
   {
      // Indexes other than 0 and 1 are silently ignored. A non-String obj throws
      // ClassCastException.
      switch( indx ) {
      case 0:
         lmll = (String)obj;
         break;
      case 1:
         lmpathcd = (String)obj;
         break;
      }
   }



   //interface method set-itemWithID
   public void setItemWithID( int indx, Object obj)
   {

      switch( indx ) {

      }
   }

   //getItem
   public Object getItem( int item )
   {
      switch (item) {
      case 0:
         return lmll;
      case 1:
         return lmpathcd;

      }
      // Reached for any index other than 0 or 1.
      return null;
   }

   //returntheDateSeparator
   public String getDateSeparator()
   {
      return "/";
   }


   //return the date format
   public String getDateFormatString()
   {
      return "MDY";
   }

   //getItemWithID
   public Object getItemWithID(int idx )
   {

      switch( idx ) {
      }

      return null;
   }

}
