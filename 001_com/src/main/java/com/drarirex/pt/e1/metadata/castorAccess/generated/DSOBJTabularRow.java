package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJTabularRow.
 */
public class DSOBJTabularRow implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _idSection.
     */
    private long _idSection;

    /**
     * keeps track of state for field: _idSection
     */
    private boolean _has_idSection;

    /**
     * Field _idRow.
     */
    private long _idRow;

    /**
     * keeps track of state for field: _idRow
     */
    private boolean _has_idRow;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSOBJTabularRow() 
     {
        // A new row has both ids at 0 and both flags false, so neither id counts as present until
        // a setter runs.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTabularRow()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteIdRow
     */
    public void deleteIdRow()
    {
        // Clears only the flag. getIdRow keeps returning the old value, so check hasIdRow first.
        this._has_idRow= false;
    } //-- void deleteIdRow() 

    /**
     * Method deleteIdSection
     */
    public void deleteIdSection()
    {
        // Same as deleteIdRow: the section id stays stored but is reported absent.
        this._has_idSection= false;
    } //-- void deleteIdSection() 

    /**
     * Returns the value of field 'idRow'.
     * 
     * @return the value of field 'idRow'.
     */
    public long getIdRow()
    {
        return this._idRow;
    } //-- long getIdRow() 

    /**
     * Returns the value of field 'idSection'.
     * 
     * @return the value of field 'idSection'.
     */
    public long getIdSection()
    {
        return this._idSection;
    } //-- long getIdSection() 

    /**
     * Method hasIdRow
     */
    public boolean hasIdRow()
    {
        return this._has_idRow;
    } //-- boolean hasIdRow() 

    /**
     * Method hasIdSection
     */
    public boolean hasIdSection()
    {
        return this._has_idSection;
    } //-- boolean hasIdSection() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // Only ValidationException becomes false; other runtime exceptions pass through.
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
        
        // Castor reads the attribute layout from DSOBJTabularRowDescriptor.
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
     * Sets the value of field 'idRow'.
     * 
     * @param idRow the value of field 'idRow'.
     */
    public void setIdRow(long idRow)
    {
        this._idRow = idRow;
        // Setting the flag is what marks the id as present. setIdRow(0) writes idRow="0", whereas
        // a new row also reads 0 but reports no row.
        this._has_idRow = true;
    } //-- void setIdRow(long) 

    /**
     * Sets the value of field 'idSection'.
     * 
     * @param idSection the value of field 'idSection'.
     */
    public void setIdSection(long idSection)
    {
        this._idSection = idSection;
        this._has_idSection = true;
    } //-- void setIdSection(long) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Returns Object, so callers cast to DSOBJTabularRow.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTabularRow) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJTabularRow.class, reader);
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
