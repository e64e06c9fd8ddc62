package com.brivoza.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;
import com.brivoza.webgui.WebGroupBox;
import com.brivoza.webgui.WebTab;
import com.brivoza.webgui.WebTabBody;

import java.util.Properties;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * PropertiesTag is used to instantiate a java.util.Properties object into the
 * pages scope and then remove it when the JSP tag leaves scope.  This can be
 * a very helpful tool when you need to take the result of a Java TagLib API
 * and use it in a Java scriptlet.  For instance, with the IBM WebSphere Portal
 * there are many Java TagLibs provided that have tags like this:
 *
 *<br><b>Example:</b> &lt;wps:pageInfo attribute="title" /&gt;
 *<br><b>Description:</b> Returns the value of the attribute specified in the
 *<br>                    attribute parameter associated with the current test
 *<br>                    page context.
 *<br><br><b>Problem:</b> There is no way to get this information in a
 *<br>                    scriptlet in the JSP page, making this line incomplete:
 *<br>                    <code>Object currentPageInfo = ????;</code>
 *<br><br><b>Solution:</b> Use this tag to instantiate a
 *<br>                     java.util.Properties object into the page scope
 *<br>                     attributes list (surrounding the standard IBM taglib
 *<br>                     tag in order to alleviate this problem:
 *<br><br>&lt;%<br>
 *&nbsp;&nbsp;WebTabBody pageGroupTabs = new WebTabBody("");<br>
 *&nbsp;&nbsp;pageGroupTabs.setSideDecorationHidden(true);<br>
 *&nbsp;&nbsp;pageGroupTabs.setWidth("100%");<br>
 *&nbsp;&nbsp;pageGroupTabs.setPadding(0);<br>
 *%&gt;<br>
 *&lt;jdewebgui:properties name="pageGroupTabInfo"&gt;<br>
 *&nbsp;&nbsp;&lt;wps:pageGroupLoop&gt;<br>
 *&nbsp;&nbsp;&nbsp;&nbsp;&lt;wps:if pageGroupSelected="yes"&gt;<br>
 *&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&lt;jdewebgui:setproperty name="pageGroupTabInfo"<br>
 *&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;key="active"&gt;true&lt;/jdewebgui:setproperty&gt;<br>
 *&nbsp;&nbsp;&nbsp;&nbsp;&lt;/wps:if&gt;<br>
 *&nbsp;&nbsp;&nbsp;&nbsp;&lt;wps:if pageGroupSelected="no"&gt;<br>
 *&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&lt;jdewebgui:setproperty name="pageGroupTabInfo"<br>
 *&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;key="active"&gt;false&lt;/jdewebgui:setproperty&gt;<br>
 *&nbsp;&nbsp;&nbsp;&nbsp;&lt;/wps:if&gt;<br>
 *&nbsp;&nbsp;&nbsp;&nbsp;&lt;jdewebgui:setproperty name="pageGroupTabInfo"<br>
 *&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;key="href"&gt;&lt;wps:urlParent/&gt;&lt;/jdewebgui:setproperty&gt;<br>
 *&nbsp;&nbsp;&nbsp;&nbsp;&lt;jdewebgui:setproperty name="pageGroupTabInfo"<br>
 *&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;key="title"&gt;&lt;wps:pageGroup attribute="title"/&gt;&lt;/jdewebgui:setproperty&gt;<br>
 *&nbsp;&nbsp;&nbsp;&nbsp;&lt;%<br>
 *&nbsp;&nbsp;&nbsp;&nbsp;Properties tabInfo = (Properties) pageContext.getAttribute("pageGroupTabInfo");<br>
 *&nbsp;&nbsp;&nbsp;&nbsp;if (tabInfo.getProperty("active").charAt(0) == 't')  // "t" for "true"<br>
 *&nbsp;&nbsp;&nbsp;&nbsp;{<br>
 *&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;pageGroupTabs.addTab(new WebTab(tabInfo.getProperty("title"),<br>
 *&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;tabInfo.getProperty("href"), WebTab.TYPE_ACTIVE));<br>
 *&nbsp;&nbsp;&nbsp;&nbsp;}<br>
 *&nbsp;&nbsp;&nbsp;&nbsp;else<br>
 *&nbsp;&nbsp;&nbsp;&nbsp;{<br>
 *&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;pageGroupTabs.addTab(new WebTab(tabInfo.getProperty("title"),<br>
 *&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;tabInfo.getProperty("href"), WebTab.TYPE_INACTIVE));<br>
 *&nbsp;&nbsp;&nbsp;&nbsp;}<br>
 *&nbsp;&nbsp;&nbsp;&nbsp;%&gt;<br>
 *&nbsp;&nbsp;&lt;/wps:pageGroupLoop&gt;<br>
 *&lt;/jdewebgui:properties&gt;<br>
 *&lt;%=pageGroupTabs.toStartStringBuffer(guiEnv).toString()%&gt;<br>
 *&nbsp;&nbsp;...<br>
 *&nbsp;&nbsp;(navigation bar content)<br>
 *&nbsp;&nbsp;...<br>
 *&lt;%=pageGroupTabs.toEndStringBuffer(guiEnv).toString()%&gt;<br>
 *<br><br>This tag is a bridge allowing you to add functionality to one vendor's
 *<br>JSP TagLibs with your other vendor's TagLibs.
 */

public class PropertiesTag extends TagSupport implements TagLibDocumentable
{
  /**
   * The page-scope attribute name. It is passed unchanged to both setAttribute and
   * removeAttribute, so start and end always use the same name.
   */
  private String mName = null;

  /**
   * Get the name of the tag that this class is used to handle 
   *
   */
  public String getTagName()
  {
    return "properties";
  }

  /**
   * Return a simple description of this tag's function.
   */
  public String getTagDescription()
  {
    return "Instantiates a Properties object on the page scope " +
           "attributes list and removes it when the tag closes; " +
           "this is valuable where you might need to take the " +
           "result of a TagLib API and use it in Java code (for " +
           "instance, with the WebSphere Portal, IBM provides tag " +
           "library tags to get page information but doesn't provide " +
           "Java APIs to get this same information--this tag library " +
           "allows you to access TagLib results and use them in Java " +
           "code or scriptlets)";
  }

  /**
   * Return the attributes supported for this tag
   */
  public TagLibAttributeDoc[] getTagLibAttributes()
  {
    TagLibAttributeDoc[] ret = new TagLibAttributeDoc[1];
    ret[0] = new TagLibAttributeDoc("name", "The name for the Properties object on the page scope attributes list", true, true);
    return ret;
  }

  /**
   * Return a description of the body contents for this tag.  Return
   * null or "" for no body contents. 
   */
  public String getTagBodyDescription()
  {
	  return "jdewebgui:setproperty tags";
  }

  /**
   * Return an HTML example for written for a JSP so that if ANY JSP calls
   * any TagLib calls getTagExamples then ALL JSPs will have access to
   * printing documentation online.
   *
   * @param guiEnv The GUI environment to add services to, provided
   * automatically during processing by the TagLib.
   * @return An example on how to use this tag, with a WebGroupBox
   * surrounding it.
   */
  public String getTagExamples(GUIEnvironment guiEnv)
  {
    // The example appears twice: first as literal JSP source inside XMP, then rendered live below
    // the hr.
    StringBuffer buff = new StringBuffer(3000);
    buff.append(WebGroupBox.toStartStringBufferStatic(guiEnv,
        "Create a top navigation bar where the data behind the tabs comes from 3rd party TagLibs:", 0, 5, null, null, -1, -1));
    // XMP displays the enclosed JSP source verbatim, so the tags and <% %> markers are appended
    // without escaping.
    buff.append("<XMP>");
    buff.append("<%\n");
    buff.append("WebTabBody pageGroupTabs = new WebTabBody(\"\");\n");
    buff.append("pageGroupTabs.setSideDecorationHidden(true);\n");
    buff.append("pageGroupTabs.setWidth(\"100%\");\n");
    buff.append("pageGroupTabs.setPadding(0);\n");
    buff.append("%>\n");
    buff.append("<jdewebgui:properties name=\"pageGroupTabInfo\">\n");
    buff.append("  <wps:pageGroupLoop>\n");
    buff.append("    <wps:if pageGroupSelected=\"yes\">\n");
    buff.append("      <jdewebgui:setproperty name=\"pageGroupTabInfo\"\n");
    buff.append("          key=\"active\">true</jdewebgui:setproperty>\n");
    buff.append("    </wps:if>\n");
    buff.append("    <wps:if pageGroupSelected=\"no\">\n");
    buff.append("      <jdewebgui:setproperty name=\"pageGroupTabInfo\"\n");
    buff.append("          key=\"active\">false</jdewebgui:setproperty>\n");
    buff.append("    </wps:if>\n");
    buff.append("    <jdewebgui:setproperty name=\"pageGroupTabInfo\"\n");
    buff.append("        key=\"href\"><wps:urlParent/></jdewebgui:setproperty>\n");
    buff.append("    <jdewebgui:setproperty name=\"pageGroupTabInfo\"\n");
    buff.append("        key=\"title\"><wps:pageGroup attribute=\"title\"/>");
    buff.append("</jdewebgui:setproperty>\n");
    buff.append("    <%\n");
    buff.append("    Properties tabInfo = (Properties)pageContext.getAttribute(");
    buff.append("\"pageGroupTabInfo\");\n");
    // The sample scriptlet checks only the first character of "active", so any value starting with
    // 't' counts as active.
    buff.append("    if (tabInfo.getProperty(\"active\").charAt(0) == 't') // \"t\" for ");
    buff.append("\"true\"\n");
    buff.append("    {\n");
    buff.append("      pageGroupTabs.addTab(new WebTab(tabInfo.getProperty(\"title\"),\n");
    buff.append("          tabInfo.getProperty(\"href\"), WebTab.TYPE_ACTIVE));\n");
    buff.append("    }\n");
    buff.append("    else\n");
    buff.append("    {\n");
    buff.append("      pageGroupTabs.addTab(new WebTab(tabInfo.getProperty(\"title\"),\n");
    buff.append("          tabInfo.getProperty(\"href\"), WebTab.TYPE_INACTIVE));\n");
    buff.append("    }\n");
    buff.append("    %>\n");
    buff.append("  </wps:pageGroupLoop>\n");
    buff.append("</jdewebgui:properties>\n");
    buff.append("<%=pageGroupTabs.toStartStringBuffer(guiEnv).toString()%>\n");
    buff.append("...\n");
    buff.append("(navigation bar content)\n");
    buff.append("...\n");
    buff.append("<%=pageGroupTabs.toEndStringBuffer(guiEnv).toString()%>\n");
    buff.append("</XMP>");
    buff.append("<hr>");
    
    // Tab type 0 is the active tab, 1 an inactive one
    WebTabBody pageGroupTabs = new WebTabBody("");
    pageGroupTabs.setSideDecorationHidden(true);
    pageGroupTabs.setWidth("100%");
    pageGroupTabs.setPadding(0);
    // Only the first tab is active, mirroring the selected page group in the sample source.
    pageGroupTabs.addTab(new WebTab("Home", "javascript:alert('this is an example')", 0));
    pageGroupTabs.addTab(new WebTab("Work With Pages", "javascript:alert('this is an example')", 1));
    pageGroupTabs.addTab(new WebTab("Portal Administration", "javascript:alert('this is an example')", 1));
    // The bar markup is fixed and its links only show an alert, so clicking the rendered example
    // has no effect.
    StringBuffer topbar = new StringBuffer(1000);
    topbar.append("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\" ");
    topbar.append("width=\"100%\">\n");
    topbar.append("  <tr class=secnav>\n");
    topbar.append("    <td>\n");
    topbar.append("      <table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">\n");
    topbar.append("        <tr>\n");
    topbar.append("          <td>&nbsp;&nbsp;</td>\n");
    topbar.append("          <td><b>Welcome</b></td>\n");
    topbar.append("          <td>&nbsp;&nbsp;&nbsp;&nbsp;</td>\n");
    topbar.append("        </tr>\n");
    topbar.append("      </table>\n");
    topbar.append("    </td>\n");
    topbar.append("    <td align=\"right\">\n");
    topbar.append("      <table border=\"0\" cellspacing=\"0\" cellpadding=\"1\">\n");
    topbar.append("        <tr>\n");
    topbar.append("          <td valign=\"middle\" class=\"OLAFNavBarLinkCell\"><a ");
    topbar.append("href=\"javascript:alert('this is an example')\">Edit my profile</a>");
    topbar.append("</td>\n");
    topbar.append("          <td valign=\"middle\" class=\"OLAFNavBarLinkCell\"><a ");
    topbar.append("href=\"javascript:alert('this is an example')\">Help</a></td>\n");
    topbar.append("          <td valign=\"middle\" class=\"OLAFNavBarLinkCell\"><a ");
    topbar.append("href=\"javascript:alert('this is an example')\">Log off</a></td>\n");
    topbar.append("        </tr>\n");
    topbar.append("      </table>\n");
    topbar.append("    </td>\n");
    topbar.append("  </tr>\n");
    topbar.append("</table>\n");
    // The bar is set as the tab body's content so it renders inside the tab frame.
    pageGroupTabs.setContent(topbar);
    
    // Rendered with the caller's guiEnv, so the live example uses the current page styling.
    buff.append(pageGroupTabs.toStringBuffer(guiEnv));
    buff.append(WebGroupBox.toEndStringBufferStatic(guiEnv));
    return buff.toString();
  }

  /**
   * Get the name for this Properties object on the page scope attributes list.
   */
  public String getName()
  {
    return mName;
  }

  /**
   * Set the name for this Properties object on the page scope attributes list.
   */
  public void setName(String name)
  {
    mName = name;
  }

  /**
   * Prepare to handle the body elements.
   */
  public int doStartTag() throws JspException
  {

    try
    {
      // A new, empty Properties replaces any page-scope attribute of the same name, and nested
      // setproperty tags fill it while the body runs. A null name makes setAttribute throw, which
      // is handled by the catch below.
      pageContext.setAttribute(getName(), new Properties(),
                               PageContext.PAGE_SCOPE);
      
      // there was no error: return a success value
      return EVAL_BODY_INCLUDE;
    }

    catch (Exception e)
    {
      throw TagLibUtil.processTagLibException(e, pageContext.getOut());
    }

  }

  /**
   * Removes the Properties object from the page scope attributes list.
   */
  public int doEndTag() throws JspException
  {

    try
    {
      // Removal at the close tag limits the Properties to code between the start and end tags; a
      // scriptlet after the end tag gets null. Any attribute of that name that existed before
      // doStartTag is not restored.
      pageContext.removeAttribute(getName(), PageContext.PAGE_SCOPE);
      // there was no error: return a success value
      return EVAL_PAGE;
    }

    catch (Exception e)
    {
      throw TagLibUtil.processTagLibException(e, pageContext.getOut());
    }

  }

  /**
   * Release memory so that this object can be recycled.
   */
  public void release()
  {
    super.release();

    // Cleared so a pooled tag instance does not reuse the previous page's attribute name.
    mName = null;
  }

}
