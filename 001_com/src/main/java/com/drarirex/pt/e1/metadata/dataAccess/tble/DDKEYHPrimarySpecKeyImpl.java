package com.drarirex.pt.e1.metadata.dataAccess.tble;

import com.drarirex.pt.e1.base.metadata.dataAccess.tble.DDKEYHPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.dataAccess.SpecKeyImpl;

import java.util.HashMap;
import java.util.Map;

/**
 * This is the implementation of the DDKEYH primary spec key.
 * 
 * @see DDKEYHPrimarySpecKey
 */
public class DDKEYHPrimarySpecKeyImpl extends SpecKeyImpl implements DDKEYHPrimarySpecKey {
    private static final int RDB_INDEX = 2; 
    /**
     * Positions of the key aliases: OBNM at 0 and INID at 1, the order newPKeyFieldMap uses for
     * the F98712 key.
     */
    private static Map aliasLocationMap = new HashMap();
    static {
        aliasLocationMap.put("OBNM", new Integer(0));
        aliasLocationMap.put("INID", new Integer(1));
    }

    /**
     * Constructor for DDKEYHPrimarySpecKeyImpl
     */
    public DDKEYHPrimarySpecKeyImpl() {
        super(1, RDB_INDEX, aliasLocationMap, ALIASES);        
    }
    
    /**
     * @see DDKEYHPrimarySpecKey#getTableName()
     */
    public String getTableName() {
        return (String)super.getValue("OBNM");
    }

    /**
     * @see DDKEYHPrimarySpecKey#setTableName(NID)
     */
    public void setTableName(NID tableName) {
        super.setValue("OBNM", tableName.toString());
    }

    /**
     * @see DDKEYHPrimarySpecKey#getIndexIdentifier()
     */
    public long getIndexIdentifier() {
        // Expects a Long, as setIndexIdentifier stores.
        return ((Long)super.getValue("INID")).longValue();
    }

    /**
     * @see DDKEYHPrimarySpecKey#setIndexIdentifier(UnsignedInt)
     */
    public void setIndexIdentifier(UnsignedInt indexIdentifier) {
        // Stored as a Long so the cast in getIndexIdentifier holds. A null argument throws
        // NullPointerException.
        super.setValue("INID", new Long(indexIdentifier.toLong()));
    }

    /**
     * Returns a string representation of the DDKEYHSpecKey
     * 
     * @return a string representation of the DDKEYHSpecKey 
     */
    public String toString() {
        StringBuffer buff = new StringBuffer("DDKEYHSpecKey: ");
        buff.append(super.toString());
        return buff.toString();
    }
}
