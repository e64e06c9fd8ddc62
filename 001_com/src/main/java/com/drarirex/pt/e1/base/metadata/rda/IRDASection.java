/*
 * Describes one section of an RDA report. It holds its ID, view name, placement, size, font,
 * colour and links to parent and trigger sections and objects, each with a paired getter and
 * setter. Several fields are bit sets whose masks are declared here. The space style byte packs
 * two spacing codes into one value instead of holding independent bits. Three nested EnumBase
 * types give the section type, the reverse sign mode and the zero-row printing mode, each with
 * lookups by number and by label.
 */
package com.drarirex.pt.e1.base.metadata.rda;

import com.brivoza.base.util.EnumBase;
import com.drarirex.pt.e1.base.metadata.IJdeLogFont;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedByte;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;

public interface IRDASection extends IRDARecord
{

    /**
     * Section property masks are single bits from 1 up to 1024, ORed into the value passed to
     * setSectionPropertyFlags.
     */
    public static final int SECTION_VISIBLE = 1;
    public static final int SECTION_TOTAL_SECTION = 2;
    public static final int SECTION_GRAND_TOTAL_SECTION = 4;
    public static final int SECTION_LEVEL_BREAK_HEADER_SECTION = 8;
    public static final int SECTION_OVERRIDE_FONT = 16;
    public static final int SECTION_OVERRIDE_COLOR = 32;
    public static final int SECTION_ABSOLUTE_POSITION = 64;
    public static final int SECTION_JOIN_ON_LEVEL_BREAK = 128;
    public static final int SECTION_OVERRIDE_SCALE = 256;
    public static final int SECTION_PAGE_BREAK_AFTER_PRINT = 512;
    public static final int SECTION_REPRINT_ON_PAGE_BREAK = 1024;

    /**
     * These two masks belong to the int section style flags, not to the property flags, even
     * though both sets start at 1.
     */
    public static final int SECTSTYLE_ISACONDITIONAL = 1;
    public static final int SECTSTYLE_SUPPRESS_COL_HDG = 2;

    /**
     * Tabular masks are single bits, and 32 has no constant in this set; for example
     * TABULAR_WITH_KEYS | TABULAR_ROW_OVERRIDE is 10.
     */
    public static final int TABULAR_FINANCIAL_DESCRIPTION = 1;
    public static final int TABULAR_WITH_KEYS = 2;
    public static final int TABULAR_COLUMN_OVERRIDE = 4;
    public static final int TABULAR_ROW_OVERRIDE = 8;
    public static final int TABULAR_OVERRIDE_BALANCE_AUDITOR = 16;
    public static final int TABULAR_AAI_SUBTOTALS = 64;

    /**
     * Heading spacing codes (1, 3, 5) sit in the low four bits, and the detail codes are the same
     * values shifted left by four (16, 48, 80). One byte can hold both. For example,
     * single-and-a-half headings with double detail is 3 | 80 = 83; then 83 & 0x0F gives 3 and 83
     * & 0xF0 gives 80. Since 3 and 5 share bit 1 with COLSPACE_HDGSINGLE, a plain AND with 1
     * cannot tell the heading codes apart. Compare the masked nibble instead.
     */
    public static final int COLSPACE_HDGSINGLE = 1;
    public static final int COLSPACE_HDGSINGLEHALF = 3;
    public static final int COLSPACE_HDGDOUBLE = 5;
    public static final int COLSPACE_DETSINGLE = 16;
    public static final int COLSPACE_DETSINGLEHALF = 48;
    public static final int COLSPACE_DETDOUBLE = 80;

    public UnsignedInt getSectionID();

    public void setSectionID(UnsignedInt sectionID);

    public NID getViewName();

    public void setViewName(NID viewName);

    public UnsignedInt getSectionPropertyFlags();

    public void setSectionPropertyFlags(UnsignedInt flags);

    public UnsignedInt getTabularPropertyFlags();

    public void setTabularPropertyFlags(UnsignedInt flags);

    public RDASectionType getSectionType();

    public void setSectionType(RDASectionType sectionType);

    public int getSectionStyleFlags();

    public void setSectionStyleFlags(int flags);

    /**
     * Left is an UnsignedShort, while top is an UnsignedInt, so the two coordinates have different
     * ranges.
     */
    public UnsignedShort getLeftCoordinate();

    public void setLeftCoordinate(UnsignedShort left);

    public UnsignedInt getTopCoordinate();

    public void setTopCoordinate(UnsignedInt top);

    public UnsignedShort getSectionWidth();

    public void setSectionWidth(UnsignedShort width);

    public UnsignedShort getSectionHeight();

    public void setSectionHeight(UnsignedShort height);

    public UnsignedInt getTextID();

    public void setTextID(UnsignedInt textID);

    public UnsignedInt getSectionObjectID();

    public void setSectionObjectID(UnsignedInt objectID);

    public UnsignedInt getNextObjectID();

    public void setNextObjectID(UnsignedInt objectID);

    public abstract IJdeLogFont getLogFont();

    public UnsignedShort getPointSize();

    public void setPointSize(UnsignedShort pointSize);

    public UnsignedInt getRGBColorRef();

    public void setRGBColorRef(UnsignedInt colorRef);

    public int getScaleFactor();

    public void setScaleFactor(int scaleFactor);

    public UnsignedInt getParentSectionID();

    public void setParentSectionID(UnsignedInt sectionID);

    public UnsignedInt getTriggerSectionID();

    public void setTriggerSectionID(UnsignedInt sectionID);

    public UnsignedInt getTriggerObjectID();

    public void setTriggerObjectID(UnsignedInt objectID);

    /**
     * The header-line and row-item counts are signed shorts, unlike most numeric fields here.
     */
    public short getMaxColumnHeaderLines();

    public void setMaxColumnHeaderLines(short lines);

    public short getNumOfRowItems();

    public void setNumOfRowItems(short count);

    public UnsignedInt getRowDescColObjectID();

    public void setRowDescColObjectID(UnsignedInt objectID);

    /**
     * This byte holds the COLSPACE_ codes, one per nibble.
     */
    public UnsignedByte getSpaceStyleFlag();

    public void setSpaceStyleFlag(UnsignedByte flag);

    public UnsignedShort getLevelOfDetail();

    public void setLevelOfdetail(UnsignedShort levelOfDetail);

    public RDARevSign getRevSign();

    public void setRevSign(RDARevSign revSign);

    public RDAPrintZeroRows getPrintZeroRows();

    public void setPrintZeroRows(RDAPrintZeroRows printZeroRows);

    public UnsignedInt getWizardTemplateID();

    public void setWizardTemplateID(UnsignedInt templateID);

    /**
     * Section types use codes 40 to 47, and each label is the constant's own name, for example
     * "TABULAR" for 46.
     */
    public static final class RDASectionType extends EnumBase
    {

        public static final RDASectionType REPORT_HEADER = new RDASectionType("REPORT_HEADER", (short) 40);
        public static final RDASectionType REPORT_FOOTER = new RDASectionType("REPORT_FOOTER", (short) 41);
        public static final RDASectionType PAGE_HEADER = new RDASectionType("PAGE_HEADER", (short) 42);
        public static final RDASectionType PAGE_FOOTER = new RDASectionType("PAGE_FOOTER", (short) 43);
        public static final RDASectionType GROUP = new RDASectionType("GROUP", (short) 44);
        public static final RDASectionType COLUMNAR = new RDASectionType("COLUMNAR", (short) 45);
        public static final RDASectionType TABULAR = new RDASectionType("TABULAR", (short) 46);
        public static final RDASectionType LABELS = new RDASectionType("LABELS", (short) 47);

        private RDASectionType(String label, short num)
        {
            super(label, com.drarirex.pt.e1.base.metadata.rda.IRDASection.RDASectionType.class, num);
        }

        public static RDASectionType getEnumFromNum(short num)
        {
            return (RDASectionType) EnumBase.getEnumFromNum(
                    com.drarirex.pt.e1.base.metadata.rda.IRDASection.RDASectionType.class, num);
        }

        public static RDASectionType getEnumFromLabel(String label)
        {
            return (RDASectionType) EnumBase.getEnumFromLabel(
                    com.drarirex.pt.e1.base.metadata.rda.IRDASection.RDASectionType.class, label);
        }
    }

    /**
     * Reverse sign modes use codes 0 to 3, with OFF at 0, so a zero code maps to a real constant
     * here.
     */
    public static final class RDARevSign extends EnumBase
    {

        public static final RDARevSign OFF = new RDARevSign("OFF", (short) 0);
        public static final RDARevSign PLONLY = new RDARevSign("PLONLY", (short) 1);
        public static final RDARevSign BALONLY = new RDARevSign("BALONLY", (short) 2);
        public static final RDARevSign ALL_POS = new RDARevSign("ALL_POS", (short) 3);

        private RDARevSign(String label, short num)
        {
            super(label, com.drarirex.pt.e1.base.metadata.rda.IRDASection.RDARevSign.class, num);
        }

        public static RDARevSign getEnumFromNum(short num)
        {
            return (RDARevSign) EnumBase.getEnumFromNum(
                    com.drarirex.pt.e1.base.metadata.rda.IRDASection.RDARevSign.class, num);
        }

        public static RDARevSign getEnumFromLabel(String label)
        {
            return (RDARevSign) EnumBase.getEnumFromLabel(
                    com.drarirex.pt.e1.base.metadata.rda.IRDASection.RDARevSign.class, label);
        }
    }

    public static final class RDAPrintZeroRows extends EnumBase
    {

        /**
         * Each code is the character code of its one-letter label: 'Y' is 89, 'N' is 78 and 'A' is
         * 65. For example, a stored 'N' read as a short is 78 and maps to SUPPRESS_ZEROROW_DETAIL.
         */
        public static final RDAPrintZeroRows PRINT_ZEROROWS_YES = new RDAPrintZeroRows("Y", (short) 89);
        public static final RDAPrintZeroRows SUPPRESS_ZEROROW_DETAIL = new RDAPrintZeroRows("N", (short) 78);
        public static final RDAPrintZeroRows SUPPRESS_ZEROROW_ALL = new RDAPrintZeroRows("A", (short) 65);

        private RDAPrintZeroRows(String label, short num)
        {
            super(label, com.drarirex.pt.e1.base.metadata.rda.IRDASection.RDAPrintZeroRows.class, num);
        }

        /**
         * Unlike the other lookups in this file, this one returns null instead of passing on a
         * failure. Callers must check for null, which covers both an unset value and an
         * unrecognised one.
         */
        public static RDAPrintZeroRows getEnumFromNum(short num)
        {
            try
            {
                // A zero code returns null before EnumBase is consulted, since no constant here
                // uses 0.
                if (0 == num)
                    return null;

                return (RDAPrintZeroRows) EnumBase.getEnumFromNum(
                        com.drarirex.pt.e1.base.metadata.rda.IRDASection.RDAPrintZeroRows.class, num);
            }
            catch (IllegalArgumentException ex)
            {
                // An IllegalArgumentException from the lookup also becomes null, so an unmatched
                // code, for example 88, gives the same result as 0.
                return null;
            }
        }

        /**
         * Label lookup has no zero or exception handling, so whatever EnumBase does with an
         * unmatched label reaches the caller.
         */
        public static RDAPrintZeroRows getEnumFromLabel(String label)
        {
            return (RDAPrintZeroRows) EnumBase.getEnumFromLabel(
                    com.drarirex.pt.e1.base.metadata.rda.IRDASection.RDAPrintZeroRows.class, label);
        }
    }

}
