/*
 * Metadata for a data structure that keeps property names, numeric item IDs and default values in
 * three maps filled from parallel arrays, and answers lookups in both directions.
 */
package com.drarirex.e1.appsdk.bsfn;

import com.drarirex.e1.appsdk.dataobject.CanonicalDataObjectMetadata;

import java.util.HashMap;
import java.util.Map;

public class CanonicalDataStructureMetadata extends CanonicalDataObjectMetadata implements DataStructureMetadata
{
  private Map mPropertyNamesToItemIDs = new HashMap();
  private Map mItemIDsToPropertyNames = new HashMap();
  private Map mPropertyNamesToDefaultValues = new HashMap();

  /**
   * ctor for CanonicalDataStructureMetadata.
   */
  public CanonicalDataStructureMetadata( String mDSName, String[] propNames, int[] itemIDs, Object[] defaultValues )
  {
    super( mDSName, propNames );
    // The arrays are read by the same index, so itemIDs and defaultValues must be at least as long
    // as propNames. A repeated name or ID keeps the last entry.
    for( int i = 0; i < propNames.length; i++ )
    {
      Integer itemID = new Integer( itemIDs[i] );
      mPropertyNamesToItemIDs.put( propNames[i], itemID );
      mItemIDsToPropertyNames.put( itemID, propNames[i] );
      mPropertyNamesToDefaultValues.put( propNames[i], defaultValues[i] );
    }
  }

  /**
   * @see com.drarirex.e1.appsdk.bsfn.DataStructureMetadata#getDataStructureName()
   */
  public String getDataStructureName()
  {
    return super.getName();
  }

  /**
   * @see com.drarirex.e1.appsdk.bsfn.DataStructureMetadata#getItemID(String)
   */
  public int getItemID( String propName )
  {
    Integer iid = (Integer) mPropertyNamesToItemIDs.get( propName );
    if( iid == null )
    {
      // The null check runs only after a failed lookup, so a null name gets NullPointerException
      // and an unknown one gets IllegalArgumentException.
      if( propName == null )
      {
        throw new NullPointerException( "propertyName" );
      }
      else
      {
        throw new IllegalArgumentException( "Property name " + propName + " is not valid." );
      }
    }
    return iid;
  }

  /**
   * @see com.drarirex.e1.appsdk.bsfn.DataStructureMetadata#getItemPropertyName(int)
   */
  public String getItemPropertyName( int itemId )
  {
    String propName = (String) mItemIDsToPropertyNames.get( new Integer( itemId ) );
    if( propName == null )
    {
      // Unknown IDs, for example 99 when only 1 and 2 are registered, throw
      // IndexOutOfBoundsException.
      throw new IndexOutOfBoundsException( "Item ID " + itemId + " is not valid." );
    }
    return propName;
  }

  public Object getDefaultPropertyValue(String propName)
  {
    // Uses containsKey rather than a null test, because a property's default value may itself be
    // null.
    if (!mPropertyNamesToDefaultValues.containsKey(propName))
    {
      if (propName == null)
      {
        throw new NullPointerException( "propertyName" );
      }
      else
      {
        throw new IllegalArgumentException( "Property name " + propName + " is not valid." );
      }
    }
    return mPropertyNamesToDefaultValues.get(propName);
  }
}
