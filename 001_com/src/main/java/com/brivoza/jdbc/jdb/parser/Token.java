package com.brivoza.jdbc.jdb.parser;

/**
 * A token read by the SQL token manager: its kind (one of GeneratedSQLParserConstants), its
 * text and where it stands in the input. Tokens are chained in reading order through next;
 * specialToken holds the special tokens (such as comments) read just before this one.
 */
public class Token
{
    /**
     * One of the GeneratedSQLParserConstants values; 0 for a token made with the no-argument
     * constructor.
     */
    public int kind;
    public int beginLine;
    public int beginColumn;
    public int endLine;
    public int endColumn;
    public String image;
    public Token next;
    public Token specialToken;

    public Token()
    {
    }

    /**
     * Leaves the position fields at 0 and next and specialToken at null.
     */
    public Token(int kind, String image)
    {
        this.kind = kind;
        this.image = image;
    }

    public static Token newToken(int kind)
    {
        return new Token(kind, null);
    }

    public static Token newToken(int kind, String image)
    {
        return new Token(kind, image);
    }

    /**
     * Gives null for a token made by newToken(int).
     */
    public String toString()
    {
        return image;
    }
}
