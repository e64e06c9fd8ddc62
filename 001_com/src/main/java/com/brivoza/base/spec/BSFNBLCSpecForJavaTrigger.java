/*
 * Serializable pair of source file and author, set by the constructor and kept in public fields.
 */
package com.brivoza.base.spec;

import java.io.Serializable;

public class BSFNBLCSpecForJavaTrigger implements Serializable {
	public BSFNBLCSpecForJavaTrigger(String sourceFile, String author) {
		this.sourceFile = sourceFile;
		this.author = author;
	}

	public String sourceFile;

	public String author;
}
