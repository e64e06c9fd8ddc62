package com.brivoza.xmlp.inputs;

import com.brivoza.xmlp.base.IXmlpObject;

/**
 * XML data a report is generated from.
 */
public interface IXmlpInput extends IXmlpObject
{
}
