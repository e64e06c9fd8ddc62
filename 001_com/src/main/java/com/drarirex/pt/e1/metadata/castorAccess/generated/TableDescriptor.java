/*
 * Describes to the Castor XML framework how a Table maps to a Table element. The element holds
 * repeated TableColumn children, then repeated TableIndex children, plus the TableID and
 * SQLTableName string attributes. Each property gets a field descriptor with an anonymous handler
 * that reads the Table through its getters. For the two lists, the handler passes each child to
 * addTableColumn or addTableIndex, so unmarshalling builds the lists one element at a time. The
 * same namespace is set on the class and on both kinds of child element, while the attributes get
 * none.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class TableDescriptor.
 */
public class TableDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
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

    public TableDescriptor() 
     {
        super();
        // This must match the namespace that TableColumnDescriptor uses, or the nested TableColumn
        // elements would be looked up under a different namespace.
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "Table";
        // Child elements form an ordered sequence; the TableColumn descriptor is registered before
        // the TableIndex descriptor.
        setCompositorAsSequence();
        // These locals are reused for all four fields; each validator is attached after
        // registration to the same descriptor object that was added.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _tableColumnList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.TableColumn.class, "_tableColumnList", "TableColumn", org.exolab.castor.xml.NodeType.Element);
        // getValue returns all columns at once through getTableColumn, while setValue is given one
        // TableColumn for each element that is read.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Table target = (Table) object;
                return target.getTableColumn();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Table target = (Table) object;
                    // Calls addTableColumn once for each TableColumn element. For example, three
                    // elements in the input lead to three calls, made in document order.
                    target.addTableColumn( (com.drarirex.pt.e1.metadata.castorAccess.generated.TableColumn) value);
                } catch (java.lang.Exception ex) {
                    // Wraps any failure, including a failed cast, in an IllegalStateException that
                    // keeps only the message text of the original exception.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Supplies an empty TableColumn for the unmarshaller to fill, using
                // TableColumnDescriptor, before it is passed to setValue.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.TableColumn();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        // Multivalued, so the framework treats the value as a collection and calls setValue for
        // each child rather than once.
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _tableColumnList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // With minOccurs 0, a Table with no TableColumn elements passes validation; no upper bound
        // is set.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        //-- _tableIndexList
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.TableIndex.class, "_tableIndexList", "TableIndex", org.exolab.castor.xml.NodeType.Element);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Table target = (Table) object;
                // Returns every index at once for marshalling; on input, setValue receives the
                // indexes one at a time.
                return target.getTableIndex();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Table target = (Table) object;
                    // Calls addTableIndex once for each TableIndex element, so the index list
                    // grows by one per element read.
                    target.addTableIndex( (com.drarirex.pt.e1.metadata.castorAccess.generated.TableIndex) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Supplies an empty TableIndex, which the unmarshaller fills with its IndexColumn
                // children and ID, description and flag attributes.
                return new com.drarirex.pt.e1.metadata.castorAccess.generated.TableIndex();
            }
        };
        desc.setHandler(handler);
        desc.setNameSpaceURI("http://drarirex.com/e1/metadata/v1.0");
        desc.setMultivalued(true);
        addFieldDescriptor(desc);
        
        //-- validation code for: _tableIndexList
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // TableIndex elements are optional as well: zero is allowed, and no maximum is set.
        fieldValidator.setMinOccurs(0);
        desc.setValidator(fieldValidator);
        //-- _tableID
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_tableID", "TableID", org.exolab.castor.xml.NodeType.Attribute);
        // The String type is flagged immutable, so the framework replaces the TableID value
        // instead of modifying it.
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Table target = (Table) object;
                return target.getTableID();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Table target = (Table) object;
                    target.setTableID( (java.lang.String) value);
                } catch (java.lang.Exception ex) {
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Returns null because the framework builds the attribute value from text, so no
                // instance is needed.
                return null;
            }
        };
        desc.setHandler(handler);
        addFieldDescriptor(desc);
        
        //-- validation code for: _tableID
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // No occurrence bounds are set here, so whether TableID may be missing is left to the
        // library defaults; SQLTableName below is handled the same way.
        desc.setValidator(fieldValidator);
        //-- _SQLTableName
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_SQLTableName", "SQLTableName", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                Table target = (Table) object;
                return target.getSQLTableName();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    Table target = (Table) object;
                    target.setSQLTableName( (java.lang.String) value);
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
        
        //-- validation code for: _SQLTableName
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.TableDescriptor()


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
        // Returns null because the Table descriptor does not extend another class descriptor.
        return null;
    } //-- org.exolab.castor.mapping.ClassDescriptor getExtends() 

    /**
     * Method getIdentity
     */
    public org.exolab.castor.mapping.FieldDescriptor getIdentity()
    {
        // identity is never assigned here, so this returns null and no field acts as the identity.
        return identity;
    } //-- org.exolab.castor.mapping.FieldDescriptor getIdentity() 

    /**
     * Method getJavaClass
     */
    public java.lang.Class getJavaClass()
    {
        return com.drarirex.pt.e1.metadata.castorAccess.generated.Table.class;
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
        // The descriptor itself validates a Table against its field validators, including the
        // minOccurs of 0 on both lists.
        return this;
    } //-- org.exolab.castor.xml.TypeValidator getValidator() 

    /**
     * Method getXMLName
     */
    public java.lang.String getXMLName()
    {
        // Returns "Table", the element name set in the constructor.
        return xmlName;
    } //-- java.lang.String getXMLName() 

}
