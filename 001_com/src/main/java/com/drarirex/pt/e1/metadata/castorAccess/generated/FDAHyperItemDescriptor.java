/*
 * Tells the Castor XML framework how an FDAHyperItem object maps to and from an FDAHyperItem
 * element in a fixed namespace, with each of its thirteen fields bound to an XML attribute. The
 * constructor works field by field: it builds a descriptor naming the Java field, the attribute
 * and the value type, then an anonymous handler that reads and writes the value through
 * FDAHyperItem's accessors, then a field validator, and registers each descriptor in the inherited
 * list. Castor calls a handler's getValue while marshalling and its setValue while unmarshalling.
 * The getters at the end report the element name, namespace, target class and validator that the
 * framework looks up.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class FDAHyperItemDescriptor.
 */
public class FDAHyperItemDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Namespace URI reported by getNameSpaceURI; it is assigned once in the constructor and
     * nothing here changes it afterwards.
     */
    private java.lang.String nsURI;

    /**
     * Local element name handed to Castor by getXMLName, so an FDAHyperItem is written as, and
     * matched against, an element with this name in the nsURI namespace.
     */
    private java.lang.String xmlName;

    /**
     * Identity descriptor returned by getIdentity; nothing in this class assigns it, so it stays
     * null and no attribute is marked as the object's identity.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public FDAHyperItemDescriptor() 
     {
        // XMLClassDescriptorImpl is initialised first, because every addFieldDescriptor call below
        // stores into state that the superclass holds.
        super();
        // Every attribute registered below belongs to the element in this namespace; together with
        // xmlName it forms the qualified name used for the FDAHyperItem element.
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "FDAHyperItem";
        // These three locals are reused for every field, and each block reassigns all of them, so
        // a block must finish wiring its own descriptor before the next block overwrites the
        // references.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _formName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_formName", "FormName", org.exolab.castor.xml.NodeType.Attribute);
        // Only the FormName descriptor is marked immutable; none of the twelve primitive-typed
        // descriptors below calls setImmutable.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            // Unlike the numeric fields below there is no has-check, because a String can itself
            // be null; a null form name simply gives Castor a null value for FormName.
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // The cast relies on Castor passing an FDAHyperItem, which follows from
                // getJavaClass naming that class; any other object would throw ClassCastException
                // here, outside a try block.
                FDAHyperItem target = (FDAHyperItem) object;
                return target.getFormName();
            }
            // Receives the attribute value already converted by Castor to the descriptor's
            // declared type, String for this field.
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAHyperItem target = (FDAHyperItem) object;
                    // Casting null to String succeeds in Java, so an absent value reaches
                    // setFormName as null instead of failing.
                    target.setFormName( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    // Any failure in the cast or the setter, such as a ClassCastException from a
                    // wrong value type, leaves as an IllegalStateException whose message is the
                    // original exception's toString text; every handler below wraps failures the
                    // same way.
                    throw new IllegalStateException(ex.toString());
                }
            }
            // These fields are attributes holding plain values that Castor converts itself, so the
            // handler never has to create a child object and returns null; all thirteen handlers
            // do the same.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        // The descriptor is registered before its validator is attached; this still works because
        // the list holds a reference, and setValidator below changes the same object.
        addFieldDescriptor(desc);
        
        //-- validation code for: _formName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // The FieldValidator gets no bounds configured in this class; each of the other twelve
        // fields receives an identical unconfigured validator.
        desc.setValidator(fieldValidator);
        //-- _hyperControlObjectId
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_hyperControlObjectId", "HyperControlObjectId", org.exolab.castor.xml.NodeType.Attribute);
        // From here on every field is a primitive, so each handler pairs the value with
        // FDAHyperItem's has- and delete- methods to tell an absent attribute apart from a stored
        // zero.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAHyperItem target = (FDAHyperItem) object;
                // When the field was never set, returning null instead of boxing the primitive
                // lets Castor see no value rather than a default of 0.
                if(!target.hasHyperControlObjectId())
                    return null;
                // Long.valueOf boxes the long because the handler interface deals only in Objects;
                // a stored id of 42 comes back as Long 42.
                return java.lang.Long.valueOf(target.getHyperControlObjectId());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAHyperItem target = (FDAHyperItem) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A null value is handed to deleteHyperControlObjectId rather than
                        // unboxed, since unboxing null would throw NullPointerException.
                        target.deleteHyperControlObjectId();
                        return;
                    }
                    // The descriptor was declared with Long.TYPE, so Castor supplies a Long; for
                    // HyperControlObjectId="42" the value is Long 42 and setHyperControlObjectId
                    // receives 42L.
                    target.setHyperControlObjectId( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _hyperControlObjectId
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _itemSequence
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_itemSequence", "ItemSequence", org.exolab.castor.xml.NodeType.Attribute);
        // ItemSequence follows the same long pattern: an unset sequence reads as null, and a null
        // written value routes to deleteItemSequence.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAHyperItem target = (FDAHyperItem) object;
                if(!target.hasItemSequence())
                    return null;
                return java.lang.Long.valueOf(target.getItemSequence());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAHyperItem target = (FDAHyperItem) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteItemSequence();
                        return;
                    }
                    // ItemSequence="3" arrives as Long 3 and is stored as 3L; a value of another
                    // boxed type, such as an Integer, would fail this cast and surface as
                    // IllegalStateException.
                    target.setItemSequence( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _itemSequence
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _bitmapStrip
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_bitmapStrip", "BitmapStrip", org.exolab.castor.xml.NodeType.Attribute);
        // BitmapStrip is an int, so this handler boxes with Integer rather than Long, matching the
        // Integer.TYPE given to its descriptor.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAHyperItem target = (FDAHyperItem) object;
                if(!target.hasBitmapStrip())
                    return null;
                return java.lang.Integer.valueOf(target.getBitmapStrip());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAHyperItem target = (FDAHyperItem) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteBitmapStrip();
                        return;
                    }
                    // For BitmapStrip="7" the cast to Integer and intValue give 7.
                    target.setBitmapStrip( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _bitmapStrip
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _commandId
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_commandId", "CommandId", org.exolab.castor.xml.NodeType.Attribute);
        // CommandId uses the same int pattern as BitmapStrip, with hasCommandId guarding the read
        // and deleteCommandId taking a null value.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAHyperItem target = (FDAHyperItem) object;
                if(!target.hasCommandId())
                    return null;
                return java.lang.Integer.valueOf(target.getCommandId());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAHyperItem target = (FDAHyperItem) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteCommandId();
                        return;
                    }
                    target.setCommandId( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _commandId
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _initState
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_initState", "InitState", org.exolab.castor.xml.NodeType.Attribute);
        // InitState is also an int; when unset it is reported to Castor as null rather than 0.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAHyperItem target = (FDAHyperItem) object;
                if(!target.hasInitState())
                    return null;
                return java.lang.Integer.valueOf(target.getInitState());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAHyperItem target = (FDAHyperItem) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteInitState();
                        return;
                    }
                    target.setInitState( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _initState
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _styleFlags
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_styleFlags", "StyleFlags", org.exolab.castor.xml.NodeType.Attribute);
        // StyleFlags is a long carried whole as one Long, so values beyond the int range survive
        // the round trip, e.g. 4294967296 is returned and stored as 4294967296L.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAHyperItem target = (FDAHyperItem) object;
                if(!target.hasStyleFlags())
                    return null;
                return java.lang.Long.valueOf(target.getStyleFlags());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAHyperItem target = (FDAHyperItem) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteStyleFlags();
                        return;
                    }
                    target.setStyleFlags( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _styleFlags
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _overrideText
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Boolean.TYPE, "_overrideText", "OverrideText", org.exolab.castor.xml.NodeType.Attribute);
        // OverrideText is the only boolean field; an unset flag reads as null instead of false, so
        // an absent attribute and an explicit false stay distinct.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAHyperItem target = (FDAHyperItem) object;
                if(!target.hasOverrideText())
                    return null;
                return java.lang.Boolean.valueOf(target.getOverrideText());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAHyperItem target = (FDAHyperItem) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteOverrideText();
                        return;
                    }
                    // booleanValue unwraps the Boolean that Castor produced from the attribute, so
                    // OverrideText="true" stores true.
                    target.setOverrideText( ((java.lang.Boolean) value).booleanValue());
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
        
        //-- validation code for: _overrideText
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _objectId
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_objectId", "ObjectId", org.exolab.castor.xml.NodeType.Attribute);
        // ObjectId, like the other long ids, is reported as null when unset and cleared through
        // deleteObjectId on a null value.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAHyperItem target = (FDAHyperItem) object;
                if(!target.hasObjectId())
                    return null;
                return java.lang.Long.valueOf(target.getObjectId());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAHyperItem target = (FDAHyperItem) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteObjectId();
                        return;
                    }
                    target.setObjectId( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _objectId
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _textId
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_textId", "TextId", org.exolab.castor.xml.NodeType.Attribute);
        // TextId follows the same long pattern as ObjectId.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAHyperItem target = (FDAHyperItem) object;
                if(!target.hasTextId())
                    return null;
                return java.lang.Long.valueOf(target.getTextId());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAHyperItem target = (FDAHyperItem) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteTextId();
                        return;
                    }
                    target.setTextId( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _textId
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _bitmapIndex
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Short.TYPE, "_bitmapIndex", "BitmapIndex", org.exolab.castor.xml.NodeType.Attribute);
        // BitmapIndex is the only short field; Short.valueOf and shortValue keep it within -32768
        // to 32767 without widening to int.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAHyperItem target = (FDAHyperItem) object;
                if(!target.hasBitmapIndex())
                    return null;
                return java.lang.Short.valueOf(target.getBitmapIndex());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAHyperItem target = (FDAHyperItem) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteBitmapIndex();
                        return;
                    }
                    // The value must be a Short because the descriptor declared Short.TYPE; an
                    // Integer here would fail the cast and be rethrown as IllegalStateException.
                    target.setBitmapIndex( ((java.lang.Short) value).shortValue());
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
        
        //-- validation code for: _bitmapIndex
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _cgStyle
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_cgStyle", "CgStyle", org.exolab.castor.xml.NodeType.Attribute);
        // CgStyle is another long handled exactly like StyleFlags.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAHyperItem target = (FDAHyperItem) object;
                if(!target.hasCgStyle())
                    return null;
                return java.lang.Long.valueOf(target.getCgStyle());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAHyperItem target = (FDAHyperItem) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteCgStyle();
                        return;
                    }
                    target.setCgStyle( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _cgStyle
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _flags
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_flags", "Flags", org.exolab.castor.xml.NodeType.Attribute);
        // Flags is the last of the thirteen attributes and uses the same long handling as
        // StyleFlags.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAHyperItem target = (FDAHyperItem) object;
                if(!target.hasFlags())
                    return null;
                return java.lang.Long.valueOf(target.getFlags());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAHyperItem target = (FDAHyperItem) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteFlags();
                        return;
                    }
                    target.setFlags( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _flags
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Attaching this final validator completes the descriptor list; descriptors sit in the
        // list in the order they were added above.
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.FDAHyperItemDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // No access mode is declared for this class, so null is returned.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // No parent descriptor is named, so the fields this descriptor maps are only the thirteen
        // added in the constructor.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Returns identity, which stays null because nothing in this class assigns it.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Ties this descriptor to FDAHyperItem; each handler's cast of its object argument relies
        // on this being the class Castor reads and writes with it.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.FDAHyperItem.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix is never assigned in this class, so this returns null and no particular prefix
        // is requested for the namespace.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI
     */
    public java.lang.String getNameSpaceURI()
    {
        // Returns the namespace URI fixed in the constructor.
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor serves as its own type validator, so validating an FDAHyperItem goes
        // through this object's field descriptors and the FieldValidators attached to each.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Returns the element name fixed in the constructor, which Castor pairs with
        // getNameSpaceURI.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
