/*
 * Describes to the Castor XML framework how an FDAColumn object maps to and from an FDAColumn XML
 * element. The constructor builds one field descriptor per property; each carries an anonymous
 * handler that Castor calls to read the value when marshalling and to write it when unmarshalling.
 * Most properties become attributes; Dbref and DdOverrides become child elements in a second
 * namespace. Primitive-typed attributes use the target's has/delete methods so an unset value
 * leaves the attribute out rather than writing a default. The getters below answer Castor's
 * questions about the class, namespace and element name from fields set in the constructor.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class FDAColumnDescriptor.
 */
public class FDAColumnDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Namespace of the FDAColumn element itself, returned by getNameSpaceURI; the two child
     * elements declare a different namespace on their own descriptors.
     */
    private java.lang.String nsURI;

    /**
     * Local element name Castor matches on input and writes on output for FDAColumn objects.
     */
    private java.lang.String xmlName;

    /**
     * Never assigned in this class, so getIdentity always returns null and no field acts as an
     * identity key.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public FDAColumnDescriptor() 
     {
        // The superclass constructor must run first so its field-descriptor collections exist
        // before addFieldDescriptor is called below.
        super();
        // Set before any descriptor is added; attribute descriptors carry no namespace of their
        // own, while the element descriptors further down override it with their own URI.
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "FDAColumn";
        // Child elements are expected in a sequence, so Dbref must come before DdOverrides,
        // matching the order in which their descriptors are added below.
        setCompositorAsSequence();
        // These three locals are reused for every property: each block overwrites desc and
        // handler, registers the descriptor, then attaches a new validator to that same descriptor
        // object.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _formName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_formName", "FormName", org.exolab.castor.xml.NodeType.Attribute);
        // Only the String and enum descriptors are marked immutable; their values are replaced as
        // whole objects, unlike the child elements, which Castor creates through newInstance.
        desc.setImmutable(true);
        // Read/write bridge Castor calls for the FormName attribute; Castor passes the FDAColumn
        // instance as the untyped object parameter.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAColumn target = (FDAColumn) object;
                // No has-check here because a String can itself be null; a null return means
                // Castor writes no FormName attribute.
                return target.getFormName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAColumn target = (FDAColumn) object;
                    // A non-String value fails the cast, and the catch turns that
                    // ClassCastException into an IllegalStateException.
                    target.setFormName( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    // Every handler wraps any failure this way; only the exception's toString text
                    // is kept in the message, not the cause object.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Attribute values are simple types that Castor converts itself, so there is no
                // object to create and null is returned.
                return null;
            }
        };
        desc.setHandler(handler);
        // Registration order fixes the order in which Castor visits the fields; setting the
        // validator afterwards still works because desc refers to the registered object.
        addFieldDescriptor(desc);
        
        //-- validation code for: _formName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A default FieldValidator is attached with no bounds configured here, so this descriptor
        // gets only Castor's default checks.
        desc.setValidator(fieldValidator);
        //-- _gridID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_gridID", "GridID", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAColumn target = (FDAColumn) object;
                // Without this check an unset long would be marshalled as 0; returning null
                // instead makes Castor leave the GridID attribute out.
                if(!target.hasGridID())
                    return null;
                // Boxes the primitive for Castor, so an in-memory 42 becomes Long 42 and is
                // written as the text 42.
                return java.lang.Long.valueOf(target.getGridID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAColumn target = (FDAColumn) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A null value clears the has-flag instead of storing 0, so a later
                        // marshal omits the attribute again.
                        target.deleteGridID();
                        return;
                    }
                    // Castor hands over the parsed attribute as a Long; for GridID="42" this
                    // unboxes to 42L and sets the has-flag through the setter.
                    target.setGridID( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _gridID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _sequenceNumber
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_sequenceNumber", "SequenceNumber", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAColumn target = (FDAColumn) object;
                if(!target.hasSequenceNumber())
                    return null;
                return java.lang.Long.valueOf(target.getSequenceNumber());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAColumn target = (FDAColumn) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteSequenceNumber();
                        return;
                    }
                    // An input attribute SequenceNumber="7" reaches here as Long 7 and is stored
                    // as the primitive 7L.
                    target.setSequenceNumber( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _sequenceNumber
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _objectID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_objectID", "ObjectID", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAColumn target = (FDAColumn) object;
                if(!target.hasObjectID())
                    return null;
                return java.lang.Long.valueOf(target.getObjectID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAColumn target = (FDAColumn) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteObjectID();
                        return;
                    }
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
        //-- _overrideText
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Boolean.TYPE, "_overrideText", "OverrideText", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAColumn target = (FDAColumn) object;
                // Without this check an unset flag would be written as OverrideText="false"; null
                // makes Castor skip the attribute.
                if(!target.hasOverrideText())
                    return null;
                return java.lang.Boolean.valueOf(target.getOverrideText());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAColumn target = (FDAColumn) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteOverrideText();
                        return;
                    }
                    // A Boolean that Castor parsed from "true" unboxes to true here; any other
                    // object type fails the cast and is rethrown as IllegalStateException.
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
        //-- _columnTitleId
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_columnTitleId", "ColumnTitleId", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAColumn target = (FDAColumn) object;
                if(!target.hasColumnTitleId())
                    return null;
                return java.lang.Long.valueOf(target.getColumnTitleId());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAColumn target = (FDAColumn) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteColumnTitleId();
                        return;
                    }
                    target.setColumnTitleId( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _columnTitleId
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _numberOfTextChar
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Short.TYPE, "_numberOfTextChar", "NumberOfTextChar", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAColumn target = (FDAColumn) object;
                if(!target.hasNumberOfTextChar())
                    return null;
                // Boxes into Short, not Long or Integer, so the object type Castor sees matches
                // the declared Short.TYPE.
                return java.lang.Short.valueOf(target.getNumberOfTextChar());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAColumn target = (FDAColumn) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteNumberOfTextChar();
                        return;
                    }
                    // NumberOfTextChar="80" arrives as Short 80 and is stored as (short) 80; a
                    // Long or Integer here would fail the cast.
                    target.setNumberOfTextChar( ((java.lang.Short) value).shortValue());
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
        
        //-- validation code for: _numberOfTextChar
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _windowStyle
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_windowStyle", "WindowStyle", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAColumn target = (FDAColumn) object;
                if(!target.hasWindowStyle())
                    return null;
                return java.lang.Long.valueOf(target.getWindowStyle());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAColumn target = (FDAColumn) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteWindowStyle();
                        return;
                    }
                    target.setWindowStyle( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _windowStyle
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _visible
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Boolean.TYPE, "_visible", "Visible", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAColumn target = (FDAColumn) object;
                if(!target.hasVisible())
                    return null;
                return java.lang.Boolean.valueOf(target.getVisible());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAColumn target = (FDAColumn) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteVisible();
                        return;
                    }
                    target.setVisible( ((java.lang.Boolean) value).booleanValue());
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
        
        //-- validation code for: _visible
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _inputCapable
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Boolean.TYPE, "_inputCapable", "InputCapable", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAColumn target = (FDAColumn) object;
                if(!target.hasInputCapable())
                    return null;
                return java.lang.Boolean.valueOf(target.getInputCapable());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAColumn target = (FDAColumn) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteInputCapable();
                        return;
                    }
                    target.setInputCapable( ((java.lang.Boolean) value).booleanValue());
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
        
        //-- validation code for: _inputCapable
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _sortSequence
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_sortSequence", "SortSequence", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAColumn target = (FDAColumn) object;
                if(!target.hasSortSequence())
                    return null;
                return java.lang.Integer.valueOf(target.getSortSequence());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAColumn target = (FDAColumn) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteSortSequence();
                        return;
                    }
                    // SortSequence="3" arrives as Integer 3 and is stored as 3; null arrives only
                    // when Castor clears the field, and it goes to deleteSortSequence.
                    target.setSortSequence( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _sortSequence
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _sortOrder
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.SortOrderType.class, "_sortOrder", "SortOrder", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAColumn target = (FDAColumn) object;
                // Like FormName, an object-typed property needs no has-check; a null SortOrder
                // simply produces no attribute.
                return target.getSortOrder();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAColumn target = (FDAColumn) object;
                    // By the time this runs the wrapper set below has already turned the attribute
                    // text into a SortOrderType instance.
                    target.setSortOrder( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.SortOrderType) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // Castor's EnumFieldHandler sits between Castor and the inner handler, converting between
        // the attribute text and SortOrderType, so only this wrapper, not handler, is registered
        // on the descriptor.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.SortOrderType.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _sortOrder
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _cgStyle
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_cgStyle", "CgStyle", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAColumn target = (FDAColumn) object;
                if(!target.hasCgStyle())
                    return null;
                return java.lang.Long.valueOf(target.getCgStyle());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAColumn target = (FDAColumn) object;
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
        //-- _displayStyle
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_displayStyle", "DisplayStyle", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAColumn target = (FDAColumn) object;
                if(!target.hasDisplayStyle())
                    return null;
                return java.lang.Integer.valueOf(target.getDisplayStyle());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAColumn target = (FDAColumn) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteDisplayStyle();
                        return;
                    }
                    target.setDisplayStyle( ((java.lang.Integer) value).intValue());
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
        //-- _objectAssocDesc
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_objectAssocDesc", "ObjectAssocDesc", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAColumn target = (FDAColumn) object;
                if(!target.hasObjectAssocDesc())
                    return null;
                return java.lang.Long.valueOf(target.getObjectAssocDesc());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAColumn target = (FDAColumn) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteObjectAssocDesc();
                        return;
                    }
                    target.setObjectAssocDesc( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _objectAssocDesc
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _valueText
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_valueText", "ValueText", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAColumn target = (FDAColumn) object;
                if(!target.hasValueText())
                    return null;
                return java.lang.Long.valueOf(target.getValueText());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAColumn target = (FDAColumn) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteValueText();
                        return;
                    }
                    target.setValueText( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _valueText
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _flags
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_flags", "Flags", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAColumn target = (FDAColumn) object;
                if(!target.hasFlags())
                    return null;
                return java.lang.Long.valueOf(target.getFlags());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAColumn target = (FDAColumn) object;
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
        desc.setValidator(fieldValidator);
        //-- _moreFlags
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_moreFlags", "MoreFlags", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAColumn target = (FDAColumn) object;
                if(!target.hasMoreFlags())
                    return null;
                return java.lang.Long.valueOf(target.getMoreFlags());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAColumn target = (FDAColumn) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteMoreFlags();
                        return;
                    }
                    target.setMoreFlags( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _moreFlags
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _dbref
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref.class, "_dbref", "Dbref", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAColumn target = (FDAColumn) object;
                // Returns the child object itself; null means no Dbref element is written.
                return target.getDbref();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAColumn target = (FDAColumn) object;
                    target.setDbref( (com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // For elements Castor asks the handler for an empty object, fills it from the
                // child element's content, then passes it to setValue.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref();
            }
        };
        desc.setHandler(handler);
        // The child element is matched in this namespace, not the FDAColumn namespace held in
        // nsURI.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0/erptypes");
        // Maps a single Dbref, so the setter receives one object rather than a collection.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _dbref
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _ddOverrides
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DdOverrides.class, "_ddOverrides", "DdOverrides", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDAColumn target = (FDAColumn) object;
                return target.getDdOverrides();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDAColumn target = (FDAColumn) object;
                    target.setDdOverrides( (com.drarirex.pt.e1.metadata.castorAccess.generated.DdOverrides) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Supplies the empty DdOverrides instance that Castor fills from the child element
                // and then hands to setDdOverrides.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DdOverrides();
            }
        };
        desc.setHandler(handler);
        // Same namespace as Dbref, so both children are read and written in that namespace.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0/erptypes");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _ddOverrides
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Last step of the constructor; the descriptor holds its complete field list once
        // construction returns.
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.FDAColumnDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Returning null tells Castor no access mode is set for this class.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Null means there is no parent descriptor, so Castor maps only the fields added in this
        // constructor.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Returns the identity field, which this class never sets, so callers always get null.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Tells Castor which class to instantiate when it meets an FDAColumn element, and which
        // objects this descriptor serves when marshalling.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.FDAColumn.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix is never assigned in this class, so this returns null and leaves prefix choice
        // to the marshaller.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI
     */
    public java.lang.String getNameSpaceURI()
    {
        // Returns the namespace assigned in the constructor; it never changes afterwards because
        // no method here assigns nsURI.
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor serves as its own TypeValidator, so validating an FDAColumn runs through
        // the FieldValidator on each registered field.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Returns the element name fixed in the constructor, used with getNameSpaceURI to match
        // and write FDAColumn elements.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
