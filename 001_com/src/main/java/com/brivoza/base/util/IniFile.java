package com.brivoza.base.util;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * <code>IniFile</code> parses a string representation of a Windows INI file
 * into an accessible set of groups of key-value pairs. This class can be
 * instantiated with a <code>Reader</code> that corresponds to the INI file.
 */
public class IniFile
{
    /**
     * Maps each section name to an unmodifiable map of key to value. Lines before the first header
     * go under the empty section name.
     */
    private Map sections = new HashMap();

    /**
     * This constructor parses a String-represented INI file.
     * <p>
     *
     * @param reader The reader that corresponds to the INI file.
     * @exception IOException Thrown on IO error,
     */
    public IniFile(Reader reader) throws IOException
    {
        parse(reader);
    }

    /**
     * Get an unmodifiable map of the named section. Changes should not be made
     * to the retrieved map.
     * <p>
     *
     * @param sectionName The section name
     * @return an unmodifiable <code>Map</code> containing all the
     *         section properties or null if the named section does not exist.
     * @exception NullPointerException if the sectionName parameter is null.
     */
    public Map getSection(String sectionName)
    {
        if (sectionName == null)
        {
            throw new NullPointerException("sectionName");
        }
        // Returns null for an unknown section. Maps built by parse are unmodifiable, so put or
        // remove on them throws UnsupportedOperationException.
        return (Map) sections.get(sectionName);
    }

    /**
     * Get a map of all the sections. Changes should not be made to the map.
     * <p>
     *
     * @return An Map of all the sections and their properties.
     */
    public Map getAllSections()
    {
        // This is the live internal map, not a copy. Changing it changes what every other getter
        // sees.
        return sections;
    }

    /**
     * Return true if the named section exists.
     * <p>
     *
     * @param sectionName The name of the section.
     * @return true if the section exists, otherwise false.
     * @exception NullPointerException if the sectionName parameter is null.
     */
    public boolean sectionExists(String sectionName)
    {
        if (sectionName == null)
        {
            throw new NullPointerException("sectionName");
        }
        return sections.containsKey((Object) sectionName);
    }

    /**
     * Write the entire contents of the inifile to stream.
     * <p>
     *
     * @param stream Output stream.
     */
    public void write(PrintStream stream)
    {
        // Sections and keys come out in HashMap order, not file order. Comments and blank lines
        // are not kept, so the output does not reproduce the input text.
        for (Iterator sectionIter = sections.keySet().iterator();
            sectionIter.hasNext();)
        {
            String sectionName = (String) sectionIter.next();
            stream.println("[" + sectionName + "]");
            Map section = (Map) sections.get(sectionName);
            for (Iterator entryIter = section.keySet().iterator();
                entryIter.hasNext();)
            {
                String key = (String) entryIter.next();
                stream.println(key + "=" + section.get(key));
            }
            stream.println();
        }
    }

    /**
     * Get the String value for the given section and key combination. If the
     * section or key does not exist, null is returned.
     * <p>
     *
     * @param sectionName section name
     * @param key key name
     * @return The value or null if the key is not found.
     */
    public String getValue(String sectionName, String key)
    {
        return getValue(sectionName, key, null);
    }

    /**
     * Get the String value for the given section and key combination.
     * <p>
     *
     * @param sectionName The section name
     * @param key The key name
     * @param defaultValue The default value to return if the given section and
     *                     key combination does not exist
     * @return The value.
     * @exception NullPointerException if the sectionName or key parameters are null.
     */
    public String getValue(String sectionName, String key, String defaultValue)
    {
        if (sectionName == null)
        {
            throw new NullPointerException("sectionName");
        }

        if (key == null)
        {
            throw new NullPointerException("key");
        }

        Map section = getSection(sectionName);
        if (section != null)
        {
            String value = (String) section.get(key);
            // An empty value from a line like "key=" is returned as "", not replaced by the
            // default.
            if (value != null)
            {
                return value;
            }
        }
        return defaultValue;
    }

    /**
     * Get an int value for the given section and key combination.
     * <p>
     *
     * @param sectionName The section name
     * @param key The key name
     * @return The value or zero if none is found for the given section/key
     *         combination.
     */
    public int getIntValue(String sectionName, String key)
    {
        return getIntValue(sectionName, key, 0);
    }

    /**
     * Get a int name-value pair from the given section.
     * <p>
     *
     * @param sectionName The section name
     * @param key The key name
     * @param defaultValue The default value to return if the given section and
     *                     key combination does not exist
     * @return The value or defaultValue if none is found.
     */
    public int getIntValue(String sectionName, String key, int defaultValue)
    {
        String value = getValue(sectionName, key);
        if (value != null)
        {
            // The default applies only when the key is absent. A value that is present but not a
            // plain integer, such as " 5" from "key = 5", throws NumberFormatException.
            return Integer.parseInt(value);
        }
        return defaultValue;
    }

    /**
     * Get a boolean value for the given section and key combination.
     * <p>
     *
     * @param sectionName The section name
     * @param key The key name
     * @return The value or false if none is found for the given section/key
     *         combination.
     */
    public boolean getBooleanValue(String sectionName, String key)
    {
        return getBooleanValue(sectionName, key, false);
    }

    /**
     * Get a boolean name-value pair from the given section.
     * <p>
     *
     * @param sectionName The section name
     * @param key The key name
     * @param defaultValue The default value to return if the given section and
     *                     key combination does not exist
     * @return The value or defaultValue if none is found.
     */
    public boolean getBooleanValue(
        String sectionName,
        String key,
        boolean defaultValue)
    {
        String value = getValue(sectionName, key);
        if (value != null)
        {
            // As with getIntValue, the default is used only for a missing key, never for an
            // unparseable value.
            return StringUtils.stringToBoolean(value);
        }
        return defaultValue;
    }

    /**
     * Writes all sections of the given INI file to stdout.
     * <p>
     *
     * @param args The name of the INI file.
     */
    public static void main(String[] args)
    {
        if (args.length != 1)
        {
            System.out.println("Usage:  java " + IniFile.class.getName() + " <filename>");
            System.exit(1);
        }
        try
        {
            IniFile ini = new IniFile(new FileReader(args[0]));
            ini.write(System.out);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }


    /**
     * Lines are trimmed before they are classified. A repeated key overwrites the earlier value. A
     * repeated section header replaces the whole earlier section instead of merging with it.
     */
    private void parse(Reader reader) throws IOException
    {
        String sectionName = "";
        Map section = new HashMap();
        BufferedReader iniFile = new BufferedReader(reader);
        for (String line = iniFile.readLine();
            line != null;
            line = iniFile.readLine())
        {
            line = line.trim();

            // New section
            if (line.startsWith("["))
            {
                // Stores the section just finished before starting the next. Because of this, an
                // entry under the empty name always exists, even if the file starts with a header.
                sections.put(sectionName, Collections.unmodifiableMap(section));
                // A header with no closing bracket takes the rest of the line as its name. Text
                // after "]" is dropped, so "[db] x" gives "db".
                int end = line.indexOf("]");
                if (end < 0)
                {
                    end = line.length();
                }
                sectionName = line.substring(1, end);
                section = new HashMap();
            }
            // Comment or empty line
            else if (line.startsWith(";")
                || line.startsWith("#")
                || line.length() == 0)
                ;
            // Otherwise, assume name value pair within section
            else
            {
                // Splits at the first "=", so "a=b=c" gives key "a" and value "b=c". Lines without
                // "=", or starting with it, are ignored. Key and value are not trimmed separately,
                // so "a = b" gives key "a " and value " b".
                int index = line.indexOf("=");
                if (index > 0)
                {
                    section.put(
                        line.substring(0, index),
                        index < line.length() - 1
                            ? line.substring(index + 1)
                            : "");
                }
            }
        }
        // Stores the last section at end of input. The reader is not closed here; the caller owns
        // it.
        sections.put(sectionName, Collections.unmodifiableMap(section));
    }
}
