/*
 * Holds the printer settings of a report submission, with strings never null and the numbers
 * starting at orientation 1, duplex 1, one copy, paper source 0 and flags 0. The settings go out
 * through toXML as attributes of one PrtInfo element, which LaunchUBE sends as a packet. The
 * stream constructor reads them back, keeping the default of any attribute that is absent.
 */
package com.brivoza.system.kernel;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.XmlDocument;

import org.w3c.dom.Element;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;

/**
 * Printer settings of a batch report submission: printer, paper, orientation, copies and the
 * report flags. Kept as a serialized spec object or, per report version, as XML
 * (&lt;PrtInfo App="" Version="" .../&gt;, one attribute per setting).
 */
public class PrtInfo implements Serializable
{
    /**
     * Static, so it is not part of the serialized form; the instance fields below are.
     */
    private static E1Logger sE1Logger = JdeLog.getE1Logger(PrtInfo.class.getName());

    /**
     * The null-taking constructor and setters pass strings through nn, so toXML can set them as
     * attributes without null checks.
     */
    private String printerName = "";
    private String physical = "";
    private String location = "";
    private String paperType = "";
    private String printerPaperType = "";
    private String programName = "";
    private String osaInterfaceName = "";
    private int orientation = 1;
    private int duplex = 1;
    private int numberOfCopies = 1;
    private int paperSource = 0;
    private int printerFlags = 0;

    public PrtInfo()
    {
    }

    /**
     * Settings of a report's spec; the page size, width and height are the printer's business
     * and not kept.
     */
    public PrtInfo(String printerName, int printerFlags, int pageSize, int pageWidth, int pageHeight,
                   int numberOfCopies, int orientation, int paperSource, String unused)
    {
        // The page size, width, height and last argument are taken but not stored. Physical,
        // location, paper types, program, interface name and duplex keep their defaults.
        this.printerName = nn(printerName);
        this.printerFlags = printerFlags;
        this.numberOfCopies = numberOfCopies;
        this.orientation = orientation;
        this.paperSource = paperSource;
    }

    /**
     * Reads the settings written by toXML; settings missing from the XML keep their defaults.
     */
    public PrtInfo(InputStream xml)
    {
        try
        {
            // Only the root element's attributes are read, so child elements are ignored.
            Element e = XmlDocument.createXmlDocument(xml, false).getDocumentElement();
            printerName = attr(e, "PrinterName", printerName);
            physical = attr(e, "Physical", physical);
            location = attr(e, "Location", location);
            paperType = attr(e, "PaperType", paperType);
            printerPaperType = attr(e, "PrinterPaperType", printerPaperType);
            programName = attr(e, "ProgramName", programName);
            osaInterfaceName = attr(e, "OSAInterfaceName", osaInterfaceName);
            // Fields are read in order and a failure stops the rest. For Orientation="x", parseInt
            // throws after the seven strings are set, so orientation and the four numbers after it
            // keep their defaults and the error is only logged.
            orientation = Integer.parseInt(attr(e, "Orientation", String.valueOf(orientation)));
            duplex = Integer.parseInt(attr(e, "Duplex", String.valueOf(duplex)));
            numberOfCopies = Integer.parseInt(attr(e, "NumberOfCopies", String.valueOf(numberOfCopies)));
            paperSource = Integer.parseInt(attr(e, "PaperSource", String.valueOf(paperSource)));
            printerFlags = Integer.parseInt(attr(e, "PrinterFlags", String.valueOf(printerFlags)));
        }
        catch (Exception ex)
        {
            sE1Logger.severe(JdeLogComponent.KERNEL, "PrtInfo: cannot read the printer information XML", null, null, ex);
        }
    }

    private static String attr(Element e, String name, String dflt)
    {
        // hasAttribute tells an absent attribute from an empty one. Absent gives the default, but
        // an empty Orientation="" gives "", which parseInt rejects, stopping the read as above.
        return e.hasAttribute(name) ? e.getAttribute(name) : dflt;
    }

    /**
     * @return the settings as XML for the report version, or null when it cannot be written
     */
    public ByteArrayOutputStream toXML(String appId, String version)
    {
        try
        {
            XmlDocument doc = XmlDocument.createXmlDocument();
            Element e = doc.createElement("PrtInfo");
            doc.appendChild(e);
            // App and Version are written but the stream constructor does not read them back.
            e.setAttribute("App", appId == null ? "" : appId);
            e.setAttribute("Version", version == null ? "" : version);
            e.setAttribute("PrinterName", printerName);
            e.setAttribute("Physical", physical);
            e.setAttribute("Location", location);
            e.setAttribute("PaperType", paperType);
            e.setAttribute("PrinterPaperType", printerPaperType);
            e.setAttribute("ProgramName", programName);
            e.setAttribute("OSAInterfaceName", osaInterfaceName);
            e.setAttribute("Orientation", String.valueOf(orientation));
            e.setAttribute("Duplex", String.valueOf(duplex));
            e.setAttribute("NumberOfCopies", String.valueOf(numberOfCopies));
            e.setAttribute("PaperSource", String.valueOf(paperSource));
            e.setAttribute("PrinterFlags", String.valueOf(printerFlags));
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // The writer fixes the bytes as UTF-8 whatever the platform's default encoding.
            XmlDocument.write(doc, new OutputStreamWriter(out, "UTF-8"));
            return out;
        }
        catch (Exception ex)
        {
            sE1Logger.severe(JdeLogComponent.KERNEL, "PrtInfo: cannot write the printer information XML", null, null, ex);
            // Any failure to build or write the document is logged as severe and gives null, so
            // callers get no partial XML.
            return null;
        }
    }

    private static String nn(String s)
    {
        return s == null ? "" : s;
    }

    public String getPrinterName() { return printerName; }
    public void setPrinterName(String s) { printerName = nn(s); }
    public void setPhysical(String s) { physical = nn(s); }
    public void setLocation(String s) { location = nn(s); }
    public String getPaperType() { return paperType; }
    public void setPaperType(String s) { paperType = nn(s); }
    public void setPrinterPaperType(String s) { printerPaperType = nn(s); }
    public void setProgramName(String s) { programName = nn(s); }
    public String getOSAInterfaceName() { return osaInterfaceName; }
    public void setOSAInterfaceName(String s) { osaInterfaceName = nn(s); }
    public int getOrientation() { return orientation; }
    public void setOrientation(int i) { orientation = i; }
    public int getDuplex() { return duplex; }
    public void setDuplex(int i) { duplex = i; }
    public int getNumberOfCopies() { return numberOfCopies; }
    public void setNumberOfCopies(int i) { numberOfCopies = i; }
    public int getPaperSource() { return paperSource; }
    public void setPaperSource(int i) { paperSource = i; }
    public int getPrinterFlags() { return printerFlags; }
    public void setPrinterFlags(int i) { printerFlags = i; }
}
