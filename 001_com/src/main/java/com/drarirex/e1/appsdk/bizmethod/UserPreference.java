package com.drarirex.e1.appsdk.bizmethod;

import java.io.Serializable;

/**
 * Defines user preference items. Implementations of this interface should
 * encapsulate all user preference and configuration items. See javadoc for
 * the individual getter methods to get a comprehensive list.
 */
public interface UserPreference extends Serializable
{
  /**
   * Returns the decimal separator.
   * @return Returns the decimal separator.
   */
  int getDecimalSeparator();

  /**
   * Returns the decimal format.
   * @return Returns the decimal format.
   */
  String getDecimalFormat();

  /**
   * Returns the language that this user has selected.
   * @return Returns the language that this user has selected.
   */
  String getLanguage();

}
