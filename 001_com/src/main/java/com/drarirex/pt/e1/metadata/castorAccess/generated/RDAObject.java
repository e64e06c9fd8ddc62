package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class RDAObject.
 */
public class RDAObject implements java.io.Serializable {

    /**
     * Attribute used to identify the section in which this
     * object is defined.
     */
    private long _sectionID;

    /**
     * keeps track of state for field: _sectionID
     */
    private boolean _has_sectionID;

    /**
     * Attribute used to identify the sequence of this object.
     */
    private long _sequenceID;

    /**
     * keeps track of state for field: _sequenceID
     */
    private boolean _has_sequenceID;

    /**
     * Attribute used to distinguish between an object that
     * is a Main object versus an object that is an
     * Alternate object.
     */
    private int _objectSequence;

    /**
     * keeps track of state for field: _objectSequence
     */
    private boolean _has_objectSequence;

    /**
     * Describes the simple properties of the object.
     */
    private long _propertyFlags;

    /**
     * keeps track of state for field: _propertyFlags
     */
    private boolean _has_propertyFlags;

    /**
     * Defines distinct object types studio
     * supports.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDAObjectObjectTypeType _objectType;

    /**
     * Describes the look and feel of the object.
     */
    private long _styleFlags;

    /**
     * keeps track of state for field: _styleFlags
     */
    private boolean _has_styleFlags;

    /**
     * field defining Database group to which this object
     * belongs
     */
    private short _DBGroup;

    /**
     * keeps track of state for field: _DBGroup
     */
    private boolean _has_DBGroup;

    /**
     * Attribute used to define the left coordinate of the
     * object with respect to the section in which the object
     * lies.
     */
    private int _leftCoordinate;

    /**
     * keeps track of state for field: _leftCoordinate
     */
    private boolean _has_leftCoordinate;

    /**
     * Attribute used to define the top coordinate of the object
     * with respect to the section in which the object lies.
     */
    private int _topCoordinate;

    /**
     * keeps track of state for field: _topCoordinate
     */
    private boolean _has_topCoordinate;

    /**
     * Attribute used to define the width of the object.
     */
    private int _width;

    /**
     * keeps track of state for field: _width
     */
    private boolean _has_width;

    /**
     * Attribute used to define the height of the object.
     */
    private int _height;

    /**
     * keeps track of state for field: _height
     */
    private boolean _has_height;

    /**
     * Attribute that represents the underlying data type
     * of the object
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT _dataType;

    /**
     * Field defining the number of characters to display
     * for the object.
     */
    private int _dispLength;

    /**
     * keeps track of state for field: _dispLength
     */
    private boolean _has_dispLength;

    /**
     * Field defining the number of decimals to display
     * for a field of data type float.
     */
    private int _dispDecimals;

    /**
     * keeps track of state for field: _dispDecimals
     */
    private boolean _has_dispDecimals;

    /**
     * Field identifying the Display Style for the
     * RDAObject.
     */
    private short _displayStyle;

    /**
     * keeps track of state for field: _displayStyle
     */
    private boolean _has_displayStyle;

    /**
     * Field representing the EditCode to be used with
     * the object.
     */
    private java.lang.String _editCode = " ";

    /**
     * Field defining the scale factor to be used
     * when manipulating numeric data.
     */
    private int _scaleFactor;

    /**
     * keeps track of state for field: _scaleFactor
     */
    private boolean _has_scaleFactor;

    /**
     * field that defines the ID used to reference
     * a text object
     */
    private long _textID;

    /**
     * keeps track of state for field: _textID
     */
    private boolean _has_textID;

    /**
     * field that defines the ID used to reference
     * a text object for the Column Header
     */
    private long _columnHeaderTextID;

    /**
     * keeps track of state for field: _columnHeaderTextID
     */
    private boolean _has_columnHeaderTextID;

    /**
     * Attribute used to define unique identifier of an
     * object.
     */
    private long _objectID;

    /**
     * keeps track of state for field: _objectID
     */
    private boolean _has_objectID;

    /**
     * Defines the font point size to be used
     * when rendering the object.
     */
    private int _pointSize = 70;

    /**
     * keeps track of state for field: _pointSize
     */
    private boolean _has_pointSize;

    /**
     * field defining the RGB color reference to be used when
     * rendering the object.
     */
    private long _RGBColorRef;

    /**
     * keeps track of state for field: _RGBColorRef
     */
    private boolean _has_RGBColorRef;

    /**
     * Field defining the justification to be used
     * when rendering the object.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.Justify _justify = com.drarirex.pt.e1.metadata.castorAccess.generated.types.Justify.valueOf("RIGHT");

    /**
     * Field defining the Total Type to be associated
     * with the object.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.TotalType _totalType;

    /**
     * Attribute used to identify the section in which the
     * source object resides.
     */
    private long _sourceSectionID;

    /**
     * keeps track of state for field: _sourceSectionID
     */
    private boolean _has_sourceSectionID;

    /**
     * Attribute used to identify a unique object that
     * resides within a source form.
     */
    private long _sourceObjectID;

    /**
     * keeps track of state for field: _sourceObjectID
     */
    private boolean _has_sourceObjectID;

    /**
     * Attribute used to identify an associated object.
     */
    private long _associateObjectID;

    /**
     * keeps track of state for field: _associateObjectID
     */
    private boolean _has_associateObjectID;

    /**
     * class to provide database reference for the object.
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref _dbref;

    /**
     * field defining font look and feel of object
     */
    private com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont _jdeLogFont;


      //----------------/
     //- Constructors -/
    //----------------/

    public RDAObject() {
        // Each primitive field is paired with a _has_ flag, because a primitive cannot be null.
        // The flag tells "never set" apart from an explicit 0. Setters raise the flag, delete
        // methods lower it, and getters ignore it. Object-typed fields have no flag and use null
        // for unset.
        super();
        // Re-applies the field defaults: EditCode becomes a single space (not an empty string) and
        // Justify becomes RIGHT. PointSize keeps its initializer of 70, but hasPointSize stays
        // false.
        setEditCode(" ");
        setJustify( com.drarirex.pt.e1.metadata.castorAccess.generated.types.Justify.valueOf("RIGHT"));
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.RDAObject()


      //-----------/
     //- Methods -/
    //-----------/

    public void deleteAssociateObjectID(
    ) {
        // Delete methods lower only the flag. The stored value stays, and getAssociateObjectID
        // keeps returning it.
        this._has_associateObjectID= false;
    } //-- void deleteAssociateObjectID() 

    public void deleteColumnHeaderTextID(
    ) {
        this._has_columnHeaderTextID= false;
    } //-- void deleteColumnHeaderTextID() 

    public void deleteDBGroup(
    ) {
        this._has_DBGroup= false;
    } //-- void deleteDBGroup() 

    public void deleteDispDecimals(
    ) {
        this._has_dispDecimals= false;
    } //-- void deleteDispDecimals() 

    public void deleteDispLength(
    ) {
        this._has_dispLength= false;
    } //-- void deleteDispLength() 

    public void deleteDisplayStyle(
    ) {
        this._has_displayStyle= false;
    } //-- void deleteDisplayStyle() 

    public void deleteHeight(
    ) {
        this._has_height= false;
    } //-- void deleteHeight() 

    public void deleteLeftCoordinate(
    ) {
        this._has_leftCoordinate= false;
    } //-- void deleteLeftCoordinate() 

    /**
     * After this call hasObjectID is false, but getObjectID still returns the last value set.
     */
    public void deleteObjectID(
    ) {
        this._has_objectID= false;
    } //-- void deleteObjectID() 

    public void deleteObjectSequence(
    ) {
        this._has_objectSequence= false;
    } //-- void deleteObjectSequence() 

    /**
     * After this call getPointSize still returns the last value set, or 70 if it was never set.
     */
    public void deletePointSize(
    ) {
        this._has_pointSize= false;
    } //-- void deletePointSize() 

    public void deletePropertyFlags(
    ) {
        this._has_propertyFlags= false;
    } //-- void deletePropertyFlags() 

    public void deleteRGBColorRef(
    ) {
        this._has_RGBColorRef= false;
    } //-- void deleteRGBColorRef() 

    public void deleteScaleFactor(
    ) {
        this._has_scaleFactor= false;
    } //-- void deleteScaleFactor() 

    /**
     * After this call hasSectionID is false, but getSectionID still returns the old value.
     */
    public void deleteSectionID(
    ) {
        this._has_sectionID= false;
    } //-- void deleteSectionID() 

    public void deleteSequenceID(
    ) {
        this._has_sequenceID= false;
    } //-- void deleteSequenceID() 

    public void deleteSourceObjectID(
    ) {
        this._has_sourceObjectID= false;
    } //-- void deleteSourceObjectID() 

    public void deleteSourceSectionID(
    ) {
        this._has_sourceSectionID= false;
    } //-- void deleteSourceSectionID() 

    public void deleteStyleFlags(
    ) {
        this._has_styleFlags= false;
    } //-- void deleteStyleFlags() 

    public void deleteTextID(
    ) {
        this._has_textID= false;
    } //-- void deleteTextID() 

    public void deleteTopCoordinate(
    ) {
        this._has_topCoordinate= false;
    } //-- void deleteTopCoordinate() 

    public void deleteWidth(
    ) {
        this._has_width= false;
    } //-- void deleteWidth() 

    /**
     * Method getAssociateObjectID.
     * 
     * @return the value of field 'AssociateObjectID'.
     */
    public long getAssociateObjectID(
    ) {
        // Returns the stored value even when hasAssociateObjectID is false. A 0 can therefore mean
        // either unset or an explicit zero; check hasAssociateObjectID to tell them apart.
        return this._associateObjectID;
    } //-- long getAssociateObjectID() 

    /**
     * Method getColumnHeaderTextID.
     * 
     * @return the value of field 'ColumnHeaderTextID'.
     */
    public long getColumnHeaderTextID(
    ) {
        return this._columnHeaderTextID;
    } //-- long getColumnHeaderTextID() 

    /**
     * Method getDBGroup.
     * 
     * @return the value of field 'DBGroup'.
     */
    public short getDBGroup(
    ) {
        // A short, so values outside -32768..32767 cannot be stored. Check hasDBGroup before
        // trusting a 0.
        return this._DBGroup;
    } //-- short getDBGroup() 

    /**
     * Returns the value of field 'dataType'. The field 'dataType'
     * has the following description: Attribute that represents
     * the underlying data type
     * of the object
     * 
     * @return the value of field 'DataType'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT getDataType(
    ) {
        // There is no has-flag; null means unset.
        return this._dataType;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT getDataType() 

    /**
     * Returns the value of field 'dbref'. The field 'dbref' has
     * the following description: class to provide database
     * reference for the object.
     * 
     * @return the value of field 'Dbref'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref getDbref(
    ) {
        // This is the stored reference, not a copy, so changes made through it affect this object.
        return this._dbref;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref getDbref() 

    /**
     * Method getDispDecimals.
     * 
     * @return the value of field 'DispDecimals'.
     */
    public int getDispDecimals(
    ) {
        return this._dispDecimals;
    } //-- int getDispDecimals() 

    /**
     * Method getDispLength.
     * 
     * @return the value of field 'DispLength'.
     */
    public int getDispLength(
    ) {
        return this._dispLength;
    } //-- int getDispLength() 

    /**
     * Method getDisplayStyle.
     * 
     * @return the value of field 'DisplayStyle'.
     */
    public short getDisplayStyle(
    ) {
        return this._displayStyle;
    } //-- short getDisplayStyle() 

    /**
     * Method getEditCode.
     * 
     * @return the value of field 'EditCode'.
     */
    public java.lang.String getEditCode(
    ) {
        // A single space by default. It is null only if setEditCode(null) was called.
        return this._editCode;
    } //-- java.lang.String getEditCode() 

    /**
     * Method getHeight.
     * 
     * @return the value of field 'Height'.
     */
    public int getHeight(
    ) {
        return this._height;
    } //-- int getHeight() 

    /**
     * Returns the value of field 'jdeLogFont'. The field
     * 'jdeLogFont' has the following description: field defining
     * font look and feel of object
     * 
     * @return the value of field 'JdeLogFont'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont getJdeLogFont(
    ) {
        // This is the stored reference, not a copy, and it is null until set.
        return this._jdeLogFont;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont getJdeLogFont() 

    /**
     * Method getJustify.
     * 
     * @return the value of field 'Justify'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.Justify getJustify(
    ) {
        // RIGHT by default. It is null only if setJustify(null) was called.
        return this._justify;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.Justify getJustify() 

    /**
     * Method getLeftCoordinate.
     * 
     * @return the value of field 'LeftCoordinate'.
     */
    public int getLeftCoordinate(
    ) {
        return this._leftCoordinate;
    } //-- int getLeftCoordinate() 

    /**
     * Method getObjectID.
     * 
     * @return the value of field 'ObjectID'.
     */
    public long getObjectID(
    ) {
        // 0 until set. hasObjectID distinguishes unset from an explicit 0.
        return this._objectID;
    } //-- long getObjectID() 

    /**
     * Method getObjectSequence.
     * 
     * @return the value of field 'ObjectSequence'.
     */
    public int getObjectSequence(
    ) {
        return this._objectSequence;
    } //-- int getObjectSequence() 

    /**
     * Returns the value of field 'objectType'. The field
     * 'objectType' has the following description: Defines
     * distinct object types studio
     * supports.
     * 
     * @return the value of field 'ObjectType'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDAObjectObjectTypeType getObjectType(
    ) {
        // There is no has-flag; null means unset.
        return this._objectType;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDAObjectObjectTypeType getObjectType() 

    /**
     * Method getPointSize.
     * 
     * @return the value of field 'PointSize'.
     */
    public int getPointSize(
    ) {
        // Returns 70 until set, even though hasPointSize is false at that point.
        return this._pointSize;
    } //-- int getPointSize() 

    /**
     * Method getPropertyFlags.
     * 
     * @return the value of field 'PropertyFlags'.
     */
    public long getPropertyFlags(
    ) {
        return this._propertyFlags;
    } //-- long getPropertyFlags() 

    /**
     * Method getRGBColorRef.
     * 
     * @return the value of field 'RGBColorRef'.
     */
    public long getRGBColorRef(
    ) {
        return this._RGBColorRef;
    } //-- long getRGBColorRef() 

    /**
     * Returns the value of field 'scaleFactor'. The field
     * 'scaleFactor' has the following description: Field defining
     * the scale factor to be used
     * when manipulating numeric data.
     * 
     * @return the value of field 'ScaleFactor'.
     */
    public int getScaleFactor(
    ) {
        return this._scaleFactor;
    } //-- int getScaleFactor() 

    /**
     * Method getSectionID.
     * 
     * @return the value of field 'SectionID'.
     */
    public long getSectionID(
    ) {
        return this._sectionID;
    } //-- long getSectionID() 

    /**
     * Method getSequenceID.
     * 
     * @return the value of field 'SequenceID'.
     */
    public long getSequenceID(
    ) {
        return this._sequenceID;
    } //-- long getSequenceID() 

    /**
     * Method getSourceObjectID.
     * 
     * @return the value of field 'SourceObjectID'.
     */
    public long getSourceObjectID(
    ) {
        return this._sourceObjectID;
    } //-- long getSourceObjectID() 

    /**
     * Method getSourceSectionID.
     * 
     * @return the value of field 'SourceSectionID'.
     */
    public long getSourceSectionID(
    ) {
        return this._sourceSectionID;
    } //-- long getSourceSectionID() 

    /**
     * Method getStyleFlags.
     * 
     * @return the value of field 'StyleFlags'.
     */
    public long getStyleFlags(
    ) {
        return this._styleFlags;
    } //-- long getStyleFlags() 

    /**
     * Method getTextID.
     * 
     * @return the value of field 'TextID'.
     */
    public long getTextID(
    ) {
        return this._textID;
    } //-- long getTextID() 

    /**
     * Method getTopCoordinate.
     * 
     * @return the value of field 'TopCoordinate'.
     */
    public int getTopCoordinate(
    ) {
        return this._topCoordinate;
    } //-- int getTopCoordinate() 

    /**
     * Returns the value of field 'totalType'. The field
     * 'totalType' has the following description: Field defining
     * the Total Type to be associated
     * with the object.
     * 
     * @return the value of field 'TotalType'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.TotalType getTotalType(
    ) {
        // There is no has-flag; null means unset.
        return this._totalType;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.TotalType getTotalType() 

    /**
     * Method getWidth.
     * 
     * @return the value of field 'Width'.
     */
    public int getWidth(
    ) {
        return this._width;
    } //-- int getWidth() 

    /**
     * Method hasAssociateObjectID.
     * 
     * @return true if at least one AssociateObjectID has been
     * added
     */
    public boolean hasAssociateObjectID(
    ) {
        // "At least one" in the doc above means the single value. This returns true from the first
        // setAssociateObjectID call until deleteAssociateObjectID.
        return this._has_associateObjectID;
    } //-- boolean hasAssociateObjectID() 

    /**
     * Method hasColumnHeaderTextID.
     * 
     * @return true if at least one ColumnHeaderTextID has been
     * added
     */
    public boolean hasColumnHeaderTextID(
    ) {
        return this._has_columnHeaderTextID;
    } //-- boolean hasColumnHeaderTextID() 

    /**
     * Method hasDBGroup.
     * 
     * @return true if at least one DBGroup has been added
     */
    public boolean hasDBGroup(
    ) {
        return this._has_DBGroup;
    } //-- boolean hasDBGroup() 

    /**
     * Method hasDispDecimals.
     * 
     * @return true if at least one DispDecimals has been added
     */
    public boolean hasDispDecimals(
    ) {
        return this._has_dispDecimals;
    } //-- boolean hasDispDecimals() 

    /**
     * Method hasDispLength.
     * 
     * @return true if at least one DispLength has been added
     */
    public boolean hasDispLength(
    ) {
        return this._has_dispLength;
    } //-- boolean hasDispLength() 

    /**
     * Method hasDisplayStyle.
     * 
     * @return true if at least one DisplayStyle has been added
     */
    public boolean hasDisplayStyle(
    ) {
        return this._has_displayStyle;
    } //-- boolean hasDisplayStyle() 

    /**
     * Method hasHeight.
     * 
     * @return true if at least one Height has been added
     */
    public boolean hasHeight(
    ) {
        return this._has_height;
    } //-- boolean hasHeight() 

    /**
     * Method hasLeftCoordinate.
     * 
     * @return true if at least one LeftCoordinate has been added
     */
    public boolean hasLeftCoordinate(
    ) {
        return this._has_leftCoordinate;
    } //-- boolean hasLeftCoordinate() 

    /**
     * Method hasObjectID.
     * 
     * @return true if at least one ObjectID has been added
     */
    public boolean hasObjectID(
    ) {
        return this._has_objectID;
    } //-- boolean hasObjectID() 

    /**
     * Method hasObjectSequence.
     * 
     * @return true if at least one ObjectSequence has been added
     */
    public boolean hasObjectSequence(
    ) {
        return this._has_objectSequence;
    } //-- boolean hasObjectSequence() 

    /**
     * Method hasPointSize.
     * 
     * @return true if at least one PointSize has been added
     */
    public boolean hasPointSize(
    ) {
        // False until setPointSize is called, even though getPointSize already returns 70.
        return this._has_pointSize;
    } //-- boolean hasPointSize() 

    /**
     * Method hasPropertyFlags.
     * 
     * @return true if at least one PropertyFlags has been added
     */
    public boolean hasPropertyFlags(
    ) {
        return this._has_propertyFlags;
    } //-- boolean hasPropertyFlags() 

    /**
     * Method hasRGBColorRef.
     * 
     * @return true if at least one RGBColorRef has been added
     */
    public boolean hasRGBColorRef(
    ) {
        return this._has_RGBColorRef;
    } //-- boolean hasRGBColorRef() 

    /**
     * Method hasScaleFactor.
     * 
     * @return true if at least one ScaleFactor has been added
     */
    public boolean hasScaleFactor(
    ) {
        return this._has_scaleFactor;
    } //-- boolean hasScaleFactor() 

    /**
     * Method hasSectionID.
     * 
     * @return true if at least one SectionID has been added
     */
    public boolean hasSectionID(
    ) {
        return this._has_sectionID;
    } //-- boolean hasSectionID() 

    /**
     * Method hasSequenceID.
     * 
     * @return true if at least one SequenceID has been added
     */
    public boolean hasSequenceID(
    ) {
        return this._has_sequenceID;
    } //-- boolean hasSequenceID() 

    /**
     * Method hasSourceObjectID.
     * 
     * @return true if at least one SourceObjectID has been added
     */
    public boolean hasSourceObjectID(
    ) {
        return this._has_sourceObjectID;
    } //-- boolean hasSourceObjectID() 

    /**
     * Method hasSourceSectionID.
     * 
     * @return true if at least one SourceSectionID has been added
     */
    public boolean hasSourceSectionID(
    ) {
        return this._has_sourceSectionID;
    } //-- boolean hasSourceSectionID() 

    /**
     * Method hasStyleFlags.
     * 
     * @return true if at least one StyleFlags has been added
     */
    public boolean hasStyleFlags(
    ) {
        return this._has_styleFlags;
    } //-- boolean hasStyleFlags() 

    /**
     * Method hasTextID.
     * 
     * @return true if at least one TextID has been added
     */
    public boolean hasTextID(
    ) {
        return this._has_textID;
    } //-- boolean hasTextID() 

    /**
     * Method hasTopCoordinate.
     * 
     * @return true if at least one TopCoordinate has been added
     */
    public boolean hasTopCoordinate(
    ) {
        return this._has_topCoordinate;
    } //-- boolean hasTopCoordinate() 

    /**
     * Method hasWidth.
     * 
     * @return true if at least one Width has been added
     */
    public boolean hasWidth(
    ) {
        return this._has_width;
    } //-- boolean hasWidth() 

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the
     * schema
     */
    public boolean isValid(
    ) {
        // A ValidationException becomes false and its detail is lost; call validate to get the
        // reason. Any other exception still propagates.
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal.
     * 
     * @param out
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void marshal(
            final java.io.Writer out)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Per the throws clause, an instance that does not satisfy the schema can fail here with
        // ValidationException instead of being written.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal.
     * 
     * @param handler
     * @throws java.io.IOException if an IOException occurs during
     * marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     */
    public void marshal(
            final org.xml.sax.ContentHandler handler)
    throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Method setAssociateObjectID.
     * 
     * @param AssociateObjectID the value of field
     * 'associateObjectID'.
     */
    public void setAssociateObjectID(
            final long AssociateObjectID) {
        // Setters store any value without a range check. They also raise the has-flag, even for 0.
        this._associateObjectID = AssociateObjectID;
        this._has_associateObjectID = true;
    } //-- void setAssociateObjectID(long) 

    /**
     * Method setColumnHeaderTextID.
     * 
     * @param ColumnHeaderTextID the value of field
     * 'columnHeaderTextID'.
     */
    public void setColumnHeaderTextID(
            final long ColumnHeaderTextID) {
        this._columnHeaderTextID = ColumnHeaderTextID;
        this._has_columnHeaderTextID = true;
    } //-- void setColumnHeaderTextID(long) 

    /**
     * Method setDBGroup.
     * 
     * @param DBGroup the value of field 'DBGroup'.
     */
    public void setDBGroup(
            final short DBGroup) {
        // The parameter is a short, so callers holding an int must narrow it first, which can
        // silently change values outside -32768..32767.
        this._DBGroup = DBGroup;
        this._has_DBGroup = true;
    } //-- void setDBGroup(short) 

    /**
     * Sets the value of field 'dataType'. The field 'dataType'
     * has the following description: Attribute that represents
     * the underlying data type
     * of the object
     * 
     * @param dataType the value of field 'dataType'.
     */
    public void setDataType(
            final com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT dataType) {
        // Accepts null, which returns dataType to unset because there is no has-flag.
        this._dataType = dataType;
    } //-- void setDataType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT) 

    /**
     * Sets the value of field 'dbref'. The field 'dbref' has the
     * following description: class to provide database reference
     * for the object.
     * 
     * @param dbref the value of field 'dbref'.
     */
    public void setDbref(
            final com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref dbref) {
        this._dbref = dbref;
    } //-- void setDbref(com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref) 

    /**
     * Method setDispDecimals.
     * 
     * @param DispDecimals the value of field 'DispDecimals'.
     */
    public void setDispDecimals(
            final int DispDecimals) {
        this._dispDecimals = DispDecimals;
        this._has_dispDecimals = true;
    } //-- void setDispDecimals(int) 

    /**
     * Method setDispLength.
     * 
     * @param DispLength the value of field 'DispLength'.
     */
    public void setDispLength(
            final int DispLength) {
        this._dispLength = DispLength;
        this._has_dispLength = true;
    } //-- void setDispLength(int) 

    /**
     * Method setDisplayStyle.
     * 
     * @param DisplayStyle the value of field 'DisplayStyle'.
     */
    public void setDisplayStyle(
            final short DisplayStyle) {
        this._displayStyle = DisplayStyle;
        this._has_displayStyle = true;
    } //-- void setDisplayStyle(short) 

    /**
     * Method setEditCode.
     * 
     * @param EditCode the value of field 'EditCode'.
     */
    public void setEditCode(
            final java.lang.String EditCode) {
        // Accepts null, which replaces the single-space default. getEditCode then returns null.
        this._editCode = EditCode;
    } //-- void setEditCode(java.lang.String) 

    /**
     * Method setHeight.
     * 
     * @param Height the value of field 'Height'.
     */
    public void setHeight(
            final int Height) {
        this._height = Height;
        this._has_height = true;
    } //-- void setHeight(int) 

    /**
     * Sets the value of field 'jdeLogFont'. The field
     * 'jdeLogFont' has the following description: field defining
     * font look and feel of object
     * 
     * @param jdeLogFont the value of field 'jdeLogFont'.
     */
    public void setJdeLogFont(
            final com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont jdeLogFont) {
        this._jdeLogFont = jdeLogFont;
    } //-- void setJdeLogFont(com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont) 

    /**
     * Method setJustify.
     * 
     * @param Justify the value of field 'Justify'.
     */
    public void setJustify(
            final com.drarirex.pt.e1.metadata.castorAccess.generated.types.Justify Justify) {
        // Accepts null, which replaces the RIGHT default.
        this._justify = Justify;
    } //-- void setJustify(com.drarirex.pt.e1.metadata.castorAccess.generated.types.Justify) 

    /**
     * Method setLeftCoordinate.
     * 
     * @param LeftCoordinate the value of field 'LeftCoordinate'.
     */
    public void setLeftCoordinate(
            final int LeftCoordinate) {
        this._leftCoordinate = LeftCoordinate;
        this._has_leftCoordinate = true;
    } //-- void setLeftCoordinate(int) 

    /**
     * Method setObjectID.
     * 
     * @param ObjectID the value of field 'ObjectID'.
     */
    public void setObjectID(
            final long ObjectID) {
        this._objectID = ObjectID;
        this._has_objectID = true;
    } //-- void setObjectID(long) 

    /**
     * Method setObjectSequence.
     * 
     * @param ObjectSequence the value of field 'ObjectSequence'.
     */
    public void setObjectSequence(
            final int ObjectSequence) {
        this._objectSequence = ObjectSequence;
        this._has_objectSequence = true;
    } //-- void setObjectSequence(int) 

    /**
     * Sets the value of field 'objectType'. The field 'objectType'
     * has the following description: Defines distinct object
     * types studio
     * supports.
     * 
     * @param objectType the value of field 'objectType'.
     */
    public void setObjectType(
            final com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDAObjectObjectTypeType objectType) {
        this._objectType = objectType;
    } //-- void setObjectType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDAObjectObjectTypeType) 

    /**
     * Method setPointSize.
     * 
     * @param PointSize the value of field 'PointSize'.
     */
    public void setPointSize(
            final int PointSize) {
        // Raises hasPointSize even when the value is the default 70. After this call 70 counts as
        // set.
        this._pointSize = PointSize;
        this._has_pointSize = true;
    } //-- void setPointSize(int) 

    /**
     * Method setPropertyFlags.
     * 
     * @param PropertyFlags the value of field 'PropertyFlags'.
     */
    public void setPropertyFlags(
            final long PropertyFlags) {
        this._propertyFlags = PropertyFlags;
        this._has_propertyFlags = true;
    } //-- void setPropertyFlags(long) 

    /**
     * Method setRGBColorRef.
     * 
     * @param RGBColorRef the value of field 'RGBColorRef'.
     */
    public void setRGBColorRef(
            final long RGBColorRef) {
        this._RGBColorRef = RGBColorRef;
        this._has_RGBColorRef = true;
    } //-- void setRGBColorRef(long) 

    /**
     * Sets the value of field 'scaleFactor'. The field
     * 'scaleFactor' has the following description: Field defining
     * the scale factor to be used
     * when manipulating numeric data.
     * 
     * @param scaleFactor the value of field 'scaleFactor'.
     */
    public void setScaleFactor(
            final int scaleFactor) {
        this._scaleFactor = scaleFactor;
        this._has_scaleFactor = true;
    } //-- void setScaleFactor(int) 

    /**
     * Method setSectionID.
     * 
     * @param SectionID the value of field 'SectionID'.
     */
    public void setSectionID(
            final long SectionID) {
        this._sectionID = SectionID;
        this._has_sectionID = true;
    } //-- void setSectionID(long) 

    /**
     * Method setSequenceID.
     * 
     * @param SequenceID the value of field 'SequenceID'.
     */
    public void setSequenceID(
            final long SequenceID) {
        this._sequenceID = SequenceID;
        this._has_sequenceID = true;
    } //-- void setSequenceID(long) 

    /**
     * Method setSourceObjectID.
     * 
     * @param SourceObjectID the value of field 'SourceObjectID'.
     */
    public void setSourceObjectID(
            final long SourceObjectID) {
        this._sourceObjectID = SourceObjectID;
        this._has_sourceObjectID = true;
    } //-- void setSourceObjectID(long) 

    /**
     * Method setSourceSectionID.
     * 
     * @param SourceSectionID the value of field 'SourceSectionID'.
     */
    public void setSourceSectionID(
            final long SourceSectionID) {
        this._sourceSectionID = SourceSectionID;
        this._has_sourceSectionID = true;
    } //-- void setSourceSectionID(long) 

    /**
     * Method setStyleFlags.
     * 
     * @param StyleFlags the value of field 'StyleFlags'.
     */
    public void setStyleFlags(
            final long StyleFlags) {
        this._styleFlags = StyleFlags;
        this._has_styleFlags = true;
    } //-- void setStyleFlags(long) 

    /**
     * Method setTextID.
     * 
     * @param TextID the value of field 'TextID'.
     */
    public void setTextID(
            final long TextID) {
        this._textID = TextID;
        this._has_textID = true;
    } //-- void setTextID(long) 

    /**
     * Method setTopCoordinate.
     * 
     * @param TopCoordinate the value of field 'TopCoordinate'.
     */
    public void setTopCoordinate(
            final int TopCoordinate) {
        this._topCoordinate = TopCoordinate;
        this._has_topCoordinate = true;
    } //-- void setTopCoordinate(int) 

    /**
     * Sets the value of field 'totalType'. The field 'totalType'
     * has the following description: Field defining the Total
     * Type to be associated
     * with the object.
     * 
     * @param totalType the value of field 'totalType'.
     */
    public void setTotalType(
            final com.drarirex.pt.e1.metadata.castorAccess.generated.types.TotalType totalType) {
        this._totalType = totalType;
    } //-- void setTotalType(com.drarirex.pt.e1.metadata.castorAccess.generated.types.TotalType) 

    /**
     * Method setWidth.
     * 
     * @param Width the value of field 'Width'.
     */
    public void setWidth(
            final int Width) {
        this._width = Width;
        this._has_width = true;
    } //-- void setWidth(int) 

    /**
     * Method unmarshal.
     * 
     * @param reader
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @return the unmarshaled
     * com.drarirex.pt.e1.metadata.castorAccess.generated.RDAObject
     */
    public static java.lang.Object unmarshal(
            final java.io.Reader reader)
    throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The result is declared as Object even though it is cast here, so callers must cast
        // again.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.RDAObject) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.RDAObject.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate.
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate(
    )
    throws org.exolab.castor.xml.ValidationException {
        // A fresh Validator is created per call, so no state carries over between calls.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
