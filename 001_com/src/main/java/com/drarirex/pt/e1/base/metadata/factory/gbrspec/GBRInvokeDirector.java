/*
 * Copies a dispatch-invoke GBR record into the record its builder creates; the factory maps the
 * DISPINVOKE type to this director. The shared record fields, flag word and method name are set
 * directly. The data structure object is rebuilt through its own DSO builder, and any dispatch
 * parameters are rebuilt one by one through a parameter builder, with each result handed back to
 * the record builder.
 */
package com.drarirex.pt.e1.base.metadata.factory.gbrspec;

import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSODirector;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRInvoke;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.base.metadata.gbrspec.IJdeDispatchParameter;

import java.util.Iterator;

public class GBRInvokeDirector implements GBRRecordDirector
{

	public void construct(GBRRecordBuilder builder, IGBRRecord gbrRec) throws SerializationException
	{
		IGBRInvoke source = (IGBRInvoke)gbrRec;
		IGBRInvoke dest = (IGBRInvoke)builder.buildGBRRecord();

		GBRDirectorUtility.copyGBRRecord(source, dest);

		dest.setFlagWord(source.getFlagWord());
		dest.setMethodName(source.getMethodName());

		// The builder must also implement IGBRInvokeBuilder, or this cast throws
		// ClassCastException.
		DSOBuilder dsObjBuilder = ((IGBRInvokeBuilder)builder).createNewBuilderForDSOBJ();
		DSODirector.constructDSOBJ(source.getDSObject(), dsObjBuilder);
		((IGBRInvokeBuilder)builder).setDSOBJ(dsObjBuilder.fetchResult());

		copyJdeDispatchParameterCollection((IGBRInvokeBuilder)builder, source);

	}

	private void copyJdeDispatchParameterCollection(IGBRInvokeBuilder builder, IGBRInvoke source) throws SerializationException
	{
		//Check for null.  The JdeDispatchParameterCollection is allowed to be null.
		if(null != source.getJdeDispParams())
		{
			Iterator it = source.getJdeDispParams().iterator();
			IJdeDispatchParameter ele;
			// One element builder is shared by every parameter, so each result is fetched and
			// added before the next element is constructed. A null collection adds nothing.
			IJdeDispatchParameterBuilder elementBuilder = builder.createJdeDispatchParameterBuilder();

			while (it.hasNext())
			{
				ele = (IJdeDispatchParameter)it.next();

				JdeDispatchParameterDirector.constructJdeDispatchParameter(ele, elementBuilder);
				builder.addJdeDispatchParameterToCollection(elementBuilder.fetchResult());
			}
		}
	}
}
