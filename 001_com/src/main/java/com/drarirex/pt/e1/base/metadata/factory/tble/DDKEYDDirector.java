/*
 * Copies one index-column record. construct gets an empty IDDKEYD from the builder and fills in
 * the alias, index identifier, table name, column sequence and sort order from the source. The
 * copy is not returned; it can only be reached through the builder that created it.
 */
package com.drarirex.pt.e1.base.metadata.factory.tble;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.Director;
import com.drarirex.pt.e1.base.metadata.tble.IDDKEYD;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

/**
 * A director for assembling DDKEYD objects
 */
public class DDKEYDDirector implements Director {
    // Private constants for the class.
    private static final E1Logger sE1LOGGER = JdeLog.getE1Logger(
        DDKEYDDirector.class.getName());

    public DDKEYDDirector () {
        if (sE1LOGGER.isDebug()){
            sE1LOGGER.debug(JdeLogComponent.METADATA, "Construted DDKEYDDirector.", null, null, null);
        }
    }

    /**
     * Assembles a DDKEYD object by copying the input parameter.
     */
    public void construct (Builder builder, IMetaDataObject tableColIndexCol) {
        // Both casts throw ClassCastException unless the builder is a DDKEYDBuilder and the source
        // is an IDDKEYD.
        IDDKEYD newObj = ((DDKEYDBuilder)builder).buildDDKEYD();
        IDDKEYD in = (IDDKEYD)tableColIndexCol;

        newObj.setColumnAlias(new NID(in.getColumnAlias()));
        // The identifier is wrapped in a new UnsignedInt, while column sequence and order-by are
        // passed through unchanged.
        newObj.setIndexIdentifier(new UnsignedInt(in.getIndexIdentifier()));
        newObj.setTableName(new NID(in.getTableName()));
        newObj.setColumnSequence(in.getColumnSequence());
        newObj.setOrderBy(in.getOrderBy());
    }
}
