package com.brivoza.jdbc.jdb.parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

/**
 * The character input of the SQL token manager. It keeps the characters of the token being read,
 * so that the token manager can back up and take the token's image, and tracks the line and
 * column of each character (tabs advance to the next multiple of 8).
 */
public class SimpleCharStream
{
    private static final int BUFFER_SIZE = 4096;

    private Reader inputStream;
    private char[] buffer = new char[BUFFER_SIZE];
    private int[] bufline = new int[BUFFER_SIZE];
    private int[] bufcolumn = new int[BUFFER_SIZE];
    /** Number of characters in the buffer. */
    private int maxNextCharInd = 0;
    /** Index of the last character returned; -1 before the first. */
    private int bufpos = -1;
    /** Index of the first character of the current token. */
    private int tokenBegin = 0;
    private int line;
    private int column;
    private boolean prevCharIsCR = false;
    private boolean prevCharIsLF = false;

    public SimpleCharStream(Reader stream, int startLine, int startColumn)
    {
        ReInit(stream, startLine, startColumn);
    }

    public SimpleCharStream(Reader stream)
    {
        this(stream, 1, 1);
    }

    public SimpleCharStream(InputStream stream, String encoding, int startLine, int startColumn)
        throws UnsupportedEncodingException
    {
        // A null encoding uses the platform's default charset.
        this(encoding == null ? new InputStreamReader(stream) : new InputStreamReader(stream, encoding), startLine,
             startColumn);
    }

    public SimpleCharStream(InputStream stream, int startLine, int startColumn)
    {
        this(new InputStreamReader(stream), startLine, startColumn);
    }

    public void ReInit(Reader stream, int startLine, int startColumn)
    {
        inputStream = stream;
        line = startLine;
        // Set one below the start because each character read first increments the column, so the
        // first character lands at startColumn.
        column = startColumn - 1;
        maxNextCharInd = 0;
        bufpos = -1;
        tokenBegin = 0;
        prevCharIsCR = false;
        prevCharIsLF = false;
    }

    public void ReInit(InputStream stream, String encoding, int startLine, int startColumn)
        throws UnsupportedEncodingException
    {
        ReInit(encoding == null ? new InputStreamReader(stream) : new InputStreamReader(stream, encoding), startLine,
               startColumn);
    }

    public void ReInit(InputStream stream, int startLine, int startColumn)
    {
        ReInit(new InputStreamReader(stream), startLine, startColumn);
    }

    /**
     * Starts a new token and returns its first character.
     */
    public char BeginToken() throws IOException
    {
        // drop the characters before the token, so the buffer holds only the current token
        int keep = maxNextCharInd - (bufpos + 1);
        // Characters that were read ahead and then backed up are kept and moved to the front. With
        // 10 buffered and bufpos 6, the three at 7..9 move to 0..2.
        System.arraycopy(buffer, bufpos + 1, buffer, 0, keep);
        System.arraycopy(bufline, bufpos + 1, bufline, 0, keep);
        System.arraycopy(bufcolumn, bufpos + 1, bufcolumn, 0, keep);
        maxNextCharInd = keep;
        bufpos = -1;
        tokenBegin = 0;
        return readChar();
    }

    public char readChar() throws IOException
    {
        if (bufpos + 1 < maxNextCharInd)
        {
            // A character given back by backup is returned again without touching line and column,
            // which were recorded when it was first read.
            return buffer[++bufpos];
        }
        if (maxNextCharInd == buffer.length)
        {
            // The buffer doubles, for example from 4096 to 8192, only when full. Since BeginToken
            // trims it, it only needs to hold one token and its lookahead.
            expand();
        }
        int c = inputStream.read();
        if (c == -1)
        {
            // End of input is reported as an IOException, not as a sentinel character.
            throw new IOException("end of input");
        }
        char ch = (char) c;
        updateLineColumn(ch);
        buffer[maxNextCharInd] = ch;
        bufline[maxNextCharInd] = line;
        bufcolumn[maxNextCharInd] = column;
        maxNextCharInd++;
        return buffer[++bufpos];
    }

    private void expand()
    {
        char[] newBuffer = new char[buffer.length * 2];
        int[] newLine = new int[buffer.length * 2];
        int[] newColumn = new int[buffer.length * 2];
        System.arraycopy(buffer, 0, newBuffer, 0, buffer.length);
        System.arraycopy(bufline, 0, newLine, 0, buffer.length);
        System.arraycopy(bufcolumn, 0, newColumn, 0, buffer.length);
        buffer = newBuffer;
        bufline = newLine;
        bufcolumn = newColumn;
    }

    private void updateLineColumn(char c)
    {
        column++;
        if (prevCharIsLF)
        {
            prevCharIsLF = false;
            line += (column = 1);
        }
        else if (prevCharIsCR)
        {
            prevCharIsCR = false;
            if (c == '\n')
                prevCharIsLF = true;
            else
                line += (column = 1);
        }
        switch (c)
        {
            case '\r':
                prevCharIsCR = true;
                break;
            case '\n':
                prevCharIsLF = true;
                break;
            case '\t':
                column--;
                // This moves to the next tab stop. A tab read at column 2 ends at column 8, so the
                // next character is at column 9.
                column += (8 - (column & 7));
                break;
            default:
                break;
        }
    }

    /**
     * Steps back over the last amount characters read; they are returned again by readChar.
     */
    public void backup(int amount)
    {
        // Nothing is checked here, so amount must not exceed the number of characters read since
        // BeginToken.
        bufpos -= amount;
    }

    /**
     * @return the text of the current token, from its first character to the last one read.
     */
    public String GetImage()
    {
        return new String(buffer, tokenBegin, bufpos - tokenBegin + 1);
    }

    public int getBeginLine()
    {
        return bufline[tokenBegin];
    }

    public int getBeginColumn()
    {
        return bufcolumn[tokenBegin];
    }

    public int getEndLine()
    {
        // at end of input no character of the token is kept: the end is the last character read
        return bufpos < 0 ? line : bufline[bufpos];
    }

    public int getEndColumn()
    {
        return bufpos < 0 ? column : bufcolumn[bufpos];
    }
}
