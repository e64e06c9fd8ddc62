package com.brivoza.database.base;

/**
 * Marks the criteria of a query: a field comparison, a range, a set, a key, a subquery test or a
 * composite of these.
 */
public interface JDBSelection
{
}
