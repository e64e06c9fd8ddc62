package com.brivoza.runtime.vtcomponent;

public class VTTree extends VTComponent implements com.brivoza.runtime.interfac.ITree {
}
