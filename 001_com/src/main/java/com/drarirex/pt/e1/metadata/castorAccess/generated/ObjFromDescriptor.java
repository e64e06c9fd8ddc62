package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class ObjFromDescriptor.
 */
@SuppressWarnings("unused")
public class ObjFromDescriptor extends com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTypeDescriptor {


      //----------------/
     //- Member Variables -//
    //----------------/

    /**
     * Field identity
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    /**
     * Field nsPrefix
     */
    private java.lang.String nsPrefix;

    /**
     * Field nsURI
     */
    private java.lang.String nsURI;

    /**
     * Field xmlName
     */
    private java.lang.String xmlName;


      //----------------/
     //- Constructors -//
    //----------------/

    public ObjFromDescriptor() {
        super();
        // This links the DSOBJType descriptor as the base without copying its fields here, so
        // inherited fields are resolved through getExtends.
        setExtendsWithoutFlatten(new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTypeDescriptor());
        // ObjFrom uses this namespace, which differs from the one JdeLogFont uses.
        this.nsURI = "http://drarirex.com/e1/metadata/v1.0";
        // Unmarshalling matches the element name ObjFrom in the namespace above.
        this.xmlName = "ObjFrom";
        
        
    }


      //-----------/
     //- Methods -//
    //-----------/

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    @SuppressWarnings("unused")
	public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
    
        // Null means this descriptor specifies no access mode of its own.
        return null;
    }

    /**
     * Method getExtends.
     * 
     * @return the extended descriptor for this ClassDescriptor.
     */
    @SuppressWarnings("unused")
	public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        // This returns the base descriptor linked in the constructor, which supplies the DSOBJType
        // fields.
        return super.getExtends();
    }

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    @SuppressWarnings("unused")
	public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // The local identity field is never assigned in this class, so the check always falls
        // through.
        if (identity != null) {
            return identity;
        }
        // The identity, if any, is therefore whatever the DSOBJType descriptor reports.
        return super.getIdentity();
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    @SuppressWarnings("unused")
	public java.lang.Class getJavaClass(
    ) {
        return com.drarirex.pt.e1.metadata.castorAccess.generated.ObjFrom.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    @SuppressWarnings("unused")
	public java.lang.String getNameSpacePrefix(
    ) {
        // The prefix field is never assigned, so this returns null and no prefix is requested.
        return nsPrefix;
    }

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    @SuppressWarnings("unused")
	public java.lang.String getNameSpaceURI(
    ) {
        return nsURI;
    }

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    @SuppressWarnings("unused")
	public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // The descriptor serves as its own type validator.
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    @SuppressWarnings("unused")
	public java.lang.String getXMLName(
    ) {
        return xmlName;
    }

}
