package com.brivoza.runtime.vtcomponent;

public class VTWizardControl extends VTContainer implements com.brivoza.runtime.interfac.IWizardControl {
}
