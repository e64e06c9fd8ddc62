/*
 * Describes to the Castor XML framework how a TCFormat maps to XML, so the Marshaller,
 * Unmarshaller and Validator used by TCFormat's own methods can read and write it. The constructor
 * registers six field descriptors, each pairing an XML name and node kind with an anonymous
 * handler that reads or writes the TCFormat through its public accessors. Child elements are
 * TCProperty, CRE_HEADER and RefBufferColumnDescription, all in the namespace set on nsURI. Name,
 * Sequence and RefBasedDataColumn are attributes. The getters after the constructor report fixed
 * class-level facts such as the Java class, namespace and XML element name.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class TCFormatDescriptor.
 */
public class TCFormatDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Set once in the constructor and returned by getNameSpaceURI; the element descriptors below
     * repeat the same URI literal rather than reading this field.
     */
    private java.lang.String nsURI;

    /**
     * Element name reported by getXMLName; it matches the simple name of the mapped class.
     */
    private java.lang.String xmlName;

    /**
     * The constructor never assigns this, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public TCFormatDescriptor() 
     {
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "TCFormat";
        // Marks the child elements as a sequence, so they are expected in the order their
        // descriptors are added below.
        setCompositorAsSequence();
        // These three locals are reused for every field; each block rebinds desc first, so
        // setValidator always lands on the descriptor just added.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _TCPropertyList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty.class, "_TCPropertyList", "TCProperty", org.exolab.castor.xml.NodeType.Element);
        // getValue hands Castor a fresh array from getTCProperty(), while setValue appends a
        // single item. Unmarshalling three TCProperty elements therefore calls setValue three
        // times and builds the list in document order.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TCFormat target = (TCFormat) object;
                return target.getTCProperty();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TCFormat target = (TCFormat) object;
                    target.addTCProperty( (com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty) value);
                } catch (java.lang.Exception ex) {
                    // Any failure, such as a ClassCastException when value is not a TCProperty, is
                    // rethrown as IllegalStateException carrying only the message text, not the
                    // cause.
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Castor asks for an empty TCProperty here, fills it from the element's content, then
            // passes it to setValue.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // Multivalued plus the append-style setValue is what lets repeated elements accumulate
        // instead of overwriting each other.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _TCPropertyList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of zero lets the list be empty; no maximum is set, so any count passes
        // validation.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        //-- _CRE_HEADER
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER.class, "_CRE_HEADER", "CRE_HEADER", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TCFormat target = (TCFormat) object;
                return target.getCRE_HEADER();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TCFormat target = (TCFormat) object;
                    // Single-valued: each CRE_HEADER element replaces the previous one rather than
                    // adding to it.
                    target.setCRE_HEADER( (com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _CRE_HEADER
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // No occurrence bounds are set on this validator.
        desc.setValidator(fieldValidator);
        //-- _refBasedDataColumn
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_refBasedDataColumn", "RefBasedDataColumn", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // Returning null when the flag is unset makes the attribute disappear from output.
                // After setRefBasedDataColumn(0) the flag is true and "0" is written; after
                // deleteRefBasedDataColumn nothing is written, although the int field still holds
                // its last value.
                TCFormat target = (TCFormat) object;
                if(!target.hasRefBasedDataColumn())
                    return null;
                return java.lang.Integer.valueOf(target.getRefBasedDataColumn());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TCFormat target = (TCFormat) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteRefBasedDataColumn();
                        return;
                    }
                    target.setRefBasedDataColumn( ((java.lang.Integer) value).intValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null because the value is a primitive attribute parsed by Castor, so
                // there is no child object to construct.
                return null;
            }
        };
        desc.setHandler(handler);
        // Unlike the element descriptors, no namespace URI is set on this attribute descriptor.
        addFieldDescriptor(desc);
        
        //-- validation code for: _refBasedDataColumn
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _refBufferColumnDescriptionList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.RefBufferColumnDescription.class, "_refBufferColumnDescriptionList", "RefBufferColumnDescription", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TCFormat target = (TCFormat) object;
                return target.getRefBufferColumnDescription();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TCFormat target = (TCFormat) object;
                    target.addRefBufferColumnDescription( (com.drarirex.pt.e1.metadata.castorAccess.generated.RefBufferColumnDescription) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.RefBufferColumnDescription();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _refBufferColumnDescriptionList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        //-- _name
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "Name", org.exolab.castor.xml.NodeType.Attribute);
        // Marks the String as immutable, so Castor assigns a whole new value through setValue
        // instead of mutating an existing instance.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TCFormat target = (TCFormat) object;
                return target.getName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TCFormat target = (TCFormat) object;
                    target.setName( (java.lang.String) value);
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
        
        //-- validation code for: _name
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _sequence
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_sequence", "Sequence", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TCFormat target = (TCFormat) object;
                // Same optional-primitive pattern as RefBasedDataColumn: the hasSequence flag, not
                // the int value, decides whether the attribute is emitted.
                if(!target.hasSequence())
                    return null;
                return java.lang.Integer.valueOf(target.getSequence());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TCFormat target = (TCFormat) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A null value clears the hasSequence flag and leaves the stored int
                        // untouched.
                        target.deleteSequence();
                        return;
                    }
                    target.setSequence( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _sequence
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.TCFormatDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Null here means no access mode is declared for this mapping.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Null signals that TCFormat's descriptor extends no other class descriptor.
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
        // Ties this descriptor to TCFormat; the unmarshaller instantiates this class for a
        // TCFormat element.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.TCFormat.class;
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
        // The descriptor serves as its own type validator, so validation walks the field
        // validators registered in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Returns the name set in the constructor, which is the element name used when a TCFormat
        // is marshalled at top level.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
