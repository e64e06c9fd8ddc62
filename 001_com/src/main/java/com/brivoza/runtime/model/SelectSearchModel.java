/*
 * Keeps two ordered lists, one of QBE field format infos and one of form filter field format
 * infos, which callers fill by appending or by swapping in a whole list, then read back by row
 * index and count.
 */
package com.brivoza.runtime.model;

import java.util.ArrayList;

public class SelectSearchModel
{
    public static final String GRIDCOLUMN = "gridColumn";

    public static final String FORMFILTERFIELD = "formFilterField";

    public static final String SELECTEDSEARCHFIELDS = "SelectedSearchFields";

    public static final String QBEFIELDS = "QBEFields";

    public static final String FORMFILTERFIELDS = "FormFilterFields";

    private ArrayList mFormatQBEFieldsInfos = new ArrayList();

    private ArrayList mFormatFormFilterFieldsInfos = new ArrayList();

    public SelectSearchModel()
    {
        super();
    }

    /**
     * Throws IndexOutOfBoundsException unless 0 <= row < getQBEFieldCount(); a list passed to a
     * setter that holds other types fails here with ClassCastException.
     */
    public FormatQBEFieldsInfo getFormatQBEFieldsInfo(int row)
    {
        return (FormatQBEFieldsInfo) mFormatQBEFieldsInfos.get(row);
    }

    public FormatFormFilterFieldsInfo getFormatFormFilterFieldsInfo(int row)
    {
        return (FormatFormFilterFieldsInfo) mFormatFormFilterFieldsInfos.get(row);
    }

    /**
     * Stores the caller's list itself, so later adds also change that list; passing null makes
     * every later call on this list throw NullPointerException.
     */
    public void setFormatQBEFieldsInfo(ArrayList aAllFormsFFI)
    {
        mFormatQBEFieldsInfos = aAllFormsFFI;
    }

    public void setFormatFormFilterFieldsInfo(ArrayList aAllFormsFFI)
    {
        mFormatFormFilterFieldsInfos = aAllFormsFFI;
    }

    public void addFormatQBEFieldsInfo(FormatQBEFieldsInfo aFormatFormFilterFieldsInfos)
    {
        mFormatQBEFieldsInfos.add(aFormatFormFilterFieldsInfos);
    }

    /**
     * The appended info is then read back at row getFormFilterCount() - 1.
     */
    public void addFormFilterFieldsInfo(FormatFormFilterFieldsInfo aFormatFormFilterFieldsInfos)
    {
        mFormatFormFilterFieldsInfos.add(aFormatFormFilterFieldsInfos);
    }

    public int getQBEFieldCount()
    {
        return mFormatQBEFieldsInfos.size();
    }

    public int getFormFilterCount()
    {
        return mFormatFormFilterFieldsInfos.size();
    }
}
