package com.brivoza.jas.bsfnplugin;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.kernel.BSFNPlugIn;
import com.brivoza.system.kernel.CallObjectErrorList;
import com.brivoza.system.kernel.CallObjectException;
import com.brivoza.system.security.util.TripleDESUtility;
import com.brivoza.system.security.util.TripleDESUtilityException;

import java.util.Vector;

/**
 * The encryptValue Plugin is used to provide a plug-in for the platform's encryptValue
 * business function. The non-empty values in the even-numbered parameters are
 * encrypted together, and the encrypted values are placed, in the same order, into
 * the odd-numbered parameters.
 */

public class encryptValue
  extends BSFNPlugIn
{
  private static E1Logger sE1Logger = JdeLog.getE1Logger(encryptValue.class);

  /**
   * The method called when the plugin executes.
   */
  public CallObjectErrorList execute()
    throws CallObjectException
  {
    // Inputs are items 0, 2, 4, 6 and 8, blank ones are skipped, and results are packed into odd
    // items in order. With items 2 and 6 set and the rest blank, the results go to items 1 and 3.
    CallObjectErrorList errList = new CallObjectErrorList();
    String pswd = null;
    String lokey = null;
    Vector keys = new Vector();
    String hikey = null;

    sE1Logger.debug(JdeLogComponent.JAS, "Executing encryptValue BSFN using BSFN Plugin.", null,
                    null, null);
    //pull out the keys that we need to encrypt, if they exist.
    for (int i = 0; i < 10; i = i+2)
    {
      String key = (String) (getItem(i));

      if ((key != null) && (key.trim().length() > 0))
      {
        // The untrimmed value is encrypted; trimming only detects blanks.
        keys.addElement(key);
      }
    }
    String[] plainTextKeys = (String[]) keys.toArray(new String[]{});

    try
    {
      
      String[] encryptedKeys;
      
      // Locks on the class object, so this plugin and decryptValue never run the utility at the
      // same time.
      synchronized (TripleDESUtility.class)
      {
        encryptedKeys = TripleDESUtility.encryptMultiple(plainTextKeys);
      }

      // For n inputs i runs 1, 3, ..., 2n-1, and (i-1)/2 maps it to results 0..n-1. With no inputs
      // the loop does not run.
      for (int i = 1; i < plainTextKeys.length*2; i = i+2)
      {
        setItem(i, encryptedKeys[((i-1) / 2)]);
      }

      // Set return code to BSFN_SUCCESS
      errList.setBSFNErrorCode(BSFN_SUCCESS);
      sE1Logger.debug(JdeLogComponent.JAS, "BSFN encryptValue executed successfully.", null, null,
                      null);
    }
    catch (TripleDESUtilityException e)
    {
      // On failure no output items are written.
      sE1Logger.severe(JdeLogComponent.JAS, "Error executing encryptValue BSFN.", null,
                       e);
      // Set return code to BSFN_ERROR
      errList.setBSFNErrorCode(BSFN_ERROR);
    }

    sE1Logger.debug(JdeLogComponent.JAS, "Finished execution of BSFN encryptValue.", null, null,
                    null);
    return errList;
  }
}
