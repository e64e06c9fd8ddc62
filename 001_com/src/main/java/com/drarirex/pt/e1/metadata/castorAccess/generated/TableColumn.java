package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class TableColumn.
 */
public class TableColumn implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _dataItem.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DataItem _dataItem;

    /**
     * Field _SQLColumnName.
     */
    private java.lang.String _SQLColumnName;

    /**
     * Field _isSpecial.
     */
    private boolean _isSpecial;

    /**
     * keeps track of state for field: _isSpecial
     */
    private boolean _has_isSpecial;

    /**
     * Field _hasSecurity.
     */
    private boolean _hasSecurity;

    /**
     * keeps track of state for field: _hasSecurity
     */
    private boolean _has_hasSecurity;


      //----------------/
     //- Constructors -/
    //----------------/

    public TableColumn() 
     {
        // Both optional booleans start unset with their has-flags false, so they are left out when
        // marshalled.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.TableColumn()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteHasSecurity
     */
    public void deleteHasSecurity()
    {
        // Clears only the has-flag. _hasSecurity keeps its last value, so getHasSecurity can still
        // return true after this.
        this._has_hasSecurity= false;
    } //-- void deleteHasSecurity() 

    /**
     * Method deleteIsSpecial
     */
    public void deleteIsSpecial()
    {
        // Clears only the has-flag; getIsSpecial still returns the last value set.
        this._has_isSpecial= false;
    } //-- void deleteIsSpecial() 

    /**
     * Returns the value of field 'dataItem'.
     * 
     * @return the value of field 'dataItem'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DataItem getDataItem()
    {
        // Null until set, meaning no DataItem child.
        return this._dataItem;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DataItem getDataItem() 

    /**
     * Returns the value of field 'hasSecurity'.
     * 
     * @return the value of field 'hasSecurity'.
     */
    public boolean getHasSecurity()
    {
        // Returns false both when set to false and when never set; use hasHasSecurity to tell them
        // apart.
        return this._hasSecurity;
    } //-- boolean getHasSecurity() 

    /**
     * Returns the value of field 'isSpecial'.
     * 
     * @return the value of field 'isSpecial'.
     */
    public boolean getIsSpecial()
    {
        // Returns false when never set; use hasIsSpecial to tell unset from false.
        return this._isSpecial;
    } //-- boolean getIsSpecial() 

    /**
     * Returns the value of field 'SQLColumnName'.
     * 
     * @return the value of field 'SQLColumnName'.
     */
    public java.lang.String getSQLColumnName()
    {
        return this._SQLColumnName;
    } //-- java.lang.String getSQLColumnName() 

    /**
     * Method hasHasSecurity
     */
    public boolean hasHasSecurity()
    {
        // True only after setHasSecurity. The descriptor reads this to decide whether to write the
        // HasSecurity attribute.
        return this._has_hasSecurity;
    } //-- boolean hasHasSecurity() 

    /**
     * Method hasIsSpecial
     */
    public boolean hasIsSpecial()
    {
        return this._has_isSpecial;
    } //-- boolean hasIsSpecial() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // Only ValidationException becomes false; other exceptions propagate.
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
     * Sets the value of field 'dataItem'.
     * 
     * @param dataItem the value of field 'dataItem'.
     */
    public void setDataItem(com.drarirex.pt.e1.metadata.castorAccess.generated.DataItem dataItem)
    {
        this._dataItem = dataItem;
    } //-- void setDataItem(com.drarirex.pt.e1.metadata.castorAccess.generated.DataItem) 

    /**
     * Sets the value of field 'hasSecurity'.
     * 
     * @param hasSecurity the value of field 'hasSecurity'.
     */
    public void setHasSecurity(boolean hasSecurity)
    {
        this._hasSecurity = hasSecurity;
        // Marks the field as present even when the value is false, so false is still written out.
        this._has_hasSecurity = true;
    } //-- void setHasSecurity(boolean) 

    /**
     * Sets the value of field 'isSpecial'.
     * 
     * @param isSpecial the value of field 'isSpecial'.
     */
    public void setIsSpecial(boolean isSpecial)
    {
        this._isSpecial = isSpecial;
        // Marks the field as present, even for false.
        this._has_isSpecial = true;
    } //-- void setIsSpecial(boolean) 

    /**
     * Sets the value of field 'SQLColumnName'.
     * 
     * @param SQLColumnName the value of field 'SQLColumnName'.
     */
    public void setSQLColumnName(java.lang.String SQLColumnName)
    {
        this._SQLColumnName = SQLColumnName;
    } //-- void setSQLColumnName(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.TableColumn) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.TableColumn.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
