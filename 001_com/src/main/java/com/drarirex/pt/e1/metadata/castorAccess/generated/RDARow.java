package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class RDARow.
 */
public class RDARow implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _editCode.
     */
    private java.lang.String _editCode;

    /**
     * Field _pointSize.
     */
    private int _pointSize;

    /**
     * keeps track of state for field: _pointSize
     */
    private boolean _has_pointSize;

    /**
     * Field _scaleFactor.
     */
    private int _scaleFactor;

    /**
     * keeps track of state for field: _scaleFactor
     */
    private boolean _has_scaleFactor;

    /**
     * Field _justify.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.Justify _justify;

    /**
     * Field _jdeLogFont.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont _jdeLogFont;

    /**
     * Field _sectionID.
     */
    private long _sectionID;

    /**
     * keeps track of state for field: _sectionID
     */
    private boolean _has_sectionID;

    /**
     * Field _rowID.
     */
    private long _rowID;

    /**
     * keeps track of state for field: _rowID
     */
    private boolean _has_rowID;

    /**
     * Field _type.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDAType _type;

    /**
     * Field _propertyFlags.
     */
    private long _propertyFlags;

    /**
     * keeps track of state for field: _propertyFlags
     */
    private boolean _has_propertyFlags;

    /**
     * Field _leftCoordinate.
     */
    private long _leftCoordinate;

    /**
     * keeps track of state for field: _leftCoordinate
     */
    private boolean _has_leftCoordinate;

    /**
     * Field _topCoordinate.
     */
    private long _topCoordinate;

    /**
     * keeps track of state for field: _topCoordinate
     */
    private boolean _has_topCoordinate;

    /**
     * Field _width.
     */
    private int _width;

    /**
     * keeps track of state for field: _width
     */
    private boolean _has_width;

    /**
     * Field _height.
     */
    private int _height;

    /**
     * keeps track of state for field: _height
     */
    private boolean _has_height;

    /**
     * Field _ULineThickness.
     */
    private int _ULineThickness;

    /**
     * keeps track of state for field: _ULineThickness
     */
    private boolean _has_ULineThickness;

    /**
     * Field _ULineMargin.
     */
    private int _ULineMargin;

    /**
     * keeps track of state for field: _ULineMargin
     */
    private boolean _has_ULineMargin;

    /**
     * Field _dispLength.
     */
    private int _dispLength;

    /**
     * keeps track of state for field: _dispLength
     */
    private boolean _has_dispLength;

    /**
     * Field _dispDecimals.
     */
    private int _dispDecimals;

    /**
     * keeps track of state for field: _dispDecimals
     */
    private boolean _has_dispDecimals;

    /**
     * Field _textID.
     */
    private long _textID;

    /**
     * keeps track of state for field: _textID
     */
    private boolean _has_textID;

    /**
     * Field _rowTextID.
     */
    private long _rowTextID;

    /**
     * keeps track of state for field: _rowTextID
     */
    private boolean _has_rowTextID;

    /**
     * Field _objectID.
     */
    private long _objectID;

    /**
     * keeps track of state for field: _objectID
     */
    private boolean _has_objectID;

    /**
     * Field _RGBColorRef.
     */
    private long _RGBColorRef;

    /**
     * keeps track of state for field: _RGBColorRef
     */
    private boolean _has_RGBColorRef;

    /**
     * Field _dispStyle.
     */
    private short _dispStyle;

    /**
     * keeps track of state for field: _dispStyle
     */
    private boolean _has_dispStyle;

    /**
     * Field _totalType.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.TotalType _totalType;

    /**
     * Field _objectIDFromRow.
     */
    private long _objectIDFromRow;

    /**
     * keeps track of state for field: _objectIDFromRow
     */
    private boolean _has_objectIDFromRow;

    /**
     * Field _objectIDThruRow.
     */
    private long _objectIDThruRow;

    /**
     * keeps track of state for field: _objectIDThruRow
     */
    private boolean _has_objectIDThruRow;


      //----------------/
     //- Constructors -/
    //----------------/

    public RDARow() 
     {
        // No fields are initialised. Every numeric field starts at 0 with its presence flag false,
        // and every object field starts as null.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDARow()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteDispDecimals
     */
    public void deleteDispDecimals()
    {
        // Only the presence flag is cleared. _dispDecimals keeps its old value, so
        // getDispDecimals() still returns it; hasDispDecimals() is the only way to tell the field
        // is absent.
        this._has_dispDecimals= false;
    } //-- void deleteDispDecimals() 

    /**
     * Method deleteDispLength
     */
    public void deleteDispLength()
    {
        // Only the flag is cleared. getDispLength() keeps returning the old value.
        this._has_dispLength= false;
    } //-- void deleteDispLength() 

    /**
     * Method deleteDispStyle
     */
    public void deleteDispStyle()
    {
        // Only the flag is cleared. getDispStyle() keeps returning the old value.
        this._has_dispStyle= false;
    } //-- void deleteDispStyle() 

    /**
     * Method deleteHeight
     */
    public void deleteHeight()
    {
        // Only the flag is cleared. getHeight() keeps returning the old value.
        this._has_height= false;
    } //-- void deleteHeight() 

    /**
     * Method deleteLeftCoordinate
     */
    public void deleteLeftCoordinate()
    {
        // Only the flag is cleared. getLeftCoordinate() keeps returning the old value.
        this._has_leftCoordinate= false;
    } //-- void deleteLeftCoordinate() 

    /**
     * Method deleteObjectID
     */
    public void deleteObjectID()
    {
        // Only the flag is cleared. getObjectID() keeps returning the old value.
        this._has_objectID= false;
    } //-- void deleteObjectID() 

    /**
     * Method deleteObjectIDFromRow
     */
    public void deleteObjectIDFromRow()
    {
        // Only the flag is cleared. getObjectIDFromRow() keeps returning the old value.
        this._has_objectIDFromRow= false;
    } //-- void deleteObjectIDFromRow() 

    /**
     * Method deleteObjectIDThruRow
     */
    public void deleteObjectIDThruRow()
    {
        // Only the flag is cleared. getObjectIDThruRow() keeps returning the old value.
        this._has_objectIDThruRow= false;
    } //-- void deleteObjectIDThruRow() 

    /**
     * Method deletePointSize
     */
    public void deletePointSize()
    {
        // Only the flag is cleared. getPointSize() keeps returning the old value.
        this._has_pointSize= false;
    } //-- void deletePointSize() 

    /**
     * Method deletePropertyFlags
     */
    public void deletePropertyFlags()
    {
        // Only the flag is cleared. getPropertyFlags() keeps returning the old value.
        this._has_propertyFlags= false;
    } //-- void deletePropertyFlags() 

    /**
     * Method deleteRGBColorRef
     */
    public void deleteRGBColorRef()
    {
        // Only the flag is cleared. getRGBColorRef() keeps returning the old value.
        this._has_RGBColorRef= false;
    } //-- void deleteRGBColorRef() 

    /**
     * Method deleteRowID
     */
    public void deleteRowID()
    {
        // Only the flag is cleared. getRowID() keeps returning the old value.
        this._has_rowID= false;
    } //-- void deleteRowID() 

    /**
     * Method deleteRowTextID
     */
    public void deleteRowTextID()
    {
        // Only the flag is cleared. getRowTextID() keeps returning the old value.
        this._has_rowTextID= false;
    } //-- void deleteRowTextID() 

    /**
     * Method deleteScaleFactor
     */
    public void deleteScaleFactor()
    {
        // Only the flag is cleared. getScaleFactor() keeps returning the old value.
        this._has_scaleFactor= false;
    } //-- void deleteScaleFactor() 

    /**
     * Method deleteSectionID
     */
    public void deleteSectionID()
    {
        // Only the flag is cleared. getSectionID() keeps returning the old value.
        this._has_sectionID= false;
    } //-- void deleteSectionID() 

    /**
     * Method deleteTextID
     */
    public void deleteTextID()
    {
        // Only the flag is cleared. getTextID() keeps returning the old value.
        this._has_textID= false;
    } //-- void deleteTextID() 

    /**
     * Method deleteTopCoordinate
     */
    public void deleteTopCoordinate()
    {
        // Only the flag is cleared. getTopCoordinate() keeps returning the old value.
        this._has_topCoordinate= false;
    } //-- void deleteTopCoordinate() 

    /**
     * Method deleteULineMargin
     */
    public void deleteULineMargin()
    {
        // Only the flag is cleared. getULineMargin() keeps returning the old value.
        this._has_ULineMargin= false;
    } //-- void deleteULineMargin() 

    /**
     * Method deleteULineThickness
     */
    public void deleteULineThickness()
    {
        // Only the flag is cleared. getULineThickness() keeps returning the old value.
        this._has_ULineThickness= false;
    } //-- void deleteULineThickness() 

    /**
     * Method deleteWidth
     */
    public void deleteWidth()
    {
        // Only the flag is cleared. getWidth() keeps returning the old value.
        this._has_width= false;
    } //-- void deleteWidth() 

    /**
     * Returns the value of field 'dispDecimals'.
     * 
     * @return the value of field 'dispDecimals'.
     */
    public int getDispDecimals()
    {
        // This returns 0 before any set and the last value set after deleteDispDecimals(). Neither
        // case differs from a real value, so check hasDispDecimals() first.
        return this._dispDecimals;
    } //-- int getDispDecimals() 

    /**
     * Returns the value of field 'dispLength'.
     * 
     * @return the value of field 'dispLength'.
     */
    public int getDispLength()
    {
        return this._dispLength;
    } //-- int getDispLength() 

    /**
     * Returns the value of field 'dispStyle'.
     * 
     * @return the value of field 'dispStyle'.
     */
    public short getDispStyle()
    {
        return this._dispStyle;
    } //-- short getDispStyle() 

    /**
     * Returns the value of field 'editCode'.
     * 
     * @return the value of field 'editCode'.
     */
    public java.lang.String getEditCode()
    {
        // This may return null, which is the only sign that editCode is absent.
        return this._editCode;
    } //-- java.lang.String getEditCode() 

    /**
     * Returns the value of field 'height'.
     * 
     * @return the value of field 'height'.
     */
    public int getHeight()
    {
        return this._height;
    } //-- int getHeight() 

    /**
     * Returns the value of field 'jdeLogFont'.
     * 
     * @return the value of field 'jdeLogFont'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont getJdeLogFont()
    {
        // This may return null when no font was set.
        return this._jdeLogFont;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont getJdeLogFont() 

    /**
     * Returns the value of field 'justify'.
     * 
     * @return the value of field 'justify'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.Justify getJustify()
    {
        return this._justify;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.Justify getJustify() 

    /**
     * Returns the value of field 'leftCoordinate'.
     * 
     * @return the value of field 'leftCoordinate'.
     */
    public long getLeftCoordinate()
    {
        return this._leftCoordinate;
    } //-- long getLeftCoordinate() 

    /**
     * Returns the value of field 'objectID'.
     * 
     * @return the value of field 'objectID'.
     */
    public long getObjectID()
    {
        return this._objectID;
    } //-- long getObjectID() 

    /**
     * Returns the value of field 'objectIDFromRow'.
     * 
     * @return the value of field 'objectIDFromRow'.
     */
    public long getObjectIDFromRow()
    {
        return this._objectIDFromRow;
    } //-- long getObjectIDFromRow() 

    /**
     * Returns the value of field 'objectIDThruRow'.
     * 
     * @return the value of field 'objectIDThruRow'.
     */
    public long getObjectIDThruRow()
    {
        return this._objectIDThruRow;
    } //-- long getObjectIDThruRow() 

    /**
     * Returns the value of field 'pointSize'.
     * 
     * @return the value of field 'pointSize'.
     */
    public int getPointSize()
    {
        // This returns 0 when never set. Use hasPointSize() to tell that apart from a set 0.
        return this._pointSize;
    } //-- int getPointSize() 

    /**
     * Returns the value of field 'propertyFlags'.
     * 
     * @return the value of field 'propertyFlags'.
     */
    public long getPropertyFlags()
    {
        return this._propertyFlags;
    } //-- long getPropertyFlags() 

    /**
     * Returns the value of field 'RGBColorRef'.
     * 
     * @return the value of field 'RGBColorRef'.
     */
    public long getRGBColorRef()
    {
        return this._RGBColorRef;
    } //-- long getRGBColorRef() 

    /**
     * Returns the value of field 'rowID'.
     * 
     * @return the value of field 'rowID'.
     */
    public long getRowID()
    {
        // This returns 0 when never set. Use hasRowID() to tell that apart from a real ID of 0.
        return this._rowID;
    } //-- long getRowID() 

    /**
     * Returns the value of field 'rowTextID'.
     * 
     * @return the value of field 'rowTextID'.
     */
    public long getRowTextID()
    {
        return this._rowTextID;
    } //-- long getRowTextID() 

    /**
     * Returns the value of field 'scaleFactor'.
     * 
     * @return the value of field 'scaleFactor'.
     */
    public int getScaleFactor()
    {
        return this._scaleFactor;
    } //-- int getScaleFactor() 

    /**
     * Returns the value of field 'sectionID'.
     * 
     * @return the value of field 'sectionID'.
     */
    public long getSectionID()
    {
        // This returns 0 when never set. Use hasSectionID() to tell that apart from a real ID of
        // 0.
        return this._sectionID;
    } //-- long getSectionID() 

    /**
     * Returns the value of field 'textID'.
     * 
     * @return the value of field 'textID'.
     */
    public long getTextID()
    {
        return this._textID;
    } //-- long getTextID() 

    /**
     * Returns the value of field 'topCoordinate'.
     * 
     * @return the value of field 'topCoordinate'.
     */
    public long getTopCoordinate()
    {
        return this._topCoordinate;
    } //-- long getTopCoordinate() 

    /**
     * Returns the value of field 'totalType'.
     * 
     * @return the value of field 'totalType'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.TotalType getTotalType()
    {
        return this._totalType;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.TotalType getTotalType() 

    /**
     * Returns the value of field 'type'.
     * 
     * @return the value of field 'type'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDAType getType()
    {
        return this._type;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDAType getType() 

    /**
     * Returns the value of field 'ULineMargin'.
     * 
     * @return the value of field 'ULineMargin'.
     */
    public int getULineMargin()
    {
        return this._ULineMargin;
    } //-- int getULineMargin() 

    /**
     * Returns the value of field 'ULineThickness'.
     * 
     * @return the value of field 'ULineThickness'.
     */
    public int getULineThickness()
    {
        return this._ULineThickness;
    } //-- int getULineThickness() 

    /**
     * Returns the value of field 'width'.
     * 
     * @return the value of field 'width'.
     */
    public int getWidth()
    {
        return this._width;
    } //-- int getWidth() 

    /**
     * Method hasDispDecimals
     */
    public boolean hasDispDecimals()
    {
        // This is true only between a setDispDecimals() call and the next deleteDispDecimals().
        return this._has_dispDecimals;
    } //-- boolean hasDispDecimals() 

    /**
     * Method hasDispLength
     */
    public boolean hasDispLength()
    {
        return this._has_dispLength;
    } //-- boolean hasDispLength() 

    /**
     * Method hasDispStyle
     */
    public boolean hasDispStyle()
    {
        return this._has_dispStyle;
    } //-- boolean hasDispStyle() 

    /**
     * Method hasHeight
     */
    public boolean hasHeight()
    {
        return this._has_height;
    } //-- boolean hasHeight() 

    /**
     * Method hasLeftCoordinate
     */
    public boolean hasLeftCoordinate()
    {
        return this._has_leftCoordinate;
    } //-- boolean hasLeftCoordinate() 

    /**
     * Method hasObjectID
     */
    public boolean hasObjectID()
    {
        return this._has_objectID;
    } //-- boolean hasObjectID() 

    /**
     * Method hasObjectIDFromRow
     */
    public boolean hasObjectIDFromRow()
    {
        return this._has_objectIDFromRow;
    } //-- boolean hasObjectIDFromRow() 

    /**
     * Method hasObjectIDThruRow
     */
    public boolean hasObjectIDThruRow()
    {
        return this._has_objectIDThruRow;
    } //-- boolean hasObjectIDThruRow() 

    /**
     * Method hasPointSize
     */
    public boolean hasPointSize()
    {
        return this._has_pointSize;
    } //-- boolean hasPointSize() 

    /**
     * Method hasPropertyFlags
     */
    public boolean hasPropertyFlags()
    {
        return this._has_propertyFlags;
    } //-- boolean hasPropertyFlags() 

    /**
     * Method hasRGBColorRef
     */
    public boolean hasRGBColorRef()
    {
        return this._has_RGBColorRef;
    } //-- boolean hasRGBColorRef() 

    /**
     * Method hasRowID
     */
    public boolean hasRowID()
    {
        // This is true only between a setRowID() call and the next deleteRowID().
        return this._has_rowID;
    } //-- boolean hasRowID() 

    /**
     * Method hasRowTextID
     */
    public boolean hasRowTextID()
    {
        return this._has_rowTextID;
    } //-- boolean hasRowTextID() 

    /**
     * Method hasScaleFactor
     */
    public boolean hasScaleFactor()
    {
        return this._has_scaleFactor;
    } //-- boolean hasScaleFactor() 

    /**
     * Method hasSectionID
     */
    public boolean hasSectionID()
    {
        return this._has_sectionID;
    } //-- boolean hasSectionID() 

    /**
     * Method hasTextID
     */
    public boolean hasTextID()
    {
        return this._has_textID;
    } //-- boolean hasTextID() 

    /**
     * Method hasTopCoordinate
     */
    public boolean hasTopCoordinate()
    {
        return this._has_topCoordinate;
    } //-- boolean hasTopCoordinate() 

    /**
     * Method hasULineMargin
     */
    public boolean hasULineMargin()
    {
        return this._has_ULineMargin;
    } //-- boolean hasULineMargin() 

    /**
     * Method hasULineThickness
     */
    public boolean hasULineThickness()
    {
        return this._has_ULineThickness;
    } //-- boolean hasULineThickness() 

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
        // Any ValidationException is swallowed, so the reason for the failure is lost. Call
        // validate() directly when the message is needed.
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            // Only ValidationException maps to false. Any other exception from validate() still
            // propagates to the caller.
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
        
        // Castor writes this object's fields as XML to the writer. It can throw
        // ValidationException when the object fails validation, and MarshalException when writing
        // fails.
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
        
        // This is the same as marshal(Writer), but it sends SAX events to the handler instead of
        // writing characters.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Sets the value of field 'dispDecimals'.
     * 
     * @param dispDecimals the value of field 'dispDecimals'.
     */
    public void setDispDecimals(int dispDecimals)
    {
        this._dispDecimals = dispDecimals;
        // The value is stored and then the flag is raised. Setting 0 still counts as present,
        // which is how an explicit zero differs from an unset field.
        this._has_dispDecimals = true;
    } //-- void setDispDecimals(int) 

    /**
     * Sets the value of field 'dispLength'.
     * 
     * @param dispLength the value of field 'dispLength'.
     */
    public void setDispLength(int dispLength)
    {
        this._dispLength = dispLength;
        // The flag is raised even for 0 or negative values. No range is checked here.
        this._has_dispLength = true;
    } //-- void setDispLength(int) 

    /**
     * Sets the value of field 'dispStyle'.
     * 
     * @param dispStyle the value of field 'dispStyle'.
     */
    public void setDispStyle(short dispStyle)
    {
        this._dispStyle = dispStyle;
        // The flag is raised for any short, including 0.
        this._has_dispStyle = true;
    } //-- void setDispStyle(short) 

    /**
     * Sets the value of field 'editCode'.
     * 
     * @param editCode the value of field 'editCode'.
     */
    public void setEditCode(java.lang.String editCode)
    {
        // editCode has no presence flag. Null is its only "absent" state, so passing null here is
        // how it is cleared.
        this._editCode = editCode;
    } //-- void setEditCode(java.lang.String) 

    /**
     * Sets the value of field 'height'.
     * 
     * @param height the value of field 'height'.
     */
    public void setHeight(int height)
    {
        this._height = height;
        // The flag is raised for any int, including 0 or negative heights, since no range is
        // checked.
        this._has_height = true;
    } //-- void setHeight(int) 

    /**
     * Sets the value of field 'jdeLogFont'.
     * 
     * @param jdeLogFont the value of field 'jdeLogFont'.
     */
    public void setJdeLogFont(com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont jdeLogFont)
    {
        // jdeLogFont has no presence flag or delete method. Null means not present, and passing
        // null removes it.
        this._jdeLogFont = jdeLogFont;
    } //-- void setJdeLogFont(com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont) 

    /**
     * Sets the value of field 'justify'.
     * 
     * @param justify the value of field 'justify'.
     */
    public void setJustify(com.drarirex.pt.e1.metadata.castorAccess.generated.types.Justify justify)
    {
        // justify has no presence flag. Null means not present.
        this._justify = justify;
    } //-- void setJustify(com.drarirex.pt.e1.metadata.castorAccess.generated.types.Justify) 

    /**
     * Sets the value of field 'leftCoordinate'.
     * 
     * @param leftCoordinate the value of field 'leftCoordinate'.
     */
    public void setLeftCoordinate(long leftCoordinate)
    {
        this._leftCoordinate = leftCoordinate;
        // The flag is raised for any long, including 0.
        this._has_leftCoordinate = true;
    } //-- void setLeftCoordinate(long) 

    /**
     * Sets the value of field 'objectID'.
     * 
     * @param objectID the value of field 'objectID'.
     */
    public void setObjectID(long objectID)
    {
        this._objectID = objectID;
        // The flag is raised for any long, including 0, so 0 is a present ID once set.
        this._has_objectID = true;
    } //-- void setObjectID(long) 

    /**
     * Sets the value of field 'objectIDFromRow'.
     * 
     * @param objectIDFromRow the value of field 'objectIDFromRow'.
     */
    public void setObjectIDFromRow(long objectIDFromRow)
    {
        this._objectIDFromRow = objectIDFromRow;
        // The flag is raised for any long, including 0.
        this._has_objectIDFromRow = true;
    } //-- void setObjectIDFromRow(long) 

    /**
     * Sets the value of field 'objectIDThruRow'.
     * 
     * @param objectIDThruRow the value of field 'objectIDThruRow'.
     */
    public void setObjectIDThruRow(long objectIDThruRow)
    {
        this._objectIDThruRow = objectIDThruRow;
        // The flag is raised for any long, including 0.
        this._has_objectIDThruRow = true;
    } //-- void setObjectIDThruRow(long) 

    /**
     * Sets the value of field 'pointSize'.
     * 
     * @param pointSize the value of field 'pointSize'.
     */
    public void setPointSize(int pointSize)
    {
        this._pointSize = pointSize;
        // The flag is raised for any int, including 0.
        this._has_pointSize = true;
    } //-- void setPointSize(int) 

    /**
     * Sets the value of field 'propertyFlags'.
     * 
     * @param propertyFlags the value of field 'propertyFlags'.
     */
    public void setPropertyFlags(long propertyFlags)
    {
        this._propertyFlags = propertyFlags;
        // The whole long is stored as given, and the flag is raised even when it is 0.
        this._has_propertyFlags = true;
    } //-- void setPropertyFlags(long) 

    /**
     * Sets the value of field 'RGBColorRef'.
     * 
     * @param RGBColorRef the value of field 'RGBColorRef'.
     */
    public void setRGBColorRef(long RGBColorRef)
    {
        this._RGBColorRef = RGBColorRef;
        // The whole long is stored as given, and the flag is raised even when it is 0.
        this._has_RGBColorRef = true;
    } //-- void setRGBColorRef(long) 

    /**
     * Sets the value of field 'rowID'.
     * 
     * @param rowID the value of field 'rowID'.
     */
    public void setRowID(long rowID)
    {
        this._rowID = rowID;
        // The flag is raised for any long, including 0.
        this._has_rowID = true;
    } //-- void setRowID(long) 

    /**
     * Sets the value of field 'rowTextID'.
     * 
     * @param rowTextID the value of field 'rowTextID'.
     */
    public void setRowTextID(long rowTextID)
    {
        this._rowTextID = rowTextID;
        // The flag is raised for any long, including 0.
        this._has_rowTextID = true;
    } //-- void setRowTextID(long) 

    /**
     * Sets the value of field 'scaleFactor'.
     * 
     * @param scaleFactor the value of field 'scaleFactor'.
     */
    public void setScaleFactor(int scaleFactor)
    {
        this._scaleFactor = scaleFactor;
        // The flag is raised for any int, including 0.
        this._has_scaleFactor = true;
    } //-- void setScaleFactor(int) 

    /**
     * Sets the value of field 'sectionID'.
     * 
     * @param sectionID the value of field 'sectionID'.
     */
    public void setSectionID(long sectionID)
    {
        this._sectionID = sectionID;
        // The flag is raised for any long, including 0.
        this._has_sectionID = true;
    } //-- void setSectionID(long) 

    /**
     * Sets the value of field 'textID'.
     * 
     * @param textID the value of field 'textID'.
     */
    public void setTextID(long textID)
    {
        this._textID = textID;
        // The flag is raised for any long, including 0.
        this._has_textID = true;
    } //-- void setTextID(long) 

    /**
     * Sets the value of field 'topCoordinate'.
     * 
     * @param topCoordinate the value of field 'topCoordinate'.
     */
    public void setTopCoordinate(long topCoordinate)
    {
        this._topCoordinate = topCoordinate;
        // The flag is raised for any long, including 0 or negative values.
        this._has_topCoordinate = true;
    } //-- void setTopCoordinate(long) 

    /**
     * Sets the value of field 'totalType'.
     * 
     * @param totalType the value of field 'totalType'.
     */
    public void setTotalType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.TotalType totalType)
    {
        // totalType has no presence flag. Null means not present, and setting null clears it.
        this._totalType = totalType;
    } //-- void setTotalType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.TotalType) 

    /**
     * Sets the value of field 'type'.
     * 
     * @param type the value of field 'type'.
     */
    public void setType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDAType type)
    {
        // type has no presence flag. Null means not present, and setting null clears it.
        this._type = type;
    } //-- void setType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDAType) 

    /**
     * Sets the value of field 'ULineMargin'.
     * 
     * @param ULineMargin the value of field 'ULineMargin'.
     */
    public void setULineMargin(int ULineMargin)
    {
        this._ULineMargin = ULineMargin;
        // The flag is raised for any int, including 0.
        this._has_ULineMargin = true;
    } //-- void setULineMargin(int) 

    /**
     * Sets the value of field 'ULineThickness'.
     * 
     * @param ULineThickness the value of field 'ULineThickness'.
     */
    public void setULineThickness(int ULineThickness)
    {
        this._ULineThickness = ULineThickness;
        // The flag is raised for any int, including 0.
        this._has_ULineThickness = true;
    } //-- void setULineThickness(int) 

    /**
     * Sets the value of field 'width'.
     * 
     * @param width the value of field 'width'.
     */
    public void setWidth(int width)
    {
        this._width = width;
        // The flag is raised for any int, including 0 or negative widths.
        this._has_width = true;
    } //-- void setWidth(int) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The declared return type is Object, but the cast means the result is always an RDARow,
        // or a ClassCastException is thrown. Callers must cast again to use it.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.RDARow) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.RDARow.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is created on each call, so validation keeps no state between calls.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // This throws on failure and returns normally on success. isValid() depends on exactly
        // that contract.
        validator.validate(this);
    } //-- void validate() 

}
