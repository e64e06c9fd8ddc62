/*
 * Describes to the Castor XML framework how an FDAControlBase object maps to and from an
 * FDAControlBase element. The constructor registers one field descriptor per property. Each
 * descriptor pairs an XML name and node type with an anonymous handler that calls the matching
 * FDAControlBase accessor. Castor's marshaller calls getValue when writing, and its unmarshaller
 * calls newInstance and setValue when reading. Two properties are child elements, read in a fixed
 * sequence; the rest are attributes, most of them optional primitives whose presence is tracked by
 * has and delete methods on the target. The methods at the end report the class, element name and
 * namespace that these descriptors belong to.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class FDAControlBaseDescriptor.
 */
public class FDAControlBaseDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Namespace of the FDAControlBase element itself. It is set once in the constructor and
     * returned by getNameSpaceURI; the two child-element descriptors are given a different
     * namespace of their own.
     */
    private java.lang.String nsURI;

    /**
     * Element name this descriptor maps to. It is set in the constructor and returned by
     * getXMLName, so both must change together if the element is renamed.
     */
    private java.lang.String xmlName;

    /**
     * Returned by getIdentity. Nothing in this class assigns it, so it stays null and no property
     * is declared as the object's identity.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public FDAControlBaseDescriptor() 
     {
        super();
        // The element's namespace must be in place before Castor asks for it through
        // getNameSpaceURI; the child elements below override it for themselves.
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "FDAControlBase";
        // With a sequence compositor, child elements are expected in the order their descriptors
        // are added below, so DdOverrides must come before Dbref. Attribute order in XML carries
        // no meaning, so the order of the attribute descriptors does not matter here.
        setCompositorAsSequence();
        // These three locals are reused for every property. Each block reassigns desc and handler,
        // adds the descriptor, and then calls setValidator on that same object, so the validator
        // lands on the descriptor just registered and not on the next one.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _ddOverrides
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DdOverrides.class, "_ddOverrides", "DdOverrides", org.exolab.castor.xml.NodeType.Element);
        // Handler for the DdOverrides child element. On marshalling, a null result from getValue
        // means there is no object to write for this element.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // The cast relies on Castor passing only FDAControlBase instances, which ties back
                // to getJavaClass. Any other object throws ClassCastException here, because
                // getValue has no try block of its own.
                FDAControlBase target = (FDAControlBase) object;
                // The child object is returned as is, without wrapping or boxing, because it is
                // already an Object.
                return target.getDdOverrides();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Any failure is rethrown as IllegalStateException, including a ClassCastException
                // when value is not a DdOverrides. The new exception carries only the original
                // exception's toString text, not the exception itself as its cause.
                try {
                    FDAControlBase target = (FDAControlBase) object;
                    target.setDdOverrides( (com.drarirex.pt.e1.metadata.castorAccess.generated.DdOverrides) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // When reading, the unmarshaller asks for a fresh DdOverrides, fills it from the child
            // element's content, and then passes it to setValue. The parent argument is ignored.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DdOverrides();
            }
        };
        // The handler must be attached before the descriptor is registered, so that the descriptor
        // can reach the target's accessors once Castor uses it.
        desc.setHandler(handler);
        // The child is matched in this namespace, which differs from the nsURI of the
        // FDAControlBase element set above. Child and parent therefore live in different
        // namespaces.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0/erptypes");
        // Single-valued: the handler deals with one DdOverrides object at a time, not with items
        // of a collection.
        desc.setMultivalued(false);
        // Registration order matters for elements under the sequence compositor; adding this
        // before Dbref fixes DdOverrides as the first child.
        addFieldDescriptor(desc);
        
        //-- validation code for: _ddOverrides
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // The validator is created without any occurrence bounds being set here, so only
        // FieldValidator's own defaults apply to this element.
        desc.setValidator(fieldValidator);
        //-- _dbref
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref.class, "_dbref", "Dbref", org.exolab.castor.xml.NodeType.Element);
        // Same pattern as DdOverrides, but for the Dbref child. Because of the sequence
        // compositor, Dbref must follow DdOverrides in the XML.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAControlBase target = (FDAControlBase) object;
                // The result passes through unchanged. A null means the target has no Dbref object
                // to write.
                return target.getDbref();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAControlBase target = (FDAControlBase) object;
                    // A value of any other type than Dbref fails this cast and surfaces as
                    // IllegalStateException through the catch below.
                    target.setDbref( (com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // As with DdOverrides, an empty Dbref is supplied for the unmarshaller to fill. Only
            // the two element handlers return an object here; every attribute handler below
            // returns null.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref();
            }
        };
        desc.setHandler(handler);
        // Uses the same child namespace as DdOverrides, not the parent's nsURI.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0/erptypes");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _dbref
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _formName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_formName", "FormName", org.exolab.castor.xml.NodeType.Attribute);
        // Marks the String value as immutable. Castor then builds it whole from the attribute text
        // and hands it to setValue, instead of creating an instance through newInstance and
        // filling it.
        desc.setImmutable(true);
        // FormName is an object-typed attribute, so no has or delete tracking is involved. Absence
        // is simply a null String in both directions.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAControlBase target = (FDAControlBase) object;
                // Returned unchanged; a null here means there is no FormName value to write.
                return target.getFormName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAControlBase target = (FDAControlBase) object;
                    // A value that is not a String fails the cast and surfaces as
                    // IllegalStateException.
                    target.setFormName( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Attribute values are built from text, so no empty instance is offered. The same
                // holds for every attribute handler that follows.
                return null;
            }
        };
        desc.setHandler(handler);
        // No namespace is set on attribute descriptors, unlike on the two child elements, and no
        // multivalued flag is set.
        addFieldDescriptor(desc);
        
        //-- validation code for: _formName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _tabOrderIndex
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_tabOrderIndex", "TabOrderIndex", org.exolab.castor.xml.NodeType.Attribute);
        // TabOrderIndex is a primitive long, so the target tracks whether it is set through
        // hasTabOrderIndex and deleteTabOrderIndex. This handler maps "not set" to null in both
        // directions.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAControlBase target = (FDAControlBase) object;
                // Without this check, a field that was never set would still marshal whatever
                // getTabOrderIndex returns. For example, when hasTabOrderIndex is false the result
                // is null and no attribute is written; when it is true and the value is 3, the
                // result is Long 3, written as "3".
                if(!target.hasTabOrderIndex())
                    return null;
                // Boxing is needed because the handler interface works with Object. Long.valueOf
                // matches the Long.TYPE declared for this descriptor.
                return java.lang.Long.valueOf(target.getTabOrderIndex());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAControlBase target = (FDAControlBase) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A null value is routed to deleteTabOrderIndex instead of being unboxed.
                        // Unboxing null would throw NullPointerException and, through the catch,
                        // an IllegalStateException.
                        target.deleteTabOrderIndex();
                        return;
                    }
                    // The value must be a java.lang.Long; an Integer, for example, fails the cast
                    // and is rethrown as IllegalStateException.
                    target.setTabOrderIndex( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _tabOrderIndex
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _pushButtonAutoBehavior
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAControlBasePushButtonAutoBehaviorType.class, "_pushButtonAutoBehavior", "PushButtonAutoBehavior", org.exolab.castor.xml.NodeType.Attribute);
        // Immutable like FormName: the enum value is set whole rather than built through
        // newInstance.
        desc.setImmutable(true);
        // This inner handler deals only in FDAControlBasePushButtonAutoBehaviorType objects.
        // Conversion to and from attribute text happens in the EnumFieldHandler that wraps it
        // below.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAControlBase target = (FDAControlBase) object;
                // A null enum value means no PushButtonAutoBehavior value is handed to the
                // wrapper.
                return target.getPushButtonAutoBehavior();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAControlBase target = (FDAControlBase) object;
                    // Receives an already converted enum object from the wrapper, not a raw
                    // string.
                    target.setPushButtonAutoBehavior( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAControlBasePushButtonAutoBehaviorType) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // The registered handler is the EnumFieldHandler, not the inner handler. It converts
        // between attribute text and the enum type, then delegates the get and set to the handler
        // above. Without the wrapper, setValue would receive raw strings, and the cast on the enum
        // line would fail.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAControlBasePushButtonAutoBehaviorType.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _pushButtonAutoBehavior
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _isValueRequired
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Boolean.TYPE, "_isValueRequired", "IsValueRequired", org.exolab.castor.xml.NodeType.Attribute);
        // IsValueRequired uses the same has and delete scheme as TabOrderIndex, but for a
        // primitive boolean boxed as Boolean.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAControlBase target = (FDAControlBase) object;
                // Absence is kept distinct from false. When hasIsValueRequired is false, the
                // result is null and no attribute is written; a value that was set to false is
                // written out as "false".
                if(!target.hasIsValueRequired())
                    return null;
                return java.lang.Boolean.valueOf(target.getIsValueRequired());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAControlBase target = (FDAControlBase) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Null clears the setting through deleteIsValueRequired rather than being
                        // stored as false.
                        target.deleteIsValueRequired();
                        return;
                    }
                    // The value must be a java.lang.Boolean, matching the Boolean.TYPE declared
                    // for the descriptor.
                    target.setIsValueRequired( ((java.lang.Boolean) value).booleanValue());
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
        
        //-- validation code for: _isValueRequired
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _leftCoordinate
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_leftCoordinate", "LeftCoordinate", org.exolab.castor.xml.NodeType.Attribute);
        // LeftCoordinate, TopCoordinate, Width and Height each use the optional-long scheme
        // independently, so any subset of them may be present on a given object.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAControlBase target = (FDAControlBase) object;
                // The presence check comes from the target's own flag, so the coordinate is
                // written only after a value has been set.
                if(!target.hasLeftCoordinate())
                    return null;
                return java.lang.Long.valueOf(target.getLeftCoordinate());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAControlBase target = (FDAControlBase) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A null from the unmarshaller leaves the coordinate unset rather than
                        // setting it to some number.
                        target.deleteLeftCoordinate();
                        return;
                    }
                    target.setLeftCoordinate( ((java.lang.Long) value).longValue());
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
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_topCoordinate", "TopCoordinate", org.exolab.castor.xml.NodeType.Attribute);
        // Mirrors LeftCoordinate. Neither handler reads the other's flag, so a top value without a
        // left value is kept as it is.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAControlBase target = (FDAControlBase) object;
                if(!target.hasTopCoordinate())
                    return null;
                return java.lang.Long.valueOf(target.getTopCoordinate());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAControlBase target = (FDAControlBase) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteTopCoordinate();
                        return;
                    }
                    // Any long is accepted; this handler applies no range or sign check to the
                    // coordinate.
                    target.setTopCoordinate( ((java.lang.Long) value).longValue());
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
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_width", "Width", org.exolab.castor.xml.NodeType.Attribute);
        // Width follows the optional-long scheme; presence and value are separate.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAControlBase target = (FDAControlBase) object;
                // Presence comes from hasWidth, not from the value itself. For example, a Width
                // explicitly set to 0 still yields Long 0 and is written, while an unset Width
                // yields null.
                if(!target.hasWidth())
                    return null;
                return java.lang.Long.valueOf(target.getWidth());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAControlBase target = (FDAControlBase) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteWidth();
                        return;
                    }
                    target.setWidth( ((java.lang.Long) value).longValue());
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
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_height", "Height", org.exolab.castor.xml.NodeType.Attribute);
        // Height is handled exactly like Width, with its own has and delete pair on the target.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAControlBase target = (FDAControlBase) object;
                if(!target.hasHeight())
                    return null;
                return java.lang.Long.valueOf(target.getHeight());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAControlBase target = (FDAControlBase) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteHeight();
                        return;
                    }
                    // The Long is unboxed to long before reaching the target.
                    target.setHeight( ((java.lang.Long) value).longValue());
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
        //-- _winStyleFlag
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_winStyleFlag", "WinStyleFlag", org.exolab.castor.xml.NodeType.Attribute);
        // Although named as a flag, this value is declared as Long.TYPE, so it travels as a whole
        // number. The handler neither splits nor checks its bits.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAControlBase target = (FDAControlBase) object;
                if(!target.hasWinStyleFlag())
                    return null;
                return java.lang.Long.valueOf(target.getWinStyleFlag());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAControlBase target = (FDAControlBase) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteWinStyleFlag();
                        return;
                    }
                    // The whole long is stored as received, with no masking.
                    target.setWinStyleFlag( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _winStyleFlag
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _overrideTextFlag
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Boolean.TYPE, "_overrideTextFlag", "OverrideTextFlag", org.exolab.castor.xml.NodeType.Attribute);
        // OverrideTextFlag is a true boolean like IsValueRequired, so absent, true and false are
        // three distinct states.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAControlBase target = (FDAControlBase) object;
                if(!target.hasOverrideTextFlag())
                    return null;
                return java.lang.Boolean.valueOf(target.getOverrideTextFlag());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAControlBase target = (FDAControlBase) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteOverrideTextFlag();
                        return;
                    }
                    target.setOverrideTextFlag( ((java.lang.Boolean) value).booleanValue());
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
        
        //-- validation code for: _overrideTextFlag
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _textId
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_textId", "TextId", org.exolab.castor.xml.NodeType.Attribute);
        // TextId is an optional long, boxed and unboxed like the coordinates.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAControlBase target = (FDAControlBase) object;
                if(!target.hasTextId())
                    return null;
                // Reached only when hasTextId is true, so a missing TextId is never written as a
                // number.
                return java.lang.Long.valueOf(target.getTextId());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAControlBase target = (FDAControlBase) object;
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
        //-- _toolTipTextId
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_toolTipTextId", "ToolTipTextId", org.exolab.castor.xml.NodeType.Attribute);
        // ToolTipTextId has its own has flag, independent of TextId, so either one can be present
        // without the other.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAControlBase target = (FDAControlBase) object;
                if(!target.hasToolTipTextId())
                    return null;
                return java.lang.Long.valueOf(target.getToolTipTextId());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAControlBase target = (FDAControlBase) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteToolTipTextId();
                        return;
                    }
                    target.setToolTipTextId( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _toolTipTextId
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _objectId
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_objectId", "ObjectId", org.exolab.castor.xml.NodeType.Attribute);
        // ObjectId is an optional long handled by the same presence scheme.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAControlBase target = (FDAControlBase) object;
                if(!target.hasObjectId())
                    return null;
                return java.lang.Long.valueOf(target.getObjectId());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAControlBase target = (FDAControlBase) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteObjectId();
                        return;
                    }
                    // A non-Long value fails this cast and surfaces as IllegalStateException with
                    // only its message kept.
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
        //-- _windowItemId
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_windowItemId", "WindowItemId", org.exolab.castor.xml.NodeType.Attribute);
        // WindowItemId is an optional long handled by the same presence scheme.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAControlBase target = (FDAControlBase) object;
                if(!target.hasWindowItemId())
                    return null;
                return java.lang.Long.valueOf(target.getWindowItemId());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAControlBase target = (FDAControlBase) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteWindowItemId();
                        return;
                    }
                    target.setWindowItemId( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _windowItemId
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _CGStyle
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_CGStyle", "CGStyle", org.exolab.castor.xml.NodeType.Attribute);
        // CGStyle is an optional long, handled like the other numeric attributes.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAControlBase target = (FDAControlBase) object;
                if(!target.hasCGStyle())
                    return null;
                return java.lang.Long.valueOf(target.getCGStyle());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAControlBase target = (FDAControlBase) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteCGStyle();
                        return;
                    }
                    target.setCGStyle( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _CGStyle
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _standardFlags
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_standardFlags", "StandardFlags", org.exolab.castor.xml.NodeType.Attribute);
        // StandardFlags is declared Long.TYPE, like WinStyleFlag, and passes through as a single
        // number.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAControlBase target = (FDAControlBase) object;
                if(!target.hasStandardFlags())
                    return null;
                return java.lang.Long.valueOf(target.getStandardFlags());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAControlBase target = (FDAControlBase) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteStandardFlags();
                        return;
                    }
                    target.setStandardFlags( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _standardFlags
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _exWindowsStyleFlag
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_exWindowsStyleFlag", "ExWindowsStyleFlag", org.exolab.castor.xml.NodeType.Attribute);
        // ExWindowsStyleFlag is likewise an optional long, independent of WinStyleFlag.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAControlBase target = (FDAControlBase) object;
                if(!target.hasExWindowsStyleFlag())
                    return null;
                return java.lang.Long.valueOf(target.getExWindowsStyleFlag());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAControlBase target = (FDAControlBase) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteExWindowsStyleFlag();
                        return;
                    }
                    target.setExWindowsStyleFlag( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _exWindowsStyleFlag
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DBGroupID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Short.TYPE, "_DBGroupID", "DBGroupID", org.exolab.castor.xml.NodeType.Attribute);
        // Unlike the other numeric attributes, DBGroupID is declared Short.TYPE. Values are boxed
        // with Short.valueOf and must arrive as java.lang.Short.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAControlBase target = (FDAControlBase) object;
                if(!target.hasDBGroupID())
                    return null;
                return java.lang.Short.valueOf(target.getDBGroupID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAControlBase target = (FDAControlBase) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteDBGroupID();
                        return;
                    }
                    // A Long or Integer value fails this cast and becomes IllegalStateException.
                    // The field itself holds only the short range of -32768 to 32767.
                    target.setDBGroupID( ((java.lang.Short) value).shortValue());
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
        
        //-- validation code for: _DBGroupID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // This is the last registration, so the descriptor list is complete once the constructor
        // returns.
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.FDAControlBaseDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // No access mode is declared for this class; null is returned as is.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Returning null means this descriptor names no parent class descriptor. The fields Castor
        // sees for FDAControlBase are those registered in the constructor.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Returns the identity field, which nothing in this class assigns, so the result is null.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Ties the descriptor to FDAControlBase. Every handler above casts its target to this
        // type, so this class and those casts must agree.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.FDAControlBase.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // Returns nsPrefix, which nothing in this class assigns, so the result is null and no
        // prefix is supplied by this descriptor.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI
     */
    public java.lang.String getNameSpaceURI()
    {
        // Returns the namespace assigned in the constructor, which applies to the FDAControlBase
        // element but not to its two children.
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor serves as its own TypeValidator through XMLClassDescriptorImpl, which
        // validates an object against the field descriptors and validators attached in the
        // constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Returns the element name set in the constructor; together with getNameSpaceURI, it
        // identifies the element this descriptor handles.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
