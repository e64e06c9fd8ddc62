/*
 * Adapts a generated GBRVAR record to IGBRVariable and keeps a DSOVariableCbImpl view over the
 * DSOBJ inside that record. The no-arg constructor builds a new GBRVAR holding an empty DSOBJ and
 * DSOBJVariable and attaches it to the inherited record. The wrapping constructor instead reuses
 * the GBRVAR already inside the given GBRRecord. The static factory exposes both constructors plus
 * a builder, and getRecordBase hands the same GBRVAR to the base class.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOVariable;
import com.drarirex.pt.e1.base.metadata.factory.gbrspec.GBRRecordBuilder;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRVariable;
import com.drarirex.pt.e1.base.metadata.gbrspec.types.VarName;
import com.drarirex.pt.e1.metadata.castorAccess.dsobj.DSOVariableCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJVariable;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecordBase;
import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRVAR;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * Castor-backed implementation of IGBRVariable. Instances are created
 * through the public static final ICastorGBRRecordFactory myFactory
 * defined below.
 */
public class GBRVariableCbImpl extends GBRRecordCbImpl implements IGBRVariable {
	/**
	 * Shared factory registered for the GBRVARIABLE type: create gives an empty record, wrap
	 * adapts an existing one, and the builder it returns goes through create.
	 */
	public static final ICastorGBRRecordFactory myFactory = new ICastorGBRRecordFactory() {
		@Override
		public GBRRecordCbImpl createGBRRecordCbImpl() {
			return new GBRVariableCbImpl();
		}
		@Override
		public GBRRecordCbImpl wrapGBRRecordCbImpl(GBRRecord wrapMe) {
			return new GBRVariableCbImpl(wrapMe);
		}
		@Override
		public GBRRecordBuilder createMetadataBuilder() {
			return new GBRVariableBuilderCbImpl();
		}
	};
	
	private static final E1Logger sE1Logger = JdeLog.getE1Logger(
			GBRVariableCbImpl.class.getName());
	
	private GBRVAR thisGBRVAR;
	private DSOVariable variable;
	
	protected GBRVariableCbImpl() {
		super();
		//create the record and variable
		thisGBRVAR = new GBRVAR();
		// The new GBRVAR is attached to the inherited record first, so later edits made through
		// this object reach that record.
		super.getRecord().setGBRVAR(thisGBRVAR);
		DSOBJ dsobj = new DSOBJ();
		// The DSOBJVariable is set before wrapping, so DSOVariableCbImpl receives a DSOBJ that
		// already holds one.
		dsobj.setDSOBJVariable(new DSOBJVariable());
		thisGBRVAR.setDSOBJ(dsobj);
		variable = 
			new DSOVariableCbImpl(thisGBRVAR.getDSOBJ());
	}
	
	private GBRVariableCbImpl(GBRRecord varRec) {
		super(varRec);
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.METADATA,
				"new GBRVariableCbImpl(GBRVAR)", 
				null, null, null);
		}
		// Reuses the GBRVAR and DSOBJ already inside the record rather than creating new ones, so
		// edits go to the wrapped record.
		this.thisGBRVAR = varRec.getGBRVAR();
		this.variable = 
			new DSOVariableCbImpl(thisGBRVAR.getDSOBJ());
	}

	@Override
	public VarName getVariableName() {
		// Builds a new VarName on every call from the stored string.
		return new VarName(thisGBRVAR.getSzVariableName());
	}
	@Override
	public void setVariableName(VarName variableName) {
		thisGBRVAR.setSzVariableName(variableName.toString());
	}
	@Override
	public DSOVariable getVariable() {
		return variable;
	}
	@Override
	public IGBRRecord.GBRRecordType getRecordType() {
		return IGBRRecord.GBRRecordType.GBRVARIABLE;
	}
	@Override
	public String toString() {
		return ReflectionBasedToStringHelper.toString("IGBRVariable", this);
	}
	/*****************************************************************/
	// Helper methods
	/*****************************************************************/
	@Override
	protected GBRRecordBase getRecordBase() {
		// Returns the same GBRVAR that either constructor attached to the record.
		return thisGBRVAR;
	}
}
