/*
 * Writes a small maflet.xml to a temp file and parses it for the Service container type. The
 * results are read from the MafletApplicationDeployment that getInstance returns for that type,
 * not from the parser. The deployment is then written out with getXml over the same file and
 * parsed again, and the checks are repeated on that same app object.
 */
package com.drarirex.e1.container.deployment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Enumeration;

import org.junit.Test;

/**
 * maflet.xml is read into the container type's deployment, and the deployment writes a file
 * that reads back the same.
 */
public class MafletDeploymentParserTest
{
    /**
     * Walks the enumeration in order and returns the first deployment with the name, or null when
     * none matches.
     */
    private static MafletDeployment byName(MafletApplicationDeployment app, String name)
    {
        for (Enumeration e = app.getMafletDeployments(); e.hasMoreElements();)
        {
            MafletDeployment d = (MafletDeployment) e.nextElement();
            if (name.equals(d.getName()))
                return d;
        }
        return null;
    }

    @Test
    public void parsesMafletsAndServicesAndWritesThemBack() throws Exception
    {
        // The file is removed when the JVM exits; both parses use it.
        File file = File.createTempFile("maflet", ".xml");
        file.deleteOnExit();
        FileOutputStream out = new FileOutputStream(file);
        // The first maflet has no type attribute, an init parameter and include false; the second
        // is typed service and has only a name and a class.
        out.write(("<maflet-app>"
            + "<maflet><maflet-name>E1Menu</maflet-name><maflet-class>a.Menu</maflet-class>"
            + "<description>The menu</description><include>false</include>"
            + "<init-param><name>MODE</name><value>edit</value></init-param></maflet>"
            + "<maflet type=\"service\"><maflet-name>Login</maflet-name><maflet-class>a.Login</maflet-class></maflet>"
            + "</maflet-app>").getBytes("UTF-8"));
        out.close();

        // The parser is discarded; its results are reached through getInstance for the same
        // container type.
        new MafletDeploymentParser(MafletContainerType.Service).parse(file);
        MafletApplicationDeployment app = MafletApplicationDeployment.getInstance(MafletContainerType.Service);

        assertTrue(app.isLoaded());
        MafletDeployment menu = byName(app, "E1Menu");
        // A maflet without a type attribute reads back as the empty string, not null.
        assertEquals("", menu.getType());
        assertEquals("a.Menu", menu.getClassName());
        assertEquals("The menu", menu.getDescription());
        assertEquals("edit", menu.getInitParameter("MODE"));
        assertFalse(menu.isIncludedInProvider());
        assertEquals("service", byName(app, "Login").getType());

        ByteArrayOutputStream written = new ByteArrayOutputStream();
        // getXml fills the byte stream, whose contents replace the file before the second parse;
        // the lookups after it use the app fetched earlier, so that parse must refill the same
        // instance.
        app.getXml(written);
        FileOutputStream again = new FileOutputStream(file);
        again.write(written.toByteArray());
        again.close();
        new MafletDeploymentParser(MafletContainerType.Service).parse(file);
        assertEquals("edit", byName(app, "E1Menu").getInitParameter("MODE"));
        assertEquals("a.Login", byName(app, "Login").getClassName());
    }
}
