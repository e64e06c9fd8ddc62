/*
 * Empty marker interface; the factory rejects created objects that lack it.
 */
package com.brivoza.util.factory;

public interface BusinessObject
{

}
