package com.drarirex.pt.e1.base.metadata.dataAccess;

/**
 * This interface is the base spec access object.  It contains no methods for write
 * access.  Instead, that is covered by the SpecAccessWrite interface.
 */
public interface SpecAccessBase
{
  /**
   * Method returning the number of records in the JDE spec interface.
   * @return long The number of records in the metadata object.
   */
  public long count()
  throws JDESpecException;

  /**
   * Method returning the number of records in the JDE spec interface for the passed
   * JDESpecKey.
   * @param specKey The spec search object.
   * @return long The number of records in the metadata object.
   */
  public long count(JDESpecKey specKey)
  throws JDESpecException;

  /**
   * Method returning the number of records in the JDE spec interface for the passed
   * JDESpecKey.
   * @param specKey The spec search object.
   * @param maxResults The integer argument of the count.
   * @return long The number of records in the metadata object.
   */
  public long count(JDESpecKey specKey, int maxResults)
  throws JDESpecException;
}
