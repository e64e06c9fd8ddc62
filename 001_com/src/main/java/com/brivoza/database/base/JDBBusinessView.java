package com.brivoza.database.base;

/**
 * A business view: a named join of tables. Its rows come from the database unless its source
 * is the text search server.
 */
public class JDBBusinessView extends JDBDatabaseObject
{
    private JDBBusinessViewSource mSource;

    /**
     * Business views built this way read from the database.
     */
    public JDBBusinessView(String name)
    {
        this(name, JDBBusinessViewSource.DATABASE);
    }

    /**
     * The source is not checked for null.
     */
    public JDBBusinessView(String name, JDBBusinessViewSource source)
    {
        super(name);
        mSource = source;
    }

    public JDBBusinessViewSource getSource()
    {
        return mSource;
    }
}
