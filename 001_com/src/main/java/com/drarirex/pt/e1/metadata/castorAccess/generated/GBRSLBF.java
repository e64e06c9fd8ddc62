package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class GBRSLBF.
 */
@SuppressWarnings("serial")
public class GBRSLBF extends com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBase implements java.io.Serializable {


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _eFuncType
     */
    private short _eFuncType;

    /**
     * keeps track of state for field: _eFuncType
     */
    private boolean _has_eFuncType;

    /**
     * Field _summary_text
     */
    private java.lang.String _summary_text;

    /**
     * Field _DSOBJCollection
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJCollection _DSOBJCollection;


      //----------------/
     //- Constructors -/
    //----------------/

    public GBRSLBF() {
        // All state beyond the three fields below comes from GBRRecordBase.
        super();
    }


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Clears the 'eFuncType' state flag.
     */
    public void deleteEFuncType(
    ) {
        // Clears only the flag. _eFuncType keeps its last value, so getEFuncType still returns it;
        // check hasEFuncType first.
        this._has_eFuncType= false;
    }

    /**
     * Returns the value of field 'DSOBJCollection'.
     * 
     * @return the value of field 'DSOBJCollection'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJCollection getDSOBJCollection(
    ) {
        return this._DSOBJCollection;
    }

    /**
     * Returns the value of field 'eFuncType'.
     * 
     * @return the value of field 'eFuncType'.
     */
    public short getEFuncType(
    ) {
        // A short cannot be null, so 0 is returned both when unset and when set to 0; hasEFuncType
        // tells them apart.
        return this._eFuncType;
    }

    /**
     * Returns the value of field 'summary_text'.
     * 
     * @return the value of field 'summary_text'.
     */
    public java.lang.String getSummary_text(
    ) {
        return this._summary_text;
    }

    /**
     * Method hasEFuncType.
     * 
     * @return true if the field 'eFuncType' has been set
     */
    public boolean hasEFuncType(
    ) {
        // False until setEFuncType is called and again after deleteEFuncType.
        return this._has_eFuncType;
    }

    /**
     * 
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid(
    ) {
        // Only ValidationException is turned into false. Any other exception from validate
        // propagates to the caller.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * 
     * 
     * @param out
     */
    public void marshal(
            final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Uses the static Marshaller with its default settings. Validation failures during
        // marshaling surface as ValidationException, not as a false result.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * 
     * 
     * @param handler
     */
    public void marshal(
            final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Same as the Writer form, but the events go to a SAX handler instead of text output.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Sets the value of field 'DSOBJCollection'.
     * 
     * @param DSOBJCollection the value of field 'DSOBJCollection'.
     */
    public void setDSOBJCollection(
            final com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJCollection DSOBJCollection) {
        this._DSOBJCollection = DSOBJCollection;
    }

    /**
     * Sets the value of field 'eFuncType'.
     * 
     * @param eFuncType the value of field 'eFuncType'.
     */
    public void setEFuncType(
            final short eFuncType) {
        // Sets the value and the presence flag together, so setting 0 still counts as set.
        this._eFuncType = eFuncType;
        this._has_eFuncType = true;
    }

    /**
     * Sets the value of field 'summary_text'.
     * 
     * @param summary_text the value of field 'summary_text'.
     */
    public void setSummary_text(
            final java.lang.String summary_text) {
        // Null is stored as given; there is no presence flag for this field.
        this._summary_text = summary_text;
    }

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @return the unmarshaled com.drarirex.pt.e1.metadata.castorAccess.generated.GBRSLBF
     */
    public static java.lang.Object unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The result is cast to GBRSLBF but declared as Object, so callers must cast again. A
        // document whose root does not map to GBRSLBF fails with an exception here rather than
        // returning null.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.GBRSLBF) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRSLBF.class, reader);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        // A new Validator is created on every call; no validation state is kept between calls.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
