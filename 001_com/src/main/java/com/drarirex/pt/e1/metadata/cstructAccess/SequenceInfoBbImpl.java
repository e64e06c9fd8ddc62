/*
 * Views a sequence-info C struct held in a ByteBuffer as a database reference followed by an
 * integer sort field, exposed through ISequenceInfo. The constructor hands the buffer to the base
 * class and then builds both field views over its spec data.
 */
package com.drarirex.pt.e1.metadata.cstructAccess;

import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.ISequenceInfo;
import com.drarirex.pt.e1.base.metadata.tble.IDDKEYD;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class SequenceInfoBbImpl extends MDObjBbImpl implements ISequenceInfo
{
  //Include the struct's fields
  private DBREFBbImpl  Item;
  private SpecFieldInt nSort;

  public SequenceInfoBbImpl(ByteBuffer spec)
  {
      super(spec);
      // Runs after super(spec) because the field views are built from the spec data the base
      // constructor stores.
      setupStructureAttributes();
  }

  /**
   * @see com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#getFieldValue(java.lang.reflect.Field)
   */
  protected Object getFieldValue(Field f) throws IllegalAccessException
  {
    return f.get(this);
  }

  protected void setupStructureAttributes()
  {
    ByteBuffer spec = getSpecData();

    // The reference is built before the sort field, following the struct's field order in the same
    // buffer.
    Item = new DBREFBbImpl(spec);
    nSort = new SpecFieldInt(spec);
  }

  public static int[] getComplexTypeFieldAndAlignmentSize(Field f)
  {
    /* Complex types
     * Item - DBREFSpec
    */
    try
    {
      // Only Item is a nested struct; its size and alignment come from DBREFBbImpl's own layout,
      // and every other field gets null.
      if (f.equals(SequenceInfoBbImpl.class.getDeclaredField("Item")))
      {
        return getStructureSizes(DBREFBbImpl.class);
      }
      else
        return null;
    }
    catch (NoSuchFieldException e)
    {
      throw new AssertionError(
          "Could not find known attribute name!  Name of attribute could have changed.");
    }

  }

  public IDBREF getDBRef()
  {
    return Item;
  }

  public IDDKEYD.OrderBy getSequence()
  {
    // The stored int is narrowed to short before lookup, so only values in short range map as
    // written.
    return IDDKEYD.OrderBy.getEnumFromNum((short)nSort.getValue());
  }

  public void setSequence(IDDKEYD.OrderBy order)
  {
    // Null is rejected before anything is written, leaving the stored sort value unchanged.
    if(null == order)
      throw new IllegalArgumentException("order cannot be null.");

    nSort.setValue(order.toInt());
  }
}
