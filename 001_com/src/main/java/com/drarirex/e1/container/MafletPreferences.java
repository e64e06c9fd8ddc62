/*
 * Defines name/value preference storage for a maflet, where each key holds one string or a string
 * array, with read-only checks, a reset per key, and an explicit store step to persist changes.
 */
package com.drarirex.e1.container;

import java.util.Enumeration;
import java.util.Map;

/**
 * @class MafletPreferences - Interface map of maflet preferences.
 */
public interface MafletPreferences {

   public Map getMap();
   public Enumeration getNames();
   public String getValue(String key, String defaultValue);
   public String[] getValues(String key, String [] defaultValue);
   public boolean isReadOnly(String key);
   public void reset(String key) throws MafletReadOnlyException;
   public void setValue(String key, String value);
   public void setValues(String key, String [] value);
   public void store();
   
}
