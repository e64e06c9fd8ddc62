/*
 * Reads or builds a struct data-structure object in byte buffers. The spec header holds the struct
 * type, an object count and an offset to the struct's own DSOBJ, and a contained array of objects
 * follows that DSOBJ. Reading follows ulOffset to the DSOBJ, then decodes nObjCount minus one
 * contained objects in sequence. Building from a template first reserves room for every header,
 * then writes the DSOBJ and each contained object after them, and finally fills in the offset and
 * the count. The struct type picks the literal context and whether contained objects are DSOBJs,
 * GBR parameters or ER parameters. calcNeededBufferSizeForBody sums sizes in the same order the
 * template path writes them, so the two must change together.
 */
package com.drarirex.pt.e1.metadata.cstructAccess.dsobj;

import com.drarirex.pt.e1.base.metadata.dsobj.DSOStruct;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.gbrspec.IERParam;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRParam;
import com.drarirex.pt.e1.metadata.cstructAccess.ByteBuffUtilities;
import com.drarirex.pt.e1.metadata.cstructAccess.ByteBufferInfo;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.gbrspec.ERParamBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.gbrspec.GBRParamBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldLPVOID;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldShort;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;

public class DSOStructBbImpl extends MDObjBbImpl implements DSOStruct {

    /**
     * <code>
     * <pre>
     * Spec data layout:
     *   WORD                  nStructType;            // struct type
     *   WORD                  nObjCount;              // number of objects in structure (including DSOBJ)
     *   DWORD                 ulOffset;               // offset of the DSOBJ from the start of this object
     *   void                  *pDSObjs;               // objects following in struct
     * </pre>
     * </code>
     */

    private SpecFieldShort             nStructType;

    private SpecFieldShort             nObjCount;

    private SpecFieldUInt              ulOffset;

    private SpecFieldLPVOID            pDSObjs;                 // pointer to objects following in struct.

    /**
     * Contained objects, not counting the struct's own DSOBJ, which is kept in dsObject. The
     * element class depends on the struct type.
     */
    private Object[]                   objects;

    private DataStructObject           dsObject;

    /**
     * Read path: the null template makes setupStructureAttributes decode an existing struct rather
     * than build one.
     */
    public DSOStructBbImpl(ByteBuffer _headerData) throws SerializationException {
        super(_headerData);
        setupStructureAttributes(null, null);
    }

    /**
     * Build path. Java requires super(...) to come first, so _headerData reaches the base
     * constructor before the null checks below run.
     */
    public DSOStructBbImpl(ByteBuffer _headerData, ByteBuffer _bodyData, DSOStruct _template)
        throws SerializationException {

        super(_headerData);

        if(_headerData == null || _bodyData == null || _template == null) {
            throw new IllegalArgumentException("headerData, bodyData, and template all must be non-null");
        }

        setupStructureAttributes(_bodyData, _template);
    }

    /**
     * createDSOBbImpl takes the build path and wrapOnlyDataStructObjectBbImpl takes the read path.
     * The size callback delegates to calcNeededBufferSizeForBody. A template that is not a
     * DSOStruct throws ClassCastException at the cast.
     */
    public static final IBbBodyDataDSOFactory myFactory = new IBbBodyDataDSOFactory() {
        @Override
        public DataStructObject createDSOBbImpl(ByteBuffer _headerData, ByteBuffer _bodyData,
            DataStructObject _dsoTemplate) throws SerializationException {
            return new DSOStructBbImpl(_headerData, _bodyData, (DSOStruct)_dsoTemplate);
        }

        @Override
        public DataStructObject wrapOnlyDataStructObjectBbImpl(ByteBuffer _headerData)
            throws SerializationException {
            return new DSOStructBbImpl(_headerData);
        }

        @Override
        public int calcNeededBodyBufferSizeForDSOBJ(DataStructObject _template, int _currentPosition) {
            return calcNeededBufferSizeForBody((DSOStruct)_template, _currentPosition);
        }
    };

    @Override
    public Collection getObjects() {
        // Arrays.asList gives a fixed-size view over objects. add and remove throw
        // UnsupportedOperationException, while set writes into the backing array.
        return Arrays.asList(objects);
    }

    @Override
    public DataStructObjectRecordType getDSOType() {
        return DataStructObjectRecordType.STRUCT;
    }

    /**
     * @see com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl#setupStructureAttributes()
     */
    @Override
    protected void setupStructureAttributes() {
        // Reading or building this struct needs the body buffer and template. The constructors
        // therefore call the two-argument overload, and this inherited form throws.
        throw new Error("Do not call this version of this method.  Call the overloaded version.");
    }

    /**
     * TXTSUBST and STRUCT_RECIPIENT map to LIT_OFFSET_FROM_OBJ, and DSMAPPING and
     * GTCHARACTERIZATION map to LIT_OFFSET_FROM_LIT. Any other type throws Error. The result is
     * passed to the DSOBJ wrapper and to the contained objects' wrappers.
     */
    private static LiteralContext getLiteralContext(StructType _structType) {
        LiteralContext literalContext = null;
        switch(_structType.toShort()) {
            case StructType.TXTSUBST_VALUE:
            case StructType.STRUCT_RECIPIENT_VALUE:
                literalContext = LiteralContext.LIT_OFFSET_FROM_OBJ;
                break;
            case StructType.DSMAPPING_VALUE:
            case StructType.GTCHARACTERIZATION_VALUE:
                literalContext = LiteralContext.LIT_OFFSET_FROM_LIT;
                break;
            default:
                throw new Error("Unsupported struct type : " + _structType.toString());
        }
        return literalContext;
    }

    protected void setupStructureAttributes(ByteBuffer bodyData, DSOStruct _template)
        throws SerializationException {
        ByteBuffer specData = getSpecData();

        // Base for ulOffset. Reading adds the offset to it: a base of 100 with ulOffset 40 reads
        // the DSOBJ at 140. Building stores the new DSOBJ's start minus this base.
        int dsoStartPos = DataStructObjectBbFactory.getDSOBJStartPos(specData.position());

        // Constructed in the spec layout order shown above, which these sequential reads from
        // specData depend on.
        nStructType = new SpecFieldShort(specData);
        nObjCount = new SpecFieldShort(specData);
        ulOffset = new SpecFieldUInt(specData);
        pDSObjs = new SpecFieldLPVOID(specData);

        if(_template == null) {
            ByteBuffer dataBuffer = ByteBuffUtilities.DuplicateBuffer(specData);
            int dsoffset = dsoStartPos + (int)ulOffset.getValue();
            dataBuffer.position(dsoffset);

            LiteralContext literalContext = getLiteralContext(getStructType());

            dsObject = DataStructObjectBbFactory.getInstance().wrapDataStructObjectBbImpl(dataBuffer,
                literalContext);
            // nObjCount includes the DSOBJ, so a count of 4 gives the DSOBJ plus 3 entries in this
            // array.
            objects = new Object[nObjCount.getValue() - 1];
            StructType structType = getStructType();
            switch(structType.toShort()) {
                case StructType.TXTSUBST_VALUE:
                case StructType.STRUCT_RECIPIENT_VALUE:
                    // Every wrapper receives the same dataBuffer with no repositioning. The loop
                    // therefore relies on each wrapper leaving dataBuffer at the start of the next
                    // object.
                    for(int i = 0; i < nObjCount.getValue() - 1; i++) {
                        objects[i] = DataStructObjectBbFactory.getInstance().wrapDataStructObjectBbImpl(
                            dataBuffer, literalContext);
                    }
                    break;
                case StructType.DSMAPPING_VALUE:
                    for(int i = 0; i < nObjCount.getValue() - 1; i++) {
                        objects[i] = new GBRParamBbImpl(dataBuffer);
                    }
                    break;
                case StructType.GTCHARACTERIZATION_VALUE:
                    for(int i = 0; i < nObjCount.getValue() - 1; i++) {
                        objects[i] = new ERParamBbImpl(dataBuffer, literalContext);
                    }
                    break;
                default:
                    throw new Error("Unsupported struct type : " + structType.toString());
            }
        } else {
            // Set first because getStructType below reads the type back from this struct's own
            // spec field.
            setStructType(_template.getStructType());

            ByteBuffer dataBuffer = ByteBuffUtilities.DuplicateBuffer(bodyData);

            int bodyStartPos = bodyData.position();

            int objectCount = _template.getObjects().size();

            StructType structType = getStructType();

            // End of the header region laid out from bodyStartPos: the DSOBJ header plus one
            // header per contained object. Variable data goes after this point.
            int endOfArrayDSOBJs;
            switch(structType.toShort()) {
                case StructType.TXTSUBST_VALUE:
                case StructType.STRUCT_RECIPIENT_VALUE:
                    // objectCount + 1 counts the struct's own DSOBJ header as the first element of
                    // the header array.
                    endOfArrayDSOBJs = DataStructObjectBbFactory.getEndOfDSOBJArray(objectCount + 1,
                        bodyStartPos);
                    break;
                case StructType.DSMAPPING_VALUE:
                    // Header of the struct's own DSOBJ, followed by one header per parameter.
                    endOfArrayDSOBJs = bodyData.position()
                        + DataStructObjectBbFactory.getInstance()
                        .calcNeededHeaderBufferSizeForDSOBJ(bodyStartPos);
                    for(int i = 0; i < objectCount; i++) {
                        // Each header's size is measured at the running position, so alignment
                        // padding between headers is included in the total.
                        endOfArrayDSOBJs += GBRParamBbImpl.calcNeededBufferSizeForHeader(endOfArrayDSOBJs);
                    }
                    break;
                case StructType.GTCHARACTERIZATION_VALUE:
                    // Header of the struct's own DSOBJ, followed by one header per parameter.
                    endOfArrayDSOBJs = bodyData.position()
                        + DataStructObjectBbFactory.getInstance()
                        .calcNeededHeaderBufferSizeForDSOBJ(bodyStartPos);
                    for(int i = 0; i < objectCount; i++) {
                        endOfArrayDSOBJs += ERParamBbImpl.calcNeededBufferSizeForHeader(endOfArrayDSOBJs);
                    }
                    break;
                default:
                    throw new Error("Unsupported struct type : " + structType.toString());
            }

            // dataBuffer starts past the whole header region, and the wrappers receive both
            // bodyData and dataBuffer. Whatever they place through dataBuffer therefore lands
            // after the headers.
            dataBuffer.position(endOfArrayDSOBJs);

            LiteralContext literalContext = getLiteralContext(structType);

            dsObject = DataStructObjectBbFactory.getInstance().createDSOBbImpl(
                _template.getDSObject().getDSOType(), _template.getDSObject(), bodyData, dataBuffer,
                literalContext);
            // Inverse of the read path: the new DSOBJ's start is stored relative to dsoStartPos,
            // so a later read finds it at dsoStartPos + ulOffset.
            ulOffset.setValue(DataStructObjectBbFactory.getDSOBJStartPos(((ByteBufferInfo)dsObject)
                .getByteBufferStartPos())
                - dsoStartPos);
            // Adds one for the DSOBJ, matching the minus one on read. The short cast wraps once
            // the total passes 32767.
            nObjCount.setValue((short)(_template.getObjects().size() + 1));

            Iterator iter = _template.getObjects().iterator();

            objects = new Object[_template.getObjects().size()];
            int objectCounter = 0;

            switch(structType.toShort()) {
                case StructType.TXTSUBST_VALUE:
                case StructType.STRUCT_RECIPIENT_VALUE:
                    while(iter.hasNext()) {
                        DataStructObject dso = (DataStructObject)iter.next();
                        objects[objectCounter++] = DataStructObjectBbFactory.getInstance()
                            .createDSOBbImpl(dso.getDSOType(), dso, bodyData, dataBuffer, literalContext);
                    }
                    break;
                case StructType.DSMAPPING_VALUE:
                    while(iter.hasNext()) {
                        IGBRParam param = (IGBRParam)iter.next();
                        objects[objectCounter++] = new GBRParamBbImpl(bodyData, param, dataBuffer);
                    }
                    break;
                case StructType.GTCHARACTERIZATION_VALUE:
                    while(iter.hasNext()) {
                        IERParam param = (IERParam)iter.next();
                        objects[objectCounter++] = new ERParamBbImpl(bodyData, literalContext, dataBuffer,
                            param);
                    }
                    break;
                default:
                    throw new Error("Unsupported struct type : " + structType.toString());
            }

            // Moves bodyData past the last data written, so the caller continues after everything
            // this struct occupies.
            bodyData.position(dataBuffer.position());
        }
    }

    /**
     * Size of this class's spec header at _currentPosition, measured by the base class from its
     * fields. The position affects alignment padding.
     */
    public static int calcNeededBufferSizeForHeader(int _currentPosition) {
        int retVal = 0;

        retVal += MDObjBbImpl.getNeededBufferSize(DSOStructBbImpl.class, _currentPosition);

        return retVal;
    }

    /**
     * Sums the parts in the order the template constructor lays them out: the DSOBJ header, the
     * contained headers, the DSOBJ body, then each contained body. Each term is measured at
     * _currentPosition + retVal, so alignment padding falls at the real offsets.
     */
    public static int calcNeededBufferSizeForBody(DSOStruct _template, int _currentPosition) {
        int retVal = 0;

        DataStructObject dsoTemplate = _template.getDSObject();

        retVal += DataStructObjectBbFactory.getInstance().calcNeededHeaderBufferSizeForDSOBJ(
            _currentPosition);

        StructType structType = _template.getStructType();
        switch(structType.toShort()) {
            case StructType.TXTSUBST_VALUE:
            case StructType.STRUCT_RECIPIENT_VALUE:
                // Counts only the contained objects, because retVal already holds the DSOBJ
                // header, which the constructor covers with objectCount + 1.
                retVal += MDObjBbImpl.getNeededBufferSizeForArray(_template.getObjects().size(),
                    DataStructObjectBbFactory.getSizeAndAlignmentForDSOBJ(), _currentPosition + retVal);
                break;
            case StructType.DSMAPPING_VALUE:
                retVal += MDObjBbImpl.getNeededBufferSizeForArray(_template.getObjects().size(),
                    GBRParamBbImpl.class, _currentPosition + retVal);
                break;
            case StructType.GTCHARACTERIZATION_VALUE:
                retVal += MDObjBbImpl.getNeededBufferSizeForArray(_template.getObjects().size(),
                    ERParamBbImpl.class, _currentPosition + retVal);
                break;
            default:
                throw new Error("Unsupported struct type : " + structType.toString());
        }

        Iterator iter = _template.getObjects().iterator();

        retVal += DataStructObjectBbFactory.getInstance().calcNeededBodyBufferSizeForDSOBJ(dsoTemplate,
            _currentPosition + retVal);

        switch(structType.toShort()) {
            case StructType.TXTSUBST_VALUE:
            case StructType.STRUCT_RECIPIENT_VALUE:
                while(iter.hasNext()) {
                    DataStructObject dso = (DataStructObject)iter.next();
                    retVal += DataStructObjectBbFactory.getInstance().calcNeededBodyBufferSizeForDSOBJ(dso,
                        _currentPosition + retVal);
                }
                break;
            case StructType.DSMAPPING_VALUE:
                while(iter.hasNext()) {
                    IGBRParam param = (IGBRParam)iter.next();
                    retVal += GBRParamBbImpl.calcNeededBufferSizeForBody(param,
                        _currentPosition + retVal);
                }
                break;
            case StructType.GTCHARACTERIZATION_VALUE:
                while(iter.hasNext()) {
                    IERParam param = (IERParam)iter.next();
                    retVal += ERParamBbImpl.calcNeededBufferSizeForBody(param, _currentPosition + retVal);
                }
                break;
            default:
                throw new Error("Unsupported struct type : " + structType.toString());
        }

        return retVal;
    }

    /**
     * Helper function that makes it less verbose to do Reflection.
     *
     * @param field
     *           the field to reflect upon.
     * @return an object that represents the field.
     * @throws IllegalAccessException
     */
    @Override
    protected Object getFieldValue(Field field) throws IllegalAccessException {
        // Field.get checks access against the calling class, so reflective reads of this class's
        // private fields go through this override.
        return field.get(this);
    }

    public static int[] getComplexTypeFieldAndAlignmentSize(Field field) {
        // Returns null for every field of this class.
        return null;
    }

    @Override
    public StructType getStructType() {
        // Converts the stored short through StructType.getEnumFromNum. The switches above branch
        // on its toShort value.
        return StructType.getEnumFromNum(nStructType.getValue());
    }

    public void setStructType(StructType _structType) {
        // Writes the type into the spec buffer. The template path calls this before any
        // getStructType.
        nStructType.setValue(_structType.toShort());
    }

    @Override
    public DataStructObject getDSObject() {
        return dsObject;
    }
}
