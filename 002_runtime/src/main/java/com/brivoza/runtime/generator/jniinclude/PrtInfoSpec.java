package com.brivoza.runtime.generator.jniinclude;

/**
 * Filled by FetchPrintInfo. The native side sets these fields by name, so renaming or retyping
 * them breaks the binding.
 */
public class PrtInfoSpec
{
	public int    ulVarLen;             //Logical Unit of Record Length (LUR)
	public String szPrinter;            //Printer Destination
	public String szPaperType;          //Paper Type
	/**
	 * The cPad fields mirror terminator bytes in the native layout; keep them in place even though
	 * they carry no data.
	 */
	public byte   cPad;                 //String Terminator
	public String szPDLProgram;         //PDL Program
	public String szPad;                //String Terminator
	public int    zPrinterFlags;        //Printer Flags (bPrintHDRData and bPrintPrinterProgram)
	public int    ulPageSize;
	public int    ulPageWidth;          //Width, not landscape or portrait, horizontal measurement
	public int    ulPageHeight;         //Height, not landscape or portrait, vertical measurement
	public int    ulCPI;                //Characters per Inch
	public int    ulLPI;                //Lines per Inch
	public int    ulCPP;                //Column Position on Page
	public int    ulLPP;                //Line Position on Page
	public int    ulNumberOfCopies;     //Number of Copies
	public int    ulPaperSource;        //Paper Source
	public int    ulOrientation;        //Orientation (landscape or portrait)
	public int    ulPrintQuality;       //Print Quality
	public int    ulDuplex;             //Duplex Setting
	public int    ulNumPages;           //Number of Pages in a single report
	public String szDelimitedExtension; //delimited extension
	public String szPhysical;           //Windows physical name
	public String szModel;
	public byte   cPad1;                //String Terminator
	public String szLocation;           //Printer object path (eg. objectserver:PrinterName or //Server/Printer or hostID:portNumber
	public byte   cPad2;                //String Terminator
	public String szPrinterPaperType;   //Specific paper type of Printer
	public byte   cPad3;                //String Terminator
	/**
	 * Values are key:value pairs joined by $, for example Default:A5$Custom:User Definied.
	 */
	public String szUnused;             //Use $, delimited key-value pair, like Default:A5$Custom:User Definied
};
