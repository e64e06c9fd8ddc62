/*
 * Holds a print-job request (job number, host, printer and three yes/no flags) set through plain
 * accessors and serialized by flatten into a fixed-width record whose layout getFormatString
 * describes token by token.
 */
package com.brivoza.system.kernel;

import com.brivoza.system.lib.JdeInputStream;
import com.brivoza.system.lib.JdeOutputStream;

import java.io.IOException;

public class ServerPrintStruct implements DSInterface
{
	long mJobNumber = 0;
	String szHostName = "";
	String szPrinter  = "";
	boolean bPrint  = true;
	boolean bHasNewPrinter  = false;
	boolean bDelete  = false;

	public ServerPrintStruct()
	{
	}

	/**
	 * Writes the fields in a fixed order: the job number as a math numeric, host and printer each
	 * padded to 31 characters, then each flag as a one-character Y or N, so print on, new printer
	 * off and delete on end the record with Y, N, Y.
	 */
	public void flatten(JdeOutputStream j) throws IOException
	{
		j.writeMathNumeric(mJobNumber);
		j.writeUnicodeStringPad(szHostName, 31);
		j.writeUnicodeStringPad(szPrinter,  31);
		if (bPrint)
		{
			j.writeUnicodeStringPad("Y", 1);
		}
		else
		{
			j.writeUnicodeStringPad("N", 1);
		}
		if (bHasNewPrinter)
		{
			j.writeUnicodeStringPad("Y", 1);
		}
		else
		{
			j.writeUnicodeStringPad("N", 1);
		}
		if (bDelete)
		{
			j.writeUnicodeStringPad("Y", 1);
		}
		else
		{
			j.writeUnicodeStringPad("N", 1);
		}
	}

	public void inflate(JdeInputStream jdeinputstream) throws IOException
	{
	}

	public void setJobNumber(long jobnumber)
	{ this.mJobNumber = jobnumber; }

	public long getJobNumber()
	{  return(mJobNumber); }


	public void setHostname( String szHostname )
	{ this.szHostName = szHostname; }

	public String getHostname()
	{  return( szHostName); }

	public void setPrinter( String szPrinter )
	{ this.szPrinter = szPrinter; }

	public String getPrinter()
	{ return( szPrinter ); }

	public void setPrintFlag(boolean bPrintflag)
	{ this.bPrint = bPrintflag; }

	public boolean getPrintFlag()
	{ return( bPrint ); }

	public void setHasNewPrinter(boolean bHasNewPrinter)
	{ this.bHasNewPrinter = bHasNewPrinter; }

	public boolean getHasNewPrinter()
	{ return( this.bHasNewPrinter); }

	public void setDeleteFlag(boolean bDelete)
	{ this.bDelete = bDelete; }

	public boolean getDeleteFlag()
	{ return( this.bDelete); }

    // ----- DSInterface
	public void setItem( int index, Object Value )
	{
	}

	public Object getItemWithID( int id)
	{
		return null;
	}

	public void setItemWithID( int id, Object Value )
	{
	}

	public Object getItem( int index )
	{
		return null;
	}

    /**
     * Lists the layout flatten produces, m then c31 twice then three c, so a change to a width or
     * an order in flatten needs the same change here.
     */
    public String getFormatString()
    {
        return "mc31c31ccc" ;
    }
}
