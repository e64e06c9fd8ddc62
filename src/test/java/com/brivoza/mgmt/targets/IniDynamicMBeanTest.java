/*
 * Checks the INI parser on a SERVER COMPONENTS section whose entries are bare class names with no
 * '='. Each name reads back as its own value, and setting an existing name leaves its single line.
 * A new name is added once even when it is set twice. Deleting removes only that line, while the
 * blank line and the [OWWEB] section stay as written.
 */
package com.brivoza.mgmt.targets;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class IniDynamicMBeanTest
{
    @Test
    public void aServerComponentIsOneBareNameLineThatIsReadBackAndSetOnce() throws Exception
    {
        File ini = File.createTempFile("jas", ".ini");
        ini.deleteOnExit();
        Files.write(ini.toPath(), Arrays.asList("[SERVER COMPONENTS]", "com.brivoza.jas.JDEOWDirect", "", "[OWWEB]", "a=1"));
        IniDynamicMBean.INIFileParser parser = IniDynamicMBean.INIFileParser.getInstance(ini.getPath(), true);

        assertEquals("com.brivoza.jas.JDEOWDirect", parser.getValue("SERVER COMPONENTS", "com.brivoza.jas.JDEOWDirect"));
        parser.setValue("SERVER COMPONENTS", "com.brivoza.jas.JDEOWDirect", "com.brivoza.jas.JDEOWDirect");
        parser.setValue("SERVER COMPONENTS", "com.brivoza.jas.JDEORB", "com.brivoza.jas.JDEORB");
        parser.setValue("SERVER COMPONENTS", "com.brivoza.jas.JDEORB", "com.brivoza.jas.JDEORB");
        // The added JDEORB line is placed at the start of the section, above the existing entry.
        assertEquals(Arrays.asList("[SERVER COMPONENTS]", "com.brivoza.jas.JDEORB", "com.brivoza.jas.JDEOWDirect", "", "[OWWEB]", "a=1"),
            Files.readAllLines(ini.toPath()));

        parser.deleteValue("SERVER COMPONENTS", "com.brivoza.jas.JDEOWDirect");
        assertEquals(Arrays.asList("[SERVER COMPONENTS]", "com.brivoza.jas.JDEORB", "", "[OWWEB]", "a=1"),
            Files.readAllLines(ini.toPath()));
    }
}
