package com.brivoza.base.util;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringReader;
import java.net.Socket;

/**
 * SMTPMailer is a utility for sending mail by a classes of the
 * same package.
 */

public class SMTPMailer
{

    /**
     * SMTP reply codes; expect matches them as line prefixes.
     */
    private static String ClosingCommand            = "221";
    private static String MailSystemReady           = "220";
    private static String CommandCompleted          = "250";
    private static String StartMailMessage          = "354";
    
    private String HOST = "";
	private String HELO = "";
	private String FROM = "";
	private String TO   = "";
	private String TONAME = "";
	private String SUBJ = "";
	private String MESG = "";
    
    private BufferedReader din;

    /**
     * Throws with the server's line when the reply code differs. Continuation lines "250-..." are
     * skipped up to the final line. End of stream surfaces as an exception in send_mail.
     */
    private void expect (String expectedReplyCode) throws Exception
    {
        System.out.println (expectedReplyCode);
        String line = din.readLine ();
        if (!line.startsWith (expectedReplyCode))
            throw new Exception (line);
          // skip continuation lines
        while (line.startsWith (expectedReplyCode + "-"))
            line = din.readLine ();
    }

    /**
     * Sets the recipient's message id.
     *
     * @param aTo recipient's message id.
     */
    public void setTO (String aTo) { this.TO = aTo; }

    /**
     * Sets the SMTP server host.
     *
     * @param aHost SMTP server host.
     */
    public void setHOST (String aHost) { this.HOST = aHost; }

    /**
     * Sets the recipient's name.
     *
     * @param aToName recipient's name.
     */
    public void setTONAME (String aToName) { this.TONAME = aToName; } 

    /**
     * Sets the helo message.
     *
     * @param aHelo helo message.
     */
    public void setHELO (String aHelo) { this.HELO = aHelo; }
 
    /**
     * Sets the subject message.
     *
     * @param aSubj subject message.
     */   
	public void setSUBJ (String aSubj) {this.SUBJ = aSubj; }
    
    /**
     * Sets the sender's message id.
     *
     * @param aFrom senders message id.
     */
    public void setFROM (String aFrom) { this.FROM = aFrom; }

    /**
     * Sends the message.
     *
     * @returns true the message is sent successfully.
     */
    public boolean send_mail ()
    {

        Socket soc = null;
        PrintWriter out;

        try
        {
            // Open a connection to the SMTP port of the mail server.
            soc = new Socket (this.HOST, 25);

            din = new BufferedReader (
                    new InputStreamReader (
                        soc.getInputStream () ) );
        
            out = new PrintWriter (
                    new OutputStreamWriter (
                        soc.getOutputStream () ) );

            // Order fixed by SMTP: greeting 220, 250 after HELO, MAIL and RCPT, then 354 after
            // DATA.
            expect (MailSystemReady);
            out.print ("HELO " + this.HELO + "\r\n");
            out.flush ();

            expect (CommandCompleted);
            out.print ("MAIL FROM:<" + this.FROM + ">\r\n");
            out.flush ();

            expect (CommandCompleted);
            out.print ("RCPT TO:<" + this.TO + ">\r\n");
            out.flush ();

            expect (CommandCompleted);
            out.print ("DATA\r\n");
            out.flush ();

            expect (StartMailMessage);
            out.print ("MIME-Version: 1.0\r\n");
            out.print ("To: " + this.TONAME + "\r\n");
			out.print ("Subject: " + this.SUBJ + "\r\n");
            out.print ("Content-Type: TEXT/PLAIN; CHARSET=us-ascii");
            // The blank line separates the headers from the body.
            out.print ("\r\n\r\n");
            
            BufferedReader in = new BufferedReader (
                                new StringReader (this.MESG));
            while (in.ready () )
            {
                String line = in.readLine ();
                // StringReader stays ready while open, so the loop ends on null.
                if (line == null)
                    break;
                
                // A line holding only "." would end the message early, so it is sent as "..".
                if (line.equals ("."))
                    line = "..";
                
                out.print (line + "\r\n");
            }

            out.flush ();
            // CRLF.CRLF ends the DATA section.
            out.print ("\r\n.\r\n");
            out.flush ();
            
            expect (CommandCompleted);
            out.print ("QUIT\r\n");
            out.flush ();

            expect (ClosingCommand);

        }
        catch (Exception e)
        {
            // Any failure, including an unexpected reply code, yields false; the socket is still
            // closed in finally.
            return false;
        }
        finally
        {
            if (soc != null)
            {
                try
                {
                    soc.close ();
                }
                catch (Exception ignored)
                {
                }
            }
        }
        // Reached only after the server's 221 reply to QUIT.
        return true;
    }

    public void setMESG(String messg)
    {
    	this.MESG = messg;
    }
}
