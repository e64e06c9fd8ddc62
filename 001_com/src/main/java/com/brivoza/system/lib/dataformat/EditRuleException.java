package com.brivoza.system.lib.dataformat;

import com.brivoza.base.ErrorItem;

/**
 * An edit, format or UDC rule could not be run; carries the errors the server returned.
 */
public class EditRuleException extends Exception {

  private final ErrorItem[] errors;

  public EditRuleException(ErrorItem[] errors) {
    super("Edit rule failed");
    // The array is kept as given and may be null; callers that add these errors skip a null array.
    this.errors = errors;
  }

  /**
   * @return the errors of the rule, or null
   */
  public ErrorItem[] getErrors() {
    return errors;
  }
}
