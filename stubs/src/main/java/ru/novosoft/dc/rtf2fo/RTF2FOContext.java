/*
 * Stand-in for the RTF-to-FO converter's context (ru.novosoft.dc.rtf2fo): the options of one
 * conversion and where its messages go.
 */
package ru.novosoft.dc.rtf2fo;

import java.io.PrintStream;
import java.util.HashMap;
import java.util.Map;

public class RTF2FOContext {

	private final PrintStream log;

	private final Map<String, String> options = new HashMap<String, String>();

	private RTF2FOContext(PrintStream log) {
		this.log = log;
	}

	public static RTF2FOContext prepareContext(PrintStream log) {
		return new RTF2FOContext(log);
	}

	public void setOption(String name, String value) {
		options.put(name, value);
	}

	String getOption(String name, String defaultValue) {
		String value = options.get(name);
		return value != null ? value : defaultValue;
	}

	PrintStream getLog() {
		return log;
	}
}
