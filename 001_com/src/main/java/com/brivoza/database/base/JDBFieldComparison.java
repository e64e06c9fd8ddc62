/*
 * Represents one comparison condition made of a left-hand field, an operator, and a right-hand
 * element that is either a literal value or another field. Constructors that take a name resolve
 * it through JDBField.newField and then call the matching JDBField constructor. Every constructor
 * rejects a null field or operator, and any left field that carries a field function. Numeric
 * values are boxed into Integer or Double and marked literal. No method here changes the four
 * stored values after construction, and equals, hashCode and toString all read them.
 */
package com.brivoza.database.base;

public class JDBFieldComparison implements JDBFieldSelection
{
   private JDBField            mField;
   private JDBComparisonOp     mOp;
   /**
    * Holds a JDBField only when built by the field-to-field constructor. The Object constructors
    * store whatever they are given, including null, and the numeric ones store a boxed Integer or
    * Double.
    */
   private Object              mRhsElement;
   /**
    * False only for the field-to-field constructor, or when a caller passes false explicitly.
    */
   private boolean             mRhsIsLiteral;

   public JDBFieldComparison( String fieldName, JDBComparisonOp op, Object rhs ) throws JDBException
   {
      // Because rhs is typed Object, this call resolves to the Object constructor, so the right
      // side is always marked literal here, even if it is a JDBField.
      this( JDBField.newField( fieldName ), op, rhs );
   }

   /**
    * @param name The name of the table column.
    * @param op The comparison operator.
    * @param rhsValue Value to be compared to.
    * @param rhsIsLiteral if true the value is considered as a literal value.
    */
   public JDBFieldComparison( String name, JDBComparisonOp op, Object rhsValue, boolean rhsIsLiteral ) throws JDBException
   {
      // Name resolution can throw JDBException before any argument check runs.
      this( JDBField.newField( name ), op, rhsValue, rhsIsLiteral );
   }

   public JDBFieldComparison( String name, JDBComparisonOp op, int value ) throws JDBException
   {
      // Calls the JDBField/int constructor, which boxes the value as an Integer.
      this( JDBField.newField( name ), op, value );
   }

   public JDBFieldComparison( String name, JDBComparisonOp op, double value ) throws JDBException
   {
      this( JDBField.newField( name ), op, value );
   }

   public JDBFieldComparison( JDBField field, JDBComparisonOp op, Object rhsElement )
   {
      if ( field == null )
      {
         throw new NullPointerException( "field" );
      }
      if ( op == null )
      {
         throw new NullPointerException( "op" );
      }
      // Only the left field is checked here. A JDBField passed as rhsElement is not inspected,
      // unlike in the field-to-field constructor.
      if ( field.getFieldFunction() != null )
      {
         throw new IllegalArgumentException( "JDBFieldFunction is not allowed in JDBFields of JDBFieldComparison" );
      }

      mField = field;
      mOp = op;
      mRhsElement = rhsElement;
      mRhsIsLiteral = true;
   }

   /**
    * @param field
    * @param op
    * @param rhsElement
    * @param rhsIsLiteral if TRUE rhsElement is interpreted as a literal element
    */
   public JDBFieldComparison( JDBField field, JDBComparisonOp op, Object rhsElement, boolean rhsIsLiteral )
   {
      if ( field == null )
      {
         throw new NullPointerException( "field" );
      }
      if ( op == null )
      {
         throw new NullPointerException( "op" );
      }

      if ( field.getFieldFunction() != null )
      {
         throw new IllegalArgumentException( "JDBFieldFunction is not allowed in JDBFields of JDBFieldComparison" );
      }

      mField = field;
      mOp = op;
      mRhsElement = rhsElement;
      mRhsIsLiteral = rhsIsLiteral;
   }

   /**
    * Overload resolution picks this constructor only when the argument's static type is JDBField.
    */
   public JDBFieldComparison( JDBField field, JDBComparisonOp op, JDBField rhsField )
   {
      if ( field == null )
      {
         throw new NullPointerException( "field" );
      }
      if ( op == null )
      {
         throw new NullPointerException( "op" );
      }
      // This is the only constructor that rejects a null right side.
      if ( rhsField == null )
      {
         throw new NullPointerException( "rhsField" );
      }

      if ( field.getFieldFunction() != null )
      {
         throw new IllegalArgumentException( "JDBFieldFunction is not allowed in JDBFields of JDBFieldComparison" );
      }

      if ( rhsField.getFieldFunction() != null )
      {
         throw new IllegalArgumentException( "JDBFieldFunction is not allowed in rhsField of JDBFieldComparison" );
      }

      mField = field;
      mOp = op;
      mRhsElement = rhsField;
      mRhsIsLiteral = false;
   }

   public JDBFieldComparison( JDBField field, JDBComparisonOp op, int value )
   {
      if ( field == null )
      {
         throw new NullPointerException( "field" );
      }
      if ( op == null )
      {
         throw new NullPointerException( "op" );
      }

      if ( field.getFieldFunction() != null )
      {
         throw new IllegalArgumentException( "JDBFieldFunction is not allowed in JDBFields of JDBFieldComparison" );
      }

      mField = field;
      mOp = op;
      // Boxing lets equals and hashCode compare the value by content, so two comparisons against 5
      // are equal.
      mRhsElement = new Integer( value );
      mRhsIsLiteral = true;
   }

   public JDBFieldComparison( JDBField field, JDBComparisonOp op, double value )
   {
      if ( field == null )
      {
         throw new NullPointerException( "field" );
      }
      if ( op == null )
      {
         throw new NullPointerException( "op" );
      }

      if ( field.getFieldFunction() != null )
      {
         throw new IllegalArgumentException( "JDBFieldFunction is not allowed in JDBFields of JDBFieldComparison" );
      }

      mField = field;
      mOp = op;
      mRhsElement = new Double( value );
      mRhsIsLiteral = true;
   }

   public boolean equals( Object obj )
   {
      if ( obj == this )
      {
         return true;
      }
      if ( !(obj instanceof JDBFieldComparison) )
      {
         return false;
      }

      JDBFieldComparison c = (JDBFieldComparison)obj;

      // The operator is compared with ==, so operators match only when they are the same instance.
      // The literal flag is part of equality, so a field-to-field comparison and a literal
      // comparison on the same objects are not equal.
      return (c.mField.equals( mField ) && (c.mOp == mOp) && nullSensitiveCompare( c.mRhsElement, mRhsElement ) && (c.mRhsIsLiteral == mRhsIsLiteral));
   }

   public JDBField getField()
   {
      return mField;
   }

   public JDBComparisonOp getOperator()
   {
      return mOp;
   }

   public Object getRHSElement()
   {
      return mRhsElement;
   }

   public int hashCode()
   {
      // Worked example: field hash 1, operator hash 2, null rhs and literal gives
      // ((629+1)*37+2)*37 = 862544. The same values with a non-literal rhs give 862545.
      int hash = 629;

      hash += mField.hashCode();
      hash *= 37;
      hash += mOp.hashCode();
      // Skipping a null rhs keeps hashing consistent with nullSensitiveCompare, which treats two
      // nulls as equal.
      if ( mRhsElement != null )
      {
         hash *= 37;
         hash += mRhsElement.hashCode();
      }
      hash *= 37;
      if ( !mRhsIsLiteral )
      {
         hash++;
      }

      return hash;
   }

   /**
    * Returns true for two nulls, false when exactly one is null, and otherwise defers to
    * lhs.equals.
    */
   private boolean nullSensitiveCompare( Object lhs, Object rhs )
   {
      if ( lhs == null )
      {
         return (rhs == null);
      }
      if ( rhs == null )
      {
         return false;
      }
      return lhs.equals( rhs );
   }

   public boolean rhsIsLiteral()
   {
      return mRhsIsLiteral;
   }

   public String toString()
   {
      StringBuffer sb = new StringBuffer();

      sb.append( mField );
      sb.append( ' ' );
      sb.append( mOp );
      sb.append( ' ' );
      
      // Every non-Number rhs is quoted, including a JDBField right side and null. So an Integer 5
      // prints as 5, the String "5" prints as '5', and null prints as 'null'.
      boolean quoteValue = !(mRhsElement instanceof Number);
      
      if( quoteValue )
         sb.append( '\'' );
      
      sb.append( mRhsElement );
      
      if( quoteValue )
         sb.append( '\'' );
      
      return sb.toString();
   }
}
