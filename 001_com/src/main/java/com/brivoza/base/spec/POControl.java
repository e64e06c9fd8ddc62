/*
 * Describes one control on a prompt page: its type, control id, page number, optional object id,
 * title, DDInfo and glossary override. Values come in through the constructors, and afterwards
 * only the title and the glossary override can be changed.
 */
package com.brivoza.base.spec;

import java.io.Serializable;

public class POControl implements Serializable {

	private int type;
	private short idControl;
	private int pageNumber;
	private Long idObject;
	private String title;
	private DDInfo ddInfo;
	private String szPOGlossaryOverride;
	
	/**
	 * Leaves every field at its Java default: type, idControl and pageNumber are 0 and the
	 * references are null.
	 */
	public POControl() {
        
    }
    
	public POControl(int type, short idControl, int pageNumber, String title, Long idObject, DDInfo ddInfo, String glossaryOverride) {
		this.type = type;
		this.idControl = idControl;
		this.pageNumber = pageNumber;
		this.title = title;
		this.idObject = idObject;
		this.ddInfo = ddInfo;
		this.szPOGlossaryOverride = glossaryOverride;
	}
	
	/**
	 * As the seven argument constructor; the generators also pass the control id as an int and the
	 * name of the template field the control shows, which the prompt does not keep.
	 */
	public POControl(int type, int idControl, int pageNumber, String title, Long idObject, DDInfo ddInfo, String glossaryOverride, String fieldName) {
		// The cast keeps only the low 16 bits, so ids 0 to 32767 pass unchanged while 32768
		// becomes -32768.
		this(type, (short) idControl, pageNumber, title, idObject, ddInfo, glossaryOverride);
	}
	
	public int getType() {
		return type;
	}	
	
	public void setTitle(String title) {
		this.title = title;
	}
    
	public String getTitle() {
		return title;
	}
	
	public Long getIdObject() {
		return idObject;
	}	

	public DDInfo getDDInfo()
	{
		return ddInfo;
	}	
	
	public short getIdControl() {
		return idControl;
	}

	public int getPageNumber() {
		return pageNumber;
	}
    
	public void setPOGlossaryOverride(String szPOGlossaryOverride) 
	{
		this.szPOGlossaryOverride = szPOGlossaryOverride;
	}
    
	public String getPOGlossaryOverride() {
		return szPOGlossaryOverride;
	}
    
	/**
	 * Joins all seven fields with " | " in declaration order; null fields print as "null" and
	 * ddInfo appears through its own toString.
	 */
	public String toString() {
		StringBuffer sb = new StringBuffer(100);
		sb.append(type);
		sb.append(" | ");
		sb.append(idControl);
		sb.append(" | ");
		sb.append(pageNumber);
		sb.append(" | ");
		sb.append(idObject);
		sb.append(" | ");
		sb.append(title);
		sb.append(" | ");
		sb.append(ddInfo);	
		sb.append(" | ");
		sb.append(szPOGlossaryOverride);			
		return sb.toString();
	}
    
}
