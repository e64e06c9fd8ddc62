package com.brivoza.runtime.vtcomponent;

public class VTLabel extends VTComponent implements com.brivoza.runtime.interfac.ILabel {
}
