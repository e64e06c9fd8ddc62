/*
 * Represents a form section of an end-user report as an ordered list of fields and writes it as
 * XML. The fields are either supplied later or rebuilt from a saved section element whose children
 * each carry a serverId, which is looked up in the app model's candidate collection. toXML emits a
 * form<sectionId> element. With data source type 0, each field becomes a tag named after its
 * control's title and holds the control's current value. Otherwise each field becomes an empty
 * element holding only its server id.
 */
package com.brivoza.runtime.model.enduserreport;

import com.brivoza.base.util.Statics;
import com.brivoza.runtime.interfac.IControl;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class EURFormSection extends EURSection {
	
	public EURFormSection(final EURContext context, final String sectionId){
		super(context, 1, sectionId);
	}
	
	public EURFormSection(final EURFormSection section){
		super(section);
	}
	
	public EURFormSection(final EURContext context, final Element formSection){
		super(context, 1, formSection.getAttribute("sectionId"));
		mType = 1;
		final NodeList fieldList =  formSection.getChildNodes();
		final EURCollection collection = mContext.getAppModel().getCandidateCollection();
		// Every child node must be an Element because each one is cast without a check, and the
		// fields keep the document's order.
		for (int fieldIndex = 0; fieldIndex < fieldList.getLength(); fieldIndex++){
			final Element fieldElement = (Element)fieldList.item(fieldIndex);
			final String serverId = fieldElement.getAttribute("serverId");
			final EURField field = collection.getFieldByServerId(serverId);
			mFieldList.add(field);
		}
	}
	
	public void toXML(final StringBuffer buffer, final int dataSourceType){
		final String tag = "form" + mSectionId;
		buffer.append("<").append(tag).append(" ")
			.append("type").append("='").append(mType).append("' ")
			.append("sectionId").append("='").append(mSectionId).append("'>");
		if (mFieldList != null){
			for (int fieldIndex = 0; fieldIndex < mFieldList.size(); fieldIndex++){
				final EURField field = (EURField)mFieldList.get(fieldIndex);
				if (dataSourceType == 0){
					//Get the current field's control value
					getFormControlTag(buffer, field.getServerId());
				}else{
					//placeholder tag holding only the field's server id
					buffer.append("<").append("contorl").append(" ")
						.append("serverId").append("='").append(field.getServerId()).append("'>");
					buffer.append("</").append("contorl").append(">");
				}
			}
		}
		buffer.append("</").append(tag).append(">");
	}
	
	private void getFormControlTag(final StringBuffer buffer, final String serverId){
		// The server id's first character is dropped to get the listener key, and a null control
		// value is written as an empty string.
		final IControl control = (IControl)mContext.getAppModel().getForm().getVTEventListener(serverId.substring(1));
		String value = "";
		
		if (control.getValue() != null)
			value = control.getValue().toString();
		
		//Build the tag name from the control title
		final String tagName = "_" + Statics.replace(Statics.replace(Statics.replace(Statics.replace(Statics.replace(Statics.replace(control.getTitle(),
				" ", "_"), "&#45;", "_"), "\n", "_"), "/", "_"), "(", "_"), ")", "_");
		
		// For the title "Unit (Ea)" the tag name is "_Unit__Ea_", because the space and both
		// brackets each become an underscore.
		EURRemoteEngine.addXMLTag(buffer, value, tagName, "  ");
	}
	
	/**
	 * Returns the same tag name that getFormControlTag writes for this field, so a caller can
	 * match a field to its XML element.
	 */
	public String getFieldXMLTag(final EURField field){
		final IControl control = (IControl)mContext.getAppModel().getForm().getVTEventListener(field.getServerId().substring(1));
		final String tagName = Statics.replace(Statics.replace(Statics.replace(Statics.replace(Statics.replace(Statics.replace(control.getTitle(),
				" ", "_"), "&#45;", "_"), "\n", "_"), "/", "_"), "(", "_"), ")", "_");
		return "_" + tagName;
	}
	
}
