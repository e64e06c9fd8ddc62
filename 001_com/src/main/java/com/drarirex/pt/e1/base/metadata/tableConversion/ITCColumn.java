/*
 * Describes one column of a table conversion. It holds a column name of up to 255 characters, a
 * sequence number, a DB reference that is read-only through this interface, the data type, the
 * data item length and byte offset, a C driver type with its size, and a collection of properties.
 * JDEDB_C_TYPES pairs each driver type with a short constant, so code can switch on a number and
 * then turn it back into an instance with getEnumFromNum.
 */
package com.drarirex.pt.e1.base.metadata.tableConversion;

import com.brivoza.base.util.EnumBase;
import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.types.FixedLengthString;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

import java.util.Collection;

public interface ITCColumn {
   ITCColumn.ColumnName getName();

   void setName(ITCColumn.ColumnName name);

   /**
    * The sequence is a plain int, not UnsignedInt like the length and offset below, so negative
    * values are not ruled out by the type.
    */
   int getSequence();

   void setSequence(int sequence);

   /**
    * No setter exists for the DB reference, so callers obtain it here and change it in place.
    */
   IDBREF getDBRef();

   JdeEVDT getDataType();

   void setDataType(JdeEVDT dataType);

   UnsignedInt getDataItemLength();

   void setDataItemLength(UnsignedInt length);

   /**
    * The offset and the data item length together place this column inside a record buffer.
    */
   UnsignedInt getOffset();

   void setOffset(UnsignedInt offset);

   /**
    * Keep the driver type and its size consistent: a column set to a given C type should report a
    * size that matches that type.
    */
   ITCColumn.JDEDB_C_TYPES getCDriverType();

   void setCDriverType(ITCColumn.JDEDB_C_TYPES driverType);

   UnsignedInt getCDriverTypeSize();

   void setCDriverTypeSize(UnsignedInt size);

   Collection getProperties();

   /**
    * Each value_ constant is a compile-time constant, so it can serve as a switch case label while
    * the matching instance is built from the same number. Values run 0 to 12 with no gaps, and
    * JDEDB_C_INVALID is last at 12; a new type inserted before it would renumber INVALID and any
    * values stored earlier.
    */
   public static final class JDEDB_C_TYPES extends EnumBase {
      public static final short value_JDEDB_C_DOUBLE = 0;
      public static final short value_JDEDB_C_LONG = 1;
      public static final short value_JDEDB_C_ULONG = 2;
      public static final short value_JDEDB_C_SHORT = 3;
      public static final short value_JDEDB_C_USHORT = 4;
      public static final short value_JDEDB_C_CHAR = 5;
      public static final short value_JDEDB_C_BINARY = 6;
      public static final short value_JDEDB_C_DATETIME = 7;
      public static final short value_JDEDB_C_VARCHAR = 8;
      public static final short value_JDEDB_C_VARBINARY = 9;
      public static final short value_JDEDB_C_LONGVARCHAR = 10;
      public static final short value_JDEDB_C_LONGVARBINARY = 11;
      public static final short value_JDEDB_C_INVALID = 12;
      public static final ITCColumn.JDEDB_C_TYPES JDEDB_C_DOUBLE = new ITCColumn.JDEDB_C_TYPES("JDEDB_C_DOUBLE", value_JDEDB_C_DOUBLE);
      public static final ITCColumn.JDEDB_C_TYPES JDEDB_C_LONG = new ITCColumn.JDEDB_C_TYPES("JDEDB_C_LONG", value_JDEDB_C_LONG);
      public static final ITCColumn.JDEDB_C_TYPES JDEDB_C_ULONG = new ITCColumn.JDEDB_C_TYPES("JDEDB_C_ULONG", value_JDEDB_C_ULONG);
      public static final ITCColumn.JDEDB_C_TYPES JDEDB_C_SHORT = new ITCColumn.JDEDB_C_TYPES("JDEDB_C_SHORT", value_JDEDB_C_SHORT);
      public static final ITCColumn.JDEDB_C_TYPES JDEDB_C_USHORT = new ITCColumn.JDEDB_C_TYPES("JDEDB_C_USHORT", value_JDEDB_C_USHORT);
      public static final ITCColumn.JDEDB_C_TYPES JDEDB_C_CHAR = new ITCColumn.JDEDB_C_TYPES("JDEDB_C_CHAR", value_JDEDB_C_CHAR);
      public static final ITCColumn.JDEDB_C_TYPES JDEDB_C_BINARY = new ITCColumn.JDEDB_C_TYPES("JDEDB_C_BINARY", value_JDEDB_C_BINARY);
      public static final ITCColumn.JDEDB_C_TYPES JDEDB_C_DATETIME = new ITCColumn.JDEDB_C_TYPES("JDEDB_C_DATETIME", value_JDEDB_C_DATETIME);
      public static final ITCColumn.JDEDB_C_TYPES JDEDB_C_VARCHAR = new ITCColumn.JDEDB_C_TYPES("JDEDB_C_VARCHAR", value_JDEDB_C_VARCHAR);
      public static final ITCColumn.JDEDB_C_TYPES JDEDB_C_VARBINARY = new ITCColumn.JDEDB_C_TYPES("JDEDB_C_VARBINARY", value_JDEDB_C_VARBINARY);
      public static final ITCColumn.JDEDB_C_TYPES JDEDB_C_LONGVARCHAR = new ITCColumn.JDEDB_C_TYPES("JDEDB_C_LONGVARCHAR", value_JDEDB_C_LONGVARCHAR);
      public static final ITCColumn.JDEDB_C_TYPES JDEDB_C_LONGVARBINARY = new ITCColumn.JDEDB_C_TYPES("JDEDB_C_LONGVARBINARY", value_JDEDB_C_LONGVARBINARY);
      public static final ITCColumn.JDEDB_C_TYPES JDEDB_C_INVALID = new ITCColumn.JDEDB_C_TYPES("JDEDB_C_INVALID", value_JDEDB_C_INVALID);

      private JDEDB_C_TYPES(String value, short num) {
         super(value, ITCColumn.JDEDB_C_TYPES.class, num);
      }

      public static ITCColumn.JDEDB_C_TYPES getEnumFromNum(short enumValue) {
         return (ITCColumn.JDEDB_C_TYPES)EnumBase.getEnumFromNum(ITCColumn.JDEDB_C_TYPES.class, enumValue);
      }

      public static ITCColumn.JDEDB_C_TYPES getEnumFromLabel(String label) {
         return (ITCColumn.JDEDB_C_TYPES)EnumBase.getEnumFromLabel(ITCColumn.JDEDB_C_TYPES.class, label);
      }
   }

   /**
    * The constructor passes 255 literally, so MAX_LENGTH and that literal must change together.
    */
   public static class ColumnName extends FixedLengthString {
      public static final int MAX_LENGTH = 255;

      public ColumnName(String value) {
         super(255, value);
      }
   }
}
