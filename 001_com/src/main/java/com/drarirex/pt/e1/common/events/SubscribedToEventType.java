/*
 * Value object pairing a category with a type. Equality and hashing both use the two fields, so
 * instances can serve as keys in hash-based collections.
 */
package com.drarirex.pt.e1.common.events;

import java.io.Serializable;

public class SubscribedToEventType implements Serializable
  {
    private String mCategory = null;
    private String mType = null;

    /**
     * Leaves both fields null until the setters fill them.
     */
    public SubscribedToEventType()
      {
      }

    public SubscribedToEventType( String category, String type )
      {
        mCategory = category;
        mType = type;
      }

    public String getCategory()
      {
        return mCategory;
      }

    public String getType()
      {
        return mType;
      }

    public boolean equals( Object object )
      {
        boolean result = false;
        if ( object instanceof SubscribedToEventType )
          {
            SubscribedToEventType rhs = ( SubscribedToEventType ) object;
            result = rhs.mType.equals( mType ) && rhs.mCategory.equals( mCategory );
          }

        return result;
      }

    public int hashCode()
      {
        // Both fields must be set here. For example, category "a" (hash 97) and type "b" (hash 98)
        // give 637+97=734, then 37*734+98=27256.
        int result = 637 + mCategory.hashCode();
        result = 37*result + mType.hashCode();
        return result;
      }

    public String toString()
      {
        return "Category: " + mCategory + " Type: " + mType;
      }

    /**
     * Changing either field changes hashCode, so avoid setters while the object is held in a hash
     * set or used as a map key.
     */
    public void setCategory(String category)
      {
        mCategory = category;
      }

    public void setType(String type)
    {
      mType = type;
    }

}
