package com.drarirex.pt.e1.base.metadata.dataAccess;

import java.util.Iterator;

/**
 * This interface is used to fetch rows returned from select methods.  The
 * methods available are...
 *
 * <ul>
 *   <li>hasNext()</li>
 *   <li>fetchNext()</li>
 *   <li>fetchNext(int)</li>
 * </ul>
 */
public interface JDESpecResultSet extends Iterator
{
  /**
   * Passing this value to fetchNext(int) asks for all remaining items. Any other size caps the
   * length of the returned array.
   */
  public static final int FETCH_SIZE_ALL = -1;

  /**
   * Fetch the next data item.
   * @return JDESpecData
   */
  public JDESpecData fetchNext()
  throws JDESpecException;

  /**
   * Fetch up to fetchSize data items.  If fetchSize is FETCH_SIZE_ALL, all
   * remaining data items are returned.
   * @param fetchSize The request fetch size.
   * @return JDESpecData[] An array containing the fetched objects.
   */
  public JDESpecData [] fetchNext(int fetchSize)
  throws JDESpecException;

  /**
   * Close the result set and release its resources.
   */
  public void close();
}
