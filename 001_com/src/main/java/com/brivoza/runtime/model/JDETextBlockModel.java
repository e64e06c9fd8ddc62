/*
 * Holds a text block as an ordered array of segments, each with an id, text, font, clickable flag
 * and optional vCard. Adding, replacing or removing a segment rebuilds or edits that array, and
 * each change sends a TEXTBLOCK_MODIFIED event carrying the segment id to the optional listener. A
 * transient security flag forces segments to be non-clickable, both the ones present when it is
 * set and the ones created afterwards. Lookups by id scan the array and act on the first matching
 * segment.
 */
package com.brivoza.runtime.model;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.datatypes.LogFont;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.event.ComponentChangeListener;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;

import java.io.Serializable;

public class JDETextBlockModel implements Serializable {

  private static E1Logger sE1Logger = JdeLog.getE1Logger(JDETextBlockModel.class);

  private Object mIdObject = null;
  /**
   * Null until the first segment is added; the methods treat null as an empty block.
   */
  private JDETextBlockSegmentModel[] mSegments = null; // Stores Segment Data
  /**
   * Transient like the flags below, so it reads back as null after deserialization.
   */
  protected transient Long lastClickedSegmentId = null;

  // ************* Listener ****************
  private transient ComponentChangeListener    mComponentChangeListener = null;

  //Is this text block disabled for the current user?
  private transient boolean mIsNotClickableBySecurity = false;
  //Is this text block sys encoded?
  private transient boolean mIsSysEncoded = false;
  //Is this text block encoded by application security?
  private transient boolean mIsEncodedByAppSecurity = false;
  //Is this text block in pre-E90-release?
  private transient boolean mIsPreE90Release = false;

  // used in log messages
  private AppObjKey mContainingApp = null;

  /**
   * Unlike the security flags this one is not transient, so it survives serialization.
   */
  private boolean mPopupAssociated = false;

  // Create a JDETextBlockModel
  public JDETextBlockModel(Object id, JDETextBlockSegmentModel[] segms) {
    mIdObject = id;
    mSegments = segms;
  }

  /**
   * Only the id is taken from the spec; segments stay null until one is added.
   */
  public JDETextBlockModel(ControlSpec control) {
    mIdObject = new Long(Util.int2long(control.idObject));
  }

  public Object getIdObject() {
    return mIdObject;
  }
  
  public void setIdObject(Object idObj){
    mIdObject =  idObj;
  }

  public void setLastClickedSegmentId(Long segId) {
    lastClickedSegmentId = segId;
  }
  public Long getLastClickedSegmentId() {
    return lastClickedSegmentId;
  }

  public JDETextBlockSegmentModel[] getSegments() {
    return mSegments;
  }
  public void setSegments(JDETextBlockSegmentModel[] segments) {
    mSegments = segments;
  }

  // Automatically assigns a segId
  public Long addSegment(String text, LogFont textFont, boolean clickable) {

    // While the block is not clickable by security, the requested clickable value is overridden to
    // false; the addSegment overload below applies the same rule again.
    boolean isClickable = false;
    if (!mIsNotClickableBySecurity) {
      isClickable = clickable;
    }
    // Existing ids 3 and 7 give 8; an empty or null array gives 1.
    Long segId = getNextSegId();
    addSegment(segId, text, textFont, isClickable);

    return segId;
  }

  // Next free segment id: highest existing id plus one
  private Long getNextSegId() {
    // Starting at 0 means ids at or below 0 never raise the result, so the first generated id is
    // 1.
    long highestSegId = 0;
    if (mSegments != null) {
      for (int i = 0; i < mSegments.length; i++) {
        if (mSegments[i].getSegId() > highestSegId)
          highestSegId = mSegments[i].getSegId();
      }
    }
    return new Long(highestSegId + 1L);
  }

  /**
   * Caller-chosen ids are not checked against existing ones; if an id repeats, lookups and removal
   * find the earlier segment first.
   */
  public void addSegment(
    Long segId,
    String text,
    LogFont textFont,
    boolean clickable) {

    boolean isClickable = false;
    if (!mIsNotClickableBySecurity) {
      isClickable = clickable;
    }
    // The text passes through Statics.replace for line feeds and then for carriage returns, with a
    // space as the replacement.
    String st = Statics.replace(text, "\n", " ");
    st = Statics.replace(st, "\r", " ");
    JDETextBlockSegmentModel seg = new JDETextBlockSegmentModel(segId, st, textFont, isClickable);
    JDETextBlockSegmentModel[] segms = null;
    // After the copy loop x equals the old length, so the new segment goes into the last slot;
    // with no prior array x stays 0 and fills the single slot.
    int x = 0;
    if (mSegments == null) {
      segms = new JDETextBlockSegmentModel[1];
    } else {
      segms = new JDETextBlockSegmentModel[mSegments.length + 1];
      for (x = 0; x < mSegments.length; x++)
        segms[x] = mSegments[x];
    }
    segms[x] = seg;
    mSegments = segms;

    // GUI CHANGE
    componentGUIChanged(
      GUIChangeEvent.TEXTBLOCK_MODIFIED,
      segId,
      -2,
      -100);
    // !!!GUI CHANGE
  }

  /**
   * Removal needs an existing array and a matching id; on a null array nothing happens, not even a
   * log entry.
   */
  public void removeSegment(Long segId) {

    if (mSegments != null) {
      int removeIndex = -1;
      int x = 0;

      for (x = 0; x < mSegments.length; x++) {
        // controls in textblock are not IControl - non uniform approach
        if (mSegments[x].getSegId().equals(segId)) {
          removeIndex = x;
          break;
        } //if
      } //for 

	// An unknown id logs a warning with the form name and returns before the array or the listener
	// is touched.
	if(removeIndex == -1) {
		StringBuffer sbDebugInfo = new StringBuffer(286);
		sbDebugInfo.append("JDETextBlockModel.removeSegment(): ");
		sbDebugInfo.append("The segment id does not exist. Segment id : ");
		sbDebugInfo.append(segId);
		sbDebugInfo.append(" | Form Name : ");
		sbDebugInfo.append(getMContainingApp());
		sE1Logger.warn(JdeLogComponent.RUNTIME, sbDebugInfo.toString(), null, null, null);
		return;
	}

      // Copies every segment except removeIndex, in order, so ids [1, 2, 3] with 2 removed leave
      // [1, 3]. Removing the only segment leaves an empty array, not null.
      JDETextBlockSegmentModel[] newSegms = new JDETextBlockSegmentModel[mSegments.length - 1];

      x = 0;
      for (int i = 0; i < mSegments.length; i++) {
        if (i != removeIndex) {
          newSegms[x] = mSegments[i];
          x++;
        }
      }
      mSegments = newSegms;

      // GUI CHANGE
      componentGUIChanged(
        GUIChangeEvent.TEXTBLOCK_MODIFIED,
        segId,
        -2,
        -100);
      // !!!GUI CHANGE
    }
  }

  /**
   * Builds a fresh segment, so the old segment's hyperlink flag and vCard are not carried over.
   * Only the first segment with the id is replaced, and no event fires when nothing matches or the
   * array is null.
   */
  public void updateSegment(Long segId, String text, LogFont textFont, boolean clickable) {

    boolean isClickable = false;
    if (!mIsNotClickableBySecurity) {
      isClickable = clickable;
    }
    String st = Statics.replace(text, "\n", " ");
    st = Statics.replace(st, "\r", " ");
    JDETextBlockSegmentModel seg = new JDETextBlockSegmentModel(segId, st, textFont, isClickable);
    if (mSegments != null) {
      for (int i = 0; i < mSegments.length; i++)
        if (mSegments[i].getSegId().equals(segId)) {
          mSegments[i] = seg;
          // GUI CHANGE
          componentGUIChanged(
            GUIChangeEvent.TEXTBLOCK_MODIFIED,
            segId,
            -2,
            -100);
          // !!!GUI CHANGE
          break;
        }
    }
  }

  public void setSysEncoded() {
    mIsSysEncoded = true;
  }

  public boolean isSysEncoded() {
    return mIsSysEncoded;
  }

  public void setEncodedBySecurity() {
    mIsEncodedByAppSecurity = true;
  }

  public boolean isEncodedByAppSecurity() {
    return mIsEncodedByAppSecurity;
  }

  public void setPreE90Release() {
    mIsPreE90Release = true;
  }

  public boolean isPreE90Release() {
    return mIsPreE90Release;
  }

  //Return null if the segId does not exist
  public JDETextBlockSegmentModel getSegmentModel(Long segId) {
    // Returns the first match, or null for an unknown id or a null array.
    JDETextBlockSegmentModel segmentModel = null;
    if (mSegments != null) {
      for (int i = 0; i < mSegments.length; i++) {
        segmentModel = mSegments[i];
        if (segmentModel.getSegId().equals(segId)) {
          return segmentModel;
        }
      }
    }
    return null;
  }

  /**
   * The id must exist: for an unknown id getSegmentModel returns null, and getText is then called
   * on null; getSegFont and isSegClickable share this rule.
   */
  public String getSegText(Long segId) {
    JDETextBlockSegmentModel segmentModel = null;
    segmentModel = getSegmentModel(segId);
    return segmentModel.getText();
  }

  public boolean isSegClickable(Long segId) {
    JDETextBlockSegmentModel segmentModel = null;
    // The block-level security flag takes precedence over the segment's own flag, which
    // setNotClickableBySecurity has already cleared.
    if (mIsNotClickableBySecurity) {
      return false;
    } else {
      segmentModel = getSegmentModel(segId);
      return segmentModel.getClickable();
    }
  }

  public boolean isSegHyperlink(Long segId) {
    // Always false, whatever the segment's own hyperlink flag says.
    return false;
  }

  public LogFont getSegFont(Long segId) {
    JDETextBlockSegmentModel segmentModel = null;
    segmentModel = getSegmentModel(segId);
    return segmentModel.getFont();
  }

  public void setComponentChangeListener(ComponentChangeListener componentChangeListener) {
    if (componentChangeListener != null)
      mComponentChangeListener = componentChangeListener;
  }

  private void componentGUIChanged(
    int changeType,
    Object changeId,
    int formConstant,
    int keyCode) {
    // If no listener is set nobody is interessted in any changed
    if (mComponentChangeListener != null)
      mComponentChangeListener.componentGUIChanged(changeType, changeId, formConstant, keyCode);
  }

  public String toString() {
    StringBuffer sbResult = new StringBuffer(100);
    sbResult.append(String.valueOf(mIdObject));
    sbResult.append(" | ");
    sbResult.append(Statics.toBarredString(mSegments));
    return sbResult.toString();
  }

  public AppObjKey getMContainingApp() {
      return mContainingApp;
  }
  public void setMContainingApp(AppObjKey containingApp) {
    mContainingApp = containingApp;
  }

  /**
   * Clears the existing segments here; addSegment and updateSegment clear later ones through the
   * same flag.
   */
  public void setNotClickableBySecurity() {
    mIsNotClickableBySecurity = true;
    if (mSegments != null) {
      for (int i = 0; i < mSegments.length; i++) {
        mSegments[i].setClickable(false);
      }
    }
  }

  public void setPopupAssociated(boolean popupCreated) {
    mPopupAssociated = popupCreated;
  }
  public boolean isPopupAssociated() {
    return mPopupAssociated;
  }
  public void setvCardOnSeg(Long segId, VCardData vCard){
    // The id must exist, as with getSegText.
    JDETextBlockSegmentModel segmentModel = getSegmentModel(segId);
    segmentModel.setVCard(vCard);
  }
  public VCardData getVCard(Long segId) {
    JDETextBlockSegmentModel segmentModel = null;
    segmentModel = getSegmentModel(segId);
    return segmentModel.getVCard();
  }
  
}
