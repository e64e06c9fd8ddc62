/*
 * Wraps a generated Castor TCOutputTable, which refers to one table of the owning header by its
 * index, together with its clear-table flag. A new output table is made from a table object and an
 * index. During a header load, wrapperFactory resolves the stored index against the header's
 * tables, which must already be wrapped. Unlike the input table, it has no child collections.
 */
package com.drarirex.pt.e1.metadata.castorAccess.tableConversion;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.exception.SerializationException;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCOutputTable;
import com.drarirex.pt.e1.base.metadata.tableConversion.ITCTable;
import com.drarirex.pt.e1.metadata.castorAccess.AggrCollUtil;
import com.drarirex.pt.e1.metadata.castorAccess.ICastorWrapper;
import com.drarirex.pt.e1.metadata.castorAccess.generated.TCOutputTable;

import java.util.List;

/**
 * Class       <code>TCOutputTableCbImpl</code>, a Castor-based
 *             implementation of the <code>ITCOutputTable</code>
 *             interface.
 */
public class TCOutputTableCbImpl
    implements ITCOutputTable, ICastorWrapper
{
    /**
     * The parent must be a TCHeaderCbImpl; its getTables() result is cast to List for the indexed
     * lookup in the constructor.
     */
    static  AggrCollUtil.WrapperFactory   wrapperFactory =
        new AggrCollUtil.WrapperFactory()
    {
        public Object wrapObject(Object parent,
                                 Object castorTable)
            throws SerializationException
        {
            return new TCOutputTableCbImpl((TCOutputTable) castorTable,
                                           (List) ((TCHeaderCbImpl) parent).getTables());
        }

        public String getTypeForInfo()
        {
            return "TC OutputTable";
        }
    };

    private static final E1Logger   sE1Logger =
        JdeLog.getE1Logger(TCOutputTableCbImpl.class.getName());

    private TCOutputTable   castorTCOutputTable;
    /**
     * The resolved table of the owning header, set once by a constructor and returned by getTable.
     */
    private TCTableCbImpl   tableRef;

    /**
     * Basic constructor.
     * @param tableRef the <code>ITCTable</code> object that this class
     *                 should be an output table for.
     * @param refIndex the sequence index of the referenced table.
     */
    public TCOutputTableCbImpl(TCTableCbImpl tableRef, int refIndex)
    {
        this.castorTCOutputTable = new TCOutputTable();
        this.tableRef = tableRef;
        // Only refIndex reaches the Castor object; tableRef is held in memory as passed.
        this.castorTCOutputTable.setRefOutputTable(refIndex);
    }

    /**
     * Constructor.
     * @param castorTCOutputTable the Castor-viewpoint
     *                            TC output table object.
     * @param tables the tables of the owning TC header.
     */
    public TCOutputTableCbImpl(TCOutputTable    castorTCOutputTable,
                               List             tables)
        throws SerializationException
    {
        this.castorTCOutputTable = castorTCOutputTable;
        try
        {
            // An index outside zero to size minus one throws IndexOutOfBoundsException; for
            // example, index 2 with two tables fails and is logged, then reported as
            // UNKNOWN_TC_REF.
            tableRef = (TCTableCbImpl) tables.get(this.castorTCOutputTable.getRefOutputTable());
        }
        catch (IndexOutOfBoundsException ioobE)
        {
            StringBuffer strBuff = new StringBuffer(286);
            strBuff.append("Could not find the Table with sequence, ");
            strBuff.append(this.castorTCOutputTable.getRefOutputTable());
            strBuff.append("in the Table Conversion\'s table collection.");
            sE1Logger.severe(JdeLogComponent.METADATA, strBuff.toString(), null, null, ioobE);

            throw new SerializationException(SerializationException.ErrorCode.UNKNOWN_TC_REF, ioobE);
        }
    }


    //***** ITCOutputTable *****
    public ITCTable getTable()
    {
        return tableRef;
    }

    public boolean clearTable()
    {
        return castorTCOutputTable.getClearTable();
    }
    public void setClearTable(boolean bClear)
    {
        castorTCOutputTable.setClearTable(bClear);
        //A false value is not stored; the property is removed instead.
        if(!bClear)
            castorTCOutputTable.deleteClearTable();
    }


    //***** ICastorWrapper *****
    public Object getCastorObject()
    {
        return castorTCOutputTable;
    }

}
