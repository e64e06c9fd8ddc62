/*
 * Marker type for label controls; adds no members beyond IControl.
 */
package com.brivoza.runtime.interfac;

public interface ILabel extends IControl {
}
