/*
 * Describes one wizard page backed by a subform. It renders HTML4 output into a StringBuffer and
 * reports visible, enabled, visited and complete state. It also validates with warning options and
 * exposes checks for errors and warnings.
 */
package com.brivoza.runtime.interfac;

import com.brivoza.jas.transaction.Transaction;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

public interface IWizardPage {

  void renderHTML4(MafletRequest req, LoginEnvironment env, StringBuffer sbBody);

  boolean visible();

  boolean enabled();

  String getTitle();

  void initialize();

  ISubForm getSubForm();

  boolean visited();

  void setVisited(boolean visited);

  boolean complete();

  /**
   * The first flag sets whether warnings are shown, the second whether they may be overridden.
   */
  boolean validate(boolean showWarnings, boolean overrideWarnings);

  boolean hasErrorOrFirstTimeWarnings();

  boolean hasErrors();

  boolean hasWarnings();

  void exit();

  boolean saveOnFinish();

  void listenToSubform();

  void setWizardPageChangeListener(IWizardPageChangeListener wizardPageChangeListener);

  boolean suppressWizardProcessing();

  void setFormMode(int formMode);

  void clearFirstTimeWarnings();

  void setSubformManualTrxn(Transaction subfmTrxn);

}
