package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class RDAObjectDescriptor.
 */
public class RDAObjectDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Namespace of the RDAObject element itself, assigned once in the constructor and returned by
     * getNameSpaceURI. The two child element descriptors are given their own namespace instead of
     * inheriting this one.
     */
    private java.lang.String nsURI;

    /**
     * Local name of the element this descriptor describes, assigned in the constructor and
     * returned by getXMLName.
     */
    private java.lang.String xmlName;

    /**
     * Returned by getIdentity. Nothing in the constructor assigns it, so it stays null and no
     * property of RDAObject is reported as its identity.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public RDAObjectDescriptor() 
     {
        // Initialises the base descriptor before any field descriptors are added to it. Every
        // addFieldDescriptor call below depends on that state existing.
        super();
        // Sets the namespace that getNameSpaceURI reports for the RDAObject element. The attribute
        // descriptors below set no namespace of their own.
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "RDAObject";
        // Declares the element's child content as a sequence. The two element fields are
        // registered further down in the order Dbref, then JdeLogFont, so that is the order they
        // are described in. Attributes are unordered in XML and are not affected by the
        // compositor.
        setCompositorAsSequence();
        // These three locals are reused for every property. Each block overwrites them, so a block
        // must finish configuring its own desc, including the validator, before the next
        // assignment replaces the reference.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _sectionID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_sectionID", "SectionID", org.exolab.castor.xml.NodeType.Attribute);
        // Handler for SectionID, a primitive long that RDAObject pairs with a has-flag. The
        // handler converts between that flag and null, so an unset ID is treated as absent rather
        // than as 0.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // Castor passes the RDAObject being marshalled. The cast throws ClassCastException
                // if this descriptor is ever applied to an object of another class.
                RDAObject target = (RDAObject) object;
                // The has-flag, not the stored number, decides presence. When it is clear the
                // handler returns null so Castor has no value to write. When it is set, a stored
                // 42 comes back as Long 42.
                if(!target.hasSectionID())
                    return null;
                return java.lang.Long.valueOf(target.getSectionID());
            }
            // Called while unmarshalling, with the value Castor converted from the SectionID
            // attribute, or with null to clear the property.
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAObject target = (RDAObject) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Clearing the has-flag here means a later getValue on the same object
                        // returns null again instead of the last number stored.
                        target.deleteSectionID();
                        return;
                    }
                    // The value must be a Long. An Integer or String raises ClassCastException,
                    // which the catch below turns into an IllegalStateException. For example, Long
                    // 7 is unboxed and stored as 7L with the has-flag set.
                    target.setSectionID( ((java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    // Every failure in setValue, including cast errors and exceptions thrown by
                    // the setter, leaves as IllegalStateException carrying the original
                    // exception's toString text as its message.
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Returns null because the value is a primitive converted from attribute text; there
            // is no object for Castor to construct before filling it.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // Until this call the descriptor has no way to reach RDAObject's accessors, so it must
        // come before registration.
        desc.setHandler(handler);
        // Registers SectionID with this class descriptor. Because desc is a reference, the
        // validator set a few statements later still applies to the descriptor already registered.
        addFieldDescriptor(desc);
        
        //-- validation code for: _sectionID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // The FieldValidator is created without explicit bounds or a type validator, so only its
        // default checks apply to SectionID.
        desc.setValidator(fieldValidator);
        //-- _sequenceID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_sequenceID", "SequenceID", org.exolab.castor.xml.NodeType.Attribute);
        // SequenceID uses the same long-plus-has-flag pattern as SectionID, but with its own flag,
        // so one can be present while the other is absent.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAObject target = (RDAObject) object;
                // A SequenceID explicitly set to 0 still has its flag set, so this returns Long 0
                // rather than null. Only a never-set or deleted value yields null.
                if(!target.hasSequenceID())
                    return null;
                return java.lang.Long.valueOf(target.getSequenceID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAObject target = (RDAObject) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // deleteSequenceID resets only the SequenceID flag; the other properties
                        // of the same RDAObject keep their values.
                        target.deleteSequenceID();
                        return;
                    }
                    // Unboxes to a primitive long. Castor must supply a java.lang.Long here
                    // because the descriptor was built with Long.TYPE.
                    target.setSequenceID( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _sequenceID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _objectSequence
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_objectSequence", "ObjectSequence", org.exolab.castor.xml.NodeType.Attribute);
        // ObjectSequence is declared with Integer.TYPE, so this handler works with Integer rather
        // than Long. A Long passed to setValue fails the cast even when it fits in an int.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAObject target = (RDAObject) object;
                if(!target.hasObjectSequence())
                    return null;
                // Boxes the int with Integer.valueOf. For example, a stored 5 is handed to Castor
                // as Integer 5, and null is returned instead when hasObjectSequence is false.
                return java.lang.Integer.valueOf(target.getObjectSequence());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAObject target = (RDAObject) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A null value during unmarshalling clears ObjectSequence through its
                        // delete method instead of storing 0, keeping absent and zero distinct.
                        target.deleteObjectSequence();
                        return;
                    }
                    // For example, Integer 12 becomes setObjectSequence(12), which also makes
                    // hasObjectSequence true for later reads.
                    target.setObjectSequence( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _objectSequence
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _propertyFlags
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_propertyFlags", "PropertyFlags", org.exolab.castor.xml.NodeType.Attribute);
        // PropertyFlags is carried as an opaque long. The handler passes the number through
        // unchanged and does not inspect individual bits.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAObject target = (RDAObject) object;
                if(!target.hasPropertyFlags())
                    return null;
                // Whatever long the object holds is boxed as is, so the full 64-bit value reaches
                // Castor without masking.
                return java.lang.Long.valueOf(target.getPropertyFlags());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAObject target = (RDAObject) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Clears the flag so the attribute reads as absent, which differs from
                        // storing a flags value of 0.
                        target.deletePropertyFlags();
                        return;
                    }
                    // Only the Long's long value is stored; a Long of any size fits, since the
                    // target is also a long.
                    target.setPropertyFlags( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _propertyFlags
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _objectType
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDAObjectObjectTypeType.class, "_objectType", "ObjectType", org.exolab.castor.xml.NodeType.Attribute);
        // Marked immutable because values of this enumerated type are replaced whole through
        // setValue rather than modified in place.
        desc.setImmutable(true);
        // Typed handler for ObjectType. It only ever sees RDAObjectObjectTypeType values because
        // the descriptor holds the EnumFieldHandler wrapper built below, not this handler.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAObject target = (RDAObject) object;
                // There is no has-check here: the getter's result is returned as is, so presence
                // depends entirely on whether getObjectType returns null.
                return target.getObjectType();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAObject target = (RDAObject) object;
                    // The wrapper has already converted the attribute text to
                    // RDAObjectObjectTypeType before this cast. Unlike the numeric handlers, a
                    // null value is passed straight to setObjectType rather than to a delete
                    // method.
                    target.setObjectType( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDAObjectObjectTypeType) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // Castor's EnumFieldHandler wraps the typed handler and converts between the attribute's
        // text and RDAObjectObjectTypeType in both directions. The wrapper, not the plain handler,
        // is the one the descriptor keeps.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDAObjectObjectTypeType.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _objectType
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Validation for ObjectType runs on the converted enum value, using the validator's
        // defaults only.
        desc.setValidator(fieldValidator);
        //-- _styleFlags
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_styleFlags", "StyleFlags", org.exolab.castor.xml.NodeType.Attribute);
        // StyleFlags follows the PropertyFlags pattern: an opaque long with its own has-flag,
        // passed through without bit handling.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAObject target = (RDAObject) object;
                if(!target.hasStyleFlags())
                    return null;
                // When hasStyleFlags is true the raw long is boxed unchanged. When it is false the
                // result is null and the attribute counts as absent.
                return java.lang.Long.valueOf(target.getStyleFlags());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAObject target = (RDAObject) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Removes StyleFlags without touching PropertyFlags, since each property
                        // has its own flag.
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
        //-- _DBGroup
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Short.TYPE, "_DBGroup", "DBGroup", org.exolab.castor.xml.NodeType.Attribute);
        // DBGroup is declared with Short.TYPE, so the handler boxes and unboxes short values
        // rather than int or long.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAObject target = (RDAObject) object;
                if(!target.hasDBGroup())
                    return null;
                // For example, a stored 3 is returned as Short 3. If hasDBGroup is false the
                // result is null.
                return java.lang.Short.valueOf(target.getDBGroup());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAObject target = (RDAObject) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteDBGroup();
                        return;
                    }
                    // Castor must supply a Short here. An Integer 3 fails the cast despite fitting
                    // in a short, and surfaces as IllegalStateException.
                    target.setDBGroup( ((java.lang.Short) value).shortValue());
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
        
        //-- validation code for: _DBGroup
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _leftCoordinate
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_leftCoordinate", "LeftCoordinate", org.exolab.castor.xml.NodeType.Attribute);
        // LeftCoordinate is one of four int position and size properties: LeftCoordinate,
        // TopCoordinate, Width and Height. Each has its own has-flag, so any subset of them can be
        // present.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAObject target = (RDAObject) object;
                if(!target.hasLeftCoordinate())
                    return null;
                // For example, an object with only LeftCoordinate set to 120 returns Integer 120
                // here, while the top, width and height handlers return null.
                return java.lang.Integer.valueOf(target.getLeftCoordinate());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAObject target = (RDAObject) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Deleting clears the has-flag, so an object whose left position was 0 and
                        // one with no left position stay distinguishable.
                        target.deleteLeftCoordinate();
                        return;
                    }
                    target.setLeftCoordinate( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _leftCoordinate
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _topCoordinate
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_topCoordinate", "TopCoordinate", org.exolab.castor.xml.NodeType.Attribute);
        // TopCoordinate uses the same int handling as LeftCoordinate and is read and written
        // independently of it.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAObject target = (RDAObject) object;
                if(!target.hasTopCoordinate())
                    return null;
                // An unset top coordinate yields null instead of 0, so a missing TopCoordinate
                // attribute stays absent on a later write.
                return java.lang.Integer.valueOf(target.getTopCoordinate());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAObject target = (RDAObject) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteTopCoordinate();
                        return;
                    }
                    // The Integer is unboxed into the primitive int field; negative values pass
                    // through unchanged, since the handler applies no range check.
                    target.setTopCoordinate( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _topCoordinate
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _width
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_width", "Width", org.exolab.castor.xml.NodeType.Attribute);
        // Width is an int property with its own has-flag; the handler does not check its value
        // against the coordinates or any other property.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAObject target = (RDAObject) object;
                if(!target.hasWidth())
                    return null;
                // Boxes the stored width, for example 200 becomes Integer 200. The value is null
                // when hasWidth is false.
                return java.lang.Integer.valueOf(target.getWidth());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAObject target = (RDAObject) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteWidth();
                        return;
                    }
                    // Stores the int as given, including 0 or negative numbers, because no
                    // validation happens in the handler.
                    target.setWidth( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _width
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _height
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_height", "Height", org.exolab.castor.xml.NodeType.Attribute);
        // Height mirrors Width: an independent int with a has-flag and no cross-checks in the
        // handler.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAObject target = (RDAObject) object;
                if(!target.hasHeight())
                    return null;
                // Returns null when no height has been set, otherwise the boxed int.
                return java.lang.Integer.valueOf(target.getHeight());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAObject target = (RDAObject) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteHeight();
                        return;
                    }
                    // The Integer cast rejects Long or Short values even when their numbers fit in
                    // an int.
                    target.setHeight( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _height
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _dataType
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT.class, "_dataType", "DataType", org.exolab.castor.xml.NodeType.Attribute);
        // Immutable like ObjectType, so Castor replaces the DataType value through setValue rather
        // than changing the object it holds.
        desc.setImmutable(true);
        // Typed handler for DataType. It sees only EVDT values once wrapped by the
        // EnumFieldHandler below.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAObject target = (RDAObject) object;
                // Returned without a has-check; a null from getDataType is the only way this
                // property reads as absent.
                return target.getDataType();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAObject target = (RDAObject) object;
                    // A null value is passed straight to setDataType. A non-EVDT value fails the
                    // cast and is rethrown as IllegalStateException.
                    target.setDataType( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // The EnumFieldHandler wrapper converts the DataType attribute text to and from EVDT, so
        // the inner handler never handles raw strings.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _dataType
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _dispLength
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_dispLength", "DispLength", org.exolab.castor.xml.NodeType.Attribute);
        // DispLength is an int with the usual has-flag, read and written independently of
        // DispDecimals.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAObject target = (RDAObject) object;
                if(!target.hasDispLength())
                    return null;
                // For example, a stored length of 10 returns Integer 10, or null when
                // hasDispLength is false.
                return java.lang.Integer.valueOf(target.getDispLength());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAObject target = (RDAObject) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteDispLength();
                        return;
                    }
                    // Stores the unboxed int; the handler does not compare it with DispDecimals or
                    // any other property.
                    target.setDispLength( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _dispLength
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _dispDecimals
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_dispDecimals", "DispDecimals", org.exolab.castor.xml.NodeType.Attribute);
        // DispDecimals is another int with its own has-flag; absent and zero stay distinct.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAObject target = (RDAObject) object;
                if(!target.hasDispDecimals())
                    return null;
                // A value explicitly set to 0 returns Integer 0, not null.
                return java.lang.Integer.valueOf(target.getDispDecimals());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAObject target = (RDAObject) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteDispDecimals();
                        return;
                    }
                    // The Integer is unboxed and the has-flag is set as a side effect of
                    // setDispDecimals.
                    target.setDispDecimals( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _dispDecimals
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _displayStyle
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Short.TYPE, "_displayStyle", "DisplayStyle", org.exolab.castor.xml.NodeType.Attribute);
        // DisplayStyle is declared with Short.TYPE, so like DBGroup it needs Short values in both
        // directions.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAObject target = (RDAObject) object;
                if(!target.hasDisplayStyle())
                    return null;
                // Boxes with Short.valueOf, for example a stored 2 becomes Short 2. It returns
                // null when hasDisplayStyle is false.
                return java.lang.Short.valueOf(target.getDisplayStyle());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAObject target = (RDAObject) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteDisplayStyle();
                        return;
                    }
                    // Only a Short is accepted; an Integer fails the cast and reaches the caller
                    // as IllegalStateException.
                    target.setDisplayStyle( ((java.lang.Short) value).shortValue());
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
        
        //-- validation code for: _displayStyle
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _editCode
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_editCode", "EditCode", org.exolab.castor.xml.NodeType.Attribute);
        // EditCode is a String and is marked immutable, so the value is replaced whole through
        // setValue.
        desc.setImmutable(true);
        // A plain handler with no EnumFieldHandler wrapper, because the attribute text already has
        // the property's type.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAObject target = (RDAObject) object;
                // Returns the getter's result directly; a null String means the attribute is
                // absent.
                return target.getEditCode();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAObject target = (RDAObject) object;
                    // Null is stored as is through setEditCode; the handler calls no delete method
                    // and does not check string length or content.
                    target.setEditCode( (java.lang.String) value);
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
        
        //-- validation code for: _editCode
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _scaleFactor
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_scaleFactor", "ScaleFactor", org.exolab.castor.xml.NodeType.Attribute);
        // ScaleFactor is an int with the standard has-flag and delete handling.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAObject target = (RDAObject) object;
                if(!target.hasScaleFactor())
                    return null;
                // For example, a stored scale of 2 returns Integer 2, and an unset one returns
                // null.
                return java.lang.Integer.valueOf(target.getScaleFactor());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAObject target = (RDAObject) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteScaleFactor();
                        return;
                    }
                    // Unboxes into the primitive field; the handler applies no range check, so any
                    // int is stored.
                    target.setScaleFactor( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _scaleFactor
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _textID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_textID", "TextID", org.exolab.castor.xml.NodeType.Attribute);
        // TextID is a long with its own has-flag; the handler only moves the number and does not
        // look up any text by it.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAObject target = (RDAObject) object;
                if(!target.hasTextID())
                    return null;
                // Returns the boxed long, for example 1001 becomes Long 1001, or null when no
                // TextID is set.
                return java.lang.Long.valueOf(target.getTextID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAObject target = (RDAObject) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteTextID();
                        return;
                    }
                    // Unboxes the Long and sets the flag; a null instead takes the delete path
                    // just before this.
                    target.setTextID( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _textID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _columnHeaderTextID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_columnHeaderTextID", "ColumnHeaderTextID", org.exolab.castor.xml.NodeType.Attribute);
        // ColumnHeaderTextID is a separate long with its own has-flag, independent of TextID.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAObject target = (RDAObject) object;
                if(!target.hasColumnHeaderTextID())
                    return null;
                // Returns null when the flag is clear, so one of TextID and ColumnHeaderTextID can
                // be present without the other.
                return java.lang.Long.valueOf(target.getColumnHeaderTextID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAObject target = (RDAObject) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteColumnHeaderTextID();
                        return;
                    }
                    // Castor must pass a Long because the descriptor uses Long.TYPE.
                    target.setColumnHeaderTextID( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _columnHeaderTextID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _objectID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_objectID", "ObjectID", org.exolab.castor.xml.NodeType.Attribute);
        // ObjectID is a long with the standard has-flag handling. The identity field stays null,
        // so this descriptor does not report ObjectID as an identity.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAObject target = (RDAObject) object;
                if(!target.hasObjectID())
                    return null;
                // For example, an object whose ObjectID was set to 15 returns Long 15 here.
                return java.lang.Long.valueOf(target.getObjectID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAObject target = (RDAObject) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteObjectID();
                        return;
                    }
                    // Stores the unboxed long and marks ObjectID as present.
                    target.setObjectID( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _objectID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _pointSize
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_pointSize", "PointSize", org.exolab.castor.xml.NodeType.Attribute);
        // PointSize is an int with the usual has-flag, stored on RDAObject itself and separate
        // from the JdeLogFont child element.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAObject target = (RDAObject) object;
                if(!target.hasPointSize())
                    return null;
                // Boxes the stored size, or returns null when hasPointSize is false.
                return java.lang.Integer.valueOf(target.getPointSize());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAObject target = (RDAObject) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deletePointSize();
                        return;
                    }
                    // An Integer is required; any other boxed type fails the cast.
                    target.setPointSize( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _pointSize
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _RGBColorRef
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_RGBColorRef", "RGBColorRef", org.exolab.castor.xml.NodeType.Attribute);
        // RGBColorRef is handled as a plain long; the handler does not split it into colour
        // components.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAObject target = (RDAObject) object;
                if(!target.hasRGBColorRef())
                    return null;
                // The full long is boxed unchanged, so the number read back is exactly the one
                // stored.
                return java.lang.Long.valueOf(target.getRGBColorRef());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAObject target = (RDAObject) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteRGBColorRef();
                        return;
                    }
                    // Stores the unboxed long. Any value fits, because no range or format check
                    // happens here.
                    target.setRGBColorRef( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _RGBColorRef
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _justify
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.Justify.class, "_justify", "Justify", org.exolab.castor.xml.NodeType.Attribute);
        // Justify is an enumerated attribute marked immutable, handled like ObjectType and
        // DataType.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAObject target = (RDAObject) object;
                // No has-check; absence depends on getJustify returning null.
                return target.getJustify();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAObject target = (RDAObject) object;
                    // The value arrives already converted to Justify by the wrapper installed
                    // below.
                    target.setJustify( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.Justify) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // EnumFieldHandler converts the Justify attribute text to and from the Justify type around
        // the typed handler.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.Justify.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _justify
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _totalType
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.TotalType.class, "_totalType", "TotalType", org.exolab.castor.xml.NodeType.Attribute);
        // TotalType is the fourth enumerated attribute and is likewise marked immutable.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAObject target = (RDAObject) object;
                // Returned directly from getTotalType; null means the attribute is absent.
                return target.getTotalType();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAObject target = (RDAObject) object;
                    // A null value passes through to setTotalType. A wrong type fails the cast and
                    // is rethrown as IllegalStateException.
                    target.setTotalType( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.TotalType) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // The wrapper handles text conversion for TotalType, so the inner handler only sees
        // TotalType instances.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.TotalType.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _totalType
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _sourceSectionID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_sourceSectionID", "SourceSectionID", org.exolab.castor.xml.NodeType.Attribute);
        // SourceSectionID is a long with its own has-flag, kept separate from SectionID.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAObject target = (RDAObject) object;
                if(!target.hasSourceSectionID())
                    return null;
                // Returns null when unset, so SectionID and SourceSectionID can each be present or
                // absent independently.
                return java.lang.Long.valueOf(target.getSourceSectionID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAObject target = (RDAObject) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteSourceSectionID();
                        return;
                    }
                    // Stores the unboxed long and sets the has-flag for SourceSectionID.
                    target.setSourceSectionID( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _sourceSectionID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _sourceObjectID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_sourceObjectID", "SourceObjectID", org.exolab.castor.xml.NodeType.Attribute);
        // SourceObjectID is a long with the standard has-flag and delete handling.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAObject target = (RDAObject) object;
                if(!target.hasSourceObjectID())
                    return null;
                // For example, a stored 77 returns Long 77; an unset value returns null.
                return java.lang.Long.valueOf(target.getSourceObjectID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAObject target = (RDAObject) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteSourceObjectID();
                        return;
                    }
                    // Requires a Long, matching the descriptor's Long.TYPE.
                    target.setSourceObjectID( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _sourceObjectID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _associateObjectID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_associateObjectID", "AssociateObjectID", org.exolab.castor.xml.NodeType.Attribute);
        // AssociateObjectID is the last long attribute and uses the same has-flag pattern as the
        // other IDs.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAObject target = (RDAObject) object;
                if(!target.hasAssociateObjectID())
                    return null;
                // Returns the boxed long only when hasAssociateObjectID is true.
                return java.lang.Long.valueOf(target.getAssociateObjectID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAObject target = (RDAObject) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteAssociateObjectID();
                        return;
                    }
                    // Unboxes and stores the value, marking AssociateObjectID as present.
                    target.setAssociateObjectID( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _associateObjectID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _dbref
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref.class, "_dbref", "Dbref", org.exolab.castor.xml.NodeType.Element);
        // Dbref is a child element rather than an attribute. Its value is a whole Dbref object,
        // described by its own descriptor and not converted from text here.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAObject target = (RDAObject) object;
                // Returns the held Dbref or null. There is no has-flag for object-valued
                // properties, so null alone means absent.
                return target.getDbref();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAObject target = (RDAObject) object;
                    // Receives the Dbref that Castor has filled from the child element. Null is
                    // passed through unchanged.
                    target.setDbref( (com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Unlike the attribute handlers, this returns a new empty Dbref for Castor to
                // populate from the child element before passing it to setValue.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref();
            }
        };
        desc.setHandler(handler);
        // The Dbref child element belongs to the erptypes namespace, not the namespace of
        // RDAObject itself.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0/erptypes");
        // Single-valued: one Dbref is set through setDbref rather than added to a collection.
        desc.setMultivalued(false);
        // Registered before JdeLogFont, which fixes the order of the two element descriptors in
        // the sequence declared earlier.
        addFieldDescriptor(desc);
        
        //-- validation code for: _dbref
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // The Dbref field gets a FieldValidator with default settings only.
        desc.setValidator(fieldValidator);
        //-- _jdeLogFont
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont.class, "_jdeLogFont", "JdeLogFont", org.exolab.castor.xml.NodeType.Element);
        // JdeLogFont is the second child element, handled exactly like Dbref but holding a
        // JdeLogFont object.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDAObject target = (RDAObject) object;
                // Returns the held JdeLogFont or null; null means the element is absent.
                return target.getJdeLogFont();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDAObject target = (RDAObject) object;
                    // Stores the JdeLogFont that Castor filled from the child element; a
                    // non-JdeLogFont value fails the cast.
                    target.setJdeLogFont( (com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Supplies a new empty JdeLogFont for Castor to fill while unmarshalling the child
                // element.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont();
            }
        };
        desc.setHandler(handler);
        // Like Dbref, this element is in the erptypes namespace.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0/erptypes");
        // At most one JdeLogFont is held, set directly through setJdeLogFont.
        desc.setMultivalued(false);
        // Registered last, after Dbref, so it is the second element of the sequence.
        addFieldDescriptor(desc);
        
        //-- validation code for: _jdeLogFont
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDAObjectDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Returns null, so this descriptor specifies no access mode for RDAObject.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Returns null, so this descriptor names no parent class descriptor. The fields of
        // RDAObject are exactly those registered in the constructor.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Always null here, since the constructor never assigns identity.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Ties this descriptor to the RDAObject class, which is the type every handler above casts
        // its target to.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.RDAObject.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // Returns nsPrefix, which the constructor leaves unassigned, so the result is null.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI
     */
    public java.lang.String getNameSpaceURI()
    {
        // Returns the element namespace set in the constructor; the two child elements report
        // their own namespace through their field descriptors.
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor acts as its own TypeValidator. Validating an RDAObject therefore goes
        // through this class descriptor and the FieldValidators attached to each field.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Returns RDAObject, the element name set in the constructor.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
