/*
 * Supplies a frame's base title, initial tabs and Tools entries, and newInstance feeds the New
 * command.
 */
package com.brivoza.base.gui.explorer;

public interface ExplorerFrameTemplate
  {
  public String getBaseTitle();
  public ExplorerComponent[] getExplorerTabs();
  public ExplorerComponent[] getExplorerTools();
  public ExplorerFrameTemplate newInstance();

  } //ExplorerFrameTemplate
