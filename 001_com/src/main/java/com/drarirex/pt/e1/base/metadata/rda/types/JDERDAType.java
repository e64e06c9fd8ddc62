/*
 * Enumerates five kinds of report record, numbered 1 to 5, with lookup by number or by label
 * through EnumBase.
 */
package com.drarirex.pt.e1.base.metadata.rda.types;

import com.brivoza.base.util.EnumBase;

public final class JDERDAType extends EnumBase {
   /**
    * The number stored with a record maps back to its instance through getEnumFromNum, so
    * getEnumFromNum((short)3) yields TEXT; renumbering a constant changes how stored numbers
    * decode.
    */
   public static final JDERDAType INCLUSION = new JDERDAType("INCLUSION", (short)1);
   public static final JDERDAType CALCULATION = new JDERDAType("CALCULATION", (short)2);
   public static final JDERDAType TEXT = new JDERDAType("TEXT", (short)3);
   public static final JDERDAType UNDERLINE = new JDERDAType("UNDERLINE", (short)4);
   public static final JDERDAType SUM = new JDERDAType("SUM", (short)5);

   private JDERDAType(String value, short num) {
      super(value, JDERDAType.class, num);
   }

   public static JDERDAType getEnumFromNum(short enumValue) {
      return (JDERDAType)EnumBase.getEnumFromNum(JDERDAType.class, enumValue);
   }

   public static JDERDAType getEnumFromLabel(String label) {
      return (JDERDAType)EnumBase.getEnumFromLabel(JDERDAType.class, label);
   }
}
