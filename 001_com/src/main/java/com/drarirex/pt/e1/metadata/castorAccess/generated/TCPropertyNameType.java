/*
 * Empty serializable class with only a no-argument constructor; it holds no data.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class TCPropertyNameType.
 */
public class TCPropertyNameType implements java.io.Serializable {

	public TCPropertyNameType() {
		super();
	}


}
