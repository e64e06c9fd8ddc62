/*
 * Maps an IndexColumn object to and from an IndexColumn XML element for Castor, carrying two
 * attributes: a sort order and a column data item. The constructor registers a descriptor for
 * each, with anonymous handlers that call IndexColumn's accessors. The sort order handler is
 * wrapped in an enumeration handler that converts between attribute text and SortOrderType values.
 * No compositor and no parent descriptor are declared. The getters expose the element name,
 * namespace and Java class that Castor uses to match this descriptor.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class IndexColumnDescriptor.
 */
public class IndexColumnDescriptor extends org.exolab.castor.xml.util.XMLClassDescriptorImpl
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    private java.lang.String nsPrefix;

    /**
     * Assigned in the constructor; neither attribute descriptor sets a namespace of its own.
     */
    private java.lang.String nsURI;

    private java.lang.String xmlName;

    /**
     * Never assigned, so getIdentity returns null.
     */
    private org.exolab.castor.xml.XMLFieldDescriptor identity;


      //----------------/
     //- Constructors -/
    //----------------/

    public IndexColumnDescriptor() 
     {
        super();
        nsURI = "http://drarirex.com/e1/metadata/v1.0";
        xmlName = "IndexColumn";
        // Unlike the GBRSPEC and GBRVAR descriptors, no compositor is chosen here; both fields
        // registered below are attributes.
        org.exolab.castor.xml.util.XMLFieldDescriptorImpl  desc           = null;
        org.exolab.castor.xml.XMLFieldHandler              handler        = null;
        org.exolab.castor.xml.FieldValidator               fieldValidator = null;
        //-- _sortOrder
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(com.drarirex.pt.e1.metadata.castorAccess.generated.types.SortOrderType.class, "_sortOrder", "SortOrder", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        // This inner handler works on SortOrderType values only; it is never installed directly
        // but wrapped in the setHandler call below.
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                IndexColumn target = (IndexColumn) object;
                return target.getSortOrder();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    IndexColumn target = (IndexColumn) object;
                    // The cast holds because the wrapping EnumFieldHandler has already turned the
                    // attribute text into a SortOrderType before delegating here.
                    target.setSortOrder( (com.drarirex.pt.e1.metadata.castorAccess.generated.types.SortOrderType) value);
                } catch (java.lang.Exception ex) {
                    // Failures are rethrown as IllegalStateException carrying only the original's
                    // text.
                    throw new IllegalStateException(ex.toString());
                }
            }
            public java.lang.Object newInstance( java.lang.Object parent ) {
                // Null, since attribute values are produced by conversion rather than by filling
                // an empty object.
                return null;
            }
        };
        // The EnumFieldHandler converts the attribute string to a SortOrderType on read and back
        // to text on write, so the inner handler never sees raw strings.
        desc.setHandler( new org.exolab.castor.xml.handlers.EnumFieldHandler(com.drarirex.pt.e1.metadata.castorAccess.generated.types.SortOrderType.class, handler));
        addFieldDescriptor(desc);
        
        //-- validation code for: _sortOrder
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // No constraints are set, so the presence of SortOrder is governed by the validator's
        // defaults.
        desc.setValidator(fieldValidator);
        //-- _columnDataItem
        desc = new org.exolab.castor.xml.util.XMLFieldDescriptorImpl(java.lang.String.class, "_columnDataItem", "ColumnDataItem", org.exolab.castor.xml.NodeType.Attribute);
        desc.setImmutable(true);
        handler = new org.exolab.castor.xml.XMLFieldHandler() {
            public java.lang.Object getValue( java.lang.Object object ) 
                throws IllegalStateException
            {
                IndexColumn target = (IndexColumn) object;
                return target.getColumnDataItem();
            }
            public void setValue( java.lang.Object object, java.lang.Object value) 
                throws IllegalStateException, IllegalArgumentException
            {
                try {
                    IndexColumn target = (IndexColumn) object;
                    // Stores the attribute text unchanged; no trimming or checks happen here.
                    target.setColumnDataItem( (java.lang.String) value);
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
        
        //-- validation code for: _columnDataItem
        fieldValidator = new org.exolab.castor.xml.FieldValidator();
        // Also unbounded, leaving the presence of ColumnDataItem to the validator defaults.
        desc.setValidator(fieldValidator);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.IndexColumnDescriptor()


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
        // No parent descriptor; IndexColumn's XML fields are the two registered in the
        // constructor.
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
        return com.drarirex.pt.e1.metadata.castorAccess.generated.IndexColumn.class;
    } //-- java.lang.Class getJavaClass() 

    /**
     * Method getNameSpacePrefix
     */
    public java.lang.String getNameSpacePrefix()
    {
        // nsPrefix is never assigned, so this returns null and the descriptor declares no prefix.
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
        // The descriptor validates instances itself, using the field validators attached in the
        // constructor.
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
