package com.drarirex.pt.e1.metadata.castorAccess.generated;

import com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDASectionPrintZeroRowsType;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDASectionRevSignType;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.RDASectionSectionTypeType;

/**
 * Class RDASection.
 */
public class RDASection implements java.io.Serializable {
    /**
     * Every instance starts with revSign OFF and printZeroRows Y. The setters apply these after
     * the field initializers have already given the same values. Neither field has a presence
     * flag, so a default cannot be told apart from a value read from XML. pointSize starts at 70
     * and scaleFactor at 1 while hasPointSize and hasScaleFactor stay false, so their getters
     * return those numbers even when nothing was set.
     */
    public RDASection() {
        super();
        this.setRevSign(RDASectionRevSignType.valueOf("OFF"));
        this.setPrintZeroRows(RDASectionPrintZeroRowsType.valueOf("Y"));
    }

    /**
     * Field _sectionID.
     */
    private long _sectionID;

    /**
     * keeps track of state for field: _sectionID.
     */
    private boolean _has_sectionID;

    /**
     * Field _viewName.
     */
    private java.lang.String _viewName;

    /**
     * Field _propertyFlags.
     */
    private long _propertyFlags;

    /**
     * keeps track of state for field: _propertyFlags.
     */
    private boolean _has_propertyFlags;

    /**
     * Field _tabularPropertyFlags.
     */
    private long _tabularPropertyFlags;

    /**
     * keeps track of state for field: _tabularPropertyFlags.
     */
    private boolean _has_tabularPropertyFlags;

    /**
     * Field _sectionType.
     */
    private RDASectionSectionTypeType _sectionType;

    /**
     * Field _styleFlags.
     */
    private int _styleFlags;

    /**
     * keeps track of state for field: _styleFlags.
     */
    private boolean _has_styleFlags;

    /**
     * Field _leftCoordinate.
     */
    private int _leftCoordinate;

    /**
     * keeps track of state for field: _leftCoordinate.
     */
    private boolean _has_leftCoordinate;

    /**
     * Field _topCoordinate.
     */
    private long _topCoordinate;

    /**
     * keeps track of state for field: _topCoordinate.
     */
    private boolean _has_topCoordinate;

    /**
     * Field _width.
     */
    private int _width;

    /**
     * keeps track of state for field: _width.
     */
    private boolean _has_width;

    /**
     * Field _height.
     */
    private int _height;

    /**
     * keeps track of state for field: _height.
     */
    private boolean _has_height;

    /**
     * Field _textID.
     */
    private long _textID;

    /**
     * keeps track of state for field: _textID.
     */
    private boolean _has_textID;

    /**
     * Field _objectID.
     */
    private long _objectID;

    /**
     * keeps track of state for field: _objectID.
     */
    private boolean _has_objectID;

    /**
     * Field _nextObjectID.
     */
    private long _nextObjectID;

    /**
     * keeps track of state for field: _nextObjectID.
     */
    private boolean _has_nextObjectID;

    /**
     * Field _pointSize.
     */
    private int _pointSize = 70;

    /**
     * keeps track of state for field: _pointSize.
     */
    private boolean _has_pointSize;

    /**
     * Field _RGBColorRef.
     */
    private long _RGBColorRef;

    /**
     * keeps track of state for field: _RGBColorRef.
     */
    private boolean _has_RGBColorRef;

    /**
     * Field _scaleFactor.
     */
    private int _scaleFactor = 1;

    /**
     * keeps track of state for field: _scaleFactor.
     */
    private boolean _has_scaleFactor;

    /**
     * Field _parentSectionID.
     */
    private long _parentSectionID;

    /**
     * keeps track of state for field: _parentSectionID.
     */
    private boolean _has_parentSectionID;

    /**
     * Field _triggerSectionID.
     */
    private long _triggerSectionID;

    /**
     * keeps track of state for field: _triggerSectionID.
     */
    private boolean _has_triggerSectionID;

    /**
     * Field _triggerObjectID.
     */
    private long _triggerObjectID;

    /**
     * keeps track of state for field: _triggerObjectID.
     */
    private boolean _has_triggerObjectID;

    /**
     * Field _maxColumnHeaderLines.
     */
    private short _maxColumnHeaderLines;

    /**
     * keeps track of state for field: _maxColumnHeaderLines.
     */
    private boolean _has_maxColumnHeaderLines;

    /**
     * Field _numOfRowItems.
     */
    private short _numOfRowItems;

    /**
     * keeps track of state for field: _numOfRowItems.
     */
    private boolean _has_numOfRowItems;

    /**
     * Field _rowDescColObjectID.
     */
    private long _rowDescColObjectID;

    /**
     * keeps track of state for field: _rowDescColObjectID.
     */
    private boolean _has_rowDescColObjectID;

    /**
     * Field _spaceStyleFlag.
     */
    private short _spaceStyleFlag;

    /**
     * keeps track of state for field: _spaceStyleFlag.
     */
    private boolean _has_spaceStyleFlag;

    /**
     * Field _levelOfDetail.
     */
    private int _levelOfDetail;

    /**
     * keeps track of state for field: _levelOfDetail.
     */
    private boolean _has_levelOfDetail;

    /**
     * Field _revSign
     */
    private RDASectionRevSignType _revSign = RDASectionRevSignType.valueOf("OFF");

    /**
     * Field _printZeroRows
     */
    private RDASectionPrintZeroRowsType _printZeroRows = RDASectionPrintZeroRowsType.valueOf("Y");

    /**
     * Field _wizardTmplD.
     */
    private long _wizardTmplD;

    /**
     * keeps track of state for field: _wizardTmplD.
     */
    private boolean _has_wizardTmplD;

    /**
     * Field _jdeLogFont.
     */
    private JdeLogFont _jdeLogFont;

    /**
     * Each delete method clears only the presence flag and keeps the stored value, so getHeight
     * still returns the last height set. Callers must check hasHeight before trusting the getter.
     * The same holds for every delete method below.
     */
    public void deleteHeight() {
        this._has_height = false;
    }

    public void deleteLeftCoordinate() {
        this._has_leftCoordinate = false;
    }

    public void deleteLevelOfDetail() {
        this._has_levelOfDetail = false;
    }

    public void deleteMaxColumnHeaderLines() {
        this._has_maxColumnHeaderLines = false;
    }

    public void deleteNextObjectID() {
        this._has_nextObjectID = false;
    }

    public void deleteNumOfRowItems() {
        this._has_numOfRowItems = false;
    }

    public void deleteObjectID() {
        this._has_objectID = false;
    }

    public void deleteParentSectionID() {
        this._has_parentSectionID = false;
    }

    /**
     * After this, getPointSize returns the last value given to setPointSize, or 70 if it was never
     * called. It does not reset to 70.
     */
    public void deletePointSize() {
        this._has_pointSize = false;
    }

    public void deletePropertyFlags() {
        this._has_propertyFlags = false;
    }

    public void deleteRGBColorRef() {
        this._has_RGBColorRef = false;
    }

    public void deleteRowDescColObjectID() {
        this._has_rowDescColObjectID = false;
    }

    /**
     * After this, getScaleFactor returns the last value set, or 1 if setScaleFactor was never
     * called.
     */
    public void deleteScaleFactor() {
        this._has_scaleFactor = false;
    }

    public void deleteSectionID() {
        this._has_sectionID = false;
    }

    public void deleteSpaceStyleFlag() {
        this._has_spaceStyleFlag = false;
    }

    public void deleteStyleFlags() {
        this._has_styleFlags = false;
    }

    public void deleteTabularPropertyFlags() {
        this._has_tabularPropertyFlags = false;
    }

    public void deleteTextID() {
        this._has_textID = false;
    }

    public void deleteTopCoordinate() {
        this._has_topCoordinate = false;
    }

    public void deleteTriggerObjectID() {
        this._has_triggerObjectID = false;
    }

    public void deleteTriggerSectionID() {
        this._has_triggerSectionID = false;
    }

    public void deleteWidth() {
        this._has_width = false;
    }

    public void deleteWizardTmplD() {
        this._has_wizardTmplD = false;
    }

    /**
     * Returns the value of field 'height'.
     * 
     * @return the value of field 'height'.
     */
    public int getHeight() {
        // Returns 0 when height was never set. Only hasHeight tells an unset height from an
        // explicit 0.
        return this._height;
    }

    /**
     * Returns the value of field 'jdeLogFont'.
     * 
     * @return the value of field 'JdeLogFont'.
     */
    public JdeLogFont getJdeLogFont() {
        // May return null. jdeLogFont has no presence flag, so null is the only sign that it is
        // absent.
        return this._jdeLogFont;
    }

    /**
     * Returns the value of field 'leftCoordinate'.
     * 
     * @return the value of field 'leftCoordinate'.
     */
    public int getLeftCoordinate() {
        return this._leftCoordinate;
    }

    /**
     * Returns the value of field 'levelOfDetail'.
     * 
     * @return the value of field 'levelOfDetail'.
     */
    public int getLevelOfDetail() {
        return this._levelOfDetail;
    }

    /**
     * Returns the value of field 'maxColumnHeaderLines'.
     * 
     * @return the value of field 'maxColumnHeaderLines'.
     */
    public short getMaxColumnHeaderLines() {
        // The field is a short, so the value always lies between -32768 and 32767.
        return this._maxColumnHeaderLines;
    }

    /**
     * Returns the value of field 'nextObjectID'.
     * 
     * @return the value of field 'nextObjectID'.
     */
    public long getNextObjectID() {
        return this._nextObjectID;
    }

    /**
     * Returns the value of field 'numOfRowItems'.
     * 
     * @return the value of field 'numOfRowItems'.
     */
    public short getNumOfRowItems() {
        return this._numOfRowItems;
    }

    /**
     * Returns the value of field 'objectID'.
     * 
     * @return the value of field 'objectID'.
     */
    public long getObjectID() {
        return this._objectID;
    }

    /**
     * Returns the value of field 'parentSectionID'.
     * 
     * @return the value of field 'parentSectionID'.
     */
    public long getParentSectionID() {
        return this._parentSectionID;
    }

    /**
     * Returns the value of field 'pointSize'.
     * 
     * @return the value of field 'pointSize'.
     */
    public int getPointSize() {
        // Returns 70 while hasPointSize is false and no value was ever set.
        return this._pointSize;
    }

    /**
     * Returns the value of field 'printZeroRows'.
     * 
     * @return the value of field 'printZeroRows'.
     */
    public RDASectionPrintZeroRowsType getPrintZeroRows() {
        // Starts as Y. It is null only if a caller passed null to setPrintZeroRows.
        return this._printZeroRows;
    }

    /**
     * Returns the value of field 'propertyFlags'.
     * 
     * @return the value of field 'propertyFlags'.
     */
    public long getPropertyFlags() {
        return this._propertyFlags;
    }

    /**
     * Returns the value of field 'RGBColorRef'.
     * 
     * @return the value of field 'RGBColorRef'.
     */
    public long getRGBColorRef() {
        return this._RGBColorRef;
    }

    /**
     * Returns the value of field 'revSign'.
     * 
     * @return the value of field 'revSign'.
     */
    public RDASectionRevSignType getRevSign() {
        // Starts as OFF. It is null only if a caller passed null to setRevSign.
        return this._revSign;
    }

    /**
     * Returns the value of field 'rowDescColObjectID'.
     * 
     * @return the value of field 'rowDescColObjectID'.
     */
    public long getRowDescColObjectID() {
        return this._rowDescColObjectID;
    }

    /**
     * Returns the value of field 'scaleFactor'.
     * 
     * @return the value of field 'scaleFactor'.
     */
    public int getScaleFactor() {
        // Returns 1 while hasScaleFactor is false and no value was ever set.
        return this._scaleFactor;
    }

    /**
     * Returns the value of field 'sectionID'.
     * 
     * @return the value of field 'sectionID'.
     */
    public long getSectionID() {
        return this._sectionID;
    }

    /**
     * Returns the value of field 'sectionType'.
     * 
     * @return the value of field 'sectionType'.
     */
    public RDASectionSectionTypeType getSectionType() {
        // Null until setSectionType is called. No presence flag backs this field.
        return this._sectionType;
    }

    /**
     * Returns the value of field 'spaceStyleFlag'.
     * 
     * @return the value of field 'spaceStyleFlag'.
     */
    public short getSpaceStyleFlag() {
        return this._spaceStyleFlag;
    }

    /**
     * Returns the value of field 'styleFlags'.
     * 
     * @return the value of field 'styleFlags'.
     */
    public int getStyleFlags() {
        return this._styleFlags;
    }

    /**
     * Returns the value of field 'tabularPropertyFlags'.
     * 
     * @return the value of field 'tabularPropertyFlags'.
     */
    public long getTabularPropertyFlags() {
        return this._tabularPropertyFlags;
    }

    /**
     * Returns the value of field 'textID'.
     * 
     * @return the value of field 'textID'.
     */
    public long getTextID() {
        return this._textID;
    }

    /**
     * Returns the value of field 'topCoordinate'.
     * 
     * @return the value of field 'topCoordinate'.
     */
    public long getTopCoordinate() {
        return this._topCoordinate;
    }

    /**
     * Returns the value of field 'triggerObjectID'.
     * 
     * @return the value of field 'triggerObjectID'.
     */
    public long getTriggerObjectID() {
        return this._triggerObjectID;
    }

    /**
     * Returns the value of field 'triggerSectionID'.
     * 
     * @return the value of field 'triggerSectionID'.
     */
    public long getTriggerSectionID() {
        return this._triggerSectionID;
    }

    /**
     * Returns the value of field 'viewName'.
     * 
     * @return the value of field 'viewName'.
     */
    public java.lang.String getViewName() {
        // Null until setViewName is called. No presence flag backs this field.
        return this._viewName;
    }

    /**
     * Returns the value of field 'width'.
     * 
     * @return the value of field 'width'.
     */
    public int getWidth() {
        return this._width;
    }

    /**
     * Returns the value of field 'wizardTmplD'.
     * 
     * @return the value of field 'wizardTmplD'.
     */
    public long getWizardTmplD() {
        return this._wizardTmplD;
    }

    /**
     * Method hasHeight.
     * 
     * @return true if at least one Height has been added
     */
    public boolean hasHeight() {
        // Despite the wording above, this is a single flag. It is true after setHeight and false
        // if height was never set or after deleteHeight. Every has method in this class works the
        // same way.
        return this._has_height;
    }

    /**
     * Method hasLeftCoordinate.
     * 
     * @return true if at least one LeftCoordinate has been added
     */
    public boolean hasLeftCoordinate() {
        return this._has_leftCoordinate;
    }

    /**
     * Method hasLevelOfDetail.
     * 
     * @return true if at least one LevelOfDetail has been added
     */
    public boolean hasLevelOfDetail() {
        return this._has_levelOfDetail;
    }

    /**
     * Method hasMaxColumnHeaderLines.
     * 
     * @return true if at least one MaxColumnHeaderLines has been
     * added
     */
    public boolean hasMaxColumnHeaderLines() {
        return this._has_maxColumnHeaderLines;
    }

    /**
     * Method hasNextObjectID.
     * 
     * @return true if at least one NextObjectID has been added
     */
    public boolean hasNextObjectID() {
        return this._has_nextObjectID;
    }

    /**
     * Method hasNumOfRowItems.
     * 
     * @return true if at least one NumOfRowItems has been added
     */
    public boolean hasNumOfRowItems() {
        return this._has_numOfRowItems;
    }

    /**
     * Method hasObjectID.
     * 
     * @return true if at least one ObjectID has been added
     */
    public boolean hasObjectID() {
        return this._has_objectID;
    }

    /**
     * Method hasParentSectionID.
     * 
     * @return true if at least one ParentSectionID has been added
     */
    public boolean hasParentSectionID() {
        return this._has_parentSectionID;
    }

    /**
     * Method hasPointSize.
     * 
     * @return true if at least one PointSize has been added
     */
    public boolean hasPointSize() {
        return this._has_pointSize;
    }

    /**
     * Method hasPropertyFlags.
     * 
     * @return true if at least one PropertyFlags has been added
     */
    public boolean hasPropertyFlags() {
        return this._has_propertyFlags;
    }

    /**
     * Method hasRGBColorRef.
     * 
     * @return true if at least one RGBColorRef has been added
     */
    public boolean hasRGBColorRef() {
        return this._has_RGBColorRef;
    }

    /**
     * Method hasRowDescColObjectID.
     * 
     * @return true if at least one RowDescColObjectID has been
     * added
     */
    public boolean hasRowDescColObjectID() {
        return this._has_rowDescColObjectID;
    }

    /**
     * Method hasScaleFactor.
     * 
     * @return true if at least one ScaleFactor has been added
     */
    public boolean hasScaleFactor() {
        return this._has_scaleFactor;
    }

    /**
     * Method hasSectionID.
     * 
     * @return true if at least one SectionID has been added
     */
    public boolean hasSectionID() {
        return this._has_sectionID;
    }

    /**
     * Method hasSpaceStyleFlag.
     * 
     * @return true if at least one SpaceStyleFlag has been added
     */
    public boolean hasSpaceStyleFlag() {
        return this._has_spaceStyleFlag;
    }

    /**
     * Method hasStyleFlags.
     * 
     * @return true if at least one StyleFlags has been added
     */
    public boolean hasStyleFlags() {
        return this._has_styleFlags;
    }

    /**
     * Method hasTabularPropertyFlags.
     * 
     * @return true if at least one TabularPropertyFlags has been
     * added
     */
    public boolean hasTabularPropertyFlags() {
        return this._has_tabularPropertyFlags;
    }

    /**
     * Method hasTextID.
     * 
     * @return true if at least one TextID has been added
     */
    public boolean hasTextID() {
        return this._has_textID;
    }

    /**
     * Method hasTopCoordinate.
     * 
     * @return true if at least one TopCoordinate has been added
     */
    public boolean hasTopCoordinate() {
        return this._has_topCoordinate;
    }

    /**
     * Method hasTriggerObjectID.
     * 
     * @return true if at least one TriggerObjectID has been added
     */
    public boolean hasTriggerObjectID() {
        return this._has_triggerObjectID;
    }

    /**
     * Method hasTriggerSectionID.
     * 
     * @return true if at least one TriggerSectionID has been added
     */
    public boolean hasTriggerSectionID() {
        return this._has_triggerSectionID;
    }

    /**
     * Method hasWidth.
     * 
     * @return true if at least one Width has been added
     */
    public boolean hasWidth() {
        return this._has_width;
    }

    /**
     * Method hasWizardTmplD.
     * 
     * @return true if at least one WizardTmplD has been added
     */
    public boolean hasWizardTmplD() {
        return this._has_wizardTmplD;
    }

    /**
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid() {
        // Only ValidationException is turned into false. Any other exception thrown during
        // validation reaches the caller.
        try {
            this.validate();
        } catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    }

    /**
     * 
     * 
     * @param out
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void marshal(final java.io.Writer out) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Nothing here catches MarshalException or ValidationException; both reach the caller as
        // declared.
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    }

    /**
     * 
     * 
     * @param handler
     * @throws java.io.IOException if an IOException occurs during
     * marshaling
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     * @throws org.exolab.castor.xml.MarshalException if object is
     * null or if any SAXException is thrown during marshaling
     */
    public void marshal(final org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // Same delegation as the Writer form, but events go to a SAX handler, and IOException can
        // also escape.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Sets the value of field 'height'.
     * 
     * @param height the value of field 'height'.
     */
    public void setHeight(final int height) {
        // The value is stored before the flag is raised. Any value, including 0, marks height as
        // present; the flag is what later tells an explicit 0 apart from an unset field.
        this._height = height;
        this._has_height = true;
    }

    /**
     * Sets the value of field 'jdeLogFont'.
     * 
     * @param jdeLogFont the value of field 'jdeLogFont'.
     */
    public void setJdeLogFont(final JdeLogFont jdeLogFont) {
        // The reference is stored as given. Later changes to the passed JdeLogFont show through
        // this section, and passing null marks the font as absent.
        this._jdeLogFont = jdeLogFont;
    }

    /**
     * Sets the value of field 'leftCoordinate'.
     * 
     * @param leftCoordinate the value of field 'leftCoordinate'.
     */
    public void setLeftCoordinate(final int leftCoordinate) {
        this._leftCoordinate = leftCoordinate;
        this._has_leftCoordinate = true;
    }

    /**
     * Sets the value of field 'levelOfDetail'.
     * 
     * @param levelOfDetail the value of field 'levelOfDetail'.
     */
    public void setLevelOfDetail(final int levelOfDetail) {
        this._levelOfDetail = levelOfDetail;
        this._has_levelOfDetail = true;
    }

    /**
     * Sets the value of field 'maxColumnHeaderLines'.
     * 
     * @param maxColumnHeaderLines the value of field
     * 'maxColumnHeaderLines'.
     */
    public void setMaxColumnHeaderLines(final short maxColumnHeaderLines) {
        // Callers holding an int must cast to short, and values past 32767 wrap: (short) 40000
        // becomes -25536.
        this._maxColumnHeaderLines = maxColumnHeaderLines;
        this._has_maxColumnHeaderLines = true;
    }

    /**
     * Sets the value of field 'nextObjectID'.
     * 
     * @param nextObjectID the value of field 'nextObjectID'.
     */
    public void setNextObjectID(final long nextObjectID) {
        this._nextObjectID = nextObjectID;
        this._has_nextObjectID = true;
    }

    /**
     * Sets the value of field 'numOfRowItems'.
     * 
     * @param numOfRowItems the value of field 'numOfRowItems'.
     */
    public void setNumOfRowItems(final short numOfRowItems) {
        // Same short range as maxColumnHeaderLines: a count above 32767 cast to short turns
        // negative.
        this._numOfRowItems = numOfRowItems;
        this._has_numOfRowItems = true;
    }

    /**
     * Sets the value of field 'objectID'.
     * 
     * @param objectID the value of field 'objectID'.
     */
    public void setObjectID(final long objectID) {
        this._objectID = objectID;
        this._has_objectID = true;
    }

    /**
     * Sets the value of field 'parentSectionID'.
     * 
     * @param parentSectionID the value of field 'parentSectionID'.
     */
    public void setParentSectionID(final long parentSectionID) {
        this._parentSectionID = parentSectionID;
        this._has_parentSectionID = true;
    }

    /**
     * Sets the value of field 'pointSize'.
     * 
     * @param pointSize the value of field 'pointSize'.
     */
    public void setPointSize(final int pointSize) {
        // Any call, even with 70, sets hasPointSize true. That differs from the untouched initial
        // 70, which leaves the flag false.
        this._pointSize = pointSize;
        this._has_pointSize = true;
    }

    /**
     * Sets the value of field 'printZeroRows'.
     * 
     * @param printZeroRows the value of field 'printZeroRows'.
     */
    public void setPrintZeroRows(final RDASectionPrintZeroRowsType printZeroRows) {
        // Null is accepted and replaces the Y default. Nothing in this class restores Y
        // afterwards.
        this._printZeroRows = printZeroRows;
    }

    /**
     * Sets the value of field 'propertyFlags'.
     * 
     * @param propertyFlags the value of field 'propertyFlags'.
     */
    public void setPropertyFlags(final long propertyFlags) {
        this._propertyFlags = propertyFlags;
        this._has_propertyFlags = true;
    }

    /**
     * Sets the value of field 'RGBColorRef'.
     * 
     * @param RGBColorRef the value of field 'RGBColorRef'.
     */
    public void setRGBColorRef(final long RGBColorRef) {
        this._RGBColorRef = RGBColorRef;
        this._has_RGBColorRef = true;
    }

    /**
     * Sets the value of field 'revSign'.
     * 
     * @param revSign the value of field 'revSign'.
     */
    public void setRevSign(final RDASectionRevSignType revSign) {
        // Null is accepted and replaces the OFF default. Nothing in this class restores OFF
        // afterwards.
        this._revSign = revSign;
    }

    /**
     * Sets the value of field 'rowDescColObjectID'.
     * 
     * @param rowDescColObjectID the value of field
     * 'rowDescColObjectID'.
     */
    public void setRowDescColObjectID(final long rowDescColObjectID) {
        this._rowDescColObjectID = rowDescColObjectID;
        this._has_rowDescColObjectID = true;
    }

    /**
     * Sets the value of field 'scaleFactor'.
     * 
     * @param scaleFactor the value of field 'scaleFactor'.
     */
    public void setScaleFactor(final int scaleFactor) {
        // Any call, even with 1, sets hasScaleFactor true. The untouched initial 1 leaves it
        // false.
        this._scaleFactor = scaleFactor;
        this._has_scaleFactor = true;
    }

    /**
     * Sets the value of field 'sectionID'.
     * 
     * @param sectionID the value of field 'sectionID'.
     */
    public void setSectionID(final long sectionID) {
        this._sectionID = sectionID;
        this._has_sectionID = true;
    }

    /**
     * Sets the value of field 'sectionType'.
     * 
     * @param sectionType the value of field 'sectionType'.
     */
    public void setSectionType(final RDASectionSectionTypeType sectionType) {
        this._sectionType = sectionType;
    }

    /**
     * Sets the value of field 'spaceStyleFlag'.
     * 
     * @param spaceStyleFlag the value of field 'spaceStyleFlag'.
     */
    public void setSpaceStyleFlag(final short spaceStyleFlag) {
        // Held in a short, so the same wrap applies as for maxColumnHeaderLines when narrowing an
        // int.
        this._spaceStyleFlag = spaceStyleFlag;
        this._has_spaceStyleFlag = true;
    }

    /**
     * Sets the value of field 'styleFlags'.
     * 
     * @param styleFlags the value of field 'styleFlags'.
     */
    public void setStyleFlags(final int styleFlags) {
        this._styleFlags = styleFlags;
        this._has_styleFlags = true;
    }

    /**
     * Sets the value of field 'tabularPropertyFlags'.
     * 
     * @param tabularPropertyFlags the value of field
     * 'tabularPropertyFlags'.
     */
    public void setTabularPropertyFlags(final long tabularPropertyFlags) {
        this._tabularPropertyFlags = tabularPropertyFlags;
        this._has_tabularPropertyFlags = true;
    }

    /**
     * Sets the value of field 'textID'.
     * 
     * @param textID the value of field 'textID'.
     */
    public void setTextID(final long textID) {
        this._textID = textID;
        this._has_textID = true;
    }

    /**
     * Sets the value of field 'topCoordinate'.
     * 
     * @param topCoordinate the value of field 'topCoordinate'.
     */
    public void setTopCoordinate(final long topCoordinate) {
        // topCoordinate is a long while leftCoordinate is an int, so the two coordinates accept
        // different ranges.
        this._topCoordinate = topCoordinate;
        this._has_topCoordinate = true;
    }

    /**
     * Sets the value of field 'triggerObjectID'.
     * 
     * @param triggerObjectID the value of field 'triggerObjectID'.
     */
    public void setTriggerObjectID(final long triggerObjectID) {
        this._triggerObjectID = triggerObjectID;
        this._has_triggerObjectID = true;
    }

    /**
     * Sets the value of field 'triggerSectionID'.
     * 
     * @param triggerSectionID the value of field 'triggerSectionID'
     */
    public void setTriggerSectionID(final long triggerSectionID) {
        this._triggerSectionID = triggerSectionID;
        this._has_triggerSectionID = true;
    }

    /**
     * Sets the value of field 'viewName'.
     * 
     * @param viewName the value of field 'viewName'.
     */
    public void setViewName(final java.lang.String viewName) {
        this._viewName = viewName;
    }

    /**
     * Sets the value of field 'width'.
     * 
     * @param width the value of field 'width'.
     */
    public void setWidth(final int width) {
        this._width = width;
        this._has_width = true;
    }

    /**
     * Sets the value of field 'wizardTmplD'.
     * 
     * @param wizardTmplD the value of field 'wizardTmplD'.
     */
    public void setWizardTmplD(final long wizardTmplD) {
        this._wizardTmplD = wizardTmplD;
        this._has_wizardTmplD = true;
    }

    /**
     * 
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The cast checks that the result is an RDASection, but the declared return type is
        // Object, so callers must cast again.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.RDASection) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.RDASection.class, reader);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        // A new Validator is created on every call, so no validation state carries over between
        // calls.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }
}
