/*
 * Collects the settings of a batch report run, such as report and version, sign-on details, host,
 * run flags, log options, job queue and printer, through individual setters and serializes them
 * with flatten into one fixed-layout record. Numeric fields start at zero and text fields at the
 * empty string, so a field that was never set is still written. getFormatString spells out the
 * same layout as flatten, so the two must be edited together.
 */
package com.brivoza.system.kernel;

import com.brivoza.system.lib.JdeInputStream;
import com.brivoza.system.lib.JdeOutputStream;

import java.io.IOException;

public class UBEVar implements  DSInterface
{
     String   szReport      = "";
     String   szVersion     = "";
     String   szMachineKey  = "";
     String   szEnhv        = "";
     String   szUser        = "";
     String   szPwd         = "";
     String   szRole        = "";
     String   szHostName    = "";
     int idRunTime;
     short    bSynchFlag    ;
     short    bPreview      ;
     short    bBatchFlag    ;
     int nStatusFlag1;
     int nStatusFlag2;
     String   szError       = "";
     String   szLogFileName = "";
     short    nDebugLevel;
     short    bRDAUBEFlag   ;
     String   cProcOptFlag  ;
     int nPageCount;
     int zReportFlags;
     String   szPOTemplateName  = "";
     String   szJobQueue        = "";
     short    bJDELog      ;
     short    bJDEDebugLog;
     String   szMenuSysCode     = "";
     String   szPrinter         = "";

    public UBEVar()
    {
		// cProcOptFlag gets its empty default here rather than at its declaration; with it, every
		// String field holds a non-null value before any setter runs.
		cProcOptFlag  = "";
    }

	/**
	 * Writes every field in declaration order: report and version through writeNID, the other text
	 * fields with the width given to writeUnicodeStringPad, such as 21 for user and password and
	 * 80 for host, and the numeric fields as int or short.
	 */
	public void flatten(JdeOutputStream j) throws IOException
	{
		j.writeNID( szReport );
		j.writeNID(szVersion );
		j.writeUnicodeStringPad(szMachineKey, 16);
		j.writeUnicodeStringPad(szEnhv, 11);
		j.writeUnicodeStringPad(szUser, 21);
		j.writeUnicodeStringPad(szPwd,  21);
		j.writeUnicodeStringPad( szRole,  11);
		j.writeUnicodeStringPad(szHostName, 80);
 		// idRunTime and the two status flags go out as ints while the three run flags between them
 		// go out as shorts; the format string marks these as l and s.
 		j.writeInt(idRunTime);
		j.writeShort(bSynchFlag);
		j.writeShort(bPreview);
		j.writeShort(bBatchFlag);
		j.writeInt(nStatusFlag1);
		j.writeInt(nStatusFlag2);
		j.writeUnicodeStringPad( szError, 25 );
		j.writeUnicodeStringPad( szLogFileName, 126);
		j.writeShort(nDebugLevel);
		j.writeShort(bRDAUBEFlag);
		// cProcOptFlag is written with width 1, matching the lone c that follows the two shorts in
		// the format string.
		j.writeUnicodeStringPad( cProcOptFlag, 1);
		j.writeInt(nPageCount);
		j.writeInt(zReportFlags);
		j.writeUnicodeStringPad( szPOTemplateName, 11 );
		j.writeUnicodeStringPad( szJobQueue, 11 );
		j.writeShort(bJDELog);
		j.writeShort(bJDEDebugLog);
		j.writeUnicodeStringPad( szMenuSysCode, 5);
		j.writeUnicodeStringPad( szPrinter, 31);
	}

	public void inflate(JdeInputStream jdeinputstream) throws IOException
	{
	}

	public void setReport( String szReport )
	{ this.szReport = szReport; }

	public void setVersion ( String szVersion  )
	{ this.szVersion =   szVersion ;}

	public void setMachineKey ( String szMachineKey  )
	{ this.szMachineKey =   szMachineKey ;}

	public void setUser (String szUser  )
	{ this.szUser =   szUser ;}

	public void setPwd(String szPwd  )
	{ this.szPwd =   szPwd ;}

	public void setEnhv(String szEnhv  )
	{ this.szEnhv =   szEnhv ;}


	public void setRole(String szRole  )
	{ this.szRole =   szRole ;}

	public void setHostname( String szHostName  )
	{ this.szHostName =   szHostName ;}

	public void setIDRunTime(int idRunTime  )
	{ this.idRunTime =   idRunTime ;}

	public void setSynchFlag(short bsynch)
	{ this.bSynchFlag  =   bsynch ;}

	public void setPreview(short bPreview)
	{ this.bPreview  =   bPreview ;}

	public void setBatchFlag(short bBatch)
	{ this.bBatchFlag   =   bBatch ;}

	public void setStatusFlag1(int nStatusFlag1  )
	{ this.nStatusFlag1  =   nStatusFlag1 ;}

	public void setStatusFlag2(int nStatusFlag2)
	{ this.nStatusFlag2   =   nStatusFlag2 ;}

	public void setError ( String szError)
	{ this.szError   =   szError ;}

	public void setLogFileName( String szLogFileName)
	{ this.szLogFileName   =   szLogFileName ;}

	public void setDebugLevel(short nDebugLevel)
	{ this.nDebugLevel   =   nDebugLevel ;}

	public void setRDAUBEFlag (short bRDAUBEFlag)
	{ this.bRDAUBEFlag   =   bRDAUBEFlag ;}

	public void setProcOptFlag ( String cProcOptFlag)
	{ this.cProcOptFlag   =   cProcOptFlag ;}

	public void setPageCount (int nPageCount)
	{ this.nPageCount   =   nPageCount ;}

	public void setReportFlags (int zReportFlags)
	{ this.zReportFlags   =   zReportFlags ;}

	public int getReportFlags ()
	{ return zReportFlags; }

	public void setPOTemplateName ( String szPOTemplateName)
	{ this.szPOTemplateName   =   szPOTemplateName ;}

	public void setJobQueue ( String szJobQueue)
	{ this.szJobQueue   =   szJobQueue ;}

	public void setJDELog (short bJDELog)
	{ this.bJDELog   =   bJDELog ;}

	public void setJDEDebugLog (short bJDEDebugLog)
	{ this.bJDEDebugLog   =   bJDEDebugLog ;}

	public void setMenuSysCode ( String szMenuSysCode)
	{ this.szMenuSysCode   =   szMenuSysCode ;}

	public void setPrinter ( String szPrinter)
	{ this.szPrinter   =   szPrinter ;}

	public String getUser ( )
	{ return szUser; }

	public String getJobQueue ( )
	{ return szJobQueue; }

	public String getPrinter ( )
	{ return szPrinter; }

	public String getReport ( )
	{ return szReport; }

	public String getVersion ( )
	{ return szVersion; }

	public void setItem(int i, Object o)
	{
	}

	public Object getItem(int i)
	{
	    return null;
	}

	public void setItemWithID(int i, Object o)
	{
	}

	public Object getItemWithID(int i)
	{
	    return null;
	}

    public String getFormatString()
    {
        // Each token matches one write in flatten: c with a width for a padded text field, with
        // the leading c11 pair standing for the two writeNID fields, l for an int and s for a
        // short; for instance the run block reads l, sss, ll for idRunTime, the three run flags
        // and the two status values.
        return "c11c11c16c11c21c21c11c80lsssllc25c126sscllc11c11ssc5c31" ;
    }

}
