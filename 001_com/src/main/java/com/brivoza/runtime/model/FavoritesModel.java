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
    return (FavFormExitOptionsInfo) mFormExitOptions.get(index);
  }

  public FavRowExitOptionsInfo getFavRowExitOptionsInfo(int index)
  {
    return (FavRowExitOptionsInfo) mRowExitOptions.get(index);
  }
}
