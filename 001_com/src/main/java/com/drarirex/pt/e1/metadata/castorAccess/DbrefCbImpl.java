/*
 * Adapts a generated DBRefType object to the IDBREF interface, so reads and writes of the table,
 * dictionary and instance id go straight to the wrapped object that getCastorObject hands back.
 * Setters turn typed values into the strings and longs the generated object stores. The instance
 * id setter deletes the field when the value equals the one a newly built DBRefType holds, rather
 * than storing it.
 */
package com.drarirex.pt.e1.metadata.castorAccess;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.generated.DBRefType;
import com.drarirex.pt.e1.metadata.common.utilities.ReflectionBasedToStringHelper;

/**
 * Implementation of Dbref.
 */
public class DbrefCbImpl implements IDBREF, ICastorWrapper {

    /** Logger object for this class. */
    private static final E1Logger sE1Logger = JdeLog.getE1Logger(DbrefCbImpl.class.getName());

    /**
     * Wrapped generated object; every getter and setter reads or writes it directly, and it is
     * assigned only in the constructor.
     */
    private DBRefType theDbref;

    /**
     * Instance id of a newly built DBRefType. It is shared by all instances, reassigned on each
     * constructor call, and compared against in setIdInstance.
     */
    private static long default_idInstance; 

    public DbrefCbImpl(DBRefType dbref)
    {
        // init the default value
        default_idInstance = (new DBRefType()).getIdInstance();

        if (sE1Logger.isDebug()) 
        {
            sE1Logger.debug
            (JdeLogComponent.METADATA, "new DbrefCbImpl(Dbref)", null, null, null);
        }
        theDbref = dbref;
    }

    /* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
    public String toString() {
        return 
            ReflectionBasedToStringHelper.toString("IDBREF", this);
    }

    /* (non-Javadoc)
	 * @see com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper#getCastorObject()
	 */
    public Object getCastorObject() {
        return theDbref;
    }

    /* (non-Javadoc)
	 * @see com.drarirex.pt.e1.base.metadata.IDBREF#getSzTable()
	 */
    public NID getSzTable() {
        return NID.createNIDNoThrow(theDbref.getSzTable());
    }

    /* (non-Javadoc)
	 * @see com.drarirex.pt.e1.base.metadata.IDBREF#setSzTable(com.drarirex.pt.e1.base.metadata.types.NID)
	 */
    public void setSzTable(NID szTable) {
        // A null table is stored as null rather than rejected, unlike the dictionary in setSzDict.
        if (szTable != null) {
            theDbref.setSzTable(szTable.toString());
        }
        else {
            theDbref.setSzTable(null);
        }
    }

    /* (non-Javadoc)
	 * @see com.drarirex.pt.e1.base.metadata.IDBREF#getIdInstance()
	 */
    public long getIdInstance() {
        return theDbref.getIdInstance();
    }

    /* (non-Javadoc)
	 * @see com.drarirex.pt.e1.base.metadata.IDBREF#setIdInstance(com.drarirex.pt.e1.base.metadata.types.UnsignedInt)
	 */
    public void setIdInstance(UnsignedInt idInstance) {
        if (idInstance == null) // else NullPointerException
        {
            throw new IllegalArgumentException
            ("idInstance cannot be passed in a null.");
        } 

        // For example, when the captured default is 0, passing an UnsignedInt of 0 deletes the
        // field, while 5 is stored as 5L.
        if (default_idInstance != idInstance.toLong())
            theDbref.setIdInstance(idInstance.toLong());
        else // default value, remove from XML
            theDbref.deleteIdInstance();
    }

    /* (non-Javadoc)
	 * @see com.drarirex.pt.e1.base.metadata.IDBREF#getSzDict()
	 */
    public NID getSzDict() {
        return NID.createNIDNoThrow(theDbref.getSzDict());
    }

    /* (non-Javadoc)
	 * @see com.drarirex.pt.e1.base.metadata.IDBREF#setSzDict(com.drarirex.pt.e1.base.metadata.types.NID)
	 */
    public void setSzDict(NID dict) {
        if (dict == null) {
            throw new IllegalArgumentException("szDict cannot be null in a DBREF!");
        }
        theDbref.setSzDict(dict.toString());
    }

    /* (non-Javadoc)
	 * @see com.drarirex.pt.e1.base.metadata.IDBREF#isValid()
	 */
    public boolean isValid() {
        final String szDict = theDbref.getSzDict();
        // Only the dictionary decides validity: null, "" and "   " give false, while "AB" gives
        // true.
        return (null != szDict) && (szDict.trim().length() > 0);
    }
}
