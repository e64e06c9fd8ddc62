/*
 * Checks that a saved query read from XML keeps an Expression element with no text as a criterion,
 * next to one that holds text.
 */
package com.brivoza.runtime.model.savedquery;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;

import org.junit.Test;

public class SavedQueryModelTest
{
  @Test
  public void storedQueryWithAnEmptyCriterionKeepsAllItsCriteria() throws Exception
  {
    String xml = "<SavedQuery application=\"P01012\" form=\"W01012B\" guid=\"G1\">"
      + "<Expression comparison=\"=\" valueType=\"standardValue\" identifier=\"12\" type=\"column\"></Expression>"
      + "<Expression comparison=\"=\" valueType=\"standardValue\" identifier=\"14\" type=\"control\">ABC</Expression>"
      + "</SavedQuery>";
    // The XML is read as a UTF-8 byte stream; the other constructor arguments are plain values
    // that the test does not check.
    SavedQueryModel model = new SavedQueryModel(new ByteArrayInputStream(xml.getBytes("UTF-8")), "Open orders",
      Long.valueOf(1), "ZJDE0001", true);

    assertEquals(2, model.getExpressions().size());
    // The empty element reads back as the empty string, not null, and keeps its first place in the
    // list.
    assertEquals("", ((SavedQueryExpression) model.getExpressions().get(0)).getXmlValue());
    assertEquals("ABC", ((SavedQueryExpression) model.getExpressions().get(1)).getXmlValue());
  }
}
