package com.drarirex.e1.appsdk.bsfn;

import com.drarirex.e1.appsdk.dataobject.DataObject;

/**
 * An object that encapsulates a data structure package.
 * Combines the data structure with its metadata.
 */
public interface DataStructure extends DataObject
{
  /**
   * Returns the corresponding DataStructureMetadata object associated with this data object.
   */
  DataStructureMetadata getDataStructureMetadata();
}
