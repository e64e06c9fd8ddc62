package com.brivoza.runtime.model;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The favorite form exits and row exits of a form, in the order the user arranged them.
 */
public class FavoritesModel implements Serializable
{
  private ArrayList mFormExitOptions = new ArrayList();
  private ArrayList mRowExitOptions = new ArrayList();

  public void addFormExitOption(FavFormExitOptionsInfo info)
  {
    mFormExitOptions.add(info);
  }

  public void addRowExitOption(FavRowExitOptionsInfo info)
  {
    mRowExitOptions.add(info);
  }

  /**
   * Removes the form exit (formExits true) or row exit at the index.
   */
  public void removeOption(boolean formExits, int index)
  {
    ArrayList list = formExits ? mFormExitOptions : mRowExitOptions;
    // An index out of range is ignored.
    if (index >= 0 && index < list.size())
    {
      list.remove(index);
    }
  }

  /**
   * Moves the form exit (formExits true) or row exit at the index one place up (-1) or down (1).
   */
  public void moveOption(boolean formExits, int index, int direction)
  {
    ArrayList list = formExits ? mFormExitOptions : mRowExitOptions;
    int target = index + direction;
    // A move past either end is ignored, for example index 0 with direction -1.
    if (index >= 0 && index < list.size() && target >= 0 && target < list.size())
    {
      // Example: [A, B, C], index 0, direction 1: removing A gives [B, C], adding at 1 gives [B,
      // A, C].
      list.add(target, list.remove(index));
    }
  }

  public int getFormExitOptionsCount()
  {
    return mFormExitOptions.size();
  }

  public int getRowExitOptionsCount()
  {
    return mRowExitOptions.size();
  }

  public FavFormExitOptionsInfo getFavFormExitOptionsInfo(int index)
  {
    // Unlike remove and move, an index out of range here throws IndexOutOfBoundsException.
    return (FavFormExitOptionsInfo) mFormExitOptions.get(index);
  }

  public FavRowExitOptionsInfo getFavRowExitOptionsInfo(int index)
  {
    return (FavRowExitOptionsInfo) mRowExitOptions.get(index);
  }
}
