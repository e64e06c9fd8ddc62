/*
 * Models one part of a URL template: a type (literal, customized or OBIEE filter), a base value, a
 * description, an operator, and an ordered list of URLComponent entries. The operator limits how
 * many components the part may hold. setOperator trims extra ones from the end, acceptMore checks
 * whether another may be added, and isValid checks the count against getMinComponentSize and
 * getMaxComponentSize. clone copies each component, so changing the copy's components does not
 * affect the original.
 */
package com.brivoza.runtime.relinfo;

import java.util.ArrayList;

public class URLTemplatePart {
	private String mBaseValue;
	private String mDescription;
	public static final int NO_MORE = 0;
	public static final int ACCEPT_MORE = 1;
	/**
	 * These are type codes read by acceptMore and isValid. For any other type value, both methods
	 * return false.
	 */
	public static final int LITERAL = 1;
	public static final int CUSTOMIZED = 2;
	public static final int OBIEE_FILTER = 3;
	public static final int OP_REMAIN_AS = 0;
	public static final int OP_MAP_TO = 1;
		
	public static final int OP_ALL = 0;
	public static final int OP_TOP = OP_ALL + 1;
	public static final int OP_BOTTOM = OP_ALL + 2;
	public static final int OP_EQ = OP_ALL + 3;
	public static final int OP_NEQ = OP_ALL + 4;
	public static final int OP_L = OP_ALL + 5;
	public static final int OP_G = OP_ALL + 6;
	public static final int OP_GE = OP_ALL + 7;
	public static final int OP_LE = OP_ALL + 8;
	public static final int OP_BETWEEN = OP_ALL + 9;
	public static final int OP_IN = OP_ALL + 10;
	public static final int OP_BEGIN = OP_ALL + 11;
	public static final int OP_END = OP_ALL + 12;
	public static final int OP_CONTAINALL = OP_ALL + 13;
	public static final int OP_CONTAINANY = OP_ALL + 14;
	/**
	 * The array is indexed by operator code, so OPSTR[OP_BETWEEN] is "bet" and OPSTR[OP_GE] is
	 * "ge".
	 */
	public static final String[] OPSTR = { "all", // 0
			"top", // 1
			"bottom", // 2
			"eq", // 3
			"neq", // 4
			"lt", // 5
			"gt", // 6
			"ge", // 7
			"le", // 8
			"bet", // 9
			"eq", // 10
			"bwith", // 11
			"ewith", // 12
			"call", // 13
			"cany" // 14
	};

	private int mType;
	private ArrayList<URLComponent> mComponentList = new ArrayList<URLComponent>();
	private int mOperator = OP_ALL;

	public URLTemplatePart(int type, String baseValue, String description,
			int operator, ArrayList<URLComponent> cList) {
		mType = type;
		mDescription = description;
		mBaseValue = baseValue;
		mOperator = operator;
		// A null list becomes an empty list. A non-null list is stored as given, not copied, so
		// the caller and this part share it.
		mComponentList = cList == null ? new ArrayList<URLComponent>() : cList;
	}

	public String getBaseValue() {
		return mBaseValue;
	}
	
	public String getDescription() {
		return mDescription;
	}
	
	public void setDescription(String d) {
		mDescription = d;
	}

	public ArrayList getComponentList() {
		return mComponentList;
	}

	public int getType() {
		return mType;
	}

	// component kinds: 1 = control, 2 = separator, 3 = customized text
	public void addControlComponent(RIField control) {
		mComponentList.add(new URLComponent(URLComponent.CONTROL, control));
	}

	public void addCustomizedTextComponent(String value) {
		mComponentList.add(new URLComponent(URLComponent.CUSTMOIZED_TEXT, value));
	}

	public void addSeparatorComponent(String value) {
		mComponentList.add(new URLComponent(URLComponent.SEPARATOR, value));
	}
	
	public void insertSepartorComponentBeforeLast(String value) {
		// This inserts just before the last element, turning [a, b] into [a, sep, b]. On an empty
		// list the index is -1 and the call throws IndexOutOfBoundsException.
		mComponentList.add(mComponentList.size()-1,new URLComponent(URLComponent.SEPARATOR, value));
	}

	public void resetComponents()
	{
		mComponentList.clear();
	}
	
	public void deleteComponent(int index)
	{
		mComponentList.remove(index);
	}
	
	public void setComponentList(ArrayList list)
	{
		mComponentList = list;
	}

	public int getOperator() {
		return mOperator;
	}

	public void setOperator(int operator) {
		mOperator = operator;
		// Extra components are removed from the end until the maximum is reached. Three components
		// with OP_BETWEEN leave two, OP_ALL leaves none, and OP_IN leaves all of them.
		int maxComponentSize = getMaxComponentSize(operator);
		ArrayList list = getComponentList();
		for (int size=list.size();size>maxComponentSize;size-- )
		{
			list.remove(size-1);
		}
	}

	public static int getMaxComponentSize(int operator) {
		switch (operator) {
		case OP_CONTAINALL:
		case OP_CONTAINANY:
		case OP_IN:
			// These set operators take any number of values. OP_BETWEEN needs exactly its two
			// bounds, and every single-value comparison allows one.
			return Integer.MAX_VALUE;
		case OP_BETWEEN:
			return 2;
		case OP_ALL:
			return 0;
		default:
			return 1;
		}
	}

	public static int getMinComponentSize(int operator) {
		switch (operator) {
		case OP_CONTAINALL:
		case OP_CONTAINANY:
		case OP_IN:
			return 1;
		case OP_BETWEEN:
			return 2;
		case OP_ALL:
			return 0;
		default:
			return 1;
		}
	}

	public boolean acceptMore() {
		// OP_ALL refuses components for any type. Otherwise a filter accepts components until it
		// reaches its operator's maximum, a customized part always accepts more, and a literal
		// never does.
		if (this.getOperator() == OP_ALL)
			return false;

		switch (this.getType()) {
		case LITERAL:
			return false;
		case OBIEE_FILTER:
			return getComponentSize() < getMaxComponentSize(this.getOperator());
		case CUSTOMIZED:
			return true;
		}
		return false;
	}

	public int getComponentSize() {
		return getComponentList().size();
	}
	
	public boolean isValid() {
		switch (getType()) {
		case LITERAL:
			return true;
		case CUSTOMIZED:
			return getComponentSize() > 0;
		case OBIEE_FILTER:
			int op = getOperator();
			int size = getComponentSize();
			// OP_EQ is valid only with exactly one component, OP_BETWEEN with two, and OP_IN with
			// one or more.
			return size >= getMinComponentSize(op) && size <= getMaxComponentSize(op);
		}
		return false;
	}
	
	void resetOperator()
	{
		// Only the operator is reset, and the component list is left as it is, unlike in
		// setOperator.
		mOperator = OP_ALL;
	}

	@Override
	public URLTemplatePart clone() {
		ArrayList list = new ArrayList();
		for (int i=0;i < mComponentList.size(); i++)
		{
			URLComponent comp = mComponentList.get(i);
			list.add(comp.clone());
		}
		return new URLTemplatePart(mType, mBaseValue, mDescription, mOperator, list);
	}

}
