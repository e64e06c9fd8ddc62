package com.brivoza.runtime.model;

import com.brivoza.base.datatypes.SqlDate;
import com.brivoza.base.util.HTMLEncoder;

/**
 * Identifies an MO item by its MOTYPE, name and id.
 *
 */

public class JDEMOItemInfo {

    /** MO TYPE. */
    private int mMotype;

    /** Name of the IO. */
    private String mName;

    /** The Id or index of the IO. */
    private int mId;

    /** True if we've repaired/fixed the HTML for this item. */
    private boolean convertedToHtml = false;

    /**
     * If this is a deletion
     */
    private boolean mIsMarkForDelete = false ;
    /**
     * UPMJ
     */
    private SqlDate mUpdateDate = null ;
    
    /**
     * File name of the app.
     */
    private String mFileName ;

    /**
     * Creates an instance using the three basic pieces of data.
     * 
     * @param motype
     *            The MOTYPE.
     * @param name
     *            The name of the IO.
     * @param index
     *            The id or index of the IO.
     */
    public JDEMOItemInfo(int motype, String name, int index) {

        mMotype = motype;
        mName = name;
        mId = index;

    }
    
    /**
     * @param motype
     *            The MOTYPE.
     * @param name
     *            The name of the IO.
     * @param index
     *            The id or index of the IO.
     * @param uDate 
     *            UP MJ date
     * @param filepath
     *            File Name.
     */
    public JDEMOItemInfo(int motype, String name, int index ,SqlDate uDate, String filepath) {

        mMotype = motype;
        mName = name;
        mId = index;
        mUpdateDate = uDate ;
        mFileName = filepath ;
        
    }

    /* Sets the Update Date */
    public void setUpdateDate(SqlDate ud) {
        mUpdateDate = ud ;
    }

    /**
     * Returns the Update Date.
     * 
     * @return The Update Date.
     */
    public SqlDate getUpdateDate() {
        return mUpdateDate;
    }
    
    /**
     * Returns the MOTYPE.
     * 
     * @return The MOTYPE.
     */
    public int getMOType() {
        return mMotype;
    }

    
    /**
     * The delete mark is not part of equals or hashCode, so marking an item does not change its
     * identity in sets or maps.
     */
    public void markItemForDelete(boolean isDel)
    {
      mIsMarkForDelete = isDel ;      
    }
    /**
     * Returns true if the item is marked for deletion.
     */
    public boolean isItemMarkForDelete()
    {
        return mIsMarkForDelete ;
    }
    /**
     * Returns the object name.
     * 
     * @return The object name.
     */
    public String getName() {

        // This returns the HTML-encoded name, while toString and equals use the raw stored name,
        // so the two can differ.
        return HTMLEncoder.encode(mName); 
        
    }

    /**
     * Set the object name.
     * 
     * @param value
     *            The object name.
     */
    public void setName(String value) {

        mName = value;

    }
    
    /**
     * Returns the File Name
     * 
     * @return mFileName The File Name.
     */
    public String getFileName () {
        return mFileName ;
    }
    
    /**
     * Sets the File Name
     * 
     * @param fileName The File Name.
     */
    public void setFileName (String fileName) {
         mFileName = fileName ;
    }

    /**
     * Returns the id of the object.
     * 
     * @return The id of the object.
     */
    public int getID() {

        return mId;

    }

    /**
     * Returns a string representation of this object: name, MOTYPE and id.
     * 
     * @return The string representation.
     */
    @Override
    public String toString() {

        // This uses the raw name, not the encoded one. For example, name "A", MOTYPE 5 and id 3
        // give "A_5_3".
        return mName + "_" + mMotype + "_" + mId;

    }

    /**
     * Answers if two instances represent the same IO.
     * 
     * @param obj
     *            An object to compare to.
     * @return True if the two IOs match.
     */
    @Override
    public boolean equals(Object obj) {

        if (obj == this) {
            return true;
        }
        if (!(obj instanceof JDEMOItemInfo)) {
            return false;
        }

        // Only the MO TYPE, name, and id matter.
        JDEMOItemInfo ioNameMOType = (JDEMOItemInfo) obj;

        // Update date, file name, the delete mark and the HTML flag are ignored, so items that
        // differ only in those fields are equal.
        return mName.equals(ioNameMOType.mName) && mId == ioNameMOType.getID() && mMotype == ioNameMOType.getMOType();

    }

    /**
     * Returns a hash value for this instance.
     * 
     * @return The hash value.
     */
    @Override
    public int hashCode() {

        int result = 17;

        int base = 37;

        // The name is left out, which still agrees with equals because equal items share id and
        // MOTYPE. For example, id 3 and MOTYPE 5 give 17*37 + 3 + 5 = 637. Swapping the two values
        // gives the same hash.
        return result * base + (new Integer(mId)).hashCode() + (new Integer(mMotype)).hashCode();

    }

    /**
     * @param htmlized
     *            True if the HTML for this item has been converted.
     */
    public void setConvertedToHtml(boolean htmlized) {
        convertedToHtml = htmlized;
    }

    /**
     * Returns true if the HTML for this item has been converted.
     */
    public boolean isConvertedToHtml() {
        return convertedToHtml;
    }

}
