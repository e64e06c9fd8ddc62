/*
 * Tells the Castor XML framework how a BSVW object maps to a BSVW element in its namespace, so
 * Castor's marshaller and unmarshaller can read and write it. The constructor builds one field
 * descriptor per mapped property, pairs each with an anonymous handler whose getValue and setValue
 * call BSVW's own accessors, and registers them with addFieldDescriptor. The mapped properties are
 * an int attribute, a short attribute, two string attributes, four nested collection elements and
 * a repeating GT string element. The getter methods then report the fixed Java class, namespace
 * URI and element name that Castor uses to tie this descriptor to BSVW.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class BSVWDescriptor.
 */
public class BSVWDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Namespace URI of the BSVW element itself, set once in the constructor and returned by
     * getNameSpaceURI.
     */
    private java.lang.String nsURI;

    /**
     * Local element name returned by getXMLName; Castor uses it as the tag when writing and to
     * recognise the element when reading.
     */
    private java.lang.String xmlName;

    /**
     * Returned by getIdentity; the constructor never assigns it, so it stays at its default of
     * null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public BSVWDescriptor() 
     {
        super();
        // The same URI is repeated on each element field descriptor below, so the nested
        // collections and GT elements are placed in the same namespace as BSVW.
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "BSVW";
        // Declares the child elements a sequence; the element descriptors below are added in the
        // order Bob_ColumnCollection, Bob_JoinCollection, DbrefCollection, Bob_TableCollection,
        // GT, and that order is the order of the sequence.
        setCompositorAsSequence();
        // These three locals are reused for every field: each block reassigns them, configures the
        // new descriptor, and only then moves on, so a step left out of a block leaves that field
        // without a handler or validator.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _idStyle
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_idStyle", "idStyle", org.exolab.castor.xml.NodeType.Attribute);
        // The handler is the only link between Castor and BSVW for this attribute; Castor calls
        // getValue when writing and setValue when reading.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                BSVW target = (BSVW) object;
                // An unset primitive yields null rather than a boxed 0, so an absent idStyle stays
                // absent on output; after setIdStyle(0) this returns Integer 0 and the attribute
                // is written.
                if(!target.hasIdStyle())
                    return null;
                return java.lang.Integer.valueOf(target.getIdStyle());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    BSVW target = (BSVW) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteIdStyle();
                        return;
                    }
                    // Castor hands in an Integer for an Integer.TYPE descriptor; any other type
                    // fails the cast, and the catch below rethrows that failure.
                    target.setIdStyle( ((java.lang.Integer) value).intValue());
                } catch (java.lang.Exception ex) {
                    // Every failure inside setValue leaves as an IllegalStateException carrying
                    // only the original exception's text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Returning null here means Castor has no object to create for this field; a plain
            // attribute value is converted and passed straight to setValue.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // The handler must be attached before the descriptor is registered, because the registered
        // descriptor is what Castor uses for get and set.
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _idStyle
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _NType
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Short.TYPE, "_NType", "nType", org.exolab.castor.xml.NodeType.Attribute);
        // Same pattern as idStyle, but for a short: getValue boxes with Short.valueOf and setValue
        // unboxes with shortValue, so the Java type must stay Short.TYPE in the descriptor above.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                BSVW target = (BSVW) object;
                // An unset nType is reported as null so it is left out of the output rather than
                // written as 0.
                if(!target.hasNType())
                    return null;
                return java.lang.Short.valueOf(target.getNType());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    BSVW target = (BSVW) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteNType();
                        return;
                    }
                    target.setNType( ((java.lang.Short) value).shortValue());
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
        
        //-- validation code for: _NType
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _bob_ColumnCollection
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_ColumnCollection.class, "_bob_ColumnCollection", "Bob_ColumnCollection", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                BSVW target = (BSVW) object;
                // Returns the stored object as is; a null collection is passed back to Castor
                // unchanged.
                return target.getBob_ColumnCollection();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    BSVW target = (BSVW) object;
                    target.setBob_ColumnCollection( (com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_ColumnCollection) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Castor calls this to get an empty Bob_ColumnCollection to fill while reading the
                // nested element, then passes the filled object to setValue.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_ColumnCollection();
            }
        };
        desc.setHandler(handler);
        // Attributes above set no namespace, but each child element is given the BSVW namespace
        // URI explicitly.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // Single-valued: one Bob_ColumnCollection element maps to one object, and each setValue
        // call replaces the stored one.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _bob_ColumnCollection
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _bob_JoinCollection
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_JoinCollection.class, "_bob_JoinCollection", "Bob_JoinCollection", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                BSVW target = (BSVW) object;
                return target.getBob_JoinCollection();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    BSVW target = (BSVW) object;
                    target.setBob_JoinCollection( (com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_JoinCollection) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_JoinCollection();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _bob_JoinCollection
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _dbrefCollection
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DbrefCollection.class, "_dbrefCollection", "DbrefCollection", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                BSVW target = (BSVW) object;
                return target.getDbrefCollection();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    BSVW target = (BSVW) object;
                    target.setDbrefCollection( (com.drarirex.pt.e1.metadata.castorAccess.generated.DbrefCollection) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DbrefCollection();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _dbrefCollection
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _bob_TableCollection
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_TableCollection.class, "_bob_TableCollection", "Bob_TableCollection", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                BSVW target = (BSVW) object;
                return target.getBob_TableCollection();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    BSVW target = (BSVW) object;
                    target.setBob_TableCollection( (com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_TableCollection) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_TableCollection();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _bob_TableCollection
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _szView
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_szView", "szView", org.exolab.castor.xml.NodeType.Attribute);
        // Strings are marked immutable, so Castor treats the value as a whole and passes it to
        // setSzView rather than modifying an existing instance.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                BSVW target = (BSVW) object;
                return target.getSzView();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    BSVW target = (BSVW) object;
                    target.setSzView( (java.lang.String) value);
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
        
        //-- validation code for: _szView
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _szTable
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_szTable", "szTable", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                BSVW target = (BSVW) object;
                return target.getSzTable();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    BSVW target = (BSVW) object;
                    target.setSzTable( (java.lang.String) value);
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
        
        //-- validation code for: _szTable
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _GTList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_GTList", "GT", org.exolab.castor.xml.NodeType.Element);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                BSVW target = (BSVW) object;
                // getGT supplies the values of every GT element for writing.
                return target.getGT();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    BSVW target = (BSVW) object;
                    // Reading calls setValue once per GT element, and addGT appends, so three GT
                    // elements in the input give a list of three strings in document order.
                    target.addGT( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // Multivalued tells Castor to expect repeated GT elements rather than a single one.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _GTList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of 0 makes GT optional, so a BSVW element with no GT children still validates.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.BSVWDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // A null access mode means this descriptor specifies none.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Null means BSVW is described with no parent class descriptor.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Returns the identity field, which the constructor leaves null.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Ties this descriptor to BSVW; each handler above casts its target to BSVW, so using the
        // descriptor with another class would fail in those casts.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.BSVW.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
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
        // The descriptor serves as its own type validator, so validating a BSVW uses the field
        // validators registered in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Returns the fixed BSVW element name set in the constructor.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
