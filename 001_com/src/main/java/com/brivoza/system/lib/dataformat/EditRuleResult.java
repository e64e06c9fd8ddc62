package com.brivoza.system.lib.dataformat;

import com.brivoza.base.ErrorItem;

import java.util.Hashtable;

/**
 * Data representation of results of an edit rule execution. This is used as the 
 * return value from @link(EditRuleHandler) instances.
 * 
 */
public class EditRuleResult {
  
  /**
   * Hashtable containing the output from an Edit/Format Rule processing.
   */
  protected Hashtable output;

  /**
   * Array of ErrorItems containing any Error Processing done by the Edit/Format
   * Rule processing.
   */
  protected ErrorItem[] errors;
  
  /**
   * Default constructor.
   */
  public EditRuleResult() {}
  
  /**
   * Constructs a EditRuleResult with the specified information.
   * 
   * @param output  the output Hashtable from the call of an Edit/Format Rule.
   * @param errors  the ErrorItem array containing the error information.
   */
  public EditRuleResult(Hashtable output, ErrorItem[] errors) {
    // Both values are stored as given, without copying, and either may be null; the default
    // constructor leaves both null.
    this.output = output;
    this.errors = errors;
  }

  /**
   * Returns the array of ErrorItems.
   * 
   * @return  the array of ErrorItems.
   */
  public ErrorItem[] getErrorItems() {
    // This returns the stored array itself, so a caller that changes it changes this result too.
    return errors;
  }

  /**
   * Returns the Hashtable containing the output from the Edit/Format Rule.
   * 
   * @return  the Hashtable containing the output from the Edit/Format Rule.
   */
  public Hashtable getOutput() {
    return output;
  }

}
