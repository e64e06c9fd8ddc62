/*
 * Describes an operation by a settable OperationHeaderType and return JdeEVDT, plus its arguments.
 * getArguments returns a raw Collection, so the signature fixes no element type and callers must
 * cast.
 */
package com.drarirex.pt.e1.base.metadata.dsobj;

import com.drarirex.pt.e1.base.metadata.gbrspec.types.OperationHeaderType;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;

import java.util.Collection;

public interface OperationHeader
{
	public OperationHeaderType getOperationType();
	public void setOperationType(OperationHeaderType opType);
	
	public JdeEVDT getReturnDataType();
	public void setReturnDataType(JdeEVDT returnType);
	public Collection getArguments();
}
