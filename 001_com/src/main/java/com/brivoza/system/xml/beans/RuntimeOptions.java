/*
 * Bean grouping five independent option parts: aggregate, column selection, data selection, data
 * sequencing and data source. The two argument-taking constructors set data selection alone or
 * with data sequencing; every other part starts null and is filled through its setter. No part is
 * validated or copied, so callers share the objects they pass in.
 */
package com.brivoza.system.xml.beans;

public class RuntimeOptions
{
    private Aggregate mAggregate;
    private ColumnSelection mColumnSelection;
    private DataSelection mDataSelection;
    private DataSequencing mDataSequencing;
    private DataSource mDataSource;

    /**
     * Leaves all five parts null for setter-based construction.
     */
    public RuntimeOptions()
    {
    }

    public RuntimeOptions(DataSelection dataSelection)
    {
        setDataSelection(dataSelection);
    }

    public RuntimeOptions(DataSelection dataSelection, DataSequencing dataSequencing)
    {
        setDataSelection(dataSelection);
        setDataSequencing(dataSequencing);
    }


    public ColumnSelection getColumnSelection()
    {
        return mColumnSelection;
    }

    public void setColumnSelection(ColumnSelection columnSelection)
    {
        mColumnSelection = columnSelection;
    }

    public DataSelection getDataSelection()
    {
        return mDataSelection;
    }

    public void setDataSelection(DataSelection dataSelection)
    {
        mDataSelection = dataSelection;
    }

    public DataSequencing getDataSequencing()
    {
        return mDataSequencing;
    }

    public void setDataSequencing(DataSequencing dataSequencing)
    {
        mDataSequencing = dataSequencing;
    }

    public Aggregate getAggregate()
    {
        return mAggregate;
    }

    public void setAggregate(Aggregate aggregate)
    {
        mAggregate = aggregate;
    }

    public DataSource getDataSource()
    {
        return mDataSource;
    }

    public void setDataSource(DataSource dataSource)
    {
        mDataSource = dataSource;
    }
}
