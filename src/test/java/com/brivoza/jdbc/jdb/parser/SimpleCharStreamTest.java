package com.brivoza.jdbc.jdb.parser;

import static org.junit.Assert.assertEquals;

import java.io.StringReader;

import org.junit.Test;

/**
 * The token manager reads a token, backs up over its lookahead and takes the token's image.
 */
public class SimpleCharStreamTest
{
    @Test
    public void imageCoversTheTokenAfterBackupAndNextTokenStartsAfterIt() throws Exception
    {
        SimpleCharStream stream = new SimpleCharStream(new StringReader("AB C"), 1, 1);

        assertEquals('A', stream.BeginToken());
        // Reads 'B' (column 2) and the space (column 3); backing up one leaves the space unread,
        // so the image is "AB" ending at column 2.
        stream.readChar();
        stream.readChar();
        stream.backup(1);
        assertEquals("AB", stream.GetImage());
        assertEquals(1, stream.getBeginColumn());
        assertEquals(2, stream.getEndColumn());

        // The next token starts with the space that was backed over, at column 3; 'C' then ends at
        // column 4.
        assertEquals(' ', stream.BeginToken());
        assertEquals('C', stream.readChar());
        assertEquals(4, stream.getEndColumn());
    }
}
