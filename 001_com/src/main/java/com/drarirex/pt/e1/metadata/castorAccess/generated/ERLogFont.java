package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class ERLogFont.
 */
public class ERLogFont implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _jdeLogFont.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont _jdeLogFont;

    /**
     * Field _pointSize.
     */
    private short _pointSize;

    /**
     * keeps track of state for field: _pointSize
     */
    private boolean _has_pointSize;

    /**
     * Field _colorRef.
     */
    private long _colorRef;

    /**
     * keeps track of state for field: _colorRef
     */
    private boolean _has_colorRef;


      //----------------/
     //- Constructors -/
    //----------------/

    public ERLogFont() 
     {
        // jdeLogFont starts null, and pointSize and colorRef start absent with the value 0.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.ERLogFont()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteColorRef
     */
    public void deleteColorRef()
    {
        // Clears only the marker; _colorRef keeps whatever value was last set.
        this._has_colorRef= false;
    } //-- void deleteColorRef() 

    /**
     * Method deletePointSize
     */
    public void deletePointSize()
    {
        // Clears only the marker. After setPointSize((short) 12) and then deletePointSize(),
        // hasPointSize() is false but getPointSize() still returns 12.
        this._has_pointSize= false;
    } //-- void deletePointSize() 

    /**
     * Returns the value of field 'colorRef'.
     * 
     * @return the value of field 'colorRef'.
     */
    public long getColorRef()
    {
        // Same rule as the point size: check hasColorRef() first, because an absent value reads as
        // 0 or stale.
        return this._colorRef;
    } //-- long getColorRef() 

    /**
     * Returns the value of field 'jdeLogFont'.
     * 
     * @return the value of field 'jdeLogFont'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont getJdeLogFont()
    {
        return this._jdeLogFont;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont getJdeLogFont() 

    /**
     * Returns the value of field 'pointSize'.
     * 
     * @return the value of field 'pointSize'.
     */
    public short getPointSize()
    {
        // A short cannot be null. When the attribute is absent this gives 0 or a stale value, so
        // check hasPointSize() first.
        return this._pointSize;
    } //-- short getPointSize() 

    /**
     * Method hasColorRef
     */
    public boolean hasColorRef()
    {
        return this._has_colorRef;
    } //-- boolean hasColorRef() 

    /**
     * Method hasPointSize
     */
    public boolean hasPointSize()
    {
        // This is the only way to tell a missing PointSize from a point size of 0.
        return this._has_pointSize;
    } //-- boolean hasPointSize() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            // Only ValidationException becomes false; other exceptions still propagate.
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
     * Sets the value of field 'colorRef'.
     * 
     * @param colorRef the value of field 'colorRef'.
     */
    public void setColorRef(long colorRef)
    {
        this._colorRef = colorRef;
        // Any value, including 0, marks the field present until deleteColorRef() is called.
        this._has_colorRef = true;
    } //-- void setColorRef(long) 

    /**
     * Sets the value of field 'jdeLogFont'.
     * 
     * @param jdeLogFont the value of field 'jdeLogFont'.
     */
    public void setJdeLogFont(com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont jdeLogFont)
    {
        this._jdeLogFont = jdeLogFont;
    } //-- void setJdeLogFont(com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont) 

    /**
     * Sets the value of field 'pointSize'.
     * 
     * @param pointSize the value of field 'pointSize'.
     */
    public void setPointSize(short pointSize)
    {
        this._pointSize = pointSize;
        // Values are limited to the short range, -32768 to 32767. Any value marks the field
        // present.
        this._has_pointSize = true;
    } //-- void setPointSize(short) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Returns Object, so callers must cast to ERLogFont.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.ERLogFont) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.ERLogFont.class, reader);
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
