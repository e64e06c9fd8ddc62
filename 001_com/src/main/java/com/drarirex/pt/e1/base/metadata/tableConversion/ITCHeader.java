/*
 * Heads a table conversion record. It holds a next-sequence counter, template names, a version
 * title, and the from and to environments, and it exposes its data columns, formats, tables, input
 * and output tables and properties as untyped collections.
 */
package com.drarirex.pt.e1.base.metadata.tableConversion;

import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.types.FixedLengthString;
import com.drarirex.pt.e1.base.metadata.types.NID;

import java.util.Collection;

public interface ITCHeader extends IRDARecord {
   /**
    * The next sequence is the counter from which sequence numbers for new columns, formats and
    * tables are taken; keep it above every sequence already in use.
    */
   int getNextSequence();

   void setNextSequence(int nextSequence);

   NID getPOTemplate();

   void setPOTemplate(NID template);

   ITCHeader.VersionTitle getTitle();

   void setTitle(ITCHeader.VersionTitle title);

   NID getInterconnectTemplate();

   void setInterconnectTemplate(NID template);

   ITCHeader.Environment getFromEnvironment();

   void setFromEnvironment(ITCHeader.Environment environment);

   ITCHeader.Environment getToEnvironment();

   void setToEnvironment(ITCHeader.Environment environment);

   Collection getDataColumns();

   Collection getTableFormats();

   Collection getTables();

   Collection getInputTables();

   Collection getOutputTables();

   Collection getProperties();

   /**
    * An environment name is held in 30 characters, passed to FixedLengthString as a literal beside
    * MAX_LENGTH.
    */
   public static class Environment extends FixedLengthString {
      public static final int MAX_LENGTH = 30;

      public Environment(String value) {
         super(30, value);
      }
   }

   /**
    * A version title is held in 50 characters; the literal 50 and MAX_LENGTH must change together.
    */
   public static class VersionTitle extends FixedLengthString {
      public static final int MAX_LENGTH = 50;

      public VersionTitle(String value) {
         super(50, value);
      }
   }
}
