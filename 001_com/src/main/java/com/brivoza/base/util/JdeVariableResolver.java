package com.brivoza.base.util;

import java.lang.reflect.Field;

/**
 * StaticResolver maps the values of public fields of an object back to
 * the names of those fields.  Specify name markers to limit scope (ie. opAXXX)
 */
public class JdeVariableResolver
{
  /** The target instance for resolution */
  Object      source;
  /** Cache of the field array */
  Field[]     fields;
  /** Field start index for resolution */
  int         startIndex = -1;
  /** Field end index for resolution */
  int         endIndex   = -1;
  /** JDBj Constant Error Identifier */
  final static String argumentError =
    "StaticResolver ARGUMENT TYPE FAILED!";
  /** Unknown Value */
  final static String unknownError  = "[Unknown Value]";

  /** Instantiate the Static Resolver with name markers.
   *  @param startMarker  The name prefix marking the start point for retrieving names
   *         Set to null to start at the first field
   *  @param endMarker    The name prefix marking the end point for retrieving names
   *         Set to null to retrieve up to the last field
   *  @param source       The object where names are to be retrieved as it
   *         is passed to the reflection package.
   */
  public JdeVariableResolver(String startMarker, String endMarker,
                           Object source)
  {
    super();
    this.source = source;
    // The range is a span of positions in the array getFields returns, so which fields lie between
    // the markers depends on that array's order. All resolve methods index into this cached array.
    fields    = source.getClass().getFields();

    //normalize startMarker
    if ( startMarker == null )
    {
      // A null start marker starts at the first field. The end index is set here only when both
      // markers are null. With a class that has no public fields, endIndex becomes -1 and
      // initialization fails below.
      this.startIndex = 0;
      if ( endMarker == null )
        this.endIndex = fields.length -1;
    }

    // The start index is the first field whose name starts with startMarker. The end index is the
    // first later field starting with endMarker. The end field itself is inside the range, because
    // the resolve loops use <=.
    for ( int i = 0; i < fields.length; i++)
    {
      // When startIndex is already set, including a null start marker, the && stops before
      // startsWith. That keeps a null startMarker from ever reaching startsWith.
      if ( this.startIndex == -1 &&
           fields[i].getName().startsWith( startMarker ) )
      {
        //Set the start index.
        this.startIndex = i;
         //If no end marker, then set the end index to all further entries
        if ( endMarker == null )
         this.endIndex = fields.length -1;
      }
      else if ( this.startIndex != -1 && endMarker != null &&
                fields[i].getName().startsWith( endMarker ))
      {
        //Set end index and break
        this.endIndex = i;
        // The search stops at the first end match, so later fields with the same prefix are left
        // out of the range.
        break;
      }
    }
    //If either start index or end index is set to -1, inform the user.
    if ( this.startIndex == -1 || this.endIndex == -1 )
    {
      // After a failure both indexes are -1, so each resolve reads fields[-1]. The resulting
      // exception is caught and returned as the argument error text instead of a field name.
      System.out.println("STATIC RESOLVER failed to initialize.");
      this.startIndex = -1;
      this.endIndex   = -1;
    }
  }

  //Converts Static Resolver Message to a string
  private String errorTrace( Exception e )
  {
    // Result has the form "StaticResolver ARGUMENT TYPE FAILED! : " followed by the exception
    // message.
    return argumentError + " : " + e.getMessage();
  }

  /** Return a reference to the String field associated with the argument
      elemom char value.  The attachment must be a public-accessible element.
      @param value The elemom literal for which the field name is returned.
      @return the field name or one of the standard error names.
  */
  public String resolve( char value )
  {
    try
    {
      for ( int fieldi = startIndex; fieldi <= endIndex; fieldi++ )
      {
        // Every field in the range must be readable as a char. One field of another type throws,
        // which ends the whole search with the error text instead of skipping that field. The
        // first matching field wins.
        if ( value == fields[fieldi].getChar( source ) )
          return fields[fieldi].getName();
      }

      return unknownError;
    }
    catch ( Exception e )
    { return errorTrace( e ); }
  }

  /** Return a reference to the String field associated with the argument
      elemom double value.  The attachment must be a public-accessible element.
      @param value The elemom literal for which the field name is returned.
      @return the field name or one of the standard error names.
  */
  public String resolve( double value )
  {
    try
    {
      for ( int fieldi = startIndex; fieldi <= endIndex; fieldi++ )
      {
        // Fields are widened to double, so resolve(3.0) matches an int field holding 3. NaN never
        // matches, and 0.0 matches a field holding -0.0.
        if ( value == fields[fieldi].getDouble( source ) )
          return fields[fieldi].getName();
      }

      return unknownError;
    }
    catch ( Exception e )
    { return errorTrace( e ); }
  }

  /** Return a reference to the String field associated with the argument
      elemom float value.  The attachment must be a public-accessible element.
      @param value The elemom literal for which the field name is returned.
      @return the field name or one of the standard error names.
  */
  public String resolve( float value )
  {
    try
    {
      for ( int fieldi = startIndex; fieldi <= endIndex; fieldi++ )
      {
        // Long and int fields are widened to float, so large values can round and match a
        // neighbouring value.
        if ( value == fields[fieldi].getFloat( source ) )
          return fields[fieldi].getName();
      }

      return unknownError;
    }
    catch ( Exception e )
    { return errorTrace( e ); }
  }

  /** Return a reference to the String field associated with the argument
      elemom integer value.  The attachment must be a public-accessible element.
      @param value The elemom literal for which the field name is returned.
      @return the field name or one of the standard error names.
  */
  public String resolve( int value )
  {
    try
    {
      for ( int fieldi = startIndex; fieldi <= endIndex; fieldi++ )
      {
        // Only byte, short, char and int fields widen to int. A long, float or double field in the
        // range yields the error text.
        if ( value == fields[fieldi].getInt( source ) )
          return fields[fieldi].getName();
      }

      return unknownError;
    }
    catch ( Exception e )
    { return errorTrace( e ); }
  }

  /** Return a reference to the String field associated with the argument
      elemom long value.  The attachment must be a public-accessible element.
      @param value The elemom literal for which the field name is returned.
      @return the field name or one of the standard error names.
  */
  public String resolve( long value )
  {
    try
    {
      for ( int fieldi = startIndex; fieldi <= endIndex; fieldi++ )
      {
        if ( value == fields[fieldi].getLong( source ) )
          return fields[fieldi].getName();
      }

      return unknownError;
    }
    catch ( Exception e )
    { return errorTrace( e ); }
  }

  /** Return a reference to the String field associated with the argument
      elemom boolean value.  The attachment must be a public-accessible element.
      @param value The elemom literal for which the field name is returned.
      @return the field name or one of the standard error names.
  */
  public String resolve( boolean value )
  {
    try
    {
      for ( int fieldi = startIndex; fieldi <= endIndex; fieldi++ )
      {
        // Only boolean fields can be read here, so the range must contain no numeric fields.
        if ( value == fields[fieldi].getBoolean( source ) )
          return fields[fieldi].getName();
      }

      return unknownError;
    }
    catch ( Exception e )
    { return errorTrace( e ); }
  }

  /** Return a reference to the String field associated with the argument
      elemom byte value.  The attachment must be a public-accessible element.
      @param value The elemom literal for which the field name is returned.
      @return the field name or one of the standard error names.
  */
  public String resolve( byte value )
  {
    try
    {
      for ( int fieldi = startIndex; fieldi <= endIndex; fieldi++ )
      {
        if ( value == fields[fieldi].getByte( source ) )
          return fields[fieldi].getName();
      }

      return unknownError;
    }
    catch ( Exception e )
    { return errorTrace( e ); }
  }

  /** Return a reference to the String field associated with the argument
      elemom short value.  The attachment must be a public-accessible element.
      @param value The elemom literal for which the field name is returned.
      @return the field name or one of the standard error names.
  */
  public String resolve( short value )
  {
    try
    {
      for ( int fieldi = startIndex; fieldi <= endIndex; fieldi++ )
      {
        if ( value == fields[fieldi].getShort( source ) )
          return fields[fieldi].getName();
      }

      return unknownError;
    }
    catch ( Exception e )
    { return errorTrace( e ); }
  }

  /** Return a reference to the String field associated with the argument
      elemom Object value.  The attachment must be a public-accessible element.
      @param value to the elemom Object which serves to recall the field name.
      @return the field name or one of the standard error names.
  */
  public String resolve( Object value )
  {
    // A null argument matches the first field whose value is null. Primitive fields come back
    // boxed and so never match.
    if ( value == null )
      try
      {
        for ( int fieldi = startIndex; fieldi <= endIndex; fieldi++ )
        {
          if ( null == fields[fieldi].get( source ) )
            return fields[fieldi].getName();
        }

        return unknownError;
      }
      catch ( Exception e )
      {
        return errorTrace( e );
      }

    try
    {
      for ( int fieldi = startIndex; fieldi <= endIndex; fieldi++ )
      {
        // Primitive fields are boxed before equals. For example, Integer 5 matches an int field
        // holding 5 but not a long field holding 5, because Long.equals(Integer) is false.
        if ( value.equals( fields[fieldi].get( source )  ) )
          return fields[fieldi].getName();
      }

      return unknownError;
    }
    catch ( Exception e )
    { return errorTrace( e ); }
  }
}
