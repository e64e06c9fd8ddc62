/*
 * Tests the end user report data model and the static file helpers of EURRemoteEngine. They cover
 * parsing a report definition into settings and writing it back as XML, deriving zip file names
 * from the report's key, a zip and unzip round trip, reading grid column tags from a data file in
 * the user's temp directory, and formatting one XML tag.
 */
package com.brivoza.runtime.model.enduserreport;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class EURRemoteEngineTest
{
  /**
   * Definition attributes checked below: named by item false, rowset 500, BIP version and active
   * layout L2, whose layout is the default with format pdf.
   */
  private static final String DEFINITION = "<report namedByDDItem='false' rowset='500' activeLayout='L2' bipVersion='11.1.1.7'>"
    + "<system type='0'><SystemVars><lnk>a</lnk></SystemVars></system>"
    + "<section type='2' sectionId='0_1'><column serverId='GC0_1.7'></column></section>"
    + "<layouts><layout id='L2' name='Chart' format='pdf' default='true'/></layouts></report>";

  private EURDataModel adminModel()
  {
    // The second argument true puts the model in admin mode. "42" is the report's id.
    return new EURDataModel(null, true, DEFINITION, "42", "JDOE", " ", "JDOE", null, "4", "P01012", "W01012B",
      "My Report", "02");
  }

  @Test
  public void adminModelKeepsSettingsSectionsAndLayouts()
  {
    EURDataModel model = adminModel();
    assertTrue(model.isAdminMode());
    assertFalse(model.isNamedByDDItem());
    assertEquals("500", model.getRowset());
    assertEquals("11.1.1.7", model.getBIPVersion());
    assertEquals(null, model.getReserver());
    assertEquals("pdf", model.getDefaultFormat());
    assertEquals("Chart", model.getActiveLayout().getName());
    assertTrue(model.isPersonal());
    String xml = model.getXML();
    // Attribute order can change when the model writes its XML, so either order of the section's
    // attributes is accepted.
    assertTrue(xml, xml.contains("<section sectionId=\"0_1\" type=\"2\"><column serverId=\"GC0_1.7\"/></section>")
      || xml.contains("<section type=\"2\" sectionId=\"0_1\"><column serverId=\"GC0_1.7\"/></section>"));
    EURDataModel reread = new EURDataModel(null, true, xml, "42", "JDOE", null, "JDOE", null, "4", "P01012",
      "W01012B", "My Report", "02");
    // Parsing the written XML again yields the same text.
    assertEquals(xml, reread.getXML());
  }

  @Test
  public void fileNamesFollowTheKeyNotTheId()
  {
    EURDataModel model = adminModel();
    // The name joins application, form, user and report name with underscores for spaces, then
    // adds the hex hash of the key with the space kept.
    String base = "P01012_W01012B_JDOE_My_Report_" + Integer.toHexString("P01012_W01012B_JDOE_My Report".hashCode());
    assertEquals(base + ".xdmz", model.getDataModelZipFileName());
    assertEquals(base + ".xdoz", model.getReportZipFileName());
    EURDataModel other = new EURDataModel(null, true, DEFINITION, "43", "JDOE", null, "JDOE", null, "4", "P01012",
      "W01012B", "My Report", "02");
    // Ids 42 and 43 give the same names, since the id is not part of the key.
    assertEquals(model.getReportZipFileName(), other.getReportZipFileName());
  }

  @Test
  public void zipRoundTripAndColumnTags() throws Exception
  {
    File dir = Files.createTempDirectory("eurtest").toFile();
    String path = dir.getAbsolutePath() + File.separator;
    // One grid section with two rowsets. Only the first carries an _Amount_Mask element, and its
    // values are split across lines.
    EURRemoteEngine.writeToFilePath(new StringBuffer("<DATA_DS><sections><grid0_1 type='2' sectionId='0_1'>"
      + "<rowset>\n  <_Order>1</_Order>\n  <_Amount>2.50</_Amount>\n  <_Amount_Mask>#,##0.00</_Amount_Mask>\n</rowset>"
      + "<rowset><_Order>2</_Order><_Amount>3</_Amount></rowset></grid0_1></sections></DATA_DS>"),
      path + "data.xml", false);
    EURRemoteEngine.writeToFilePath(new StringBuffer("<dataModel/>"), path + "dataModel.xdm", false);
    EURRemoteEngine.zip(path, "dm.zip", new String[] { "data.xml", "dataModel.xdm" });
    // Deleting data.xml makes the unzip below recreate it. Names come back in the order they were
    // zipped.
    new File(path + "data.xml").delete();
    String[] names = EURRemoteEngine.unzip(path, "dm.zip");
    assertArrayEquals(new String[] { "data.xml", "dataModel.xdm" }, names);
    assertEquals("<dataModel/>", EURRemoteEngine.readFromFilePath(path + "dataModel.xdm"));

    EURDataModel model = adminModel();
    // A data.xml copied into the model's user temp directory feeds the column tag list.
    // _Amount_Mask is not returned as a column.
    String tempDir = EURRemoteEngine.getUserTempDirectory(model);
    EURRemoteEngine.writeToFilePath(new StringBuffer(EURRemoteEngine.readFromFilePath(path + "data.xml")),
      tempDir + "data.xml", false);
    assertArrayEquals(new String[] { "_Order", "_Amount" }, EURRemoteEngine.getColumnTagList(null, model, true));
  }

  @Test
  public void xmlTagIsIndentedAndClosed()
  {
    StringBuffer sb = new StringBuffer();
    // The text goes in as given, already escaped. The tag is prefixed with the indent and ends
    // with a newline.
    EURRemoteEngine.addXMLTag(sb, "x&amp;y", "_Name", "  ");
    assertEquals("  <_Name>x&amp;y</_Name>\n", sb.toString());
  }
}
