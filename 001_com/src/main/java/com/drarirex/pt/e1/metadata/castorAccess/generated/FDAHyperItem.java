/*
 * Holds one hyper item for Castor XML binding: a form name plus twelve numeric or boolean
 * properties, each stored as a primitive paired with a presence flag. A setter stores the value
 * and raises its flag, a delete method lowers only the flag, and a has method reports the flag.
 * This lets callers tell an unset property from one set to 0 or false. The form name has no flag;
 * null stands for absent. marshal, unmarshal and validate pass the object to Castor.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

public class FDAHyperItem implements java.io.Serializable {


    /**
     * The only property without a presence flag; null means no form name.
     */
    private java.lang.String _formName;


    private long _hyperControlObjectId;


    /**
     * Each _has_ field records whether its partner was set. It starts false, so a fresh object
     * reports every numeric property as absent even though the primitives read 0.
     */
    private boolean _has_hyperControlObjectId;


    private long _itemSequence;


    private boolean _has_itemSequence;


    private int _bitmapStrip;


    private boolean _has_bitmapStrip;


    private int _commandId;


    private boolean _has_commandId;


    private int _initState;


    private boolean _has_initState;


    private long _styleFlags;


    private boolean _has_styleFlags;


    /**
     * Starts false, but hasOverrideText also starts false, so a getOverrideText result of false
     * does not by itself mean the value was set.
     */
    private boolean _overrideText = false;


    private boolean _has_overrideText;


    private long _objectId;


    private boolean _has_objectId;


    private long _textId;


    private boolean _has_textId;


    private short _bitmapIndex;


    private boolean _has_bitmapIndex;


    private long _cgStyle;


    private boolean _has_cgStyle;


    private long _flags;


    private boolean _has_flags;



    public FDAHyperItem()
    {
        super();
    }


    /**
     * Each delete method clears only the presence flag and leaves the stored primitive as it was.
     * After setBitmapIndex(7) and then deleteBitmapIndex(), getBitmapIndex still returns 7 while
     * hasBitmapIndex returns false.
     */
    public void deleteBitmapIndex()
    {
        this._has_bitmapIndex= false;
    }


    public void deleteBitmapStrip()
    {
        this._has_bitmapStrip= false;
    }


    public void deleteCgStyle()
    {
        this._has_cgStyle= false;
    }


    public void deleteCommandId()
    {
        this._has_commandId= false;
    }


    public void deleteFlags()
    {
        this._has_flags= false;
    }


    public void deleteHyperControlObjectId()
    {
        this._has_hyperControlObjectId= false;
    }


    public void deleteInitState()
    {
        this._has_initState= false;
    }


    public void deleteItemSequence()
    {
        this._has_itemSequence= false;
    }


    public void deleteObjectId()
    {
        this._has_objectId= false;
    }


    public void deleteOverrideText()
    {
        this._has_overrideText= false;
    }


    public void deleteStyleFlags()
    {
        this._has_styleFlags= false;
    }


    public void deleteTextId()
    {
        this._has_textId= false;
    }


    /**
     * Getters return the stored value whatever the flag says; check the matching has method first,
     * since an unset property reads 0 or false.
     */
    public short getBitmapIndex()
    {
        return this._bitmapIndex;
    }


    public int getBitmapStrip()
    {
        return this._bitmapStrip;
    }


    public long getCgStyle()
    {
        return this._cgStyle;
    }


    public int getCommandId()
    {
        return this._commandId;
    }


    public long getFlags()
    {
        return this._flags;
    }


    public java.lang.String getFormName()
    {
        return this._formName;
    }


    public long getHyperControlObjectId()
    {
        return this._hyperControlObjectId;
    }


    public int getInitState()
    {
        return this._initState;
    }


    public long getItemSequence()
    {
        return this._itemSequence;
    }


    public long getObjectId()
    {
        return this._objectId;
    }


    public boolean getOverrideText()
    {
        return this._overrideText;
    }


    public long getStyleFlags()
    {
        return this._styleFlags;
    }


    public long getTextId()
    {
        return this._textId;
    }


    public boolean hasBitmapIndex()
    {
        return this._has_bitmapIndex;
    }


    public boolean hasBitmapStrip()
    {
        return this._has_bitmapStrip;
    }


    public boolean hasCgStyle()
    {
        return this._has_cgStyle;
    }


    public boolean hasCommandId()
    {
        return this._has_commandId;
    }


    public boolean hasFlags()
    {
        return this._has_flags;
    }


    public boolean hasHyperControlObjectId()
    {
        return this._has_hyperControlObjectId;
    }


    public boolean hasInitState()
    {
        return this._has_initState;
    }


    public boolean hasItemSequence()
    {
        return this._has_itemSequence;
    }


    public boolean hasObjectId()
    {
        return this._has_objectId;
    }


    public boolean hasOverrideText()
    {
        return this._has_overrideText;
    }


    public boolean hasStyleFlags()
    {
        return this._has_styleFlags;
    }


    public boolean hasTextId()
    {
        return this._has_textId;
    }


    /**
     * Turns a validation failure into false and discards the exception's detail; call validate to
     * see the reason.
     */
    public boolean isValid()
    {
        try
        {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex)
        {
            return false;
        }

        return true;

    }


    /**
     * Writes the object as XML to the given writer; a ValidationException is thrown if the object
     * fails its rules.
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {

        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }


    /**
     * Does the same as the Writer version but emits SAX events to the handler, so the caller can
     * route the XML into another pipeline.
     */
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {

        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }


    /**
     * Each setter stores the value and then raises its flag, so the has method returns true even
     * when the stored value is 0.
     */
    public void setBitmapIndex( short bitmapIndex )
    {
        this._bitmapIndex = bitmapIndex;
        this._has_bitmapIndex = true;
    }


    public void setBitmapStrip( int bitmapStrip )
    {
        this._bitmapStrip = bitmapStrip;
        this._has_bitmapStrip = true;
    }


    public void setCgStyle( long cgStyle )
    {
        this._cgStyle = cgStyle;
        this._has_cgStyle = true;
    }


    public void setCommandId( int commandId )
    {
        this._commandId = commandId;
        this._has_commandId = true;
    }


    public void setFlags( long flags )
    {
        this._flags = flags;
        this._has_flags = true;
    }


    /**
     * Stores the reference as given; passing null marks the name as absent.
     */
    public void setFormName( java.lang.String formName )
    {
        this._formName = formName;
    }


    public void setHyperControlObjectId( long hyperControlObjectId )
    {
        this._hyperControlObjectId = hyperControlObjectId;
        this._has_hyperControlObjectId = true;
    }


    public void setInitState( int initState )
    {
        this._initState = initState;
        this._has_initState = true;
    }


    public void setItemSequence( long itemSequence )
    {
        this._itemSequence = itemSequence;
        this._has_itemSequence = true;
    }


    public void setObjectId( long objectId )
    {
        this._objectId = objectId;
        this._has_objectId = true;
    }


    public void setOverrideText( boolean overrideText )
    {
        this._overrideText = overrideText;
        this._has_overrideText = true;
    }


    public void setStyleFlags( long styleFlags )
    {
        this._styleFlags = styleFlags;
        this._has_styleFlags = true;
    }


    public void setTextId( long textId )
    {
        this._textId = textId;
        this._has_textId = true;
    }


    /**
     * Parses the reader's XML into a new FDAHyperItem; the declared return type is Object, so
     * callers must cast.
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {

        return (com.drarirex.pt.e1.metadata.castorAccess.generated.FDAHyperItem) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.FDAHyperItem.class, reader);
    }


    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {

        // A new Validator is built on each call; it checks this object and throws
        // ValidationException when a rule fails.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);

    }


}
