package com.drarirex.pt.e1.base.metadata.dataAccess;

import com.brivoza.database.base.JDBSelection;
import com.brivoza.database.base.JDBSort;

/**
 * Spec access methods taking JDBj selection and sort objects.
 */
public interface SpecAccessJDBjMethods
{
  /**
   * Method to return search results based on data selection only.
   * @param dataSelection of the JDBSelection class.
   * @return JDESpecResultSet The results for the fetchNext() operation.
   * @see com.brivoza.database.base.JDBSelection
   */
  public JDESpecResultSet select(JDBSelection dataSelection)
  throws JDESpecException;

  /**
   * Method to return search results based on a sort only.
   * @param sort of the JDBSort class.
   * @return JDESpecResultSet The results for the fetchNext() operation.
   * @see com.brivoza.database.base.JDBSort
   */
  public JDESpecResultSet select(JDBSort sort)
  throws JDESpecException;

  /**
   * Method to return search results based on data selection only.  The search
   * results are sorted based on the passed sort parameter.
   * @param dataSelection of the JDBSelection class.
   * @param sort of the JDBSort class.
   * @return JDESpecResultSet The results for the fetchNext() operation.
   * @see com.brivoza.database.base.JDBSelection
   * @see com.brivoza.database.base.JDBSort
   */
  public JDESpecResultSet select(JDBSelection dataSelection,
                                 JDBSort sort)
  throws JDESpecException;

  /**
   * Method to return search results based on key selection.
   * @param specKey of the JDESpecKey class.
   * @param dataSelection of the JDBSelection class.
   * @return JDESpecResultSet The results for the fetchNext() operation.
   * @see com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey
   * @see com.brivoza.database.base.JDBSelection
   */
  public JDESpecResultSet select(JDESpecKey specKey,
                                 JDBSelection dataSelection)
  throws JDESpecException;

  /**
   * Method to return search results based on key selection and fetch size.
   * @param specKey of the JDESpecKey class.
   * @param fetchSize is the rows to return per fetch operation.
   * @param dataSelection of the JDBSelection class.
   * @return JDESpecResultSet The results for the fetchNext() operation.
   * @see com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey
   * @see com.brivoza.database.base.JDBSelection
   */
  public JDESpecResultSet select(JDESpecKey specKey,
                                 int fetchSize,
                                 JDBSelection dataSelection)
  throws JDESpecException;

  /**
   * Method to return search results based on key selection.
   * @param specKey of the JDESpecKey class.
   * @param sort of the JDBSort class.
   * @return JDESpecResultSet The results for the fetchNext() operation.
   * @see com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey
   * @see com.brivoza.database.base.JDBSort
   */
  public JDESpecResultSet select(JDESpecKey specKey,
                                 JDBSort sort)
  throws JDESpecException;

  /**
   * Method to return search results based on key selection and fetch size.
   * @param specKey of the JDESpecKey class.
   * @param fetchSize is the rows to return per fetch operation.
   * @param sort of the JDBSort class.
   * @return JDESpecResultSet The results for the fetchNext() operation.
   * @see com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey
   * @see com.brivoza.database.base.JDBSort
   */
  public JDESpecResultSet select(JDESpecKey specKey,
                                 int fetchSize,
                                 JDBSort sort)
  throws JDESpecException;

  /**
   * Method to return search results based on key selection.  The search results
   * are sorted based on the passed sort parameter.
   * @param specKey of the JDESpecKey class.
   * @param dataSelection of the JDBSelection class.
   * @param sort of the JDBSort class.
   * @return JDESpecResultSet The results for the fetchNext() operation.
   * @see com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey
   * @see com.brivoza.database.base.JDBSelection
   * @see com.brivoza.database.base.JDBSort
   */
  public JDESpecResultSet select(JDESpecKey specKey,
                                 JDBSelection dataSelection,
                                 JDBSort sort)
  throws JDESpecException;
  
  /**
   * Method to return search results based on key selection and fetch size.
   * The search results are sorted based on the passed sort parameter.
   * @param specKey of the JDESpecKey class.
   * @param fetchSize is the rows to return per fetch operation.
   * @param dataSelection of the JDBSelection class.
   * @param sort of the JDBSort class.
   * @return JDESpecResultSet The results for the fetchNext() operation.
   * @see com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKey
   * @see com.brivoza.database.base.JDBSelection
   * @see com.brivoza.database.base.JDBSort
   */
  public JDESpecResultSet select(JDESpecKey specKey,
                                 int fetchSize,
                                 JDBSelection dataSelection,
                                 JDBSort sort)
  throws JDESpecException;

  /**
   * Method returning the number of records in the JDE spec interface
   * based on JDBSelection criteria only.
   * @param dataSelection The JDBSelection criteria.
   * @return long The number of records in the metadata object.
   */
  public long count(JDBSelection dataSelection)
  throws JDESpecException;

  /**
   * Method returning the number of records in the JDE spec interface for the passed
   * JDESpecKey and selection.
   * @param specKey The JDESpecKey that defines the search for the specs.
   * @param dataSelection The JDBSelection criteria.
   * @return long The number of records in the metadata object.
   */
  public long count(JDESpecKey specKey,
                    JDBSelection dataSelection)
  throws JDESpecException;

  /**
   * Method returning the number of records in the JDE spec interface for the passed
   * JDESpecKey and selection.
   * @param specKey The JDESpecKey that defines the search for the specs.
   * @param max The integer argument of the count.
   * @param dataSelection The JDBSelection criteria.
   * @return long The number of records in the metadata object.
   */
  public long count(JDESpecKey specKey,
                    int max,
                    JDBSelection dataSelection)
  throws JDESpecException;
}
