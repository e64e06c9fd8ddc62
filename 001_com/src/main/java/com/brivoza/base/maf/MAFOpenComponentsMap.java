package com.brivoza.base.maf;

import com.brivoza.maflet.maf.MafletMafComponentInstance;
import com.drarirex.e1.container.MafletSession;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpSession;

/**
 * MAFOpenComponentsMap is a very simple class derived from Hashtable.
 * It serves as the Map where we put all open MafletMafComponentInstance,
 * and an object of this class will be bound to the corresponding session.
 */
public class MAFOpenComponentsMap extends Hashtable {

    /** Key under which the map is stored in the session */
    private static final String KEY_MAPKEY = "JDE_MAF_OPEN_COMPONENTS_MAP";

    /**
     * Map holding the disabledComponents.
     */
    private final Map disabledMap = new HashMap(50);

    /**
     * Unique ID counter.
     */
    private int uniqueID = 0;

    /** 
     * The constructor is marked private since the only public method of
     * getting an instance of this object is via the getMAFOpenComponentsMap()
     * static method, below.
     */
    private MAFOpenComponentsMap() {
        // Initial capacity 50, the same as the disabled map.
        super(50);
    }

    /**
     * Returns the MAFOpenComponents map of the session. If the map has not
     * yet been instantiated, it will be instantiated, bound to the session
     * and returned.
     * @param    thisSession    The HttpSession to get the MAFOpenComponents
     *                 map from.
     * @return    The MAFOpenComponents map hashtable.
     */
    public static MAFOpenComponentsMap getMAFOpenComponentsMap(HttpSession thisSession) {
        // Wraps the HttpSession so that both overloads store the map under KEY_MAPKEY in session
        // scope.
        return getMAFOpenComponentsMap(new MAFMafletSession(thisSession));
    }

    /**
     * This method does the same as above, except take a MafletSession.
     * @param    thisSession    The MafletSession to get the MAFOpenComponents
     *                 map from.
     * @return    The MAFOpenComponents map hashtable.
     */
    public static MAFOpenComponentsMap getMAFOpenComponentsMap(MafletSession thisSession) {

        MAFOpenComponentsMap theMap =
            (MAFOpenComponentsMap) thisSession
                .getAttribute(KEY_MAPKEY);

        // Later calls for the same session return the map bound here, so all open components of a
        // session share one map and one ID counter.
        if (theMap == null) {

            theMap = new MAFOpenComponentsMap();

            thisSession.setAttribute(KEY_MAPKEY, theMap);
        }

        return theMap;
    }

    /**
     * This method builds and retrieves the next unique ID
     * to be assigned to a new MAFComponent.
     * @return    The unique ID.
     */
    public synchronized String getNextUniqueId() {
        // Pre-increment, so the first ID is "1", then "2" and so on. IDs are unique only within
        // this map, i.e. per session. The lock keeps two callers from getting the same ID.
        return Integer.toString(++uniqueID);
    }

    /**
     * Determines if there is currently an active MafletMafComponentInstance
     * associated with the specified launcher ID.
     *
     * @param launcherId The launcher ID to check.
     */
    public synchronized boolean isMAFComponentActive(String launcherId) {
        // Only the active map is scanned, so a disabled component does not count as active. Values
        // that are not MafletMafComponentInstance are skipped.
        Iterator iter = values().iterator();
        while (iter.hasNext()) {
            try {
                MafletMafComponentInstance mci =
                    (MafletMafComponentInstance)iter.next();
                if (mci.getLauncherId().equals(launcherId)) {
                    return true;
                }
            } catch (ClassCastException cce) {
                //ignore
            }
        }
        return false;
    }

    /**
     * Disables a MAFComponentInstance. This method 'removes' a component from
     * the Active Map and adds to the Disabled Map. The add/get/remove functions
     * by default only work on the Active Map; 'removeFromAll' works on
     * both maps.
     */
    public synchronized void disable(Object key) {
        // If the key is not active, nothing moves and an existing disabled entry stays as it is.
        Object o = remove(key);
        if(o != null)
            disabledMap.put(key, o);
    }

    /**
     * Enables a MAFComponentInstance. This method 'removes' a component from
     * the Disabled Map and adds to the Active Map. The add/get/remove functions
     * by default only work on the Active Map; 'removeFromAll' works on
     * both maps.
     */
    public synchronized void enable(Object key) {
        // If the key is not disabled, nothing moves and the active map is left unchanged.
        Object o = disabledMap.remove(key);
        if(o != null)
            put(key, o);
    }

    /**
     * Removes MAFComponentInstance from both the disabled map and the active map.
     * Use this method if the caller wants to remove a disabled component.
     */
    public synchronized Object removeFromAll(Object key) {

        // If a key is in both maps, only the active entry is removed and the disabled one stays.
        Object o = remove(key);
        if(o == null) {
            o = disabledMap.remove(key);
        }

        return o;
    }

    /**
     * Returns a copy of the disabled component map.
     * @return Map A map of the disabled component objects currently.
     */
    public synchronized Map getDisabledComponents() {
        // The copy is taken under the lock; changes to it do not affect this map.
        return new HashMap(disabledMap);
    }
}
