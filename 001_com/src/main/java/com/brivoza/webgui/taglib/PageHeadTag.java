package com.brivoza.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;
import com.brivoza.webgui.WebGroupBox;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTagSupport;

/**
 * PageHeadTag contains all of the code you need to generate a page
 * header into your JSP files.  It prints the page title (unless the
 * "addtitle" attribute is "false"), the JavaScript link and the style
 * sheet link.  The body of the tag may contain the URL of a custom
 * style sheet (or be blank to use the default one).
 */
public class PageHeadTag extends BodyTagSupport implements TagLibDocumentable
{

  /**
   * Null means the attribute was not given, and the title is printed. Only the exact string
   * "false" suppresses it.
   */
  private String mAddtitle = null;

  /**
   * Get the name of the tag that this class is used to handle 
   *
   */
  public String getTagName()
  {
    return "pagehead";
  }

  /**
   * Return a simple description of this tag's function.
   */
  public String getTagDescription()
  {
    return "Prints all of the page headers that WebGUI needs and " +
           "instantiates a GUIEnvironment on the user's session " +
           "attribute list";
  }

  /**
   * Return the attributes supported for this tag
   */
  public TagLibAttributeDoc[] getTagLibAttributes()
  {
    TagLibAttributeDoc[] ret = new TagLibAttributeDoc[1];
    ret[0] = new TagLibAttributeDoc("addtitle", "A value of \"false\" will supress the printing of a title tag", false, true);
    return ret;
  }

  /**
   * Return a description of the body contents for this tag.  Return
   * null or "" for no body contents. 
   */
  public String getTagBodyDescription()
  {
        return "The URL for the StyleSheet or blank if you want to use a default StyleSheet";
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
    // This builds documentation markup only. XMP shows the sample tag as literal text rather than
    // running it.
    StringBuffer buff = new StringBuffer(300);
    buff.append(WebGroupBox.toStartStringBufferStatic(guiEnv,
        "Header code with custom StyleSheet URL:", 0, 5, null, null, -1, -1));
    buff.append("<XMP>");
    buff.append("<jdewebgui:pagehead>\n");
    buff.append("http://server.company.com/path/to/webgui.css\n");
    buff.append("</jdewebgui:pagehead>");
    buff.append("</XMP>");
    buff.append("<hr>");
    buff.append("<i>This tag does not generate any visible page content</i>");
    buff.append(WebGroupBox.toEndStringBufferStatic(guiEnv));
    return buff.toString();
  }

  /**
   * Get the "addtitle" attribute; "false" suppresses the title tag.
   */
  public String getAddtitle()
  {
    return mAddtitle;
  }

  /**
   * Set the "addtitle" attribute; "false" suppresses the title tag.
   */
  public void setAddtitle(String addtitle)
  {
    mAddtitle = addtitle;
  }
  
  /**
   * Prints out everything that this tag is meant to print.
   */
  public int doEndTag() throws JspException
  {

    try
    {
      JspWriter out = pageContext.getOut();

      // Instantiate the JspGUIEnvironment and put it in the session.
      // The GUIEnvironment holds environment variables that will be
      // used for many other WebGUI tags to create HTML output.
      GUIEnvironment guiEnv = TagLibUtil.getGUIEnvironment(pageContext);
    
      //get title (language resource 11 is the document title)
      if (! "false".equals(getAddtitle()))
      {
        out.print("<title>");
        out.print(
              guiEnv.getLanguageResourceString(GUIEnvironment.RES_COMPANY_NAME));
        out.println("</title>");
      }
      
      // get javascript based on current environment
      out.println(guiEnv.getJavaScriptLink());
      
      // get style sheet link (set only if necessary per attribute)
      BodyContent bodyContent = getBodyContent();
      // The body is read in doEndTag, after it has been evaluated. The body content is null when
      // the tag has no body, and a blank or whitespace-only body leaves the environment's existing
      // link untouched.
      if (bodyContent != null
          && null != bodyContent.getString())
      {
        String styleSheetLink = bodyContent.getString().trim();
        if (styleSheetLink.length() != 0)
        {
          // make a string and set it
          StringBuffer sb = new StringBuffer(100);
          sb.append("<link href=\"").append(styleSheetLink);
          sb.append("\" rel=\"stylesheet\" type=\"text/css\">");
          // The link is stored on the environment rather than printed directly, so later
          // getStyleSheetLink calls on the same environment also return the custom link.
          guiEnv.setStyleSheetLink(sb);
        }
      }
      // This is printed whether or not a custom link was set, so a blank body still yields the
      // default stylesheet link.
      out.println(guiEnv.getStyleSheetLink());
      
      // there was no error: return a success value
      return EVAL_PAGE;
    }

    catch (Exception e)
    {
      // Any failure, including an IOException from the writer, goes through TagLibUtil and comes
      // out as the exception thrown here.
      throw TagLibUtil.processTagLibException(e, pageContext.getOut());
    }

  }

  /**
   * Release memory so that this object can be recycled.
   */
  public void release()
  {
    super.release();

    // Cleared so a pooled tag instance does not carry "addtitle" into its next use.
    mAddtitle = null;
  }

}
