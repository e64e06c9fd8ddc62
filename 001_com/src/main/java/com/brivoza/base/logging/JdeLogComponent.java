/*
 * Defines the int ids that tell apart the parts of the program whose log output is kept separate.
 * Callers read the fields directly, and no instance is ever created. Each id is a distinct
 * compile-time constant.
 */
package com.brivoza.base.logging;

/**
 * Component ids passed as the first argument of every E1Logger call. ComponentFilter maps the
 * names from the log configuration to these ids.
 */
public final class JdeLogComponent {

    /**
     * Ids run without gaps from 0 to 41 and then jump to 45. A new component needs an id that no
     * field here already uses, so that the mapping from names stays one to one.
     */
    public static final int ALL = 0;
    public static final int LIB = 1;
    public static final int NET = 2;
    public static final int KERNEL = 3;
    public static final int JDBC = 4;
    public static final int RUNTIME = 5;
    public static final int SAW = 6;
    public static final int JAS = 7;
    public static final int JASBASE = 8;
    public static final int XML = 9;
    public static final int OWHTML = 10;
    public static final int OWPORTAL = 11;
    public static final int REDIRECTOR = 12;
    public static final int INTEROP = 13;
    public static final int SERVICES = 14;
    public static final int THREADPOOL = 15;
    public static final int TE = 16;
    public static final int BPM = 17;
    public static final int AUTOPILOT = 18;
    public static final int SUPPORTASSISTANT = 19;
    public static final int MAF = 20;
    public static final int PERFMON = 21;
    public static final int BASE = 22;
    public static final int JDBJ = 23;
    public static final int PSFT = 24;
    public static final int METADATA = 25;
    public static final int E1MENU = 26;
    public static final int APPLOGIC = 27;
    public static final int BIZLOGIC = 28;
    public static final int CODEGEN = 29;
    public static final int EVENTPROCESSOR = 30;
    public static final int JAVATOKEN = 31;
    public static final int OET = 32;
    public static final int PIMSYNC = 33;
    public static final int TEXTSEARCH = 34;
    public static final int WEBGUI = 35;
    public static final int PPM = 36;
    public static final int GENERATOR = 37;
    public static final int SPEC = 38;
    public static final int BSSVFRAMEWORK = 39;
    public static final int OPINBOUND = 40;
    public static final int RSSUTIL = 41;
    /**
     * Nothing in this class uses ids 42 to 44.
     */
    public static final int BI = 45;
    public static final int SOFTCODING = 46;
    public static final int RI = 47;
    public static final int RTFTOHTML = 48;

    /**
     * Private, so the class cannot be instantiated and serves only as a holder of constants.
     */
    private JdeLogComponent() {
    }
}
