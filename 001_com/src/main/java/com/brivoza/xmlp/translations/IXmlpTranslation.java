package com.brivoza.xmlp.translations;

import com.brivoza.xmlp.base.IXmlpObject;

/**
 * A translation (XLIFF) of a template's texts.
 */
public interface IXmlpTranslation extends IXmlpObject
{
}
