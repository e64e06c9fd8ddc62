package com.brivoza.runtime.model.form;

import com.brivoza.runtime.base.BCItem;
import com.brivoza.runtime.base.FormInfo;
import com.brivoza.runtime.generator.jniinclude.FormSpec;
import com.brivoza.runtime.model.BusinessView;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The model of a header/detail form: the header business view of the form model, and a second
 * business view for the grid (detail). The DBC values are the detail business columns.
 */
public class HeaderDetailModel extends FormModel implements Serializable
{
  /**
   * Not transient, so the detail view is serialized with the model.
   */
  private BusinessView mDetailBusinessView = new BusinessView();
  // DBRefs of the header columns joined to the detail view.
  private ArrayList mJoinedHeaderColumns = null;

  public HeaderDetailModel()
  {
  }

  public HeaderDetailModel(FormSpec formSpec, FormInfo formInfo)
  {
    super(formSpec, formInfo);
  }

  public BusinessView getDetailBusinessView()
  {
    return mDetailBusinessView;
  }

  /**
   * The DBC accessors work only on the detail view, never on the header view of the form model.
   */
  public Object getDBCValue(Object key)
  {
    return mDetailBusinessView.getValue(key);
  }

  public void setDBCValue(Object key, Object value)
  {
    mDetailBusinessView.setValue(key, value);
  }

  public BCItem getDBCItem(Object key)
  {
    return mDetailBusinessView.getBCItem(key);
  }

  /**
   * Null until set; callers must handle a missing list.
   */
  public ArrayList getJoinedHeaderColumns()
  {
    return mJoinedHeaderColumns;
  }

  public void setJoinedHeaderColumns(ArrayList columns)
  {
    mJoinedHeaderColumns = columns;
  }
}
