package com.brivoza.database.base;

/**
 * Marks the ordering of a query: a sort field, an index, or a composite of these.
 */
public interface JDBSort
{
}
