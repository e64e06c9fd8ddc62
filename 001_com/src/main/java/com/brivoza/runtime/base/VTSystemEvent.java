/*
 * Carries a system event as an operation code plus a map of String parameters filled by setParam
 * and read by getParam, with String constants usable as parameter names. Since getTargetName and
 * getParams are not overridden and return null, inherited equality compares only operation codes,
 * so events with the same operation are equal whatever their parameters.
 */
package com.brivoza.runtime.base;

import java.util.HashMap;

public class VTSystemEvent extends VTEvent    {
	public static final String APPTYPE="Type";
	public static final String APPNAME="AppID";
	public static final String FORMNAME="FormID";
	public static final String VERSION="Version";
	public static final String MODE="Mode";
	public static final String FORMDSDATA="FormDSData";
	public static final String FORMDSTMPL="FormDSTmpl";
	public static final String PROMPTPO="PromptForPO";
	public static final String FASTPATH="FastPath";
	public static final String MENUBRANCHKEY="BranchKey";
	public static final String MENUDOMAIN="MenuDomain";
	public static final String FORMOID="FormOID";
	public static final String SCDATAFORMAT="ScDataFormat";
	public static final String SCDATA="ScData";
	public static final String TASKNAME="TaskName";
	public static final String PREVIEWLANGUAGE="PreviewLanguage";
	public static final String POTEMPLATEID="POTemplateID";
	public static final String MENUSYSTEMCODE="MenuSystemCode";
	public static final String INSTANCE="Instance";
	public static final String QUERYID="FormQueryId";
	
	public static final String MAXPAGESIZE="MaxPageSize";
	public static final String EUREPORTID="OneViewReportId";
	public static final String APPLICATION="Application";
	public static final String FORM="Form";
	public static final String DATAFORMAT="DataFormat";
	public static final String DATA="Data";
	// Internal data structure
	private int operation = -1;
	private HashMap params = null;

	/**
	 * Constructor.
	 *
	 */
	public VTSystemEvent(int operation)
	{
		super();
		this.operation = operation;
		// Because the map is made here, the null checks in getParam and setParam never fire.
		this.params = new HashMap();
	}

	/**
	 * Gets operation type.
	 */
	public int getOperation() {
		return operation;
	}
	
	/**
	 * Get parameter.
	 * @param name - name of parameter to return.
	 * @return parameter with given name.
	 */
	public String getParam(String name)
	{
		// A null or absent name returns null, and so does a name stored with a null value. The
		// cast holds because setParam only stores String values.
		if(params != null && name != null)
			return (String)params.get(name);
		return null;
	}

	/**
	 * Set parameter.
	 */
	public void setParam(String name, String value)
	{
		if(params == null)
			params = new HashMap();

		if(name != null)
		{
			// A repeated name replaces the earlier value.
			params.put(name, value);
		}
	}

}
