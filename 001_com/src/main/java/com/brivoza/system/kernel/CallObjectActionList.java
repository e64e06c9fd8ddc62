/*
 * Holds an ordered list of Action objects: addItem appends, getItem reads by position, and
 * getActions returns a read-only view of the same list.
 */
package com.brivoza.system.kernel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CallObjectActionList
{
	private ArrayList mActions = new ArrayList();

	public List getActions()
	{
		return Collections.unmodifiableList(mActions);
	}

	public int length()
	{
		return mActions.size();
	}

	/**
	 * An index below zero or at or past length() returns null instead of throwing.
	 */
	public Action getItem(int index)
	{
		if(index >= 0 && index < length())
		{
			return (Action) mActions.get(index);
		}
		return null;
	}

	public void addItem(Action action)
	{
		mActions.add(action);
	}

	public boolean hasAction()
	{
		return length() > 0;
	}
}
