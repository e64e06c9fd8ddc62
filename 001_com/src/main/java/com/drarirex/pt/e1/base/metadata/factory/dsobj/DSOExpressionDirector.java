/*
 * Copies an expression. The builder makes the product from the original, then the result data type
 * and the header's name and text are copied. The header's operation is copied through a separate
 * operation header builder, whose result goes back to this builder with addOpHeader.
 */
package com.drarirex.pt.e1.base.metadata.factory.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOExpression;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.dsobj.ExpressionHeader;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;

class DSOExpressionDirector implements IDSODirector {

	@Override
	public void construct(DataStructObject dsobj, DSOBuilder builder) throws SerializationException {
		DSOExpression result = (DSOExpression) builder.buildDSO(dsobj);
		DSOExpression dsobj2 = (DSOExpression) dsobj;
		// hdr1 belongs to the new product and is filled in place, so buildDSO must give the
		// product a non-null header.
		ExpressionHeader hdr1 = result.getData();
		ExpressionHeader hdr2 = dsobj2.getData();
		result.setResultDataType(dsobj2.getResultDataType());
		hdr1.setExpressionName(hdr2.getExpressionName());
		hdr1.setExpressionText(hdr2.getExpressionText());
		// Defer to OperationHeaderDirector to construct the operation header
		// of the expression.
		OperationHeaderBuilder opHdrBuilder = builder.createNewBuilderForOpHdrs();
		OperationHeaderDirector.constructOperationHeader(hdr2.getOperation(), opHdrBuilder);
		builder.addOpHeader(opHdrBuilder.fetchResult());
	}

}
