/*
 * Holds two attribute values, an int reference and a boolean flag, and reads and writes itself as
 * XML through Castor. Each primitive field is paired with a presence flag, because an int or
 * boolean cannot be null. The setter raises the flag and the delete method lowers it. Marshalling,
 * unmarshalling and validation all hand off to Castor, which uses TCOutputTableDescriptor to map
 * the fields and check their rules.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

import java.io.IOException;
import java.io.Reader;
import java.io.Writer;

import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.Marshaller;
import org.exolab.castor.xml.Unmarshaller;
import org.exolab.castor.xml.ValidationException;
import org.exolab.castor.xml.Validator;
import org.xml.sax.ContentHandler;

public class TCOutputTable implements java.io.Serializable {


	/**
	 * Meaningful only while _has_refOutputTable is true; otherwise it reads as 0 or as whatever
	 * was last set.
	 */
	private int _refOutputTable;
	private boolean _has_refOutputTable;
	/**
	 * Starts as false, but hasClearTable still reports false until setClearTable is called.
	 */
	private boolean _clearTable = false;
	private boolean _has_clearTable;

	public TCOutputTable() {
		super();
	}

	/**
	 * Lowers only the presence flag and keeps the stored value, so getClearTable may still return
	 * true afterwards.
	 */
	public void deleteClearTable() {
		this._has_clearTable = false;
	}

	public void deleteRefOutputTable() {
		this._has_refOutputTable = false;
	}

	public boolean getClearTable() {
		return this._clearTable;
	}

	/**
	 * Returns 0 if the value was never set, so check hasRefOutputTable first.
	 */
	public int getRefOutputTable() {
		return this._refOutputTable;
	}

	public boolean hasClearTable() {
		return this._has_clearTable;
	}

	public boolean hasRefOutputTable() {
		return this._has_refOutputTable;
	}

	/**
	 * Turns a ValidationException from validate into false; it catches no other exception.
	 */
	public boolean isValid() {
		try {
			validate();
		} catch (org.exolab.castor.xml.ValidationException vex) {
			return false;
		}
		return true;
	}

	public void marshal(Writer out) throws MarshalException, ValidationException {
		Marshaller.marshal(this, out);
	}

	public void marshal(ContentHandler handler) throws IOException, MarshalException, ValidationException {
		Marshaller.marshal(this, handler);
	}

	public void setClearTable(boolean clearTable) {
		this._clearTable = clearTable;
		this._has_clearTable = true;
	}

	public void setRefOutputTable(int refOutputTable) {
		this._refOutputTable = refOutputTable;
		this._has_refOutputTable = true;
	}

	/**
	 * Declared to return Object, so callers must cast the result back to TCOutputTable.
	 */
	public static Object unmarshal(Reader reader) throws MarshalException, ValidationException {
		return (com.drarirex.pt.e1.metadata.castorAccess.generated.TCOutputTable) Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.TCOutputTable.class, reader);
	}

	public void validate() throws org.exolab.castor.xml.ValidationException {
		Validator validator = new Validator();
		validator.validate(this);
	}
}
