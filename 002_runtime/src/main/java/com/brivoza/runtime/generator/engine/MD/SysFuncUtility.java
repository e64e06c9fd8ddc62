package com.brivoza.runtime.generator.engine.MD;

import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.engine.ERGenHelper;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOERRef;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteralItem;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOStruct;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.dsobj.EventRuleDDOverrides;
import com.drarirex.pt.e1.base.metadata.dsobj.EventRuleLogFont;
import com.drarirex.pt.e1.base.metadata.dsobj.IllegalCallException;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRFormInterConnect;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;

/**
 * Helper methods for examining system function parameters.
 */
final class SysFuncUtility {
    
    /**
     * Private constructor prevents instantiation.
     */
    private SysFuncUtility() { }

    /**
     * Determines if the passed <code>DataStructObject</code> can be
     * interpreted as a DD override.  If so, returns
     * <code>true</code>, <code>false</code> otherwise.
     * @param dsObj <code>DataStructObject</code> to be examined.
     * @return <code>true</code> if a DD override, <code>false</code>
     * otherwise.
     */
    static boolean isDDOverrideParam(DataStructObject dsObj) {
        return isParamStructLiteral(dsObj,
                EventRuleDDOverrides.class);
    }

    /**
     * Determines if given function and parameter denote a DD override
     * set function.
     *
     * @param function Function code.
     * @param paramNumber parameter number.
     * @return <code>true</code> for DD override function,
     * <code>false</code> otherwise.
     */
    static boolean isSetDDParam(int function, int paramNumber) {
        // Function 128 takes its DD override as parameter 1; functions 129 and 147 take it as
        // parameter 2. Any other function or parameter gives false.
        boolean isDDOverride = false;
        switch(function) {
        case    128 :
            if(1 == paramNumber) {
                isDDOverride =  true;
            }
            break;
        case  129 :
        case  147 :
            if(2 == paramNumber) {
                isDDOverride =  true;
            }
            break;
        default:
            break;
        }
        return isDDOverride;
    }

    /**
     * Determine if the passed <code>DataStructObject</code> can be
     * interpreted as a <code>DSOLiteralItem</code> whose underlying
     * <code>JdeStruct</code> is a
     * <code>EventRuleLogFont</code>.  If so, returns
     * <code>true</code>, <code>false</code> otherwise.
     *
     * @param dsObj <code>DataStructObject</code> to be examined.
     * @return <code>true</code> if a font parameter, <code>false</code>
     * otherwise.
     */
    static boolean isFontParam(DataStructObject dsObj) {
        return isParamStructLiteral(dsObj, EventRuleLogFont.class);
    }

    /**
     * Determine if the passed <code>DataStructObject</code> can be
     * interpreted as a <code>DSOLiteralItem</code> whose underlying
     * <code>JdeStruct</code> is a passed
     * <code>Class</code>.  If so, returns
     * <code>true</code>, <code>false</code> otherwise.
     *
     * @param dsObj <code>DataStructObject</code> to be examined.
     * @param structClass for checking.
     * @return <code>true</code> if a parameter, <code>false</code>
     * otherwise.
     */
    private static boolean isParamStructLiteral(DataStructObject dsObj,
            Class structClass) {
        boolean isParamStructLiteral = false;
        if (dsObj instanceof DSOLiteralItem) {
            // The null check cannot fire, since instanceof already fails for null; a null dsObj
            // yields false.
            if (dsObj != null) {
                try {
                    DSOLiteralItem literal = (DSOLiteralItem) dsObj;
                    // Only struct-typed literals are asked for their struct; calling
                    // getStructLiteral on other types is what the IllegalCallException guards
                    // against.
                    if (literal.getDataType() == JdeEVDT.StructType) {
                        // isInstance also matches subclasses of structClass and is false when the
                        // literal returns null.
                        if (structClass.isInstance(literal.getStructLiteral()))
                            isParamStructLiteral = true;
                    }
                } catch (IllegalCallException e) {
                    Logger.writeErrorLog(e);
                    // A struct-typed literal that cannot return its struct is treated as an
                    // internal inconsistency, so generation stops with an Error instead of a
                    // checked exception.
                    throw new Error("The DSOLiteralItem, " + dsObj
                            + ", has a type of JdeEVDT.StructType"
                            + " but getStructLiteral() threw an "
                            + "IllegalCallException.  This should not"
                            + " happen! Error : " + e.getMessage());
                }
            }
        }
        return isParamStructLiteral;
    }

    /**
     * Determines whether this parameter should be treated as a
     * 'data structure' for builder purposes.
     *
     * @param function Workflow system function
     * @param dsObj Data structure parameter to be examined.
     * @return <code>true</code> for data structure, <code>false</code>
     * otherwise.
     */
    static boolean isDataStructureParam(int function, DataStructObject dsObj) {
        
        // Non-workflow functions never get a data-structure parameter, even when dsObj is a
        // DSMAPPING struct.
        if (ERGenHelper.isWorkFlowSysFunction(function)) {
            if ((dsObj instanceof DSOStruct) &&
                    (DSOStruct.StructType.DSMAPPING ==
                    ((DSOStruct)dsObj).getStructType())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Determines if parameter is a 'characterization' type.
     *
     * @param function Workflow system function number.
     * @param dsObj structure object to examine.
     * @return <code>true</code> for characterization, <code>false</code>
     * otherwise.
     */
    static boolean isCharacterizationParam(int function,
            DataStructObject dsObj) {
        boolean isCharacterizationParam = false;
        // Only function 215 can have a characterization parameter; for every other function the
        // result is false whatever dsObj is.
        switch (function) {
        case    215 :
            isCharacterizationParam =
                ((dsObj instanceof DSOStruct) &&
                 (DSOStruct.StructType.GTCHARACTERIZATION ==
                 ((DSOStruct) dsObj).getStructType()));
            break;
        default:
            break;
        }
        return isCharacterizationParam;
    }

    /**
     * Determines whether parameter is a functional interconnect.
     *
     * @param dsObj structure to examine for FI status.
     * @return <code>true</code> for FI items, <code>false</code>
     * otherwise.
     */
    static boolean isFIParam(DataStructObject dsObj) {
        // Both tests are needed: the object must be an ER reference, and its payload must be a
        // form interconnect.
        return ((dsObj instanceof DSOERRef) &&
                (((DSOERRef)dsObj).getData() instanceof IGBRFormInterConnect));
    }

    /**
     * Determine if parameter is text substitution resource.
     *
     * @param function Workflow system function number.
     * @param dsObj structure to check for text substitution.
     * @return <code>true</code> for text substitution, <code>false</code>
     * otherwise.
     */
    static boolean isTextSubstitutionParam(int function,
            DataStructObject dsObj) {
        boolean isTextSubstitutionParam = false;
        switch (function) {
        case    64 :
        case   103 :
        case   127 :
        case   265 :
        case   452 :
            // Non-struct parameters of these functions are never text substitution.
            if(dsObj instanceof DSOStruct) {
                // Struct type codes accepted for text substitution.
                switch(((DSOStruct)dsObj).getStructType().toShort()) {
                case 1:
                case 4:
                   isTextSubstitutionParam =  true;
                   break;
                default: break;
                }
            }
            break;
        default:
            break;
        }
        return isTextSubstitutionParam;
    }

    /**
     * Determine if parameter is a tree node handle for the
     * tree node handle system function.
     *
     * @param function Workflow system function number.
     * @param paramNumber parameter number.
     * @return <code>true</code> if a tree node handle, <code>false</code>
     * otherwise.
     */
    static boolean isHandleForSetTreeNodeHandle(int function, int paramNumber) { 
        boolean isHandleForSetTreeNodeHandle =  false;
        // Only parameter 3 of function 199 is the tree node handle.
        switch(function) {
        case    199 :
            if(3 == paramNumber) {
                isHandleForSetTreeNodeHandle =  true;
            }
            break;
        default:
            break;
        }
        return isHandleForSetTreeNodeHandle;
    }

}
