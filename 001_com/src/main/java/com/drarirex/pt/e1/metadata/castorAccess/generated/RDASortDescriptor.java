/*
 * Tells the Castor XML framework how an RDASort maps to XML: an RDASort element in the metadata
 * namespace holding one Dbref child element plus the SectionID, ObjectID, SortOrder,
 * ParentObjectID and PropertyFlags attributes. The constructor builds one field descriptor per
 * property, each with an anonymous handler that reads and writes the RDASort through its getters,
 * setters and delete methods, and registers it in turn. The four long attributes are optional:
 * their handlers consult RDASort's has-flags, so an unset value is left out of the XML rather than
 * written as 0. The getters below give Castor the fixed element name, namespace and Java class.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class RDASortDescriptor.
 */
public class RDASortDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Returned by getNameSpaceURI; assigned once in the constructor and not changed afterwards.
     */
    private java.lang.String nsURI;

    /**
     * Returned by getXMLName; the constructor sets it to RDASort, which is the element name used
     * when reading and writing.
     */
    private java.lang.String xmlName;

    /**
     * Never assigned in this class, so it stays null and getIdentity reports no identity field for
     * RDASort.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public RDASortDescriptor() 
     {
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "RDASort";
        // Declares the child content as a sequence, so child elements are expected in the order
        // their descriptors are added; only Dbref is an element here, the rest are attributes.
        setCompositorAsSequence();
        // These three locals are reused by every field block below; setValidator is called after
        // addFieldDescriptor, which still works because desc points to the same instance that was
        // registered.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _dbref
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref.class, "_dbref", "Dbref", org.exolab.castor.xml.NodeType.Element);
        // Handler for the Dbref child element: getValue supplies it when writing, and newInstance
        // followed by setValue store it when reading.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASort target = (RDASort) object;
                return target.getDbref();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASort target = (RDASort) object;
                    // A value that is not a Dbref fails this cast and ends up in the catch below.
                    target.setDbref( (com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref) value);
                } catch (java.lang.Exception ex) {
                    // Any failure is rethrown as IllegalStateException carrying only the original
                    // exception's text, not the exception itself as a cause.
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Gives Castor an empty Dbref to fill from the child element's content before it is
            // handed to setValue.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref();
            }
        };
        desc.setHandler(handler);
        // The Dbref element uses a different namespace URI from the RDASort element itself, so its
        // qualified name must match this URI in both directions.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0/erptypes");
        // At most one Dbref per RDASort, held in a single field rather than a collection.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _dbref
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A FieldValidator with its default settings; no occurrence limits or extra type checks
        // are configured for Dbref.
        desc.setValidator(fieldValidator);
        //-- _sectionID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_sectionID", "SectionID", org.exolab.castor.xml.NodeType.Attribute);
        // Maps the has-flag to attribute presence: after setSectionID(0) the flag is true and
        // SectionID="0" is written, while on a fresh RDASort hasSectionID is false, getValue
        // returns null and no SectionID attribute appears.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASort target = (RDASort) object;
                if(!target.hasSectionID())
                    return null;
                // Boxes the primitive because the handler interface deals only in objects.
                return java.lang.Long.valueOf(target.getSectionID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASort target = (RDASort) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A null value clears the has-flag instead of storing 0; the old long
                        // stays in the field but is no longer reported by the handler.
                        target.deleteSectionID();
                        return;
                    }
                    // Expects a Long, matching the Long.TYPE descriptor; any other type fails the
                    // cast and is rethrown as IllegalStateException.
                    target.setSectionID( ((java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null because a primitive attribute has no object to construct before
                // setValue.
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _sectionID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _objectID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_objectID", "ObjectID", org.exolab.castor.xml.NodeType.Attribute);
        // Same presence rule as SectionID: ObjectID is written only when hasObjectID is true, and
        // a null value read back calls deleteObjectID.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASort target = (RDASort) object;
                if(!target.hasObjectID())
                    return null;
                return java.lang.Long.valueOf(target.getObjectID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASort target = (RDASort) object;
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
        //-- _sortOrder
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.SortOrderType.class, "_sortOrder", "SortOrder", org.exolab.castor.xml.NodeType.Attribute);
        // Marks the SortOrder value as immutable, so it is replaced as a whole through setValue
        // rather than changed in place.
        desc.setImmutable(true);
        // This inner handler works only with SortOrderType objects; it is not registered directly
        // but wrapped below.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASort target = (RDASort) object;
                // There is no has-flag for SortOrder: a null field yields null, which leaves the
                // attribute out.
                return target.getSortOrder();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASort target = (RDASort) object;
                    target.setSortOrder( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.SortOrderType) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // Wraps the handler in an EnumFieldHandler for SortOrderType, which converts between the
        // attribute text and SortOrderType values so the inner handler never sees raw strings.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.SortOrderType.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _sortOrder
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _parentObjectID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_parentObjectID", "ParentObjectID", org.exolab.castor.xml.NodeType.Attribute);
        // Same presence rule for ParentObjectID, driven by hasParentObjectID and cleared through
        // deleteParentObjectID.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASort target = (RDASort) object;
                if(!target.hasParentObjectID())
                    return null;
                return java.lang.Long.valueOf(target.getParentObjectID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASort target = (RDASort) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteParentObjectID();
                        return;
                    }
                    target.setParentObjectID( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _parentObjectID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _propertyFlags
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_propertyFlags", "PropertyFlags", org.exolab.castor.xml.NodeType.Attribute);
        // Same presence rule for PropertyFlags; the full long is passed through unchanged, with no
        // masking of individual bits here.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                RDASort target = (RDASort) object;
                if(!target.hasPropertyFlags())
                    return null;
                return java.lang.Long.valueOf(target.getPropertyFlags());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    RDASort target = (RDASort) object;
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
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDASortDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Returns null, so this descriptor specifies no access mode for RDASort.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Returns null: no base class descriptor is set, so every RDASort field is described by
        // this class alone.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Always null here, because identity is never assigned.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Ties this descriptor to RDASort, so unmarshalling an RDASort element creates an RDASort
        // instance.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.RDASort.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix is never assigned, so this returns null and no particular prefix is requested.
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
        // The descriptor acts as its own TypeValidator, relying on the validation logic it
        // inherits from XMLClassDescriptorImpl.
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
