package com.brivoza.runtime.debugger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.brivoza.jas.net.NetManager;

import java.io.File;
import java.io.InputStream;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Scanner;

import org.junit.After;
import org.junit.Test;

import standin.bpm.DebuggerStandIn;

/**
 * The ER debugger session through BPMConnector: the engine's load (the call the web launch makes
 * with WebDevelopment=true) starts the process broker stand-in through BrokerLauncher and registers
 * the engine service; the debugger stand-in attaches, resumes and ends the session.
 */
public class ERDebuggerSessionTest {

    /**
     * Runs after every test, passed or failed, so the broker the load started does not outlive the
     * test.
     */
    @After
    public void stopTheBroker() {
        // Clears the config path so a later test in the same JVM does not pick up this test's
        // temporary file.
        System.clearProperty("bpm.config");
        ProcessHandle.current().descendants()
                .filter(p -> p.info().commandLine().orElse("").contains("standin.bpm.BrokerStandIn"))
                .forEach(ProcessHandle::destroy);
    }

    @Test
    public void aDebuggerAttachesResumesAndEndsTheSession() throws Exception {
        // the shipped bpm.ini at a free port; the launched broker reads the same file
        int port;
        // Port 0 lets the OS choose a free port. The probe is closed at once so that the broker
        // can bind the same port.
        try (ServerSocket probe = new ServerSocket(0)) {
            port = probe.getLocalPort();
        }
        File ini = File.createTempFile("bpm", ".ini");
        ini.deleteOnExit();
        try (InputStream in = getClass().getClassLoader().getResourceAsStream("bpm.ini")) {
            // The "\\A" delimiter makes the whole resource a single token, so the entire file is
            // read in one call.
            String text = new Scanner(in, "UTF-8").useDelimiter("\\A").next();
            // (?m) makes ^ and $ match at each line, so only the port= and VMParams= lines are
            // rewritten. The broker gets the same file through -Dbpm.config.
            text = text.replaceFirst("(?m)^port=.*$", "port=" + port)
                    .replaceFirst("(?m)^VMParams=.*$", "VMParams=-Dbpm.config=" + ini.getAbsolutePath());
            Files.write(ini.toPath(), text.getBytes(StandardCharsets.UTF_8));
        }
        // Set only after the file is written, so the engine's load reads the rewritten port.
        System.setProperty("bpm.config", ini.getAbsolutePath());

        ERDebugger engine = ERDebugger.getFirstInstance();
        // The load has to come before connect, because it starts the broker that the debugger
        // connects to.
        assertTrue(engine.loadERDebugger(new NetManager()));

        DebuggerStandIn debugger = new DebuggerStandIn();
        debugger.connect("127.0.0.1", port);
        String[] engines = debugger.getServiceInstances(EngineFront.ERENGINE_SERVICE_INTERFACE_NAME);
        assertEquals(1, engines.length);
        assertEquals(engine.getEngineID(), engines[0]);

        // 0 means the session started. The event shows that the engine resumed the process.
        assertEquals(0, debugger.startDebug(engines[0]));
        assertEquals("StartVMDebugging: ResumeProcess(0) answered 0", debugger.nextEvent());

        // a second debugger is refused while the session lasts, and can not end it
        DebuggerStandIn second = new DebuggerStandIn();
        second.connect("127.0.0.1", port);
        // While the first session lasts, the second debugger's start answers -6 and its end
        // answers 2. The first session still ends below with 0.
        assertEquals(-6, second.startDebug(engines[0]));
        assertEquals(2, second.endDebug(engines[0]));
        second.disconnect();

        assertEquals(0, debugger.endDebug(engines[0]));
        debugger.disconnect();
    }
}
