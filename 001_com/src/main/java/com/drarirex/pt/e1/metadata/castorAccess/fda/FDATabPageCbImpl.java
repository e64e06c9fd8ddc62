package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecordKey;
import com.drarirex.pt.e1.base.metadata.fda.IFDATabPage;
import com.drarirex.pt.e1.base.metadata.types.DataTypeUtilities;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.IMarshaler;
import com.drarirex.pt.e1.metadata.castorAccess.MarshallingUtility;
import com.drarirex.pt.e1.metadata.castorAccess.generated.FDATabPage;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

import java.io.Reader;
import java.io.Writer;

/**
 * The FDATabPage Castor wrapper.  The IFDATabPage interface describes a more SW like interface
 * to the Castor generated classes.
 * @see IFDATabPage
 * @see com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper
 * @see com.drarirex.pt.e1.metadata.castorAccess.generated.FDATabPage
 */

public class FDATabPageCbImpl implements IFDATabPage, IMarshaler, ICastorWrapper 
{
   
    /**
     * Get a logger for this class in the FDA module.
     */
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(FDATabPageCbImpl.class.getName());

    /**
     * The Castor FDATabPage object.  
     */
    private FDATabPage theTabPage;

    /**
     * Constructor for the FDATabPageCbImpl class
     */
    public FDATabPageCbImpl() {
        // Starts from an empty Castor FDATabPage, so theTabPage is not null after this
        // constructor.
        this(new FDATabPage());
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "FDATabPageCbImpl called", null, null, null);

    }

    /**
     * Constructor for the FDATabPageCbImpl class
     */
    public FDATabPageCbImpl(final Reader readThisStream)  throws SerializationException {
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "FDATabPageCbImpl(Reader) called", null, null, null);
        // theTabPage is only assigned inside unmarshal. A null reader throws
        // IllegalArgumentException before any assignment.
        unmarshal(readThisStream);
    }

    /**
     * Constructor for the FDATabPageCbImpl class
     *
     * @param castorTabPage       The Castor TabPage that this wrapper represents.
     */
    public FDATabPageCbImpl(final FDATabPage castorTabPage) {
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "new FDATabPageCbImpl(FDATabPage)", null, null, null);
        // The Castor object is kept by reference, not copied, so the setters here change the
        // caller's object as well.
        theTabPage = castorTabPage;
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
        MarshallingUtility.marshalObject(theTabPage, MarshallingUtility.getMarshaller(writeToThis));
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "End marshal", null, null, null);
    }
    
    /**
     * Unmarshals into the underlying castor object, that is, reads the stream and builds the Castor object from it.
     * 
     * @param readFromThis  the stream to read from
     * @throws SerializationException thrown if its really broken etc.
     */
    private void unmarshal(final Reader readFromThis)  throws SerializationException {
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "Begin unmarshal", null, null, null);
        // A null reader is logged as severe and rejected with an unchecked
        // IllegalArgumentException, not with SerializationException.
        if (readFromThis == null) {
            sE1Logger.severe(JdeLogComponent.METADATA, "Input reader for unmarshal is null", null, null, null);
            throw new IllegalArgumentException("Input reader should not be null");
        } 
        // Replaces the whole Castor object, so values set before unmarshalling are dropped.
        theTabPage = (FDATabPage) MarshallingUtility.unmarshalObject(readFromThis, FDATabPage.class);
        if (sE1Logger.isDebug()) sE1Logger.debug(JdeLogComponent.METADATA, "Existing unmarshal", null, null, null);
    }

    /*==============================================================*/
    /*      The following methods provide implementation of          */
    /*      IFDATabPage interface                                    */
    /*==============================================================*/

    /**
    * Dump the attributes of this FDATabPage.
    * @return The attributes of this FDATabPage.
    * @see java.lang.Object#toString()
    */
    public String toString() {
        return ReflectionBasedToStringHelper.toString("IFDATabPage",this);
    }
    
     /**
      * Return the underlying Castor Object.
      * @see com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper#getCastorObject()
      */
    public Object getCastorObject() {
        return theTabPage;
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
        return IFDARecord.FDARecordTypes.DR_TABPAGE;
    } 
    
    /**
     * Return the key information for this record.
     * @return The key information for this record.
     */
    public IFDARecordKey getKeyInfo() {
        // The key is form name, tab control object id, page number and a fixed zero. Each element
        // is read through the getters when asked for, so the key follows later setter calls. For
        // example, page 2 of tab control 7 keys as (form, 7, 2, 0).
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
                // A tab page has no fourth key part. Zero fills the slot that
                // FDATabPageChildCbImpl uses for its sequence number.
                return UnsignedInt.ZERO_VALUE;
            }
        }; 
        return fdaRecordKey;
    }
    
    /**
     * Getter for the form name.
     * @return The form name.
     */
    public NID getFormName() {
        return NID.createNIDNoThrow(theTabPage.getFormName());
    }
    
    /**
     * Setter for the form name.
     * @param formName the Form name
     */
    public void setFormName(final NID formName) {
        // Null is refused, so the stored form name always comes from a non-null NID.
        if (formName != null) {
            theTabPage.setFormName(formName.toString());
         } else {
          throw new IllegalArgumentException("Form name should not be null"); 
        } 
    }

    /**
     * Getter for the Tab Control Object ID.
     * @return The TabControlObjectId.
     */
    public UnsignedInt getTabControlObjectId() {
        // A new UnsignedInt is built on each call. Changing the returned value does not change the
        // Castor object.
        return new UnsignedInt(theTabPage.getTabControlObjectId());
    }
    
    /**
     * Setter for the TabControl Object ID.
     * @param tabControlObjectId the TabControlObjectId
     */
    public void setTabControlObjectId(final UnsignedInt tabControlObjectId) {
        if (tabControlObjectId != null) {
            // Stored as a long through toLong. The other id setters below store the same way and
            // also refuse null.
            theTabPage.setTabControlObjectId(tabControlObjectId.toLong());
        } else {
          throw new IllegalArgumentException("TabControl Object Id should not be null"); 
        } 
    }


    /**
     * Getter for the Page Number.
     * @return The PageNumber.
     */
    public UnsignedShort getPageNumber() {
        return new UnsignedShort(theTabPage.getPageNumber());
    }
    
    /**
     * Setter for the Page Number.
     * @param pageNumber the PageNumber
     */
    public void setPageNumber(final UnsignedShort pageNumber) {
        if (pageNumber != null) {
            // The page number is stored as an int through toInt, unlike the ids, which are stored
            // as long.
            theTabPage.setPageNumber(pageNumber.toInt());
        } else {
            throw new IllegalArgumentException("Page number should not be null"); 
        } 
    }
    
    /**
     * Getter for the TabPage Title ID.
     * @return The TabPageTitleId.
     */
    public UnsignedInt getTabPageTitleId() {
        return new UnsignedInt(theTabPage.getTabPageTitleId());
    }
    
    /**
     * Setter for the TabPage Title Id
     * @param tabPageTitleId the TabPageTitleId
     */
    public void setTabPageTitleId(final UnsignedInt tabPageTitleId) {
        if (tabPageTitleId != null) {
            theTabPage.setTabPageTitleId(tabPageTitleId.toLong());
        } else {
            throw new IllegalArgumentException("TabPage Title Id should not be null");
        } 
    }

    /**
     * Getter for the Object ID.
     * @return The ObjectId.
     */
    public UnsignedInt getObjectId() {
        return new UnsignedInt(theTabPage.getObjectId());
    }
    
    /**
     * Setter for the Object Id
     * @param objectId the Object ID
     */
    public void setObjectId(final UnsignedInt objectId){
        // Unlike the other id setters, this one accepts null.
        if (objectId != null) {
            theTabPage.setObjectId(objectId.toLong());
        } else {
            // Just treat this like a 0.
            theTabPage.setObjectId((long)0); 
        } 
    }

    /**
     * Getter for the Flags.
     * @return The Flags.
     */
    public UnsignedInt getFlags() {
        return new UnsignedInt(theTabPage.getFlags());
    }
    
    /**
     * Setter for the Flags
     * @param flags the Flags
     */
    public void setFlags(final UnsignedInt flags){
        // The converted long is stored first, so the zero test below checks the value actually
        // written.
        theTabPage.setFlags(DataTypeUtilities.unsignedIntToLong(flags)); 
        // Zero flags are not kept on the Castor object.
        if (theTabPage.getFlags() == 0L) {
            theTabPage.deleteFlags();
        }
    }
}
