/*
 * Holds the primary key for spec manifests: a single manifest name under alias FMAT, the same
 * column SpecManifestDatabaseService.newPKeyFieldMap fills. The name is stored as a String and
 * wrapped in a new ManifestName on every read, so callers get a fresh object each time rather than
 * the one passed to the setter.
 */
package com.drarirex.pt.e1.metadata.dataAccess.manifest;

import com.drarirex.pt.e1.base.metadata.dataAccess.manifest.SpecManifestPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.types.ManifestName;
import com.drarirex.pt.e1.metadata.dataAccess.SpecKeyImpl;

import java.util.HashMap;
import java.util.Map;

public class SpecManifestPrimarySpecKeyImpl extends SpecKeyImpl implements
		SpecManifestPrimarySpecKey 
{
	private static Map aliasLocationMap = new HashMap();

	//index of the prkey fields in the RDB
	private static final int RDB_INDEX = 1;   

	static
	{
		aliasLocationMap.put("FMAT", new Integer(0));
	}

	public SpecManifestPrimarySpecKeyImpl()
	{
		super(1, RDB_INDEX, aliasLocationMap, SpecManifestPrimarySpecKey.ALIASES);
	}

	/**
     * @see com.drarirex.pt.e1.base.metadata.dataAccess.manifest.SpecManifestPrimarySpecKey#getManifestName()
     */
	public ManifestName getManifestName() 
	{
		return new ManifestName((String) super.getValue("FMAT"));
	}

	/**
     * @see com.drarirex.pt.e1.base.metadata.dataAccess.manifest.SpecManifestPrimarySpecKey#setManifestName(com.drarirex.pt.e1.base.metadata.types.ManifestName)
     */
	public void setManifestName(ManifestName manifestName) 
	{
		// A null manifest name throws NullPointerException here; only its string form is kept.
		super.setValue("FMAT", manifestName.toString());
	}

	public String toString()
	{
		StringBuffer sb = new StringBuffer("SpecManifestPrimarySpecKey: ");
		sb.append(super.toString());
		return sb.toString();
	} 				
}
