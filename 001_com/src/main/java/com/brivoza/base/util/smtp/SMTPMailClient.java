package com.brivoza.base.util.smtp;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.Socket;
import java.net.UnknownHostException;

/**
 * SMTPMailClient is used to send messages using the STMP protocol.
 * <p>
 * To send a MailMessage you need to create a SMTPMailClient to connect
 * the SMTP server's port 25.
 * 
 * @see  EmailAddress
 * @see MailMessage
 */
public class SMTPMailClient 
{
  private Socket socket;
  private BufferedReader in;
  private DataOutputStream out;
  private InetAddress address;
  private boolean closed;

  public SMTPMailClient(String mailServer) 
  throws NullPointerException,IOException,UnknownHostException 
  {
    if (mailServer == null) 
      throw new NullPointerException("Host name is null in SMTPMailClient");
    address = InetAddress.getByName(mailServer);
    // The port is fixed at 25, and the connection opens here, so an unreachable server makes
    // construction throw.
    socket = new Socket(address, 25);
    in = new BufferedReader(new InputStreamReader(socket.getInputStream()));
    out = new DataOutputStream(socket.getOutputStream());
    closed = false;
  }

  public void send(MailMessage message) throws IOException 
  {
    if (closed) throw new IOException("SMTPMailClient was closed, can not be used again");
    //get the sender and recipients from the message
    EmailAddress sender = message.getSender();
    EmailAddress[] recipients = message.getRecipients();

    // This consumes the server greeting. Each command below is followed by reading exactly one
    // reply line, and a 4xx or 5xx reply code raises an IOException.
    readReply();
    // HELO sends the sender's host name text, not a resolved address.
    out.writeBytes(message.format("HELO ",sender.getDomainAddressName()));
    readReply();

    // writeBytes sends only the low eight bits of each char.
    out.writeBytes(message.format("mail from:",sender.getEmailAddress()));
    readReply();

    for (int i = 0; i < recipients.length; i++) 
    {
      out.writeBytes(message.format("rcpt to:",recipients[i].getEmailAddress()));
      readReply();
    }

    out.writeBytes("data\r\n");
    readReply();

    out.writeBytes(message.format("Subject:",message.getSubject()));
    // The blank line separates the Subject header from the body. getData already ends in CRLF, so
    // the terminator below starts on a new line.
    String data = message.getData().replace("\n.", "\n..");
    if (data.startsWith(".")) data = "." + data;
    out.writeBytes("\r\n\r\n" + data);
    out.writeBytes("\r\n.\r\n");
    readReply();

    out.writeBytes("quit\r\n");
    in.readLine();
  }

  private String readReply() throws IOException
  {
    String line = in.readLine();
    if (line == null || line.startsWith("4") || line.startsWith("5"))
      throw new IOException("SMTP server replied: " + line);
    return line;
  }

  /**
   * Releases the socket if the client is collected without close being called.
   */
  public void finalize() { close(); }
  public void close() 
  {
    try 
    {
      // The closed flag makes repeated calls harmless. If socket.close throws, closed stays false.
      if (!closed) 
      {
        socket.close();
        closed = true;
      }
    }
    catch (IOException e) { System.err.println(e); }
  }
}
