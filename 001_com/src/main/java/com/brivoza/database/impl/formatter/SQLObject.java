/*
 * Pairs a value with an int JDBC type code from java.sql.Types, both changeable after
 * construction, and renders the pair as the value, an underscore and a type label.
 */
package com.brivoza.database.impl.formatter;

public class SQLObject
{
   private Object mValue;
   /**
    * Any int is accepted; codes outside the cases named in toString are labelled Types.OBJECT.
    */
   private int mType;

   public SQLObject( Object value, int type )
   {
      mValue = value;
      mType = type;
   }

   public int getJDBCType()
   {
      return mType;
   }

   public Object getValue()
   {
      return mValue;
   }

   public void setType( int type )
   {
      mType = type;
   }

   public void setValue( Object value )
   {
      mValue = value;
   }

   /**
    * Example: value 42 with Types.INTEGER gives 42_Types.INTEGER, and a null value is appended as
    * the text null, as in null_Types.VARCHAR.
    */
   public String toString()
   {
      // 40 is only the starting capacity; longer values grow the buffer.
      StringBuffer result = new StringBuffer( 40 );
      result.append( mValue );
      
      result.append( "_" );
      // Only 21 codes get their own label; any other, such as Types.DECIMAL, Types.FLOAT or
      // Types.BOOLEAN, falls to the default, so the text does not always match getJDBCType.
      switch ( mType )
      {
         case java.sql.Types.BIT:
            result.append( "Types.BIT" );
            break;
   
         case java.sql.Types.TINYINT:
            result.append( "Types.TINYINT" );
            break;
   
         case java.sql.Types.SMALLINT:
            result.append( "Types.SMALLINT" );
            break;
   
         case java.sql.Types.INTEGER:
            result.append( "Types.INTEGER" );
            break;
   
         case java.sql.Types.BIGINT:
            result.append( "Types.BIGINT" );
            break;
   
         case java.sql.Types.REAL:
            result.append( "Types.REAL" );
            break;
   
         case java.sql.Types.DOUBLE:
            result.append( "Types.DOUBLE" );
            break;
   
         case java.sql.Types.NUMERIC:
            result.append( "Types.NUMERIC" );
            break;
   
         case java.sql.Types.CHAR:
            result.append( "Types.CHAR" );
            break;
   
         case java.sql.Types.VARCHAR:
            result.append( "Types.VARCHAR" );
            break;
   
         case java.sql.Types.LONGVARCHAR:
            result.append( "Types.LONGVARCHAR" );
            break;
   
         case java.sql.Types.DATE:
            result.append( "Types.DATE" );
            break;
   
         case java.sql.Types.TIME:
            result.append( "Types.TIME" );
            break;
   
         case java.sql.Types.TIMESTAMP:
            result.append( "Types.TIMESTAMP" );
            break;
   
         case java.sql.Types.BINARY:
            result.append( "Types.BINARY" );
            break;
   
         case java.sql.Types.VARBINARY:
            result.append( "Types.VARBINARY" );
            break;
   
         case java.sql.Types.LONGVARBINARY:
            result.append( "Types.LONGVARBINARY" );
            break;
   
         case java.sql.Types.ARRAY:
            result.append( "Types.ARRAY" );
            break;
            
         case java.sql.Types.CLOB:
            result.append( "Types.CLOB" );
            break;
            
         case java.sql.Types.BLOB:
            result.append( "Types.BLOB" );
            break;
            
         case java.sql.Types.REF:
            result.append( "Types.REF" );
            break;
   
         // This label is fixed text and does not name a java.sql.Types constant.
         default:
            result.append( "Types.OBJECT" );
      }
      
      return result.toString();
   }
}
