package com.brivoza.runtime.model.advancedquery;

import java.util.ArrayList;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * The ordered list of AQRightValue entries that make up one condition's right operand.
 */
public class AQRightOperand{
	AQCondition mCondition;
	ArrayList	mValueList = new ArrayList();


	/**
	 * Constructor
	 */
	public AQRightOperand(AQCondition pCondition){
		mCondition = pCondition;
	}
	
	/**
	 * right operand value tag.
	 */
	private static final String sRIGHTVALUE	= "VALUE";	
	
	/**
	 * right operand value special value id tag.
	 */
	private static final String sSVID		= "SPECIAL_VALUE_ID";	

	
	/**
	 * converts right operand into XML
	 * @return XML representation of the right operand
	 */
	public StringBuffer toXML(){
		return new StringBuffer(16);
	}
	
	/**
	 * converts right operand into JSON
	 * @return JSON representation of the right operand
	 */
	public StringBuffer toJSON(){
		StringBuffer xml = new StringBuffer(16);
		xml.append("[");
		for (int i=0;i<mValueList.size();i++) {
			AQRightValue val = (AQRightValue)mValueList.get(i);

			xml.append(val.toJSON());
			if (i<mValueList.size()-1) xml.append(",");
		}
		xml.append("]");
		return xml;
	}

	/**
	 * Adds a default right operand value 
	 */
	public int addDefaultValue(){
		// The new entry is an empty literal that starts out valid. Its index is returned.
		mValueList.add(new AQRightValue());
		
		return mValueList.size()-1;
	}
	
	/**
	 * removes right operand value 
	 * @param pIndex the right operand value index.
	 */
	public void removeValue(int pIndex){
		mValueList.remove(pIndex);
	}	
	
	/**
	 * adds or removes default right operand values 
	 * @param pCount the number of right operand values to add or remove.
	 */
	public void resize(int pCount){
		int size = mValueList.size();
		// remove values
		if ( size > pCount ){
			//keep 0 up until pCount
			for (int i = size-1; i >= pCount; i--){
				mValueList.remove(i);
			}
		}
		// add more
		else if ( size < pCount ) {
			// Adds pCount minus size defaults. For example, size 1 with pCount 3 adds two.
			for (int i =0; i< pCount - size;i++) {
				addDefaultValue();
			}
		}
	}	

	/**
	 * set the right operand value from its display value 
	 * @param pIndex the right operand value index.
	 * @param pValue the value to set.
	 * @param pSVid the special value id.
	 */
	public boolean setValue(int pIndex,String pValue, int pSVid){
		// The value is rebuilt from its display form. An invalid value is still stored, along with
		// its error description. pIndex must already exist, because set throws otherwise.
		AQFormater formater = new AQFormater(mCondition, null, pValue, pSVid);
		formater.convertFromDisplayToInternal();
		AQRightValue rightValue = new AQRightValue(
									formater.getInternalValue(),
									formater.getDisplayValue(),
									formater.isValid(),
									formater.getSVid(),
									formater.getErrorDescription());
		mValueList.set(pIndex, rightValue);
		return formater.isValid();
	}
	
	/**
	 * number of right operand values 
	 * @return the number of right operand values
	 */
	public int size(){
		return mValueList.size();
	}
	
	/**
	 * builds document.
	 * @param pDoc the XML document.
	 * @param pElement the XML element.
	 */
	void buildDocument(Document pDoc, Element pElement){
		for (int i = 0; i < mValueList.size(); i++) {
			
			AQRightValue val = (AQRightValue) mValueList.get(i);
			Element condElem = pDoc.createElement(sRIGHTVALUE);			
			
			Text text = pDoc.createTextNode(val.getDisplayValue());
			condElem.appendChild(text);			
			// Only the display value and the special value id are written. The internal value is
			// rebuilt from them on parse.
			condElem.setAttribute(sSVID,""+val.getSVid());
			pElement.appendChild(condElem);
			
		}	
	}
	
	/**
	 * parses document.
	 * @param pElement the XML element.
	 */
	void parseDocument(Element pElement){

		NodeList valList = pElement.getChildNodes();
		
		if (valList != null) {
			for (int i = 0; i < valList.getLength(); i++) {
				Node valNode= valList.item(i);
				if (valNode != null && valNode instanceof Element) {
					Element valElem = (Element)valNode;
					// A missing or non-numeric attribute throws NumberFormatException here.
					int svid = Integer.parseInt(valElem.getAttribute(sSVID));
					String value = "";
					Node valElemValue=valElem.getFirstChild();
					// An empty VALUE element gives an empty value.
					if (valElemValue!=null) value=valElemValue.getNodeValue();
					
					
					AQFormater formater = new AQFormater(mCondition, null, value, svid);
					formater.convertFromDisplayToInternal();
					AQRightValue rightValue = new AQRightValue(
												formater.getInternalValue(),
												formater.getDisplayValue(),
												formater.isValid(),
												svid,
												formater.getErrorDescription());
										
					mValueList.add( rightValue );
				}
			}
		}
	
	}

	/**
	 * gets the right operand internal value at specified index.
	 * @param pIndex the right operand index.
	 * @return the right operand internal value.
	 */
	private Object getInternalValue(int pIndex)
	{
		AQRightValue value = getValue(pIndex);
		if ( value == null ) return null;
		
		return value.getInternalValue();		
	}
	
	/**
	 * gets the right operand display value at specified index.
	 * @param pIndex the right operand index.
	 * @return the right operand display value.
	 */
	private String getDisplayValue(int pIndex){
		AQRightValue value = getValue(pIndex);
		if ( value == null ) return null;
		
		return value.getDisplayValue();
	}
	
	/**
	 * gets the right operand value at specified index.
	 * @param pIndex the right operand index.
	 * @return the right operand value.
	 */
	public AQRightValue getValue(int pIndex){
		// Returns null only for an index past the end. A negative index still throws from
		// ArrayList.
		if ( pIndex < mValueList.size() )
			return (AQRightValue)mValueList.get(pIndex);
		
		return null;
	}	

	/**
	 * Return an object array representing SQL Value list 
	 * @return an object array representing SQL Value list 
	 */
	public Object[] toArray(){
		ArrayList list = new ArrayList();
		for (int i = 0; i< mValueList.size(); i++){
			// Uses the no-argument getSQLValue, so wildcards and operators are not applied here.
			list.add(getValue(i).getSQLValue());
		}
		return list.toArray();
	}

	/**
	 * Return true if right operand is valid, otherwise false 
	 * @return true if right operand is valid
	 */
	public boolean isValid(){
		for (int i = 0; i< mValueList.size(); i++){
			AQRightValue val = (AQRightValue)mValueList.get(i);
			if ( false == val.isValid() ) 
				return false;
		}
		return true;
	}
	
	/**
	 * Performs data validations on all right operand values.
	 */
	public void validateAll(){
		for (int i = 0; i< mValueList.size(); i++){
			AQRightValue val = (AQRightValue)mValueList.get(i);
			// Reformats every value. Each entry is replaced by a new AQRightValue, so valid and
			// error are recomputed and verified goes back to false.
			setValue(i, val.getDisplayValue(), val.getSVid());
		}			
	}
}
