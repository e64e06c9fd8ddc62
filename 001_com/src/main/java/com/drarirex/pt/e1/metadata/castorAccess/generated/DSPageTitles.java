/*
 * Holds an ordered list of DSPageTitle entries as the Java side of the DSPageTitles XML element.
 * Castor fills it during unmarshalling by calling addDSPageTitle once per child element, and reads
 * it during marshalling through the array form of getDSPageTitle; both calls come through
 * DSPageTitlesDescriptor. The array and list setters copy entries into the list this object owns.
 * The AsReference methods instead hand out or take over the list object itself, so a change made
 * through either side shows on the other. validate and isValid check the object with Castor's
 * Validator.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSPageTitles.
 */
public class DSPageTitles implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _DSPageTitleList.
     */
    private java.util.ArrayList _DSPageTitleList;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSPageTitles() 
     {
        // The base constructor runs before the list is created.
        super();
        // Starts with an empty list so every accessor works before anything is added; only
        // setDSPageTitleAsReference replaces this list.
        this._DSPageTitleList = new java.util.ArrayList();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitles()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addDSPageTitle
     * 
     * @param vDSPageTitle
     */
    public void addDSPageTitle(com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitle vDSPageTitle)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end, so entries added during unmarshalling keep their document order;
        // ArrayList also accepts a null entry.
        this._DSPageTitleList.add(vDSPageTitle);
    } //-- void addDSPageTitle(com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitle) 

    /**
     * Method addDSPageTitle
     * 
     * @param index
     * @param vDSPageTitle
     */
    public void addDSPageTitle(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitle vDSPageTitle)
        throws java.lang.IndexOutOfBoundsException
    {
        // ArrayList checks the index and shifts later entries right. With 3 entries, index 3
        // appends, while index 4 or -1 throws IndexOutOfBoundsException.
        this._DSPageTitleList.add(index, vDSPageTitle);
    } //-- void addDSPageTitle(int, com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitle) 

    /**
     * Method clearDSPageTitle
     */
    public void clearDSPageTitle()
    {
        // Empties the list in place, so a list previously obtained from getDSPageTitleAsReference
        // becomes empty too.
        this._DSPageTitleList.clear();
    } //-- void clearDSPageTitle() 

    /**
     * Method enumerateDSPageTitle
     */
    public java.util.Enumeration enumerateDSPageTitle()
    {
        // Wraps a live iterator over the list; adding or removing entries while enumerating makes
        // the next step throw ConcurrentModificationException.
        return new org.exolab.castor.util.IteratorEnumeration(this._DSPageTitleList.iterator());
    } //-- java.util.Enumeration enumerateDSPageTitle() 

    /**
     * Method getDSPageTitle
     * 
     * @param index
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitle getDSPageTitle(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._DSPageTitleList.size())) {
            // With 2 entries the valid indexes are 0 and 1; index 2 or -1 throws here, with no
            // message, before the list is read.
            throw new IndexOutOfBoundsException();
        }
        
        // The cast is needed because the list is a raw ArrayList; an entry of another type placed
        // through setDSPageTitleAsReference fails here with ClassCastException.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitle) _DSPageTitleList.get(index);
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitle getDSPageTitle(int) 

    /**
     * Method getDSPageTitle
     */
    public com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitle[] getDSPageTitle()
    {
        // Builds a new array sized to the current count, so an empty list gives a zero-length
        // array. The array's slots are separate from the list, but they hold the same DSPageTitle
        // objects: editing an entry shows through, while reordering the array does not.
        int size = this._DSPageTitleList.size();
        com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitle[] mArray = new com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitle[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitle) _DSPageTitleList.get(index);
        }
        return mArray;
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitle[] getDSPageTitle() 

    /**
     * Method getDSPageTitleAsReference
     */
    public java.util.ArrayList getDSPageTitleAsReference()
    {
        // Returns the owned list itself, so callers can add or remove entries directly.
        return _DSPageTitleList;
    } //-- java.util.ArrayList getDSPageTitleAsReference() 

    /**
     * Method getDSPageTitleCount
     */
    public int getDSPageTitleCount()
    {
        // The count includes any null entries.
        return this._DSPageTitleList.size();
    } //-- int getDSPageTitleCount() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        // Only ValidationException is turned into false; any other runtime exception from validate
        // propagates to the caller.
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
        
        // Castor looks up this class's descriptor and writes the whole tree, each DSPageTitle
        // included, to the writer.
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
        
        // Same as the Writer form, but emits the tree as SAX events to the handler.
        org.exolab.castor.xml.Marshaller.marshal(this, handler);
    } //-- void marshal(org.xml.sax.ContentHandler) 

    /**
     * Method removeDSPageTitle
     * 
     * @param vDSPageTitle
     */
    public boolean removeDSPageTitle(com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitle vDSPageTitle)
    {
        // Removes only the first entry equal by equals and returns false when none matches; later
        // duplicates stay in the list.
        boolean removed = _DSPageTitleList.remove(vDSPageTitle);
        return removed;
    } //-- boolean removeDSPageTitle(com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitle) 

    /**
     * Method setDSPageTitle
     * 
     * @param index
     * @param vDSPageTitle
     */
    public void setDSPageTitle(int index, com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitle vDSPageTitle)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._DSPageTitleList.size())) {
            throw new IndexOutOfBoundsException();
        }
        // Replaces the entry in place after the bounds check above, so the list size never changes
        // here.
        this._DSPageTitleList.set(index, vDSPageTitle);
    } //-- void setDSPageTitle(int, com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitle) 

    /**
     * Method setDSPageTitle
     * 
     * @param DSPageTitleArray
     */
    public void setDSPageTitle(com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitle[] DSPageTitleArray)
    {
        //-- copy array
        _DSPageTitleList.clear();
        // The list is cleared first and each element then copied, so the result holds exactly the
        // array's entries; a null array throws NullPointerException after the list has already
        // been emptied.
        for (int i = 0; i < DSPageTitleArray.length; i++) {
            this._DSPageTitleList.add(DSPageTitleArray[i]);
        }
    } //-- void setDSPageTitle(com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitle[]) 

    /**
     * Method setDSPageTitle
     * 
     * @param vDSPageTitleList
     */
    public void setDSPageTitle(java.util.ArrayList vDSPageTitleList)
    {
        //-- copy list
        _DSPageTitleList.clear();
        // Copies element by element with a cast, so the argument list itself is not kept. An entry
        // of another type throws ClassCastException partway through, leaving only the entries
        // copied so far. Passing the list from getDSPageTitleAsReference ends with an empty list,
        // because clear runs on that same list before the copy.
        for (int i = 0; i < vDSPageTitleList.size(); i++) {
            this._DSPageTitleList.add((com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitle) vDSPageTitleList.get(i));
        }
    } //-- void setDSPageTitle(java.util.ArrayList) 

    /**
     * Method setDSPageTitleAsReference
     * 
     * @param DSPageTitleList
     */
    public void setDSPageTitleAsReference(java.util.ArrayList DSPageTitleList)
    {
        // Adopts the caller's list without copying, so later changes by the caller affect this
        // object; a null argument makes later list calls throw NullPointerException.
        this._DSPageTitleList = DSPageTitleList;
    } //-- void setDSPageTitleAsReference(java.util.ArrayList) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor builds a DSPageTitles from the reader; the declared return type is Object, so
        // callers must cast.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitles) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSPageTitles.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        // Creates a fresh Validator on each call; it throws ValidationException when the object
        // breaks a rule its descriptor declares.
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        validator.validate(this);
    } //-- void validate() 

}
