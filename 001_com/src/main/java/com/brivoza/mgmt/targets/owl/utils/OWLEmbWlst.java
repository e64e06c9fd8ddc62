/*
 * Runs one script string, given as the only command-line argument, through a WLST interpreter kept
 * in a static field; any other argument count does nothing.
 */
package com.brivoza.mgmt.targets.owl.utils;

import org.python.util.InteractiveInterpreter;

import weblogic.management.scripting.utils.WLSTInterpreter;

public class OWLEmbWlst {
static InteractiveInterpreter interpreter = null;

public OWLEmbWlst() {
	interpreter = new WLSTInterpreter();
}

private void run(String script) {
	interpreter.exec(script);
}

public static void main(String[] args) {
	if (args.length != 1)
		return;
	
	(new OWLEmbWlst()).run(args[0]);
}
}
