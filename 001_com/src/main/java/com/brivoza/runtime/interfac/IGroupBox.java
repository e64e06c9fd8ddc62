package com.brivoza.runtime.interfac;

/**
 * The Collapse and Expand methods take group box IDs as strings. The array forms take several IDs
 * in one call.
 */
public interface IGroupBox extends IControl {

  /* Is this group box collapsible? */
  boolean isCollapsible();


  /**
   * Collapse a group box
   */
  void sysCollapseGroupBox(String id);

  /**
   * Collapse the given group boxes
   */
  void sysCollapseAllGroupBox(String[] id);

  /**
   * Expand a group box
   */
  void sysExpandGroupBox(String id);

  /**
   * Expand the given group boxes
   */
  void sysExpandAllGroupBox(String[] id);

}
