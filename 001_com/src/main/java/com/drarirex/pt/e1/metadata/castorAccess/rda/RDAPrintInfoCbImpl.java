package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.rda.IRDAPrintInfo;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.RDAPrintInfo;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**	
 * IRDAPrintInfo implementation interacting with Castor
 * Contains the definition of a report's print information.
 */

public class RDAPrintInfoCbImpl implements IRDAPrintInfo, ICastorWrapper
{
	
	//**********************************************************************
	// static and class members
	//**********************************************************************

	/**
	 * Logging utility used by class and subclasses.
	 */
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(RDAPrintInfoCbImpl.class.getName());
	
	
	//**********************************************************************
	// private variables
	//**********************************************************************
	private RDAPrintInfo thisRDAPrintInfo;
	
	

	//**********************************************************************
	// constructors and initialisation
	//**********************************************************************
	/**
	 * Constructor
	 * Creates a RDA Print Info Castor object
	 */
	public RDAPrintInfoCbImpl()
	{
		// Wraps a fresh Castor object, so every accessor below always has a non-null target.
		this(new RDAPrintInfo());
	}

	/**
	 * Constructor
	 * Uses the passed in Castor object
	 * @param thisRDAPrintInfo the RDA Print Info Castor object
	 */
	public RDAPrintInfoCbImpl(RDAPrintInfo thisRDAPrintInfo)
	{
		// The level check skips building the debug call when debug logging is off.
		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(JdeLogComponent.METADATA, "new RDAPrintInfoCbImpl(RDAPrintInfo)", null, null, null);
		}
		// Keeps the reference rather than a copy, so setters write straight into the caller's
		// Castor object. A null argument makes every accessor throw NullPointerException.
		this.thisRDAPrintInfo = thisRDAPrintInfo;
		
	}

	

	//**********************************************************************
	// ACCESSORS
	//**********************************************************************
	/**
	 * Gets Page Size
	 * @return page size, or zero if not set
	 */
	public UnsignedShort getPageSize() 
	{
		
		// An absent value and a stored zero both come back as ZERO_VALUE. This matches the setter,
		// which never leaves a zero stored.
		if (this.thisRDAPrintInfo.hasPageSize())
			return new UnsignedShort(thisRDAPrintInfo.getPageSize());
		else
		    return UnsignedShort.ZERO_VALUE;
	}

	/**
	 * Sets Page Size; zero removes the value
	 * @param us page size
	 */
	public void setPageSize(UnsignedShort us) 
	{
		// Set first, then delete on zero. Zero therefore always ends up absent and is left out of
		// the XML. Deleting before setting would leave an explicit 0. A null argument throws
		// NullPointerException.
		thisRDAPrintInfo.setPageSize(us.toInt());
		if (us.toInt() == 0)
			thisRDAPrintInfo.deletePageSize();
	}

	/**
	 *  Gets Page Width
	 *  @return page width, or zero if not set
	 */
	public UnsignedInt getPageWidth() 
	{
		
		if (this.thisRDAPrintInfo.hasPageWidth())
			return new UnsignedInt(thisRDAPrintInfo.getPageWidth());
		else
		    return UnsignedInt.ZERO_VALUE;
	}

	/**
	 *  Sets Page Width; zero removes the value
	 *  @param ui page width
	 */
	public void setPageWidth(UnsignedInt ui) 
	{
		// Passed as a long, the type the Castor field takes. Zero is removed the same way as page
		// size.
		thisRDAPrintInfo.setPageWidth(ui.toLong());
		if (ui.toLong() == 0)
			thisRDAPrintInfo.deletePageWidth();
	}

	/**
	 *  Gets Page Height
	 *  @return page height, or zero if not set
	 */
	public UnsignedInt getPageHeight() 
	{
		
		if (this.thisRDAPrintInfo.hasPageHeight())
			return new UnsignedInt(thisRDAPrintInfo.getPageHeight());
		else
		    return UnsignedInt.ZERO_VALUE;
		
	}

	/**
	 *  Sets Page Height; zero removes the value
	 *  @param ui page height
	 */
	public void setPageHeight(UnsignedInt ui) 
	{
		
		// Same set-then-delete rule: zero leaves the height absent.
		thisRDAPrintInfo.setPageHeight(ui.toLong());
		if (ui.toLong() == 0)
			thisRDAPrintInfo.deletePageHeight();
	}

	/**
	 *  Gets Page Source
	 *  @return page source, or zero if not set
	 */
	public UnsignedShort getPageSource() 
	{
		
		if (this.thisRDAPrintInfo.hasPageSource())
			return new UnsignedShort(thisRDAPrintInfo.getPageSource());
		
		else
		    return UnsignedShort.ZERO_VALUE;
	}

	/**
	 *  Sets Page Source; zero removes the value
	 *  @param us page source
	 */
	public void setPageSource(UnsignedShort us) 
	{
		
		// Same set-then-delete rule: zero leaves the source absent.
		thisRDAPrintInfo.setPageSource(us.toInt());
		if (0 == us.toInt())
			thisRDAPrintInfo.deletePageSource();
	}

	/**
	 *  Gets Page Orientation
	 *  @return page orientation, or zero if not set
	 */
	
	public UnsignedShort getPageOrientation()
	{
		
		if (this.thisRDAPrintInfo.hasPageOrientation())
			return new UnsignedShort(thisRDAPrintInfo.getPageOrientation());
		else
		    return UnsignedShort.ZERO_VALUE;
	}

	/**
	 *  Sets Page Orientation; zero removes the value
	 *  @param us page orientation
	 */
	public void setPageOrientation(UnsignedShort us)
	{
		
		// Same set-then-delete rule: zero leaves the orientation absent.
		thisRDAPrintInfo.setPageOrientation(us.toInt());
		if (us.toInt() == 0)
			thisRDAPrintInfo.deletePageOrientation();
	}

	/**
	 *  Gets Font
	 *  @return font used for printing, or an empty value if not set
	 */

	public RDAFont getFont() 
	{
		//check for null
		if (null == thisRDAPrintInfo.getRDAFont())
			return RDAFont.EMPTY_STRING;
		else
			return new RDAFont(thisRDAPrintInfo.getRDAFont());
	}

	/**
	 *  Sets Font; null or blank removes the value
	 *  @param font font
	 */
	public void setFont(RDAFont font) 
	{
		// Null and whitespace-only fonts are both stored as null, so the getter returns
		// EMPTY_STRING. Other values are stored untrimmed, so " Arial " keeps its spaces.
		if (null != font && font.toString().trim().length() != 0)
		    thisRDAPrintInfo.setRDAFont(font.toString());
		else
			thisRDAPrintInfo.setRDAFont(null);		
	}

	/**
	 *  Gets Character Set
	 *  @return character set, or an empty value if not set
	 */
	public RDACharacterSet getCharacterSet() 
	{
		//check for null
		if (null == thisRDAPrintInfo.getRDACharacterSet())
			return RDACharacterSet.EMPTY_STRING;
		else
			return new RDACharacterSet(thisRDAPrintInfo.getRDACharacterSet());
	}

	/**
	 *  Sets Character Set; null or blank removes the value
	 *  @param cs character set
	 */
	public void setCharacterSet(RDACharacterSet cs) 
	{
		// Same rule as setFont: null or blank clears the field, and anything else is stored as
		// given.
		if (null != cs && cs.toString().trim().length() != 0)
		    thisRDAPrintInfo.setRDACharacterSet(cs.toString());
		else
			thisRDAPrintInfo.setRDACharacterSet(null);
	}
	
	/**
	 *  Gets CodePage
	 *  @return code page, or an empty value if not set
	 */

	public RDACodePage getCodePage()
	{
		//check for null
		if (null == thisRDAPrintInfo.getRDACodePage())
			return RDACodePage.EMPTY_STRING;
		else
			return new RDACodePage( thisRDAPrintInfo.getRDACodePage());
	}

	/**
	 *  Sets CodePage; null or blank removes the value
	 *  @param codePage code page
	 */
	public void setCodePage(RDACodePage codePage)
	{
		// Same rule as setFont: null or blank clears the field.
		if (null != codePage && codePage.toString().trim().length() != 0)
			thisRDAPrintInfo.setRDACodePage(codePage.toString());
		else
			thisRDAPrintInfo.setRDACodePage(null);
	}

	/**
	 *  Gets Server String 1
	 *  @return server string 1, or an empty value if not set
	 */
	public RDAServerString getServerString1() 
	{
		if (null == thisRDAPrintInfo.getRDAServerString1())
			return RDAServerString.EMPTY_STRING;
		else
			return new RDAServerString( thisRDAPrintInfo.getRDAServerString1());
	}

	/**
	 *  Sets Server String 1; null or blank removes the value
	 *  @param serverString1 server string 1
	 */
	public void setServerString1(RDAServerString serverString1) 
	{
		// Same rule as setFont: null or blank clears the field.
		if (null != serverString1 && serverString1.toString().trim().length() != 0)
            thisRDAPrintInfo.setRDAServerString1(serverString1.toString());
        else
        	thisRDAPrintInfo.setRDAServerString1(null);
	}

	/**
	 *  Gets Server String 2
	 *  @return server string 2, or an empty value if not set
	 */
	public RDAServerString getServerString2() 
	{

		if (null == thisRDAPrintInfo.getRDAServerString2())
			return RDAServerString.EMPTY_STRING;
		else
			return new RDAServerString(thisRDAPrintInfo.getRDAServerString2());
	}

	/**
	 *  Sets Server String 2; null or blank removes the value
	 *  @param serverString2 server string 2
	 */
	public void setServerString2(RDAServerString serverString2) 
	{
		// Same rule as setFont: null or blank clears the field.
		if (null != serverString2 && serverString2.toString().trim().length() != 0)		    
		    thisRDAPrintInfo.setRDAServerString2(serverString2.toString());
		else
			thisRDAPrintInfo.setRDAServerString2(null);
	}


	/**
	 *  Gets Printer Type
	 *  @return Unsigned Int representation of the Printer Type, or zero if not set
	 */
	public UnsignedInt getPrinterType()
	{
		
		// An absent printer type reads as ZERO_VALUE, just like a zero.
		if (this.thisRDAPrintInfo.hasRDAPrinterType())
			return new UnsignedInt(thisRDAPrintInfo.getRDAPrinterType());
		else
		    return UnsignedInt.ZERO_VALUE;
	}	
	
	/**
	 *  Sets Printer Type; zero removes the value
	 *  @param printerType printer type
	 */
	public void setPrinterType(UnsignedInt printerType)
	{
		
		// Zero is stored and then deleted, so a zero printer type is never written.
		thisRDAPrintInfo.setRDAPrinterType(printerType.toLong());
		if (printerType.toLong() == 0)
			thisRDAPrintInfo.deleteRDAPrinterType();
	}

	/**
	 *  Gets Queue Name
	 *  @return queue to print the report, or an empty value if not set
	 */
	public RDAQueue getQueueName() 
	{
		
		if (null == thisRDAPrintInfo.getRDAQueueName())
			return RDAQueue.EMPTY_STRING;
		else
			return new RDAQueue(thisRDAPrintInfo.getRDAQueueName());
	}

	/**
	 *  Sets Queue Name; null or blank removes the value
	 *  @param destination queue name
	 */
	public void setQueueName(RDAQueue destination) 
	{
		
		// Same rule as setFont: a null or blank queue name clears the field.
		if (null != destination && destination.toString().trim().length() != 0)
		    thisRDAPrintInfo.setRDAQueueName(destination.toString());
		else
			thisRDAPrintInfo.setRDAQueueName(null);
		
	}

	/**
	 * Get the Castor object that this wrapper layer sits around
	 * @return Object The Castor (generated) object. It will be up to the caller to cast the object being returned to the correct type.
	 */

	public Object getCastorObject()
	{
		// Returns the live object, so changes made through it show up in this wrapper.
		return thisRDAPrintInfo;
	}
	
	/**
	 * RDAPrintInfo toString
	 * @return this objects information encoded as string
	 */
	public String toString()
	{
		return ReflectionBasedToStringHelper.toString("IRDAPrintInfo", this);
	}
}
