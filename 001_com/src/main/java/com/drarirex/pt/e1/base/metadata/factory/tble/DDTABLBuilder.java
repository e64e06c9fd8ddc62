package com.drarirex.pt.e1.base.metadata.factory.tble;

import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.tble.IDDTABL;

/**
 * This interface defines the methods to build a Table component. To build a
 * ITable the construction of its constituent parts need to be
 * defined. This interface defines the builder's ability to do this.
 */
public interface DDTABLBuilder extends Builder {
    /**
     * Supplies the IDDTABL object that DDTABLDirector then fills in field by field.
     */
    public abstract IDDTABL buildDDTABL ();
}
