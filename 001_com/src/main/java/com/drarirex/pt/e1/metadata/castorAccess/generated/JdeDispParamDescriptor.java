/*
 * Tells Castor how a JdeDispParam object maps to a JdeDispParam element in the metadata namespace:
 * an optional ERParamCOM child element plus three optional numeric attributes, idType2, idType3
 * and TypeKind. The constructor registers one field descriptor per member, each with an anonymous
 * handler that Castor calls to read a value when writing XML and to store a value when reading it.
 * The child element is handled as a plain object reference, while each primitive attribute goes
 * through the target's has, set and delete methods so that an unset value comes back as null. The
 * getters report the fixed class, name and namespace used to match this type.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class JdeDispParamDescriptor.
 */
public class JdeDispParamDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    private java.lang.String nsURI;

    private java.lang.String xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public JdeDispParamDescriptor() 
     {
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "JdeDispParam";
        // A sequence compositor expects child elements in the order their descriptors are added;
        // only ERParamCOM is an element here, so the attributes are not affected by it.
        setCompositorAsSequence();
        // These three locals are reused for each field in turn, so each block must attach its own
        // handler and validator to the current desc before the next block replaces it.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _ERParamCOM
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.ERParamCOM.class, "_ERParamCOM", "ERParamCOM", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                JdeDispParam target = (JdeDispParam) object;
                // Returns the stored reference with no presence-flag check, since an object field
                // can already signal absence with null.
                return target.getERParamCOM();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    JdeDispParam target = (JdeDispParam) object;
                    // A value of another type fails the cast and is rethrown as
                    // IllegalStateException with only its toString text.
                    target.setERParamCOM( (com.drarirex.pt.e1.metadata.castorAccess.generated.ERParamCOM) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Supplies an empty ERParamCOM for Castor to fill from the child element's content
                // before it is passed to setValue.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.ERParamCOM();
            }
        };
        desc.setHandler(handler);
        // The child element is expected in the same namespace URI as the parent element.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // The element maps to a single reference rather than a collection.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _ERParamCOM
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _idType2
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_idType2", "idType2", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                JdeDispParam target = (JdeDispParam) object;
                // Without this check an unset idType2 would be read as 0, indistinguishable from a
                // real value of 0.
                if(!target.hasIdType2())
                    return null;
                return java.lang.Long.valueOf(target.getIdType2());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    JdeDispParam target = (JdeDispParam) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteIdType2();
                        return;
                    }
                    // The long field receives a Long; any other type fails the cast and surfaces
                    // as IllegalStateException.
                    target.setIdType2( ((java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Primitive attributes have no child object to create, so null is returned.
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _idType2
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _idType3
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_idType3", "idType3", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                JdeDispParam target = (JdeDispParam) object;
                if(!target.hasIdType3())
                    return null;
                return java.lang.Long.valueOf(target.getIdType3());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    JdeDispParam target = (JdeDispParam) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A null value clears only the presence flag; the stored long stays in the
                        // object but getValue now reports null for it.
                        target.deleteIdType3();
                        return;
                    }
                    target.setIdType3( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _idType3
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _typeKind
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_typeKind", "TypeKind", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                JdeDispParam target = (JdeDispParam) object;
                // For example, after setTypeKind(3) this returns Integer 3; after deleteTypeKind
                // it returns null.
                if(!target.hasTypeKind())
                    return null;
                return java.lang.Integer.valueOf(target.getTypeKind());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    JdeDispParam target = (JdeDispParam) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteTypeKind();
                        return;
                    }
                    target.setTypeKind( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _typeKind
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.JdeDispParamDescriptor()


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
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        return com.drarirex.pt.e1.metadata.castorAccess.generated.JdeDispParam.class;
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
        // The descriptor is its own type validator, so validating a JdeDispParam checks it against
        // the field descriptors and validators added in the constructor.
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
