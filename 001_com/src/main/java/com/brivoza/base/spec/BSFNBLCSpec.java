/*
 * Serializable record of a source file, an author and an optional dsName, set through its two
 * constructors or its public fields.
 */
package com.brivoza.base.spec;

import java.io.Serializable;

public class BSFNBLCSpec implements Serializable {
	public BSFNBLCSpec(String sourceFile, String author) {
		this.sourceFile = sourceFile;
		this.author = author;
	}

	public BSFNBLCSpec(String sourceFile, String author, String dsName) {
		this.sourceFile = sourceFile;
		this.author = author;
		this.dsName = dsName;
	}

	public String sourceFile;

	public String author;

	public String dsName = null;

	/**
	 * Joins the three fields with underscores, so source "a.c", author "x" and no dsName give
	 * "a.c_x_null".
	 */
	public String toString() {
		StringBuffer returnBuff = new StringBuffer();
		returnBuff.append(sourceFile);
		returnBuff.append('_');
		returnBuff.append(author);
		returnBuff.append('_');
		returnBuff.append(dsName);

		return returnBuff.toString();
	}
}
