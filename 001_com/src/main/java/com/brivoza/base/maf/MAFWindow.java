package com.brivoza.base.maf;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.TreeMap;

/**
 * MAFWindow is a generic bean used to track the various states of a window.
 * MAFWindow tracks the following:
 *  o the name of the window
 *  o the activation state of the window
 *  o the namespace associated with this window
 *  o a list of MAFComponentInstance IDs where MafletComponentInstances are
 *       stored by unique identifiers and MAFWindow associates the identifiers
 *       to the organization of components in the window
 *  o provides functionality to determine if there is an MafletComponent instance
 *       associated with a particular ID
 *  o provides functionality to determine which MafletComponent was last accessed
 *       and therefore is last used or most recently viewed
 *  o indicates how many MafletComponent instances are in the window
 */
public class MAFWindow implements Externalizable {

    /**
     * Constant used in hashCode precomputation.
     */
    private static final int HASHCODE_SEED = "MAFWindow".hashCode();

    /**
     * This TreeMap is used to track the current composition of the window.
     * The time of the last access is the key and the ID of the component
     * is the value. The access time keeps the IDs sorted.
     */
    private TreeMap mTimeToId = new TreeMap();

    /**
     * This HashMap is used to quickly return the access time for a given ID.
     * The ID for each component is the key and the time associated with the
     * last access is the value.
     */
    private HashMap mIdToTime = new HashMap();

    /**
     * This String associates the MAFWindow with a particular type of window (
     * e.g. RequestMainWindow).
     */
    private String mWindowName = null;

    /**
     * This String identifies the URL namespace that can be used for this window.
     */
    private String mNamespace = "";

    /**
     * This flag indicates whether or not the user can remove MAFComponentInstances
     * from the window.
     */
    private boolean mClosable = true;

    /**
     * This flag indicates if this window is active or not.
     */
    private boolean mActive  = true;

    /**
     * MAFWindow has this flag to decide whether it has one time use, Meaning
     * after it finishes it's tasks the instnace of this window has to be removed
     * from the map.
     */
    private boolean mOneTimeUse = false;

    /**
     * Default constructor used for readExternal();
     */
    MAFWindow() {
    }

    /**
     * Creates the MAFWindow with the specified window name.
     *
     * @param windowName  The name of the window.
     */
    MAFWindow(String windowName) {
        this();
        mWindowName = windowName;
    }

    /**
     * Creates the MAFWindow with the specified window name and namespace.
     *
     * @param windowName  The name of the window.
     * @param namespace The namespace associated with this window.
     */
    MAFWindow(String windowName, String namespace) {
        this(windowName);
        // A null namespace keeps the default "", because writeExternal writes it with writeUTF,
        // which rejects null.
        if(namespace != null)
            mNamespace = namespace;
    }

    /**
     * This method adds or updates (if the specified MAFComponentInstance already
     * exists) the MAFComponentInstance. For every access, the map is sorted by
     * ordering the specified component as the most recently accessed.
     *
     * @param  mafComponentId  The MAFComponentInstance ID to be added/updated.
     */
    public synchronized void access(String mafComponentId) {

        // Null IDs are ignored, so neither map ever holds a null ID.
        if (mafComponentId != null) {
            // If an old one exists, remove it from second map and later
            // add updated time to the map.
            Long oldTime = (Long)mIdToTime.get(mafComponentId);
            // The key is the wall-clock time of this access, raised above the current largest key
            // when needed, so the most recent access has the largest key in mTimeToId.
            long now = System.currentTimeMillis();
            if (!mTimeToId.isEmpty()) {
                now = Math.max(now, ((Long)mTimeToId.lastKey()).longValue() + 1);
            }
            Long newTime = new Long(now);

            // remove oldtime.
            if (oldTime != null) {
                // The old time key must go first. Otherwise the ID would be listed twice in the
                // time-ordered map.
                mTimeToId.remove(oldTime);
            }

            // add the new/updated entry to map.
            mTimeToId.put(newTime,mafComponentId);
            // Keeps the two maps in step: the value stored here is the key of this ID in
            // mTimeToId.
            mIdToTime.put(mafComponentId,newTime);
        }
    }

    /**
     * Returns the last used MAFComponentInstance ID for the window.
     * If there is not one, it returns null.
     *
     * @return The last used MAFComponentInstance ID.
     */
    public synchronized String getLastAccessed() {

        try {
            // lastKey is the largest time, i.e. the most recent access. On an empty map it throws
            // NoSuchElementException, which becomes null.
            Long lastUsedTime = (Long)mTimeToId.lastKey();
            return (String)mTimeToId.get(lastUsedTime);
        } catch(NoSuchElementException nsee) {
            return null;
        }
    }

    /**
     * Returns true if the specified MAFComponentInstance ID is present
     * in the window.
     *
     * @param  mafComponentId  The MAFComponentInstance ID to check for.
     */
    public boolean isPresent(String mafComponentId) {
        // True only for an ID that was accessed and not removed since. Null is never present
        // because access ignores it.
        return (mIdToTime.get(mafComponentId) != null ? true : false);
    }

    /**
     * Returns true if the specified ID is the last used MAFComponentInstance.
     *
     * @param  mafComponentId  The MAFComponentInstance ID to check for.
     */
    public boolean isCurrent(String mafComponentId) {

        if (mafComponentId != null) {
            return mafComponentId.equals(getLastAccessed());
        } else {
            // A null ID counts as current only when the window is empty.
            return (getLastAccessed() == null);
        }
    }

    /**
     * The current set of MafletComponent instances in the window.
     * @return The number of MafletComponents.
     */
    public synchronized int size() {
        // One entry per distinct ID; repeated access to the same ID does not raise the count.
        return mIdToTime.size();
    }

    /**
     * This method removes the MAFComponentInstance associated with the
     * specified ID and returns the time associated with the removed ID
     * or null if the specified ID was not associated with any component.
     *
     * @param mafComponentId  String The MAFComponentInstance ID to be removed.
     * @return Long The time associated with the removed identifier.
     */
    public synchronized Long remove(String mafComponentId) {
        // Removing by ID first yields the time key needed to remove the entry from mTimeToId. An
        // unknown or null ID changes nothing.
        Long timeReference = (Long)mIdToTime.remove(mafComponentId);
        if(timeReference != null) {
            mTimeToId.remove(timeReference);
            return timeReference;
        } else {
            return null;
        }
    }

    /**
     * Returns the window name.
     * @return String    The name of the window.
     */
    public String getWindowName() {
        return mWindowName;
    }

    /**
     * Returns the namespace of the window.
     * @return String    The namespace.
     */
    public String getNamespace() {
        return mNamespace;
    }

    /**
     * Returns true if the window is active. Can be used to determine if a
     * request URL should be processed.
     * @return boolean True if the window is active.
     */
    public boolean isActive() {
        return mActive;
    }

    /**
     * Set this window as being active.
     */
    public void activate() {
        setActive(true);
    }

    /**
     * Set this window as being inactive.
     */
    public void deactivate() {
        setActive(false);
    }


    /**
     * Set the window name. This is package-private.
     * @param windowName String The name of the window.
     */
    void setWindowName(String windowName) {
        mWindowName = windowName;
    }

    /**
     * Set the namespace for the window. This is package-private.
     * @param namespace String The namespace of the window.
     */
    void setNamespace(String namespace) {
        mNamespace = namespace;
    }

    /**
     * Set the active state of the window. This is package-private.
     * @param active boolean The active state of the window.
     */
    void setActive(boolean active) {
        mActive = active;
    }

    /**
     * The field order must match readExternal. mClosable and mOneTimeUse are not written, so after
     * reading they keep their defaults, true and false. The window name must be non-null because
     * writeUTF rejects null.
     */
    public void writeExternal(ObjectOutput out)
    throws IOException {
        out.writeObject(mTimeToId);
        out.writeObject(mIdToTime);
        out.writeUTF(mWindowName);
        out.writeUTF(mNamespace);
        out.writeBoolean(mActive);
    }

    public void readExternal(ObjectInput in)
    throws IOException, ClassNotFoundException {
        // Replaces the empty maps created by the field initializers.
        mTimeToId = (TreeMap)in.readObject();
        mIdToTime = (HashMap)in.readObject();
        mWindowName = in.readUTF();
        mNamespace = in.readUTF();
        mActive = in.readBoolean();
    }

    public int hashcode() {
        // Example: seed S and name "Main" give 37*S + "Main".hashCode(), so windows with equal
        // names give equal values.
        return 37 * HASHCODE_SEED + mWindowName.hashCode();
    }

    public int hashCode() {
        return (mWindowName == null) ? HASHCODE_SEED : hashcode();
    }

    public boolean equals(Object o) {
        boolean isEqual = false;

        try {
            // A null argument counts as equal only when this window has no name.
            if(o == null) {
                if(mWindowName == null)
                    isEqual = true;
                else
                    isEqual = false;
            } else {
                MAFWindow other = (MAFWindow)o;
                // Only the window names are compared; namespace, contents and flags are ignored. A
                // non-MAFWindow argument ends in the catch below.
                isEqual = other.getWindowName().equals(mWindowName);
            }
        } catch (ClassCastException cce) {
            isEqual = false; // The object is not a MAFWindow.
        }

        return isEqual;
    }

    public String toString() {
        // Example result: "Main[namespace=ns]: {7=1000}", i.e. each ID with its last access time.
        StringBuffer sb = new StringBuffer(50);

        sb.append(mWindowName);
        sb.append("[namespace=");
        sb.append(mNamespace);
        sb.append("]: ");
        sb.append(mIdToTime.toString());

        return sb.toString();
    }
    
    /**
     * Returns the closable state of the Window.  The window is considered closable if
     * the user can remove MAFComponentInstances from it.
     * @return boolean True if the window is closable
     */
    public boolean isClosable() {
        return mClosable;
    }

    /**
     * Set the window as being closable
     * @param closable boolean The value of closable
     */
    public void setClosable(boolean closable) {
        mClosable = closable;
    }

    /**
     * Method to move the Last used Component from this map to the new 
     * passed on map, both the TreeMap and the HashMap objects are taken
     * care of whle moving.
     * 
     * @param other The window that receives the component.
     */
    public void moveLastToInactiveWinMap(MAFWindow other) {
    	//first get the lastcomponent from the map
    	String lastId = getLastAccessed();
    	//now remove from this Map
    	remove(lastId);
    	//now add it into the other new Map
    	other.access(lastId);
    }

    /**
     * This method retrieves the inactive window from Window
     * tracker and moves the Top Component in current WindowMap
     * to the inactive window..
     * 
     * @param ws The tracker holding the inactive window.
     */
    public void moveLastToDefaultInactiveWinMap(MAFWindowTracker ws){
    	
    	// Only a window registered as "InactiveApps" receives the component; without one, this
    	// window is left unchanged.
    	MAFWindow wind = ws.getMAFWindow("InactiveApps");
    	// On an empty window the last ID is null, and remove and access both ignore null, so
    	// nothing moves.
    	if (wind != null) {
			//first get the lastcomponent from the map
    		String lastId = getLastAccessed();
    		//now remove from this Map
    		remove(lastId);
    		//now add it into the other new Map
    		wind.access(lastId);						
		}
    }

	/**
	 * sets the flag,  so that the MAFWindowTracker will remove this 
	 * instance of the Window when it finishes it own life cycle.
	 * @param temp True if the window is for one time use.
	 */
	public void setOneTimeUse(boolean temp) {
		mOneTimeUse = temp;
	}

	/**
	 * Gets the flag , so that WindowTracker knows it's a oneTime use 
	 * Window instance.
	 * @return True if the window is for one time use.
	 */
	public boolean isOneTimeUse() {
		return mOneTimeUse;
	}
}
