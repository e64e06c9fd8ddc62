package com.drarirex.pt.e1.base.metadata.manifest;

import com.brivoza.base.util.EnumBase;

/**
 * Types of spec manifest document.
 * 
 */
public final class SpecManifestType extends EnumBase {
	public static final short UNKNOWN_TYPE = 0;

	/**
	 * The label is "Unknown", in mixed case, unlike PACKAGE, whose label matches its field name.
	 */
	public static final SpecManifestType UNKNOWN = new SpecManifestType("Unknown", UNKNOWN_TYPE);

	public static final short PACKAGE_TYPE = 1;

	public static final SpecManifestType PACKAGE = new SpecManifestType("PACKAGE", PACKAGE_TYPE);

	
	/**
	 * Internal constructor.
	 * 
	 * @param label
	 *            String name for the enum.
	 * @param num
	 *            short number for the enum.
	 */
	private SpecManifestType(String label, short num) {
		super(label, SpecManifestType.class, num);
	}

	/**
	 * Return the enum with the given unique id.
	 * 
	 * @param num
	 *            unique id of the enum.
	 * 
	 * @return the enum with the given number.
	 */
	public static SpecManifestType getEnumFromNum(short num) {
		// Lookup here is by number only: 0 gives UNKNOWN and 1 gives PACKAGE.
		return (SpecManifestType) EnumBase.getEnumFromNum(SpecManifestType.class, num);
	}

}
