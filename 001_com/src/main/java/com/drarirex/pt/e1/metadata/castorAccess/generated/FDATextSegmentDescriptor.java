/*
 * Describes to Castor how an FDATextSegment object maps to an XML element named FDATextSegment,
 * made up of seven attributes and one JdeLogFont child element. The constructor marks the element
 * content as a sequence, then registers one field descriptor per item in a fixed order, ending
 * with the child element. Each handler reads through an FDATextSegment getter and writes through
 * the matching setter. Primitive attributes (long, int and boolean) use the object's has and
 * delete methods to express an unset state as null. The JdeLogFont element is a reference field in
 * its own namespace, and its handler can create a fresh JdeLogFont for the unmarshaller to fill.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class FDATextSegmentDescriptor.
 */
public class FDATextSegmentDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Namespace URI of the FDATextSegment element itself; the JdeLogFont child uses a different
     * one set on its own descriptor.
     */
    private java.lang.String nsURI;

    /**
     * Element name returned by getXMLName; assigned once in the constructor.
     */
    private java.lang.String xmlName;

    /**
     * Never assigned, so getIdentity always returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public FDATextSegmentDescriptor() 
     {
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "FDATextSegment";
        // Sets the content model to a sequence, so child elements follow the order in which their
        // descriptors are registered. Here that means the single JdeLogFont element.
        setCompositorAsSequence();
        // These locals are reused by every section below, each of which overwrites them, builds
        // one descriptor and registers it in turn.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _formName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_formName", "FormName", org.exolab.castor.xml.NodeType.Attribute);
        // FormName alone is flagged immutable; none of the other fields set this flag.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                // The cast is outside a try block, so a wrong object type throws
                // ClassCastException directly from getValue.
                FDATextSegment target = (FDATextSegment) object;
                return target.getFormName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                // Failures from the cast or setter are rethrown as IllegalStateException with only
                // the original exception's text, not its cause.
                try {
                    FDATextSegment target = (FDATextSegment) object;
                    target.setFormName( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Attributes need no child object, so null is returned.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        // The validator is attached after registration; this still applies because desc refers to
        // the registered object.
        addFieldDescriptor(desc);
        
        //-- validation code for: _formName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _textBlockControlObjectId
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_textBlockControlObjectId", "TextBlockControlObjectId", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDATextSegment target = (FDATextSegment) object;
                if(!target.hasTextBlockControlObjectId())
                    return null;
                // Only reached when the id is set, so a stored 0 returns Long.valueOf(0) while an
                // unset id returns null.
                return java.lang.Long.valueOf(target.getTextBlockControlObjectId());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDATextSegment target = (FDATextSegment) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Null clears the id and returns early, which avoids the
                        // NullPointerException from unboxing null below.
                        target.deleteTextBlockControlObjectId();
                        return;
                    }
                    // Requires a Long; an Integer fails the cast and is reported as
                    // IllegalStateException.
                    target.setTextBlockControlObjectId( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _textBlockControlObjectId
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _segmentId
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_segmentId", "SegmentId", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDATextSegment target = (FDATextSegment) object;
                if(!target.hasSegmentId())
                    return null;
                // Unset SegmentId reads as null, not 0.
                return java.lang.Long.valueOf(target.getSegmentId());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDATextSegment target = (FDATextSegment) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A null write removes SegmentId through its delete method.
                        target.deleteSegmentId();
                        return;
                    }
                    target.setSegmentId( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _segmentId
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _fontPointSize
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_fontPointSize", "FontPointSize", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDATextSegment target = (FDATextSegment) object;
                if(!target.hasFontPointSize())
                    return null;
                // A size of 10 is returned as Integer.valueOf(10); an unset size yields null.
                return java.lang.Integer.valueOf(target.getFontPointSize());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDATextSegment target = (FDATextSegment) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteFontPointSize();
                        return;
                    }
                    // Only an Integer is accepted; passing Long.valueOf(10) fails the cast and
                    // becomes IllegalStateException.
                    target.setFontPointSize( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _fontPointSize
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _segmentColor
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_segmentColor", "SegmentColor", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDATextSegment target = (FDATextSegment) object;
                if(!target.hasSegmentColor())
                    return null;
                // The colour is boxed only when present; otherwise null is returned.
                return java.lang.Long.valueOf(target.getSegmentColor());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDATextSegment target = (FDATextSegment) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Null clears the colour via deleteSegmentColor instead of storing a
                        // value.
                        target.deleteSegmentColor();
                        return;
                    }
                    // The long is stored as given; no part of it is checked or masked here.
                    target.setSegmentColor( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _segmentColor
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _clickable
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Boolean.TYPE, "_clickable", "Clickable", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDATextSegment target = (FDATextSegment) object;
                // Without this check an unset Clickable would read as false. With it, unset reads
                // as null, and false means an explicit false.
                if(!target.hasClickable())
                    return null;
                // Boolean.valueOf boxes the stored flag, giving TRUE or FALSE.
                return java.lang.Boolean.valueOf(target.getClickable());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDATextSegment target = (FDATextSegment) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Null clears Clickable rather than setting it to false.
                        target.deleteClickable();
                        return;
                    }
                    // Requires a Boolean value; a String such as "true" fails the cast and becomes
                    // IllegalStateException.
                    target.setClickable( ((java.lang.Boolean) value).booleanValue());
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
        
        //-- validation code for: _clickable
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _FDATextId
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_FDATextId", "FDATextId", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDATextSegment target = (FDATextSegment) object;
                if(!target.hasFDATextId())
                    return null;
                // A stored id of 5 comes back as Long.valueOf(5); an unset id comes back as null.
                return java.lang.Long.valueOf(target.getFDATextId());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDATextSegment target = (FDATextSegment) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Deleting on null keeps the unboxing below from ever seeing a null value.
                        target.deleteFDATextId();
                        return;
                    }
                    target.setFDATextId( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _FDATextId
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _jdeLogFont
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont.class, "_jdeLogFont", "JdeLogFont", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                FDATextSegment target = (FDATextSegment) object;
                // No has check is needed: a reference field can itself be null, and null is
                // returned as-is when no font is set.
                return target.getJdeLogFont();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    FDATextSegment target = (FDATextSegment) object;
                    // A null value is passed straight to setJdeLogFont; unlike the primitive
                    // attributes, no delete method is called.
                    target.setJdeLogFont( (com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Unlike the attribute handlers, this creates a new JdeLogFont, giving the
                // unmarshaller an object to fill before it is handed to setValue.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont();
            }
        };
        desc.setHandler(handler);
        // The child element sits in a namespace URI different from nsURI, so it is set on this
        // field descriptor explicitly.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0/erptypes");
        // Single-valued, so the handler deals with one JdeLogFont object, not a collection.
        desc.setMultivalued(false);
        // Registered last, making JdeLogFont the eighth field descriptor and the only element in
        // the sequence.
        addFieldDescriptor(desc);
        
        //-- validation code for: _jdeLogFont
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.FDATextSegmentDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // This descriptor specifies no access mode.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // No superclass descriptor is declared for FDATextSegment.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Always null, because identity is never assigned.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // This must name the class the handlers cast to; any other class would make every handler
        // cast fail.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.FDATextSegment.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // Always null, because nsPrefix is never set.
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
        // The descriptor serves as its own validator, which works because XMLClassDescriptorImpl
        // implements TypeValidator.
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
