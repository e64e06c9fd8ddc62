package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecordKey;
import com.drarirex.pt.e1.base.metadata.fda.IFDATabPageChild;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.IMarshaler;
import com.drarirex.pt.e1.metadata.castorAccess.MarshallingUtility;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDATabPageChild;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.io.Reader;
import java.io.Writer;

/**
 * The FDATabPageChild Castor wrapper.  The IFDATabPageChild interface describes a more SW like interface
 * to the Castor generated classes.
 * @see IFDATabPageChild
 * @see com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper
 * @see com.drarirex.pt.e1.metadata.castorAccess.generated.FDATabPageChild
 */

public class FDATabPageChildCbImpl implements IFDATabPageChild, IMarshaler, ICastorWrapper 
{
   
    /**
     * Get a logger for this class in the FDA module.
     */
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(FDATabPageChildCbImpl.class.getName());

    /**
     * The Castor FDATabPageChild object.  
     */
    private FDATabPageChild theTabPageChild;

    /**
     * Constructor for the TabPageChild class
     */
    public FDATabPageChildCbImpl() {
        // Starts from an empty Castor FDATabPageChild, so theTabPageChild is not null after this
        // constructor.
        this(new FDATabPageChild());
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "FDATabPageChildCbImpl called", null, null, null);

    }

    /**
     * Constructor for the TabPageChild class
     */
    public FDATabPageChildCbImpl(final Reader readThisStream) throws SerializationException {
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "FDATabPageChildCbImpl(Reader) called", null, null, null);
        // theTabPageChild is only assigned inside unmarshal. A null reader throws
        // IllegalArgumentException before any assignment.
        unmarshal(readThisStream);
    }

    /**
     * Constructor for the TabPageChild class
     *
     * @param castorTabPageChild       The Castor TabPageChild that this wrapper represents.
     */
    public FDATabPageChildCbImpl(final FDATabPageChild castorTabPageChild) {
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "new FDATabPageChildCbImpl(FDATabPageChild)", null, null, null);
        // The Castor object is kept by reference, not copied, so the setters here change the
        // caller's object as well.
        theTabPageChild = castorTabPageChild;
    }

    
    /*==============================================================*/
    /*      The following methods provide implementation of          */
    /*      ICastorWrapper interface                                */
    /*==============================================================*/

    /**
     * Marshals to the underlying castor objects, that is, takes its Castor stuff and writes it into the output stream.
     * 
     * @param writeToThis  the output stream that it should write information to.
     * @throws SerializationException thrown if its really broken etc.
     */
    public void marshal(final Writer writeToThis) throws SerializationException {
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "Begin marshal", null, null, null);
        MarshallingUtility.marshalObject(theTabPageChild, MarshallingUtility.getMarshaller(writeToThis));
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "End marshal", null, null, null);
    }
    
    /**
     * Unmarshals into the underlying castor object, that is, reads the stream and builds the Castor object from it.
     * 
     * @param readFromThis  the stream to read from
     * @throws SerializationException thrown if its really broken etc.
     */
    private void unmarshal(final Reader readFromThis) throws SerializationException {
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "Begin unmarshal", null, null, null);
        // A null reader is logged as severe and rejected with an unchecked
        // IllegalArgumentException, not with SerializationException.
        if (readFromThis == null) {
            sE1Logger.severe(JdeLogComponent.METADATA, "Input reader for unmarshal is null", null, null, null);
            throw new IllegalArgumentException("Input reader should not be null");
        } 
        // Replaces the whole Castor object, so values set before unmarshalling are dropped.
        theTabPageChild = (FDATabPageChild) MarshallingUtility.unmarshalObject(readFromThis, FDATabPageChild.class);
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "Existing unmarshal", null, null, null);
    }

    /*==============================================================*/
    /*      The following methods provide implementation of          */
    /*      IFDATabPageChild interface                                    */
    /*==============================================================*/

    /**
    * Dump the attributes of this FDATabPageChild.
    * @return The attributes of this FDATabPageChild.
    * @see java.lang.Object#toString()
    */
    public String toString() {
        return ReflectionBasedToStringHelper.toString("IFDATabPageChild",this);
    }
    
     /**
      * Return the underlying Castor Object.
      * @see com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper#getCastorObject()
      */
    public Object getCastorObject() {
        return theTabPageChild;
    }

    /**
     * Get the type of data contained by this spec object
     * @return The specification type
     */
    public JdeSpecType getSpecType() {
        return JdeSpecType.FDASPEC;
    }   

    /**
     * Return the type of FDA record
     * 
     * @return The type of FDA record
     * @see com.drarirex.pt.e1.base.metadata.fda.IFDARecord#getRecordType()
     */    
    public IFDARecord.FDARecordTypes getRecordType() {
        return IFDARecord.FDARecordTypes.DR_TABPAGECHILD;
    } 
    
    /**
     * Return the key information for this record.
     * @return The key information for this record.
     */
    public IFDARecordKey getKeyInfo() {
        // The key is form name, tab control object id, page number and sequence number, read
        // through the getters when asked for. For example, the third child on page 2 of tab
        // control 7 could key as (form, 7, 2, 3). A tab page keys as (form, 7, 2, 0).
        final IFDARecordKey fdaRecordKey = new IFDARecordKey() {
            public NID getKeyElement1() {
                return getFormName();
            }
            public UnsignedInt getKeyElement2() {
                return getTabControlObjectId();
            }
            public UnsignedShort getKeyElement3() {
                return getPageNumber();
            }
            public UnsignedInt getKeyElement4() {
                // The sequence number is what tells children of the same page apart in the key.
                // The child object id is not part of the key.
                return getSequenceNumber();
            }
        }; 
        return fdaRecordKey;
    }
    
    /**
     * Getter for the form name.
     * @return The form name.
     */
    public NID getFormName() {
        return NID.createNIDNoThrow(theTabPageChild.getFormName());
    }
    
    /**
     * Setter for the form name.
     * @param formName the Form name
     */
    public void setFormName(final NID formName) {
        // A null formName fails here with NullPointerException from toString, not with the
        // IllegalArgumentException the other setters throw.
        theTabPageChild.setFormName(formName.toString());
    }

    /**
     * Getter for the Tab Control Object ID.
     * @return The TabControlObjectId.
     */
    public UnsignedInt getTabControlObjectId() {
        // A new UnsignedInt is built on each call. Changing the returned value does not change the
        // Castor object.
        return new UnsignedInt(theTabPageChild.getTabControlObjectId());
    }
    
    /**
     * Setter for the TabControl Object ID.
     * @param tabControlObjectId the TabControlObjectId
     */
    public void setTabControlObjectId(final UnsignedInt tabControlObjectId) {
        if (tabControlObjectId != null) {
            // Stored as a long through toLong. Null is refused, as in every setter below.
            theTabPageChild.setTabControlObjectId(tabControlObjectId.toLong());
        } else {
          throw new IllegalArgumentException("TabControl Object Id should not be null"); 
        } 
    }


    /**
     * Getter for the Page Number.
     * @return The PageNumber.
     */
    public UnsignedShort getPageNumber() {
        return new UnsignedShort(theTabPageChild.getPageNumber());
    }
    
    /**
     * Setter for the Page Number.
     * @param pageNumber the PageNumber
     */
    public void setPageNumber(final UnsignedShort pageNumber) {
        if (pageNumber != null) {
            // The page number is stored as an int through toInt, unlike the ids and sequence
            // number, which are stored as long.
            theTabPageChild.setPageNumber(pageNumber.toInt());
        } else {
            throw new IllegalArgumentException("Page number should not be null"); 
        } 
    }
    
    /**
     * Getter for the Sequence Number.
     * @return The SequenceNumber.
     */
    public UnsignedInt getSequenceNumber() {
        return new UnsignedInt(theTabPageChild.getSequenceNumber());
    }
    
    /**
     * Setter for the sequence Number
     * @param sequenceNumber the SequenceNumber
     */
    public void setSequenceNumber(final UnsignedInt sequenceNumber) {
        if (sequenceNumber != null) {
            // Null is refused because the sequence number is part of the record key.
            theTabPageChild.setSequenceNumber(sequenceNumber.toLong());
        } else {
            throw new IllegalArgumentException("Sequence number should not be null");
        } 
    }

    /**
     * Getter for the child object id.
     * @return The ChildObjectId.
     */
    public UnsignedInt getChildObjectId() {
        return new UnsignedInt(theTabPageChild.getChildObjectId());
    }
    
    /**
     * Setter for the Child Object Id
     * @param childObjectId the child object ID
     */
    public void setChildObjectId(final UnsignedInt childObjectId){
        if (childObjectId != null) {
            theTabPageChild.setChildObjectId(childObjectId.toLong());
        } else {
            throw new IllegalArgumentException("Child object id should not be null"); 
        } 
    }
}
