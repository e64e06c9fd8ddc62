/*
 * Holds three independent ordered lists, of DSOBJ, GBRParam and ERPARAM objects, and binds them to
 * XML through the Castor framework. Every list has the same family of accessors: append or insert
 * at a position, bounds-checked indexed get and set, an array copy, a count, remove by equality,
 * clear, an Enumeration, wholesale replacement by copying an array or list, and AsReference
 * variants that share the live ArrayList. marshal, unmarshal and validate pass the object to
 * Castor's Marshaller, Unmarshaller and Validator. These use the handlers in
 * StructObjectCollectionDescriptor to read the lists as arrays and to fill them one item at a
 * time. isValid turns a validation failure into false.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class StructObjectCollection.
 */
public class StructObjectCollection implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _DSOBJList.
     */
    private java.util.ArrayList _DSOBJList;

    /**
     * Field _GBRParamList.
     */
    private java.util.ArrayList _GBRParamList;

    /**
     * Field _ERPARAMList.
     */
    private java.util.ArrayList _ERPARAMList;


      //----------------/
     //- Constructors -/
    //----------------/

    public StructObjectCollection() 
     {
        super();
        // All three lists are created here so every accessor works on a new instance; only the
        // AsReference setters can later swap in another list object.
        this._DSOBJList = new java.util.ArrayList();
        this._GBRParamList = new java.util.ArrayList();
        this._ERPARAMList = new java.util.ArrayList();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.StructObjectCollection()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addDSOBJ
     * 
     * @param vDSOBJ
     */
    public void addDSOBJ(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ vDSOBJ)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end; the descriptor's setValue calls this once per DSOBJ element read, so
        // document order becomes list order.
        this._DSOBJList.add(vDSOBJ);
    } //-- void addDSOBJ(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ) 

    /**
     * Method addDSOBJ
     * 
     * @param index
     * @param vDSOBJ
     */
    public void addDSOBJ(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ vDSOBJ)
        throws java.lang.IndexOutOfBoundsException
    {
        // Inserts at index and shifts later items right; index may be 0 to size inclusive,
        // otherwise ArrayList throws IndexOutOfBoundsException. Example: [a, b] with add(1, c)
        // gives [a, c, b].
        this._DSOBJList.add(index, vDSOBJ);
    } //-- void addDSOBJ(int, com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ) 

    /**
     * Method addERPARAM
     * 
     * @param vERPARAM
     */
    public void addERPARAM(com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM vERPARAM)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end; the unmarshaller reaches this once per ERPARAM element through the
        // descriptor.
        this._ERPARAMList.add(vERPARAM);
    } //-- void addERPARAM(com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM) 

    /**
     * Method addERPARAM
     * 
     * @param index
     * @param vERPARAM
     */
    public void addERPARAM(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM vERPARAM)
        throws java.lang.IndexOutOfBoundsException
    {
        // Same insertion rule as addDSOBJ(int, DSOBJ): index from 0 up to and including the
        // current size.
        this._ERPARAMList.add(index, vERPARAM);
    } //-- void addERPARAM(int, com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM) 

    /**
     * Method addGBRParam
     * 
     * @param vGBRParam
     */
    public void addGBRParam(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam vGBRParam)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end; called once per GBRParam element during unmarshalling.
        this._GBRParamList.add(vGBRParam);
    } //-- void addGBRParam(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam) 

    /**
     * Method addGBRParam
     * 
     * @param index
     * @param vGBRParam
     */
    public void addGBRParam(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam vGBRParam)
        throws java.lang.IndexOutOfBoundsException
    {
        // Inserts at index in 0..size and shifts later GBRParam entries right.
        this._GBRParamList.add(index, vGBRParam);
    } //-- void addGBRParam(int, com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam) 

    /**
     * Method clearDSOBJ
     */
    public void clearDSOBJ()
    {
        // Empties the existing list object rather than replacing it, so a list obtained from
        // getDSOBJAsReference also becomes empty.
        this._DSOBJList.clear();
    } //-- void clearDSOBJ() 

    /**
     * Method clearERPARAM
     */
    public void clearERPARAM()
    {
        this._ERPARAMList.clear();
    } //-- void clearERPARAM() 

    /**
     * Method clearGBRParam
     */
    public void clearGBRParam()
    {
        this._GBRParamList.clear();
    } //-- void clearGBRParam() 

    /**
     * Method enumerateDSOBJ
     */
    public java.util.Enumeration enumerateDSOBJ()
    {
        // Wraps a live iterator over the list; changing the list structurally while enumerating
        // makes the ArrayList iterator throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(this._DSOBJList.iterator());
    } //-- java.util.Enumeration enumerateDSOBJ() 

    /**
     * Method enumerateERPARAM
     */
    public java.util.Enumeration enumerateERPARAM()
    {
        return new org.exolab.castor.util.IteratorEnumeration(this._ERPARAMList.iterator());
    } //-- java.util.Enumeration enumerateERPARAM() 

    /**
     * Method enumerateGBRParam
     */
    public java.util.Enumeration enumerateGBRParam()
    {
        return new org.exolab.castor.util.IteratorEnumeration(this._GBRParamList.iterator());
    } //-- java.util.Enumeration enumerateGBRParam() 

    /**
     * Method getDSOBJ
     * 
     * @param index
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ getDSOBJ(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._DSOBJList.size())) {
            // Valid indexes are 0 to size-1; with three items, index 3 or -1 reaches this throw.
            throw new IndexOutOfBoundsException();
        }
        
        // The raw list holds Object, so an element of another type put in through an AsReference
        // list fails here with ClassCastException.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ) _DSOBJList.get(index);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ getDSOBJ(int) 

    /**
     * Method getDSOBJ
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ[] getDSOBJ()
    {
        // Copies into a new typed array. An empty list gives a zero-length array, never null, and
        // editing the array does not change the list, though both refer to the same DSOBJ objects.
        int size = this._DSOBJList.size();
        com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ[] mArray = new com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ) _DSOBJList.get(index);
        }
        return mArray;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ[] getDSOBJ() 

    /**
     * Method getDSOBJAsReference
     */
    public java.util.ArrayList getDSOBJAsReference()
    {
        // Returns the live list itself. Changes made by the caller act directly on this object,
        // and nothing checks the element type of what is added.
        return _DSOBJList;
    } //-- java.util.ArrayList getDSOBJAsReference() 

    /**
     * Method getDSOBJCount
     */
    public int getDSOBJCount()
    {
        // The count matches the length of the array returned by getDSOBJ().
        return this._DSOBJList.size();
    } //-- int getDSOBJCount() 

    /**
     * Method getERPARAM
     * 
     * @param index
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM getERPARAM(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._ERPARAMList.size())) {
            // Same bounds rule as getDSOBJ(int): 0 to size-1.
            throw new IndexOutOfBoundsException();
        }
        
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM) _ERPARAMList.get(index);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM getERPARAM(int) 

    /**
     * Method getERPARAM
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM[] getERPARAM()
    {
        // New typed array copy of the ERPARAM entries; the descriptor's getValue uses it when
        // marshalling.
        int size = this._ERPARAMList.size();
        com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM[] mArray = new com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM) _ERPARAMList.get(index);
        }
        return mArray;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM[] getERPARAM() 

    /**
     * Method getERPARAMAsReference
     */
    public java.util.ArrayList getERPARAMAsReference()
    {
        // The live ERPARAM list, shared with the caller and not copied.
        return _ERPARAMList;
    } //-- java.util.ArrayList getERPARAMAsReference() 

    /**
     * Method getERPARAMCount
     */
    public int getERPARAMCount()
    {
        return this._ERPARAMList.size();
    } //-- int getERPARAMCount() 

    /**
     * Method getGBRParam
     * 
     * @param index
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam getGBRParam(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._GBRParamList.size())) {
            // Rejects an index outside 0 to size-1 before the list is read.
            throw new IndexOutOfBoundsException();
        }
        
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam) _GBRParamList.get(index);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam getGBRParam(int) 

    /**
     * Method getGBRParam
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam[] getGBRParam()
    {
        // New typed array copy of the GBRParam entries; an empty list yields a zero-length array.
        int size = this._GBRParamList.size();
        com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam[] mArray = new com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam) _GBRParamList.get(index);
        }
        return mArray;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam[] getGBRParam() 

    /**
     * Method getGBRParamAsReference
     */
    public java.util.ArrayList getGBRParamAsReference()
    {
        // The live GBRParam list, shared with the caller.
        return _GBRParamList;
    } //-- java.util.ArrayList getGBRParamAsReference() 

    /**
     * Method getGBRParamCount
     */
    public int getGBRParamCount()
    {
        return this._GBRParamList.size();
    } //-- int getGBRParamCount() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Only ValidationException is turned into false; any other exception thrown during
        // validation reaches the caller.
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
        
        // Writes this object as XML to out, with Castor finding the mapping by this object's
        // class; failures surface as MarshalException or ValidationException.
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
        
        // Emits the same XML as SAX events to handler instead of text, so the caller can build a
        // tree or chain further processing.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Method removeDSOBJ
     * 
     * @param vDSOBJ
     */
    public boolean removeDSOBJ(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ vDSOBJ)
    {
        // Removes only the first element equal to the argument by equals and returns false when
        // none matches; the other two remove methods behave the same way on their lists.
        boolean removed = _DSOBJList.remove(vDSOBJ);
        return removed;
    } //-- boolean removeDSOBJ(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ) 

    /**
     * Method removeERPARAM
     * 
     * @param vERPARAM
     */
    public boolean removeERPARAM(com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM vERPARAM)
    {
        boolean removed = _ERPARAMList.remove(vERPARAM);
        return removed;
    } //-- boolean removeERPARAM(com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM) 

    /**
     * Method removeGBRParam
     * 
     * @param vGBRParam
     */
    public boolean removeGBRParam(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam vGBRParam)
    {
        boolean removed = _GBRParamList.remove(vGBRParam);
        return removed;
    } //-- boolean removeGBRParam(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam) 

    /**
     * Method setDSOBJ
     * 
     * @param index
     * @param vDSOBJ
     */
    public void setDSOBJ(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ vDSOBJ)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._DSOBJList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces the item without growing the list: index equal to size throws here, while
        // addDSOBJ(int, DSOBJ) accepts it.
        this._DSOBJList.set(index, vDSOBJ);
    } //-- void setDSOBJ(int, com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ) 

    /**
     * Method setDSOBJ
     * 
     * @param DSOBJArray
     */
    public void setDSOBJ(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ[] DSOBJArray)
    {
        //-- copy array
        _DSOBJList.clear();
        // The list is cleared before the loop, so a null array throws NullPointerException after
        // the old contents are already gone.
        for (int i = 0; i < DSOBJArray.length; i++) {
            this._DSOBJList.add(DSOBJArray[i]);
        }
    } //-- void setDSOBJ(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ[]) 

    /**
     * Method setDSOBJ
     * 
     * @param vDSOBJList
     */
    public void setDSOBJ(java.util.ArrayList vDSOBJList)
    {
        //-- copy list
        _DSOBJList.clear();
        // Each element is cast while copying; a non-DSOBJ element throws ClassCastException midway
        // and leaves only the items copied so far. Later changes to the argument list do not reach
        // this one.
        for (int i = 0; i < vDSOBJList.size(); i++) {
            this._DSOBJList.add((com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJ) vDSOBJList.get(i));
        }
    } //-- void setDSOBJ(java.util.ArrayList) 

    /**
     * Method setDSOBJAsReference
     * 
     * @param DSOBJList
     */
    public void setDSOBJAsReference(java.util.ArrayList DSOBJList)
    {
        // Adopts the caller's list without copying, so both sides share it; passing null makes
        // later calls on this list throw NullPointerException.
        this._DSOBJList = DSOBJList;
    } //-- void setDSOBJAsReference(java.util.ArrayList) 

    /**
     * Method setERPARAM
     * 
     * @param index
     * @param vERPARAM
     */
    public void setERPARAM(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM vERPARAM)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._ERPARAMList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Overwrites the entry at an existing index only; the list size does not change.
        this._ERPARAMList.set(index, vERPARAM);
    } //-- void setERPARAM(int, com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM) 

    /**
     * Method setERPARAM
     * 
     * @param ERPARAMArray
     */
    public void setERPARAM(com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM[] ERPARAMArray)
    {
        //-- copy array
        _ERPARAMList.clear();
        // Clears, then copies the array items in order; a null array throws after the clear.
        for (int i = 0; i < ERPARAMArray.length; i++) {
            this._ERPARAMList.add(ERPARAMArray[i]);
        }
    } //-- void setERPARAM(com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM[]) 

    /**
     * Method setERPARAM
     * 
     * @param vERPARAMList
     */
    public void setERPARAM(java.util.ArrayList vERPARAMList)
    {
        //-- copy list
        _ERPARAMList.clear();
        // Copies with a cast per element, so the result is independent of the argument list.
        for (int i = 0; i < vERPARAMList.size(); i++) {
            this._ERPARAMList.add((com.drarirex.pt.e1.metadata.castorAccess.generated.ERPARAM) vERPARAMList.get(i));
        }
    } //-- void setERPARAM(java.util.ArrayList) 

    /**
     * Method setERPARAMAsReference
     * 
     * @param ERPARAMList
     */
    public void setERPARAMAsReference(java.util.ArrayList ERPARAMList)
    {
        // Shares the caller's ERPARAM list without copying.
        this._ERPARAMList = ERPARAMList;
    } //-- void setERPARAMAsReference(java.util.ArrayList) 

    /**
     * Method setGBRParam
     * 
     * @param index
     * @param vGBRParam
     */
    public void setGBRParam(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam vGBRParam)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._GBRParamList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Overwrites the entry at an existing index in 0..size-1.
        this._GBRParamList.set(index, vGBRParam);
    } //-- void setGBRParam(int, com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam) 

    /**
     * Method setGBRParam
     * 
     * @param GBRParamArray
     */
    public void setGBRParam(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam[] GBRParamArray)
    {
        //-- copy array
        _GBRParamList.clear();
        // Clears, then copies the GBRParam items in array order.
        for (int i = 0; i < GBRParamArray.length; i++) {
            this._GBRParamList.add(GBRParamArray[i]);
        }
    } //-- void setGBRParam(com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam[]) 

    /**
     * Method setGBRParam
     * 
     * @param vGBRParamList
     */
    public void setGBRParam(java.util.ArrayList vGBRParamList)
    {
        //-- copy list
        _GBRParamList.clear();
        // Copies with a cast per element; a wrong type stops the copy partway.
        for (int i = 0; i < vGBRParamList.size(); i++) {
            this._GBRParamList.add((com.drarirex.pt.e1.metadata.castorAccess.generated.GBRParam) vGBRParamList.get(i));
        }
    } //-- void setGBRParam(java.util.ArrayList) 

    /**
     * Method setGBRParamAsReference
     * 
     * @param GBRParamList
     */
    public void setGBRParamAsReference(java.util.ArrayList GBRParamList)
    {
        // Shares the caller's GBRParam list without copying.
        this._GBRParamList = GBRParamList;
    } //-- void setGBRParamAsReference(java.util.ArrayList) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Static: reads XML from reader into a new StructObjectCollection; the return type is
        // Object, so callers cast the result back.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.StructObjectCollection) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.StructObjectCollection.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Validator on each call checks this object against its descriptor's rules; every
        // list has a minimum of zero, so empty lists pass.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
