/*
 * Holds an ordered, growable list of ArgumentCollectionItem objects and converts it to and from
 * XML through Castor. Items go in through the add and set methods and the array- or list-copying
 * setters. They come out by index, as a fresh array, as an enumeration, or as the live backing
 * list. ArgumentCollectionDescriptor reads through the array getter and, when unmarshalling,
 * writes one item at a time through addArgumentCollectionItem. The list is the only state, and the
 * AsReference methods share it with callers, so changes made on either side show up in both.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class ArgumentCollection.
 */
public class ArgumentCollection implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _argumentCollectionItemList.
     */
    private java.util.ArrayList _argumentCollectionItemList;


      //----------------/
     //- Constructors -/
    //----------------/

    public ArgumentCollection() 
     {
        super();
        // Starts empty rather than null, so the count, enumeration and array getters work on a new
        // instance; the array getter then returns a zero-length array.
        this._argumentCollectionItemList = new java.util.ArrayList();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.ArgumentCollection()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addArgumentCollectionItem
     * 
     * @param vArgumentCollectionItem
     */
    public void addArgumentCollectionItem(com.drarirex.pt.e1.metadata.castorAccess.generated.ArgumentCollectionItem vArgumentCollectionItem)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end; null and duplicate items are accepted because ArrayList allows both.
        this._argumentCollectionItemList.add(vArgumentCollectionItem);
    } //-- void addArgumentCollectionItem(com.drarirex.pt.e1.metadata.castorAccess.generated.ArgumentCollectionItem) 

    /**
     * Method addArgumentCollectionItem
     * 
     * @param index
     * @param vArgumentCollectionItem
     */
    public void addArgumentCollectionItem(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.ArgumentCollectionItem vArgumentCollectionItem)
        throws java.lang.IndexOutOfBoundsException
    {
        // ArrayList checks the index here: 0 through size is allowed, and size appends. For
        // example, with 3 items index 3 appends and index 4 throws IndexOutOfBoundsException.
        this._argumentCollectionItemList.add(index, vArgumentCollectionItem);
    } //-- void addArgumentCollectionItem(int, com.drarirex.pt.e1.metadata.castorAccess.generated.ArgumentCollectionItem) 

    /**
     * Method clearArgumentCollectionItem
     */
    public void clearArgumentCollectionItem()
    {
        // Empties the list in place, so a list obtained earlier from
        // getArgumentCollectionItemAsReference becomes empty too.
        this._argumentCollectionItemList.clear();
    } //-- void clearArgumentCollectionItem() 

    /**
     * Method enumerateArgumentCollectionItem
     */
    public java.util.Enumeration enumerateArgumentCollectionItem()
    {
        // Wraps a live iterator, so changing the list while enumerating may make ArrayList's
        // fail-fast iterator throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(this._argumentCollectionItemList.iterator());
    } //-- java.util.Enumeration enumerateArgumentCollectionItem() 

    /**
     * Method getArgumentCollectionItem
     * 
     * @param index
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.ArgumentCollectionItem getArgumentCollectionItem(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._argumentCollectionItemList.size())) {
            // Unlike the indexed add, index == size is rejected here; with 2 items only 0 and 1
            // are valid.
            throw new IndexOutOfBoundsException();
        }
        
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.ArgumentCollectionItem) _argumentCollectionItemList.get(index);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.ArgumentCollectionItem getArgumentCollectionItem(int) 

    /**
     * Method getArgumentCollectionItem
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.ArgumentCollectionItem[] getArgumentCollectionItem()
    {
        // Copies into a new array of the current size. Replacing array slots leaves the list
        // unchanged, but the item objects are shared, so changing an item also changes the
        // collection's item.
        int size = this._argumentCollectionItemList.size();
        com.drarirex.pt.e1.metadata.castorAccess.generated.ArgumentCollectionItem[] mArray = new com.drarirex.pt.e1.metadata.castorAccess.generated.ArgumentCollectionItem[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.drarirex.pt.e1.metadata.castorAccess.generated.ArgumentCollectionItem) _argumentCollectionItemList.get(index);
        }
        return mArray;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.ArgumentCollectionItem[] getArgumentCollectionItem() 

    /**
     * Method getArgumentCollectionItemAsReference
     */
    public java.util.ArrayList getArgumentCollectionItemAsReference()
    {
        // Returns the backing list itself, not a copy; edits through it change this collection
        // directly.
        return _argumentCollectionItemList;
    } //-- java.util.ArrayList getArgumentCollectionItemAsReference() 

    /**
     * Method getArgumentCollectionItemCount
     */
    public int getArgumentCollectionItemCount()
    {
        return this._argumentCollectionItemList.size();
    } //-- int getArgumentCollectionItemCount() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Only ValidationException is turned into false; any other runtime exception from
        // validation still propagates.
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
        
        // Castor's marshaller uses this class's descriptor to write each item as an
        // ArgumentCollectionItem child element.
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
     * Method removeArgumentCollectionItem
     * 
     * @param vArgumentCollectionItem
     */
    public boolean removeArgumentCollectionItem(com.drarirex.pt.e1.metadata.castorAccess.generated.ArgumentCollectionItem vArgumentCollectionItem)
    {
        // ArrayList.remove drops only the first element equal to the argument and returns false
        // when none matches. ArgumentCollectionItem as shown does not override equals, so a match
        // means the very same object.
        boolean removed = _argumentCollectionItemList.remove(vArgumentCollectionItem);
        return removed;
    } //-- boolean removeArgumentCollectionItem(com.drarirex.pt.e1.metadata.castorAccess.generated.ArgumentCollectionItem) 

    /**
     * Method setArgumentCollectionItem
     * 
     * @param index
     * @param vArgumentCollectionItem
     */
    public void setArgumentCollectionItem(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.ArgumentCollectionItem vArgumentCollectionItem)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._argumentCollectionItemList.size())) {
            // Only existing positions can be replaced; with 3 items, index 3 throws here instead
            // of appending.
            throw new IndexOutOfBoundsException();
        }
        this._argumentCollectionItemList.set(index, vArgumentCollectionItem);
    } //-- void setArgumentCollectionItem(int, com.drarirex.pt.e1.metadata.castorAccess.generated.ArgumentCollectionItem) 

    /**
     * Method setArgumentCollectionItem
     * 
     * @param argumentCollectionItemArray
     */
    public void setArgumentCollectionItem(com.drarirex.pt.e1.metadata.castorAccess.generated.ArgumentCollectionItem[] argumentCollectionItemArray)
    {
        //-- copy array
        _argumentCollectionItemList.clear();
        // The list is cleared before this loop. A null array therefore throws NullPointerException
        // after the old items are already gone, and an empty array leaves the collection empty.
        for (int i = 0; i < argumentCollectionItemArray.length; i++) {
            this._argumentCollectionItemList.add(argumentCollectionItemArray[i]);
        }
    } //-- void setArgumentCollectionItem(com.drarirex.pt.e1.metadata.castorAccess.generated.ArgumentCollectionItem[]) 

    /**
     * Method setArgumentCollectionItem
     * 
     * @param vArgumentCollectionItemList
     */
    public void setArgumentCollectionItem(java.util.ArrayList vArgumentCollectionItemList)
    {
        //-- copy list
        _argumentCollectionItemList.clear();
        // Copies element by element with a cast, so an element of another type throws
        // ClassCastException after the earlier elements are already added. Passing in the list
        // from getArgumentCollectionItemAsReference empties it at the clear above, so nothing is
        // copied.
        for (int i = 0; i < vArgumentCollectionItemList.size(); i++) {
            this._argumentCollectionItemList.add((com.drarirex.pt.e1.metadata.castorAccess.generated.ArgumentCollectionItem) vArgumentCollectionItemList.get(i));
        }
    } //-- void setArgumentCollectionItem(java.util.ArrayList) 

    /**
     * Method setArgumentCollectionItemAsReference
     * 
     * @param argumentCollectionItemList
     */
    public void setArgumentCollectionItemAsReference(java.util.ArrayList argumentCollectionItemList)
    {
        // Adopts the caller's list without copying, so both sides share it afterwards. A null list
        // makes later calls on this object throw NullPointerException.
        this._argumentCollectionItemList = argumentCollectionItemList;
    } //-- void setArgumentCollectionItemAsReference(java.util.ArrayList) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Declared to return Object even though the value is an ArgumentCollection, so callers
        // must cast.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.ArgumentCollection) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.ArgumentCollection.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // A new Castor Validator is made on each call; it checks this object against the
        // constraints in its descriptor and reports a violation as ValidationException.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
