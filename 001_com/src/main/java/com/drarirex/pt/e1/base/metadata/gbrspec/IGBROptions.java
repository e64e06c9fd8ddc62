/*
 * An event options record holding three boolean options: repeat, HTML post and disable.
 */
package com.drarirex.pt.e1.base.metadata.gbrspec;

/** represents a control word object
 */
public interface IGBROptions extends IGBRRecord {

  // -------------------------------------------------------------
  // Attribute Methods
  // -------------------------------------------------------------  
  public abstract boolean getDWGBOptionRepeat();
  public abstract boolean getDWGBROptionHTMLPost();
  
  public abstract void setDWGBOptionRepeat(final boolean bOpt);
  public abstract void setDWGBROptionHTMLPost(final boolean bOpt);
  
  /**
   * Separate from the isDisabled and setDisabled pair inherited from IGBRRecord; nothing shown
   * links the two.
   */
  public abstract boolean getDisable();
  public abstract void setDisable(final boolean bDisable);
}
