/*
 * Tells Castor how a TableIndex object maps to a "TableIndex" XML element: any number of
 * IndexColumn child elements, plus the attributes ID, Description, IsPrimary and IsUnique. The
 * constructor builds one field descriptor for each of these. Each descriptor gets an anonymous
 * handler that reads and writes through TableIndex accessors, and a field validator, and is then
 * registered with addFieldDescriptor. The long and boolean attributes rely on TableIndex
 * has/delete pairs, so an unset value reads as null and a null write clears the value. The getters
 * report the mapped class, name and namespace, and hand the descriptor itself back as the type
 * validator.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class TableIndexDescriptor.
 */
public class TableIndexDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Namespace assigned in the constructor and returned by getNameSpaceURI.
     */
    private java.lang.String nsURI;

    /**
     * Local element name returned by getXMLName.
     */
    private java.lang.String xmlName;

    /**
     * Not assigned anywhere in this class, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public TableIndexDescriptor() 
     {
        super();
        // Sets the namespace for the TableIndex element itself; the IndexColumn descriptor sets
        // the same URI separately, while the attribute descriptors set none.
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "TableIndex";
        // Declares the child-element content as a sequence, so child element descriptors are
        // ordered as they are added.
        setCompositorAsSequence();
        // These three locals are reused by every field block below, and each block reassigns them
        // before use.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _indexColumnList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.IndexColumn.class, "_indexColumnList", "IndexColumn", org.exolab.castor.xml.NodeType.Element);
        // For the IndexColumn list, getValue returns whatever getIndexColumn gives, and setValue
        // is applied per element, appending through addIndexColumn rather than replacing the list.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TableIndex target = (TableIndex) object;
                return target.getIndexColumn();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TableIndex target = (TableIndex) object;
                    target.addIndexColumn( (com.drarirex.pt.e1.metadata.castorAccess.generated.IndexColumn) value);
                } catch (java.lang.Exception ex) {
                    // Any failure, such as a ClassCastException when value is not an IndexColumn,
                    // becomes an IllegalStateException that carries only the exception's text, not
                    // the exception as its cause.
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Supplies an empty IndexColumn for Castor to fill from a child element before
            // setValue appends it.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.IndexColumn();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // Marks the field as a collection, so each IndexColumn occurrence is passed to setValue
        // separately.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _indexColumnList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // A minimum of 0 lets a TableIndex with no IndexColumn elements pass validation; no
        // maximum is set.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        //-- _ID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Long.TYPE, "_ID", "ID", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TableIndex target = (TableIndex) object;
                // Without hasID, an unset ID would still be read from the primitive field;
                // returning null instead lets the attribute be left out.
                if(!target.hasID())
                    return null;
                return java.lang.Long.valueOf(target.getID());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TableIndex target = (TableIndex) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteID();
                        return;
                    }
                    // The value is cast to Long, so a value of any other type throws a
                    // ClassCastException, which the catch below rethrows.
                    target.setID( ((java.lang.Long) value).longValue());
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            // Attribute values are simple types, so there is no child object to create.
            public java.lang.Object newInstance( java.lang.Object parent ) {
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _ID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // No occurrence limits are set on this validator, unlike the IndexColumn validator.
        desc.setValidator(fieldValidator);
        //-- _description
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_description", "Description", org.exolab.castor.xml.NodeType.Attribute);
        // Unlike the long and boolean attributes, Description has no has/delete pair; a null from
        // getDescription is returned as is, and a null value is stored through setDescription.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TableIndex target = (TableIndex) object;
                return target.getDescription();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TableIndex target = (TableIndex) object;
                    // A null value passes the cast and is stored as a null description.
                    target.setDescription( (java.lang.String) value);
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
        
        //-- validation code for: _description
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _isPrimary
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Boolean.TYPE, "_isPrimary", "IsPrimary", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TableIndex target = (TableIndex) object;
                // For example, IsPrimary="true" reaches setValue as Boolean.TRUE and calls
                // setIsPrimary(true); if the flag was never set, getValue returns null.
                if(!target.hasIsPrimary())
                    return null;
                return java.lang.Boolean.valueOf(target.getIsPrimary());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TableIndex target = (TableIndex) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        // Null here means the attribute is absent, so the flag is cleared instead
                        // of storing false.
                        target.deleteIsPrimary();
                        return;
                    }
                    target.setIsPrimary( ((java.lang.Boolean) value).booleanValue());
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
        
        //-- validation code for: _isPrimary
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
        //-- _isUnique
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(Boolean.TYPE, "_isUnique", "IsUnique", org.exolab.castor.xml.NodeType.Attribute);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                TableIndex target = (TableIndex) object;
                // Returns null while IsUnique is unset, so no default false value is reported.
                if(!target.hasIsUnique())
                    return null;
                return java.lang.Boolean.valueOf(target.getIsUnique());
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    TableIndex target = (TableIndex) object;
                    // if null, use delete method for optional primitives 
                    if (value == null) {
                        target.deleteIsUnique();
                        return;
                    }
                    // A non-Boolean value fails this cast and is rethrown below as an
                    // IllegalStateException.
                    target.setIsUnique( ((java.lang.Boolean) value).booleanValue());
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
        
        //-- validation code for: _isUnique
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // This is the last field; the descriptors are registered in the order of the blocks above.
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.TableIndexDescriptor()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method getAccessMode
     */
    public org.exolab.castor.mapping.AccessMode getAccessMode()
    {
        // No access mode is specified for this class.
        return null;
    } //-- org.exolab.castor.mapping.AccessMode getAccessMode() 

    /**
     * Method getExtends
     */
    public org.exolab.castor.mapping.ClassDescriptor getExtends()
    {
        // This class is not described as extending another class descriptor.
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
        // Names TableIndex as the Java class that this descriptor maps.
        return com.drarirex.pt.e1.metadata.castorAccess.generated.TableIndex.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // Always null, because nsPrefix is never assigned, so no prefix is chosen here.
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
        // The descriptor acts as its own TypeValidator, checking the field validators registered
        // in the constructor.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Returns "TableIndex", the name assigned in the constructor.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
