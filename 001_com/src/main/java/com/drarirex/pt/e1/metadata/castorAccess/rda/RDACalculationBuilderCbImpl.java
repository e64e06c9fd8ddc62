package com.drarirex.pt.e1.metadata.castorAccess.rda;

import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.dsobj.DSOBuilder;
import com.drarirex.pt.e1.base.metadata.factory.rda.IRDACalculationBuilder;
import com.drarirex.pt.e1.base.metadata.factory.rda.RDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.rda.IRDACalculation;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.metadata.castorAccess.dsobj.DSOBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.dsobj.DSOExpressionCbImpl;

/**
 * Builds calculation records. The record type given to the constructor decides the calculation
 * type of every record this builder makes.
 */
public class RDACalculationBuilderCbImpl extends RDARecordBuilder implements
		IRDACalculationBuilder {
	IRDARecord.RDARecordType recTypeToBuild;

	/**
	 * Create an RDA Calculation Builder
	 * @param recTypeToBuild Type of RecordType.
	 */
	public RDACalculationBuilderCbImpl(IRDARecord.RDARecordType recTypeToBuild) {
		this.recTypeToBuild = recTypeToBuild;
	}

	/**
	 * Create the RDA Calculation
	 * @return IRDARecord
	 */
	public IRDARecord buildRDARecord() {
		// Each call replaces the held record with a new one. An unsupported record type throws
		// Error here, from the record constructor.
		setRDARecord(new RDACalculationCbImpl(recTypeToBuild));
		return this.fetchResult();
	}
	
	private IRDACalculation getRDACalculation() {
		return (IRDACalculation) this.fetchResult();
	}
	
	/**
	 * Create a new DSOBuilder. Allows build of DSObjects associated with the RDA
	 * @return DSOBuilder associated with the RDA
	 */
	public DSOBuilder createNewBuilderForRDACalculationDSOBJ() {
		// The new builder is not linked to this record. Pass its result to setRDACalculationDSOBJ
		// to attach it.
		return new DSOBuilderCbImpl();
	}

	/**
	 * Set the DataStructObject data object associated with the RDA.
	 * @param dso
	 *            data structure object.
	 */
	public void setRDACalculationDSOBJ(DataStructObject dso) {
		((RDACalculationCbImpl) this.getRDACalculation())
				.setCalculationRecord( (DSOExpressionCbImpl) dso );
	}

}
