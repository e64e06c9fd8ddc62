/*
 * Models a tab pane as a single-selection model whose selected index picks one entry from an
 * ordered list of JDETabPageModel objects. Pages are found by position or by id, and each page's
 * visibility and enabled state drive the helpers that map full indexes to visible ones or find the
 * next usable page. Changing the selection records the previous index and sends a TAB_PAGE_INDEX
 * event to the optional listener, so the listener can read both the old and the current page id.
 * Error change detection delegates to each page, checked against the owning form.
 */
package com.brivoza.runtime.model;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.event.ComponentChangeListener;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.interfac.IForm;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Vector;

import javax.swing.DefaultSingleSelectionModel;

public class JDETabPaneModel extends DefaultSingleSelectionModel {

  private static E1Logger sE1Logger = JdeLog.getE1Logger(JDETabPaneModel.class);

  public static final byte NON_CHANGED    = 0;
  public static final byte ENABLE_TAB     = 1;
  public static final byte DISABLE_TAB    = 2;
  public static final byte SET_CURTABPAGE = 3;
  public static final byte HIDE_TAB       = 4;
  public static final byte SET_PAGETEXT   = 5;

  private Object mIdObject = null;
  /**
   * Pages in tab order; a page's position here is the index the selection model uses.
   */
  private Vector mPages = new Vector();
  /**
   * Taken from the control spec's dwCGStyle in the spec constructor.
   */
  private int mControlOption = 0;

  //!!! Status information
  // needed to check if the activated page changed. 
  // Then a corresponding valueChange Event has to be triggerd
  private int mOldSelectionIndex = -1;

  // do not serialize
  // A TabPane is initialized the first time if it is activated. After this the
  // Subform related stuff of the current TabPage has to realized only.
  private transient boolean mInitialized     = false;

  // ***************** Listener **************
  private transient ComponentChangeListener mComponentChangeListener = null;

  /**
   * Used only to name the form in warning messages.
   */
  private AppObjKey mContainingApp = null;

  //**********************************************************************

  public JDETabPaneModel() {}

  public JDETabPaneModel(ControlSpec control) {
    mIdObject = new Long(Util.int2long(control.idObject));
    mControlOption = control.dwCGStyle;
  }

  public void setIDObject(Object idObject) {
    mIdObject = idObject;
  }

  public Object getIDObject() {
    return mIdObject;
  }

  /**
   * Null is ignored so mPages never becomes null; otherwise the given Vector itself is kept.
   */
  public void setPageModelV(Vector pageModelV) {
    if (pageModelV != null)
      mPages = pageModelV;
  }

  public Vector getPageModelV() {
    return mPages;
  }

  public void addPage(JDETabPageModel tabPage) {
    if (tabPage != null)
      mPages.addElement(tabPage);
  }

  /**
   * No range check: an index outside 0 to size minus one makes Vector.elementAt throw
   * ArrayIndexOutOfBoundsException.
   */
  public JDETabPageModel getPageByIndex(int index) {
    return (JDETabPageModel) mPages.elementAt(index);
  }

  // Can be null
  public JDETabPageModel getPageByIdObject(Object idObj) {
    JDETabPageModel tmpPage = null;
    int ind = getIndexByIdObject(idObj);

    // No problem if this function will return null.
    // The caller can handle this
    if (ind >= 0 && ind < mPages.size()) {
      tmpPage = getPageByIndex(ind);
    }
    return tmpPage;
  }

  /**
  * Warning if object is not there (find returns -1):
  */
  public int getIndexByIdObject(Object idObj) {
    // Linear scan that calls idObj.equals on each page's id, so ids follow equals semantics: a
    // Long 5 matches Long 5 but not Integer 5. Null pages are skipped. When nothing matches, a
    // warning naming the id and the containing form is logged before -1 is returned.
    JDETabPageModel tabPage = null;
    boolean found = false;
    int i = 0;
    for (i = 0; i < mPages.size(); i++) {
      tabPage = (JDETabPageModel) mPages.elementAt(i);
      if (tabPage != null && idObj.equals(tabPage.getIDObject())) {
        found = true;
        break;
      }
    }

    if (found)
      return i;

    // tab page not found        
    StringBuffer sbDebugInfo = new StringBuffer(286);
    sbDebugInfo.append("JDETabPaneModel.getIndexByIdObject():");
    sbDebugInfo.append(" idObj : ");
    sbDebugInfo.append(idObj);
    sbDebugInfo.append(" is not valid object");
    sbDebugInfo.append(" | Form Name : ");
    sbDebugInfo.append(getMContainingApp());

    sE1Logger.warn(JdeLogComponent.RUNTIME, sbDebugInfo.toString(), null, null, null);

    // tab page not found. return -1
    return -1;
  }

  public Object getIdObjectByIndex(int index) {
    JDETabPageModel tabPage = getPageByIndex(index);
    return tabPage.getIDObject();
  }

  public int getNoOfPages() {
    return mPages.size();
  }

  public boolean isInitialized() {
    return mInitialized;
  }

  public void setInitialized() {
    mInitialized = true;
  }

  public Object getCurrentTabPageId() {
    // Reads the selection from the superclass. With nothing selected that index is -1 and
    // getPageByIndex throws, so a selection must exist first.
    return getIdObjectByIndex(super.getSelectedIndex());
  }

  /**
   * Searches forward only, starting at index plus one, for a page that is both enabled and
   * visible. With pages [usable, hidden, usable], index 0 gives 2 and index 2 gives -1, because
   * the search does not wrap around.
   */
  public int getNextEnabledIndex(int index) {
    JDETabPageModel tmpPage = null;
    int i = 0;
    boolean found = false;
    for (i = index + 1; i < mPages.size(); i++) {
      tmpPage = (JDETabPageModel) mPages.elementAt(i);
      if (tmpPage.isEnabled() && tmpPage.isVisible()) {
        found = true;
        break;
      }
    }

    if (found)
      return i;
    else
      return -1; // no enabled page found
  }

  /**
   * Returns a new Vector holding the same page objects, in tab order.
   */
  public Vector getVisiblePages() {
    Vector newTabPages = new Vector();

    Vector tabPages = getPageModelV();
    for (int i = 0; i < tabPages.size(); i++) {
      JDETabPageModel tmpPage = (JDETabPageModel) tabPages.elementAt(i);
      if (tmpPage.isVisible())
        newTabPages.add(tmpPage);
    }
    return newTabPages;
  }

  /**
   * Full-list positions of the visible pages, as Integer objects; visibility [yes, no, yes] gives
   * [0, 2].
   */
  public Vector getVisiblePageIndex() {
    Vector newTabPages = new Vector();

    Vector tabPages = getPageModelV();
    for (int i = 0; i < tabPages.size(); i++) {
      JDETabPageModel tmpPage = (JDETabPageModel) tabPages.elementAt(i);
      if (tmpPage.isVisible())
        newTabPages.add(new Integer(i));
    }
    return newTabPages;
  }

  /**
   * Converts the full selected index to its position among visible pages by counting the visible
   * pages up to and including it, starting from -1. With visibility [yes, no, yes, yes] and index
   * 2 selected, two visible pages are counted, giving 1. With no selection (-1) the loop does not
   * run and -1 is returned.
   */
  public int getVisibleSelectedIndex() {
    int superIndex = getSelectedIndex();
    JDETabPageModel tmpTabPage = null;
    int resultIndex = -1;

    for (int i = 0; i < superIndex + 1; i++) {
      tmpTabPage = (JDETabPageModel) mPages.get(i);
      if (tmpTabPage != null && tmpTabPage.isVisible())
        resultIndex++;
    }

    return resultIndex;
  }

  public void setControlOption(int option) {
    mControlOption = option;
  }

  public int getControlOption() {
    return mControlOption;
  }

  //**********************************************************************
  // Overridden methods from 
  // - DefaultSingleSelectionModel
  //**********************************************************************

  public void setSelectedIndex(int index) {
    // The old index must be read before super.setSelectedIndex, because afterwards
    // getSelectedIndex already returns the new value.
    int oldIndex = getSelectedIndex();
    boolean fIndexChanged = (oldIndex != index);

    super.setSelectedIndex(index);

    // Selecting the same index again leaves mOldSelectionIndex untouched and sends no event.
    if (fIndexChanged) {
      // set the old selected index value to determine the
      // influenced and so for event triggered information
      mOldSelectionIndex = oldIndex;
      // Index changed
      createTabIndexGuiChangeEvent();
    }
  }

  public void createTabIndexGuiChangeEvent() {
    componentGUIChanged(GUIChangeEvent.TAB_PAGE_INDEX, null, -2, -100);
  }

  public int getOldSelectionIndex() {
    return mOldSelectionIndex;
  }

  /**
   * Null while no earlier selection has been recorded, that is, while mOldSelectionIndex is still
   * -1.
   */
  public Object getOldTabPageId() {
    int oldind = getOldSelectionIndex();
    if (oldind >= 0)
      return getIdObjectByIndex(oldind);
    return null;
  }

  /**
   * mInitialized is transient; resetting it after default deserialization makes a restored pane
   * count as not initialized. The listener is transient too and stays null until it is set again.
   */
  private void readObject(ObjectInputStream in)
    throws IOException, ClassNotFoundException {
    in.defaultReadObject();
    mInitialized = false;
  }

  public void setComponentChangeListener(ComponentChangeListener componentChangeListener) {
    if (componentChangeListener != null)
      mComponentChangeListener = componentChangeListener;
  }

  private void componentGUIChanged(
    int changeType,
    Object changeId,
    int isVisible,
    int KeyCode) {

    // If no listener is set nobody is interessted in any changed
    if (mComponentChangeListener != null)
      mComponentChangeListener.componentGUIChanged(changeType, changeId, isVisible, KeyCode);

  }

  /**
   * Stops at the first page whose error level changed, so pages after it keep their old cached
   * levels until the next call.
   */
  public boolean hasTabPageErrorChanged(IForm theForm) {
    JDETabPageModel page = null;
    boolean itemChanged = false;
    for (int i = 0; i < mPages.size(); i++) {
      page = (JDETabPageModel) mPages.elementAt(i);
      if (page.hasTabPageChanged(theForm)) {
        itemChanged = true;
        break;
      }
    }
    return itemChanged;
  }

  public String toString() {
    StringBuffer sbResult = new StringBuffer(100);
    sbResult.append(String.valueOf(mIdObject));
    sbResult.append(" | ");
    sbResult.append(mControlOption);
    sbResult.append(Statics.gotoNewLine);
    sbResult.append(Statics.toLineSplitString(mPages));
    return sbResult.toString();
  }

  public AppObjKey getMContainingApp() {
    return mContainingApp;
  }

  public void setMContainingApp(AppObjKey app) {
    mContainingApp = app;
  }

}
