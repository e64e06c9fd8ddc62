/*
 * DataStructObject with a read-only ExpressionHeader and a replaceable JdeEVDT result data type.
 */
package com.drarirex.pt.e1.base.metadata.dsobj;

import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;

public interface DSOExpression extends DataStructObject
{

    public abstract JdeEVDT getResultDataType();

    public abstract void setResultDataType(JdeEVDT dataType);

    public abstract ExpressionHeader getData();
}
