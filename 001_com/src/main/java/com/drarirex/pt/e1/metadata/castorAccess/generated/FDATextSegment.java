package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class FDATextSegment.
 *
 */
public class FDATextSegment implements java.io.Serializable {

	/**
	 * Field _formName.
	 */
	private java.lang.String _formName;

	/**
	 * Field _textBlockControlObjectId.
	 */
	private long _textBlockControlObjectId;

	/**
	 * keeps track of state for field: _textBlockControlObjectId.
	 */
	private boolean _has_textBlockControlObjectId;

	/**
	 * Field _segmentId.
	 */
	private long _segmentId;

	/**
	 * keeps track of state for field: _segmentId.
	 */
	private boolean _has_segmentId;

	/**
	 * Field _fontPointSize.
	 */
	private int _fontPointSize = 120;

	/**
	 * keeps track of state for field: _fontPointSize.
	 */
	private boolean _has_fontPointSize;

	/**
	 * Field _segmentColor.
	 */
	private long _segmentColor;

	/**
	 * keeps track of state for field: _segmentColor.
	 */
	private boolean _has_segmentColor;

	/**
	 * Field _clickable.
	 */
	private boolean _clickable = false;

	/**
	 * keeps track of state for field: _clickable.
	 */
	private boolean _has_clickable;

	/**
	 * Field _FDATextId.
	 */
	private long _FDATextId;

	/**
	 * keeps track of state for field: _FDATextId.
	 */
	private boolean _has_FDATextId;

	/**
	 * Field _jdeLogFont.
	 */
	private JdeLogFont _jdeLogFont;

	/**
	 * Method deleteClickable.
	 */
	public void deleteClickable() {
		// This clears only the presence flag, and getClickable keeps returning the last value set.
		this._has_clickable = false;
	}

	/**
	 * Method deleteFDATextId.
	 */
	public void deleteFDATextId() {
		this._has_FDATextId = false;
	}

	/**
	 * Method deleteFontPointSize.
	 */
	public void deleteFontPointSize() {
		// This clears only the presence flag, and getFontPointSize still returns the last value or
		// 120.
		this._has_fontPointSize = false;
	}

	/**
	 * Method deleteSegmentColor.
	 */
	public void deleteSegmentColor() {
		this._has_segmentColor = false;
	}

	/**
	 * Method deleteSegmentId.
	 */
	public void deleteSegmentId() {
		this._has_segmentId = false;
	}

	/**
	 * Method deleteTextBlockControlObjectId.
	 */
	public void deleteTextBlockControlObjectId() {
		this._has_textBlockControlObjectId = false;
	}

	/**
	 * Method getClickable.
	 *
	 * @return the value of field 'Clickable'.
	 */
	public boolean getClickable() {
		// This returns false both when unset and when set to false, so check hasClickable to tell
		// them apart.
		return this._clickable;
	}

	/**
	 * Method getFDATextId.
	 *
	 * @return the value of field 'FDATextId'.
	 */
	public long getFDATextId() {
		// This returns 0 until set, so check hasFDATextId to tell an unset id from a real zero.
		return this._FDATextId;
	}

	/**
	 * Method getFontPointSize.
	 *
	 * @return the value of field 'FontPointSize'.
	 */
	public int getFontPointSize() {
		// Before any set this returns 120 while hasFontPointSize is false. An explicit 120 looks
		// the same here, so only the flag separates the two.
		return this._fontPointSize;
	}

	/**
	 * Method getFormName.
	 *
	 * @return the value of field 'FormName'.
	 */
	public java.lang.String getFormName() {
		// FormName has no presence flag, and null means unset.
		return this._formName;
	}

	/**
	 * Method getJdeLogFont.
	 *
	 * @return the value of field 'JdeLogFont'.
	 */
	public JdeLogFont getJdeLogFont() {
		// This returns null until setJdeLogFont is called.
		return this._jdeLogFont;
	}

	/**
	 * Method getSegmentColor.
	 *
	 * @return the value of field 'SegmentColor'.
	 */
	public long getSegmentColor() {
		// This returns 0 until set, so check hasSegmentColor to tell an unset color from a real
		// zero.
		return this._segmentColor;
	}

	/**
	 * Method getSegmentId.
	 *
	 * @return the value of field 'SegmentId'.
	 */
	public long getSegmentId() {
		// This returns 0 until set, so check hasSegmentId.
		return this._segmentId;
	}

	/**
	 * Method getTextBlockControlObjectId.
	 *
	 * @return the value of field 'TextBlockControlObjectId'.
	 */
	public long getTextBlockControlObjectId() {
		// This returns 0 until set, so check hasTextBlockControlObjectId.
		return this._textBlockControlObjectId;
	}

	/**
	 * Method hasClickable.
	 *
	 * @return true if at least one Clickable has been added
	 */
	public boolean hasClickable() {
		return this._has_clickable;
	}

	/**
	 * Method hasFDATextId.
	 *
	 * @return true if at least one FDATextId has been added
	 */
	public boolean hasFDATextId() {
		return this._has_FDATextId;
	}

	/**
	 * Method hasFontPointSize.
	 *
	 * @return true if at least one FontPointSize has been added
	 */
	public boolean hasFontPointSize() {
		return this._has_fontPointSize;
	}

	/**
	 * Method hasSegmentColor.
	 *
	 * @return true if at least one SegmentColor has been added
	 */
	public boolean hasSegmentColor() {
		return this._has_segmentColor;
	}

	/**
	 * Method hasSegmentId.
	 *
	 * @return true if at least one SegmentId has been added
	 */
	public boolean hasSegmentId() {
		return this._has_segmentId;
	}

	/**
	 * Method hasTextBlockControlObjectId.
	 *
	 * @return true if at least one TextBlockControlObjectId has
	 * 		been added
	 */
	public boolean hasTextBlockControlObjectId() {
		return this._has_textBlockControlObjectId;
	}

	/**
	 * Method isValid.
	 *
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		try {
			// Only ValidationException becomes false here; runtime exceptions still propagate to
			// the caller.
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	/**
	 * Method marshal.
	 *
	 * @param out
	 * @throws org.exolab.castor.xml.MarshalException if object is
	 * null or if any SAXException is thrown during marshaling
	 * @throws org.exolab.castor.xml.ValidationException if this
	 * object is an invalid instance according to the schema
	 */
	public void marshal(final java.io.Writer out)
			throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, out);
	}

	/**
	 * Method marshal.
	 *
	 * @param handler
	 * @throws java.io.IOException if an IOException occurs during marshaling
	 * @throws org.exolab.castor.xml.ValidationException if this
	 * object is an invalid instance according to the schema
	 * @throws org.exolab.castor.xml.MarshalException if object is
	 * null or if any SAXException is thrown during marshaling
	 */
	public void marshal(final org.xml.sax.ContentHandler handler)
			throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	}

	/**
	 * Method setClickable.
	 *
	 * @param Clickable the value of field 'Clickable'.
	 */
	public void setClickable(final boolean Clickable) {
		this._clickable = Clickable;
		// Setting the flag is what separates an explicit false from the default.
		this._has_clickable = true;
	}

	/**
	 * Method setFDATextId.
	 *
	 * @param FDATextId the value of field 'FDATextId'.
	 */
	public void setFDATextId(final long FDATextId) {
		this._FDATextId = FDATextId;
		this._has_FDATextId = true;
	}

	/**
	 * Method setFontPointSize.
	 *
	 * @param FontPointSize the value of field 'FontPointSize'.
	 */
	public void setFontPointSize(final int FontPointSize) {
		// The setter does no range check, so any int is stored and flagged as present.
		this._fontPointSize = FontPointSize;
		this._has_fontPointSize = true;
	}

	/**
	 * Method setFormName.
	 *
	 * @param FormName the value of field 'FormName'.
	 */
	public void setFormName(final java.lang.String FormName) {
		this._formName = FormName;
	}

	/**
	 * Method setJdeLogFont.
	 *
	 * @param JdeLogFont the value of field 'JdeLogFont'.
	 */
	public void setJdeLogFont(final JdeLogFont JdeLogFont) {
		// The setter stores the given reference itself, so later changes to that object show
		// through this segment.
		this._jdeLogFont = JdeLogFont;
	}

	/**
	 * Method setSegmentColor.
	 *
	 * @param SegmentColor the value of field 'SegmentColor'.
	 */
	public void setSegmentColor(final long SegmentColor) {
		this._segmentColor = SegmentColor;
		this._has_segmentColor = true;
	}

	/**
	 * Method setSegmentId.
	 *
	 * @param SegmentId the value of field 'SegmentId'.
	 */
	public void setSegmentId(final long SegmentId) {
		this._segmentId = SegmentId;
		this._has_segmentId = true;
	}

	/**
	 * Method setTextBlockControlObjectId.
	 *
	 * @param TextBlockControlObjectId the value of field
	 * 'TextBlockControlObjectId'.
	 */
	public void setTextBlockControlObjectId(final long TextBlockControlObjectId) {
		this._textBlockControlObjectId = TextBlockControlObjectId;
		this._has_textBlockControlObjectId = true;
	}

	/**
	 * Method unmarshal.
	 *
	 * @param reader
	 * @throws org.exolab.castor.xml.MarshalException if object is
	 * null or if any SAXException is thrown during marshaling
	 * @throws org.exolab.castor.xml.ValidationException if this
	 * object is an invalid instance according to the schema
	 * @return the unmarshaled
	 * com.drarirex.pt.e1.metadata.castorAccess.generated.FDATextSegment
	 */
	public static java.lang.Object unmarshal(final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// The declared return type is Object, so callers must cast; the result is always an
		// FDATextSegment.
		return (com.drarirex.pt.e1.metadata.castorAccess.generated.FDATextSegment) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.FDATextSegment.class, reader);
	}

	/**
	 * Method validate.
	 *
	 * @throws org.exolab.castor.xml.ValidationException if this
	 * object is an invalid instance according to the schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		// The setters check nothing, so the rules come only from Castor's descriptor for this
		// class.
		validator.validate(this);
	}

}
