package com.brivoza.runtime.vtcomponent;

public class VTTextField extends VTPopupComponent implements com.brivoza.runtime.interfac.ITextField {
}
