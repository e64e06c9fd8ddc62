/*
 * Static helpers that turn literal and default text from metadata into typed Java values, map copy
 * words and file I/O operations to the form the generator needs, and classify I/O objects as
 * tables or business views. Two converters share one data type switch but treat bad input
 * differently. createObjectFromString keeps unparseable numeric text as the raw string and maps
 * blank int text to null. createSingleLiteralAssignmentObject maps blank numbers to zero and
 * unparseable ones to null. buildFIO is the only method with shared state: it reads and fills the
 * caller's ioCache and, on the first sight of each name, feeds the generator model's table and
 * view sets through addToTioSet.
 */
package com.brivoza.runtime.generator.engine;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.util.Statics;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBKeySelection;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.services.serviceobj.F9860;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteralItem;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteralList;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteralRange;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.dsobj.IllegalCallException;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRFileIOOperation;
import com.drarirex.pt.e1.base.metadata.types.COPYWORD;

import java.util.Hashtable;

public final class ERGenHelper
{
   /**
    * Shared Integer values stored in the I/O cache; buildFIO only ever stores one of these two, so
    * its cache holds 0 for a table or 1 for a business view.
    */
   private static final Integer INT_ZERO = new Integer( 0 );

   private static final Integer INT_ONE = new Integer( 1 );

   /**
    * One table descriptor reused for every F9860 lookup in buildFIO.
    */
   private static final JDBTable TABLEF9860 = new JDBTable( "F9860" ); //$NON-NLS-1$

   /**
    * Codes for the type argument of buildFIO; the first two are also the values buildFIO returns
    * and addToTioSet switches on, while IOTYPE_HANDLE is never stored.
    */
   private static final short IOTYPE_TABLE = 0; // table

   private static final short IOTYPE_VIEW = 1; // BSVW

   private static final short IOTYPE_HANDLE = 2; // Handle

   private ERGenHelper()
   {
   }

   /**
    * Chooses a converter by data type; e.g. EVDT_INT with "42" gives Integer 42, with "4x2" gives
    * the String "4x2", and with blank text gives null.
    */
   public static Object createObjectFromString( final int nDataType,
      final String strValue )
   {
      Object retVal = null;

      switch ( nDataType )
      {
      case DataTypes.EVDT_SHORT:
      case DataTypes.EVDT_USHORT:
      case DataTypes.EVDT_INT:
      case DataTypes.EVDT_BYTE:
         retVal = makeIntFromString( strValue );
         break;
      case DataTypes.EVDT_ULONG:
      case DataTypes.EVDT_ID:
      case DataTypes.EVDT_ID2:
      case DataTypes.EVDT_LONG:
         retVal = makeLongFromString( strValue );
         break;
      case DataTypes.EVDT_MATH_NUMERIC:
         retVal = makeMathNumFromString( strValue );
         break;
      case DataTypes.EVDT_CHAR:
         retVal = makeCharFromString( strValue );
         break;
      case DataTypes.EVDT_JDEDATE:
      case DataTypes.EVDT_JDEUTIME:
         // Dates and times stay as text; the null check keeps a null value null instead of passing
         // it to the String constructor.
         retVal = ( strValue != null ) ? new String( strValue ) : null;
         break;
      case DataTypes.EVDT_BOOL:
         // Boolean(String) is true only for "true" in any letter case; null or any other text
         // gives false.
         retVal = new Boolean( strValue );
         break;
      default:
         // Unlisted types, EVDT_STRING among them, get a copy of the text with no trimming.
         if ( strValue != null )
         {
            retVal = new String( strValue );
         }
         else
         {
            retVal = null;
         }
         break;
      }

      return retVal;
   }

   // handle background data item assignment
   private static Object makeIntFromString( final String s )
   {
      Object temp = null;

      // Blank text yields null here, unlike makeIntFromLit, which yields zero.
      if ( Statics.isNullOrBlank( s ) )
      {
         temp = null;
      }
      else
      {
         try
         {
            temp = new Integer( s );
         }
         catch ( final NumberFormatException nfe )
         {
            // Text that does not parse, such as "12a" or a number beyond the int range, is
            // returned unchanged as a String, so callers must handle a non-Integer result.
            temp = s;
         }
      }

      return temp;
   }

   private static Object makeLongFromString( final String s )
   {
      Object temp = null;

      if ( Statics.isNullOrBlank( s ) )
      {
         // Unlike the int case, blank text becomes the shared long zero rather than null.
         temp = GenEngineUtil.LONG_ZERO;
      }
      else
      {
         try
         {
            temp = new Long( s );
         }
         catch ( final NumberFormatException nfe )
         {
            // As in the int case, unparseable text is kept as the original String.
            temp = s;
         }
      }

      return temp;
   }

   private static Object makeMathNumFromString( final String s )
   {
      Object temp = null;

      // There is no blank check here, so tagMathNumeric receives the text as is, and only a
      // NumberFormatException turns the result into null.
      try
      {
         temp = new tagMathNumeric( s, 1 );
      }
      catch ( final NumberFormatException nfe )
      {
         temp = null;
      }
      return temp;
   }

   private static Character makeCharFromString( final String s )
   {
      Object temp = null;

      // Null or empty text becomes the NUL character; otherwise only the first character is kept,
      // so "AB" gives 'A' and a single space stays a space.
      if ( ( null == s ) || ( s.length() == 0 ) )
      {
         temp = new Character( '\0' );
      }
      else
      {
         temp = new Character( s.charAt( 0 ) );
      }

      return (Character)temp;
   }

   /**
    * Literal counterpart of createObjectFromString: blank numbers become zero, unparseable numbers
    * become null, strings lose trailing blanks, and dates go through makeDateFromLit.
    */
   public static Object createSingleLiteralAssignmentObject( final String s,
      final int dataType )
   {
      Object retVal = null;

      switch ( dataType )
      {
      case DataTypes.EVDT_SHORT:
      case DataTypes.EVDT_USHORT:
      case DataTypes.EVDT_INT:
      case DataTypes.EVDT_BYTE:
         retVal = makeIntFromLit( s );
         break;
      case DataTypes.EVDT_ULONG:
      case DataTypes.EVDT_ID:
      case DataTypes.EVDT_ID2:
      case DataTypes.EVDT_LONG:
         retVal = makeLongFromLit( s );
         break;
      case DataTypes.EVDT_MATH_NUMERIC:
         retVal = makeMathNumFromLit( s );
         break;
      case DataTypes.EVDT_CHAR:
         retVal = makeCharFromString( s );
         break;
      case DataTypes.EVDT_STRING:
         retVal = makeStringFromLit( s );
         break;
      case DataTypes.EVDT_JDEDATE:
      case DataTypes.EVDT_JDEUTIME:
         retVal = makeDateFromLit( s );
         break;
      default:
         retVal = new String( s );
         break;
      }

      return retVal;
   }

   private static Integer makeIntFromLit( final String s )
   {
      Object temp = null;

      // A blank literal means zero; e.g. " " gives Integer 0, "7" gives 7 and "7.5" gives null.
      if ( Statics.isNullOrBlank( s ) )
      {
         temp = new Integer( 0 );
      }
      else
      {
         try
         {
            temp = new Integer( s );
         }
         catch ( final NumberFormatException nfe )
         {
            temp = null;
         }
      }

      return (Integer)temp;
   }

   private static Long makeLongFromLit( final String s )
   {
      Object temp = null;

      if ( Statics.isNullOrBlank( s ) )
      {
         // Blank text gives the shared long zero; unparseable text such as "9x" gives null.
         temp = GenEngineUtil.LONG_ZERO;
      }
      else
      {
         try
         {
            temp = new Long( s );
         }
         catch ( final NumberFormatException nfe )
         {
            temp = null;
         }
      }

      return (Long)temp;
   }

   private static tagMathNumeric makeMathNumFromLit( final String s )
   {
      Object temp = null;

      // we set the mathnumeric to zero if it is 1 space in the BSFN or BSVW
      // default value
      if ( Statics.stripTrailingBlanks( s ).equals( " " ) )
      {
         temp = new tagMathNumeric( "0", 1 );
      }
      else
      {
         try
         {
            // Any other text is handed to tagMathNumeric, and a NumberFormatException yields null.
            temp = new tagMathNumeric( s, 1 );
         }
         catch ( final NumberFormatException nfe )
         {
            temp = null;
         }
      }
      return (tagMathNumeric)temp;
   }

   private static Object makeDateFromLit( final String s )
   {
      String temp = null;

      // Blank text and "*" both map to null; any other text is returned as given, without
      // trimming.
      if ( Statics.isNullOrBlank( s ) )
      {
         temp = null;
      }
      else
      {
         // Null dates are defaulted into BSFN source as a *.  Reset
         // it here to a null.
         if ( s.trim().equals( "*" ) ) //$NON-NLS-1$
         {
            temp = null;
         }
         else
         {
            temp = s;
         }
      }

      return temp;
   }

   private static String makeStringFromLit( final String s )
   {
      String temp = null;

      if ( s != null )
      {
         // Trailing blanks are stripped through Statics; a null literal stays null.
         temp = Statics.stripTrailingBlanks( s );
      }
      else
      {
         temp = null;
      }
      return temp;
   }

   // figure out if the engine function id is a workflow system function
   public static boolean isWorkFlowSysFunction( final int sysFunc )
   {
      // True only for the listed function ids; any other id, zero and negatives included, is
      // false.
      boolean rc = false;

      switch ( sysFunc )
      {
      case 64:
      case 94:
      case 97:
      case 103:
      case 106:
      case 110:
      case 111:
      case 112:
      case 113:
      case 115:
      case 120:
      case 123:
      case 127:
      case 204:
      case 205:
      case 265:
      case 266:
      case 267:
         rc = true;
         break;
      default:
         rc = false;
         break;
      }
      return rc;
   }

   public static String getComparison( final COPYWORD cw )
   {
      // Maps each comparison copy word to its operator text; any other word, for example IN or
      // OUT, or null, yields null.
      String temp = null;

      if ( COPYWORD.EQUAL == cw )
      {
         temp = "="; //$NON-NLS-1$
      }
      else if ( COPYWORD.GRTRTHAN == cw )
      {
         temp = ">"; //$NON-NLS-1$
      }
      else if ( COPYWORD.LESSTHAN == cw )
      {
         temp = "<"; //$NON-NLS-1$
      }
      else if ( COPYWORD.NOTEQUAL == cw )
      {
         temp = "<>"; //$NON-NLS-1$
      }
      else if ( COPYWORD.GRTROREQ == cw )
      {
         temp = ">="; //$NON-NLS-1$
      }
      else if ( COPYWORD.LESSOREQ == cw )
      {
         temp = "<="; //$NON-NLS-1$
      }
      else if ( COPYWORD.LIKE == cw )
      {
         temp = "LIKE"; //$NON-NLS-1$
      }
      return temp;
   }

   /**
    * FETCH_SINGLE is split by the sign of nPosBeingAccessed: zero or more counts as source,
    * negative as target, so for FETCH_SINGLE exactly one of this method and isFIOtoTarget is true.
    * SELECT, INSERT, UPDATE and DELETE are always source, and FETCH_NEXT or any other operation is
    * not.
    */
   public static boolean isFIOtoSource( final IGBRFileIOOperation.Operations theOp,
      final short nPosBeingAccessed )
   {
      boolean isFIOtoSource = false;
      if ( IGBRFileIOOperation.Operations.FETCH_SINGLE == theOp )
      {
         if ( nPosBeingAccessed >= 0 )
         {
            isFIOtoSource = true;
         }
      }
      else if ( ( IGBRFileIOOperation.Operations.SELECT == theOp )
         || ( IGBRFileIOOperation.Operations.INSERT == theOp )
         || ( IGBRFileIOOperation.Operations.UPDATE == theOp )
         || ( IGBRFileIOOperation.Operations.DELETE == theOp ) )
      {
         isFIOtoSource = true;
      }
      return isFIOtoSource;
   }

   /**
    * FETCH_NEXT is always target. FETCH_SINGLE with position -1 is target, but with 0 it is source
    * instead. Every other operation is false here.
    */
   public static boolean isFIOtoTarget( final IGBRFileIOOperation.Operations theOp,
      final short nPosBeingAccessed )
   {
      boolean isFIOtoTarget = false;
      if ( IGBRFileIOOperation.Operations.FETCH_SINGLE == theOp )
      {
         if ( nPosBeingAccessed < 0 )
         {
            isFIOtoTarget = true;
         }
      }
      else if ( IGBRFileIOOperation.Operations.FETCH_NEXT == theOp )
      {
         isFIOtoTarget = true;
      }
      return isFIOtoTarget;
   }

   /**
    * Takes the single value of a literal item, the first value of a list or the start value of a
    * range; any other object, null included, gives null.
    */
   public static String getAssignmentLiteral( final DataStructObject dso )
   {
      String temp = null;
      if ( dso instanceof DSOLiteralItem )
      {
         try
         {
            temp = ( (DSOLiteralItem)dso ).getStringLiteral();
         }
         catch ( final IllegalCallException e )
         {
            // A literal item that refuses the string call is treated as an empty literal instead
            // of failing.
            temp = ""; //$NON-NLS-1$
         }
      }
      else if ( dso instanceof DSOLiteralList )
      {
         temp = ( (DSOLiteralList)dso ).getLiteralValues()[0];
      }
      else if ( dso instanceof DSOLiteralRange )
      {
         temp = ( (DSOLiteralRange)dso ).getStartValue();
      }
      return temp;
   }

   /**
    * Returns 0 for a table and 1 for a business view, and queries each name at most once per
    * cache. A name already in ioCache returns its stored value with no query and no set update.
    */
   public static int buildFIO( final String objectName, final short type,
      final short reference, final Generator g, final GeneratorModel gm,
      final Hashtable ioCache )
   {
      Integer obj = (Integer)ioCache.get( objectName );

      if ( null == obj )
      {
         // This default remains when the lookup finds no row, fails or returns an unknown function
         // code, and when the type is outside the three known codes.
         obj = INT_ZERO;

         // Reference 10 or a handle type needs the object's FUNO field from F9860 to decide: BSVW
         // gives 1, and TBLE or anything else gives 0.
         if ( ( 10 == reference ) || ( IOTYPE_HANDLE == type ) )
         {
            final JDBField[] fields =
            { F9860.FUNO_FIELD };

            try
            {
               final JDBFieldAssignment fa = new JDBFieldAssignment(
                  F9860.OBNM_FIELD, objectName );
               final JDBKeySelection keys = new JDBKeySelection( 1, fa );
               final JDBFieldMap resultMap = g.getEnv().getDBConnection()
                  .selectSingleRow( TABLEF9860, fields, keys, null );
               if ( null != resultMap )
               {
                  final String funoValue = resultMap
                     .getString( F9860.FUNO_FIELD );
                  if ( null != funoValue )
                  {
                     if ( funoValue.trim().equals( "BSVW" ) ) { //$NON-NLS-1$
                        obj = INT_ONE;
                     }
                     else if ( funoValue.trim().equals( "TBLE" ) ) //$NON-NLS-1$
                     {
                        obj = INT_ZERO;
                     }
                  }
               }
            }
            catch ( final JDBException jdbe )
            {
               // A failed query is only logged; the name is still cached as 0 below, so it is not
               // queried again.
               Logger.writeErrorLog( "ERGenEngineMD.buildFIO() - " //$NON-NLS-1$
                  + "Error fetching F9860 record for " //$NON-NLS-1$
                  + objectName );
            } // try
         } // if handle
         else if ( IOTYPE_TABLE == type )
         {
            obj = INT_ZERO;
         }
         else if ( IOTYPE_VIEW == type )
         {
            obj = INT_ONE;
         }

         // Save the type of task and name of the task in the appropriate hash
         // table
         ioCache.put( objectName, obj );
         // This runs only on the first sight of a name, so each name is offered to the model's
         // sets at most once per cache.
         addToTioSet( obj, objectName, gm );
      }

      return obj.intValue();
   } // buildFIO

   // Only add the item to the inter application set if the current action
   // is one we are interested in and we need the web jitobject dependency.
   private static void addToTioSet( final Integer type, final String name,
      final GeneratorModel gm )
   {
      // BaseGenEngine decides from the current action and the web JIT object dependency flag
      // whether to record the name. Only codes 0 and 1 reach a set.
      final boolean addItem = BaseGenEngine.shouldAddItemtoSet(
         gm.getCurrentAction(), gm.getIsWebJITIObjectDependency() );

      if ( addItem )
      {
         switch ( type.intValue() )
         {
         case IOTYPE_TABLE:
            gm.addItemIntoTableSet( name );
            break;
         case IOTYPE_VIEW:
            gm.addItemIntoBSVWSet( name );
            break;
         case IOTYPE_HANDLE:
         default:
            break;
         }
      }
   }

   // A valueType record should be treated like an in record. We will only use
   // it to take data from.
   public static COPYWORD getCopyWord( final COPYWORD word,
      final DataStructObject.DataStructObjectRecordType recordType )
   {
      // Only CONSTANT and LITERAL records change: OUT becomes EMPTY and INANDOUT becomes IN, so
      // such records are never written to. E.g. INANDOUT on a LITERAL gives IN, while any word on
      // another record type is returned unchanged.
      COPYWORD rc = word;

      if ( ( DataStructObject.DataStructObjectRecordType.CONSTANT == recordType )
         || ( DataStructObject.DataStructObjectRecordType.LITERAL == recordType ) )
      {
         if ( COPYWORD.OUT == rc )
         {
            rc = COPYWORD.EMPTY;
         }
         else if ( COPYWORD.INANDOUT == rc )
         {
            rc = COPYWORD.IN;
         }
      }
      return rc;
   }
}
