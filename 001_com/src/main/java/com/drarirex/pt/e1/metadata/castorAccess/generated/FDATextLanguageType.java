/*
 * Empty serializable class with only a no-argument constructor; it holds no fields or state.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class FDATextLanguageType.
 *
 */
public class FDATextLanguageType implements java.io.Serializable {

	//----------------/
	//- Constructors -/
	//----------------/

	public FDATextLanguageType() {
		super();
	}

}
