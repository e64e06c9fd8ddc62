/*
 * Describes a form record that ties one control, one event and one child subform proxy on a named
 * form to a collection of DS items.
 */
package com.drarirex.pt.e1.base.metadata.fda;

import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;

import java.util.Collection;

public interface IFDADSTemplateExtension extends IFDARecord
{
	public NID getFormName();
	public void setFormName(NID formName);
	
	public UnsignedInt getControlId();
	public void setControlId(UnsignedInt controlId);

	public UnsignedShort getEventId();
	public void setEventId(UnsignedShort eventId);
	
	public UnsignedInt getChildSubformProxyId();
	public void setChildSubformProxyId(UnsignedInt childSubformProxyId);
	
	/**
	 * The collection is raw, so callers must cast each element.
	 */
	public Collection getDSItems();
}
