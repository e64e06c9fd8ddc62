/*
 * Wizard control contract in which page positions use one-based indices and pages are passed as
 * ISubForm.
 */
package com.brivoza.runtime.interfac;

public interface IWizardControl extends IControl {

  void initializePages();

  void enterFirstPage();

  String getCancelCommand();

  Object getCurrentWizardPageIDObject();

  boolean setWizardPageOneBasedIndex(ISubForm page, int index);

  int getWizardPageOneBasedIndex(ISubForm page);

    boolean sysSetCurrentPage(ISubForm page);

  void setFormMode(int formMode);

}
