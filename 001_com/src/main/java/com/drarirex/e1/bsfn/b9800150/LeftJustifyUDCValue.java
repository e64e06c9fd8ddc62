package com.drarirex.e1.bsfn.b9800150;

import com.drarirex.e1.appsdk.bizmethod.BusinessMethodException;
import com.drarirex.e1.appsdk.bsfn.BsfnRequest;
import com.drarirex.e1.appsdk.bsfn.BsfnResponse;
import com.drarirex.e1.appsdk.bsfn.BsfnReturnCode;
import com.drarirex.e1.appsdk.bsfn.BusinessFunction;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.D9800150C;
import com.drarirex.e1.datastructures.D9800150CFactory;

/**
 * <p>
 * This Business Function is called to left justify the UDC Value after a User
 * Definable Code is translated.
 *
 */

public class LeftJustifyUDCValue extends BusinessFunction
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
    D9800150C d9800150C = (D9800150C) inRequest.getDataStructure();

    String result;

    if (d9800150C == null)
    {
      // Notify framework of missing data structure. Framework will terminate
      // business function call.
      outResponse.reportError(null, "4363", this);
      outResponse.setReturnCode(BsfnReturnCode.ERROR);
      return;
    }

    String szUDCValue = d9800150C.getSzUDCValue();

    // Leading whitespace is dropped and trailing whitespace is kept. For example, "  AB " becomes
    // "AB ".
    if (szUDCValue != null)
    {
      // If no non-whitespace character is found, the result stays a single space. This covers
      // empty and all-whitespace values.
      result = " ";
      final int cl = szUDCValue.length();
      for (int i = 0; i < cl; i++)
      {
        if (Character.isWhitespace(szUDCValue.charAt(i)))
        {
          continue;
        }
        // The substring starts at the first non-whitespace character and runs to the end of the
        // value.
        result = szUDCValue.substring(i, cl);
        break;
      }
    }
    else
    {
      // A null value also yields a single space, never an empty string.
      result = " ";
    }
    d9800150C.setSzLeftJustifyFormat(result);
  }

  /**
   * Gets the data structure used for this requestor.
   *
   * @return The data structure used.
   */
  public DataObjectFactory getDataStructureFactory()
  {
    return D9800150CFactory.getInstance();
  }

}
