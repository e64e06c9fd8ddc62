/*
 * Records each three-argument where condition in three public parallel lists instead of the
 * inherited where columns, so tests can inspect them.
 */
package com.brivoza.jas.net;

import java.util.ArrayList;

public class STemplateOverRideForTest extends STemplate{
   public ArrayList value= new ArrayList();
   public ArrayList operand= new ArrayList();
    public ArrayList id= new ArrayList();
  /**
   * Entry i of value, id and operand comes from the same call; the other addWhereColumn overloads
   * still fill whereColumns.
   */
  public void addWhereColumn(Object _id, Object _val, String _operand) {
    value.add(_val);
    id.add(_id);
    operand.add(_operand);
  }

}
