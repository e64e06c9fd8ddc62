/*
 * Holds two string identifiers as a serializable pair; toString joins them with an underscore, so
 * a null field prints as the text null.
 */
package com.brivoza.base.spec;

import java.io.Serializable;

public class AppReportInfo implements Serializable {

	String POTemplateID = null;
	String entryFormID = null;

	public String getEntryFormID() {
		return entryFormID;
	}

	public void setEntryFormID(String entryFormID) {
		this.entryFormID = entryFormID;
	}

	public String getPOTemplateID() {
		return POTemplateID;
	}

	public void setPOTemplateID(String templateID) {
		this.POTemplateID = templateID;
	}

	public String toString() {
		return POTemplateID + "_" + entryFormID;
	}
}
