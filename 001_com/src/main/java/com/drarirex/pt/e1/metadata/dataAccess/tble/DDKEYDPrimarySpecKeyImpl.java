/*
 * Primary key for DDKEYD lookups, holding table name, index identifier and alias values inside
 * SpecKeyImpl under their column aliases. aliasLocationMap places OBNM, INID and OBND at positions
 * 0, 1 and 2. The key uses index 7, the same number DDKEYDDatabaseService uses for its
 * three-column key. The typed getters and setters convert between NID or UnsignedInt and the
 * stored String or Long.
 */
package com.drarirex.pt.e1.metadata.dataAccess.tble;

import com.drarirex.pt.e1.base.metadata.dataAccess.tble.DDKEYDPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.dataAccess.SpecKeyImpl;

import java.util.HashMap;
import java.util.Map;

public class DDKEYDPrimarySpecKeyImpl extends SpecKeyImpl implements DDKEYDPrimarySpecKey
{
   /**
    * One static alias-to-position map is shared by every instance and is filled once in the static
    * block.
    */
   private static Map aliasLocationMap;

   static
   {
      aliasLocationMap = new HashMap();
      aliasLocationMap.put("OBNM", new Integer(0));
      aliasLocationMap.put("INID", new Integer(1));
      aliasLocationMap.put("OBND", new Integer(2));      
   }

   /**
    * Index used for the key selection.
    */
   private static final int RDB_INDEX = 7;
   
   public DDKEYDPrimarySpecKeyImpl()
   {
      super(1, RDB_INDEX,aliasLocationMap,DDKEYDPrimarySpecKey.ALIASES);
   }
   
   public String getTableName()
   {
      return (String)super.getValue("OBNM");
   }

   public void setTableName(NID objectName)
   {
      super.setValue("OBNM",objectName.toString());
   }
   
   public String getDataDictionaryAlias()
   {
      return (String)super.getValue("OBND");
   }

   public void setDataDictionaryAlias(NID columnAlias)
   {
      super.setValue("OBND",columnAlias.toString());
   }
   
   /**
    * INID is stored as a Long by setIndexIdentifier, and newKeySelection passes that Long on
    * unchanged.
    */
   public long getIndexIdentifier()
   {
      return ((Long)super.getValue("INID")).longValue();
   }

   public void setIndexIdentifier(UnsignedInt indexIdentifier)
   {
      // The UnsignedInt is widened to a long and boxed, so a null argument throws
      // NullPointerException.
      super.setValue("INID",new Long(indexIdentifier.toLong()));
   }

   public String toString()
   {  
      StringBuffer temp = new StringBuffer("DDKEYDPrimarySpecKey: ");
      temp.append(super.toString());
      return temp.toString();
   }
}
