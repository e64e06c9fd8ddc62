package com.drarirex.e1.appsdk.bsfn;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.services.company.ICompanyLookup;
import com.brivoza.database.services.currency.ICurrencyLookup;
import com.brivoza.database.services.datadictionary.IDataDictionaryLookup;
import com.brivoza.database.services.ledgertype.ILedgerTypeLookup;
import com.brivoza.database.services.udc.IUDCLookup;
import com.drarirex.e1.appsdk.bizmethod.UserPreference;

import java.io.Serializable;

/**
 * The BsfnRequest object provides access to all the information that
 * a BusinessFunction requires in order to carry out its responsibility.
 * Not only does this object contain direct input from the user (data and
 * parameters), it also contains a number of "context" objects that encapsulate
 * system and runtime information such as user parameters, database connection, etc.
 */
public interface BsfnRequest extends Serializable
{
  /**
   * Returns a data structure containing the client-provided data.
   */
  DataStructure getDataStructure();

  /**
   * Returns the user name which initiated this request.
   */
  String getUserName();

  /**
   * Returns a UserPreference object which encapsulates the user
   * preferences associated with this user.
   */
  UserPreference getUserPreference();

  /**
   * Returns the JDBDatabaseAccess object that may be used by the
   * BusinessFunction to carry out its tasks.
   */
  JDBDatabaseAccess getConnection();

  /**
   * Returns the CompanyLookup object which encapsulates the company number
   * lookup service.
   */
  ICompanyLookup getCompanyLookup();

  /**
   * Returns the DataDictionaryLookup object.
   */
  IDataDictionaryLookup getDataDictionaryLookup();

  /**
   * Returns the CurrencyLookup object.
   */
  ICurrencyLookup getCurrencyLookup();

  /**
   * Returns the LedgerTypeLookup object.
   */
  ILedgerTypeLookup getLedgerTypeLookup();

  /**
   * Returns a UDCLookup object which encapsulates the UDC look-up service.
   */
  IUDCLookup getUDCLookup();
}
