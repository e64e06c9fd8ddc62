/*
 * Holds an int bit mask of trigger options and tests membership by bitwise AND. Equality and hash
 * code depend only on the mask, and toString lists the contained options, comma separated,
 * building the text once and caching it.
 */
package com.brivoza.database.impl.trigger;

public class JDBTriggerSetting 
{
    /**
     * Filled on the first toString call and reused afterwards, which works because the mask is
     * final.
     */
    private String asString = null;

    private final int bitConstant;

    public JDBTriggerSetting(int bc)
    {
        bitConstant = bc;
    }

    public int getBitConstant()
    {
        return bitConstant;
    }

    public boolean contains(JDBTriggerOption triggerOption)
    {
        // True if the masks share any set bit, e.g. a setting of 5 contains an option with
        // constant 4 (5 & 4 = 4) but not one with 2.
        return (bitConstant & triggerOption.getBitConstant()) != 0;
    }

    public boolean equals(Object obj)
    {
        if (obj == this)
        {
            return true;
        }
        if (!(obj instanceof JDBTriggerSetting))
        {
            return false;
        }
        return ((JDBTriggerSetting)obj).bitConstant == bitConstant;
    }

    public int hashCode()
    {
        return 629 + bitConstant;
    }

    public String toString()
    {
        if (asString == null)
        {
            StringBuffer string = new StringBuffer();
            testTrigger(string, JDBTriggerOption.POST_FETCH);
            testTrigger(string, JDBTriggerOption.PRE_UPDATE);
            testTrigger(string, JDBTriggerOption.POST_UPDATE);
            testTrigger(string, JDBTriggerOption.PRE_DELETE);
            testTrigger(string, JDBTriggerOption.POST_DELETE);
            testTrigger(string, JDBTriggerOption.PRE_INSERT);
            testTrigger(string, JDBTriggerOption.POST_INSERT);
            testTrigger(string, JDBTriggerOption.CURRENCY);
            asString = string.toString();
        }
        return asString;
    }

    private void testTrigger(StringBuffer string, JDBTriggerOption triggerOption)
    {
        if (contains(triggerOption))
        {
            // The separator goes only between names, so the text never starts with a comma.
            if (string.length() > 0)
            {
                string.append(", ");
            }
            string.append(triggerOption);
        }
    }
}
