/*
 * Pairs a data structure name with an array of item ids, both null until set.
 */
package com.brivoza.base.spec;

import com.brivoza.base.util.Statics;

import java.io.Serializable;

public class POStruct implements Serializable {

	private String dataStructureName;
	private Long[] idItems; 
    
	public POStruct() {
		 
	}
    
	public void setDataStructureName(String dataStructureName) {
		this.dataStructureName = dataStructureName;
	}
    
	public String getDataStructureName() {
		return dataStructureName; 
	}
    
	/**
	 * Keeps the caller's array reference without copying, so later changes to that array show
	 * through getIdItems.
	 */
	public void setIdItems(Long[] idItems) {
		this.idItems = idItems;
	}
    
	public Long[] getIdItems() {
		return idItems;	
	} 
    
	public String toString() {
		StringBuffer sb = new StringBuffer(50);
		sb.append(dataStructureName);
		sb.append(" | ");
		sb.append(Statics.toBarredString(idItems));
		return sb.toString();
	}
}
