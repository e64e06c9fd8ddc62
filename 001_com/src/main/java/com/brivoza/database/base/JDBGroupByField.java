/*
 * Wraps one JDBField as a group-by entry, rejecting null fields and fields that carry a function.
 * Equality, hashing and text output all come from that single field.
 */
package com.brivoza.database.base;

public class JDBGroupByField implements JDBGroupBy
{
   private JDBField mField = null;

   /**
    * Creates the group by field from the given field name, see JDBField.newField
    */
   public JDBGroupByField( String fieldName ) throws JDBException
   {
      // JDBField.newField can throw JDBException before the null and function checks run.
      this( JDBField.newField( fieldName ) );
   }

   /**
    * @param field The field used as the group by field.
    */
   public JDBGroupByField( JDBField field )
   {
      if ( field == null )
      {
         throw new NullPointerException( "field" );
      }
      if ( field.getFieldFunction() != null )
      {
         throw new IllegalArgumentException( "JDBFieldFunction is not allowed in JDBFields of JDBGroupBy" );
      }
      mField = field;
   }

   public boolean equals( Object obj )
   {
      if ( obj == this )
      {
         return true;
      }
      if ( !(obj instanceof JDBGroupByField) )
      {
         return false;
      }
      JDBGroupByField c = (JDBGroupByField)obj;

      return c.mField.equals( mField );
   }

   public JDBField getField()
   {
      return mField;
   }

   public int hashCode()
   {
      // Computes (629 + field hash) * 37, so entries on equal fields hash alike, which matches
      // equals.
      int hash = 629;

      hash += mField.hashCode();
      hash *= 37;
      return hash;
   }

   public String toString()
   {
      return mField.toString();
   }
}
