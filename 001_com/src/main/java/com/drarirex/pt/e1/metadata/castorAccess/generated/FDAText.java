package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class FDAText.
 *
 */
public class FDAText implements java.io.Serializable {

	/**
	 * Field _content.
	 */
	private java.lang.String _content = "";

	/**
	 * Field _applicationName.
	 */
	private java.lang.String _applicationName;

	/**
	 * Field _textId.
	 */
	private long _textId;

	/**
	 * keeps track of state for field: _textId.
	 */
	private boolean _has_textId;

	/**
	 * Field _language.
	 */
	private java.lang.String _language = "  ";

	/**
	 * Field _textType.
	 */
	private java.lang.String _textType;

	/**
	 * Constructor FDAText.
	 */
	public FDAText() {
		super();
		// The constructor applies the same defaults as the field initializers, so content starts
		// empty and language starts as two spaces. Two spaces is exactly the two-character maximum
		// that the descriptor allows for Language.
		setContent("");
		setLanguage("  ");
	}

	/**
	 * Method deleteTextId.
	 */
	public void deleteTextId() {
		// This clears only the presence flag and keeps the stored id, so getTextId still returns
		// the last value. The descriptor then reports TextId as absent, and validation fails
		// because TextId is required.
		this._has_textId = false;
	}

	/**
	 * Method getApplicationName.
	 *
	 * @return the value of field 'ApplicationName'.
	 */
	public java.lang.String getApplicationName() {
		return this._applicationName;
	}

	/**
	 * Method getContent.
	 *
	 * @return the value of field 'Content'.
	 */
	public java.lang.String getContent() {
		return this._content;
	}

	/**
	 * Method getLanguage.
	 *
	 * @return the value of field 'Language'.
	 */
	public java.lang.String getLanguage() {
		return this._language;
	}

	/**
	 * Method getTextId.
	 *
	 * @return the value of field 'TextId'.
	 */
	public long getTextId() {
		// This returns 0 while no id has been set, so call hasTextId to tell an unset id from a
		// real zero.
		return this._textId;
	}

	/**
	 * Method getTextType.
	 *
	 * @return the value of field 'TextType'.
	 */
	public java.lang.String getTextType() {
		return this._textType;
	}

	/**
	 * Method hasTextId.
	 *
	 * @return true if at least one TextId has been added
	 */
	public boolean hasTextId() {
		return this._has_textId;
	}

	/**
	 * Method isValid.
	 *
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		try {
			// Only ValidationException becomes false here; runtime exceptions from validation
			// still propagate to the caller.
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
	 * Method setApplicationName.
	 *
	 * @param ApplicationName the value of field
	 * 'ApplicationName'.
	 */
	public void setApplicationName(final java.lang.String ApplicationName) {
		this._applicationName = ApplicationName;
	}

	/**
	 * Method setContent.
	 *
	 * @param Content the value of field 'Content'.
	 */
	public void setContent(final java.lang.String Content) {
		this._content = Content;
	}

	/**
	 * Method setLanguage.
	 *
	 * @param Language the value of field 'Language'.
	 */
	public void setLanguage(final java.lang.String Language) {
		// The setter does no length check, so a value longer than two characters is rejected only
		// by validate() or marshalling.
		this._language = Language;
	}

	/**
	 * Method setTextId.
	 *
	 * @param TextId the value of field 'TextId'.
	 */
	public void setTextId(final long TextId) {
		this._textId = TextId;
		// The descriptor's getter returns the id only while this flag is true, and returns null
		// otherwise.
		this._has_textId = true;
	}

	/**
	 * Method setTextType.
	 *
	 * @param TextType the value of field 'TextType'.
	 */
	public void setTextType(final java.lang.String TextType) {
		this._textType = TextType;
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
	 * com.drarirex.pt.e1.metadata.castorAccess.generated.FDAText
	 */
	public static java.lang.Object unmarshal(final java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		// The declared return type is Object, so callers must cast; the result is always an
		// FDAText.
		return (com.drarirex.pt.e1.metadata.castorAccess.generated.FDAText) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.FDAText.class, reader);
	}

	/**
	 * Method validate.
	 *
	 * @throws org.exolab.castor.xml.ValidationException if this
	 * object is an invalid instance according to the schema
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		final org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		// The rules come from FDATextDescriptor. ApplicationName needs 1 to 10 characters, TextId
		// must be 0 to 4294967295, Language allows at most 2 characters, and TextType needs
		// exactly 1.
		validator.validate(this);
	}

}
