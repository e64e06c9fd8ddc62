/*
 * Describes RDAJoin to the Castor XML framework as an element named RDAJoin in a fixed namespace,
 * so Castor can marshal, unmarshal and validate it. The constructor registers one field descriptor
 * per property: RDAChildDBRef and RDAParentDBRef as child elements in sequence, and SectionID,
 * ObjectID, ParentDerived and ParentObjectID as attributes. Each descriptor gets an anonymous
 * handler that reads and writes through RDAJoin's public accessors. For the primitive attributes,
 * the handlers turn an unset has-flag into null and a null value back into a delete call, so
 * absent attributes stay absent in both directions. The getters at the end report the name,
 * namespace and Java class that the constructor fixed.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class RDAJoinDescriptor.
 */
public class RDAJoinDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    private java.lang.String nsURI;

    private java.lang.String xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public RDAJoinDescriptor() 
     {
        super();
        // The namespace URI and XML name set here are what getNameSpaceURI and getXMLName hand
        // back to Castor when it writes or matches the RDAJoin element.
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "RDAJoin";
        // With a sequence compositor, child elements are expected in the order their descriptors
        // are added below, so RDAChildDBRef comes before RDAParentDBRef.
        setCompositorAsSequence();
        // These three locals are reused for every field. Each block reassigns desc first, so the
        // later setHandler and setValidator calls apply to the descriptor created just above them.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _RDAChildDBRef
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.RDAChildDBRef.class, "_RDAChildDBRef", "RDAChildDBRef", org.exolab.castor.xml.NodeType.Element);
        // Bridges Castor to RDAJoin's RDAChildDBRef accessors. The object argument is always cast
        // to RDAJoin, which matches the class returned by getJavaClass.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAJoin target = (RDAJoin) object;
                return target.getRDAChildDBRef();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any exception, including a ClassCastException when value is not an
                // RDAChildDBRef, is rethrown as an IllegalStateException that keeps only the
                // original exception's text.
                try {
                    RDAJoin target = (RDAJoin) object;
                    target.setRDAChildDBRef( (com.drarirex.pt.e1.metadata.castorAccess.generated.RDAChildDBRef) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // While unmarshalling, Castor gets an empty RDAChildDBRef from here to fill from the
            // nested element before passing it to setValue.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.RDAChildDBRef();
            }
        };
        desc.setHandler(handler);
        // The two element fields get the namespace explicitly. The attribute descriptors below are
        // given none.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // Single-valued, so at most one RDAChildDBRef is held and setValue replaces rather than
        // appends.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _RDAChildDBRef
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // The validator is attached with no further settings made here.
        desc.setValidator(fieldValidator);
        //-- _RDAParentDBRef
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.RDAParentDBRef.class, "_RDAParentDBRef", "RDAParentDBRef", org.exolab.castor.xml.NodeType.Element);
        // Same handler pattern as for RDAChildDBRef, targeting the parent reference accessors.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAJoin target = (RDAJoin) object;
                return target.getRDAParentDBRef();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAJoin target = (RDAJoin) object;
                    target.setRDAParentDBRef( (com.drarirex.pt.e1.metadata.castorAccess.generated.RDAParentDBRef) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.RDAParentDBRef();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _RDAParentDBRef
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _sectionID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_sectionID", "SectionID", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAJoin target = (RDAJoin) object;
                // Without this check, an RDAJoin on which setSectionID was never called would
                // report 0 from getSectionID and a SectionID attribute of 0 would be written.
                // Returning null lets Castor leave the attribute out.
                if(!target.hasSectionID())
                    return null;
                return java.lang.Long.valueOf(target.getSectionID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAJoin target = (RDAJoin) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Only the has-flag is cleared. The previously stored number remains in
                        // the field but is hidden, because getValue returns null while
                        // hasSectionID is false.
                        target.deleteSectionID();
                        return;
                    }
                    // Unboxing sets both the value and the has-flag. A value that is not a Long
                    // fails the cast and surfaces as IllegalStateException.
                    target.setSectionID( ((java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null because primitive attributes are converted from their text and
                // passed to setValue, so there is no object to create.
                return null;
            }
        };
        desc.setHandler(handler);
        // No setNameSpaceURI call is made for this attribute, unlike the element fields above.
        addFieldDescriptor(desc);
        
        //-- validation code for: _sectionID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _objectID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_objectID", "ObjectID", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAJoin target = (RDAJoin) object;
                if(!target.hasObjectID())
                    return null;
                return java.lang.Long.valueOf(target.getObjectID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAJoin target = (RDAJoin) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteObjectID();
                        return;
                    }
                    target.setObjectID( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _objectID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _parentDerived
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Boolean.TYPE, "_parentDerived", "ParentDerived", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAJoin target = (RDAJoin) object;
                // An unset flag yields null, so the default false of _parentDerived is not written
                // as ParentDerived="false".
                if(!target.hasParentDerived())
                    return null;
                return java.lang.Boolean.valueOf(target.getParentDerived());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAJoin target = (RDAJoin) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteParentDerived();
                        return;
                    }
                    // A value that is not a Boolean fails this cast and is rethrown as
                    // IllegalStateException by the catch below.
                    target.setParentDerived( ((java.lang.Boolean) value).booleanValue());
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
        
        //-- validation code for: _parentDerived
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _parentObjectID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_parentObjectID", "ParentObjectID", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAJoin target = (RDAJoin) object;
                if(!target.hasParentObjectID())
                    return null;
                return java.lang.Long.valueOf(target.getParentObjectID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAJoin target = (RDAJoin) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteParentObjectID();
                        return;
                    }
                    target.setParentObjectID( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _parentObjectID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDAJoinDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Returns null, so this descriptor specifies no access mode.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Returns null, so no parent class descriptor is declared and only the fields added in the
        // constructor describe RDAJoin.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // identity is never assigned in this class, so this always returns null and RDAJoin has no
        // identity field.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Ties the descriptor to RDAJoin, which is the type every handler above casts its object
        // argument to.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.RDAJoin.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix is never assigned here, so this returns null.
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
        // Returns the descriptor itself, so validating an RDAJoin runs XMLClassDescriptorImpl's
        // checks over the field descriptors and validators registered in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Returns RDAJoin, the element name set in the constructor.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
