package com.brivoza.runtime.model.form;

import com.brivoza.runtime.base.FormInfo;
import com.brivoza.runtime.generator.jniinclude.FormSpec;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * The model of a headerless detail form. The header part of the view is fetched only when the
 * grid joins header columns; the control to business view map of the last fetch tells whether
 * the grid must be aggregated again.
 */
public class HeaderlessDetailModel extends FormModel implements Serializable
{
  private ArrayList mJoinedHeaderColumns = null;
  /**
   * Transient: null after deserialization, the same as before any fetch.
   */
  private transient HashMap mControlToBsvwMap = null;

  public HeaderlessDetailModel()
  {
  }

  public HeaderlessDetailModel(FormSpec formSpec, FormInfo formInfo)
  {
    super(formSpec, formInfo);
  }

  public ArrayList getJoinedHeaderColumns()
  {
    return mJoinedHeaderColumns;
  }

  public void setJoinedHeaderColumns(ArrayList columns)
  {
    mJoinedHeaderColumns = columns;
  }

  public boolean getFetchHeaderView()
  {
    // False both when no list was set and when the list is empty, so an empty join list skips the
    // header fetch.
    return mJoinedHeaderColumns != null && !mJoinedHeaderColumns.isEmpty();
  }

  public HashMap getControlToBsvwMap()
  {
    return mControlToBsvwMap;
  }

  public void setControlToBsvwMap(HashMap map)
  {
    mControlToBsvwMap = map;
  }
}
