package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class FDAGridControl.
 */
public class FDAGridControl extends com.drarirex.pt.e1.metadata.castorAccess.generated.FDAControlBase implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _businessViewName.
     */
    private java.lang.String _businessViewName;

    /**
     * Field _numberJoinColumns.
     */
    private short _numberJoinColumns;

    /**
     * keeps track of state for field: _numberJoinColumns
     */
    private boolean _has_numberJoinColumns;

    /**
     * Field _HTMLGridRowCount.
     */
    private int _HTMLGridRowCount;

    /**
     * keeps track of state for field: _HTMLGridRowCount
     */
    private boolean _has_HTMLGridRowCount;

    /**
     * Field _alternateGridFormatTextId.
     */
    private long _alternateGridFormatTextId;

    /**
     * keeps track of state for field: _alternateGridFormatTextId
     */
    private boolean _has_alternateGridFormatTextId;

    /**
     * Field _controlType.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType _controlType;


      //----------------/
     //- Constructors -/
    //----------------/

    public FDAGridControl() 
     {
        // All has-flags start out false, so the primitive fields read 0 but count as absent until
        // they are set.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.FDAGridControl()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteAlternateGridFormatTextId
     */
    public void deleteAlternateGridFormatTextId()
    {
        // Only the flag is cleared. The old value stays in the field, and
        // getAlternateGridFormatTextId keeps returning it.
        this._has_alternateGridFormatTextId= false;
    } //-- void deleteAlternateGridFormatTextId() 

    /**
     * Method deleteHTMLGridRowCount
     */
    public void deleteHTMLGridRowCount()
    {
        this._has_HTMLGridRowCount= false;
    } //-- void deleteHTMLGridRowCount() 

    /**
     * Method deleteNumberJoinColumns
     */
    public void deleteNumberJoinColumns()
    {
        this._has_numberJoinColumns= false;
    } //-- void deleteNumberJoinColumns() 

    /**
     * Returns the value of field 'alternateGridFormatTextId'.
     * 
     * @return the value of field 'alternateGridFormatTextId'.
     */
    public long getAlternateGridFormatTextId()
    {
        // When hasAlternateGridFormatTextId is false, this returns either 0 or a stale value from
        // before a delete, so callers must check the flag first.
        return this._alternateGridFormatTextId;
    } //-- long getAlternateGridFormatTextId() 

    /**
     * Returns the value of field 'businessViewName'.
     * 
     * @return the value of field 'businessViewName'.
     */
    public java.lang.String getBusinessViewName()
    {
        // The String and enum fields have no has-flag, so null stands for absent.
        return this._businessViewName;
    } //-- java.lang.String getBusinessViewName() 

    /**
     * Returns the value of field 'controlType'.
     * 
     * @return the value of field 'controlType'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType getControlType()
    {
        // The control type has its own enum type, FDAGridControlControlTypeType, separate from any
        // type used by FDAControlBase.
        return this._controlType;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType getControlType() 

    /**
     * Returns the value of field 'HTMLGridRowCount'.
     * 
     * @return the value of field 'HTMLGridRowCount'.
     */
    public int getHTMLGridRowCount()
    {
        return this._HTMLGridRowCount;
    } //-- int getHTMLGridRowCount() 

    /**
     * Returns the value of field 'numberJoinColumns'.
     * 
     * @return the value of field 'numberJoinColumns'.
     */
    public short getNumberJoinColumns()
    {
        return this._numberJoinColumns;
    } //-- short getNumberJoinColumns() 

    /**
     * Method hasAlternateGridFormatTextId
     */
    public boolean hasAlternateGridFormatTextId()
    {
        return this._has_alternateGridFormatTextId;
    } //-- boolean hasAlternateGridFormatTextId() 

    /**
     * Method hasHTMLGridRowCount
     */
    public boolean hasHTMLGridRowCount()
    {
        return this._has_HTMLGridRowCount;
    } //-- boolean hasHTMLGridRowCount() 

    /**
     * Method hasNumberJoinColumns
     */
    public boolean hasNumberJoinColumns()
    {
        return this._has_numberJoinColumns;
    } //-- boolean hasNumberJoinColumns() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // A failed validation is turned into false and its message is discarded. Call validate
            // directly to find out which rule failed.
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
     * Sets the value of field 'alternateGridFormatTextId'.
     * 
     * @param alternateGridFormatTextId the value of field 'alternateGridFormatTextId'.
     */
    public void setAlternateGridFormatTextId(long alternateGridFormatTextId)
    {
        this._alternateGridFormatTextId = alternateGridFormatTextId;
        // The flag is set together with the value, so explicitly setting 0 still counts as present
        // and is distinct from never having been set.
        this._has_alternateGridFormatTextId = true;
    } //-- void setAlternateGridFormatTextId(long) 

    /**
     * Sets the value of field 'businessViewName'.
     * 
     * @param businessViewName the value of field 'businessViewName'.
     */
    public void setBusinessViewName(java.lang.String businessViewName)
    {
        this._businessViewName = businessViewName;
    } //-- void setBusinessViewName(java.lang.String) 

    /**
     * Sets the value of field 'controlType'.
     * 
     * @param controlType the value of field 'controlType'.
     */
    public void setControlType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType controlType)
    {
        this._controlType = controlType;
    } //-- void setControlType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.FDAGridControlControlTypeType) 

    /**
     * Sets the value of field 'HTMLGridRowCount'.
     * 
     * @param HTMLGridRowCount the value of field 'HTMLGridRowCount'.
     */
    public void setHTMLGridRowCount(int HTMLGridRowCount)
    {
        this._HTMLGridRowCount = HTMLGridRowCount;
        this._has_HTMLGridRowCount = true;
    } //-- void setHTMLGridRowCount(int) 

    /**
     * Sets the value of field 'numberJoinColumns'.
     * 
     * @param numberJoinColumns the value of field 'numberJoinColumns'.
     */
    public void setNumberJoinColumns(short numberJoinColumns)
    {
        this._numberJoinColumns = numberJoinColumns;
        this._has_numberJoinColumns = true;
    } //-- void setNumberJoinColumns(short) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The return type is Object, but the result is cast to FDAGridControl. A document whose
        // root maps to another class throws ClassCastException here.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.FDAGridControl) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.FDAGridControl.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is created on every call, so nothing is kept between validations.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
