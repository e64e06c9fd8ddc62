package com.brivoza.runtime.generator;

import java.awt.Font;

/**
*  Common reuseable constants
*/

public class GenConstants
{
	// Generation mode
	public static final int GEN_ALL_TABLES = 2;
	public static final int GEN_ALL_VIEWS = 4;
	public static final int GEN_ALL_APPS = 8;
	public static final int GEN_ALL_NERS = 16;
	public static final int GEN_ALL_REPORTS = 32;
	public static final int GEN_ALL_DDS = 64;
	
	// Application generation modes
	public static final int GENERATE_APP_BY_NAME = 1;
	public static final int GENERATE_APP_BY_SYSTEMCODE = 2;
	
	// Report generation modes	
	public static final int GENERATE_REPORT_BY_NAME = GenConstants.GENERATE_APP_BY_NAME;
	public static final int GENERATE_REPORT_BY_SYSTEMCODE = GenConstants.GENERATE_APP_BY_SYSTEMCODE;
	
	// Track adding application objects to portlet/form list
	public static final String ENDAPP = "AAA END OF APPS";
	public static final String ENDREP = "AAA END OF REPS";
	public static final String ENDNER = "AAA END OF NERS";
	public static final String ENDBSVW = "AAA END OF BSVWS";
	public static final String ENDTABLE = "AAA END OF TABLES";
	public static final String ENDDD = "AAA END OF DDS";
	public static final String ENDDSTR = "AAA END OF DSTR";
	public static final String ENDPODSTR = "AAA END OF PODSTR";

	public static final String DUMMY = "dummy";

	public static final String NODSTMPL = "No DS Name";

	// for generate generator finish
	public static final String FINISHGEN = "Finished Gen";

	public static final Font BOLD_DIALOG = new Font("Dialog", Font.BOLD, 12);
	public static final String FRAMEGIF = "oneworld.gif";

	// Generation State Bean serialized file used in latest generation runs.
	public static final String GENSTATEFILE = "C:\\genStateBean.ser";	

	// default "delete data before insert into table state" flag
	public static final boolean DEFAULT_DELBEFOREINSERT = true;

	public static final Object[] OK_OPTIONS = { "OK" };
	
	// Used for configuring last used path information in Generator GUI
	public static final String DEFAULT_PATH = "default_path";
}
