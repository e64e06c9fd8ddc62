package com.brivoza.base.util;

import java.text.ParseException;

/**
 * Splits a text into blank separated tokens. A token in single or double quotes may hold blanks;
 * the quotes stay part of it. The rest of the text after the last token read is available as is.
 */
public class Tokenizer {

    private final String mText;
    private int mPos = 0;

    public Tokenizer(String text) {
        // A null text is taken as empty.
        mText = text == null ? "" : text;
    }

    private void skipBlanks() {
        while (mPos < mText.length() && Character.isWhitespace(mText.charAt(mPos))) {
            mPos++;
        }
    }

    public boolean hasMoreTokens() {
        // This moves past the blanks, so getRemainingText afterwards starts at the next token.
        skipBlanks();
        return mPos < mText.length();
    }

    /**
     * @throws ParseException when there is no token left or a quote is not closed
     */
    public String nextToken() throws ParseException {
        skipBlanks();
        if (mPos >= mText.length()) {
            throw new ParseException("no more tokens", mPos);
        }
        int start = mPos;
        char c = mText.charAt(mPos);
        if (c == '\'' || c == '"') {
            // The token ends at the next quote of the same kind; there is no escape, though the
            // other kind may appear inside. "'a b' c" gives "'a b'".
            int end = mText.indexOf(c, mPos + 1);
            if (end < 0) {
                throw new ParseException("unterminated quote", mPos);
            }
            // No blank is needed after the closing quote: "'a'b" gives "'a'" and then "b".
            mPos = end + 1;
        } else {
            while (mPos < mText.length() && !Character.isWhitespace(mText.charAt(mPos))) {
                mPos++;
            }
        }
        return mText.substring(start, mPos);
    }

    /**
     * @return the text after the last token read, without leading blanks
     */
    public String getRemainingText() {
        skipBlanks();
        return mText.substring(mPos);
    }
}
