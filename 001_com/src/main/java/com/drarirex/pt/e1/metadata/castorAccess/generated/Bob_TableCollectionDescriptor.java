/*
 * Describes how Bob_TableCollection maps to and from XML for the Castor marshaller. The element is
 * named Bob_TableCollection and its children form a sequence. The constructor registers one field
 * descriptor for a repeated Bob_Table child element. On unmarshal, its handler creates each
 * Bob_Table and appends it to the collection. On marshal, the handler reads the tables back
 * through getBob_Table. The getters below report the fixed element name, namespace and Java class
 * that this setup records.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class Bob_TableCollectionDescriptor.
 */
public class Bob_TableCollectionDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Set only in the constructor; the Bob_Table child descriptor is given the same namespace
     * string separately.
     */
    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * Never assigned in this class, so getIdentity returns null and no identity field is declared.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public Bob_TableCollectionDescriptor() 
     {
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "Bob_TableCollection";
        // Declares that child elements form an ordered sequence rather than a choice or an
        // unordered group.
        setCompositorAsSequence();
        // These three locals are reused for each field registered below; here only one field is
        // registered.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _bob_TableList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Table.class, "_bob_TableList", "Bob_Table", org.exolab.castor.xml.NodeType.Element);
        // Bridges Castor and Bob_TableCollection: getValue serves marshalling and setValue serves
        // unmarshalling, with the target passed in as a plain Object.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Bob_TableCollection target = (Bob_TableCollection) object;
                return target.getBob_Table();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Bob_TableCollection target = (Bob_TableCollection) object;
                    // Called once per Bob_Table element read, so values accumulate through
                    // addBob_Table instead of replacing a list; a value of another type fails the
                    // cast here.
                    target.addBob_Table( (com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Table) value);
                } catch (java.lang.Exception ex) {
                    // Any failure, including a ClassCastException, is rethrown with only
                    // ex.toString() as its message.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Gives the unmarshaller an empty Bob_Table to fill from the child element before
                // setValue receives it.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Table();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // Marks the field as repeatable, so the unmarshaller calls setValue once for each
        // occurrence instead of once in total.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _bob_TableList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Zero occurrences are allowed, so a collection with no Bob_Table children still
        // validates; no upper bound is set here.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_TableCollectionDescriptor()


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
        // Bob_TableCollection has no base-type descriptor, so only the field registered above
        // applies.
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
        return com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_TableCollection.class;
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
        // The descriptor validates instances itself, using the field validators attached in the
        // constructor.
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
