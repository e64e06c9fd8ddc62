package com.drarirex.e1.bsfn.b9800100;

import com.drarirex.e1.appsdk.bizmethod.BusinessMethodException;
import com.drarirex.e1.appsdk.bsfn.BsfnRequest;
import com.drarirex.e1.appsdk.bsfn.BsfnResponse;
import com.drarirex.e1.appsdk.bsfn.BsfnReturnCode;
import com.drarirex.e1.appsdk.bsfn.BusinessFunction;
import com.drarirex.e1.appsdk.dataobject.DataObjectFactory;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;
import com.drarirex.e1.datastructures.D9800100;
import com.drarirex.e1.datastructures.D9800100Factory;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Calendar;
import java.util.Date;

/**
 * Fills the audit fields: user name, current date, time as hhmmss, and the local host name cut to
 * two lengths.
 */
public class GetAuditInfo extends BusinessFunction
{
  /**
   * Executes the Business Function logic.
   *
   * @param inRequest
   *            Represents the input data passed to the Business Function.
   * @param outResponse
   *            Represents the output data returned, and any return codes/ status
   *            messages.
   *
   * @see BsfnRequest
   * @see BsfnResponse
   *
   * @throws BusinessMethodException
   *             If the Business Function encounters any system-level errors.
   */
  public void executeBsfn(BsfnRequest inRequest, BsfnResponse outResponse)
    throws BusinessMethodException
  {
    D9800100 ds = (D9800100) inRequest.getDataStructure();

    if (ds == null)
    {
      // Notify framework of missing data structure. Framework will terminate
      // business function call.
      outResponse.reportError(null, "4363", this);
      outResponse.setReturnCode(BsfnReturnCode.ERROR);
      return;
    }

    ds.setSzUserName(inRequest.getUserName());
    Date now = new Date();
    ds.setJdDate(now);

    // set the time as format hhmmss into time
    Calendar cal = Calendar.getInstance();
    cal.setTime(now);
    // The time is packed as a six-digit number. For example, 14:05:09 gives 14*10000 + 5*100 + 9 =
    // 140509. HOUR_OF_DAY is 0-23, so the value never exceeds 235959.
    long time = cal.get(Calendar.HOUR_OF_DAY) * 10000 + cal.get(Calendar.MINUTE)
                * 100 + cal.get(Calendar.SECOND);
    MathNumeric t = new MathNumeric(time);
    ds.setMnTime(t);

    // set the local host name
    String hostname;
    String x;
    InetAddress addr;

    try
    {
      addr = InetAddress.getLocalHost();
    }
    catch (UnknownHostException uh)
    {
      // User, date and time are already set at this point, but both machine fields stay unset. No
      // error message is reported, only the return code.
      outResponse.setReturnCode(BsfnReturnCode.ERROR);
      return;
    }

    hostname = addr.getHostName();
    x = hostname;
    int i = hostname.indexOf(".");
    if (i != -1)
    {
      // Only the part before the first dot is kept, so "host.domain" becomes "host".
      hostname = hostname.substring(0, i);
    }
    if (hostname.length() > 15)
    {
      // The machine key holds at most the first 15 characters of the shortened name.
      x = hostname.substring(0, 15);
    }
    else
    {
      x = hostname;
    }

    ds.setSzMachineKey(x);
    // The workstation id holds at most 10 characters.
    if (hostname.length() > 10)
      x = hostname.substring(0, 10);
    else
      x = hostname;
    ds.setSzWorkstation_UserId(x);

  } // end of executeBsfn()

  /**
   * Gets the data structure used for this requestor.
   *
   * @return The data structure used.
   */
  public DataObjectFactory getDataStructureFactory()
  {
    return D9800100Factory.getInstance();
  }

} // end of GetAuditInfo
