/*
 * Adapts a Castor-generated SpecManifest to ISpecManifest and reads and writes it as XML through
 * MarshallingUtility. Alongside the Castor object it keeps an IPackageManifest wrapper for the
 * root's package manifest. addPackageManifest sets both together, and reading from a Reader
 * rebuilds the wrapper from the parsed Castor child. The manifest type depends on whether that
 * wrapper is present, and MY_FACTORY gives access to construction from XML and to the matching
 * builder.
 */
package com.drarirex.pt.e1.metadata.castorAccess.manifest;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.manifest.IPackageManifest;
import com.drarirex.pt.e1.base.metadata.manifest.ISpecManifest;
import com.drarirex.pt.e1.base.metadata.manifest.SpecManifestType;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.ManifestName;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorSpecTypeFactory;
import com.drarirex.pt.e1.metadata.castorAccess.IMarshaler;
import com.drarirex.pt.e1.metadata.castorAccess.MarshallingUtility;
import com.drarirex.pt.e1.metadata.castorAccess.generated.PackageManifest;
import com.drarirex.pt.e1.metadata.castorAccess.generated.SpecManifest;
import com.drarirex.pt.e1.metadata.common.manifest.ManifestUtils;

import java.io.Reader;
import java.io.Writer;

import org.exolab.castor.xml.Marshaller;

/**
 * Castor implementation of SpecManifest.
 */
public class SpecManifestCbImpl implements ISpecManifest, IMarshaler
{
    /**
     * the typed castor object corresponding to this metadata object.
     */
    private SpecManifest mSpecManifestImpl;

    /**
     * the package manifest held by this spec
     */
    private IPackageManifest mPackageManifest; 
    
    /** logger */
    private final static E1Logger sE1Logger = JdeLog.getE1Logger( SpecManifestCbImpl.class
        .getName() );

    /**
     * Shared factory that builds instances from a Reader or hands out a SpecManifestBuilderCbImpl.
     */
    public static final ICastorSpecTypeFactory MY_FACTORY = new SpecManifestCbImplFactory();

    public SpecManifestCbImpl()
    {
        if ( sE1Logger.isDebug() )
        {
            sE1Logger.debug( JdeLogComponent.METADATA, "new SpecManifestCbImpl", null, null, null ); //$NON-NLS-1$
        }

        mSpecManifestImpl = new SpecManifest();

        // There is no package manifest yet, so getManifestType reports UNKNOWN until
        // addPackageManifest is called.
        mPackageManifest = null;
    }

    public SpecManifestCbImpl( Reader reader ) throws SerializationException
    {
        if ( sE1Logger.isDebug() )
        {
            sE1Logger.debug( JdeLogComponent.METADATA, "new SpecManifestCbImpl( Reader )", null, null, null ); //$NON-NLS-1$
        }

        // Both fields are set by unmarshal; if it throws SerializationException, construction
        // fails and no instance is returned.
        unmarshal( reader );
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.metadata.castorAccess.IMarshaler#marshal(java.io.Writer)
     */
    public void marshal( Writer writer ) throws SerializationException
    {
        if ( sE1Logger.isDebug() )
        {
            sE1Logger.debug( JdeLogComponent.METADATA, "begin marshal", null, null, null ); //$NON-NLS-1$
        }

        Marshaller marshaller = MarshallingUtility.getMarshaller( writer );
        // Writes a whole XML document rather than a fragment.
        marshaller.setMarshalAsDocument( true );
        // Writes elements of the types namespace with the et prefix.
        marshaller.setNamespaceMapping("et", "http://vendor.example/e1/metadata/v1.0/erptypes");

        // Only the Castor object is written. The package manifest wrapper needs no separate output
        // because addPackageManifest already placed its Castor object inside.
        MarshallingUtility.marshalObject( mSpecManifestImpl, marshaller );

        if ( sE1Logger.isDebug() )
        {
            sE1Logger.debug( JdeLogComponent.METADATA, "end marshal", null, null, null ); //$NON-NLS-1$
        }

    }

    private void unmarshal( Reader reader ) throws SerializationException
    {
        if ( sE1Logger.isDebug() )
        {
            sE1Logger.debug( JdeLogComponent.METADATA, "begin unmarshal", null, null, null ); //$NON-NLS-1$
        }

        // Replaces the Castor object with the parsed one; the cast relies on MarshallingUtility
        // returning an instance of the requested class.
        mSpecManifestImpl = (SpecManifest) MarshallingUtility.unmarshalObject( reader,
            SpecManifest.class );

        // Set up the package manifest member variable
        PackageManifest castorPkg = mSpecManifestImpl.getPackageManifest();
        // Rebuilds the wrapper from the parsed child so that getPackageManifest and
        // getManifestType match the XML. With no child, the manifest type is UNKNOWN.
        if ( castorPkg != null )
        {
            mPackageManifest = new PackageManifestCbImpl( castorPkg );
        }
        else
        {
            mPackageManifest = null;
        }

        if ( sE1Logger.isDebug() )
        {
            sE1Logger.debug( JdeLogComponent.METADATA, "end unmarshal", null, null, null ); //$NON-NLS-1$
        }

    }
    
    public String toString()
    {
        return ManifestUtils.toString(this);
    }
    
    public void addPackageManifest( PackageManifestCbImpl pkgManifest )

    {
        // Both the wrapper field and the Castor child are set, which keeps what getPackageManifest
        // returns in step with what marshal writes. A null argument clears the field and then
        // throws NullPointerException.
        this.mPackageManifest = pkgManifest;
        mSpecManifestImpl.setPackageManifest( pkgManifest.getTypedCastorObject() );
    }

    // //////////////////////////////////////////////////////////////////////////////////////////////
    //
    // ISpecManifest support
    //
    // //////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * @see com.drarirex.pt.e1.base.metadata.manifest.ISpecManifest#getPackageManifest()
     */    
    public IPackageManifest getPackageManifest()
    {
        return mPackageManifest; 
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.manifest.ISpecManifest#getManifestType()
     */
    public SpecManifestType getManifestType()
    {
        // Example: after unmarshalling XML that has a package manifest child, or after
        // addPackageManifest, this returns PACKAGE; a new empty instance returns UNKNOWN.
        if ( mPackageManifest != null )
            return SpecManifestType.PACKAGE;
        
        return SpecManifestType.UNKNOWN;        
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.manifest.ISpecManifest#getManifestName()
     */
    public ManifestName getManifestName()
    {
        // Builds a new ManifestName from the Castor name on each call.
        return new ManifestName( mSpecManifestImpl.getName() );
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.manifest.ISpecManifest#setManifestName(com.drarirex.pt
     *      .e1.base.metadata.types.ManifestName)
     */    
    public void setManifestName( ManifestName name )
    {
        // Stores the name's string form; a null name throws NullPointerException.
        mSpecManifestImpl.setName( name.toString() );
    }
    
    // //////////////////////////////////////////////////////////////////////////////////////////////
    //
    // IMetadataObject support
    //
    // //////////////////////////////////////////////////////////////////////////////////////////////

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IMetaDataObject#getID()
     */
    public String getID()
    {
        return TypeUtils.getObjectID( this );
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.IMetaDataObject#getSpecType()
     */
    public JdeSpecType getSpecType()
    {
        // Fixed value, whatever the manifest holds.
        return JdeSpecType.MANIFEST;
    }

    /**
     * @return boolean
     * @param obj Object
     */
    public boolean equals( Object obj )
    {
        // Equality and hashCode both go through ManifestUtils, which keeps them defined in one
        // place.
        return ManifestUtils.isEqual(this, obj);
    }

    public int hashCode()
    {
        return ManifestUtils.getHashCode(this);
    }

}
