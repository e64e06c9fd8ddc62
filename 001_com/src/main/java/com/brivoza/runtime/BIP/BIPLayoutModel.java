package com.brivoza.runtime.BIP;

import java.io.Serializable;

/**
 * A layout of a One View report on the BI Publisher server: its id, name and output format,
 * and whether the report opens with it.
 */
public class BIPLayoutModel implements Serializable
{
  /**
   * The fields are set only by the constructor, so a layout does not change after it is built.
   */
  private String mId;
  private String mName;
  private String mFormat;
  private boolean mDefault;

  public BIPLayoutModel(String id, String name, String format, boolean isDefault)
  {
    mId = id;
    mName = name;
    mFormat = format;
    mDefault = isDefault;
  }

  public String getId()
  {
    return mId;
  }

  public String getName()
  {
    return mName;
  }

  public String getFormat()
  {
    return mFormat;
  }

  public boolean isDefault()
  {
    return mDefault;
  }
}
