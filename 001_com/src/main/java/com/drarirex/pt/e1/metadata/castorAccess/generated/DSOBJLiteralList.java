/*
 * Holds an ordered list of literal strings and lets Castor read and write it as XML. Every
 * accessor and mutator works on the one ArrayList field, which starts empty. The index-based
 * getter and setter check bounds themselves, while the add-at-index form relies on ArrayList's own
 * check. marshal and unmarshal hand the object to Castor's Marshaller and Unmarshaller, which map
 * the list to repeated elements through the matching descriptor class. validate runs Castor's
 * Validator over that same mapping, and isValid turns its outcome into a boolean.
 */
package com.drarirex.pt.e1.metadata.castorAccess.generated;

/**
 * Class DSOBJLiteralList.
 */
public class DSOBJLiteralList implements java.io.Serializable
{


      //--------------------------/
     //- Class/Member Variables -/
    //--------------------------/

    /**
     * Field _literalValueList.
     */
    private java.util.ArrayList _literalValueList;


      //----------------/
     //- Constructors -/
    //----------------/

    public DSOBJLiteralList() 
     {
        super();
        // The list is created here so the other methods can use it without a null check; only
        // setLiteralValueAsReference can later replace it, even with null.
        this._literalValueList = new java.util.ArrayList();
    } //-- com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralList()


      //-----------/
     //- Methods -/
    //-----------/

    /**
     * Method addLiteralValue
     * 
     * @param vLiteralValue
     */
    public void addLiteralValue(java.lang.String vLiteralValue)
        throws java.lang.IndexOutOfBoundsException
    {
        // Appends at the end; null values and duplicates are both kept, since ArrayList accepts
        // them.
        this._literalValueList.add(vLiteralValue);
    } //-- void addLiteralValue(java.lang.String) 

    /**
     * Method addLiteralValue
     * 
     * @param index
     * @param vLiteralValue
     */
    public void addLiteralValue(int index, java.lang.String vLiteralValue)
        throws java.lang.IndexOutOfBoundsException
    {
        // ArrayList allows an index equal to the size, which appends: with 3 values, index 3 adds
        // a fourth, while 4 or -1 throws IndexOutOfBoundsException and leaves the list unchanged.
        this._literalValueList.add(index, vLiteralValue);
    } //-- void addLiteralValue(int, java.lang.String) 

    /**
     * Method clearLiteralValue
     */
    public void clearLiteralValue()
    {
        this._literalValueList.clear();
    } //-- void clearLiteralValue() 

    /**
     * Method enumerateLiteralValue
     */
    public java.util.Enumeration enumerateLiteralValue()
    {
        // The enumeration walks the live list through its iterator, so adding or removing values
        // before it finishes makes ArrayList's fail-fast iterator throw
        // ConcurrentModificationException on the next step.
        return new org.exolab.castor.util.IteratorEnumeration(this._literalValueList.iterator());
    } //-- java.util.Enumeration enumerateLiteralValue() 

    /**
     * Method getLiteralValue
     * 
     * @param index
     */
    public java.lang.String getLiteralValue(int index)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._literalValueList.size())) {
            // This bound is stricter than the one for add: valid indexes run from 0 to size minus
            // one, so with 3 values index 3 throws here.
            throw new IndexOutOfBoundsException();
        }
        
        return (java.lang.String) _literalValueList.get(index);
    } //-- java.lang.String getLiteralValue(int) 

    /**
     * Method getLiteralValue
     */
    public java.lang.String[] getLiteralValue()
    {
        int size = this._literalValueList.size();
        // A fresh array is built on each call, so changing the array does not touch the list; an
        // empty list yields a zero-length array rather than null.
        java.lang.String[] mArray = new java.lang.String[size];
        for (int index = 0; index < size; index++) {
            mArray[index] = (java.lang.String) _literalValueList.get(index);
        }
        return mArray;
    } //-- java.lang.String[] getLiteralValue() 

    /**
     * Method getLiteralValueAsReference
     */
    public java.util.ArrayList getLiteralValueAsReference()
    {
        // Hands out the internal list itself, not a copy: changes made through it show up in this
        // object and in later marshalling.
        return _literalValueList;
    } //-- java.util.ArrayList getLiteralValueAsReference() 

    /**
     * Method getLiteralValueCount
     */
    public int getLiteralValueCount()
    {
        return this._literalValueList.size();
    } //-- int getLiteralValueCount() 

    /**
     * Method isValid
     */
    public boolean isValid()
    {
        try {
            // Only ValidationException is turned into false; any other exception thrown during
            // validation still propagates to the caller.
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
     * Method removeLiteralValue
     * 
     * @param vLiteralValue
     */
    public boolean removeLiteralValue(java.lang.String vLiteralValue)
    {
        // ArrayList.remove(Object) matches by equals and removes only the first match, so with
        // duplicates the other copies stay; it returns false when nothing matched.
        boolean removed = _literalValueList.remove(vLiteralValue);
        return removed;
    } //-- boolean removeLiteralValue(java.lang.String) 

    /**
     * Method setLiteralValue
     * 
     * @param index
     * @param vLiteralValue
     */
    public void setLiteralValue(int index, java.lang.String vLiteralValue)
        throws java.lang.IndexOutOfBoundsException
    {
        //-- check bounds for index
        if ((index < 0) || (index >= this._literalValueList.size())) {
            throw new IndexOutOfBoundsException();
        }
        this._literalValueList.set(index, vLiteralValue);
    } //-- void setLiteralValue(int, java.lang.String) 

    /**
     * Method setLiteralValue
     * 
     * @param literalValueArray
     */
    public void setLiteralValue(java.lang.String[] literalValueArray)
    {
        //-- copy array
        _literalValueList.clear();
        // The list is cleared before copying, so a null array throws NullPointerException after
        // the old values are already gone; null elements are copied as they are.
        for (int i = 0; i < literalValueArray.length; i++) {
            this._literalValueList.add(literalValueArray[i]);
        }
    } //-- void setLiteralValue(java.lang.String[]) 

    /**
     * Method setLiteralValue
     * 
     * @param vLiteralValueList
     */
    public void setLiteralValue(java.util.ArrayList vLiteralValueList)
    {
        //-- copy list
        _literalValueList.clear();
        for (int i = 0; i < vLiteralValueList.size(); i++) {
            // Each element is cast to String, so a non-String element throws ClassCastException
            // partway through, leaving only the elements copied before it.
            this._literalValueList.add((java.lang.String) vLiteralValueList.get(i));
        }
    } //-- void setLiteralValue(java.util.ArrayList) 

    /**
     * Method setLiteralValueAsReference
     * 
     * @param literalValueList
     */
    public void setLiteralValueAsReference(java.util.ArrayList literalValueList)
    {
        // Stores the caller's list itself, so later changes by either side are shared; passing
        // null makes the other methods throw NullPointerException.
        this._literalValueList = literalValueList;
    } //-- void setLiteralValueAsReference(java.util.ArrayList) 

    /**
     * Method unmarshal
     * 
     * @param reader
     */
    public static java.lang.Object unmarshal(java.io.Reader reader)
        throws org.exolab.castor.xml.MarshalException, org.exolab.castor.xml.ValidationException
    {
        // Castor builds a new instance from the reader; the cast checks the result's type, but the
        // declared return type is still Object, so callers must cast again.
        return (com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralList) org.exolab.castor.xml.Unmarshaller.unmarshal(com.drarirex.pt.e1.metadata.castorAccess.generated.DSOBJLiteralList.class, reader);
    } //-- java.lang.Object unmarshal(java.io.Reader) 

    /**
     * Method validate
     */
    public void validate()
        throws org.exolab.castor.xml.ValidationException
    {
        org.exolab.castor.xml.Validator validator = new org.exolab.castor.xml.Validator();
        // The Validator checks this object against the field rules registered in its descriptor,
        // such as the minimum count set there.
        validator.validate(this);
    } //-- void validate() 

}
