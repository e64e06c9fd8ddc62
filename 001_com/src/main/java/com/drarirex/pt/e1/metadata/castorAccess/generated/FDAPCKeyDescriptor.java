/*
 * Tells the Castor XML framework how to map FDAPCKey to and from XML in the namespace set below.
 * The constructor builds one field descriptor per FDAPCKey field, in a fixed order: ParentDbRef
 * and ChildDbRef as child elements, and the remaining fields as attributes. Each descriptor gets
 * an anonymous handler that casts the object to FDAPCKey and calls its getter or setter. For the
 * three optional long fields, the handlers turn an unset value into null and a null value into a
 * call to the matching delete method. The getters below report the namespace, element name, Java
 * class and validator that Castor asks for.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class FDAPCKeyDescriptor.
 */
public class FDAPCKeyDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Assigned in the constructor; nsPrefix is not assigned anywhere in this class, so
     * getNameSpacePrefix returns null.
     */
    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * Never assigned here, so getIdentity returns null and no FDAPCKey field is marked as an
     * identity.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public FDAPCKeyDescriptor() 
     {
        super();
        // This namespace applies to the FDAPCKey element itself; the two element descriptors
        // repeat it, while the attribute descriptors set none.
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "FDAPCKey";
        // With a sequence compositor, child elements follow the order in which descriptors are
        // added, so ParentDbRef comes before ChildDbRef; swapping those two blocks changes the
        // expected element order.
        setCompositorAsSequence();
        // These three locals are reused for every field, so each block must attach its validator
        // before desc is reassigned to the next field's descriptor.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _parentDbRef
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.ParentDbRef.class, "_parentDbRef", "ParentDbRef", org.exolab.castor.xml.NodeType.Element);
        // Converts between Castor's untyped calls and FDAPCKey's typed accessors; the cast fails
        // with ClassCastException if Castor passes any other object.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAPCKey target = (FDAPCKey) object;
                return target.getParentDbRef();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAPCKey target = (FDAPCKey) object;
                    target.setParentDbRef( (com.drarirex.pt.e1.metadata.castorAccess.generated.ParentDbRef) value);
                } catch (java.lang.Exception ex) {
                    // Any failure, such as a value that is not a ParentDbRef, is rethrown as
                    // IllegalStateException carrying only the original exception's text, not the
                    // exception itself as a cause.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Supplies the empty ParentDbRef that the unmarshaller fills from the nested
                // element before passing it to setValue.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.ParentDbRef();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // At most one ParentDbRef per FDAPCKey, matching the single reference field.
        desc.setMultivalued(false);
        // The descriptor is registered before its validator is set; this works because the same
        // object is still held in desc and modified afterwards.
        addFieldDescriptor(desc);
        
        //-- validation code for: _parentDbRef
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A FieldValidator with no limits configured here, attached so the field takes part in
        // validation.
        desc.setValidator(fieldValidator);
        //-- _childDbRef
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.ChildDbRef.class, "_childDbRef", "ChildDbRef", org.exolab.castor.xml.NodeType.Element);
        // Same pattern as ParentDbRef, targeting the ChildDbRef field and type.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAPCKey target = (FDAPCKey) object;
                return target.getChildDbRef();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAPCKey target = (FDAPCKey) object;
                    target.setChildDbRef( (com.drarirex.pt.e1.metadata.castorAccess.generated.ChildDbRef) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.ChildDbRef();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _childDbRef
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _formName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_formName", "FormName", org.exolab.castor.xml.NodeType.Attribute);
        // Marks the String value as immutable, so Castor replaces the field value through setValue
        // rather than changing an existing object.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAPCKey target = (FDAPCKey) object;
                return target.getFormName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAPCKey target = (FDAPCKey) object;
                    target.setFormName( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null because attribute values are built from attribute text, not from a
                // new child object.
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _formName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _parentChildObjectId
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_parentChildObjectId", "ParentChildObjectId", org.exolab.castor.xml.NodeType.Attribute);
        // Handles the primitive long field, which cannot hold null, by relying on FDAPCKey's
        // has-flag.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAPCKey target = (FDAPCKey) object;
                // Reports an unset value as null rather than Long 0; for a fresh FDAPCKey, where
                // setParentChildObjectId was never called, this yields null instead of a zero that
                // was never set.
                if(!target.hasParentChildObjectId())
                    return null;
                return java.lang.Long.valueOf(target.getParentChildObjectId());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAPCKey target = (FDAPCKey) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A null value only clears the has-flag; the stored long keeps its old
                        // number, but hasParentChildObjectId now returns false, so the getValue
                        // above reports null.
                        target.deleteParentChildObjectId();
                        return;
                    }
                    // Unboxes the value Castor passes; anything other than a Long throws
                    // ClassCastException, which the catch turns into IllegalStateException.
                    target.setParentChildObjectId( ((java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _parentChildObjectId
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _sequenceNumber
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_sequenceNumber", "SequenceNumber", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAPCKey target = (FDAPCKey) object;
                // Same unset-means-null rule as ParentChildObjectId, applied to the sequence
                // number's has-flag.
                if(!target.hasSequenceNumber())
                    return null;
                return java.lang.Long.valueOf(target.getSequenceNumber());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAPCKey target = (FDAPCKey) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Clears only the has-flag; the previous number stays in the field but is
                        // no longer reported.
                        target.deleteSequenceNumber();
                        return;
                    }
                    target.setSequenceNumber( ((java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _sequenceNumber
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _parentView
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_parentView", "ParentView", org.exolab.castor.xml.NodeType.Attribute);
        // Same immutable String handling as FormName.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAPCKey target = (FDAPCKey) object;
                return target.getParentView();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAPCKey target = (FDAPCKey) object;
                    target.setParentView( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _parentView
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _childView
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_childView", "ChildView", org.exolab.castor.xml.NodeType.Attribute);
        // Same immutable String handling as FormName and ParentView.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAPCKey target = (FDAPCKey) object;
                return target.getChildView();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAPCKey target = (FDAPCKey) object;
                    target.setChildView( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _childView
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _objectId
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_objectId", "ObjectId", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAPCKey target = (FDAPCKey) object;
                // Same unset-means-null rule, applied to the object id.
                if(!target.hasObjectId())
                    return null;
                return java.lang.Long.valueOf(target.getObjectId());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAPCKey target = (FDAPCKey) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Clears only the has-flag, mirroring the other optional long fields.
                        target.deleteObjectId();
                        return;
                    }
                    target.setObjectId( ((java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _objectId
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.FDAPCKeyDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // No access mode is declared for FDAPCKey.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Returns no parent class descriptor, so only the fields added in the constructor are
        // mapped for FDAPCKey.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Ties this descriptor to FDAPCKey, the class that every handler above casts its target
        // object to.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.FDAPCKey.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI
     */
    public java.lang.String getNameSpaceURI()
    {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor serves as its own TypeValidator, so class-level validation goes through
        // the inherited XMLClassDescriptorImpl logic using the field validators attached in the
        // constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Returns the element name set in the constructor, used together with nsURI when FDAPCKey
        // is read from or written to XML.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
