package com.drarirex.pt.e1.metadata.dataAccess;

/**
 * Represents a column in a table containing name and type information.
 */
public class ColType implements Cloneable
{
  String mName;
  String mFullName;
  int mType;
  int mDisplayDecimal;
  int mFileDecimal;

  /**
   * Defines a column by its name and its type based on the <code>DataTypes.EVDT_</code>
   * constants.
   * 
   * @param name the name of the column.
   * @param type a value from <code>com.drarirex.pt.e1.base.metadata.types.DataTypes</code>
   */
  public ColType(String name, int type)
  {
    // With no prefix, getFullName returns null.
    this(name, type, null);
  }

  /**
   * Defines a column by its name and its type based on the <code>DataTypes.EVDT_</code>
   * constants and sets the prefix to be use with the <var>name</var> as the column
   * name to be used in a query.
   * 
   * @param name the name of the column.
   * @param type a value from <code>com.drarirex.pt.e1.base.metadata.types.DataTypes</code>
   * @param colPrefix a prefix to use with <var>name</var> when forming a query.
   */
  public ColType(String name, int type, String colPrefix)
  {
    // Both decimal precisions default to 0.
    this(name, type, colPrefix, 0, 0);
  }

  /**
   * Defines a column by its name and its type based on the <code>DataTypes.EVDT_</code>
   * constants and sets the prefix to be use with the <var>name</var> as the column
   * name to be used in a query.  The <var>displayDecimal</var> and <var>fileDecimal</var>
   * values describe the the precision of decimal point values of <code>BigDecimal</code>
   * types and numeric types of other than int, short, float, and double.
   * 
   * @param name the name of the column.
   * @param type a value from <code>com.drarirex.pt.e1.base.metadata.types.DataTypes</code>
   * @param colPrefix a prefix to use with <var>name</var> when forming a query.
   * @param displayDecimal the display decimal precision
   * @param fileDecimal the file decimal precision
   */
  public ColType(String name, int type, String colPrefix, 
                 int displayDecimal, int fileDecimal)
  {
    // A null name is rejected here because hashCode, equals and setColPrefix all dereference it.
    if (name == null)
    {
      throw new NullPointerException("name");
    }
    
    mName = name;
    mType = type;
    setColPrefix(colPrefix);
    mDisplayDecimal = displayDecimal;
    mFileDecimal = fileDecimal;
  }

  public void setColPrefix(String colPrefix)
  {
    // A null prefix leaves any earlier full name in place. For example, prefix "T1." and name
    // "AN8" give "T1.AN8".
    if (colPrefix != null)
    {
      mFullName = colPrefix + mName;
    }
  }
  
  public String getName()
  {
    return mName;
  }
  
  public String getFullName()
  {
    return mFullName;
  }
  
  public int getType()
  {
    return mType;
  }
  
  public int getDisplayDecimal()
  {
    return mDisplayDecimal;
  }
  
  public int getFileDecimal()
  {
    return mFileDecimal;
  }

  public String toString()
  {
    return mName + "; DataTypes.EVDT_ type = " + mType +
      "; Display Decimal = " + mDisplayDecimal + "; File Decimal = " + mFileDecimal;
  }
  
  public int hashCode()
  {
    // The prefix and full name are not part of identity, so columns differing only by prefix hash
    // and compare equal.
    return (mName.hashCode() + mType + mDisplayDecimal + mFileDecimal);
  }
  
  public boolean equals(Object other)
  {
    // Reflexive
    if (this == other) return true;
    
    // Exact class comparison keeps subclasses from ever equalling a ColType, preserving symmetry.
    if ((other == null) || !other.getClass().equals(getClass()))
      return false;
    
    ColType o = (ColType) other;
    return (mName.equals(o.mName) && mType == o.mType 
      && mDisplayDecimal == o.mDisplayDecimal
      && mFileDecimal == o.mFileDecimal);
  }
  
  public Object clone()
  { 
    try 
    { 
      // A field-by-field copy. It shares only the String fields, which are immutable.
      return super.clone();
    } catch (CloneNotSupportedException cnse) {
      throw new IllegalStateException("This class must implement Cloneable.");
    }
  }
}
