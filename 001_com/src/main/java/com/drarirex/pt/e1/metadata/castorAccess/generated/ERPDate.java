package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class ERPDate.
 */
public class ERPDate implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _year.
     */
    private short _year;

    /**
     * keeps track of state for field: _year
     */
    private boolean _has_year;

    /**
     * Field _month.
     */
    private short _month;

    /**
     * keeps track of state for field: _month
     */
    private boolean _has_month;

    /**
     * Field _day.
     */
    private short _day;

    /**
     * keeps track of state for field: _day
     */
    private boolean _has_day;


      //----------------/
     //- Constructors -/
    //----------------/

    public ERPDate() 
     {
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.ERPDate()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteDay
     */
    public void deleteDay()
    {
        // Only the flag is cleared. getDay still returns the previous value until setDay is
        // called.
        this._has_day= false;
    } //-- void deleteDay() 

    /**
     * Method deleteMonth
     */
    public void deleteMonth()
    {
        this._has_month= false;
    } //-- void deleteMonth() 

    /**
     * Method deleteYear
     */
    public void deleteYear()
    {
        this._has_year= false;
    } //-- void deleteYear() 

    /**
     * Returns the value of field 'day'.
     * 
     * @return the value of field 'day'.
     */
    public short getDay()
    {
        // This returns 0 when the day was never set or was deleted, so check hasDay first. No
        // range is enforced, so 0 or 45 is stored as given.
        return this._day;
    } //-- short getDay() 

    /**
     * Returns the value of field 'month'.
     * 
     * @return the value of field 'month'.
     */
    public short getMonth()
    {
        // Like getDay, this returns 0 when absent. No 1 to 12 range is checked here.
        return this._month;
    } //-- short getMonth() 

    /**
     * Returns the value of field 'year'.
     * 
     * @return the value of field 'year'.
     */
    public short getYear()
    {
        return this._year;
    } //-- short getYear() 

    /**
     * Method hasDay
     */
    public boolean hasDay()
    {
        return this._has_day;
    } //-- boolean hasDay() 

    /**
     * Method hasMonth
     */
    public boolean hasMonth()
    {
        return this._has_month;
    } //-- boolean hasMonth() 

    /**
     * Method hasYear
     */
    public boolean hasYear()
    {
        return this._has_year;
    } //-- boolean hasYear() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // Only ValidationException becomes false. Other runtime exceptions from validate
            // propagate.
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
     * Sets the value of field 'day'.
     * 
     * @param day the value of field 'day'.
     */
    public void setDay(short day)
    {
        this._day = day;
        // The flag makes 0 a real, present value that is written as an attribute rather than
        // dropped.
        this._has_day = true;
    } //-- void setDay(short) 

    /**
     * Sets the value of field 'month'.
     * 
     * @param month the value of field 'month'.
     */
    public void setMonth(short month)
    {
        this._month = month;
        this._has_month = true;
    } //-- void setMonth(short) 

    /**
     * Sets the value of field 'year'.
     * 
     * @param year the value of field 'year'.
     */
    public void setYear(short year)
    {
        this._year = year;
        // A short holds at most 32767. A caller narrowing an int wraps silently, for example
        // (short) 40000 becomes -25536.
        this._has_year = true;
    } //-- void setYear(short) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // This is returned as Object, so callers must cast to ERPDate themselves.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.ERPDate) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.ERPDate.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // The checks come from the validators set in ERPDateDescriptor, which set no limits on the
        // values.
        validator.validate(this);
    } //-- void validate() 

}
