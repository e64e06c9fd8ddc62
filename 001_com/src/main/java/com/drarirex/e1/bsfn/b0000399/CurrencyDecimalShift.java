/*
 * Rescales amount fields of D0000399 by currency decimals. executeBsfn first derives decimals for
 * the company's currency, looked up from the company, and for the input currency code.
 * loopThroughDataStructure then walks paired data-item and amount properties, domestic first and
 * foreign after. For each non-blank data item, adjustDecimalPosition builds a copy from the item's
 * display decimals and the matching currency decimals. Lookup failures before the loop only add
 * 078I messages and leave the decimals at 0; the loop still runs.
 */
package com.drarirex.e1.bsfn.b0000399;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.datadictionary.IDataDictionaryItem;
import com.brivoza.database.services.datadictionary.IDataDictionaryLookup;
import com.drarirex.e1.appsdk.bizmethod.BusinessMethodException;
import com.drarirex.e1.appsdk.bsfn.BsfnRequest;
import com.drarirex.e1.appsdk.bsfn.BsfnResponse;
import com.drarirex.e1.appsdk.bsfn.BsfnReturnCode;
import com.drarirex.e1.appsdk.bsfn.BusinessFunction;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D0000399;
import com.drarirex.e1.datastructures.D0000399Factory;
import com.drarirex.e1.datastructures.D0000399Metadata;

public class CurrencyDecimalShift
    extends BusinessFunction {
  /**
   * adjustDecimalPosition compares its last argument with these by reference. Callers must
   * therefore pass these constants themselves.
   */
  private static final String DOMESTIC =
      "D";
  private static final String FOREIGN =
      "F";

  /**
   * Resolved once at class load from the metadata by property name. Position i of each data-item
   * array pairs with position i of its amount array, so each amount array needs at least as many
   * entries as its data-item array.
   */
  private static final int[] DOMESTIC_DATA_ITEM_PROPERTY_INDICES =
      D0000399Metadata.getInstance().getPropertyIndices("szDomesticDataItem");
  private static final int[] DOMESTIC_AMOUNT_PROPERTY_INDICES =
      D0000399Metadata.getInstance().getPropertyIndices("mnDomesticAmount");
  private static final int[] FOREIGN_DATA_ITEM_PROPERTY_INDICES =
      D0000399Metadata.getInstance().getPropertyIndices("szForeignDataItem");
  private static final int[] FOREIGN_AMOUNT_PROPERTY_INDICES =
      D0000399Metadata.getInstance().getPropertyIndices("mnForeignAmount");

  public CurrencyDecimalShift() {
    super();
  }

  @Override
  public void executeBsfn(BsfnRequest aRequest, BsfnResponse aResponse) throws BusinessMethodException {

    D0000399 ds = (D0000399) aRequest.getDataStructure();

    if (ds == null) {
      aResponse.reportError(null, "4363", this);
      aResponse.setReturnCode(BsfnReturnCode.ERROR);
      return;
    }

    try {
      // leStatus carries across the three lookup steps below. A step whose input is blank leaves
      // it as the previous step set it.
      boolean leStatus = true;

      // use company to derive currency code
      String company = ds.getSzCompany();
      String strCurrencyCode = ds.getSzCurrencyCode();
      String companyCurrencyCode = "";

      // A blank company skips the lookup and leaves the company currency code as the empty string.
      if (company != null && company.trim().length() > 0 /* not blank */) {

        com.brivoza.database.services.company.ICompanyLookup companyLookup = aRequest.
            getCompanyLookup();
        String lookedUpCurrencyCode = companyLookup.getCompanyCurrencyCode(company);

        // Null means the company has no currency code. 078I is added, but the call goes on.
        leStatus = ((lookedUpCurrencyCode != null) ? true : false);

        if (leStatus) {
          companyCurrencyCode = lookedUpCurrencyCode;
        }
        else {
          aResponse.reportError(null, "078I", this);
        }
      }

      // retrieve num of decimals from company currency code
      int companyDecimals = 0;
      Integer oCompanyDecimals = null;
      // A blank company currency, whether from a blank company or a failed lookup, skips the
      // decimals lookup and leaves oCompanyDecimals null.
      if (companyCurrencyCode != null && companyCurrencyCode.trim().length() > 0 /* not blank */) {

        oCompanyDecimals = aRequest.getCurrencyLookup().getCurrencyDecimals(companyCurrencyCode);

        leStatus = ((oCompanyDecimals != null) ? true : false);
      }

      // Every path without company decimals reports 078I, and companyDecimals stays 0. For
      // example, a blank company gives code "", so no lookup runs; leStatus stays true with null
      // decimals, and the inner branch reports 078I.
      if (leStatus) {
        if (oCompanyDecimals != null) {
          companyDecimals = oCompanyDecimals.intValue();
        }
        else {
          aResponse.reportError(null, "078I", this);
        }
      }
      else {
        aResponse.reportError(null, "078I", this);
      }

      // retrieve num of decimals from the input currency code
      int currencyDecimals = 0;
      Integer oCurrencyDecimals = null;
      // A blank input currency skips its lookup, so leStatus still holds the company step's
      // result. Either branch below then reports 078I, and currencyDecimals stays 0.
      if (strCurrencyCode != null && strCurrencyCode.trim().length() > 0 /* not blank */) {

        oCurrencyDecimals = aRequest.getCurrencyLookup().getCurrencyDecimals(strCurrencyCode);
        leStatus = ((oCurrencyDecimals != null) ? true : false);
      }
      if (leStatus) {
        if (oCurrencyDecimals != null) {
          currencyDecimals = oCurrencyDecimals.intValue();
        }
        else {
          aResponse.reportError(null, "078I", this);
        }
      }
      else {
        aResponse.reportError(null, "078I", this);
      }

      // This catch handles JDBException from the dictionary lookups in the loop. It sets ERROR
      // without adding a message, and amounts already rewritten stay rewritten. The outer catch
      // covers the lookups above with 3091.
      try {

        // Iterate through data structure looping through properties for domestic and foreign
        loopThroughDataStructure(ds, aRequest.getDataDictionaryLookup(),
                                 companyCurrencyCode, companyDecimals,
                                 strCurrencyCode, currencyDecimals);

        return;

      }
      catch (JDBException exception) {
        aResponse.setReturnCode(BsfnReturnCode.ERROR);
        return;
      }

    }
    catch (JDBException exception) {
      aResponse.reportError(null, "3091", this);
      aResponse.setReturnCode(BsfnReturnCode.ERROR);
      return;
    }

  }

  /**
   * Reads each data-item name through its property index and skips null or blank names. It writes
   * the adjusted amount back into the paired amount property. All domestic pairs are done before
   * any foreign pair is touched.
   */
  private static void loopThroughDataStructure(D0000399 aDataObject,
                                                 IDataDictionaryLookup aDictionaryLookup,
                                                 String aCompanyCurrencyCode,
                                                 int aCompanyDecimals,
                                                 String aCurrencyCode,
                                                 int aCurrencyDecimals) throws
      JDBException {

    MathNumeric newAmount;
    String dataItem;

    // Loop through domestic items, then foreign items
    for (int i = 0;
         i < DOMESTIC_DATA_ITEM_PROPERTY_INDICES.length; i++) {

      dataItem = (String) aDataObject.getPropertyValue(
          DOMESTIC_DATA_ITEM_PROPERTY_INDICES[i]);

      // Skip blank data items
      if (dataItem == null || !(dataItem.trim().length() > 0 /* not blank */)) {
        continue;
      }

      // Determine decimals for item
      newAmount =
          adjustDecimalPosition(aDictionaryLookup,
                                dataItem,
                                (MathNumeric)
                                aDataObject.getPropertyValue(
          DOMESTIC_AMOUNT_PROPERTY_INDICES[i]),
                                aCompanyCurrencyCode, aCompanyDecimals,
                                aCurrencyCode, aCurrencyDecimals, DOMESTIC);

      aDataObject.setPropertyValue(DOMESTIC_AMOUNT_PROPERTY_INDICES[i],
                                   newAmount);
    }
    for (int i = 0;
         i < FOREIGN_DATA_ITEM_PROPERTY_INDICES.length; i++) {

      dataItem = (String) aDataObject.getPropertyValue(
          FOREIGN_DATA_ITEM_PROPERTY_INDICES[i]);

      // Skip blank data items
      if (dataItem == null || !(dataItem.trim().length() > 0 /* not blank */)) {
        continue;
      }

      // Determine decimals for item
      newAmount = adjustDecimalPosition(aDictionaryLookup,
                                        dataItem,
                                        (MathNumeric)
                                        aDataObject.getPropertyValue(
          FOREIGN_AMOUNT_PROPERTY_INDICES[i]),
                                        aCompanyCurrencyCode, aCompanyDecimals,
                                        aCurrencyCode, aCurrencyDecimals,
                                        FOREIGN);

      aDataObject.setPropertyValue(FOREIGN_AMOUNT_PROPERTY_INDICES[i],
                                   newAmount);
    }

    return;

  }

  /**
   * Builds the new amount from the item's display decimals and the currency decimals for the
   * chosen side. Example: display decimals 2 and company decimals 0 give diff 2, which is passed
   * to createCopy with the company code and 0.
   */
  private static MathNumeric adjustDecimalPosition(IDataDictionaryLookup aDictionaryLookup,
                                                   String aDataItem,
                                                   MathNumeric aAmount,
                                                   String aCompanyCurrencyCode,
                                                   int aCompanyDecimals,
                                                   String aCurrencyCode,
                                                   int aCurrencyDecimals,
                                                   String aDomesticOrForeign
                                                   ) throws JDBException {

    int diff;
    MathNumeric newAmount = null;

    IDataDictionaryItem item = aDictionaryLookup.getDataDictionaryItem(
        aDataItem);
    int displayDecimals = item.getDisplayDecimals();

    // Determine domestic or foreign currency decimal adjustment
    if (aDomesticOrForeign == DOMESTIC) {
      // Difference between decimal places
      diff = displayDecimals - aCompanyDecimals;

      // Call MathNumeric to adjust decimal position
      newAmount =
          aAmount.createCopy(diff, aCompanyCurrencyCode, aCompanyDecimals);

    }
    else if (aDomesticOrForeign == FOREIGN) {
      // Difference between decimal places
      diff = displayDecimals - aCurrencyDecimals;

      // Call MathNumeric to adjust decimal position
      if (aCurrencyCode != null) {
        // Only the foreign code is trimmed; the domestic code is passed as the company lookup
        // returned it.
        aCurrencyCode = aCurrencyCode.trim();
      }
      newAmount = aAmount.createCopy(diff, aCurrencyCode, aCurrencyDecimals);

    }

    // Null when aDomesticOrForeign is neither constant; the caller stores whatever is returned as
    // the amount.
    return newAmount;

  }

  /** Gets and returns the appropriate data structure factory for this business function. */

  @Override
  public com.drarirex.e1.appsdk.dataobject.DataObjectFactory getDataStructureFactory() {
    return D0000399Factory.getInstance();
  }

}
