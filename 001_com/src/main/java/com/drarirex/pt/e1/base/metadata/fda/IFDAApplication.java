/*
 * Specializes the FDA record for an application, adding two text identifiers and a processing
 * option template name, each with a getter and setter.
 */
package com.drarirex.pt.e1.base.metadata.fda;

import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

public interface IFDAApplication extends IFDARecord
{	
	 UnsignedInt getTextId();
	 void setTextId(UnsignedInt value);

	 UnsignedInt getNextTextId();
	 void setNextTextId(UnsignedInt value);
	 
	NID getProcessingOptionTemplate();
	void setProcessingOptionTemplate(NID processingOptionTemplateName);
}
