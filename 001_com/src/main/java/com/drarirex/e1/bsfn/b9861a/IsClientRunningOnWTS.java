package com.drarirex.e1.bsfn.b9861a;

import com.drarirex.e1.appsdk.bizmethod.BusinessMethodException;
import com.drarirex.e1.appsdk.bsfn.BsfnRequest;
import com.drarirex.e1.appsdk.bsfn.BsfnResponse;
import com.drarirex.e1.appsdk.bsfn.BsfnReturnCode;
import com.drarirex.e1.appsdk.bsfn.BusinessFunction;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.D9861B;
import com.drarirex.e1.datastructures.D9861BFactory;

/**
 * <p>
 * This Business Function is called to find out if the OneWorld client is running
 * on a Windows Terminal Server (WTS).
 *
 */

public class IsClientRunningOnWTS extends BusinessFunction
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
    // A missing data structure is reported with message 4363 and ERROR, and no output field is
    // written.
    D9861B d9861B = (D9861B) inRequest.getDataStructure();

    if (d9861B == null)
    {
      // Notify framework of missing data structure. Framework will terminate
      // business function call.
      outResponse.reportError(null, "4363", this);
      outResponse.setReturnCode(BsfnReturnCode.ERROR);
      // This return is required because the setter below would otherwise be called on null.
      return;
    }

    // WTS is not detected here; '0' is always returned as the answer.
    d9861B.setCClientIsWTS("0");
  }

  /**
   * Gets the data structure used for this requestor.
   *
   * @return The data structure used.
   */
  public DataObjectFactory getDataStructureFactory()
  {
    // The factory must build a D9861B, since executeBsfn casts the request data structure to that
    // type.
    return D9861BFactory.getInstance();
  }
}
