package com.drarirex.e1.bsfn.x0005;

import com.brivoza.database.base.JDBException;
import com.brivoza.database.services.datadictionary.IDataDictionaryItem;
import com.brivoza.database.services.udc.IUDCInformation;
import com.brivoza.database.services.udc.IUDCLookup;
import com.brivoza.database.services.udc.IUDCTypeInformation;
import com.drarirex.e1.appsdk.bizmethod.BusinessMethodException;
import com.drarirex.e1.appsdk.bsfn.BsfnRequest;
import com.drarirex.e1.appsdk.bsfn.BsfnResponse;
import com.drarirex.e1.appsdk.bsfn.BsfnReturnCode;
import com.drarirex.e1.appsdk.bsfn.BusinessFunction;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.D0005;
import com.drarirex.e1.datastructures.D0005Factory;

/**
 * <p>
 * This Business Function retrieves the information about a UDC from the OW
 * repository.
 *
 */

public class GetUDC extends BusinessFunction
{
  /**
   * Executes the Business Function logic.
   *
   * @param inRequest
   *            Represents the input data passed to the Business Function.
   * @param outResponse
   *            Represents the output data returned, and any return codes/ status
   *            messages.
   * @see BsfnRequest
   * @see BsfnResponse
   *
   * @exception BusinessMethodException
   *                If the Business Function encounters any system-level errors.
   */
  public void executeBsfn(BsfnRequest inRequest, BsfnResponse outResponse)
    throws BusinessMethodException
  {
    D0005 d0005 = (D0005) inRequest.getDataStructure();

    if (d0005 == null)
    {
      // Notify framework of missing data structure. Framework will terminate
      // business function call.
      outResponse.reportError(null, "4363", this);
      outResponse.setReturnCode(BsfnReturnCode.ERROR);
      return;
    }

    try
    {
      // Inputs are read once here. sys, udcn and skey may later be replaced by scrubbed or
      // dictionary values.
      final String szDDItemIn = d0005.getSzDataDictionaryItem();
      String sys = d0005.getSzSystemCode();
      String udcn = d0005.getSzRecordTypeCode();
      String skey = d0005.getSzUserDefinedCode();
      final String cudcOne = d0005.getCUDCOne();
      final String szLanguagePref = d0005.getSzLanguagePreference();

      // error management
      boolean error = false;
      boolean ddItemFound = false;
      boolean doDD = true;
      IDataDictionaryItem dd = null;

      // The message id is cleared first, so a successful call leaves it blank. markError
      // overwrites it on failure.
      d0005.setSzErrorMessageId(" ");

      // the data dictionary item is only used when one is given
      if (szDDItemIn == null)
      {
        doDD = false;
      }
      else
      {
        // if the length of the data dictionary item == 0 then do not do
        // this
        if (szDDItemIn.trim().length() == 0)
        {
          doDD = false;
        }
      }

      if (!doDD)
      {
        // without a data dictionary item the system code and the record
        // type are required
        if ((sys == null) || sys.trim().length() == 0 || (udcn == null) ||
            (udcn.trim().length() == 0))
        {
          error = markError(outResponse, d0005, "4375");
        }
      }

      if (!error && doDD)
      {
        // The dictionary item is consulted only when sys or udcn is blank. If both are given, they
        // are used as passed and ddItemFound stays false.
        if ((sys == null) || (sys.trim().length() == 0) ||
            (udcn == null) || (udcn.trim().length() == 0))
        {
          // this would reset sys udcn if they are not set
          // This code checks the items AS400 edit parms to determine
          // which file is used to store this UDC
          dd = inRequest.getDataDictionaryLookup().
              getDataDictionaryItem(szDDItemIn);

          if (dd == null)
          {
            error = markError(outResponse, d0005, "4375");
          }
          else
          {
            ddItemFound = true;
          }
        }
      }

      if (!error)
      {
        if (ddItemFound)
        {
          // The dictionary item must carry the edit rule "UDC". Its edit parms 1 and 2 then supply
          // the system code and record type.
          if (!dd.getAS400EditRule().equals("UDC"))
          {
            error = markError(outResponse, d0005, "4375");
          }
        }
      }

      if (!error)
      {
        if (ddItemFound)
        {
          final String dd_sys = dd.getAS400EditParm1();
          final String dd_udcn = dd.getAS400EditParm2();

          if ((dd_sys == null) || (dd_sys.length() == 0) ||
              (dd_udcn == null) || (dd_udcn.length() == 0))
          {
            error = markError(outResponse, d0005, "4375");
          }
        }
      }

      int udcCodeLength = 0;

      if (!error)
      {
        if (ddItemFound)
        {
          sys = dd.getAS400EditParm1();
          udcn = dd.getAS400EditParm2();
        }
        else
        {
          // Scrubbed input codes are written back here. Codes taken from the dictionary are
          // written back only after the lookup succeeds.
          sys = ix0005Scrub(sys);
          udcn = ix0005Scrub(udcn);
          d0005.setSzSystemCode(sys);
          d0005.setSzRecordTypeCode(udcn);
        }

        // skey must not be null here, because ix0005Scrub calls startsWith on it.
        skey = ix0005Scrub(skey);
        d0005.setSzUserDefinedCode(skey);

        // The length is 0 when the UDC type is not found, so any non-empty key then fails the
        // check below.
        udcCodeLength = getUDCCodeLength(inRequest.getUDCLookup(), sys, udcn);
      }

      if (!error)
      {
        // A key longer than the type's code length is rejected with 4375.
        if (skey.length() > udcCodeLength)
        {
          error = markError(outResponse, d0005, "4375");
        }
      }

      String myKey = skey;
      if (!error)
      {
        // one-character codes use the CUDC One value when it is given
        if ((udcCodeLength == 1) && (!"".equals(cudcOne)) &&
            (!" ".equals(cudcOne)))
        {
          // Builds nine spaces followed by cudcOne.
          StringBuffer sb = new StringBuffer(10);
          sb.append("         "); // 9 spaces
          sb.append(cudcOne);
          myKey = sb.toString();
        }
        else
        {
          StringBuffer sb = new StringBuffer(10);
          // The lookup key is padded with 10 - udcCodeLength spaces. For example, length 3 and
          // "AB" give 7 spaces then "AB".
          for (int x = udcCodeLength; x < 10; x++)
          {
            sb.append(' ');
          }
          sb.append(skey);
          myKey = sb.toString();
        }

        IUDCInformation info = inRequest.getUDCLookup().
            getUDCInformation(sys,
                              udcn,
                              myKey);

        if (info == null)
        {
          // An unknown code sets 0027, and none of the output fields below are filled.
          error = markError(outResponse, d0005, "0027");
        }
        else
        {
          // fill in the bsfn
          d0005.setSzSpecialHandlingCode(info.getSpecialHandlingCode());
          d0005.setCUdcOwnershipFlag(info.getUDCOwnershipFlag());

          if (info.isHardcoded())
          {
            d0005.setCHardCodedYn("Y");
          }
          else
          {
            d0005.setCHardCodedYn("N");
          }

          d0005.setSzDescription001(info.getDescription());
          d0005.setSzDescription002(info.getLanguageCode());
        }
      }

      if (!error)
      {
        // The language lookup overrides the descriptions only when it finds a row. Otherwise the
        // base values set above remain.
        if (szLanguagePref != null && (szLanguagePref.length() > 0))
        {
          IUDCInformation info =
              inRequest.getUDCLookup().getUDCInformation(sys,
              udcn,
              szLanguagePref,
              myKey);
          if (info != null)
          {
            d0005.setSzDescription001(info.getDescription());
            d0005.setSzDescription002(info.getLanguageCode());
          }
        }
      }

      if (!error)
      {
        // Dictionary-derived codes are returned to the caller only on success.
        if (ddItemFound)
        {
          d0005.setSzSystemCode(dd.getAS400EditParm1());
          d0005.setSzRecordTypeCode(dd.getAS400EditParm2());
        }
      }
    }
    catch (JDBException e)
    {
      // A database failure is reported as 3091 even when suppression is requested. Fields already
      // written are not reset.
      outResponse.reportError(null, "3091", this);
      outResponse.setReturnCode(BsfnReturnCode.ERROR);
      return;
    }

  }

  /**
   * Always sets the message id and the ERROR code. The message is reported only when the suppress
   * flag is not "1". It returns true so callers can assign the result to error.
   */
  private boolean markError(BsfnResponse outResponse, D0005 d0005,
                            String err)
  {
    final boolean suppress =
        (d0005.getCSuppressErrorMessage().equals("1"));
    d0005.setSzErrorMessageId(err);
    outResponse.setReturnCode(BsfnReturnCode.ERROR);
    if (!suppress)
    {
      // add the error
      outResponse.reportError(null, err, this);
    }
    return true;
  }

  /**
   * A value that starts with a space is returned unchanged. Otherwise both ends are trimmed, so
   * "AB " becomes "AB" while " AB " stays as it is. str must not be null.
   */
  private static String ix0005Scrub(String str)
  {
    if (str.startsWith(" "))
    {
      return str;
    }

    return str.trim();
  }

  /**
   * Gets the code length of a UDC type.
   *
   * @param udcLookup the UDC lookup service
   * @param sys the system code
   * @param udcn the record type code
   * @return the code length, or 0 if the UDC type is not found
   */
  private int getUDCCodeLength(IUDCLookup udcLookup, String sys, String udcn)
      throws JDBException {

    // language and ownership are not considered for the code length
    IUDCTypeInformation info = udcLookup.getUDCTypeInformation(sys, udcn);

    if (info == null)
    {
      // An unknown UDC type yields length 0 rather than an error.
      return 0;
    }

    return info.getLength();
  }

  /**
   * Gets the data structure used for this requestor.
   *
   * @return The data structure used.
   */
  public DataObjectFactory getDataStructureFactory()
  {
    return D0005Factory.getInstance();
  }

}
