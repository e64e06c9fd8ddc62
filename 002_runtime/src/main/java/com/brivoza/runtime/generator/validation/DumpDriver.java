/*
 * Command-line entry point that connects to a serialized-object data source and runs a fixed list
 * of spec dumpers, each of which writes text files under an output directory. main checks the
 * positional arguments and turns the optional -f bit string into one switch per dumper. It then
 * opens either the configured spec connection or a named data source, and passes the optional -id
 * path to every enabled dumper in array order. The connection and any sign-on session are released
 * in the finally block before the process exits.
 */
package com.brivoza.runtime.generator.validation;

import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.impl.signon.JDBSignon;
import com.brivoza.database.jdb.JDB;
import com.brivoza.database.jdb.JDBSystem;
import com.brivoza.services.ServiceException;
import com.brivoza.services.objectlookup.ObjectLookupServiceLoader;
import com.brivoza.system.security.Session;

import java.io.File;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

public final class DumpDriver
{
	//	list of dump objects
	private static final DumpJSO[] DUMPERS = {
		new DumpAPPL(),
		new DumpBLC(),
		new DumpDict(),
		new DumpDSTR(),
		new DumpForm(),
		new DumpER(),
		new DumpNER(),
		new DumpPODSTR(),
		new DumpPOP(),
		new DumpRJQ(),
		new DumpRPI(),
		new DumpReport(),
		new DumpRSel(),
		new DumpRSeq(),
		new DumpTable(),
		new DumpTBLDSTR(),
		new DumpView(),
		new DumpTER(),
	};
	
	//	runtime parameters
	private static final int  USER_PARM			= 0;
	private static final int  PWD_PARM			= 1;
	private static final int  ENV_PARM			= 2;
	private static final int  ROLE_PARM			= 3;
	private static final int  SO_DS_PARM		= 4;
	private static final int  OUTPUT_DIR_PARM	= 5;
	/**
	 * Positions 0 to 5 are required, and flags are searched only from this index on, so a
	 * positional value is never read as a flag.
	 */
	private static final int MIN_PARMS			= 6;
	
	private static final String DUMP_FLAGS_FLAG = "-f";
	
	private static final String OBJECT_ID_FLAG = "-id";
	
	/**
	 * Passing this in place of a data source name, in any letter case, signs on and uses the
	 * configured spec connection instead of a named source.
	 */
	private static final String USE_SPEC_DATA_SOURCE = "$SPECDS$";
	
	/**
	 * These tokens end a flag's value list; they are compared as given, without trimming or case
	 * folding.
	 */
	private static final List FLAGS = Arrays.asList(new String[] {DUMP_FLAGS_FLAG, OBJECT_ID_FLAG});
	
	private DumpDriver()
	{}
	
	public static void main(String[] args)
	{
		// Too few arguments prints usage, including the dumper order that -f positions follow, and
		// exits with status 0.
		if (args.length < MIN_PARMS) {
			StringBuffer sb1 = new StringBuffer();
			sb1.append("Parameters are : ");
			sb1.append("DumpDriver <user> <pwd> <env> <role> <F989999 Data Source> <output directory> [-f ");
			sb1.append(DUMPERS.length);
			sb1.append(" binary flags for selective spec output or nothing for all] [");
			sb1.append(OBJECT_ID_FLAG);
			sb1.append(" Object ID of a single object]");
			System.out.println(sb1.toString());
			System.out.println("Set <F989999 Data Source> to " + USE_SPEC_DATA_SOURCE + " to use the configured spec data source defined by jdbj.ini or OCM.");
			System.out.println("Binary flags go as follows: 1 - dump state, 0 or missing - do not run dump");
			System.out.println("Order of objects : ");
			System.out.print("[ ");
			for (int i = 0; i < DUMPERS.length; i++) {
				System.out.print(DUMPERS[i].getFileName() + " ");
			}
			System.out.println("]");
			System.exit(0);
		}
		String soDataSource = args[SO_DS_PARM];
		String outputDirectory = args[OUTPUT_DIR_PARM] + File.separatorChar + cleanName(soDataSource);
		System.out.println("Dump file directory: " + outputDirectory);
		System.out.println("Serialized Object DS: " + soDataSource);
		boolean[] dumpFlag = new boolean[DUMPERS.length];
		// More than one -f value makes getFlaggedParam throw IllegalStateException; because this
		// call is outside the try, the run ends before connecting.
		String dumpFlagsString = getFlaggedParam(args, DUMP_FLAGS_FLAG);
		// Character i of the -f value switches DUMPERS[i]: with -f 101 only the first and third
		// dumpers run, characters past the end count as 0, and no -f at all runs every dumper.
		for (int idx = 0; idx < dumpFlag.length; ++idx) {
			if (dumpFlagsString != null) {
				dumpFlag[idx] = (dumpFlagsString.length() > idx
						&& dumpFlagsString.charAt(idx) == '1') ? true : false;
			}
			else {
				dumpFlag[idx] = true;
			}
		}
		JDBDatabaseAccess db = null;
		Session session = null;
		try {
			if (soDataSource.equalsIgnoreCase(USE_SPEC_DATA_SOURCE)) {
				session = JDBSignon.signon(args[USER_PARM], args[PWD_PARM], args[ENV_PARM], args[ROLE_PARM]);
				Properties p = new Properties();
				p.put("user", args[USER_PARM]);
				p.put("password", args[PWD_PARM]);
				p.put("environment", args[ENV_PARM]);
				p.put("role", args[ROLE_PARM]);
				db = JDBSystem.getSpecConnection(session, ObjectLookupServiceLoader.findService(p));
			} else {
				db = JDB.connect(args[USER_PARM], args[PWD_PARM], args[ENV_PARM],
						args[ROLE_PARM], soDataSource);
			}
			String[] objectId = getFlaggedParams(args, OBJECT_ID_FLAG);
			// When no -id values are given, the array becomes null, so each dumper matches every
			// object with its prefix.
			if (objectId.length == 0) {
				objectId = null;
			}
			for (int idx = 0; idx < DUMPERS.length; ++idx) {
				if (dumpFlag[idx]) {
					DUMPERS[idx].dump(db, outputDirectory, objectId);
				}
			}
			System.out.println("Finished");
		} catch (JDBException e) {
			e.printStackTrace();
		} catch (ServiceException ex) {
			ex.printStackTrace();
		}
		finally {
			if (null != db) {
				try {
					db.close(); db = null;
				} catch (Throwable t) {
					t.printStackTrace();
				}
			}
			if (session != null) {
				session.signoff(); session = null;
			}
		}
		// Exits with status 0 whether or not the dump succeeded; failures show only as stack
		// traces.
		System.exit(0);
	}

	private static String getFlaggedParam(String[] params, String flag) {
		String[] flagged = getFlaggedParams(params, flag);
		if (flagged == null || flagged.length == 0) return null;
		else if (flagged.length > 1) {
			throw new IllegalStateException("The flag, " + flag
				+ ", has more than one value when it should only have one.");
		}
		return flagged[0];
	}
	
	/**
	 * Scans from MIN_PARMS for the first token that equals the flag after trimming and
	 * lowercasing, then collects the following tokens until another known flag or the end. The
	 * results-size check stops the scan after that first match. For example, with -f 1101 -id A B,
	 * the -id flag yields {A, B}.
	 */
	private static String[] getFlaggedParams(String[] params, String flag) {
		Vector results = new Vector();
		for (int i = MIN_PARMS; i < params.length && results.size() == 0; ++i) {
			String currentParam = params[i].trim().toLowerCase();
			if (currentParam.equals(flag)) {
				if (i + 1 < params.length) {
					do {
						++i; results.add(params[i]);
					} while(i+1 < params.length
							&& !FLAGS.contains(params[i+1]));
				}
			}
		}
		return (String[])results.toArray(new String[]{});
	}
	
	/**
	 * Removes every space and turns dashes into underscores; for example, My DS-1 becomes MyDS_1.
	 */
	private static String cleanName(String s) {
		StringBuffer b = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); ++i) {
			char c = s.charAt(i);
			if (' ' != c) {
				b.append(c);
			}
		}
		return b.toString().replace('-','_');
	}
}
