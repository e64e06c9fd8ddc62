/*
 * Defines the contract for metadata objects that report a record type, along with the closed set
 * of 47 record types they can report. The class is final and its constructors are private, so each
 * type exists as a single shared constant. Each constant is built through EnumBase from a display
 * name and a short code, and all but three also carry a two-letter prefix. Callers turn a short
 * code back into its constant with getEnumFromNum, and read the letters with getPrefix.
 */
package com.drarirex.pt.e1.base.metadata.dsobj;

import com.brivoza.base.util.EnumBase;

public interface DataStructObject
{
	/**
	 * Implementers return one of the shared DataStructObjectRecordType constants, since no other
	 * instance of that type can be created outside the class.
	 */
	public DataStructObjectRecordType getDSOType();
	
	public final static class DataStructObjectRecordType extends EnumBase
	{
		/**
		 * Codes run from 0 to 46 with no gaps, and each one is given to exactly one constant
		 * below. The short, together with the class, is what getEnumFromNum hands to EnumBase, so
		 * a new type needs its own unused code here.
		 */
		public static final short 
			UNDEF_TYPE = 0, DBREF_TYPE = 1, FORMCONTROL_TYPE = 2, GRIDCOL_TYPE = 3, 
			STABLECOL_TYPE = 4, VIEWCOL_TYPE = 5, DSMEMBER_TYPE = 6, SYSPREF_TYPE = 7,
			USERPREF_TYPE = 8, PO_TYPE = 9, FI_TYPE = 10, BVHRCOM_TYPE = 11, 
			LITERAL_TYPE = 12, REPORT_TYPE = 13, RPTSECTION_TYPE = 14, 
			RPTCONST_TYPE = 15, RPTVAR_TYPE = 16, NAMEDCRIT_TYPE = 17, 
			EXPRESSION_TYPE = 18, SYSVAR_TYPE = 19, SYSCONST_TYPE = 20, 
			SYSVAL_TYPE = 21, HYPERITEM_TYPE = 22, VARIABLE_TYPE = 23, 
			TABROW_TYPE = 24, TABCELL_TYPE = 25, RI_TYPE = 26, TABLECOL_TYPE = 27,
			GRIDBUFCOL_TYPE = 28, QBECOL_TYPE = 29, FILEIO_TYPE = 30, ERREF_TYPE = 31,
			STRUCT_TYPE = 32, OUTCOL_TYPE = 33, INCOL_TYPE = 34, FORMAT_TYPE = 35,
			DDEFAULT_TYPE = 36, SPCLVAL_TYPE = 37, TEXTSUB_TYPE = 38, TEXTVAR_TYPE = 39,
			TABPAGE_TYPE = 40, COMPARAM_TYPE = 41, PREVCOL_TYPE = 42, PREVVAR_TYPE = 43,
                        TEXT_TYPE = 44, NID_TYPE = 45, INT_TYPE = 46;
			
		/**
		 * Each constant pairs a display name with its code and, except for TEXT, NID and INTEGER,
		 * a prefix. For example, FORMCONTROL is built from "Form Control", code 2 and "FC". Those
		 * last three use the two-argument constructor and so get no prefix.
		 */
		public static final DataStructObjectRecordType
			UNDEFINED = new DataStructObjectRecordType("Undefined", UNDEF_TYPE, "UN"),
			DBREF = new DataStructObjectRecordType("DBREF", DBREF_TYPE, "DB"),
			FORMCONTROL = new DataStructObjectRecordType("Form Control", FORMCONTROL_TYPE, "FC" ),
			GRIDCOLUMN = new DataStructObjectRecordType("Grid Table Column", GRIDCOL_TYPE, "GC" ),
			STABLECOLUMN = new DataStructObjectRecordType("S Table Column", STABLECOL_TYPE, "SC" ),
			BUSVIEWTABLECOLUMN = new DataStructObjectRecordType("Business View Table Column", VIEWCOL_TYPE, "BC" ),
			DATASTRUCTMEMBER = new DataStructObjectRecordType("Data Structure Member", DSMEMBER_TYPE, "DS"),
			SYSTEMPREFERENCE = new DataStructObjectRecordType("System Preference", SYSPREF_TYPE, "SP" ),
			USERPREFERENCE = new DataStructObjectRecordType("User Preference", USERPREF_TYPE, "UP" ),
			PROCESSOPTION = new DataStructObjectRecordType("Process Option", PO_TYPE, "PO" ),
			FORMINTCONN = new DataStructObjectRecordType("Form Interconnection", FI_TYPE, "FI"),
			BHVRCOM = new DataStructObjectRecordType("BehivorCOM", BVHRCOM_TYPE, "BF" ),
			LITERAL = new DataStructObjectRecordType("Literal", LITERAL_TYPE, "LT" ),
			REPORT = new DataStructObjectRecordType("Report", REPORT_TYPE, "RP" ),
			REPORTSECTION = new DataStructObjectRecordType("Report Section", RPTSECTION_TYPE, "RS" ),
			REPORTCONST = new DataStructObjectRecordType("Report Constant", RPTCONST_TYPE, "RC"),
			REPORTVAR = new DataStructObjectRecordType("Report Variable", RPTVAR_TYPE, "RV"),
			NAMEDCRIT = new DataStructObjectRecordType("Name Description", NAMEDCRIT_TYPE, "NC" ),
			EXPRESSION = new DataStructObjectRecordType("Expression", EXPRESSION_TYPE, "EX" ),
			SYSTEMVARIABLE = new DataStructObjectRecordType("System Variable", SYSVAR_TYPE, "SV"),
			CONSTANT = new DataStructObjectRecordType("Constant", SYSCONST_TYPE, "CO"),
			SYSTEMVALUE = new DataStructObjectRecordType("System Value", SYSVAL_TYPE, "SL"),
			HYPERITEM = new DataStructObjectRecordType("Hyper Item", HYPERITEM_TYPE, "HC"),
			VARIABLE = new DataStructObjectRecordType("Variable", VARIABLE_TYPE, "VA"),
			TABULARROW = new DataStructObjectRecordType("Tabular Row", TABROW_TYPE, "TR"),
			TABULARCELL = new DataStructObjectRecordType("Tabular Cell", TABCELL_TYPE, "TC"),
			REPORTINTCONN = new DataStructObjectRecordType("Report Interconnection", RI_TYPE, "RI"),
			TABLECOLUMN = new DataStructObjectRecordType("Table Column", TABLECOL_TYPE, "BC"),
			GRIDBUFCOLUMN = new DataStructObjectRecordType("Grid Buf Column", GRIDBUFCOL_TYPE, "GB"),
			QBECOLUMN = new DataStructObjectRecordType("QBE Column", QBECOL_TYPE, "QC"),
			FILEIO = new DataStructObjectRecordType("Field IO", FILEIO_TYPE, "FL"),
			ERREF = new DataStructObjectRecordType("ER REF", ERREF_TYPE, "ER"),
			STRUCT = new DataStructObjectRecordType("Struct", STRUCT_TYPE, "ST"),
			OUTPUTCOLUMN = new DataStructObjectRecordType("Output Column", OUTCOL_TYPE, "OC"),
			INPUTCOLUMN = new DataStructObjectRecordType("Input column", INCOL_TYPE, "IC"),
			FORMAT = new DataStructObjectRecordType("Format", FORMAT_TYPE, "FT"),
			DDEFAULT = new DataStructObjectRecordType("Dictionary Default", DDEFAULT_TYPE, "DD"),
			SPCLVAL = new DataStructObjectRecordType("Special Value", SPCLVAL_TYPE, "VS"),
			TEXTSUB = new DataStructObjectRecordType("Text Substitution", TEXTSUB_TYPE, "TS"),
			TEXTVARIABLE = new DataStructObjectRecordType("Text Variable", TEXTVAR_TYPE, "TV"),
			TABPAGE = new DataStructObjectRecordType("Tab Page", TABPAGE_TYPE, "TP"),
			COMEVENTPARAM = new DataStructObjectRecordType("COM event Parameter", COMPARAM_TYPE, "EP"),
			PREVBSTABLECOLUMN = new DataStructObjectRecordType("Previous Business View Column", PREVCOL_TYPE, "PC"),
			PREVREPORTVAR = new DataStructObjectRecordType("Previous Report Variable", PREVVAR_TYPE, "PV"),
			TEXT = new DataStructObjectRecordType("Text", TEXT_TYPE), 
			NID = new DataStructObjectRecordType("NID", NID_TYPE),
            INTEGER = new DataStructObjectRecordType("Integer", INT_TYPE);
			
		/**
		 * Stays null for TEXT, NID and INTEGER, because only the three-argument constructor
		 * assigns it; nothing else writes it after construction.
		 */
		private String mPrefix;
		
		/**
		 * Passes the class object along with the name and code, and getEnumFromNum and
		 * getNumberOfTypes pass that same class to EnumBase when they look up or count instances.
		 */
		private DataStructObjectRecordType(String name, short num)
		{
			super(name, DataStructObjectRecordType.class, num);
		}
		
		private DataStructObjectRecordType(String name, short num, String prefix)
		{
			// Java requires the delegating this(...) call to come first, so the EnumBase
			// constructor has already run when the prefix is stored.
			this(name, num);
			mPrefix = prefix;
		}
	
		/**
		 * Asks EnumBase for the instance of this class with the given code and casts the result.
		 * For example, passing 18 requests the instance built with code 18, which is EXPRESSION.
		 */
		public static DataStructObjectRecordType getEnumFromNum( short num )
		{
			return (DataStructObjectRecordType)EnumBase.getEnumFromNum( 
				DataStructObjectRecordType.class, num );
		}
		
		/**
		 * Delegates the count of this class's instances to EnumBase; 47 constants are declared
		 * above.
		 */
		public static int getNumberOfTypes( )
		{
			return EnumBase.getNumOfEnum( DataStructObjectRecordType.class );
		}
		
		/**
		 * Returns the letters given at construction, or null for TEXT, NID and INTEGER, so code
		 * that builds strings from it has to allow for null.
		 */
		public String getPrefix()
		{
			return mPrefix;
		}
	}
}
