/*
 * An immutable serializable pairing of a key with its description, plus a helper that splits a
 * list of pairs into two parallel lists.
 */
package com.brivoza.runtime.base;

import java.io.Serializable;
import java.util.List;

public class KeyDescription implements Serializable
{
	private String mKey;
	private String mDescription;

	public KeyDescription(String key, String description)
	{
		mKey  = key;
		mDescription = description;
	}

	public String getDescription()
	{
		return mDescription;
	}

	public String getKey()
	{
		return mKey;
	}

	/**
	 * Appends to both lists in order, so index i of keys and descriptions comes from the same
	 * pair, shifted by any entries the lists already held. Every element must be a KeyDescription.
	 */
	public static void fillKeyDescLists(List keyDescriptions, List keys, List descriptions)
	{
		KeyDescription keyDesc = null;


		for ( int i=0;i<keyDescriptions.size(); i++)
		{
			keyDesc = (KeyDescription) keyDescriptions.get(i);
			keys.add(keyDesc.getKey());
			descriptions.add(keyDesc.getDescription());
		}
	}
}
