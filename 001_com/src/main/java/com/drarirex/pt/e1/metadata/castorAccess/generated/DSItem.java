/*
 * Carries one item's data as a serializable bean that Castor marshals to and from XML. The
 * primitive fields itemId, page, displaySeq and dsPromptId each pair with a has-flag. Each setter
 * sets that flag and each delete method clears it, so code can tell a stored zero from an absent
 * value. The object fields use null for absent, and copyWord starts at the UNDEFINED CopyWord. The
 * marshal, unmarshal and validate methods delegate to Castor's static helpers.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

public class DSItem implements java.io.Serializable {
   /**
    * Reads as 0 until setItemId runs; check hasItemId before trusting the value.
    */
   private long _itemId;

   /**
    * keeps track of state for field: _itemId
    */
   private boolean _has_itemId;

   private short _page;

   /**
    * keeps track of state for field: _page
    */
   private boolean _has_page;

   private short _displaySeq;

   /**
    * keeps track of state for field: _displaySeq
    */
   private boolean _has_displaySeq;

   /**
    * Starts from CopyWord.valueOf("UNDEFINED") rather than null, and the constructor assigns the
    * same constant again.
    */
   private com.drarirex.pt.e1.metadata.castorAccess.generated.types.CopyWord _copyWord = com.drarirex.pt.e1.metadata.castorAccess.generated.types.CopyWord
         .valueOf("UNDEFINED");

   /**
    * Null until setDictionaryId runs. The String setters do no checking, so null and empty strings
    * are stored as given.
    */
   private java.lang.String _dictionaryId;

   private long _dsPromptId;

   /**
    * keeps track of state for field: _dsPromptId
    */
   private boolean _has_dsPromptId;

   private java.lang.String _dataItem;

   /**
    * Child objects are held by reference: the setters store the given instance and the getters
    * return it, so callers share it.
    */
   private DsObjFrom _dsObjFrom;

   private DsObjTo _dsObjTo;

   public DSItem() {
      super();
      setCopyWord(
            com.drarirex.pt.e1.metadata.castorAccess.generated.types.CopyWord.valueOf("UNDEFINED"));
   }

   public void deleteDisplaySeq() {
      // Clears only the flag, not the value. For example, setDisplaySeq(5) followed by
      // deleteDisplaySeq() gives hasDisplaySeq() false, but getDisplaySeq() still returns 5.
      this._has_displaySeq = false;
   }

   public void deleteDsPromptId() {
      this._has_dsPromptId = false;
   }

   public void deleteItemId() {
      this._has_itemId = false;
   }

   public void deletePage() {
      this._has_page = false;
   }

   public com.drarirex.pt.e1.metadata.castorAccess.generated.types.CopyWord getCopyWord() {
      return this._copyWord;
   }

   public java.lang.String getDataItem() {
      return this._dataItem;
   }

   public java.lang.String getDictionaryId() {
      return this._dictionaryId;
   }

   /**
    * Returns the stored value whether or not it was ever set, so 0 can mean absent; use
    * hasDisplaySeq to tell the two apart.
    */
   public short getDisplaySeq() {
      return this._displaySeq;
   }

   public DsObjFrom getDsObjFrom() {
      return this._dsObjFrom;
   }

   public DsObjTo getDsObjTo() {
      return this._dsObjTo;
   }

   public long getDsPromptId() {
      return this._dsPromptId;
   }

   public long getItemId() {
      return this._itemId;
   }

   public short getPage() {
      return this._page;
   }

   public boolean hasDisplaySeq() {
      return this._has_displaySeq;
   }

   public boolean hasDsPromptId() {
      return this._has_dsPromptId;
   }

   public boolean hasItemId() {
      return this._has_itemId;
   }

   public boolean hasPage() {
      return this._has_page;
   }

   public boolean isValid() {
      try {
         validate();
      } catch (org.exolab.castor.xml.ValidationException vex) {
         // The reason for the failure is dropped; call validate to get the exception.
         return false;
      }
      return true;
   }

   public void marshal(final java.io.Writer out)
         throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
      org.exolab.castor.xml.Marshaller.marshal(this, out);
   }

   public void marshal(final org.xml.sax.ContentHandler handler) throws java.io.IOException,
         org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
      org.exolab.castor.xml.Marshaller.marshal(this, handler);
   }

   public void setCopyWord(
         final com.drarirex.pt.e1.metadata.castorAccess.generated.types.CopyWord _copyWord) {
      // Accepts null, which replaces the UNDEFINED default.
      this._copyWord = _copyWord;
   }

   public void setDataItem(final java.lang.String _dataItem) {
      this._dataItem = _dataItem;
   }

   public void setDictionaryId(final java.lang.String _dictionaryId) {
      this._dictionaryId = _dictionaryId;
   }

   public void setDisplaySeq(final short _displaySeq) {
      // Storing the value and raising the flag together is the only path in this class that makes
      // hasDisplaySeq return true.
      this._displaySeq = _displaySeq;
      this._has_displaySeq = true;
   }

   public void setDsObjFrom(final DsObjFrom _dsObjFrom) {
      this._dsObjFrom = _dsObjFrom;
   }

   public void setDsObjTo(final DsObjTo _dsObjTo) {
      this._dsObjTo = _dsObjTo;
   }

   public void setDsPromptId(final long _dsPromptId) {
      this._dsPromptId = _dsPromptId;
      this._has_dsPromptId = true;
   }

   public void setItemId(final long _itemId) {
      this._itemId = _itemId;
      this._has_itemId = true;
   }

   public void setPage(final short _page) {
      this._page = _page;
      this._has_page = true;
   }

   public static java.lang.Object unmarshal(final java.io.Reader reader)
         throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
      // Returns Object although the result is a DSItem, so callers cast it.
      return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSItem) org.exolab.castor.xml.Unmarshaller
            .unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSItem.class, reader);
   }

   public void validate() throws org.exolab.castor.xml.ValidationException {
      // A fresh Castor Validator on each call; any broken constraint surfaces as a
      // ValidationException.
      org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
      validator.validate(this);
   }
}
