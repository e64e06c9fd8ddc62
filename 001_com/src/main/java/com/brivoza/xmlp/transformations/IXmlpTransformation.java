package com.brivoza.xmlp.transformations;

import com.brivoza.xmlp.base.IXmlpObject;

/**
 * An XSL transformation applied to the XML data before the template.
 */
public interface IXmlpTransformation extends IXmlpObject
{
}
