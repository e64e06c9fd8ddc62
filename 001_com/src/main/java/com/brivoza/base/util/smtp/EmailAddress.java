package com.brivoza.base.util.smtp;

import java.net.InetAddress;
import java.net.UnknownHostException;

/**
 * EmailAddress is used to encapulate a valid email address.  A valid email
 * address has an username portion, followed by the '@' sign, and followed by
 * the domain address name or IP.  
 * <p>
 * For the following email address: JohnDoe@yahoo.com, 'JohnDoe' is the 
 * username, 'yahoo' is the SLD (second-level domain name), and 'com' is the
 * TLD (top-level domain name).
 * <p>
 * All of this information is encapsulated into this class.
 *
 * @see     MailMessage
 */
public class EmailAddress 
{
  private String userID;
  private String hostName;
  private InetAddress domainAddress;

  /**
   * Only the host name text is kept here; domainAddress stays null until setDomainAddress resolves
   * a name, so no lookup happens on construction.
   */
  public EmailAddress(String userID, String doName) 
      throws NullPointerException,UnknownHostException 
  {
    if (userID == null || doName == null) throw new NullPointerException("EmailAddress");
    this.userID = userID; this.hostName = doName;
  }

  public InetAddress getDomainAddress() 
  { return domainAddress; }
  public String getDomainAddressName() 
  { return hostName; }
  public String getUserID() { return userID; }

  public void setDomainAddress(String name) throws UnknownHostException 
  {
    // A null name is ignored and the previous address kept; a non-null name is resolved at once
    // and may throw UnknownHostException.
    if (name != null) domainAddress = InetAddress.getByName(name);
  }

  public void setUserID(String name) 
  { if (name != null) this.userID = name; }


  public boolean equals(Object obj) 
  {
    if (obj != null && obj instanceof EmailAddress) 
    {
      EmailAddress compare = (EmailAddress)obj;

      // User IDs match regardless of letter case, and domains are compared by resolved address,
      // or by host name text when neither address has been resolved.
      if (compare.userID.equalsIgnoreCase(userID)) 
        // the domain address is only set through setDomainAddress and may be null
        if (compare.domainAddress == null
            ? domainAddress == null && compare.hostName.equalsIgnoreCase(hostName)
            : compare.domainAddress.equals(domainAddress)) return true;
    }
    return false;
  }

  public int hashCode() 
  {
    int number = 17;

    if (userID != null) number = 37*number + userID.hashCode();
    if (domainAddress != null) number = 37*number + domainAddress.hashCode();
    return number;
  }

  public String getEmailAddress() 
  {
    StringBuffer buf = new StringBuffer(50);
    buf.append(userID); buf.append('@'); buf.append(hostName);
    return buf.toString();
  }
}
