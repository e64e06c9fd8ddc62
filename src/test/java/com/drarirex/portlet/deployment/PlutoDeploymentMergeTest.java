/*
 * Tests, with JUnit 4, several deployment helpers: PlutoDeploymentMerge.merge, which rewrites a
 * web.xml from a portlet.xml into a new file; the round trip of PortletApplicationDeployment.toXML
 * through PortletDeploymentParser; the DeploymentParseException raised for a malformed
 * portlet.xml; and UpdateJarDeployment replacing or deleting one jar entry. Each test writes its
 * inputs into the TemporaryFolder rule's directory through write. It reads the results back as
 * UTF-8 strings and checks them with contains and indexOf, so the assertions test presence and
 * relative order, not exact layout.
 */
package com.drarirex.portlet.deployment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.jar.JarOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * A portlet war's web.xml gets one wrapper servlet and mapping per portlet of its portlet.xml in
 * place of the old wrappers, and the war's entry is replaced in the jar.
 */
public class PlutoDeploymentMergeTest
{
    /**
     * JUnit creates a fresh directory before each test and deletes it afterwards, so tests never
     * see each other's files.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Creates the named file in the temporary directory and writes the text as UTF-8. newFile
     * fails if the name already exists, so the file names inside one test must differ.
     */
    private File write(String name, String text) throws Exception
    {
        File file = tmp.newFile(name);
        Files.write(file.toPath(), text.getBytes("UTF-8"));
        return file;
    }

    /**
     * Reads a whole jar entry into one UTF-8 string. Call it only for an entry that exists in the
     * jar.
     */
    private static String read(JarFile jar, String entry) throws Exception
    {
        java.io.InputStream in = jar.getInputStream(jar.getEntry(entry));
        try
        {
            // The pattern \A matches only at the start of input, so the single token next()
            // returns is the entire stream.
            return new java.util.Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
        finally
        {
            // Closing in finally releases the entry stream even when next() throws, as it does on
            // an empty entry.
            in.close();
        }
    }

    @Test
    public void portletWrappersReplaceTheOldOnesInWebXml() throws Exception
    {
        // One portlet, Alpha, with class a.AlphaPortlet; the merged web.xml must gain exactly this
        // wrapper.
        File portletXml = write("portlet.xml", "<portlet-app>"
            + "<portlet><portlet-name>Alpha</portlet-name><portlet-class>a.AlphaPortlet</portlet-class></portlet>"
            + "</portlet-app>");
        // a non-validating parse must not load the DTD (here a file that is not there)
        String dtd = new File(tmp.getRoot(), "missing/web-app_2_3.dtd").toURI().toString();
        // Main is an ordinary servlet that must be kept. Old is an existing Pluto wrapper that
        // must be dropped together with its mapping.
        File webXml = write("web.xml", "<!DOCTYPE web-app PUBLIC \"-//Sun Microsystems, Inc.//DTD Web Application 2.3//EN\" \""
            + dtd + "\">\n<web-app>\n"
            + "<servlet><servlet-name>Main</servlet-name><servlet-class>a.Main</servlet-class></servlet>\n"
            + "<servlet><servlet-name>Old</servlet-name><servlet-class>org.apache.pluto.core.PortletServlet</servlet-class></servlet>\n"
            + "<servlet-mapping><servlet-name>Main</servlet-name><url-pattern>/main</url-pattern></servlet-mapping>\n"
            + "<servlet-mapping><servlet-name>Old</servlet-name><url-pattern>/Old/*</url-pattern></servlet-mapping>\n"
            + "</web-app>");
        File merged = new File(tmp.getRoot(), "merged.xml");

        PlutoDeploymentMerge.merge(portletXml, webXml, merged);

        // Collapsing whitespace between tags, for example ">\n  <" to "><", lets the contains
        // checks match whatever indentation the writer emits.
        String text = new String(Files.readAllBytes(merged.toPath()), "UTF-8").replaceAll(">\\s+<", "><");
        // The DOCTYPE's public id must be written back even though its DTD was never loaded.
        assertTrue(text, text.contains("<!DOCTYPE web-app PUBLIC \"-//Sun Microsystems, Inc.//DTD Web Application 2.3//EN\""));
        // "Old" occurs only in the old servlet and its mapping, so its absence proves both were
        // removed.
        assertFalse(text, text.contains("Old"));
        assertTrue(text, text.contains("<servlet-name>Alpha</servlet-name>"));
        assertTrue(text, text.contains("<param-value>a.AlphaPortlet</param-value>"));
        // The wrapper's init parameters hold the portlet class and a name built as e1portlet plus
        // the portlet name, here e1portlet.Alpha.
        assertTrue(text, text.contains("<param-value>e1portlet.Alpha</param-value>"));
        assertTrue(text, text.contains("<servlet-mapping><servlet-name>Alpha</servlet-name><url-pattern>/Alpha/*</url-pattern>"));
        // New wrappers are inserted ahead of the servlets that remain.
        assertTrue(text, text.indexOf("<servlet-name>Alpha") < text.indexOf("<servlet-name>Main"));
        assertTrue(text, text.contains("<url-pattern>/main</url-pattern>"));
    }

    @Test
    public void adjacentOldWrappersAreAllRemoved() throws Exception
    {
        File portletXml = write("one-portlet.xml", "<portlet-app>"
            + "<portlet><portlet-name>Alpha</portlet-name><portlet-class>a.AlphaPortlet</portlet-class></portlet>"
            + "</portlet-app>");
        // Shared tail of each old servlet; Old1 and Old2 then sit back to back with no text
        // between them, and both must be removed.
        String wrapper = "<servlet-class>org.apache.pluto.core.PortletServlet</servlet-class></servlet>";
        File webXml = write("packed-web.xml", "<web-app>"
            + "<servlet><servlet-name>Old1</servlet-name>" + wrapper + "<servlet><servlet-name>Old2</servlet-name>" + wrapper
            + "<servlet-mapping><servlet-name>Old1</servlet-name><url-pattern>/Old1/*</url-pattern></servlet-mapping>"
            + "<servlet-mapping><servlet-name>Old2</servlet-name><url-pattern>/Old2/*</url-pattern></servlet-mapping>"
            + "<welcome-file-list><welcome-file>index.html</welcome-file></welcome-file-list>"
            + "</web-app>");
        File merged = new File(tmp.getRoot(), "packed-merged.xml");

        PlutoDeploymentMerge.merge(portletXml, webXml, merged);

        String text = new String(Files.readAllBytes(merged.toPath()), "UTF-8");
        assertFalse(text, text.contains("Old"));
        // with no servlet left, the new ones still come before the welcome files, as the DTD orders them
        assertTrue(text, text.indexOf("</servlet>") < text.indexOf("<servlet-mapping>"));
        // Together with the line above, this fixes the order servlet, servlet-mapping,
        // welcome-file-list.
        assertTrue(text, text.indexOf("</servlet-mapping>") < text.indexOf("<welcome-file-list>"));
    }

    @Test
    public void aGeneratedPortletXmlWithAnAmpersandInTheNameParses() throws Exception
    {
        PortletApplicationDeployment app = new PortletApplicationDeployment();
        // The ampersand must be escaped by toXML, or the parse would fail; the round trip expects
        // the name back unescaped.
        app.addPortlet(new PortletDeployment("Sales&Marketing", "P01012", "W01012B", null, null));

        PortletDeployment parsed = (PortletDeployment) new PortletDeploymentParser()
            .parse(new org.xml.sax.InputSource(new java.io.StringReader(app.toXML()))).getPortlets().get(0);
        assertEquals("W01012B", parsed.getFormId());
        assertEquals("Sales&Marketing", parsed.getName());
    }

    @Test
    public void aStrutsActionPortletCarriesItsAppAndFormId() throws Exception
    {
        PortletApplicationDeployment app = new PortletApplicationDeployment();
        // After the round trip, the third argument comes back as the app id and the fourth as the
        // form id.
        app.addPortlet(new PortletDeploymentStrutsAction("SRMComponent", "SRM Portlet title", "SRM Portlet", "SRM"));

        PortletDeployment parsed = (PortletDeployment) new PortletDeploymentParser()
            .parse(new org.xml.sax.InputSource(new java.io.StringReader(app.toXML()))).getPortlets().get(0);
        assertEquals("SRM Portlet", parsed.getAppId());
        assertEquals("SRM", parsed.getFormId());
    }

    @Test
    public void aBrokenPortletXmlFailsWithTheParsersMessage() throws Exception
    {
        // portlet-app is never closed, so the parse fails at end of input with the SAX parser's
        // own message.
        File portletXml = write("broken-portlet.xml", "<portlet-app><portlet><portlet-name>A</portlet-name></portlet>");
        File webXml = write("plain-web.xml", "<web-app/>");
        try
        {
            PlutoDeploymentMerge.merge(portletXml, webXml, new File(tmp.getRoot(), "never.xml"));
            fail("a broken portlet.xml must not merge");
        }
        catch (DeploymentParseException expected)
        {
            assertTrue(expected.getMessage(), expected.getMessage().contains("must start and end within the same entity"));
            // toString must begin with the SAX exception's class name, so the parser's description
            // is passed through unchanged.
            assertTrue(expected.toString(), expected.toString().startsWith("org.xml.sax.SAXParseException"));
        }
    }

    @Test
    public void aJarEntryIsReplacedOrDeletedAndTheOthersKept() throws Exception
    {
        File jar = tmp.newFile("app.war");
        JarOutputStream out = new JarOutputStream(new FileOutputStream(jar));
        out.putNextEntry(new JarEntry("WEB-INF/web.xml"));
        out.write("<old/>".getBytes("UTF-8"));
        out.putNextEntry(new JarEntry("index.html"));
        out.write("<p>hi</p>".getBytes("UTF-8"));
        out.close();
        File deployment = write("new-web.xml", "<new/>");

        // Puts the contents of new-web.xml in place of WEB-INF/web.xml; index.html must come
        // through unchanged.
        new UpdateJarDeployment(jar.getPath(), deployment.getPath()).update("WEB-INF/web.xml", "WEB-INF/");
        // The jar is reopened from disk so the checks see the rewritten file, not an earlier view
        // of it.
        JarFile updated = new JarFile(jar);
        try
        {
            assertEquals("<new/>", read(updated, "WEB-INF/web.xml"));
            assertEquals("<p>hi</p>", read(updated, "index.html"));
        }
        finally
        {
            updated.close();
        }

        // Deletes index.html with no deployment file; the web.xml written by the update above must
        // survive.
        new UpdateJarDeployment(jar.getPath(), null).delete("index.html", null);
        JarFile deleted = new JarFile(jar);
        try
        {
            assertNull(deleted.getEntry("index.html"));
            assertEquals("<new/>", read(deleted, "WEB-INF/web.xml"));
        }
        finally
        {
            deleted.close();
        }
    }
}
