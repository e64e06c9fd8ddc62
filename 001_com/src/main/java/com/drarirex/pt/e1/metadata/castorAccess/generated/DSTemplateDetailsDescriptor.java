/*
 * Describes to Castor's XML framework how a DSTemplateDetails object maps to a DSTemplateDetails
 * element in the v1.0 metadata namespace. The constructor registers one field descriptor for the
 * repeated DSTemplateDetail child elements. Its handler creates and appends each child while
 * unmarshalling, and reads the children back while marshalling. A field validator requires at
 * least one child, and the getters report the Java class, XML name and namespace, with no parent
 * descriptor.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

public class DSTemplateDetailsDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;
    /**
     * Set once in the constructor and returned unchanged by getNameSpaceURI and getXMLName.
     */
    private java.lang.String nsURI;
    private java.lang.String xmlName;
    /**
     * Nothing in this class assigns this field, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSTemplateDetailsDescriptor() {
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "DSTemplateDetails";
        // Child elements are handled as an ordered sequence.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- initialize element descriptors
        
        //-- _DSTemplateDetailList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetail.class, "_DSTemplateDetailList", "DSTemplateDetail", org.exolab.castor.xml.NodeType.Element);
        // The anonymous handler lets Castor reach the DSTemplateDetail children of a
        // DSTemplateDetails object without reflection.
        handler = (new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSTemplateDetails target = (DSTemplateDetails) object;
                // Used when marshalling: whatever getDSTemplateDetail returns is written out as
                // the DSTemplateDetail elements.
                return target.getDSTemplateDetail();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Castor calls this once for each parsed child element. Each call appends rather
                // than replaces, so the children build up in document order.
                try {
                    DSTemplateDetails target = (DSTemplateDetails) object;
                    target.addDSTemplateDetail( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetail) value);
                } catch (java.lang.Exception ex) {
                    // Any failure, including a value that is not a DSTemplateDetail, is rethrown
                    // as IllegalStateException carrying only the original exception's text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // A fresh, empty child that Castor fills from the element's content before handing
                // it to setValue.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetail();
            }
        } );
        desc.setHandler(handler);
        // The child elements must be in the same namespace as the parent element.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setRequired(true);
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSTemplateDetailList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A DSTemplateDetails with no DSTemplateDetail children fails validation.
        fieldValidator.setMinOccurs(1);
        desc.setValidator(fieldValidator);
        
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetailsDescriptor()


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
        // There is no parent descriptor, so the only fields are the one added in the constructor.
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
        return com.drarirex.pt.e1.metadata.castorAccess.generated.DSTemplateDetails.class;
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
        // The descriptor acts as its own type validator, so the FieldValidator set in the
        // constructor is applied during validation.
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
