package com.brivoza.base.spec;

import com.brivoza.base.datatypes.SqlDate;

import java.io.Serializable;

/**
 * This class represents a set of data required by the MO project...
 * 
 * It will encapsulate Text, OLE, Images, Shortcut downloads as well as other
 * kinds of MO objects.
 * 
 * Note: The format in which each piece of info should be stored will be Objects.
 */
public class MOObjData implements Serializable {
	/**
	 * No serialVersionUID is declared, so the default is computed from the class shape; changing
	 * fields stops older serialized forms from being read.
	 */
	private int moType;
	private int seq = 0;
	private String szItemName;
	private String szQName;
	private String szFileName;
	/**
	 * Held as Object; MOInfo reads text objects through toString, so text data must be non-null.
	 */
	private Object szData;
	private String link;
	
	private String mUpdateUserID = null;
	// Time stored as hhmmss with H=24 Hour format.
	private int mUpdateTimeStamp = 0;
	private SqlDate mUpdateDate = null;
	// marks new or changed objects
	private boolean updated = false; 
	// indicates the desired default image
	private boolean isDefaultImage = false;

	/**
	 * MOObjData Constructor
	 * 
	 * @param theType
	 *            = The type of MODataObject being stored here.
	 * @param theSeq
	 *            = The MO Object sequence number
	 * @param theItemDesc
	 *            = The object's description.
	 * @param theFileName
	 *            = The File name where the object comes from
	 * @param theQueueName
	 *            = The queue name from where the object comes
	 * @param theData
	 *            = The actual data.
	 * @param theExternalLink
	 *            = The HTML link to an object
	 */
	MOObjData(
		int theType,
		int theSeq,
		String theItemDesc,
		String theFileName,
		String theQueueName,
		Object theData,
		String theExternalLink) {
		// The constructors are package-private, so only package code such as MOInfo creates these
		// objects.
		moType = theType;
		seq = theSeq;
		szItemName = theItemDesc;
		szQName = theQueueName;
		szFileName = theFileName;
		szData = theData;
		link = theExternalLink;
		// New objects start not updated; callers flag changes through setUpdated.
		updated = false;
	}

	/**
	 * MOObjData Constructor
	 * 
	 * @param theType
	 *            = The type of MODataObject being stored here.
	 * @param theSeq
	 *            = The MO Object sequence number
	 * @param theItemDesc
	 *            = The object's description.
	 * @param theFileName
	 *            = The File name where the object comes from
	 * @param theQueueName
	 *            = The queue name from where the object comes
	 * @param theData
	 *            = The actual data.
	 */
	MOObjData(
		int theType,
		Object theData,
		String theFileName,
		String theQueueName,
		int theSeq,
		String theItemDesc) {
		// The parameter order differs from the other constructor, and file and queue are both
		// Strings, so swapping them compiles silently. The link stays null.
		moType = theType;
		seq = theSeq;
		szItemName = theItemDesc;
		szQName = theQueueName;
		szFileName = theFileName;
		szData = theData;
		updated = false;
	}

	public void setMOType(int theMOType) {
		moType = theMOType;
	}

	public int getMOType() {
		return moType;
	}

	public void setSequence(int theSeqNo) {
		seq = theSeqNo;
	}

	public int getSequence() {
		return seq;
	}

	public void setItemName(String theItem) {
		szItemName = theItem;
	}

	public String getItemName() {
		return szItemName;
	}

	public void setQueue(String theQName) {
		szQName = theQName;
	}

	public String getQueue() {
		return szQName;
	}

	public void setFile(String theFileName) {
		szFileName = theFileName;
	}

	public String getFile() {
		return szFileName;
	}

	public void setData(Object theData) {
		szData = theData;
	}

	public Object getData() {
		return szData;
	}

	/**
	 * @param link
	 *            The link to set.
	 */
	public void setLink(String link) {
		this.link = link;
	} // setLink

	/**
	 * @return Returns the external link of the object.
	 */
	public String getLink() {
		return link;
	} // getLink

	// convenience type checks
	public boolean isText() {
		return (MOInfo.OBJ_RTFTEXT == moType);
	}

	public boolean isImage() {
		return (MOInfo.OBJ_JDEIMAGE == moType);
	}

	public boolean isOLE() {
		return (MOInfo.OBJ_JDEOLE == moType);
	}

	public boolean isURL() {
		return (MOInfo.OBJ_MISCHTML == moType);
	}

	public boolean isShortCut() {
		return (MOInfo.OBJ_MISCJDESHORTCUT == moType);
	}

	public boolean isMisc() {
		return (MOInfo.OBJ_MISCIMAGEVENDOR == moType);
	}

	/**
	 * @param theState the updated state to set.
	 */
	public void setUpdated(boolean theState) {
		updated = theState;
	} // setUpdated

	/**
	 * @return Returns the updated.
	 */
	public boolean isUpdated() {
		return updated;
	} // isUpdated

	// This is meant to help with some debugging in the MOInfo panel
	public String toString() {
		return ("MOObjData: "
			+ "Name = "
			+ szItemName
			+ ", "
			+ "FileName = "
			+ szFileName
			+ ", "
			+ "QueueName = "
			+ szQName
			+ ", "
			+ "MOType = "
			+ moType
			+ ", "
			+ "Sequence No = "
			+ seq
			+ ", "
			+ "Data = "
			+ String.valueOf(szData)
			+ ", "
			+ "UpdateUserID = "
			+ getUpdateUserID()
			+ ", "
			+ "UpdateTimeStamp = "
			+ getUpdateTimeStamp()
			+" "
			+ "UpdateDate = "
			+ getUpdateDate());
	}

	/**
	 * @param theUser The mUpdateUserID to set.
	 */
	public void setUpdateUserID(String theUser) {
		this.mUpdateUserID = theUser;
	}

	/**
	 * @return Returns the mUpdateUserID.
	 */
	public String getUpdateUserID() {
		return mUpdateUserID;
	}

	/**
	 * Use this convenience method to set the TimeStamp with hour, minute and seconds
	 * values and use 24 hour H format.
	 * Example:
	 * mUpdateTimeStamp = generateTimeStamp(06,23,59);
	 * @param theHour	0 - 23
	 * @param theMinute 0 - 59
	 * @param theSecond 0 - 59
	 * @return the time stamp as hhmmss
	 */
	static public int generateTimeStamp(int theHour, int theMinute, int theSecond) {
		// generateTimeStamp(6, 23, 59) gives 62359. No range check is done: (1, 100, 0) gives
		// 20000, which reads back as 02:00:00.
		return theHour*10000+theMinute*100+theSecond;
	}

	/**
	 * @return Returns the mUpdateTimeStamp in the format hhmmss using 24 hour H format (use getUpdateHourOfDay(), getUpdateMinutesOfHour, getUpdateSecondsOfMinute())
	 */
	public int getUpdateTimeStamp() {
		return mUpdateTimeStamp;
	}

	/**
	 * @param timeStamp the time stamp as hhmmss.
	 */
	public void setUpdateTimeStamp(int timeStamp) {
			// Stored as given, with no range check.
			this.mUpdateTimeStamp = timeStamp;
	}

	/**
	 * Get relative to 24 hour format.
	 * @return int Get hour of day.
	 */
	public int getUpdateHourOfDay() {
		// For 62359, this gives 62359 / 10000 = 6.
		return mUpdateTimeStamp / 10000;
	}
	
	/**
	 * @return int Get minutes of hour.
	 */
	public int getUpdateMinuteOfHour() {
		// For 62359, this gives 2359 / 100 = 23.
		return (mUpdateTimeStamp % 10000) / 100;
	}
	
	/**
	 * @return int Get seconds of minute.
	 */
	public int getUpdateSecondOfMinute() {
		// For 62359, this gives 59.
		return mUpdateTimeStamp % 100;
	}
	/**
	 * @param theDate The mUpdateDate to set.
	 */
	public void setUpdateDate(SqlDate theDate) {
		this.mUpdateDate = theDate;
	}

	/**
	 * @return Returns the mUpdateDate.
	 */
	public SqlDate getUpdateDate() {
		return mUpdateDate;
	}

	/**
	 * A Valid Time Stamp must have a date.
	 * 
	 * @return boolean is the time stamp valid.
	 */
	public boolean hasValidTimeStamp() {
		// Only the date decides; a zero time with a date still counts as valid.
		return mUpdateDate != null;
	}
	
	/**
	 * @param isDefaultImage The isDefaultImage to set.
	 */
	public void setDefaultImage(boolean isDefaultImage) {
		this.isDefaultImage= isDefaultImage;
	}

	/**
	 * @return Returns the isDefaultImage.
	 */
	public boolean isDefaultImage() {
		return isDefaultImage;
	}
	
	
}
