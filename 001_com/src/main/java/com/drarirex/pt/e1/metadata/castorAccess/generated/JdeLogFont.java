package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class JdeLogFont.
 */
public class JdeLogFont implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _height.
     */
    private short _height;

    /**
     * keeps track of state for field: _height
     */
    private boolean _has_height;

    /**
     * Field _width.
     */
    private short _width;

    /**
     * keeps track of state for field: _width
     */
    private boolean _has_width;

    /**
     * Field _escapement.
     */
    private short _escapement;

    /**
     * keeps track of state for field: _escapement
     */
    private boolean _has_escapement;

    /**
     * Field _orientation.
     */
    private short _orientation;

    /**
     * keeps track of state for field: _orientation
     */
    private boolean _has_orientation;

    /**
     * Field _weight.
     */
    private short _weight;

    /**
     * keeps track of state for field: _weight
     */
    private boolean _has_weight;

    /**
     * Field _flag.
     */
    private short _flag;

    /**
     * keeps track of state for field: _flag
     */
    private boolean _has_flag;

    /**
     * Field _charSet.
     */
    private short _charSet;

    /**
     * keeps track of state for field: _charSet
     */
    private boolean _has_charSet;

    /**
     * Field _outPrecision.
     */
    private short _outPrecision;

    /**
     * keeps track of state for field: _outPrecision
     */
    private boolean _has_outPrecision;

    /**
     * Field _clipPrecision.
     */
    private short _clipPrecision;

    /**
     * keeps track of state for field: _clipPrecision
     */
    private boolean _has_clipPrecision;

    /**
     * Field _quality.
     */
    private short _quality;

    /**
     * keeps track of state for field: _quality
     */
    private boolean _has_quality;

    /**
     * Field _pitchAndFamily.
     */
    private short _pitchAndFamily;

    /**
     * keeps track of state for field: _pitchAndFamily
     */
    private boolean _has_pitchAndFamily;

    /**
     * Field _faceName.
     */
    private java.lang.String _faceName;


      //----------------/
     //- Constructors -/
    //----------------/

    public JdeLogFont() 
     {
        // Every _has_ flag starts false, so a new instance reports each numeric field as absent
        // even though each getter returns 0. faceName has no flag; it is absent while null.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteCharSet
     */
    public void deleteCharSet()
    {
        // Only the presence flag is cleared; the stored value stays, and getCharSet keeps
        // returning it. Every other delete method here works the same way for its own field.
        this._has_charSet= false;
    } //-- void deleteCharSet() 

    /**
     * Method deleteClipPrecision
     */
    public void deleteClipPrecision()
    {
        this._has_clipPrecision= false;
    } //-- void deleteClipPrecision() 

    /**
     * Method deleteEscapement
     */
    public void deleteEscapement()
    {
        this._has_escapement= false;
    } //-- void deleteEscapement() 

    /**
     * Method deleteFlag
     */
    public void deleteFlag()
    {
        this._has_flag= false;
    } //-- void deleteFlag() 

    /**
     * Method deleteHeight
     */
    public void deleteHeight()
    {
        this._has_height= false;
    } //-- void deleteHeight() 

    /**
     * Method deleteOrientation
     */
    public void deleteOrientation()
    {
        this._has_orientation= false;
    } //-- void deleteOrientation() 

    /**
     * Method deleteOutPrecision
     */
    public void deleteOutPrecision()
    {
        this._has_outPrecision= false;
    } //-- void deleteOutPrecision() 

    /**
     * Method deletePitchAndFamily
     */
    public void deletePitchAndFamily()
    {
        this._has_pitchAndFamily= false;
    } //-- void deletePitchAndFamily() 

    /**
     * Method deleteQuality
     */
    public void deleteQuality()
    {
        this._has_quality= false;
    } //-- void deleteQuality() 

    /**
     * Method deleteWeight
     */
    public void deleteWeight()
    {
        this._has_weight= false;
    } //-- void deleteWeight() 

    /**
     * Method deleteWidth
     */
    public void deleteWidth()
    {
        this._has_width= false;
    } //-- void deleteWidth() 

    /**
     * Returns the value of field 'charSet'.
     * 
     * @return the value of field 'charSet'.
     */
    public short getCharSet()
    {
        // The stored value is returned whether or not it was set. An unset field and one set to 0
        // both read 0, so hasCharSet is the only way to tell them apart. The same holds for every
        // short getter here.
        return this._charSet;
    } //-- short getCharSet() 

    /**
     * Returns the value of field 'clipPrecision'.
     * 
     * @return the value of field 'clipPrecision'.
     */
    public short getClipPrecision()
    {
        return this._clipPrecision;
    } //-- short getClipPrecision() 

    /**
     * Returns the value of field 'escapement'.
     * 
     * @return the value of field 'escapement'.
     */
    public short getEscapement()
    {
        return this._escapement;
    } //-- short getEscapement() 

    /**
     * Returns the value of field 'faceName'.
     * 
     * @return the value of field 'faceName'.
     */
    public java.lang.String getFaceName()
    {
        return this._faceName;
    } //-- java.lang.String getFaceName() 

    /**
     * Returns the value of field 'flag'.
     * 
     * @return the value of field 'flag'.
     */
    public short getFlag()
    {
        return this._flag;
    } //-- short getFlag() 

    /**
     * Returns the value of field 'height'.
     * 
     * @return the value of field 'height'.
     */
    public short getHeight()
    {
        return this._height;
    } //-- short getHeight() 

    /**
     * Returns the value of field 'orientation'.
     * 
     * @return the value of field 'orientation'.
     */
    public short getOrientation()
    {
        return this._orientation;
    } //-- short getOrientation() 

    /**
     * Returns the value of field 'outPrecision'.
     * 
     * @return the value of field 'outPrecision'.
     */
    public short getOutPrecision()
    {
        return this._outPrecision;
    } //-- short getOutPrecision() 

    /**
     * Returns the value of field 'pitchAndFamily'.
     * 
     * @return the value of field 'pitchAndFamily'.
     */
    public short getPitchAndFamily()
    {
        return this._pitchAndFamily;
    } //-- short getPitchAndFamily() 

    /**
     * Returns the value of field 'quality'.
     * 
     * @return the value of field 'quality'.
     */
    public short getQuality()
    {
        return this._quality;
    } //-- short getQuality() 

    /**
     * Returns the value of field 'weight'.
     * 
     * @return the value of field 'weight'.
     */
    public short getWeight()
    {
        return this._weight;
    } //-- short getWeight() 

    /**
     * Returns the value of field 'width'.
     * 
     * @return the value of field 'width'.
     */
    public short getWidth()
    {
        return this._width;
    } //-- short getWidth() 

    /**
     * Method hasCharSet
     */
    public boolean hasCharSet()
    {
        // True only after setCharSet has run and no later deleteCharSet has cleared it.
        return this._has_charSet;
    } //-- boolean hasCharSet() 

    /**
     * Method hasClipPrecision
     */
    public boolean hasClipPrecision()
    {
        return this._has_clipPrecision;
    } //-- boolean hasClipPrecision() 

    /**
     * Method hasEscapement
     */
    public boolean hasEscapement()
    {
        return this._has_escapement;
    } //-- boolean hasEscapement() 

    /**
     * Method hasFlag
     */
    public boolean hasFlag()
    {
        return this._has_flag;
    } //-- boolean hasFlag() 

    /**
     * Method hasHeight
     */
    public boolean hasHeight()
    {
        return this._has_height;
    } //-- boolean hasHeight() 

    /**
     * Method hasOrientation
     */
    public boolean hasOrientation()
    {
        return this._has_orientation;
    } //-- boolean hasOrientation() 

    /**
     * Method hasOutPrecision
     */
    public boolean hasOutPrecision()
    {
        return this._has_outPrecision;
    } //-- boolean hasOutPrecision() 

    /**
     * Method hasPitchAndFamily
     */
    public boolean hasPitchAndFamily()
    {
        return this._has_pitchAndFamily;
    } //-- boolean hasPitchAndFamily() 

    /**
     * Method hasQuality
     */
    public boolean hasQuality()
    {
        return this._has_quality;
    } //-- boolean hasQuality() 

    /**
     * Method hasWeight
     */
    public boolean hasWeight()
    {
        return this._has_weight;
    } //-- boolean hasWeight() 

    /**
     * Method hasWidth
     */
    public boolean hasWidth()
    {
        return this._has_width;
    } //-- boolean hasWidth() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Only ValidationException is turned into false; runtime exceptions raised during
        // validation still propagate.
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
        
        // Castor's Marshaller writes this object as XML; it can throw ValidationException when the
        // content fails validation.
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
     * Sets the value of field 'charSet'.
     * 
     * @param charSet the value of field 'charSet'.
     */
    public void setCharSet(short charSet)
    {
        // The value is stored before the flag is set. Any short, including 0 and negative values,
        // marks the field as present.
        this._charSet = charSet;
        this._has_charSet = true;
    } //-- void setCharSet(short) 

    /**
     * Sets the value of field 'clipPrecision'.
     * 
     * @param clipPrecision the value of field 'clipPrecision'.
     */
    public void setClipPrecision(short clipPrecision)
    {
        this._clipPrecision = clipPrecision;
        this._has_clipPrecision = true;
    } //-- void setClipPrecision(short) 

    /**
     * Sets the value of field 'escapement'.
     * 
     * @param escapement the value of field 'escapement'.
     */
    public void setEscapement(short escapement)
    {
        this._escapement = escapement;
        this._has_escapement = true;
    } //-- void setEscapement(short) 

    /**
     * Sets the value of field 'faceName'.
     * 
     * @param faceName the value of field 'faceName'.
     */
    public void setFaceName(java.lang.String faceName)
    {
        // No presence flag is kept; passing null makes faceName absent again.
        this._faceName = faceName;
    } //-- void setFaceName(java.lang.String) 

    /**
     * Sets the value of field 'flag'.
     * 
     * @param flag the value of field 'flag'.
     */
    public void setFlag(short flag)
    {
        this._flag = flag;
        this._has_flag = true;
    } //-- void setFlag(short) 

    /**
     * Sets the value of field 'height'.
     * 
     * @param height the value of field 'height'.
     */
    public void setHeight(short height)
    {
        this._height = height;
        this._has_height = true;
    } //-- void setHeight(short) 

    /**
     * Sets the value of field 'orientation'.
     * 
     * @param orientation the value of field 'orientation'.
     */
    public void setOrientation(short orientation)
    {
        this._orientation = orientation;
        this._has_orientation = true;
    } //-- void setOrientation(short) 

    /**
     * Sets the value of field 'outPrecision'.
     * 
     * @param outPrecision the value of field 'outPrecision'.
     */
    public void setOutPrecision(short outPrecision)
    {
        this._outPrecision = outPrecision;
        this._has_outPrecision = true;
    } //-- void setOutPrecision(short) 

    /**
     * Sets the value of field 'pitchAndFamily'.
     * 
     * @param pitchAndFamily the value of field 'pitchAndFamily'.
     */
    public void setPitchAndFamily(short pitchAndFamily)
    {
        this._pitchAndFamily = pitchAndFamily;
        this._has_pitchAndFamily = true;
    } //-- void setPitchAndFamily(short) 

    /**
     * Sets the value of field 'quality'.
     * 
     * @param quality the value of field 'quality'.
     */
    public void setQuality(short quality)
    {
        this._quality = quality;
        this._has_quality = true;
    } //-- void setQuality(short) 

    /**
     * Sets the value of field 'weight'.
     * 
     * @param weight the value of field 'weight'.
     */
    public void setWeight(short weight)
    {
        this._weight = weight;
        this._has_weight = true;
    } //-- void setWeight(short) 

    /**
     * Sets the value of field 'width'.
     * 
     * @param width the value of field 'width'.
     */
    public void setWidth(short width)
    {
        this._width = width;
        this._has_width = true;
    } //-- void setWidth(short) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The declared return type is Object even though the cast guarantees a JdeLogFont, so
        // callers must cast again.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is created on each call; none is shared between calls or threads.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
