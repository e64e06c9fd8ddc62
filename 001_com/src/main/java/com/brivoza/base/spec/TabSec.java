/*
 * Holds two serializable flags, view and change permission, set by the package-private constructor
 * and read through getters.
 */
package com.brivoza.base.spec;

import java.io.Serializable;

public class TabSec implements Serializable
{
	static final long serialVersionUID = 991833678270L;

	boolean canView;
	boolean canChange;

	TabSec(boolean canView, boolean canChange)
	{
		this.canView = true;
		this.canChange = true;
		// These assignments replace the preceding true values, so the flags match the arguments.
		this.canView = canView;
		this.canChange = canChange;
	}

	public boolean canView()
	{
		return canView;
	}

	public boolean canChange()
	{
		return canChange;
	}
}
