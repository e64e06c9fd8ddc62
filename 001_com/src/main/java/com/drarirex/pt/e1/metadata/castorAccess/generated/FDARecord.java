package com.drarirex.pt.e1.metadata.castorAccess.generated;

import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.Validator;

/**
 * Castor-bound holder for one metadata record. Each of the 21 fields is a nullable reference that
 * stays null until its setter is called. Nothing in this class limits how many fields may be set
 * at once, so any such rule comes only from schema validation.
 */
public class FDARecord implements java.io.Serializable {

	// --------------------------/
	// - Class/Member Variables -/
	// --------------------------/

	private FDAApplication _FDAApplication;

	private FDAForm _FDAForm;

	private FDAControl _FDAControl;

	private FDABitmapControl _FDABitmapControl;

	private FDAEditControl _FDAEditControl;

	private FDARadioButtonControl _FDARadioButtonControl;

	private FDACheckBoxControl _FDACheckBoxControl;

	private FDAGridControl _FDAGridControl;

	private FDAHyperButtonControl _FDAHyperButtonControl;

	private FDASubFormProxy _FDASubFormProxy;

	private FDASubForm _FDASubForm;

	private FDAHyperItem _FDAHyperItem;

	private FDABitmapStrip _FDABitmapStrip;

	private FDAColumn _FDAColumn;

	private FDAPCKey _FDAPCKey;

	private FDATabPage _FDATabPage;

	private FDATabPageChild _FDATabPageChild;

	private FDATextSegment _FDATextSegment;

	private FDADSTemplateExtension _FDADSTemplateExtension;

	private FDAComObject _FDAComObject;

	private FDABIControl _FDABIControl;

	// ----------------/
	// - Constructors -/
	// ----------------/

	public FDARecord() {
		super();
	}

	// -----------/
	// - Methods -/
	// -----------/

	/**
	 * Returns the value of field 'FDAApplication'.
	 * 
	 * @return the value of field 'FDAApplication'.
	 */
	public FDAApplication getFDAApplication() {
		// Returns the stored object itself, or null if it was never set. Changes made through it
		// show up when this record is marshalled.
		return this._FDAApplication;
	}

	/**
	 * Returns the value of field 'FDABIControl'.
	 * 
	 * @return the value of field 'FDABIControl'.
	 */
	public FDABIControl getFDABIControl() {
		return this._FDABIControl;
	}

	/**
	 * Returns the value of field 'FDABitmapControl'.
	 * 
	 * @return the value of field 'FDABitmapControl'.
	 */
	public FDABitmapControl getFDABitmapControl() {
		return this._FDABitmapControl;
	}

	/**
	 * Returns the value of field 'FDABitmapStrip'.
	 * 
	 * @return the value of field 'FDABitmapStrip'.
	 */
	public FDABitmapStrip getFDABitmapStrip() {
		return this._FDABitmapStrip;
	}

	/**
	 * Returns the value of field 'FDACheckBoxControl'.
	 * 
	 * @return the value of field 'FDACheckBoxControl'.
	 */
	public FDACheckBoxControl getFDACheckBoxControl() {
		return this._FDACheckBoxControl;
	}

	/**
	 * Returns the value of field 'FDAColumn'.
	 * 
	 * @return the value of field 'FDAColumn'.
	 */
	public FDAColumn getFDAColumn() {
		return this._FDAColumn;
	}

	/**
	 * Returns the value of field 'FDAComObject'.
	 * 
	 * @return the value of field 'FDAComObject'.
	 */
	public FDAComObject getFDAComObject() {
		return this._FDAComObject;
	}

	/**
	 * Returns the value of field 'FDAControl'.
	 * 
	 * @return the value of field 'FDAControl'.
	 */
	public FDAControl getFDAControl() {
		return this._FDAControl;
	}

	/**
	 * Returns the value of field 'FDADSTemplateExtension'.
	 * 
	 * @return the value of field 'FDADSTemplateExtension'.
	 */
	public FDADSTemplateExtension getFDADSTemplateExtension() {
		return this._FDADSTemplateExtension;
	}

	/**
	 * Returns the value of field 'FDAEditControl'.
	 * 
	 * @return the value of field 'FDAEditControl'.
	 */
	public FDAEditControl getFDAEditControl() {
		return this._FDAEditControl;
	}

	/**
	 * Returns the value of field 'FDAForm'.
	 * 
	 * @return the value of field 'FDAForm'.
	 */
	public FDAForm getFDAForm() {
		return this._FDAForm;
	}

	/**
	 * Returns the value of field 'FDAGridControl'.
	 * 
	 * @return the value of field 'FDAGridControl'.
	 */
	public FDAGridControl getFDAGridControl() {
		return this._FDAGridControl;
	}

	/**
	 * Returns the value of field 'FDAHyperButtonControl'.
	 * 
	 * @return the value of field 'FDAHyperButtonControl'.
	 */
	public FDAHyperButtonControl getFDAHyperButtonControl() {
		return this._FDAHyperButtonControl;
	}

	/**
	 * Returns the value of field 'FDAHyperItem'.
	 * 
	 * @return the value of field 'FDAHyperItem'.
	 */
	public FDAHyperItem getFDAHyperItem() {
		return this._FDAHyperItem;
	}

	/**
	 * Returns the value of field 'FDAPCKey'.
	 * 
	 * @return the value of field 'FDAPCKey'.
	 */
	public FDAPCKey getFDAPCKey() {
		return this._FDAPCKey;
	}

	/**
	 * Returns the value of field 'FDARadioButtonControl'.
	 * 
	 * @return the value of field 'FDARadioButtonControl'.
	 */
	public FDARadioButtonControl getFDARadioButtonControl() {
		return this._FDARadioButtonControl;
	}

	/**
	 * Returns the value of field 'FDASubForm'.
	 * 
	 * @return the value of field 'FDASubForm'.
	 */
	public FDASubForm getFDASubForm() {
		return this._FDASubForm;
	}

	/**
	 * Returns the value of field 'FDASubFormProxy'.
	 * 
	 * @return the value of field 'FDASubFormProxy'.
	 */
	public FDASubFormProxy getFDASubFormProxy() {
		return this._FDASubFormProxy;
	}

	/**
	 * Returns the value of field 'FDATabPage'.
	 * 
	 * @return the value of field 'FDATabPage'.
	 */
	public FDATabPage getFDATabPage() {
		return this._FDATabPage;
	}

	/**
	 * Returns the value of field 'FDATabPageChild'.
	 * 
	 * @return the value of field 'FDATabPageChild'.
	 */
	public FDATabPageChild getFDATabPageChild() {
		return this._FDATabPageChild;
	}

	/**
	 * Returns the value of field 'FDATextSegment'.
	 * 
	 * @return the value of field 'FDATextSegment'.
	 */
	public FDATextSegment getFDATextSegment() {
		return this._FDATextSegment;
	}

	/**
	 * Method isValid.
	 * 
	 * @return true if this object is valid according to the schema
	 */
	public boolean isValid() {
		try {
			// Castor checks this instance against the schema rules bound to the class. The first
			// failure surfaces as a ValidationException.
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			// Only ValidationException becomes false. Runtime exceptions thrown during validation
			// still reach the caller.
			return false;
		}
		// True means the schema check passed at this moment. Any setter called afterwards can make
		// the record invalid again.
		return true;
	}

	/**
	 * 
	 * 
	 * @param out
	 */
	public void marshal(java.io.Writer out)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// Writes this record as XML text to the given writer. The method neither opens nor closes
		// the writer, so the caller keeps ownership of it. Because ValidationException is
		// declared, a record that fails the schema check can stop marshalling.
		Marshaller.marshal(this, out);
	}

	/**
	 * 
	 * 
	 * @param handler
	 */
	public void marshal(org.xml.sax.ContentHandler handler)
			throws java.io.IOException, org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// Sends the same content as SAX events to the handler instead of producing text. Use this
		// form when the XML feeds a further SAX pipeline.
		Marshaller.marshal(this, handler);
	}

	/**
	 * Sets the value of field 'FDAApplication'.
	 * 
	 * @param _FDAApplication
	 *            the value of field 'FDAApplication'.
	 */
	public void setFDAApplication(FDAApplication _FDAApplication) {
		// Stores the reference exactly as given and makes no copy, so later changes to that object
		// affect this record. Passing null clears the field.
		this._FDAApplication = _FDAApplication;
	}

	/**
	 * Sets the value of field 'FDABIControl'.
	 * 
	 * @param _FDABIControl
	 *            the value of field 'FDABIControl'.
	 */
	public void setFDABIControl(FDABIControl _FDABIControl) {
		// Same reference semantics as the other setters: the value is stored as passed, and null
		// clears it.
		this._FDABIControl = _FDABIControl;
	}

	/**
	 * Sets the value of field 'FDABitmapControl'.
	 * 
	 * @param _FDABitmapControl
	 *            the value of field 'FDABitmapControl'.
	 */
	public void setFDABitmapControl(FDABitmapControl _FDABitmapControl) {
		this._FDABitmapControl = _FDABitmapControl;
	}

	/**
	 * Sets the value of field 'FDABitmapStrip'.
	 * 
	 * @param _FDABitmapStrip
	 *            the value of field 'FDABitmapStrip'.
	 */
	public void setFDABitmapStrip(FDABitmapStrip _FDABitmapStrip) {
		this._FDABitmapStrip = _FDABitmapStrip;
	}

	/**
	 * Sets the value of field 'FDACheckBoxControl'.
	 * 
	 * @param _FDACheckBoxControl
	 *            the value of field 'FDACheckBoxControl'.
	 */
	public void setFDACheckBoxControl(FDACheckBoxControl _FDACheckBoxControl) {
		this._FDACheckBoxControl = _FDACheckBoxControl;
	}

	/**
	 * Sets the value of field 'FDAColumn'.
	 * 
	 * @param _FDAColumn
	 *            the value of field 'FDAColumn'.
	 */
	public void setFDAColumn(FDAColumn _FDAColumn) {
		this._FDAColumn = _FDAColumn;
	}

	/**
	 * Sets the value of field 'FDAComObject'.
	 * 
	 * @param _FDAComObject
	 *            the value of field 'FDAComObject'.
	 */
	public void setFDAComObject(FDAComObject _FDAComObject) {
		this._FDAComObject = _FDAComObject;
	}

	/**
	 * Sets the value of field 'FDAControl'.
	 * 
	 * @param _FDAControl
	 *            the value of field 'FDAControl'.
	 */
	public void setFDAControl(FDAControl _FDAControl) {
		this._FDAControl = _FDAControl;
	}

	/**
	 * Sets the value of field 'FDADSTemplateExtension'.
	 * 
	 * @param _FDADSTemplateExtension
	 *            the value of field 'FDADSTemplateExtension'.
	 */
	public void setFDADSTemplateExtension(
			FDADSTemplateExtension _FDADSTemplateExtension) {
		this._FDADSTemplateExtension = _FDADSTemplateExtension;
	}

	/**
	 * Sets the value of field 'FDAEditControl'.
	 * 
	 * @param _FDAEditControl
	 *            the value of field 'FDAEditControl'.
	 */
	public void setFDAEditControl(FDAEditControl _FDAEditControl) {
		this._FDAEditControl = _FDAEditControl;
	}

	/**
	 * Sets the value of field 'FDAForm'.
	 * 
	 * @param _FDAForm
	 *            the value of field 'FDAForm'.
	 */
	public void setFDAForm(FDAForm _FDAForm) {
		this._FDAForm = _FDAForm;
	}

	/**
	 * Sets the value of field 'FDAGridControl'.
	 * 
	 * @param _FDAGridControl
	 *            the value of field 'FDAGridControl'.
	 */
	public void setFDAGridControl(FDAGridControl _FDAGridControl) {
		this._FDAGridControl = _FDAGridControl;
	}

	/**
	 * Sets the value of field 'FDAHyperButtonControl'.
	 * 
	 * @param _FDAHyperButtonControl
	 *            the value of field 'FDAHyperButtonControl'.
	 */
	public void setFDAHyperButtonControl(
			FDAHyperButtonControl _FDAHyperButtonControl) {
		this._FDAHyperButtonControl = _FDAHyperButtonControl;
	}

	/**
	 * Sets the value of field 'FDAHyperItem'.
	 * 
	 * @param _FDAHyperItem
	 *            the value of field 'FDAHyperItem'.
	 */
	public void setFDAHyperItem(FDAHyperItem _FDAHyperItem) {
		this._FDAHyperItem = _FDAHyperItem;
	}

	/**
	 * Sets the value of field 'FDAPCKey'.
	 * 
	 * @param _FDAPCKey
	 *            the value of field 'FDAPCKey'.
	 */
	public void setFDAPCKey(FDAPCKey _FDAPCKey) {
		this._FDAPCKey = _FDAPCKey;
	}

	/**
	 * Sets the value of field 'FDARadioButtonControl'.
	 * 
	 * @param _FDARadioButtonControl
	 *            the value of field 'FDARadioButtonControl'.
	 */
	public void setFDARadioButtonControl(
			FDARadioButtonControl _FDARadioButtonControl) {
		this._FDARadioButtonControl = _FDARadioButtonControl;
	}

	/**
	 * Sets the value of field 'FDASubForm'.
	 * 
	 * @param _FDASubForm
	 *            the value of field 'FDASubForm'.
	 */
	public void setFDASubForm(FDASubForm _FDASubForm) {
		this._FDASubForm = _FDASubForm;
	}

	/**
	 * Sets the value of field 'FDASubFormProxy'.
	 * 
	 * @param _FDASubFormProxy
	 *            the value of field 'FDASubFormProxy'.
	 */
	public void setFDASubFormProxy(FDASubFormProxy _FDASubFormProxy) {
		this._FDASubFormProxy = _FDASubFormProxy;
	}

	/**
	 * Sets the value of field 'FDATabPage'.
	 * 
	 * @param _FDATabPage
	 *            the value of field 'FDATabPage'.
	 */
	public void setFDATabPage(FDATabPage _FDATabPage) {
		this._FDATabPage = _FDATabPage;
	}

	/**
	 * Sets the value of field 'FDATabPageChild'.
	 * 
	 * @param _FDATabPageChild
	 *            the value of field 'FDATabPageChild'.
	 */
	public void setFDATabPageChild(FDATabPageChild _FDATabPageChild) {
		this._FDATabPageChild = _FDATabPageChild;
	}

	/**
	 * Sets the value of field 'FDATextSegment'.
	 * 
	 * @param _FDATextSegment
	 *            the value of field 'FDATextSegment'.
	 */
	public void setFDATextSegment(FDATextSegment _FDATextSegment) {
		this._FDATextSegment = _FDATextSegment;
	}

	/**
	 * Method unmarshal.
	 * 
	 * @param reader
	 * @return the unmarshaled FDARecord
	 */
	public static java.lang.Object unmarshal(java.io.Reader reader)
			throws org.exolab.castor.xml.MarshalException,
			org.exolab.castor.xml.ValidationException {
		// The declared return type is Object even though the value is cast to FDARecord, so
		// callers must cast again. If the unmarshaller yields an object of another type, the cast
		// throws ClassCastException instead of returning it.
		return (FDARecord) Unmarshaller
				.unmarshal(FDARecord.class, reader);
	}

	/**
	 * 
	 * 
	 * @throws org.exolab.castor.xml.ValidationException
	 *             if this object is an invalid instance according to the
	 *             schema
	 */
	public void validate()
			throws org.exolab.castor.xml.ValidationException {
		// A new Validator is created on every call, so no validation state carries over between
		// calls or is shared across threads through this record.
		Validator validator = new Validator();
		// Any ValidationException propagates unchanged. isValid relies on this to turn the outcome
		// into a boolean.
		validator.validate(this);
	}

}
