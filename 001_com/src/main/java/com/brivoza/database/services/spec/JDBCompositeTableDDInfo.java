package com.brivoza.database.services.spec;

import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.TableInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * Composite class containing a {@link TableInfo} object and an array of {@link DDInfo} objects.
 */
public class JDBCompositeTableDDInfo implements Serializable
{

    //
    // Attributes
    //  
    private TableInfo tableInfo;
    private DDInfo[] ddInfos;
    private Map aliasDDInfoMap = new HashMap(); 

    //
    // Construction and finalization
    //  
    public JDBCompositeTableDDInfo(TableInfo tableInfo, DDInfo[] ddInfos)
    {
        // ddInfos must be non-null, and it is kept by reference, not copied. The alias map is
        // built only here, so later changes to the array show through getDDInfo(int) but not
        // through getDDInfo(String).
        this.tableInfo = tableInfo;
        this.ddInfos = ddInfos;
        for (int i = 0; i < ddInfos.length; i++)
        {
            // When two entries share an alias, the later one wins in the map, but both stay
            // reachable by index.
            aliasDDInfoMap.put(ddInfos[i].getAlias(), ddInfos[i]);
        }
    }

    //
    // Operations
    //
    
    /**
     * Indicates the number of columns the selection is associated with.
     * 
     * @return int
     */

    public int getColumnCount() 
    {
        return ddInfos.length;
    }

    /**
     * Gets the {@link TableInfo} object associated with the interface.
     * 
     * @return TableInfo TableInfo
     */

    public TableInfo getTableInfo() 
    {
        return tableInfo;
    }

    /**
     * Gets the {@link DDInfo} object associated with
     * a particular alias.
     * 
     * @param alias The alias of the column to be retrieved.
     * @return DDInfo   
     */
    
    public DDInfo getDDInfo(String alias) 
    {
        // Returns null for an alias that is not present.
        return (DDInfo)aliasDDInfoMap.get(alias);
    }

    /**
     * Retrieves the {@link DDInfo} object
     * for the column at a particular index within the selection.
     * 
     * @param i The index of the column.
     * @return DDInfo   
     */
    
    public DDInfo getDDInfo(int i) 
    {
        // An index outside 0 to getColumnCount()-1 throws ArrayIndexOutOfBoundsException.
        return ddInfos[i];
    }

    //
    // Utility methods
    //  

    /**
     * Converts the object to a {@link java.lang.String String} made of the
     * table info and each DD info, each followed by an underscore.
     * 
     * @return java.lang.String
     */ 

    public String toString()
    {
        // The capacity allows about 15 characters per part, so 3 columns reserve 60. The result
        // always ends with an underscore, for example "T_A_B_".
        StringBuffer buff = new StringBuffer(15 + (ddInfos.length * 15));
        buff.append(tableInfo.toString());
        buff.append("_");
        for (int i = 0; i < ddInfos.length; i++)
        {
            buff.append(ddInfos[i].toString());
            buff.append("_");
        }
        return buff.toString();
    }
}
