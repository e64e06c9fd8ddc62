package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Holds the settings of one form column as a bean that Castor reads from and writes to XML. Each
 * primitive field is paired with a _has_ flag because a long, int, short or boolean cannot be
 * null, so the flag is the only record of whether a value was supplied. The reference fields (form
 * name, sort order, dbref, overrides) carry no flag; for them, null means absent.
 */
public class FDAColumn implements java.io.Serializable 
{

    private java.lang.String _formName;
    private long _gridID;
    private boolean _has_gridID;
    private long _sequenceNumber;
    private boolean _has_sequenceNumber;
    private long _objectID;
    private boolean _has_objectID;
    /**
     * The explicit false matches the Java default. _has_overrideText stays false, so
     * hasOverrideText reports no value until the setter runs.
     */
    private boolean _overrideText = false;
    private boolean _has_overrideText;
    private long _columnTitleId;
    private boolean _has_columnTitleId;
    /**
     * The range is -32768 to 32767.
     */
    private short _numberOfTextChar;
    private boolean _has_numberOfTextChar;
    private long _windowStyle;
    private boolean _has_windowStyle;
    private boolean _visible = false;
    private boolean _has_visible;
    private boolean _inputCapable = false;
    private boolean _has_inputCapable;
    private int _sortSequence;
    private boolean _has_sortSequence;
    private com.drarirex.pt.e1.metadata.castorAccess.generated.types.SortOrderType _sortOrder;
    private long _cgStyle;
    private boolean _has_cgStyle;
    private int _displayStyle;
    private boolean _has_displayStyle;
    private long _objectAssocDesc;
    private boolean _has_objectAssocDesc;
    private long _valueText;
    private boolean _has_valueText;
    private long _flags;
    private boolean _has_flags;
    private long _moreFlags;
    private boolean _has_moreFlags;
    private Dbref _dbref;
    private DdOverrides _ddOverrides;


      //----------------/
     //- Constructors -/
    //----------------/

    public FDAColumn() {
        super();
    }

    /**
     * Clears only the presence flag and leaves the stored value in place, so getCgStyle still
     * returns the last value set. Check hasCgStyle before trusting the getter. Every delete method
     * in this class behaves this way.
     */
    public void deleteCgStyle()
    {
        this._has_cgStyle= false;
    } //-- void deleteCgStyle() 

    public void deleteColumnTitleId()
    {
        this._has_columnTitleId= false;
    } //-- void deleteColumnTitleId() 

    public void deleteDisplayStyle()
    {
        this._has_displayStyle= false;
    } //-- void deleteDisplayStyle() 

    public void deleteFlags()
    {
        this._has_flags= false;
    } //-- void deleteFlags() 

    public void deleteGridID()
    {
        this._has_gridID= false;
    } //-- void deleteGridID() 

    public void deleteInputCapable()
    {
        this._has_inputCapable= false;
    } //-- void deleteInputCapable() 

    public void deleteMoreFlags()
    {
        this._has_moreFlags= false;
    } //-- void deleteMoreFlags() 

    public void deleteNumberOfTextChar()
    {
        this._has_numberOfTextChar= false;
    } //-- void deleteNumberOfTextChar() 

    public void deleteObjectAssocDesc()
    {
        this._has_objectAssocDesc= false;
    } //-- void deleteObjectAssocDesc() 

    public void deleteObjectID()
    {
        this._has_objectID= false;
    } //-- void deleteObjectID() 

    public void deleteOverrideText()
    {
        this._has_overrideText= false;
    } //-- void deleteOverrideText() 

    public void deleteSequenceNumber()
    {
        this._has_sequenceNumber= false;
    } //-- void deleteSequenceNumber() 

    public void deleteSortSequence()
    {
        this._has_sortSequence= false;
    } //-- void deleteSortSequence() 

    public void deleteValueText()
    {
        this._has_valueText= false;
    } //-- void deleteValueText() 

    public void deleteVisible()
    {
        this._has_visible= false;
    } //-- void deleteVisible() 

    public void deleteWindowStyle()
    {
        this._has_windowStyle= false;
    } //-- void deleteWindowStyle() 

    /**
     * Returns the value of field 'cgStyle'.
     * 
     * @return long
     * @return the value of field 'cgStyle'.
     */
    public long getCgStyle()
    {
        // Returns 0 when never set, the same as an explicit 0; hasCgStyle tells the two apart. The
        // same applies to every primitive getter here.
        return this._cgStyle;
    } //-- long getCgStyle() 

    /**
     * Returns the value of field 'columnTitleId'.
     * 
     * @return long
     * @return the value of field 'columnTitleId'.
     */
    public long getColumnTitleId()
    {
        return this._columnTitleId;
    } //-- long getColumnTitleId() 

    /**
     * Returns the value of field 'dbref'.
     * 
     * @return Dbref
     * @return the value of field 'dbref'.
     */
    public Dbref getDbref()
    {
        return this._dbref;
    } //-- Dbref getDbref() 

    /**
     * Returns the value of field 'ddOverrides'.
     * 
     * @return DdOverrides
     * @return the value of field 'ddOverrides'.
     */
    public DdOverrides getDdOverrides()
    {
        return this._ddOverrides;
    } //-- DdOverrides getDdOverrides() 

    /**
     * Returns the value of field 'displayStyle'.
     * 
     * @return int
     * @return the value of field 'displayStyle'.
     */
    public int getDisplayStyle()
    {
        return this._displayStyle;
    } //-- int getDisplayStyle() 

    /**
     * Returns the value of field 'flags'.
     * 
     * @return long
     * @return the value of field 'flags'.
     */
    public long getFlags()
    {
        return this._flags;
    } //-- long getFlags() 

    /**
     * Returns the value of field 'formName'.
     * 
     * @return String
     * @return the value of field 'formName'.
     */
    public java.lang.String getFormName()
    {
        return this._formName;
    } //-- java.lang.String getFormName() 

    /**
     * Returns the value of field 'gridID'.
     * 
     * @return long
     * @return the value of field 'gridID'.
     */
    public long getGridID()
    {
        return this._gridID;
    } //-- long getGridID() 

    /**
     * Returns the value of field 'inputCapable'.
     * 
     * @return boolean
     * @return the value of field 'inputCapable'.
     */
    public boolean getInputCapable()
    {
        // Returns false both when the field is unset and when it was set to false; hasInputCapable
        // separates the two cases. The same holds for getVisible and getOverrideText.
        return this._inputCapable;
    } //-- boolean getInputCapable() 

    /**
     * Returns the value of field 'moreFlags'.
     * 
     * @return long
     * @return the value of field 'moreFlags'.
     */
    public long getMoreFlags()
    {
        return this._moreFlags;
    } //-- long getMoreFlags() 

    /**
     * Returns the value of field 'numberOfTextChar'.
     * 
     * @return short
     * @return the value of field 'numberOfTextChar'.
     */
    public short getNumberOfTextChar()
    {
        return this._numberOfTextChar;
    } //-- short getNumberOfTextChar() 

    /**
     * Returns the value of field 'objectAssocDesc'.
     * 
     * @return long
     * @return the value of field 'objectAssocDesc'.
     */
    public long getObjectAssocDesc()
    {
        return this._objectAssocDesc;
    } //-- long getObjectAssocDesc() 

    /**
     * Returns the value of field 'objectID'.
     * 
     * @return long
     * @return the value of field 'objectID'.
     */
    public long getObjectID()
    {
        return this._objectID;
    } //-- long getObjectID() 

    /**
     * Returns the value of field 'overrideText'.
     * 
     * @return boolean
     * @return the value of field 'overrideText'.
     */
    public boolean getOverrideText()
    {
        return this._overrideText;
    } //-- boolean getOverrideText() 

    /**
     * Returns the value of field 'sequenceNumber'.
     * 
     * @return long
     * @return the value of field 'sequenceNumber'.
     */
    public long getSequenceNumber()
    {
        return this._sequenceNumber;
    } //-- long getSequenceNumber() 

    /**
     * Returns the value of field 'sortOrder'.
     * 
     * @return SortOrderType
     * @return the value of field 'sortOrder'.
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.types.SortOrderType getSortOrder()
    {
        // Can be null when no sort order was supplied. The sort sequence has its own presence
        // flag, which this value does not affect.
        return this._sortOrder;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.types.SortOrderType getSortOrder() 

    /**
     * Returns the value of field 'sortSequence'.
     * 
     * @return int
     * @return the value of field 'sortSequence'.
     */
    public int getSortSequence()
    {
        return this._sortSequence;
    } //-- int getSortSequence() 

    /**
     * Returns the value of field 'valueText'.
     * 
     * @return long
     * @return the value of field 'valueText'.
     */
    public long getValueText()
    {
        return this._valueText;
    } //-- long getValueText() 

    /**
     * Returns the value of field 'visible'.
     * 
     * @return boolean
     * @return the value of field 'visible'.
     */
    public boolean getVisible()
    {
        return this._visible;
    } //-- boolean getVisible() 

    /**
     * Returns the value of field 'windowStyle'.
     * 
     * @return long
     * @return the value of field 'windowStyle'.
     */
    public long getWindowStyle()
    {
        return this._windowStyle;
    } //-- long getWindowStyle() 

    public boolean hasCgStyle()
    {
        return this._has_cgStyle;
    } //-- boolean hasCgStyle() 

    public boolean hasColumnTitleId()
    {
        return this._has_columnTitleId;
    } //-- boolean hasColumnTitleId() 

    public boolean hasDisplayStyle()
    {
        return this._has_displayStyle;
    } //-- boolean hasDisplayStyle() 

    public boolean hasFlags()
    {
        return this._has_flags;
    } //-- boolean hasFlags() 

    public boolean hasGridID()
    {
        return this._has_gridID;
    } //-- boolean hasGridID() 

    public boolean hasInputCapable()
    {
        return this._has_inputCapable;
    } //-- boolean hasInputCapable() 

    public boolean hasMoreFlags()
    {
        return this._has_moreFlags;
    } //-- boolean hasMoreFlags() 

    public boolean hasNumberOfTextChar()
    {
        return this._has_numberOfTextChar;
    } //-- boolean hasNumberOfTextChar() 

    public boolean hasObjectAssocDesc()
    {
        return this._has_objectAssocDesc;
    } //-- boolean hasObjectAssocDesc() 

    public boolean hasObjectID()
    {
        return this._has_objectID;
    } //-- boolean hasObjectID() 

    public boolean hasOverrideText()
    {
        return this._has_overrideText;
    } //-- boolean hasOverrideText() 

    public boolean hasSequenceNumber()
    {
        return this._has_sequenceNumber;
    } //-- boolean hasSequenceNumber() 

    public boolean hasSortSequence()
    {
        return this._has_sortSequence;
    } //-- boolean hasSortSequence() 

    public boolean hasValueText()
    {
        return this._has_valueText;
    } //-- boolean hasValueText() 

    public boolean hasVisible()
    {
        return this._has_visible;
    } //-- boolean hasVisible() 

    public boolean hasWindowStyle()
    {
        return this._has_windowStyle;
    } //-- boolean hasWindowStyle() 

    /**
     * Turns any ValidationException into false and drops its message; call validate directly when
     * the reason is needed.
     */
    public boolean isValid()
    {
        try {
            validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Declared to throw ValidationException as well as MarshalException, so an instance that
        // fails validation can end up with no output.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Does the same as the Writer form but sends SAX events to the given handler.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Sets the value of field 'cgStyle'.
     * 
     * @param cgStyle the value of field 'cgStyle'.
     */
    public void setCgStyle(long cgStyle)
    {
        this._cgStyle = cgStyle;
        // The flag is set even when the value is 0, which keeps an explicit zero distinct from a
        // field that was never set.
        this._has_cgStyle = true;
    } //-- void setCgStyle(long) 

    /**
     * Sets the value of field 'columnTitleId'.
     * 
     * @param columnTitleId the value of field 'columnTitleId'.
     */
    public void setColumnTitleId(long columnTitleId)
    {
        this._columnTitleId = columnTitleId;
        this._has_columnTitleId = true;
    } //-- void setColumnTitleId(long) 

    /**
     * Sets the value of field 'dbref'.
     * 
     * @param dbref the value of field 'dbref'.
     */
    public void setDbref(Dbref dbref)
    {
        // This field has no presence flag, so passing null is the way to clear it. The same goes
        // for setDdOverrides, setFormName and setSortOrder.
        this._dbref = dbref;
    } //-- void setDbref(Dbref) 

    /**
     * Sets the value of field 'ddOverrides'.
     * 
     * @param ddOverrides the value of field 'ddOverrides'.
     */
    public void setDdOverrides(DdOverrides ddOverrides)
    {
        this._ddOverrides = ddOverrides;
    } //-- void setDdOverrides(DdOverrides) 

    /**
     * Sets the value of field 'displayStyle'.
     * 
     * @param displayStyle the value of field 'displayStyle'.
     */
    public void setDisplayStyle(int displayStyle)
    {
        this._displayStyle = displayStyle;
        this._has_displayStyle = true;
    } //-- void setDisplayStyle(int) 

    /**
     * Sets the value of field 'flags'.
     * 
     * @param flags the value of field 'flags'.
     */
    public void setFlags(long flags)
    {
        this._flags = flags;
        this._has_flags = true;
    } //-- void setFlags(long) 

    /**
     * Sets the value of field 'formName'.
     * 
     * @param formName the value of field 'formName'.
     */
    public void setFormName(java.lang.String formName)
    {
        this._formName = formName;
    } //-- void setFormName(java.lang.String) 

    /**
     * Sets the value of field 'gridID'.
     * 
     * @param gridID the value of field 'gridID'.
     */
    public void setGridID(long gridID)
    {
        this._gridID = gridID;
        this._has_gridID = true;
    } //-- void setGridID(long) 

    /**
     * Sets the value of field 'inputCapable'.
     * 
     * @param inputCapable the value of field 'inputCapable'.
     */
    public void setInputCapable(boolean inputCapable)
    {
        this._inputCapable = inputCapable;
        this._has_inputCapable = true;
    } //-- void setInputCapable(boolean) 

    /**
     * Sets the value of field 'moreFlags'.
     * 
     * @param moreFlags the value of field 'moreFlags'.
     */
    public void setMoreFlags(long moreFlags)
    {
        this._moreFlags = moreFlags;
        this._has_moreFlags = true;
    } //-- void setMoreFlags(long) 

    /**
     * Sets the value of field 'numberOfTextChar'.
     * 
     * @param numberOfTextChar the value of field 'numberOfTextChar'
     */
    public void setNumberOfTextChar(short numberOfTextChar)
    {
        // Any short is stored with no range check, so narrowing happens at the caller: a count of
        // 40000 cast to short arrives as -25536 (40000 - 65536).
        this._numberOfTextChar = numberOfTextChar;
        this._has_numberOfTextChar = true;
    } //-- void setNumberOfTextChar(short) 

    /**
     * Sets the value of field 'objectAssocDesc'.
     * 
     * @param objectAssocDesc the value of field 'objectAssocDesc'.
     */
    public void setObjectAssocDesc(long objectAssocDesc)
    {
        this._objectAssocDesc = objectAssocDesc;
        this._has_objectAssocDesc = true;
    } //-- void setObjectAssocDesc(long) 

    /**
     * Sets the value of field 'objectID'.
     * 
     * @param objectID the value of field 'objectID'.
     */
    public void setObjectID(long objectID)
    {
        this._objectID = objectID;
        this._has_objectID = true;
    } //-- void setObjectID(long) 

    /**
     * Sets the value of field 'overrideText'.
     * 
     * @param overrideText the value of field 'overrideText'.
     */
    public void setOverrideText(boolean overrideText)
    {
        this._overrideText = overrideText;
        this._has_overrideText = true;
    } //-- void setOverrideText(boolean) 

    /**
     * Sets the value of field 'sequenceNumber'.
     * 
     * @param sequenceNumber the value of field 'sequenceNumber'.
     */
    public void setSequenceNumber(long sequenceNumber)
    {
        this._sequenceNumber = sequenceNumber;
        this._has_sequenceNumber = true;
    } //-- void setSequenceNumber(long) 

    /**
     * Sets the value of field 'sortOrder'.
     * 
     * @param sortOrder the value of field 'sortOrder'.
     */
    public void setSortOrder(com.drarirex.pt.e1.metadata.castorAccess.generated.types.SortOrderType sortOrder)
    {
        this._sortOrder = sortOrder;
    } //-- void setSortOrder(com.drarirex.pt.e1.metadata.castorAccess.generated.types.SortOrderType) 

    /**
     * Sets the value of field 'sortSequence'.
     * 
     * @param sortSequence the value of field 'sortSequence'.
     */
    public void setSortSequence(int sortSequence)
    {
        this._sortSequence = sortSequence;
        this._has_sortSequence = true;
    } //-- void setSortSequence(int) 

    /**
     * Sets the value of field 'valueText'.
     * 
     * @param valueText the value of field 'valueText'.
     */
    public void setValueText(long valueText)
    {
        this._valueText = valueText;
        this._has_valueText = true;
    } //-- void setValueText(long) 

    /**
     * Sets the value of field 'visible'.
     * 
     * @param visible the value of field 'visible'.
     */
    public void setVisible(boolean visible)
    {
        this._visible = visible;
        this._has_visible = true;
    } //-- void setVisible(boolean) 

    /**
     * Sets the value of field 'windowStyle'.
     * 
     * @param windowStyle the value of field 'windowStyle'.
     */
    public void setWindowStyle(long windowStyle)
    {
        this._windowStyle = windowStyle;
        this._has_windowStyle = true;
    } //-- void setWindowStyle(long) 

    /**
     * Static factory. The cast ensures the result is an FDAColumn, but the declared type is
     * Object, so callers must cast again.
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.FDAColumn) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.FDAColumn.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is created on each call, so no validator state is shared between calls.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
