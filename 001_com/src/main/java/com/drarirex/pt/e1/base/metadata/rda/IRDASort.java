/*
 * Describes one sort entry of a report definition record, addressed by section and object IDs and
 * optionally linked to a parent object through a DB reference. It carries an ascending/descending
 * order and a bit-flag word. Callers create the parent reference with createParentDbRef before
 * reading it through getParentDBRef, and drop it again with removeParentDbRef.
 */
package com.drarirex.pt.e1.base.metadata.rda;

import com.brivoza.base.util.EnumBase;
import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

public interface IRDASort extends IRDARecord {
   /**
    * The flag values are distinct single bits, so they combine with OR into the word passed to
    * setSortPropertyFlags: a level break on a derived sort is 1 | 4 = 5, and a test such as (flags
    * & SORT_PAGE_BREAK) != 0 reads one bit back.
    */
   final int SORT_LEVEL_BREAK = 1;
   final int SORT_PAGE_BREAK = 2;
   final int SORT_IS_DERIVED = 4;

   UnsignedInt getSectionID();

   void setSectionID(UnsignedInt sectionId);

   UnsignedInt getObjectID();

   void setObjectID(UnsignedInt objectId);

   RDASortOrder getSortOrder();

   void setSortOrder(RDASortOrder sortOrder);

   IDBREF getParentDBRef();

   void createParentDbRef();

   void removeParentDbRef();

   UnsignedInt getParentObjectID();

   void setParentObjectID(UnsignedInt parentObjectId);

   UnsignedInt getSortPropertyFlags();

   void setSortPropertyFlags(UnsignedInt flags);

   /**
    * Two sort directions, numbered 1 and 2; both lookups delegate to EnumBase keyed by this class.
    */
   public static final class RDASortOrder extends EnumBase {
      public static final RDASortOrder A = new RDASortOrder("A", (short)1);
      public static final RDASortOrder D = new RDASortOrder("D", (short)2);

      private RDASortOrder(String value, short number) {
         super(value, RDASortOrder.class, number);
      }

      public static RDASortOrder getEnumFromNum(short enumValue) {
         return (RDASortOrder)EnumBase.getEnumFromNum(RDASortOrder.class, enumValue);
      }

      public static RDASortOrder getEnumFromLabel(String enumName) {
         return (RDASortOrder)EnumBase.getEnumFromLabel(RDASortOrder.class, enumName);
      }
   }
}
