/*
 * Describes to the Castor XML framework how an RDASPEC object maps onto an element named RDASPEC,
 * with one child element, RDARecord, and two string attributes, Report and Version. The
 * constructor builds one field descriptor per mapped field. Each descriptor pairs an XML name and
 * node type with an anonymous handler that reads and writes the RDASPEC through its own getters
 * and setters. Castor's marshaller, unmarshaller and validator look this descriptor up for the
 * RDASPEC class and drive those handlers. The remaining methods only report fixed class-level
 * metadata. All registration happens in the constructor, so the descriptor is complete as soon as
 * it is built.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class RDASPECDescriptor.
 */
public class RDASPECDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Namespace URI for the RDASPEC element; the constructor sets it and getNameSpaceURI returns
     * it.
     */
    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * Not assigned anywhere in this class, so getIdentity returns null and no field acts as an
     * identity.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public RDASPECDescriptor() 
     {
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "RDASPEC";
        // With a sequence compositor, child elements are expected in the order their descriptors
        // are added; RDARecord is the only element here, and the two attributes are outside that
        // ordering.
        setCompositorAsSequence();
        // These three locals are reused by every field block below, so each block must finish
        // wiring its descriptor before the next block reassigns them.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _RDARecord
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.RDARecord.class, "_RDARecord", "RDARecord", org.exolab.castor.xml.NodeType.Element);
        // Castor calls this adapter to move the RDARecord child between the XML and an RDASPEC;
        // the casts assume Castor passes only instances of the class this descriptor describes.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASPEC target = (RDASPEC) object;
                return target.getRDARecord();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASPEC target = (RDASPEC) object;
                    target.setRDARecord( (com.drarirex.pt.e1.metadata.castorAccess.generated.RDARecord) value);
                } catch (java.lang.Exception ex) {
                    // Any failure, for example a ClassCastException when the value is not an
                    // RDARecord, is rethrown as IllegalStateException whose message is only the
                    // original exception's text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Gives the unmarshaller a fresh, empty RDARecord to fill from the child element's
                // content; setValue later stores the filled object.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.RDARecord();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // Single-valued: one RDARecord at most, matching the plain field in RDASPEC rather than a
        // collection.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _RDARecord
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // The validator is attached after registration; this works because the registered
        // descriptor is the same object desc still refers to.
        desc.setValidator(fieldValidator);
        //-- _report
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_report", "Report", org.exolab.castor.xml.NodeType.Attribute);
        // Immutable tells Castor to replace the String value whole through setValue rather than
        // try to change it in place.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASPEC target = (RDASPEC) object;
                return target.getReport();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASPEC target = (RDASPEC) object;
                    target.setReport( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Attribute values are built from their text, so no container object is created in
                // advance; the same holds for Version below.
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _report
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _version
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_version", "Version", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASPEC target = (RDASPEC) object;
                return target.getVersion();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASPEC target = (RDASPEC) object;
                    target.setVersion( (java.lang.String) value);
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
        
        //-- validation code for: _version
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDASPECDescriptor()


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
        // RDASPEC is described without a parent descriptor, so no inherited fields are merged in.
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
        // Binds this descriptor to RDASPEC, which is how Castor pairs the class with these field
        // mappings.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.RDASPEC.class;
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
        // The descriptor is its own type validator, so validation of an RDASPEC goes through the
        // field validators attached in the constructor.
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
