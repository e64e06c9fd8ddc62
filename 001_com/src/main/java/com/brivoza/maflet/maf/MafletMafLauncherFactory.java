package com.brivoza.maflet.maf;

import com.brivoza.base.maf.MAFLauncherNotFoundException;

import java.util.HashMap;
import java.util.Map;

/**
 * The registry of the MAF launchers, by id.
 */
public class MafletMafLauncherFactory
{
  /**
   * Guarded by the class lock; registered launchers are never removed.
   */
  private static final Map sLaunchers = new HashMap();

  private MafletMafLauncherFactory()
  {
  }

  /**
   * Registers the launcher under its id, replacing any launcher of that id.
   *
   * @return the launcher registered
   */
  public static synchronized MafletMafLauncher register(MafletMafLauncher launcher)
  {
    // A null launcher fails on getId() before anything is stored.
    sLaunchers.put(launcher.getId(), launcher);
    return launcher;
  }

  /**
   * @throws MAFLauncherNotFoundException if no launcher of that id is registered
   */
  public static synchronized MafletMafLauncher getMAFLauncher(String id) throws MAFLauncherNotFoundException
  {
    // A null id only matches a launcher registered with a null id.
    MafletMafLauncher launcher = (MafletMafLauncher) sLaunchers.get(id);
    if (launcher == null)
    {
      throw new MAFLauncherNotFoundException("No MAF launcher " + id);
    }
    return launcher;
  }
}
