/*
 * Maps one table index record, held in a native binary structure, onto ITableIndex, reading and
 * writing values directly in the shared spec buffer. setupStructureAttributes binds the
 * identifier, primary and unique flags, index name and column count in layout order. It then binds
 * one TableIndexColBbImpl per used column slot and moves the buffer past the rest of a fixed array
 * of 20 column slots. The column count is either read from the buffer or supplied by the caller
 * and written into it. The static helpers give, by reflection Field, the byte sizes of the name
 * field and of the full column array.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.tble;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.tble.IDDKEYH;
import com.drarirex.pt.e1.base.metadata.tble.ITableIndex;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;

public class TableIndexBbImpl extends MDObjBbImpl implements ITableIndex {
    private static final E1Logger sE1Logger =
            JdeLog.getE1Logger(TableIndexBbImpl.class.getName());

    // fixed number of column slots in the native index structure
    private static final int MAX_COLS_IN_INDEX = 20;

    private SpecFieldUInt idIndex;

    private SpecFieldUShort nPrimary;

    private SpecFieldUShort nUnique;

    private SpecFieldString szIndexName;

    private SpecFieldUShort nNumCols;

    /**
     * Holds only the used column entries, so its length is the index's column count rather than
     * the fixed 20 slots.
     */
    private TableIndexColBbImpl[] indexCols;

    /**
     * Leaves indexCols null, so setupStructureAttributes reads the column count from the buffer
     * and sizes the array from it.
     */
    public TableIndexBbImpl(ByteBuffer aSpecBuffer) {
        super(aSpecBuffer);
        setupStructureAttributes();
    }

    public TableIndexBbImpl(ByteBuffer aSpecBuffer, int aColumnCount) {
        super(aSpecBuffer);
        // The array must exist before setupStructureAttributes runs, because a non-null indexCols
        // makes it write the count instead of reading it; e.g. aColumnCount 3 stores 3 in
        // nNumCols.
        indexCols = new TableIndexColBbImpl[aColumnCount];
        setupStructureAttributes();
    }

    @Override
    protected Object getFieldValue(Field aField) throws IllegalAccessException {
        return aField.get(this);
    }

    @Override
    protected void setupStructureAttributes() {
        // Fields are created in native layout order, each at the buffer's current position, so
        // reordering these lines would shift every later field.
        ByteBuffer spec = getSpecData();

        idIndex = new SpecFieldUInt(spec);

        nPrimary = new SpecFieldUShort(spec);
        nUnique = new SpecFieldUShort(spec);

        szIndexName =
                new SpecFieldString(30,
                        spec);

        nNumCols = new SpecFieldUShort(spec);

        if (indexCols != null) {
            nNumCols.setValue(indexCols.length);
        } else {
            // On the reading path, the array length is whatever column count the buffer holds.
            indexCols = new TableIndexColBbImpl[nNumCols.getValue()];
        }

        for (int i = 0; i < indexCols.length; i++) {
            indexCols[i] = new TableIndexColBbImpl(spec);
        }

        // skip the unused slots of the fixed size indexCols array
        int fullArrayLen =
                MDObjBbImpl.getNeededBufferSizeForArray(MAX_COLS_IN_INDEX
                        - indexCols.length, TableIndexColBbImpl.class, spec
                        .position());
        // With 3 used columns, the size of the remaining 17 slots is computed from the current
        // position and added, leaving the buffer after all 20 slots.
        spec.position(spec.position() + fullArrayLen);
    }

    /**
     * Gives 62 bytes for szIndexName; any other field throws AssertionError. A
     * NoSuchFieldException, meaning the field was renamed, is logged as severe and rethrown as
     * AssertionError.
     */
    public static int getUnknownFieldSize(Field aField) {
        try {
            if (aField.equals(TableIndexBbImpl.class
                    .getDeclaredField("szIndexName"))) {
                return 62;
            } else {
                throw new AssertionError(
                        aField.getName()
                                + " attribute needs to be "
                                + "supported by getUnknownFieldSize().");
            }
        } catch (NoSuchFieldException nse) {
            AssertionError ae =
                    new AssertionError("Could not find known attribute name!  "
                            + "Name of attribute could have changed.");
            sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, ae);
            throw ae;
        }
    }

    /**
     * For indexCols, returns TableIndexColBbImpl's structure sizes with element 0 multiplied by
     * 20, so an element size of s becomes 20·s and covers every fixed slot. Any other field gets
     * null. A renamed indexCols gives a logged AssertionError instead.
     */
    public static int[] getComplexTypeFieldAndAlignmentSize(Field aField) {
        try {
            if (aField.equals(TableIndexBbImpl.class
                    .getDeclaredField("indexCols"))) {
                int[] sizes =
                        MDObjBbImpl.getStructureSizes(TableIndexColBbImpl.class);

                /* create a copy, changing the size member field to reflect */
                /* the fact that we know the number of bytes along with */
                /* possible padding, so no need for more adjustments. */
                int[] arrayFieldAndAlignmentSize = new int[sizes.length];

                // Copying leaves the array returned by getStructureSizes unchanged when element 0
                // is scaled below.
                System.arraycopy(sizes, 0, arrayFieldAndAlignmentSize, 0,
                        arrayFieldAndAlignmentSize.length);

                // fixed array size of indexCols
                arrayFieldAndAlignmentSize[0] *= MAX_COLS_IN_INDEX;

                return arrayFieldAndAlignmentSize;
            } else {
                return null;
            }
        } catch (NoSuchFieldException nse) {
            AssertionError ae =
                    new AssertionError("Could not find known attribute name!  "
                            + "Name of attribute could have changed.");
            sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, ae);
            throw ae;
        }
    }

    @Override
    public Collection getColumns() {
        // The list is backed by indexCols: it has a fixed size, and set writes through to the
        // array.
        return Arrays.asList(indexCols);
    }

    @Override
    public String getTableName() {
        // No table name is bound from the buffer, so both table-name accessors throw.
        throw new UnsupportedOperationException("Not supported in this "
                + "implementation.");
    }

    @Override
    public long getIndexIdentifier() {
        return idIndex.getValue();
    }

    @Override
    public void setIndexIdentifier(UnsignedInt aIdentifier) {
        idIndex.setValue(aIdentifier.toLong());
    }

    @Override
    public String getDescription() {
        return szIndexName.toString();
    }

    @Override
    public void setDescription(IDDKEYH.IndexDescription aDesc) {
        if (aDesc == null) {
            throw new IllegalArgumentException("desc cannot be null.");
        }
        szIndexName.setString(aDesc.toString());
    }

    @Override
    public boolean isPrimary() {
        // Any stored value above zero reads as true, while setPrimary writes only 1 or 0; isUnique
        // works the same way.
        return nPrimary.getValue() > 0;
    }

    @Override
    public void setPrimary(boolean aIsPrimary) {
        nPrimary.setValue(aIsPrimary ? 1 : 0);
    }

    @Override
    public boolean isUnique() {
        return nUnique.getValue() > 0;
    }

    @Override
    public void setUnique(boolean aIsUnique) {
        nUnique.setValue(aIsUnique ? 1 : 0);
    }

    @Override
    public void setTableName(NID aNid) {
        throw new UnsupportedOperationException("Not supported in this "
                + "implementation.");
    }
}
