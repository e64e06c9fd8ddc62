/*
 * Describes to Castor how a GBRCRIT maps to XML: an element named GBRCRIT in the metadata
 * namespace, carrying a Type attribute, an LpszCritDesc attribute and a nested CRE_HEADER element.
 * The constructor builds one field descriptor per property. Each has a handler whose getValue and
 * setValue call the matching GBRCRIT getter and setter, so marshalling reads through the getters
 * and unmarshalling writes through the setters. Fields of GBRRecordBase stay with the parent
 * descriptor, which is registered first. getValidator returns this descriptor, and Castor's
 * Validator uses it when GBRCRIT.validate runs.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class GBRCRITDescriptor.
 */
public class GBRCRITDescriptor extends com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBaseDescriptor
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

    public GBRCRITDescriptor() 
     {
        super();
        // Links the base record descriptor as parent without copying its fields in, so inherited
        // properties are described once by the parent and this descriptor's list holds only the
        // three GBRCRIT fields.
        setExtendsWithoutFlatten(new com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBaseDescriptor());
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "GBRCRIT";
        // Child elements must follow the order in which they are added below; only CRE_HEADER is
        // an element, and the two attributes are not bound by element order.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _type
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRCRITTypeType.class, "_type", "Type", org.exolab.castor.xml.NodeType.Attribute);
        // Immutable tells Castor to replace the value as a whole rather than update an existing
        // object in place.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRCRIT target = (GBRCRIT) object;
                return target.getType();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRCRIT target = (GBRCRIT) object;
                    target.setType( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRCRITTypeType) value);
                } catch (java.lang.Exception ex) {
                    // Any failure, such as a value of the wrong type failing the cast, is rethrown
                    // as IllegalStateException carrying only the original exception's text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null because an enum value is not built as an empty instance; the
                // EnumFieldHandler below supplies it from the attribute text.
                return null;
            }
        };
        // Wraps the plain handler so attribute text becomes a GBRCRITTypeType on read and the enum
        // becomes text again on write.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.GBRCRITTypeType.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _type
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Attaches a FieldValidator; no occurrence bounds or type validator are configured on it
        // here.
        desc.setValidator(fieldValidator);
        //-- _CRE_HEADER
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER.class, "_CRE_HEADER", "CRE_HEADER", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRCRIT target = (GBRCRIT) object;
                return target.getCRE_HEADER();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRCRIT target = (GBRCRIT) object;
                    target.setCRE_HEADER( (com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Gives the unmarshaller a fresh, empty CRE_HEADER to fill from the nested element
                // before setValue stores it.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER();
            }
        };
        desc.setHandler(handler);
        // Unlike the two attributes, this element is bound to the metadata namespace, so it is
        // written and matched in that namespace.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // Single-valued: one CRE_HEADER per GBRCRIT, held in one field rather than a collection.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _CRE_HEADER
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _lpszCritDesc
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_lpszCritDesc", "LpszCritDesc", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                GBRCRIT target = (GBRCRIT) object;
                return target.getLpszCritDesc();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    GBRCRIT target = (GBRCRIT) object;
                    target.setLpszCritDesc( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null because a String attribute value is taken from the attribute text,
                // not from an empty instance.
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _lpszCritDesc
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRCRITDescriptor()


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
        return super.getExtends();
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Falls back to the parent descriptor's identity when this descriptor holds none of its
        // own.
        if (identity == null)
            return super.getIdentity();
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Ties this descriptor to GBRCRIT, the class Castor creates when it reads a matching
        // element.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.GBRCRIT.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // The constructor never assigns nsPrefix, so this returns null.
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
        // The descriptor serves as its own type validator and checks each registered field through
        // its field validator.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // The element name is used both when writing and when matching incoming elements to
        // GBRCRIT.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
