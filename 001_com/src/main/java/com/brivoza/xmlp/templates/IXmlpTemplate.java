package com.brivoza.xmlp.templates;

import com.brivoza.xmlp.base.IXmlpObject;

/**
 * A layout template a report is generated with.
 */
public interface IXmlpTemplate extends IXmlpObject
{
}
