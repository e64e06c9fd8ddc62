/*
 * Single-method editor contract that receives a value as an Object.
 */
package com.brivoza.runtime.interfac;

public interface IVAEditor {

	void setValue(Object object);

}
