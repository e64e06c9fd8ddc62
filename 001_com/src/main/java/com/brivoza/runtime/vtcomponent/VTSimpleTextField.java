package com.brivoza.runtime.vtcomponent;

public class VTSimpleTextField extends VTComponent {
}
