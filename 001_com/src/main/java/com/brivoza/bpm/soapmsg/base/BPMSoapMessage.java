package com.brivoza.bpm.soapmsg.base;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * A message between a connector and the broker: a header and, for calls and answers, a body.
 */
public class BPMSoapMessage {

    private final BPMSoapHeader mHeader;

    private final BPMSoapBody mBody;

    public BPMSoapMessage(BPMSoapHeader header) {
        this(header, new BPMSoapBody(""));
    }

    public BPMSoapMessage(BPMSoapHeader header, BPMSoapBody body) {
        mHeader = header;
        mBody = body;
    }

    public BPMSoapHeader getHeader() {
        return mHeader;
    }

    public BPMSoapBody getBody() {
        return mBody;
    }

    /**
     * Reads the next message: a header line (blank lines skipped) and a body of the header's
     * contentLength characters. Returns null at the end of the input.
     */
    public static BPMSoapMessage read(BufferedReader in) throws IOException, BPMSoapException {
        String line;
        do {
            // Blank lines between messages are skipped.
            line = in.readLine();
            if (line == null) {
                return null;
            }
        } while (line.trim().length() == 0);
        BPMSoapHeader header = BPMSoapHeader.parse(line);
        // The length counts characters as decoded by the reader, not bytes.
        char[] body = new char[header.getContentLength()];
        for (int read = 0; read < body.length;) {
            // A read may return fewer characters than asked, so the loop runs until the body is
            // full.
            int n = in.read(body, read, body.length - read);
            if (n < 0) {
                throw new IOException("The connection ended inside a message");
            }
            read += n;
        }
        return new BPMSoapMessage(header, new BPMSoapBody(new String(body)));
    }

    /** The header line followed by the body, as sent. */
    public String toString() {
        // The body follows the header line with no separator; only contentLength tells where it
        // ends.
        return mHeader.toString() + mBody.toString();
    }
}
