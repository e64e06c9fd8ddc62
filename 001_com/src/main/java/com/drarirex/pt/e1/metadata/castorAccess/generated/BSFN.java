package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class BSFN.
 */
public class BSFN implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _CSibflocn.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.BSFNCSibflocnType _CSibflocn;

    /**
     * Field _szFcnName.
     */
    private java.lang.String _szFcnName;

    /**
     * Field _szSourceFileName.
     */
    private java.lang.String _szSourceFileName;

    /**
     * Field _szAuthor.
     */
    private java.lang.String _szAuthor;

    /**
     * Field _szDsTmplName.
     */
    private java.lang.String _szDsTmplName;

    /**
     * Field _WOrdinal.
     */
    private int _WOrdinal;

    /**
     * keeps track of state for field: _WOrdinal
     */
    private boolean _has_WOrdinal;


      //----------------/
     //- Constructors -/
    //----------------/

    public BSFN() 
     {
        // Reference fields start null, and _WOrdinal starts at 0 with _has_WOrdinal false, so a
        // new instance reports no ordinal.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.BSFN()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteWOrdinal
     */
    public void deleteWOrdinal()
    {
        // Only the flag is cleared and the stored number stays. After setWOrdinal(5) and
        // deleteWOrdinal(), getWOrdinal() still returns 5 while hasWOrdinal() returns false.
        this._has_WOrdinal= false;
    } //-- void deleteWOrdinal() 

    /**
     * Returns the value of field 'CSibflocn'.
     * 
     * @return the value of field 'CSibflocn'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.BSFNCSibflocnType getCSibflocn()
    {
        // Null until setCSibflocn is called or the value is unmarshalled.
        return this._CSibflocn;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.BSFNCSibflocnType getCSibflocn() 

    /**
     * Returns the value of field 'szAuthor'.
     * 
     * @return the value of field 'szAuthor'.
     */
    public java.lang.String getSzAuthor()
    {
        return this._szAuthor;
    } //-- java.lang.String getSzAuthor() 

    /**
     * Returns the value of field 'szDsTmplName'.
     * 
     * @return the value of field 'szDsTmplName'.
     */
    public java.lang.String getSzDsTmplName()
    {
        return this._szDsTmplName;
    } //-- java.lang.String getSzDsTmplName() 

    /**
     * Returns the value of field 'szFcnName'.
     * 
     * @return the value of field 'szFcnName'.
     */
    public java.lang.String getSzFcnName()
    {
        return this._szFcnName;
    } //-- java.lang.String getSzFcnName() 

    /**
     * Returns the value of field 'szSourceFileName'.
     * 
     * @return the value of field 'szSourceFileName'.
     */
    public java.lang.String getSzSourceFileName()
    {
        return this._szSourceFileName;
    } //-- java.lang.String getSzSourceFileName() 

    /**
     * Returns the value of field 'WOrdinal'.
     * 
     * @return the value of field 'WOrdinal'.
     */
    public int getWOrdinal()
    {
        // An int cannot be null, so 0 may mean unset; check hasWOrdinal first.
        return this._WOrdinal;
    } //-- int getWOrdinal() 

    /**
     * Method hasWOrdinal
     */
    public boolean hasWOrdinal()
    {
        // This flag, not the value, tells an explicit 0 apart from no value at all.
        return this._has_WOrdinal;
    } //-- boolean hasWOrdinal() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            // Any ValidationException becomes false and its message is lost; call validate to see
            // it.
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
     * Sets the value of field 'CSibflocn'.
     * 
     * @param CSibflocn the value of field 'CSibflocn'.
     */
    public void setCSibflocn(com.drarirex.pt.e1.metadata.castorAccess.generated.types.BSFNCSibflocnType CSibflocn)
    {
        // No check on the argument; passing null clears the field.
        this._CSibflocn = CSibflocn;
    } //-- void setCSibflocn(com.drarirex.pt.e1.metadata.castorAccess.generated.types.BSFNCSibflocnType) 

    /**
     * Sets the value of field 'szAuthor'.
     * 
     * @param szAuthor the value of field 'szAuthor'.
     */
    public void setSzAuthor(java.lang.String szAuthor)
    {
        // This and the other string setters store the value as given, with no length, emptiness or
        // null check.
        this._szAuthor = szAuthor;
    } //-- void setSzAuthor(java.lang.String) 

    /**
     * Sets the value of field 'szDsTmplName'.
     * 
     * @param szDsTmplName the value of field 'szDsTmplName'.
     */
    public void setSzDsTmplName(java.lang.String szDsTmplName)
    {
        this._szDsTmplName = szDsTmplName;
    } //-- void setSzDsTmplName(java.lang.String) 

    /**
     * Sets the value of field 'szFcnName'.
     * 
     * @param szFcnName the value of field 'szFcnName'.
     */
    public void setSzFcnName(java.lang.String szFcnName)
    {
        this._szFcnName = szFcnName;
    } //-- void setSzFcnName(java.lang.String) 

    /**
     * Sets the value of field 'szSourceFileName'.
     * 
     * @param szSourceFileName the value of field 'szSourceFileName'.
     */
    public void setSzSourceFileName(java.lang.String szSourceFileName)
    {
        this._szSourceFileName = szSourceFileName;
    } //-- void setSzSourceFileName(java.lang.String) 

    /**
     * Sets the value of field 'WOrdinal'.
     * 
     * @param WOrdinal the value of field 'WOrdinal'.
     */
    public void setWOrdinal(int WOrdinal)
    {
        this._WOrdinal = WOrdinal;
        // Every setWOrdinal call marks the field present, which is what lets setWOrdinal(0) count
        // as a real value.
        this._has_WOrdinal = true;
    } //-- void setWOrdinal(int) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The declared return type is Object, so callers cast to BSFN.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.BSFN) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.BSFN.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is made on each call, so no state carries over between validations.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
