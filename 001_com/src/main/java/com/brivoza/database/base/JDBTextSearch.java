/*
 * Holds the four settings of one text search as a selection; the constructor fixes them and the
 * getters only read them back.
 */
package com.brivoza.database.base;

import java.io.Serializable;

/**
 * Selects the rows of a text search business view that match the given search text.
 */
public class JDBTextSearch implements JDBSelection, Serializable
{
    private String mInputText;
    private JDBTextSearchInputType mInputType;
    private boolean mIncludesSimilarWords;
    private boolean mCaseSensitive;

    public JDBTextSearch(String inputText, JDBTextSearchInputType inputType,
                         boolean includesSimilarWords, boolean caseSensitive)
    {
        // Both checks run before any field is assigned, so a rejected call never yields a
        // half-filled object.
        if (inputText == null)
            throw new NullPointerException("inputText");
        if (inputType == null)
            throw new NullPointerException("inputType");
        mInputText = inputText;
        mInputType = inputType;
        mIncludesSimilarWords = includesSimilarWords;
        mCaseSensitive = caseSensitive;
    }

    public String getInputText()
    {
        return mInputText;
    }

    public JDBTextSearchInputType getInputType()
    {
        return mInputType;
    }

    public boolean includesSimilarWords()
    {
        return mIncludesSimilarWords;
    }

    public boolean isCaseSensitive()
    {
        return mCaseSensitive;
    }

    public String toString()
    {
        // Leaves out the similar-words and case flags; keywords pump valve print as TEXT SEARCH
        // KEYWORDS 'pump valve', using the input type's SQL text.
        return "TEXT SEARCH " + mInputType + " '" + mInputText + "'";
    }
}
