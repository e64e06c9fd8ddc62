/*
 * Builder side of the DSO copy. Each director first calls buildDSO(original) to get the product,
 * casts it to the concrete class and sets the remaining fields on it. Nested parts are made by
 * child builders from the createNewBuilderFor methods and the GBR record factory, and their
 * results come back through the matching add or set method. fetchResult returns the finished
 * product.
 */
package com.drarirex.pt.e1.base.metadata.factory.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteral;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOStruct;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.dsobj.OperationHeader;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilderDirectorFactory;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IERParamBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IGBRParamBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IERParam;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRParam;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;

public interface DSOBuilder {
	
	/**
	 * This method is intended to be called by the director when the construction
	 * process is complete to retrieve the constructed product.
	 * 
	 * @return The constructed product.
	 */
	DataStructObject fetchResult();

	/**
	 * Directors in this package call this first and cast the return to the original's concrete
	 * class, so it has to return an object of that same class.
	 */
	DataStructObject buildDSO(DataStructObject original);
	
	DataStructObject buildDSO(DataStructObject.DataStructObjectRecordType recordType);

	DataStructObject buildDSO(DataStructObject.DataStructObjectRecordType recordType, DSOLiteral.LiteralType litType, DSOStruct.StructType structType);

	DSOBuilder createNewBuilderForDSOStruct();
	
	void addDSOBJToStruct(DataStructObject dsobj);

	OperationHeaderBuilder createNewBuilderForOpHdrs();

	void addOpHeader(OperationHeader opHdr);
	
	DSOBuilder createNewBuilderForStructTxtSubArgs();

	IERParamBuilder createNewBuilderForERParams();

	IGBRParamBuilder createNewBuilderForGBRParams();

	void addDSOToDSOStruct(DataStructObject dsobj);

	void addERParamToDSOStruct(IERParam erParam);

	void addGBRParamToDSOStruct(IGBRParam gbrParam);
	
	/**
	 * DSOERRefDirector uses this factory to copy an ER reference's GBR record, then passes the
	 * copy to setRecordInERRef.
	 */
	GBRRecordBuilderDirectorFactory getGBRRecordFactory();
	void setRecordInERRef(IGBRRecord gbrRecord);
}
