package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJGridColumnType.
 */
public class DSOBJGridColumnType implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _szView.
     */
    private java.lang.String _szView;

    /**
     * Field _idGrid.
     */
    private long _idGrid;

    /**
     * keeps track of state for field: _idGrid
     */
    private boolean _has_idGrid;

    /**
     * Field _idObject.
     */
    private long _idObject;

    /**
     * keeps track of state for field: _idObject
     */
    private boolean _has_idObject;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSOBJGridColumnType() 
     {
        // idGrid and idObject are primitives paired with has-flags, so "absent" can be told apart
        // from 0. szView uses null for absent.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJGridColumnType()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteIdGrid
     */
    public void deleteIdGrid()
    {
        // Only the flag is cleared; _idGrid keeps its old number, and getIdGrid still returns it.
        this._has_idGrid= false;
    } //-- void deleteIdGrid() 

    /**
     * Method deleteIdObject
     */
    public void deleteIdObject()
    {
        // Clears only the presence flag; the stored _idObject value stays.
        this._has_idObject= false;
    } //-- void deleteIdObject() 

    /**
     * Returns the value of field 'idGrid'.
     * 
     * @return the value of field 'idGrid'.
     */
    public long getIdGrid()
    {
        // Returns 0 when never set and a stale value after deleteIdGrid; it is only meaningful
        // when hasIdGrid() is true.
        return this._idGrid;
    } //-- long getIdGrid() 

    /**
     * Returns the value of field 'idObject'.
     * 
     * @return the value of field 'idObject'.
     */
    public long getIdObject()
    {
        // Returns 0 when never set; check hasIdObject() first.
        return this._idObject;
    } //-- long getIdObject() 

    /**
     * Returns the value of field 'szView'.
     * 
     * @return the value of field 'szView'.
     */
    public java.lang.String getSzView()
    {
        return this._szView;
    } //-- java.lang.String getSzView() 

    /**
     * Method hasIdGrid
     */
    public boolean hasIdGrid()
    {
        return this._has_idGrid;
    } //-- boolean hasIdGrid() 

    /**
     * Method hasIdObject
     */
    public boolean hasIdObject()
    {
        return this._has_idObject;
    } //-- boolean hasIdObject() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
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
     * Sets the value of field 'idGrid'.
     * 
     * @param idGrid the value of field 'idGrid'.
     */
    public void setIdGrid(long idGrid)
    {
        this._idGrid = idGrid;
        // Any value, including 0, marks the field as present.
        this._has_idGrid = true;
    } //-- void setIdGrid(long) 

    /**
     * Sets the value of field 'idObject'.
     * 
     * @param idObject the value of field 'idObject'.
     */
    public void setIdObject(long idObject)
    {
        this._idObject = idObject;
        this._has_idObject = true;
    } //-- void setIdObject(long) 

    /**
     * Sets the value of field 'szView'.
     * 
     * @param szView the value of field 'szView'.
     */
    public void setSzView(java.lang.String szView)
    {
        // szView has no presence flag; passing null makes it absent.
        this._szView = szView;
    } //-- void setSzView(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Always unmarshals as DSOBJGridColumnType; to get a subclass instance, use that
        // subclass's own unmarshal.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJGridColumnType) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJGridColumnType.class, reader);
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
