package com.brivoza.jdbc.jdb.parser;

/**
 * Thrown by the SQL token manager when the input cannot be split into tokens.
 */
public class TokenMgrError extends Error
{
    /** An unexpected character or end of input. */
    static final int LEXICAL_ERROR = 0;
    /** A static token manager was used again before it was re-initialised. */
    static final int STATIC_LEXER_ERROR = 1;
    /** A switch to a lexical state that does not exist. */
    static final int INVALID_LEXICAL_STATE = 2;
    /** The token manager would loop forever. */
    static final int LOOP_DETECTED = 3;

    /**
     * One of the reason constants above; stays 0 (LEXICAL_ERROR) when the no-argument constructor
     * is used.
     */
    private int errorCode;

    public TokenMgrError()
    {
    }

    public TokenMgrError(String message, int reason)
    {
        super(message);
        errorCode = reason;
    }

    public TokenMgrError(boolean EOFSeen, int lexState, int errorLine, int errorColumn, String errorAfter,
                         char curChar, int reason)
    {
        // Builds the message first, because a super call must be the first statement of a
        // constructor.
        this(lexicalError(EOFSeen, lexState, errorLine, errorColumn, errorAfter, curChar), reason);
    }

    public int getErrorCode()
    {
        return errorCode;
    }

    /**
     * Example: Lexical error at line 1, column 8.  Encountered: "#" (35), after : "SELECT "
     */
    protected static String lexicalError(boolean EOFSeen, int lexState, int errorLine, int errorColumn,
                                         String errorAfter, char curChar)
    {
        StringBuffer buffer = new StringBuffer("Lexical error at line ");
        buffer.append(errorLine).append(", column ").append(errorColumn).append(".  Encountered: ");
        // At end of input there is no character to show, so curChar and its code are left out.
        if (EOFSeen)
            buffer.append("<EOF> ");
        else
            buffer.append('"').append(addEscapes(String.valueOf(curChar))).append('"').append(" (").append((int) curChar).append("), ");
        // The text read before the error is escaped too, so line breaks in it don't split the
        // message.
        buffer.append("after : \"").append(addEscapes(errorAfter)).append('"');
        return buffer.toString();
    }

    /**
     * Writes control and non-ASCII characters as escapes, so that they show in a message.
     */
    protected static String addEscapes(String text)
    {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < text.length(); i++)
        {
            char ch = text.charAt(i);
            switch (ch)
            {
                // NUL characters are dropped rather than escaped.
                case 0: continue;
                case '\b': buffer.append("\\b"); continue;
                case '\t': buffer.append("\\t"); continue;
                case '\n': buffer.append("\\n"); continue;
                case '\f': buffer.append("\\f"); continue;
                case '\r': buffer.append("\\r"); continue;
                case '"': buffer.append("\\\""); continue;
                case '\'': buffer.append("\\'"); continue;
                case '\\': buffer.append("\\\\"); continue;
                default:
                    if (ch < 0x20 || ch > 0x7e)
                    {
                        // A char is at most 0xffff, so four hex digits are always enough after
                        // padding.
                        String hex = "0000" + Integer.toString(ch, 16);
                        buffer.append("\\u").append(hex.substring(hex.length() - 4));
                    }
                    else
                        buffer.append(ch);
            }
        }
        return buffer.toString();
    }

    public String getMessage()
    {
        return super.getMessage();
    }
}
