package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class FDABitmapStrip.
 */
public class FDABitmapStrip implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _bitmapStripId.
     */
    private int _bitmapStripId;

    /**
     * keeps track of state for field: _bitmapStripId
     */
    private boolean _has_bitmapStripId;

    /**
     * Field _bitmapStripFileName.
     */
    private java.lang.String _bitmapStripFileName;

    /**
     * Field _imageCount.
     */
    private short _imageCount;

    /**
     * keeps track of state for field: _imageCount
     */
    private boolean _has_imageCount;


      //----------------/
     //- Constructors -/
    //----------------/

    public FDABitmapStrip() 
     {
        // This class has no base type and no control type. Both primitive attributes start unset
        // and the file name starts null.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.FDABitmapStrip()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteBitmapStripId
     */
    public void deleteBitmapStripId()
    {
        // Clears only the flag; getBitmapStripId keeps returning the old id.
        this._has_bitmapStripId= false;
    } //-- void deleteBitmapStripId() 

    /**
     * Method deleteImageCount
     */
    public void deleteImageCount()
    {
        this._has_imageCount= false;
    } //-- void deleteImageCount() 

    /**
     * Returns the value of field 'bitmapStripFileName'.
     * 
     * @return the value of field 'bitmapStripFileName'.
     */
    public java.lang.String getBitmapStripFileName()
    {
        // Has no has-flag: null means the BitmapStripFileName attribute is absent.
        return this._bitmapStripFileName;
    } //-- java.lang.String getBitmapStripFileName() 

    /**
     * Returns the value of field 'bitmapStripId'.
     * 
     * @return the value of field 'bitmapStripId'.
     */
    public int getBitmapStripId()
    {
        // 0 while unset; check hasBitmapStripId first.
        return this._bitmapStripId;
    } //-- int getBitmapStripId() 

    /**
     * Returns the value of field 'imageCount'.
     * 
     * @return the value of field 'imageCount'.
     */
    public short getImageCount()
    {
        // A short, limited to -32768..32767. It is 0 while unset; check hasImageCount first.
        return this._imageCount;
    } //-- short getImageCount() 

    /**
     * Method hasBitmapStripId
     */
    public boolean hasBitmapStripId()
    {
        return this._has_bitmapStripId;
    } //-- boolean hasBitmapStripId() 

    /**
     * Method hasImageCount
     */
    public boolean hasImageCount()
    {
        return this._has_imageCount;
    } //-- boolean hasImageCount() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Any validation failure yields false and its message is lost.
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
        
        // Attribute names come from FDABitmapStripDescriptor.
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
     * Sets the value of field 'bitmapStripFileName'.
     * 
     * @param bitmapStripFileName the value of field 'bitmapStripFileName'.
     */
    public void setBitmapStripFileName(java.lang.String bitmapStripFileName)
    {
        this._bitmapStripFileName = bitmapStripFileName;
    } //-- void setBitmapStripFileName(java.lang.String) 

    /**
     * Sets the value of field 'bitmapStripId'.
     * 
     * @param bitmapStripId the value of field 'bitmapStripId'.
     */
    public void setBitmapStripId(int bitmapStripId)
    {
        this._bitmapStripId = bitmapStripId;
        // The flag makes BitmapStripId appear on marshal, even for 0.
        this._has_bitmapStripId = true;
    } //-- void setBitmapStripId(int) 

    /**
     * Sets the value of field 'imageCount'.
     * 
     * @param imageCount the value of field 'imageCount'.
     */
    public void setImageCount(short imageCount)
    {
        this._imageCount = imageCount;
        // The flag makes ImageCount appear on marshal, even for 0.
        this._has_imageCount = true;
    } //-- void setImageCount(short) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Returns Object, so callers must cast to FDABitmapStrip.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.FDABitmapStrip) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.FDABitmapStrip.class, reader);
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
