/*
 * Holds the one-part primary key for server transaction header specs: only the application name
 * under alias OBNM, the single field SVRHDRDatabaseService.newPKeyFieldMap sets. The name is
 * stored as a String in SpecKeyImpl, so the setter converts the NID and the getter casts back.
 */
package com.drarirex.pt.e1.metadata.dataAccess.form;

import com.drarirex.pt.e1.base.metadata.dataAccess.form.SVRHDRPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.dataAccess.SpecKeyImpl;

import java.util.HashMap;
import java.util.Map;

public class SVRHDRPrimarySpecKeyImpl extends SpecKeyImpl implements SVRHDRPrimarySpecKey 
{
	/**
	 * Shared static map; its only entry puts OBNM at position 0.
	 */
	private static Map aliasLocationMap = new HashMap();

	//index of the prkey fields in the RDB
	private static final int RDB_INDEX = 2;   

	static
	{
		aliasLocationMap.put("OBNM", new Integer(0));
	}

	public SVRHDRPrimarySpecKeyImpl()
	{ 
		super(1, RDB_INDEX, aliasLocationMap, SVRHDRPrimarySpecKey.ALIASES);
	}

    /**
     * @see com.drarirex.pt.e1.base.metadata.dataAccess.form.SVRHDRPrimarySpecKey#getApplicationName()
     */
    public String getApplicationName()
    {
        // Throws ClassCastException if the value stored under OBNM is not a String.
        return (String) super.getValue("OBNM");
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.dataAccess.form.SVRHDRPrimarySpecKey#setApplicationName(com.drarirex.pt.e1.base.metadata.types.NID)
     */
    public void setApplicationName(NID applicationName)
    {
    	// A null argument throws NullPointerException from the toString call.
    	super.setValue("OBNM", applicationName.toString());
    }

	public String toString()
	{
		StringBuffer sb = new StringBuffer("SVRHDRPrimarySpecKey: ");
		sb.append(super.toString());
		return sb.toString();
	} 				
}
