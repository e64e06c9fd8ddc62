package com.brivoza.runtime.richtext;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Converts the rich text of media object text items between the HTML that a browser's editor
 * produces and the XHTML in which the text is stored. Stored text is well formed: tag and
 * attribute names in lower case, attribute values quoted, empty elements closed, and every
 * ampersand part of an entity.
 */
public class RichTextUtility
{
  // Browser flavours of getRichTextInHtml.
  public static final int BROWSER_IE = 0;
  public static final int BROWSER_MOZILLA = 1;
  public static final int BROWSER_WEBKIT = 2;

  /**
   * The class keeps no state, so one instance is shared.
   */
  private static final RichTextUtility sInstance = new RichTextUtility();

  /**
   * Groups: 1 the closing slash, 2 the name, 3 the attribute text, 4 a self-closing slash. The
   * lazy group 3 leaves a trailing "/" to group 4.
   */
  private static final Pattern TAG = Pattern.compile("<(/?)([A-Za-z][A-Za-z0-9]*)([^>]*?)(/?)>");
  private static final Pattern ATTRIBUTE = Pattern.compile("([A-Za-z_:][-A-Za-z0-9_:.]*)(\\s*=\\s*(\"[^\"]*\"|'[^']*'|[^\\s\"'>]+))?");
  /**
   * Matches an "&" that does not start a decimal, hex or named entity ended by ";". "a & b"
   * becomes "a &amp; b", while "&amp;" and "&#160;" are left as they are.
   */
  private static final Pattern LONE_AMPERSAND = Pattern.compile("&(?!(#[0-9]+|#[xX][0-9a-fA-F]+|[A-Za-z][A-Za-z0-9]*);)");
  /**
   * Each name is fenced by bars so only whole names match: "b" does not hit "|br|".
   */
  private static final String EMPTY_ELEMENTS = "|br|hr|img|input|meta|link|area|base|col|param|";

  private RichTextUtility()
  {
  }

  public static RichTextUtility getInstance()
  {
    return sInstance;
  }

  private static boolean isEmptyElement(String name)
  {
    return EMPTY_ELEMENTS.indexOf("|" + name + "|") >= 0;
  }

  /**
   * The editor's HTML as well formed XHTML. With closeEmptyElements, empty elements such as
   * &lt;br&gt; are written as &lt;br/&gt;.
   */
  public String getRichTextInXhtml(String html, boolean closeEmptyElements)
  {
    if (html == null)
    {
      return null;
    }
    StringBuffer out = new StringBuffer(html.length() + 32);
    Matcher tags = TAG.matcher(html);
    int last = 0;
    while (tags.find())
    {
      // Text between tags only gets its ampersands escaped. Everything else in it is copied
      // unchanged.
      out.append(LONE_AMPERSAND.matcher(html.substring(last, tags.start())).replaceAll("&amp;"));
      String name = tags.group(2).toLowerCase();
      out.append('<').append(tags.group(1)).append(name);
      Matcher attributes = ATTRIBUTE.matcher(tags.group(3));
      while (attributes.find())
      {
        out.append(' ').append(attributes.group(1).toLowerCase()).append("=\"");
        // An attribute without a value takes its own name as written: CHECKED becomes
        // checked="CHECKED".
        String value = (attributes.group(3) == null) ? attributes.group(1) : attributes.group(3);
        if (value.startsWith("\"") || value.startsWith("'"))
        {
          value = value.substring(1, value.length() - 1);
        }
        // The quotes are stripped first, so a double quote inside a single-quoted value becomes
        // &quot; and stays within the new double quotes.
        out.append(LONE_AMPERSAND.matcher(value).replaceAll("&amp;").replace("\"", "&quot;")).append('"');
      }
      // A slash from the source is always kept. One is added only to opening tags of empty
      // elements, so "</br>" never becomes "</br/>".
      if (tags.group(4).length() > 0 || (closeEmptyElements && isEmptyElement(name) && tags.group(1).length() == 0))
      {
        out.append('/');
      }
      out.append('>');
      last = tags.end();
    }
    out.append(LONE_AMPERSAND.matcher(html.substring(last)).replaceAll("&amp;"));
    return out.toString();
  }

  /**
   * Stored XHTML as HTML for the editor of a browser (BROWSER_IE, BROWSER_MOZILLA,
   * BROWSER_WEBKIT): empty elements lose their closing slash, Internet Explorer gets its bold and
   * italic tags, and with insertLineFeeds a line feed follows each line break and block end.
   */
  public String getRichTextInHtml(String xhtml, boolean insertLineFeeds, int browser)
  {
    if (xhtml == null)
    {
      return null;
    }
    // Strips the slash, and any space before it, from every self-closing tag: "<br />" becomes
    // "<br>".
    String html = xhtml.replaceAll("<([A-Za-z][A-Za-z0-9]*)([^>]*?)\\s*/>", "<$1$2>");
    if (browser == BROWSER_IE)
    {
      // Only tags without attributes are renamed: "<strong class=x>" is left as it is.
      html = html.replaceAll("<(/?)strong>", "<$1b>").replaceAll("<(/?)em>", "<$1i>");
    }
    else
    {
      html = html.replaceAll("<(/?)b>", "<$1strong>").replaceAll("<(/?)i>", "<$1em>");
    }
    if (insertLineFeeds)
    {
      // Runs after the slashes are removed, so a stored "<br/>" matches too: "a<br/>b" becomes
      // "a<br>\nb".
      html = html.replaceAll("(<br>|</p>|</div>|</li>)", "$1\n");
    }
    return html;
  }
}
