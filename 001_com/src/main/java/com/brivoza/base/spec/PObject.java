package com.brivoza.base.spec;

import com.brivoza.base.util.Statics;

import java.io.Serializable;

/**
 *
 * PObject - This is an internal representation of 
 *           the oracle persistent protocol object.
 *
*/

public class PObject implements Serializable {

   /**
    * WBUID= oneworld user id (TPC2 user id)
    * WBOID=oneworld object id (can be Inventory.Table) 
    * WBLNGPREF= oneworld object language preference
    * WBJPO= binary representation of the object
    */

   private String wbuid = null;
   private String wboid = null;
   private String wblngpref = null;
   /**
    * MIN_VALUE marks an unset type, and every constructor overwrites it.
    */
   private int objType = Integer.MIN_VALUE;
   private byte[] wbjpo = null;
   private Object recycledObject = null;

   /**
    * Used to create a POject from a binary input.
    *
    * @param uid the userid of the person requesting the object 
    * @param oid the TPC2 object id of the object being handled
    * @param lp the language preference
    * @param bin the binary representation of the object
    * @param nObjType the type of object contained in the byte[]
    */
   public PObject(String uid, String oid, String lp, byte[] bin, int nObjType) {
      // added the trim method call to accomodate the trailing whitespace
      // for a char columnn
      if (uid != null) {
         wbuid = uid.trim();
      } else {
         wbuid = uid;
      }
      if (oid != null) {
         wboid = oid.trim();
      } else {
         wboid = oid;
      }
      // Only this constructor trims the IDs; the other two store them unchanged.
      wblngpref = lp;
      objType = nObjType;
      // Types in the recycled set are decoded once here and kept as objects. All other types keep
      // only the raw bytes.
      if (knownRecycledObject()) {
         recycledObject = Statics.binary2obj(bin);
      } else {
         wbjpo = bin;
      }      
   }

   /**
    * Used to create a POject from a OneWorld Enterprise object.
    *
    * @param uid the userid of the person requesting the object 
    * @param oid the TPC2 object id of the object being handled
    * @param lp the language preference
    * @param nObjType the type of object
    * @param owEnt the OneWorld object 
    */
   public PObject(String uid, String oid, String lp, int nObjType, Object owEnt) {
      wbuid = uid;
      wboid = oid;
      wblngpref = lp;
      objType = nObjType;
      if (knownRecycledObject()) {
         recycledObject = owEnt;
      } else {
         wbjpo = Statics.obj2binary(owEnt, knownCompressedObject());
      }
   }

   /**
    *  Used to create a POject from the OneWorld Browser.
    */
   public PObject(String oid, Object data) {
        wboid = oid;
        recycledObject = data;
        // 26 is in the recycled set, so the data is kept as an object and bytes are produced only
        // on demand.
        objType = 26;
   }

   /**
    * Returns the TPC2 object id
    * @return the object id
    */
   public String getObjectId() {
      return wboid;
   }

   /**
    * Returns the TPC2 user id
    * @return the user id
    */
   public String getUserId() {
      return wbuid;
   }
   
   /**
    * Returns the binary representation of the object
    * @return the binary object
    */
   public byte[] getBinaryObject() {
      // When only the object is held, it is serialized again on every call, and the bytes are not
      // cached.
      if (wbjpo == null) {
         return Statics.obj2binary(recycledObject, knownCompressedObject());
      } else {
         return wbjpo;
      }
   }

   /**
    * Returns the binaryObject as its OneWorld object
    *
    * @return the object
    */

   public Object getObject() {
         // Byte-backed entries are decoded again on each call and never fill recycledObject,
         // unlike getRecycledObject.
         if (wbjpo == null) {
            return getRecycledObject();
         }
         return (Statics.binary2obj(wbjpo));
   }

   /**
    * Get the Recycled Object
    * @return the recycled object or null
    */
   public Object getRecycledObject() {
      // Decodes wbjpo once and caches the result, so later calls return that same object.
      if (recycledObject == null) {
         recycledObject = Statics.binary2obj(wbjpo);
      }
      return recycledObject;
   }

   /**
    * Returns the language preference
    * @return the language preference
    */
   public String getLanguage() {
      return wblngpref;
   }

   /**
    * Returns the object type
    * @return the objectType
    */
   public int getObjType() {
      return objType;
   }  

   /**
    * @return String representation of the data
    */
   public String toString() {
      // Leaves out the object type and the payload.
      StringBuilder buf = new StringBuilder();
      buf.append("POject: WBUID = ");
      buf.append(wbuid); 
      buf.append('\n');
      buf.append("        WBOID = ");
      buf.append(wboid);
      buf.append('\n');
      buf.append("        WBLNGPREF = ");
      buf.append(wblngpref);
      buf.append('\n');
      return buf.toString();
   }

   private boolean knownBinaryObject() {
      return (1 == objType ||
              13 == objType ||
              14 == objType ||
              19 == objType ||
              23 == objType ||
              28 == objType
          );
   }

   // types kept as live objects rather than as serialized bytes
   private boolean knownRecycledObject() {
      return (4 == objType ||
              2 == objType ||
              3 == objType ||
              18 == objType ||
              10 == objType ||
              17 == objType ||
              20 == objType ||
              26 == objType ||
              6 == objType ||
              7 == objType ||
              22 == objType ||
              15 == objType ||
              11 == objType ||
              27 == objType
           );
   }

   /**
    * This always returns false, so obj2binary is always passed false here.
    */
   private boolean knownCompressedObject() {
      return false;
   }

   private boolean outstandingObject() {
      return (9 == objType ||
              25 == objType ||
              8 == objType ||
              5 == objType ||
              21 == objType ||
              24 == objType
          );
   }
}
