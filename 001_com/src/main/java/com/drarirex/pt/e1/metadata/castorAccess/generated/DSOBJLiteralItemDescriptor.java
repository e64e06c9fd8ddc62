package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJLiteralItemDescriptor.
 */
public class DSOBJLiteralItemDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Namespace of the element and of its two child elements; the attributes are registered
     * without it.
     */
    private java.lang.String nsURI;

    /**
     * Element name, returned by getXMLName.
     */
    private java.lang.String xmlName;

    /**
     * Never assigned, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSOBJLiteralItemDescriptor() 
     {
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "DSOBJLiteralItem";
        // With a sequence compositor ERLogFont must precede ERDDOverrides, matching the order in
        // which they are registered below; attributes are not part of that element sequence.
        setCompositorAsSequence();
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        // Reused by every field block below; each block assigns fresh objects to them before
        // registering.
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _ERLogFont
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.ERLogFont.class, "_ERLogFont", "ERLogFont", org.exolab.castor.xml.NodeType.Element);
        // getValue returns the font child or null, and setValue casts the unmarshalled child and
        // stores it in the bean.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJLiteralItem target = (DSOBJLiteralItem) object;
                return target.getERLogFont();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJLiteralItem target = (DSOBJLiteralItem) object;
                    target.setERLogFont( (com.drarirex.pt.e1.metadata.castorAccess.generated.ERLogFont) value);
                } catch (java.lang.Exception ex) {
                    // A value of the wrong type, or any other failure, surfaces as
                    // IllegalStateException carrying only the cause's toString text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Supplies an empty ERLogFont for the unmarshaller to fill from the nested element.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.ERLogFont();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // Single-valued, so the child is held in a plain field on the bean, not in a collection.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _ERLogFont
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _ERDDOverrides
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.ERDDOverrides.class, "_ERDDOverrides", "ERDDOverrides", org.exolab.castor.xml.NodeType.Element);
        // Same pattern for ERDDOverrides, the second element in the sequence.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJLiteralItem target = (DSOBJLiteralItem) object;
                return target.getERDDOverrides();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJLiteralItem target = (DSOBJLiteralItem) object;
                    target.setERDDOverrides( (com.drarirex.pt.e1.metadata.castorAccess.generated.ERDDOverrides) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.ERDDOverrides();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        // Registered after ERLogFont, which fixes its position in the sequence.
        addFieldDescriptor(desc);
        
        //-- validation code for: _ERDDOverrides
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _literalString
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_literalString", "LiteralString", org.exolab.castor.xml.NodeType.Attribute);
        // LiteralString is an attribute, so its value comes straight from the attribute text;
        // because it is marked immutable it is only ever set whole, which is why newInstance below
        // returns null.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJLiteralItem target = (DSOBJLiteralItem) object;
                return target.getLiteralString();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJLiteralItem target = (DSOBJLiteralItem) object;
                    target.setLiteralString( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // Unlike the element fields, no namespace URI is set here, so the attribute is
        // unqualified.
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _literalString
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // No constraints beyond the descriptor defaults; a missing LiteralString leaves the bean
        // field null.
        desc.setValidator(fieldValidator);
        //-- _literalInt
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_literalInt", "LiteralInt", org.exolab.castor.xml.NodeType.Attribute);
        // The descriptor declares Integer.TYPE, but the handler exchanges boxed Integer values
        // with Castor.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJLiteralItem target = (DSOBJLiteralItem) object;
                // When the value was never set, or was deleted, null is returned and no LiteralInt
                // attribute is written; otherwise the int is boxed, so a value of 0 with the flag
                // set is still written as LiteralInt="0".
                if(!target.hasLiteralInt())
                    return null;
                return java.lang.Integer.valueOf(target.getLiteralInt());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJLiteralItem target = (DSOBJLiteralItem) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A null value clears the presence flag instead of storing 0, which keeps
                        // absent distinct from zero; the stored int itself is left as it was.
                        target.deleteLiteralInt();
                        return;
                    }
                    // Unboxing through the setter also sets the presence flag; a non-Integer value
                    // throws a ClassCastException, which the catch turns into
                    // IllegalStateException.
                    target.setLiteralInt( ((java.lang.Integer) value).intValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Primitive attribute values are built from text, not instantiated, so there is
                // nothing to create here.
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _literalInt
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _literalID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_literalID", "LiteralID", org.exolab.castor.xml.NodeType.Attribute);
        // Mirrors the LiteralInt handler for the long LiteralID, using Long boxing and the
        // hasLiteralID and deleteLiteralID pair.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJLiteralItem target = (DSOBJLiteralItem) object;
                // Null when unset, so no LiteralID attribute is written; a set value of 0 is still
                // written.
                if(!target.hasLiteralID())
                    return null;
                return java.lang.Long.valueOf(target.getLiteralID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJLiteralItem target = (DSOBJLiteralItem) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Null clears only the flag, and getLiteralID keeps returning the old
                        // long, so readers must consult hasLiteralID to tell whether the value is
                        // present.
                        target.deleteLiteralID();
                        return;
                    }
                    target.setLiteralID( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _literalID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _idEVDT
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT.class, "_idEVDT", "idEVDT", org.exolab.castor.xml.NodeType.Attribute);
        // EVDT values are exchanged whole, so this handler's newInstance also returns null.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJLiteralItem target = (DSOBJLiteralItem) object;
                return target.getIdEVDT();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJLiteralItem target = (DSOBJLiteralItem) object;
                    target.setIdEVDT( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // The plain handler is wrapped rather than set directly: EnumFieldHandler converts between
        // the idEVDT attribute text and an EVDT value, and delegates the actual get and set to the
        // handler above.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _idEVDT
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Last field registered; as with the others, no bounds are configured on its validator.
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralItemDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Null: no mapping-level access mode is declared for this class.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // No parent descriptor, so only the six fields registered above describe the class.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Returns the unassigned identity, which is null.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // The bean class that every handler above casts its target to.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralItem.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix is never set, so null is returned and no specific prefix is requested.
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
        // The descriptor is its own type validator, checking an item against the six field
        // descriptors and their validators.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Returns DSOBJLiteralItem, the name set in the constructor.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
