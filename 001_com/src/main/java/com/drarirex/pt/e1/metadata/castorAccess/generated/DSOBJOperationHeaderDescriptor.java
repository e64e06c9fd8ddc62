/*
 * Describes to Castor how a DSOBJOperationHeader maps to an XML element. It has one child element
 * holding an ArgumentCollection and two attributes: an operation type string and a return data
 * type of enum type EVDT. For each one, the constructor builds a field descriptor with an
 * anonymous handler that moves values between the bean's getters and setters and Castor's untyped
 * calls, then registers it with addFieldDescriptor. Marshaller, Unmarshaller and Validator reach
 * the registered descriptors through the accessors below, and all state is fixed once the
 * constructor returns.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJOperationHeaderDescriptor.
 */
public class DSOBJOperationHeaderDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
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

    public DSOBJOperationHeaderDescriptor() 
     {
        super();
        // The header element and its ArgumentCollection child both use this namespace; nsPrefix is
        // never assigned and stays null.
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "DSOBJOperationHeader";
        // Child elements are expected in the order their descriptors are added below. Here only
        // ArgumentCollection is affected, since the other two fields are attributes.
        setCompositorAsSequence();
        // These three locals are reused for each field in turn. Each descriptor keeps the handler
        // and validator it was given, so reassigning the locals for the next field leaves earlier
        // fields unchanged.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _argumentCollection
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.ArgumentCollection.class, "_argumentCollection", "ArgumentCollection", org.exolab.castor.xml.NodeType.Element);
        // getValue returns the held collection, or null if none was set. setValue casts the
        // incoming object to ArgumentCollection and wraps any failure, such as a wrong type, in
        // IllegalStateException carrying only the original text.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJOperationHeader target = (DSOBJOperationHeader) object;
                return target.getArgumentCollection();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJOperationHeader target = (DSOBJOperationHeader) object;
                    target.setArgumentCollection( (com.drarirex.pt.e1.metadata.castorAccess.generated.ArgumentCollection) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // When an ArgumentCollection element is read, this supplies an empty collection for
            // the unmarshaller to fill before it is passed to setValue.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.ArgumentCollection();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // At most one ArgumentCollection is held, so the value is set directly rather than added
        // to a list.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _argumentCollection
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _szOperationType
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_szOperationType", "szOperationType", org.exolab.castor.xml.NodeType.Attribute);
        // szOperationType is read from and written to an attribute; when the attribute is absent,
        // setValue is not called and the field stays null.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJOperationHeader target = (DSOBJOperationHeader) object;
                return target.getSzOperationType();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJOperationHeader target = (DSOBJOperationHeader) object;
                    target.setSzOperationType( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // An attribute value comes from its text, so no instance is created here.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _szOperationType
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _idReturnDataType
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT.class, "_idReturnDataType", "idReturnDataType", org.exolab.castor.xml.NodeType.Attribute);
        // The return data type is also an attribute, but its Java type is EVDT rather than String,
        // which is why its handler is wrapped below.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJOperationHeader target = (DSOBJOperationHeader) object;
                return target.getIdReturnDataType();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJOperationHeader target = (DSOBJOperationHeader) object;
                    // This cast expects an EVDT object, not the raw attribute text.
                    target.setIdReturnDataType( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // The plain handler works only with EVDT objects, so it is wrapped in an EnumFieldHandler
        // that converts between the attribute text and EVDT values on read and write. Registering
        // the unwrapped handler would pass raw strings to the cast in setValue.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _idReturnDataType
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Each of the three fields gets a bare FieldValidator with no occurrence or type rules
        // added here.
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJOperationHeaderDescriptor()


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
        // No parent class descriptor is declared, so only the three fields registered above are
        // described.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // identity is never assigned in this class, so this always returns null.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Links this descriptor to DSOBJOperationHeader, the class Castor builds when it
        // unmarshals a DSOBJOperationHeader element.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJOperationHeader.class;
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
        // The descriptor serves as its own TypeValidator, so validating a header runs the three
        // field validators registered in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Returns the element name set in the constructor, which the marshaller uses for the
        // top-level tag.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
