package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class IndexColumn.
 */
public class IndexColumn implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _sortOrder.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.SortOrderType _sortOrder;

    /**
     * Field _columnDataItem.
     */
    private java.lang.String _columnDataItem;


      //----------------/
     //- Constructors -/
    //----------------/

    public IndexColumn() 
     {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.IndexColumn()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Returns the value of field 'columnDataItem'.
     * 
     * @return the value of field 'columnDataItem'.
     */
    public java.lang.String getColumnDataItem()
    {
        return this._columnDataItem;
    } //-- java.lang.String getColumnDataItem() 

    /**
     * Returns the value of field 'sortOrder'.
     * 
     * @return the value of field 'sortOrder'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.SortOrderType getSortOrder()
    {
        return this._sortOrder;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.SortOrderType getSortOrder() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // A rule failure comes back as false instead of a thrown ValidationException.
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal
     * 
     * @param out
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        
        // IndexColumnDescriptor maps both fields to attributes, SortOrder and ColumnDataItem, so
        // this writes a single element with no children.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal
     * 
     * @param handler
     */
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Sets the value of field 'columnDataItem'.
     * 
     * @param columnDataItem the value of field 'columnDataItem'.
     */
    public void setColumnDataItem(java.lang.String columnDataItem)
    {
        // Null leaves out the ColumnDataItem attribute.
        this._columnDataItem = columnDataItem;
    } //-- void setColumnDataItem(java.lang.String) 

    /**
     * Sets the value of field 'sortOrder'.
     * 
     * @param sortOrder the value of field 'sortOrder'.
     */
    public void setSortOrder(com.drarirex.pt.e1.metadata.castorAccess.generated.types.SortOrderType sortOrder)
    {
        // Null leaves out the SortOrder attribute. Otherwise the value is one of the SortOrderType
        // constants.
        this._sortOrder = sortOrder;
    } //-- void setSortOrder(com.drarirex.pt.e1.metadata.castorAccess.generated.types.SortOrderType) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The cast only checks the result type; callers still receive Object and must cast it
        // themselves.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.IndexColumn) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.IndexColumn.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // Checked against the field validators registered in IndexColumnDescriptor.
        validator.validate(this);
    } //-- void validate() 

}
