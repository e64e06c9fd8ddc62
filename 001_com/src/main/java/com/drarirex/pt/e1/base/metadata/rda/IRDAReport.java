/*
 * Describes a report record: report-wide settings held as numeric fields with paired getters and
 * setters, plus read-only access to its font and print info. Several of these settings are bit
 * sets. The constants here give their masks, grouped by field: report flags, report property
 * flags, data source style flags and cover page flags. A caller reads a field, combines masks with
 * bitwise AND or OR, and writes the result back through the matching setter. RDAPaperType holds
 * the paper type as a fixed-length string.
 */
package com.drarirex.pt.e1.base.metadata.rda;

import com.drarirex.pt.e1.base.metadata.IJdeLogFont;
import com.drarirex.pt.e1.base.metadata.types.FixedLengthString;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedByte;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;

public interface IRDAReport extends IRDARecord
{

    // Report flags
    public static final int TypeIsTableConversion = 1;
    /**
     * Each report flag is a distinct power of two, from 1 up to FromHTMLClient at 262144 (bit 18),
     * so several can be ORed into one value; for example ShowPDFLink | SavePDL is 66.
     */
    public static final int ShowPDFLink = 2;
    public static final int OverrideOrientation = 4;
    public static final int PrintImmediate = 8;
    public static final int SpecInstallOnly = 16;
    public static final int DisableTP = 32;
    public static final int SavePDL = 64;
    public static final int CreateCSV = 128;
    public static final int IsPrinterLogicSimplified = 256;
    public static final int HasPrintInfo = 512;
    public static final int HasRI = 1024;
    public static final int HasPO = 2048;
    public static final int FromRDA = 4096;
    public static final int HasXML = 8192;
    public static final int HasDataSelection = 16384;
    public static final int HasDataSequencing = 32768;
    public static final int SaveOutput = 65536;
    public static final int FromScheduler = 131072;
    public static final int FromHTMLClient = 262144;

    // Report property flags
    public static final int IS_SUBSYSTEM = 1;
    /**
     * These reuse the same values as the report flags above (IS_SUBSYSTEM and
     * TypeIsTableConversion are both 1), so a mask has meaning only when tested against the field
     * its group belongs to.
     */
    public static final int PRINT_TOTALS_ONLY = 2;
    public static final int PRINT_GRAND_TOTALS = 4;
    public static final int LIMIT_ROWS = 8;
    public static final int PRINT_COVER_PAGE = 16;
    public static final int USES_CUSTOM_FORM = 32;
    public static final int OVERRIDE_SYS_FONT = 64; // Use Report Font
    public static final int USE_DEFAULT_SYS_FONT = 128; // Use Default Font
    public static final int SUPPRESS_OUTPUT = 256;
    public static final int PROMPT_FOR_PROCESSING_OPTIONS = 512;
    public static final int BLIND_EXE_PROCESSING_OPTIONS = 1024;

    // Data source style flags
    public static final int DATASOURCE_PROMPT = 1;
    /**
     * All three masks fit in one byte, with DATASOURCE_ISUSED as the top bit 128, which matches
     * the UnsignedByte returned by getDataSourceStyleFlags.
     */
    public static final int DATATARGET_ISUSED = 64;
    public static final int DATASOURCE_ISUSED = 128;

    // Cover Page Option Flags
    public static final int CP_FLAG_NO_OPTIONS = 0;
    public static final int CP_FLAG_REPORT = 1;
    public static final int CP_FLAG_SYSTEM = 2;
    public static final int CP_FLAG_PRINTER = 4;
    public static final int CP_FLAG_BASIC_PROCOPT = 8;
    public static final int CP_FLAG_ADV_PROCOPT = 16;
    public static final int CP_FLAG_SECTION = 32;
    public static final int CP_FLAG_DATA_SEL = 64;
    public static final int CP_FLAG_DATA_SEQ = 128;
    public static final int CP_FLAG_BASIC_OBJECT = 256;
    public static final int CP_FLAG_ADV_OBJECT = 512;
    /**
     * 1783 is 1024+512+128+64+32+16+4+2+1. It therefore includes REPORT, SYSTEM, PRINTER,
     * ADV_PROCOPT, SECTION, DATA_SEL, DATA_SEQ, ADV_OBJECT and PRIM_SECTION, and leaves out
     * BASIC_PROCOPT (8) and BASIC_OBJECT (256).
     */
    public static final int CP_FLAG_ALL_OPTIONS = 1783;
    // Primary flags for section processing
    // Primary flag 1024 is used to specify
    // to Cover page that this is Primary
    // section processing.
    public static final int CP_FLAG_PRIM_SECTION = 1024;

    // Wizard report specific parameters
    public static final int CP_FLAG_PRIM_DATA_SEL = 2048;
    /**
     * These continue the cover page bits above PRIM_SECTION, from 2048 up to 16384, so they can be
     * ORed with the earlier cover page flags without clashing.
     */
    public static final int CP_FLAG_PRIM_DATA_SEQ = 4096;
    public static final int CP_FLAG_PRIM_BASIC_OBJECT = 8192;
    public static final int CP_FLAG_PRIM_ADV_OBJECT = 16384;

    // Tabular wizard parameters
    public static final int CP_FLAG_TAB_ROW_CALC = 32768;
    /**
     * The tabular bits run from 32768 to 262144, which is still within an UnsignedInt cover page
     * value.
     */
    public static final int CP_FLAG_TAB_ROW_CRITERIA = 65536;
    public static final int CP_FLAG_TAB_CELL_CALC = 131072;
    public static final int CP_FLAG_TAB_CELL_CRITERIA = 262144;

    public UnsignedInt getReportPropertyFlags();

    public void setReportPropertyFlags(UnsignedInt flags);

    /**
     * Report flags use a plain int, while the property flags above use UnsignedInt. The highest
     * report flag, 262144, fits easily in a signed int.
     */
    public int getReportFlags();

    public void setReportFlags(int flags);

    public NID getPOTemplateName();

    public void setPOTemplateName(NID templateName);

    public NID getReportDSName();

    public void setReportDSName(NID dsName);

    public UnsignedInt getSourceDataTextID();

    public void setSourceDataTextID(UnsignedInt textID);

    public UnsignedInt getTargetDataTextID();

    public void setTargetDataTextID(UnsignedInt textID);

    public UnsignedByte getDataSourceStyleFlags();

    public void setDataSourceStyleFlags(UnsignedByte flags);

    public int getLimitRowsValue();

    public void setLimitRowsValue(int limit);

    public abstract IJdeLogFont getLogFont();

    public UnsignedShort getPointSize();

    public void setPointSize(UnsignedShort pointSize);

    public UnsignedInt getRGBColorRef();

    public void setRGBColorRef(UnsignedInt colorRef);

    public int getScaleFactor();

    public void setScaleFactor(int scaleFactor);

    public UnsignedInt getNextTextID();

    public void setNextTextID(UnsignedInt textID);

    public int getSubsystemWaitTime();

    public void setSubsystemWaitTime(int waitTime);

    /**
     * This value holds the CP_FLAG_ masks. CP_FLAG_NO_OPTIONS is 0, so testing it with AND never
     * matches; compare the whole value to 0 instead.
     */
    public UnsignedInt getCoverPageFlags();

    public void setCoverPageFlags(UnsignedInt flags);

    public RDAPaperType getPaperType();

    public void setPaperType(RDAPaperType paperType);

    public abstract IRDAPrintInfo getPrintInfo();

    public static final class RDAPaperType extends FixedLengthString
    {
        /**
         * The constructor passes 30 directly rather than this constant, so if the width changes,
         * both must be updated together.
         */
        public static final int MAX_LENGTH = 30;

        public RDAPaperType(String PaperType)
        {
            super(30, PaperType);
        }
    }

}
