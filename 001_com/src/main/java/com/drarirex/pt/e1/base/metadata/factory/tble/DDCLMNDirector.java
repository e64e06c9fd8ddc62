/*
 * Copies one column record into a new object. construct asks the builder for an empty IDDCLMN and
 * fills in its alias, column name, sequence number and table name from the source. Nothing is
 * returned, so the copy can only be reached through the builder that created it.
 */
package com.drarirex.pt.e1.base.metadata.factory.tble;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.Director;
import com.drarirex.pt.e1.base.metadata.tble.IDDCLMN;
import com.drarirex.pt.e1.base.metadata.types.NID;

/**
 * Director for building IDDCLMN objects
 */
public class DDCLMNDirector implements Director {
    // Private constants for the class.
    private static final E1Logger sE1LOGGER = JdeLog.getE1Logger(
        DDCLMNDirector.class.getName());

    public DDCLMNDirector () {
        super();
        if (sE1LOGGER.isDebug()){
            sE1LOGGER.debug(JdeLogComponent.METADATA, "Construted DDCLMNDirector.", null, null, null);
        }
    }

    /**
     * Assembles a IDDCLMN object by copying the input parameter.
     */
    public void construct (Builder builder, IMetaDataObject tableCol) {
        // The builder must be a DDCLMNBuilder and the source an IDDCLMN, or a ClassCastException
        // is thrown before anything is set.
        IDDCLMN newObj = ((DDCLMNBuilder)builder).buildDDCLMN();
        IDDCLMN in = (IDDCLMN)tableCol;

        newObj.setColumnAlias(new NID(in.getColumnAlias()));
        newObj.setColumnName(in.getColumnName());
        // The cast narrows to short, so if the getter returns a wider type, values outside
        // -32768..32767 wrap; for example, 40000 becomes -25536.
        newObj.setSequenceNumber((short)in.getSequenceNumber());
        newObj.setTableName(new NID(in.getTableName()));
    }
}
