/*
 * Bean holding a name, an untyped list of columns, a string value, a Double score and a summary
 * string; all fields start null and the setters store references without copying.
 */
package com.brivoza.system.xml.beans;

public class Format
{
    private String mName;
    /**
     * Qualified as java.util.List because this package's own List class would otherwise be picked
     * by the simple name.
     */
    private java.util.List mColumns;
    private String mValue;
    private Double mScore;
    private String mSummary;

    public String getName()
    {
        return mName;
    }

    public void setName(String name)
    {
        mName = name;
    }

    public java.util.List getColumns()
    {
        return mColumns;
    }

    public void setColumns(java.util.List columns)
    {
        mColumns = columns;
    }

    public String getValue()
    {
        return mValue;
    }

    public void setValue(String value)
    {
        mValue = value;
    }

    public Double getScore()
    {
        return mScore;
    }

    public void setScore(Double score)
    {
        mScore = score;
    }

    public String getSummary()
    {
        return mSummary;
    }
    public void setSummary(String summary)
    {
        mSummary = summary;
    }    
}
