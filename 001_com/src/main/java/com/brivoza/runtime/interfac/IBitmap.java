package com.brivoza.runtime.interfac;

/** 
 * The IBitmap interface represents a bitmap in the E1 user interface. 
 */
public interface IBitmap extends IControl
{	
}
