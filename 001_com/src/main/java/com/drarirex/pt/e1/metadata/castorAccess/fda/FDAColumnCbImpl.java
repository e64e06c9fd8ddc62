/*
 * Adapts a Castor-generated FDAColumn to IFDAColumn, and writes it to or reads it from XML through
 * MarshallingUtility. Every constructor ends in recreateObjects. The no-argument constructor gets
 * there by delegation, and the Reader constructor calls it after unmarshalling. recreateObjects
 * ensures a Dbref exists and builds the DbrefCbImpl wrapper, plus the DdOverridesCbImpl wrapper
 * when overrides are present; getDbref and getDdOverrides return these wrappers. Many setters
 * store a value and then call the Castor delete method when it equals the default (zero or false),
 * which marks the field unset. getKeyInfo returns a view that reads the current form, grid and
 * sequence values on each call.
 */
package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.IDdOverrides;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.fda.IFDAColumn;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecordKey;
import com.drarirex.pt.e1.base.metadata.types.DataTypeUtilities;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.DbrefCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.DdOverridesCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.IMarshaler;
import com.drarirex.pt.e1.metadata.castorAccess.MarshallingUtility;
import com.drarirex.pt.e1.metadata.castorAccess.generated.Dbref;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DdOverrides;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDAColumn;
import com.drarirex.pt.e1.metadata.castorAccess.generated.types.SortOrderType;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.io.Reader;
import java.io.Writer;

/**
 * The FDAColumn Castor wrapper: implements IFDAColumn on the generated FDAColumn.
 */
public class FDAColumnCbImpl implements IFDAColumn, IMarshaler, ICastorWrapper
{
    /**
     * One logger shared by all instances; debug messages are built only when debug is enabled.
     */
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(FDAColumnCbImpl.class.getName());

    /**
     * The wrapped Castor column: marshal writes it, getCastorObject returns it, and the two child
     * wrappers point into it.
     */
    private FDAColumn theColumn;

    /**
     * Wrapper over theColumn's Dbref. recreateObjects rebuilds it, and after construction it is
     * never null.
     */
    private DbrefCbImpl dbrefCbImpl;

    /**
     * Null until the column holds DdOverrides at construction or createDdOverrides is called;
     * removeDdOverrides sets it back to null.
     */
    private DdOverridesCbImpl ddOvrCbImpl;

    public FDAColumnCbImpl() {
        // Delegating runs recreateObjects on the fresh column, so it gets a blank Dbref and its
        // wrapper before the log line.
        this(new FDAColumn());
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "FDAColumnCbImpl called", null, null, null);
    }

    public FDAColumnCbImpl(final Reader readThisStream) throws SerializationException {
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "FDAColumnCbImpl(Reader) called", null, null, null);
        // unmarshal must run first, because recreateObjects reads theColumn, which is still null
        // until then.
        unmarshal(readThisStream);
        recreateObjects();
    }

    public FDAColumnCbImpl(final FDAColumn castorColumn) {
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "new FDAColumnCbImpl(FDAColumn)", null, null, null);
        // The column is stored, not copied, so the caller and this wrapper share it. A null column
        // fails in recreateObjects with a NullPointerException.
        theColumn = castorColumn;
        recreateObjects();
    }

    /**
     * The column always carries a Dbref; the DdOverrides wrapper exists only when the Castor
     * object holds one.
     */
    private void recreateObjects() {
        if (null == theColumn.getDbref()) {
            // Creating a blank Dbref here means getDbref never returns null, even for a column
            // read from XML without one.
            theColumn.setDbref(new Dbref());
        }
        // A new wrapper is built on every call, so it always points at the column's current Dbref.
        dbrefCbImpl = new DbrefCbImpl(theColumn.getDbref());
        if (null != theColumn.getDdOverrides()) {
            ddOvrCbImpl = new DdOverridesCbImpl(theColumn.getDdOverrides());
        }
    }

    public void marshal(final Writer writeToThis) throws SerializationException {
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "Begin marshal", null, null, null);
        // The column is written through a marshaller bound to the given writer.
        MarshallingUtility.marshalObject(theColumn, MarshallingUtility.getMarshaller(writeToThis));
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "End marshal", null, null, null);
    }

    private void unmarshal(final Reader readFromThis) throws SerializationException {
        if (readFromThis == null) {
            sE1Logger.severe(JdeLogComponent.METADATA, "Input reader for unmarshal is null", null, null, null);
            // A null reader is logged as severe and then rejected, before any unmarshalling is
            // tried.
            throw new IllegalArgumentException("Input reader should not be null");
        }
        // The cast assumes the XML describes an FDAColumn; any other result fails with a
        // ClassCastException.
        theColumn = (FDAColumn) MarshallingUtility.unmarshalObject(readFromThis, FDAColumn.class);
    }

    public String toString() {
        return ReflectionBasedToStringHelper.toString("IFDAColumn", this);
    }

    public Object getCastorObject() {
        return theColumn;
    }

    public JdeSpecType getSpecType() {
        return JdeSpecType.FDASPEC;
    }

    public IFDARecord.FDARecordTypes getRecordType() {
        return IFDARecord.FDARecordTypes.DR_COLUMN;
    }

    /**
     * The key is the form, the grid and the column's sequence number, as in the C-structure form.
     */
    public IFDARecordKey getKeyInfo() {
        // The anonymous key calls this wrapper's getters each time, so later setter calls change
        // the key it reports.
        return new IFDARecordKey() {
            public NID getKeyElement1() {
                return getFormName();
            }
            public UnsignedInt getKeyElement2() {
                return getGridId();
            }
            public UnsignedShort getKeyElement3() {
                // A column key has no third part, so zero fills that slot.
                return UnsignedShort.ZERO_VALUE;
            }
            public UnsignedInt getKeyElement4() {
                return getSequenceNumber();
            }
        };
    }

    public NID getFormName() {
        return NID.createNIDNoThrow(theColumn.getFormName());
    }

    public void setFormName(final NID formName) {
        if (formName != null) {
            theColumn.setFormName(formName.toString());
        } else {
            // Null is rejected rather than clearing the name, because the form name is the first
            // key element.
            throw new IllegalArgumentException("Form name should not be null");
        }
    }

    public UnsignedInt getGridId() {
        return new UnsignedInt(theColumn.getGridID());
    }

    public void setGridId(final UnsignedInt value) {
        theColumn.setGridID(DataTypeUtilities.unsignedIntToLong(value));
    }

    public UnsignedInt getSequenceNumber() {
        return new UnsignedInt(theColumn.getSequenceNumber());
    }

    public void setSequenceNumber(final UnsignedInt value) {
        theColumn.setSequenceNumber(DataTypeUtilities.unsignedIntToLong(value));
    }

    public UnsignedInt getObjectId() {
        return new UnsignedInt(theColumn.getObjectID());
    }

    public void setObjectId(final UnsignedInt value) {
        theColumn.setObjectID(DataTypeUtilities.unsignedIntToLong(value));
    }

    public boolean getOverrideText() {
        return theColumn.getOverrideText();
    }

    public void setOverrideText(final boolean value) {
        theColumn.setOverrideText(value);
        // False is the default, so setOverrideText(false) stores false and then marks the field
        // unset.
        if (!value) {
            theColumn.deleteOverrideText();
        }
    }

    public UnsignedInt getColumnTitleId() {
        return new UnsignedInt(theColumn.getColumnTitleId());
    }

    public void setColumnTitleId(final UnsignedInt value) {
        theColumn.setColumnTitleId(DataTypeUtilities.unsignedIntToLong(value));
        // The stored value is checked after conversion: setColumnTitleId(new UnsignedInt(0))
        // stores 0L, and the next line then unsets it.
        if (theColumn.getColumnTitleId() == 0L) {
            theColumn.deleteColumnTitleId();
        }
    }

    public short getNumberOfTextChar() {
        return theColumn.getNumberOfTextChar();
    }

    public void setNumberOfTextChar(final short value) {
        theColumn.setNumberOfTextChar(value);
        // A count of 0 is treated as the default and marks the field unset.
        if (value == 0) {
            theColumn.deleteNumberOfTextChar();
        }
    }

    public UnsignedInt getWindowStyle() {
        return new UnsignedInt(theColumn.getWindowStyle());
    }

    public void setWindowStyle(final UnsignedInt value) {
        theColumn.setWindowStyle(DataTypeUtilities.unsignedIntToLong(value));
        if (theColumn.getWindowStyle() == 0L) {
            theColumn.deleteWindowStyle();
        }
    }

    public boolean getVisible() {
        return theColumn.getVisible();
    }

    public void setVisible(final boolean value) {
        theColumn.setVisible(value);
        if (!value) {
            theColumn.deleteVisible();
        }
    }

    public boolean getInputCapable() {
        return theColumn.getInputCapable();
    }

    public void setInputCapable(final boolean value) {
        theColumn.setInputCapable(value);
        if (!value) {
            theColumn.deleteInputCapable();
        }
    }

    public IDBREF getDbref() {
        return dbrefCbImpl;
    }

    public UnsignedShort getSortSequence() {
        return new UnsignedShort(theColumn.getSortSequence());
    }

    public void setSortSequence(final UnsignedShort value) {
        // Null is treated as 0: setSortSequence(null) stores 0, and the check below then unsets
        // the field.
        theColumn.setSortSequence(value == null ? 0 : value.toInt());
        if (theColumn.getSortSequence() == 0) {
            theColumn.deleteSortSequence();
        }
    }

    /**
     * An unset sort order reads back as ascending.
     */
    public SortOrder getSortOrder() {
        // An unset sort order reads back as ascending.
        if (null == theColumn.getSortOrder()) {
            return SortOrder.ASCENDING;
        }
        // The Castor SortOrderType is mapped to SortOrder by matching its label text.
        return SortOrder.getEnumFromLabel(theColumn.getSortOrder().toString());
    }

    public void setSortOrder(final SortOrder value) {
        if (null == value) {
            // Clearing the Castor value makes getSortOrder report ASCENDING afterwards.
            theColumn.setSortOrder(null);
        } else {
            // The SortOrder's string form must equal the name of a SortOrderType value.
            theColumn.setSortOrder(SortOrderType.valueOf(value.toString()));
        }
    }

    public UnsignedInt getCgStyle() {
        return new UnsignedInt(theColumn.getCgStyle());
    }

    public void setCgStyle(final UnsignedInt value) {
        theColumn.setCgStyle(DataTypeUtilities.unsignedIntToLong(value));
        if (theColumn.getCgStyle() == 0L) {
            theColumn.deleteCgStyle();
        }
    }

    public UnsignedShort getDisplayStyle() {
        return new UnsignedShort(theColumn.getDisplayStyle());
    }

    public void setDisplayStyle(final UnsignedShort value) {
        // As with the sort sequence, null becomes 0 and is then marked unset.
        theColumn.setDisplayStyle(value == null ? 0 : value.toInt());
        if (theColumn.getDisplayStyle() == 0) {
            theColumn.deleteDisplayStyle();
        }
    }

    public UnsignedInt getObjectAssocDesc() {
        return new UnsignedInt(theColumn.getObjectAssocDesc());
    }

    public void setObjectAssocDesc(final UnsignedInt value) {
        theColumn.setObjectAssocDesc(DataTypeUtilities.unsignedIntToLong(value));
        if (theColumn.getObjectAssocDesc() == 0L) {
            theColumn.deleteObjectAssocDesc();
        }
    }

    public UnsignedInt getValueText() {
        return new UnsignedInt(theColumn.getValueText());
    }

    public void setValueText(final UnsignedInt value) {
        theColumn.setValueText(DataTypeUtilities.unsignedIntToLong(value));
        if (theColumn.getValueText() == 0L) {
            theColumn.deleteValueText();
        }
    }

    public IDdOverrides getDdOverrides() {
        return ddOvrCbImpl;
    }

    public void createDdOverrides() {
        // An existing Castor DdOverrides is reused with its data.
        if (null == theColumn.getDdOverrides()) {
            // An existing Castor DdOverrides is reused; only a missing one is created blank.
            theColumn.setDdOverrides(new DdOverrides());
        }
        // A new wrapper replaces any earlier one. Both point at the same Castor object when it was
        // reused.
        ddOvrCbImpl = new DdOverridesCbImpl(theColumn.getDdOverrides());
    }

    public void removeDdOverrides() {
        // Both the Castor child and the wrapper are cleared, so getDdOverrides then returns null.
        theColumn.setDdOverrides(null);
        ddOvrCbImpl = null;
    }

    public UnsignedInt getFlags() {
        return new UnsignedInt(theColumn.getFlags());
    }

    public void setFlags(final UnsignedInt value) {
        theColumn.setFlags(DataTypeUtilities.unsignedIntToLong(value));
        // As with the other numeric setters, a zero value is marked unset.
        if (theColumn.getFlags() == 0L) {
            theColumn.deleteFlags();
        }
    }

    public UnsignedInt getMoreFlags() {
        return new UnsignedInt(theColumn.getMoreFlags());
    }

    public void setMoreFlags(final UnsignedInt value) {
        theColumn.setMoreFlags(DataTypeUtilities.unsignedIntToLong(value));
        // A zero value is marked unset here too.
        if (theColumn.getMoreFlags() == 0L) {
            theColumn.deleteMoreFlags();
        }
    }
}
