package com.drarirex.pt.e1.metadata.cstructAccess.tableConversion;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.tableConversion.TCUtil;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecordKey;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCColumn;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCFormat;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCHeader;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCInputTable;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCOutputTable;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCProperty;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCTable;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldLPVOID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Class which implements the F98760TCHdrSpec structure in C
 * Remember byte alignment!
 */
public class TCHdrBbImpl extends MDObjBbImpl implements ITCHeader {

	//Since this represents a byte stream we need to know how it was saved so we know how to restore it
	private static final int TC_UNISPEC_VERSION = 0x00020000;

	private static final E1Logger sE1Logger =
		JdeLog.getE1Logger(TCHdrBbImpl.class.getName()); 
	
	// Store fields
	private SpecFieldInt  version;
	/**
	 * Declared in the same order that setupStructureAttributes builds them, which is also the
	 * order of the C structure this class implements. Keep the three in step.
	 */
	private SpecFieldInt  nNextSeq;
	private SpecFieldNID  szVersion;
	private SpecFieldNID  szReport;
	private SpecFieldNID  szPOTemplate;
	private SpecFieldString  szVersionTitle;
	private SpecFieldNID  szReportInterconnect;
	private SpecFieldString  szFromEnv;
	private SpecFieldString  szToEnv;
	
	//Store references to in memory objects
	private TCArrayBbImpl aData;				// array of TC_COLUMN
	private TCArrayBbImpl aFormats;         	// array of TC_FORMAT
	private TCArrayBbImpl aTables;          	// array of TC_TABLE
	private TCArrayBbImpl aInputTables;     	// array of TC_CONVERT_TABLE
	private TCArrayBbImpl aOutputTables;		// array of TC_OUTPUT_TABLE
	private TCArrayBbImpl aEvents;          	// array of EVENT_CALL
	private TCArrayBbImpl aProps;           	// array of TC_PROPERTY
	private SpecFieldLPVOID pRT;				// pointer to runtime structs of F98760RTHdrSpec

	//Store arrays of objects
	private TCColumnBbImpl[] tcColumns;
	/**
	 * Filled by buildCollections. The getters hand out fixed-size list views over these arrays.
	 */
	private TCFormatBbImpl[] tcFormats;
	private TCTableBbImpl[] tcTables;
	private TCInputTableBbImpl[] tcInpTables;
	private TCOutputTableBbImpl[] tcOutTables;
	private TCPropertyBbImpl[] tcProperties;

	/**
	 * Constructor for use in wrapping an existing ByteBuffer.
	 * @param object The ByteBuffer to support this class.
	 * @throws SerializationException 
	 */
	TCHdrBbImpl(java.nio.ByteBuffer object) throws SerializationException {
		super(object);
		// A null header means read back. Each child count then comes from the array headers
		// already in the buffer.
		setupStructureAttributes(null);
	}

	/**
	 * Constructor for use in creating the new structure
	 * @param bb the ByteBuffer that holds this structure and its associated data
	 * @param inst the ITCHeader that has the data we will use to fill in our system
	 * @throws SerializationException if error on serialize
	 */
	TCHdrBbImpl(ByteBuffer bb,ITCHeader inst) throws SerializationException {
		super(bb);
		setupStructureAttributes(inst);
		// Set after the children are written, so only newly created headers get the current
		// version. A wrapped buffer keeps whatever version it was saved with.
		version.setValue(TC_UNISPEC_VERSION);
	}

	/**
	 * Lets the base class read this class's private fields through reflection.
	 */
	protected Object getFieldValue(Field field) throws IllegalAccessException {
		return field.get(this);
	}

	/**
	 * Not supported; use {@link #setupStructureAttributes(ITCHeader)} instead.
	 */
	protected void setupStructureAttributes() {
		// The no-argument form has no header to tell creating from reading back, so it is refused
		// outright.
		throw new Error("Do not call this method.  Call the overloaded version instead.");
	}
	
	/**
	 * Call this method in all constructors to setup the structure attributes
	 * @param inst the ITCHeader that has the data we will use to fill in our system or null if we are going to be
	 * defining the structure on readback
	 * @throws SerializationException
	 */
	protected void setupStructureAttributes(ITCHeader inst) throws SerializationException {
		//Cut the size of the ByteBuffer for easier handling
		ByteBuffer sd = getSpecData();

		//Define object(s) that can go into cstructs
		version = new SpecFieldInt(sd);
		// All fields share one buffer and are laid out in construction order. Moving a line here
		// shifts every later field's offset and breaks buffers already written.
		nNextSeq = new SpecFieldInt(sd);
		szVersion = new SpecFieldNID(sd);
		szReport = new SpecFieldNID(sd);
		szPOTemplate = new SpecFieldNID(sd);
		// The 50 characters here pair with the 102 bytes in getUnknownFieldSize: (50 + 1) * 2.
		// Change both together.
		szVersionTitle = new SpecFieldString(50, sd);
		szReportInterconnect = new SpecFieldNID(sd);
		// The 30 characters pair with 62 bytes in getUnknownFieldSize: (30 + 1) * 2. The same
		// holds for szToEnv.
		szFromEnv = new SpecFieldString(30, sd);
		szToEnv = new SpecFieldString(30, sd);
		aData = new TCArrayBbImpl(sd);
		aFormats = new TCArrayBbImpl(sd);
		aTables = new TCArrayBbImpl(sd);
		aInputTables = new TCArrayBbImpl(sd);
		aOutputTables = new TCArrayBbImpl(sd);
		aEvents = new TCArrayBbImpl(sd);
		aProps = new TCArrayBbImpl(sd);
		pRT = new SpecFieldLPVOID(sd);
		
		//Build the existing collections or build the structures if not defined
		if(inst == null) buildCollections(); 
		else buildCollections(inst);
	}

	/**
	 * Write path. Sections run in this order: columns, formats, tables, input tables, output
	 * tables, properties. Formats get the column array, tables get the format array, and input and
	 * output tables are resolved against tables, so each section must exist before the next. The
	 * read path and calcNeededBufferSize walk the same order.
	 */
	private void buildCollections(ITCHeader inst) throws SerializationException {
		ByteBuffer sd = getSpecData();

		//DATA
		int iCount = 0;
		// size() and the iterator are read separately, so the collection must not change while
		// this runs. The count written to the array header must equal the number of entries that
		// follow it.
		tcColumns = new TCColumnBbImpl[inst.getDataColumns().size()];
		aData.setNumOfItems(tcColumns.length);
		for(Iterator iColumns = inst.getDataColumns().iterator(); iColumns.hasNext();) {
			tcColumns[iCount++] = new TCColumnBbImpl(sd, (ITCColumn)iColumns.next());
		}

		//FORMATS
		iCount = 0;
		tcFormats = new TCFormatBbImpl[inst.getTableFormats().size()];
		aFormats.setNumOfItems(tcFormats.length);
		for(Iterator iFormats = inst.getTableFormats().iterator(); iFormats.hasNext();) {
			tcFormats[iCount++] = new TCFormatBbImpl(sd, (ITCFormat)iFormats.next(), tcColumns);
		}

		//TABLES
		iCount = 0;
		tcTables = new TCTableBbImpl[inst.getTables().size()];
		aTables.setNumOfItems(tcTables.length);
		for(Iterator iTables = inst.getTables().iterator(); iTables.hasNext();) {
			tcTables[iCount++] = new TCTableBbImpl(sd, (ITCTable)iTables.next(), tcFormats);
		}

		//INPUT TABLES
		iCount = 0;
		tcInpTables = new TCInputTableBbImpl[inst.getInputTables().size()];
		aInputTables.setNumOfItems(tcInpTables.length);
		// A fixed-size view over tcTables, used both to find a table by sequence and to get its
		// position.
		List ltcTables = Arrays.asList(tcTables);
		for(Iterator iInpTables = inst.getInputTables().iterator(); iInpTables.hasNext();) {
			ITCInputTable itable = (ITCInputTable)iInpTables.next();
			// The table is found by its sequence number, and its position in tcTables is passed
			// on. The read path hands the same tcTables array to each entry, so table order must
			// match on both paths.
			TCTableBbImpl tbbi = (TCTableBbImpl)TCUtil.findTable(ltcTables, itable.getTableRef().getSequence());
			tcInpTables[iCount++] = new TCInputTableBbImpl(sd, tbbi, ltcTables.indexOf(tbbi), itable);
		}

		//OUTPUT TABLES
		iCount = 0;
		tcOutTables = new TCOutputTableBbImpl[inst.getOutputTables().size()];
		aOutputTables.setNumOfItems(tcOutTables.length);
		for(Iterator iOutTables = inst.getOutputTables().iterator(); iOutTables.hasNext();) {
			ITCOutputTable otable = (ITCOutputTable)iOutTables.next();
			TCTableBbImpl tbbo = (TCTableBbImpl)TCUtil.findTable(ltcTables, otable.getTable().getSequence());
			tcOutTables[iCount++] = new TCOutputTableBbImpl(sd, tbbo, ltcTables.indexOf(tbbo));
		}

		//PROPERTIES
		iCount = 0;
		tcProperties = new TCPropertyBbImpl[inst.getProperties().size()];
		aProps.setNumOfItems(tcProperties.length);
		for(Iterator iProperties = inst.getProperties().iterator(); iProperties.hasNext();) {
			tcProperties[iCount++] = new TCPropertyBbImpl(sd, (ITCProperty)iProperties.next());
		}
	}
	/**
	 * Read path. Counts come from the array headers in the buffer. Each section is rebuilt in the
	 * same order the write path used, because the entries follow one another in the buffer.
	 */
	private void buildCollections() throws SerializationException {
		ByteBuffer sd = getSpecData();

		//DATA
		int iCount = 0;
		// A count of zero gives an empty array and reads nothing for that section.
		tcColumns = new TCColumnBbImpl[aData.getNumOfItems()];
		for(int ii = 0; ii < tcColumns.length; ii++) {
			tcColumns[iCount++] = new TCColumnBbImpl(sd);
		}

		//FORMATS
		iCount = 0;
		tcFormats = new TCFormatBbImpl[aFormats.getNumOfItems()];
		for(int ii = 0; ii < tcFormats.length; ii++) {
			tcFormats[iCount++] = new TCFormatBbImpl(sd, tcColumns);
		}

		//TABLES
		iCount = 0;
		tcTables = new TCTableBbImpl[aTables.getNumOfItems()];
		for(int ii = 0; ii < tcTables.length; ii++) {
			tcTables[iCount++] = new TCTableBbImpl(sd, tcFormats);
		}

		//INPUT TABLES
		iCount = 0;
		tcInpTables = new TCInputTableBbImpl[aInputTables.getNumOfItems()];
		for(int ii = 0; ii < tcInpTables.length; ii++) {
			tcInpTables[iCount++] = new TCInputTableBbImpl(sd, tcTables);
		}

		//OUTPUT TABLES
		iCount = 0;
		tcOutTables = new TCOutputTableBbImpl[aOutputTables.getNumOfItems()];
		for(int ii = 0; ii < tcOutTables.length; ii++) {
			tcOutTables[iCount++] = new TCOutputTableBbImpl(sd, tcTables);
		}

		//PROPERTIES
		iCount = 0;
		tcProperties = new TCPropertyBbImpl[aProps.getNumOfItems()];
		for(int ii = 0; ii < tcProperties.length; ii++) {
			tcProperties[iCount++] = new TCPropertyBbImpl(sd);
		}		
	}

	/**
	 * Method to calculate how large the ByteBuffer will have to be to hold this structure and its 
	 * associated data
	 * @param inst the ITCHeader that has the data we will use to fill in our system
	 * @param iOffset the offset within the ByteBuffer that we will start our allocation from
	 * @return the size of the ByteBuffer needed to store this structure
	 */
	public static int calcNeededBufferSize(ITCHeader inst, int iOffset)	{
		// Each entry is sized at its absolute position, iOffset + iNBS, because alignment padding
		// depends on where it starts. The loops must follow the same order as buildCollections or
		// the padding will differ.
		int iNBS = TCHdrBbImpl.getNeededBufferSize(TCHdrBbImpl.class, iOffset);
		//DATA
		for(Iterator iColumns = inst.getDataColumns().iterator(); iColumns.hasNext();) {
			iNBS += TCColumnBbImpl.calcNeededBufferSize((ITCColumn)iColumns.next(), iOffset + iNBS);
		}
		//FORMATS
		for(Iterator iFormats = inst.getTableFormats().iterator(); iFormats.hasNext();) {
			iNBS += TCFormatBbImpl.calcNeededBufferSize((ITCFormat)iFormats.next(), iOffset + iNBS);
		}
		//TABLES
		for(Iterator iTables = inst.getTables().iterator(); iTables.hasNext();) {
			iNBS += TCTableBbImpl.calcNeededBufferSize((ITCTable)iTables.next(), iOffset + iNBS);
		}
		//INPUT TABLES
		for(Iterator iInpTables = inst.getInputTables().iterator(); iInpTables.hasNext();) {
			iNBS += TCInputTableBbImpl.calcNeededBufferSize((ITCInputTable)iInpTables.next(), iOffset + iNBS);
		}
		//OUTPUT TABLES
		for(Iterator iOutTables = inst.getOutputTables().iterator(); iOutTables.hasNext();) {
			iNBS += TCOutputTableBbImpl.calcNeededBufferSize((ITCOutputTable)iOutTables.next(), iOffset + iNBS);
		}
		//PROPERTIES
		for(Iterator iProperties = inst.getProperties().iterator(); iProperties.hasNext();) {
			iNBS += TCPropertyBbImpl.calcNeededBufferSize((ITCProperty)iProperties.next(), iOffset + iNBS);
		}
		//Deal with possible padding of structures array
		iNBS += TCHdrBbImpl.calcAlignedSize(iOffset + iNBS, 0, TCHdrBbImpl.getStructureSizes(TCHdrBbImpl.class)[1]);
		
		//Return value
		return iNBS;
	}

	//The following section defines the custom class attributes required to partition the ByteBuffer correctly

	/**
	 * Custom attribute method that lets us determine how long a SpecFieldString is within the Structure
	 * @param f the attribute whose size you want to calculate
	 * @return the size of the field as it is stored in the corresponding class
	 */
	public static int getUnknownFieldSize(Field f) {
		// 102 = (50 + 1) * 2 and 62 = (30 + 1) * 2 must match the string lengths given in
		// setupStructureAttributes. A renamed field fails here with a logged AssertionError. A
		// field not listed fails below.
		try {
			// (length + 1) * 2 bytes
			if (f.equals(TCHdrBbImpl.class.getDeclaredField("szVersionTitle"))) {
				return 102;
			} else if (f.equals(TCHdrBbImpl.class.getDeclaredField("szFromEnv"))) {
				return 62;
			} else if (f.equals(TCHdrBbImpl.class.getDeclaredField("szToEnv"))) {
				return 62;
			} 
		} catch (NoSuchFieldException e) {
			AssertionError ae = new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
			sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, ae);
			throw ae;
		}
		
		throw new AssertionError(f.getName() + " attribute needs to be supported by getUnknownFieldSize().");
	}
	
	/**
	 * @param field is a java.lang.reflect.Field object for a complex type stored in this MDComplexBBImpl object
	 * inside the ByteBuffer.
	 * @return int[2] is an array of values specific to multi byte primitive alignment and sizing.  Array[0] holds the size
	 * of the multi-byte primitive type.  Array[1] holds a multiplier for the size variable for any unknown left over
	 * elements in the structure.  null if the field is not one of the array fields.
	 */	
	public static int[] getComplexTypeFieldAndAlignmentSize(Field field) {
		try {
			// All seven array fields share TCArrayBbImpl's sizes. A new array field must be added
			// to this list, or it is reported as null.
			if (field.equals(TCHdrBbImpl.class.getDeclaredField("aData")) || 
				field.equals(TCHdrBbImpl.class.getDeclaredField("aFormats")) ||
				field.equals(TCHdrBbImpl.class.getDeclaredField("aTables")) ||
				field.equals(TCHdrBbImpl.class.getDeclaredField("aInputTables")) ||
				field.equals(TCHdrBbImpl.class.getDeclaredField("aOutputTables")) ||
				field.equals(TCHdrBbImpl.class.getDeclaredField("aEvents")) ||
				field.equals(TCHdrBbImpl.class.getDeclaredField("aProps"))) {
				return MDObjBbImpl.getStructureSizes(TCArrayBbImpl.class);						 
			} 
		} catch (NoSuchFieldException e) {
			throw new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
		}
		
		return null;
	}
	
	public void setReportName(NID reportName) {
		//This is a copy so it will be changed in an automatically in the ByteBuffer copy
		szReport.setNID(reportName);
	}

	public void setVersionName(NID versionName) {
		//This is a copy so it will be changed in an automatically in the ByteBuffer copy
		szVersion.setNID(versionName);
	}

	/**
	 * Method for retrieving the next unused sequence number
	 * @return the next unused sequence number
	 */
	public int getNextSequence() {
		return nNextSeq.getValue();
	}

	/**
	 * Method for setting the next unused sequence number
	 * @param nextSequence the next unused sequence number
	 */
	public void setNextSequence(int nextSequence) {
		//This is a copy so it will be changed in an automatically in the ByteBuffer copy
		nNextSeq.setValue(nextSequence);		
	}

	/**
	 * Method for telling us which POTemplate we are using for this Version
	 * @return the name of the POTemplate we are using for this Version
	 */
	public NID getPOTemplate() {
		return szPOTemplate.getNID();
	}
    
	/**
	 * Method for telling us which POTemplate we are using for this Version
	 * @param POTemplate the name of the POTemplate we are using for this Version
	 */
	public void setPOTemplate(NID POTemplate) {		
		//This is a copy so it will be changed in an automatically in the ByteBuffer copy
		szPOTemplate.setNID(POTemplate);
	}

	/**
	 * Method for telling us which title we are using for this Version
	 * @return the title we are using for this Version
	 */
	public VersionTitle getTitle() {
		// Builds a new VersionTitle from the buffer on each call, separate from the stored bytes.
		return new VersionTitle(szVersionTitle.toString());
	}

	/**
	 * Method for telling us which title we are using for this Version
	 * @param title the title we are using for this Version
	 */
	public void setTitle(VersionTitle title) {
		//This is a copy so it will be changed in an automatically in the ByteBuffer copy
		szVersionTitle.setString(title.toString());		
	}
	
	/**
	 * Method for telling us which interconnect template we are using for this Version
	 * @return the name of the interconnect template we are using for this Version
	 */
	public NID getInterconnectTemplate() {
		return szReportInterconnect.getNID();
	}
	/**
	 * Method to set the interconnect template associated with this table
	 * @param interconnect template to set
	 */
	public void setInterconnectTemplate(NID interconnect) {
		//This is a copy so it will be changed in an automatically in the ByteBuffer copy
		szReportInterconnect.setNID(interconnect);		
	}


	/**
	 * This method is used to get the name of the environment that this instance of the TCSPEC will originate records in
	 * @return the name of the environment that this instance of the TCSPEC will originate records in
	 */
	public Environment getFromEnvironment() {
		return new Environment(szFromEnv.toString());
	}

	/**
	 * This method is used to set the name of the environment that this instance of the TCSPEC will originate records in
	 * @param fromEnvironment the name of the environment that this instance of the TCSPEC will originate records in
	 */
	public void setFromEnvironment(Environment fromEnvironment) {
		// A null environment throws NullPointerException from toString() before anything is
		// written.
		szFromEnv.setString(fromEnvironment.toString());		
	}

	/**
	 * This method is used to get the name of the environment that this instance of the TCSPEC will target records in
	 * @return the name of the environment that this instance of the TCSPEC will target records in
	 */
	public Environment getToEnvironment() {
		return new Environment(szToEnv.toString());
	}

	/**
	 * This method is used to set the name of the environment that this instance of the TCSPEC will target records in
	 * @param toEnvironment the name of the environment that this instance of the TCSPEC will target records in
	 */
	public void setToEnvironment(Environment toEnvironment) {
		szToEnv.setString(toEnvironment.toString());
	}
	
	/**
	 * Method to return the data columns
	 * @return Collection of the data columns (ITCColumns)
	 */
	public Collection getDataColumns() {
		// Arrays.asList gives a fixed-size view backed by tcColumns. add and remove throw
		// UnsupportedOperationException, and set replaces only the array element, not the buffer
		// contents. The other collection getters behave the same way.
		return Arrays.asList(tcColumns);
	}
		
	/**
	 * Method to return the table formats
	 * @return the table formats (ITCFormat)
	 */
	public Collection getTableFormats() {
		return Arrays.asList(tcFormats);
	}

	/**
	 * Method to return the tables
	 * @return the tables (ITCTable)
	 */
	public Collection getTables() {
		return Arrays.asList(tcTables);
	}

	/**
	 * Method to return the input tables
	 * @return the input tables (ITCInputTable)
	 */
	public Collection getInputTables() {
		return Arrays.asList(tcInpTables);
	}

	/**
	 * Method to return the output tables
	 * @return the output tables (ITCOutputTables)
	 */
	public Collection getOutputTables() {
		return Arrays.asList(tcOutTables);
	}

	/**
	 * Method to return the properties
	 * @return the properties (ITCPropery)
	 */
	public Collection getProperties() {
		return Arrays.asList(tcProperties);
	}	
	
    /**
     * @return RDARecordType.TCSPEC
     */
    public IRDARecord.RDARecordType getRecordType() {
        return IRDARecord.RDARecordType.TCSPEC;
    }

    /**
     * @return a key whose elements are all zero - key info is not used in TCSPEC
     */
    public IRDARecordKey getKeyInfo() {
        return new IRDARecordKey() {
            public UnsignedInt getKeyElement1() {
                return UnsignedInt.ZERO_VALUE;
            }

            public UnsignedInt getKeyElement2() {
                return UnsignedInt.ZERO_VALUE;
            }

            public UnsignedShort getKeyElement3() {
                return UnsignedShort.ZERO_VALUE;
            }

            public UnsignedInt getKeyElement4() {
                return UnsignedInt.ZERO_VALUE;
            }
        };
    }
}
