package com.brivoza.database.services.base;

import com.brivoza.base.spec.BusViewInfo;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBJoin;

import java.util.Arrays;
import java.util.Vector;

/**
 * The spec of a service business view, built into the code: its name, the join of its tables and
 * its fields, which are the columns of the view.
 */
public class JDBBusinessViewSpec extends BusViewInfo
{
  private JDBJoin mJoin;

  public JDBBusinessViewSpec(String name, JDBJoin join, JDBField[] fields)
  {
    // The fields become the view's columns in array order, and the second Vector starts empty. A
    // null fields array throws here.
    super(name, new Vector(Arrays.asList(fields)), new Vector());
    mJoin = join;
  }

  public JDBJoin getJoin()
  {
    return mJoin;
  }
}
