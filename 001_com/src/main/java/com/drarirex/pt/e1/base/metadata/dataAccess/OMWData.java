package com.drarirex.pt.e1.base.metadata.dataAccess;

/**
 * This is a read-only view of five fields. Each of them, including the flags, is returned as a
 * String, and the interface declares no setters.
 */
public interface OMWData
{
  /**
   * Get the version.
   * @return String containing the version field.
   */
  public abstract String getVersionField();

  /**
   * Get the language flag.
   * @return String containing the language flag field.
   */
  public abstract String getLanguageFlagField();

  /**
   * Get the future flag.
   * @return String containing the future flag field.
   */
  public abstract String getFutureFlagField();

  /**
   * Get the merge option flag.
   * @return String containing the merge option flag field.
   */
  public abstract String getMergeOptionField();

  /**
   * Get the modification flag.
   * @return String containing the modification flag field.
   */
  public abstract String getModificationFlagField();
}
