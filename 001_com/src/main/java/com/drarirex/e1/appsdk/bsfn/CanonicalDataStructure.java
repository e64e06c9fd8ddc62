/*
 * Data object that is also a data structure. getDataStructureMetadata narrows the inherited
 * metadata and throws ClassCastException unless that metadata is a DataStructureMetadata.
 */
package com.drarirex.e1.appsdk.bsfn;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObject;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;

public abstract class CanonicalDataStructure extends CanonicalDataObject implements DataStructure
{
  public CanonicalDataStructure( DataStructureMetadata metadata, DataObjectFactory factory )
  {
    super(metadata, factory);
  }

  /**
   *
   * @see com.drarirex.e1.appsdk.bsfn.DataStructure#getDataStructureMetadata()
   */
  public DataStructureMetadata getDataStructureMetadata()
  {
    return (DataStructureMetadata) getMetadata();
  }
}
