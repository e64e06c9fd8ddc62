/*
 * Tells Castor that DSComments maps to a DSComments element whose content is one or more DSComment
 * child elements in the same namespace. The constructor registers a single multivalued element
 * descriptor whose handler links Castor to DSComments. On marshal, the handler reads all comments
 * as an array. On unmarshal, it creates an empty DSComment for each child, and once Castor has
 * filled it, appends it with addDSComment. The remaining getters expose the class, element name
 * and namespace.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSCommentsDescriptor.
 * 
 */
public class DSCommentsDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {

   /** Field nsPrefix. */
   private java.lang.String nsPrefix;

   /** Field nsURI. */
   private java.lang.String nsURI = "http://drarirex.com/e1/metadata/v1.0";

   /** Field xmlName. */
   private java.lang.String xmlName = "DSComments";

   /** Field identity. */
   private org.exolab.castor.xml.XMLFieldDescriptor identity;

   /**
    * Constructor DSCommentsDescriptor
    * 
    */
   public DSCommentsDescriptor() {
      super();
      // Content is modelled as a sequence, so child elements are taken in declared order;
      // DSComment is the only child declared.
      setCompositorAsSequence();
      org.exolab.castor.xml.XMLFieldDescriptor characteristics = null;
      org.exolab.castor.xml.XMLFieldHandler handler = null;
      org.exolab.castor.xml.FieldValidator fieldValidator = null;

      // -- initialize element descriptors

      characteristics = null;
      // "_DSCommentList" is the backing list in DSComments, and "DSComment" is the child element
      // name mapped to it.
      org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
            com.drarirex.pt.e1.metadata.castorAccess.generated.DSComment.class, "_DSCommentList",
            "DSComment", org.exolab.castor.xml.NodeType.Element);
      handler = (new org.exolab.castor.xml.XMLFieldHandler() {
         public java.lang.Object getValue(java.lang.Object object) throws java.lang.IllegalStateException {
            DSComments target = (DSComments) object;
            // Returns a copied array, so Castor iterates over a snapshot rather than the live
            // list.
            return target.getDSComment();
         }

         public void setValue(java.lang.Object object, java.lang.Object value)
               throws java.lang.IllegalStateException, java.lang.IllegalArgumentException {
            try {
               DSComments target = (DSComments) object;
               // Each call appends one element. setValue runs once per DSComment child, so
               // document order becomes list order. A value that is not a DSComment is rewrapped
               // as IllegalStateException carrying only the message.
               target.addDSComment(
                     (com.drarirex.pt.e1.metadata.castorAccess.generated.DSComment) value);
            } catch (java.lang.Exception ex) {
               throw new java.lang.IllegalStateException(ex.toString());
            }
         }

         public java.lang.Object newInstance(java.lang.Object parent) {
            // Supplies a blank DSComment for each child element; Castor populates it using
            // DSCommentDescriptor and then passes it to setValue.
            return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSComment();
         }
      });
      desc.setHandler(handler);
      // Child elements must carry the same namespace as the DSComments element itself.
      desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
      // Multivalued makes Castor call setValue repeatedly, once per child, instead of replacing
      // one value.
      desc.setMultivalued(true);
      desc.setRequired(true);
      addFieldDescriptor(desc);

      // validation code for: _DSCommentList
      fieldValidator = new org.exolab.castor.xml.FieldValidator();
      { // local scope
         // At least one DSComment must be present, so an empty DSComments fails validation; no
         // maximum is set.
         fieldValidator.setMinOccurs(1);
      }
      desc.setValidator(fieldValidator);
   }

   /**
    * Method getAccessMode.
    * 
    * @return AccessMode
    */
   public org.exolab.castor.mapping.AccessMode getAccessMode() {
      // Null leaves the access mode unspecified.
      return null;
   }

   /**
    * Method getExtends.
    * 
    * @return ClassDescriptor
    */
   public org.exolab.castor.mapping.ClassDescriptor getExtends() {
      return null;
   }

   /**
    * Method getIdentity.
    * 
    * @return FieldDescriptor
    */
   public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
      return identity;
   }

   /**
    * Method getJavaClass.
    * 
    * @return Class
    */
   public java.lang.Class getJavaClass() {
      return com.drarirex.pt.e1.metadata.castorAccess.generated.DSComments.class;
   }

   /**
    * Method getNameSpacePrefix.
    * 
    * @return String
    */
   public java.lang.String getNameSpacePrefix() {
      return nsPrefix;
   }

   /**
    * Method getNameSpaceURI.
    * 
    * @return String
    */
   public java.lang.String getNameSpaceURI() {
      return nsURI;
   }

   /**
    * Method getValidator.
    * 
    * @return TypeValidator
    */
   public org.exolab.castor.xml.TypeValidator getValidator() {
      // The descriptor acts as its own TypeValidator and applies the field validator set up in the
      // constructor.
      return this;
   }

   /**
    * Method getXMLName.
    * 
    * @return String
    */
   public java.lang.String getXMLName() {
      return xmlName;
   }

}
