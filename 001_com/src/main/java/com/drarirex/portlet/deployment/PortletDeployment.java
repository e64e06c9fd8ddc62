/*
 * Describes one portlet entry and renders it as a portlet element of portlet.xml. Display names
 * and descriptions are kept as locale-tagged strings and init parameters as name and value pairs,
 * and each of these inner node types writes its own fragment. toXML first adds init parameters
 * derived from the name and the application, form and version identifiers, then writes the child
 * elements in a fixed order. Short title and keywords are written through overridable methods that
 * take the buffer, and subclasses replace these with fixed text.
 */
package com.drarirex.portlet.deployment;

import com.brivoza.base.util.StringUtils;

import java.util.Iterator;
import java.util.Vector;

public class PortletDeployment implements PortletDeploymentNode {
	
	private String mName;
	/**
	 * This is the default container class; setClassName or the parser's portlet-class element
	 * replaces it.
	 */
	private String mClassName = "com.drarirex.e1.container.MafletPortletContainer";
	private Vector mDisplayNames = new Vector();
	private Vector mDescriptions = new Vector();
	private Vector mInitParams = new Vector();
	private String mAppId;
	private String mFormId;
	private String mVersionId;
	private String mMode;
	private boolean mEditable = false;
	private String mShortTitle;
	private String mKeyWords = "DrariRex E1 Web Client";
	
	public PortletDeployment() {
		super();
	}
	
	public PortletDeployment(
			String name, 
			String appId, String formId, String versionId, String mode) {
		super(); 
		this.setName(name);
		this.mAppId = appId;
		this.mFormId = formId;
		this.mVersionId = versionId;
		this.mMode = mode;
	}

	public String toXML() {
		StringBuffer portlet = new StringBuffer(600);
		portlet.append("<portlet>\n");
		String cleanName = StringUtils.removeBlanks(mName);
		// The derived parameters are appended to mInitParams, so they are written after any
		// parameters added earlier, such as those from a subclass constructor.
		addInitParam("maflet.name",cleanName);
		// FORM_ID, VERSION_ID and MODE are added only when APP_ID is present, and each of them is
		// left out when it is null.
		if (mAppId != null) {
			addInitParam("APP_ID", mAppId);
			if (mFormId != null) {
				addInitParam("FORM_ID", mFormId);
			}
			if (mVersionId != null) {
				addInitParam("VERSION_ID", mVersionId);
			}
			if (mMode != null) {
				addInitParam("MODE",mMode);
			}
		}
	 
		// Descriptions come before portlet-name and display names come after it; the elements
		// below keep this order.
		appendVector(portlet, mDescriptions);
		
		portlet.append("<portlet-name>");
		portlet.append(StringUtils.escapeXml(mName));
		portlet.append("</portlet-name>\n");
		
		appendVector(portlet, mDisplayNames);
		
		portlet.append("<portlet-class>");
		portlet.append(mClassName);
		portlet.append("</portlet-class>\n");
		
		appendVector(portlet, mInitParams);

		portlet.append("<supports>\n<mime-type>text/html</mime-type>\n" +
			"<portlet-mode>VIEW</portlet-mode>\n");
		if (isEditable()) {
			portlet.append("<portlet-mode>EDIT</portlet-mode>\n");
		}
		portlet.append("</supports>\n");
		
		// Writes one supported-locale per display name, taken from that name's locale, so two
		// names in the same locale give two equal entries.
		for (int i=0; i< mDisplayNames.size(); i++) {
			LocalizedString nextJunk = (LocalizedString)mDisplayNames.elementAt(i);
			portlet.append("<supported-locale>");
			portlet.append(nextJunk.getLocaleName());
			portlet.append("</supported-locale>\n");
		}
		portlet.append("<portlet-info>\n<title>");
		portlet.append(StringUtils.escapeXml(mName));
		portlet.append("</title>\n<short-title>");
		// Calls the buffer form of the method, which subclasses override to write fixed text
		// instead of the computed title.
		getShortTitle(portlet);
		portlet.append("</short-title>\n<keywords>");
		this.getKeyWords(portlet);
		portlet.append("</keywords>\n</portlet-info>");
				
		portlet.append("\n</portlet>");
		
		return portlet.toString();
	}
	
	public void getKeyWords(StringBuffer portlet){
		portlet.append(this.getKeyWords());
	}

	public String getKeyWords() {
		return mKeyWords;
	}
	
	public void getShortTitle(StringBuffer portlet){
		portlet.append(this.getShortTitle());
	}

	/**
	 * Built once and then cached. appId P1, formId W1 and versionId V1 give P1_W1_V1, and without
	 * a version the result is P1_W1. Changing the identifiers after the first call leaves the
	 * cached title unchanged.
	 */
	public String getShortTitle() {
		if (this.mShortTitle == null) {
			StringBuffer shortTitleBuffer = new StringBuffer();
			shortTitleBuffer.append(this.mAppId);
			shortTitleBuffer.append("_");
			shortTitleBuffer.append(this.mFormId);
			if (this.mVersionId != null) {
				shortTitleBuffer.append("_");
				shortTitleBuffer.append(this.mVersionId);
			}
			this.mShortTitle = shortTitleBuffer.toString();
		}
		return this.mShortTitle;
	}

	public void addDisplayName(String locale, String name) {
		LocalizedString displayName = new LocalizedString(locale, name, "display-name");
		mDisplayNames.add(displayName);
	}
	
	public void addDescription(String locale, String description) {
		LocalizedString desc = new LocalizedString(locale, description, "description");
		mDescriptions.add(desc);		
	}
	
	/**
	 * This is public, and toXML also calls it for the derived parameters.
	 */
	public void addInitParam(String name, String value){
		InitParam newInitParam = new InitParam(name, value);
		mInitParams.add(newInitParam);
	}
	
	/**
	 * Each node's fragment is followed by a newline; every element must implement PortletNode.
	 */
	private void appendVector(StringBuffer portlet, Vector nodes) {
		for (int i=0; i<nodes.size(); i++) {
			PortletNode nextNode = (PortletNode)nodes.elementAt(i);
			portlet .append(nextNode.toXML());
			portlet.append("\n");
		}
	}

	public String getName() {
		return mName;
	}

	public void setName(String name) {
		mName = name;
	}

	public String getClassName() {
		return mClassName;
	}

	public void setClassName(String className) {
		mClassName = className;
	}

	public String getAppId() {
		return mAppId;
	}

	public void setAppId(String appId) {
		mAppId = appId;
	}

	public String getFormId() {
		return mFormId;
	}

	public void setFormId(String formId) {
		mFormId = formId;
	}

	public String getVersionId() {
		return mVersionId;
	}

	public void setVersionId(String versionId) {
		mVersionId = versionId;
	}
	
	public String getMode() {
		return mMode;
	}

	public Iterator getDescriptionIterator() {
		return mDescriptions.iterator();
	}

	public Iterator getDisplayNameIterator() {
		return mDisplayNames.iterator();
	}

	public void setMode(String mode) {
		mMode = mode;
	}

	/**
	 * Returns false whatever setEditable stored, so toXML never writes the EDIT mode.
	 */
	public boolean isEditable() {
		// We don't support any edit functions yet
		return false;
	}

	public void setEditable(boolean editable) {
		mEditable = editable;
	}

	private class InitParam implements PortletNode {
		private String mName, mValue;
		/**
		 * The value goes through StringUtils.escapeXml, while the name is written as given.
		 */
		public String toXML() {
			StringBuffer initParam = new StringBuffer(80);
			initParam.append("<init-param>\n\t<name>");
			initParam.append(mName);
			initParam.append("</name>\n\t<value>");
			initParam.append(StringUtils.escapeXml(mValue));
			initParam.append("</value>\n</init-param>");
			return initParam.toString();
		}
		
		public InitParam() {
			super();
		}
		public InitParam(String name, String value) {
			super();
			mName = name;
			mValue = value;
		}
		public String getName(){
			return this.mName;
		}
		public void setName(String name){
			this.mName = name;
		}
		public String getValue(){
			return this.mValue;
		}		
		public void setValue(String value){
			this.mValue = value;
		}
	}
	
	private class LocalizedString implements PortletNode, ILocalizedString {
		private String mLocaleName;
		private String mString;
		private String mTagName;
		/**
		 * With tag description, locale en and text Hi this gives <description xml:lang="en"
		 * >Hi</description>. A null or empty locale drops the attribute and gives <description
		 * >Hi</description>.
		 */
		public String toXML() {
			StringBuffer locString = new StringBuffer(80);
			locString.append("<");
			locString.append(mTagName);
			locString.append(" ");
			if (mLocaleName != null && (!"".equals(mLocaleName))) {
				locString.append("xml:lang=\"");
				locString.append(mLocaleName);
				locString.append("\" ");
			}
			locString.append(">");
			locString.append(StringUtils.escapeXml(mString));
			locString.append("</");
			locString.append(mTagName);
			locString.append(">");
			return locString.toString();
		}
		
		public LocalizedString() 
		{
			super();
		}
		public LocalizedString(String localeName, String string, String tagName)
		{
			super();
			mLocaleName = localeName;
			mString = string;
			mTagName = tagName;
		}
		public String getLocaleName() {
			return this.mLocaleName;
		}
		public void setLocaleName(String localeName){
			this.mLocaleName = localeName;
		}
		public String getString(){
			return this.mString;
		}
		public void setString(String string){
			this.mString = string;
		}
		public String getTagName(){
			return this.mTagName;
		}
		public void setTagName(String tagName){
			this.mTagName = tagName;
		}
	};
}
