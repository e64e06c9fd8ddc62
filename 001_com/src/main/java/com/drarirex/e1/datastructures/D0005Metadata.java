/*
 * Holds the fixed property layout of the "D0005" structure in one shared instance. Each
 * PROPERTY_INDEX constant is a position shared by three parallel arrays of names, item ids and
 * default values. The private constructor hands these arrays to the superclass once, during class
 * initialization. Callers reach the instance only through getInstance, and deserialization is
 * routed back to the same object.
 */
package com.drarirex.e1.datastructures;

import com.drarirex.e1.appsdk.bsfn.CanonicalDataStructureMetadata;
import com.drarirex.e1.appsdk.bsfn.DataStructureMetadata;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

import java.io.ObjectStreamException;

public final class D0005Metadata extends CanonicalDataStructureMetadata implements DataStructureMetadata {

    /**
     * Index and name constants come in pairs. The index must match the name's position in
     * ALL_PROPERTY_NAMES and its slot in ITEM_IDS and DEFAULT_VALUES, so inserting a property
     * means shifting every later index.
     */
    public static final int SZ_DATA_DICTIONARY_ITEM_PROPERTY_INDEX = 0;
    public static final String SZ_DATA_DICTIONARY_ITEM_PROPERTY_NAME = "szDataDictionaryItem";

    public static final int SZ_SYSTEM_CODE_PROPERTY_INDEX = 1;
    public static final String SZ_SYSTEM_CODE_PROPERTY_NAME = "szSystemCode";

    public static final int SZ_RECORD_TYPE_CODE_PROPERTY_INDEX = 2;
    public static final String SZ_RECORD_TYPE_CODE_PROPERTY_NAME = "szRecordTypeCode";

    public static final int SZ_USER_DEFINED_CODE_PROPERTY_INDEX = 3;
    public static final String SZ_USER_DEFINED_CODE_PROPERTY_NAME = "szUserDefinedCode";

    public static final int MN_KEY_FIELD_LENGTH_PROPERTY_INDEX = 4;
    public static final String MN_KEY_FIELD_LENGTH_PROPERTY_NAME = "mnKeyFieldLength";

    public static final int SZ_LANGUAGE_PREFERENCE_PROPERTY_INDEX = 5;
    public static final String SZ_LANGUAGE_PREFERENCE_PROPERTY_NAME = "szLanguagePreference";

    public static final int SZ_DESCRIPTION001_PROPERTY_INDEX = 6;
    public static final String SZ_DESCRIPTION001_PROPERTY_NAME = "szDescription001";

    public static final int SZ_DESCRIPTION002_PROPERTY_INDEX = 7;
    public static final String SZ_DESCRIPTION002_PROPERTY_NAME = "szDescription002";

    public static final int SZ_SPECIAL_HANDLING_CODE_PROPERTY_INDEX = 8;
    public static final String SZ_SPECIAL_HANDLING_CODE_PROPERTY_NAME = "szSpecialHandlingCode";

    public static final int C_UDC_OWNERSHIP_FLAG_PROPERTY_INDEX = 9;
    public static final String C_UDC_OWNERSHIP_FLAG_PROPERTY_NAME = "cUdcOwnershipFlag";

    public static final int C_HARD_CODED_YN_PROPERTY_INDEX = 10;
    public static final String C_HARD_CODED_YN_PROPERTY_NAME = "cHardCodedYn";

    public static final int C_SUPPRESS_ERROR_MESSAGE_PROPERTY_INDEX = 11;
    public static final String C_SUPPRESS_ERROR_MESSAGE_PROPERTY_NAME = "cSuppressErrorMessage";

    public static final int SZ_ERROR_MESSAGE_ID_PROPERTY_INDEX = 12;
    public static final String SZ_ERROR_MESSAGE_ID_PROPERTY_NAME = "szErrorMessageId";

    public static final int C_U_D_C_ONE_PROPERTY_INDEX = 13;
    public static final String C_U_D_C_ONE_PROPERTY_NAME = "cUDCOne";

    private static final String[] ALL_PROPERTY_NAMES = {SZ_DATA_DICTIONARY_ITEM_PROPERTY_NAME, SZ_SYSTEM_CODE_PROPERTY_NAME, SZ_RECORD_TYPE_CODE_PROPERTY_NAME, SZ_USER_DEFINED_CODE_PROPERTY_NAME, MN_KEY_FIELD_LENGTH_PROPERTY_NAME, SZ_LANGUAGE_PREFERENCE_PROPERTY_NAME, SZ_DESCRIPTION001_PROPERTY_NAME, SZ_DESCRIPTION002_PROPERTY_NAME, SZ_SPECIAL_HANDLING_CODE_PROPERTY_NAME, C_UDC_OWNERSHIP_FLAG_PROPERTY_NAME, C_HARD_CODED_YN_PROPERTY_NAME, C_SUPPRESS_ERROR_MESSAGE_PROPERTY_NAME, SZ_ERROR_MESSAGE_ID_PROPERTY_NAME, C_U_D_C_ONE_PROPERTY_NAME};
    /**
     * Item ids are not simply index plus one here: they run 1 to 11 for indexes 0 to 10, then skip
     * 12, so index 11 (cSuppressErrorMessage) maps to 13 and index 13 (cUDCOne) maps to 15.
     */
    private static final int[] ITEM_IDS = {1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 13, 14, 15};
    /**
     * Only index 4, mnKeyFieldLength, defaults to a MathNumeric; the other thirteen slots default
     * to empty strings.
     */
    private static final Object[] DEFAULT_VALUES = {"", "", "", "", new MathNumeric(), "", "", "", "", "", "", "", "", ""};
    /**
     * Declared after the three arrays because static fields initialize in textual order; moved
     * above them, the constructor would pass null arrays to the superclass.
     */
    private static final D0005Metadata INSTANCE = new D0005Metadata();

    private D0005Metadata() {
        super("D0005", ALL_PROPERTY_NAMES, ITEM_IDS, DEFAULT_VALUES);
    }

    public static D0005Metadata getInstance() {
        return INSTANCE;
    }

    /**
     * Java serialization calls this after reading an instance and substitutes the returned
     * singleton, so a deserialized copy never becomes a second metadata object.
     */
    private Object readResolve() throws ObjectStreamException {
        return INSTANCE;
    }

}
