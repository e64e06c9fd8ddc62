/*
 * Holds three strings that name and describe one tree node. Each is null until a constructor or
 * setter gives it a value, and no value is checked.
 */
package com.brivoza.webgui;

/**
 * A node item of a tree (WebCategoricalTree, WebSelector): an identifier, a title and an
 * optional extended description.
 */
public class WebTreeItem {

  private String mItemID = null;
  private String mTitle = null;
  private String mExtendedDescription = null;

  public WebTreeItem() {
  }

  /**
   * Passes null on to the three-argument constructor, so the extended description stays null.
   */
  public WebTreeItem( String theItemID, String theTitle ) {
    this( theItemID, theTitle, null );
  }

  public WebTreeItem( String theItemID, String theTitle, String theExtDesc ) {
    mItemID = theItemID;
    mTitle = theTitle;
    mExtendedDescription = theExtDesc;
  }

  public void setItemID( String theItemID ) { mItemID = theItemID; }

  public String getItemID() { return mItemID; }

  public void setTitle( String theTitle ) { mTitle = theTitle; }

  public String getTitle() { return mTitle; }

  public void setExtendedDescription( String theExtDesc ) { mExtendedDescription = theExtDesc; }

  public String getExtendedDescription() { return mExtendedDescription; }
}
