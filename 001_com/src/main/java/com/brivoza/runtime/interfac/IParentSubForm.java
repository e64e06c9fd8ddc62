package com.brivoza.runtime.interfac;

import java.util.Collection;
import java.util.Vector;

/**
 * Interface for forms that hold subforms.
 */

public interface IParentSubForm {

  /**
   * Notify a subform of an event of the parent.
   *
   * @param eid - the subform ID
   * @param ename - the event
   * @return true - event was handled, false not.
   */

  boolean sysNotifyChild(Long eid, int ename);
  /**
   * Triggers a call to the subform's default handler for a given event.
   *
   * @param id - the subform ID
   * @param rw -  row
   * @param mode - the mode
   * @return true - event was successfully handled, false not.
   */
  boolean sysTriggerDefaultChildAction(Long id, int rw, int mode);

  /**
   * Hide a subform by its ID.
   *
   * @param subFormID - the subform
   * @return boolean - true if hidden
   */

  boolean sysHideSubform(Long subFormID);

  /**
   * Shows the given subform inside the parent.
   *
   * @param subFormID - BLC ID of the subFormID
   * @return boolean - true if shown
   */

  boolean sysShowSubform(Long subFormID);

  /**
   * Enables the given subform
   *
   * @param subFormID - BLC ID of the subFormID
   * @return boolean - true if enabled
   */

  boolean sysEnableSubform(Long subFormID);

  /**
   * Disables the given subform
   *
   * @param subFormID - BLC ID of the subFormID
   * @return boolean - true if disabled
   */

  boolean sysDisableSubform(Long subFormID);

  /**
   * Expands the given group box form by its ID
   *
   * @param subFormID - the subform
   * @return boolean - true if handled
   */

  boolean sysExpandSubform(Long subFormID);

  /**
   * Collapses the give group box form by its ID
   *
   * @param subFormID - the subform
   * @return boolean - true if handled
   */

  boolean sysCollapseSubform(Long subFormID);

  /**
   * Obtains the warning count for the given subform.
   *
   * @param subFormID - the subform
   * @param count - an int passed by reference getting the warning
   * count for the subform
   * @return boolean - true if the method could be found
   */
  boolean sysGetSubformWarningCount(Long subFormID, int[] count);


  /**
   * Obtains the error count for the given subform.
   *
   * @param subFormID - the subform
   * @param count - an int passed by reference getting the error
   * count for the subform
   * @return boolean - true if the method could be found
   */
  boolean sysGetSubformErrorCount(Long subFormID, int[] count);

  /**
   * Sets the status of the given wizard page subform.
   *
   * @param subFormID - the subform
   * @param status - the wizard page status
   */
  boolean sysSetWizardPageStatus(Long subFormID, int status);


   /**
   * Suppresses the wizard processing of the given subform
   *
   * @param subFormID - the subform
   * @param status - true if wizard processing is suppressed on this form, false
   * otherwise
   */
  boolean sysSuppressWizardProcessing(Long subFormID, boolean status);



  /**
   * Calls the functional interface of the given subform with an argument.
   *
   * @param id - the subform ID
   * @param arg - the argument to pass to the method
   * @return true if the interface was called
   */

  boolean sysCallFunctionalInterface(Long id, Object arg);


  /**
   * Returns all the subforms held by this parent subform
   * @return Vector - containing all the subforms held by the parent
   * subform.
   */

  Vector getSubForms();

  /**
   * getSubForms returns only the subforms this parent holds, as a Vector. This method returns all
   * descendant subforms as a Collection. The count methods above return their value through
   * element 0 of the int[] argument, so the caller must pass an array of length 1 or more.
   */
  Collection getAllDescendantSubForms();

}
