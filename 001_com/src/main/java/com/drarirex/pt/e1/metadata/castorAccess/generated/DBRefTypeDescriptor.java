/*
 * Maps a DBRefType object to and from a DBRefType XML element in the erptypes namespace for the
 * Castor XML framework, with three attributes: the long idInstance and the strings szTable and
 * szDict. The constructor builds one field descriptor per attribute, gives each an anonymous
 * handler that reads and writes the target object's accessors, and registers it. Castor then calls
 * these handlers while marshalling and unmarshalling. The getters report fixed metadata: the
 * mapped class, the XML name and namespace, and no superclass, access mode or identity field.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DBRefTypeDescriptor.
 */
public class DBRefTypeDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * Stays null because the constructor never assigns it, so getIdentity reports no identity
     * field for this type.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public DBRefTypeDescriptor() 
     {
        super();
        // The element name and namespace set here are what getXMLName and getNameSpaceURI return
        // later.
        nsURI = "http://drarirex.com/e1/metadata/v1.0/erptypes";
        xmlName = "DBRefType";
        // These three locals are reused for each attribute in turn; each descriptor is fully
        // configured and registered before the variable is pointed at the next one.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _idInstance
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_idInstance", "idInstance", org.exolab.castor.xml.NodeType.Attribute);
        // Castor calls getValue when writing idInstance and setValue when reading it back, always
        // passing a DBRefType as the object.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DBRefType target = (DBRefType) object;
                // An unset primitive would otherwise read as 0, so returning null leaves the
                // marshaller no value to write for this attribute.
                if(!target.hasIdInstance())
                    return null;
                return java.lang.Long.valueOf(target.getIdInstance());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DBRefType target = (DBRefType) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteIdInstance();
                        return;
                    }
                    // The value must arrive as a Long; any other type throws ClassCastException,
                    // which the catch below converts.
                    target.setIdInstance( ((java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    // Every failure inside setValue, including a bad cast, reaches Castor as
                    // IllegalStateException carrying the original exception's text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // An attribute holds a simple value, not a child object, so there is nothing for
                // Castor to create here.
                return null;
            }
        };
        // The handler must be attached before registration so the registered descriptor can reach
        // the object's accessors.
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _idInstance
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // This validator is created empty, with no occurrence limits or type validator set on it
        // here.
        desc.setValidator(fieldValidator);
        //-- _szTable
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_szTable", "szTable", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DBRefType target = (DBRefType) object;
                return target.getSzTable();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DBRefType target = (DBRefType) object;
                    target.setSzTable( (java.lang.String) value);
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
        
        //-- validation code for: _szTable
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _szDict
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_szDict", "szDict", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DBRefType target = (DBRefType) object;
                return target.getSzDict();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DBRefType target = (DBRefType) object;
                    target.setSzDict( (java.lang.String) value);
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
        
        //-- validation code for: _szDict
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DBRefTypeDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Null means no access mode is specified for this mapping.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // No parent descriptor, so no fields are inherited from another mapped type.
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
        // Castor uses this class to instantiate DBRefType objects when reading the element.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.DBRefType.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // Never assigned in this class, so it is always null and no fixed prefix is requested.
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
        // The descriptor acts as its own type validator, as its superclass provides that role.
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
