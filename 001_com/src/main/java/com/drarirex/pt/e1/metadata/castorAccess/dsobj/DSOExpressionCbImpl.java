/*
 * Adapts a Castor DSOBJ record with a DSOBJExpression child to the DSOExpression interface: a
 * result data type plus an expression header. The header is held as an ExpressionHeaderCbImpl
 * whose own Castor object is also attached to the child. Both constructors and setData keep the
 * wrapper and the DSOBJ pointing at the same header. Data types cross between the JdeEVDT and
 * generated EVDT enums by their string forms.
 */
package com.drarirex.pt.e1.metadata.castorAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOExpression;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.dsobj.ExpressionHeader;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJExpression;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJExpressionHeader;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.EVDT;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

public class DSOExpressionCbImpl implements DSOExpression, ICastorWrapper
{
	private DSOBJ mCastorObject;
	private ExpressionHeaderCbImpl mExpressionHeader;

	public DSOExpressionCbImpl()
	{
		mCastorObject = new DSOBJ();
		mCastorObject.setDSOBJExpression(new DSOBJExpression());

		// The new header's Castor object is linked into the child, so later edits made through
		// getData land in this DSOBJ.
		mExpressionHeader = new ExpressionHeaderCbImpl();
		mCastorObject
				.getDSOBJExpression()
				.setDSOBJExpressionHeader(
						(DSOBJExpressionHeader) mExpressionHeader
								.getCastorObject());
	}

	public DSOExpressionCbImpl(DSOBJ castorObject)
	{
		if (castorObject == null || castorObject.getDSOBJExpression() == null)
			throw new IllegalArgumentException(
					"DSOBJ must contain DSOBJExpression");

		mCastorObject = castorObject;
		mExpressionHeader = new ExpressionHeaderCbImpl(mCastorObject
				.getDSOBJExpression().getDSOBJExpressionHeader());
	}

	public JdeEVDT getResultDataType()
	{
		// Converts by label text, so each EVDT value's toString must match a JdeEVDT label.
		return JdeEVDT.getEnumFromLabel(mCastorObject.getDSOBJExpression()
				.getIdEVDT().toString());
	}

	public void setResultDataType(JdeEVDT evdt)
	{
		// The reverse path relies on JdeEVDT's toString naming an EVDT value.
		mCastorObject.getDSOBJExpression().setIdEVDT(EVDT.valueOf(evdt.toString()));
	}

	public ExpressionHeader getData()
	{
		return mExpressionHeader;
	}

	public void setData(ExpressionHeader expressionHeader)
	{
		// Only ExpressionHeaderCbImpl instances are accepted; any other ExpressionHeader
		// implementation fails this cast with ClassCastException.
		mExpressionHeader = (ExpressionHeaderCbImpl) expressionHeader;
		mCastorObject
				.getDSOBJExpression()
				.setDSOBJExpressionHeader(
						(DSOBJExpressionHeader) mExpressionHeader
								.getCastorObject());
	}

	public Object getCastorObject()
	{
		return mCastorObject;
	}

	public DataStructObject.DataStructObjectRecordType getDSOType()
	{
		return DataStructObject.DataStructObjectRecordType.EXPRESSION;
	}

	public String toString()
	{
		return ReflectionBasedToStringHelper.toString("DSOExpression", this);
	}
}
