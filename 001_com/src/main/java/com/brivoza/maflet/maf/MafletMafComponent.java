package com.brivoza.maflet.maf;

import com.brivoza.base.maf.MAFComponentInstanceInitializationException;
import com.brivoza.base.maf.MAFComponentInstanceNotFoundException;
import com.brivoza.base.maf.MAFComponentNotFoundException;
import com.brivoza.base.maf.MAFOpenComponentsMap;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResponse;
import com.drarirex.e1.container.MafletSession;
import com.drarirex.e1.container.MafletWriterResponse;

import java.util.Locale;

/**
 * A kind of application that MAF launchers open. Its instances are kept per session in the
 * MAFOpenComponentsMap under their unique ids; a disabled instance stays in the map's disabled
 * part until it is opened again.
 */
public abstract class MafletMafComponent
{
  /**
   * The id under which MafletMafComponentFactory finds the component.
   */
  public abstract String getId();

  public abstract String getDescription(Locale locale);

  public abstract String getSpecialInstructions(Locale locale);

  /**
   * Creates a new, not yet started, instance.
   *
   * @param session the session of the instance
   * @param uniqueId the unique id of the instance
   * @param launcherId the id of the launcher that opens it
   */
  protected abstract MafletMafComponentInstance newMafletMafComponentInstance(MafletSession session,
      String uniqueId, String launcherId);

  /**
   * Returns the open instance of the given unique id; when there is none (or no id is given) a
   * new instance is created under that id (or the session's next one), started and kept.
   *
   * @throws MAFComponentNotFoundException if a new instance fails to start
   */
  public MafletMafComponentInstance getMafComponentInstance(MafletRequest request, MafletWriterResponse response,
      String launcherId, String uniqueId) throws MAFComponentNotFoundException
  {
    // One map per session, so unique ids only need to be distinct within a session.
    MAFOpenComponentsMap map = MAFOpenComponentsMap.getMAFOpenComponentsMap(request.getSession());
    // Holding the map's lock keeps two requests with the same id from each creating and starting
    // an instance.
    synchronized (map)
    {
      if (uniqueId != null && uniqueId.length() > 0)
      {
        // The id is re-enabled before the lookup. When no instance is found under it, a new one is
        // created under that same id.
        map.enable(uniqueId);
        Object existing = map.get(uniqueId);
        // instanceof also rejects null and entries of other types; those entries are then replaced
        // by a new instance.
        if (existing instanceof MafletMafComponentInstance)
        {
          return (MafletMafComponentInstance) existing;
        }
      }
      else
      {
        // A null or empty id takes the session's next unique id.
        uniqueId = map.getNextUniqueId();
      }
      MafletMafComponentInstance instance = newMafletMafComponentInstance(request.getSession(), uniqueId, launcherId);
      // Stored before init runs, so the instance is already in the map during init; a failed start
      // takes it out again.
      map.put(uniqueId, instance);
      try
      {
        instance.init(request, response);
      }
      catch (MAFComponentInstanceInitializationException e)
      {
        // Removes the id from the whole map, so a failed instance is never returned by later
        // calls.
        map.removeFromAll(uniqueId);
        // Only the cause's message is kept, not the cause itself.
        throw new MAFComponentNotFoundException("Component " + getId() + " instance " + uniqueId + " failed to start: " + e.getMessage());
      }
      return instance;
    }
  }

  /**
   * Whether an instance of the given unique id is open or disabled in the session.
   */
  public boolean doesComponentInstanceExist(MafletRequest request, String uniqueId)
  {
    MAFOpenComponentsMap map = MAFOpenComponentsMap.getMAFOpenComponentsMap(request.getSession());
    // A null id never exists; an open or a disabled instance both count.
    return uniqueId != null && (map.containsKey(uniqueId) || map.getDisabledComponents().containsKey(uniqueId));
  }

  /**
   * Moves the instance to the disabled part of the session's map, so that opening it again
   * starts it anew.
   */
  public void disableMafletMafComponentInstance(MafletSession session, String uniqueId)
  {
    MAFOpenComponentsMap.getMAFOpenComponentsMap(session).disable(uniqueId);
  }

  /**
   * Removes the instance from the session and ends it.
   *
   * @throws MAFComponentInstanceNotFoundException if the session has no instance of that id
   */
  public void closeMafletMafComponentInstance(MafletRequest request, String uniqueId)
      throws MAFComponentInstanceNotFoundException
  {
    // A null id goes straight to the exception. Otherwise the id is removed before destroy is
    // called, so an instance whose destroy throws is still gone from the session.
    Object removed = (uniqueId == null) ? null
        : MAFOpenComponentsMap.getMAFOpenComponentsMap(request.getSession()).removeFromAll(uniqueId);
    // Also thrown when the id held something other than an instance; that entry has already been
    // removed.
    if (!(removed instanceof MafletMafComponentInstance))
    {
      throw new MAFComponentInstanceNotFoundException("Component " + getId() + " has no instance " + uniqueId);
    }
    ((MafletMafComponentInstance) removed).destroy(request);
  }

  /**
   * The response is not used.
   */
  public void closeMafletMafComponentInstance(MafletRequest request, MafletResponse response, String uniqueId)
      throws MAFComponentInstanceNotFoundException
  {
    closeMafletMafComponentInstance(request, uniqueId);
  }
}
