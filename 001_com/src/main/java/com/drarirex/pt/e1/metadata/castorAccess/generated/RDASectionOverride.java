package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class RDASectionOverride.
 */
public class RDASectionOverride implements java.io.Serializable {

    /**
     * Field _sectionID.
     */
    private long _sectionID;

    /**
     * keeps track of state for field: _sectionID.
     */
    private boolean _has_sectionID;

    /**
     * Field _eventID.
     */
    private int _eventID;

    /**
     * keeps track of state for field: _eventID.
     */
    private boolean _has_eventID;

    /**
     * Field _rowReport.
     */
    private java.lang.String _rowReport;

    /**
     * Field _rowVersion.
     */
    private java.lang.String _rowVersion;

    /**
     * Field _rowSectionID.
     */
    private long _rowSectionID;

    /**
     * keeps track of state for field: _rowSectionID.
     */
    private boolean _has_rowSectionID;

    /**
     * Field _colReport.
     */
    private java.lang.String _colReport;

    /**
     * Field _colVersion.
     */
    private java.lang.String _colVersion;

    /**
     * Field _colSectionID.
     */
    private long _colSectionID;

    /**
     * keeps track of state for field: _colSectionID.
     */
    private boolean _has_colSectionID;

    /**
     * RDASectionOverride pairs a sectionID and an eventID with a row side and a column side. Each
     * side is a report string, a version string and a section ID. The four numeric fields carry
     * presence flags; the four strings have none and stay null until set. Like the other delete
     * methods, this clears only the flag, so getColSectionID keeps returning the last value set.
     */
    public void deleteColSectionID() {
        this._has_colSectionID = false;
    }

    public void deleteEventID() {
        this._has_eventID = false;
    }

    public void deleteRowSectionID() {
        this._has_rowSectionID = false;
    }

    public void deleteSectionID() {
        this._has_sectionID = false;
    }

    /**
     * Returns the value of field 'colReport'.
     * 
     * @return the value of field 'colReport'.
     */
    public java.lang.String getColReport() {
        // Null until setColReport is called. The string fields here have no presence flag.
        return this._colReport;
    }

    /**
     * Returns the value of field 'colSectionID'.
     * 
     * @return the value of field 'colSectionID'.
     */
    public long getColSectionID() {
        // Returns 0 when never set. Only hasColSectionID tells that apart from an explicit 0.
        return this._colSectionID;
    }

    /**
     * Returns the value of field 'colVersion'.
     * 
     * @return the value of field 'colVersion'.
     */
    public java.lang.String getColVersion() {
        return this._colVersion;
    }

    /**
     * Returns the value of field 'eventID'.
     * 
     * @return the value of field 'eventID'.
     */
    public int getEventID() {
        // Returns 0 when never set, and also after deleteEventID if no value was set before it.
        // Check hasEventID first.
        return this._eventID;
    }

    /**
     * Returns the value of field 'rowReport'.
     * 
     * @return the value of field 'rowReport'.
     */
    public java.lang.String getRowReport() {
        return this._rowReport;
    }

    /**
     * Returns the value of field 'rowSectionID'.
     * 
     * @return the value of field 'rowSectionID'.
     */
    public long getRowSectionID() {
        return this._rowSectionID;
    }

    /**
     * Returns the value of field 'rowVersion'.
     * 
     * @return the value of field 'rowVersion'.
     */
    public java.lang.String getRowVersion() {
        return this._rowVersion;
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
     * Method hasColSectionID.
     * 
     * @return true if at least one ColSectionID has been added
     */
    public boolean hasColSectionID() {
        // Despite the wording, this is a single flag. It is true after setColSectionID and false
        // before that or after deleteColSectionID.
        return this._has_colSectionID;
    }

    /**
     * Method hasEventID.
     * 
     * @return true if at least one EventID has been added
     */
    public boolean hasEventID() {
        return this._has_eventID;
    }

    /**
     * Method hasRowSectionID.
     * 
     * @return true if at least one RowSectionID has been added
     */
    public boolean hasRowSectionID() {
        return this._has_rowSectionID;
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
     * Method isValid.
     * 
     * @return true if this object is valid according to the schema
     */
    public boolean isValid() {
        // Only ValidationException yields false. Other exceptions during validation reach the
        // caller.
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
        // MarshalException and ValidationException pass straight through to the caller.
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
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    }

    /**
     * Sets the value of field 'colReport'.
     * 
     * @param colReport the value of field 'colReport'.
     */
    public void setColReport(final java.lang.String colReport) {
        this._colReport = colReport;
    }

    /**
     * Sets the value of field 'colSectionID'.
     * 
     * @param colSectionID the value of field 'colSectionID'.
     */
    public void setColSectionID(final long colSectionID) {
        this._colSectionID = colSectionID;
        // The flag is raised for any value, 0 included. A section ID of 0 set here therefore
        // counts as present.
        this._has_colSectionID = true;
    }

    /**
     * Sets the value of field 'colVersion'.
     * 
     * @param colVersion the value of field 'colVersion'.
     */
    public void setColVersion(final java.lang.String colVersion) {
        this._colVersion = colVersion;
    }

    /**
     * Sets the value of field 'eventID'.
     * 
     * @param eventID the value of field 'eventID'.
     */
    public void setEventID(final int eventID) {
        this._eventID = eventID;
        // Setting eventID to 0 still marks it present, unlike a fresh instance where it is 0 but
        // absent.
        this._has_eventID = true;
    }

    /**
     * Sets the value of field 'rowReport'.
     * 
     * @param rowReport the value of field 'rowReport'.
     */
    public void setRowReport(final java.lang.String rowReport) {
        this._rowReport = rowReport;
    }

    /**
     * Sets the value of field 'rowSectionID'.
     * 
     * @param rowSectionID the value of field 'rowSectionID'.
     */
    public void setRowSectionID(final long rowSectionID) {
        this._rowSectionID = rowSectionID;
        this._has_rowSectionID = true;
    }

    /**
     * Sets the value of field 'rowVersion'.
     * 
     * @param rowVersion the value of field 'rowVersion'.
     */
    public void setRowVersion(final java.lang.String rowVersion) {
        this._rowVersion = rowVersion;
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
     * 
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(final java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
        // The cast confirms an RDASectionOverride, but the declared return type is Object, so
        // callers must cast again.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.RDASectionOverride) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.RDASectionOverride.class, reader);
    }

    /**
     * 
     * 
     * @throws org.exolab.castor.xml.ValidationException if this
     * object is an invalid instance according to the schema
     */
    public void validate() throws org.exolab.castor.xml.ValidationException {
        // A fresh Validator is built on each call, so repeated checks share no state.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    }

}
