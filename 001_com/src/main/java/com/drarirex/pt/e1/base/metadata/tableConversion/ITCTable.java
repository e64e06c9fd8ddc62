/*
 * Describes one table of a table conversion. It has a name of up to 255 characters, a sequence, a
 * kind taken from TCTableType, a collection of properties, and the formats laid over it. The
 * formats are held as references, added and removed one at a time and read back as an array.
 */
package com.drarirex.pt.e1.base.metadata.tableConversion;

import com.brivoza.base.util.EnumBase;
import com.drarirex.pt.e1.base.metadata.types.FixedLengthString;

import java.util.Collection;

public interface ITCTable {
   ITCTable.TableName getTableName();

   void setTableName(ITCTable.TableName tableName);

   int getSequence();

   void setSequence(int sequence);

   /**
    * The array returned here reflects the references kept by addTCFormatRef and removeTCFormatRef;
    * those two methods are the way to change the set.
    */
   ITCFormat[] getTableFormats();

   void addTCFormatRef(ITCFormat format);

   void removeTCFormatRef(ITCFormat format);

   ITCTable.TCTableType getTableType();

   void setTableType(ITCTable.TCTableType tableType);

   Collection getProperties();

   /**
    * The labels do not match the field names, and label lookup uses the label.
    * getEnumFromLabel("E1Table") finds eTCOneWorldTable, while "eTCOneWorldTable" does not match
    * any label. Numbers run 0 to 3.
    */
   public static final class TCTableType extends EnumBase {
      public static final short value_eTCOneWorldTable = 0;
      public static final short value_eTCOneWorldView = 1;
      public static final short value_eTCForeignTable = 2;
      public static final short value_eTCTextFile = 3;
      public static final ITCTable.TCTableType eTCOneWorldTable = new ITCTable.TCTableType("E1Table", value_eTCOneWorldTable);
      public static final ITCTable.TCTableType eTCOneWorldView = new ITCTable.TCTableType("E1View", value_eTCOneWorldView);
      public static final ITCTable.TCTableType eTCForeignTable = new ITCTable.TCTableType("ForeignTable", value_eTCForeignTable);
      public static final ITCTable.TCTableType eTCTextFile = new ITCTable.TCTableType("TextFile", value_eTCTextFile);

      private TCTableType(String value, short num) {
         super(value, ITCTable.TCTableType.class, num);
      }

      public static ITCTable.TCTableType getEnumFromNum(short enumValue) {
         return (ITCTable.TCTableType)EnumBase.getEnumFromNum(ITCTable.TCTableType.class, enumValue);
      }

      public static ITCTable.TCTableType getEnumFromLabel(String label) {
         return (ITCTable.TCTableType)EnumBase.getEnumFromLabel(ITCTable.TCTableType.class, label);
      }
   }

   /**
    * The constructor passes 255 literally, so MAX_LENGTH and the literal must change together.
    */
   public static class TableName extends FixedLengthString {
      public static final int MAX_LENGTH = 255;

      public TableName(String value) {
         super(255, value);
      }
   }
}
