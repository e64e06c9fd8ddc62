package com.brivoza.runtime.generator.jniinclude;

/**
 * Filled by FetchOrderByColumn, with one instance per order-by column.
 */
public class OrderByColSpec
{
public String szColText;           // order by column specification including the verb item
public String szTable;             // table of the order by column
public String szDict;              // dictionary item of the order by column
public int    nSeq;                // sequence number among order by columns
/**
 * Only the two values shown have a defined meaning.
 */
public byte   cAscend;             // 1 - ascending; 0 - descending
public short  nLevelBreak;         // the level ID where the order by column breaks
public short  nPageBreak;          // whether this column breaks pages
};
