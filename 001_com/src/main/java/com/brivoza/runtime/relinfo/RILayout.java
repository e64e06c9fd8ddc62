/*
 * Holds one layout: an id, a display name, a personal flag and the layout XML, which can be parsed
 * into a DOM element. Only id, name and personal flag are exported as JSON. The merged-to-shared
 * flag is set from outside once a personal override's XML has been copied into a shared layout.
 */
package com.brivoza.runtime.relinfo;

import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.JSON.JSONBoolean;
import com.brivoza.runtime.base.JSON.JSONObject;
import com.brivoza.runtime.base.JSON.JSONProperty;
import com.brivoza.runtime.base.JSON.JSONString;
import com.brivoza.runtime.base.JSON.JSONable;
import com.brivoza.runtime.er.WorkflowXMLUtil;

import java.util.UUID;

import org.w3c.dom.Element;

public class RILayout implements JSONable {
	private String mName;
	private String mId;
	private boolean mPersonal;
	private String mXml;
	private boolean mMergedToShared;
	private static final String sXMLTemlate = "<CONTAINER CONTAINER_TYPE=\"2\" LAYOUT_TYPE=\"0\" PERCENTAGE=\"100.0\" MODE=\"0\" WIN_STATE=\"0\" PREFER_OBJECT_ID=\"\" >\n  <CONTAINER CONTAINER_TYPE=\"1\" LAYOUT_TYPE=\"2\" PERCENTAGE=\"67\" MODE=\"0\" WIN_STATE=\"0\" PREFER_OBJECT_ID=\"\" >\n  </CONTAINER>\n  <CONTAINER CONTAINER_TYPE=\"2\" LAYOUT_TYPE=\"2\" PERCENTAGE=\"33\" MODE=\"0\" WIN_STATE=\"0\" PREFER_OBJECT_ID=\"objectId\" >\n  </CONTAINER>\n</CONTAINER>";

	public RILayout(String objectId, String name, boolean personal, String xml) {
		mMergedToShared = false;
		mName = name;
		mXml = xml;
		mPersonal = personal;
		// A null id is replaced by a random UUID, so every layout has a non-null id.
		mId = objectId != null ? objectId : UUID.randomUUID().toString();
	}

	/**
	 * Builds a personal layout from the fixed container template, with the placeholder text
	 * objectId in PREFER_OBJECT_ID replaced by the given id.
	 */
	public RILayout(String objectId, String name) {
		this(objectId, name, true, Statics
				.replace(
						"<CONTAINER CONTAINER_TYPE=\"2\" LAYOUT_TYPE=\"0\" PERCENTAGE=\"100.0\" MODE=\"0\" WIN_STATE=\"0\" PREFER_OBJECT_ID=\"\" >\n  <CONTAINER CONTAINER_TYPE=\"1\" LAYOUT_TYPE=\"2\" PERCENTAGE=\"67\" MODE=\"0\" WIN_STATE=\"0\" PREFER_OBJECT_ID=\"\" >\n  </CONTAINER>\n  <CONTAINER CONTAINER_TYPE=\"2\" LAYOUT_TYPE=\"2\" PERCENTAGE=\"33\" MODE=\"0\" WIN_STATE=\"0\" PREFER_OBJECT_ID=\"objectId\" >\n  </CONTAINER>\n</CONTAINER>",
						"objectId", objectId));
	}

	public String getXml() {
		return mXml;
	}

	public void setXml(String xml) {
		mXml = xml;
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
	}

	public String getId() {
		return mId;
	}

	/**
	 * Parses mXml on each call. It returns null both when there is no XML and when parsing fails;
	 * the failure is only printed.
	 */
	public Element getDocument() {
		Element ele = null;
		try {
			if (mXml != null)
				ele = WorkflowXMLUtil.parseXMLString(mXml).getDocumentElement();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return ele;
	}

	public boolean isPersonal() {
		return mPersonal;
	}

	public void setPersonal(boolean personal) {
		mPersonal = personal;
	}

	public void createNewId() {
		mId = UUID.randomUUID().toString();
	}

	/**
	 * The XML is left out of the JSON, so clients get only the data needed to list and pick
	 * layouts.
	 */
	public JSONObject getJSONObject() {
		JSONObject layout = new JSONObject();
		layout.add(new JSONProperty("id", new JSONString(mId)));
		layout.add(new JSONProperty("name", new JSONString(mName)));
		layout.add(new JSONProperty("isPersonal", new JSONBoolean(mPersonal)));
		return layout;
	}

	/**
	 * Can only be set to true; no method clears it on this instance.
	 */
	public void setMergedToShared() {
		mMergedToShared = true;
	}

	public boolean isMergedToShared() {
		return mMergedToShared;
	}

}
