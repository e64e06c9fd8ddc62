/*
 * Wraps a generated Castor TCInputTable, which names a table of the owning header by its index in
 * the header's table list, and exposes its optional criteria header and its column-sequence
 * entries. The first constructor starts a new Castor object for a table already in hand. The
 * second, reached through wrapperFactory while a header loads, resolves the stored index against
 * the header's tables and wraps the existing children. The criteria-header wrapper and the Castor
 * CRE_HEADER field are set and cleared together.
 */
package com.drarirex.pt.e1.metadata.castorAccess.tableConversion;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.ICriteriaHeader;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCInputTable;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCTable;
import com.drarirex.pt.e1.metadata.castorAccess.AggrCollUtil;
import com.drarirex.pt.e1.metadata.castorAccess.AggregateCollection;
import com.drarirex.pt.e1.metadata.castorAccess.CriteriaHeaderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.SequenceInfoCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.generated.CRE_HEADER;
import com.drarirex.pt.e1.metadata.castorAccess.generated.SequenceInfoType;
import com.drarirex.pt.e1.metadata.castorAccess.generated.TCInputTable;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.List;

/**
 * Class       <code>TCInputTableCbImpl</code>, a Castor-based
 *             implementation of the <code>ITCInputTable</code>
 *             interface.
 */
public class TCInputTableCbImpl
    implements ITCInputTable, ICastorWrapper
{
    /**
     * Used while a TCHeaderCbImpl loads; the parent must be a TCHeaderCbImpl whose tables are
     * already wrapped, since the index lookup reads them.
     */
    static AggrCollUtil.WrapperFactory   wrapperFactory =
        new AggrCollUtil.WrapperFactory()
    {
        public Object wrapObject(Object parent,
                                 Object castorTable)
            throws SerializationException
        {
            return new TCInputTableCbImpl((TCInputTable) castorTable,
                                          (List) ((TCHeaderCbImpl) parent).getTables());
        }

        public String getTypeForInfo()
        {
            return "TC InputTable";
        }
    };

    private static final E1Logger   sE1Logger =
                    JdeLog.getE1Logger
                            (TCInputTableCbImpl.class.getName());

    private TCInputTable castorTCInputTable;
    private AggregateCollection aggregateSequences;
    private CriteriaHeaderCbImpl creHeaderObj;
    private TCTableCbImpl tableRef;

    /**
     * Basic constructor.
     * @param tableRef the <code>ITCTable</code> object that this class
     *                 should be an input table for.
     * @param refIndex the sequence index of the referenced table.
     */
    public TCInputTableCbImpl(TCTableCbImpl tableRef, int refIndex)
    {
        if(tableRef == null)
            throw new IllegalArgumentException
                        ("tableRef cannot be null");

        this.castorTCInputTable = new TCInputTable();
        this.tableRef = tableRef;
        // The index is what the Castor object keeps; the table object itself is held only in
        // tableRef.
        this.castorTCInputTable.setRefInputTable(refIndex);

        initialize();
    }

    /**
     * Constructor.
     * @param castorTCInputTable the Castor-viewpoint TC input table object.
     * @param tables the tables of the owning TC header.
     */
    public TCInputTableCbImpl(TCInputTable    castorTCInputTable,
                              List            tables)
        throws SerializationException
    {
        this.castorTCInputTable = castorTCInputTable;

        // Runs before the sequence loop below, which adds to the aggregate it creates.
        initialize();

        //Get the referenced table from the tables collection.
        try
        {
            // Example: with three wrapped tables a stored index of 1 picks the second; an index of
            // 3 or a negative index makes get throw IndexOutOfBoundsException, handled below.
            tableRef = (TCTableCbImpl) tables.get(this.castorTCInputTable.getRefInputTable());
        } //try
        catch (IndexOutOfBoundsException ioobE)
        {
            StringBuffer strBuff = new StringBuffer(286);
            strBuff.append("Table Conversion Load -- The TC Table with sequence, ");
            strBuff.append(this.castorTCInputTable.getRefInputTable());
            strBuff.append(", Could not be found.");
            sE1Logger.severe(JdeLogComponent.METADATA, strBuff.toString(), null, null, ioobE);

            // The index error is logged with its cause, then rethrown as UNKNOWN_TC_REF, so the
            // caller receives a SerializationException instead of a table with no reference.
            throw new SerializationException(SerializationException.ErrorCode.UNKNOWN_TC_REF, ioobE);
        }

        //Fetch criteria header object.
        if(this.castorTCInputTable.getCRE_HEADER() != null)
            creHeaderObj = new CriteriaHeaderCbImpl(this.castorTCInputTable.getCRE_HEADER());

        //Fetch sequence info entries.
        Enumeration seqEnum = castorTCInputTable.enumerateColumnSequence();
        while(seqEnum.hasMoreElements())
        {
            SequenceInfoType scType = (SequenceInfoType) seqEnum.nextElement();
            SequenceInfoCbImpl info = new SequenceInfoCbImpl(scType);
            aggregateSequences.add(info);
        }

    }

    /**
     * Common constructor-type code.
     */
    private void initialize()
    {
        // Called by both constructors, so getSequencing never returns null, even for a new input
        // table with no sequences.
        aggregateSequences =
                new AggregateCollection(SequenceInfoCbImpl.class,
                                        new ArrayList(),
                                        castorTCInputTable.getColumnSequenceAsReference());
    }


    //***** ITCInputTable *****
    public ITCTable getTableRef()
    {
        return tableRef;
    }

    public void createCriteriaHeader()
    {
        // Does nothing when a header already exists, so repeated calls keep the first header and
        // its contents.
        if(null == creHeaderObj)
        {
            castorTCInputTable.setCRE_HEADER(new CRE_HEADER());
            creHeaderObj = new CriteriaHeaderCbImpl(castorTCInputTable.getCRE_HEADER());
        }
    }

    public void removeCriteriaHeader()
    {
        if(null != creHeaderObj)
        {
            // Clearing both the Castor field and the wrapper keeps them in step, so a later
            // createCriteriaHeader starts from an empty CRE_HEADER.
            castorTCInputTable.setCRE_HEADER(null);
            creHeaderObj = null;
        }
    }

    public ICriteriaHeader getCriteriaHeader()
    {
        return creHeaderObj;
    }

    public Collection getSequencing()
    {
        return aggregateSequences;
    }


    //***** ICastorWrapper *****
    public Object getCastorObject()
    {
        return castorTCInputTable;
    }

}
