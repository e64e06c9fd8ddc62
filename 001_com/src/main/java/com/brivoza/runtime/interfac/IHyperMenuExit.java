package com.brivoza.runtime.interfac;

/**
 * Children are themselves IHyperMenuExit instances, so exits can nest.
 */
public interface IHyperMenuExit extends IButton {

  /**
   * Get the IHyperMenuExit at specified index
   */
  public IHyperMenuExit getChildAt(int index);

  /**
   * Returns the number of children of this exit.
   */
  public int getChildCount();

  /**
   * Add a IHyperMenuExit to parent
   */
  public void addChild(String menuId, String menuCaption, Long menuKey, String appId, IForm form);

}
