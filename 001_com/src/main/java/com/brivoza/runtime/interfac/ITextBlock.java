/*
 * Manages a text control built from segments identified by Long IDs. addSegment returns the new
 * ID, which updateSegment, removeSegment and the click queries then take.
 */
package com.brivoza.runtime.interfac;

import com.brivoza.base.datatypes.LogFont;

public interface ITextBlock extends IControl{

  public void removeSegment(Long segmentID);

  public Long addSegment(String text, LogFont font, boolean stripToMaxLength);

  public void updateSegment(Long segmentID, String text, LogFont font, boolean stripToMaxLength);

  public Long getLastClickedSegmentId();

  public boolean isSegmentClickable(Long segmentID);

  public String getSegmentText(Long segmentID);

  public void segmentClicked(Long segmentID);

  public String encodeTextBlockControl(String text); // encode text in control

  /**
   * Takes no argument; isEncodedByApp reads the flag back.
   */
  public void setEncodedByApp();

  public boolean isEncodedByApp();
}
