/*
 * Holds an ordered list of DSComment objects and marshals, unmarshals and validates itself through
 * Castor's static Marshaller, Unmarshaller and Validator. Callers fill the list with the add and
 * set methods, or swap the whole backing ArrayList by reference. Castor's handler in
 * DSCommentsDescriptor appends each parsed DSComment through addDSComment and reads them back as
 * an array through getDSComment(). The list is raw, so a wrong element type only surfaces at the
 * casts in the getters and setters.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

public class DSComments implements java.io.Serializable {
   /**
    * The backing list is shared with callers of getDSCommentAsReference and replaced wholesale by
    * setDSCommentAsReference. It starts empty.
    */
   private java.util.ArrayList _DSCommentList;

   public DSComments() {
      super();
      _DSCommentList = new java.util.ArrayList();
   }

   public void addDSComment(
         final com.drarirex.pt.e1.metadata.castorAccess.generated.DSComment vDSComment)
         throws java.lang.IndexOutOfBoundsException {
      // Appends at the end; ArrayList stores duplicates and null as given.
      _DSCommentList.add(vDSComment);
   }

   public void addDSComment(final int index,
         final com.drarirex.pt.e1.metadata.castorAccess.generated.DSComment vDSComment)
         throws java.lang.IndexOutOfBoundsException {
      // Inserts before the element at index and shifts the later ones right; ArrayList itself
      // throws for an index below 0 or above the size.
      _DSCommentList.add(index, vDSComment);
   }

   public void clearDSComment() {
      _DSCommentList.clear();
   }

   public java.util.Enumeration enumerateDSComment() {
      // Wraps a fresh iterator over the live list, so changing the list while enumerating makes
      // that fail-fast iterator throw ConcurrentModificationException.
      return new org.exolab.castor.util.IteratorEnumeration(_DSCommentList.iterator());
   }

   public com.drarirex.pt.e1.metadata.castorAccess.generated.DSComment getDSComment(final int index)
         throws java.lang.IndexOutOfBoundsException {
      // check bounds for index
      if (index < 0 || index > _DSCommentList.size()) {
         throw new IndexOutOfBoundsException();
      }

      // For a list of size 3, index 3 clears the check above, but ArrayList.get then throws its
      // own IndexOutOfBoundsException; only indexes 0 to 2 return an element.
      return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSComment) _DSCommentList.get(index);
   }

   /**
    * Copies the references into a new array, so reordering that array leaves the list untouched,
    * while the DSComment objects themselves are shared.
    */
   public com.drarirex.pt.e1.metadata.castorAccess.generated.DSComment[] getDSComment() {
      int size = _DSCommentList.size();
      com.drarirex.pt.e1.metadata.castorAccess.generated.DSComment[] mArray = new com.drarirex.pt.e1.metadata.castorAccess.generated.DSComment[size];

      for (int index = 0; index < size; index++) {
         mArray[index] = (com.drarirex.pt.e1.metadata.castorAccess.generated.DSComment) _DSCommentList.get(index);
      }

      return mArray;
   }

   /**
    * Returns the live list, so changes made through it change this object's contents.
    */
   public java.util.ArrayList getDSCommentAsReference() {
      return _DSCommentList;
   }

   public int getDSCommentCount() {
      return _DSCommentList.size();
   }

   public boolean isValid() {
      try {
         // Any ValidationException is swallowed and reported only as false; call validate directly
         // to see the reason.
         validate();
      } catch (org.exolab.castor.xml.ValidationException vex) {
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

   public boolean removeDSComment(
         final com.drarirex.pt.e1.metadata.castorAccess.generated.DSComment vDSComment) {
      // Removes only the first element equal to the argument under DSComment's equals, and reports
      // whether one was found.
      boolean removed = _DSCommentList.remove(vDSComment);
      return removed;
   }

   public void setDSComment(final int index,
         final com.drarirex.pt.e1.metadata.castorAccess.generated.DSComment vDSComment)
         throws java.lang.IndexOutOfBoundsException {
      // check bounds for index
      if (index < 0 || index > _DSCommentList.size()) {
         throw new IndexOutOfBoundsException();
      }
      // As in getDSComment, an index equal to the size passes the check, and ArrayList.set then
      // throws.
      _DSCommentList.set(index, vDSComment);
   }

   public void setDSComment(
         final com.drarirex.pt.e1.metadata.castorAccess.generated.DSComment[] vDSCommentArray) {
      // -- copy array
      _DSCommentList.clear();

      // The list is cleared before copying, so a null array throws NullPointerException after the
      // list has already been emptied.
      for (int i = 0; i < vDSCommentArray.length; i++) {
         _DSCommentList.add(vDSCommentArray[i]);
      }
   }

   public void setDSComment(final java.util.ArrayList vDSCommentList) {
      // copy list
      _DSCommentList.clear();

      // If vDSCommentList is this object's own backing list, the clear above has already emptied
      // it, so nothing is copied and the result is empty. An element that is not a DSComment
      // throws ClassCastException, and the elements before it stay added.
      for (int i = 0; i < vDSCommentList.size(); i++) {
         _DSCommentList
               .add((com.drarirex.pt.e1.metadata.castorAccess.generated.DSComment) vDSCommentList
                     .get(i));
      }
   }

   public void setDSCommentAsReference(final java.util.ArrayList DSCommentList) {
      // Adopts the caller's list without copying, so later changes made by either side are visible
      // to both.
      _DSCommentList = DSCommentList;
   }

   public static java.lang.Object unmarshal(final java.io.Reader reader)
         throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
      // The static method returns Object, so callers cast the result to DSComments themselves.
      return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSComments) org.exolab.castor.xml.Unmarshaller
            .unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSComments.class, reader);
   }

   public void validate() throws org.exolab.castor.xml.ValidationException {
      // A new Validator on each call checks this instance against the constraints in
      // DSCommentsDescriptor, including the rule that at least one DSComment must be present.
      org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
      validator.validate(this);
   }
}
