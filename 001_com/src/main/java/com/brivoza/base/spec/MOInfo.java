package com.brivoza.base.spec;

import java.io.Serializable;
import java.net.InetAddress;
import java.util.Vector;

/**
 * 
 * This class represents multimedia data & description of PObjects. It is a
 * generic interface to multimedia or other kinds of multiple objects
 * 
 */
public class MOInfo implements Serializable {
	/**
	 * version id for serialization
	 */
	static final long serialVersionUID = 901834880201L;

	/**
	 * The published constants for MOInfo types
	 */
	public static final int OBJ_RTFTEXT = 0;
	public static final int OBJ_JDEIMAGE = 1;
	public static final int OBJ_JDEOLE = 2;
	public static final int OBJ_MISCJDESHORTCUT = 3;
	public static final int OBJ_MISCIMAGEVENDOR = 4;
	public static final int OBJ_MISCHTML = 5;

	public static final int MAX_STRING_LENGTH = 65535;

	// queue types
	public static final String QUEUETYPE_IMAGE_FILE = "01";
	public static final String QUEUETYPE_OLE = "02";
	public static final String QUEUETYPE_TEXT = "03";
	public static final String QUEUETYPE_HTMLUPLOAD = "05";
	public static final String QUEUETYPE_NEXTGEN_HELP = "07";
	public static final String QUEUETYPE_ECLIPSE_HELP = "08";
	public static final String QUEUETYPE_PEOPLEBOOKS_HELP = "09";

	/**
	 * MultiMedia name.
	 */
	private String name;

	/**
	 * this is the key that identifies the object.
	 */
	private String key;

	/**
	 * The <tt>idNext</tt> holds the last ID handed out; the next available ID
	 * is one above it.
	 */
	private int idNext = 0;

	/**
	 * An MO object is represented by Vector.
	 */
	private Vector moObjects = new Vector(3, 3); // with capacity of 3

	/**
	 * Null until the first addRedundantID and again after freeRedundantIDs, so getRedundantIDs may
	 * return null.
	 */
	private Vector m_RedundantIDs = null;

	public MOInfo() {
	}

	public MOInfo(String name, String key) {
		setName(name);
		setKey(key);
	}

	// set/get the MO key
	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	// set/get the MO name
	public void setName(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}

	// increment the property sequence number
	public int getNextAvailableID() {
		// Pre-increment, so a fresh MOInfo hands out 1 first. After setNextID(10), the next call
		// returns 11 and getNextID then returns 11.
		return ++idNext;
	}

	public void addRedundantID(int id) {
		if (m_RedundantIDs == null) {
			m_RedundantIDs = new Vector();
		}
		// This linear scan keeps the list free of duplicates, so a repeated id is added only once.
		for (int i = 0; i < m_RedundantIDs.size(); ++i) {
			if (((Integer) m_RedundantIDs.elementAt(i)).intValue() == id) {
				return;
			}
		}
		m_RedundantIDs.addElement(new Integer(id));
	}

	public boolean removeRedundantID(int id) {
		if (m_RedundantIDs == null) {
			return false;
		}
		for (int i = 0; i < m_RedundantIDs.size(); ++i) {
			if (((Integer) m_RedundantIDs.elementAt(i)).intValue() == id) {
				// Removing only the first match is enough because addRedundantID never stores
				// duplicates.
				m_RedundantIDs.removeElementAt(i);
				return true;
			}
		}
		return false;
	}

	public Vector getRedundantIDs() {
		return this.m_RedundantIDs;
	}

	public void freeRedundantIDs() {
		if (m_RedundantIDs != null) {
			m_RedundantIDs.removeAllElements();
		}
		m_RedundantIDs = null;
	}

	// ------------------------------------------------------------------------------------
	//      WEB JITI SPECIFIC METHODS

	/**
	 * Fixes a path for use in a URL, such as used by WebJITI.
	 */
	public static String fixPathURL(String path) {
		// Change all backslashes to forward slahes
		path = path.replace('\\', '/');

		// Strip leading slashes
		int index = 0;
		// index stops at the first non-slash character: "\\dir\\a.gif" becomes "/dir/a.gif" and
		// then "dir/a.gif". A path made only of slashes becomes empty, and a null path throws
		// NullPointerException.
		for (; index < path.length(); index++) {
			if (path.charAt(index) != '/')
				break;
		}
		if (index > 0) {
			path = path.substring(index);

		}
		return path;
	}

	/**
	 * Generate a unique file name for use with a WebJITI image upload
	 */

	public static String generateUniqueFileName(String prefix, String extension) {
		StringBuffer uniqueName = new StringBuffer(50);

		// We generate the file name based on IP address (if available)
		// Otherwise the random double should be used as a sufficient
		// provider of uniqueness.
		uniqueName.append(prefix).append('-');

		try {
			InetAddress address =
				InetAddress.getLocalHost();
			// Dots are turned into dashes so the address adds no dots to the file name.
			uniqueName.append(address.getHostAddress().replace('.', '-'));

		} catch (Exception e) {
			// Any failure to resolve the local host falls back to this fixed marker, so a name is
			// still produced.
			uniqueName.append("<unknown IPAddress>");
		}

		// Then, a randomly generated value is put in place
		uniqueName.append('-').append(
			(new Double(Math.random())).toString().substring(2));

		// Tack a timestamp on the end for further differentiation
		uniqueName.append('-').append(System.currentTimeMillis());

		// Tack on file extension
		uniqueName.append(extension);

		// The shape is prefix-hostaddress-randomdigits-millis plus the extension. The extension is
		// appended as given, so it must carry its own dot, e.g. ".gif". substring(2) drops the
		// leading "0." of the random double.
		return uniqueName.toString();
	}

	/**
	 * Returns the MO queue path; the second queue when reviewHelp is set.
	 */
	public static String fixMOQueueName(boolean reviewHelp) {

		// Both leading and trailing slashes are included so callers can concatenate directly.
		String slash = "/moqueue/";
		if (reviewHelp) {
			slash = "/moqueue2/";
		}
		return slash;
	}

	// END WEBJITI METHODS
	// ---------------------------------------------------------------------

	// place the max property sequence value in MO propertyID
	public void setNextID(int nextID) {
		this.idNext = nextID;
	}

	// get the max property sequence value from MO propertyID
	public int getNextID() {
		return this.idNext;
	}

	// marks every MO object with the given sequence number as updated
	public void setUpdated(int seqNumber) {
		if (moObjects == null)
			return; // need to initialize first

		MOObjData moObj;
		for (int i = 0; i < moObjects.size(); ++i) {
			moObj = (MOObjData) moObjects.elementAt(i);
			// Every object with this sequence is marked, not just the first; the add helpers all
			// use sequence 0, so repeats are common.
			if (moObj.getSequence() == seqNumber)
				moObj.setUpdated(true);
		}
	}

	/**
	 * Retrieves the MO Object for the given sequence number.
	 * 
	 * @param seqNumber
	 *            sequence number of the object to retrieve
	 * @return the object if it exists, or null.
	 */
	public MOObjData getMOObject(int seqNumber) {
		if (moObjects == null)
			return null; // need to initialize first

		MOObjData moObj;
		for (int i = 0; i < moObjects.size(); ++i) {
			moObj = (MOObjData) moObjects.elementAt(i);
			// Only the first object with the sequence is returned.
			if (moObj.getSequence() == seqNumber)
				return moObj;
		}
		return null;
	}

	// get the text of the first text object in the MO object.
	public String getText() {
		if (moObjects == null)
			return null; // need to initialize first

		MOObjData moObj;
		for (int i = 0; i < moObjects.size(); ++i) {
			moObj = (MOObjData) moObjects.elementAt(i);
			// Text objects must hold non-null data, or toString throws here; addText with null
			// data leads to that.
			if (moObj.getMOType() == OBJ_RTFTEXT)
				return moObj.getData().toString();
		}
		return null;
	}

	/**
	 * Retrieves the text object for the given sequence number
	 * 
	 * @param theSeq
	 * @return null if there is no text object with the seq number
	 */
	public String getText(int theSeq) {
		if (moObjects == null)
			return null; // need to initialize first

		MOObjData moObj;
		for (int i = 0; i < moObjects.size(); ++i) {
			moObj = (MOObjData) moObjects.elementAt(i);
			// A non-text object with the same sequence is skipped and the search goes on.
			if (moObj.getSequence() == theSeq) {
				if (moObj.getMOType() == OBJ_RTFTEXT) {
					return moObj.getData().toString();
				}
			}
		}
		return null;
	}

	// set the text of the first text object in the MO object.
	public boolean setText(String text) {
		if (moObjects == null)
			return false; // need to initialize first

		MOObjData moObj;
		for (int i = 0; i < moObjects.size(); ++i) {
			moObj = (MOObjData) moObjects.elementAt(i);
			if (moObj.getMOType() == OBJ_RTFTEXT) {
				// Only the first text object is changed, whatever its sequence.
				moObj.setData(text);
				return true;
			}
		}
		return false;
	}

	/**
	 * This method sets the text for the text object with the given sequence
	 * number.
	 * 
	 * Note: The <tt>setText(String)</tt> method only finds the first OBJ_RTFTEXT.
	 * 
	 * @return true if a matching text object was found
	 */
	public boolean setText(String text, int theSeq) {
		if (moObjects == null)
			return false; // need to initialize first

		MOObjData moObj;
		for (int i = 0; i < moObjects.size(); ++i) {
			moObj = (MOObjData) moObjects.elementAt(i);
			if (moObj.getSequence() == theSeq) {
				if (moObj.getMOType() == OBJ_RTFTEXT) {
					moObj.setData(text);
					return true;
				}
			}
		}
		return false;
	}

	public boolean textExists() {
		if (moObjects == null)
			return false; // need to initialize first

		MOObjData moObj;
		for (int i = 0; i < moObjects.size(); ++i) {
			moObj = (MOObjData) moObjects.elementAt(i);
			// Empty text counts as no text.
			if (moObj.getMOType() == OBJ_RTFTEXT && moObj.getData().toString().length() > 0) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Obtain a vector of all MOObject data
	 * 
	 * @return the vector of all MO objects
	 */
	public Vector getAllMOObjects() {
		// Returns the live Vector, so callers' changes alter this MOInfo.
		return moObjects;
	}

	/**
	 * This method will extract all the MOObjects of the type indicated into a
	 * seperate vector.
	 */
	public Vector getMOObjects(int theMOType) {
		// Always a new Vector, never null; it is empty when nothing matches, but the objects in it
		// are shared.
		Vector results = new Vector();

		if (moObjects != null) {
			MOObjData moObj;
			for (int i = 0; i < moObjects.size(); ++i) {
				moObj = (MOObjData) moObjects.elementAt(i);
				if (moObj.getMOType() == theMOType) {
					results.add(moObj);
				}
			}
		}
		return results;
	}

	public int getNumObjects() {
		int result = 0;

		if (this.moObjects != null) {
			result = moObjects.size();
		}

		return result;
	}

	public int getObjectCount(int theMOType) {
		int resultCount = 0;

		if (this.moObjects != null) {
			MOObjData moObj;
			for (int i = 0; i < moObjects.size(); ++i) {
				moObj = (MOObjData) moObjects.elementAt(i);
				if (moObj.getMOType() == theMOType) {
					resultCount++;
				}
			}
		}
		return resultCount;
	}

	/**
	 * This method is used to determine whether the MOInfo of the object has
	 * been instantiated but is storing no information at all.
	 */
	public boolean isNull() {
		// True when there are no objects, even if name and key are set.
		return (getNumObjects() <= 0);
	}

	// identifies the MultiMedia object as name_key
	public String toString() {
		// A null name or key prints as "null", e.g. "null_abc".
		return name + '_' + key;
	}

	/**
	 * This method deletes the MO object indicated by the sequence number
	 * 
	 * @return true if an object was deleted
	 */
	public boolean deleteMOObject(int theSeq) {
		boolean bResult = false;

		if (moObjects == null)
			return false; // need to initialize first

		MOObjData moObj;
		for (int i = 0; i < moObjects.size(); ++i) {
			moObj = (MOObjData) moObjects.elementAt(i);
			if (moObj.getSequence() == theSeq) {
				// Stop after the first match: removal shifts later elements down, and only one
				// object is meant to be deleted.
				moObjects.removeElementAt(i);
				bResult = true;
				break;
			}
		}

		return bResult;
	}

	/**
	 * Adds an image to the current MO data.
	 * 
	 * @param theDesc
	 * @param theFile
	 * @param theQName
	 */
	public void addImage(String theDesc, String theFile, String theQName) {
		// These add helpers all use sequence 0 and no link. Use addMOObject or setSequence to give
		// objects distinct sequences.
		moObjects.addElement(new MOObjData(MOInfo.OBJ_JDEIMAGE, null, theFile, theQName, 0, theDesc));
	}

	public void addURL(String theDesc, String theFile, String theQName) {
		moObjects.addElement(new MOObjData(MOInfo.OBJ_MISCHTML, null, theFile, theQName, 0, theDesc));
	}

	public void addShortcut(String theData, String theFile, String theQName) {
		moObjects.addElement(new MOObjData(MOInfo.OBJ_MISCJDESHORTCUT, theData, theFile, theQName, 0, null));
	}

	/**
	 * Add a set of text to the current MO data.
	 */
	public void addText(String theDesc, Object theData) {
		moObjects.addElement(new MOObjData(MOInfo.OBJ_RTFTEXT, theData, null, null, 0, theDesc));
	}

	public void addOLE(String theDesc, String theFile, String theQName) {
		moObjects.addElement(new MOObjData(MOInfo.OBJ_JDEOLE, null, theFile, theQName, 0, theDesc));
	}

	public void addMisc(String theDesc, Object theData) {
		moObjects.addElement(new MOObjData(MOInfo.OBJ_MISCIMAGEVENDOR, theData, null, null, 0, theDesc));
	}

	public MOObjData addMOObject(
		int theSeq,
		int theType,
		String theDesc,
		String theFile,
		String theQName,
		Object theData,
		String theLink) {
		// This is the only add method that sets a sequence and a link.
		MOObjData moObj =
			new MOObjData(
				theType,
				theSeq,
				theDesc,
				theFile,
				theQName,
				theData,
				theLink);
		moObjects.addElement(moObj);
		return moObj;
	}

	/*
	 * Will set the updated flag of all MultimediaObjects.
	 */
	public void setAllMOObjDataUpdated(boolean updateState) {
		if (moObjects != null) {
			for (int i = 0; i < moObjects.size(); i++) {
				((MOObjData) moObjects.get(i)).setUpdated(updateState);
			}
		}
	}
	/*
	 *Will set the MOObjData.DefaultImage in order to indicate which image should
	 *be displayed as the default thumbnail.
	 */
	public void setDefaultImage(int theDefaultImage){
		if (moObjects != null) {
			for (int i = 0; i < moObjects.size(); i++) {
				// The flag is cleared on every other object, so an unknown sequence leaves no
				// default. If several objects share the sequence they all become default, and
				// getDefaultImage returns the first.
				if(((MOObjData) moObjects.get(i)).getSequence()==theDefaultImage){
					((MOObjData) moObjects.get(i)).setDefaultImage(true);
				}else{
					((MOObjData) moObjects.get(i)).setDefaultImage(false);	
				}
			}
		}
	}
	
	public MOObjData getDefaultImage(){
		if (moObjects != null) {
			for (int i = 0; i < moObjects.size(); i++) {
				if(((MOObjData) moObjects.get(i)).isDefaultImage()){
					return (MOObjData) moObjects.get(i);
				}
			}
		}
		return null;
		
	}
}
