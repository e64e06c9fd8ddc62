/*
 * Holds change and view permissions for a special control, together with a sub-form ID, a numeric
 * object ID and an encode flag. The encode flag starts false and can only be switched on later.
 */
package com.brivoza.database.services.security;

public class SecurityEntrySpecialControls
   extends SecurityEntry {

   private boolean mChange;
   private boolean mView;
   private String mSubFormID;
   private long mObid;
   private boolean mEncode;

   SecurityEntrySpecialControls(String change, String view, String subFormID, long OBID) {

      if (change.equals(SecurityEntryFlags.YES_VALUE)) {
         mChange = true;
      }
      else {
         mChange = false;
      }
      if (view.equals(SecurityEntryFlags.YES_VALUE)) {
         mView = true;
      }
      else {
         mView = false;
      }

      mSubFormID = new String(subFormID);
      mObid = OBID;
      mEncode = false;
   }

   /**
    * Only an exact "N" sets the encode flag to true. Any other value leaves it unchanged, so once
    * set it stays set.
    */
   public void setEncodeFlagValue(String encodeValue) {
      if (encodeValue.equals(SecurityEntryFlags.NO_VALUE)) {
         mEncode = true;
      }
   }

   public boolean getFlag(SecurityEntryFlagType type) {
      if (type == SecurityEntryFlagType.CHANGE) {
         return mChange;
      }
      else if (type == SecurityEntryFlagType.VIEW) {
         return mView;
      }
      else if (type == SecurityEntryFlagType.DELETE) {
         return mEncode;
      }
      else {
         return super.getFlag(type);
      }
   }

   /**
    * The sub-form ID is what this entry returns as its through value.
    */
   public String getThroughValue() {
      return mSubFormID;
   }

   public long getOBID() {
      return mObid;
   }

}
