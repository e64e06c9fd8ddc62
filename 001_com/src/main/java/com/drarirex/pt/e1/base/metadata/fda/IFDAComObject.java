/*
 * Record contract for a COM object placed on a form, keyed by form name and automation object
 * sequence number. It records whether the object is an ActiveX control or an automation server,
 * its class and connection GUIDs, library major and minor version numbers, a flag word, and raw
 * byte arrays for properties and a license key.
 */
package com.drarirex.pt.e1.base.metadata.fda;

import com.brivoza.base.util.EnumBase;
import com.drarirex.pt.e1.base.metadata.gbrspec.types.JdeGuidString;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;

public interface IFDAComObject extends IFDARecord
{
	
    /**
     * Lookup by label needs the prefixed text, so getEnumFromLabel("COM_ACTIVEX_CONTROL") matches
     * ACTIVEX_CONTROL while "ACTIVEX_CONTROL" does not match its own constant name.
     */
    public static final class ComObjectType extends EnumBase
    {
        public static final ComObjectType ACTIVEX_CONTROL = new ComObjectType("COM_ACTIVEX_CONTROL", (short) 0);
        public static final ComObjectType AUTOMATION_SERVER = new ComObjectType("COM_AUTOMATION_SERVER", (short) 1);

    	private ComObjectType(String label, short num)
        {
            super(label, ComObjectType.class, num);
        }

        /**
         * Numbers map 0 to ACTIVEX_CONTROL and 1 to AUTOMATION_SERVER; this lookup has no null
         * handling of its own.
         */
        public static ComObjectType getEnumFromNum(short num)
        {
                return (ComObjectType) getEnumFromNum(ComObjectType.class,num);
        }

        public static ComObjectType getEnumFromLabel(String label)
        {
                        return (ComObjectType) EnumBase.getEnumFromLabel(ComObjectType.class, label);
        }
    }	
    	
    	
	
	//getters/setters
	
    NID getFormName();
    void setFormName(NID value);
	
    UnsignedShort getAutomationObjectSequenceNumber();
	void setAutomationObjectSequenceNumber(UnsignedShort value);
	
	UnsignedInt getActiveXControlObjectId();
	void setActiveXControlObjectId(UnsignedInt value);

	ComObjectType getComObjectType();
	void setComObjectType(ComObjectType value);

	JdeGuidString getCOMClassId();
	void setCOMClassId(JdeGuidString value); 
	
	JdeGuidString getIIDCP();
	void setIIDCP(JdeGuidString value);
	
	/**
	 * Version parts are kept as two separate shorts rather than one combined value.
	 */
	short getMajorLibVersionNumber();
	void setMajorLibVersionNumber(short value);
	
	short getMinorLibVersionNumber();
	void setMinorLibVersionNumber(short value);
	
	
	UnsignedInt getFlags();
	void setFlags(UnsignedInt value);	
	
	
	/**
	 * Properties and license key are exchanged as raw byte arrays whose layout this contract does
	 * not define.
	 */
	byte[] getPropertiesByteArray();
	void setPropertiesByteArray(byte[] value);
	
	byte[] getLicenseKeyByteArray();
	void setLicenseKeyByteArray(byte[] value);
    
}
