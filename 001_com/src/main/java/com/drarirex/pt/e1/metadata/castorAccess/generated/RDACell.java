package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class RDACell.
 */
public class RDACell implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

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
     * Field _columnID.
     */
    private long _columnID;

    /**
     * keeps track of state for field: _columnID
     */
    private boolean _has_columnID;

    /**
     * Field _textID.
     */
    private long _textID;

    /**
     * keeps track of state for field: _textID
     */
    private boolean _has_textID;

    /**
     * Field _cellTextID.
     */
    private long _cellTextID;

    /**
     * keeps track of state for field: _cellTextID
     */
    private boolean _has_cellTextID;

    /**
     * Field _colObjectID.
     */
    private long _colObjectID;

    /**
     * keeps track of state for field: _colObjectID
     */
    private boolean _has_colObjectID;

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
     * Field _RGBColorRef.
     */
    private long _RGBColorRef;

    /**
     * keeps track of state for field: _RGBColorRef
     */
    private boolean _has_RGBColorRef;

    /**
     * Field _justify.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.Justify _justify;

    /**
     * Field _dispStyle.
     */
    private short _dispStyle;

    /**
     * keeps track of state for field: _dispStyle
     */
    private boolean _has_dispStyle;

    /**
     * Field _jdeLogFont.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont _jdeLogFont;


      //----------------/
     //- Constructors -/
    //----------------/

    public RDACell() 
     {
        // A new cell starts with every presence flag false, every numeric field at zero and every
        // object field null, so nothing counts as set until a setter runs.
        super();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDACell()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method deleteCellTextID
     */
    public void deleteCellTextID()
    {
        // Only the presence flag is cleared. The old value stays in the field and getCellTextID
        // still returns it, so callers must test hasCellTextID rather than the value. The other
        // delete methods below follow the same rule.
        this._has_cellTextID= false;
    } //-- void deleteCellTextID() 

    /**
     * Method deleteColObjectID
     */
    public void deleteColObjectID()
    {
        this._has_colObjectID= false;
    } //-- void deleteColObjectID() 

    /**
     * Method deleteColumnID
     */
    public void deleteColumnID()
    {
        this._has_columnID= false;
    } //-- void deleteColumnID() 

    /**
     * Method deleteDispDecimals
     */
    public void deleteDispDecimals()
    {
        this._has_dispDecimals= false;
    } //-- void deleteDispDecimals() 

    /**
     * Method deleteDispLength
     */
    public void deleteDispLength()
    {
        this._has_dispLength= false;
    } //-- void deleteDispLength() 

    /**
     * Method deleteDispStyle
     */
    public void deleteDispStyle()
    {
        this._has_dispStyle= false;
    } //-- void deleteDispStyle() 

    /**
     * Method deletePointSize
     */
    public void deletePointSize()
    {
        this._has_pointSize= false;
    } //-- void deletePointSize() 

    /**
     * Method deletePropertyFlags
     */
    public void deletePropertyFlags()
    {
        this._has_propertyFlags= false;
    } //-- void deletePropertyFlags() 

    /**
     * Method deleteRGBColorRef
     */
    public void deleteRGBColorRef()
    {
        this._has_RGBColorRef= false;
    } //-- void deleteRGBColorRef() 

    /**
     * Method deleteRowID
     */
    public void deleteRowID()
    {
        this._has_rowID= false;
    } //-- void deleteRowID() 

    /**
     * Method deleteSectionID
     */
    public void deleteSectionID()
    {
        this._has_sectionID= false;
    } //-- void deleteSectionID() 

    /**
     * Method deleteTextID
     */
    public void deleteTextID()
    {
        this._has_textID= false;
    } //-- void deleteTextID() 

    /**
     * Method deleteULineMargin
     */
    public void deleteULineMargin()
    {
        this._has_ULineMargin= false;
    } //-- void deleteULineMargin() 

    /**
     * Method deleteULineThickness
     */
    public void deleteULineThickness()
    {
        this._has_ULineThickness= false;
    } //-- void deleteULineThickness() 

    /**
     * Returns the value of field 'cellTextID'.
     * 
     * @return the value of field 'cellTextID'.
     */
    public long getCellTextID()
    {
        // Returns the stored number whether or not it was ever set. A zero here may be an explicit
        // zero or no value at all, and only hasCellTextID tells them apart.
        return this._cellTextID;
    } //-- long getCellTextID() 

    /**
     * Returns the value of field 'colObjectID'.
     * 
     * @return the value of field 'colObjectID'.
     */
    public long getColObjectID()
    {
        return this._colObjectID;
    } //-- long getColObjectID() 

    /**
     * Returns the value of field 'columnID'.
     * 
     * @return the value of field 'columnID'.
     */
    public long getColumnID()
    {
        return this._columnID;
    } //-- long getColumnID() 

    /**
     * Returns the value of field 'dispDecimals'.
     * 
     * @return the value of field 'dispDecimals'.
     */
    public int getDispDecimals()
    {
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
        // The object fields have no presence flag. Null is the only sign that editCode was never
        // set or was set to null.
        return this._editCode;
    } //-- java.lang.String getEditCode() 

    /**
     * Returns the value of field 'jdeLogFont'.
     * 
     * @return the value of field 'jdeLogFont'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont getJdeLogFont()
    {
        // The same JdeLogFont object held by the cell is returned, so changes made through it show
        // up in this cell.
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
     * Returns the value of field 'pointSize'.
     * 
     * @return the value of field 'pointSize'.
     */
    public int getPointSize()
    {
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
        // The colour reference is kept as one long; this class never splits it into parts.
        return this._RGBColorRef;
    } //-- long getRGBColorRef() 

    /**
     * Returns the value of field 'rowID'.
     * 
     * @return the value of field 'rowID'.
     */
    public long getRowID()
    {
        return this._rowID;
    } //-- long getRowID() 

    /**
     * Returns the value of field 'sectionID'.
     * 
     * @return the value of field 'sectionID'.
     */
    public long getSectionID()
    {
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
     * Returns the value of field 'type'.
     * 
     * @return the value of field 'type'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDAType getType()
    {
        // Like the other object fields, type has no delete method, and calling setType with null
        // is the only way to clear it.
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
     * Method hasCellTextID
     */
    public boolean hasCellTextID()
    {
        // This flag, not the field value, decides whether the cell text ID counts as present. Any
        // set call turns it true and deleteCellTextID turns it false.
        return this._has_cellTextID;
    } //-- boolean hasCellTextID() 

    /**
     * Method hasColObjectID
     */
    public boolean hasColObjectID()
    {
        return this._has_colObjectID;
    } //-- boolean hasColObjectID() 

    /**
     * Method hasColumnID
     */
    public boolean hasColumnID()
    {
        return this._has_columnID;
    } //-- boolean hasColumnID() 

    /**
     * Method hasDispDecimals
     */
    public boolean hasDispDecimals()
    {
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
        return this._has_rowID;
    } //-- boolean hasRowID() 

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
     * Method isValid
     */
    public boolean isValid()
    {
        // Any ValidationException is caught and turned into false, so the reason for the failure
        // is lost. Call validate directly to get the message.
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
        
        // Castor's static Marshaller writes this cell as XML to the writer. Because
        // ValidationException is declared, a cell that fails validation can end in an exception
        // here instead of in output.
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
        
        // This overload delivers the same content as SAX events to the handler instead of text to
        // a writer.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Sets the value of field 'cellTextID'.
     * 
     * @param cellTextID the value of field 'cellTextID'.
     */
    public void setCellTextID(long cellTextID)
    {
        // Any value, zero included, marks the field present. So after setCellTextID(0),
        // getCellTextID returns 0 and hasCellTextID returns true.
        this._cellTextID = cellTextID;
        this._has_cellTextID = true;
    } //-- void setCellTextID(long) 

    /**
     * Sets the value of field 'colObjectID'.
     * 
     * @param colObjectID the value of field 'colObjectID'.
     */
    public void setColObjectID(long colObjectID)
    {
        this._colObjectID = colObjectID;
        this._has_colObjectID = true;
    } //-- void setColObjectID(long) 

    /**
     * Sets the value of field 'columnID'.
     * 
     * @param columnID the value of field 'columnID'.
     */
    public void setColumnID(long columnID)
    {
        this._columnID = columnID;
        this._has_columnID = true;
    } //-- void setColumnID(long) 

    /**
     * Sets the value of field 'dispDecimals'.
     * 
     * @param dispDecimals the value of field 'dispDecimals'.
     */
    public void setDispDecimals(int dispDecimals)
    {
        this._dispDecimals = dispDecimals;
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
        this._has_dispStyle = true;
    } //-- void setDispStyle(short) 

    /**
     * Sets the value of field 'editCode'.
     * 
     * @param editCode the value of field 'editCode'.
     */
    public void setEditCode(java.lang.String editCode)
    {
        // editCode is stored exactly as given. Null is accepted and simply leaves the field empty,
        // since there is no flag to update.
        this._editCode = editCode;
    } //-- void setEditCode(java.lang.String) 

    /**
     * Sets the value of field 'jdeLogFont'.
     * 
     * @param jdeLogFont the value of field 'jdeLogFont'.
     */
    public void setJdeLogFont(com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont jdeLogFont)
    {
        // Only the reference is stored, not a copy, so later changes to the passed JdeLogFont are
        // seen through this cell.
        this._jdeLogFont = jdeLogFont;
    } //-- void setJdeLogFont(com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont) 

    /**
     * Sets the value of field 'justify'.
     * 
     * @param justify the value of field 'justify'.
     */
    public void setJustify(com.drarirex.pt.e1.metadata.castorAccess.generated.types.Justify justify)
    {
        this._justify = justify;
    } //-- void setJustify(com.drarirex.pt.e1.metadata.castorAccess.generated.types.Justify) 

    /**
     * Sets the value of field 'pointSize'.
     * 
     * @param pointSize the value of field 'pointSize'.
     */
    public void setPointSize(int pointSize)
    {
        this._pointSize = pointSize;
        this._has_pointSize = true;
    } //-- void setPointSize(int) 

    /**
     * Sets the value of field 'propertyFlags'.
     * 
     * @param propertyFlags the value of field 'propertyFlags'.
     */
    public void setPropertyFlags(long propertyFlags)
    {
        // The whole long is stored as one value, and no bits are checked or masked here.
        this._propertyFlags = propertyFlags;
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
        this._has_rowID = true;
    } //-- void setRowID(long) 

    /**
     * Sets the value of field 'sectionID'.
     * 
     * @param sectionID the value of field 'sectionID'.
     */
    public void setSectionID(long sectionID)
    {
        this._sectionID = sectionID;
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
        this._has_textID = true;
    } //-- void setTextID(long) 

    /**
     * Sets the value of field 'type'.
     * 
     * @param type the value of field 'type'.
     */
    public void setType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDAType type)
    {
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
        this._has_ULineThickness = true;
    } //-- void setULineThickness(int) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The declared return type is still Object, so callers must cast to RDACell again despite
        // the cast here. If the object built is not an RDACell, this cast throws
        // ClassCastException.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.RDACell) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.RDACell.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is made on every call, so nothing carries over between runs. A cell that
        // passes returns normally, and one that fails throws ValidationException.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
