package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DdOverrides.
 */
public class DdOverrides implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _BAllowBlank.
     */
    private boolean _BAllowBlank;

    /**
     * keeps track of state for field: _BAllowBlank
     */
    private boolean _has_BAllowBlank;

    /**
     * Field _BUpperCaseOnly.
     */
    private boolean _BUpperCaseOnly;

    /**
     * keeps track of state for field: _BUpperCaseOnly
     */
    private boolean _has_BUpperCaseOnly;

    /**
     * Field _NDispDecimals.
     */
    private int _NDispDecimals;

    /**
     * keeps track of state for field: _NDispDecimals
     */
    private boolean _has_NDispDecimals;

    /**
     * Field _idEditBhvr.
     */
    private long _idEditBhvr;

    /**
     * keeps track of state for field: _idEditBhvr
     */
    private boolean _has_idEditBhvr;

    /**
     * Field _idDispBhvr.
     */
    private long _idDispBhvr;

    /**
     * keeps track of state for field: _idDispBhvr
     */
    private boolean _has_idDispBhvr;

    /**
     * Field _NNextNumberIndex.
     */
    private int _NNextNumberIndex;

    /**
     * keeps track of state for field: _NNextNumberIndex
     */
    private boolean _has_NNextNumberIndex;

    /**
     * Field _szDfltValue.
     */
    private java.lang.String _szDfltValue;

    /**
     * Field _szNextNumberSystem.
     */
    private java.lang.String _szNextNumberSystem;

    /**
     * Field _szAS400EditRule.
     */
    private java.lang.String _szAS400EditRule;

    /**
     * Field _szAS400EditParm1.
     */
    private java.lang.String _szAS400EditParm1;

    /**
     * Field _szAS400EditParm2.
     */
    private java.lang.String _szAS400EditParm2;

    /**
     * Field _szAS400DispRule.
     */
    private java.lang.String _szAS400DispRule;

    /**
     * Field _szAS400DispParm.
     */
    private java.lang.String _szAS400DispParm;

    /**
     * Field _szEditBhvrFunction.
     */
    private java.lang.String _szEditBhvrFunction;

    /**
     * Field _szDispBhvrFunction.
     */
    private java.lang.String _szDispBhvrFunction;

    /**
     * Field _szSearchForm.
     */
    private java.lang.String _szSearchForm;


      //----------------/
     //- Constructors -/
    //----------------/

    public DdOverrides() 
     {
        // All primitive fields start at false or 0, every presence flag starts false, and all
        // string fields start as null. A fresh instance therefore reports every optional field as
        // absent.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DdOverrides()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteBAllowBlank
     */
    public void deleteBAllowBlank()
    {
        // Only the presence flag is cleared; the stored value stays, so getBAllowBlank() still
        // returns the last value set. Callers must check hasBAllowBlank() first to tell "absent"
        // from a real false.
        this._has_BAllowBlank= false;
    } //-- void deleteBAllowBlank() 

    /**
     * Method deleteBUpperCaseOnly
     */
    public void deleteBUpperCaseOnly()
    {
        this._has_BUpperCaseOnly= false;
    } //-- void deleteBUpperCaseOnly() 

    /**
     * Method deleteIdDispBhvr
     */
    public void deleteIdDispBhvr()
    {
        // As with the other delete methods, the long value is kept and only the presence flag
        // drops, so a later getIdDispBhvr() can return a stale id.
        this._has_idDispBhvr= false;
    } //-- void deleteIdDispBhvr() 

    /**
     * Method deleteIdEditBhvr
     */
    public void deleteIdEditBhvr()
    {
        // Clears only _has_idEditBhvr; _idEditBhvr is left as it was.
        this._has_idEditBhvr= false;
    } //-- void deleteIdEditBhvr() 

    /**
     * Method deleteNDispDecimals
     */
    public void deleteNDispDecimals()
    {
        this._has_NDispDecimals= false;
    } //-- void deleteNDispDecimals() 

    /**
     * Method deleteNNextNumberIndex
     */
    public void deleteNNextNumberIndex()
    {
        this._has_NNextNumberIndex= false;
    } //-- void deleteNNextNumberIndex() 

    /**
     * Returns the value of field 'BAllowBlank'.
     * 
     * @return the value of field 'BAllowBlank'.
     */
    public boolean getBAllowBlank()
    {
        // Does not consult _has_BAllowBlank: before any setter runs, or after deleteBAllowBlank(),
        // this returns false or the previously stored value rather than signalling absence.
        return this._BAllowBlank;
    } //-- boolean getBAllowBlank() 

    /**
     * Returns the value of field 'BUpperCaseOnly'.
     * 
     * @return the value of field 'BUpperCaseOnly'.
     */
    public boolean getBUpperCaseOnly()
    {
        return this._BUpperCaseOnly;
    } //-- boolean getBUpperCaseOnly() 

    /**
     * Returns the value of field 'idDispBhvr'.
     * 
     * @return the value of field 'idDispBhvr'.
     */
    public long getIdDispBhvr()
    {
        return this._idDispBhvr;
    } //-- long getIdDispBhvr() 

    /**
     * Returns the value of field 'idEditBhvr'.
     * 
     * @return the value of field 'idEditBhvr'.
     */
    public long getIdEditBhvr()
    {
        return this._idEditBhvr;
    } //-- long getIdEditBhvr() 

    /**
     * Returns the value of field 'NDispDecimals'.
     * 
     * @return the value of field 'NDispDecimals'.
     */
    public int getNDispDecimals()
    {
        return this._NDispDecimals;
    } //-- int getNDispDecimals() 

    /**
     * Returns the value of field 'NNextNumberIndex'.
     * 
     * @return the value of field 'NNextNumberIndex'.
     */
    public int getNNextNumberIndex()
    {
        // Returns 0 when the field was never set or was deleted; use hasNNextNumberIndex() to
        // decide whether 0 is meaningful.
        return this._NNextNumberIndex;
    } //-- int getNNextNumberIndex() 

    /**
     * Returns the value of field 'szAS400DispParm'.
     * 
     * @return the value of field 'szAS400DispParm'.
     */
    public java.lang.String getSzAS400DispParm()
    {
        return this._szAS400DispParm;
    } //-- java.lang.String getSzAS400DispParm() 

    /**
     * Returns the value of field 'szAS400DispRule'.
     * 
     * @return the value of field 'szAS400DispRule'.
     */
    public java.lang.String getSzAS400DispRule()
    {
        return this._szAS400DispRule;
    } //-- java.lang.String getSzAS400DispRule() 

    /**
     * Returns the value of field 'szAS400EditParm1'.
     * 
     * @return the value of field 'szAS400EditParm1'.
     */
    public java.lang.String getSzAS400EditParm1()
    {
        return this._szAS400EditParm1;
    } //-- java.lang.String getSzAS400EditParm1() 

    /**
     * Returns the value of field 'szAS400EditParm2'.
     * 
     * @return the value of field 'szAS400EditParm2'.
     */
    public java.lang.String getSzAS400EditParm2()
    {
        return this._szAS400EditParm2;
    } //-- java.lang.String getSzAS400EditParm2() 

    /**
     * Returns the value of field 'szAS400EditRule'.
     * 
     * @return the value of field 'szAS400EditRule'.
     */
    public java.lang.String getSzAS400EditRule()
    {
        return this._szAS400EditRule;
    } //-- java.lang.String getSzAS400EditRule() 

    /**
     * Returns the value of field 'szDfltValue'.
     * 
     * @return the value of field 'szDfltValue'.
     */
    public java.lang.String getSzDfltValue()
    {
        // May return null, both before any setter runs and after a null was set; there is no
        // separate has method for string fields.
        return this._szDfltValue;
    } //-- java.lang.String getSzDfltValue() 

    /**
     * Returns the value of field 'szDispBhvrFunction'.
     * 
     * @return the value of field 'szDispBhvrFunction'.
     */
    public java.lang.String getSzDispBhvrFunction()
    {
        return this._szDispBhvrFunction;
    } //-- java.lang.String getSzDispBhvrFunction() 

    /**
     * Returns the value of field 'szEditBhvrFunction'.
     * 
     * @return the value of field 'szEditBhvrFunction'.
     */
    public java.lang.String getSzEditBhvrFunction()
    {
        return this._szEditBhvrFunction;
    } //-- java.lang.String getSzEditBhvrFunction() 

    /**
     * Returns the value of field 'szNextNumberSystem'.
     * 
     * @return the value of field 'szNextNumberSystem'.
     */
    public java.lang.String getSzNextNumberSystem()
    {
        return this._szNextNumberSystem;
    } //-- java.lang.String getSzNextNumberSystem() 

    /**
     * Returns the value of field 'szSearchForm'.
     * 
     * @return the value of field 'szSearchForm'.
     */
    public java.lang.String getSzSearchForm()
    {
        return this._szSearchForm;
    } //-- java.lang.String getSzSearchForm() 

    /**
     * Method hasBAllowBlank
     */
    public boolean hasBAllowBlank()
    {
        // This flag, not the value, is the only record of whether the field holds data, because a
        // primitive boolean cannot be null.
        return this._has_BAllowBlank;
    } //-- boolean hasBAllowBlank() 

    /**
     * Method hasBUpperCaseOnly
     */
    public boolean hasBUpperCaseOnly()
    {
        return this._has_BUpperCaseOnly;
    } //-- boolean hasBUpperCaseOnly() 

    /**
     * Method hasIdDispBhvr
     */
    public boolean hasIdDispBhvr()
    {
        return this._has_idDispBhvr;
    } //-- boolean hasIdDispBhvr() 

    /**
     * Method hasIdEditBhvr
     */
    public boolean hasIdEditBhvr()
    {
        return this._has_idEditBhvr;
    } //-- boolean hasIdEditBhvr() 

    /**
     * Method hasNDispDecimals
     */
    public boolean hasNDispDecimals()
    {
        return this._has_NDispDecimals;
    } //-- boolean hasNDispDecimals() 

    /**
     * Method hasNNextNumberIndex
     */
    public boolean hasNNextNumberIndex()
    {
        return this._has_NNextNumberIndex;
    } //-- boolean hasNNextNumberIndex() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Converts the checked ValidationException into a boolean so callers can test without a
        // try block. Only that exception is caught; anything else thrown during validation still
        // propagates.
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            // The exception and its message are discarded here; call validate() directly when the
            // reason for failure is needed.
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
        
        // Serialization is delegated entirely to Castor's static Marshaller; the declared
        // ValidationException reaches the caller unchanged, and nothing here closes or flushes the
        // writer.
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
        
        // Same delegation as the Writer overload, but events go to a SAX ContentHandler, which is
        // why IOException is also declared.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Sets the value of field 'BAllowBlank'.
     * 
     * @param BAllowBlank the value of field 'BAllowBlank'.
     */
    public void setBAllowBlank(boolean BAllowBlank)
    {
        this._BAllowBlank = BAllowBlank;
        // The flag is set even when the argument is false, which is what lets an explicit false be
        // told apart from a field that was never given.
        this._has_BAllowBlank = true;
    } //-- void setBAllowBlank(boolean) 

    /**
     * Sets the value of field 'BUpperCaseOnly'.
     * 
     * @param BUpperCaseOnly the value of field 'BUpperCaseOnly'.
     */
    public void setBUpperCaseOnly(boolean BUpperCaseOnly)
    {
        this._BUpperCaseOnly = BUpperCaseOnly;
        this._has_BUpperCaseOnly = true;
    } //-- void setBUpperCaseOnly(boolean) 

    /**
     * Sets the value of field 'idDispBhvr'.
     * 
     * @param idDispBhvr the value of field 'idDispBhvr'.
     */
    public void setIdDispBhvr(long idDispBhvr)
    {
        this._idDispBhvr = idDispBhvr;
        this._has_idDispBhvr = true;
    } //-- void setIdDispBhvr(long) 

    /**
     * Sets the value of field 'idEditBhvr'.
     * 
     * @param idEditBhvr the value of field 'idEditBhvr'.
     */
    public void setIdEditBhvr(long idEditBhvr)
    {
        // The value is stored before the flag is raised; the pair is not updated atomically, so
        // instances shared across threads need outside locking.
        this._idEditBhvr = idEditBhvr;
        this._has_idEditBhvr = true;
    } //-- void setIdEditBhvr(long) 

    /**
     * Sets the value of field 'NDispDecimals'.
     * 
     * @param NDispDecimals the value of field 'NDispDecimals'.
     */
    public void setNDispDecimals(int NDispDecimals)
    {
        this._NDispDecimals = NDispDecimals;
        // Setting 0 still marks the field present, so an explicit zero decimal count differs from
        // an unset one only through hasNDispDecimals().
        this._has_NDispDecimals = true;
    } //-- void setNDispDecimals(int) 

    /**
     * Sets the value of field 'NNextNumberIndex'.
     * 
     * @param NNextNumberIndex the value of field 'NNextNumberIndex'.
     */
    public void setNNextNumberIndex(int NNextNumberIndex)
    {
        this._NNextNumberIndex = NNextNumberIndex;
        this._has_NNextNumberIndex = true;
    } //-- void setNNextNumberIndex(int) 

    /**
     * Sets the value of field 'szAS400DispParm'.
     * 
     * @param szAS400DispParm the value of field 'szAS400DispParm'.
     */
    public void setSzAS400DispParm(java.lang.String szAS400DispParm)
    {
        // String fields carry no presence flag: null is the only "absent" state, and passing null
        // here is how the value is removed.
        this._szAS400DispParm = szAS400DispParm;
    } //-- void setSzAS400DispParm(java.lang.String) 

    /**
     * Sets the value of field 'szAS400DispRule'.
     * 
     * @param szAS400DispRule the value of field 'szAS400DispRule'.
     */
    public void setSzAS400DispRule(java.lang.String szAS400DispRule)
    {
        this._szAS400DispRule = szAS400DispRule;
    } //-- void setSzAS400DispRule(java.lang.String) 

    /**
     * Sets the value of field 'szAS400EditParm1'.
     * 
     * @param szAS400EditParm1 the value of field 'szAS400EditParm1'.
     */
    public void setSzAS400EditParm1(java.lang.String szAS400EditParm1)
    {
        this._szAS400EditParm1 = szAS400EditParm1;
    } //-- void setSzAS400EditParm1(java.lang.String) 

    /**
     * Sets the value of field 'szAS400EditParm2'.
     * 
     * @param szAS400EditParm2 the value of field 'szAS400EditParm2'.
     */
    public void setSzAS400EditParm2(java.lang.String szAS400EditParm2)
    {
        this._szAS400EditParm2 = szAS400EditParm2;
    } //-- void setSzAS400EditParm2(java.lang.String) 

    /**
     * Sets the value of field 'szAS400EditRule'.
     * 
     * @param szAS400EditRule the value of field 'szAS400EditRule'.
     */
    public void setSzAS400EditRule(java.lang.String szAS400EditRule)
    {
        this._szAS400EditRule = szAS400EditRule;
    } //-- void setSzAS400EditRule(java.lang.String) 

    /**
     * Sets the value of field 'szDfltValue'.
     * 
     * @param szDfltValue the value of field 'szDfltValue'.
     */
    public void setSzDfltValue(java.lang.String szDfltValue)
    {
        this._szDfltValue = szDfltValue;
    } //-- void setSzDfltValue(java.lang.String) 

    /**
     * Sets the value of field 'szDispBhvrFunction'.
     * 
     * @param szDispBhvrFunction the value of field 'szDispBhvrFunction'.
     */
    public void setSzDispBhvrFunction(java.lang.String szDispBhvrFunction)
    {
        this._szDispBhvrFunction = szDispBhvrFunction;
    } //-- void setSzDispBhvrFunction(java.lang.String) 

    /**
     * Sets the value of field 'szEditBhvrFunction'.
     * 
     * @param szEditBhvrFunction the value of field 'szEditBhvrFunction'.
     */
    public void setSzEditBhvrFunction(java.lang.String szEditBhvrFunction)
    {
        this._szEditBhvrFunction = szEditBhvrFunction;
    } //-- void setSzEditBhvrFunction(java.lang.String) 

    /**
     * Sets the value of field 'szNextNumberSystem'.
     * 
     * @param szNextNumberSystem the value of field 'szNextNumberSystem'.
     */
    public void setSzNextNumberSystem(java.lang.String szNextNumberSystem)
    {
        this._szNextNumberSystem = szNextNumberSystem;
    } //-- void setSzNextNumberSystem(java.lang.String) 

    /**
     * Sets the value of field 'szSearchForm'.
     * 
     * @param szSearchForm the value of field 'szSearchForm'.
     */
    public void setSzSearchForm(java.lang.String szSearchForm)
    {
        this._szSearchForm = szSearchForm;
    } //-- void setSzSearchForm(java.lang.String) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The declared return type is Object even though the result is cast to DdOverrides, so
        // callers must cast again. Parse failures surface as MarshalException and content that
        // does not validate as ValidationException.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DdOverrides) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DdOverrides.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is built on every call, so no validation state is shared between calls
        // or between instances.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
