/*
 * Tells Castor how SmartTemplateHeader maps to XML. The constructor sets the element name and
 * namespace, then registers four field descriptors: repeated SmartTemplateDetail child elements
 * and three attributes (DataStructureTemplateName, NamedMappingName, DefaultNamedMappingFlag).
 * Each descriptor gets an anonymous handler that reads and writes the header through its public
 * getters and setters, plus a FieldValidator. The getter methods at the end give Castor the
 * namespace, name, Java class and validator.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class SmartTemplateHeaderDescriptor.
 */
public class SmartTemplateHeaderDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Assigned in the constructor; the SmartTemplateDetail child descriptor is given the same
     * namespace URI.
     */
    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * Nothing here assigns this field, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public SmartTemplateHeaderDescriptor() 
     {
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "SmartTemplateHeader";
        // Marks the element content as a sequence, so child elements are handled in their declared
        // order.
        setCompositorAsSequence();
        // These three locals are reused for each field below, and each block overwrites them
        // before registering the next descriptor.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _smartTemplateDetailList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.SmartTemplateDetail.class, "_smartTemplateDetailList", "SmartTemplateDetail", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SmartTemplateHeader target = (SmartTemplateHeader) object;
                // Returns the array copy built by getSmartTemplateDetail(), not the live list.
                return target.getSmartTemplateDetail();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SmartTemplateHeader target = (SmartTemplateHeader) object;
                    // Called once per SmartTemplateDetail element and appends each time, so
                    // reading three elements gives a list of three in document order, on top of
                    // whatever the list already held.
                    target.addSmartTemplateDetail( (com.drarirex.pt.e1.metadata.castorAccess.generated.SmartTemplateDetail) value);
                } catch (java.lang.Exception ex) {
                    // Any failure here, including a ClassCastException from a value of the wrong
                    // type, is rethrown as IllegalStateException carrying only the original
                    // exception's text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Supplies an empty SmartTemplateDetail for the unmarshaller to fill before it is
                // passed to setValue.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.SmartTemplateDetail();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // Multivalued, so each list entry is written and read as its own element.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _smartTemplateDetailList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of zero lets a header with no detail elements pass validation; no maximum is
        // set.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        //-- _dataStructureTemplateName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_dataStructureTemplateName", "DataStructureTemplateName", org.exolab.castor.xml.NodeType.Attribute);
        // Marks the String value as immutable for Castor.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SmartTemplateHeader target = (SmartTemplateHeader) object;
                return target.getDataStructureTemplateName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SmartTemplateHeader target = (SmartTemplateHeader) object;
                    target.setDataStructureTemplateName( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null because no child object is needed for this attribute; its String
                // value is passed straight to setValue.
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _dataStructureTemplateName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // No constraints are set on this validator, so the attribute is optional.
        desc.setValidator(fieldValidator);
        //-- _namedMappingName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_namedMappingName", "NamedMappingName", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SmartTemplateHeader target = (SmartTemplateHeader) object;
                return target.getNamedMappingName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SmartTemplateHeader target = (SmartTemplateHeader) object;
                    target.setNamedMappingName( (java.lang.String) value);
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
        
        //-- validation code for: _namedMappingName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // As with the other attribute, no constraints are added, so NamedMappingName may be
        // absent.
        desc.setValidator(fieldValidator);
        //-- _defaultNamedMappingFlag
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Boolean.TYPE, "_defaultNamedMappingFlag", "DefaultNamedMappingFlag", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                SmartTemplateHeader target = (SmartTemplateHeader) object;
                // Returning null when the flag was never set, or was deleted, keeps the attribute
                // out of the output instead of writing the primitive's false default.
                if(!target.hasDefaultNamedMappingFlag())
                    return null;
                return java.lang.Boolean.valueOf(target.getDefaultNamedMappingFlag());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    SmartTemplateHeader target = (SmartTemplateHeader) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A null value only clears the has-flag; the stored boolean keeps its last
                        // value, but hasDefaultNamedMappingFlag now reports it as absent.
                        target.deleteDefaultNamedMappingFlag();
                        return;
                    }
                    // For Boolean.TRUE this stores true and also marks the flag as present, so a
                    // later getValue returns Boolean.TRUE rather than null.
                    target.setDefaultNamedMappingFlag( ((java.lang.Boolean) value).booleanValue());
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
        
        //-- validation code for: _defaultNamedMappingFlag
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.SmartTemplateHeaderDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Returns null, so no access mode is given for this class.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Returns null: this descriptor names no parent class descriptor.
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
        // Ties this descriptor to SmartTemplateHeader; Castor uses it to know which class these
        // field descriptors describe.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.SmartTemplateHeader.class;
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
        // The descriptor acts as its own type validator, so Castor checks the header against the
        // field validators registered above.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Returns the element name assigned in the constructor, SmartTemplateHeader.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
