package com.drarirex.pt.e1.base.metadata.dataAccess;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.dataAccess.workflow.WorkflowPrimarySpecKey;

/**
 * Spec access with write operations, extending SpecAccessBase.
 */
public interface SpecAccessWrite extends SpecAccessBase
{
  /**
   * Method for inserting records into a metadata interface.
   * @param metaData The meta data object.
   */
  public void insert(IMetaDataObject metaData) 
  throws JDESpecException;

  /**
   * Method for inserting records into a metadata interface.
   * @param metaData The meta data object.
   * @param key The workflow primary key to use for the insert.
   */
  public void insert(IMetaDataObject metaData, WorkflowPrimarySpecKey key) 
  throws JDESpecException;

  /**
   * Method for deleting all records of the spec type defined by this interface.
   */
  public void deleteAll()
  throws JDESpecException;

  /**
   * Method for deleting records in a metadata interface based on the passed JDESpecKey.
   * @param specKey The spec search object.
   */
  public void delete(JDESpecKey specKey) 
  throws JDESpecException;

  /**
   * Method for deleting records in a metadata interface based on the passed JDESpecKey
   * and index.
   * @param specKey The spec search object.
   * @param indexID The index to use for this delete.
   */
  public void delete(JDESpecKey specKey, int indexID) 
  throws JDESpecException;

  /**
   * Method to update spec record.
   * @param metaData The meta data object.
   */
  public void update(IMetaDataObject metaData) 
  throws JDESpecException;

  /**
   * Method to update spec record.
   * @param metaData The meta data object.
   * @param p98811Key The workflow primary key to use for the update.
   */
  public void update(IMetaDataObject metaData, WorkflowPrimarySpecKey p98811Key) 
  throws JDESpecException;
}
