package com.drarirex.pt.e1.metadata.dataAccess.tble;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.tble.IDDKEYH;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorSpecTypeFactory;
import com.drarirex.pt.e1.metadata.castorAccess.IMarshaler;

import java.io.Reader;
import java.io.Writer;

/** 
 * This is the implementation for the DDKEYH JDE Spec.  It can be marshalled 
 * and unmarshalled to XML. 
 * 
 * @see com.drarirex.pt.e1.base.metadata.tble.IDDKEYH
 */
public class DDKEYHImpl implements IDDKEYH, IMetaDataObject, IMarshaler {
	/**
	 * Unmarshalling goes through DDKEYHDatabaseService's JDB XML reader, and marshal below uses
	 * the same service, so both directions share one format.
	 */
	public static final ICastorSpecTypeFactory FACTORY = new ICastorSpecTypeFactory() {		
		public IMetaDataObject createMetadataObject(Reader reader) throws SerializationException { 
			return new DDKEYHDatabaseService().unmarshalFromJdbXML(reader);
		}

		public Builder createMetadataBuilder() {
			return new DDKEYHBuilderImpl();
		}
	};
	
	private String mObjectName;
	private long mIndexIdentifier;
	private String mDescription;
	private boolean mIsPrimary;
	private boolean mIsUnique;
	
	/**
	 * @see com.drarirex.pt.e1.metadata.castorAccess.IMarshaler#marshal(java.io.Writer)
	 */
	public void marshal(Writer writer) throws SerializationException {
		new DDKEYHDatabaseService().marshalToJdbXML(writer, this);
	}	
	
	/**
	 * Default Constructor for DDKEYHImpl  
     */
	public DDKEYHImpl() {
		super();
	}
	
	/**
	 * Constructor for DDKEYHImpl; the table name and description are trimmed.
     */
	public DDKEYHImpl(String objectName, long indexIdentifier, String description, boolean isPrimary, boolean isUnique) {
		super();

		mObjectName = objectName.trim();
		mIndexIdentifier = indexIdentifier;
		mDescription = description.trim();
		mIsPrimary = isPrimary;
		mIsUnique = isUnique;
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.tble.IDDKEYH#getTableName()
	 */
	public String getTableName() {
		return mObjectName;
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.tble.IDDKEYH#getIndexIdentifier()
	 */
	public long getIndexIdentifier() {
		return mIndexIdentifier;
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.tble.IDDKEYH#getDescription()
	 */
	public String getDescription() {
		return mDescription;
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.tble.IDDKEYH#isPrimary()
	 */
	public boolean isPrimary() {
		return mIsPrimary;
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.tble.IDDKEYH#isUnique()
	 */
	public boolean isUnique() {
		return mIsUnique;
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.IMetaDataObject#getSpecType()
	 */
	public JdeSpecType getSpecType() {
		return JdeSpecType.DDKEYH;
	}

	/**
	 * @see com.drarirex.pt.e1.base.metadata.IMetaDataObject#getID()
	 */
	public String getID() {
		return TypeUtils.getObjectID(this);
	}

	/**
	 * Returns a string representation of the DDKEYH 
	 * 
	 * @return a string representation of the DDKEYH   
     */
    public String toString() {
        // Fields are joined with "_". For example table "ABC", index 2, description "Key", primary
        // true and unique false give "ABC_2_Key_true_false". Names that themselves contain "_"
        // make the result ambiguous to split.
        StringBuffer buff = new StringBuffer(50);
        buff.append(mObjectName);
        buff.append("_");
        buff.append(mIndexIdentifier);
        buff.append("_");
        buff.append(mDescription);
        buff.append("_");
        buff.append(mIsPrimary);
        buff.append("_");
        buff.append(mIsUnique);
        return buff.toString();
    }

    /**
     * @param tableName The tableName to set.
     */
    public void setTableName(NID tableName) {
        // Unlike the constructor, this setter does not trim, and it throws on a null tableName.
        mObjectName = tableName.toString();
    }

    /**
     * @param indexIdentifier The indexIdentifier to set.
     */
    public void setIndexIdentifier(UnsignedInt indexIdentifier) {
        // A null identifier is stored as 0.
        mIndexIdentifier = (indexIdentifier != null) ? indexIdentifier.toLong() : 0;
    }

    /**
     * @param description The description to set.
     */
    public void setDescription(IndexDescription description) {
        // A null description is stored as null; the constructor would have thrown instead.
        mDescription = (description != null) ? description.toString() : null;
    }

    /**
     * @param isPrimary The isPrimary to set.
     */
    public void setPrimary(boolean isPrimary) {
        mIsPrimary = isPrimary;
    }

    /**
     * @param isUnique The isUnique to set.
     */
    public void setUnique(boolean isUnique) {
        mIsUnique = isUnique;
    }
}
