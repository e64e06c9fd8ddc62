/*
 * Adapts a Castor-generated ObjectRef to IObjectRef, so that each getter and setter reads or
 * writes a field of the one wrapped Castor object. The wrapped object is either created empty or
 * shared with the caller. getTypedCastorObject hands that same live object to parents such as
 * UpdatePackageCbImpl.addObjectRef, so later setter calls still change what the parent holds.
 */
package com.drarirex.pt.e1.metadata.castorAccess.manifest;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.manifest.IObjectRef;
import com.drarirex.pt.e1.base.metadata.manifest.PackageObjectType;
import com.drarirex.pt.e1.metadata.castorAccess.generated.ObjectRef;
import com.drarirex.pt.e1.metadata.common.manifest.ManifestUtils;

/**
 * Castor implementation of IObjectRef.
 */
public class ObjectRefCbImpl implements IObjectRef
{
    /**
     * logger
     */
    private final static E1Logger sE1Logger = JdeLog.getE1Logger( ObjectRefCbImpl.class.getName() );

    /**
     * the typed castor object corresponding to this metadata object.
     */
    private ObjectRef mObjectRefImpl;

    /**
     * Constructs a new ObjectRefCbImpl.
     */
    public ObjectRefCbImpl()
    {
        // The isDebug check skips the logging call entirely when debug output is off.
        if ( sE1Logger.isDebug() )
        {
            sE1Logger.debug( JdeLogComponent.METADATA, "new ObjectRefCbImpl()", null, null, null ); //$NON-NLS-1$
        }

        // Starts from an empty Castor object; name and type stay unset until the setters run.
        mObjectRefImpl = new ObjectRef();
    }

    /**
     * Constructs a new ObjectRefCbImpl.
     * @param pObjectRef
     *            the underlying Castor metadata object
     */
    public ObjectRefCbImpl( ObjectRef pObjectRef )
    {
        if ( sE1Logger.isDebug() )
        {
            sE1Logger.debug( JdeLogComponent.METADATA, "new ObjectRefCbImpl(ObjectRef)", null, null, null ); //$NON-NLS-1$
        }

        // Keeps a reference to the given object, not a copy, so changes made through this wrapper
        // show up in it. A null argument makes the name and type accessors throw
        // NullPointerException.
        mObjectRefImpl = pObjectRef;
    }

    /**
     * @return Returns the object.
     */
    public ObjectRef getTypedCastorObject()
    {
        return mObjectRefImpl;
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.manifest.IObjectRef#getObjectName()
     */
    public String getObjectName()
    {
        return mObjectRefImpl.getName();
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.manifest.IObjectRef#setObjectName(java.lang.String)
     */
    public void setObjectName( String objectName )
    {
        mObjectRefImpl.setName( objectName );
    }

    /*
     * (non-Javadoc)
     * @see com.drarirex.pt.e1.base.metadata.manifest.IObjectRef#getObjectType()
     */
    public PackageObjectType getObjectType()
    {
        // Converts the Castor type to text and looks it up by label. If getType returns null, the
        // toString call throws NullPointerException.
        return PackageObjectType.getEnumFromLabel( mObjectRefImpl.getType().toString() );
    }

    /**
     * @see com.drarirex.pt.e1.base.metadata.manifest.IObjectRef#setObjectType(com.drarirex.pt.e1.base
     *      .metadata.manifest.PackageObjectType)
     */
    public void setObjectType( PackageObjectType type )
    {
        String objType = type.toString();
        // Goes through the string form, so PackageObjectType's toString must give a value the
        // generated ObjectType accepts. A null type throws NullPointerException here.
        mObjectRefImpl.setType( com.drarirex.pt.e1.metadata.castorAccess.generated.types.ObjectType.valueOf( objType ) );
    }

    /**
     * @return boolean
     * @param obj
     *            Object
     */
    public boolean equals( Object obj )
    {
        // Equality and hashCode both go through ManifestUtils, which keeps the two defined in one
        // place as the equals/hashCode contract needs.
        return ManifestUtils.isEqual(this, obj);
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
