/*
 * Describes to Castor how a TCInputTable maps to the XML element TCInputTable in a fixed
 * namespace, so the marshaller and unmarshaller can read and write it. The constructor registers
 * three field descriptors in order: the optional int attribute RefInputTable, the single child
 * element CRE_HEADER and the repeated child element ColumnSequence. Each descriptor gets an
 * anonymous handler that casts the target to TCInputTable and calls its accessors. Each descriptor
 * also gets a FieldValidator, which class validation reaches through getValidator. The other
 * methods return the fixed class, name and namespace values set in the constructor.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class TCInputTableDescriptor.
 */
public class TCInputTableDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Namespace of the element itself; the two child element descriptors set the same URI on their
     * own, so changing only this one would put parent and children in different namespaces.
     */
    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * Never assigned anywhere in this class, so getIdentity always returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public TCInputTableDescriptor() 
     {
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "TCInputTable";
        // Children form an ordered sequence, so the element descriptors are added in the order
        // their elements appear: CRE_HEADER before ColumnSequence.
        setCompositorAsSequence();
        // These three locals are reused for each field in turn; every descriptor keeps its own
        // handler and validator because both are attached before the variable is reassigned.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _refInputTable
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_refInputTable", "RefInputTable", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TCInputTable target = (TCInputTable) object;
                // An unset optional int gives null instead of the primitive's value, so a table
                // whose RefInputTable was never set is told apart from one set to 0.
                if(!target.hasRefInputTable())
                    return null;
                return java.lang.Integer.valueOf(target.getRefInputTable());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TCInputTable target = (TCInputTable) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteRefInputTable();
                        return;
                    }
                    // Unboxing assumes an Integer; any other type raises ClassCastException, which
                    // the catch below converts.
                    target.setRefInputTable( ((java.lang.Integer) value).intValue());
                } catch (java.lang.Exception ex) {
                    // Every failure, cast errors included, is rethrown as IllegalStateException
                    // carrying only the original exception's toString text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            // The handler builds no object for this attribute; its value arrives only through
            // setValue.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _refInputTable
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Attaching the validator after addFieldDescriptor still takes effect, because desc refers
        // to the very descriptor object that was just added.
        desc.setValidator(fieldValidator);
        //-- _CRE_HEADER
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER.class, "_CRE_HEADER", "CRE_HEADER", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TCInputTable target = (TCInputTable) object;
                return target.getCRE_HEADER();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TCInputTable target = (TCInputTable) object;
                    target.setCRE_HEADER( (com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Supplies a fresh, empty CRE_HEADER for the unmarshaller to fill from the child
                // element before setValue stores it.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // Single-valued, so setValue stores one object through setCRE_HEADER instead of appending
        // to a list.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _CRE_HEADER
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _columnSequenceList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.ColumnSequence.class, "_columnSequenceList", "ColumnSequence", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TCInputTable target = (TCInputTable) object;
                return target.getColumnSequence();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TCInputTable target = (TCInputTable) object;
                    // Appends instead of replacing: each ColumnSequence element read adds one
                    // entry, so three elements give three entries in document order.
                    target.addColumnSequence( (com.drarirex.pt.e1.metadata.castorAccess.generated.ColumnSequence) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.ColumnSequence();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _columnSequenceList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of 0 lets a TCInputTable with no ColumnSequence children pass validation.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.TCInputTableDescriptor()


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
        // Binds this descriptor to TCInputTable; every handler cast above depends on the target
        // being of this class.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.TCInputTable.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix is never assigned, so this always returns null.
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
        // The descriptor is its own type validator and applies the field validators registered in
        // the constructor.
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
