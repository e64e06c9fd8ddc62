/*
 * Collects an ordered list of transaction keys, each a server id with its value, data-dictionary
 * description and alias, and checks each one against the E1Context before storing it. The four
 * lists stay index-aligned, so entry i of every list belongs to the same key. The getKey* methods
 * join entries into strings with the "}|{" separator, and init splits such a string back on the
 * same pattern. For that reason a value that contains the separator is rejected. renderAllKeys
 * turns the stored keys into client script calls.
 */
package com.brivoza.runtime.relinfo;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.runtime.relinfo.E1.E1Context;

import java.util.ArrayList;

public class RIKeyContainer {
	private static E1Logger sE1Logger = JdeLog.getE1Logger(RIKeyContainer.class
			.getName());
	public static final String LIST_SEP_REG = "(\\}\\|\\{)";
	public static final String LIST_SEP_CHAR = "}|{";
	private static final int KEY_SIZE_LIMITATION = 170;
	/**
	 * Parallel lists: addTransactionKey appends to all four and clear empties all four, so they
	 * keep the same length.
	 */
	private ArrayList mKeyServerIds;
	private ArrayList mKeyValues;
	private ArrayList mKeyDescriptions;
	private ArrayList mKeyAlias;

	public RIKeyContainer() {
		mKeyServerIds = new ArrayList();
		mKeyValues = new ArrayList();
		mKeyDescriptions = new ArrayList();
		mKeyAlias = new ArrayList();
	}

	/**
	 * Each key is added again through addTransactionKey with its stored non-null value, so the
	 * RI-enabled check is skipped. The field must still resolve in the given context and the
	 * capacity checks run again, so the copy can throw.
	 */
	public RIKeyContainer clone(E1Context context) {
		RIKeyContainer keys = new RIKeyContainer();
		int total = mKeyServerIds.size();
		for (int i = 0; i < total; i++) {
			String id = (String) mKeyServerIds.get(i);
			String value = (String) mKeyValues.get(i);
			keys.addTransactionKey(context, id, value);
		}
		return keys;
	}

	public int getKeyTotal() {
		return mKeyServerIds.size();
	}

	/**
	 * Checks run in this order: duplicate id, field lookup, separator in value, RI-enabled field,
	 * then capacity. The key is appended only if every check passes, so a failed add leaves the
	 * container unchanged.
	 */
	public void addTransactionKey(E1Context context, String serverId,
			String value) {
		if (alreadyAddedAsKey(serverId))
			throw new RIException("RI_EXCP_DUPLICATED_CONTROL", null);
		RIField field = context.getFieldByServerId(serverId);
		if (field == null)
			throw new RIException("RI_EXCP_SECUIRED_CONTROL", null);
		// the field must be RI enabled only when its value is taken from the field itself
		boolean valueFromField = value == null;
		if (value == null)
			value = field.getValue();
		// Rejected here so the joined strings can later be split back into exactly the same
		// entries.
		if (containInteralTokenForSeprator(value))
			throw new RIException("RI_EXCP_UNSPORTTED_DATA", null);
		if (valueFromField && !context.isRIEnabledField(field, true))
			throw new RIException("RI_EXCP_SECUIRED_CONTROL", null);
		DDInfo ddInfo = field.getDDInfo();
		String alias = ddInfo.getAlias();
		// Checked before the append, so the limit counts the lists as they would be with this key
		// included.
		if (beyondKeyCapacity(serverId, alias, value))
			throw new RIException("RI_EXCP_KEY_CAPACITY", null);
		String desc = ddInfo.getDesc();
		mKeyServerIds.add(serverId);
		mKeyValues.add(value);
		mKeyDescriptions.add(desc);
		mKeyAlias.add(alias);
		if (sE1Logger.isDebug())
			sE1Logger.debug(JdeLogComponent.RI, (new StringBuilder(
					com.brivoza.runtime.relinfo.RIKeyContainer.class.getName()))
					.append(":addTransactionKey:serverId=").append(serverId)
					.append(" value=").append(value).append(" alias=")
					.append(alias).append(" des=").append(desc).toString(),
					null, null);
	}

	private boolean alreadyAddedAsKey(String serverId) {
		for (int i = 0; i < mKeyServerIds.size(); i++)
			if (serverId.equals((String) mKeyServerIds.get(i)))
				return true;
		return false;
	}

	private boolean containInteralTokenForSeprator(String value) {
		return value.indexOf("}|{") != -1;
	}

	/**
	 * Each of the three joined strings, with the new entry counted, may reach 170 characters; 171
	 * or more rejects the key.
	 */
	private boolean beyondKeyCapacity(String serverid, String alias,
			String value) {
		if (getStorageSize(serverid, mKeyServerIds) > 170
				|| getStorageSize(alias, mKeyAlias) > 170
				|| getStorageSize(value, mKeyValues) > 170)
			return true;
		else
			return false;
	}

	/**
	 * Gives the joined length after adding value: existing entries plus one 3-character separator
	 * each. For example, with stored ids "A1" and "B22" and a new id "C", the size is 1 + (3+2) +
	 * (3+3) = 12.
	 */
	private int getStorageSize(String value, ArrayList keyval) {
		int length = value.length();
		for (int i = 0; i < keyval.size(); i++) {
			length += "}|{".length();
			length += ((String) keyval.get(i)).length();
		}

		return length;
	}

	/**
	 * Empty list gives ""; a single entry gives it with no separator. ["a","b"] becomes "a}|{b".
	 */
	public String getListStringWithSep(ArrayList keys) {
		StringBuffer keyServerIds = new StringBuffer();
		int total = keys.size();
		for (int i = 0; i < total; i++) {
			Object id = keys.get(i);
			keyServerIds.append(id);
			if (i < total - 1)
				keyServerIds.append("}|{");
		}

		return keyServerIds.toString();
	}

	public String getKeyServerIds() {
		return getListStringWithSep(mKeyServerIds);
	}

	public String getKeyValues() {
		return getListStringWithSep(mKeyValues);
	}

	public String getKeyAlias() {
		return getListStringWithSep(mKeyAlias);
	}

	/**
	 * On an empty container the index is -1 and ArrayList.get throws IndexOutOfBoundsException;
	 * the same holds for the other getLast methods.
	 */
	public String getLastKeyDescriptionAndAlias() {
		return getKeyDescriptionAndAlias(mKeyDescriptions.size() - 1);
	}

	/**
	 * Formats as description(alias), for example "Order(X1)"; String.valueOf turns a null
	 * description into "null".
	 */
	public String getKeyDescriptionAndAlias(int index) {
		return (new StringBuilder(
				String.valueOf((String) mKeyDescriptions.get(index))))
				.append("(")
				.append((String) mKeyAlias.get(index))
				.append(")").toString();
	}

	public String getLastkeyServerId() {
		return getKeyServerId(mKeyServerIds.size() - 1);
	}

	public String getKeyServerId(int index) {
		return (String) mKeyServerIds.get(index);
	}

	public String getLastKeyValue() {
		return getKeyValue(mKeyValues.size() - 1);
	}

	public String getKeyValue(int index) {
		return (String) mKeyValues.get(index);
	}

	public void clear() {
		mKeyDescriptions.clear();
		mKeyValues.clear();
		mKeyServerIds.clear();
		mKeyAlias.clear();
	}

	/**
	 * The container is cleared first, so it ends up holding only the listed ids. The same value is
	 * used for every id; when it is null, each key takes its own field's value. An exception
	 * partway leaves the keys added before it in place.
	 */
	public void init(E1Context context, String keyServerIdList, String value) {
		clear();
		if (keyServerIdList != null && keyServerIdList.length() != 0) {
			String serverids[] = keyServerIdList.split("(\\}\\|\\{)");
			String serverid;
			for (int i = 0; i < serverids.length; i++) {
				serverid = serverids[i];
				addTransactionKey(context, serverid, value);
			}

			return;
		} else {
			return;
		}
	}

	public RIScript renderAllKeys(E1Context context, int kcStyleIndex) {
		RIScript script = new RIScript();
		// With no keys, setTransactionKeyDefined is sent with false only, without the style index.
		if (mKeyServerIds == null || mKeyServerIds.size() == 0) {
			script.add((new RIMethod("setTransactionKeyDefined")).add(false));
			return script;
		}
		RIMethod m;
		for (int i = 0; i < mKeyServerIds.size(); i++) {
			String serverKeyId = getKeyServerId(i);
			String keyDescAndAlias = getKeyDescriptionAndAlias(i);
			RIField field = context.getFieldByServerId(serverKeyId);
			// A key whose server id no longer resolves to a field is skipped silently.
			if (field != null) {
				String keyClientId = field.getClientId();
				String keyValue = getKeyValue(i);
				String masked = "";
				// For hidden fields the value is still sent; the masked text from the bundle is
				// passed next to it.
				if (!field.isVisible())
					masked = context.getBundleString("RI_VALUES_HIDDEN",
							"hidden");
				m = (new RIMethod("renderCaptureKey")).add(kcStyleIndex).add(
						keyClientId).add(keyDescAndAlias).add(keyValue).add(
						masked);
				script.add(m);
			}
		}

		// Sent once after all keys, with the style index and true.
		m = (new RIMethod("setTransactionKeyDefined")).add(kcStyleIndex).add(
				true);
		script.add(m);
		return script;
	}

}
