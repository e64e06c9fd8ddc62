/*
 * Caches one file-backed preference store per store name and gives the same instance to every
 * caller asking for that name. The store's folder comes from the server proxy's default path, or
 * from the working directory when there is none. Each store reads a user's whole properties file
 * on every lookup and rewrites it on every change, holding the store's lock for the full cycle.
 */
package com.drarirex.e1.container;

import com.brivoza.jas.BaseServletProxy;
import com.brivoza.jas.ServletProxyInstance;
import com.brivoza.services.login.LoginEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Hands out the user preference stores by name. Each store keeps one properties file per user
 * in the folder "userprefs/<store>" of the server's default path.
 */
public class UserPreferencesStoreFactory {

    /**
     * Keyed by store name and guarded by synchronizing on the map itself; entries are never
     * removed, so a store lives as long as the class.
     */
    private static final Map sStores = new HashMap();

    private UserPreferencesStoreFactory() {
    }

    /**
     * Returns the store of the given name.
     * @throws MafletException if the name is empty
     */
    public static UserPreferencesStore getUserPreferencesStore(LoginEnvironment env, String storeName)
        throws MafletException {
        if (storeName == null || storeName.length() == 0)
            throw new MafletException("A user preferences store needs a name");
        synchronized (sStores) {
            UserPreferencesStore store = (UserPreferencesStore)sStores.get(storeName);
            if (store == null) {
                BaseServletProxy proxy = ServletProxyInstance.getInstance();
                String base = proxy == null ? null : proxy.getJASDefaultPath();
                // With default path "/srv" and name "theme" the folder is /srv/userprefs/theme;
                // with no proxy or path it is ./userprefs/theme. The folder is only created on the
                // first write.
                store = new FileUserPreferencesStore(new File(new File(base == null ? "." : base, "userprefs"), storeName));
                sStores.put(storeName, store);
            }
            return store;
        }
    }

    /**
     * A store that keeps each user's preferences in "<user>.properties" in its folder.
     */
    private static class FileUserPreferencesStore implements UserPreferencesStore {
        private final File mDir;

        FileUserPreferencesStore(File dir) {
            mDir = dir;
        }

        private File getFile(LoginEnvironment env) {
            // The user id is trimmed, so "jdoe " and "jdoe" share jdoe.properties.
            return new File(mDir, env.getUserId().trim() + ".properties");
        }

        private Properties load(File file) throws MafletException {
            Properties props = new Properties();
            // A missing file yields empty properties, so a user with nothing saved reads null
            // rather than getting an error.
            if (file.isFile()) {
                try {
                    InputStream in = new FileInputStream(file);
                    try {
                        props.load(in);
                    } finally {
                        in.close();
                    }
                } catch (IOException e) {
                    throw new MafletException("User preferences could not be read from " + file + ": " + e.getMessage());
                }
            }
            return props;
        }

        public synchronized String getPreference(LoginEnvironment env, String name) throws MafletException {
            return load(getFile(env)).getProperty(name);
        }

        public synchronized void addPreference(LoginEnvironment env, String name, String value) throws MafletException {
            File file = getFile(env);
            // Read, change and rewrite happen under one lock: with color=red already stored,
            // adding font=large leaves both keys in the file. Because the factory shares one
            // instance per name, writers in this process cannot drop each other's keys.
            Properties props = load(file);
            props.setProperty(name, value);
            try {
                // mkdirs creates the store folder on the first write; its result is ignored, and a
                // folder that still does not exist shows up as the IOException from opening the
                // file.
                mDir.mkdirs();
                OutputStream out = new FileOutputStream(file);
                try {
                    props.store(out, null);
                } finally {
                    out.close();
                }
            } catch (IOException e) {
                throw new MafletException("User preferences could not be written to " + file + ": " + e.getMessage());
            }
        }
    }
}
