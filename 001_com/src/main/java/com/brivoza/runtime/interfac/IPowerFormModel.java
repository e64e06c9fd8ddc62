/*
 * Empty marker interface; implementing it adds no methods to a type.
 */
package com.brivoza.runtime.interfac;

public interface IPowerFormModel
{
}
