package com.brivoza.runtime.generator.jniinclude;

    /**
     * Plain data holder that FetchNextControl, FetchNextColumn and FetchNextPOItem in IJNIFunction
     * take to fill. Any field a call does not set keeps its Java default: null for strings and
     * zero for numbers.
     */
    public class DDInfoSpec
    {
        public String szDict;			/* Data dictionary name */
        public String szAlias;			/* JDE System Alias */
        public String szLongName;		/* Long (Display) Name */
        public String szSystemCode;		/* System Code */
        public int idEVDT;				/* UDC Number */
        /**
         * nLength is an int, but the matching fields in BobColumn and ExpSpec-related structures
         * are shorts. Copying into those needs a narrowing cast.
         */
        public int nLength;				/* Length */
        /**
         * Decimal counts are shorts, so they can be assigned to the short fields in BobColumn
         * without a cast.
         */
        public short nDecimals;			/* Decimals */
        public short nDispDecimals;		/* Display Decimals */
        public String szSearchFormName;	/* Search Form Name */
        public String szSearchAppName;	/* Search Application Name */
        public short nNextNumberIndex;	/* Next Number Bank Index if used */
        public String szNextNumberSystem;	/* System Code to use if Index is used */
        public int idStyle;				/* Display Style */
        public String szDfltValue;		/* Default Value */
        public String szAS400EditRule;	/* AS400 Edit Rule */
        public String szAS400EditParm1;	/* AS400 Edit Rule Parm 1 */
        public String szAS400EditParm2;	/* AS400 Edit Rule Parm 2 */
        public String szEditRuleBFName;	/* Edit Rule BF Name */
        public int idEditBhvr;			/* Edit Behavior */
        public String szAS400DispRule;	/* AS400 Display Rule */
        public String szAS400DispParm;	/* AS400 Display Rule Parm */
        public String szDispRuleBFName;	/* Display Rule BF Name */
        public int idDispBhvr;			/* Display Behavior */
        public int nCurrency;			/* Currency */
        public String szDesc;			/* Description */

    }
