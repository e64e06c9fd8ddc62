/*
 * Describes to the Castor XML framework how a TCHeader object maps to and from a TCHeader element
 * in the namespace set below. The constructor registers one field descriptor per mapped property,
 * and each is paired with an anonymous handler that reads or writes the TCHeader through its
 * accessors. Six repeated child elements come first, in this order: TCColumn, TCFormat, TCTable,
 * TCInputTable, TCOutputTable and TCProperty. They are registered under a sequence compositor. Six
 * attributes follow: NextSequenceID, POTemplate, Title, DSName, FromEnv and ToEnv. The getters at
 * the end give the framework the element name, namespace and target class, and they return this
 * descriptor as its own validator.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class TCHeaderDescriptor.
 */
public class TCHeaderDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Namespace of the TCHeader element itself, assigned in the constructor and returned by
     * getNameSpaceURI.
     */
    private java.lang.String nsURI;

    /**
     * Local element name that getXMLName reports, assigned once in the constructor.
     */
    private java.lang.String xmlName;

    /**
     * The constructor leaves this null, so getIdentity reports no identity field for TCHeader.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public TCHeaderDescriptor() 
     {
        // The superclass must be initialised before any field descriptors can be added to it with
        // addFieldDescriptor.
        super();
        // Only the element descriptors below repeat this namespace on themselves; the attribute
        // descriptors set none.
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "TCHeader";
        // Marks the child elements as a sequence, so the order in which their descriptors are
        // added below is the order that sequence follows.
        setCompositorAsSequence();
        // These three locals are reused by every field block below, so each block must finish
        // configuring its own descriptor before the next block reassigns them.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _TCColumnList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.TCColumn.class, "_TCColumnList", "TCColumn", org.exolab.castor.xml.NodeType.Element);
        // The handler is the only bridge between the descriptor and the TCHeader instance; every
        // method casts its Object argument to TCHeader, so a different target type fails at that
        // cast.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            // Returns the whole TCColumn collection from getTCColumn; because the descriptor is
            // multivalued, the marshaller writes one TCColumn element per entry.
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TCHeader target = (TCHeader) object;
                return target.getTCColumn();
            }
            // Called once per TCColumn element read, so three elements give three calls and three
            // appended entries, kept in document order.
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TCHeader target = (TCHeader) object;
                    // Appends the item rather than replacing anything, so unmarshalling into a
                    // header that already holds columns adds to them.
                    target.addTCColumn( (com.drarirex.pt.e1.metadata.castorAccess.generated.TCColumn) value);
                } catch (java.lang.Exception ex) {
                    // Any failure, including a ClassCastException from a value of the wrong type,
                    // is rethrown as IllegalStateException carrying only the original exception's
                    // toString text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Supplies the empty TCColumn that the unmarshaller fills from the child element
            // before handing it to setValue.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.TCColumn();
            }
        };
        desc.setHandler(handler);
        // Child elements are qualified with the same namespace as the TCHeader element.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // Multivalued lets the element repeat, and it makes the framework pass individual items to
        // setValue instead of a whole collection.
        desc.setMultivalued(true);
        // Adding the descriptor before its validator is attached still works, because setValidator
        // below changes this same descriptor object.
        addFieldDescriptor(desc);
        
        //-- validation code for: _TCColumnList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of zero lets a header have no TCColumn at all; no maximum is set, so any count
        // is accepted.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        //-- _TCFormatList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.TCFormat.class, "_TCFormatList", "TCFormat", org.exolab.castor.xml.NodeType.Element);
        // Same pattern as the TCColumn handler, bound to the TCFormat accessors.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TCHeader target = (TCHeader) object;
                return target.getTCFormat();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TCHeader target = (TCHeader) object;
                    // Each TCFormat element read is appended through addTCFormat in document
                    // order.
                    target.addTCFormat( (com.drarirex.pt.e1.metadata.castorAccess.generated.TCFormat) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Fresh TCFormat for the unmarshaller to populate.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.TCFormat();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _TCFormatList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // TCFormat is optional and may repeat without limit.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        //-- _TCTableList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.TCTable.class, "_TCTableList", "TCTable", org.exolab.castor.xml.NodeType.Element);
        // Same pattern again, bound to the TCTable accessors.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TCHeader target = (TCHeader) object;
                return target.getTCTable();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TCHeader target = (TCHeader) object;
                    // Appends each TCTable read; an existing list is extended, not cleared.
                    target.addTCTable( (com.drarirex.pt.e1.metadata.castorAccess.generated.TCTable) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Fresh TCTable for the unmarshaller to populate.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.TCTable();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _TCTableList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Zero or more TCTable children are accepted.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        //-- _TCInputTableList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.TCInputTable.class, "_TCInputTableList", "TCInputTable", org.exolab.castor.xml.NodeType.Element);
        // Handler for TCInputTable children, using the same cast-and-delegate pattern.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TCHeader target = (TCHeader) object;
                return target.getTCInputTable();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TCHeader target = (TCHeader) object;
                    // One call per TCInputTable element, each appended in document order.
                    target.addTCInputTable( (com.drarirex.pt.e1.metadata.castorAccess.generated.TCInputTable) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Fresh TCInputTable for the unmarshaller to populate from its element.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.TCInputTable();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _TCInputTableList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // TCInputTable is optional and unbounded.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        //-- _TCOutputTableList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.TCOutputTable.class, "_TCOutputTableList", "TCOutputTable", org.exolab.castor.xml.NodeType.Element);
        // Handler for TCOutputTable children, using the same pattern.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TCHeader target = (TCHeader) object;
                return target.getTCOutputTable();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TCHeader target = (TCHeader) object;
                    // Appends each TCOutputTable read through addTCOutputTable.
                    target.addTCOutputTable( (com.drarirex.pt.e1.metadata.castorAccess.generated.TCOutputTable) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Fresh TCOutputTable for the unmarshaller to populate.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.TCOutputTable();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _TCOutputTableList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // TCOutputTable is optional and unbounded.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        //-- _TCPropertyList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty.class, "_TCPropertyList", "TCProperty", org.exolab.castor.xml.NodeType.Element);
        // Handler for TCProperty children, the last element in the sequence.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TCHeader target = (TCHeader) object;
                return target.getTCProperty();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TCHeader target = (TCHeader) object;
                    // Appends each TCProperty read through addTCProperty.
                    target.addTCProperty( (com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Fresh TCProperty for the unmarshaller to populate.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _TCPropertyList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // TCProperty is optional and unbounded.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        //-- _nextSequenceID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_nextSequenceID", "NextSequenceID", org.exolab.castor.xml.NodeType.Attribute);
        // Maps the primitive int NextSequenceID attribute, which relies on TCHeader's has and
        // delete methods to tell an unset value from zero.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TCHeader target = (TCHeader) object;
                // An unset value yields null, so a header on which setNextSequenceID was never
                // called marshals with no NextSequenceID attribute, rather than with
                // NextSequenceID equal to 0.
                if(!target.hasNextSequenceID())
                    return null;
                // Boxes the int, because the handler interface deals only in Objects.
                return java.lang.Integer.valueOf(target.getNextSequenceID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TCHeader target = (TCHeader) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteNextSequenceID();
                        return;
                    }
                    // Unboxes the parsed Integer; a value of any other type throws
                    // ClassCastException, which is wrapped below.
                    target.setNextSequenceID( ((java.lang.Integer) value).intValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null because the attribute's value is converted from text and needs no
                // container object.
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _nextSequenceID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // This validator sets no occurrence bounds for the attribute.
        desc.setValidator(fieldValidator);
        //-- _POTemplate
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_POTemplate", "POTemplate", org.exolab.castor.xml.NodeType.Attribute);
        // The String attribute is marked immutable, so its value is replaced whole on each set and
        // never filled in place, which fits newInstance returning null.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TCHeader target = (TCHeader) object;
                // Whatever getPOTemplate returns is written as the POTemplate attribute; a null
                // return follows the same absent-value path as NextSequenceID.
                return target.getPOTemplate();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TCHeader target = (TCHeader) object;
                    // A null value casts without error and is passed to setPOTemplate unchanged.
                    target.setPOTemplate( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // No instance is needed, since the String is built from the attribute text.
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _POTemplate
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // No occurrence bounds are set for POTemplate.
        desc.setValidator(fieldValidator);
        //-- _title
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_title", "Title", org.exolab.castor.xml.NodeType.Attribute);
        // Immutable String attribute, handled like POTemplate.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TCHeader target = (TCHeader) object;
                return target.getTitle();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TCHeader target = (TCHeader) object;
                    // Stores the attribute text through setTitle; null is passed through
                    // unchanged.
                    target.setTitle( (java.lang.String) value);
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
        
        //-- validation code for: _title
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // No occurrence bounds are set for Title.
        desc.setValidator(fieldValidator);
        //-- _DSName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_DSName", "DSName", org.exolab.castor.xml.NodeType.Attribute);
        // Immutable String attribute, handled like POTemplate.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TCHeader target = (TCHeader) object;
                return target.getDSName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TCHeader target = (TCHeader) object;
                    // Stores the attribute text through setDSName; null is passed through
                    // unchanged.
                    target.setDSName( (java.lang.String) value);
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
        
        //-- validation code for: _DSName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // No occurrence bounds are set for DSName.
        desc.setValidator(fieldValidator);
        //-- _fromEnv
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_fromEnv", "FromEnv", org.exolab.castor.xml.NodeType.Attribute);
        // Immutable String attribute, handled like POTemplate.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TCHeader target = (TCHeader) object;
                return target.getFromEnv();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TCHeader target = (TCHeader) object;
                    // Stores the attribute text through setFromEnv; null is passed through
                    // unchanged.
                    target.setFromEnv( (java.lang.String) value);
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
        
        //-- validation code for: _fromEnv
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // No occurrence bounds are set for FromEnv.
        desc.setValidator(fieldValidator);
        //-- _toEnv
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_toEnv", "ToEnv", org.exolab.castor.xml.NodeType.Attribute);
        // Immutable String attribute and the last descriptor registered.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TCHeader target = (TCHeader) object;
                return target.getToEnv();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TCHeader target = (TCHeader) object;
                    // Stores the attribute text through setToEnv; null is passed through
                    // unchanged.
                    target.setToEnv( (java.lang.String) value);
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
        
        //-- validation code for: _toEnv
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // The final attribute gets an empty validator like the others, so every registered field
        // carries a validator.
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.TCHeaderDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Null means this descriptor specifies no access mode.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Null means TCHeader is described without a parent class descriptor, so only the fields
        // registered here are mapped.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // Always null, because the constructor never assigns identity.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        // Ties the descriptor to TCHeader, the type that every handler above casts its target to.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.TCHeader.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // Null, because the constructor never assigns a prefix, so no particular prefix is
        // requested for the namespace.
        return nsPrefix;
    } //-- java.lang.String getNameSpacePrefix() 

    /**
     * Method getNameSpaceURI
     */
    public java.lang.String getNameSpaceURI()
    {
        // Returns the namespace assigned in the constructor.
        return nsURI;
    } //-- java.lang.String getNameSpaceURI() 

    /**
     * Method getValidator
     */
    public org.exolab.castor.xml.TypeValidator getValidator()
    {
        // The descriptor serves as its own TypeValidator, so validating a TCHeader applies the
        // field validators registered in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Returns TCHeader, the element name assigned in the constructor.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
