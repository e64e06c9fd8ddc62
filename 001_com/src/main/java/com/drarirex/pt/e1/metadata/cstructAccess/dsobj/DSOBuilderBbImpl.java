package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteral;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOStruct;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.dsobj.OperationHeader;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.OperationHeaderBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilderDirectorFactory;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IERParamBuilder;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.IGBRParamBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IERParam;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRParam;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.metadata.cstructAccess.gbrspec.ERParamBuilderBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.gbrspec.GBRParamBuilderBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.gbrspec.ToByteBufferGBRRecordBuilderDirectorFactory;

import java.util.Iterator;

/**
 * Builder over already serialized buffers. The objects already live in the buffer, so most add
 * methods do nothing and the builders only walk or check existing objects.
 */
public class DSOBuilderBbImpl implements DSOBuilder {

	private DataStructObject currentDSOStruct;
	private Iterator paramItr;
	

	/**
	 * Builder for a single fixed object; buildDSO always returns it.
	 */
	public DSOBuilderBbImpl(DataStructObject currentDSO){
		this.currentDSOStruct = currentDSO;
	}
	
	/**
	 * This constructor should be called when passing in DSOStruct.getObjects().iterator()
	 * 
	 * @param paramItr
	 */
	public DSOBuilderBbImpl(Iterator paramItr){
		// currentDSOStruct stays null until the first buildDSO call.
		this.paramItr = paramItr;
	}
	
	@Override
	public DataStructObject fetchResult() {
		return this.currentDSOStruct;
	}

	/**
	 * The template is ignored. The result is either the fixed object or the next object taken from
	 * the iterator.
	 */
	@Override
	public DataStructObject buildDSO(DataStructObject template) {
		// when this builder was created for the input list of dsobjects, advance to the next one
		if (this.paramItr != null){
			Object obj = null;
			// Each call consumes at least one element and skips entries that are not
			// DataStructObject. On an exhausted iterator, next() throws NoSuchElementException.
			do{
				obj = paramItr.next();
			}while(!(obj instanceof DataStructObject) && paramItr.hasNext());
					
			this.currentDSOStruct = (DataStructObject)obj;
		}
		
		return this.currentDSOStruct;
	}

	@Override
	public DataStructObject buildDSO(DataStructObject.DataStructObjectRecordType templateDSOType) {
		// Nothing can be built from a bare type here; only existing buffer objects are returned.
		throw new UnsupportedOperationException ("Building of DSOBJ objects without a template is not supported in the cstruct implementation.");
	}

	@Override
	public DataStructObject buildDSO(
			DataStructObject.DataStructObjectRecordType dsoType, DSOLiteral.LiteralType literalType,
			DSOStruct.StructType structType) {
		throw new UnsupportedOperationException ("Building of DSOBJ objects without a template is not supported in the cstruct implementation.");
	}

	@Override
	public DSOBuilder createNewBuilderForDSOStruct() {
		// The current object must be a DSOStructBbImpl, and the child builder is fixed to its
		// single object.
		return (new DSOBuilderBbImpl(getDSOStruct().getDSObject()));
	}

	private DSOStructBbImpl getDSOStruct() {
		// A failed cast becomes an Error naming the actual class, so using a builder on the wrong
		// kind of object fails at once.
		try{
		return (DSOStructBbImpl)this.currentDSOStruct;
		}catch(ClassCastException e){
			String msg = this.currentDSOStruct == null?"this.currentDSOStruct is null!":this.currentDSOStruct.getClass().getName();			
			throw new Error("Current DataStructObject must be of type DSOStructBbImpl!. Not : " + msg);
		}
	}
	
	private DSOExpressionBbImpl getDSOExpression() {
		try{
		return (DSOExpressionBbImpl)this.currentDSOStruct;
		}catch(ClassCastException e){
			String msg = this.currentDSOStruct == null?"this.currentDSOStruct is null!":this.currentDSOStruct.getClass().getName();			
			throw new Error("Current DataStructObject must be of type DSOExpressionBbImpl!. Not : " + msg);
		}
	}
	
	private DSOERRefBbImpl getDSOERRef() {
		try{
		return (DSOERRefBbImpl)this.currentDSOStruct;
		}catch(ClassCastException e){
			String msg = this.currentDSOStruct == null?"this.currentDSOStruct is null!":this.currentDSOStruct.getClass().getName();			
			throw new Error("Current DataStructObject must be of type DSOERRefBbImpl!. Not : " + msg);
		}
	}

	/**
	 * This is mainly used to set attributes on the dsobj and assign it to the dsoStruct.
	 * Since BB handles this for free there is no need to add dsobj to the struct from the builder.
	 * The Check is to verify that the dsobj is added to the struct.
	 * 
	 */
	@Override
	public void addDSOBJToStruct(DataStructObject dsobj) {
		 // Reference comparison: the passed object must be the very instance the struct already
		 // holds.
		 if(this.getDSOStruct().getDSObject() != dsobj){
			throw new AssertionError("getDSOStruct().getDSObject() == dsobj");
		 }
	}

	@Override
	public OperationHeaderBuilder createNewBuilderForOpHdrs() {
		// The current object must be an expression, and the new builder works on its existing
		// operation header.
		return (new OperationHeaderBuilderBbImpl((OperationHeaderBbImpl)this.getDSOExpression().getData().getOperation()));
	}

	@Override
	public void addOpHeader(OperationHeader opHdr) {
		// noop the object list does not exist since its just a bytebuffer
	}

	@Override
	public DSOBuilder createNewBuilderForStructTxtSubArgs() {
		// Sub-argument builders walk the struct's object list in order, one object per buildDSO
		// call.
		return (new DSOBuilderBbImpl(getDSOStruct().getObjects().iterator()));
	}

	@Override
	public void addDSOToDSOStruct(DataStructObject dsObject) {
		//noop the object list does not exist since its just a bytebuffer
	}

	@Override
	public IERParamBuilder createNewBuilderForERParams() {
		return (new ERParamBuilderBbImpl(getDSOStruct().getObjects().iterator()));
	}

	@Override
	public void addERParamToDSOStruct(IERParam dsoParam) {
		//noop the created builder adds it directly to the data structure object
	}

	@Override
	public GBRRecordBuilderDirectorFactory getGBRRecordFactory() {
		// The current object must be an ERRef. The factory writes straight into its record, which
		// is why setRecordInERRef does nothing.
		ToByteBufferGBRRecordBuilderDirectorFactory factory =
			(ToByteBufferGBRRecordBuilderDirectorFactory)GBRRecordBuilderDirectorFactory.createToByteBufferFactory();
		factory.setTargetGBRRecord(this.getDSOERRef().getData());
		return (factory);
	}

	@Override
	public IGBRParamBuilder createNewBuilderForGBRParams() {
		return (new GBRParamBuilderBbImpl(getDSOStruct().getObjects().iterator()));
	}

	@Override
	public void addGBRParamToDSOStruct(IGBRParam dsoParam) {
		//noop the created builder adds it directly to the data structure object
	}

	@Override
	public void setRecordInERRef(IGBRRecord record) {
		//noop instead the factory from getGBRRecordFactory() writes into the ERRef record directly
	}

}
