package com.drarirex.pt.e1.base.metadata.manifest;

import com.brivoza.base.util.EnumBase;

/**
 * Types of update package objects in a spec manifest document.
 * 
 */
public final class PackageObjectType extends EnumBase {
    /**
     * Numbers run from 0 to 8 with no gaps. UNDEFINED holds 0, so a zero number maps to it rather
     * than to a real object type.
     */
    public static final short UNDEFINED_TYPE = 0;

    /**
     * Labels match the field names, for example "BSFN", the prefix seen in IObjectRef's example
     * name BSFN0001.
     */
    public static final PackageObjectType UNDEFINED = new PackageObjectType("UNDEFINED", UNDEFINED_TYPE);

    public static final short APPL_TYPE = 1;

    public static final PackageObjectType APPL = new PackageObjectType("APPL", APPL_TYPE);

    public static final short BSFN_TYPE = 2;

    public static final PackageObjectType BSFN = new PackageObjectType("BSFN", BSFN_TYPE);

    public static final short BSVW_TYPE = 3;

    public static final PackageObjectType BSVW = new PackageObjectType("BSVW", BSVW_TYPE);

    public static final short TBLE_TYPE = 4;

    public static final PackageObjectType TBLE = new PackageObjectType("TBLE", TBLE_TYPE);

    public static final short DSTR_TYPE = 5;

    public static final PackageObjectType DSTR = new PackageObjectType("DSTR", DSTR_TYPE);

    public static final short UBE_TYPE = 6;

    public static final PackageObjectType UBE = new PackageObjectType("UBE", UBE_TYPE);

    public static final short NER_TYPE = 7;

    public static final PackageObjectType NER = new PackageObjectType("NER", NER_TYPE);

    public static final short TER_TYPE = 8;

    public static final PackageObjectType TER = new PackageObjectType("TER", TER_TYPE);


    /**
     * Internal constructor.
     * 
     * @param label
     *            String name for the enum.
     * @param num
     *            short number for the enum.
     */
    private PackageObjectType(String label, short num) {
        // Private, so these nine constants are the only instances.
        super(label, PackageObjectType.class, num);
    }

    /**
     * Return the enum with the given unique id.
     * 
     * @param num
     *            unique id of the enum.
     * 
     * @return the enum with the given number.
     */
    public static PackageObjectType getEnumFromNum(short num) {
        return (PackageObjectType) EnumBase.getEnumFromNum(PackageObjectType.class, num);
    }

    /**
     * Return the enum with the matching name.
     * 
     * @param label
     *            name of the enum.
     * 
     * @return the enum with the given name.
     */
    public static PackageObjectType getEnumFromLabel(String label) {
        // Label lookup uses the uppercase text given here, for example "UBE" or "TER".
        return (PackageObjectType) EnumBase.getEnumFromLabel(
                                              PackageObjectType.class, label);
    }
}
