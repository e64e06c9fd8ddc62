/*
 * Builds LogViewerFavoritesManager over a ManagementConsole whose configuration folder is a
 * temporary folder. A favorite added through one manager must be listed by a second manager on the
 * same folder. A folder that was never created must make addFavorite throw SCFException.
 */
package com.brivoza.mgmt.targets.mgmtconsole;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.fail;

import com.brivoza.mgmt.SCFException;

import java.io.File;
import java.nio.file.Files;

import oracle.xml.parser.v2.XMLDocument;
import oracle.xml.parser.v2.XMLElement;

import org.junit.Test;

/**
 * The management console's log viewer favorites, kept in its configuration folder.
 */
public class LogViewerFavoritesManagerTest
{
    /**
     * Each call makes a new manager, so two managers on one folder share only what was written to
     * disk; postRegister(Boolean.TRUE) is the JMX notice of a successful registration.
     */
    private static LogViewerFavoritesManager favoritesIn(final File dir)
    {
        LogViewerFavoritesManager favorites = new LogViewerFavoritesManager(new ManagementConsole()
        {
            public String getConfigDir()
            {
                return dir.getPath();
            }
        });
        favorites.postRegister(Boolean.TRUE);
        return favorites;
    }

    @Test
    public void anAddedFavoriteIsReadBackAfterARestart() throws Exception
    {
        File dir = Files.createTempDirectory("favorites").toFile();
        favoritesIn(dir).addFavorite("JDE", "servers", (XMLElement) new XMLDocument().createElement("viewer"));
        assertArrayEquals(new String[] {"servers"}, favoritesIn(dir).listFavorites("JDE"));
    }

    @Test
    public void aFavoriteThatCannotBeSavedIsReportedAsAFailure() throws Exception
    {
        // The subfolder named missing is never created, so nothing can be written under it.
        LogViewerFavoritesManager favorites = favoritesIn(new File(Files.createTempDirectory("favorites").toFile(), "missing"));
        try
        {
            favorites.addFavorite("JDE", "servers", (XMLElement) new XMLDocument().createElement("viewer"));
            fail("the favorite was reported as saved");
        }
        catch (SCFException e)
        {
        }
    }
}
