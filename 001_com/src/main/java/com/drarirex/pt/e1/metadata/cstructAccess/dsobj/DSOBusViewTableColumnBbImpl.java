/*
 * Maps a business-view or table column data structure object onto a spec buffer: a view NID
 * followed by a DBREF, both read and written in the buffer held by the MDObjBbImpl base. One class
 * serves more than one DataStructObject record type, so the type comes from the caller or from the
 * nested factory and is only stored, never read from the buffer. The static size helpers report
 * size and alignment for the nested DBREF, the one member here that is itself a structure.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOBusViewTableColumn;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.DirectorUtilities;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.metadata.cstructAccess.DBREFBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class DSOBusViewTableColumnBbImpl extends MDObjBbImpl implements
		DSOBusViewTableColumn {

	private SpecFieldNID szView;
	private DBREFBbImpl zDbRef;
	private DataStructObject.DataStructObjectRecordType type;
	
	/**
	 * The type is stored before setup so getDSOType answers as soon as the object exists;
	 * setupStructureAttributes does not use it.
	 */
	public DSOBusViewTableColumnBbImpl(ByteBuffer masterBB, DataStructObject.DataStructObjectRecordType type) {
		super(masterBB);
		this.type = type;
		setupStructureAttributes();
	}

	@Override
	public NID getView() {
		return this.szView.getNID();
	}

	@Override
	public void setView(NID id) {
		this.szView.setNID(id);
	}
	
	@Override
	public IDBREF getDbref() {
		return this.zDbRef;
	}

	@Override
	public void setDbref(IDBREF table) {
		// The zDbRef field is never replaced; the given DBREF is passed to copyDBREFs together
		// with the buffer-backed one, so getDbref keeps returning the same wrapped object.
		DirectorUtilities.copyDBREFs(getDbref(), table);	
	}

	@Override
	protected void setupStructureAttributes() {
		ByteBuffer specBB = getSpecData();
		// No offsets are passed; the view NID is created before the DBREF on the same spec buffer,
		// in the same order as the fields are declared, so keep the two in step.
		this.szView = new SpecFieldNID(specBB);
		this.zDbRef = new DBREFBbImpl(specBB);
	}
	
	@Override
	protected Object getFieldValue(Field objField) throws IllegalAccessException {
		return objField.get(this); 
	}
	
	@Override
	public DataStructObject.DataStructObjectRecordType getDSOType() { return this.type; } 	
	
	static public int calcNeededBufferSize(int simpleAttributeSize) {
		return MDObjBbImpl.getNeededBufferSize(DSOBusViewTableColumnBbImpl.class, simpleAttributeSize);
	}

	public static class DSOBusViewTableColBbFactory extends IBbRecordTypeDSOFactory {
		
		/**
		 * The record type given here is handed to every instance this factory wraps, through
		 * super.getDSOType().
		 */
		public DSOBusViewTableColBbFactory(DataStructObject.DataStructObjectRecordType type) {
			super(type);
		}
		@Override
		public DataStructObject wrapDataStructObjectBbImpl(ByteBuffer bb) {
			return new DSOBusViewTableColumnBbImpl(bb, super.getDSOType());
		}
	}
	
	static public int getUnknownFieldSize(Field objField) {
		try {
			// The field is looked up by name, so renaming zDbRef makes every call throw
			// AssertionError; any other field reports 0 extra bytes.
			Field innerField = DSOBusViewTableColumnBbImpl.class.getDeclaredField("zDbRef");
			if (objField.equals(innerField))
				return getNeededBufferSize(DBREFBbImpl.class);
			else
				return 0;
		} catch (NoSuchFieldException e) {
			throw new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
		}
	}
	
	static public int[] getComplexTypeFieldAndAlignmentSize(Field objField) {
		try {
			Field innerField = DSOBusViewTableColumnBbImpl.class.getDeclaredField("zDbRef");
			// Only zDbRef is treated as a complex member; for it the DBREF structure sizes are
			// returned, and for every other field null.
			if (objField.equals(innerField)) {
				return getStructureSizes(DBREFBbImpl.class); 
			} else
				return null;
		} catch (NoSuchFieldException e) {
			throw new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
		}
	}	

	// Defined for UNIT Tests only
	static public int getBufferSizeForTestOnly() {
		// Uses 22 as the simple-attribute size and adds the DBREF's needed size computed against
		// that same value.
		int size = 22;
		return size + MDObjBbImpl.getNeededBufferSize(DBREFBbImpl.class, size);
	}		
	
        	
}
