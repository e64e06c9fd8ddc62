/*
 * Tells Castor how to bind an RDARow to the RDARow element in the namespace held in nsURI. The
 * constructor registers one field descriptor per member, of three kinds. String and enum
 * attributes are read and written as objects. Primitive int, long and short attributes take their
 * presence from the bean's has-flags. A single JdeLogFont child element lives in a separate
 * erptypes namespace. Each descriptor carries an anonymous handler that casts the bean to RDARow
 * and calls its accessors: marshalling reads values through getValue, and unmarshalling writes
 * them through setValue.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class RDARowDescriptor.
 */
public class RDARowDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Set once in the constructor and returned by getNameSpaceURI. It applies to RDARow itself,
     * since the JdeLogFont child is given a different namespace below.
     */
    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * Not assigned in the constructor, so getIdentity returns whatever this field holds.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public RDARowDescriptor() 
     {
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "RDARow";
        // With a sequence compositor, child elements follow the order in which their descriptors
        // are added. JdeLogFont is the only element here, so the many attributes registered around
        // it do not affect element order.
        setCompositorAsSequence();
        // All 25 field blocks below reuse these locals and overwrite them in turn. The handler and
        // validator set at the end of a block must still refer to that block's descriptor.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _editCode
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_editCode", "EditCode", org.exolab.castor.xml.NodeType.Attribute);
        // EditCode is a String attribute without a has-flag, so the getter's result is written as
        // is and a null return leaves the attribute out. setImmutable(true) flags its type as
        // immutable to Castor, the same treatment the three enum attributes below receive.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDARow target = (RDARow) object;
                return target.getEditCode();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDARow target = (RDARow) object;
                    target.setEditCode( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    // A value that is not a String fails the cast and is rethrown as
                    // IllegalStateException holding only the original exception's toString text.
                    // Every setValue below wraps failures the same way.
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Attributes are built from their text, so no empty object is supplied; every
            // attribute handler in this constructor returns null here.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _editCode
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Each block ends by attaching a FieldValidator with nothing configured on it, after
        // addFieldDescriptor has already registered desc.
        desc.setValidator(fieldValidator);
        //-- _pointSize
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_pointSize", "PointSize", org.exolab.castor.xml.NodeType.Attribute);
        // PointSize is a primitive int, so the bean cannot hold null for it. Presence comes from
        // hasPointSize instead: when unset, getValue returns null and the attribute stays out of
        // the output.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDARow target = (RDARow) object;
                // getPointSize alone cannot tell an unset field from one holding 0, hence the
                // presence check first.
                if(!target.hasPointSize())
                    return null;
                // Integer.valueOf boxes the int, so a stored 12 becomes Integer 12 and is written
                // as PointSize="12". A stored 0 with the flag set still appears as PointSize="0".
                return java.lang.Integer.valueOf(target.getPointSize());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDARow target = (RDARow) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Null is mapped to deletePointSize rather than stored as 0, which keeps
                        // "absent" and "zero" apart.
                        target.deletePointSize();
                        return;
                    }
                    // The value must arrive as an Integer. A Long here fails the cast and ends in
                    // the IllegalStateException below.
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
        //-- _scaleFactor
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_scaleFactor", "ScaleFactor", org.exolab.castor.xml.NodeType.Attribute);
        // ScaleFactor repeats the int has-flag pattern: it is written only while hasScaleFactor
        // returns true, and on read it is stored through setScaleFactor.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDARow target = (RDARow) object;
                if(!target.hasScaleFactor())
                    return null;
                return java.lang.Integer.valueOf(target.getScaleFactor());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDARow target = (RDARow) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Null becomes deleteScaleFactor, the same reset used for PointSize.
                        target.deleteScaleFactor();
                        return;
                    }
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
        //-- _justify
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.Justify.class, "_justify", "Justify", org.exolab.castor.xml.NodeType.Attribute);
        // Justify is an enum-typed attribute. Like EditCode it has no has-flag, so a null from
        // getJustify simply omits it.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDARow target = (RDARow) object;
                return target.getJustify();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDARow target = (RDARow) object;
                    // The cast expects a Justify object, which the EnumFieldHandler wrapper
                    // installed below supplies in place of raw attribute text.
                    target.setJustify( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.Justify) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // The plain handler is wrapped in an EnumFieldHandler for the Justify class. The framework
        // then converts between the attribute's text and a Justify value instead of passing text
        // to setJustify.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.Justify.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _justify
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _jdeLogFont
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont.class, "_jdeLogFont", "JdeLogFont", org.exolab.castor.xml.NodeType.Element);
        // JdeLogFont is the only child element of RDARow. getValue returns the object itself, and
        // the marshaller writes it as nested content.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDARow target = (RDARow) object;
                return target.getJdeLogFont();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDARow target = (RDARow) object;
                    // A null value is passed straight to setJdeLogFont, unlike the primitive
                    // fields, which route null to a delete method.
                    target.setJdeLogFont( (com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Unlike the attribute handlers, newInstance creates an empty JdeLogFont. The
                // unmarshaller can then populate it from the child element before setValue stores
                // it.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont();
            }
        };
        desc.setHandler(handler);
        // The child element is given the erptypes namespace rather than the nsURI used for RDARow
        // itself.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0/erptypes");
        // Single-valued: at most one JdeLogFont is held, in a plain field rather than a
        // collection.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _jdeLogFont
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _sectionID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_sectionID", "SectionID", org.exolab.castor.xml.NodeType.Attribute);
        // SectionID is a long attribute with has-flag handling. For example, hasSectionID true
        // with value 12 is boxed by Long.valueOf and written as SectionID="12".
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDARow target = (RDARow) object;
                if(!target.hasSectionID())
                    return null;
                return java.lang.Long.valueOf(target.getSectionID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDARow target = (RDARow) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteSectionID();
                        return;
                    }
                    // Only a java.lang.Long passes this cast. longValue hands the full 64-bit
                    // value to setSectionID unchanged.
                    target.setSectionID( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _sectionID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _rowID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_rowID", "RowID", org.exolab.castor.xml.NodeType.Attribute);
        // RowID mirrors SectionID. Both are optional, and neither is checked against the other
        // here.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDARow target = (RDARow) object;
                if(!target.hasRowID())
                    return null;
                return java.lang.Long.valueOf(target.getRowID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDARow target = (RDARow) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteRowID();
                        return;
                    }
                    // setRowID receives the unboxed long: RowID="1001" arrives as Long 1001 and is
                    // stored as 1001.
                    target.setRowID( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _rowID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _type
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDAType.class, "_type", "Type", org.exolab.castor.xml.NodeType.Attribute);
        // Type carries an RDAType enum and, like Justify, has no has-flag, so getType's result is
        // written directly.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDARow target = (RDARow) object;
                return target.getType();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDARow target = (RDARow) object;
                    // Cast to RDAType; a value of any other class ends in IllegalStateException.
                    target.setType( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDAType) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // Wrapped in an EnumFieldHandler for RDAType, so the cast in setValue expects an RDAType
        // rather than attribute text.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDAType.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _type
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _propertyFlags
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_propertyFlags", "PropertyFlags", org.exolab.castor.xml.NodeType.Attribute);
        // PropertyFlags is held as a long and passed through unchanged. The handler does no
        // masking or bit interpretation, so a stored 5 is written as PropertyFlags="5".
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDARow target = (RDARow) object;
                if(!target.hasPropertyFlags())
                    return null;
                // With hasPropertyFlags false the attribute is skipped, even if the stored long is
                // nonzero.
                return java.lang.Long.valueOf(target.getPropertyFlags());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDARow target = (RDARow) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deletePropertyFlags();
                        return;
                    }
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
        //-- _leftCoordinate
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_leftCoordinate", "LeftCoordinate", org.exolab.castor.xml.NodeType.Attribute);
        // LeftCoordinate and TopCoordinate are independent long attributes, each with its own
        // has-flag, so one can be present while the other is omitted.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDARow target = (RDARow) object;
                if(!target.hasLeftCoordinate())
                    return null;
                return java.lang.Long.valueOf(target.getLeftCoordinate());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDARow target = (RDARow) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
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
        // TopCoordinate follows the same handling as LeftCoordinate: hasTopCoordinate false yields
        // null and no TopCoordinate attribute.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDARow target = (RDARow) object;
                if(!target.hasTopCoordinate())
                    return null;
                return java.lang.Long.valueOf(target.getTopCoordinate());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDARow target = (RDARow) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteTopCoordinate();
                        return;
                    }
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
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_width", "Width", org.exolab.castor.xml.NodeType.Attribute);
        // Width and Height are int attributes, unlike the long coordinates, so their setValue
        // casts to Integer and a Long would fail the cast.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDARow target = (RDARow) object;
                if(!target.hasWidth())
                    return null;
                return java.lang.Integer.valueOf(target.getWidth());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDARow target = (RDARow) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteWidth();
                        return;
                    }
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
        // Height: when hasHeight is true, getHeight is boxed with Integer.valueOf, so 240 becomes
        // Height="240".
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDARow target = (RDARow) object;
                if(!target.hasHeight())
                    return null;
                return java.lang.Integer.valueOf(target.getHeight());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDARow target = (RDARow) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteHeight();
                        return;
                    }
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
        //-- _ULineThickness
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_ULineThickness", "uLineThickness", org.exolab.castor.xml.NodeType.Attribute);
        // The XML attribute name begins with a lowercase u (uLineThickness), while the Java member
        // is _ULineThickness. Input must use the XML spelling passed to the descriptor above.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDARow target = (RDARow) object;
                if(!target.hasULineThickness())
                    return null;
                return java.lang.Integer.valueOf(target.getULineThickness());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDARow target = (RDARow) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteULineThickness();
                        return;
                    }
                    // setULineThickness gets the unboxed int with no clamping or range check in
                    // this handler.
                    target.setULineThickness( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _ULineThickness
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _ULineMargin
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_ULineMargin", "uLineMargin", org.exolab.castor.xml.NodeType.Attribute);
        // uLineMargin follows the same naming split and int has-flag pattern as uLineThickness.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDARow target = (RDARow) object;
                if(!target.hasULineMargin())
                    return null;
                return java.lang.Integer.valueOf(target.getULineMargin());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDARow target = (RDARow) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteULineMargin();
                        return;
                    }
                    target.setULineMargin( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _ULineMargin
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _dispLength
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_dispLength", "DispLength", org.exolab.castor.xml.NodeType.Attribute);
        // DispLength and DispDecimals are separate int attributes, and no relationship between
        // them is checked here.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDARow target = (RDARow) object;
                if(!target.hasDispLength())
                    return null;
                return java.lang.Integer.valueOf(target.getDispLength());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDARow target = (RDARow) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteDispLength();
                        return;
                    }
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
        // DispDecimals: a stored 0 with hasDispDecimals true is still emitted as DispDecimals="0".
        // Only a cleared flag removes the attribute.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDARow target = (RDARow) object;
                if(!target.hasDispDecimals())
                    return null;
                return java.lang.Integer.valueOf(target.getDispDecimals());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDARow target = (RDARow) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteDispDecimals();
                        return;
                    }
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
        //-- _textID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_textID", "TextID", org.exolab.castor.xml.NodeType.Attribute);
        // TextID, RowTextID and ObjectID are long attributes handled alike. Each getValue returns
        // null unless its own has-method reports a value.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDARow target = (RDARow) object;
                if(!target.hasTextID())
                    return null;
                return java.lang.Long.valueOf(target.getTextID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDARow target = (RDARow) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteTextID();
                        return;
                    }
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
        //-- _rowTextID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_rowTextID", "RowTextID", org.exolab.castor.xml.NodeType.Attribute);
        // RowTextID: setValue(row, null) calls deleteRowTextID, while setValue(row,
        // Long.valueOf(9)) calls setRowTextID(9).
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDARow target = (RDARow) object;
                if(!target.hasRowTextID())
                    return null;
                return java.lang.Long.valueOf(target.getRowTextID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDARow target = (RDARow) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteRowTextID();
                        return;
                    }
                    target.setRowTextID( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _rowTextID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _objectID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_objectID", "ObjectID", org.exolab.castor.xml.NodeType.Attribute);
        // ObjectID uses the same has/delete pair as the other IDs.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDARow target = (RDARow) object;
                if(!target.hasObjectID())
                    return null;
                return java.lang.Long.valueOf(target.getObjectID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDARow target = (RDARow) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteObjectID();
                        return;
                    }
                    // Unboxes and stores the value. Nothing here compares ObjectID with
                    // ObjectIDFromRow or ObjectIDThruRow.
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
        //-- _RGBColorRef
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_RGBColorRef", "RGBColorRef", org.exolab.castor.xml.NodeType.Attribute);
        // RGBColorRef is kept as a single long; the handler neither splits it into parts nor
        // validates it.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDARow target = (RDARow) object;
                if(!target.hasRGBColorRef())
                    return null;
                return java.lang.Long.valueOf(target.getRGBColorRef());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDARow target = (RDARow) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteRGBColorRef();
                        return;
                    }
                    // The whole long reaches setRGBColorRef unchanged.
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
        //-- _dispStyle
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Short.TYPE, "_dispStyle", "DispStyle", org.exolab.castor.xml.NodeType.Attribute);
        // DispStyle is the one short attribute. getValue boxes with Short.valueOf, and setValue
        // requires a java.lang.Short, so an Integer value fails the cast.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDARow target = (RDARow) object;
                if(!target.hasDispStyle())
                    return null;
                // Short.valueOf boxes the short, so a stored 3 becomes Short 3 for output as
                // DispStyle="3".
                return java.lang.Short.valueOf(target.getDispStyle());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDARow target = (RDARow) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteDispStyle();
                        return;
                    }
                    target.setDispStyle( ((java.lang.Short) value).shortValue());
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
        
        //-- validation code for: _dispStyle
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _totalType
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.TotalType.class, "_totalType", "TotalType", org.exolab.castor.xml.NodeType.Attribute);
        // TotalType is the third enum attribute. getTotalType's result is written directly, and
        // null leaves the attribute out.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDARow target = (RDARow) object;
                return target.getTotalType();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDARow target = (RDARow) object;
                    // Cast to TotalType, the value type produced by the wrapping EnumFieldHandler.
                    target.setTotalType( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.TotalType) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // Wrapped in an EnumFieldHandler for the TotalType class, as with Justify and RDAType.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.TotalType.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _totalType
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _objectIDFromRow
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_objectIDFromRow", "ObjectIDFromRow", org.exolab.castor.xml.NodeType.Attribute);
        // ObjectIDFromRow and ObjectIDThruRow are two separate optional long attributes, and
        // nothing here checks how one relates to the other.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDARow target = (RDARow) object;
                if(!target.hasObjectIDFromRow())
                    return null;
                return java.lang.Long.valueOf(target.getObjectIDFromRow());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDARow target = (RDARow) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteObjectIDFromRow();
                        return;
                    }
                    target.setObjectIDFromRow( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _objectIDFromRow
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _objectIDThruRow
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_objectIDThruRow", "ObjectIDThruRow", org.exolab.castor.xml.NodeType.Attribute);
        // ObjectIDThruRow gets the same long has-flag handling; a null value calls
        // deleteObjectIDThruRow.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDARow target = (RDARow) object;
                if(!target.hasObjectIDThruRow())
                    return null;
                return java.lang.Long.valueOf(target.getObjectIDThruRow());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDARow target = (RDARow) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteObjectIDThruRow();
                        return;
                    }
                    target.setObjectIDThruRow( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _objectIDThruRow
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Last field block. A new field would follow the same pattern: descriptor, handler,
        // addFieldDescriptor, validator. A second child element would also make its position
        // relative to JdeLogFont matter under the sequence compositor.
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDARowDescriptor()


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
        // Returns null, so this descriptor names no parent descriptor for RDARow.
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
        // Binds this descriptor to RDARow, the class every handler above casts its object argument
        // to.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.RDARow.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix is never assigned in this class, so this returns null.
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
        // The descriptor serves as its own TypeValidator, so validating an RDARow works through
        // the field descriptors and FieldValidators set up in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Returns "RDARow", the element name assigned in the constructor.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
