/*
 * Describes the ColumnSequence element for Castor. It reuses the SequenceInfoType field
 * descriptors through inheritance and records SequenceInfoTypeDescriptor as its base. The
 * constructor registers no new fields; it only sets the element name and namespace, which the
 * getters below report. Identity and extension lookups defer to the parent class where this class
 * has nothing of its own.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class ColumnSequenceDescriptor.
 */
public class ColumnSequenceDescriptor extends com.drarirex.pt.e1.metadata.castorAccess.generated.SequenceInfoTypeDescriptor
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Shadows the parent descriptor's field of the same name; getNameSpaceURI here returns this
     * copy.
     */
    private java.lang.String nsURI;

    /**
     * Likewise shadows the parent's field, giving this element its own name, ColumnSequence.
     */
    private java.lang.String xmlName;

    /**
     * Never assigned in this class, so getIdentity falls back to the parent.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public ColumnSequenceDescriptor() 
     {
        // The parent constructor registers the inherited SequenceInfoType fields on this instance.
        super();
        // Records a separate SequenceInfoTypeDescriptor as the base without flattening, meaning
        // its fields are not copied into this descriptor's own list.
        setExtendsWithoutFlatten(new com.drarirex.pt.e1.metadata.castorAccess.generated.SequenceInfoTypeDescriptor());
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "ColumnSequence";
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.ColumnSequenceDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Defers to the parent class's getExtends rather than returning null as descriptors
        // without a base do.
        return super.getExtends();
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // For example, identity is still null here, so the parent's identity descriptor is
        // returned instead.
        if (identity == null)
            return super.getIdentity();
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // The Java class is ColumnSequence, even though the fields come from SequenceInfoType.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.ColumnSequence.class;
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
        // This descriptor serves as its own type validator.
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
