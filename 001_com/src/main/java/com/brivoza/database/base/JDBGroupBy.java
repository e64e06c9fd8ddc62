package com.brivoza.database.base;

/**
 * Marks the grouping of a query: a group-by field or a composite of these.
 */
public interface JDBGroupBy
{
}
