package com.brivoza.database.impl.config;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.IniFile;
import com.brivoza.base.util.IniFileLoader;
import com.brivoza.database.base.JDBException;

import java.io.IOException;
import java.io.StringReader;
import java.util.Map;

/**
 * The settings of jdbj.ini. The file is found the way the other ini files are (config_file,
 * default_path or the classpath) and read once; refreshConfigCache reads it again. A missing file
 * reads as a file without sections.
 */
public class JDBConfig
{
    private static final String CONFIG_FILE = "jdbj.ini";

    private static E1Logger sE1Logger = JdeLog.getE1Logger(JDBConfig.class);

    /**
     * Created on first use; guarded by the synchronized getInstance.
     */
    private static JDBConfig sInstance = null;

    private IniFile mIniFile;

    private JDBConfig()
    {
        load();
    }

    /**
     * Synchronized so that only one thread reads jdbj.ini for the single instance.
     */
    public static synchronized JDBConfig getInstance()
    {
        if (sInstance == null)
        {
            sInstance = new JDBConfig();
        }
        return sInstance;
    }

    /**
     * Reads jdbj.ini again.
     */
    public synchronized void refreshConfigCache() throws JDBException
    {
        load();
    }

    /**
     * Never leaves mIniFile null: a failed read falls back to an empty file, so lookups find no
     * sections instead of throwing.
     */
    private void load()
    {
        try
        {
            // Looks in config_file, default_path and the classpath, as for the other ini files.
            mIniFile = IniFileLoader.load(CONFIG_FILE);
        }
        catch (IOException e)
        {
            sE1Logger.warn(JdeLogComponent.JDBJ, CONFIG_FILE + " could not be read: " + e.getMessage(), null, null, null);
            try
            {
                mIniFile = new IniFile(new StringReader(""));
            }
            catch (IOException e2)
            {
                // reading an empty text cannot fail
                throw new IllegalStateException(e2.getMessage());
            }
        }
    }

    /**
     * @return the keys and values of the section, or null when the section is missing.
     */
    public Map getSection(String section)
    {
        return mIniFile.getSection(section);
    }

    public boolean ifSectionExists(String section)
    {
        return mIniFile.sectionExists(section);
    }

    /**
     * @return the value, or null when the section or key is missing.
     */
    public String getConfigValue(String section, String key)
    {
        return mIniFile.getValue(section, key);
    }

    public String getConfigValue(String section, String key, String defaultValue)
    {
        return mIniFile.getValue(section, key, defaultValue);
    }

    public boolean getBooleanConfigValue(String section, String key, boolean defaultValue) throws JDBException
    {
        String value = getConfigValue(section, key);
        if (value == null || value.trim().length() == 0)
            return defaultValue;
        value = value.trim();
        // Only true, 1 or Y (case ignored) read as true; any other non-blank text, such as "yes",
        // reads as false rather than the default.
        return value.equalsIgnoreCase("true") || value.equals("1") || value.equalsIgnoreCase("Y");
    }

    public int getIntConfigValue(String section, String key, int defaultValue)
    {
        String value = getConfigValue(section, key);
        // A blank or non-numeric value also gives the default, through the parse failure below.
        if (value == null)
            return defaultValue;
        try
        {
            // Surrounding spaces are trimmed, so " 42 " parses as 42.
            return Integer.parseInt(value.trim());
        }
        catch (NumberFormatException e)
        {
            return defaultValue;
        }
    }
}
