/*
 * Holds the two-part primary key for server transaction detail specs: the application name under
 * alias OBNM and the form name under FMNM, in the same order SVRDTLDatabaseService.newPKeyFieldMap
 * adds them. Each part is stored in SpecKeyImpl by alias, so each setter turns its NID into a
 * String and each getter casts the stored value back to String.
 */
package com.drarirex.pt.e1.metadata.dataAccess.form;

import com.drarirex.pt.e1.base.metadata.dataAccess.form.SVRDTLPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.dataAccess.SpecKeyImpl;

import java.util.HashMap;
import java.util.Map;

public class SVRDTLPrimarySpecKeyImpl extends SpecKeyImpl implements SVRDTLPrimarySpecKey 
{
	/**
	 * Static and shared by every instance of this class, filled once by the static block below;
	 * each alias maps to its position number in the key.
	 */
	private static Map aliasLocationMap = new HashMap();

	//index of the prkey fields in the RDB
	private static final int RDB_INDEX = 3;   

	static
	{
		aliasLocationMap.put("OBNM", new Integer(0));
		aliasLocationMap.put("FMNM", new Integer(1));
	}

	public SVRDTLPrimarySpecKeyImpl()
	{ 
		super(1, RDB_INDEX, aliasLocationMap, SVRDTLPrimarySpecKey.ALIASES);
	}

    /**
     * @see com.drarirex.pt.e1.base.metadata.dataAccess.form.SVRDTLPrimarySpecKey#getApplicationName()
     */
    public String getApplicationName()
    {
        return (String) super.getValue("OBNM");
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.dataAccess.form.SVRDTLPrimarySpecKey#setApplicationName(com.drarirex.pt.e1.base.metadata.types.NID)
     */
    public void setApplicationName(NID applicationName)
    {
    	// Calling toString on the argument means a null NID throws NullPointerException before
    	// anything is stored.
    	super.setValue("OBNM", applicationName.toString());
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.dataAccess.form.SVRDTLPrimarySpecKey#getFormName()
     */
    public String getFormName()
    {
        return (String) super.getValue("FMNM");
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.dataAccess.form.SVRDTLPrimarySpecKey#setFormName(com.drarirex.pt.e1.base.metadata.types.NID)
     */
    public void setFormName(NID formName)
    {
    	// Same rule as setApplicationName: only the string form of the NID is kept, and a null
    	// argument throws NullPointerException.
    	super.setValue("FMNM", formName.toString());
    }

	public String toString()
	{
		StringBuffer sb = new StringBuffer("SVRDTLPrimarySpecKey: ");
		sb.append(super.toString());
		return sb.toString();
	} 				
}
