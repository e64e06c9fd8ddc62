package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class UpdatePackage.
 */
public class UpdatePackage implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _objectRefList.
     */
    private java.util.ArrayList _objectRefList;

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

    public UpdatePackage() 
     {
        super();
        // The list is created up front so add, get and count never meet null.
        // setObjectRefAsReference can still replace it, and passing null there makes later list
        // calls throw NullPointerException.
        this._objectRefList = new java.util.ArrayList();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.UpdatePackage()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addObjectRef
     * 
     * @param vObjectRef
     */
    public void addObjectRef(com.drarirex.pt.e1.metadata.castorAccess.generated.ObjectRef vObjectRef)
        throws java.lang.IndexOutOfBoundsException
    {
        // There is no null check. A null entry is kept and comes back from the getters.
        this._objectRefList.add(vObjectRef);
    } //-- void addObjectRef(com.drarirex.pt.e1.metadata.castorAccess.generated.ObjectRef) 

    /**
     * Method addObjectRef
     * 
     * @param index
     * @param vObjectRef
     */
    public void addObjectRef(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.ObjectRef vObjectRef)
        throws java.lang.IndexOutOfBoundsException
    {
        // index may equal the current size, which appends. Any larger index, or a negative one,
        // makes ArrayList throw IndexOutOfBoundsException.
        this._objectRefList.add(index, vObjectRef);
    } //-- void addObjectRef(int, com.drarirex.pt.e1.metadata.castorAccess.generated.ObjectRef) 

    /**
     * Method clearObjectRef
     */
    public void clearObjectRef()
    {
        this._objectRefList.clear();
    } //-- void clearObjectRef() 

    /**
     * Method enumerateObjectRef
     */
    public java.util.Enumeration enumerateObjectRef()
    {
        // The enumeration walks the live list. Changing the list during the walk makes the
        // ArrayList iterator throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(this._objectRefList.iterator());
    } //-- java.util.Enumeration enumerateObjectRef() 

    /**
     * Returns the value of field 'built'.
     * 
     * @return the value of field 'built'.
     */
    public java.util.Date getBuilt()
    {
        // The stored Date is returned without a copy, so changing it changes this package.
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
     * Method getObjectRef
     * 
     * @param index
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.ObjectRef getObjectRef(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._objectRefList.size())) {
            // Unlike addObjectRef(int, ...), index == size is rejected here. For size 3, valid
            // indexes are 0 to 2.
            throw new IndexOutOfBoundsException();
        }
        
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.ObjectRef) _objectRefList.get(index);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.ObjectRef getObjectRef(int) 

    /**
     * Method getObjectRef
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.ObjectRef[] getObjectRef()
    {
        int size = this._objectRefList.size();
        // This is a new array each call, and an empty list gives a zero-length array, never null.
        // The ObjectRef elements themselves are shared with the list.
        com.drarirex.pt.e1.metadata.castorAccess.generated.ObjectRef[] mArray = new com.drarirex.pt.e1.metadata.castorAccess.generated.ObjectRef[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.drarirex.pt.e1.metadata.castorAccess.generated.ObjectRef) _objectRefList.get(index);
        }
        return mArray;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.ObjectRef[] getObjectRef() 

    /**
     * Method getObjectRefAsReference
     */
    public java.util.ArrayList getObjectRefAsReference()
    {
        // This is the internal list itself. Entries added through it skip the typed add methods,
        // so a non-ObjectRef entry makes getObjectRef throw ClassCastException.
        return _objectRefList;
    } //-- java.util.ArrayList getObjectRefAsReference() 

    /**
     * Method getObjectRefCount
     */
    public int getObjectRefCount()
    {
        return this._objectRefList.size();
    } //-- int getObjectRefCount() 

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
     * Method removeObjectRef
     * 
     * @param vObjectRef
     */
    public boolean removeObjectRef(com.drarirex.pt.e1.metadata.castorAccess.generated.ObjectRef vObjectRef)
    {
        // The match uses ObjectRef.equals. Only the first match is removed, and the method returns
        // false if there is none.
        boolean removed = _objectRefList.remove(vObjectRef);
        return removed;
    } //-- boolean removeObjectRef(com.drarirex.pt.e1.metadata.castorAccess.generated.ObjectRef) 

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
     * Method setObjectRef
     * 
     * @param index
     * @param vObjectRef
     */
    public void setObjectRef(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.ObjectRef vObjectRef)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._objectRefList.size())) {
            // index must be below size. Setting at size is rejected here, although
            // addObjectRef(int, ...) allows it.
            throw new IndexOutOfBoundsException();
        }
        this._objectRefList.set(index, vObjectRef);
    } //-- void setObjectRef(int, com.drarirex.pt.e1.metadata.castorAccess.generated.ObjectRef) 

    /**
     * Method setObjectRef
     * 
     * @param objectRefArray
     */
    public void setObjectRef(com.drarirex.pt.e1.metadata.castorAccess.generated.ObjectRef[] objectRefArray)
    {
        //-- copy array
        _objectRefList.clear();
        // The list is cleared before the loop, so a null array throws NullPointerException after
        // the list has already been emptied.
        for (int i = 0; i < objectRefArray.length; i++) {
            this._objectRefList.add(objectRefArray[i]);
        }
    } //-- void setObjectRef(com.drarirex.pt.e1.metadata.castorAccess.generated.ObjectRef[]) 

    /**
     * Method setObjectRef
     * 
     * @param vObjectRefList
     */
    public void setObjectRef(java.util.ArrayList vObjectRefList)
    {
        //-- copy list
        _objectRefList.clear();
        // Each element is cast, so a non-ObjectRef element throws part-way and leaves the earlier
        // ones added. Passing this object's own list, from getObjectRefAsReference, clears it
        // first and leaves it empty.
        for (int i = 0; i < vObjectRefList.size(); i++) {
            this._objectRefList.add((com.drarirex.pt.e1.metadata.castorAccess.generated.ObjectRef) vObjectRefList.get(i));
        }
    } //-- void setObjectRef(java.util.ArrayList) 

    /**
     * Method setObjectRefAsReference
     * 
     * @param objectRefList
     */
    public void setObjectRefAsReference(java.util.ArrayList objectRefList)
    {
        // The caller's list is stored without a copy, so later changes on either side are shared.
        this._objectRefList = objectRefList;
    } //-- void setObjectRefAsReference(java.util.ArrayList) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.UpdatePackage) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.UpdatePackage.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
