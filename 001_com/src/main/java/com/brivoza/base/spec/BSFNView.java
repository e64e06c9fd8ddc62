/*
 * Indexes a vector of BSFNInfo records two ways: by item identifier, one record per key, and by
 * dictionary identifier, an array of every record sharing that key. setBSFNInfos fills both tables
 * and the getters only read them.
 */
package com.brivoza.base.spec;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Vector;

public class BSFNView implements Serializable {

	/** For the time being, insure compatibility. */
	static final long serialVersionUID = 901840635327L;

	Vector bsfnInfoVector = new Vector();
	Hashtable iDDict = new Hashtable();
	Hashtable iDItem = new Hashtable();

	public void setBSFNInfos(Vector bsfnInfos) {
		this.bsfnInfoVector = bsfnInfos;
		for (int i = 0; i < bsfnInfos.size(); i++) {
			BSFNInfo bsfnInfo = (BSFNInfo) bsfnInfos.elementAt(i);
			// A later record with the same item identifier replaces the earlier one; Hashtable
			// throws NullPointerException on a null key.
			iDItem.put(bsfnInfo.getIDItem(), bsfnInfo);
			putIDDict(bsfnInfo);
		}
	}

	public Vector getBSFNInfos() {
		return bsfnInfoVector;
	}

	public BSFNInfo getByIDItem(Object key) {
		return (BSFNInfo) iDItem.get(key);
	}

	public Object[] getByIDDict(Object key) {
		return (Object[]) iDDict.get(key);
	}

	/**
	 * Grows the array by copying, so records sharing a key keep input order; two records with key
	 * K give [first, second].
	 */
	private void putIDDict(BSFNInfo bsfnInfo) {
		Object key = bsfnInfo.getIDDict();

		if (iDDict.containsKey(key)) {
			Object[] values = (Object[]) iDDict.get(key);
			Object[] newStorage = new Object[values.length + 1];
			for (int i = 0; i < values.length; i++) {
				newStorage[i] = values[i];
			}
			newStorage[values.length] = bsfnInfo;
			iDDict.put(key, newStorage);
		} else {
			Object[] objs = new Object[1];
			objs[0] = bsfnInfo;
			iDDict.put(key, objs);
		}
	}
}
