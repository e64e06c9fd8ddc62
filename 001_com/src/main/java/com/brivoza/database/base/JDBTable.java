package com.brivoza.database.base;

/**
 * A database table, known by its name, such as F0010.
 */
public class JDBTable extends JDBDatabaseObject
{
    /**
     * The name goes to JDBDatabaseObject unchanged; nothing is checked here.
     */
    public JDBTable(String name)
    {
        super(name);
    }
}
