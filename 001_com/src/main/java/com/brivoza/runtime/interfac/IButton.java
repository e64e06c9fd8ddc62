package com.brivoza.runtime.interfac;

/** 
 * The IButton interface represents a button control in the E1 user interface.
 */
public interface IButton extends IControl
{
	// Button commands
	public void sysPressButton(int mode);
	/**
	 * These two checks answer separately whether the button's action on a sub-form is the default
	 * one or a customized one.
	 */
	public boolean isDefaultActionOnSubForm();
	public boolean isCustomizedActionOnSubForm();
}
