package com.drarirex.pt.e1.metadata.cstructAccess.manifest;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.manifest.IObjectRefBuilder;
import com.drarirex.pt.e1.base.metadata.factory.manifest.IPackageManifestBuilder;
import com.drarirex.pt.e1.base.metadata.factory.manifest.ISpecManifestBuilder;
import com.drarirex.pt.e1.base.metadata.factory.manifest.IUpdatePackageBuilder;
import com.drarirex.pt.e1.base.metadata.manifest.IObjectRef;
import com.drarirex.pt.e1.base.metadata.manifest.IPackageManifest;
import com.drarirex.pt.e1.base.metadata.manifest.ISpecManifest;
import com.drarirex.pt.e1.base.metadata.manifest.IUpdatePackage;
import com.drarirex.pt.e1.metadata.serializer.ByteBufferAccess;

import java.util.Iterator;

/**
 * Builder for ISpecManifest instances.
 * 
 */
public class SpecManifestBuilderBbImpl implements ISpecManifestBuilder {

    /** ByteBufferAccess used to obtain an appropriate ByteBuffer instance. */
    private ByteBufferAccess mBufferAccess;

    /** SpecManifestBbImpl that this module operates on. */
    private SpecManifestBbImpl mSpecManifestImpl;

    /**
     * Builder for ISpecManifest instances.
     * 
     * @param aAccess If non-null, used to obtain an appropriate ByteBuffer instance.
     */
    public SpecManifestBuilderBbImpl(ByteBufferAccess aAccess) {
        // aAccess is only used when buildSpecManifest runs.
        mBufferAccess = aAccess;
    }

    /**
     * Builds the ISpecManifest instance into the ByteBuffer.
     * 
     * @param aSpecManifest ISpecManifest instance to build.
     * @return ISpecManifest instance that has been built.
     *
     * @see com.drarirex.pt.e1.base.metadata.factory.manifest.ISpecManifestBuilder#buildSpecManifest(com.drarirex.pt.e1.base.metadata.manifest.ISpecManifest)
     */
    public ISpecManifest buildSpecManifest(ISpecManifest aSpecManifest) {
        // The whole tree is written here in one pass: package, update packages and object
        // references. The nested builders below only hand back instances that already exist in the
        // buffer.
        mSpecManifestImpl = new SpecManifestBbImpl(mBufferAccess, aSpecManifest);
        return mSpecManifestImpl;
    }

    /**
     * Returns a PackageManifestBuilderBbImpl instance that can be used to build
     * IPackageManifests on this SpecManifest.
     * 
     * @return IPackageManifestBuilder instance for this SpecManifest.
     * 
     * @see com.drarirex.pt.e1.base.metadata.factory.manifest.ISpecManifestBuilder#getPackageManifestBuilder()
     */
    public IPackageManifestBuilder getPackageManifestBuilder() {
        // This has to be called after buildSpecManifest; before that mSpecManifestImpl is null and
        // this throws a NullPointerException. Each call returns a fresh builder whose iterator
        // starts again at the first update package.
        return new PackageManifestBuilderBbImpl((PackageManifestBbImpl)mSpecManifestImpl.getPackageManifest());
    }

    /**
     * Adding PackageManifests to this SpecManifest should be done using the
     * IPackageManifestBuilder returned from this interface object.
     * 
     * @param aPackageManifest PackageManifest instance to add.
     * 
     * @see com.drarirex.pt.e1.base.metadata.factory.manifest.ISpecManifestBuilder#addPackageManifest(com.drarirex.pt.e1.base.metadata.manifest.IPackageManifest)
     */
    public void addPackageManifest(IPackageManifest aPackageManifest) {
        // do nothing
    }

    /**
     * Returns the data type for the ByteBuffer that has been written to so far.
     * For this implementation, it will be a SpecManifestBbImpl instance.
     * 
     * @return IMetaDataObject for the ByteBuffer that has been built.
     * 
     * @see com.drarirex.pt.e1.base.metadata.factory.Builder#fetchResult()
     */
    public IMetaDataObject fetchResult() {
        // Stays null until buildSpecManifest has run.
        return mSpecManifestImpl;
    }

    /**
     * Builder for an IObjectRef instance backed by an
     * <code>ObjectRefBbImpl</code> instance.
     */
    class ObjectRefBuilderBbImpl implements IObjectRefBuilder {

        /** ObjectRefBbImpl that this module operates on. */
        private ObjectRefBbImpl mObjectRefImpl;

        /**
         * Returns an instance that can be used to build an IObjectRef instance in
         * the specified ObjectRefBbImpl instance.
         * 
         * @param aObjectRefImpl that will be used to construct this module.
         */
        public ObjectRefBuilderBbImpl(ObjectRefBbImpl aObjectRefImpl) {
            mObjectRefImpl = aObjectRefImpl;
        }

        /**
         * Builds the IObjectRef instance into the ByteBuffer.
         * 
         * @param aObjectRef IObjectRef instance to build.
         * @return IObjectRef instance that has been built.
         *
         * @see com.drarirex.pt.e1.base.metadata.factory.manifest.IObjectRefBuilder#buildObjectRef(com.drarirex.pt.e1.base.metadata.manifest.IObjectRef)
         */
        public IObjectRef buildObjectRef(IObjectRef aObjectRef) {
            // aObjectRef is ignored. The reference was already written when the manifest was
            // built, so this only returns the instance this builder was given.
            return mObjectRefImpl;
        }
    }

    /**
     * Builder for an IUpdatePackage instance backed by an
     * <code>UpdatePackageBbImpl</code> instance.
     */
    class UpdatePackageBuilderBbImpl implements IUpdatePackageBuilder {

        /** UpdatePackageBbImpl that this module operates on. */
        private UpdatePackageBbImpl mUpdateImpl;

        /** Iterator for the ObjectRefBbImpl instances of this update package. */
        private Iterator mObjectRefs;

        /**
         * Returns an instance that can be used to build an IUpdatePackage instance in
         * the specified UpdatePackageBbImpl instance.
         * 
         * @param aUpdateImpl that will be used to construct this module.
         */
        public UpdatePackageBuilderBbImpl(UpdatePackageBbImpl aUpdateImpl) {
            mUpdateImpl = aUpdateImpl;
            // The iterator walks the object references that are already built, in array order.
            // Each call to getObjectRefBuilder advances it by one.
            mObjectRefs = mUpdateImpl.getObjectRefs().iterator();
        }

        /**
         * Builds the IUpdatePackage instance into the ByteBuffer.
         * 
         * @param aUpdatePackage IUpdatePackage instance to build.
         * @return IUpdatePackage instance that has been built.
         *
         * @see com.drarirex.pt.e1.base.metadata.factory.manifest.IUpdatePackageBuilder#buildUpdatePackage(com.drarirex.pt.e1.base.metadata.manifest.IUpdatePackage)
         */
        public IUpdatePackage buildUpdatePackage(IUpdatePackage aUpdatePackage) {
            // aUpdatePackage is ignored; its data was written when the spec manifest was built.
            return mUpdateImpl;
        }

        /**
         * Returns an ObjectRefBuilderBbImpl instance to build an IObjectRef.
         * 
         * @return IObjectRefBuilder instance to add an object reference.
         * 
         * @see com.drarirex.pt.e1.base.metadata.factory.manifest.IUpdatePackageBuilder#getObjectRefBuilder()
         */
        public IObjectRefBuilder getObjectRefBuilder() {
            // Calls have to match the stored reference count. One call too many makes the list
            // iterator throw a NoSuchElementException. The cast holds because mObjectRefs is an
            // ObjectRefBbImpl array.
            return new ObjectRefBuilderBbImpl((ObjectRefBbImpl)mObjectRefs.next());
        }

        /**
         * Adding IObjectRef instances to this IUpdatePackage should be done
         * using the IObjectRefBuilder returned from
         * {@link #getObjectRefBuilder()}.
         * 
         * @param aObjectRef IObjectRef instance to add.
         * 
         * @see com.drarirex.pt.e1.base.metadata.factory.manifest.IUpdatePackageBuilder#addObjectRef(com.drarirex.pt.e1.base.metadata.manifest.IObjectRef)
         */
        public void addObjectRef(IObjectRef aObjectRef) {
            // do nothing
        }
    }

    /**
     * Builder for an IPackageManifest instance backed by a
     * <code>PackageManifestBbImpl</code> instance.
     */
    class PackageManifestBuilderBbImpl implements IPackageManifestBuilder {

        /** PackageManifestBbImpl that this module operates on. */
        private PackageManifestBbImpl mPackageImpl;

        /** Iterator for the UpdatePackageBbImpl instances of this package. */
        private Iterator mPackageUpdates;

        /**
         * Returns an instance that can be used to build an IPackageManifest instance
         * in the specified PackageManifestBbImpl instance.
         * 
         * @param aPackageImpl that will be used to construct this module.
         */
        public PackageManifestBuilderBbImpl(PackageManifestBbImpl aPackageImpl) {
            mPackageImpl = aPackageImpl;
            // The iterator steps through the update packages already built.
            // getUpdatePackageBuilder advances it once per call.
            mPackageUpdates = mPackageImpl.getUpdatePackages().iterator();
        }

        /**
         * Builds the IPackageManifest instance into the ByteBuffer.
         * 
         * @param aPackageManifest IPackageManifest instance to build.
         * @return IPackageManifest instance that has been built.
         *
         * @see com.drarirex.pt.e1.base.metadata.factory.manifest.IPackageManifestBuilder#buildPackageManifest(com.drarirex.pt.e1.base.metadata.manifest.IPackageManifest)
         */
        public IPackageManifest buildPackageManifest(IPackageManifest aPackageManifest) {
            // aPackageManifest is ignored; the package was written when the spec manifest was
            // built.
            return mPackageImpl;
        }

        /**
         * Returns a IUpdatePackageBuilder instance to wrap around the
         * UpdatePackageBbImpl instance.
         * 
         * @return IUpdatePackageBuilder instance to wrap around the
         *         UpdatePackageBbImpl instance.
         * 
         * @see com.drarirex.pt.e1.base.metadata.factory.manifest.IPackageManifestBuilder#getUpdatePackageBuilder()
         */
        public IUpdatePackageBuilder getUpdatePackageBuilder() {
            // Each call moves on to the next update package, so builders are handed out in stored
            // order. Calling this more times than there are update packages uses up the iterator.
            return new UpdatePackageBuilderBbImpl((UpdatePackageBbImpl)mPackageUpdates.next());
        }

        /**
         * Adding IUpdatePackage instances to this IPackageManifest should be
         * done using the IUpdatePackageBuilder returned from
         * {@link #getUpdatePackageBuilder()}.
         * 
         * @param aUpdatePackage IUpdatePackage instance to add.
         * 
         * @see com.drarirex.pt.e1.base.metadata.factory.manifest.IPackageManifestBuilder#addUpdatePackage(com.drarirex.pt.e1.base.metadata.manifest.IUpdatePackage)
         */
        public void addUpdatePackage(IUpdatePackage aUpdatePackage) {
            // do nothing
        }
    }

}
