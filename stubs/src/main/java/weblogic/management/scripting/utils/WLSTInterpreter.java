/*
 * Stand-in for the application server's scripting interpreter
 * (weblogic.management.scripting.utils): a Jython interpreter. The server's own scripting
 * commands (connect, edit, ...) are not there, as no such server runs here; plain Jython runs.
 */
package weblogic.management.scripting.utils;

import org.python.util.InteractiveInterpreter;

public class WLSTInterpreter extends InteractiveInterpreter {
}
