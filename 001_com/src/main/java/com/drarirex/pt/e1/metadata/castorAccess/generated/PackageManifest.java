package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class PackageManifest.
 */
public class PackageManifest implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _updatePackageList.
     */
    private java.util.ArrayList _updatePackageList;

    /**
     * Field _name.
     */
    private java.lang.String _name;

    /**
     * Field _built.
     */
    private java.util.Date _built;

    /**
     * Field _deployed.
     */
    private java.util.Date _deployed;


      //----------------/
     //- Constructors -/
    //----------------/

    public PackageManifest() 
     {
        super();
        // The list is created eagerly, so a new manifest has a count of 0 and an empty
        // enumeration. It becomes null only if null is passed to setUpdatePackageAsReference.
        this._updatePackageList = new java.util.ArrayList();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.PackageManifest()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addUpdatePackage
     * 
     * @param vUpdatePackage
     */
    public void addUpdatePackage(com.drarirex.pt.e1.metadata.castorAccess.generated.UpdatePackage vUpdatePackage)
        throws java.lang.IndexOutOfBoundsException
    {
        // Null and duplicate entries are accepted without any check.
        this._updatePackageList.add(vUpdatePackage);
    } //-- void addUpdatePackage(com.drarirex.pt.e1.metadata.castorAccess.generated.UpdatePackage) 

    /**
     * Method addUpdatePackage
     * 
     * @param index
     * @param vUpdatePackage
     */
    public void addUpdatePackage(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.UpdatePackage vUpdatePackage)
        throws java.lang.IndexOutOfBoundsException
    {
        // The index may range from 0 up to and including the size. For example, with 3 entries,
        // index 3 appends, and index 4 makes ArrayList throw IndexOutOfBoundsException.
        this._updatePackageList.add(index, vUpdatePackage);
    } //-- void addUpdatePackage(int, com.drarirex.pt.e1.metadata.castorAccess.generated.UpdatePackage) 

    /**
     * Method clearUpdatePackage
     */
    public void clearUpdatePackage()
    {
        this._updatePackageList.clear();
    } //-- void clearUpdatePackage() 

    /**
     * Method enumerateUpdatePackage
     */
    public java.util.Enumeration enumerateUpdatePackage()
    {
        // Enumerates the live list. Changing the list while enumerating makes the next step throw
        // ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(this._updatePackageList.iterator());
    } //-- java.util.Enumeration enumerateUpdatePackage() 

    /**
     * Returns the value of field 'built'.
     * 
     * @return the value of field 'built'.
     */
    public java.util.Date getBuilt()
    {
        // The stored Date object itself is returned, so changing it changes this manifest. The
        // same holds for getDeployed.
        return this._built;
    } //-- java.util.Date getBuilt() 

    /**
     * Returns the value of field 'deployed'.
     * 
     * @return the value of field 'deployed'.
     */
    public java.util.Date getDeployed()
    {
        return this._deployed;
    } //-- java.util.Date getDeployed() 

    /**
     * Returns the value of field 'name'.
     * 
     * @return the value of field 'name'.
     */
    public java.lang.String getName()
    {
        return this._name;
    } //-- java.lang.String getName() 

    /**
     * Method getUpdatePackage
     * 
     * @param index
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.UpdatePackage getUpdatePackage(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._updatePackageList.size())) {
            // Valid indexes run from 0 to size minus one; with 3 entries, index 3 is rejected.
            throw new IndexOutOfBoundsException();
        }
        
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.UpdatePackage) _updatePackageList.get(index);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.UpdatePackage getUpdatePackage(int) 

    /**
     * Method getUpdatePackage
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.UpdatePackage[] getUpdatePackage()
    {
        // The array is new, so resizing or replacing slots in it leaves the list unchanged. The
        // UpdatePackage objects themselves are shared.
        int size = this._updatePackageList.size();
        com.drarirex.pt.e1.metadata.castorAccess.generated.UpdatePackage[] mArray = new com.drarirex.pt.e1.metadata.castorAccess.generated.UpdatePackage[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.drarirex.pt.e1.metadata.castorAccess.generated.UpdatePackage) _updatePackageList.get(index);
        }
        return mArray;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.UpdatePackage[] getUpdatePackage() 

    /**
     * Method getUpdatePackageAsReference
     */
    public java.util.ArrayList getUpdatePackageAsReference()
    {
        // Returns the live list; additions or removals made through it change this manifest
        // directly.
        return _updatePackageList;
    } //-- java.util.ArrayList getUpdatePackageAsReference() 

    /**
     * Method getUpdatePackageCount
     */
    public int getUpdatePackageCount()
    {
        return this._updatePackageList.size();
    } //-- int getUpdatePackageCount() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            validate();
        }
        catch (org.exolab.castor.xml.ValidationException vex) {
            return false;
        }
        return true;
    } //-- boolean isValid() 

    /**
     * Method marshal
     * 
     * @param out
     */
    public void marshal(java.io.Writer out)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        
        org.exolab.castor.xml.Marshaller.marshal(this, out);
    } //-- void marshal(java.io.Writer) 

    /**
     * Method marshal
     * 
     * @param handler
     */
    public void marshal(org.xml.sax.ContentHandler handler)
        throws java.io.IOException, org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Method removeUpdatePackage
     * 
     * @param vUpdatePackage
     */
    public boolean removeUpdatePackage(com.drarirex.pt.e1.metadata.castorAccess.generated.UpdatePackage vUpdatePackage)
    {
        // Matching uses equals, removes only the first match, and returns false when nothing
        // matched.
        boolean removed = _updatePackageList.remove(vUpdatePackage);
        return removed;
    } //-- boolean removeUpdatePackage(com.drarirex.pt.e1.metadata.castorAccess.generated.UpdatePackage) 

    /**
     * Sets the value of field 'built'.
     * 
     * @param built the value of field 'built'.
     */
    public void setBuilt(java.util.Date built)
    {
        this._built = built;
    } //-- void setBuilt(java.util.Date) 

    /**
     * Sets the value of field 'deployed'.
     * 
     * @param deployed the value of field 'deployed'.
     */
    public void setDeployed(java.util.Date deployed)
    {
        this._deployed = deployed;
    } //-- void setDeployed(java.util.Date) 

    /**
     * Sets the value of field 'name'.
     * 
     * @param name the value of field 'name'.
     */
    public void setName(java.lang.String name)
    {
        this._name = name;
    } //-- void setName(java.lang.String) 

    /**
     * Method setUpdatePackage
     * 
     * @param index
     * @param vUpdatePackage
     */
    public void setUpdatePackage(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.UpdatePackage vUpdatePackage)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._updatePackageList.size())) {
            // Unlike the insert form of addUpdatePackage, an index equal to the size is rejected,
            // because set only replaces existing entries.
            throw new IndexOutOfBoundsException();
        }
        this._updatePackageList.set(index, vUpdatePackage);
    } //-- void setUpdatePackage(int, com.drarirex.pt.e1.metadata.castorAccess.generated.UpdatePackage) 

    /**
     * Method setUpdatePackage
     * 
     * @param updatePackageArray
     */
    public void setUpdatePackage(com.drarirex.pt.e1.metadata.castorAccess.generated.UpdatePackage[] updatePackageArray)
    {
        //-- copy array
        _updatePackageList.clear();
        // The list is cleared before copying, so a null array throws NullPointerException after
        // the entries are already gone.
        for (int i = 0; i < updatePackageArray.length; i++) {
            this._updatePackageList.add(updatePackageArray[i]);
        }
    } //-- void setUpdatePackage(com.drarirex.pt.e1.metadata.castorAccess.generated.UpdatePackage[]) 

    /**
     * Method setUpdatePackage
     * 
     * @param vUpdatePackageList
     */
    public void setUpdatePackage(java.util.ArrayList vUpdatePackageList)
    {
        //-- copy list
        _updatePackageList.clear();
        // The list is cleared before copying. Passing the list returned by
        // getUpdatePackageAsReference therefore leaves the manifest empty.
        for (int i = 0; i < vUpdatePackageList.size(); i++) {
            // An element that is not an UpdatePackage throws ClassCastException, leaving the
            // entries copied before it in place.
            this._updatePackageList.add((com.drarirex.pt.e1.metadata.castorAccess.generated.UpdatePackage) vUpdatePackageList.get(i));
        }
    } //-- void setUpdatePackage(java.util.ArrayList) 

    /**
     * Method setUpdatePackageAsReference
     * 
     * @param updatePackageList
     */
    public void setUpdatePackageAsReference(java.util.ArrayList updatePackageList)
    {
        // The caller's list is kept as it is, without copying, so later changes on either side are
        // shared.
        this._updatePackageList = updatePackageList;
    } //-- void setUpdatePackageAsReference(java.util.ArrayList) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // The declared return type is Object even though the cast guarantees a PackageManifest.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.PackageManifest) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.PackageManifest.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator is created on each call; none is shared between calls.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
