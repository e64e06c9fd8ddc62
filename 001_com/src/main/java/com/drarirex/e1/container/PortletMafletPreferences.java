/*
 * Adapts the portlet's PortletPreferences to MafletPreferences, with reads passed straight
 * through. Write failures are handled in two ways: reset rethrows a read-only error as
 * MafletReadOnlyException, but setValue, setValues and store only log their failures, so callers
 * see none.
 */
package com.drarirex.e1.container;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Map;

import javax.portlet.PortletPreferences;
import javax.portlet.ReadOnlyException;
import javax.portlet.ValidatorException;

/**
 * The MafletPreferences of a maflet in the portlet container: the portlet's preferences.
 */
class PortletMafletPreferences implements MafletPreferences
{
  private final PortletPreferences mPrefs;

  PortletMafletPreferences(PortletPreferences prefs)
  {
    mPrefs = prefs;
  }

  public Map getMap() { return mPrefs.getMap(); }

  public Enumeration getNames() { return mPrefs.getNames(); }

  public String getValue(String key, String defaultValue) { return mPrefs.getValue(key, defaultValue); }

  public String[] getValues(String key, String[] defaultValue) { return mPrefs.getValues(key, defaultValue); }

  public boolean isReadOnly(String key) { return mPrefs.isReadOnly(key); }

  public void reset(String key) throws MafletReadOnlyException
  {
    try
    {
      mPrefs.reset(key);
    }
    catch (ReadOnlyException e)
    {
      // The portlet exception is dropped, and only its message is carried over.
      throw new MafletReadOnlyException(e.getMessage());
    }
  }

  /**
   * A read-only preference keeps its value.
   */
  public void setValue(String key, String value)
  {
    try
    {
      mPrefs.setValue(key, value);
    }
    catch (ReadOnlyException e)
    {
      MafletUtilities.log("Preference " + key + " is read only", e);
    }
  }

  public void setValues(String key, String[] values)
  {
    try
    {
      mPrefs.setValues(key, values);
    }
    catch (ReadOnlyException e)
    {
      // As in setValue, the change is skipped and only logged.
      MafletUtilities.log("Preference " + key + " is read only", e);
    }
  }

  /**
   * Changes from setValue and setValues are persisted only here. In a render request the portlet
   * API raises IllegalStateException, which is not caught here.
   */
  public void store()
  {
    try
    {
      mPrefs.store();
    }
    catch (IOException e)
    {
      MafletUtilities.log("The preferences could not be stored", e);
    }
    catch (ValidatorException e)
    {
      MafletUtilities.log("The preferences are not valid", e);
    }
  }
}
