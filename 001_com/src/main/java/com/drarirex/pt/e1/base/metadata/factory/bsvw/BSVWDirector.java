/*
 * Copies a business-view description into the objects a BSVWBuilder creates. construct first
 * obtains the header from buildHeader and copies four header fields onto it. It then walks the
 * source's tables, columns, keys and joins, asking the builder for one new element per source
 * element and copying that element's fields. Finally it adds the generic data-structure names to
 * the header as NIDs. construct returns nothing, so the finished view is read back from the
 * builder.
 */
package com.drarirex.pt.e1.base.metadata.factory.bsvw;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVW;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVWColumn;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVWJoin;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVWTable;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.Director;
import com.drarirex.pt.e1.base.metadata.factory.DirectorUtilities;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;

import java.util.Collection;

public final class BSVWDirector implements Director
{
    private static final E1Logger sE1Logger = JdeLog
        .getE1Logger(BSVWDirector.class.getName());

    public BSVWDirector()
    {
        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "Constructed " +
                    "BSVWDirector.", null, null, null);
        }
    }

    /*
     * Assemble a business view of the following order:
     * 1. Header Information
     * 2. Tables
     * 3. Columns
     * 4. Keys
     * 5. Joins
     * 6. GT Data Tokens (DataStructure)
     * 
     * @param builder A BSVWBuilder that holds the business view.
     * @param bsvwSpecObj
     *           A BSVW object that holds the header information
     *           for the business view.
     * 
     */
    @Override
    public void construct(Builder builder, IMetaDataObject bsvwSpecObj)
    {
        // Both casts throw ClassCastException unless a BSVWBuilder and an IBSVW are passed; with
        // debug logging on, the trace below calls toString on getSzView, so that value must not be
        // null then.
        BSVWBuilder bsvwBuilder = (BSVWBuilder) builder;
        IBSVW bsvwSpecObjToCopy = (IBSVW) bsvwSpecObj;
        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "About to construct " +
                    "business view object with ID = "
                    + bsvwSpecObjToCopy.getSzView().toString(), null, null,
                    null);
        }

        // The header is built first and receives the source view; per BSVWBuilderCommon, a second
        // buildHeader on the same builder replaces the view it holds. The returned header is also
        // where the data-structure names are added at the end.
        IBSVW bsvwHeader = bsvwBuilder.buildHeader(bsvwSpecObjToCopy);

        // Build the header information
        bsvwHeader.setIdStyle(bsvwSpecObjToCopy.getIdStyle());
        bsvwHeader.setNType(bsvwSpecObjToCopy.getNType());
        bsvwHeader.setSzTable(bsvwSpecObjToCopy.getSzTable());
        bsvwHeader.setSzView(bsvwSpecObjToCopy.getSzView());

        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "About to construct "
                    + "tables.", null, null, null);
        }
        // getTables yields an untyped collection, so this cast is unchecked and a wrong element
        // type fails only inside the loop; there is one buildTable call per source table, so an
        // empty collection builds no tables.
        for (IBSVWTable tableToCopy : (Collection<IBSVWTable>) bsvwSpecObjToCopy.getTables())
        {
            IBSVWTable table = bsvwBuilder.buildTable();
            // Numeric fields are handed to the setters as new UnsignedInt and UnsignedShort
            // objects built from the source getters; columns and joins follow the same pattern.
            table.setIdPrimaryIndex(new UnsignedInt(
                    tableToCopy.getIdPrimaryIndex()));
            table.setNNumInstances(
                    new UnsignedShort(tableToCopy.getNNumInstances()));
            table.setSzTable(tableToCopy.getSzTable());
        }

        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "About to construct "
                    + "columns.", null, null, null);
        }
        // Columns use the same one-to-one copy: each source column yields one buildColumn call
        // with six fields copied, with instance id and sequence rewrapped as unsigned types.
        for (IBSVWColumn columnToCopy : (Collection<IBSVWColumn>) bsvwSpecObjToCopy.getColumns())
        {
            IBSVWColumn column = bsvwBuilder.buildColumn();
            column.setBRequired(columnToCopy.getBRequired());
            column.setIFlags(columnToCopy.getIFlags());
            column.setIdInstance(
                    new UnsignedInt(columnToCopy.getIdInstance()));
            column.setNSeq(new UnsignedShort(columnToCopy.getNSeq()));
            column.setSzDict(columnToCopy.getSzDict());
            column.setSzTable(columnToCopy.getSzTable());
        }

        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "About to construct "
                    + "keys.", null, null, null);
        }
        for (IDBREF keyToCopy : (Collection<IDBREF>) bsvwSpecObjToCopy.getKeys())
        {
            IDBREF key = bsvwBuilder.buildKey();

            // Keys are not copied field by field here; DirectorUtilities.copyDBREFs receives the
            // freshly built key first and the source key second.
            DirectorUtilities.copyDBREFs(key, keyToCopy);
        }

        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "About to construct "
                    + "joins.", null, null, null);
        }
        // Each join copies its operator and type plus both sides: the F fields and the P fields
        // (instance, dictionary item, table), with each side's instance id wrapped in a new
        // UnsignedInt.
        for (IBSVWJoin joinToCopy : (Collection<IBSVWJoin>) bsvwSpecObjToCopy.getJoins())
        {
            IBSVWJoin join = bsvwBuilder.buildJoin();
            join.setChOperator(joinToCopy.getChOperator());
            join.setChType(joinToCopy.getChType());
            join.setIdFInstance(new UnsignedInt((joinToCopy.getIdFInstance())));
            join.setIdPInstance(new UnsignedInt(joinToCopy.getIdPInstance()));
            join.setSzFDict(joinToCopy.getSzFDict());
            join.setSzFTable(joinToCopy.getSzFTable());
            join.setSzPDict(joinToCopy.getSzPDict());
            join.setSzPTable(joinToCopy.getSzPTable());
        }

        //
        // Copy the GT Data Structures NID Array as well...
        //
        String[] tmpGTBSRVArray =
            bsvwSpecObjToCopy.getGTDataStructures();

        // A null array adds nothing; otherwise each string is turned into a NID by
        // createNIDNoThrow and added, in array order, to the header rather than to a separate
        // builder element.
        if (null != tmpGTBSRVArray)
        {
            for (int i = 0; i < tmpGTBSRVArray.length; i++)
            {
                bsvwHeader.addGTDataStructure(
                        NID.createNIDNoThrow(tmpGTBSRVArray[i]));
            }
        }

        if (sE1Logger.isDebug())
        {
            sE1Logger.debug(JdeLogComponent.METADATA, "Finished constructing "
                    + "business view object.", null, null, null);
        }
    }
}
