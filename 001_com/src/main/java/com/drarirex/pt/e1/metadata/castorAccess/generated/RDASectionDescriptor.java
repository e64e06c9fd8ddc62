/*
 * Describes to the Castor XML framework how an RDASection object maps onto an element named
 * RDASection: twenty-seven attributes and one child element, JdeLogFont. The constructor registers
 * one field descriptor per field, each with an anonymous handler that reads and writes the
 * RDASection through its accessors. Fields stored as primitive long, int or short use a presence
 * pattern: getValue returns null when the matching has-check is false, and setValue with null
 * calls the matching delete method instead of storing a number. The three enumeration-typed
 * attributes get their handler wrapped in EnumFieldHandler so that text is converted to and from
 * enum instances. The methods after the constructor only report fixed class-level metadata.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class RDASectionDescriptor.
 */
public class RDASectionDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Namespace URI for the RDASection element, set in the constructor; the JdeLogFont child is
     * mapped into a different namespace of its own.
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

    public RDASectionDescriptor() 
     {
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "RDASection";
        // Sequence compositor: child elements follow the order of their descriptors, and here that
        // ordering concerns only JdeLogFont, because every other field is an attribute.
        setCompositorAsSequence();
        // desc, handler and fieldValidator are reused across all twenty-eight field blocks, so
        // each block must call setHandler, addFieldDescriptor and setValidator on its own
        // descriptor before the next block reassigns desc.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _sectionID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_sectionID", "SectionID", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASection target = (RDASection) object;
                // The has-check lets an unset ID come back as null instead of whatever
                // getSectionID would return for an empty field, so absence and a stored 0 stay
                // distinguishable.
                if(!target.hasSectionID())
                    return null;
                // Example: a stored section ID of 1024 is handed to Castor as the Long 1024.
                return java.lang.Long.valueOf(target.getSectionID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASection target = (RDASection) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteSectionID();
                        // Returning right after the delete call skips the unboxing below, which
                        // would throw a NullPointerException on a null value.
                        return;
                    }
                    // The value must be a java.lang.Long; an Integer would fail this cast, and the
                    // catch below would turn that into an IllegalStateException.
                    target.setSectionID( ((java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    // Every failure in the setter leaves as IllegalStateException whose message is
                    // the original exception's toString text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Attributes are converted from text, so there is never a container object to
                // create in advance.
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _sectionID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Attaching the validator after addFieldDescriptor is fine, because the registered
        // descriptor is the very object desc still points to.
        desc.setValidator(fieldValidator);
        //-- _viewName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_viewName", "ViewName", org.exolab.castor.xml.NodeType.Attribute);
        // Immutable tells Castor to set the String through setValue as a whole value rather than
        // change it in place.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASection target = (RDASection) object;
                return target.getViewName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASection target = (RDASection) object;
                    // A null here goes straight to setViewName; no delete method exists for this
                    // field.
                    target.setViewName( (java.lang.String) value);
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
        
        //-- validation code for: _viewName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _propertyFlags
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_propertyFlags", "PropertyFlags", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASection target = (RDASection) object;
                if(!target.hasPropertyFlags())
                    return null;
                // A set value such as 48 is returned boxed as the Long 48; an unset one returns
                // null, so no PropertyFlags attribute value is produced from a default.
                return java.lang.Long.valueOf(target.getPropertyFlags());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASection target = (RDASection) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Clearing on null keeps an absent PropertyFlags attribute from being read
                        // back as 0.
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
        //-- _tabularPropertyFlags
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_tabularPropertyFlags", "TabularPropertyFlags", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASection target = (RDASection) object;
                if(!target.hasTabularPropertyFlags())
                    return null;
                return java.lang.Long.valueOf(target.getTabularPropertyFlags());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASection target = (RDASection) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteTabularPropertyFlags();
                        return;
                    }
                    // Example: an attribute converted to the Long 255 is stored as 255L through
                    // longValue.
                    target.setTabularPropertyFlags( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _tabularPropertyFlags
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _sectionType
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDASectionSectionTypeType.class, "_sectionType", "SectionType", org.exolab.castor.xml.NodeType.Attribute);
        // Marked immutable like the String attributes, so Castor always replaces the value through
        // setValue.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASection target = (RDASection) object;
                // Returns the enumeration instance as is; turning it into attribute text is left
                // to the EnumFieldHandler wrapper.
                return target.getSectionType();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASection target = (RDASection) object;
                    // By the time setValue runs, the wrapper has already converted the attribute
                    // text, so this cast receives an RDASectionSectionTypeType.
                    target.setSectionType( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDASectionSectionTypeType) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // Wrapping in EnumFieldHandler converts between attribute text and
        // RDASectionSectionTypeType instances; registering the raw handler instead would pass a
        // String to setValue and the cast there would fail.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDASectionSectionTypeType.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _sectionType
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _styleFlags
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_styleFlags", "StyleFlags", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASection target = (RDASection) object;
                if(!target.hasStyleFlags())
                    return null;
                // Example: style flags of 3 are returned as the Integer 3, or null when
                // hasStyleFlags is false.
                return java.lang.Integer.valueOf(target.getStyleFlags());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASection target = (RDASection) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteStyleFlags();
                        return;
                    }
                    // Passing a Long here, for example Long 5, fails the Integer cast and surfaces
                    // as an IllegalStateException.
                    target.setStyleFlags( ((java.lang.Integer) value).intValue());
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
        //-- _leftCoordinate
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_leftCoordinate", "LeftCoordinate", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASection target = (RDASection) object;
                if(!target.hasLeftCoordinate())
                    return null;
                // A left coordinate of 120 comes back as the Integer 120.
                return java.lang.Integer.valueOf(target.getLeftCoordinate());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASection target = (RDASection) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteLeftCoordinate();
                        return;
                    }
                    // Expects an Integer; the attribute value converted by Castor for an int field
                    // arrives in that form.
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
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_topCoordinate", "TopCoordinate", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASection target = (RDASection) object;
                if(!target.hasTopCoordinate())
                    return null;
                // Example: a top coordinate of 3600 is handed out as the Long 3600.
                return java.lang.Long.valueOf(target.getTopCoordinate());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASection target = (RDASection) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteTopCoordinate();
                        return;
                    }
                    // Requires a Long; giving it an Integer, as would suit LeftCoordinate, fails
                    // the cast.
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
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASection target = (RDASection) object;
                if(!target.hasWidth())
                    return null;
                return java.lang.Integer.valueOf(target.getWidth());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASection target = (RDASection) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteWidth();
                        return;
                    }
                    // Example: a Width value of 500 is stored through intValue as 500.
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
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASection target = (RDASection) object;
                if(!target.hasHeight())
                    return null;
                return java.lang.Integer.valueOf(target.getHeight());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASection target = (RDASection) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteHeight();
                        // Deleting on null keeps Height unset, so a later getValue returns null
                        // rather than a number.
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
        //-- _textID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_textID", "TextID", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASection target = (RDASection) object;
                if(!target.hasTextID())
                    return null;
                // An unset text ID yields null, so it is not reported as a numeric ID.
                return java.lang.Long.valueOf(target.getTextID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASection target = (RDASection) object;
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
        //-- _objectID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_objectID", "ObjectID", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASection target = (RDASection) object;
                if(!target.hasObjectID())
                    return null;
                return java.lang.Long.valueOf(target.getObjectID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASection target = (RDASection) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteObjectID();
                        return;
                    }
                    // Example: an ObjectID converted to the Long 42 is stored as 42L.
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
        //-- _nextObjectID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_nextObjectID", "NextObjectID", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASection target = (RDASection) object;
                if(!target.hasNextObjectID())
                    return null;
                // Returns null until a NextObjectID has been set, independently of whether
                // ObjectID is set.
                return java.lang.Long.valueOf(target.getNextObjectID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASection target = (RDASection) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteNextObjectID();
                        return;
                    }
                    target.setNextObjectID( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _nextObjectID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _pointSize
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_pointSize", "PointSize", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASection target = (RDASection) object;
                if(!target.hasPointSize())
                    return null;
                return java.lang.Integer.valueOf(target.getPointSize());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASection target = (RDASection) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deletePointSize();
                        return;
                    }
                    // Example: a PointSize of 10 arrives as the Integer 10 and is stored as 10.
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
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASection target = (RDASection) object;
                if(!target.hasRGBColorRef())
                    return null;
                // An unset RGBColorRef yields null, not a numeric value.
                return java.lang.Long.valueOf(target.getRGBColorRef());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASection target = (RDASection) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteRGBColorRef();
                        return;
                    }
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
        //-- _scaleFactor
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_scaleFactor", "ScaleFactor", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASection target = (RDASection) object;
                if(!target.hasScaleFactor())
                    return null;
                return java.lang.Integer.valueOf(target.getScaleFactor());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASection target = (RDASection) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteScaleFactor();
                        return;
                    }
                    // Requires an Integer value; a Long or Short fails the cast and is rethrown as
                    // IllegalStateException.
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
        //-- _parentSectionID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_parentSectionID", "ParentSectionID", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASection target = (RDASection) object;
                if(!target.hasParentSectionID())
                    return null;
                // A section without a parent ID set reports null here.
                return java.lang.Long.valueOf(target.getParentSectionID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASection target = (RDASection) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteParentSectionID();
                        return;
                    }
                    target.setParentSectionID( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _parentSectionID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _triggerSectionID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_triggerSectionID", "TriggerSectionID", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASection target = (RDASection) object;
                if(!target.hasTriggerSectionID())
                    return null;
                return java.lang.Long.valueOf(target.getTriggerSectionID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASection target = (RDASection) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A null value clears TriggerSectionID through its delete method, leaving
                        // TriggerObjectID untouched.
                        target.deleteTriggerSectionID();
                        return;
                    }
                    target.setTriggerSectionID( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _triggerSectionID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _triggerObjectID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_triggerObjectID", "TriggerObjectID", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASection target = (RDASection) object;
                if(!target.hasTriggerObjectID())
                    return null;
                return java.lang.Long.valueOf(target.getTriggerObjectID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASection target = (RDASection) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteTriggerObjectID();
                        return;
                    }
                    // Example: the Long 7 is stored as 7L; an Integer 7 would fail the cast.
                    target.setTriggerObjectID( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _triggerObjectID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _maxColumnHeaderLines
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Short.TYPE, "_maxColumnHeaderLines", "MaxColumnHeaderLines", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASection target = (RDASection) object;
                if(!target.hasMaxColumnHeaderLines())
                    return null;
                // Example: a stored value of 3 is returned as the Short 3.
                return java.lang.Short.valueOf(target.getMaxColumnHeaderLines());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASection target = (RDASection) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteMaxColumnHeaderLines();
                        return;
                    }
                    // The value must be a java.lang.Short; an Integer 3 fails the cast even though
                    // the number would fit.
                    target.setMaxColumnHeaderLines( ((java.lang.Short) value).shortValue());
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
        
        //-- validation code for: _maxColumnHeaderLines
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _numOfRowItems
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Short.TYPE, "_numOfRowItems", "NumOfRowItems", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASection target = (RDASection) object;
                if(!target.hasNumOfRowItems())
                    return null;
                return java.lang.Short.valueOf(target.getNumOfRowItems());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASection target = (RDASection) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteNumOfRowItems();
                        return;
                    }
                    // shortValue unboxes the Short; the cast fails for any other wrapper type.
                    target.setNumOfRowItems( ((java.lang.Short) value).shortValue());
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
        
        //-- validation code for: _numOfRowItems
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _rowDescColObjectID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_rowDescColObjectID", "RowDescColObjectID", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASection target = (RDASection) object;
                if(!target.hasRowDescColObjectID())
                    return null;
                // Returns null when no RowDescColObjectID is set.
                return java.lang.Long.valueOf(target.getRowDescColObjectID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASection target = (RDASection) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteRowDescColObjectID();
                        return;
                    }
                    target.setRowDescColObjectID( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _rowDescColObjectID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _spaceStyleFlag
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Short.TYPE, "_spaceStyleFlag", "SpaceStyleFlag", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASection target = (RDASection) object;
                if(!target.hasSpaceStyleFlag())
                    return null;
                return java.lang.Short.valueOf(target.getSpaceStyleFlag());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASection target = (RDASection) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteSpaceStyleFlag();
                        return;
                    }
                    // Requires a Short; an Integer, as StyleFlags uses, fails the cast here.
                    target.setSpaceStyleFlag( ((java.lang.Short) value).shortValue());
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
        
        //-- validation code for: _spaceStyleFlag
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _levelOfDetail
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_levelOfDetail", "LevelOfDetail", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASection target = (RDASection) object;
                if(!target.hasLevelOfDetail())
                    return null;
                return java.lang.Integer.valueOf(target.getLevelOfDetail());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASection target = (RDASection) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteLevelOfDetail();
                        return;
                    }
                    // Example: a LevelOfDetail of 2 arrives as the Integer 2 and is stored as 2.
                    target.setLevelOfDetail( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _levelOfDetail
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _revSign
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDASectionRevSignType.class, "_revSign", "RevSign", org.exolab.castor.xml.NodeType.Attribute);
        // Immutable, so the enumeration value is always replaced through setValue.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASection target = (RDASection) object;
                return target.getRevSign();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASection target = (RDASection) object;
                    // Receives an already converted RDASectionRevSignType from the
                    // EnumFieldHandler wrapper.
                    target.setRevSign( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDASectionRevSignType) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // The wrapper converts between attribute text and RDASectionRevSignType; without it,
        // setValue would be given text and the cast would fail.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDASectionRevSignType.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _revSign
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _printZeroRows
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDASectionPrintZeroRowsType.class, "_printZeroRows", "PrintZeroRows", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASection target = (RDASection) object;
                return target.getPrintZeroRows();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASection target = (RDASection) object;
                    // Casts to RDASectionPrintZeroRowsType; a value of either of the other two
                    // enumeration types would fail here.
                    target.setPrintZeroRows( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDASectionPrintZeroRowsType) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // Wraps the handler so PrintZeroRows text is converted to and from
        // RDASectionPrintZeroRowsType.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDASectionPrintZeroRowsType.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _printZeroRows
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _wizardTmplD
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_wizardTmplD", "WizardTmplD", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASection target = (RDASection) object;
                if(!target.hasWizardTmplD())
                    return null;
                // Returns null when hasWizardTmplD is false.
                return java.lang.Long.valueOf(target.getWizardTmplD());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASection target = (RDASection) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteWizardTmplD();
                        return;
                    }
                    target.setWizardTmplD( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _wizardTmplD
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _jdeLogFont
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont.class, "_jdeLogFont", "JdeLogFont", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASection target = (RDASection) object;
                // A null font means there is no child object to hand to the marshaller.
                return target.getJdeLogFont();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASection target = (RDASection) object;
                    // Stores the object the unmarshaller filled after obtaining it from
                    // newInstance below.
                    target.setJdeLogFont( (com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Unlike the attributes, the child element needs an empty JdeLogFont created in
                // advance, which the unmarshaller then fills from the element's content.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont();
            }
        };
        desc.setHandler(handler);
        // The child element lives in its own namespace, different from the RDASection element's
        // namespace set in the constructor.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0/erptypes");
        // Single-valued: one JdeLogFont at most per section.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _jdeLogFont
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // This is the last validator attached; once the constructor returns, all twenty-eight
        // field descriptors are registered.
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDASectionDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // No access mode is declared for RDASection.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // No parent class descriptor, so no inherited field mappings are merged in.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Returns the unassigned identity field, which is null.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Binds this descriptor to RDASection, which is how Castor pairs the class with these
        // mappings.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.RDASection.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix is never set in this class, so this returns null.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI
     */
    public java.lang.String getNameSpaceURI()
    {
        // Returns the namespace URI set in the constructor.
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor is its own type validator, so validating an RDASection runs the field
        // validators attached above.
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
