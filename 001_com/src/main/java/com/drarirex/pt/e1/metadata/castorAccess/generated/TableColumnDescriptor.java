/*
 * Describes to the Castor XML framework how a TableColumn maps to a TableColumn element: one
 * nested DataItem element plus three attributes, SQLColumnName, IsSpecial and HasSecurity. The
 * constructor builds one field descriptor per property and registers each with the base class.
 * Each descriptor has an anonymous handler that reads and writes the TableColumn through its
 * getters and setters. For the two boolean attributes the handlers go through the has/delete
 * methods, so an attribute that was never set is reported as absent rather than as false.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class TableColumnDescriptor.
 */
public class TableColumnDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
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

    public TableColumnDescriptor() 
     {
        super();
        // The same namespace string is given to the DataItem child below; the attribute
        // descriptors get none, so only the element is namespace-qualified here.
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "TableColumn";
        // Child elements form an ordered sequence; DataItem is the only element field registered
        // in this descriptor.
        setCompositorAsSequence();
        // These three locals are reused for every field. Each block replaces them, and
        // setValidator is called after addFieldDescriptor on the same object, so the validator
        // still applies to the registered field.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _dataItem
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.DataItem.class, "_dataItem", "DataItem", org.exolab.castor.xml.NodeType.Element);
        // getValue returns the stored DataItem, which may be null; setValue casts the child built
        // during unmarshalling and stores it through setDataItem.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TableColumn target = (TableColumn) object;
                return target.getDataItem();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TableColumn target = (TableColumn) object;
                    target.setDataItem( (com.drarirex.pt.e1.metadata.castorAccess.generated.DataItem) value);
                } catch (java.lang.Exception ex) {
                    // Any failure, such as a ClassCastException from a value of the wrong type, is
                    // rethrown as IllegalStateException that carries only the original exception's
                    // text, not the exception itself.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Gives the unmarshaller an empty DataItem to fill from the nested element before
                // setValue hands it back.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.DataItem();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // Single-valued, so each setValue replaces the one stored DataItem rather than adding to a
        // list.
        desc.setMultivalued(false);
        addFieldDescriptor(desc);
        
        //-- validation code for: _dataItem
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // No occurrence bounds are set on this validator, so the library defaults decide whether
        // DataItem may be missing.
        desc.setValidator(fieldValidator);
        //-- _SQLColumnName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_SQLColumnName", "SQLColumnName", org.exolab.castor.xml.NodeType.Attribute);
        // Flags the String type as immutable, so the framework replaces the value instead of
        // modifying it in place.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TableColumn target = (TableColumn) object;
                return target.getSQLColumnName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TableColumn target = (TableColumn) object;
                    target.setSQLColumnName( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // No instance is created here, because the attribute value is built by the
                // framework from text; the two boolean attributes below do the same.
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _SQLColumnName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _isSpecial
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Boolean.TYPE, "_isSpecial", "IsSpecial", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TableColumn target = (TableColumn) object;
                // Without this presence check, a never-set attribute would read back as false. For
                // example, a fresh TableColumn has hasIsSpecial() false, so this yields null,
                // while after setIsSpecial(false) it yields Boolean.FALSE.
                if(!target.hasIsSpecial())
                    return null;
                return java.lang.Boolean.valueOf(target.getIsSpecial());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TableColumn target = (TableColumn) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // deleteIsSpecial only clears the presence flag and leaves the stored
                        // boolean unchanged. After setIsSpecial(true) followed by a null here,
                        // getIsSpecial() still returns true, but getValue returns null.
                        target.deleteIsSpecial();
                        return;
                    }
                    // The setter also sets the presence flag; a value that is not a Boolean fails
                    // the cast and surfaces as IllegalStateException.
                    target.setIsSpecial( ((java.lang.Boolean) value).booleanValue());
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
        
        //-- validation code for: _isSpecial
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _hasSecurity
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Boolean.TYPE, "_hasSecurity", "HasSecurity", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TableColumn target = (TableColumn) object;
                // Uses the same presence logic as IsSpecial: null when hasHasSecurity() is false,
                // otherwise the boxed value.
                if(!target.hasHasSecurity())
                    return null;
                return java.lang.Boolean.valueOf(target.getHasSecurity());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TableColumn target = (TableColumn) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Clears only the presence flag, so _hasSecurity keeps whatever value it
                        // had before.
                        target.deleteHasSecurity();
                        return;
                    }
                    target.setHasSecurity( ((java.lang.Boolean) value).booleanValue());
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
        
        //-- validation code for: _hasSecurity
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.TableColumnDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // Returns null, so no access mode is defined for this class.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // Returns null because this class descriptor does not extend another one.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // identity is never assigned in this class, so no field is marked as the identity and this
        // returns null.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        return com.drarirex.pt.e1.metadata.castorAccess.generated.TableColumn.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix is never assigned, so this returns null and no prefix is fixed for the
        // namespace.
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
        // The descriptor itself serves as the type validator, checking a TableColumn against the
        // field validators registered in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Returns the element name "TableColumn", which is set in the constructor.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
