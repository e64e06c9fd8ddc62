package com.brivoza.runtime.vtcomponent;

public class VTMediaObject extends VTComponent implements com.brivoza.runtime.interfac.IMediaObject {
}
