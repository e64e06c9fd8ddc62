package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class GBROPTIONS.
 */
public class GBROPTIONS extends com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBase implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _dwGBROPT_HTMLPOST.
     */
    private boolean _dwGBROPT_HTMLPOST;

    /**
     * keeps track of state for field: _dwGBROPT_HTMLPOST
     */
    private boolean _has_dwGBROPT_HTMLPOST;

    /**
     * Field _dwGBROPT_REPEAT.
     */
    private boolean _dwGBROPT_REPEAT;

    /**
     * keeps track of state for field: _dwGBROPT_REPEAT
     */
    private boolean _has_dwGBROPT_REPEAT;

    /**
     * Field _BDisable.
     */
    private boolean _BDisable;

    /**
     * keeps track of state for field: _BDisable
     */
    private boolean _has_BDisable;


      //----------------/
     //- Constructors -/
    //----------------/

    public GBROPTIONS() 
     {
        // All three options start false with no has-flag set, so a fresh instance writes none of
        // the three option attributes.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBROPTIONS()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteBDisable
     */
    public void deleteBDisable()
    {
        // Only the has-flag is cleared; the stored value stays, so getBDisable still returns the
        // old boolean while hasBDisable reports false.
        this._has_BDisable= false;
    } //-- void deleteBDisable() 

    /**
     * Method deleteDwGBROPT_HTMLPOST
     */
    public void deleteDwGBROPT_HTMLPOST()
    {
        // Clears presence only; getDwGBROPT_HTMLPOST keeps returning the last value set.
        this._has_dwGBROPT_HTMLPOST= false;
    } //-- void deleteDwGBROPT_HTMLPOST() 

    /**
     * Method deleteDwGBROPT_REPEAT
     */
    public void deleteDwGBROPT_REPEAT()
    {
        // Clears presence only; getDwGBROPT_REPEAT keeps returning the last value set.
        this._has_dwGBROPT_REPEAT= false;
    } //-- void deleteDwGBROPT_REPEAT() 

    /**
     * Returns the value of field 'BDisable'.
     * 
     * @return the value of field 'BDisable'.
     */
    public boolean getBDisable()
    {
        // Returns false both when never set and when set to false; use hasBDisable to tell them
        // apart.
        return this._BDisable;
    } //-- boolean getBDisable() 

    /**
     * Returns the value of field 'dwGBROPT_HTMLPOST'.
     * 
     * @return the value of field 'dwGBROPT_HTMLPOST'.
     */
    public boolean getDwGBROPT_HTMLPOST()
    {
        // False may mean unset; check hasDwGBROPT_HTMLPOST first.
        return this._dwGBROPT_HTMLPOST;
    } //-- boolean getDwGBROPT_HTMLPOST() 

    /**
     * Returns the value of field 'dwGBROPT_REPEAT'.
     * 
     * @return the value of field 'dwGBROPT_REPEAT'.
     */
    public boolean getDwGBROPT_REPEAT()
    {
        // False may mean unset; check hasDwGBROPT_REPEAT first.
        return this._dwGBROPT_REPEAT;
    } //-- boolean getDwGBROPT_REPEAT() 

    /**
     * Method hasBDisable
     */
    public boolean hasBDisable()
    {
        return this._has_BDisable;
    } //-- boolean hasBDisable() 

    /**
     * Method hasDwGBROPT_HTMLPOST
     */
    public boolean hasDwGBROPT_HTMLPOST()
    {
        return this._has_dwGBROPT_HTMLPOST;
    } //-- boolean hasDwGBROPT_HTMLPOST() 

    /**
     * Method hasDwGBROPT_REPEAT
     */
    public boolean hasDwGBROPT_REPEAT()
    {
        return this._has_dwGBROPT_REPEAT;
    } //-- boolean hasDwGBROPT_REPEAT() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // Any ValidationException turns into false and its message is dropped; call validate
            // directly to see why an instance fails.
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
     * Sets the value of field 'BDisable'.
     * 
     * @param BDisable the value of field 'BDisable'.
     */
    public void setBDisable(boolean BDisable)
    {
        this._BDisable = BDisable;
        // Marking the value present is what makes the descriptor handler return it instead of
        // null, so the attribute is written on marshal.
        this._has_BDisable = true;
    } //-- void setBDisable(boolean) 

    /**
     * Sets the value of field 'dwGBROPT_HTMLPOST'.
     * 
     * @param dwGBROPT_HTMLPOST the value of field 'dwGBROPT_HTMLPOST'.
     */
    public void setDwGBROPT_HTMLPOST(boolean dwGBROPT_HTMLPOST)
    {
        this._dwGBROPT_HTMLPOST = dwGBROPT_HTMLPOST;
        // Presence flag set together with the value, as in setBDisable.
        this._has_dwGBROPT_HTMLPOST = true;
    } //-- void setDwGBROPT_HTMLPOST(boolean) 

    /**
     * Sets the value of field 'dwGBROPT_REPEAT'.
     * 
     * @param dwGBROPT_REPEAT the value of field 'dwGBROPT_REPEAT'.
     */
    public void setDwGBROPT_REPEAT(boolean dwGBROPT_REPEAT)
    {
        this._dwGBROPT_REPEAT = dwGBROPT_REPEAT;
        // Presence flag set together with the value, as in setBDisable.
        this._has_dwGBROPT_REPEAT = true;
    } //-- void setDwGBROPT_REPEAT(boolean) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The declared return type is Object, so callers must cast the result back to GBROPTIONS.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.GBROPTIONS) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.GBROPTIONS.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator per call checks this object against the field validators registered in
        // GBROPTIONSDescriptor.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
