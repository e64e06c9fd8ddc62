package com.drarirex.pt.e1.metadata.castorAccess.bsvw;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVW;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVWColumn;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVWJoin;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVWTable;
import com.drarirex.pt.e1.base.metadata.factory.bsvw.BSVWBuilderCommon;
import com.drarirex.pt.e1.metadata.castorAccess.DbrefCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref;

/**
 * Castor-based implementation of a business view builder.
 * buildHeader must be called before any of the other build methods,
 * as it creates the <code>BSVWCbImpl</code> they add to.
 */
public class BSVWBuilderCbImpl extends BSVWBuilderCommon
{
	/**
	 * This class's Logger
	 */
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(BSVWBuilderCbImpl.class.getName());

	/**
	 * The <code>BSVWCbImpl</code> we will be setting up.
	 */
	private BSVWCbImpl bsvwSpecObj;

	/**
	 * callback to be called after enter header, but prior
	 * to handling of any sub-objects.
	 * Side effects:
	 * a) this triggers construction of our <code>BSVWCbImpl</code>,
	 * which we will be handling from here on.
	 */
	public IBSVW buildHeader(IBSVW iTemplateView)
	{      
		logBuildHeader(iTemplateView);
		
		// Each call replaces the view being built, so later build calls add to the newest one.
		// Sub-objects built before this call stay with the previous view.
		bsvwSpecObj = new BSVWCbImpl();
		return bsvwSpecObj;
	}

	/**
	 * callback to issue a table def.
	 * Side effects:
	 * a) adds the <code>IBSVWTable</code> to our collection of tables
	 */
	public IBSVWTable buildTable()
	{
		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(JdeLogComponent.METADATA, "buildTable() called.", null, null, null);
		}
		BSVWTableCbImpl tmptable = new BSVWTableCbImpl();
		// This throws a NullPointerException if buildHeader has not run yet. The table is added to
		// the view before it is returned, so the caller fills it in place.
		bsvwSpecObj.getTables().add(tmptable);
		return tmptable;
	}
	/**
	 * callback to issue a column def.
	 * Side effects:
	 * a) adds <code>IBSVWColumn</code> to our collection of columns
	 */
	public IBSVWColumn buildColumn()
	{
		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(JdeLogComponent.METADATA, "buildColumn() called.", null, null, null);
		}
		BSVWColumnCbImpl tmpcol= new BSVWColumnCbImpl();
		bsvwSpecObj.getColumns().add(tmpcol);
		return tmpcol;
	}


	/**
	 * callback to issue a foreign key def.
	 * Side effects:
	 * adds <code>IDBREF</code> to our collection of keys
	 */
	public IDBREF buildKey()
	{
		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(JdeLogComponent.METADATA, "buildKey() called.", null, null, null);
		}
		// A fresh castor Dbref is wrapped and attached at once. The first key added also creates
		// the view's dbref collection.
		DbrefCbImpl tmpkeyObj = new DbrefCbImpl(new Dbref());
		bsvwSpecObj.getKeys().add(tmpkeyObj);
		return tmpkeyObj;
	}
	/**
	 * callback to issue a join def.
	 * Side effects:
	 * a) adds the <code>IBSVWJoin</code> into our collection of joins
	 */
	public IBSVWJoin buildJoin()
	{
		if (sE1Logger.isDebug())
		{
			sE1Logger.debug(JdeLogComponent.METADATA, "buildJoin() called.", null, null, null);
		}
		BSVWJoinCbImpl tmpjoin = new BSVWJoinCbImpl();
		bsvwSpecObj.getJoins().add(tmpjoin);    
		return tmpjoin;
	}


  protected E1Logger getLogger()
  {
    return sE1Logger;
  }


  /**
   * This is null until buildHeader has run.
   */
  protected IBSVW getBSVWObject()
  {
    return bsvwSpecObj;
  }

}
