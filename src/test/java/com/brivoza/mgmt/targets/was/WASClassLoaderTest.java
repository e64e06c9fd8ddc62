/*
 * Checks that WASClassLoader, given its own classes' code location, defines WASProfile itself
 * instead of leaving it to the parent, and returns that same Class when asked a second time.
 */
package com.brivoza.mgmt.targets.was;

import static org.junit.Assert.assertSame;

import java.net.URL;

import org.junit.Test;

public class WASClassLoaderTest
{
    @Test
    public void aClassAskedForTwiceIsTheOneDefinedTheFirstTime() throws Exception
    {
        URL classes = WASClassLoader.class.getProtectionDomain().getCodeSource().getLocation();
        WASClassLoader loader = new WASClassLoader(new URL[] { classes }, getClass().getClassLoader());

        Class first = loader.loadClass(WASProfile.class.getName());
        assertSame(loader, first.getClassLoader());
        assertSame(first, loader.loadClass(WASProfile.class.getName()));
    }
}
