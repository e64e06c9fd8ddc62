package com.brivoza.runtime.vtcomponent;

public abstract class VTPopupComponent extends VTComponent {
}
