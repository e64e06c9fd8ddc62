/*
 * Describes one format of a table conversion. It has a name, a sequence, an optional criteria
 * header that createCriteriaHeader and removeCriteriaHeader add and drop, a based-on data column,
 * and an ordered set of buffer columns that are kept as references.
 */
package com.drarirex.pt.e1.base.metadata.tableConversion;

import com.drarirex.pt.e1.base.metadata.ICriteriaHeader;
import com.drarirex.pt.e1.base.metadata.types.FixedLengthString;

import java.util.Collection;

public interface ITCFormat {
   ITCFormat.FormatName getName();

   void setName(ITCFormat.FormatName name);

   int getSequence();

   void setSequence(int sequence);

   void createCriteriaHeader();

   void removeCriteriaHeader();

   ICriteriaHeader getCriteriaHeader();

   ITCColumn getBasedDataColumn();

   void setBasedDataColumn(ITCColumn column);

   /**
    * The buffer columns come back as an array and change only through addBufferColumnRef and
    * removeBufferColumnRef, so editing the returned array need not change the format.
    */
   ITCColumn[] getBufferColumns();

   void addBufferColumnRef(ITCColumn column);

   void removeBufferColumnRef(ITCColumn column);

   Collection getProperties();

   public static class FormatName extends FixedLengthString {
      public static final int MAX_LENGTH = 30;

      public FormatName(String value) {
         super(30, value);
      }
   }
}
