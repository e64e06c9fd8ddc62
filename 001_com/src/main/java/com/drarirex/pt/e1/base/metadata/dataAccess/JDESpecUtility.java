package com.drarirex.pt.e1.base.metadata.dataAccess;

/**
 * This interface contains E1 general utility methods on metadata repositories,
 * accessed through the JDESpecManager.
 */
public interface JDESpecUtility
{
  /**
   * Determines if the user can submit specs for the specified user ID and path code.
   * @param userID User for which check to submit specs is done.
   * @param pathCode The path code.
   * @return boolean True if the user can submit specs, otherwise false.
   */
  public boolean canSubmitSpecs(String userID, String pathCode);
}
