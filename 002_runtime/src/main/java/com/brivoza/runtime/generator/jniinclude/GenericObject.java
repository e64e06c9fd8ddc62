/*
 * Public-field record passed to FetchAvailableObject and FetchCriterionNode, pairing a name and
 * type with view, table, dictionary and template names plus several int ids.
 */
package com.brivoza.runtime.generator.jniinclude;

    public class GenericObject {

	public String szName;	/* Name of object */
	public int nType;				/* Object type */
	public String szView;
	public int idEVDT;
	public String szTmplName;
	public String szTable;
	public String szDict;
	public int idItem;
	public int idSection;
	public int nOper;
	public int nDataItemSeq;
	public int nTableSeq;
    }
