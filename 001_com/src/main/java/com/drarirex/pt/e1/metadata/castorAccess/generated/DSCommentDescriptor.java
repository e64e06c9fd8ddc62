/*
 * Describes to Castor how DSComment maps to a DSComment element in the metadata namespace, with
 * three required attributes: PageNumber and DisplaySequence as shorts, and CommentTextID as a
 * long. The constructor builds one field descriptor per attribute. Each descriptor gets an
 * anonymous handler that reads and writes the value through DSComment's has, get and set methods,
 * plus a validator that demands one occurrence. The getters after the constructor report the Java
 * class, XML name and namespace that these descriptors belong to.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

public class DSCommentDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {
   /**
    * Left null, so getNameSpacePrefix reports no preferred prefix for the namespace.
    */
   private java.lang.String nsPrefix;

   private java.lang.String nsURI = "http://drarirex.com/e1/metadata/v1.0";

   private java.lang.String xmlName = "DSComment";

   /**
    * Returned by getIdentity; the constructor never assigns it, so it stays null.
    */
   private org.exolab.castor.xml.XMLFieldDescriptor identity;

   public DSCommentDescriptor() {
      super();
      org.exolab.castor.xml.XMLFieldDescriptor characteristics = null;
      org.exolab.castor.xml.TypeValidator typeValidator = null;
      org.exolab.castor.xml.XMLFieldHandler handler = null;
      org.exolab.castor.xml.FieldValidator fieldValidator = null;

      characteristics = null;
      // "_pageNumber" names the DSComment field and "PageNumber" the XML name. NodeType.Attribute
      // makes Castor read and write it as an attribute of the element rather than as a child
      // element.
      org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
            short.class, "_pageNumber", "PageNumber", org.exolab.castor.xml.NodeType.Attribute);
      desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
         public java.lang.Object getValue(java.lang.Object object) throws java.lang.IllegalStateException {
            DSComment target = (DSComment) object;
            // The has-flag separates a field that was never set from a stored zero; returning null
            // tells Castor there is no value to write.
            if (!target.hasPageNumber()) {
               return null;
            }
            return new java.lang.Short(target.getPageNumber());
         }

         public void setValue(java.lang.Object object, java.lang.Object value)
               throws java.lang.IllegalStateException, java.lang.IllegalArgumentException {
            try {
               DSComment target = (DSComment) object;
               // ignore null values for non optional primitives
               if (value == null) {
                  return;
               }

               // Castor hands the value over boxed. A value that is not a Short throws
               // ClassCastException, which the catch rewraps as IllegalStateException carrying
               // only the message text, not the original cause.
               target.setPageNumber(((java.lang.Short) value).shortValue());
            } catch (java.lang.Exception ex) {
               throw new java.lang.IllegalStateException(ex.toString());
            }
         }

         // Returns null because no object has to be created for a primitive attribute; the
         // converted value arrives through setValue instead.
         public java.lang.Object newInstance(java.lang.Object parent) {
            return null;
         }
      });
      // Marked required, and the validator below demands one occurrence, so PageNumber must be
      // present for a DSComment to validate.
      desc.setRequired(true);
      addFieldDescriptor(desc);

      // validation code for: _pageNumber
      fieldValidator = new org.exolab.castor.xml.FieldValidator();
      { // local scope
         fieldValidator.setMinOccurs(1);
         // The ShortValidator gets no bounds, so any short value is accepted once it is present.
         typeValidator = new org.exolab.castor.xml.validators.ShortValidator();
         fieldValidator.setValidator(typeValidator);
      }
      desc.setValidator(fieldValidator);
      characteristics = null;
      // desc is reused for the next field. The previous descriptor was already registered by
      // addFieldDescriptor, so reassigning the local variable does not drop it.
      desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(short.class, "_displaySequence", "DisplaySequence",
            org.exolab.castor.xml.NodeType.Attribute);
      // Same pattern as PageNumber, bound to DSComment's display-sequence accessors.
      desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
         public java.lang.Object getValue(java.lang.Object object) throws java.lang.IllegalStateException {
            DSComment target = (DSComment) object;
            if (!target.hasDisplaySequence()) {
               return null;
            }
            return new java.lang.Short(target.getDisplaySequence());
         }

         public void setValue(java.lang.Object object, java.lang.Object value)
               throws java.lang.IllegalStateException, java.lang.IllegalArgumentException {
            try {
               DSComment target = (DSComment) object;
               // ignore null values for non optional primitives
               if (value == null) {
                  return;
               }

               target.setDisplaySequence(((java.lang.Short) value).shortValue());
            } catch (java.lang.Exception ex) {
               throw new java.lang.IllegalStateException(ex.toString());
            }
         }

         public java.lang.Object newInstance(java.lang.Object parent) {
            return null;
         }
      });
      desc.setRequired(true);
      addFieldDescriptor(desc);

      // validation code for: _displaySequence
      fieldValidator = new org.exolab.castor.xml.FieldValidator();
      { // local scope
         fieldValidator.setMinOccurs(1);
         typeValidator = new org.exolab.castor.xml.validators.ShortValidator();
         fieldValidator.setValidator(typeValidator);
      }
      desc.setValidator(fieldValidator);
      characteristics = null;
      desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(long.class, "_commentTextID", "CommentTextID",
            org.exolab.castor.xml.NodeType.Attribute);
      desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
         public java.lang.Object getValue(java.lang.Object object) throws java.lang.IllegalStateException {
            DSComment target = (DSComment) object;
            if (!target.hasCommentTextID()) {
               return null;
            }
            // Boxed as Long, which matches the cast that setValue applies to the incoming value.
            return new java.lang.Long(target.getCommentTextID());
         }

         public void setValue(java.lang.Object object, java.lang.Object value)
               throws java.lang.IllegalStateException, java.lang.IllegalArgumentException {
            try {
               DSComment target = (DSComment) object;
               // ignore null values for non optional primitives
               if (value == null) {
                  return;
               }

               target.setCommentTextID(((java.lang.Long) value).longValue());
            } catch (java.lang.Exception ex) {
               throw new java.lang.IllegalStateException(ex.toString());
            }
         }

         public java.lang.Object newInstance(java.lang.Object parent) {
            return null;
         }
      });
      desc.setRequired(true);
      addFieldDescriptor(desc);

      // validation code for: _commentTextID
      fieldValidator = new org.exolab.castor.xml.FieldValidator();
      { // local scope
         fieldValidator.setMinOccurs(1);
         // _commentTextID
         {
            org.exolab.castor.xml.validators.LongValidator typevalidator = new org.exolab.castor.xml.validators.LongValidator();
            // The bounds limit CommentTextID to 0 through 4294967295 (2^32 - 1) inclusive. For
            // example, 4294967295 passes, while -1 or 4294967296 fail validation even though a
            // Java long can hold them.
            typevalidator.setMinInclusive(0L);
            typevalidator.setMaxInclusive(4294967295l);
            fieldValidator.setValidator(typevalidator);
         }
      }
      desc.setValidator(fieldValidator);
   }

   /**
    * Null leaves the access mode unspecified.
    */
   public org.exolab.castor.mapping.AccessMode getAccessMode() {
      return null;
   }

   /**
    * Null: DSComment is described without a parent class descriptor.
    */
   public org.exolab.castor.mapping.ClassDescriptor getExtends() {
      return null;
   }

   public org.exolab.castor.mapping.FieldDescriptor getIdentity() {
      return identity;
   }

   /**
    * The type whose instances the field handlers above cast to and access.
    */
   public java.lang.Class getJavaClass() {
      return com.drarirex.pt.e1.metadata.castorAccess.generated.DSComment.class;
   }

   public java.lang.String getNameSpacePrefix() {
      return nsPrefix;
   }

   public java.lang.String getNameSpaceURI() {
      return nsURI;
   }

   /**
    * XMLClassDescriptorImpl acts as its own TypeValidator, so class-level validation runs the
    * field validators registered in the constructor.
    */
   public org.exolab.castor.xml.TypeValidator getValidator() {
      return this;
   }

   public java.lang.String getXMLName() {
      return xmlName;
   }
}
