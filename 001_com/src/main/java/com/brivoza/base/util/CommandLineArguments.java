package com.brivoza.base.util;

import java.util.Iterator;
import java.util.List;

/**
 * Simple utility class for command line argument parsing.
 * Creates a multi-hash map of command line arguments, keyed by the lower-cased
 * preceding tag including its leading '-'.
 */
public class CommandLineArguments {

	/** The hash map of the command line arguments. */
	private MultiMap argsMap = new HashMultiMap();

	/** Flag set to true if usage should be output. */
	private boolean needsUsage = false;

	/**
	 * Constructs a CommandLineArguments object for the specified argument
	 * string.
	 * 
	 * @param args The command line arguments
	 */
	public CommandLineArguments(String[] args) {
		// Values seen before any tag are filed under this initial empty tag.
		String lastTag = "";

		for (int i = 0; i < args.length; i++) {
			// Empty arguments are skipped entirely.
			if (args[i].length() > 0) {
				if (args[i].startsWith("-")) {
					// Tags are stored lower-cased with the leading '-', so "-Out" is looked up as
					// "-out".
					lastTag = args[i].toLowerCase();

					// This test uses the original case, so "-H" or "-HELP" does not set
					// needsUsage.
					if (args[i].equals("-?") || args[i].equals("-h")
							|| args[i].equals("-help")) {
						needsUsage = true;
					}

					argsMap.put(lastTag);
				} else {
					// A value belongs to the most recent tag: with "-f a b", both a and b are
					// stored under "-f".
					argsMap.put(lastTag, args[i]);
				}
			}
		}
	}

	/**
	 * Returns a string array containing the value for the specified parameter
	 * name. Returns null if no value is found for the parameter name.
	 * 
	 * @param name The parameter name
	 * @return The string array value
	 */
	public String[] getArray(String name) {
		// The name is lower-cased, so lookups ignore case. The name must include the leading '-',
		// and a null name throws NullPointerException.
		List result = argsMap.get(name.toLowerCase());

		if (result != null) {
			return (String[]) result.toArray(new String[result.size()]);
		}

		return null;
	}

	/**
	 * Returns a concatenated value for the items corresponding to the
	 * specified parameter name. Returns null if the entry is not found.
	 * 
	 * @param name The parameter name
	 * @return the concatenated value for the entry
	 */
	public String getString(String name) {
		List result = argsMap.get(name.toLowerCase());

		if (result != null) {
			boolean firstPass = true;

			StringBuffer output = new StringBuffer();

			// Values are joined with single spaces, so values a and b give "a b".
			for (Iterator iter = result.iterator(); iter.hasNext();) {
				if (!firstPass) {
					output.append(' ');
				} else {
					firstPass = false;
				}

				output.append(iter.next());
			}
			return output.toString();
		}
		return null;
	}

	/**
	 * Returns true if usage should be output. 
	 * If '-h' or '-help' or '-?' are among the command line 
	 * arguments, then this method returns true.
	 * 
	 * @return true if usage should be output
	 */
	public boolean needsUsage() {
		return needsUsage;
	}
}
