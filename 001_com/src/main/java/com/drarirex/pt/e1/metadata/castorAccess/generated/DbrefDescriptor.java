/*
 * Tells Castor how a Dbref maps to a Dbref element in the erptypes namespace. It reuses
 * DBRefTypeDescriptor by extending it and by registering a separate DBRefTypeDescriptor instance
 * as its parent. The fields of DBRefType are therefore described there and not repeated here. This
 * class only overrides the Java class, XML name and namespace, and falls back to the parent for
 * identity and extends.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

public class DbrefDescriptor extends com.drarirex.pt.e1.metadata.castorAccess.generated.DBRefTypeDescriptor {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;
    /**
     * Set once in the constructor; the nsPrefix field above is never assigned, so
     * getNameSpacePrefix returns null.
     */
    private java.lang.String nsURI;
    private java.lang.String xmlName;
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public DbrefDescriptor() {
        super();
        // Registers the parent descriptor without flattening, so the inherited field descriptors
        // stay on the parent instead of being merged into this one.
        setExtendsWithoutFlatten(new com.drarirex.pt.e1.metadata.castorAccess.generated.DBRefTypeDescriptor());
        // This is the namespace that DbrefCollectionDescriptor expects for its Dbref children.
        nsURI = "http://drarirex.com/e1/metadata/v1.0/erptypes";
        xmlName = "Dbref";
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DbrefDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    @Override
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    @Override
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Delegates to the parent class's getExtends instead of reporting no parent.
        return super.getExtends();
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    @Override
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // This class never assigns identity, so the parent's identity is what is returned.
        return (identity == null) ? super.getIdentity() : identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    @Override
    public java.lang.Class getJavaClass()
    {
        // Tells Castor to create Dbref instances, not DBRefType, for this element.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    @Override
    public java.lang.String getNameSpacePrefix()
    {
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI
     */
    @Override
    public java.lang.String getNameSpaceURI()
    {
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator
     */
    @Override
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // Validation uses this descriptor, with the field rules it gets from its parent.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    @Override
    public java.lang.String getXMLName()
    {
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
