/*
 * Primary key for a PO text record, built from five column aliases: template name, text type, item
 * number, sequence number and language. Typed setters store each value in the base SpecKeyImpl
 * under its alias, and the getters read it back and convert it.
 */
package com.drarirex.pt.e1.metadata.dataAccess.dataStructures;

import com.drarirex.pt.e1.base.metadata.dataAccess.dataStructures.POTEXTPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dataStructures.POTextType;
import com.drarirex.pt.e1.base.metadata.types.Language;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.dataAccess.SpecKeyImpl;

import java.util.HashMap;
import java.util.Map;

@SuppressWarnings("unchecked")
public class POTEXTPrimarySpecKeyImpl extends SpecKeyImpl implements POTEXTPrimarySpecKey {

	private static final int RDB_INDEX = 1;
	/**
	 * Maps each key column alias to its position, 0 to 4, in the key; the static block fills it
	 * once and every instance shares it.
	 */
	private static Map aliasLocationMap = new HashMap();
	
	static {
		aliasLocationMap.put("OBNM", new Integer(0));
		aliasLocationMap.put("POTP", new Integer(1));
		aliasLocationMap.put("ITNUM", new Integer(2));
		aliasLocationMap.put("SQNUM", new Integer(3));
		aliasLocationMap.put("LNGP", new Integer(4));
		
	}
	
	public POTEXTPrimarySpecKeyImpl(){
		super(RDB_INDEX, RDB_INDEX, aliasLocationMap, POTEXTPrimarySpecKey.ALIASES);
	}
	
	public String getTemplateName() { return (String) super.getValue("OBNM");}
	public void setTemplateName(NID aTemplateName) {
		super.setValue("OBNM",aTemplateName.toString());
	}
	
	public POTextType getTextType() { 
		// The text type is stored as a numeric string, so this parse throws NumberFormatException
		// if POTP is unset or not a number.
		Short poTextFlag = new Short((String) super.getValue("POTP"));
		return POTextType.getEnumFromNum(poTextFlag);
	}
	public void setTextType(POTextType aPOTextType) {
		// Stores the enum's integer as a string, which is the form getTextType parses back.
		super.setValue("POTP",String.valueOf(aPOTextType.toInt()));
	}
	
	public int getItemNumber() { return super.getInt("ITNUM");}
	public void setItemNumber(UnsignedShort aItemNumber) {
		// Stored as an int and read back through getInt.
		super.setValue("ITNUM", aItemNumber.toInt());
	}
	
	public int getSequenceNumber() { return super.getInt("SQNUM");}
	public void setSequenceNumber(UnsignedShort aSequenceNumber) {
		super.setValue("SQNUM", aSequenceNumber.toInt());
	}
	
	public String getLanguage() { return (String) super.getValue("LNGP");}
	public void setLanguage(Language aLanguage) {
		super.setValue("LNGP", aLanguage.toString());
	}
	
	public String toString() {
		
		StringBuffer sb = new StringBuffer("POTEXTPrimarySpecKey: ");
		sb.append(super.toString());

		return sb.toString();
	
	}	
}
