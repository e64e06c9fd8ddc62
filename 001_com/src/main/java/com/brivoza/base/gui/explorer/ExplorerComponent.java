/*
 * Base for panels that ask their host to change tabs: each instance owns an ExplorerSupport, and
 * the protected fire methods hand a component to every registered listener as an ExplorerEvent.
 */
package com.brivoza.base.gui.explorer;

import com.brivoza.base.gui.util.EmbeddedComponent;

public abstract class ExplorerComponent extends EmbeddedComponent
  {
  // MEMBER DATA
  
  private ExplorerSupport mExplorerSupport = new ExplorerSupport(this);
  /**
   * Stays null when the no-argument constructor is used.
   */
  private String mTitle = null;
  
  
  // CONSTRUCTORS
  
  public ExplorerComponent()
    {
    }
  
  
  public ExplorerComponent(String title)
    {
    mTitle = title;
    }
  
  
  // PUBLIC METHODS
  
  public void addExplorerListener(ExplorerListener l)
    {
    mExplorerSupport.addExplorerListener(l);
    }
  
  
  /**
   * Hosts call notifyDefault on Enter or when a tool dialog is confirmed, and notifyRefresh on tab
   * selection or before a tool dialog opens.
   */
  public abstract void notifyDefault();
  public abstract void notifyRefresh();
  
  
  public void removeExplorerListener(ExplorerListener l)
    {
    mExplorerSupport.removeExplorerListener(l);
    }
  
  
  // PROTECTED METHODS
  
  protected void fireTabAdded(ExplorerComponent component)
    {
    mExplorerSupport.fireTabAdded(component);
    }
  
  
  protected void fireTabFocusChanged(ExplorerComponent component)
    {
    mExplorerSupport.fireTabFocusChanged(component);
    }
  
  
  protected void fireTabRemoved(ExplorerComponent component)
    {
    mExplorerSupport.fireTabRemoved(component);
    }
  
  
  // ACCESSOR METHODS
  
  public String getTitle()
    {
    return mTitle;
    }
  
  
  } //ExplorerComponent
