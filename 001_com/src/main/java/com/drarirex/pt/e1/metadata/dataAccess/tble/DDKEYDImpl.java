/*
 * Holds one DDKEYD record: table name, index identifier, column sequence, column alias and sort
 * order. It can be filled through the full constructor, which newSpecData uses, or through the
 * no-argument constructor and setters. FACTORY creates builders and turns JDB XML back into
 * objects through DDKEYDDatabaseService. marshal writes XML through that same service, so both
 * directions use its column mapping.
 */
package com.drarirex.pt.e1.metadata.dataAccess.tble;

import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.TypeUtils;
import com.drarirex.pt.e1.base.metadata.tble.IDDKEYD;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorSpecTypeFactory;
import com.drarirex.pt.e1.metadata.castorAccess.IMarshaler;

import java.io.Reader;
import java.io.Writer;

public class DDKEYDImpl implements IDDKEYD, IMetaDataObject, IMarshaler
{
    /**
     * Factory for creating DDKEYD builders and for unmarshalling
     * objects of this type.
     */
    public static final ICastorSpecTypeFactory FACTORY = new ICastorSpecTypeFactory()
    {
        /**
         * Creates a DDKEYD object from the JDB XML content of the given
         * reader.
         */
        public IMetaDataObject createMetadataObject(Reader xmlDataSrc)
                throws SerializationException
        {
            return new DDKEYDDatabaseService().unmarshalFromJdbXML(xmlDataSrc);
        }

        /**
         * Creates a new DDKEYD builder.
         */
        public Builder createMetadataBuilder()
        {
            return new DDKEYDBuilderImpl();
        }
    };

    /**
     * Table name returned by getTableName; the full constructor trims it, but setTableName stores
     * the NID text as given.
     */
    private String mObjectName;

    /**
     * setIndexIdentifier turns a null UnsignedInt into 0.
     */
    private long mIndexIdentifier;

    private int mColumnSequence;

    private String mColumnAlias;

    private IDDKEYD.OrderBy mOrderBy;

    /**
     * Method that serializes the content of this object into a specified
     * Writer.
     * 
     * @param out
     *            Writer object to hold the serialized content.
     * @throws SerializationException
     */
    public void marshal(Writer out) throws SerializationException
    {
        // A new service is made for each call, so marshalling shares no instance with other
        // callers.
        DDKEYDDatabaseService dbSvc = new DDKEYDDatabaseService();
        dbSvc.marshalToJdbXML(out, this);
    }

    /**
     * Leaves the strings and the order null and the numbers 0 until the builder's setters fill
     * them.
     */
    public DDKEYDImpl()
    {
    }

    /**
     * Trims the table name and alias, so "ABC  " is stored as "ABC"; a null name or alias throws
     * NullPointerException here.
     */
    public DDKEYDImpl(String objectName,
                         long indexIdentifier,
                         int columnSequence,
                         String columnAlias,
                         IDDKEYD.OrderBy orderBy)
    {
        // set mandatory properties for the Spec type.
        mObjectName = objectName.trim();
        mIndexIdentifier = indexIdentifier;
        mColumnSequence = columnSequence;
        mColumnAlias = columnAlias.trim();
        mOrderBy = orderBy;
    }

    public String getTableName()
    {
        return mObjectName;
    }

    public long getIndexIdentifier()
    {
        return mIndexIdentifier;
    }

    public int getColumnSequence()
    {
        return mColumnSequence;
    }

    public String getColumnAlias()
    {
        return mColumnAlias;
    }

    public IDDKEYD.OrderBy getOrderBy()
    {
        return mOrderBy;
    }

    public JdeSpecType getSpecType()
    {
        return JdeSpecType.DDKEYD;
    }

    /**
     * The ID is worked out by TypeUtils from this object, not stored in a field.
     */
    public String getID()
    {
        return TypeUtils.getObjectID(this);
    }

    /**
     * Joins the five values with underscores: table "T1", index 2, sequence 3 and alias "AL" give
     * "T1_2_3_AL_" followed by the order's text.
     */
    public String toString()
    {
        StringBuffer temp = new StringBuffer(50);
        temp.append(mObjectName);
        temp.append("_");
        temp.append(mIndexIdentifier);
        temp.append("_");
        temp.append(mColumnSequence);
        temp.append("_");
        temp.append(mColumnAlias);
        temp.append("_");
        temp.append(mOrderBy);
        return temp.toString();
    }

    /**
     * A null NID throws NullPointerException; the text is not trimmed.
     */
    public void setTableName(NID objectName)
    {
        this.mObjectName = objectName.toString();
    }

    public void setIndexIdentifier(UnsignedInt indexIdentifier)
    {
        this.mIndexIdentifier = (indexIdentifier != null) ? indexIdentifier
                .toLong() : 0;
    }

    public void setColumnSequence(int columnSequence)
    {
        this.mColumnSequence = columnSequence;
    }

    public void setColumnAlias(NID columnAlias)
    {
        this.mColumnAlias = columnAlias.toString();
    }

    public void setOrderBy(IDDKEYD.OrderBy orderBy)
    {
        this.mOrderBy = orderBy;
    }
}
