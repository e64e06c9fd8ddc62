package com.drarirex.pt.e1.base.metadata.factory.tble;

import com.drarirex.pt.e1.base.metadata.factory.Builder;
import com.drarirex.pt.e1.base.metadata.tble.IDDKEYD;

/**
 * This interface defines the methods to build a Table component. To build a
 * ITable the construction of its constituent parts need to be
 * defined. This interface defines the builder's ability to do this.
 */
public interface DDKEYDBuilder extends Builder {
    /**
     * Supplies the IDDKEYD object that DDKEYDDirector then fills in field by field.
     */
    public abstract IDDKEYD buildDDKEYD ();
}
