/*
 * Describes one parameter row of a smart template: a sequence number, flags for required and
 * return-value parameters, a data dictionary alias, and a parameter type chosen from
 * SmartFieldsParamType. The type decides which source fields are relevant: a literal string, a
 * table name, a named-mapping alias, a data-structure alias or comment, or a numeric system value.
 * Each getter pairs with the setter just above it, so the interface is a plain property holder
 * with no ordering between calls.
 */
package com.drarirex.pt.e1.base.metadata.smarttemplate;

import com.brivoza.base.util.EnumBase;
import com.drarirex.pt.e1.base.metadata.types.FixedLengthString;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

public interface ISmartTemplateDetail {
   /**
    * The sequence number gives this row's position among the details a template header returns.
    */
   void setSequenceNumber(UnsignedInt sequenceNumber);

   UnsignedInt getSequenceNumber();

   void setRequiredParameterFieldFlag(boolean required);

   boolean getRequiredParameterFieldFlag();

   void setDataDictionaryAlias(NID alias);

   NID getDataDictionaryAlias();

   void setReturnValueFlag(boolean returnValue);

   boolean getReturnValueFlag();

   /**
    * Select the parameter type before filling the matching source field, so that readers can tell
    * which of the literal, table, alias or system value fields carries the value.
    */
   void setSmartTemplateType(ISmartTemplateDetail.SmartFieldsParamType type);

   ISmartTemplateDetail.SmartFieldsParamType getSmartTemplateType();

   /**
    * Literal text is capped by the Literal wrapper at 99 characters.
    */
   void setLiteral(ISmartTemplateDetail.Literal literal);

   ISmartTemplateDetail.Literal getLiteral();

   void setTableName(NID tableName);

   NID getTableName();

   void setNamedMappingDDAlias(NID alias);

   NID getNamedMappingDDAlias();

   /**
    * One 30-character field holds either a data-structure alias or a comment, so readers must know
    * which from context.
    */
   void setDataStructureDDAliasOrComment(ISmartTemplateDetail.DataItem dataItem);

   ISmartTemplateDetail.DataItem getDataStructureDDAliasOrComment();

   void setSystemValue(UnsignedInt systemValue);

   UnsignedInt getSystemValue();

   /**
    * The constructor hard-codes 99 instead of using MAX_LENGTH, so both must change together.
    */
   public static final class Literal extends FixedLengthString {
      public static final int MAX_LENGTH = 99;

      public Literal(String value) {
         super(99, value);
      }
   }

   /**
    * The same applies here: the constructor passes 30 literally alongside MAX_LENGTH.
    */
   public static final class DataItem extends FixedLengthString {
      public static final int MAX_LENGTH = 30;

      public DataItem(String value) {
         super(30, value);
      }
   }

   /**
    * Twelve parameter types numbered 0 to 11 with no gaps, each labeled with its own field name.
    * For example, getEnumFromLabel("SMRT_SYSVAL") and getEnumFromNum((short)4) should reach the
    * same instance.
    */
   public static final class SmartFieldsParamType extends EnumBase {
      public static final ISmartTemplateDetail.SmartFieldsParamType SMRT_LITERAL = new ISmartTemplateDetail.SmartFieldsParamType("SMRT_LITERAL", (short)0);
      public static final ISmartTemplateDetail.SmartFieldsParamType SMRT_TABLE = new ISmartTemplateDetail.SmartFieldsParamType("SMRT_TABLE", (short)1);
      public static final ISmartTemplateDetail.SmartFieldsParamType SMRT_PO = new ISmartTemplateDetail.SmartFieldsParamType("SMRT_PO", (short)2);
      public static final ISmartTemplateDetail.SmartFieldsParamType SMRT_PROMPT_LIT = new ISmartTemplateDetail.SmartFieldsParamType("SMRT_PROMPT_LIT", (short)3);
      public static final ISmartTemplateDetail.SmartFieldsParamType SMRT_SYSVAL = new ISmartTemplateDetail.SmartFieldsParamType("SMRT_SYSVAL", (short)4);
      public static final ISmartTemplateDetail.SmartFieldsParamType SMRT_PORI = new ISmartTemplateDetail.SmartFieldsParamType("SMRT_PORI", (short)5);
      public static final ISmartTemplateDetail.SmartFieldsParamType SMRT_RV = new ISmartTemplateDetail.SmartFieldsParamType("SMRT_RV", (short)6);
      public static final ISmartTemplateDetail.SmartFieldsParamType SMRT_RC = new ISmartTemplateDetail.SmartFieldsParamType("SMRT_RC", (short)7);
      public static final ISmartTemplateDetail.SmartFieldsParamType SMRT_PROMPT_RV = new ISmartTemplateDetail.SmartFieldsParamType("SMRT_PROMPT_RV", (short)8);
      public static final ISmartTemplateDetail.SmartFieldsParamType SMRT_TABLE_PC = new ISmartTemplateDetail.SmartFieldsParamType("SMRT_TABLE_PC", (short)9);
      public static final ISmartTemplateDetail.SmartFieldsParamType SMRT_DD_PV = new ISmartTemplateDetail.SmartFieldsParamType("SMRT_DD_PV", (short)10);
      public static final ISmartTemplateDetail.SmartFieldsParamType SMRT_PROMPT_PV = new ISmartTemplateDetail.SmartFieldsParamType("SMRT_PROMPT_PV", (short)11);

      private SmartFieldsParamType(String value, short num) {
         super(value, ISmartTemplateDetail.SmartFieldsParamType.class, num);
      }

      public static ISmartTemplateDetail.SmartFieldsParamType getEnumFromLabel(String label) {
         return (ISmartTemplateDetail.SmartFieldsParamType)EnumBase.getEnumFromLabel(ISmartTemplateDetail.SmartFieldsParamType.class, label);
      }

      public static ISmartTemplateDetail.SmartFieldsParamType getEnumFromNum(short enumValue) {
         return (ISmartTemplateDetail.SmartFieldsParamType)EnumBase.getEnumFromNum(ISmartTemplateDetail.SmartFieldsParamType.class, enumValue);
      }
   }
}
