package com.drarirex.e1.appsdk.bsfn;

import com.drarirex.e1.appsdk.dataobject.DataObjectMetadata;

/**
 * Wraps the metadata associated with a DataStructure.
 */
public interface DataStructureMetadata extends DataObjectMetadata
{
  /**
   * Returns the name of the data structure.
   */
  String getDataStructureName();

  /**
   * Returns the item ID of the specified property name.
   */
  int getItemID( String propertyName );

  /**
   * Returns the property name of the specified item ID.
   */
  String getItemPropertyName( int itemID );

  /**
   * Returns the default value of a property.
   */
  Object getDefaultPropertyValue( String propertyName );
}
