/*
 * Collects the string keys for report data-selection, data-sequence, available-object and
 * print-info values, plus a text encoding name and five integer record-type codes.
 */
package com.brivoza.base.spec;

public class ReportConstants {

  public static final String SECTION_ID = "sectionid";
  /**
   * A standard charset name, so it can be passed to any Java API that accepts one.
   */
  public static final String XML_ENCODING = "UTF-8";

  public static final String DATA_SELECTION_INFO = "dataselectioninfo";
  public static final String DATA_SELECTION = "dataselection";
  public static final String NUMBER_AVAILABLE_OBJECTS = "numavailableobjs";
  /**
   * The constant name is spelled as shown, but its value is "availableobjects".
   */
  public static final String AVAILABLE_OBJCETS = "availableobjects";
  
  /**
   * Record types are the distinct ints 0 through 4, so they can serve as switch labels or array
   * indexes, and a new type needs a value not already used.
   */
  public static final int RECORDTYPE_DATASELECTION = 0;
  public static final int RECORDTYPE_DATASEQUENCE = 1;
  public static final int RECORDTYPE_AVAILABLEOBJECTS = 2;
  public static final int RECORDTYPE_JOBQUEUE = 3;
  public static final int RECORDTYPE_PRINTINFO = 4;
  
  /**
   * Data-sequence keys cover report and version names, order-by columns and criterion nodes with
   * their subject and predicate objects.
   */
  public static final String DATA_SEQUENCE = "datasequence";
  public static final String REPORTNAME = "reportname";
  public static final String VERSIONNAME = "versionname";
  public static final String OWVERSION = "owversion";
  public static final String ORDERBYCOLS = "orderbycols";
  public static final String NUMORDERBYCOLS = "numoforderbycols";
  public static final String ORDERBYCOL = "orderbycol";
  public static final String NUMBEROFNODES = "numberofnodes";
  public static final String CRITERIONNODES = "criterionnodes";
  public static final String CRITERIONNODE = "criterionnode";
  public static final String NEXTANDOFFSET = "nextandoffsetid";
  /**
   * Named NXETOROFFSET, its value is the key "nextoroffsetid", the OR counterpart of
   * NEXTANDOFFSET.
   */
  public static final String NXETOROFFSET = "nextoroffsetid";
  public static final String COMPTYPEID  = "comptypeid";
  public static final String SUBJECTGENOBJECT = "subjectgenericobject";
  public static final String PREDICATEGENERICOBJECT = "predicategenericobject";
  /**
   * The Super keys pair with IDEVDT, TYPE and DISPLAYSTRING; TYPESUPER maps to "nTypeSuper", not
   * "typeSuper".
   */
  public static final String IDEVDT = "idEVDT";
  public static final String TYPE = "type";
  public static final String IDEVDTSUPER = "idEVDTSuper";
  public static final String DISPLAYSTRINGSUPER = "displaystringSuper";
  public static final String TYPESUPER = "nTypeSuper";
  public static final String COLN_TEXT = "coltext";
  public static final String ASCEND = "ascend";
  public static final String SEQUENCE = "nSeq";
  public static final String LEVEL_BREAK = "nLevelBreak";
  public static final String PAGE_BREAK = "nPageBreak";
  /**
   * Values from here on keep their mixed case exactly as written, for example "idEVDT" beside
   * "iditem".
   */
  public static final String BCOBJ = "bcobj";
  public static final String VIEW = "view";
  public static final String DATADICT = "datadict";
  public static final String TABLE = "table";
  public static final String LITERALOBJ = "literalobj";
  public static final String DISPLAYSTRING = "displaystring";
  public static final String DSMEMBEROBJ = "dsmemberobj";
  public static final String IDITEM = "iditem";
  public static final String TMPLNAME = "tmplname";
  public static final String REPORTVAROBJ = "reportvarobj";
  public static final String VARIABLEID = "variableid";
  public static final String SPECIALVAROBJ = "specialvarobj";
  public static final String SPECIALVARTYPE = "specialvartype";
  public static final String SYSTEMVALOBJ = "systemvalobj";
  public static final String SYSTEMVALTYPE = "systemvaltype";
  public static final String IDSYSTEMVAL = "idsystemval";
  
  /**
   * Print-info keys keep each value's prefix as written, for example PRINTERFLAGS is
   * "zPrinterFlags" and PAGESIZE is "ulPageSize".
   */
  public static final String PRINTINFO = "prtinfo";
  public static final String PRINTER = "szPrinter";
  public static final String PAPERTYPE = "szPaperType"; 
  public static final String PDLPROGRAM = "szPDLProgram";
  public static final String PHYSICAL = "szPhysical";
  public static final String LOCATION = "szLocation";
  public static final String PRINTERPAPERTYPE = "szPrinterPaperType";
  public static final String OSAINTERFACENAME = "szOSAInterfaceName";
  public static final String PRINTERFLAGS = "zPrinterFlags";
  public static final String PAGESIZE = "ulPageSize";
  public static final String NUMBEROFCOPIES = "ulNumberOfCopies";
  public static final String PAPERSOURCE = "ulPaperSource";
  /**
   * The constant is named ORINETATION while its value is "ulOrientation".
   */
  public static final String ORINETATION = "ulOrientation";
  
}
