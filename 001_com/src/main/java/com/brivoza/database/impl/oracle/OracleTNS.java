package com.brivoza.database.impl.oracle;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * The aliases of an Oracle tnsnames.ora file: each alias = (DESCRIPTION=...) entry, kept as its
 * descriptor text for the thin driver's URL.
 */
public class OracleTNS
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(OracleTNS.class);

    /**
     * Upper-cased alias to descriptor text with whitespace removed; emptied at the start of every
     * load.
     */
    private static Map sDescriptors = new HashMap();

    private OracleTNS()
    {
    }

    /**
     * Reads the file; a null location or a file that cannot be read leaves no aliases.
     */
    public static synchronized void loadTNS(String location)
    {
        // Cleared first, so a null location or a failed read leaves no aliases rather than old
        // ones.
        sDescriptors.clear();
        if (location == null)
            return;
        StringBuffer text = new StringBuffer();
        try
        {
            BufferedReader reader = new BufferedReader(new FileReader(location));
            try
            {
                String line;
                while ((line = reader.readLine()) != null)
                {
                    // Text after # is a comment; lines are joined with spaces so an entry may span
                    // lines.
                    int comment = line.indexOf('#');
                    text.append(comment >= 0 ? line.substring(0, comment) : line).append(' ');
                }
            }
            finally
            {
                reader.close();
            }
        }
        catch (IOException e)
        {
            sE1Logger.warn(JdeLogComponent.JDBJ, "tnsnames file " + location + " could not be read.", null, null, e);
            return;
        }
        // alias = ( ... ) with balanced parentheses
        int pos = 0;
        String all = text.toString();
        while (pos < all.length())
        {
            // Text from pos to the next = is the alias list, such as "A, B" in "A, B = (...)".
            int eq = all.indexOf('=', pos);
            if (eq < 0)
                break;
            String alias = all.substring(pos, eq).trim();
            int open = all.indexOf('(', eq);
            if (open < 0)
                break;
            // Scans to the ) that balances the first (; an unbalanced entry runs to the end of the
            // text.
            int depth = 0;
            int end = open;
            for (; end < all.length(); end++)
            {
                if (all.charAt(end) == '(')
                    depth++;
                else if (all.charAt(end) == ')' && --depth == 0)
                    break;
            }
            // Whitespace is removed, so "(ADDRESS = (HOST = h))" becomes "(ADDRESS=(HOST=h))".
            String descriptor = all.substring(open, Math.min(end + 1, all.length())).replaceAll("\\s+", "");
            // Comma-separated aliases share one descriptor; a later entry with the same alias
            // replaces an earlier one.
            for (String name : alias.split(","))
            {
                if (name.trim().length() > 0)
                    sDescriptors.put(name.trim().toUpperCase(), descriptor);
            }
            pos = end + 1;
        }
    }

    /**
     * @return the descriptor of the alias, or null when it is unknown.
     */
    public static synchronized String getDescriptor(String alias)
    {
        // Matches the upper-cased keys, so case is ignored; the alias must not be null.
        return (String) sDescriptors.get(alias.toUpperCase());
    }
}
