package com.brivoza.runtime.interfac;

/** This interface represents a checkbox in the E1 user interface.
 *
 * 
 */
public interface ICheckBox extends IControl
{
}
