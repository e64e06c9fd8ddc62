package com.drarirex.e1.appsdk.bsfn;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.company.ICompanyLookup;
import com.brivoza.database.services.currency.ICurrencyLookup;
import com.brivoza.database.services.datadictionary.IDataDictionaryLookup;
import com.brivoza.database.services.ledgertype.ILedgerTypeLookup;
import com.brivoza.database.services.udc.IUDCLookup;
import com.brivoza.system.bsfn.IUserSession;
import com.brivoza.system.bsfn.ThreadLocalUserSession;
import com.drarirex.e1.appsdk.bizmethod.BusinessMethod;
import com.drarirex.e1.appsdk.bizmethod.BusinessMethodException;
import com.drarirex.e1.appsdk.bizmethod.BusinessMethodRequest;
import com.drarirex.e1.appsdk.bizmethod.BusinessMethodResponse;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;

/**
 * Base class of all business function implementations. This class extends
 * <code>com.drarirex.e1.appsdk.bizmethod.BusinessMethod</code> and makes
 * <code>execute</code> final; subclasses implement <code>executeBsfn</code> instead.
 */
public abstract class BusinessFunction extends BusinessMethod
{
  /**
   * Executes this business function. Once the business function completes its task
   * it puts all messages (errors/warnings) into the BsfnResponse object
   * to be sent back to the requesting Proxy.
   * @param request The BsfnRequest object which encapsulates all the user
   * provided input, such as data and parameters.
   * @param response The BsfnResponse object.
   * @throws BusinessMethodException May be thrown from this method.
   */
  public abstract void executeBsfn( BsfnRequest request, BsfnResponse response ) throws BusinessMethodException;

  /**
   * @see com.drarirex.e1.appsdk.bizmethod.BusinessMethod#execute(com.drarirex.e1.appsdk.bizmethod.BusinessMethodRequest, com.drarirex.e1.appsdk.bizmethod.BusinessMethodResponse)
   */
  public final void execute( BusinessMethodRequest request, BusinessMethodResponse response )
    throws BusinessMethodException
  {
    // The session comes from ThreadLocalUserSession for the calling thread, not from the request.
    IUserSession userSession = ThreadLocalUserSession.getUserSession();
    JDBDatabaseAccess dbAccess;
    ICompanyLookup companyLookup;
    ICurrencyLookup currencyLookup;
    IDataDictionaryLookup ddLookup;
    ILedgerTypeLookup ledgerLookup;
    IUDCLookup udcLookup;

    // Every service is fetched before the request is built. A JDBException from any of them stops
    // execution before executeBsfn runs and before any return value is set.
    try
    {
      dbAccess = userSession.getUserDBAccess();
      companyLookup = userSession.getCompanyLookup();
      currencyLookup = userSession.getCurrencyLookup();
      ddLookup = userSession.getDataDictionaryLookup();
      ledgerLookup = userSession.getLedgerTypeLookup();
      udcLookup = userSession.getUDCLookup();
    }
    catch( JDBException excObj )
    {
      throw new BusinessMethodException( "A system error occured while inspecting the user session.", excObj );
    }
    BsfnRequest bsfnRequest = new BsfnRequestImpl( request, dbAccess, companyLookup, currencyLookup, ddLookup, ledgerLookup, udcLookup );
    // The response wraps the same data structure the request holds, so values the function writes
    // through either one land in that object.
    BsfnResponseImpl bsfnResponseImpl = new BsfnResponseImpl( bsfnRequest.getDataStructure() );
    // The response is attached before executeBsfn runs. If executeBsfn throws, the caller's
    // response still carries the errors reported up to that point.
    response.setReturnValue( bsfnResponseImpl );

    executeBsfn( bsfnRequest, bsfnResponseImpl );
  }

  /**
   * Returns the factory for this business function's data structure.
   */
  public abstract DataObjectFactory getDataStructureFactory();
}
