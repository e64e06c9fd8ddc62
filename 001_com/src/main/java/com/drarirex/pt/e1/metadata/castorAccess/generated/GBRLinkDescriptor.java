/*
 * Describes to the Castor XML framework how a GBRLink object maps to and from a GBRLink element in
 * the metadata namespace. That element carries seven attributes and no child elements. The
 * constructor registers one field descriptor per property. Each descriptor has an anonymous
 * handler that works only through GBRLink's public getters, setters and presence methods. The two
 * long properties, ObjectID and EventID, pair a primitive value with a presence flag, so their
 * handlers translate between null and the delete methods. The ProductType handler is wrapped so
 * attribute text converts to GBRLinkProductTypeType values. This descriptor extends
 * XMLClassDescriptorImpl directly and reports no parent descriptor.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class GBRLinkDescriptor.
 */
public class GBRLinkDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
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

    public GBRLinkDescriptor() 
     {
        super();
        // The URI is kept for getNameSpaceURI; none of the attribute descriptors below is given a
        // namespace URI of its own.
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "GBRLink";
        // The same three locals are reassigned in each property block, and addFieldDescriptor
        // keeps the earlier instances, so each block must finish configuring desc before the next
        // one replaces it.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _objectID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_objectID", "ObjectID", org.exolab.castor.xml.NodeType.Attribute);
        // objectID is a primitive long paired with a presence flag in GBRLink, so this handler
        // maps an unset value to null and a null back to deleteObjectID.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRLink target = (GBRLink) object;
                // Returning null rather than 0 keeps a GBRLink whose ObjectID was never set
                // distinct from one with ObjectID="0".
                if(!target.hasObjectID())
                    return null;
                return java.lang.Long.valueOf(target.getObjectID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRLink target = (GBRLink) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // deleteObjectID only clears the presence flag; the old long stays in the
                        // field, but hasObjectID turns false.
                        target.deleteObjectID();
                        return;
                    }
                    // For ObjectID="42" the value arrives as a Long of 42, and setObjectID(42)
                    // both stores it and sets hasObjectID to true.
                    target.setObjectID( ((java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    // A value that is not a Long fails the cast and becomes an
                    // IllegalStateException whose message is the original exception's text, with
                    // no cause attached.
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Attribute values are built from text, so no object is created up front.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        // Registration comes before setValidator, which still takes effect because desc is the
        // same object Castor now holds.
        addFieldDescriptor(desc);
        
        //-- validation code for: _objectID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _productType
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRLinkProductTypeType.class, "_productType", "ProductType", org.exolab.castor.xml.NodeType.Attribute);
        // Marks the enumeration type as immutable for Castor.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRLink target = (GBRLink) object;
                return target.getProductType();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRLink target = (GBRLink) object;
                    target.setProductType( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRLinkProductTypeType) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // Only the EnumFieldHandler wrapper is set on desc, so ProductType text is converted to a
        // GBRLinkProductTypeType on reading and back to text on writing around the plain handler.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRLinkProductTypeType.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _productType
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _applicationID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_applicationID", "ApplicationID", org.exolab.castor.xml.NodeType.Attribute);
        // The four String attributes follow one pattern: an immutable flag and a handler that
        // passes the String straight to the matching setter. Each field keeps its initial null
        // unless a value is passed in.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRLink target = (GBRLink) object;
                return target.getApplicationID();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRLink target = (GBRLink) object;
                    // A value that is not a String fails the cast here and surfaces as
                    // IllegalStateException, as in the other handlers.
                    target.setApplicationID( (java.lang.String) value);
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
        
        //-- validation code for: _applicationID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _versionID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_versionID", "VersionID", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRLink target = (GBRLink) object;
                return target.getVersionID();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRLink target = (GBRLink) object;
                    target.setVersionID( (java.lang.String) value);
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
        
        //-- validation code for: _versionID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _formOrSectionID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_formOrSectionID", "FormOrSectionID", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRLink target = (GBRLink) object;
                return target.getFormOrSectionID();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRLink target = (GBRLink) object;
                    target.setFormOrSectionID( (java.lang.String) value);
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
        
        //-- validation code for: _formOrSectionID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _eventID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_eventID", "EventID", org.exolab.castor.xml.NodeType.Attribute);
        // EventID follows the same presence-flag pattern as ObjectID, using hasEventID,
        // deleteEventID and setEventID.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRLink target = (GBRLink) object;
                // With no EventID set, getValue returns null even though getEventID would return
                // 0.
                if(!target.hasEventID())
                    return null;
                return java.lang.Long.valueOf(target.getEventID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRLink target = (GBRLink) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Clears only hasEventID; the last stored long remains.
                        target.deleteEventID();
                        return;
                    }
                    // The Long is unboxed to a primitive; null never reaches this point because of
                    // the return above.
                    target.setEventID( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _eventID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _eventSpecKey
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_eventSpecKey", "EventSpecKey", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRLink target = (GBRLink) object;
                return target.getEventSpecKey();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRLink target = (GBRLink) object;
                    target.setEventSpecKey( (java.lang.String) value);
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
        
        //-- validation code for: _eventSpecKey
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // No occurrence limits are set here for this attribute or for any of the other six.
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRLinkDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // GBRLink extends no generated base class, so no parent descriptor is reported and only
        // the seven fields added above apply.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // identity is never assigned in this class, so this returns null.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Names GBRLink as the class whose instances this descriptor reads and writes.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.GBRLink.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix is never assigned, so this returns null.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI
     */
    public java.lang.String getNameSpaceURI()
    {
        // Returns the URI set in the constructor, the same one GBRINVOKEDescriptor uses.
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor itself serves as the type validator and applies the field validators
        // attached in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // The element name GBRLink set in the constructor.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
