/*
 * Describes to Castor how an FDATabPage object maps to an XML element named FDATabPage, carried
 * entirely as six attributes. The constructor registers one field descriptor per attribute in a
 * fixed order. Each descriptor has a handler that reads through an FDATabPage getter and writes
 * through the matching setter. Apart from the String FormName, every attribute is a primitive
 * whose unset state lives in the object's has and delete methods: unset reads as null, and null
 * writes clear the field. FormName, TabControlObjectId and PageNumber are handled exactly as in
 * the FDATabPageChild descriptor; TabPageTitleId, ObjectId and Flags are specific to this element.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class FDATabPageDescriptor.
 */
public class FDATabPageDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Namespace URI shared by this element's descriptor; set in the constructor and returned by
     * getNameSpaceURI.
     */
    private java.lang.String nsURI;

    /**
     * Element name reported by getXMLName; fixed by the constructor.
     */
    private java.lang.String xmlName;

    /**
     * Never assigned, so getIdentity always yields null and no field serves as the identity.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public FDATabPageDescriptor() 
     {
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "FDATabPage";
        // The same three locals are overwritten by each field section in turn, so the order of the
        // sections below is the order in which descriptors are registered.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _formName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_formName", "FormName", org.exolab.castor.xml.NodeType.Attribute);
        // FormName is the only attribute flagged immutable; the long and int attributes leave the
        // flag untouched.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // The cast is not guarded, so passing a non-FDATabPage object throws
                // ClassCastException straight out of getValue.
                FDATabPage target = (FDATabPage) object;
                return target.getFormName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any exception from the cast or setFormName is converted to IllegalStateException
                // holding only its text, so the original stack trace is not chained.
                try {
                    FDATabPage target = (FDATabPage) object;
                    target.setFormName( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Attributes carry simple values, so there is nothing to instantiate and null is
            // returned.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        // The validator is set after this call; that is safe because the registered descriptor and
        // desc are the same object.
        addFieldDescriptor(desc);
        
        //-- validation code for: _formName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _tabControlObjectId
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_tabControlObjectId", "TabControlObjectId", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDATabPage target = (FDATabPage) object;
                // Returning null when unset keeps a never-set id from appearing as 0.
                if(!target.hasTabControlObjectId())
                    return null;
                return java.lang.Long.valueOf(target.getTabControlObjectId());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDATabPage target = (FDATabPage) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Writing null resets the field through its delete method and returns
                        // before the unboxing below, which would otherwise throw
                        // NullPointerException on null.
                        target.deleteTabControlObjectId();
                        return;
                    }
                    // Only a Long is accepted here; passing Integer.valueOf(7) fails the cast and
                    // is reported as IllegalStateException.
                    target.setTabControlObjectId( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _tabControlObjectId
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _pageNumber
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_pageNumber", "PageNumber", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDATabPage target = (FDATabPage) object;
                if(!target.hasPageNumber())
                    return null;
                // When PageNumber holds 2, this returns Integer.valueOf(2); once deletePageNumber
                // has run, it returns null.
                return java.lang.Integer.valueOf(target.getPageNumber());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDATabPage target = (FDATabPage) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deletePageNumber();
                        return;
                    }
                    // Requires an Integer value, matching the Integer.TYPE declaration above; a
                    // Long here fails the cast.
                    target.setPageNumber( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _pageNumber
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _tabPageTitleId
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_tabPageTitleId", "TabPageTitleId", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDATabPage target = (FDATabPage) object;
                if(!target.hasTabPageTitleId())
                    return null;
                // A set value of 15 comes back as Long.valueOf(15); an unset one comes back as
                // null.
                return java.lang.Long.valueOf(target.getTabPageTitleId());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDATabPage target = (FDATabPage) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Null clears TabPageTitleId via its delete method instead of storing a
                        // value.
                        target.deleteTabPageTitleId();
                        return;
                    }
                    target.setTabPageTitleId( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _tabPageTitleId
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _objectId
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_objectId", "ObjectId", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDATabPage target = (FDATabPage) object;
                // Unset ObjectId yields null, distinct from an explicit 0, which yields
                // Long.valueOf(0).
                if(!target.hasObjectId())
                    return null;
                return java.lang.Long.valueOf(target.getObjectId());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDATabPage target = (FDATabPage) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Clearing through deleteObjectId is the only way a null reaches this
                        // field; the unboxing branch never sees null.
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
        //-- _flags
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_flags", "Flags", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDATabPage target = (FDATabPage) object;
                if(!target.hasFlags())
                    return null;
                // Flags are boxed as a Long only when present; otherwise null is returned.
                return java.lang.Long.valueOf(target.getFlags());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDATabPage target = (FDATabPage) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A null value removes Flags through deleteFlags and skips the unboxing
                        // below.
                        target.deleteFlags();
                        return;
                    }
                    // The whole long is stored as given; no bits are masked or checked here.
                    target.setFlags( ((java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        // Registered last, making Flags the sixth and final field descriptor.
        addFieldDescriptor(desc);
        
        //-- validation code for: _flags
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.FDATabPageDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // This descriptor specifies no access mode.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // No superclass descriptor is declared for FDATabPage.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Always null, because identity is never assigned.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // This must name the class the handlers cast to; a different class here would break every
        // getValue and setValue call.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.FDATabPage.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // Always null, because nsPrefix is never set.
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
        // Returns the descriptor itself, which can serve as the validator because
        // XMLClassDescriptorImpl implements TypeValidator.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
