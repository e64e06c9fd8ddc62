/*
 * Four public int fields, passed with two GenericObjects to FetchCriterionNode.
 */
package com.brivoza.runtime.generator.jniinclude;

public class CriterionNode {
	
	public int iNextAndOffset;
	public int iNextOrOffset;
	public int iCompType;
	public int m_bProtected;

}
