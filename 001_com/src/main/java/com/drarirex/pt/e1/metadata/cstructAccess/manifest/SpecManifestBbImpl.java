package com.drarirex.pt.e1.metadata.cstructAccess.manifest;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.manifest.IPackageManifest;
import com.drarirex.pt.e1.base.metadata.manifest.ISpecManifest;
import com.drarirex.pt.e1.base.metadata.manifest.IUpdatePackage;
import com.drarirex.pt.e1.base.metadata.manifest.SpecManifestType;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.ManifestName;
import com.drarirex.pt.e1.metadata.common.manifest.ManifestUtils;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.JdeNativeAlignmentMember;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldLVARLEN;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString10;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Iterator;

/**
 * A class for accessing Spec Manifest objects using a ByteBuffer.
 * 
 */
public class SpecManifestBbImpl extends MDObjBbImpl implements ISpecManifest {

    /** Factory for creating this meta data object. */
    public static final SpecManifestBbImplFactory MY_FACTORY = new SpecManifestBbImplFactory();

    /** E1Logger used to write to the log. */
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(SpecManifestBbImpl.class
            .getName());

    /** Length of the variable data. */
    private SpecFieldLVARLEN mLVarLen;

    /** Format (type) of the manifest. */
    private SpecFieldUInt mFormat;

    /** Name of the manifest. */
    private SpecFieldString10 mName;

    /** For ensuring alignment. */
    private JdeNativeAlignmentMember mNativeAlignMember;

    /** PackageManifest, if one exists. */
    private PackageManifestBbImpl mPackage;

    /**
     * Returns the necessary ByteBuffer instance for the specified Spec Manifest
     * instance.
     * 
     * @param aAccess
     *            used for getting the ByteBuffer instance.
     * @param aSpecManifest
     *            from which a ByteBuffer is needed.
     * @return ByteBuffer needed to represent the specified Spec Manifest
     *         object.
     */
    private static ByteBuffer calcAndInitByteBuffer(ByteBufferAccess aAccess,
            ISpecManifest aSpecManifest) {
        // The buffer is sized before any field is placed, so this size has to cover the fixed
        // header plus the whole package tree that setupStructureAttributes writes afterwards.
        int size = calcNeededBufferSize(aSpecManifest);
        return aAccess.getByteBuffer(size);
    }

    /**
     * Returns the size needed for the specified Spec Manifest.
     * 
     * @param aSpecManifest
     *            for which the buffer size is calculated.
     * @return The size, in bytes, needed for the specified Spec Manifest.
     */
    public static int calcNeededBufferSize(ISpecManifest aSpecManifest) {
        // Start from the fixed part of this structure. Format 1 is the only format handled, the
        // same as in setupStructureAttributes and getManifestType. Any other format is logged and
        // rejected before a buffer is ever requested.
        int size = getNeededBufferSize(SpecManifestBbImpl.class);
        SpecManifestType format = aSpecManifest.getManifestType();
        switch (format.toShort()) {
        case SpecManifestType.PACKAGE_TYPE:
            // The header size is passed in as the starting offset so that the package layout's
            // alignment is worked out from where the package will actually begin.
            size += calcNeededBufferSizeForPackage(aSpecManifest.getPackageManifest(), size);
            break;
        default:
            UnsupportedOperationException unsupportedException = new UnsupportedOperationException(format
                    .toString());
            sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, unsupportedException);
            throw unsupportedException;
        }
        return size;
    }

    /**
     * Returns the size needed for the buffer ByteBufferRepresentation of the
     * specified Package Manifest object.
     * 
     * @param aPackageManifest
     *            for which we are calculating the needed buffer size.
     * @param aTotalSize
     *            size of data prior to the specified manifest.
     * 
     * @return The size needed for the buffer ByteBufferRepresentation of the
     *         PackageManifest object being built.
     */
    private static int calcNeededBufferSizeForPackage(IPackageManifest aPackageManifest,
            int aTotalSize) {
        // calcSize collects the bytes of the package subtree only and is what this method returns.
        // alignSize is the offset handed to each size call so that alignment padding depends on
        // where each structure starts.
        int calcSize = 0;
        int alignSize = aTotalSize;
        calcSize += getNeededBufferSize(PackageManifestBbImpl.class, alignSize);
        alignSize += calcSize;

        // Each update package adds its fixed header and then an array of subcount object
        // references, the same order UpdatePackageBbImpl writes them in. A package with no update
        // packages adds only the PackageManifestBbImpl header.
        Iterator iterator = aPackageManifest.getUpdatePackages().iterator();
        IUpdatePackage updatePackage;
        int subcount;
        while (iterator.hasNext()) {
            updatePackage = (IUpdatePackage) iterator.next();
            subcount = updatePackage.getObjectRefs().size();
            calcSize += getNeededBufferSize(UpdatePackageBbImpl.class, alignSize);
            alignSize += calcSize;
            calcSize += getNeededBufferSizeForArray(subcount, ObjectRefBbImpl.class, alignSize);
            alignSize += calcSize;
        }
        return calcSize;
    }

    /**
     * <p>Returns the byte size for an unknown field type.</p>
     * @param aField about which we want to know the size in bytes.
     * @return the byte size of the unknown field.
     */
    public static int getUnknownFieldSize(Field aField) {
        // All fields of this class are spec field types with known sizes, so reaching this method
        // is a programming error. It is logged and then thrown as an AssertionError rather than
        // returning a size.
        AssertionError error = new AssertionError(
                "SpecManifestBbImpl.getUnknownFieldSize() called for field " + aField.getName()
                        + ", not implemented.");
        sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, error);
        throw error;
    }

    /**
     * Returns an array of size values:<br>
     * First element: size of the field in bytes and second element: size of the
     * native alignment for the field type.
     * 
     * @param aField
     *            instance
     * @return always <code>null</code>; this type has no complex fields.
     */
    public static int[] getComplexTypeFieldAndAlignmentSize(Field aField) {
        return null;
    }

    /**
     * Creates a Spec Manifest in a ByteBuffer from the specified manifest.
     * 
     * @param aAccess
     *            access instance that can return ByteBuffers
     * @param aSpecManifest
     *            object containing the values
     */
    public SpecManifestBbImpl(ByteBufferAccess aAccess, ISpecManifest aSpecManifest) {
        // The buffer has to exist before the super constructor runs, which is why a static helper
        // builds it inside the super call.
        super(calcAndInitByteBuffer(aAccess, aSpecManifest));
        setupStructureAttributes(aSpecManifest);
    }

    /**
     * Creates a Spec Manifest using the specified ByteBuffer.
     * 
     * @param aByteBuffer
     *            used for storing the buffer backed "object values."
     */
    public SpecManifestBbImpl(ByteBuffer aByteBuffer) {
        super(aByteBuffer);
        setupStructureAttributes();
    }

    /**
     * Sets up the structure attributes of this object on which field operations
     * will be performed.
     */
    protected void setupStructureAttributes() {
        setupStructureAttributes(null);
    }

    /**
     * Sets up the structure attributes of this object on which field operations
     * will be performed.
     * 
     * @param aSpecManifest
     *            used to construct the class fields; if this parameter is null,
     *            it is assumed this is for a deserialization operation.
     */
    protected void setupStructureAttributes(ISpecManifest aSpecManifest) {
        // Retrieve the spec data buffer.
        ByteBuffer specData = getSpecData();

        // Populate the structure fields.
        mLVarLen = new SpecFieldLVARLEN(specData);
        // The order these fields are created in is the binary layout: length, format, name, then
        // alignment padding. Each one takes its bytes from specData in turn, so reordering them
        // changes the format.
        mFormat = new SpecFieldUInt(specData);
        mName = new SpecFieldString10(specData);
        mNativeAlignMember = new JdeNativeAlignmentMember(specData);

        SpecManifestType format;
        // When building, the format is copied from the source manifest. When reading, it comes
        // from the buffer, and a stored value other than 1 ends in the unsupported branch below.
        if (null != aSpecManifest) {
            format = aSpecManifest.getManifestType();
            mFormat.setValue(format.toShort());
        } else {
            format = SpecManifestType.getEnumFromNum((short) mFormat.getValue());
        }

        mPackage = null;
        switch (format.toShort()) {
        case SpecManifestType.PACKAGE_TYPE:
            IPackageManifest packageManifest = null;
            if (null != aSpecManifest) {
                packageManifest = aSpecManifest.getPackageManifest();
            }
            // packageManifest is null when reading, and the package tree is then taken from the
            // buffer that follows the header.
            mPackage = new PackageManifestBbImpl(specData, packageManifest);

            // specData's position is only final after the whole package tree is written, so the
            // total length is stored last. On read the stored length is left unchanged.
            if (null != aSpecManifest) {
                // Store the total length written.
                mLVarLen.setValue(specData.position());
            }
            break;
        default:
            UnsupportedOperationException unsupportedException = new UnsupportedOperationException(format
                    .toString());
            sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, unsupportedException);
            throw unsupportedException;
        }
    }

    /**
     * Returns the value of the field which <code>MDObjBbImpl</code> does not
     * set for unknown fields.
     * 
     * @param aField
     *            for which the value is needed.
     * @return value of the specified field.
     */
    protected Object getFieldValue(Field aField) throws IllegalAccessException {
        return aField.get(this);
    }

    /**
     * Returns the IPackageManifest information in this Manifest instance.
     * 
     * @return Returns the PackageManifest information, or null if the Manifest
     *         does not describe an package.
     */
    public IPackageManifest getPackageManifest() {
        IPackageManifest packageManifest = null;
        // getManifestType throws for any format other than 1, so in practice this either returns
        // mPackage or throws; it does not return null.
        if (SpecManifestType.PACKAGE == getManifestType()) {
            packageManifest = mPackage;
        }
        return packageManifest;
    }

    /**
     * Returns the type of manifest.
     * 
     * @return The type of the manifest; an unsupported format throws an
     *         UnsupportedOperationException.
     */
    public SpecManifestType getManifestType() {
        SpecManifestType type = SpecManifestType.UNKNOWN;
        // Only 1 is mapped, so UNKNOWN is never returned.
        int format = (int) mFormat.getValue();
        switch (format) {
        case SpecManifestType.PACKAGE_TYPE:
            type = SpecManifestType.PACKAGE;
            break;
        default:
            UnsupportedOperationException unsupportedException = new UnsupportedOperationException(
                    "Unimplemented format <" + format + ">");
            sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, unsupportedException);
            throw unsupportedException;
        }
        return type;
    }

    /**
     * Returns the Manifest name.
     * 
     * @return The name of the JDE manifest.
     */
    public ManifestName getManifestName() {
        return new ManifestName(mName.toString());
    }

    /**
     * Sets the Manifest name.
     * 
     * @param aManifestName
     *            The name of the JDE manifest.
     */
    public void setManifestName(ManifestName aManifestName) {
        mName.setString(aManifestName.toString());
    }

    /**
     * Returns the ID for this manifest.
     * 
     * @return String identifier for the requested metaDataID instance
     */
    public String getID() {
        return TypeUtils.getObjectID(this);
    }

    /**
     * Returns the necessary JDE spec type.
     * 
     * @return The spec type of this object.
     */
    public JdeSpecType getSpecType() {
        return JdeSpecType.MANIFEST;
    }

    /**
     * Determines if the specified object is equivalent to this manifest.
     * 
     * @param aManifest
     *            The object to evaluate.
     * @return <code>true</code> if the object returned for aManifest is an
     *         instance of a subtype of <code>ISpecManifest</code>, and the
     *         values match.
     */
    public boolean equals(Object aManifest) {
        return ManifestUtils.isEqual(this, aManifest);
    }

    /**
     * Returns the hash code for this instance.
     * 
     * @return The hash code for this instance.
     */
    public int hashCode() {
        return ManifestUtils.getHashCode(this);
    }

    /**
     * Returns the String representation of this ISpecManifest instance.
     * 
     * @return The String representation from each field methods.
     */
    public String toString() {
        return ManifestUtils.toString(this);
    }

}
