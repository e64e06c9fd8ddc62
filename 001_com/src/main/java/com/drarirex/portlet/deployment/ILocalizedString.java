package com.drarirex.portlet.deployment;

public interface ILocalizedString {

/** 
 * Returns the locale name of this instance.
 * @return java.lang.String
 */
java.lang.String getLocaleName();

/** 
 * Returns the string portion of this instance.
 * @return java.lang.String
 */
java.lang.String getString();
}
