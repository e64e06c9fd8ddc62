/*
 * A URLClassLoader that searches its own URLs for a class before asking its parent, reversing the
 * usual parent-first order.
 */
package com.brivoza.mgmt.targets.was;

import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLStreamHandlerFactory;

public class WASClassLoader extends URLClassLoader {

    public WASClassLoader(URL[] urls, ClassLoader parent,
                          URLStreamHandlerFactory factory) {

        super(urls, parent, factory);
    }

    public WASClassLoader(URL[] urls, ClassLoader parent) {

        super(urls, parent);
    }

    public WASClassLoader(URL[] urls) {

        super(urls);
    }

    @Override
    public synchronized Class loadClass(String name) throws ClassNotFoundException {

        // A class this loader has already defined is returned without searching again.
        Class clazz = findLoadedClass(name);
        if (clazz == null) {

            //look in our own URLs first, before delegating to the parent
            try {
                clazz = findClass(name);
            } catch (ClassNotFoundException cnfe) {
            }

            if (clazz == null) {
                // Only names missing from its own URLs reach super.loadClass and the normal parent
                // delegation.
                clazz = super.loadClass(name);
            }
        }

        return clazz;
    }

}
