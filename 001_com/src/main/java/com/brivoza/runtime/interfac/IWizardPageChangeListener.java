package com.brivoza.runtime.interfac;

/**
 * Optional listener for {@link IWizardPage} changes
 *
 */
public interface IWizardPageChangeListener {

	/**
	 * Receives the page and an int index for each change.
	 */
	public void pageChanged(IWizardPage page, int index);
}
