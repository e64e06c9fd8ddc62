/*
 * Copies one index header record. construct takes an empty IDDKEYH from the builder and sets the
 * description, index identifier, primary and unique flags, and table name from the source. Nothing
 * is returned, so callers get the copy from the builder that made it.
 */
package com.drarirex.pt.e1.base.metadata.factory.tble;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.drarirex.pt.e1.base.metadata.IMetaDataObject;
import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.factory.Director;
import com.drarirex.pt.e1.base.metadata.tble.IDDKEYH;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

/**
 * A director for assembling DDKEYH objects
 */
public class DDKEYHDirector implements Director {
    // Private constants for the class.
    private static final E1Logger sE1LOGGER = JdeLog.getE1Logger(
        DDKEYHDirector.class.getName());

    public DDKEYHDirector () {
        if (sE1LOGGER.isDebug()){
            sE1LOGGER.debug(JdeLogComponent.METADATA, "Construted DDKEYHDirector.", null, null, null);
        }
    }

    /**
     * Assembles a DDKEYH object by copying the input parameter.
     */
    public void construct (Builder builder, IMetaDataObject tableColIndex) {
        // The builder must be a DDKEYHBuilder and the source an IDDKEYH, or a ClassCastException
        // is thrown before any field is set.
        IDDKEYH newObj = ((DDKEYHBuilder)builder).buildDDKEYH();
        IDDKEYH in = (IDDKEYH)tableColIndex;

        // Description, identifier and table name are each wrapped in a new typed object, while the
        // primary and unique flags are set directly as booleans.
        newObj.setDescription(
            new IDDKEYH.IndexDescription(in.getDescription()));
        newObj.setIndexIdentifier(new UnsignedInt(in.getIndexIdentifier()));
        newObj.setPrimary(in.isPrimary());
        newObj.setTableName(new NID(in.getTableName()));
        newObj.setUnique(in.isUnique());
    }
}
