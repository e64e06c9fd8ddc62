package com.brivoza.runtime.vtcomponent;

/**
 * The focus manager of a power form. The power form and all its sub forms share it, so one
 * control at a time has the focus across the sub forms.
 */
public class VTPowerFormFocusManager extends VTFocusManager
{
}
