package com.brivoza.runtime.virtual.input;

import com.brivoza.runtime.interfac.IApplicationStackObject;
import com.drarirex.e1.container.MafletRequest;

import java.util.HashMap;

/**
 * Processes input from the Preview to Preview Purchase order forms.
 * Will not assign purchase order number to input field.
 */
public class HTML4PreviewPOInputProcessor extends POInputProcessor {

    /**
     * Do nothing for Previewed PO as we do not want to process the PO number in this case.
     * @param req
     * @param topObject
     * @param inputParameters
     */
    protected void copyInputDataIntoParameter(MafletRequest req, IApplicationStackObject topObject, HashMap inputParameters) {
        // DO nothing here.
    }

}
