package com.drarirex.webgui.taglib;

/**
 * The base of the webgui control tags (if-blocks): doStartTag gives SKIP_BODY when the test
 * fails, else the buffered body of WebGUITag, which doEndTag prints.
 */
public abstract class WebGUIControlTag extends WebGUITag
{
}
