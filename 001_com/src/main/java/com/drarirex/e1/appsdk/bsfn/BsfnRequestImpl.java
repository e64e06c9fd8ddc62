/*
 * Adapts a generic business method request to the business function view. User data and
 * preferences are read from the wrapped request on each call, while the database access and lookup
 * services are fixed when the object is built. BusinessFunction.execute builds one per call from
 * the thread's user session.
 */
package com.drarirex.e1.appsdk.bsfn;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.services.company.ICompanyLookup;
import com.brivoza.database.services.currency.ICurrencyLookup;
import com.brivoza.database.services.datadictionary.IDataDictionaryLookup;
import com.brivoza.database.services.ledgertype.ILedgerTypeLookup;
import com.brivoza.database.services.udc.IUDCLookup;
import com.drarirex.e1.appsdk.bizmethod.BusinessMethodRequest;
import com.drarirex.e1.appsdk.bizmethod.UserPreference;

class BsfnRequestImpl implements BsfnRequest
{
  private BusinessMethodRequest mRequest;
  private JDBDatabaseAccess mConnection;
  private ICompanyLookup mCompanyLookup;
  private ICurrencyLookup mCurrencyLookup;
  private IDataDictionaryLookup mDataDictionaryLookup;
  private ILedgerTypeLookup mLedgerTypeLookup;
  private IUDCLookup mUDCLookup;

  /**
   * Package-private, so only code in this package, such as BusinessFunction.execute, creates it.
   * No argument is checked, so a null service is returned as null by its getter.
   */
  BsfnRequestImpl( BusinessMethodRequest request, JDBDatabaseAccess connection, ICompanyLookup companyLookup, ICurrencyLookup currencyLookup, IDataDictionaryLookup dataDictionaryLookup, ILedgerTypeLookup ledgerTypeLookup, IUDCLookup udcLookup )
  {
    mRequest = request;
    mConnection = connection;
    mCompanyLookup = companyLookup;
    mCurrencyLookup = currencyLookup;
    mDataDictionaryLookup = dataDictionaryLookup;
    mLedgerTypeLookup = ledgerTypeLookup;
    mUDCLookup = udcLookup;
  }

  /**
   * @see BsfnRequest#getDataStructure()
   */
  public DataStructure getDataStructure()
  {
    // The client data travels as the parameter named bsfnData. A value of any other type makes the
    // cast throw ClassCastException.
    return (DataStructure) mRequest.getParameter("bsfnData");
  }

  /**
   * @see BsfnRequest#getUserName()
   */
  public String getUserName()
  {
    // Delegates to the wrapped request, so the user name is never stored here.
    return mRequest.getUserName();
  }

  /**
   * @see BsfnRequest#getUserPreference()
   */
  public UserPreference getUserPreference()
  {
    return mRequest.getUserPreference();
  }

  /**
   * @see BsfnRequest#getConnection()
   */
  public JDBDatabaseAccess getConnection()
  {
    // Returns the connection taken from the user session when execute ran, not a new one.
    return mConnection;
  }

  /**
   * @see BsfnRequest#getCompanyLookup()
   */
  public ICompanyLookup getCompanyLookup()
  {
    return mCompanyLookup;
  }

  /**
   * @see BsfnRequest#getCurrencyLookup()
   */
  public ICurrencyLookup getCurrencyLookup()
  {
    return mCurrencyLookup;
  }

  /**
   * @see BsfnRequest#getDataDictionaryLookup()
   */
  public IDataDictionaryLookup getDataDictionaryLookup()
  {
    return mDataDictionaryLookup;
  }

  /**
   * @see BsfnRequest#getLedgerTypeLookup()
   */
  public ILedgerTypeLookup getLedgerTypeLookup()
  {
    return mLedgerTypeLookup;
  }

  /**
   * @see BsfnRequest#getUDCLookup()
   */
  public IUDCLookup getUDCLookup()
  {
    return mUDCLookup;
  }

}
