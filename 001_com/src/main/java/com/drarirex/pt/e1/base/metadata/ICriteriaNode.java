/*
 * Declares one node of a criteria expression. A node compares a subject with a predicate, both
 * DataStructObjects, using a comparison relation and a data type. It names the logical operator
 * that joins it to the next node and carries a protected flag. The two nested classes are typed
 * enumerations built on EnumBase, each with a fixed set of constants that can be looked up by
 * number or by label.
 */
package com.drarirex.pt.e1.base.metadata;

import com.brivoza.base.util.EnumBase;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;

public interface ICriteriaNode
{
   /**
    * Logical operator joining this criteria node to the next one.
    */
   final class LOGICAL_OP extends EnumBase
   {
          /**
           * The constructor is private, so the only instances are the constants declared below.
           * Each constant registers its label and number with EnumBase under this class.
           */
          private LOGICAL_OP( String szLabel, short enumVal )
          {
                 super( szLabel, LOGICAL_OP.class, enumVal );
          }
          
          /**
           * Looks the constant up through EnumBase by this class and number. For example, 2
           * selects OR.
           */
          public static LOGICAL_OP getEnumFromNum( short enumNum )
          {
                 return (LOGICAL_OP) EnumBase.getEnumFromNum( LOGICAL_OP.class, enumNum );
          }
          
          public static LOGICAL_OP getEnumFromLabel( String enumLabel )
          {
                 return (LOGICAL_OP) EnumBase.getEnumFromLabel( LOGICAL_OP.class, enumLabel );
          }
          
          /**
           * AND is 1 and OR is 2. There is no constant for 0.
           */
          public static final LOGICAL_OP AND = new LOGICAL_OP( "AND", (short) 1 );
          public static final LOGICAL_OP OR    = new LOGICAL_OP( "OR", (short) 2 );
   }
   
   /**
    * Comparison relation between the subject and the predicate of a
    * criteria node.
    */
   final class CRECOMPREL extends EnumBase
   { 
          private CRECOMPREL( String szLabel, short enumVal )
          {
                 super( szLabel, CRECOMPREL.class, enumVal );
          }
          
          public static CRECOMPREL getEnumFromNum( short enumNum )
          {
                 return (CRECOMPREL) EnumBase.getEnumFromNum( CRECOMPREL.class, enumNum );
          }
          
          public static CRECOMPREL getEnumFromLabel( String enumLabel )
          {
                 return (CRECOMPREL) EnumBase.getEnumFromLabel( CRECOMPREL.class, enumLabel );
          }
          
          /**
           * UNDEFINED uses -1. The real relations are numbered 0 to 10.
           */
          public static final CRECOMPREL UNDEFINED = new CRECOMPREL( "UNDEFINED", (short) -1 ); 
          public static final CRECOMPREL EQ = new CRECOMPREL( "EQ", (short) 0 ); 
          public static final CRECOMPREL NOT_EQ = new CRECOMPREL( "NOT_EQ", (short) 1 );
          public static final CRECOMPREL LE = new CRECOMPREL( "LE", (short) 2 );
          public static final CRECOMPREL GR = new CRECOMPREL( "GR", (short) 3 );
          public static final CRECOMPREL LE_OR_EQ = new CRECOMPREL( "LE_OR_EQ", (short) 4 );
          public static final CRECOMPREL GR_OR_EQ = new CRECOMPREL( "GR_OR_EQ", (short) 5 );
          public static final CRECOMPREL IN_LIST = new CRECOMPREL( "IN_LIST", (short) 6 );
          public static final CRECOMPREL NOT_IN_LIST = new CRECOMPREL( "NOT_IN_LIST", (short) 7 );
          public static final CRECOMPREL IN_A_RANGE = new CRECOMPREL( "IN_A_RANGE", (short) 8 );
          /**
           * The field name and the label differ here. getEnumFromLabel must be given
           * "NOT_IN_A_RANGE" to find this constant.
           */
          public static final CRECOMPREL NOT_IN_A_RANGEE = new CRECOMPREL( "NOT_IN_A_RANGE", (short) 9 );
          public static final CRECOMPREL EQ_OR_EMPTY = new CRECOMPREL( "EQ_OR_EMPTY", (short) 10 );
   }
   
   LOGICAL_OP getNextOperator();
   
   /**
    * The method name is spelled this way, and implementations must match it exactly.
    */
   void setNextOpearator( LOGICAL_OP enOp );

   DataStructObject getSubject();
   
   CRECOMPREL getCompType();
   
   void setCompType( CRECOMPREL enElType );
   
   JdeEVDT getDataType();
   
   void setDataType( JdeEVDT enDataType );

   /**
    * The predicate is the value the subject is compared with, using the relation from getCompType.
    */
   DataStructObject getPredicate();
   
   // Flags
   boolean isProtected();
   
   void setProtectedFlag( boolean fIsProtected );
   
   
}
