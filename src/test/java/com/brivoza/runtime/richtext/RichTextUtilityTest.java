/*
 * Checks rich text conversion in both directions: editor HTML to XHTML for storage, and stored
 * XHTML back to HTML for a given browser.
 */
package com.brivoza.runtime.richtext;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class RichTextUtilityTest
{
  @Test
  public void editorHtmlIsStoredAsWellFormedXhtml()
  {
    // Tags and attributes are lowercased and quoted, a bare & is escaped while an existing &amp;
    // stays single, and BR becomes self-closing.
    String xhtml = RichTextUtility.getInstance().getRichTextInXhtml("<P ALIGN=center>Tom & Jerry<BR>&amp;</P>", true);
    assertEquals("<p align=\"center\">Tom &amp; Jerry<br/>&amp;</p>", xhtml);
  }

  @Test
  public void storedXhtmlIsShownInTheBrowsersTags()
  {
    RichTextUtility utility = RichTextUtility.getInstance();
    // With BROWSER_IE and true, strong becomes b and a newline follows br; with BROWSER_WEBKIT and
    // false, b becomes strong and no newline is added.
    assertEquals("<b>x</b><br>\n", utility.getRichTextInHtml("<strong>x</strong><br/>", true, RichTextUtility.BROWSER_IE));
    assertEquals("<strong>x</strong><br>", utility.getRichTextInHtml("<b>x</b><br />", false, RichTextUtility.BROWSER_WEBKIT));
  }
}
