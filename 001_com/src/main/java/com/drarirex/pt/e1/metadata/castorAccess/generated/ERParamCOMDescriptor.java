/*
 * Tells Castor's XML binding how to map an ERParamCOM to an element named ERParamCOM in the base
 * metadata namespace. That element carries the boolean attributes Optional and ReturnValue, a long
 * attribute idType, and one nested ERPARAM child element. The primitive attributes go through
 * ERParamCOM's get/set/has/delete methods, whose presence flags decide whether each attribute is
 * written. The ERPARAM object reference is passed straight through, and for unmarshalling its
 * handler supplies a fresh ERPARAM. The constructor registers the four descriptors in declaration
 * order, and the getters return fixed values.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class ERParamCOMDescriptor.
 */
public class ERParamCOMDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Returned by getNameSpaceURI, and the same URI is also given to the ERPARAM child descriptor
     * below.
     */
    private java.lang.String nsURI;

    private java.lang.String xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public ERParamCOMDescriptor() 
     {
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "ERParamCOM";
        // Declares the element's children as an ordered sequence. Attributes are not affected, and
        // ERPARAM is the only child element declared.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _optional
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Boolean.TYPE, "_optional", "Optional", org.exolab.castor.xml.NodeType.Attribute);
        // The handler for Optional converts between Boolean and ERParamCOM's primitive boolean.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                ERParamCOM target = (ERParamCOM) object;
                // Returning null rather than Boolean.FALSE separates absent from false. A fresh
                // ERParamCOM has _has_optional false, so it gets no attribute, while after
                // setOptional(false) the attribute is written as false.
                if(!target.hasOptional())
                    return null;
                return java.lang.Boolean.valueOf(target.getOptional());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ERParamCOM target = (ERParamCOM) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // deleteOptional only clears _has_optional and leaves _optional as it was,
                        // so getOptional still returns the old value.
                        target.deleteOptional();
                        return;
                    }
                    // A non-Boolean value fails this cast and is rethrown below as
                    // IllegalStateException.
                    target.setOptional( ((java.lang.Boolean) value).booleanValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Attribute values need no child object, so null is returned.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _optional
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _returnValue
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Boolean.TYPE, "_returnValue", "ReturnValue", org.exolab.castor.xml.NodeType.Attribute);
        // Identical handling for ReturnValue, backed by _returnValue and _has_returnValue.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                ERParamCOM target = (ERParamCOM) object;
                // Null here means the ReturnValue attribute is omitted.
                if(!target.hasReturnValue())
                    return null;
                return java.lang.Boolean.valueOf(target.getReturnValue());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ERParamCOM target = (ERParamCOM) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Clears only the presence flag, and the stored boolean stays unchanged.
                        target.deleteReturnValue();
                        return;
                    }
                    target.setReturnValue( ((java.lang.Boolean) value).booleanValue());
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
        
        //-- validation code for: _returnValue
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _ERPARAM
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM.class, "_ERPARAM", "ERPARAM", org.exolab.castor.xml.NodeType.Element);
        // Unlike the attribute handlers, this one handles a child object, which has no presence
        // flag.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                ERParamCOM target = (ERParamCOM) object;
                // The reference is returned as is; a null reference stands for a missing ERPARAM
                // element.
                return target.getERPARAM();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ERParamCOM target = (ERParamCOM) object;
                    // A null value is stored directly and clears the child. A value of another
                    // type fails the cast and is wrapped as IllegalStateException.
                    target.setERPARAM( (com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Supplies an empty ERPARAM for the unmarshaller to fill from the child element
                // before the result reaches setValue.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM();
            }
        };
        desc.setHandler(handler);
        // The child element is matched in the same namespace as ERParamCOM itself.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // A single ERPARAM, not a collection, so each setValue replaces the previous reference.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _ERPARAM
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _idType
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_idType", "idType", org.exolab.castor.xml.NodeType.Attribute);
        // The XML name is lowercase "idType", unlike the capitalised attribute names above, and it
        // must match the documents exactly.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                ERParamCOM target = (ERParamCOM) object;
                // Null when hasIdType is false, which is the case on a new object and after
                // deleteIdType.
                if(!target.hasIdType())
                    return null;
                // Boxes the primitive long so Castor can handle it as an Object.
                return java.lang.Long.valueOf(target.getIdType());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    ERParamCOM target = (ERParamCOM) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Clears only _has_idType, and _idType keeps its previous value.
                        target.deleteIdType();
                        return;
                    }
                    // The value is expected as a Long, matching the Long.TYPE given to the
                    // descriptor.
                    target.setIdType( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _idType
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // The registration order is Optional, ReturnValue, ERPARAM, idType, and each has a default
        // FieldValidator.
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.ERParamCOMDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Null means no access mode is declared.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Null means no parent class descriptor.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // identity is never assigned in this class, so this returns null.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Ties the descriptor to ERParamCOM, the type every handler above casts to.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.ERParamCOM.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix is never assigned here, so this returns null.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI
     */
    public java.lang.String getNameSpaceURI()
    {
        // Returns the base metadata namespace set in the constructor.
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor acts as its own TypeValidator.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Returns "ERParamCOM".
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
