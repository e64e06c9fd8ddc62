package com.drarirex.pt.e1.metadata.cstructAccess.manifest;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.manifest.IObjectRef;
import com.drarirex.pt.e1.base.metadata.manifest.IUpdatePackage;
import com.drarirex.pt.e1.metadata.common.manifest.ManifestUtils;
import com.drarirex.pt.e1.metadata.cstructAccess.MDObjBbImpl;
import com.drarirex.pt.e1.metadata.cstructAccess.types.JdeNativeAlignmentMember;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldString10;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUInt;
import com.drarirex.pt.e1.metadata.cstructAccess.types.SpecFieldUTime;

import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * A class for accessing Manifest UpdatePackage objects using a Spec
 * (SPC) ByteBuffer.
 * 
 */
public class UpdatePackageBbImpl extends MDObjBbImpl implements IUpdatePackage {

    /** E1Logger used to write to the log. */
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(PackageManifestBbImpl.class
            .getName());

    /*
     * Layout: uchar mPackageName[10]; uint mNumberOfObjectRef; utime mBuilt;
     * utime mDeployed; followed by mNumberOfObjectRef object references.
     */

    /** Name of the Update Package. */
    private SpecFieldString10 mPackageName;

    /** Number of object references. */
    private SpecFieldUInt mNumberOfObjectRef;

    /** Time this package was built. */
    private SpecFieldUTime mBuilt;

    /** Time this package was deployed. */
    private SpecFieldUTime mDeployed;

    /** For ensuring alignment. */
    private JdeNativeAlignmentMember mNativeAlignMember;

    /** Array of object references. */
    private ObjectRefBbImpl[] mObjectRefs;

    /**
     * <p>Returns the byte size for an unknown field type.</p>
     * @param aField about which we want to know the size in bytes.
     * @return the byte size of the unknown field.
     */
    public static int getUnknownFieldSize(Field aField) {
        // Every field of this class has a known spec size, so reaching this method is a
        // programming error. It is logged and thrown as an AssertionError.
        AssertionError error = new AssertionError(
                "UpdatePackageBbImpl.getUnknownFieldSize() called for field " + aField.getName()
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
     * Creates an update package using the specified underlying buffer.
     * 
     * @param aByteBuffer ByteBuffer used as the underlying storage.
     */
    public UpdatePackageBbImpl(ByteBuffer aByteBuffer) {
        // Reading constructor: the header is parsed right away, and then the object references
        // that follow it in the same buffer.
        super(aByteBuffer);
        setupStructureAttributes();
    }

    /**
     * Creates an update package in the specified buffer, filled with the values
     * of the specified update package.
     * 
     * @param aByteBuffer ByteBuffer used as the underlying storage.
     * @param aUpdatePackage that will be used to dump data into this object.
     */
    public UpdatePackageBbImpl(ByteBuffer aByteBuffer, IUpdatePackage aUpdatePackage) {
        // Writing constructor: the buffer position moves past the header and every object
        // reference written.
        super(aByteBuffer);
        setupStructureAttributes(aUpdatePackage);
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
     * @param aUpdatePackage used to construct the class fields; if this parameter is null,
     *        it is assumed this is for a deserialization operation.
     */
    protected void setupStructureAttributes(IUpdatePackage aUpdatePackage) {
        // Retrieve the spec data buffer.
        ByteBuffer specData = getSpecData();

        // Creation order is the layout described above. Each field takes its bytes at specData's
        // current position, and the alignment member pads before the references begin.
        mPackageName = new SpecFieldString10(specData);
        mNumberOfObjectRef = new SpecFieldUInt(specData);
        mBuilt = new SpecFieldUTime(specData);
        mDeployed = new SpecFieldUTime(specData);
        mNativeAlignMember = new JdeNativeAlignmentMember(specData);

        int subCount;
        // The count comes from the source collection and is stored before the references, so a
        // reader knows how many entries follow.
        if (null != aUpdatePackage) {
            subCount = aUpdatePackage.getObjectRefs().size();
            mNumberOfObjectRef.setValue(subCount);
        }
        else {
            // The stored unsigned count sizes the array. With a count of zero the array is empty
            // and no references are read.
            subCount = (int)mNumberOfObjectRef.getValue();
        }

        Iterator iterator;
        mObjectRefs = new ObjectRefBbImpl[subCount];
        if (null != aUpdatePackage) {
            // A second getObjectRefs call supplies the values. It has to yield at least subCount
            // elements, the count taken from the first call.
            iterator = aUpdatePackage.getObjectRefs().iterator();
            for (int i = 0; i < subCount; ++i) {
                mObjectRefs[i] = new ObjectRefBbImpl(specData, (IObjectRef)iterator.next());
            }
        }
        else {
            for (int i = 0; i < subCount; ++i) {
                // References are read one after another from specData, so they come back in the
                // order they were written.
                mObjectRefs[i] = new ObjectRefBbImpl(specData);
            }
        }
    }

    /**
     * Returns the name of the update package.
     * 
     * @return The name of the update package.
     * 
     * @see com.drarirex.pt.e1.base.metadata.manifest.IUpdatePackage#getPackageName()
     */
    public String getPackageName() {
        return mPackageName.toString();
    }

    /**
     * Sets the name of the update package.
     * 
     * @param aPackageName The name of the update package.
     * 
     * @see com.drarirex.pt.e1.base.metadata.manifest.IUpdatePackage#setPackageName(String)
     */
    public void setPackageName(String aPackageName) {
        mPackageName.setString(aPackageName);
    }

    /**
     * Returns the build date.
     * 
     * @return The date and time the package was built.
     * 
     * @see com.drarirex.pt.e1.base.metadata.manifest.IUpdatePackage#getBuiltDate()
     */
    public Date getBuiltDate() {
        return mBuilt.getValue();
    }

    /**
     * Sets the build date.
     * 
     * @param aDate The date and time the package was built.
     * 
     * @see com.drarirex.pt.e1.base.metadata.manifest.IUpdatePackage#setBuildDate(Date)
     */
    public void setBuildDate(Date aDate) {
        mBuilt.setValue(aDate);
    }

    /**
     * Returns the deploy date.
     * 
     * @return The date and time the package was deployed.
     * 
     * @see com.drarirex.pt.e1.base.metadata.manifest.IUpdatePackage#getDeployedDate()
     */
    public Date getDeployedDate() {
        return mDeployed.getValue();
    }

    /**
     * Sets the deploy date.
     * 
     * @param aDate The date and time the package was deployed.
     * 
     * @see com.drarirex.pt.e1.base.metadata.manifest.IUpdatePackage#setDeployedDate(Date)
     */
    public void setDeployedDate(Date aDate) {
        mDeployed.setValue(aDate);
    }

    /**
     * Returns a <code>Collection</code> of metadata objects that are referenced for an
     * update package. The
     * references are of type ObjectRefBbImpl.
     * 
     * @return The metadata objects that were part of an object reference. 
     *         The objects will be of type IObjectRef.
     * 
     * @see com.drarirex.pt.e1.base.metadata.manifest.IUpdatePackage#getObjectRefs()
     */
    public Collection getObjectRefs() {
        // This is a fixed-size list view backed by mObjectRefs. Adding or removing throws an
        // UnsupportedOperationException, and the builder's iterator walks this view.
        return Arrays.asList(mObjectRefs);
    }

    /**
     * Determines if the specified object is equivalent to this update package.
     * 
     * @param aIUpdatePackage The object to evaluate.
     * @return <code>true</code> if the object returned for aIUpdatePackage is an
     *         instance of a subtype of <code>IUpdatePackage</code>, and the
     *         values match.
     */
    public boolean equals(Object aIUpdatePackage) {
        // Equality is decided by the values ManifestUtils compares, not by identity, so hashCode
        // has to stay delegated to ManifestUtils as well.
        return ManifestUtils.isEqual(this, aIUpdatePackage);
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
     * Returns the String representation of this IUpdatePackage instance.
     * 
     * @return The String representation from each field methods.
     */
    public String toString() {
        return ManifestUtils.toString(this);
    }

}
