/*
 * Links a conversion table used as input to an optional criteria header and a sequencing
 * collection.
 */
package com.drarirex.pt.e1.base.metadata.tableConversion;

import com.drarirex.pt.e1.base.metadata.ICriteriaHeader;

import java.util.Collection;

public interface ITCInputTable {
   ITCTable getTableRef();

   void createCriteriaHeader();

   void removeCriteriaHeader();

   ICriteriaHeader getCriteriaHeader();

   Collection getSequencing();
}
