/*
 * Serializable, mutable pair of a value and an szDict object; toString prints them as BF: [value,
 * szDict].
 */
package com.brivoza.base.spec;

import java.io.Serializable;

public class BSFNObj implements Serializable {
	public Object value;
	public Object szDict;

	public BSFNObj() {
	}

	public BSFNObj(Object value, Object szDict) {
		this.value = value;
		this.szDict = szDict;
	}

	public String toString() {
		return "BF: [" + value + ", " + szDict + "]";
	}
}
