package com.brivoza.base.util.smtp;

import java.util.Enumeration;
import java.util.Vector;

/**
 * MailMessage encapsulates an email message.  It contains an email address
 * as the sender, a vector of recipients (of type EmailAddress), a subject, 
 * and a body of text.  The body of the text is stored in one continuous 
 * string with newline characters delimiting the lines of text.
 *
 * @see    EmailAddress
 * @see    SMTPMailClient
 */
public class MailMessage 
{
  private EmailAddress sender;
  private String subject = "";
  private String data = "";
  /**
   * Holds EmailAddress objects; the first recipient is always the one given to the constructor.
   */
  private Vector recipients = new Vector(5);

  public MailMessage(EmailAddress from,EmailAddress to) 
  throws NullPointerException 
  {
    if (from == null || to == null) throw new NullPointerException("MailMessage");
    sender = from;
    recipients.addElement(to);
  }

  public void addRecipient(EmailAddress to) 
  {
    // The duplicate check uses EmailAddress.equals, so an address differing only in the letter
    // case of its user ID is not added again.
    if (to != null && !recipients.contains(to)) 
      recipients.addElement(to);
  }

  /**
   * A CRLF is appended on every call, so data "hi" is returned as "hi\r\n".
   */
  public String getData() 
  { return data + "\r\n"; }

  public EmailAddress[] getRecipients() 
  {
    EmailAddress[] rec = new EmailAddress[recipients.size()];

    int i = 0;
    Enumeration e = recipients.elements();
    for (; e.hasMoreElements(); i++) { rec[i] = (EmailAddress)e.nextElement(); }
    return rec;
  }

  public EmailAddress getSender() 
  { return sender; }
  public String getSubject() 
  { return subject; }

  /**
   * Unlike the other setters, null is stored as given; getData then returns "null\r\n".
   */
  public void setData(String message) 
  { data = message; }
  public void setSender(EmailAddress from) 
  { if (from != null) sender = from; }
  public void setSubject(String sub) 
  { if (sub != null) subject = sub; }

  public String format(String command,String arg) 
  {
    StringBuffer buf = new StringBuffer(30);
    buf.append(command); buf.append(' '); buf.append(arg); buf.append("\r\n");
    return buf.toString();
  }
}
