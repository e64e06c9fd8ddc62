package com.brivoza.runtime.vtcomponent;

public class VTGroupBox extends VTContainer implements com.brivoza.runtime.interfac.IGroupBox {
}
