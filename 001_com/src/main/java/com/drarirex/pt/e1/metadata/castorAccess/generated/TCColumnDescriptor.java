/*
 * Tells the Castor XML framework how a TCColumn object maps to and from a TCColumn element in the
 * metadata namespace. The constructor builds one field descriptor per TCColumn field. Each
 * descriptor carries an XMLFieldHandler that reads through TCColumn's getters and writes through
 * its setters, add or delete methods. Two child elements, Dbref and a repeating TCProperty, are
 * added first; every remaining field is an attribute. The methods at the end report the class,
 * namespace and XML name that the constructor set up.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class TCColumnDescriptor.
 */
public class TCColumnDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    private java.lang.String nsURI;

    private java.lang.String xmlName;

    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public TCColumnDescriptor() 
     {
        super();
        // Each element and attribute below declares its own namespace; this URI and name identify
        // only the TCColumn element itself.
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "TCColumn";
        // Marks the child elements as a sequence, ordered as their descriptors are added below, so
        // Dbref comes before TCProperty; reordering the element addFieldDescriptor calls changes
        // that order.
        setCompositorAsSequence();
        // These three locals are reused for every field, and each block reassigns them before use.
        // A block that skipped reassigning desc would change the previous field's descriptor
        // instead.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _dbref
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref.class, "_dbref", "Dbref", org.exolab.castor.xml.NodeType.Element);
        // The anonymous handler bridges Castor's generic Object-based access to TCColumn's typed
        // Dbref accessors.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TCColumn target = (TCColumn) object;
                return target.getDbref();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TCColumn target = (TCColumn) object;
                    target.setDbref( (com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref) value);
                } catch (java.lang.Exception ex) {
                    // Any failure, including a ClassCastException when value is not a Dbref, is
                    // rethrown as an IllegalStateException that carries only the original's
                    // toString text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Unmarshalling needs an empty Dbref to fill from the child element before that
                // Dbref is handed to setValue.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref();
            }
        };
        desc.setHandler(handler);
        // Dbref lives in the erptypes sub-namespace, unlike TCColumn and its TCProperty children.
        // A Dbref element in the main namespace would therefore not match this descriptor.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0/erptypes");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _dbref
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _TCPropertyList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty.class, "_TCPropertyList", "TCProperty", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TCColumn target = (TCColumn) object;
                // Returns the fresh array that TCColumn.getTCProperty() builds, so the marshaller
                // writes one TCProperty element per entry and cannot change the list through this
                // value.
                return target.getTCProperty();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TCColumn target = (TCColumn) object;
                    // Called once for each TCProperty element read, so each call appends. Document
                    // order becomes list order, and any entries already in the list stay ahead of
                    // the new ones.
                    target.addTCProperty( (com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // Multivalued makes Castor treat the handler's value as a collection of items rather than
        // a single object.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _TCPropertyList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of zero makes TCProperty optional, so a column with an empty property list can
        // still pass validation.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        //-- _name
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "Name", org.exolab.castor.xml.NodeType.Attribute);
        // String values are immutable, so the unmarshaller passes a new value to setValue rather
        // than filling an instance.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TCColumn target = (TCColumn) object;
                return target.getName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TCColumn target = (TCColumn) object;
                    target.setName( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Attribute values are converted straight from text, so there is no object to
                // pre-create and null is returned.
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _name
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _sequence
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_sequence", "Sequence", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TCColumn target = (TCColumn) object;
                // A primitive int has no null, so the has-flag decides instead. Returning null
                // lets the Sequence attribute be left out rather than written as 0. Example: a new
                // TCColumn that was never given a sequence yields null here, while one given
                // setSequence(0) yields Integer 0.
                if(!target.hasSequence())
                    return null;
                return java.lang.Integer.valueOf(target.getSequence());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TCColumn target = (TCColumn) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Null clears the has-flag through deleteSequence rather than storing 0,
                        // so hasSequence() then reports false.
                        target.deleteSequence();
                        return;
                    }
                    // The cast expects an Integer, matching the Integer.TYPE descriptor; any other
                    // number type falls into the catch below.
                    target.setSequence( ((java.lang.Integer) value).intValue());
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
        
        //-- validation code for: _sequence
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _EVDType
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT.class, "_EVDType", "EVDType", org.exolab.castor.xml.NodeType.Attribute);
        // EVDT values are treated as immutable, so the setter receives a new value rather than an
        // object to fill.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TCColumn target = (TCColumn) object;
                return target.getEVDType();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TCColumn target = (TCColumn) object;
                    target.setEVDType( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // EnumFieldHandler wraps the plain handler so that attribute text is converted to and from
        // the EVDT type around the getter and setter.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _EVDType
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _dataItemLength
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_dataItemLength", "DataItemLength", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TCColumn target = (TCColumn) object;
                // Follows the same has-flag pattern as Sequence, but boxes with Long because the
                // field is a long.
                if(!target.hasDataItemLength())
                    return null;
                return java.lang.Long.valueOf(target.getDataItemLength());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TCColumn target = (TCColumn) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteDataItemLength();
                        return;
                    }
                    target.setDataItemLength( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _dataItemLength
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _offset
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_offset", "Offset", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TCColumn target = (TCColumn) object;
                // Offset is optional: this returns null if setOffset was never called, or if
                // deleteOffset ran after it.
                if(!target.hasOffset())
                    return null;
                return java.lang.Long.valueOf(target.getOffset());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TCColumn target = (TCColumn) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteOffset();
                        return;
                    }
                    target.setOffset( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _offset
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _CDriverType
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.TCColumnCDriverTypeType.class, "_CDriverType", "cDriverType", org.exolab.castor.xml.NodeType.Attribute);
        // The attribute built above is named cDriverType with a lower-case c, while the Java field
        // is _CDriverType. XML name matching is case-sensitive, so CDriverType would not match.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TCColumn target = (TCColumn) object;
                return target.getCDriverType();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TCColumn target = (TCColumn) object;
                    target.setCDriverType( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.TCColumnCDriverTypeType) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // As with EVDType, values pass through EnumFieldHandler for the TCColumnCDriverTypeType
        // type.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.TCColumnCDriverTypeType.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _CDriverType
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _CDriverTypeSize
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_CDriverTypeSize", "cDriverTypeSize", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TCColumn target = (TCColumn) object;
                // cDriverTypeSize has its own has-flag, tracked apart from cDriverType, so either
                // attribute can appear without the other.
                if(!target.hasCDriverTypeSize())
                    return null;
                return java.lang.Long.valueOf(target.getCDriverTypeSize());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TCColumn target = (TCColumn) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteCDriverTypeSize();
                        return;
                    }
                    target.setCDriverTypeSize( ((java.lang.Long) value).longValue());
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
        
        //-- validation code for: _CDriverTypeSize
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Every field validator here is a default FieldValidator, except TCProperty's explicit
        // minimum of zero.
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.TCColumnDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Returning null means this descriptor specifies no access mode.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // TCColumn is described with no parent descriptor, so no inherited fields are merged into
        // the ones added above.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // The identity field is never assigned in this class, so this returns null and no TCColumn
        // field acts as an identity.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Ties this descriptor to TCColumn, the class that every handler above casts its target
        // object to.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.TCColumn.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // The constructor never sets nsPrefix, so null is returned and no namespace prefix is
        // supplied.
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
        // Returns itself, because XMLClassDescriptorImpl is also a TypeValidator, which lets it
        // check the field validators attached in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Returns the element name "TCColumn" set in the constructor.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
