package com.brivoza.jas.maf;

import com.brivoza.services.login.LoginEnvironment;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.HashMap;
import java.util.NoSuchElementException;
import java.util.TreeMap;

/**
 * This object is used to maintain session information on the server.
 */
public class JASMAFSession implements Externalizable {
    /**
     * This tree map maps the last accessed time to the session ID. 
     * The IDs that have not been accessed recently will be the first nodes in the list.
     * @serial
     */
    private TreeMap timeToId = new TreeMap();
    /**
     * This hash map contains a key of session ID and a corresponding value of its last accessed time. 
     * @serial
     */
    private HashMap idToTime = new HashMap();
    /**
     * This method is used to access a session.
     * @param id The session objects unique identifier.
     */
    public synchronized void access(String id) {
        // Times are keys in timeToId. Two IDs accessed in the same millisecond share one key, and
        // only the later ID stays there.
        Long castedPrevLookup = (Long) idToTime.get(id);
        Long castedLookup = new Long(System.currentTimeMillis());
        if (castedPrevLookup != null) {
            // Dropping the old time keeps at most one timeToId entry per ID, so the two maps stay
            // in step.
            timeToId.remove(castedPrevLookup);
        }
        timeToId.put(castedLookup, id);
        idToTime.put(id, castedLookup);
    }
    /**
     * This method is used to retrieve the session that was most recently accessed.
     * @return The session that was most recently accessed.
     */
    public synchronized String getLastAccessed() {
        String ret = null;
        try {
            // The highest time is the most recent access. An empty map throws
            // NoSuchElementException, and null is returned.
            Long accessTime = (Long) timeToId.lastKey();
            ret = (String) timeToId.get(accessTime);
        }
        catch (NoSuchElementException e) {
            // we were empty
        }
        return ret;
    }
    /**
     * This method is used to remove a session from its list.
     * @param id The session objects unique identifier.
     */
    public synchronized void remove(String id) {
        // Removing an unknown ID does nothing.
        Long prevAccess = (Long) idToTime.remove(id);
        if(prevAccess != null) {
            timeToId.remove(prevAccess);
        }
    }
    /**
     * This method is used to get the session object contained in the environment.
     * @param env The JAS login environment information.
     * @param token - token to session
     * @return The session object.
     */
    public static JASMAFSession getSession(LoginEnvironment env, String token) {
        // One instance per token, created on first use, e.g. token "abc" uses key
        // "PSFT_TASK_EXPLORER_MAF_SESSION_FOR_abc".
        String key = "PSFT_TASK_EXPLORER_MAF_SESSION_FOR_" + token;
        JASMAFSession session = (JASMAFSession) env.getAttribute(key);
        if (session == null) {
            session = new JASMAFSession();
            env.setAttribute(key, session);
        }
        return session;
    }
    /**
     * To read in the object.
     * @param in The object input stream.
     * @exception IOException Any exceptions thrown when reading from the stream.
     * @exception ClassNotFoundException Any exceptions thrown when casting objects.
     */
    public void readExternal(ObjectInput in) throws IOException, ClassNotFoundException {
        // Must read the maps in the order writeExternal writes them.
        timeToId = (TreeMap) in.readObject();
        idToTime = (HashMap) in.readObject();
    }
    public void writeExternal(ObjectOutput out) throws IOException {
        out.writeObject(timeToId);
        out.writeObject(idToTime);
    }
}
