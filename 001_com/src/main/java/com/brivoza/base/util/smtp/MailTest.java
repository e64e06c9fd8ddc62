package com.brivoza.base.util.smtp;

import java.io.IOException;
import java.net.UnknownHostException;

public class MailTest 
{
  public static void main(String[] args) 
  {
    // UnknownHostException is a subclass of IOException, so a failed lookup of the mail server is
    // caught by the inner handler, not this one.
    try 
    {
      //create the email addresses
      EmailAddress from = new EmailAddress("jane_roe","mailsender.example");
      EmailAddress to = new EmailAddress("sample_recipient","yahoo.com");
      //create the message
      MailMessage message = new MailMessage(from,to);

      // Connection or send failures are only printed, so the message contents below are still
      // shown.
      try 
      {
        //create the client -- connection made here
        SMTPMailClient client = new SMTPMailClient("mail.mailsender.example");

        //first set subject and message data
        message.setSubject("Hello");
        message.setData("hey!!!\n\n"
            + "I'm testing SMTP from Java.  If you see this email, that means my " 
            + "Java SMTP works!!!!\n\n"
            + "Please try a reply.  Thanks.  Jane");

        //send the message
        client.send(message);
      } 
      catch (IOException e) { System.err.println(e); }

      //show the message contents
      System.out.println("Message Subject: " + message.getSubject());
      System.out.println("Message Data: " + message.getData());
    } 
    catch (UnknownHostException e) { System.err.println(e); }
  }
}
