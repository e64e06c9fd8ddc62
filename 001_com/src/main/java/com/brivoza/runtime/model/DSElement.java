/*
 * Pairs a dictionary name and description with an expression object and a mutable value; the value
 * is the only field that can change after construction.
 */
package com.brivoza.runtime.model;

import com.brivoza.runtime.interfac.IExpression;

import java.io.Serializable;

public class DSElement implements Serializable {
	
	private Object mValue;
	private IExpression mERObject;
	private String mDictName;
	private String mDictDesc;
	
	/**
	 * Leaves every field null until setValue is called.
	 */
	public DSElement() {
		
	}
	
	public DSElement(IExpression erObject, String dictName, String dictDesc) {
		mERObject = erObject;
		mDictName = dictName;
		mDictDesc = dictDesc;
	}
	
	public void setValue(Object obj) {
		mValue = obj;
	}
	
	public Object getValue() {
		return mValue;
	}
	
	public IExpression getErObject() {
		return mERObject;
	}
	
	public String getDictName() {
		return mDictName;
	}
	
	public String getDictDesc() {
		return mDictDesc;
	}
	
	/**
	 * Shows only name and expression, e.g. "X | null" when no expression was set; the value and
	 * description are left out.
	 */
	public String toString() {
		StringBuffer buff = new StringBuffer(286);
		buff.append(mDictName);
		buff.append(" | ");
		buff.append(mERObject);
		return buff.toString();
	}

}
