package com.brivoza.runtime.model.savedquery;

import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.event.ComponentChangeListener;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.interfac.IForm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

public class JDESavedQueryComboBoxModel implements Serializable {

  /** Default link position value. */
  public static final String LINKS_NONE = "none";

  /** Link position value when links are displayed to the right. */
  public static final String LINKS_RIGHT = "right";

  /** Link position value when links are displayed below. */
  public static final String LINKS_BELOW = "below";

  private SavedQueryModel mSelected = null;
  private Object mIdObject = null;
  private int mControlOption = 0;
  private String mLinkPosition = LINKS_NONE;
  /**
   * The list is not serialized, so after deserialization it is null while mSelected is kept;
   * getSavedQueries reloads it from the cache, and getSelectedIndex returns -1 until it does.
   */
  private transient Vector mSavedQueryModels = null;
  private short mTabIndex = -1;
  private boolean mTabStop = false;
  private transient ComponentChangeListener mComponentChangeListener = null;

  /**
   * Default constructor.
   */
  public JDESavedQueryComboBoxModel() {
  }

  /**
   * Constructor. Creates a JDESavedQueryComboBoxModel from a ControlSpec and sets the Links and TabStop
   * flag.
   * @param spec The ControlSpec to use.
   */
  public JDESavedQueryComboBoxModel(ControlSpec spec) {
    // The ID is stored boxed, and setIDObject may later replace it with any object.
    mIdObject = new Long(Util.int2long(spec.idObject));
    mControlOption = spec.dwCGStyle;
    mTabIndex = spec.idControl;

    // tab stop style bit
    if ((spec.dwStyle & 0x10000) != 0) {
      mTabStop = true;
    }

    // Links show only when the first flag is set; the second flag then chooses right over below.
    // With the first flag clear, the position stays none whatever the second holds.
    if (Util.BitTest(spec.dwFlags, 1)) {
      if (Util.BitTest(spec.dwFlags, 2)) {
        mLinkPosition = LINKS_RIGHT;
      } else {
        mLinkPosition = LINKS_BELOW;
      }
    }
  }

  /**
   * Returns boolean containing tabstop flag.
   * @return boolean containing tabstop flag.
   */
  public boolean getTabStopFlagFromFDA() {
    return mTabStop;
  }

  /**
   * Returns tab index.
   * @return tab index.
   */
  public short getTabIndex() {
    return mTabIndex;
  }

  /**
   * Sets tab index.
   * @param val Value containing tab index.
   */
  public void setTabIndex(short val) {
    mTabIndex = val;
  }

  /**
   * Sets IDObject.
   * @param obj The ID object.
   */
  public void setIDObject(Object obj) {
    mIdObject = obj;
  }

  /**
   * Returns IDObject.
   * @return IDObject.
   */
  public Object getIDObject() {
    return mIdObject;
  }

  /**
   * Sets control option.
   * @param val control option value.
   */
  public void setControlOption(int val) {
    mControlOption = val;
  }

  /**
   * Returns control option value.
   * @return control option value.
   */
  public int getControlOption() {
    return mControlOption;
  }

  /**
   * Determines if Link position is to the right.
   * @return <code>true</code> if link position is to the right.
   */
  public boolean showRightLinks() {
    return LINKS_RIGHT.equals(mLinkPosition);
  }

  /**
   * Determine if Link position is below.
   * @return <code>true</code> if link position is below.
   */
  public boolean showBelowLinks() {
    return LINKS_BELOW.equals(mLinkPosition);
  }

  /**
   * Returns the list of SavedQueryModels.
   * @param form Form object.
   * @return Vector of SavedQueryModels.
   */
  public Vector getSavedQueries(IForm form) {
    // The cache is consulted only while the list is null. A null cache leaves it null, so the next
    // call tries again. Once addItem or insertItemAt has created a list, the cache is never read.
    if (mSavedQueryModels == null) {
      SavedQueryCache cache = form.getOwClient().getSavedQueryCache();
      if (cache != null) {
        mSavedQueryModels = cache.getCacheEntry(form.getAppObjKey());
      }
    }

    return mSavedQueryModels;
  }

  /**
   * Add object to internal saved query model collection.
   * @param queryModel SavedQueryModel object.
   */
  public void addItem(SavedQueryModel queryModel) {
    if (mSavedQueryModels == null) {
      mSavedQueryModels = new Vector();
    }
    mSavedQueryModels.add(queryModel);

    // The first entry added becomes the selection; later additions never change it.
    if (mSelected == null) {
      mSelected = queryModel;
    }
  }

  /**
   * Insert SavedQueryModel into collection at a given index.
   * @param queryModel SavedQueryModel to add.
   * @param index Index value.
   */
  public void insertItemAt(SavedQueryModel queryModel, int index) {
    if (mSavedQueryModels == null) {
      mSavedQueryModels = new Vector();
    }
    mSavedQueryModels.add(index, queryModel);

    if (mSelected == null) {
      mSelected = queryModel;
    }
  }

  /**
   * Removes SavedQueryModel from internal collection.
   * @param queryModel SavedQueryModel to remove.
   */
  public void removeItem(SavedQueryModel queryModel) {
    if (mSavedQueryModels != null) {
      mSavedQueryModels.remove(queryModel);
    }

    // This compares references, not equals. Removing the selected entry moves the selection to the
    // first remaining entry, or to null when none are left.
    if (mSelected == queryModel) {
      if ((mSavedQueryModels != null) && (mSavedQueryModels.size() > 0)) {
        mSelected = (SavedQueryModel) mSavedQueryModels.get(0);
      } else {
        mSelected = null;
      }
    }
  }

  /**
   * Return selected query object.
   * @return Selected query object.
   */
  public SavedQueryModel getSelectedQuery() {
    return mSelected;
  }

  /**
   * Return the index of the selected query.
   * @return Return the index of the selected query.
   */
  public int getSelectedIndex() {
    if ((mSelected == null) || (mSavedQueryModels == null) || (mSavedQueryModels.size() == 0)) {
      return -1;
    }
    // This may still return -1 when mSelected is no longer in the list.
    return mSavedQueryModels.indexOf(mSelected);
  }

  /**
   * Returns list of titles.
   * @return ArrayList of titles.
   */
  public ArrayList getTitles() {
    // Callers always get a new list, never null.
    if ((mSavedQueryModels == null) || (mSavedQueryModels.size() == 0)) {
      return new ArrayList();
    }

    ArrayList titles = new ArrayList(mSavedQueryModels.size());
    for (int i = 0; i < mSavedQueryModels.size(); i++) {
      SavedQueryModel queryModel = (SavedQueryModel) mSavedQueryModels.get(i);
      titles.add(queryModel.getTitle());
    }
    return titles;
  }

  /**
   * Set selected query from index value.
   * @param index Index value.
   * @return Selected SavedQueryModel.
   */
  public SavedQueryModel setSelectedIndex(int index) {
    // The list must be non-null here. An out-of-range index leaves the selection unchanged; only
    // -2 clears it.
    if ((index >= 0) && (index < mSavedQueryModels.size())) {
      mSelected = (SavedQueryModel) mSavedQueryModels.get(index);
    } else if (index == -2) {
      mSelected = null;
    }
    return mSelected;
  }

  /**
   * Set change listener on combo model.
   * @param listener ComponentChangeListener object.
   */
  public void setComponentChangeListener(ComponentChangeListener listener) {
    // A null listener is ignored, so the listener can be replaced but never cleared.
    if (listener != null) {
      mComponentChangeListener = listener;
    }
  }

  /** {@inheritDoc} */
  @Override
  public String toString() {
    StringBuffer sb = new StringBuffer(30);
    sb.append(String.valueOf(mIdObject));
    sb.append(" | ");
    sb.append(mControlOption);
    sb.append(" | ");
    sb.append(mTabStop);
    sb.append(" | ");
    sb.append(mLinkPosition);
    return sb.toString();
  }
}
