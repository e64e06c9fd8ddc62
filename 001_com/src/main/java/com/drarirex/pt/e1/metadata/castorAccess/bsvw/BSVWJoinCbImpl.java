package com.drarirex.pt.e1.metadata.castorAccess.bsvw;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVWJoin;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.Bob_Join;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * This implementation class of the {@link IBSVWJoin}interface provides access to an individual <b>Join</b> from a BSVW Specification.
 * This implementation uses a Castor generated instance of the {@link Bob_Join} class, enclosed by this instance. 
 */
public class BSVWJoinCbImpl implements IBSVWJoin, ICastorWrapper
{
	/** 
 	 * Instance of the E1Logger for logging purposes
 	 */
	private static final E1Logger sE1Logger = JdeLog.getE1Logger( BSVWJoinCbImpl.class.getName() );
	
	// The default values are fetched here only once so that an instantiation of a new Castor Bob_Join is not required
	// every time this class is run.
	private static long default_idPInstance = new Bob_Join().getIdPInstance();
	/**
	 * Setters compare against these defaults, read from a fresh Bob_Join, to decide between
	 * setting and deleting a field.
	 */
	private static long default_idFInstance = new Bob_Join().getIdFInstance();
	/**
	 * Type and operator defaults are kept as the short codes the enums convert to with toShort.
	 */
	private static final short default_Type = new Bob_Join().getChType();
	private static final short default_Operator = new Bob_Join().getChOperator();
	
	/**
	 * The <b>Join</b> specification data object wrapped and enclosed by this instance.
	 */
	private Bob_Join theJoin = null;
	
	/**
	 * Creates an instance of the <b>BSVWJoinCbImpl</b> class with a new <b>Bob_Join</b> castor object enclosed within.
	 */
	public BSVWJoinCbImpl()
	{
		// Checked first so the debug call is skipped when debug logging is off.
		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(JdeLogComponent.METADATA, "new BSVWJoinCbImpl", null, null, null);
		}	
		
		// Create an instance of the Castor Join
		theJoin = new Bob_Join();
	}
	
	/**
	 * Creates an instance of the <b>BSVWJoinCbImpl</b> class
	 * 
	 * @param pJoin - Castor Bob_Join object to enclose
	 */
	public BSVWJoinCbImpl( Bob_Join pJoin)
	{
		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(JdeLogComponent.METADATA, "new BSVWJoinCbImpl( Bob_Join )", null, null, null);
		}	
		
		// Set the incoming Castor Join
		theJoin = pJoin;
	}
	
	/**
	 * Return a string representation of the data contained in this instance.
	 */
	public String toString()
	{
		// The label "IBSVWJoin" names the interface in the output, not this class.
		return ReflectionBasedToStringHelper.toString("IBSVWJoin", this);
	}

	/**
	 * Get the Castor object that is encapsulated by this instance.
	 * 
	 * @return The Castor object that is encapsulated by this instance
	 */
	public Object getCastorObject()
	{
		// Returns the wrapped object itself, so changes made through it are seen by this wrapper.
		return theJoin;
	}

	/* 
	 * @see IBSVWJoin#getIdFInstance()
	 */
	public long getIdFInstance()
	{
		return theJoin.getIdFInstance();
	}
	
	/* 
	 * @see IBSVWJoin#setIdFInstance(UnsignedInt)
	 */
	public void setIdFInstance( UnsignedInt pIdFInstance)
	{
		// Set the value on the Castor object only if one is supplied to avoid unnecessary Castor 
		// memory usage.
		if (default_idFInstance != pIdFInstance.toLong())
		{
			// Set the value on the Castor object
			theJoin.setIdFInstance(pIdFInstance.toLong());
		}
		else
		{
			// Delete this optional field since the value defaults
			theJoin.deleteIdFInstance();
		}		
	}

	/* 
	 * @see IBSVWJoin#getIdPInstance()
	 */
	public long getIdPInstance()
	{
		return theJoin.getIdPInstance();
	}
	
	/* 
	 * @see IBSVWJoin#setIdPInstance(UnsignedInt)
	 */
	public void setIdPInstance( UnsignedInt pIdPInstance)
	{
		// Set the value on the Castor object only if one is supplied to avoid unnecessary Castor 
		// memory usage.
		if (default_idPInstance != pIdPInstance.toLong())
		{
			// Set the value on the Castor object
			theJoin.setIdPInstance(pIdPInstance.toLong());
		}
		else
		{
			// Delete this optional field since the value defaults
			theJoin.deleteIdPInstance();
		}	
	}	
	
	/* 
	 * @see IBSVWJoin#getChOperator()
	 */
	public Operators getChOperator()
	{
		// The setter stores Operators.toShort(), so this converts the stored short back to the
		// enum.
		return Operators.getEnumFromNum( theJoin.getChOperator() );

	}
	
	/* 
	 * @see IBSVWJoin#setChOperator(IBSVWJoin.Operators)
	 */
	public void setChOperator( Operators pChOperator)
	{
		// Set the value on the Castor object only if one is supplied to avoid unnecessary Castor 
		// memory usage.
		if (default_Operator != pChOperator.toShort())
		{
			// A non-default operator is stored as its short code.
			theJoin.setChOperator(pChOperator.toShort());
		}
		else
		{
			// An operator equal to the default is removed rather than stored, leaving the field
			// absent.
			theJoin.deleteChOperator();
		}
		
	}

	/* 
	 * @see IBSVWJoin#getChType()
	 */
	public Types getChType()
	{
		// The setter stores Types.toShort(), so this converts the stored short back to the enum.
		return Types.getEnumFromNum( theJoin.getChType() );
	}
	
	/* 
	 * @see IBSVWJoin#setChType(IBSVWJoin.Types)
	 */
	public void setChType( Types pChType)
	{
		// Set the value on the Castor object only if one is supplied to avoid unnecessary Castor 
		// memory usage.
		if (default_Type != pChType.toShort())
		{
			// A non-default type is stored as its short code.
			theJoin.setChType(pChType.toShort());
		}
		else
		{
			// A type equal to the default is removed rather than stored, leaving the field absent.
			theJoin.deleteChType();
		}
		
	}

	/* 
	 * @see IBSVWJoin#getSzFTable()
	 */
	public NID getSzFTable()
	{
		// Table names are held as strings and turned back into a NID on every read.
		return NID.createNIDNoThrow( theJoin.getSzFTable() );
	}
	
	/* 
	 * @see IBSVWJoin#setSzFTable(NID)
	 */
	public void setSzFTable( NID pSzFTable)
	{
		// String fields have no default check and are always set; a null NID throws
		// NullPointerException here.
		theJoin.setSzFTable( pSzFTable.toString() );
	}
	
	/* 
	 * @see IBSVWJoin#getSzFDict()
	 */
	public NID getSzFDict()
	{
		return NID.createNIDNoThrow( theJoin.getSzFDict() );
	}
	
	/* 
	 * @see IBSVWJoin#setSzFDict(NID)
	 */
	public void setSzFDict( NID pSzFDict)
	{
		theJoin.setSzFDict( pSzFDict.toString() );
	}
	
	/* 
	 * @see IBSVWJoin#getSzPTable()
	 */
	public NID getSzPTable()
	{
		return NID.createNIDNoThrow( theJoin.getSzPTable() );
	}
	
	/* 
	 * @see IBSVWJoin#setSzPTable(NID)
	 */
	public void setSzPTable( NID pSzPTable)
	{
		theJoin.setSzPTable( pSzPTable.toString() );
	}
	
	/* 
	 * @see IBSVWJoin#getSzPDict()
	 */
	public NID getSzPDict()
	{
		return NID.createNIDNoThrow( theJoin.getSzPDict() );
	}
	
	/* 
	 * @see IBSVWJoin#setSzPDict(NID)
	 */
	public void setSzPDict( NID pSzPDict)
	{
		theJoin.setSzPDict( pSzPDict.toString() );
	}

}
