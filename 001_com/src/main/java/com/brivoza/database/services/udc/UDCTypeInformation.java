/*
 * Holds a UDC type's description and length, set only by the constructor; UDCTypeTable builds one
 * from each F0004 row it reads.
 */
package com.brivoza.database.services.udc;

public class UDCTypeInformation implements IUDCTypeInformation {

    private String mDescription;
    private int mLength;

    UDCTypeInformation(String description, int length) {
        mDescription = description;
        mLength = length;
    }

	public String getDescription() {
		return mDescription;
	}

	public int getLength() {
        return mLength;
	}

}
