/*
 * Describes to Castor how a TCTable maps to the XML element TCTable in a fixed namespace. The
 * constructor registers five field descriptors: the attributes Name, Sequence and Type, then the
 * repeated child elements TCProperty and RefTableFormat, in that order. Each handler casts its
 * target to TCTable and calls the matching accessor. Sequence is an optional int that a null value
 * clears, and the Type handler is wrapped so enum values convert to and from attribute text. Both
 * list elements are appended one per occurrence and may be absent, and validating a TCTable runs
 * through this descriptor via getValidator.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class TCTableDescriptor.
 */
public class TCTableDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Namespace of the TCTable element; the TCProperty and RefTableFormat descriptors repeat the
     * same URI separately, so the two must be changed together.
     */
    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * Never assigned in this class, so getIdentity always returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public TCTableDescriptor() 
     {
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "TCTable";
        // Children form an ordered sequence, so TCProperty elements are registered, and expected,
        // before RefTableFormat elements.
        setCompositorAsSequence();
        // Reused for each of the five fields; the handler and validator are attached to a
        // descriptor before desc moves on to the next field.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _name
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_name", "Name", org.exolab.castor.xml.NodeType.Attribute);
        // Flags the String value type as immutable, so a new value replaces the old one through
        // setValue.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TCTable target = (TCTable) object;
                return target.getName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TCTable target = (TCTable) object;
                    // The cast assumes a String; a value of any other type ends in the catch
                    // below.
                    target.setName( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    // Any failure is rethrown as IllegalStateException holding only the original
                    // exception's toString text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // No object is built for an attribute; its value comes in only through setValue.
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _name
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Set after addFieldDescriptor, yet still applied, since desc is the same object that was
        // just added.
        desc.setValidator(fieldValidator);
        //-- _sequence
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Integer.TYPE, "_sequence", "Sequence", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TCTable target = (TCTable) object;
                // Returns null when Sequence was never set, so an unset sequence is not reported
                // as 0.
                if(!target.hasSequence())
                    return null;
                return java.lang.Integer.valueOf(target.getSequence());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TCTable target = (TCTable) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // A null value goes to deleteSequence instead of being unboxed, which
                        // would throw NullPointerException.
                        target.deleteSequence();
                        return;
                    }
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
        //-- _type
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.TCTableTypeType.class, "_type", "Type", org.exolab.castor.xml.NodeType.Attribute);
        // The enum value type is flagged as immutable, like Name, so each value read replaces the
        // previous one.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TCTable target = (TCTable) object;
                // Returns the enum object itself; the wrapper installed below turns it into
                // attribute text.
                return target.getType();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TCTable target = (TCTable) object;
                    // Receives an already converted TCTableTypeType, because the EnumFieldHandler
                    // wrapper converts the attribute text before delegating here.
                    target.setType( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.TCTableTypeType) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        // The inner handler is not installed directly; EnumFieldHandler wraps it so attribute
        // strings and TCTableTypeType values convert in both directions.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.TCTableTypeType.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _type
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _TCPropertyList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty.class, "_TCPropertyList", "TCProperty", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TCTable target = (TCTable) object;
                return target.getTCProperty();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TCTable target = (TCTable) object;
                    // Appends instead of replacing, so every TCProperty element read adds one more
                    // entry to the table's list.
                    target.addTCProperty( (com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Supplies a fresh, empty TCProperty for the unmarshaller to fill from each
                // TCProperty element.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // Multivalued, matching the add call in setValue: each occurrence is handed over
        // separately.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _TCPropertyList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of 0 lets a TCTable with no TCProperty children pass validation.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        //-- _refTableFormatList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.RefTableFormat.class, "_refTableFormatList", "RefTableFormat", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TCTable target = (TCTable) object;
                return target.getRefTableFormat();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TCTable target = (TCTable) object;
                    // Appends one entry per element: two RefTableFormat elements give a list of
                    // two, in document order.
                    target.addRefTableFormat( (com.drarirex.pt.e1.metadata.castorAccess.generated.RefTableFormat) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Supplies a new RefTableFormat for each RefTableFormat element the unmarshaller
                // reads.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.RefTableFormat();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _refTableFormatList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of 0 makes RefTableFormat optional, so an empty list is valid.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.TCTableDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Null: no access mode is declared for this class.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Null: this descriptor names no parent class descriptor.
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
        // Binds this descriptor to TCTable; every handler cast above relies on the target being of
        // this class.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.TCTable.class;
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
        // The descriptor acts as its own type validator and applies the field validators
        // registered in the constructor.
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
