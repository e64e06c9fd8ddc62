/*
 * Decrypts strings with pluggable Decryptable objects chosen by key. On first use, init reads a
 * pipe-separated list of alternating keys and class names, creates one instance of each class and
 * publishes the table. Later calls reuse that table and ignore the list they are passed. decrypt
 * logs and returns null when the key has no decryptor or any step fails.
 */
package com.brivoza.services.login;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.encryption.Decryptable;

import java.util.Hashtable;
import java.util.StringTokenizer;

public class DecryptionManager
{
  private static E1Logger sE1Logger =
    JdeLog.getE1Logger(DecryptionManager.class);

  /**
   * Volatile so a table built in init is seen by callers of decrypt that test it without holding
   * the lock.
   */
  private static volatile Hashtable decryptors = null;

  private static synchronized void init(String decryptorList)
    throws ClassNotFoundException, IllegalAccessException, InstantiationException
  {
    // Checked again inside the synchronized method so that threads racing through the first call
    // build the table once.
    if (decryptors != null) return;

    StringTokenizer tokenizer = new StringTokenizer(decryptorList, "|");

    Hashtable table = new Hashtable();

    while (tokenizer.hasMoreTokens())
    {
      String key = tokenizer.nextToken();
      // Tokens are read in pairs: "A|ClassA|B|ClassB" maps key A to a new ClassA and key B to a
      // new ClassB. An odd token count throws NoSuchElementException, which decrypt catches and
      // logs.
      String name = tokenizer.nextToken();

      Decryptable decryptable = (Decryptable)Class.forName(name).newInstance();

      table.put(key, decryptable);
    }

    // The field is assigned only after every class has loaded, so a failure leaves it null and the
    // next call tries again.
    decryptors = table;
  }

  public static String decrypt(String decryptorList, String decryptorKey, String cipherStr)
  {
    try
    {
      if (decryptors == null) init(decryptorList);

      Decryptable decrypt = (Decryptable)decryptors.get(decryptorKey);

      if (decrypt == null)
      {
        StringBuffer buf = new StringBuffer(286);
        buf.append("DecryptionManager.decrypt(): ");
        buf.append("\nLogin:Decryptor not available for decryptor key: ");
        buf.append(decryptorKey);
        buf.append(" in the list: ");
        buf.append(decryptorList);
        sE1Logger.warn(JdeLogComponent.SERVICES, buf.toString(), null, null, null);
        return null;
      }

      return decrypt.decrypt(cipherStr);
    }
    catch (Exception e)
    {
      StringBuffer buf = new StringBuffer(286);
      buf.append("DecryptionManager.decrypt()");
      buf.append("\nLogin:Decryption failed for decryptor key");
      buf.append(decryptorKey);
      buf.append(" in the list: ");
      buf.append(decryptorList);
      sE1Logger.severe(JdeLogComponent.SERVICES, buf.toString(), null, null, e);
    }
    return null;
  }
}
