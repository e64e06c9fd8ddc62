package com.brivoza.base.spec.manifest;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;

import java.io.Externalizable;
import java.io.IOException;
import java.io.ObjectInput;
import java.io.ObjectOutput;
import java.util.Date;

/**
 * <p/>
 * This class represents the name, built time, deployed time, and detection time of the update package in an Application. 
 */
public class SerializedUpdatePackage implements Cloneable, Externalizable
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(SerializedUpdatePackage.class.getName());
    private String mName;
    private Date mBuilt;
    private Date mDeployed;
    private Date mDetected;
    /**
     * Not serialized, so readExternal must set it to true again. Every other path leaves it false
     * only after the no-argument constructor, and then validateState throws.
     */
    private transient boolean mValid = true;
	/**
	 * Default constructor needed by serialization.
	 */
    public SerializedUpdatePackage()
    {
        // An instance made by the serialization framework stays unusable until readExternal fills
        // it.
        mValid = false;
    }

    public SerializedUpdatePackage(String name, Date built, Date deployed, Date detected)
    {
        // The name needs at least one non-whitespace character. The Date arguments are kept by
        // reference, so a caller that later changes one will see the change through the getters.
        if( name == null || name.trim().length() == 0)
            throw new IllegalArgumentException("name is null or empty.");
        if( built == null || deployed == null || detected == null)
            throw new IllegalArgumentException("built, deployed, and/or detected dates is null");
        mName = name;
        mBuilt = built;
        mDeployed = deployed;
        mDetected = detected;
    }

    public void readExternal(ObjectInput input)
        throws IOException
    {
        if( sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.SPEC, "begin readExternal()", null, null, null);
        mValid = true;
        // The read order must match writeExternal: name, then built, deployed and detected.
        mName = input.readUTF();
        mBuilt = DateHelper.readExternal( input );
        mDeployed = DateHelper.readExternal( input );
        mDetected = DateHelper.readExternal( input );
        if( sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.SPEC, "end readExternal()", null, null, null);
    }

    public void writeExternal(ObjectOutput output)
        throws IOException
    {
        if( sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.SPEC, "begin writeExternal()", null, null, null);
        // Checked first so that a default-constructed object, whose fields are null, never reaches
        // writeUTF.
        validateState();
        output.writeUTF(mName);
        DateHelper.writeExternal( mBuilt, output );
        DateHelper.writeExternal( mDeployed, output );
        DateHelper.writeExternal( mDetected, output );
        if( sE1Logger.isDebug())
            sE1Logger.debug(JdeLogComponent.SPEC, "end writeExternal()", null, null, null);
    }

    /**
     * <p/>
     * Verifies that the object is in an valid state. 
     * This object is only valid if the full constructor is called or the readExternal() method is called.
     * 
     */
    private void validateState()
    {
        if( !mValid)
            throw new IllegalStateException(
                "Object constructed using default constructor.  Default constructor should only be called by serialization framework.  Please use other constructor.");
    }

    /**
     * @return name of the UpdatePackage
     */
    public String getName()
    {
        return mName;
    }

    public Date getBuilt()
    {
        return mBuilt;
    }

    public Date getDeployed()
    {
        return mDeployed;
    }

    public Date getDetected()
    {
        return mDetected;
    }

    /**
     * Two objects are equal if, and only if, their values are equal and they are of the same type.
     * <p/>
     * Equality is based on the name, built, deployed, and detected values of both objects.
     * 
     */
    public boolean equals(Object other)
    {
        boolean result = false;
        // This compares the exact class rather than using instanceof, so a subclass instance never
        // equals a base instance.
        if( (other != null) && (other.getClass() == this.getClass()))
        {
            validateState();
            SerializedUpdatePackage sup = (SerializedUpdatePackage) other;
            result = getName().equals( sup.getName() ) && getBuilt().equals( sup.getBuilt() )
                && getDeployed().equals( sup.getDeployed() ) && getDetected().equals( sup.getDetected() );
        }
        return result;
    }

    public int hashCode()
    {
        validateState();
        // The result is 217 plus the sum of the four field hashes. Equal fields give equal sums,
        // so this stays consistent with equals.
        return 7 * 31 + getName().hashCode() + getBuilt().hashCode() + getDeployed().hashCode() + getDetected().hashCode();
    }

    public String toString()
    {
        validateState();
        return "Update Pkg = " + getName() + " Built = " + getBuilt() + " Deployed = " + getDeployed()
            + " Detected = " + getDetected();
    }

    public Object clone()
    {
        SerializedUpdatePackage sup;
        try
        {
            sup = (SerializedUpdatePackage) super.clone();
            //can use assignment here since Strings are immutable.
            sup.mName = mName;
            //have to clone these because super.clone() is only a shallow copy.
            sup.mBuilt = (Date) mBuilt.clone();
            sup.mDeployed = (Date) mDeployed.clone();
            sup.mDetected = (Date) mDetected.clone();

            // Copying the flag keeps a clone exactly as usable as its source.
            sup.mValid = mValid;
        }
        catch( CloneNotSupportedException e )
        {
            throw new IllegalStateException("SerializedUpdatePackage.clone()");
        }
        return sup;
    }
}
