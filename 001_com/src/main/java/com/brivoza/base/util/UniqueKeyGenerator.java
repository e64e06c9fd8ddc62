/*
 * Generates string identifiers from the local host's IP address, a port number, the current time
 * in milliseconds and a counter. All state is static and shared, every public generator is
 * synchronized, and each calls initialize first, which builds the "ip:port:" prefix once.
 * getNextKey and getNextGuid reuse that one StringBuffer, trimming it back to the prefix before
 * appending. getNextUniqueKey instead uses the IP part cut to 15 characters. getNextGuid and
 * getNextUniqueKey share lastGUIDTime, so each one's choice to restart its counter also depends on
 * calls to the other.
 */
package com.brivoza.base.util;

import java.net.InetAddress;
import java.net.ServerSocket;

/**
 * Purpose: Class that generates a string with a timestamp, in millisecond
 */
public class UniqueKeyGenerator
{
  /**
   * Holds "ip:port:" after initialization; uniqueKeyLength records where that prefix ends so
   * callers can setLength back to it.
   */
  protected static StringBuffer uniqueKeyPrefix = null;
  protected static int uniqueIndex = 0;
  protected static int uniqueGUIDIndex = 0;
  protected static int uniqueIndex2 = 0;
  protected static long lastGUIDTime = 0;
  private static final int MAX_GUID_LENGTH = 36;
  private static final int MAX_IPv4_LENGTH = 15;

  private static String uniqueKeyPrefix2 = null;
  protected static int uniqueKeyLength = 0;

  private static boolean initialized = false; // flag to know if the generator has been initialized, or not

  public UniqueKeyGenerator()
  {
  }

  /**
	 * Initialize the key prefix once, on first use
	 */
  public static synchronized void initialize() throws Exception
  {
    //Check if the generator has been initialized
    if (!initialized)
    {
      initializeGenerator();
    }
    //Prepare class to go.
    initialized = true;
  }

  private static void initializeGenerator() throws Exception
  {
    try
    {
      uniqueKeyPrefix = new StringBuffer();

      // Port 0 asks the system for any free port, whose number goes into the prefix.
      ServerSocket ss = new ServerSocket(0);
      InetAddress inetAddress = InetAddress.getLocalHost();

      uniqueKeyPrefix.append(inetAddress.getHostAddress());
      uniqueKeyPrefix2 = uniqueKeyPrefix.toString();
      
      // A dotted IPv4 address has at most 15 characters; longer forms are cut to that length, but
      // only in uniqueKeyPrefix2.
      if (uniqueKeyPrefix2.length() > MAX_IPv4_LENGTH)
      {
        uniqueKeyPrefix2 = uniqueKeyPrefix2.substring(0, MAX_IPv4_LENGTH);
      }
      
      uniqueKeyPrefix.append(":");
      uniqueKeyPrefix.append(ss.getLocalPort());
      uniqueKeyPrefix.append(":");
      uniqueKeyLength = uniqueKeyPrefix.length();
    }
    catch (Exception e)
    {
      throw new Exception("UniqueKey Failure. Origin: " + e.getMessage());
    }
  }

  public static synchronized String getNextKey() throws Exception
  {
    initialize();
    // Drops the previous call's time and counter and keeps "ip:port:"; uniqueIndex is not reset
    // here.
    uniqueKeyPrefix.setLength(uniqueKeyLength);
    uniqueKeyPrefix.append(System.currentTimeMillis());
    uniqueKeyPrefix.append(":");
    uniqueKeyPrefix.append(uniqueIndex++);
    return uniqueKeyPrefix.toString();
  }

  public static synchronized String getNextGuid() throws Exception
  {
    initialize();
    // The counter restarts on each new millisecond or after 1000 ids (0 to 999) within one.
    if (System.currentTimeMillis() != lastGUIDTime || uniqueGUIDIndex > 999)
    {
      uniqueGUIDIndex = 0;
      lastGUIDTime = System.currentTimeMillis();
    }

    uniqueKeyPrefix.setLength(uniqueKeyLength - 1);
    uniqueKeyPrefix.append(System.currentTimeMillis());
    uniqueKeyPrefix.append(uniqueGUIDIndex++);

    if (uniqueKeyPrefix.length() > MAX_GUID_LENGTH)
    {
      // Too long: truncate and fall back to less drastic uniqueness (with the chance of collision)
      uniqueKeyPrefix.setLength(MAX_GUID_LENGTH);

      uniqueGUIDIndex = 0;
      lastGUIDTime = System.currentTimeMillis();
    }
    return uniqueKeyPrefix.toString();
  }

  public static synchronized String getNextUniqueKey() throws Exception
  {
    initialize();
    // The counter restarts on a new millisecond or when the next value would exceed 99, so each
    // key ends in 0 to 99.
    if (System.currentTimeMillis() != lastGUIDTime || (uniqueIndex2 + 1) > 99)
    {
      uniqueIndex2 = 0;
      lastGUIDTime = System.currentTimeMillis();
    }

    StringBuffer sb = new StringBuffer();
    sb.append(uniqueKeyPrefix2);
    sb.append(":");
    sb.append(System.currentTimeMillis());
    sb.append(":");
    sb.append(uniqueIndex2++);

    if (sb.length() > MAX_GUID_LENGTH)
    {
      sb.setLength(MAX_GUID_LENGTH);
    }
    return sb.toString();
  }
}
