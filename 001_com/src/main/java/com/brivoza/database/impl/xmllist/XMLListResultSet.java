/*
 * Builds an in-memory result set from the formats of an XML List fetch response, turning each
 * Format into an XMLListFieldMap that reads its values through the shared field metadata.
 */
package com.brivoza.database.impl.xmllist;

import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.impl.resultset.JDBLocalResultSet;
import com.brivoza.system.xml.beans.Format;

import java.util.Collection;
import java.util.Iterator;

class XMLListResultSet
   extends JDBLocalResultSet
   implements JDBResultSet
{
   XMLListResultSet(XMLListSessionArgs sessionArgs, XMLListFieldMetaData fieldMetaData, Collection formats)
   {
      super(fieldMetaData, parseFormats(fieldMetaData, formats), false);
   }

   /**
    * Keeps the iteration order of the collection, and an empty collection gives a zero-length
    * array; select never passes null here because it replaces null with an empty list.
    */
   private static JDBFieldMap[] parseFormats(XMLListFieldMetaData fieldMetaData, Collection formats)
   {
      JDBFieldMap[] fieldMaps = new JDBFieldMap[formats.size()];
      int index = 0;

      Iterator formatIterator = formats.iterator();
      while (formatIterator.hasNext())
      {
         Format currFormat = (Format)formatIterator.next();
         fieldMaps[index] = new XMLListFieldMap(fieldMetaData, currFormat);

         index++;
      }

      return fieldMaps;
   }
}
