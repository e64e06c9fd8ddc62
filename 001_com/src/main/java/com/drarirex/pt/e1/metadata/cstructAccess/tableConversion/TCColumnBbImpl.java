/*
 * Maps one native table conversion column record onto a byte buffer: a name, data item sequence,
 * embedded DBREF, data type, lengths, offset, C driver type, an embedded count array, UDC codes,
 * and the property records that follow. The one-argument constructor reads an existing buffer and
 * takes the property count from the embedded array. The two-argument constructor lays out a new
 * record from an ITCColumn, writes that count, and creates one property record per source
 * property. The static size methods let generic sizing code total the buffer: the column itself,
 * each of its properties at its running offset, and the byte and alignment sizes of string and
 * embedded struct fields.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.tableConversion;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCColumn;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCProperty;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.DBREFBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldLPVOID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public class TCColumnBbImpl extends MDObjBbImpl implements ITCColumn {
    private static final E1Logger sE1Logger =
		JdeLog.getE1Logger(TCColumnBbImpl.class.getName());
    /**
     * Character capacity of the column prefix; getUnknownFieldSize derives the byte size 2 * 2 + 2
     * = 6 from it.
     */
    private static final int COL_PREFIX_LEN = 2;
    /**
     * Character capacity shared by the UDC system and product codes, giving 40 * 2 + 2 = 82 bytes
     * each.
     */
    private static final int TC_COL_SYS_CODE_LEN = 40;
    
    private SpecFieldString szName;
    private SpecFieldInt nDataItemSeq;
    private DBREFBbImpl zDbRef;
    private SpecFieldUInt idEVDT;
    private SpecFieldUInt nEverestLength;
    private SpecFieldUInt nOffset;
    private SpecFieldInt idCType;
    private SpecFieldUInt nCLength;
    private TCArrayBbImpl aProps;
    private SpecFieldLPVOID pRT;
    private SpecFieldString szColPrefix;
    private SpecFieldString szUDCCode;
    private SpecFieldString szUDCSystemCode;
    private SpecFieldString szUDCProductCode;
    private SpecFieldInt bColSec;

    /**
     * Property wrappers created on the same buffer after the column's own fields, in the order
     * their records appear.
     */
    private TCPropertyBbImpl[] tcProperties;

    /**
     * Create a new <code>TCColumnBbImpl</code> instance.
     * @param pByteBuffer
     * @throws SerializationException
     */
    TCColumnBbImpl(ByteBuffer pByteBuffer) throws SerializationException {
        // The null argument selects the reading branch, where the property count comes from the
        // buffer.
        super(pByteBuffer);
		
        setupStructureAttributes(null);
    }
    /**
     * Create a new <code>TCColumnBbImpl</code> instance.
     * @param pByteBuffer
     * @param pColumn
     * @throws SerializationException
     */
    TCColumnBbImpl(ByteBuffer pByteBuffer, ITCColumn pColumn)
		throws SerializationException {
        super(pByteBuffer);
		
        setupStructureAttributes(pColumn);
        // Only the sequence is copied from pColumn here; the source's other values are not written
        // by this constructor.
        setSequence(pColumn.getSequence());
    }


    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#getFieldValue(java.lang.reflect.Field)
     */
    protected Object getFieldValue(Field field) throws IllegalAccessException {
        return field.get(this);
    }

    /* (non-Javadoc)
     * @see com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#setupStructureAttributes()
     */
    protected void setupStructureAttributes() {
        // Creating properties needs the column argument, so the no-argument hook from the base
        // class must not be used.
        throw new Error("Do not call this method.  Call the " 
            + "overloaded version instead.");
    }
    protected void setupStructureAttributes(ITCColumn pColumn) throws SerializationException {
        // Fields are bound in native member order, and the property records come after all of
        // them.
        ByteBuffer buff = getSpecData();
        
        szName = new SpecFieldString(255, buff);
        nDataItemSeq = new SpecFieldInt(buff);
        zDbRef = new DBREFBbImpl(buff);
        idEVDT = new SpecFieldUInt(buff);
        nEverestLength = new SpecFieldUInt(buff);
        nOffset = new SpecFieldUInt(buff);
        idCType = new SpecFieldInt(buff);
        nCLength = new SpecFieldUInt(buff);
        
        // The embedded array header occupies its full structure inside the column record; its used
        // count says how many property records follow.
        aProps = new TCArrayBbImpl(buff);
        
        pRT = new SpecFieldLPVOID(buff);
        szColPrefix = new SpecFieldString(COL_PREFIX_LEN, buff);
        szUDCCode = new SpecFieldString(6, buff);
        szUDCSystemCode = new SpecFieldString(TC_COL_SYS_CODE_LEN, buff);
        szUDCProductCode = new SpecFieldString(TC_COL_SYS_CODE_LEN, buff);
        bColSec = new SpecFieldInt(buff);

        if (pColumn != null) {
            // The count is written before the properties are mapped, so a later read of this
            // buffer sees the same number.
            tcProperties = new TCPropertyBbImpl[pColumn.getProperties().size()];
            aProps.setNumOfItems(tcProperties.length);
            
            Iterator itr = pColumn.getProperties().iterator();
            for (int i = 0; i < tcProperties.length; i++) {
                // Properties are taken in the source collection's iteration order, which becomes
                // their order in the buffer.
                tcProperties[i] = new TCPropertyBbImpl(buff,
                    (ITCProperty) itr.next());
            }
        } else {
            // A stored count of zero yields an empty property array.
            tcProperties = new TCPropertyBbImpl[aProps.getNumOfItems()];
            for (int i = 0; i < tcProperties.length; i++) {
                tcProperties[i] = new TCPropertyBbImpl(buff);
            }
        }
    }

    /**
     * @param pColumn
     * @param pOffset
     * @return int - The buffer size in bytes necessary for 
     *               this object and its sub-objects.
     */
    public static int calcNeededBufferSize(ITCColumn pColumn, int pOffset) {
		// Each property is sized at its absolute position, the column's running size plus pOffset.
		// For example, with pOffset 100 and a column needing 800 bytes, the first property is
		// sized at offset 900; if it needs 40, the next is sized at 940.
		int iBufferSize =
			MDObjBbImpl.getNeededBufferSize(TCColumnBbImpl.class, pOffset);
		
			
		Iterator props = pColumn.getProperties().iterator();
		ITCProperty prop;
		while (props.hasNext()) {
			prop = (ITCProperty) props.next();
			iBufferSize += TCPropertyBbImpl.calcNeededBufferSize(prop, iBufferSize + pOffset);
			
		}

		return iBufferSize;
	}
    
    /**
	 * Returns the number of bytes for the provided field.
	 * 
	 * @param pField
	 * @return int - number of bytes needed for that field
	 * @throws AssertionError if field is not supported
	 */
	public static int getUnknownFieldSize(Field pField) {
		// Four string members are handled, with sizes 512 (szName, equal to 255 * 2 + 2), 6, 14 (6
		// * 2 + 2) and 82 bytes. Any other field throws AssertionError, and a renamed known field
		// is logged as severe and then thrown.
		int size = 0;
		try {
			if (pField.equals(
				TCColumnBbImpl.class.getDeclaredField("szName"))) {
					
				size = 512; 

			} else if (
				pField.equals(
					TCColumnBbImpl.class.getDeclaredField("szColPrefix"))) {

				size = COL_PREFIX_LEN*2+2; 

			} else if (
				pField.equals(
					TCColumnBbImpl.class.getDeclaredField("szUDCCode"))) {

				size = 14; 

			} else if (
				pField.equals(
					TCColumnBbImpl.class.getDeclaredField("szUDCSystemCode"))
				|| pField.equals(
					TCColumnBbImpl.class.getDeclaredField("szUDCProductCode"))) {

				size = TC_COL_SYS_CODE_LEN*2+2; 

			} else {
				throw new AssertionError(
					pField.getName() + " attribute needs to be supported by "
						+ "getUnknownFieldSize().");
			}

		} catch (NoSuchFieldException e) {
			AssertionError error =
				new AssertionError(
					"Could not find known attribute name!  "
						+ "Name of attribute could have changed.");

			sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, error);
			throw error;
		}
		
		return size;
	}
    /**
	 * Returns the field size and alignment factor for the provided field.
	 *   
	 * @param pField
	 * @return int[] - first element is the field size of for the inputed attribute
	 * 					the second element is the alignment factor for the 
	 * 					inputed attribute.
	 * 					If null is returned then the inputed attribute
	 * 					is not recognised. (i.e.  a new attribute) 
	 */
	public static int[] getComplexTypeFieldAndAlignmentSize(Field pField) {

    // zDbRef and aProps are sized as whole embedded structures; null is returned for every other
    // field. A renamed known field throws AssertionError without logging.
    try {
      if (
              pField.equals(
                      TCColumnBbImpl.class.getDeclaredField("zDbRef"))) {

          return getStructureSizes(DBREFBbImpl.class);

      } else if (
              pField.equals(
                      TCColumnBbImpl.class.getDeclaredField("aProps"))) {

          return getStructureSizes(TCArrayBbImpl.class);

      }

      return null;
    } catch (NoSuchFieldException e) {
      throw new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
    }
  }


	/* (non-Javadoc)
	 * @see com.drarirex.pt.e1.base.metadata.tableConversion.ITCColumn#getName()
	 */
	public ColumnName getName() {
		// The name is rebuilt from the buffer on each call, so the returned object does not track
		// later changes.
		return new ColumnName(szName.toString());
	}

	public void setName(ColumnName pName) {
		if (null == pName)
			throw new IllegalArgumentException("name cannot be null");
		szName.setString(pName.toString());
	}

	public int getSequence() {
		return nDataItemSeq.getValue();
	}
	public void setSequence(int pSequence) {
		nDataItemSeq.setValue(pSequence);

	}
	public IDBREF getDBRef() {
		// Returns the embedded wrapper itself, so changes made through it go straight to this
		// column's buffer.
		return zDbRef;
	}
	public JdeEVDT getDataType() {
		// The stored unsigned value is narrowed to int before the enum lookup.
		return JdeEVDT.getEnumFromNum((int) idEVDT.getValue());
		
	}
	public void setDataType(JdeEVDT pType) {
		if (null == pType)
			throw new IllegalArgumentException("type cannot be null");
		idEVDT.setValue(pType.toInt());
	}
	public UnsignedInt getDataItemLength() {
		return new UnsignedInt(nEverestLength.getValue());
	}
	public void setDataItemLength(UnsignedInt pLength) {
		nEverestLength.setValue(pLength.toLong());
	}
	public UnsignedInt getOffset() {
		return new UnsignedInt(nOffset.getValue());
	}
	public void setOffset(UnsignedInt pOffset) {
		nOffset.setValue(pOffset.toLong());
	}
	public JDEDB_C_TYPES getCDriverType() {
		JDEDB_C_TYPES driverType = null;
		// The stored int is narrowed to short. Any negative value, including the -1 written for
		// null, gives a null result without a lookup.
		short value = (short) idCType.getValue();
		if (value > -1) {
			try {
				driverType = JDEDB_C_TYPES.getEnumFromNum(value);
			} catch (IllegalArgumentException e) {
				if (sE1Logger.isDebug()) {
					StringBuffer buf = new StringBuffer(286);
					buf.append("Table Conversion column ");
					buf.append(szName.toString());
					buf.append(" has an invalid enum. Returning null state ");
					buf.append("(still a valid state).  Error: ");
					buf.append(e.getMessage());

					sE1Logger.warn(JdeLogComponent.METADATA, buf.toString(), null, null, e);
				}
			}
		}
		return driverType;
	}
	public void setCDriverType(JDEDB_C_TYPES pCDriverType) {
		// Null is stored as -1, which getCDriverType reads back as null.
		idCType.setValue(pCDriverType != null ? pCDriverType.toInt() : -1);
	}
	public UnsignedInt getCDriverTypeSize() {
		return new UnsignedInt(nCLength.getValue());
	}
	public void setCDriverTypeSize(UnsignedInt pCDriverSize) {
		nCLength.setValue(pCDriverSize.toLong());
	}
	public Collection getProperties() {
		// Fixed-size view over the wrapper array; adding or removing elements throws
		// UnsupportedOperationException.
		return Arrays.asList(tcProperties);
	}
}
