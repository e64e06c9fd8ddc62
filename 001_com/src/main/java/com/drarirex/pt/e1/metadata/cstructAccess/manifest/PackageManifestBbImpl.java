package com.drarirex.pt.e1.metadata.cstructAccess.manifest;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.manifest.IPackageManifest;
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
 * Class extending {@link MDObjBbImpl} that, given a pointer/enum enabled
 * {@link ByteBuffer}, implements {@link IPackageManifest}
 *
 * The data structure is defined as:
 *
 * <pre style="font-size:80%">
 *  <b>struct</b>
 *  {
 *     char          mPackageName[11];		// Package Code
 *     UINT          mNumberOfUpdates;     // Number of update packages
 *     time_t        mBuilt;		        // dw_built_date + dw_built_time
 *     time_t        mDeployed;		    // dw_deployed_date + dw_deployed_time
 *     JdeNativeAlignmentMember mNativeAlignMember;	// Alignment padding
 *     <i>UpdatePackage mUpdatePackages[mNumberOfUpdates]</i>  // <b>NOTE:</b>  instantiated in constructor in impl class
 *
 *  }
 * </pre>
 *
 * @see MDObjBbImpl
 * @see IPackageManifest
 */
public class PackageManifestBbImpl
    extends MDObjBbImpl
    implements IPackageManifest
{
// ---------------------------------------------------------------------------
// Class Variables
// ---------------------------------------------------------------------------

	private static final E1Logger sE1Logger = JdeLog.getE1Logger(PackageManifestBbImpl.class.getName());

// ---------------------------------------------------------------------------
// Instance Variables
// ---------------------------------------------------------------------------

    /**
     * <i>char [ 11 ]</i>
     *
     * Package Code
     */
    private SpecFieldString10 mPackageName;

    /**
     * <i>UINT</i>
     *
     * 	Total number of update packages on this package
     */
    private SpecFieldUInt mNumberOfUpdates;

    /**
     * <i>time_t</i>
     *
     * dw_built_date + dw_built_time
     */
    private SpecFieldUTime mBuilt;

    /**
     * <i>time_t</i>
     *
     * dw_deployed_date + dw_deployed_time
     */
    private SpecFieldUTime mDeployed;

	/**
	 * <i>Alignment padding</i>
	 * 
	 */
	private JdeNativeAlignmentMember mNativeAlignMember;
	
    /**
     * Collection of {@link UpdatePackageBbImpl} instances
     */
    private UpdatePackageBbImpl[] mUpdatePackages;

// ---------------------------------------------------------------------------
// Public static methods
// ---------------------------------------------------------------------------

    /**
     * Not supported for this class; logs and throws an <code>AssertionError</code>.
     *
     * @param field the field whose unknown size is to be obtained
     * @return never returns normally
     */
    public static int getUnknownFieldSize(Field field)
    {
        // Always throws. The error is logged at severe first so the failure is recorded even if a
        // caller catches it.
        AssertionError aError =  new AssertionError("PackageManifestBbImpl.getUnknownFieldSize() called for " +
                           "field " + field.getName() + ", not implemented.");
        sE1Logger.severe(JdeLogComponent.METADATA, null, null, null, aError);
        throw aError;
    }

	/**
	 * Returns the sizes of the complex type field.
	 * Field can be a nested <code>MDObjBbImpl</code>.
     * Has to override for nested <code>MDObjBbImpl</code>s.
	 */
    public static int[] getComplexTypeFieldAndAlignmentSize(Field field)
    {
        // No nested MDObjBbImpl fields in this class.
        return null;
    }

// ---------------------------------------------------------------------------
// Constructors
// ---------------------------------------------------------------------------

    /**
     * Creates a <code>PackageManifestBbImpl</code>
     *
     * @param pBuffer <code>ByteBuffer</code> to contain this object's data
     */
    public PackageManifestBbImpl(ByteBuffer pBuffer)
    {
        super(pBuffer);
        // Reads a manifest already in the buffer, so the update count comes from the buffer.
        setupStructureAttributes();
    }
    /**
     * Creates a <code>PackageManifestBbImpl</code> with the given spec data.
     *
     * @param pBuffer <code>ByteBuffer</code> to hold <code>IPackageManifest</code>
     */
    public PackageManifestBbImpl(final ByteBuffer pBuffer, final IPackageManifest pPackageManifest)
    {
        super(pBuffer);
        // Writing path: the update count is taken from pPackageManifest and stored in the buffer.
        setupStructureAttributes(pPackageManifest);
    }

// ---------------------------------------------------------------------------
// Unique Methods
// ---------------------------------------------------------------------------

    /**
     * Retrieves the value of the given Field from the impl Object.
     *
     * @param  f  Field to retrieve value for.
     * @return  Field value.
     */
    protected Object getFieldValue (Field f) throws IllegalAccessException
    {
        return f.get(this);
    }

    /**
     * Set up the field objects that will hold our data.
     */
    protected void setupStructureAttributes()
    {
    	// Null selects the read path, where the update count comes from the buffer.
    	setupStructureAttributes(null);
    }

    protected void setupStructureAttributes(final IPackageManifest pPackageManifest)
    {
//-----------------------------------------------------------------------------
// Get the byte buffer that was passed to us to help in creating fields
//-----------------------------------------------------------------------------
        ByteBuffer bBuffer = getSpecData();

//-----------------------------------------------------------------------------
// Instantiate all member fields
//-----------------------------------------------------------------------------
        mPackageName      = new SpecFieldString10( bBuffer );
        // The fixed header is in struct order: name, count, built time, deployed time, padding.
        // Each field takes the next bytes of bBuffer, so the update packages created below start
        // right after the padding.
        mNumberOfUpdates  = new SpecFieldUInt( bBuffer );
        mBuilt            = new SpecFieldUTime( bBuffer );
        mDeployed         = new SpecFieldUTime( bBuffer );

		mNativeAlignMember = new JdeNativeAlignmentMember(bBuffer);
		
		// Decides how many UpdatePackageBbImpl records follow the header. An empty manifest or a
		// zero count gives an empty array and nothing after the padding.
		int numberOfUpdates;

        //Count taken from the given manifest and written to the buffer.
        if (pPackageManifest != null)
        {
            numberOfUpdates = pPackageManifest.getUpdatePackages().size();
            // The count is written before the records so a later read of this buffer lays out the
            // same number.
            mNumberOfUpdates.setValue(numberOfUpdates);
        }
        else
        {
            //Count read from the buffer.
            numberOfUpdates = (int)mNumberOfUpdates.getValue();
        }

        // On the read path the unsigned count was cast to int. Values above Integer.MAX_VALUE turn
        // negative, e.g. 4294967295 becomes -1, and array creation then throws
        // NegativeArraySizeException.
        mUpdatePackages = new UpdatePackageBbImpl[numberOfUpdates];

        if (pPackageManifest != null)
        {
        	// Records are laid out in the collection's iteration order. The loop runs size()
        	// times, so the collection must not change between the size call and the loop.
        	Iterator updatePackageItr = pPackageManifest.getUpdatePackages().iterator();
	        for (int i = 0; i < numberOfUpdates; i++)
	        {
	        	IUpdatePackage aUpdatePkg = (IUpdatePackage)updatePackageItr.next();
	        	// Each record continues from the current buffer position, so the records are
	        	// contiguous and follow the same order as the manifest's collection.
	        	mUpdatePackages[i] = new UpdatePackageBbImpl(bBuffer, aUpdatePkg);
	        }
        }
        else
        {
	        for (int i = 0; i < numberOfUpdates; i++)
	        {
	        	mUpdatePackages[i] = new UpdatePackageBbImpl(bBuffer);
	        }
        }
    }

// ---------------------------------------------------------------------------
// IPackageManifest Interface Methods
// ---------------------------------------------------------------------------
    
    /**
     * @see com.drarirex.pt.e1.base.metadata.manifest.IPackageManifest#getPackageName()
     */
    public String getPackageName()
    {
        return mPackageName.toString();
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.manifest.IPackageManifest#setPackageName(java.lang.String)
     */
    public void setPackageName(String pString)
    {
        mPackageName.setString(pString);
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.manifest.IPackageManifest#getBuiltDate()
     */
    public Date getBuiltDate()
    {
        return mBuilt.getValue();
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.manifest.IPackageManifest#setBuildDate(java.util.Date)
     */
    public void setBuildDate(Date pDate)
    {
        mBuilt.setValue(pDate);
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.manifest.IPackageManifest#getDeployedDate()
     */
    public Date getDeployedDate()
    {
        return mDeployed.getValue();
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.manifest.IPackageManifest#setDeployedDate(java.util.Date)
     */
    public void setDeployedDate(Date pDate)
    {
        mDeployed.setValue(pDate);
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.manifest.IPackageManifest#getUpdatePackages()
     */
    public Collection getUpdatePackages()
    {
    	// Arrays.asList gives a fixed-size list backed by the array. Add and remove throw
    	// UnsupportedOperationException, while set replaces an element in mUpdatePackages.
    	return Arrays.asList(mUpdatePackages);
    }


// ---------------------------------------------------------------------------
// Overridden Object Methods
// ---------------------------------------------------------------------------

    public boolean equals(Object o)
    {
        // equals and hashCode both go through ManifestUtils so equal manifests hash alike.
        return ManifestUtils.isEqual(this, o);
    }
    
    public int hashCode()
    {
        return ManifestUtils.getHashCode(this);
    }
    
    public String toString()
    {
        return ManifestUtils.toString(this);
    }
}
