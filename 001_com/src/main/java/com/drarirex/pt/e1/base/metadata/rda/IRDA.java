package com.drarirex.pt.e1.base.metadata.rda;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.types.NID;

/**
 * This interface represents a report definition. The report definition is a root
 * node and the main container of all other "nodes" or sections.
 */
public interface IRDA extends IMetaDataObject {
	
	/**
	 * Interface fields are implicitly public, static and final, so this NID is built once when
	 * IRDA is initialized and every implementation sees the same instance.
	 */
	NID TEMPLATE_VERSION = new NID("+");
	
	/**
	 * "Underlined" object display style.
	 */
	int OBJDSPSTYLE_UNDERLINE = 0x01;
	/**
	 * "Double line under" object display style.
	 */
	int OBJDSPSTYLE_DBLUNDERLINE = 0x02;
	/**
	 * "Overlined" object display style.
	 */
	 int OBJDSPSTYLE_OVERLINE = 0x04;
	/**
	 * "Double line over" object display style.
	 */
	int OBJDSPSTYLE_DBLOVERLINE = 0x08;
	/**
	 * "Rectangular box" object display style.
	 */
	int OBJDSPSTYLE_RECTANGLE = 0x10;
	/**
	 * "Rectangular box - upper quadrant" object display style.
	 */
	int OBJDSPSTYLE_UPPERRECTANGLE = 0x20;
	/**
	 * "Rectangular box - lower quadrant" object display style.
	 */
	int OBJDSPSTYLE_LOWERRECTANGLE = 0x40;

	/**
	 * Gets the report name.
	 *
	 * @return the report name
	 */
	NID getReportName();

	/**
	 * Sets the report name to the specified string.
	 *
	 * @param reportName the name of the report definition to set.
	 */
	void setReportName(NID reportName);

	/**
	 * Retrieves the report version name.
	 *
	 * @return the version name
	 */
	NID getVersionName();

	/**
	 * Sets the report version name to the specified string.
	 *
	 * @param versionName the name of the report version to set.
	 */
	void setVersionName(NID versionName);
	
	/**
	 * Get the RDA record
	 * @return RDA record object
	 */
	IRDARecord getRDARecord();
}
