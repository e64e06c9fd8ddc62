/*
 * Serializable record of one item: two identifier objects plus alias, description, length and type
 * strings, all fixed by the constructor and read through getters, with no setters. BSFNView
 * indexes these records by their two identifier objects.
 */
package com.brivoza.base.spec;

import java.io.Serializable;

public class BSFNInfo implements Serializable {
	/** For the time being, insure compatibility. */
	static final long serialVersionUID = 901840606805L;

	/**
	 * Key for BSFNView's one-record-per-key lookup table.
	 */
	private Object idItem;
	private Object idDict;
	private String szAlias;
	private String description;
	private String length;
	private String type;

	public BSFNInfo(Object idItem, Object idDict, String szAlias, String description, String length, String type) {
		this.idItem = idItem;
		this.idDict = idDict;
		this.szAlias = szAlias;
		this.description = description;
		this.length = length;
		this.type = type;
	}

	public Object getIDItem() {
		return idItem;
	}

	public Object getIDDict() {
		return idDict;
	}

	public String getSZAlias() {
		return szAlias;
	}

	public String getDescription() {
		return description;
	}

	public String getLength() {
		return length;
	}

	public String getType() {
		return type;
	}
}
