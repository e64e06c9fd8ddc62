package com.brivoza.system.lib.dataformat;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.resource.UserPreference;

import java.util.Hashtable;

/**
 * Interface to implement Edit Rule handling.
 */
public interface EditRuleHandler {

  /**
   * Executes the format rule of the specified name. 
   * @param ruleName  the name of the format rule to execute.
   * @param dictName  the name of any relevant data dictionary.
   * @param strInput  a Hashtable containing the inputs to the edit rule.
   * @return  an EditRuleResult containing the results of the rule processing.
   * @throws EditRuleException Edit Rule Exception
   */
  public EditRuleResult callFormatRule(String ruleName,String dictName,Hashtable strInput, boolean isOutput) throws EditRuleException;

  /**
   * Executes the edit rule of the specified name. 
   * @param ruleName  the name of the edit rule to execute.
   * @param dictName  the name of any relevant data dictionary.
   * @param strInput  a Hashtable containing the inputs to the edit rule.
   * @return  an EditRuleResult containing the results of the rule processing.
   * @throws EditRuleException Edit Rule Exception
   */
  public EditRuleResult callEditRule(String ruleName,String dictName,Hashtable strInput, boolean isOutput) throws EditRuleException;

  /**
   * Executes the number input rule of the specified name. 
   * @param ruleName  the name of the edit rule to execute.
   * @param dictName  the name of any relevant data dictionary.
   * @param strInput  a Hashtable containing the inputs to the edit rule.
   * @return  an EditRuleResult containing the results of the rule processing.
   * @throws EditRuleException Edit Rule Exception
   */
  public EditRuleResult getNextNumber(String ruleName,String dictName,Hashtable strInput, boolean isOutput) throws EditRuleException;
 
  /** Retrieves the description for a user defined code value.
   * @param udcInput  a Hashtable containing the information needed to retrieve the description.
   * @return  the description for the user define code.
   * @exception  com.brivoza.system.lib.dataformat.EditRuleException
   *  an error occurred while retrieving the description.
   */
   public String getUDCText(Hashtable udcInput) throws EditRuleException;

  /** Retrieves error information from the requested error message.
   * @param dataItemName  the name of the data item.
   * @param errItemName  the name of the error item.
   * @param errItemGroup  the group of the error item.
   * @return  an ErrorItem instance of the called error item.
   * @exception  com.brivoza.system.lib.dataformat.EditRuleException
   *  an error occurred.
   */
  public ErrorItem getErrorItem(String dataItemName,String errItemName, String errItemGroup) throws EditRuleException;  
  
  /**
   * Get user preference from the handler
   * @return the user preference
   */
  public UserPreference getUserPreference();
}
