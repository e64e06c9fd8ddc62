package com.brivoza.system.kernel;

import com.brivoza.base.PropertyItem;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.system.net.JdeDataPacket;
import com.brivoza.system.net.JdeMsg;
import com.brivoza.system.net.JdeNetInputStream;

import java.util.ArrayList;
import java.util.List;

public class CallObjectPropertyList {
    private static E1Logger sE1Logger = JdeLog.getE1Logger( CallObjectPropertyList.class.getName() );
    List propertyItems;
	int numOfElement;

	/**
	 * The property count sits in packet indexToFind + 3, and the items follow it. Example: with
	 * indexToFind 0, the count is in packet 3 and n items are in packets 4 to 3 + n.
	 */
	public CallObjectPropertyList(JdeMsg msg, int indexToFind)
			throws CallObjectTimeoutException, CallObjectSystemException,
			CallObjectException {
		try {
			int dataPac_no = indexToFind + 3;
			JdeDataPacket iPac = (JdeDataPacket) msg
					.getPacket(dataPac_no);
			byte[] bs = iPac.getData();

			propertyItems = new ArrayList();

			JdeNetInputStream ns;
			{

				// Packet data is decoded as UTF-16LE.
				ns = new JdeNetInputStream(bs,
						"UTF-16LE");
			}
			numOfElement = ns.readInt();
			if (sE1Logger.isDebug())
				sE1Logger.debug(JdeLogComponent.KERNEL,"propertyList's numOfElement = "+numOfElement,null,null,null);
			if (numOfElement > 0) {
				if (sE1Logger.isDebug())
					sE1Logger.debug(JdeLogComponent.KERNEL,"number of property Items = "+ numOfElement, null, null, null);
				dataPac_no = dataPac_no + 1;
				for (int i = dataPac_no; i < numOfElement + dataPac_no; i++) {
					iPac = (JdeDataPacket) msg.getPacket(i);
					PropertyItem property = new PropertyItem(
							iPac);
					propertyItems.add(property);
				}
			}
		} catch (Exception ex) {
			// Any failure is logged and swallowed. numOfElement is reset to the number of items
			// actually read.
			sE1Logger.severe ( JdeLogComponent.KERNEL, "Exception in CallObjectPropertyList.java",null,ex.getMessage(),ex);
			if (propertyItems == null)
				propertyItems = new ArrayList();
			numOfElement = propertyItems.size();
		}
	}

	/**
	 * Return the size of the list
	 * 
	 * @return int, number of PropertyItem
	 */
	public int length() {
		return (numOfElement);
	}

	/**
	 * 
	 * @param index
	 * @return <CODE>PropertyItem</CODE>
	 */
	public PropertyItem getItem(int index) {
		if (index >= 0 && index < length())
			return ((PropertyItem) propertyItems.get(index));
		else
			return null;
	}

	/**
	 * Method to add a new Property item to the list of property items
	 * 
	 * @param PropertyItem
	 *            representing an item which needs to be added
	 */
	public void setItem(PropertyItem item) 
	{
		if(propertyItems.size()<0)
			return;
		propertyItems.add(item);
		// The count is resynced to the list size after each addition.
		numOfElement = propertyItems.size();
	}

	/**
	 * This method check to see if the list contains data or not
	 * @return true/false
	 */
	public boolean hasItem() 
	{
		// Reports the stored count, not the list size.
		if (numOfElement == 0)
			return false;
		else
			return true;
	}

	/**
	 * 
	 * this method is overrides Object toString method.
	 */
	@Override
	public String toString() {
		StringBuffer result = new StringBuffer(30);
		result.append("\nNumber of property items: " + numOfElement + "\n");

		for (int i = 0; i < numOfElement; i++) {
			result.append("DataPrivacy item " + (i + 1));
			result.append(((PropertyItem)propertyItems.get(i)).toString());
			result.append("\n\n");
		}
		return result.toString();
	}

}
