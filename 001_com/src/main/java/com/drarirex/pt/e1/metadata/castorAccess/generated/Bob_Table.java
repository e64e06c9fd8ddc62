package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class Bob_Table.
 */
public class Bob_Table implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _idPrimaryIndex.
     */
    private long _idPrimaryIndex;

    /**
     * keeps track of state for field: _idPrimaryIndex
     */
    private boolean _has_idPrimaryIndex;

    /**
     * Field _NNumInstances.
     */
    private int _NNumInstances;

    /**
     * keeps track of state for field: _NNumInstances
     */
    private boolean _has_NNumInstances;

    /**
     * Field _szTable.
     */
    private java.lang.String _szTable;


      //----------------/
     //- Constructors -/
    //----------------/

    public Bob_Table() 
     {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Table()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteIdPrimaryIndex
     */
    public void deleteIdPrimaryIndex()
    {
        // Clears only the presence flag. The stored number is kept, so getIdPrimaryIndex still
        // returns the old value afterwards.
        this._has_idPrimaryIndex= false;
    } //-- void deleteIdPrimaryIndex() 

    /**
     * Method deleteNNumInstances
     */
    public void deleteNNumInstances()
    {
        // As with idPrimaryIndex, the int value stays and only the flag marks it absent.
        this._has_NNumInstances= false;
    } //-- void deleteNNumInstances() 

    /**
     * Returns the value of field 'idPrimaryIndex'.
     * 
     * @return the value of field 'idPrimaryIndex'.
     */
    public long getIdPrimaryIndex()
    {
        // Returns 0 when never set, the same as a real 0. Use hasIdPrimaryIndex to tell the two
        // apart.
        return this._idPrimaryIndex;
    } //-- long getIdPrimaryIndex() 

    /**
     * Returns the value of field 'NNumInstances'.
     * 
     * @return the value of field 'NNumInstances'.
     */
    public int getNNumInstances()
    {
        // Returns 0 when never set, so check hasNNumInstances first.
        return this._NNumInstances;
    } //-- int getNNumInstances() 

    /**
     * Returns the value of field 'szTable'.
     * 
     * @return the value of field 'szTable'.
     */
    public java.lang.String getSzTable()
    {
        return this._szTable;
    } //-- java.lang.String getSzTable() 

    /**
     * Method hasIdPrimaryIndex
     */
    public boolean hasIdPrimaryIndex()
    {
        return this._has_idPrimaryIndex;
    } //-- boolean hasIdPrimaryIndex() 

    /**
     * Method hasNNumInstances
     */
    public boolean hasNNumInstances()
    {
        return this._has_NNumInstances;
    } //-- boolean hasNNumInstances() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Only a ValidationException becomes false. Runtime exceptions thrown by validate still
        // propagate to the caller.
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
     * Sets the value of field 'idPrimaryIndex'.
     * 
     * @param idPrimaryIndex the value of field 'idPrimaryIndex'.
     */
    public void setIdPrimaryIndex(long idPrimaryIndex)
    {
        // Setting any value, 0 included, also marks the field present, so hasIdPrimaryIndex then
        // returns true.
        this._idPrimaryIndex = idPrimaryIndex;
        this._has_idPrimaryIndex = true;
    } //-- void setIdPrimaryIndex(long) 

    /**
     * Sets the value of field 'NNumInstances'.
     * 
     * @param NNumInstances the value of field 'NNumInstances'.
     */
    public void setNNumInstances(int NNumInstances)
    {
        // Both the value and its flag are written here, so the pair never disagrees after a set.
        this._NNumInstances = NNumInstances;
        this._has_NNumInstances = true;
    } //-- void setNNumInstances(int) 

    /**
     * Sets the value of field 'szTable'.
     * 
     * @param szTable the value of field 'szTable'.
     */
    public void setSzTable(java.lang.String szTable)
    {
        // This String has no presence flag; null is the only way it marks absence.
        this._szTable = szTable;
    } //-- void setSzTable(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The declared return type is Object, so callers must cast the result back to Bob_Table.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Table) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Table.class, reader);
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
