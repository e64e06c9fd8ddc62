/*
 * Holds the state of one tab page: its id, title, tab index, enabled, visible and security flags,
 * and the ids of the controls placed on it. Title and enable changes are passed to an optional
 * listener as GUI change events, while visibility and index changes are stored silently. The
 * security and error methods take the owning form and resolve each stored control id through it,
 * so the page keeps only ids, not control objects. updateErrorStatus caches the error level it
 * computes, which lets hasTabPageChanged report whether a fresh scan differs from the previous
 * one.
 */
package com.brivoza.runtime.model;

import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.event.ComponentChangeListener;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.generator.jniinclude.TabPageSpec;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.ISubForm;

import java.io.Serializable;
import java.util.Vector;

public class JDETabPageModel implements Serializable {

  /**
   * Identity that the pane compares when it looks up pages by id; the spec constructor builds it
   * as a Long.
   */
  private Object mIdObject = null;
  private boolean mInitialized = false;

  private boolean mEnabled = true;
  private boolean mVisible = true;

  private boolean mDisabledForSecurity = false;
  private boolean mHiddenForSecurity = false;

  private boolean mSubform = false;

  private String mTitle = null;
  private short mTabIndex = -1; // invalid value to start with. 0 is a valid value for the first tab page.
  private Vector mControls = new Vector(); // ids of the controls on this page

  // ***************** Listener **************
  private transient ComponentChangeListener mComponentChangeListener = null;

  // ************** ErrorStatus ************* 
  // whether the page is in error or not (0 none, 1 error, 2 warning)
  private int mIsInError = 0;

  public JDETabPageModel() {
  }

  /**
   * Copies id, title and index from a generated page spec; the spec's idControl becomes the tab
   * index, and the control list starts empty.
   */
  public JDETabPageModel(TabPageSpec page) {
    mIdObject = new Long(Util.int2long(page.idObject));
    mTitle = page.szText;
    mTabIndex = page.idControl;
  }

  /**
   * A null argument is ignored, so mControls stays non-null; otherwise the given Vector itself is
   * kept, and later edits by the caller show up here.
   */
  public void setControls(Vector controls) {
    if (controls != null) {
      mControls = controls;
    }
  }

  public Vector getControls() {
    return mControls;
  }

  public void addControl(Object idObj) {
    if (idObj != null) {
      mControls.addElement(idObj);
    }
  }

  public void setIDObject(Object idObject) {
    mIdObject = idObject;
  }

  public Object getIDObject() {
    return mIdObject;
  }

  public void setInitialized() {
    mInitialized = true;
  }

  public boolean isInitialized() {
    return mInitialized;
  }

  /**
   * The event fires only on a real change, so repeated calls with the same value send nothing.
   */
  public void setEnabled(boolean enabled) {
    if (mEnabled != enabled) {
      mEnabled = enabled;
      componentGUIChanged(GUIChangeEvent.TAB_PAGE_ENABLE_DISABLE, mIdObject, -2, -100);
    }
  }

  public boolean isEnabled() {
    return mEnabled;
  }

  /**
   * Unlike the enabled flag and the title, a visibility change raises no event.
   */
  public void setVisible(boolean visible) {
    mVisible = visible;
  }

  public boolean isVisible() {
    return mVisible;
  }

  public void setTitle(String title) {
    // Null is ignored and an equal title raises no event; only a new, non-null title is stored and
    // announced.
    if (title != null && !title.equals(mTitle)) {
      mTitle = title;
      componentGUIChanged(GUIChangeEvent.TAB_PAGE_TITLE, mIdObject, -2, -100);
    }
  }

  public String getTitle() {
    return mTitle;
  }

  public void setTabIndex(short tabIndex) {
    mTabIndex = tabIndex;
  }

  public short getTabIndex() {
    return mTabIndex;
  }

  /**
   * A tabpage hidden for security will not be seen at all by user.
   * A tabpage disabled for security will be seen but disabled so
   * user cannot interact with it.
   */
  public void setHiddenForSecurity() {
    // Hiding also clears mVisible, so the pane's visible-page helpers drop this page.
    mHiddenForSecurity = true;
    mVisible = false;
  }

  public boolean isHiddenForSecurity() {
    return mHiddenForSecurity;
  }

  /** 
   * A tabpage disabled for security will be seen but disabled so
   * user cannot interact with it.
   * A tabpage hidden for security will not be seen at all by user.
   * 
   * Legacy: disable all controls on the page.
   */
  public void setDisabledForSecurity(IForm theForm) {
    // Only the page flag is set here and mEnabled stays as it was; ids the form cannot resolve are
    // skipped.
    mDisabledForSecurity = true;

    IControl jdeControl = null;
    for (int i = 0; i < mControls.size(); i++) {
      jdeControl = theForm.getControl(mControls.elementAt(i));
      if (jdeControl != null)
        jdeControl.setDisabledForSecurity();
    }
  }

  public boolean isDisabledForSecurity() {
    return mDisabledForSecurity;
  }

  /**
   * Scans controls in list order and stops at the first one with an error or a warning, so the
   * result reflects that control alone: a warning found first yields 2 even if a later control has
   * an error. Subforms are judged by the counts in their error queue, and other controls by
   * getErrorLevel. With no flagged control the result is 0. The value is cached for
   * hasTabPageChanged.
   */
  public int updateErrorStatus(IForm theForm) {
    IControl jdeControl = null;
    int isInError = 0;
    for (int i = 0; i < mControls.size(); i++) {
      jdeControl = theForm.getControl(mControls.elementAt(i));
      if (jdeControl != null) {
        if (jdeControl instanceof ISubForm) {
          if (((ISubForm) jdeControl).getErrorQueue().getErrorCount() > 0) {
            isInError = 1;
            break;
          }
          if (((ISubForm) jdeControl).getErrorQueue().getWarningCount() > 0) {
            isInError = 2;
            break;
          }
        } else {
          if (jdeControl.getErrorLevel() == 1) {
            isInError = 1;
            break;
          } else if (jdeControl.getErrorLevel() == 2) {
            isInError = 2;
            break;
          }
        }
      }
    }
    mIsInError = isInError;
    return isInError;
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
   * Refreshes the cached level as a side effect. For example, a page cached at 0 whose control now
   * reports error level 1 returns true, and a second call returns false because the cache is
   * already 1.
   */
  public boolean hasTabPageChanged(IForm theForm) {
    int oldErrLevel = mIsInError;
    updateErrorStatus(theForm);
    if (oldErrLevel != mIsInError)
      return true;

    return false;
  }

  /**
   * Only the first control id is looked up as a subform; an empty control list gives null without
   * asking the form.
   */
  public ISubForm getSubForm(IForm theForm) {
    if (mControls == null || mControls.size() == 0)
      return null;

    Object subFormObj = mControls.elementAt(0);
    ISubForm subFormPage = theForm.getSubForm(subFormObj);
    if (subFormPage != null)
      return subFormPage;
    else
      return null;
  }

  /**
   * Stored only for callers; getSubForm does not consult it.
   */
  public void setSubform(boolean isSubform) {
    mSubform = isSubform;
  }

  public boolean isSubform() {
    return mSubform;
  }

  public String toString() {
    StringBuffer sbResult = new StringBuffer(286);
    sbResult.append("TabPane: ");
    sbResult.append(String.valueOf(mIdObject));
    sbResult.append(" | ");
    sbResult.append(mTitle);
    sbResult.append(" | ");
    sbResult.append(mEnabled);
    sbResult.append(" | ");
    sbResult.append(mVisible);
    sbResult.append(" | ");
    sbResult.append(mDisabledForSecurity);
    sbResult.append(" | ");
    sbResult.append(mSubform);
    sbResult.append(" | ");
    sbResult.append(mTabIndex);
    sbResult.append(" | ");
    sbResult.append(Statics.toBarredString(mControls));
    return sbResult.toString();
  }
}
