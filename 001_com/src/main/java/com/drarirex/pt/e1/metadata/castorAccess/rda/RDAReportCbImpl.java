package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IJdeLogFont;
import com.drarirex.pt.e1.base.metadata.rda.IRDAPrintInfo;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecordKey;
import com.drarirex.pt.e1.base.metadata.rda.IRDAReport;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedByte;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.JdeLogFontCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.generated.JdeLogFont;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDAPrintInfo;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDAReport;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**    
 * IRDAReport implementation interacting with Castor 
 * Contains the report level information of a report designed using the Report 
 * Design Aid (RDA), including its log font and print information.
 */

public class RDAReportCbImpl implements IRDAReport, ICastorWrapper
{
    //**********************************************************************
    // static and class members
    //**********************************************************************

    /**
     * Logging utility used by class and subclasses.
     */
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(RDAReportCbImpl.class.getName());

    /**
     * The Default PointSize, used if tag <pointSize> is not available in XML
     */
    private static final UnsignedShort default_pointSize;

    /**
     * The Default ScaleFactor, used if tag <scaleFactor> is not available in XML
     */
    private static final int default_scaleFactor;

    /**
     * Reads the defaults from a freshly built Castor report, so they follow whatever the generated
     * class starts with. setPointSize and setScaleFactor compare against them to decide what to
     * omit.
     */
    static
    {
        RDAReport thisReport = new RDAReport();
        default_pointSize = new UnsignedShort(thisReport.getPointSize());
        default_scaleFactor = thisReport.getScaleFactor();
    }

    //**********************************************************************
    // private variables
    //**********************************************************************
    private RDAReport               thisRDAReport;
    /**
     * Both wrappers sit around children of thisRDAReport. setLogFont and setPrintInfo replace the
     * wrapper and the Castor child together to keep them in step.
     */
    private IJdeLogFont             logFont;
    private IRDAPrintInfo           printInfo;

    //**********************************************************************
    // constructors and initialisation
    //**********************************************************************

    /**
     * Constructor
     * Creates a RDA Report Castor object
     */
    public RDAReportCbImpl()
    {
        this(new RDAReport());
    }
    
    /**
     * Constructor
     * Uses the passed in Castor object
     * @param thisRDAReport the RDA Report Castor object
     */
    public RDAReportCbImpl(RDAReport thisRDAReport)
    {
        // The level check skips building the debug call when debug logging is off.
        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "new RDAReportCbImpl(RDAReport)", null, null, null);
        }
        // Keeps the reference, so missing children added below also appear in the caller's object.
        // A null argument throws NullPointerException on the next line.
        this.thisRDAReport = thisRDAReport;
        
        // The aggregated objects
        if (null == thisRDAReport.getJdeLogFont())
        {
            // Missing children are created here so the wrappers never wrap null and getLogFont and
            // getPrintInfo never return null.
            thisRDAReport.setJdeLogFont(new JdeLogFont());
        }
        if (null == this.thisRDAReport.getRDAPrintInfo())
        {
            this.thisRDAReport.setRDAPrintInfo(new RDAPrintInfo());
        }
        
        // Must run after the children are ensured, otherwise the wrappers could be built around
        // null.
        this.logFont = new JdeLogFontCbImpl(thisRDAReport.getJdeLogFont());
        this.printInfo = new RDAPrintInfoCbImpl(this.thisRDAReport.getRDAPrintInfo());
    }

    

    //**********************************************************************
    // ACCESSORS
    //**********************************************************************

    /**
     * Gets ReportPropertyFlags
     * @return report property flags(bits)
     */
    public UnsignedInt getReportPropertyFlags()
    {
        // Read without a presence check, unlike the optional fields below.
        return new UnsignedInt(thisRDAReport.getPropertyFlags());
    }

    /**
     * Sets ReportPropertyFlags
     * @param property report property flags 
     */
    public void setReportPropertyFlags(UnsignedInt property)
    {
        thisRDAReport.setPropertyFlags(property.toLong());
    }

    /**
     * Gets ReportFlags
     * @return report flags(bits)
     */
    public int getReportFlags()
    {
        return thisRDAReport.getReportFlags();
    }

    /**
     * Sets ReportFlags
     * @param flags report flags 
     */
    public void setReportFlags(int flags)
    {
        thisRDAReport.setReportFlags(flags);
    }

    /**
     * Gets POTemplateName
     * @return name of the PO template
     */
    public NID getPOTemplateName()
    {
        return NID.createNIDNoThrow(thisRDAReport.getPOTemplate());
    }

    /**
     * Sets POTemplateName
     * @param name name of the PO template 
     */
    public void setPOTemplateName(NID name)
    {
        // Null clears the template name. Unlike the string setters, a blank NID is stored as is.
        if (null != name)        
            thisRDAReport.setPOTemplate(name.toString());
        else
            thisRDAReport.setPOTemplate(null);
    }

    /**
     * Gets ReportDSName
     * @return Report Data Structure Name
     */
    public NID getReportDSName()
    {
        return NID.createNIDNoThrow(thisRDAReport.getDSName());
    }

    /**
     * Sets ReportDSName
     * @param nid Report Data Structure Name 
     */
    public void setReportDSName(NID nid)
    {
        if (null != nid)
            thisRDAReport.setDSName(nid.toString());
        else
            thisRDAReport.setDSName(null);
    }

    /**
     * Gets SourceDataTextID
     * @return source report data text id
     */
    public UnsignedInt getSourceDataTextID()
    {
        // An absent source text id reads as ZERO_VALUE, just like a zero.
        if (thisRDAReport.hasSourceTextID())
            return new UnsignedInt(thisRDAReport.getSourceTextID());
        else
            return UnsignedInt.ZERO_VALUE;
    }

    /**
     * Sets SourceDataTextID; zero removes the value
     * @param textID source text id 
     */
    public void setSourceDataTextID(UnsignedInt textID)
    {
        // Set, then delete on zero, so a zero text id is never written.
        thisRDAReport.setSourceTextID(textID.toLong());
        if (0 == textID.toLong())
            thisRDAReport.deleteSourceTextID();
    }

    /**
     * Gets TargetDataTextID
     * @return target report data text id
     */
    public UnsignedInt getTargetDataTextID()
    {
        if (thisRDAReport.hasTargetTextID())
            return new UnsignedInt(thisRDAReport.getTargetTextID());
        else
            return UnsignedInt.ZERO_VALUE;
    }

    /**
     * Sets TargetDataTextID; zero removes the value
     * @param textID target text id 
     */
    public void setTargetDataTextID(UnsignedInt textID)
    {
        // Same rule: a zero target text id is stored and then deleted.
        thisRDAReport.setTargetTextID(textID.toLong());
        if (0 == textID.toLong())
            thisRDAReport.deleteTargetTextID();
    }

    /**
     * Gets DataSourceStyleFlags
     * @return data source style flags (bits)
     */
    public UnsignedByte getDataSourceStyleFlags()
    {
        // Read without a presence check. The setter converts with toShort to match the Castor
        // field type.
        return new UnsignedByte(thisRDAReport.getSourceStyleFlags());
    }

    /**
     * Sets DataSourceStyleFlags
     * @param flags data source style flags 
     */
    public void setDataSourceStyleFlags(UnsignedByte flags)
    {
        thisRDAReport.setSourceStyleFlags(flags.toShort());
    }

    /**
     * Gets LimitRowsValue
     * @return limits rows value
     */
    public int getLimitRowsValue()
    {
        return thisRDAReport.getLimitRowsValue();
    }

    /**
     * Sets LimitRowsValue
     * @param limitrows limit rows value 
     */
    public void setLimitRowsValue(int limitrows)
    {
        thisRDAReport.setLimitRowsValue(limitrows);
    }

    /**
     * Gets LogFont
     * @return logical font definition
     */
    public IJdeLogFont getLogFont()
    {
        return logFont;
    }

    /**
     * Sets LogFont
     * @param logFont 
     */
    public void setLogFont(JdeLogFontCbImpl logFont)
    {
        // Rejecting null keeps getLogFont from ever returning null.
        if (logFont == null)
            throw new IllegalArgumentException("JdeLogFont Object cannot be null");
        
        // Swaps the Castor child first and then the cached wrapper. Updating only one would leave
        // getLogFont out of step with the object that gets serialised.
        thisRDAReport.setJdeLogFont((JdeLogFont)logFont.getCastorObject());
        
        this.logFont = logFont;
    }

    /**
     * Gets PointSize
     * @return Report Point Size
     */
    public UnsignedShort getPointSize()
    {
        // An absent point size falls back to the default from the generated class, not to zero.
        if (thisRDAReport.hasPointSize())
            return new UnsignedShort(thisRDAReport.getPointSize());
        else
            return default_pointSize;
    }

    /**
     * Sets PointSize; the default value removes the value
     * @param point point size 
     */
    public void setPointSize(UnsignedShort point)
    {
        // Set, then delete when equal to the default, so only non-default point sizes are written.
        thisRDAReport.setPointSize(point.toInt());
        if (default_pointSize.equals(point))
            thisRDAReport.deletePointSize();
    }

    /**
     * Gets RGBColorRef
     * @return RGB color reference
     */
    public UnsignedInt getRGBColorRef()
    {
        // An absent colour reference reads as ZERO_VALUE.
        if (thisRDAReport.hasRGBColorRef())
            return new UnsignedInt(thisRDAReport.getRGBColorRef());
        else
            return UnsignedInt.ZERO_VALUE;
    }

    /**
     * Sets RGBColorRef; zero removes the value
     * @param RGBColorRef 
     */
    public void setRGBColorRef(UnsignedInt RGBColorRef)
    {
        // A zero colour reference is stored and then deleted, so it is never written.
        thisRDAReport.setRGBColorRef(RGBColorRef.toLong());
        if (0 == RGBColorRef.toLong())
            thisRDAReport.deleteRGBColorRef();
    }

    /**
     * Gets ScaleFactor
     * @return report Scale Factor.
     */
    public int getScaleFactor()
    {
        return thisRDAReport.getScaleFactor();
    }

    /**
     * Sets ScaleFactor; the default value removes the value
     * @param factor scale factor 
     */
    public void setScaleFactor(int factor)
    {
        thisRDAReport.setScaleFactor(factor);
        // Storing the default scale factor deletes it, so only non-default factors are written.
        if (default_scaleFactor == factor)
            thisRDAReport.deleteScaleFactor();
        
    }

    /**
     * Gets Next Text ID
     * @return the next text id
     */
    public UnsignedInt getNextTextID()
    {
        // Read without a presence check, and the setter never deletes it, so zero is stored like
        // any other value.
        return new UnsignedInt(thisRDAReport.getNextTextID());
    }

    /**
     * Sets Next Text ID
     * @param textIDGen
     */
    public void setNextTextID(UnsignedInt textIDGen)
    {
        thisRDAReport.setNextTextID(textIDGen.toLong());
        
    }

    /**
     * Gets SubsystemWaitTime
     * @return subsystem wait time
     */
    public int getSubsystemWaitTime()
    {
        return thisRDAReport.getSubSysWaitTime();
    }

    /**
     * Sets SubsystemWaitTime
     * @param subSysWaitTime
     */
    public void setSubsystemWaitTime(int subSysWaitTime)
    {
        thisRDAReport.setSubSysWaitTime(subSysWaitTime);
    }

    /**
     * Get CoverPageFlags
     * @return cover page flags
     */
    public UnsignedInt getCoverPageFlags()
    {
        // Absent cover page flags read as ZERO_VALUE.
        if (thisRDAReport.hasCoverPageFlags())
            return new UnsignedInt(thisRDAReport.getCoverPageFlags());
        else
            return UnsignedInt.ZERO_VALUE;
    }

    /**
     * Sets CoverPageFlags; zero removes the value
     * @param coverPageFlags
     */
    public void setCoverPageFlags(UnsignedInt coverPageFlags)
    {
        // Zero flags are stored and then deleted, so they are never written.
        thisRDAReport.setCoverPageFlags(coverPageFlags.toLong());
        if (0 == coverPageFlags.toLong())
            thisRDAReport.deleteCoverPageFlags();
    }

    /**
     * Gets PaperType
     * @return the paper type, or null if not set
     */
    public RDAPaperType getPaperType()
    {
        // Returns null rather than an empty value, so callers must check for null.
        if (null == thisRDAReport.getPaperType())
            return null;
        else
            return new RDAPaperType(thisRDAReport.getPaperType());
    }

    /**
     * Sets PaperType; null or blank removes the value
     * @param paperType
     */
    public void setPaperType(RDAPaperType paperType)
    {
        // Null or whitespace-only clears the field. Other values are stored untrimmed.
        if (null != paperType && paperType.toString().trim().length() != 0)
            thisRDAReport.setPaperType(paperType.toString());
        else
            thisRDAReport.setPaperType(null);
    }

    /**
     * Gets PrintInfo
     * @return a report's print information.
     */
    public IRDAPrintInfo getPrintInfo()
    {
        return printInfo;
    }

    /**
     * Sets PrintInfo
     * @param printInfo
     */
    public void setPrintInfo(RDAPrintInfoCbImpl printInfo)
    {
        // Rejecting null keeps getPrintInfo from ever returning null.
        if (printInfo == null)
            throw new IllegalArgumentException("RDAPrintInfo Object cannot be null");

        // Replaces the Castor child and the cached wrapper together so both describe the same
        // print info.
        thisRDAReport.setRDAPrintInfo((RDAPrintInfo)printInfo.getCastorObject());

        this.printInfo = printInfo;
    }

    // ********************* Wrapper Layer Specific Methods *****************************//

    /**
     * Get the Castor object that this wrapper layer sits around
     * @return Object The Castor (generated) object. It will be up to the caller to cast the object being returned to the correct type.
     */

    public Object getCastorObject()
    {
        // Returns the live object. Edits to it bypass the cached wrappers only if they replace the
        // children.
        return thisRDAReport;
    }
    
    // ********************* Metadata Specific Methods *****************************//
    
    /**
     * Get's Type of this IRDARecord
     * @return RDARecordType Type of RDARecord
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARecord#getRecordType()
     */
    public RDARecordType getRecordType()
    {
        // Always the report type, whatever the content.
        return RDARecordType.RDAREPORT;
    }

    /**
     * Get's generic Key info for the IRDARecord.
     * @return IRDARecordKey The interface to access the RDA 'Key' attributes
     * @see com.drarirex.pt.e1.base.metadata.rda.IRDARecord#getKeyInfo()
     */
    public IRDARecordKey getKeyInfo()
    {
        // A report has no key elements, so all four are zero. A new anonymous key is built on
        // every call.
        return new IRDARecordKey()
        {            
            public UnsignedInt getKeyElement1() { return UnsignedInt.ZERO_VALUE; }
            public UnsignedInt getKeyElement2() { return UnsignedInt.ZERO_VALUE; }
            public UnsignedShort getKeyElement3() { return UnsignedShort.ZERO_VALUE; }
            public UnsignedInt getKeyElement4() { return UnsignedInt.ZERO_VALUE; }            
        };
    }
    
    // ********************* Object Specific Methods *****************************//
    
    /**
     * RDAReport toString
     * @return this objects information encoded as string
     */
    public String toString()
    {
        return ReflectionBasedToStringHelper.toString("IRDAReport", this);
    }

}
