/*
 * Iterates a list endlessly: hasNext always returns true, and next starts again from the first
 * element once the end is reached.
 */
package com.brivoza.base.util;

import java.util.Iterator;
import java.util.List;

public class WrappingIterator implements Iterator
{
  private List    mList = null;
  private Iterator mIter = null;
  public WrappingIterator(final List aList)
  {
    mList = aList;
    mIter = aList.iterator();
  }
  
  public boolean hasNext()
  {
    return true;
  }


  public Object next()
  {
    if (mIter.hasNext())
    {
      return mIter.next();
    }
    // For an empty list the fresh iterator has no elements either, so next() throws here.
    mIter = mList.iterator();
    return mIter.next();
  }


  public void remove()
  {
    mIter.remove();
  }

}
