package com.brivoza.system.xml.test;

/**
 * Command line option parser in the manner of getopt(3): options are single letters after '-',
 * a letter followed by ':' in the option string takes an argument (in the same word or the
 * next). Parsing stops at the first word that is not an option, or after "--".
 */
public class GetOpt
{
    /** print a message for unknown options and missing arguments */
    public boolean optErr = false;

    private final String[] mArgs;
    private final String mOptString;
    private int mOptIndex = 0;
    /**
     * 0 means the next call starts a new word. Otherwise it is the position of the next letter in
     * the current word.
     */
    private int mCharIndex = 0;
    private String mOptArg = null;

    public GetOpt(String[] args, String optString)
    {
        mArgs = args == null ? new String[0] : args;
        mOptString = optString == null ? "" : optString;
    }

    /**
     * @return the next option letter, '?' for an unknown option or a missing argument, -1 at
     *         the end of the options
     */
    public int getopt()
    {
        mOptArg = null;
        if (mCharIndex == 0)
        {
            // A word not starting with '-', or a lone "-", ends the options and stays at
            // optIndexGet.
            if (mOptIndex >= mArgs.length || !mArgs[mOptIndex].startsWith("-") || mArgs[mOptIndex].length() < 2)
            {
                return -1;
            }
            if (mArgs[mOptIndex].equals("--"))
            {
                // "--" is passed over, so optIndexGet points after it.
                mOptIndex++;
                return -1;
            }
            mCharIndex = 1;
        }
        String word = mArgs[mOptIndex];
        // Letters of one word come one per call: "-ab" returns 'a', then 'b'.
        char c = word.charAt(mCharIndex++);
        int pos = mOptString.indexOf(c);
        boolean wordDone = mCharIndex >= word.length();
        // ':' only marks an argument in the option string, so "-:" counts as unknown.
        if (pos < 0 || c == ':')
        {
            if (optErr)
            {
                System.err.println("Unknown option -" + c);
            }
            if (wordDone)
            {
                mOptIndex++;
                mCharIndex = 0;
            }
            return '?';
        }
        // With "o:" both "-ofile" and "-o file" give "file" as the argument, and parsing goes on
        // at the next word.
        if (pos + 1 < mOptString.length() && mOptString.charAt(pos + 1) == ':')
        {
            if (!wordDone)
            {
                mOptArg = word.substring(mCharIndex);
            }
            else if (mOptIndex + 1 < mArgs.length)
            {
                mOptArg = mArgs[++mOptIndex];
            }
            else
            {
                if (optErr)
                {
                    System.err.println("Option -" + c + " needs an argument");
                }
                // The option was the last word, so it is passed over and '?' is returned.
                mOptIndex++;
                mCharIndex = 0;
                return '?';
            }
            mOptIndex++;
            mCharIndex = 0;
        }
        else if (wordDone)
        {
            mOptIndex++;
            mCharIndex = 0;
        }
        return c;
    }

    /**
     * @return the argument of the last option, or null
     */
    public String optArgGet()
    {
        return mOptArg;
    }

    /**
     * @return the index of the first argument after the options
     */
    public int optIndexGet()
    {
        return mOptIndex;
    }

    /**
     * @return the argument as a number, or dflt when it is not one
     */
    public int processArg(String arg, int dflt)
    {
        try
        {
            // Null, text that is not a number, and a number beyond the int range such as
            // "3000000000" all give dflt.
            return Integer.parseInt(arg.trim());
        }
        catch (Exception e)
        {
            if (optErr)
            {
                System.err.println("Not a number: " + arg);
            }
            return dflt;
        }
    }
}
