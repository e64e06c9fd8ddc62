package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJLiteralDescriptor.
 */
public class DSOBJLiteralDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Set once in the constructor and returned by getNameSpaceURI, so the root element is
     * qualified with this namespace.
     */
    private java.lang.String nsURI;

    /**
     * Element name for this class; set in the constructor and returned by getXMLName.
     */
    private java.lang.String xmlName;

    /**
     * Never assigned here, so getIdentity returns null and the type has no identity field.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSOBJLiteralDescriptor() 
     {
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "DSOBJLiteral";
        // With a sequence compositor the child elements are expected in the order their
        // descriptors are added below, so reordering the addFieldDescriptor blocks changes the
        // expected element order.
        setCompositorAsSequence();
        // These three locals are reused for each field in turn, and each block overwrites them
        // before registering, so a block must finish with its own desc before the next block
        // starts.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _DSOBJLiteralList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralList.class, "_DSOBJLiteralList", "DSOBJLiteralList", org.exolab.castor.xml.NodeType.Element);
        // Bridges the generic Castor calls to the typed bean: getValue casts the target and
        // returns the list child, which is null when no such element was read or set.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJLiteral target = (DSOBJLiteral) object;
                return target.getDSOBJLiteralList();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJLiteral target = (DSOBJLiteral) object;
                    target.setDSOBJLiteralList( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralList) value);
                } catch (java.lang.Exception ex) {
                    // Any failure, such as a ClassCastException from a value of the wrong type, is
                    // rethrown as IllegalStateException that carries only the original exception's
                    // toString text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Gives the unmarshaller an empty child object to fill from the nested element before
            // it is handed to setValue.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralList();
            }
        };
        desc.setHandler(handler);
        // The child element is qualified with the same namespace as the parent element.
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // Single-valued, so the child is held in a plain field on the bean, not in a collection.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJLiteralList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // The descriptor is never marked required, so validation accepts a DSOBJLiteral without
        // this element.
        desc.setValidator(fieldValidator);
        //-- _DSOBJLiteralRange
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralRange.class, "_DSOBJLiteralRange", "DSOBJLiteralRange", org.exolab.castor.xml.NodeType.Element);
        // Same pattern as the list field, bound to getDSOBJLiteralRange and setDSOBJLiteralRange.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJLiteral target = (DSOBJLiteral) object;
                return target.getDSOBJLiteralRange();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJLiteral target = (DSOBJLiteral) object;
                    target.setDSOBJLiteralRange( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralRange) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralRange();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        // Registered second, so within the sequence DSOBJLiteralRange follows DSOBJLiteralList.
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJLiteralRange
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _DSOBJLiteralItem
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralItem.class, "_DSOBJLiteralItem", "DSOBJLiteralItem", org.exolab.castor.xml.NodeType.Element);
        // Third and last child, bound to the item accessors; the item's own mapping is defined by
        // DSOBJLiteralItemDescriptor.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                DSOBJLiteral target = (DSOBJLiteral) object;
                return target.getDSOBJLiteralItem();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    DSOBJLiteral target = (DSOBJLiteral) object;
                    target.setDSOBJLiteralItem( (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralItem) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralItem();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _DSOBJLiteralItem
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // As with the other two fields, the validator adds no constraint beyond the descriptor's
        // own settings.
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Null: no mapping-level access mode is declared for this class.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Null: the class has no parent descriptor, so no inherited fields are merged in.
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
        // Ties this descriptor to the bean class that every handler above casts its target to.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteral.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix is never assigned, so this returns null and no particular prefix is requested
        // for the namespace.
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
        // The descriptor acts as its own type validator, so validating a DSOBJLiteral checks it
        // against the field descriptors and validators registered in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Returns the name set in the constructor, DSOBJLiteral.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
