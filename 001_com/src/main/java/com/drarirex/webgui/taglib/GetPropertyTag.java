package com.drarirex.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;
import com.brivoza.webgui.WebGroupBox;

import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;

/**
 * <p>
 * This tag is used to output a property of a java.util.Properties object, or
 * an attribute directly, from some scoped attributes list with a key.
 * </p>
 */
public class GetPropertyTag extends WebGUITag
    implements TagLibDocumentable
{
  // attribute values and defaults
  private String name = null; // the specified scoped properties attribute name
  private String scope = null; // the specified scope
  private String key = null; // the key on the Properties object to get

  /**
   * See documentation on TagLibDocumentable interface.
   */
  @Override
  public String getTagName()
  {
    return "getproperty";
  }/* END getTagName */

  /**
   * See documentation on TagLibDocumentable interface.
   */
  @Override
  public String getTagDescription()
  {
    return "Gets the value of a property on a java.util.Properties object on a"
    + " scoped attributes list (e.g. page scope, etc.) or simply as an"
    + " attribute if no name for the Properties object is specified";
  }/* END getTagDescription */

  /**
   * See documentation on TagLibDocumentable interface.
   */
  @Override
  public TagLibAttributeDoc[] getTagLibAttributes()
  {
    TagLibAttributeDoc[] resultArray = {
      new TagLibAttributeDoc("name","The attribute name for the java.util.Properties"
        + " object on the scoped attributes list (if not specified,"
        + " a direct attribute will be looked up instead of off of"
        + " a Properties object; if specified and the Properties object"
        + " is not found or some other kind of data is under found,"
        + " no data will be output by the tag)"
        ,false,true),
      new TagLibAttributeDoc("scope","The attributes list scope for where the"
        + " data will be retrieved; valid values are"
        + " \"page\" (the default if not specified),"
        + " \"request\", \"session\", or \"application\""
        ,false,true),
      new TagLibAttributeDoc("key","The key of the property/attribute being"
        + " set (\"myprop\" will be used if not specified)"
        ,false,true)
    };

    return resultArray;
  }/* END getTagLibAttributes */

  /**
   * See documentation on TagLibDocumentable interface.
   */
  @Override
  public String getTagBodyDescription()
  {
    return "Data to be output if the specified data could not be found (e.g."
    + " there is no attribute, no property,"
    + " or no Properties object; the body of this tag will be ignored if"
    + " data is found";
  }/* END getTagBodyDescription */

  /**
   * See documentation on TagLibDocumentable interface.
   */
  @Override
  public String getTagExamples(GUIEnvironment guiEnvironment)
  {
    StringBuffer tempBuffer = new StringBuffer(500);

    String propertiesName = "myprops";
    String firstNameKey = "firstname";
    String firstNameValue = "Jordan";

    tempBuffer.append(WebGroupBox.toStartStringBufferStatic(guiEnvironment,
      "Example of setting attributes on each of the various"
      + " scopes and then getting them back again:"
      ,0,5,null,null,-1,-1));

    tempBuffer.append("<XMP>");
    tempBuffer.append("<webgui:setproperty key=\"scopeAttrTest\" scope=\"application\">\n");
    tempBuffer.append("  application value\n");
    tempBuffer.append("</webgui:setproperty>\n");
    tempBuffer.append("<webgui:setproperty key=\"scopeAttrTest\" scope=\"session\">\n");
    tempBuffer.append("  session value\n");
    tempBuffer.append("</webgui:setproperty>\n");
    tempBuffer.append("<webgui:setproperty key=\"scopeAttrTest\" scope=\"request\">\n");
    tempBuffer.append("  request value\n");
    tempBuffer.append("</webgui:setproperty>\n");
    tempBuffer.append("<webgui:setproperty key=\"scopeAttrTest\" scope=\"page\">\n");
    tempBuffer.append("  page value\n");
    tempBuffer.append("</webgui:setproperty>\n");
    tempBuffer.append("\n");
    tempBuffer.append("<webgui:getproperty key=\"scopeAttrTest\" scope=\"application\">\n");
    tempBuffer.append("  application value not found\n");
    tempBuffer.append("</webgui:getproperty><BR>\n");
    tempBuffer.append("<webgui:getproperty key=\"scopeAttrTest\" scope=\"session\">\n");
    tempBuffer.append("  session value not found\n");
    tempBuffer.append("</webgui:getproperty><BR>\n");
    tempBuffer.append("<webgui:getproperty key=\"scopeAttrTest\" scope=\"request\">\n");
    tempBuffer.append("  request value not found\n");
    tempBuffer.append("</webgui:getproperty><BR>\n");
    tempBuffer.append("<webgui:getproperty key=\"scopeAttrTest\" scope=\"page\">\n");
    tempBuffer.append("  page value not found\n");
    tempBuffer.append("</webgui:getproperty>\n");
    tempBuffer.append("</XMP>");

    // Fixed sample text, not produced by running the tags; each lookup finds the value stored in
    // its own scope, so none of the "not found" bodies appear.
    tempBuffer.append("<hr>");

    /***** Results *****/
    tempBuffer.append("application value<BR>");
    tempBuffer.append("session value<BR>");
    tempBuffer.append("request value<BR>");
    tempBuffer.append("page value ");
    /***** Results *****/

    tempBuffer.append(WebGroupBox.toEndStringBufferStatic(guiEnvironment));

    return tempBuffer.toString();
  }/* END getTagExamples */

  /**
   * Gets the name attribute.
   *
   * @return java.lang.String name representation
   */
  public String getName()
  {
    return this.name;
  }

  /**
   * Sets the name attribute.
   *
   * @param nameString String defining a Properties object attribute name
   */
  public void setName(String nameString)
  {
    this.name = nameString;
  }

  /**
   * Gets the scope attribute.
   *
   * @return java.lang.String scope representation
   */
  public String getScope()
  {
    return this.scope;
  }

  /**
   * Sets the scope attribute.
   *
   * @param scopeString String value defining the scope
   */
  public void setScope(String scopeString)
  {
    this.scope = scopeString;
  }

  /**
   * Gets the key attribute.
   *
   * @return java.lang.String key representation
   */
  public String getKey()
  {
    return this.key;
  }

  /**
   * Sets the key attribute.
   *
   * @param keyString String key defining the property key
   */
  public void setKey(String keyString)
  {
    this.key = keyString;
  }

  /**
   * Returns null when there is no body content, "" when the body string is null, and the trimmed
   * body otherwise; a null here means nothing is printed.
   */
  private String getDefaultData()
  {
    String data = null;

    BodyContent content = getBodyContent();
    if(content != null)
    {
      String contentString = content.getString();
      if(null == contentString)
      {
        data = "";
      }
      else
      {
        // Trim lead and trailing white space.  Useful when tags are not in line.
        data = contentString.trim();
      }
    }

    return data;
  }

  /**
   * Override doEndTag method.
   *
   * @return                  int result of the superclass doEndTag
   * @exception               javax.servlet.jsp.JspException if there is an I/O
   *                          error.
   */
  @Override
  public int doEndTag()
    throws javax.servlet.jsp.JspException
  {
    try
    {
      // A null or unrecognised scope falls back to page scope rather than failing.
      int scopeValue = PageContext.PAGE_SCOPE; // the actual scope value to use

      String scope = getScope();

      if("request".equals(scope))
      {
        scopeValue = PageContext.REQUEST_SCOPE;
      }
      else if("session".equals(scope))
      {
        scopeValue = PageContext.SESSION_SCOPE;
      }
      else if("application".equals(scope))
      {
        scopeValue = PageContext.APPLICATION_SCOPE;
      }

      String key = this.getKey(); // the property/attribute key

      // The default key is written back with setKey, so getKey() reports "myprop" until release()
      // clears it.
      if(key == null)
      {
        key = "myprop";
        setKey(key);
      }

      Object theValue = null;

      String name = getName();

      if(null == name)
      {
        // get data directly.
        if(3 == scopeValue)
        {
          // session scope is read from the request's session
          final javax.servlet.http.HttpSession session
            = ((javax.servlet.http.HttpServletRequest) pageContext.getRequest())
               .getSession();
          // Reading the session through the request avoids pageContext.getAttribute with
          // SESSION_SCOPE, which throws IllegalStateException when the page takes no part in a
          // session; getSession() with no argument creates a session if none exists.
          theValue = session.getAttribute(key);
        }
        else
        {
          // Page, request and application scope are read through the page context.
          theValue = pageContext.getAttribute(key,scopeValue);
        }

        // Any non-null attribute, even an empty string, counts as found, so the body is ignored;
        // print(Object) writes non-String values through their string form.
        if(null == theValue)
        {
          // get default data - no data found to display
          theValue = getDefaultData();
        }
      }
      else
      {
        // get data from Properties object.

        java.util.Properties properties = null; // the properties object

        // The cast throws ClassCastException when the named attribute is not a Properties object;
        // that case shows the body instead of failing the tag.
        try
        {
          if(3 == scopeValue)
          {
            // session scope is read from the request's session
            final javax.servlet.http.HttpSession session
              = ((javax.servlet.http.HttpServletRequest) pageContext.getRequest())
                 .getSession();
            properties = (java.util.Properties) session.getAttribute(name);
          }
          else
          {
            properties = (java.util.Properties)pageContext.getAttribute(name,scopeValue);
          }

          if(null == properties)
          {
            // get default data - no property object
            theValue = getDefaultData();
          }
          else
          {
            // getProperty also searches the Properties object's defaults and returns null for a
            // value that is not a String, which also falls back to the body.
            theValue = properties.getProperty(key);

            if(null == theValue)
            {
              // get default data - no data for specified property key
              theValue = getDefaultData();
            }
          }
        }
        catch(ClassCastException tempException)
        {
          // get default data since what was found was not a Properties object
          theValue = getDefaultData();
        }
      }

      // theValue is null only when no data was found and there is no body content, so the tag then
      // prints nothing.
      if(null != theValue)
      {
        pageContext.getOut().print(theValue);
      }

      return super.doEndTag();
    }
    catch(Exception tempException)
    {
      // print the stacktrace out
      try
      {
        // Unlike the if tags, errors are written into the page as a group box holding the stack
        // trace, and the tag still finishes normally.
        com.brivoza.webgui.WebGroupBox groupBox
          = new WebGroupBox(WebGroupBox.TYPE_ERROR
            ,"JSP Tag Error"
            ,"<XMP>" + TagLibUtil.throwableStackTraceToString(tempException)
              + "</XMP>");

        pageContext.getOut().println(groupBox.toStringBuffer(com.brivoza.webgui.taglib.TagLibUtil.getGUIEnvironment(pageContext)));

        return super.doEndTag();
      }
      catch(java.io.IOException tempIOException)
      {
        // Only an I/O failure while writing the error box leaves this method as an exception.
        throw TagLibUtil.processTagLibException(tempIOException, pageContext.getOut());
      }
    }
  }/* END doEndTag */

  /**
   * Releases the state of this tag.
   */
  @Override
  public void release()
  {
    super.release();

    // reset the attribute values
    name = null;
    // Clearing scope and key restores page scope and the "myprop" default for a reused instance.
    scope = null;
    key = null;
  }/* END release */
}
