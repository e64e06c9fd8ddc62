package com.brivoza.xmlp.outputs;

import com.brivoza.xmlp.base.IXmlpObject;

/**
 * A generated report.
 */
public interface IXmlpOutput extends IXmlpObject
{
}
