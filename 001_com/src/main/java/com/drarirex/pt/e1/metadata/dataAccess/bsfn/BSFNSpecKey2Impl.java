package com.drarirex.pt.e1.metadata.dataAccess.bsfn;

import com.drarirex.pt.e1.base.metadata.dataAccess.bsfn.BSFNSpecKey2;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.dataAccess.SpecKeyImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * An implementation of the JDESpecKey interface.
 * This class is used to aggregate the data required for fetching business functions
 * by object name.
 */
public class BSFNSpecKey2Impl extends SpecKeyImpl implements BSFNSpecKey2
{
    private static final int RDB_INDEX = 7;
    
    /**
     * The map is static and shared by every instance passed to the superclass.
     */
    private static Map aliasLocationMap = new HashMap();
    
    static
    {
        // OBNM sits at position 0, and getObjectName and setObjectName both go through this alias.
        aliasLocationMap.put("OBNM", new Integer(0));
    }
    
	/**
	 * Creates a new BSFNSpecKey2Impl object.
	 */
	public BSFNSpecKey2Impl()
	{
		super(2, RDB_INDEX, aliasLocationMap, BSFNSpecKey2.ALIASES);
	}

	/* (non-Javadoc)
	 * @see com.drarirex.pt.e1.base.metadata.dataAccess.bsfn.BSFNSpecKey2#getObjectName()
	 */
	public String getObjectName()
	{
		return (String)super.getValue("OBNM");
	}

	public void setObjectName(NID object)
	{
		// The value is stored as object.toString(), so getObjectName returns a String, not the
		// NID. A null object throws NullPointerException.
		super.setValue("OBNM", object.toString());
	}
	
	public String toString()
	{
		StringBuffer strBuffer = new StringBuffer(30);
		strBuffer.append("BSFNSpecKey2: ");
		strBuffer.append(super.toString());
		return strBuffer.toString();
	}

}
