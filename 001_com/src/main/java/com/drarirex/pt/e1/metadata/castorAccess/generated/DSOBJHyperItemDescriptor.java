package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJHyperItemDescriptor.
 */
public class DSOBJHyperItemDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Namespace of the element, assigned only in the constructor.
     */
    private java.lang.String nsURI;

    /**
     * Element name that getXMLName reports.
     */
    private java.lang.String xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSOBJHyperItemDescriptor() 
     {
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "DSOBJHyperItem";
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _idObject
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_idObject", "idObject", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJHyperItem target = (DSOBJHyperItem) object;
                // Returns null while _has_idObject is false. That is the state of a freshly
                // constructed DSOBJHyperItem, because its constructor sets nothing.
                if(!target.hasIdObject())
                    return null;
                return java.lang.Long.valueOf(target.getIdObject());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJHyperItem target = (DSOBJHyperItem) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // deleteIdObject clears only _has_idObject and leaves _idObject unchanged.
                        // For example, after setIdObject(7) followed by a null set, hasIdObject is
                        // false, getIdObject still returns 7, and getValue reports null.
                        target.deleteIdObject();
                        return;
                    }
                    // setIdObject stores the number and raises the has-flag, so the next getValue
                    // returns it boxed as a Long.
                    target.setIdObject( ((java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    // The wrapper keeps only the toString text of the cause, for example a
                    // ClassCastException when the value is not a Long.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // A simple attribute value needs no object created for it, so the handler returns
                // null.
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _idObject
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // This FieldValidator carries no bounds set here.
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJHyperItemDescriptor()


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
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Always null, because identity is never assigned.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Castor creates instances of this class through its public no-argument constructor when
        // it unmarshals the element.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJHyperItem.class;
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
        // The descriptor serves as its own TypeValidator and checks each field through the
        // validator attached in the constructor.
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
