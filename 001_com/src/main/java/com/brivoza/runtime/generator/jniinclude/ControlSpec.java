/*
 * Holds the specification of one form control as public fields, and derives a database filter
 * operator string from its compare code. getDBFilter reads only nControlType, szTable and
 * cCompareStyle, and changes no state. It returns null unless szTable is non-empty and the code is
 * nonzero. Otherwise it returns one operator, or for control type 2 a "high|low" pair decoded from
 * two bit fields of the same code.
 */
package com.brivoza.runtime.generator.jniinclude;

/*
 * Structure that define a form control
 */
public class ControlSpec
{
    public short    idControl;
    public String   szView;
    public String   szSubForm;
    public String   szSubformApp;
    public short    wNextEvent;
    /**
     * Type 2 makes getDBFilter decode cCompareStyle as two packed codes instead of one.
     */
    public int      nControlType;
    public int      idObject;
    public String   szDict;
    /**
     * getDBFilter returns null when this is null or empty, whatever the compare code holds.
     */
    public String   szTable;
    public int      idAssocText;
    public String   szStatusLine;
    public String   szText;
    public String   szEnglishText;
    public int      nDbGroup;
    public int      dwStyle;
    public int      dwCGStyle;
    public int      dwFlags;
    public int      dwMoreFlags;
    public int      dwBorderStyle;
    /**
     * Compare code decoded by getDBFilter, where zero means no filter; for type 2 controls the low
     * four bits and the bits above them each hold a code.
     */
    public char     cCompareStyle;
    public short    nSortSeqNo;
    public char     cSortOrder;
    public char     bVisible;
    public char     bDisabled;
    public char     bReadOnly;
    public int      bAllowBlank;
    public int      bUpperCaseOnly;
    public int      nLength;
    public short    nAutoBehavior;
    public int      nNbrJoinColumns;
    public int      x;
    public int      y;
    public int      width;
    public int      height;
    public int      idEVDTType;
    public String   onValue;
    public String   offValue;
    public String   toolTipText;
    public int      iHTMLGridRowCount;
    public String   altGridRowFormatText;
    public int      idStaticText;
    public short    essential;
    public boolean  defaultActionOnSubFormButton;
    public boolean  customizedActionOnSubFormButton;
    public String   szPOGlossaryOverride;
    public char     isFDAText;
    public String   path;
    public String   displayedTitle;
    public long     idInstance;
    
    /**
     * Returns the filter operator text for this control, or null when there is no table or compare
     * code.
     */
    public String getDBFilter()
    {
    	String ret = null;
    	String dbeq = "=";
        String dbgt = ">";
        String dbge = ">=";
        String dblt = "<";
        String dble = "<=";
        String dbne = "<>";
        String dbrt = "rt";
        String NONEFILTER = "NONEFILTER";

        // do we only have one filter?  normally this is for text
        if (nControlType != 2)
        {
            // Char is unsigned, so the > 0 test excludes only code zero.
            if ( szTable != null && szTable.length() > 0 && cCompareStyle > 0 )
            {
                // Codes map to SQL-style operators: 7 gives "rt", and both 8 and 9 give "<>".
                switch(cCompareStyle)
                {
                    case  1:
                        ret = dbeq;
                        break;
                    case  2:
                        ret = dbgt;
                        break;
                    case  3:
                        ret = dbge;
                        break;
                    case  4:
                        ret = dblt;
                        break;
                    case  5:
                        ret = dble;
                        break;
                    case  7:
                        ret = dbrt;
                        break;
                    case  8:
                        ret = dbne;
                        break;
                    case  9:
                        ret = dbne;
                        break;
                    // Case 10 has no break and runs into default, which also gives "="; code 6 and
                    // any code above 10 land on default as well.
                    case 10:
                        ret = dbeq;

                    default:
                        ret = dbeq;
                        break;
                }
            }
            else
            {
                ret = null;
            }
        }
        else
        {

            if ( szTable != null && szTable.length() > 0 && cCompareStyle > 0 )
            {
                // two filters packed into one char: one per nibble
                char upper = (char) (cCompareStyle & 0x0F);
                // The shift keeps every bit above the low four, so a char above 0xFF yields a
                // value past 15 and falls to NONEFILTER; 0x23 gives 2, so low is ">".
                char lower = (char)( cCompareStyle >>> 4 );

                String low = null;
                String high = null;
                // Unlike the single-filter switch, code 7 and unlisted codes give NONEFILTER here
                // rather than "=".
                switch ( upper )
                {

                    case  1:
                        high = dbeq;
                        break;
                    case  2:
                        high = dbgt;
                        break;
                    case  3:
                        high = dbge;
                        break;
                    case  4:
                        high = dblt;
                        break;
                    case  5:
                        high = dble;
                        break;
                    case  8:
                        high = dbne;
                        break;
                    case  9:
                        high = dbne;
                        break;
                    default:
                        high = NONEFILTER;
                        break;
                }

                switch (lower)
                {
                   case  1:
                       low = dbeq;
                       break;
                   case  2:
                       low = dbgt;
                       break;
                   case  3:
                       low = dbge;
                       break;
                   case  4:
                       low = dblt;
                       break;
                   case  5:
                       low = dble;
                       break;
                   case  8:
                       low = dbne;
                       break;
                   case  9:
                       low = dbne;
                       break;
                   default:
                       low = NONEFILTER;
                       break;
                }
                // The high part comes first: 0x23 yields ">=|>", and 0x05 yields "<=|NONEFILTER"
                // because its upper bits are zero.
                ret = high+"|"+low;

            }
            else
            {
                ret = null;
            }
        }
        return ret;
    }


}
