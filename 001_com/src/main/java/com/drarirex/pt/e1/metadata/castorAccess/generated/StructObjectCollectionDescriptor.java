/*
 * Tells the Castor XML framework how a StructObjectCollection maps to an XML element named
 * "StructObjectCollection": a sequence of repeatable DSOBJ, GBRParam and ERPARAM child elements in
 * a fixed namespace. The constructor registers one multivalued field descriptor per list, in that
 * order. Each handler reads the whole list as an array copy for marshalling and, when
 * unmarshalling, creates an empty item and appends each filled item through the matching add
 * method. The getters report the element name, namespace, Java class and validator that the
 * framework asks for.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class StructObjectCollectionDescriptor.
 */
public class StructObjectCollectionDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Namespace URI returned by getNameSpaceURI; nsPrefix above is never assigned, so the prefix
     * getter returns null.
     */
    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * Never assigned, so getIdentity returns null and no identity field is defined.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public StructObjectCollectionDescriptor() 
     {
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "StructObjectCollection";
        // Sequence compositor: child order follows the order of the addFieldDescriptor calls
        // below, which is DSOBJ, then GBRParam, then ERPARAM.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _DSOBJList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ.class, "_DSOBJList", "DSOBJ", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                StructObjectCollection target = (StructObjectCollection) object;
                // Returns an array copy, one entry per DSOBJ element to be written.
                return target.getDSOBJ();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    StructObjectCollection target = (StructObjectCollection) object;
                    // Appends rather than replaces: the framework calls this once per DSOBJ
                    // element, so n elements produce n add calls.
                    target.addDSOBJ( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Creates an empty DSOBJ that the unmarshaller fills from the element before
                // passing it to setValue.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // Multivalued, so the handler's value is the whole list while setValue receives one item
        // at a time.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // With a minimum of zero, the element may be absent and an empty list is valid; no maximum
        // is set here.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        //-- _GBRParamList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam.class, "_GBRParamList", "GBRParam", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                StructObjectCollection target = (StructObjectCollection) object;
                return target.getGBRParam();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    StructObjectCollection target = (StructObjectCollection) object;
                    // Appends one GBRParam per element read, keeping document order.
                    target.addGBRParam( (com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _GBRParamList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // GBRParam elements may likewise be absent entirely.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        //-- _ERPARAMList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM.class, "_ERPARAMList", "ERPARAM", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                StructObjectCollection target = (StructObjectCollection) object;
                return target.getERPARAM();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    StructObjectCollection target = (StructObjectCollection) object;
                    // Appends one ERPARAM per element read, after any earlier ones.
                    target.addERPARAM( (com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _ERPARAMList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // ERPARAM elements may also be absent, so an empty collection passes validation.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.StructObjectCollectionDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Null means no access mode is declared for this class.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // No parent descriptor, so only the three list fields registered above are mapped.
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
        return com.drarirex.pt.e1.metadata.castorAccess.generated.StructObjectCollection.class;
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
        // The descriptor is its own TypeValidator, so validation applies the field validators
        // registered in the constructor.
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
