/*
 * Marks a conversion table as output and records whether it is cleared first.
 */
package com.drarirex.pt.e1.base.metadata.tableConversion;

public interface ITCOutputTable {
   ITCTable getTable();

   boolean clearTable();

   void setClearTable(boolean clear);
}
