/*
 * Picks the concrete wrapper for a castor GBRRecord. It tests the record's child elements for a
 * non-null value in a fixed order and hands the record to the static myFactory of the matching
 * wrapper class. Only one branch runs: the first populated child decides, so a record carrying
 * more than one child is wrapped by whichever child is tested earlier in the chain. A record with
 * none of the listed children ends in an Error. GBRSpecCbImpl calls this for each record it reads,
 * turning a parsed spec into a list of typed wrappers.
 */
package com.drarirex.pt.e1.metadata.castorAccess.gbrspec;

import com.drarirex.pt.e1.metadata.castorAccess.generated.GBRRecord;

/**
 * Factory for instances of GBRRecordCbImpl
 */
public class GBRRecordCbFactory
{
    /**
     * Wraps a castor object representation of a GBRRecord with an instance of the
     *  appropriate subclass of GBRRecordCbImpl
     *  
     *  @param pCastorObject castor object representation of a GBRRecord.  Valid
     *  values are non-<code>null</code>.
     *  
     *  @return instance of GBRRecordCbImpl wrapping pCastorObject.
     */
    public static GBRRecordCbImpl wrapGBRRecordCbImpl(GBRRecord pCastorObject)
    {
        // pCastorObject is dereferenced at once, so a null argument fails here with a
        // NullPointerException rather than reaching the Error at the end of the chain.
        if (null != pCastorObject.getGBRSLBF())
        {
            return GBRSystemLevelBSFNCbImpl.myFactory.wrapGBRRecordCbImpl(pCastorObject);
        }
        else if(null != pCastorObject.getGBRElse())
        {
            return GBRElseCbImpl.myFactory.wrapGBRRecordCbImpl(pCastorObject);
        }
        else if(null != pCastorObject.getGBREndIf())
        {
            return GBREndIfCbImpl.myFactory.wrapGBRRecordCbImpl(pCastorObject);
        }
        else if (null != pCastorObject.getGBREndWhile())
        {
            return GBREndWhileCbImpl.myFactory.wrapGBRRecordCbImpl(pCastorObject);
        }
        else if(null != pCastorObject.getGBREvent())
        {
            return GBREventCbImpl.myFactory.wrapGBRRecordCbImpl(pCastorObject);
        }
        else if(null != pCastorObject.getGBRBF())
        {
            return GBRBFCbImpl.myFactory.wrapGBRRecordCbImpl(pCastorObject);
        }
        else if (null != pCastorObject.getGBRCRIT())
        {
            // Child element names and wrapper names do not always match: a GBRCRIT child is
            // wrapped as GBRIfCbImpl, and a GBRVAR child as GBRVariableCbImpl.
            return GBRIfCbImpl.myFactory.wrapGBRRecordCbImpl(pCastorObject);
        }
        else if (null != pCastorObject.getGBRVAR())
        {
            return GBRVariableCbImpl.myFactory.wrapGBRRecordCbImpl(pCastorObject);
        }
        else if (null != pCastorObject.getGBROPTIONS())
        {
            return GBROptionsCbImpl.myFactory.wrapGBRRecordCbImpl(pCastorObject);
        }
        else if (null != pCastorObject.getGBRINTERFACEVAR())
        {
            return GBRInterfaceVarCbImpl.myFactory.wrapGBRRecordCbImpl(pCastorObject);
        }
        else if(null != pCastorObject.getGBRINVOKE())
        {
            return GBRInvokeCbImpl.myFactory.wrapGBRRecordCbImpl(pCastorObject);
        }
        else if(null != pCastorObject.getGBRCOMMENT())
        {
            return GBRCommentCbImpl.myFactory.wrapGBRRecordCbImpl(pCastorObject);
        }
        else if(null != pCastorObject.getGBRASSIGN())
        {
            return GBRAssignmentCbImpl.myFactory.wrapGBRRecordCbImpl(pCastorObject);
        }
        else if(null != pCastorObject.getGBRFI())
        {
            return GBRFormInterConnectCbImpl.myFactory.wrapGBRRecordCbImpl(pCastorObject);
        }
        else if(null != pCastorObject.getGBRRI())
        {
            return GBRReportInterConnectCbImpl.myFactory.wrapGBRRecordCbImpl(pCastorObject);
        }
        else if(null != pCastorObject.getGBRCOMEvent())
        {
            return GBRCOMEventCbImpl.myFactory.wrapGBRRecordCbImpl(pCastorObject);
        }
        else if(null != pCastorObject.getGBRFileIOOp())
        {
            return GBRFileIOOperationCbImpl.myFactory.wrapGBRRecordCbImpl(pCastorObject);
        }
        else
        {
            // This is an Error, not an Exception, so catch blocks for Exception do not stop it. A
            // new record type needs its own branch above before it can be wrapped.
            throw new Error("All supported record types in the GBR record Castor object are null!  Need to add support here.");
        }
    }


}
