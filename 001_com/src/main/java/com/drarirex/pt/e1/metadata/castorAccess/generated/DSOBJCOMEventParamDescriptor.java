/*
 * Tells the Castor XML framework how to map DSOBJCOMEventParam objects to and from an element
 * named DSOBJCOMEventParam in a fixed namespace, where every field is an attribute holding a
 * primitive number. The constructor builds one XMLFieldDescriptorImpl per attribute and registers
 * it with addFieldDescriptor. Each descriptor gets an anonymous XMLFieldHandler that reads and
 * writes the bean through its has, get, set and delete methods. When reading, a null from getValue
 * stands for an unset field; when writing, a null value clears the field. The remaining methods
 * report fixed class-level facts: the Java class, the namespace, the element name, and the
 * descriptor itself as validator.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJCOMEventParamDescriptor.
 */
public class DSOBJCOMEventParamDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Namespace URI of the element, assigned once in the constructor and returned unchanged by
     * getNameSpaceURI.
     */
    private java.lang.String nsURI;

    /**
     * Local element name for this class in XML, assigned in the constructor and returned by
     * getXMLName.
     */
    private java.lang.String xmlName;

    /**
     * Never assigned in this class, so getIdentity returns null and no attribute acts as the
     * identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSOBJCOMEventParamDescriptor() 
     {
        // Runs the base XMLClassDescriptorImpl setup before any field descriptor is added to this
        // instance.
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "DSOBJCOMEventParam";
        // desc, handler and fieldValidator are reused for all nine attributes below; each block
        // reassigns them, so a block must finish with its own descriptor before the next block
        // starts.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _NSeq
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Short.TYPE, "_NSeq", "nSeq", org.exolab.castor.xml.NodeType.Attribute);
        // Handler for nSeq, declared as Short.TYPE above, so values pass through this handler
        // boxed as java.lang.Short.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJCOMEventParam target = (DSOBJCOMEventParam) object;
                // An unset short is reported as null rather than its default 0, so an absent nSeq
                // is kept apart from a stored 0.
                if(!target.hasNSeq())
                    return null;
                // Example: a stored nSeq of 12 is returned as Short 12.
                return java.lang.Short.valueOf(target.getNSeq());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure, such as a ClassCastException when value is not a Short, is rethrown
                // as IllegalStateException carrying only the original exception's text, not the
                // exception itself as its cause.
                try {
                    DSOBJCOMEventParam target = (DSOBJCOMEventParam) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteNSeq();
                        return;
                    }
                    // Unboxes the Short; a value of Short 7 stores 7 through setNSeq.
                    target.setNSeq( ((java.lang.Short) value).shortValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Returns null because this field is a primitive attribute with no child object for
            // the unmarshaller to create.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // setHandler runs before addFieldDescriptor, so the descriptor already carries its
        // accessors when it is registered.
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _NSeq
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // The FieldValidator has no constraints configured and is attached to the same desc object
        // that was just registered.
        desc.setValidator(fieldValidator);
        //-- _idObject
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_idObject", "idObject", org.exolab.castor.xml.NodeType.Attribute);
        // Same pattern as nSeq, but for a long: values pass as java.lang.Long, matching Long.TYPE.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJCOMEventParam target = (DSOBJCOMEventParam) object;
                // Returns null when idObject was never set or has been deleted, instead of the
                // primitive default 0.
                if(!target.hasIdObject())
                    return null;
                // Long.valueOf boxes the full 64-bit value, so a stored 4000000000, beyond int
                // range, comes back unchanged.
                return java.lang.Long.valueOf(target.getIdObject());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJCOMEventParam target = (DSOBJCOMEventParam) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteIdObject();
                        return;
                    }
                    // Casts to Long; an Integer here is not widened but throws ClassCastException,
                    // which surfaces as IllegalStateException.
                    target.setIdObject( ((java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // No object to create for a primitive attribute, so null is returned as in every
            // handler of this descriptor.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _idObject
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _WEvent
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_WEvent", "wEvent", org.exolab.castor.xml.NodeType.Attribute);
        // Handler for wEvent, an int attribute whose values pass through as java.lang.Integer.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJCOMEventParam target = (DSOBJCOMEventParam) object;
                if(!target.hasWEvent())
                    return null;
                // Example: a stored wEvent of 3 is returned as Integer 3; an unset one was already
                // answered with null above.
                return java.lang.Integer.valueOf(target.getWEvent());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJCOMEventParam target = (DSOBJCOMEventParam) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteWEvent();
                        return;
                    }
                    // Integer 3 stores 3; a Long 3 would fail the cast even though the number fits
                    // in an int.
                    target.setWEvent( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _WEvent
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _idOWType
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_idOWType", "idOWType", org.exolab.castor.xml.NodeType.Attribute);
        // Handler for idOWType; it reads and writes a long through hasIdOWType, getIdOWType,
        // setIdOWType and deleteIdOWType in the same order as the blocks above.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJCOMEventParam target = (DSOBJCOMEventParam) object;
                if(!target.hasIdOWType())
                    return null;
                return java.lang.Long.valueOf(target.getIdOWType());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJCOMEventParam target = (DSOBJCOMEventParam) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteIdOWType();
                        return;
                    }
                    // The unboxed long goes straight to setIdOWType; no range check happens here,
                    // so any long value is accepted.
                    target.setIdOWType( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _idOWType
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _idType
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_idType", "idType", org.exolab.castor.xml.NodeType.Attribute);
        // Handler for idType, one of three similarly named long attributes (idType, idType2,
        // idType3), each with its own descriptor and accessors.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJCOMEventParam target = (DSOBJCOMEventParam) object;
                if(!target.hasIdType())
                    return null;
                return java.lang.Long.valueOf(target.getIdType());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJCOMEventParam target = (DSOBJCOMEventParam) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteIdType();
                        return;
                    }
                    // Only a java.lang.Long is accepted; anything else ends in the
                    // IllegalStateException thrown by the catch below.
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
        desc.setValidator(fieldValidator);
        //-- _idType2
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_idType2", "idType2", org.exolab.castor.xml.NodeType.Attribute);
        // Handler for idType2, bound to the idType2 accessors; mixing these up with idType would
        // swap the two attribute values.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJCOMEventParam target = (DSOBJCOMEventParam) object;
                if(!target.hasIdType2())
                    return null;
                return java.lang.Long.valueOf(target.getIdType2());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJCOMEventParam target = (DSOBJCOMEventParam) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteIdType2();
                        return;
                    }
                    target.setIdType2( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _idType2
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _idType3
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_idType3", "idType3", org.exolab.castor.xml.NodeType.Attribute);
        // Handler for idType3, the last long attribute; it follows the same null-means-delete rule
        // as the other primitives.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJCOMEventParam target = (DSOBJCOMEventParam) object;
                if(!target.hasIdType3())
                    return null;
                return java.lang.Long.valueOf(target.getIdType3());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJCOMEventParam target = (DSOBJCOMEventParam) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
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
        // Handler for the attribute named TypeKind with a capital T, unlike the other attribute
        // names here; the XML must use that exact spelling for the value to reach setTypeKind.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJCOMEventParam target = (DSOBJCOMEventParam) object;
                if(!target.hasTypeKind())
                    return null;
                return java.lang.Integer.valueOf(target.getTypeKind());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJCOMEventParam target = (DSOBJCOMEventParam) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteTypeKind();
                        return;
                    }
                    // Example: Integer 2 stores 2 through setTypeKind; null instead goes to
                    // deleteTypeKind above.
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
        //-- _WCopyWord
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_WCopyWord", "wCopyWord", org.exolab.castor.xml.NodeType.Attribute);
        // Handler for wCopyWord, the last of the nine attributes, an int passed as
        // java.lang.Integer.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJCOMEventParam target = (DSOBJCOMEventParam) object;
                if(!target.hasWCopyWord())
                    return null;
                return java.lang.Integer.valueOf(target.getWCopyWord());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJCOMEventParam target = (DSOBJCOMEventParam) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteWCopyWord();
                        return;
                    }
                    // Unboxes to int; a ClassCastException from a wrong type is wrapped like the
                    // others.
                    target.setWCopyWord( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _WCopyWord
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // All nine descriptors are of NodeType.Attribute, so this constructor sets no compositor,
        // unlike descriptors that have child elements.
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJCOMEventParamDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Returns null, so this descriptor declares no access mode.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Returns null: no parent class descriptor is declared, so only the fields registered in
        // the constructor describe the class.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Always null here, since identity is never assigned.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Ties this descriptor to DSOBJCOMEventParam; each handler above casts its target object
        // to this class.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJCOMEventParam.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix is never assigned, so this returns null and the descriptor supplies no
        // namespace prefix.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI
     */
    public java.lang.String getNameSpaceURI()
    {
        // Returns the URI set in the constructor.
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // Returns this descriptor as its own TypeValidator, which compiles because the base class
        // implements TypeValidator; validation then draws on the field validators attached in the
        // constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Returns the element name set in the constructor.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
