/*
 * Enumerates five total functions numbered from 0, with lookup by number or label through
 * EnumBase.
 */
package com.drarirex.pt.e1.base.metadata.rda.types;

import com.brivoza.base.util.EnumBase;

public final class RDATotalType extends EnumBase {
   /**
    * Numbering starts at 0 here, not 1 as in JDERDAType, and SUM is 0 here while JDERDAType.SUM is
    * 5. A stored number must be decoded with the class it was written from.
    */
   public static final RDATotalType SUM = new RDATotalType("SUM", (short)0);
   public static final RDATotalType AVG = new RDATotalType("AVG", (short)1);
   public static final RDATotalType MIN = new RDATotalType("MIN", (short)2);
   public static final RDATotalType MAX = new RDATotalType("MAX", (short)3);
   public static final RDATotalType CNT = new RDATotalType("CNT", (short)4);

   private RDATotalType(String value, short num) {
      super(value, RDATotalType.class, num);
   }

   public static RDATotalType getEnumFromNum(short enumValue) {
      return (RDATotalType)EnumBase.getEnumFromNum(RDATotalType.class, enumValue);
   }

   public static RDATotalType getEnumFromLabel(String label) {
      return (RDATotalType)EnumBase.getEnumFromLabel(RDATotalType.class, label);
   }
}
