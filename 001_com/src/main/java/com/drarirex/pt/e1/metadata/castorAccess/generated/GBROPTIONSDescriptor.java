package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class GBROPTIONSDescriptor.
 */
public class GBROPTIONSDescriptor extends com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBaseDescriptor
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Set once in the constructor and returned by getNameSpaceURI.
     */
    private java.lang.String nsURI;

    /**
     * Local element name, set in the constructor and returned by getXMLName.
     */
    private java.lang.String xmlName;

    /**
     * Never assigned in this class, so getIdentity always falls back to the parent descriptor.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public GBROPTIONSDescriptor() 
     {
        super();
        // Links a new GBRRecordBaseDescriptor as the parent without copying its field descriptors
        // into this one, so only the three attributes below are added here; getExtends hands this
        // parent back.
        setExtendsWithoutFlatten(new com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBaseDescriptor());
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "GBROPTIONS";
        // These three locals are reused for each field block below, so each block must assign a
        // new desc and handler before wiring them together.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _dwGBROPT_HTMLPOST
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Boolean.TYPE, "_dwGBROPT_HTMLPOST", "dwGBROPT_HTMLPOST", org.exolab.castor.xml.NodeType.Attribute);
        // Bridges Castor and the GBROPTIONS accessors for the dwGBROPT_HTMLPOST attribute.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBROPTIONS target = (GBROPTIONS) object;
                // When the has-flag is false, null is returned instead of the stored primitive.
                // For example, a fresh GBROPTIONS with no setter called yields null here rather
                // than false, and Castor writes no attribute.
                if(!target.hasDwGBROPT_HTMLPOST())
                    return null;
                // Boxes the primitive, because the handler works with Objects.
                return java.lang.Boolean.valueOf(target.getDwGBROPT_HTMLPOST());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBROPTIONS target = (GBROPTIONS) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A primitive cannot hold null, so null clears the has-flag instead; the
                        // stored boolean is left as it was, but hasDwGBROPT_HTMLPOST then reports
                        // false.
                        target.deleteDwGBROPT_HTMLPOST();
                        return;
                    }
                    // setDwGBROPT_HTMLPOST also sets the has-flag, so a parsed attribute counts as
                    // present even when its value is false.
                    target.setDwGBROPT_HTMLPOST( ((java.lang.Boolean) value).booleanValue());
                } catch (java.lang.Exception ex) {
                    // Any failure, such as a value that is not a Boolean, is rethrown as
                    // IllegalStateException carrying only the original exception's text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // A boolean attribute has no child object, so there is nothing to create.
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _dwGBROPT_HTMLPOST
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A FieldValidator with no constraints set on it, attached so Castor's validation pass
        // visits this field.
        desc.setValidator(fieldValidator);
        //-- _dwGBROPT_REPEAT
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Boolean.TYPE, "_dwGBROPT_REPEAT", "dwGBROPT_REPEAT", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBROPTIONS target = (GBROPTIONS) object;
                // Same presence rule as for dwGBROPT_HTMLPOST: no flag means null, and no
                // attribute.
                if(!target.hasDwGBROPT_REPEAT())
                    return null;
                return java.lang.Boolean.valueOf(target.getDwGBROPT_REPEAT());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBROPTIONS target = (GBROPTIONS) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Null clears the flag only; the old boolean value stays stored.
                        target.deleteDwGBROPT_REPEAT();
                        return;
                    }
                    target.setDwGBROPT_REPEAT( ((java.lang.Boolean) value).booleanValue());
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
        
        //-- validation code for: _dwGBROPT_REPEAT
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _BDisable
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Boolean.TYPE, "_BDisable", "bDisable", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBROPTIONS target = (GBROPTIONS) object;
                // Returns null while hasBDisable is false, so an unset bDisable is left out.
                if(!target.hasBDisable())
                    return null;
                return java.lang.Boolean.valueOf(target.getBDisable());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBROPTIONS target = (GBROPTIONS) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Null removes bDisable from the object's presence state without resetting
                        // its value.
                        target.deleteBDisable();
                        return;
                    }
                    target.setBDisable( ((java.lang.Boolean) value).booleanValue());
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
        
        //-- validation code for: _BDisable
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBROPTIONSDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // No access mode is declared for this class.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Returns the GBRRecordBaseDescriptor linked in the constructor.
        return super.getExtends();
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // identity is never set here, so this always defers to the parent descriptor.
        if (identity == null)
            return super.getIdentity();
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Tells Castor which class to instantiate and fill when unmarshalling this element.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.GBROPTIONS.class;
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
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor serves as its own TypeValidator; Castor's Validator, which
        // GBROPTIONS.validate uses, reaches the field validators through it.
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
