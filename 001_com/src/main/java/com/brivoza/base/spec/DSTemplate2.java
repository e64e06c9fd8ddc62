package com.brivoza.base.spec;

import com.brivoza.base.util.IntegerPool;
import com.brivoza.base.util.Statics;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

/**
 * DSTemplate2 holds a template name, its format string, its size and
 * its data structure items.
 *
 * the workflow of DSTemplate2 is
 * <OL>
 * <LI>a DSTemplate2 is instantiated.</LI>
 * <LI>then getIndex(idItem) is used on it to find the index of an item.
 * </LI>
 * </OL>
 * <br>
 * NOTE :
 * the transient Map is used to have a FAST way to get the index for an idItem.
 * It is rebuilt in readObject after deserialization.
 */
public class DSTemplate2 implements Serializable {

	static final long serialVersionUID = -4484773507586996103L;

  public DSItem[] dsItem;

	public String tmplName, formatString;

	public int size;

  /**
   * it is <tt>private transient</tt> cause is it just an <i>aux</i> structure.
   */
  private transient Map mIdItems;

  /**
   * the <tt>private transient</tt> max idItem of dsItems in this template.
   */
  private transient int mMaxIdItem;

  public DSTemplate2(String tmplName, String formatString, int size, Vector vItems) {
    this.tmplName = tmplName;
    this.formatString = formatString;
    this.size = size;
    
    // vItems must not be null; its elements are copied into a new array, so later changes to the
    // Vector do not reach this template.
    dsItem = new DSItem[vItems.size()];
    vItems.copyInto(dsItem);

    // The lookup map indexes dsItem, so it can only be built once the array is filled.
    initializeTransientState();
  }

  private void readObject(ObjectInputStream in)
      throws IOException, ClassNotFoundException {

    in.defaultReadObject();

    // Transient fields come back empty after deserialization; dsItem is restored first, then the
    // map and max are rebuilt from it.
    initializeTransientState();
  }

  /**
   * this method initialized all the <tt>private transient</tt> state.
   */
  private void initializeTransientState() {
    mIdItems = new HashMap(dsItem.length);

    // Stays -1 when there are no items. Every element must be non-null or the loop throws.
    mMaxIdItem = -1;
    for (int i = 0; i < dsItem.length; i++) {
      int idItem = dsItem[i].idItem;

      if (idItem > mMaxIdItem)
        mMaxIdItem = idItem;

      // On a duplicate idItem the later position wins: ids {5, 7, 5} give getIndex(5) = 2 and a
      // max of 7.
      mIdItems.put(IntegerPool.getInteger(idItem), IntegerPool.getInteger(i));
    }
  }
  
  /**
   * @return the max idItem in dics items of this template
   */
  public int getMaxIdItem() {
    return mMaxIdItem;
  }
  
  /**
   * @return the dsItems index of given idItem or -1 is the idItem does not exists in this dsItems
   */
  public int getIndex(int idItem) {
    Integer index = (Integer) mIdItems.get(IntegerPool.getInteger(idItem));

    if (index != null) {
      return index.intValue();
    }
    else
      return -1;
  }

  /**
   * main method for debug and diagnostic purposes.
   */
  public String toString() {
    StringBuffer sb = new StringBuffer(40);
    sb.append(tmplName);
    sb.append(" | ");
    sb.append(size);
    sb.append(" | ");
    sb.append(formatString);

    if (null != dsItem)
      for (int i = 0; i < dsItem.length; i++) {
        sb.append(Statics.gotoNewLine).append(String.valueOf(dsItem[i]));
      }

    return sb.toString();
  }

}
