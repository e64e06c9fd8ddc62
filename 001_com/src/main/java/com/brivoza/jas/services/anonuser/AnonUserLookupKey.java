/*
 * Key holding one user name, with equality and a hash code based on that name, compared
 * case-sensitively. The hash is cached and reset by setUserName, so a pooled key can be reused for
 * another name. newCopy makes a separate key with the same name. userName must be set before
 * equals or hashCode is called.
 */
package com.brivoza.jas.services.anonuser;

import com.brivoza.base.util.Prototype;
import com.brivoza.database.services.base.JDBBaseServiceKey;
import com.brivoza.database.services.base.JDBServiceKey;

/**
 * Lookup key for the anonymous user lookup service.
 *
 */
class AnonUserLookupKey extends JDBBaseServiceKey implements JDBServiceKey,
   Prototype

{
   // Data members
   private String userName;
   /**
    * -1 marks the hash as not yet computed. A name whose computed hash is -1 is recomputed on
    * every call.
    */
   private int hashCode = -1;

   AnonUserLookupKey()
   {
   }

   public AnonUserLookupKey(String user)
   {
      this.userName = user;
   }

   public String getUserName()
   {
      return this.userName;
   }

   public boolean equals(Object obj)
   {
      if (obj == this)
      {
         return true;
      }

      if (!(obj instanceof AnonUserLookupKey))
      {
         return false;
      }

      AnonUserLookupKey otherKey = (AnonUserLookupKey) obj;

      // Comparing cached hashes first skips the string comparison when they differ.
      if (otherKey.hashCode() != hashCode())
      {
         return false;
      }

      return userName.equals(otherKey.userName);
   }

   public int hashCode()
   {
      if (hashCode == -1)
      {
         hashCode = calculateHashCode();
      }

      return hashCode;
   }

   public Object newCopy()
   {
      return new AnonUserLookupKey(userName);
   }

   public void setUserName(String user)
   {
      this.userName = user;
      this.hashCode = -1;
   }

   private int calculateHashCode()
   {
      int result = 17;

      result = 37 * result + userName.hashCode();

      return result;
   }

   public String toString()
   {
      return userName;
   }

}
