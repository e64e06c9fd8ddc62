/*
 * Reads and writes a fixed-layout form control record inside a ByteBuffer, using field objects
 * that wrap successive positions of the spec data; the getters and setters go through these
 * objects. Setup walks the buffer in declaration order. It skips the two unions by the aligned
 * size of their largest member, and it adds an optional DD override block after the fixed fields
 * when a CG style bit says one is present. FDAControlFactory reads the control type at its
 * computed offset, restores the buffer position, and hands the record to the factory registered
 * for that type in a static table. Types without a factory of their own fall back to
 * FDAInternalControlFactory, which builds this class.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.BitFlags;
import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.IDdOverrides;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDAControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecordKey;
import com.drarirex.pt.e1.base.metadata.types.DataTypeUtilities;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.cstructAccess.DBREFBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.DdOverridesBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.JdeLogFontBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.UnionUtils;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldNID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUShort;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;

public class FDAControlBbImpl extends MDObjBbImpl implements IFDAControl {

    private final static UnsignedInt zeroIDInstance = UnsignedInt.ZERO_VALUE;

    /***
     * Logger for this class.
     */
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(FDAControlBbImpl.class.getName());

    /**
     * Record type that getRecordType reports for every control, whatever its control type.
     */
    static final IFDARecord.FDARecordTypes MY_TYPE = IFDARecord.FDARecordTypes.DR_CONTROL;

    /**
     * Fallback factory, placed into each slot of controlFactories that the static block leaves
     * empty.
     */
    private final static IFDABbImplFactory myInternalFactory = new FDAInternalControlFactory();

    /**
     * Entry factory for control records. It never builds a record itself; it forwards to the
     * controlFactories entry for the control type.
     */
    final static IFDABbImplFactory myFactory = new FDAControlFactory();

    /**
     * One slot per control type, indexed by getArrayIndex(). The static block fills the specific
     * slots first and then puts the internal factory into every null slot. A lookup for any index
     * below getNumberOfControls() therefore never returns null.
     */
    private static IFDABbImplFactory[] controlFactories = new IFDABbImplFactory[IFDAControl.FDAControlTypes.getNumberOfControls()];

    static {
        // Here we initialize the list of specific control factories.  not all controls have their own.
        controlFactories[IFDAControl.FDAControlTypes.EDIT.getArrayIndex()] = FDAEditControlBbImpl.myFactory;
        // UDC edit controls share the edit control factory. Likewise grid and PC share one
        // factory, and both subform proxy kinds share another.
        controlFactories[IFDAControl.FDAControlTypes.UDCEDIT.getArrayIndex()] =
                FDAEditControlBbImpl.myFactory;
        controlFactories[IFDAControl.FDAControlTypes.CHECKBOX.getArrayIndex()] = FDACheckBoxControlBbImpl.myFactory;
        controlFactories[IFDAControl.FDAControlTypes.RADIOBUTTON.getArrayIndex()] = FDARadioButtonControlBbImpl.myFactory;
        controlFactories[IFDAControl.FDAControlTypes.GRID.getArrayIndex()] = FDAGridControlBbImpl.myFactory;
        controlFactories[IFDAControl.FDAControlTypes.PC.getArrayIndex()] = FDAGridControlBbImpl.myFactory;
        controlFactories[IFDAControl.FDAControlTypes.HYPERBUTTON.getArrayIndex()] = FDAHyperButtonControlBbImpl.myFactory;
        controlFactories[IFDAControl.FDAControlTypes.SUBFORMPROXYEMBEDDED.getArrayIndex()] = FDASubFormProxyBbImpl.myFactory;
        controlFactories[IFDAControl.FDAControlTypes.SUBFORMPROXYALIAS.getArrayIndex()] = FDASubFormProxyBbImpl.myFactory;
        controlFactories[IFDAControl.FDAControlTypes.BITMAP.getArrayIndex()] = FDABitmapControlBbImpl.myFactory;
        controlFactories[IFDAControl.FDAControlTypes.BI.getArrayIndex()] = FDABIControlBbImpl.myFactory;

        // Control types without their own factory are mapped to the internal factory.
        for (int x = 0; x < IFDAControl.FDAControlTypes.getNumberOfControls(); x++) {
            if (controlFactories[x] == null) {
                controlFactories[x] = myInternalFactory;
            }
        }
    }

    private SpecFieldNID formName = null;
    private SpecFieldUInt tabOrderIndex = null;
    private SpecFieldUShort event = null;
    private SpecFieldUInt sequenceNumber = null;
    private SpecFieldUInt colorRef = null;

    /**
     * Never wrapped during setup; it holds only what setActiveUUnionMember stores, while the
     * union's bytes are merely skipped.
     */
    private MDObjBbImpl activeUnionMemberU;
    private SpecFieldUInt controlType = null;
    private SpecFieldShort pushButtonAutoBehavior = null;
    private DBREFBbImpl editAndStaticControlDbref = null;
    private SpecFieldShort dbGroup = null;
    private SpecFieldShort isValueRequired = null;
    private SpecFieldUInt leftCoordinate = null;
    private SpecFieldUInt topCoordinate = null;
    private SpecFieldUInt width = null;
    private SpecFieldUInt height = null;
    private SpecFieldUInt winStyleFlag = null;
    private SpecFieldUInt overrideTextFlag = null;
    private SpecFieldUInt textId = null;
    private SpecFieldUInt toolTipTextId = null;
    private SpecFieldUInt objectId = null;
    private SpecFieldUInt windowItemId = null;
    /**
     * Like activeUnionMemberU, this only holds what setActiveYUnionMember stores; setUpYUnion
     * skips the bytes without wrapping a member.
     */
    private MDObjBbImpl activeUnionMemberY;
    /**
     * The CG style inside this structure carries the bit that tells the buffer constructor whether
     * a DD override block follows the fixed fields.
     */
    private FDACGOverrideBbImpl cgOverride = null;
    private SpecFieldUInt idValueText = null;
    private SpecFieldUInt standardFlags = null;
    private SpecFieldUInt exWindowsStyleFlag = null;
    // Row count for HTML grids.
    private SpecFieldUShort htmlGridRowCount = null;
    // Alternate grid format text ID
    private SpecFieldUInt alternateGridFormatTextId = null;

    // optional DD overrides
    private DdOverridesBbImpl ddOverride = null;

    // flag track that the dbref has a dictionary item name set
    private boolean dbRefExists = false;

    /**
     * IFDARecord Constructor
     * @param buffer The ByteBuffer that will back this IFDARecord.
     */
    protected FDAControlBbImpl(ByteBuffer buffer) {
        // setupStructureAttributes reads getSpecData(), so it runs only after the base constructor
        // has taken the buffer.
        super(buffer);
        this.setupStructureAttributes();

        // bit 8192 of the CG style marks optional DD overrides
        if (BitFlags.test(this.cgOverride.getCgStyle().toLong(), 8192)) {
            // Must follow setupStructureAttributes for two reasons. The DD override block is
            // wrapped wherever the last fixed field left the position, and cgOverride must already
            // be wrapped for the test above.
            this.wrapDDOverridesData();
        }

        dumpFieldValues();
    }

    /**
     * IFDARecord Constructor
     * @param buffer The ByteBuffer that will back this IFDARecord.
     * @param recordInfo The source for the data that needs to be wrapped by this instance of MDObjBbImpl
     */
    protected FDAControlBbImpl(ByteBuffer buffer, IFDAControl recordInfo) {
        // This path prepares only the layout: no value from recordInfo other than the presence of
        // DD overrides is read in this constructor.
        super(buffer);
        this.setupStructureAttributes();

        // When the source has DD overrides, space after the fixed fields is wrapped and bit 8192
        // of the CG style is set. A later wrap of the same bytes through the buffer-only
        // constructor then finds the overrides again.
        if (null != recordInfo.getDdOverrides()) {

            wrapDDOverridesData();
            this.cgOverride.setCgStyle(new UnsignedInt(BitFlags.set(cgOverride.getCgStyle().toLong(),
                                                                    8192)));
        }
    }

    /**
     * The reflective read happens from inside the declaring class, so Java's access rules allow it
     * to reach this class's private fields; each nested class repeats this for its own fields.
     */
    @Override
    protected Object getFieldValue(Field field) throws IllegalAccessException {
        return field.get(this);
    }

    /**
     * Wraps the fields from formName through alternateGridFormatTextId in order,
     * skipping over the unions.
     */
    @Override
    protected void setupStructureAttributes() {
        // The order of these assignments is the record layout: each field wraps the data at the
        // current position and the next one continues after it. Reordering, adding or removing a
        // line shifts every later field. getControlTypePosition in FDAControlFactory repeats the
        // first five fields and the U union by hand and must change along with them.
        final ByteBuffer specData = this.getSpecData();

        this.formName = new SpecFieldNID(specData);
        this.tabOrderIndex = new SpecFieldUInt(specData);
        this.event = new SpecFieldUShort(specData);
        this.sequenceNumber = new SpecFieldUInt(specData);
        this.colorRef = new SpecFieldUInt(specData);

        // Sits between colorRef and controlType. The bytes skipped do not depend on the control
        // type, so controlType is at the same offset for every control.
        this.setUpUUnion();
        this.controlType = new SpecFieldUInt(specData);
        this.pushButtonAutoBehavior = new SpecFieldShort(specData);

        this.editAndStaticControlDbref = new DBREFBbImpl(specData);
        // A null dictionary name at wrap time means the record has no DBREF.
        // getEditAndStaticControlDbref then returns null, even though the DBREF bytes are still
        // wrapped.
        this.dbRefExists = (this.editAndStaticControlDbref.getSzDict() != null);

        this.dbGroup = new SpecFieldShort(specData);
        this.isValueRequired = new SpecFieldShort(specData);
        this.leftCoordinate = new SpecFieldUInt(specData);
        this.topCoordinate = new SpecFieldUInt(specData);
        this.width = new SpecFieldUInt(specData);
        this.height = new SpecFieldUInt(specData);
        this.winStyleFlag = new SpecFieldUInt(specData);
        this.overrideTextFlag = new SpecFieldUInt(specData);
        this.textId = new SpecFieldUInt(specData);
        this.toolTipTextId = new SpecFieldUInt(specData);
        this.objectId = new SpecFieldUInt(specData);
        this.windowItemId = new SpecFieldUInt(specData);
        this.setUpYUnion();

        // The CG override and the five fields after it follow the Y union directly.
        this.setUpCGOverrride();
        this.idValueText = new SpecFieldUInt(specData);
        this.standardFlags = new SpecFieldUInt(specData);
        this.exWindowsStyleFlag = new SpecFieldUInt(specData);
        this.htmlGridRowCount = new SpecFieldUShort(specData);
        this.alternateGridFormatTextId = new SpecFieldUInt(specData);
    }

    /**
     * Wraps at the current spec data position. It is only correct right after the last fixed field
     * has been wrapped, which is where both constructors call it.
     */
    private void wrapDDOverridesData() {
        this.ddOverride = new DdOverridesBbImpl(this.getSpecData());
    }

    /**
     * This accessor and the two below hand subclasses and package code the wrapped field object
     * itself, not a converted copy. These three fields have no other accessors in this class.
     */
    protected SpecFieldUShort getRowCountField() {
        return this.htmlGridRowCount;
    }

    protected SpecFieldUInt getControlValueField() {
        return this.idValueText;
    }

    protected SpecFieldUInt getAltGridFormatTextIDField() {
        return this.alternateGridFormatTextId;
    }

    /**
     * Only stores the reference; it neither moves the buffer nor wraps any bytes.
     */
    protected void setActiveUUnionMember(MDObjBbImpl activeUnionMemberU) {
        this.activeUnionMemberU = activeUnionMemberU;
    }

    protected void setUpUUnion() {
        final ByteBuffer specData = this.getSpecData();
        // The width comes from all U members together, so the skip is the same whichever member a
        // given control uses.
        final int[] structureSize_SizeArray = this.getUUnionStructureSize();
        // Skip over the union, sized and aligned by its largest member.
        specData.position(specData.position() +
                          calcAlignedSize(specData.position(), structureSize_SizeArray[0], structureSize_SizeArray[1]));

    }

    protected void setActiveYUnionMember(MDObjBbImpl activeUnionMemberY) {
        this.activeUnionMemberY = activeUnionMemberY;
    }

    /**
     * Same skip as setUpUUnion, using the Y member sizes; the CG override wrapped next begins
     * where this leaves the position.
     */
    protected void setUpYUnion() {
        final ByteBuffer specData = this.getSpecData();
        final int[] structureSize_SizeArray = this.getYUnionStructureSize();
        // Skip over the union, sized and aligned by its largest member.
        specData.position(specData.position() +
                          calcAlignedSize(specData.position(), structureSize_SizeArray[0], structureSize_SizeArray[1]));
    }

    protected void setCGOverrride(FDACGOverrideBbImpl cgOverride) {
        this.cgOverride = cgOverride;
    }

    protected void setUpCGOverrride() {
        final ByteBuffer specData = this.getSpecData();

        // Wrapped with the reserved variant class whatever the control type, so the CG override
        // layout is the same for every control.
        this.cgOverride = new FDACGOverrideBbImpl(specData, FDACGOverrideBbImpl.CGOVerrideReservedBbImpl.class);
    }

    // returns the size of the largest as x[0], and the alignment size as x[1]
    private static int[] getUUnionStructureSize() {
        // A fresh array is built on each call, so callers may keep or change the result without
        // affecting later calls.
        final int[] sizeArray_SizeArray = { 0, // Largest Size
                                            0 };

        // UnionUtils folds each member class's layout into the pair, so adding a member class here
        // widens the skip in setUpUUnion and shifts every field after the union.
        UnionUtils.addStructToUnionCalculation(UUnionMember_GridControl.class, sizeArray_SizeArray);
        UnionUtils.addStructToUnionCalculation(UUnionMember_SubformProxy.class, sizeArray_SizeArray);
        UnionUtils.addStructToUnionCalculation(UUnionMember_HyperButton.class, sizeArray_SizeArray);

        return sizeArray_SizeArray;
    }

    // returns the size of the largest as x[0], and the alignment size as x[1]
    private static int[] getYUnionStructureSize() {
        final int[] sizeArray_SizeArray = { 0, // Largest Size
                                            0 };

        // The Y union size counts the font member and the U union's subform proxy class.
        UnionUtils.addStructToUnionCalculation(YUnionMember_Font.class, sizeArray_SizeArray);
        UnionUtils.addStructToUnionCalculation(UUnionMember_SubformProxy.class, sizeArray_SizeArray);

        return sizeArray_SizeArray;
    }

    /**
     * For a field of this class found by reflection, returns the size and alignment pair when the
     * field is a nested structure or a union. It returns null for every other field. The unions
     * report their largest-member sizes, not the sizes of whichever member is active.
     */
    public static int[] getComplexTypeFieldAndAlignmentSize(Field field) {
        try {
            if (field.equals(FDAControlBbImpl.class.getDeclaredField("activeUnionMemberU"))) {
                return FDAControlBbImpl.getUUnionStructureSize();
            }
            if (field.equals(FDAControlBbImpl.class.getDeclaredField("activeUnionMemberY"))) {
                return FDAControlBbImpl.getYUnionStructureSize();
            }
            // The CG override and the DBREF report the layout of their own wrapper classes.
            if (field.equals(FDAControlBbImpl.class.getDeclaredField("cgOverride"))) {
                return MDObjBbImpl.getStructureSizes(FDACGOverrideBbImpl.class);
            }
            if (field.equals(FDAControlBbImpl.class.getDeclaredField("ddOverride"))) {
                // ddOverride is optional and not part of the fixed structure size.
                return null;
            }
            if (field.equals(FDAControlBbImpl.class.getDeclaredField("editAndStaticControlDbref"))) {
                return MDObjBbImpl.getStructureSizes(DBREFBbImpl.class);
            }
            return null;
        } catch (NoSuchFieldException nsfEx) {
            // The field names are hard-coded, so a missing one means an attribute was renamed.
            throw new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
        }
    }

    //
    //	BEGIN IFDARecord METHODS
    //
    @Override
    public IFDARecord.FDARecordTypes getRecordType() {
        return MY_TYPE;
    }

    // Get key information
    @Override
    public IFDARecordKey getKeyInfo() {

        // The key calls the outer getters on every request. Later setFormName or setTabOrderIndex
        // calls are therefore seen through a key object obtained earlier.
        return new IFDARecordKey() {

            @Override
            public NID getKeyElement1() {
                return getFormName();
            }

            @Override
            public UnsignedInt getKeyElement2() {
                return getTabOrderIndex();
            }

            @Override
            public UnsignedShort getKeyElement3() {
                // Only the form name and the tab order index identify a control; the last two key
                // elements are fixed zeros.
                return UnsignedShort.ZERO_VALUE;
            }

            @Override
            public UnsignedInt getKeyElement4() {
                return UnsignedInt.ZERO_VALUE;
            }

        };
    }

    //
    //  END IFDARecord Methods
    //

    @Override
    public NID getFormName() {
        return this.formName.getNID();
    }

    @Override
    public void setFormName(NID name) {
        if (null == name) {
            throw new IllegalArgumentException("Form Name should not be null");
        }
        this.formName.setNID(name);
    }

    @Override
    public UnsignedInt getTabOrderIndex() {
        // The result is a new UnsignedInt built from the stored value, not a view of the buffer;
        // the other UnsignedInt getters below work the same way.
        return new UnsignedInt(this.tabOrderIndex.getValue());
    }

    @Override
    public void setTabOrderIndex(UnsignedInt index) {
        if (null == index) {
            throw new IllegalArgumentException("Form Name should not be null");
        }
        this.tabOrderIndex.setValue(index.toLong());
    }

    @Override
    public IFDAControl.FDAControlTypes getControlType() {

        // The stored value is 32-bit but is narrowed to short before the lookup, so only its low
        // 16 bits choose the enum. For example, 65539 and 3 select the same type.
        return IFDAControl.FDAControlTypes.getEnumFromNum((short)this.controlType.getValue());
    }

    @Override
    public void setControlType(IFDAControl.FDAControlTypes controlType) {
        if (null == controlType) {
            // While creating a new instance of this Object we will not know the type before we start setting the values.
            // So we must treat this as 0
            this.controlType.setValue(0L);
        } else {
            this.controlType.setValue(controlType.toInt());
        }

    }

    @Override
    public IFDAControl.AutoBehaviorTypes getPushButtonAutoBehavior() {
        // The short is mapped back to the enum through getEnumFromNum; the setter below stores
        // toShort() or zero.
        return IFDAControl.AutoBehaviorTypes.getEnumFromNum(this.pushButtonAutoBehavior.getValue());
    }

    @Override
    public void setPushButtonAutoBehavior(IFDAControl.AutoBehaviorTypes pushButtonAutoBehavior) {
        if (null == pushButtonAutoBehavior) {
            // While creating a new instance of this Object we will not know the type before we start setting the values.
            // So we must treat this as 0
            this.pushButtonAutoBehavior.setValue((short)0);
        } else {
            this.pushButtonAutoBehavior.setValue(pushButtonAutoBehavior.toShort());
        }
    }

    @Override
    public IDBREF getEditAndStaticControlDbref() {
        // While present, the DBREF is returned as the same wrapper object held in
        // editAndStaticControlDbref, so changes through it go to this record.
        DBREFBbImpl returnValue = null;

        if (this.dbRefExists) {
            returnValue = this.editAndStaticControlDbref;
        }

        return returnValue;
    }

    @Override
    public void createEditAndStaticControlDbref() {
        // The DBREF space is always allocated; only mark it as present.
        this.dbRefExists = true;
    }

    @Override
    public void removeEditAndStaticControlDbref() {
        // Clearing the flag makes getEditAndStaticControlDbref return null.
        this.dbRefExists = false;
        // clearStructure resets the DBREF's own bytes. createEditAndStaticControlDbref later only
        // sets the flag again and does not restore them.
        this.editAndStaticControlDbref.clearStructure();
    }

    @Override
    public boolean getIsValueRequired() {
        // The flag is kept as a short in the record and converted through DataTypeUtilities on
        // both read and write.
        return DataTypeUtilities.shortToBoolean(this.isValueRequired.getValue());
    }

    @Override
    public void setIsValueRequired(boolean newValue) {
        this.isValueRequired.setValue(DataTypeUtilities.booleanToShort(newValue));
    }

    @Override
    public UnsignedInt getLeftCoordinate() {
        return new UnsignedInt(this.leftCoordinate.getValue());
    }

    @Override
    public void setLeftCoordinate(UnsignedInt newValue) {
        // The coordinate, size, style and ID setters convert through
        // DataTypeUtilities.unsignedIntToLong before storing in the 32-bit field.
        this.leftCoordinate.setValue(DataTypeUtilities.unsignedIntToLong(newValue));
    }

    @Override
    public UnsignedInt getTopCoordinate() {
        return new UnsignedInt(this.topCoordinate.getValue());
    }

    @Override
    public void setTopCoordinate(UnsignedInt newValue) {
        this.topCoordinate.setValue(DataTypeUtilities.unsignedIntToLong(newValue));
    }

    @Override
    public UnsignedInt getWidth() {
        return new UnsignedInt(this.width.getValue());
    }

    @Override
    public void setWidth(UnsignedInt newValue) {
        this.width.setValue(DataTypeUtilities.unsignedIntToLong(newValue));
    }

    @Override
    public UnsignedInt getHeight() {
        return new UnsignedInt(this.height.getValue());
    }

    @Override
    public void setHeight(UnsignedInt newValue) {
        this.height.setValue(DataTypeUtilities.unsignedIntToLong(newValue));
    }

    @Override
    public UnsignedInt getWinStyleFlag() {
        return new UnsignedInt(this.winStyleFlag.getValue());
    }

    @Override
    public void setWinStyleFlag(UnsignedInt newValue) {
        this.winStyleFlag.setValue(DataTypeUtilities.unsignedIntToLong(newValue));
    }

    @Override
    public boolean getOverrideTextFlag() {
        // overrideTextFlag is a 32-bit field used as a boolean: reads narrow it to short before
        // converting, and writes store the short that booleanToShort returns.
        return DataTypeUtilities.shortToBoolean((short)this.overrideTextFlag.getValue());
    }

    @Override
    public void setOverrideTextFlag(boolean newValue) {
        this.overrideTextFlag.setValue(DataTypeUtilities.booleanToShort(newValue));
    }

    @Override
    public UnsignedInt getTextId() {
        return new UnsignedInt(this.textId.getValue());
    }

    @Override
    public void setTextId(UnsignedInt newValue) {
        this.textId.setValue(DataTypeUtilities.unsignedIntToLong(newValue));
    }

    @Override
    public UnsignedInt getToolTipTextId() {
        return new UnsignedInt(this.toolTipTextId.getValue());
    }

    @Override
    public void setToolTipTextId(UnsignedInt newValue) {
        this.toolTipTextId.setValue(DataTypeUtilities.unsignedIntToLong(newValue));
    }

    @Override
    public UnsignedInt getObjectId() {
        return new UnsignedInt(this.objectId.getValue());
    }

    @Override
    public void setObjectId(UnsignedInt newValue) {
        this.objectId.setValue(DataTypeUtilities.unsignedIntToLong(newValue));
    }

    @Override
    public UnsignedInt getWindowItemId() {
        return new UnsignedInt(this.windowItemId.getValue());
    }

    @Override
    public void setWindowItemId(UnsignedInt newValue) {
        this.windowItemId.setValue(DataTypeUtilities.unsignedIntToLong(newValue));
    }

    @Override
    public UnsignedInt getCgStyle() {
        // Delegates to the CG override structure. The same value holds bit 8192, which the buffer
        // constructor tests to decide whether a DD override block follows the fixed fields.
        return this.cgOverride.getCgStyle();
    }

    @Override
    public void setCgStyle(UnsignedInt newValue) {
        this.cgOverride.setCgStyle(newValue);
    }

    @Override
    public UnsignedInt getStandardFlags() {
        return new UnsignedInt(this.standardFlags.getValue());
    }

    @Override
    public void setStandardFlags(UnsignedInt newValue) {
        this.standardFlags.setValue(DataTypeUtilities.unsignedIntToLong(newValue));
    }

    @Override
    public UnsignedInt getExWindowsStyleFlag() {
        return new UnsignedInt(this.exWindowsStyleFlag.getValue());
    }

    @Override
    public void setExWindowsStyleFlag(UnsignedInt newValue) {
        this.exWindowsStyleFlag.setValue(DataTypeUtilities.unsignedIntToLong(newValue));
    }

    // IDdOverrides interface
    @Override
    public IDdOverrides getDdOverrides() {
        // Null unless a constructor wrapped a DD override block; the create and remove methods
        // below leave it unchanged.
        return this.ddOverride;
    }

    @Override
    public void createDdOverrides() {
        // DD overrides are not created dynamically.
    }

    @Override
    public void removeDdOverrides() {
        // DD overrides are not removed dynamically.
    }

    @Override
    public short getDBGroupID() {
        // Stored and returned as the raw signed short, with no conversion.
        return this.dbGroup.getValue();
    }

    @Override
    public void setDBGroupID(final short i) {
        this.dbGroup.setValue(i);
    }

    /**
     * U union member for grid controls, holding only a business view name. Together with the other
     * U members, its size sets how many bytes setUpUUnion skips.
     */
    public static class UUnionMember_GridControl extends MDObjBbImpl {
        private SpecFieldNID businessViewName = null;

        /**
         * Wraps starting at the buffer's current position, like every nested member class here.
         */
        UUnionMember_GridControl(ByteBuffer primaryBuffer) {
            super(primaryBuffer);
            this.setupStructureAttributes();
        }

        @Override
        protected void setupStructureAttributes() {
            final ByteBuffer specData = this.getSpecData();
            this.businessViewName = new SpecFieldNID(specData);
        }

        @Override
        protected Object getFieldValue(Field field) throws IllegalAccessException {
            return field.get(this);
        }

        public NID getBusinessViewName() {
            return businessViewName.getNID();
        }

        public void setBusinessViewName(NID newName) {
            businessViewName.setNID(newName);
        }
    }

    /**
     * U union member holding a single subform proxy name; this class is also counted in the Y
     * union size.
     */
    protected static class UUnionMember_SubformProxy extends MDObjBbImpl {

        private SpecFieldNID subformProxyName = null;

        UUnionMember_SubformProxy(ByteBuffer primaryBuffer) {
            super(primaryBuffer);
            this.setupStructureAttributes();
        }

        @Override
        protected void setupStructureAttributes() {
            final ByteBuffer specData = this.getSpecData();
            this.subformProxyName = new SpecFieldNID(specData);
        }

        @Override
        protected Object getFieldValue(Field field) throws IllegalAccessException {
            return field.get(this);
        }

        public NID getSubformProxyName() {
            return this.subformProxyName.getNID();
        }

        public void setSubformProxyName(NID nid) {
            this.subformProxyName.setNID(nid);
        }

    }

    /**
     * U union member holding a next event number.
     */
    protected static class UUnionMember_HyperButton extends MDObjBbImpl {

        private SpecFieldUShort nextEvent = null;

        UUnionMember_HyperButton(ByteBuffer primaryBuffer) {
            super(primaryBuffer);
            this.setupStructureAttributes();
        }

        @Override
        protected void setupStructureAttributes() {
            final ByteBuffer specData = this.getSpecData();

            this.nextEvent = new SpecFieldUShort(specData);

            // The union size is recomputed here so this member can step past the bytes the union
            // reserves beyond nextEvent.
            final int[] structureSize = FDAControlBbImpl.getUUnionStructureSize();

            // Skip the rest of the union after the 2-byte nextEvent field.
            final int currentPosition = specData.position();
            // Advances by the aligned union size measured from here, less the 2 bytes nextEvent
            // already took. The position therefore ends past the rest of the union rather than
            // right after nextEvent.
            specData.position(currentPosition +
                              calcAlignedSize(currentPosition, structureSize[0], structureSize[1]) - 2);
        }

        @Override
        protected Object getFieldValue(Field field) throws IllegalAccessException {
            return field.get(this);
        }

        /**
         * Returns a new UnsignedShort from the stored value; the setter converts through
         * DataTypeUtilities.unsignedShortToInt.
         */
        public UnsignedShort getNextEvent() {
            return new UnsignedShort(nextEvent.getValue());
        }

        public void setNextEvent(UnsignedShort newValue) {
            nextEvent.setValue(DataTypeUtilities.unsignedShortToInt(newValue));
        }
    }

    /**
     * Y union member holding log font data, followed by two unsigned short values for color and
     * font.
     */
    protected static class YUnionMember_Font extends MDObjBbImpl {

        private JdeLogFontBbImpl logFont = null;
        private SpecFieldUShort color = null;
        private SpecFieldUShort font = null;

        YUnionMember_Font(ByteBuffer primaryBuffer) {
            super(primaryBuffer);
            this.setupStructureAttributes();
        }

        @Override
        protected void setupStructureAttributes() {
            final ByteBuffer specData = this.getSpecData();
            this.logFont = new JdeLogFontBbImpl(specData);

            this.color = new SpecFieldUShort(specData);
            this.font = new SpecFieldUShort(specData);
        }

        /**
         * Reports the nested log font structure's size and alignment, and null for the two simple
         * fields.
         */
        public static int[] getComplexTypeFieldAndAlignmentSize(Field field) {
            try {
                if (field.equals(YUnionMember_Font.class.getDeclaredField("logFont"))) {
                    return MDObjBbImpl.getStructureSizes(JdeLogFontBbImpl.class);
                }
                return null;
            } catch (NoSuchFieldException nsfEx) {
                // The field name is hard-coded, so a missing one means the attribute was renamed.
                throw new AssertionError("Could not find known attribute name!  Name of attribute could have changed.");
            }
        }

        @Override
        protected Object getFieldValue(Field field) throws IllegalAccessException {
            return field.get(this);
        }
    }

    /**
     * Y union member holding a subform application name.
     */
    protected static class YUnionMember_SubformProxy extends MDObjBbImpl {
        private SpecFieldNID subFormAppl = null;

        YUnionMember_SubformProxy(ByteBuffer primaryBuffer) {
            super(primaryBuffer);
            this.setupStructureAttributes();
        }

        @Override
        protected void setupStructureAttributes() {
            final ByteBuffer specData = this.getSpecData();

            this.subFormAppl = new SpecFieldNID(specData);

            // Skip the rest of the union after the 22-byte NID.
            final int[] structureSize = FDAControlBbImpl.getYUnionStructureSize();
            final int currentPosition = specData.position();
            // The 22 matches the NID width that getControlTypePosition uses for the form name.
            specData.position(currentPosition + calcAlignedSize(currentPosition, structureSize[0], structureSize[1]) - 22);
        }

        @Override
        protected Object getFieldValue(Field field) throws IllegalAccessException {
            return field.get(this);
        }

        public NID getSubFormApplicationName() {
            return this.subFormAppl.getNID();
        }

        public void setSubFormApplicationName(NID name) {
            this.subFormAppl.setNID(name);
        }
    }

    protected static class FDAControlFactory implements IFDABbImplFactory {

        /**
         * Must mirror the start of setupStructureAttributes. It steps over the form name (a
         * 22-byte NID), tab order index, event, sequence number, color reference and the U union,
         * padding each one by calcAlignedSize from the running offset. If those leading fields
         * change here without changing there, the type is read from the wrong bytes.
         */
        private int getControlTypePosition(int currentPosition) {
            // Skip the fields that precede controlType.
            final int[] uUnionStructureSize = FDAControlBbImpl.getUUnionStructureSize();
            int newPosition = currentPosition;
            newPosition += calcAlignedSize(newPosition, 22, SpecFieldNID.BYTE_ALIGNMENT_SIZE);
            newPosition += calcAlignedSize(newPosition, 4, SpecFieldUInt.BYTE_ALIGNMENT_SIZE);
            newPosition += calcAlignedSize(newPosition, 2, SpecFieldUShort.BYTE_ALIGNMENT_SIZE);
            newPosition += calcAlignedSize(newPosition, 4, SpecFieldUInt.BYTE_ALIGNMENT_SIZE);
            newPosition += calcAlignedSize(newPosition, 4, SpecFieldUInt.BYTE_ALIGNMENT_SIZE);

            // The result is the offset where controlType begins.
            return newPosition + calcAlignedSize(newPosition, uUnionStructureSize[0], uUnionStructureSize[1]);

        }

        @Override
        public IFDARecord wrapFDARecordBbImpl(ByteBuffer srcDataBuffer) throws SerializationException {

            // mark() and the reset() below return the position to the record start, so the chosen
            // factory wraps the whole record from its beginning.
            srcDataBuffer.mark();

            srcDataBuffer.position(getControlTypePosition(srcDataBuffer.position()));

            // Wrapping a SpecFieldUInt only serves to read the value. As in getControlType, the
            // value is narrowed to short before the lookup.
            final IFDAControl.FDAControlTypes controlType =
                IFDAControl.FDAControlTypes.getEnumFromNum((short)new SpecFieldUInt(srcDataBuffer).getValue());
            srcDataBuffer.reset();
            return this.getFactory(controlType).wrapFDARecordBbImpl(srcDataBuffer);
        }

        @Override
        public IFDARecord createFDARecordBbImpl(ByteBuffer emptyDataBuffer,
                                                IFDARecord independentInstance) throws SerializationException {
            final IFDAControl fdaControl = (IFDAControl)independentInstance;

            // The source record must already carry its control type, because that type picks the
            // factory that lays out the buffer.
            return this.getFactory(fdaControl.getControlType()).createFDARecordBbImpl(emptyDataBuffer,
                                                                                      independentInstance);
        }

        @Override
        public int calcNeededBufferSizeForFDARecord(IFDARecord info, int initialOffset) {
            // Sizing goes to the same per-type factory that creates the record, so the computed
            // size matches the layout that factory writes.
            return this.getFactory(((IFDAControl)info).getControlType()).calcNeededBufferSizeForFDARecord(info,
                                                                                                           initialOffset);
        }

        /**
         * Uses the same getArrayIndex() index that the static block used to fill the table.
         */
        private IFDABbImplFactory getFactory(IFDAControl.FDAControlTypes controlTypeIndicator) {
            return FDAControlBbImpl.controlFactories[controlTypeIndicator.getArrayIndex()];

        }

        @Override
        public FDARecordBuilder createMetadataBuilder(IFDARecord fdaControl) {
            // The builder class here does not depend on the control type.
            return new FDAControlBuilderBbImpl((IFDAControl)fdaControl);
        }

    }

    /**
     * Fallback factory for control types that have no factory of their own; it builds plain
     * FDAControlBbImpl records.
     */
    protected static class FDAInternalControlFactory implements IFDABbImplFactory {

        @Override
        public IFDARecord wrapFDARecordBbImpl(ByteBuffer srcDataBuffer) {
            // Wraps an existing record; whether DD overrides follow is taken from the CG style
            // bit.
            return new FDAControlBbImpl(srcDataBuffer);
        }

        @Override
        public IFDARecord createFDARecordBbImpl(ByteBuffer emptyDataBuffer,
                                                IFDARecord independentInstance) {
            // Uses the layout constructor, which reserves DD override space when the source has
            // overrides.
            return new FDAControlBbImpl(emptyDataBuffer, (IFDAControl)independentInstance);
        }

        @Override
        public int calcNeededBufferSizeForFDARecord(IFDARecord iRecord, int initialOffset) {

            // The fixed layout is sized first, and the optional DD override block is then sized
            // from the offset where the fixed part ends. For example, with initialOffset 8 and a
            // fixed part of 300 bytes, the override block is sized from offset 308 and its bytes
            // are added to the 300.
            int currentOffset = MDObjBbImpl.getNeededBufferSize(FDAControlBbImpl.class, initialOffset);

            if (null != ((IFDAControl)iRecord).getDdOverrides()) {
                currentOffset +=
                        MDObjBbImpl.getNeededBufferSize(DdOverridesBbImpl.class, (initialOffset + currentOffset));
            }

            return currentOffset;

        }

        @Override
        public FDARecordBuilder createMetadataBuilder(IFDARecord moduleRecordDetail) {
            // Same builder as in FDAControlFactory.
            return new FDAControlBuilderBbImpl((IFDAControl)moduleRecordDetail);
        }
    }

}
