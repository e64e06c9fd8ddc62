package com.drarirex.webgui.taglib;

import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * The base of the webgui tags: a body tag whose body is evaluated into a buffer
 * (doStartTag gives EVAL_BODY_BUFFERED), so the tag can read it in doEndTag
 * through getBodyContent().
 */
public class WebGUITag extends BodyTagSupport
{
}
