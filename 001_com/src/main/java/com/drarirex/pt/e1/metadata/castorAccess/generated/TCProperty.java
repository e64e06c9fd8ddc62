/*
 * Holds a named property whose value is stored in one of four fields: a string, an IntegerValue, a
 * Table or a CRE_HEADER. The bean only stores references. TCPropertyDescriptor tells Castor that
 * the name is an attribute of 1 to 25 characters and that the four value fields are child elements
 * forming a choice. Marshalling, unmarshalling and validation all go through Castor's static entry
 * points, driven by that descriptor.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

public class TCProperty implements java.io.Serializable {

	private java.lang.String _name;
	/**
	 * The four value fields are independent: nothing in this class clears the others when one of
	 * them is set.
	 */
	private java.lang.String _stringValue;
	private com.drarirex.pt.e1.metadata.castorAccess.generated.IntegerValue _integerValue;
	private com.drarirex.pt.e1.metadata.castorAccess.generated.Table _table;
	private com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER _CRE_HEADER;
	public TCProperty() {
		super();
	}

	public com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER getCRE_HEADER() {
		return this._CRE_HEADER;
	}
	public com.drarirex.pt.e1.metadata.castorAccess.generated.IntegerValue getIntegerValue() {
		return this._integerValue;
	}
	public java.lang.String getName() {
		return this._name;
	}
	public java.lang.String getStringValue() {
		return this._stringValue;
	}

	public com.drarirex.pt.e1.metadata.castorAccess.generated.Table getTable() {
		return this._table;
	}
	/**
	 * Reports a validation failure as false instead of throwing; only ValidationException is
	 * caught.
	 */
	public boolean isValid() {
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}
	public void marshal(java.io.Writer out) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, out);
	}
	public void marshal(org.xml.sax.ContentHandler handler) throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Marshaller.marshal(this, handler);
	}
	/**
	 * Each setter stores the reference as given, without checks, so later changes made to a passed
	 * Table, IntegerValue or CRE_HEADER object are seen through this property.
	 */
	public void setCRE_HEADER(com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER CRE_HEADER) {
		this._CRE_HEADER = CRE_HEADER;
	}
	public void setIntegerValue(com.drarirex.pt.e1.metadata.castorAccess.generated.IntegerValue integerValue) {
		this._integerValue = integerValue;
	}

	public void setName(java.lang.String name) {
		this._name = name;
	}
	public void setStringValue(java.lang.String stringValue) {
		this._stringValue = stringValue;
	}
	public void setTable(com.drarirex.pt.e1.metadata.castorAccess.generated.Table table) {
		this._table = table;
	}
	/**
	 * Declared to return Object, so the caller casts the result back to TCProperty.
	 */
	public static java.lang.Object unmarshal(java.io.Reader reader) throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException {
		return (com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.TCProperty.class, reader);
	}
	/**
	 * Builds a new Castor Validator on each call, which checks this object against the rules in
	 * TCPropertyDescriptor, such as the 1 to 25 character name.
	 */
	public void validate() throws org.exolab.castor.xml.ValidationException {
		org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
		validator.validate(this);
	}

}
