/*
 * Tells Castor how a ChildDbRef maps to an element named ChildDbRef. Its single child element,
 * Dbref, is read and written through the object's getDbref and setDbref methods. The child is
 * placed in a separate erptypes namespace, while the ChildDbRef element itself uses the main
 * metadata namespace. The getters return the fixed name, namespace and class.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class ChildDbRefDescriptor.
 */
public class ChildDbRefDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * The namespace of the ChildDbRef element itself, which differs from its Dbref child's
     * namespace set in the constructor.
     */
    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * Never assigned in this class, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public ChildDbRefDescriptor() 
     {
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "ChildDbRef";
        // Child elements form an ordered sequence; with one child, this only fixes the compositor
        // kind.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _dbref
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref.class, "_dbref", "Dbref", org.exolab.castor.xml.NodeType.Element);
        // Connects the Dbref element to the ChildDbRef getter and setter; the target arrives as a
        // plain Object and is cast here.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                ChildDbRef target = (ChildDbRef) object;
                return target.getDbref();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ChildDbRef target = (ChildDbRef) object;
                    // Replaces any existing Dbref, so a repeated Dbref element keeps only the last
                    // one read.
                    target.setDbref( (com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref) value);
                } catch (java.lang.Exception ex) {
                    // Failures, including a cast of a non-Dbref value, are rethrown carrying only
                    // their text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Supplies the empty Dbref that the unmarshaller fills before calling setValue.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref();
            }
        };
        desc.setHandler(handler);
        // The child element lives in the erptypes sub-namespace, so XML must qualify Dbref with
        // that URI rather than the parent's URI.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0/erptypes");
        // A single Dbref at most, matching setDbref's replace behaviour.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _dbref
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // No occurrence bounds are set on the validator here.
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.ChildDbRefDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // No access mode is specified for this descriptor.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // ChildDbRef has no base-type descriptor.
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
        return com.drarirex.pt.e1.metadata.castorAccess.generated.ChildDbRef.class;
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
        // The descriptor validates ChildDbRef instances itself, using the field validator above.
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
