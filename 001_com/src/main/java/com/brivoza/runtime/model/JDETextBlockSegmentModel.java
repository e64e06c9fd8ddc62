/*
 * Stores one segment of a text block: its id, text, font, clickable and hyperlink flags, and an
 * optional vCard. getEncodedText returns the text for output, HTML-encoding it only when the
 * caller asks and HTMLFilter.processInput does not return a negative result.
 */
package com.brivoza.runtime.model;

import com.brivoza.base.datatypes.LogFont;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.HTMLFilter;

import java.io.Serializable;

public class JDETextBlockSegmentModel implements Serializable {

  private Long mSegId;
  private String mText;
  private LogFont mFont;
  private boolean mClickable;
  /**
   * Defaults to false because the constructor does not set it.
   */
  private boolean mHyperlink = false;

  // vCard data attached to this segment, may be null
  private VCardData mVCard = null;
  
  public JDETextBlockSegmentModel(Long segId, String text, LogFont font, boolean clickable){
    mSegId = segId;
    mText = text;
    mFont = font;
    mClickable = clickable;
  }

  public void setText(String text){
    mText = text;
  }
  public String getText(){
    return mText;
  }
  public void setFont(LogFont font){
    mFont = font;
  }
  public LogFont getFont(){
    return mFont;
  }
  public void setClickable(boolean clickable){
    mClickable = clickable;
  }
  public boolean getClickable(){
    return mClickable;
  }
  
  public Long getSegId() {
      return mSegId;
  }
  public void setSegId(Long segId) {
      mSegId = segId;
  }
  

  public boolean isHyperlink() {
  
    return mHyperlink;
  }
  public void setHyperlink(
    boolean hyperlink) {
  
    mHyperlink = hyperlink;
  }

  /**
   * Null or whitespace-only text is returned unchanged without calling the filter. Otherwise the
   * original text is returned when encodeText is false or processInput gives a negative value, and
   * in the remaining case the result of HTMLEncoder.encode is returned.
   */
  public String getEncodedText(boolean encodeText) {
    String tmpString = null;
    
    if(mText == null || mText.trim().length() ==0) {
      tmpString = mText;
    }
    else {
      tmpString = mText;
      boolean fEncode = true;
      int encodeResult = HTMLFilter.processInput(mText);
      if(encodeResult < 0) {
        fEncode = false;
      }
      if(encodeText == true && fEncode == true) {
        tmpString = HTMLEncoder.encode(mText);
      }
    }
    
    return tmpString;
  }

  public String toString() {
    StringBuffer sbResult = new StringBuffer(100);
    sbResult.append(String.valueOf(mSegId));
    sbResult.append(" | ");
    sbResult.append(String.valueOf(mText));
    sbResult.append(" | ");
    sbResult.append(String.valueOf(mFont));
    sbResult.append(" | ");
    sbResult.append(mClickable);
    sbResult.append(" | ");
    sbResult.append(mHyperlink);
    return sbResult.toString();
  }

  public void setVCard(
    VCardData vcardData) {
  
  mVCard = vcardData;
  }

  public VCardData getVCard() {
  
    return mVCard;
  }
}
