package com.drarirex.pt.e1.metadata.castorAccess.fda;

import com.drarirex.pt.e1.base.metadata.factory.fda.FDARecordBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDAControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;

/**
 * This builder class for the all the different types of controls.  There are some subset
 * of controls which require other builders and this picks out the correct builder to use.
 */
public class FDAControlBuilderCbImpl extends FDARecordBuilder
{
    /**
     * This holds an array of builders for the different kinds of controls.
     * The control map has an entry for each of the control types based
     * on the array index for the control type.  Controls with no specialized
     * builder will get access to a generic "control" builder.
     *
     * During class load time, we load the array with the specialized builders
     * and fill the remaining entries with the generic builder.
     */
    private static FDARecordBuilder[] controlMap = new FDARecordBuilder [IFDAControl.FDAControlTypes.getNumberOfControls()];

    /**
     * Runs once at class initialization, before any instance exists. The array length comes from
     * getNumberOfControls, so every getArrayIndex value must be below it.
     */
    static
    {
        // Load up a factory for all the different control types
        controlMap[IFDAControl.FDAControlTypes.EDIT.getArrayIndex()] = new FDAEditControlBuilderCbImpl();
        // Edit and UDC edit controls share one builder class, but each slot gets its own instance.
        controlMap[IFDAControl.FDAControlTypes.UDCEDIT.getArrayIndex()] = new FDAEditControlBuilderCbImpl();
        controlMap[IFDAControl.FDAControlTypes.GRID.getArrayIndex()] = new FDAGridControlBuilderCbImpl();
        // Grid and PC controls are built by the same builder class.
        controlMap[IFDAControl.FDAControlTypes.PC.getArrayIndex()] = new FDAGridControlBuilderCbImpl();
        controlMap[IFDAControl.FDAControlTypes.HYPERBUTTON.getArrayIndex()] = new FDAHyperButtonControlBuilderCbImpl();
        controlMap[IFDAControl.FDAControlTypes.SUBFORMPROXYEMBEDDED.getArrayIndex()] = new FDASubFormProxyBuilderCbImpl();
        controlMap[IFDAControl.FDAControlTypes.SUBFORMPROXYALIAS.getArrayIndex()] = new FDASubFormProxyBuilderCbImpl();

        // Load all unspecified controls with a default builder so that we can always find a builder
        // for every control type.
        int numberOfControls = IFDAControl.FDAControlTypes.getNumberOfControls();
        // One default instance fills every unmapped slot, so all those slots refer to the same
        // builder object.
        FDAControlBuilderCbImpl defaultBuilder = new FDAControlBuilderCbImpl();
        for( int index = 0; index < numberOfControls; index++ )
        {
            // Only empty slots are filled, so the specialized entries set above are kept; they
            // must be assigned before this loop.
            if( controlMap[index] == null )
            {
                controlMap[index] = defaultBuilder;
            }
        }
    }

    /**
     * Build an FDA (Form Design Aid) Control record.
     * 
     * @return IFDARecord for a control
     */
    public IFDARecord buildFDARecord()
    {
         // Build Castor Implementation of control
        setFDARecord(new FDAControlCbImpl());

        // Each call starts from a new FDAControlCbImpl wrapping an empty FDAControl.
        return fetchResult();
    }
    
    /**
     * Get a properly cast version of this product
     * 
     * @return the result being built as an IFDAControl
     */
    private IFDAControl getFDAControl()
    {
        return (IFDAControl)fetchResult();
    }
}
