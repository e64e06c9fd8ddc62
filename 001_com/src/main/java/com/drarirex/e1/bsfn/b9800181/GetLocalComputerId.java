package com.drarirex.e1.bsfn.b9800181;

import com.drarirex.e1.appsdk.bizmethod.BusinessMethodException;
import com.drarirex.e1.appsdk.bsfn.BsfnRequest;
import com.drarirex.e1.appsdk.bsfn.BsfnResponse;
import com.drarirex.e1.appsdk.bsfn.BsfnReturnCode;
import com.drarirex.e1.appsdk.bsfn.BusinessFunction;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.datastructures.D9800180;
import com.drarirex.e1.datastructures.D9800180Factory;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * <p>
 * This Business Function is called to get the Computer Name of the local machine
 * and return it to the caller. This Business Function should be called when the
 * J.D.Edwards client is not involved.
 *
 */

public class GetLocalComputerId extends BusinessFunction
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
    D9800180 d9800180 = (D9800180) inRequest.getDataStructure();

    if (d9800180 == null)
    {
      // Notify framework of missing data structure. Framework will terminate
      // business function call.
      outResponse.reportError(null, "4363", this);
      outResponse.setReturnCode(BsfnReturnCode.ERROR);
      return;
    }

    String szComputerName;


    try
    {
      szComputerName = InetAddress.getLocalHost().getHostName();
    }
    catch (UnknownHostException e)
    {
      // A failed host lookup is not an error here. The fallback name is returned and the return
      // code is left unchanged.
      szComputerName = "DEFAULT_HOST_NAME";
    }

    // Only the part before the first dot is kept. For example, "host.domain" is returned as "HOST"
    // after upper-casing.
    if (szComputerName.indexOf(".") >= 0)
    {
      szComputerName = szComputerName.substring(0, szComputerName.indexOf("."));
    }

    // The name is not truncated to any length. It is only cut at the first dot and upper-cased.
    d9800180.setSzMachineKey(szComputerName.toString().toUpperCase());
  }

  /**
   * Gets the data structure used for this requestor.
   *
   * @return The data structure used.
   */
  public DataObjectFactory getDataStructureFactory()
  {
    return D9800180Factory.getInstance();
  }
}
