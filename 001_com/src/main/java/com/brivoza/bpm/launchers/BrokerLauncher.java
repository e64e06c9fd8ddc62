package com.brivoza.bpm.launchers;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the BPM broker in a JVM of its own: java [VM parameters] -classpath &lt;classpath&gt;
 * &lt;main class&gt; [application parameters]. The broker's output goes to the launching
 * process's output.
 */
public class BrokerLauncher {

    private static final E1Logger LOG = JdeLog.getE1Logger(BrokerLauncher.class.getName());

    /**
     * The setters store "" for null and trim the rest, so no field is ever null and getCommand and
     * launch only test the length.
     */
    private String mMainClass = "";

    private String mAppParams = "";

    private String mClasspath = "";

    private String mVMParams = "";

    public void setMainClass(String mainClass) {
        mMainClass = mainClass == null ? "" : mainClass.trim();
    }

    public void setAppParams(String appParams) {
        mAppParams = appParams == null ? "" : appParams.trim();
    }

    public void setClasspath(String classpath) {
        mClasspath = classpath == null ? "" : classpath.trim();
    }

    public void setVMParams(String vmParams) {
        mVMParams = vmParams == null ? "" : vmParams.trim();
    }

    /** The command line of the broker. */
    List getCommand() {
        List command = new ArrayList();
        // The java of the running JVM, so the broker uses the same Java installation as the
        // launcher.
        command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        addWords(command, mVMParams);
        if (mClasspath.length() > 0) {
            command.add("-classpath");
            command.add(mClasspath);
        }
        // The main class ends the JVM's options; every word after it goes to the broker's main
        // method.
        command.add(mMainClass);
        addWords(command, mAppParams);
        return command;
    }

    private static void addWords(List command, String words) {
        if (words.length() > 0) {
            // Splits on runs of whitespace, so "-Xmx512m  -Dx=1" gives two words. A quoted value
            // that contains a space is split as well.
            String[] parts = words.split("\\s+");
            for (int i = 0; i < parts.length; i++) {
                command.add(parts[i]);
            }
        }
    }

    /**
     * Starts the broker.
     *
     * @return true when the broker process started and is still running a moment later.
     */
    public boolean launch() {
        // Without a main class there is no command to run.
        if (mMainClass.length() == 0) {
            return false;
        }
        try {
            // inheritIO sends the broker's standard output and error to this process's own.
            Process process = new ProcessBuilder(getCommand()).inheritIO().start();
            // The pause lets a broker that fails at once, such as one with a bad class name or
            // option, exit so the failure is reported. A later exit goes unseen.
            Thread.sleep(500);
            if (!process.isAlive()) {
                LOG.severe(JdeLogComponent.BPM, "The broker ended at once with exit code " + process.exitValue(), null, null, null);
                return false;
            }
            return true;
        } catch (Exception ex) {
            LOG.severe(JdeLogComponent.BPM, "Unable to launch the broker " + mMainClass, null, null, ex);
            return false;
        }
    }
}
