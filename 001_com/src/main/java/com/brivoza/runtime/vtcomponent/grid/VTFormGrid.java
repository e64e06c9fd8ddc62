package com.brivoza.runtime.vtcomponent.grid;

public class VTFormGrid extends VTGrid implements com.brivoza.runtime.interfac.IFormGrid {
}
