/*
 * Tells the Castor XML framework how a JdeLogFont object maps to an element named JdeLogFont in
 * the erptypes namespace, for both marshalling and unmarshalling. The constructor builds one field
 * descriptor per XML attribute, twelve in all. Each descriptor gets an anonymous XMLFieldHandler
 * that reads and writes the value through JdeLogFont's accessors, and a FieldValidator that
 * constrains it. Eleven attributes are shorts; ten of them are optional and tracked through
 * has/delete methods, charSet is required, and faceName is a string of at most 31 characters. The
 * getters at the end report the namespace, element name, Java class and validator that Castor asks
 * for when it processes the element.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class JdeLogFontDescriptor.
 */
@SuppressWarnings("unchecked")
public class JdeLogFontDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl {


      //----------------/
     //- Member Variables -//
    //----------------/

    /**
     * Field identity
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;

    /**
     * Field nsPrefix
     */
    private java.lang.String nsPrefix;

    /**
     * Field nsURI
     */
    private java.lang.String nsURI;

    /**
     * Field xmlName
     */
    private java.lang.String xmlName;


      //----------------/
     //- Constructors -//
    //----------------/

    public JdeLogFontDescriptor() {
        super();
        // Namespace and element name are kept in fields that getNameSpaceURI and getXMLName hand
        // back later; nsPrefix is never set and stays null.
        this.nsURI = "http://drarirex.com/e1/metadata/v1.0/erptypes";
        this.xmlName = "JdeLogFont";
        // Marks the content model as a sequence; every descriptor this constructor adds is of
        // NodeType.Attribute.
        setCompositorAsSequence();
        // These three locals are only declared here; fieldValidator is reassigned once per
        // attribute below, while handler and typeValidator stay null.
        @SuppressWarnings("unused")
		org.exolab.castor.mapping.FieldHandler handler = null;
        @SuppressWarnings("unused")
		org.exolab.castor.xml.FieldValidator fieldValidator = null;
        @SuppressWarnings("unused")
		org.exolab.castor.xml.TypeValidator typeValidator = null;
        //-- Attribute Descriptor: height 
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                java.lang.Short.TYPE,							//-- Java type
                "_height",									//-- Java field name
                "height",									//-- XML field name
                org.exolab.castor.xml.NodeType.Attribute);	//-- node type
        
        // Castor calls getValue when marshalling and setValue when unmarshalling, each time
        // passing the JdeLogFont instance as object.
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            @SuppressWarnings("unused")
			public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                // The cast throws ClassCastException for any other type; getValue has no try
                // block, so that exception reaches the caller unwrapped, unlike in setValue.
                JdeLogFont target = (JdeLogFont) object;
                // hasHeight tells an unset height apart from one set to 0: an unset height yields
                // null instead of a Short, so no value is reported for the attribute.
                if (!target.hasHeight()) { return null; }
                // The primitive short is boxed because the handler interface passes values only as
                // Objects.
                return new java.lang.Short(target.getHeight());
            }
            @SuppressWarnings("unused")
			public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    JdeLogFont target = (JdeLogFont) object;
                    // if null, use delete method for optional primitives //
                    if (value == null) {
                        target.deleteHeight();
                        return;
                    }
                    
                    // The descriptor declares the short type, so a Short is expected; any other
                    // type fails this cast and lands in the catch below.
                    target.setHeight(((java.lang.Short) value).shortValue());
                } catch (Exception ex) {
                    // Any failure, whether from the cast or the setter, is rethrown as
                    // IllegalStateException carrying only ex.toString(), so the original exception
                    // is not attached as its cause.
                    throw new IllegalStateException(ex.toString());
                }
            }
            @SuppressWarnings("unused")
			public java.lang.Object newInstance(java.lang.Object parent) {
                // Returns null because a primitive attribute needs no object created before
                // setValue stores it.
                return null;
            }
        } );
        // The descriptor is registered first and the validator attached afterwards; because desc
        // is reassigned for the next attribute, each validator must be set before that
        // reassignment.
        addFieldDescriptor(desc);
        
        //-- validation code for: _height 
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // This ShortValidator gets no bounds, so height is limited only by the short type, -32768
        // through 32767.
        fieldValidator.setValidator(new org.exolab.castor.xml.validators.ShortValidator());
        desc.setValidator(fieldValidator);
        //-- Attribute Descriptor: width 
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                java.lang.Short.TYPE,							//-- Java type
                "_width",									//-- Java field name
                "width",									//-- XML field name
                org.exolab.castor.xml.NodeType.Attribute);	//-- node type
        
        // Width uses the same optional-short pattern as height. getValue returns null while
        // hasWidth is false, and setValue with null calls deleteWidth.
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            @SuppressWarnings("unused")
			public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                JdeLogFont target = (JdeLogFont) object;
                if (!target.hasWidth()) { return null; }
                return new java.lang.Short(target.getWidth());
            }
            @SuppressWarnings("unused")
			public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    JdeLogFont target = (JdeLogFont) object;
                    // if null, use delete method for optional primitives //
                    if (value == null) {
                        target.deleteWidth();
                        return;
                    }
                    
                    // For example, an attribute width="120" arrives as Short 120 and is stored
                    // through setWidth(120).
                    target.setWidth(((java.lang.Short) value).shortValue());
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @SuppressWarnings("unused")
			public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        } );
        addFieldDescriptor(desc);
        
        //-- validation code for: _width 
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Like height, width gets an unbounded ShortValidator.
        fieldValidator.setValidator(new org.exolab.castor.xml.validators.ShortValidator());
        desc.setValidator(fieldValidator);
        //-- Attribute Descriptor: escapement 
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                java.lang.Short.TYPE,							//-- Java type
                "_escapement",								//-- Java field name
                "escapement",								//-- XML field name
                org.exolab.castor.xml.NodeType.Attribute);	//-- node type
        
        // Escapement follows the same optional-short handler shape, and only the accessor names
        // differ. A change to one of the ten optional handlers usually has to be repeated in the
        // others.
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            @SuppressWarnings("unused")
			public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                JdeLogFont target = (JdeLogFont) object;
                // An escapement explicitly set to 0 is still reported, because only hasEscapement
                // decides between null and a value.
                if (!target.hasEscapement()) { return null; }
                return new java.lang.Short(target.getEscapement());
            }
            @SuppressWarnings("unused")
			public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    JdeLogFont target = (JdeLogFont) object;
                    // if null, use delete method for optional primitives //
                    if (value == null) {
                        // A null value is routed to deleteEscapement instead of being unboxed,
                        // which would throw NullPointerException.
                        target.deleteEscapement();
                        return;
                    }
                    
                    target.setEscapement(((java.lang.Short) value).shortValue());
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @SuppressWarnings("unused")
			public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        } );
        addFieldDescriptor(desc);
        
        //-- validation code for: _escapement 
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Escapement, like height, width, orientation and weight, is checked only against the
        // short type's own range.
        fieldValidator.setValidator(new org.exolab.castor.xml.validators.ShortValidator());
        desc.setValidator(fieldValidator);
        //-- Attribute Descriptor: orientation 
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                java.lang.Short.TYPE,							//-- Java type
                "_orientation",								//-- Java field name
                "orientation",								//-- XML field name
                org.exolab.castor.xml.NodeType.Attribute);	//-- node type
        
        // The handler for orientation has the same shape as the escapement handler, with
        // hasOrientation deciding whether a value exists.
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            @SuppressWarnings("unused")
			public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                JdeLogFont target = (JdeLogFont) object;
                if (!target.hasOrientation()) { return null; }
                return new java.lang.Short(target.getOrientation());
            }
            @SuppressWarnings("unused")
			public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    JdeLogFont target = (JdeLogFont) object;
                    // if null, use delete method for optional primitives //
                    if (value == null) {
                        target.deleteOrientation();
                        return;
                    }
                    
                    // The Short is unwrapped with shortValue() before the call because
                    // setOrientation takes a primitive.
                    target.setOrientation(((java.lang.Short) value).shortValue());
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @SuppressWarnings("unused")
			public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        } );
        addFieldDescriptor(desc);
        
        //-- validation code for: _orientation 
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // No minimum or maximum is set, so a negative orientation such as -900 passes validation.
        fieldValidator.setValidator(new org.exolab.castor.xml.validators.ShortValidator());
        desc.setValidator(fieldValidator);
        //-- Attribute Descriptor: weight 
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                java.lang.Short.TYPE,							//-- Java type
                "_weight",									//-- Java field name
                "weight",									//-- XML field name
                org.exolab.castor.xml.NodeType.Attribute);	//-- node type
        
        // The weight handler works the same way: getValue boxes the value only when hasWeight is
        // true.
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            @SuppressWarnings("unused")
			public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                JdeLogFont target = (JdeLogFont) object;
                if (!target.hasWeight()) { return null; }
                return new java.lang.Short(target.getWeight());
            }
            @SuppressWarnings("unused")
			public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    JdeLogFont target = (JdeLogFont) object;
                    // if null, use delete method for optional primitives //
                    if (value == null) {
                        target.deleteWeight();
                        return;
                    }
                    
                    // Any Short is accepted here; range checks happen only in the validator
                    // attached below, not in the handler.
                    target.setWeight(((java.lang.Short) value).shortValue());
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @SuppressWarnings("unused")
			public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        } );
        addFieldDescriptor(desc);
        
        //-- validation code for: _weight 
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Weight is the last attribute validated without bounds; from flag onward, each short
        // attribute is limited to 0 through 255.
        fieldValidator.setValidator(new org.exolab.castor.xml.validators.ShortValidator());
        desc.setValidator(fieldValidator);
        //-- Attribute Descriptor: flag 
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                java.lang.Short.TYPE,							//-- Java type
                "_flag",									//-- Java field name
                "flag",										//-- XML field name
                org.exolab.castor.xml.NodeType.Attribute);	//-- node type
        
        // The flag handler keeps the optional pattern, with deleteFlag clearing the value when
        // null arrives.
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            @SuppressWarnings("unused")
			public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                JdeLogFont target = (JdeLogFont) object;
                if (!target.hasFlag()) { return null; }
                return new java.lang.Short(target.getFlag());
            }
            @SuppressWarnings("unused")
			public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    JdeLogFont target = (JdeLogFont) object;
                    // if null, use delete method for optional primitives //
                    if (value == null) {
                        target.deleteFlag();
                        return;
                    }
                    
                    target.setFlag(((java.lang.Short) value).shortValue());
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @SuppressWarnings("unused")
			public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        } );
        addFieldDescriptor(desc);
        
        //-- validation code for: _flag 
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        //-- _flag
        org.exolab.castor.xml.validators.ShortValidator shortValidator44 = new org.exolab.castor.xml.validators.ShortValidator();
        // Flag must lie in 0..255 inclusive: 0 and 255 pass, while -1 or 256 fail validation even
        // though both fit in a short.
        shortValidator44.setMinInclusive((short) 0);
        shortValidator44.setMaxInclusive((short) 255);
        // A dedicated ShortValidator instance is created for each bounded attribute, so changing
        // this range leaves the other attributes unaffected.
        fieldValidator.setValidator(shortValidator44);
        desc.setValidator(fieldValidator);
        //-- Attribute Descriptor: charSet 
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                java.lang.Short.TYPE,							//-- Java type
                "_charSet",									//-- Java field name
                "charSet",									//-- XML field name
                org.exolab.castor.xml.NodeType.Attribute);	//-- node type
        
        // getValue still checks hasCharSet, so an object whose charSet was never set yields null
        // even though the attribute is required.
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            @SuppressWarnings("unused")
			public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                JdeLogFont target = (JdeLogFont) object;
                if (!target.hasCharSet()) { return null; }
                return new java.lang.Short(target.getCharSet());
            }
            @SuppressWarnings("unused")
			public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    JdeLogFont target = (JdeLogFont) object;
                    // required attribute: null leaves the current value
                    if (value == null) {
                        return;
                    }
                    
                    // This is the only short attribute whose setValue has no delete call; the sole
                    // way to change it is to supply a Short here.
                    target.setCharSet(((java.lang.Short) value).shortValue());
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @SuppressWarnings("unused")
			public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        } );
        // setRequired marks charSet mandatory on the descriptor, and the minOccurs of 1 below
        // states the same to its field validator.
        desc.setRequired(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _charSet 
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        fieldValidator.setMinOccurs(1);
        //-- _charSet
        org.exolab.castor.xml.validators.ShortValidator shortValidator45 = new org.exolab.castor.xml.validators.ShortValidator();
        // Same 0..255 range as flag; for example, charSet="128" passes while "300" fails.
        shortValidator45.setMinInclusive((short) 0);
        shortValidator45.setMaxInclusive((short) 255);
        fieldValidator.setValidator(shortValidator45);
        desc.setValidator(fieldValidator);
        //-- Attribute Descriptor: outPrecision 
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                java.lang.Short.TYPE,							//-- Java type
                "_outPrecision",								//-- Java field name
                "outPrecision",								//-- XML field name
                org.exolab.castor.xml.NodeType.Attribute);	//-- node type
        
        // The outPrecision handler returns to the optional pattern, so a null from the
        // unmarshaller clears the value through deleteOutPrecision.
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            @SuppressWarnings("unused")
			public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                JdeLogFont target = (JdeLogFont) object;
                if (!target.hasOutPrecision()) { return null; }
                return new java.lang.Short(target.getOutPrecision());
            }
            @SuppressWarnings("unused")
			public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    JdeLogFont target = (JdeLogFont) object;
                    // if null, use delete method for optional primitives //
                    if (value == null) {
                        target.deleteOutPrecision();
                        return;
                    }
                    
                    target.setOutPrecision(((java.lang.Short) value).shortValue());
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @SuppressWarnings("unused")
			public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        } );
        addFieldDescriptor(desc);
        
        //-- validation code for: _outPrecision 
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        //-- _outPrecision
        org.exolab.castor.xml.validators.ShortValidator shortValidator46 = new org.exolab.castor.xml.validators.ShortValidator();
        // outPrecision accepts 0 through 255; 255 is the largest value that passes.
        shortValidator46.setMinInclusive((short) 0);
        shortValidator46.setMaxInclusive((short) 255);
        fieldValidator.setValidator(shortValidator46);
        desc.setValidator(fieldValidator);
        //-- Attribute Descriptor: clipPrecision 
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                java.lang.Short.TYPE,							//-- Java type
                "_clipPrecision",								//-- Java field name
                "clipPrecision",								//-- XML field name
                org.exolab.castor.xml.NodeType.Attribute);	//-- node type
        
        // The clipPrecision handler has the same optional-short shape: it returns null when unset
        // and deletes on null.
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            @SuppressWarnings("unused")
			public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                JdeLogFont target = (JdeLogFont) object;
                if (!target.hasClipPrecision()) { return null; }
                return new java.lang.Short(target.getClipPrecision());
            }
            @SuppressWarnings("unused")
			public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    JdeLogFont target = (JdeLogFont) object;
                    // if null, use delete method for optional primitives //
                    if (value == null) {
                        target.deleteClipPrecision();
                        return;
                    }
                    
                    target.setClipPrecision(((java.lang.Short) value).shortValue());
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @SuppressWarnings("unused")
			public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        } );
        addFieldDescriptor(desc);
        
        //-- validation code for: _clipPrecision 
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        //-- _clipPrecision
        org.exolab.castor.xml.validators.ShortValidator shortValidator47 = new org.exolab.castor.xml.validators.ShortValidator();
        // clipPrecision has the same 0..255 bounds, so 256 is rejected even though a short can
        // hold it.
        shortValidator47.setMinInclusive((short) 0);
        shortValidator47.setMaxInclusive((short) 255);
        fieldValidator.setValidator(shortValidator47);
        desc.setValidator(fieldValidator);
        //-- Attribute Descriptor: quality 
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                java.lang.Short.TYPE,							//-- Java type
                "_quality",									//-- Java field name
                "quality",									//-- XML field name
                org.exolab.castor.xml.NodeType.Attribute);	//-- node type
        
        // The quality handler follows the same optional pattern, driven by hasQuality and
        // deleteQuality.
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            @SuppressWarnings("unused")
			public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                JdeLogFont target = (JdeLogFont) object;
                if (!target.hasQuality()) { return null; }
                return new java.lang.Short(target.getQuality());
            }
            @SuppressWarnings("unused")
			public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    JdeLogFont target = (JdeLogFont) object;
                    // if null, use delete method for optional primitives //
                    if (value == null) {
                        target.deleteQuality();
                        return;
                    }
                    
                    target.setQuality(((java.lang.Short) value).shortValue());
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @SuppressWarnings("unused")
			public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        } );
        addFieldDescriptor(desc);
        
        //-- validation code for: _quality 
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        //-- _quality
        org.exolab.castor.xml.validators.ShortValidator shortValidator48 = new org.exolab.castor.xml.validators.ShortValidator();
        // quality is limited to 0 through 255 inclusive.
        shortValidator48.setMinInclusive((short) 0);
        shortValidator48.setMaxInclusive((short) 255);
        fieldValidator.setValidator(shortValidator48);
        desc.setValidator(fieldValidator);
        //-- Attribute Descriptor: pitchAndFamily 
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                java.lang.Short.TYPE,							//-- Java type
                "_pitchAndFamily",							//-- Java field name
                "pitchAndFamily",							//-- XML field name
                org.exolab.castor.xml.NodeType.Attribute);	//-- node type
        
        // The pitchAndFamily handler is the last short attribute and uses the same optional
        // pattern.
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            @SuppressWarnings("unused")
			public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                JdeLogFont target = (JdeLogFont) object;
                if (!target.hasPitchAndFamily()) { return null; }
                return new java.lang.Short(target.getPitchAndFamily());
            }
            @SuppressWarnings("unused")
			public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    JdeLogFont target = (JdeLogFont) object;
                    // if null, use delete method for optional primitives //
                    if (value == null) {
                        target.deletePitchAndFamily();
                        return;
                    }
                    
                    target.setPitchAndFamily(((java.lang.Short) value).shortValue());
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @SuppressWarnings("unused")
			public java.lang.Object newInstance(java.lang.Object parent) {
                return null;
            }
        } );
        addFieldDescriptor(desc);
        
        //-- validation code for: _pitchAndFamily 
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        //-- _pitchAndFamily
        org.exolab.castor.xml.validators.ShortValidator shortValidator49 = new org.exolab.castor.xml.validators.ShortValidator();
        // pitchAndFamily is bounded to 0..255 like the other attributes after weight.
        shortValidator49.setMinInclusive((short) 0);
        shortValidator49.setMaxInclusive((short) 255);
        fieldValidator.setValidator(shortValidator49);
        desc.setValidator(fieldValidator);
        //-- Attribute Descriptor: faceName 
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(
                java.lang.String.class,						//-- Java type
                "_faceName",								//-- Java field name
                "faceName",									//-- XML field name
                org.exolab.castor.xml.NodeType.Attribute);	//-- node type
        // String values cannot be changed in place, so the field is flagged immutable and is
        // updated only by replacing it through setValue.
        desc.setImmutable(true);
        // faceName is held as an object, so there is no has/delete pair. getValue returns
        // getFaceName() directly, and setValue passes null straight on to setFaceName.
        desc.setHandler(new org.exolab.castor.xml.XMLFieldHandler() {
            @SuppressWarnings("unused")
			public java.lang.Object getValue(java.lang.Object object)
                    throws IllegalStateException {
                JdeLogFont target = (JdeLogFont) object;
                return target.getFaceName();
            }
            @SuppressWarnings("unused")
			public void setValue(java.lang.Object object, java.lang.Object value)
                    throws IllegalStateException, IllegalArgumentException {
                try {
                    JdeLogFont target = (JdeLogFont) object;
                    // A value that is not a String fails the cast and is rethrown as
                    // IllegalStateException by the catch below.
                    target.setFaceName( (java.lang.String) value);
                } catch (Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            @SuppressWarnings("unused")
			public java.lang.Object newInstance(java.lang.Object parent) {
                // Returns null because the String value arrives ready-made and needs no instance
                // created beforehand.
                return null;
            }
        } );
        addFieldDescriptor(desc);
        
        //-- validation code for: _faceName 
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        //-- _faceName
        org.exolab.castor.xml.validators.StringValidator stringValidator50 = new org.exolab.castor.xml.validators.StringValidator();
        // At most 31 characters: a 31-character name passes and a 32-character one fails
        // validation.
        stringValidator50.setMaxLength(31);
        // "preserve" keeps whitespace as is, so leading and trailing blanks count toward the
        // limit; a 30-character name with two trailing spaces is 32 long and fails.
        stringValidator50.setWhiteSpace("preserve");
        fieldValidator.setValidator(stringValidator50);
        desc.setValidator(fieldValidator);
    }


      //-----------/
     //- Methods -//
    //-----------/

    /**
     * Method getAccessMode.
     * 
     * @return the access mode specified for this class.
     */
    @SuppressWarnings("unused")
	public org.exolab.castor.mapping.AccessMode getAccessMode(
    ) {
    
        // Returns null, so this descriptor specifies no access mode for JdeLogFont.
        return null;
    }

    /**
     * Method getExtends.
     * 
     * @return the extended descriptor for this XMLClassDescriptor.
     */
    @SuppressWarnings("unused")
	public org.exolab.castor.mapping.ClassDescriptor getExtends(
    ) {
        // Returns null, meaning this descriptor names no parent descriptor.
        return null;
    }

    /**
     * Method getIdentity.
     * 
     * @return the identity field, null if this class has no
     * identity.
     */
    @SuppressWarnings("unused")
	public org.exolab.castor.mapping.FieldDescriptor getIdentity(
    ) {
        // The constructor never assigns identity, so this returns null and JdeLogFont has no
        // identity field.
        return identity;
    }

    /**
     * Method getJavaClass.
     * 
     * @return the Java class represented by this descriptor.
     */
    @SuppressWarnings("unused")
	public java.lang.Class getJavaClass(
    ) {
        // Binds the descriptor to JdeLogFont, the class that every field handler above casts its
        // target to.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont.class;
    }

    /**
     * Method getNameSpacePrefix.
     * 
     * @return the namespace prefix to use when marshaling as XML.
     */
    @SuppressWarnings("unused")
	public java.lang.String getNameSpacePrefix(
    ) {
        // nsPrefix is never assigned, so null is returned and no particular prefix is requested.
        return nsPrefix;
    }

    /**
     * Method getNameSpaceURI.
     * 
     * @return the namespace URI used when marshaling and
     * unmarshaling as XML.
     */
    @SuppressWarnings("unused")
	public java.lang.String getNameSpaceURI(
    ) {
        // Returns the erptypes namespace URI stored by the constructor, in which the JdeLogFont
        // element is matched.
        return nsURI;
    }

    /**
     * Method getValidator.
     * 
     * @return a specific validator for the class described by this
     * ClassDescriptor.
     */
    @SuppressWarnings("unused")
	public org.exolab.castor.xml.TypeValidator getValidator(
    ) {
        // The descriptor itself serves as the type validator for JdeLogFont, relying on the field
        // validators attached in the constructor.
        return this;
    }

    /**
     * Method getXMLName.
     * 
     * @return the XML Name for the Class being described.
     */
    @SuppressWarnings("unused")
	public java.lang.String getXMLName(
    ) {
        // Returns the element name JdeLogFont stored by the constructor.
        return xmlName;
    }

}
