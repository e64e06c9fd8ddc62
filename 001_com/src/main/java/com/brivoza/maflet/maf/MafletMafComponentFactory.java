package com.brivoza.maflet.maf;

import com.brivoza.base.maf.MAFComponentNotFoundException;

import java.util.HashMap;
import java.util.Map;

/**
 * Finds the MAF components by id. The web client component ("JDE_HTMLCLIENT") is created on
 * first use; others are added with register.
 */
public class MafletMafComponentFactory
{
  // the components the web server provides, by id
  private static final String[][] KNOWN_COMPONENTS = {
    { "JDE_HTMLCLIENT", "com.brivoza.runtime.virtual.HTMLClientMAFComponent" },
  };

  /**
   * Shared by all callers and guarded by the class lock of the synchronized methods.
   */
  private static final Map sComponents = new HashMap();

  private MafletMafComponentFactory()
  {
  }

  public static synchronized void register(MafletMafComponent component)
  {
    // Replaces any component of the same id, including a built-in one already created.
    sComponents.put(component.getId(), component);
  }

  /**
   * @throws MAFComponentNotFoundException if no component has that id
   */
  public static synchronized MafletMafComponent getMafComponent(String id) throws MAFComponentNotFoundException
  {
    MafletMafComponent component = (MafletMafComponent) sComponents.get(id);
    if (component == null)
    {
      // A built-in component is created on first request and kept, so later calls return the same
      // object.
      for (int i = 0; i < KNOWN_COMPONENTS.length; i++)
      {
        if (KNOWN_COMPONENTS[i][0].equals(id))
        {
          try
          {
            // Needs a public no-argument constructor. Any failure, including a class that is not a
            // MafletMafComponent, ends in MAFComponentNotFoundException.
            component = (MafletMafComponent) Class.forName(KNOWN_COMPONENTS[i][1]).newInstance();
          }
          catch (Exception e)
          {
            throw new MAFComponentNotFoundException("MAF component " + id + " could not be created: " + e);
          }
          sComponents.put(id, component);
        }
      }
    }
    if (component == null)
    {
      // Unknown ids are not cached, so each call looks again.
      throw new MAFComponentNotFoundException("No MAF component " + id);
    }
    return component;
  }
}
