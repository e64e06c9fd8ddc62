/*
 * Parses ini text into a map from lowercased section names to maps of lowercased keys and trimmed
 * values. The getters lowercase their arguments, so lookups ignore case. Calling load again merges
 * into the sections already read.
 */
package com.brivoza.bpm.utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

/**
 * BPM settings in ini form: [Section] lines followed by key=value lines; lines starting with ;
 * or # are comments. Section and key names are matched without regard to case.
 */
public class BPMProperties {

    private final Map mSections = new HashMap();

    public BPMProperties() {
    }

    public BPMProperties(InputStream in) throws IOException {
        load(in);
    }

    public void load(InputStream in) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
        // Lines before the first section header are ignored, because section is still null.
        Map section = null;
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.length() == 0 || line.startsWith(";") || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("[") && line.endsWith("]")) {
                String name = line.substring(1, line.length() - 1).trim().toLowerCase();
                // A repeated section header reuses the same map, so its keys merge, and a repeated
                // key keeps the last value.
                section = (Map) mSections.get(name);
                if (section == null) {
                    section = new HashMap();
                    mSections.put(name, section);
                }
            } else if (section != null && line.indexOf('=') > 0) {
                int eq = line.indexOf('=');
                section.put(line.substring(0, eq).trim().toLowerCase(), line.substring(eq + 1).trim());
            }
        }
    }

    /**
     * The keys and values of a section, or null when there is no such section.
     */
    public Map getPropertySection(String section) {
        return section == null ? null : (Map) mSections.get(section.toLowerCase());
    }

    public String getPropertyString(String section, String key, String defaultValue) {
        Map values = getPropertySection(section);
        // key must not be null, because it is lowercased before the lookup.
        String value = values == null ? null : (String) values.get(key.toLowerCase());
        return value == null ? defaultValue : value;
    }

    public int getPropertyInt(String section, String key, int defaultValue) {
        String value = getPropertyString(section, key, null);
        try {
            // A value that is not a whole number within int range, such as "80x", gives the
            // default.
            return value == null ? defaultValue : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return defaultValue;
        }
    }
}
