/*
 * Tells Castor how a CRE_NODE object maps to and from XML. Three enumerated attributes (LogicOp,
 * idEVDT, eCompType) are registered, along with an optional boolean attribute, bProtected, and two
 * single child elements, zSubject and zPredicate. The constructor builds one descriptor per field.
 * Each descriptor gets its own handler that casts the target to CRE_NODE and calls its getter or
 * setter. The three enumerated attributes are wrapped in EnumFieldHandler, which converts between
 * attribute text and the enum types. The getters at the end return the element name, namespace and
 * Java class fixed here.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class CRE_NODEDescriptor.
 */
public class CRE_NODEDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Set once in the constructor; the zSubject and zPredicate child descriptors repeat the same
     * namespace string themselves.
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

    public CRE_NODEDescriptor() 
     {
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "CRE_NODE";
        // The sequence compositor applies to the child elements, so zSubject and zPredicate are
        // expected in the order they are registered below.
        setCompositorAsSequence();
        // The same three locals are overwritten for each of the six fields. Each
        // addFieldDescriptor call keeps its own descriptor object, so reassigning desc afterwards
        // does not affect fields already added.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _logicOp
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.CRE_NODELogicOpType.class, "_logicOp", "LogicOp", org.exolab.castor.xml.NodeType.Attribute);
        // Marked immutable because an enum value is replaced as a whole through setLogicOp, not
        // filled in after creation.
        desc.setImmutable(true);
        // This inner handler sees only typed enum values; the EnumFieldHandler that wraps it does
        // the string conversion before setValue and after getValue.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                CRE_NODE target = (CRE_NODE) object;
                return target.getLogicOp();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    CRE_NODE target = (CRE_NODE) object;
                    target.setLogicOp( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.CRE_NODELogicOpType) value);
                } catch (java.lang.Exception ex) {
                    // Any failure, such as a value of the wrong type failing the cast, is rethrown
                    // as IllegalStateException carrying only the exception's text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null because an attribute value is built from text by the enum wrapper,
                // not by creating an empty object first.
                return null;
            }
        };
        // The wrapper, not the inner handler, is what Castor calls. Attribute text is turned into
        // a CRE_NODELogicOpType, and that enum value is handed to setValue above.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.CRE_NODELogicOpType.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _logicOp
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // The validator sets no occurrence bounds here, so the attribute's presence is not
        // constrained by this descriptor.
        desc.setValidator(fieldValidator);
        //-- _idEVDT
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT.class, "_idEVDT", "idEVDT", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                CRE_NODE target = (CRE_NODE) object;
                return target.getIdEVDT();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    CRE_NODE target = (CRE_NODE) object;
                    target.setIdEVDT( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // Wrapped so that attribute text and EVDT values convert in both directions.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _idEVDT
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _BProtected
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Boolean.TYPE, "_BProtected", "bProtected", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                CRE_NODE target = (CRE_NODE) object;
                // When the flag is clear, returning null means there is no attribute value to
                // write, rather than a default false.
                if(!target.hasBProtected())
                    return null;
                // Boxes the primitive, because the handler contract works with Objects.
                return java.lang.Boolean.valueOf(target.getBProtected());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    CRE_NODE target = (CRE_NODE) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A null value clears the has-flag instead of storing false, so
                        // hasBProtected becomes false again.
                        target.deleteBProtected();
                        return;
                    }
                    // A non-Boolean value fails this cast and surfaces as the
                    // IllegalStateException below.
                    target.setBProtected( ((java.lang.Boolean) value).booleanValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // Attached directly with no wrapper, because Castor converts boolean attribute text
        // itself.
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _BProtected
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _ECompType
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.CRE_NODEECompTypeType.class, "_ECompType", "eCompType", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                CRE_NODE target = (CRE_NODE) object;
                return target.getECompType();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    CRE_NODE target = (CRE_NODE) object;
                    target.setECompType( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.CRE_NODEECompTypeType) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // Converts eCompType text to CRE_NODEECompTypeType before the inner setValue runs.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.CRE_NODEECompTypeType.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _ECompType
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _ZSubject
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.ZSubject.class, "_ZSubject", "zSubject", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                CRE_NODE target = (CRE_NODE) object;
                return target.getZSubject();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    CRE_NODE target = (CRE_NODE) object;
                    target.setZSubject( (com.drarirex.pt.e1.metadata.castorAccess.generated.ZSubject) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Creates the empty ZSubject that the unmarshaller fills from the child element's
                // content and then passes to setValue.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.ZSubject();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // Single-valued: setZSubject replaces any earlier value, so a second zSubject element
        // would overwrite the first.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _ZSubject
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _ZPredicate
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.ZPredicate.class, "_ZPredicate", "zPredicate", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                CRE_NODE target = (CRE_NODE) object;
                return target.getZPredicate();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    CRE_NODE target = (CRE_NODE) object;
                    target.setZPredicate( (com.drarirex.pt.e1.metadata.castorAccess.generated.ZPredicate) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Provides an empty ZPredicate for the unmarshaller to populate.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.ZPredicate();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // Single-valued like zSubject; setZPredicate replaces rather than appends.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _ZPredicate
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_NODEDescriptor()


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
        // CRE_NODE has no base-type descriptor, so only the six fields above describe it.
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
        // Ties this descriptor to CRE_NODE, the class that the handlers above cast their targets
        // to.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_NODE.class;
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
        // The descriptor acts as the type validator, checking the field validators attached in the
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
