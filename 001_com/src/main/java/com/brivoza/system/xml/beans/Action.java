package com.brivoza.system.xml.beans;

import java.util.Collection;

/**
* Action Class
*/
public class Action
{
    /**
     * Plain bean. Every field is null until its setter runs, and getters return the stored
     * reference unchanged.
     */
    private Handle mHandle;
    private ValueHolder mListType;
    private RuntimeOptions mRuntimeOptions;
    /**
     * Size is a plain Integer, while MaxRows below is a ValueHolder and FetchRecords has its own
     * Integer max rows. Nothing here keeps the three in step.
     */
    private Integer mSize;
    private FetchRecords mFetchRecords;
    private String mStatus;
    private ValueHolder mTableName;
    private ValueHolder mTableType;
    private ValueHolder mTcName;
    private ValueHolder mTcVersion;
    private ValueHolder mTemplateType;

    /**
     * Type and status are free strings. No value is checked here.
     */
    private String mType;

    private ValueHolder mFrom;
    private ValueHolder mTo;
    private ValueHolder mMaxRows;

    /**
     * Raw collections, so element types are not checked. A wrong element only fails where it is
     * read.
     */
    private Collection mFormats;
    private Collection mColumns;

    private String mError;

    /**
    * Get the handle
    * @return Handle
    */
    public Handle getHandle()
    {
        return mHandle;
    }

    /**
    * Set the handle
    * @param Handle handle
    */
    public void setHandle(Handle handle)
    {
        // The Handle is shared, not copied, so its setters change it for every holder.
        mHandle = handle;
    }

    /**
    * Get the ListType
    * @return ValueHolder
    */
    public ValueHolder getListType()
    {
        return mListType;
    }

    /**
    * Set the ListType
    * @param ValueHolder listType
    */
    public void setListType(ValueHolder listType)
    {
        mListType = listType;
    }

    /**
    * Get the RuntimeOptions
    * @return RuntimeOptions
    */
    public RuntimeOptions getRuntimeOptions()
    {
        return mRuntimeOptions;
    }

    /**
    * Set the RuntimeOptions
    * @param RuntimeOptions runtimeOptions
    */
    public void setRuntimeOptions(RuntimeOptions runtimeOptions)
    {
        mRuntimeOptions = runtimeOptions;
    }

    /**
    * Get the Size
    * @return Integer size
    */
    public Integer getSize()
    {
        return mSize;
    }

    /**
    * Set the Size
    * @param Integer size
    */
    public void setSize(Integer size)
    {
        mSize = size;
    }

    /**
    * Get the FetchRecords
    * @return FetchRecords
    */
    public FetchRecords getFetchRecords()
    {
        return mFetchRecords;
    }

    /**
    * Set the FetchRecords
    * @param FetchRecords fetchRecords
    */
    public void setFetchRecords(FetchRecords fetchRecords)
    {
        mFetchRecords = fetchRecords;
    }

    /**
    * Get the Status
    * @return String status
    */
    public String getStatus()
    {
        return mStatus;
    }

    /**
    * Set the Status
    * @param String status
    */
    public void setStatus(String status)
    {
        mStatus = status;
    }

    /**
    * Get the TableName
    * @return ValueHolder tableName
    */
    public ValueHolder getTableName()
    {
        return mTableName;
    }

    /**
    * Set the TableName
    * @param ValueHolder tableName
    */
    public void setTableName(ValueHolder tableName)
    {
        mTableName = tableName;
    }

    /**
    * Get the TableType
    * @return ValueHolder tableType
    */
    public ValueHolder getTableType()
    {
        return mTableType;
    }

    /**
    * Set the TableType
    * @param ValueHolder tableType
    */
    public void setTableType(ValueHolder tableType)
    {
        mTableType = tableType;
    }

    /**
    * Get the TcName
    * @return ValueHolder tcName
    */
    public ValueHolder getTcName()
    {
        return mTcName;
    }

    /**
    * Set the TcName
    * @param ValueHolder tcName
    */
    public void setTcName(ValueHolder tcName)
    {
        mTcName = tcName;
    }

    /**
    * Get the TcVersion
    * @return ValueHolder tcVersion
    */
    public ValueHolder getTcVersion()
    {
        return mTcVersion;
    }

    /**
    * Set the TcVersion
    * @param ValueHolder tcVersion
    */
    public void setTcVersion(ValueHolder tcVersion)
    {
        mTcVersion = tcVersion;
    }

    /**
    * Get the TemplateType
    * @return ValueHolder templateType
    */
    public ValueHolder getTemplateType()
    {
        return mTemplateType;
    }

    /**
    * Set the TemplateType
    * @param ValueHolder templateType
    */
    public void setTemplateType(ValueHolder templateType)
    {
        mTemplateType = templateType;
    }

    /**
    * Get the Type
    * @return String type
    */
    public String getType()
    {
        return mType;
    }

    /**
    * Set the Type
    * @param String type
    */
    public void setType(String type)
    {
        mType = type;
    }

    /**
    * Get the From
    * @return ValueHolder from
    */
    public ValueHolder getFrom()
    {
        return mFrom;
    }

    /**
    * Set the From
    * @param ValueHolder from
    */
    public void setFrom(ValueHolder from)
    {
        mFrom = from;
    }

    /**
    * Get the To
    * @return ValueHolder to
    */
    public ValueHolder getTo()
    {
        return mTo;
    }

    /**
    * Set the To
    * @param ValueHolder to
    */
    public void setTo(ValueHolder to)
    {
        mTo = to;
    }

    /**
    * Get the MaxRows
    * @return ValueHolder MaxRows
    */
    public ValueHolder getMaxRows()
    {
        return mMaxRows;
    }

    /**
    * Set the MaxRows
    * @param ValueHolder maxRows
    */
    public void setMaxRows(ValueHolder maxRows)
    {
        mMaxRows = maxRows;
    }

    /**
    * Get the Formats
    * @return Collection formats
    */
    public Collection getFormats()
    {
        return mFormats;
    }

    /**
    * Set the Formats
    * @param Collection formats
    */
    public void setFormats(Collection formats)
    {
        // Stores the caller's collection, not a copy, so later changes to it show through.
        mFormats = formats;
    }

    /**
    * Get the Columns
    * @return Collection columns
    */
    public Collection getColumns()
    {
        return mColumns;
    }

    /**
    * Set the Columns
    * @param Collection columns
    */
    public void setColumns(Collection columns)
    {
        // Kept by reference like formats.
        mColumns = columns;
    }

    /**
     * Null unless set. Nothing here ties it to the status field.
     */
    public String getError()
    {
        return mError;
    }
    
    public void setError(String error)
    {
        mError = error;
    }
}
