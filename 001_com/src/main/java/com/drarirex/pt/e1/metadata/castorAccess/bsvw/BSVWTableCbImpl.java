package com.drarirex.pt.e1.metadata.castorAccess.bsvw;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVWTable;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Table;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * This implementation class of the {@link IBSVWTable}interface provides access to an individual <b>Table</b> from a BSVW Specification. 
 * This implementation uses a Castor generated instance of the {@link Bob_Table} class, enclosed by this instance.
 * 
 */
public class BSVWTableCbImpl implements IBSVWTable, ICastorWrapper
{
	/** 
 	 * Instance of the E1Logger for logging purposes
 	 */
	private static final E1Logger sE1Logger = JdeLog.getE1Logger( BSVWTableCbImpl.class.getName() );

	// The default values are fetched here only once so that an instantiation of a new Castor Bob_Table is not required
	// every time this class is run.
	private static final long default_idPrimaryIndex = new Bob_Table().getIdPrimaryIndex();
	/**
	 * Setters compare against these defaults, read from a fresh Bob_Table, to decide between
	 * setting and deleting a field.
	 */
	private static final int default_nNumInstances = new Bob_Table().getNNumInstances();
		
	/**
	 * The <b>Table</b> specification data object wrapped and enclosed by this instance.
	 */
	private Bob_Table theTable = null;
	
	/**
	 * Creates an instance of the <b>BSVWTableCbImpl</b> class with a new <b>Bob_Table</b> castor object enclosed within.
	 */
	public BSVWTableCbImpl()
	{
		// Checked first so the debug call is skipped when debug logging is off.
		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(JdeLogComponent.METADATA, "new BSVWTableCbImpl", null, null, null);
		}
		
		// Create an instance of the Castor Table
		theTable = new Bob_Table();
	}
	
	/**
	 * Creates an instance of the <b>BSVWTableCbImpl</b> class
	 * 
	 * @param pTable - Castor Bob_Table object to enclose
	 */
	public BSVWTableCbImpl( Bob_Table pTable)
	{
		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(JdeLogComponent.METADATA, "new BSVWTableCbImpl(Bob_Table)", null, null, null);
		}
		
		// Set the incoming table object
		theTable = pTable;
	}
	
	/**
	 * Return a string representation of the data contained in this instance.
	 */
	public String toString()
	{
		// The label "IBSVWTable" names the interface in the output, not this class.
		return ReflectionBasedToStringHelper.toString("IBSVWTable", this);
	}

	/**
	 * Get the Castor object that is encapsulated by this instance.
	 * 
	 * @return The Castor object that is encapsulated by this instance
	 */
	public Object getCastorObject()
	{
		// Returns the wrapped object itself, so changes made through it are seen by this wrapper.
		return theTable;
	}
	
	/* 
	 * @see IBSVWTable#getIdPrimaryIndex()
	 */
	public long getIdPrimaryIndex()
	{
		return theTable.getIdPrimaryIndex();
	}
	
	/* 
	 * @see IBSVWTable#setIdPrimaryIndex(UnsignedInt)
	 */
	public void setIdPrimaryIndex( UnsignedInt pIdPrimaryIndex)
	{
		// The comparison is done on long values, matching the long the getter returns.
		if (default_idPrimaryIndex != pIdPrimaryIndex.toLong())
		{
			// Only a value that differs from the default is stored on the Castor object.
			theTable.setIdPrimaryIndex(pIdPrimaryIndex.toLong());
		}
		else
		{
			// A value equal to the default is removed instead, leaving the optional field absent.
			theTable.deleteIdPrimaryIndex();
		}
	}

	/* 
	 * @see IBSVWTable#getNNumInstances()
	 */
	public int getNNumInstances()
	{
		return theTable.getNNumInstances();
	}

	/* 
	 * @see IBSVWTable#setNNumInstances(UnsignedShort)
	 */
	public void setNNumInstances( UnsignedShort pNNumInstances )
	{
		// The UnsignedShort is compared as an int, the type of the stored default.
		if (default_nNumInstances != pNNumInstances.toInt())
		{
			theTable.setNNumInstances(pNNumInstances.toInt());
		}
		else
		{
			// A value equal to the default is removed instead, leaving the optional field absent.
			theTable.deleteNNumInstances();
		}
	}

	/* 
	 * @see IBSVWTable#getSzTable()
	 */
	public NID getSzTable()
	{
		return NID.createNIDNoThrow( theTable.getSzTable() );
	}

	/* 
	 * @see IBSVWTable#setSzTable(NID)
	 */
	public void setSzTable( NID pSzTable)
	{
		// Always set; a null NID throws NullPointerException here.
		theTable.setSzTable( pSzTable.toString() );
	}

}
