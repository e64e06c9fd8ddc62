package com.brivoza.runtime.generator.engine.JNI;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.datatypes.LogFont;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.engine.ERGenHelper;
import com.brivoza.runtime.generator.engine.GenEngineUtil;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.brivoza.system.er.StatementBlock;
import com.brivoza.system.er.base.Util;
import com.brivoza.system.er.erobjects.LIERObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

/**
 * Contains JNI implementation of TER generation helper functions.
 */
public final class TERGenHelperJNI
{
    /**
     * Hide constructor. This class is never instantiates.
     */
    private TERGenHelperJNI() {}

    /**
     * Builds the ER statement for the given statement id.
     * @param dsGenerator The generator engine
     * @param genModel standing for Generator Model
     * @param key is the tree node key
     * @param pDS is the DSTemplate2 for the DS
     * @param c is the data cache
     * @param stmtid statement ID like assignment, if, ...
     * @param lineNumber is the line number of the statement
     * @param origLineNum is the original line number subtracted from lineNumber
     * @param eventID is the event ID
     * @param nChgTo specifies the id of the object incase the spesial case
     * @param hsFIO specifies the hash tabel for mapping FIO to FDAs
     * @return the statement, or null if it could not be built
     */
    public static com.brivoza.system.er.ERStatement processStatement
    (com.brivoza.runtime.generator.Generator dsGenerator, com.brivoza.runtime.generator.model.GeneratorModel genModel, String key,
     com.brivoza.base.spec.DSTemplate2 pDS, com.brivoza.runtime.generator.engine.DataCache c, int stmtid, int lineNumber, int origLineNum,
     int eventID, short nChgTo, Hashtable hsFIO)
    throws com.brivoza.runtime.generator.JavaGenException
    {
        com.brivoza.system.er.ERStatement erStatement = null;
        lineNumber = lineNumber-origLineNum;
        try
        {
            switch(stmtid)
            {
                case 1: //ASSIGNMENT
                    erStatement = createAssignmentStatement(c, pDS, lineNumber);
                    break;
                case 7: //FUNCTION
                    erStatement = createSysFunctionStatement(c, pDS, lineNumber, eventID, nChgTo);
                    break;
                case 3:
                case 4: //STATEMENT BLOCK
                    erStatement = createStatementBlock(dsGenerator, genModel, key, pDS, c, origLineNum, eventID, nChgTo, hsFIO);
                    break;
                case 13: // IF, ELSEIF and ELSE
                    erStatement = createIFStatement(dsGenerator, genModel, key, pDS, c, lineNumber, origLineNum, eventID, nChgTo, hsFIO);
                    break;
                case 14: // IF, ELSEIF and ELSE
                    erStatement = createDisabledIfStatement(dsGenerator, genModel, key, pDS, c, lineNumber, origLineNum, eventID, nChgTo, hsFIO);
                    break;
                case 17: // WHILE
                    erStatement = createWhileStatement(dsGenerator, genModel, key, pDS, c, lineNumber, origLineNum, eventID, nChgTo, hsFIO);
                    break;
                case 18: // WHILE
                    erStatement = createDisabledWhileStatement(dsGenerator, genModel, key, pDS, c, lineNumber, origLineNum, eventID, nChgTo, hsFIO);
                    break;
                case 5: //BUSINESS FUNCTION
                    erStatement = createBusFunctionStatement(dsGenerator, genModel, c, pDS, lineNumber, eventID, nChgTo);
                    break;
                case 11:	// FIO
                    erStatement = createTableIOStatement(dsGenerator, genModel, c, pDS, lineNumber, hsFIO);
                    break;
                default:
                    break;
            }
        }
        catch (com.brivoza.system.er.base.ExpressionException ee)
        {
            // raise JavaGenException with more context-specific JavaGenErrorCode
            String eventID_string = buildEventID(key, stmtid, lineNumber, eventID, nChgTo);
            throw new com.brivoza.runtime.generator.JavaGenException
                    (com.brivoza.runtime.generator.JavaGenErrorCode.EXPRESSION_EXCEPTION,
                     ee, new Object[] {eventID_string, ee.getMessage()});
        }
        catch (com.brivoza.runtime.generator.jniinclude.JNIException ef)
        {
            erStatement = null;
            com.brivoza.runtime.generator.Logger.writeErrorLog("NULL ER statement returned due to:");
            com.brivoza.runtime.generator.Logger.writeErrorLog(ef.getMessage());
        }
        return erStatement;
    }

    /**
     * Helper method build event ID for reporting
     * @param key is tree node
     * @param stmtid statement ID like assignment, if, ...
     * @param lineNumber is the integer for the line number
     * @param eventID is the control ID
     * @param nChgTo is the event ID
     */
    private static String buildEventID(String key, int stmtid, int lineNumber, int eventID, short nChgTo)
    {
        StringBuffer buff = new StringBuffer(16);
        buff.append("key = ");
        buff.append(key);
        buff.append("; stmtid = ");
        buff.append(stmtid);
        buff.append("lineNumber = ");
        buff.append(lineNumber);
        buff.append("controlId = ");
        buff.append(eventID);
        buff.append(" eventId = ");
        buff.append(nChgTo);
        return new String(buff);
    }

    /**
     * Process the assignment object
     * @param c is the data cache for this DS
     * @param pDS is the DSTemplate2
     * @param lineNumber is the integer value of the statement line
     */
    private static com.brivoza.system.er.AssignmentStatement createAssignmentStatement(com.brivoza.runtime.generator.engine.DataCache c, com.brivoza.base.spec.DSTemplate2 pDS, int lineNumber)
    throws com.brivoza.system.er.base.ExpressionException, com.brivoza.runtime.generator.jniinclude.JNIException
    {
        com.brivoza.runtime.generator.jniinclude.ExpSpec assSpecSrc = new com.brivoza.runtime.generator.jniinclude.ExpSpec();
        com.brivoza.runtime.generator.jniinclude.ExpSpec assSpecDest = new com.brivoza.runtime.generator.jniinclude.ExpSpec();
        com.brivoza.runtime.generator.jniinclude.JNI4Gen.FetchAssignParams(assSpecSrc,assSpecDest);
        com.brivoza.system.er.Expression opExp = null;
        if(assSpecSrc.nType == 1001)
        {
            int numOpers[] = new int[1];
            numOpers[0] = 0;
            com.brivoza.runtime.generator.jniinclude.JNI4Gen.FetchExpHeader(numOpers);
            int numArgsforOper[] = new int[1];
            numArgsforOper[0] = 0;
            int typOfOper[] = new int[1];
            typOfOper[0] = 0;
            Vector oppArgs;
            Stack RPNStack = new Stack();

            for(int iCount=0;iCount<numOpers[0];iCount++)
            {
                com.brivoza.runtime.generator.jniinclude.JNI4Gen.FetchOperHeader(numArgsforOper,typOfOper);
                oppArgs = new Vector();
                for(int i=0;i<numArgsforOper[0];i++)
                {
                    com.brivoza.runtime.generator.jniinclude.ExpSpec assSpecLHS = new com.brivoza.runtime.generator.jniinclude.ExpSpec();
                    if(i==0)
                    {
                        com.brivoza.runtime.generator.jniinclude.JNI4Gen.FetchFirstSysArg(assSpecLHS);
                    }
                    else
                    {
                        com.brivoza.runtime.generator.jniinclude.JNI4Gen.FetchNextSysArg(assSpecLHS);
                    }

                    if(assSpecLHS.nType == 0 && !RPNStack.isEmpty())
                    {
                        // operand is the result of a previous operation
                        Object func = RPNStack.pop();
                        oppArgs.addElement(func);
                    }
                    else
                    {
                        com.brivoza.system.er.interfaces.IExpression currOp = com.brivoza.runtime.generator.engine.JNI.TERGenHelperJNI.createExpression(c,assSpecLHS,pDS);

                        if(currOp!=null)
                        {
                            oppArgs.addElement(currOp);
                        }
                    }
                }
                ArrayList arrayList = new ArrayList(oppArgs);
                opExp = new com.brivoza.system.er.Expression(typOfOper[0],arrayList);
                RPNStack.push(opExp);
                com.brivoza.runtime.generator.jniinclude.JNI4Gen.FreeOperHeader();
            }
            com.brivoza.system.er.interfaces.IExpression dest = com.brivoza.runtime.generator.engine.JNI.TERGenHelperJNI.createExpression(c,assSpecDest,pDS);
            return new com.brivoza.system.er.AssignmentStatement(lineNumber, dest, opExp);
        }
        else
        {
            com.brivoza.system.er.interfaces.IExpression dest = com.brivoza.runtime.generator.engine.JNI.TERGenHelperJNI.createExpression(c,assSpecDest,pDS);
            if(dest==null)
            {
                return null;
            }
            com.brivoza.system.er.interfaces.IExpression src = null;
            // single literal source is converted using the data type of the destination
            if(assSpecSrc.nType==12 && assSpecSrc.nOper==1)
            {
                src = createExpForSingleLiteralAssignment(assSpecSrc,dest.getDataType());
            }
            else
            {
                // the normal conversion
                src = com.brivoza.runtime.generator.engine.JNI.TERGenHelperJNI.createExpression(c,assSpecSrc,pDS);
            }
            return new com.brivoza.system.er.AssignmentStatement(lineNumber, dest, src);
        }
    }

    /**
     * Creates the ER expression object described by the expression spec.
     * @param c           is the data cache
     * @param inputSpec   is the expression spec
     * @param pDS         is the data strucure
     * @return the expression, or null for an unknown or missing spec
     */
    public static com.brivoza.system.er.interfaces.IExpression createExpression
    (com.brivoza.runtime.generator.engine.DataCache c, com.brivoza.runtime.generator.jniinclude.ExpSpec inputSpec, com.brivoza.base.spec.DSTemplate2 pDS)
    throws com.brivoza.system.er.base.ExpressionException, com.brivoza.runtime.generator.jniinclude.JNIException
    {
        com.brivoza.system.er.interfaces.IExpression ret = null;
        if( null != inputSpec )
        {
            Long longLvalue = new Long(com.brivoza.system.er.base.Util.int2long(inputSpec.idObject));
            switch(inputSpec.nType)
            {
                case 0: // This is untyped ER variable, eg. NER parms.
                    ret = makeUndefObject( longLvalue, inputSpec.szDict );
                    break;
                case 1: // This is a table.table value
                    ret = makeDBRefObject( longLvalue, inputSpec.szDict );
                    break;
                case 9: // processing option
                    ret = makeProcOptObject( inputSpec, c, longLvalue );
                    break;
                case 12: // literal
                    ret = makeLiteralObject( inputSpec, longLvalue );
                    break;
                case 21: // System values
                    // like: system date, time, system job name
                    ret = makeSysValObject( c.getSLList(), longLvalue, inputSpec.idEVDT );
                    break;
                case 37: // Specail values
                    ret = makeSpecialValObj( longLvalue, inputSpec );
                    break;
                case 1012: // This is an NER parameter.
                    ret = makeERParamObject( longLvalue, inputSpec.idItem );
                    break;
                case 23: // This is a second or third order variable object.
                    ret = makeVariableObject( inputSpec, c, longLvalue );
                    break;
                case 27: // table column
                    ret = makeTableColumnObject( pDS, inputSpec.szDict, c );
                    break;
                case 19: // system variables
                    // like: size data area, job number, job name, user name
                    ret = makeSysVarObject( c.getSVList(), longLvalue, inputSpec.idEVDT );
                    break;
                case 20: // constant
                    ret = makeConstObject( inputSpec.szText, longLvalue );
                    break;
                case 46: // integer
                    ret = makeIntegerObject( inputSpec, longLvalue );
                    break;
                case 32: // Represents deep data structure.
                    ret = new com.brivoza.system.er.erobjects.StructERObject(longLvalue);
                    break;
                case 45: // NID
                    ret = makeNIDObject( inputSpec, longLvalue );
                default:
                    break;
            }
        }
        return ret;
    }

    /**
     * Process the undef (null) value. The data type is taken from the data dictionary item;
     * without one the value is an empty string.
     */
    private static com.brivoza.system.er.erobjects.LIERObject makeUndefObject(Long longLValue, String szDict)
    throws com.brivoza.runtime.generator.jniinclude.JNIException
    {
        com.brivoza.system.er.erobjects.LIERObject liUndefObj = new com.brivoza.system.er.erobjects.LIERObject(longLValue);
        liUndefObj.setDataType(ERGenHelperJNI.getEVDTFromszDict(szDict));
        if ( szDict == null )
        {
            liUndefObj.setValue(null, 0, "");
        }
        return liUndefObj;
    }

    /**
     * Process the table column. The table column is the member of the table.
     * A table is defined like:
     *    struct table
     *          id;
     *          name;
     *          address;
     *    end
     * The example below uses 'id', 'name', 'addres' as the table columns.
     * Cache the object so that future creation will be processed with the same
     * instance (look up the cache)
     */
    private static com.brivoza.system.er.erobjects.TKERObject makeTableColumnObject(com.brivoza.base.spec.DSTemplate2 pDS, String szDict, com.brivoza.runtime.generator.engine.DataCache c)
    {
        com.brivoza.system.er.erobjects.TKERObject tkErO = null;
        Object obj = null;
        if ( !(szDict == null || "".equals(szDict)) )
        {
            //go through the spec file, get the table column object
            Hashtable tklist = c.getTKList();
            int total_items = pDS.dsItem.length;
            for( int iCnt = 0; iCnt < total_items; ++iCnt )
            {
                String checkdict = pDS.dsItem[iCnt].szDict;
                if ( szDict.equals(checkdict) )
                {
                    Long key = new Long(pDS.dsItem[iCnt].idItem);
                    obj = tklist.get(key);
                    if ( obj == null )
                    { // need to create and cache it
                        tkErO = new com.brivoza.system.er.erobjects.TKERObject(key);
                        int iDataType = pDS.dsItem[iCnt].dataType;
                        tkErO.setDataType(iDataType);
                        tklist.put(key, tkErO);
                    }
                    else
                    {
                        tkErO = com.brivoza.system.er.erobjects.TKERObject.class.cast(obj);
                    }
                    break; // found it
                }
            }
        }
        return tkErO;
    }

    /**
     * Process the table/column object. The data type is taken from the data dictionary item;
     * without one the value is an empty string.
     */
    private static com.brivoza.system.er.erobjects.LIERObject makeDBRefObject(Long longLValue, String szDict)
    throws com.brivoza.runtime.generator.jniinclude.JNIException
    {
        com.brivoza.system.er.erobjects.LIERObject liDBRefObj = new com.brivoza.system.er.erobjects.LIERObject(longLValue);
        liDBRefObj.setDataType(ERGenHelperJNI.getEVDTFromszDict(szDict));

        if (null == szDict)
        {
            liDBRefObj.setValue(null, 0, "");
        }
        return liDBRefObj;
    }

    /**
     * Process the Process Option value. Template file has all the definition object.
     * Cache the
     * object so that future creation will be processed with the same instance (look up
     * the cache)
     */
    private static com.brivoza.system.er.erobjects.ERObject makeProcOptObject(com.brivoza.runtime.generator.jniinclude.ExpSpec inputSpec, com.brivoza.runtime.generator.engine.DataCache c, Long longLValue)
    throws com.brivoza.runtime.generator.jniinclude.JNIException
    {
        String szDSName = inputSpec.szTmplName;
        int idItem = inputSpec.idObject;
        com.brivoza.system.er.erobjects.DSERObject dserObj = null;
        int EVDT[] = new int[1];
        EVDT[0] = -1;
        String szDict[] = new String[1];
        com.brivoza.runtime.generator.jniinclude.JNI4Gen.GetEVDTFromidItem(szDSName,idItem,EVDT,szDict);
        Object obj = null;
        Hashtable potlist = c.getDSList();
        obj = potlist.get(longLValue);
        if ( obj == null )
        {
            dserObj = new com.brivoza.system.er.erobjects.DSERObject(longLValue);
            int iDataType = EVDT[0]; // Retrieve the Data type from jni
            dserObj.setDataType(iDataType);
            potlist.put(longLValue, dserObj);
        }
        else
        {
            dserObj = com.brivoza.system.er.erobjects.DSERObject.class.cast(obj);
        }
        return dserObj;
    }

    /**
     * This is an integer constant. The value is null if the text is not a number.
     * Not cached.
     */
    private static com.brivoza.system.er.erobjects.LIERObject makeConstObject(String szText, Long longLValue)
    {
        Integer nC = null;
        try
        {
            nC = new Integer(szText);
        }
        catch (NumberFormatException ne)
        {
            com.brivoza.runtime.generator.Logger.writeErrorLog("NumberFormatException occurred when trying to create constant integer in createExpression()");
        }

        com.brivoza.system.er.erobjects.LIERObject liConstObj = new com.brivoza.system.er.erobjects.LIERObject(longLValue);
        liConstObj.setValue(null, 0, nC);
        return liConstObj;
    }

    /**
     * This is a left hand side or right hand side literal - have to store it through EVDT.
     * May store it as hex dump. refer to createObjectFromString()
     * A tab separated list literal is stored as a vector of values. Not cached.
     */
    private static com.brivoza.system.er.erobjects.LIERObject makeLiteralObject(com.brivoza.runtime.generator.jniinclude.ExpSpec inputSpec, Long longLValue)
    {
        com.brivoza.system.er.erobjects.LIERObject liLiteralObj = null;

        if(inputSpec.nOper == 2 || inputSpec.nOper == 3 )
        {
            Vector oList = new Vector();
            int iLocationOfTab = 0;
            int iTextLength = 0;
            String szTextValue = inputSpec.szText;
            Object obj = null;
            iLocationOfTab = szTextValue.indexOf('\u0009',iTextLength);

            while(iLocationOfTab>=0)
            {
                String subTxt = szTextValue.substring(iTextLength,iLocationOfTab);
                obj = com.brivoza.runtime.generator.engine.ERGenHelper.createObjectFromString(inputSpec.idEVDT, subTxt);

                if(obj==null && inputSpec.idEVDT==DataTypes.EVDT_MATH_NUMERIC  ) // if obj value is 0, gets null object back
                {
                    // we need to make a dummy tagMathNumeric with value of 0
                    obj = new com.brivoza.base.datatypes.tagMathNumeric("0",1);
                }

                oList.addElement(obj);
                iTextLength = iLocationOfTab+1;
                iLocationOfTab = szTextValue.indexOf('\t',iTextLength);
            }

            String subTxt = szTextValue.substring(iTextLength);
            obj = com.brivoza.runtime.generator.engine.ERGenHelper.createObjectFromString(inputSpec.idEVDT, subTxt);
            if(obj==null && inputSpec.idEVDT==DataTypes.EVDT_MATH_NUMERIC  ) // if obj value is 0, gets null object eventually
            {
                // we need to make a dummy tagMathNumeric with value of 0
                obj = new com.brivoza.base.datatypes.tagMathNumeric("0",1);
            }
            oList.addElement(obj);
            liLiteralObj = new com.brivoza.system.er.erobjects.LIERObject(longLValue);
            liLiteralObj.setDataType(inputSpec.idEVDT);
            liLiteralObj.setValue(null, 0, oList);
        }
        else if( inputSpec.nOper == 1 )
        {
            Object ztext = com.brivoza.runtime.generator.engine.ERGenHelper.createObjectFromString(inputSpec.idEVDT, inputSpec.szText);
            liLiteralObj = new com.brivoza.system.er.erobjects.LIERObject(longLValue);
            liLiteralObj.setDataType(inputSpec.idEVDT);
            liLiteralObj.setValue(null, 0, ztext);
        }
        return liLiteralObj;
    }

    /**
     * Create the special value object like blank, null etc ...
     * Not cached.
     */
    private static com.brivoza.system.er.erobjects.LIERObject makeSpecialValObj(Long longLValue, com.brivoza.runtime.generator.jniinclude.ExpSpec inputSpec)
    {
        com.brivoza.system.er.erobjects.LIERObject liSpecialObj = new com.brivoza.system.er.erobjects.LIERObject(longLValue);
        liSpecialObj.setValue(null, 0, new Integer(inputSpec.nVarStyle));
        liSpecialObj.setDataType(inputSpec.idEVDT);
        if ( inputSpec.cLocation == 'I' )
        {
            liSpecialObj.setDict(inputSpec.szText);
        }
        return liSpecialObj;
    }

    /**
     * This is an ER variable - create it as such.
     * Cache the object so that future creation will be processed with the same instance
     * (look up the cache)
     */
    private static com.brivoza.system.er.erobjects.ERObject makeVariableObject(com.brivoza.runtime.generator.jniinclude.ExpSpec inputSpec, com.brivoza.runtime.generator.engine.DataCache c, Long longLValue)
    {

        Object obj = null;
        com.brivoza.system.er.erobjects.VAERObject vaErO = null;
        Hashtable variablelist = c.getVAList();
        obj = variablelist.get(longLValue);
        if ( obj == null )
        {
            vaErO = new com.brivoza.system.er.erobjects.VAERObject(longLValue);
            int iDataType = inputSpec.idEVDT;
            vaErO.setDataType(iDataType);
            vaErO.setVarScope((short) 2);
            variablelist.put(longLValue, vaErO);
        }
        else
        {
            vaErO = com.brivoza.system.er.erobjects.VAERObject.class.cast(obj);
        }
        return vaErO;
    }

    /**
     * This is a system variable.
     * Cache the object so that future creation will be processed with the same instance
     * (look up the cache)
     */
    private static com.brivoza.system.er.erobjects.SVERObject makeSysVarObject(Hashtable varList, Long longLValue, int evdt)
    {
        com.brivoza.system.er.erobjects.SVERObject svErO = null;
        Object obj = varList.get(longLValue);
        if ( obj == null )
        {
            svErO = new com.brivoza.system.er.erobjects.SVERObject(longLValue);
            int iDataType = evdt;
            svErO.setDataType(iDataType);
            varList.put(longLValue, svErO);
        }
        else
        {
            svErO = com.brivoza.system.er.erobjects.SVERObject.class.cast(obj);
        }
        return svErO;
    }

    /**
     * This is a system value, like size of data area, username, job number.
     * Cache the object so that future creation will be processed with the same instance (look up the cache)
     */
    private static com.brivoza.system.er.erobjects.ERObject makeSysValObject(Hashtable slList, Long longLValue, int evdt)
    {
        Object obj = null;
        com.brivoza.system.er.erobjects.ERObject slErO = null;
        obj = slList.get(longLValue);
        if ( obj == null )
        {
            slErO = new com.brivoza.system.er.erobjects.SLERObject(longLValue);
            int iDataType = evdt;
            slErO.setDataType(iDataType);
            slList.put(longLValue, slErO);
        }
        else
        {
            slErO = com.brivoza.system.er.erobjects.ERObject.class.cast(obj);
        }
        return slErO;
    }

    /**
     * This is an Integer value.
     * Not cached, don't need storage class and can not be duplicate; it just is what it is...
     */
    private static com.brivoza.system.er.erobjects.LIERObject makeIntegerObject(com.brivoza.runtime.generator.jniinclude.ExpSpec inputSpec, Long longLValue)
    {
        String sTemp = new Integer(inputSpec.iValue).toString();
        Object ztext = com.brivoza.runtime.generator.engine.ERGenHelper.createObjectFromString(inputSpec.idEVDT, sTemp);
        com.brivoza.system.er.erobjects.LIERObject liIntObj = new com.brivoza.system.er.erobjects.LIERObject(longLValue);
        liIntObj.setDataType(inputSpec.idEVDT);
        liIntObj.setValue(null,0,ztext );
        return liIntObj;
    }

    /**
     * This is an NID object created to hold index.
     * Not cached, don't need storage class and can not be duplicate; it just is what it is...
     */
    private static com.brivoza.system.er.erobjects.LIERObject makeNIDObject(com.brivoza.runtime.generator.jniinclude.ExpSpec inputSpec, Long longLValue)
    {
        Object ztext = com.brivoza.runtime.generator.engine.ERGenHelper.createObjectFromString(inputSpec.idEVDT, inputSpec.szText);
        com.brivoza.system.er.erobjects.LIERObject liSpecialObj = new com.brivoza.system.er.erobjects.LIERObject(longLValue);
        liSpecialObj.setDataType(inputSpec.idEVDT);
        liSpecialObj.setValue(null, 0, ztext);
        return liSpecialObj;
    }

    /**
     * This is a reference to an ER parameter; the value holds the parameter item number.
     * Not cached.
     */
    private static com.brivoza.system.er.erobjects.PARAMERObject makeERParamObject(Long longLValue, int iItemNumber)
    throws com.brivoza.system.er.base.ExpressionException
    {
        com.brivoza.system.er.erobjects.PARAMERObject parER = new com.brivoza.system.er.erobjects.PARAMERObject(longLValue);
        parER.setValue(null, -1, new Integer(iItemNumber));
        return parER;
    }

    /**
     * Helper method to create object from String after checking expression type
     * is not read from cache
     */
    private static com.brivoza.system.er.interfaces.IExpression createExpForSingleLiteralAssignment(com.brivoza.runtime.generator.jniinclude.ExpSpec inputSpec, int dataType)
    {
        Object ztext = com.brivoza.runtime.generator.engine.ERGenHelper.createSingleLiteralAssignmentObject(inputSpec.szText, dataType);
        com.brivoza.system.er.erobjects.LIERObject liSpecialObj = new com.brivoza.system.er.erobjects.LIERObject(new Long(com.brivoza.system.er.base.Util.int2long(inputSpec.idObject)));
        liSpecialObj.setValue(null, 0, ztext);
        liSpecialObj.setDataType(inputSpec.idEVDT);
        return liSpecialObj;
    }

    /**
     * Creates the statement block
     * @param dsGenerator    the data strucure object
     * @param genModel       standing for Generator Model
     * @param key            is the tree node key
     * @param pDS            is the DSTemplate2
     * @param c              is the data cache
     * @param origLineNum    is the integer value of the original line num
     * @param ev             is the event ID
     * @param nChgTo         specifies the id of the object incase the spesial case
     * @param hsFIO          specifies the hash tabel for mapping FIO to FDAs
     */
    private static com.brivoza.system.er.StatementBlock createStatementBlock
    (com.brivoza.runtime.generator.Generator dsGenerator, com.brivoza.runtime.generator.model.GeneratorModel genModel, String key, com.brivoza.base.spec.DSTemplate2 pDS,
     com.brivoza.runtime.generator.engine.DataCache c, int origLineNum, int ev, short nChgTo, Hashtable hsFIO)
    throws com.brivoza.runtime.generator.JavaGenException, com.brivoza.runtime.generator.jniinclude.JNIException
    {
        com.brivoza.system.er.StatementBlock statementBlock = new com.brivoza.system.er.StatementBlock();
        int iCurrLine[]= new int[1];
        iCurrLine[0] = -1;
        int nStmtID[]= new int[1];
        nStmtID[0] = -1;
        com.brivoza.runtime.generator.jniinclude.JNI4Gen.FetchSBERStatements(nStmtID,iCurrLine);
        com.brivoza.system.er.ERStatement erStatement = null;
        if(nStmtID[0] > 0)
        {
            erStatement = com.brivoza.runtime.generator.engine.JNI.TERGenHelperJNI.processStatement
                          (dsGenerator, genModel, key, pDS, c, nStmtID[0], iCurrLine[0], origLineNum, ev, nChgTo, hsFIO);
            com.brivoza.runtime.generator.jniinclude.JNI4Gen.FreeIfStatement();
            if(null != erStatement)
            {
                statementBlock.addStatement(erStatement);
            }
        }
        // Traverse the statement block and add the remaining er statements
        while(nStmtID[0] > 0)
        {
            com.brivoza.runtime.generator.jniinclude.JNI4Gen.FetchNextSBERStatement(nStmtID,iCurrLine);
            if(nStmtID[0] > 0) // more coming; not last or end
            {
                erStatement = com.brivoza.runtime.generator.engine.JNI.TERGenHelperJNI.processStatement
                              (dsGenerator,genModel, key, pDS, c, nStmtID[0], iCurrLine[0], origLineNum, ev, nChgTo, hsFIO);
                com.brivoza.runtime.generator.jniinclude.JNI4Gen.FreeIfStatement();
                if(null != erStatement)
                {
                    statementBlock.addStatement(erStatement);
                }
            }
        }
        return statementBlock;
    }

    /**
     * Check if nType is a literal and if the predicate is an LIERObject.
     * If so, if the value is the integer 0 then make the value null,
     * otherwise leave it untouched.
     */
    private static void fixNullPredicate(int nType, com.brivoza.system.er.interfaces.IExpression predicate)
    {
        if( nType == 12 && predicate instanceof com.brivoza.system.er.erobjects.LIERObject)
        {
            com.brivoza.system.er.erobjects.LIERObject liero = com.brivoza.system.er.erobjects.LIERObject.class.cast(predicate);
            Object obj = liero.getValue(null, 0);
            if(null != obj && obj instanceof Integer && 0 == ((Integer)obj).intValue())
            {
                liero.setValue(null, 0, null);
            }
        }
    }

    /**
     * This is an If statement
     * @param dsGenerator    the data strucure object
     * @param genModel       standing for Generator Model
     * @param key            is the tree node key
     * @param pDS            is the DSTemplate2
     * @param c              is the data cache
     * @param lineNumber     is the integer value for the line numner
     * @param origLineNum    is the integer value of the original line num
     * @param ev             is the event ID
     * @param nChgTo         specifies the id of the object incase the spesial case
     * @param hsFIO          specifies the hash tabel for mapping FIO to FDAs
     */
    private static com.brivoza.system.er.IfStatement createIFStatement
    (com.brivoza.runtime.generator.Generator dsGenerator, com.brivoza.runtime.generator.model.GeneratorModel genModel, String key, com.brivoza.base.spec.DSTemplate2 pDS,
     com.brivoza.runtime.generator.engine.DataCache c, int lineNumber, int origLineNum, int ev, short nChgTo, Hashtable hsFIO)
    throws com.brivoza.system.er.base.ExpressionException, com.brivoza.runtime.generator.JavaGenException, com.brivoza.runtime.generator.jniinclude.JNIException

    {
        short putOp[] = new short[1];
        putOp[0] = -1;
        short putLogOp[] = new short[1];
        putLogOp[0] = -1;
        com.brivoza.runtime.generator.jniinclude.ExpSpec specL = new com.brivoza.runtime.generator.jniinclude.ExpSpec();
        com.brivoza.runtime.generator.jniinclude.ExpSpec specR = new com.brivoza.runtime.generator.jniinclude.ExpSpec();
        com.brivoza.runtime.generator.jniinclude.JNI4Gen.FetchIfStatement(putOp, putLogOp, specL, specR);
        com.brivoza.system.er.interfaces.IExpression expL = com.brivoza.runtime.generator.engine.JNI.TERGenHelperJNI.createExpression(c,specL,pDS);
        com.brivoza.system.er.interfaces.IExpression predicate = com.brivoza.runtime.generator.engine.JNI.TERGenHelperJNI.createExpression(c,specR,pDS);
        fixNullPredicate(specR.nType, predicate);
        com.brivoza.system.er.Criterion criterion = new com.brivoza.system.er.Criterion((byte)putOp[0],expL,predicate);
        int nOp = -1;
        while(putLogOp[0] != -1)
        {
            nOp = putLogOp[0];
            com.brivoza.system.er.Criterion prevCriterion = criterion;
            com.brivoza.runtime.generator.jniinclude.JNI4Gen.FetchNextIfStatement(putOp,putLogOp,specL,specR);
            expL = com.brivoza.runtime.generator.engine.JNI.TERGenHelperJNI.createExpression(c,specL,pDS);
            predicate = com.brivoza.runtime.generator.engine.JNI.TERGenHelperJNI.createExpression(c,specR,pDS);
            fixNullPredicate(specR.nType, predicate);
            com.brivoza.system.er.Criterion nextCriterion = new com.brivoza.system.er.Criterion((byte)putOp[0],expL,predicate);
            if(nOp == 0) // AND
            {
                if(nextCriterion != null)
                {
                    criterion = new com.brivoza.system.er.Criterion((byte) 30,prevCriterion,nextCriterion);
                }
            }
            if(nOp == 1) // OR
            {
                if(nextCriterion != null)
                {
                    criterion = new com.brivoza.system.er.Criterion((byte) 31,prevCriterion,nextCriterion);
                }
            }
        }
        int fetch[] = new int[1];
        fetch[0] = -1;
        int lNum[] = new int[1];
        lNum[0] = -1;
        com.brivoza.runtime.generator.jniinclude.JNI4Gen.FetchIFStatements(fetch, lNum);
        com.brivoza.system.er.ERStatement firstStatement = null;
        com.brivoza.system.er.ERStatement secondStatement = null;
        if(fetch[0] > 0)
        {
            firstStatement = com.brivoza.runtime.generator.engine.JNI.TERGenHelperJNI.processStatement
                             (dsGenerator, genModel, key, pDS, c, fetch[0], lNum[0], origLineNum, ev, nChgTo, hsFIO);
            com.brivoza.runtime.generator.jniinclude.JNI4Gen.FreeIfStatement();
        }
        while(true)
        {
            com.brivoza.runtime.generator.jniinclude.JNI4Gen.FetchIFStatements(fetch, lNum);
            com.brivoza.system.er.ERStatement tempStatement = null;
            if(fetch[0] > 0)
            {
                tempStatement = com.brivoza.runtime.generator.engine.JNI.TERGenHelperJNI.processStatement
                                (dsGenerator,genModel, key, pDS, c, fetch[0], lNum[0], origLineNum, ev, nChgTo, hsFIO);
                com.brivoza.runtime.generator.jniinclude.JNI4Gen.FreeIfStatement();

                if(fetch[0] == 4)
                {
                    if(secondStatement!=null)
                    {
                        ((StatementBlock)secondStatement).mergeStatementBlock((StatementBlock)tempStatement);
                    }
                    else
                    {
                        ((StatementBlock)firstStatement).mergeStatementBlock((StatementBlock)tempStatement);
                    }
                }
                else
                {
                    secondStatement = tempStatement;
                }
            }
            if(fetch[0] <= 0)
            {
                break;  // end
            }
        }
        return new com.brivoza.system.er.IfStatement(lineNumber, criterion,firstStatement,secondStatement);
    }

    /**
     * This is an Disabled If statement. The IF statement is parsed and its
     * statements are returned in a block.
     * @param dsGenerator    the data strucure object
     * @param model          standing for Generator Model
     * @param key            is the tree node key
     * @param pDS            is the DSTemplate2
     * @param c              is the data cache
     * @param lineNumber     is the integer value for the line numner
     * @param origLineNum    is the integer value of the original line num
     * @param ev             is the event ID
     * @param nChgTo         specifies the id of the object incase the spesial case
     * @param hsFIO          specifies the hash tabel for mapping FIO to FDAs
     */
    private static com.brivoza.system.er.StatementBlock createDisabledIfStatement
    (com.brivoza.runtime.generator.Generator dsGenerator, com.brivoza.runtime.generator.model.GeneratorModel model, String key, com.brivoza.base.spec.DSTemplate2 pDS,
     com.brivoza.runtime.generator.engine.DataCache c, int lineNumber, int origLineNum, int ev, short nChgTo, Hashtable hsFIO)
    throws com.brivoza.runtime.generator.JavaGenException, com.brivoza.system.er.base.ExpressionException, com.brivoza.runtime.generator.jniinclude.JNIException
    {
        com.brivoza.system.er.IfStatement iterIfStatement = createIFStatement(dsGenerator, model, key, pDS, c, lineNumber, origLineNum, ev, nChgTo, hsFIO);
        StatementBlock stBlock = new com.brivoza.system.er.StatementBlock();
        com.brivoza.system.er.ERStatement ifStatement = iterIfStatement.getIfStatement();
        com.brivoza.system.er.ERStatement elseStatement = iterIfStatement.getElseStatement();
        if(ifStatement != null)
        {
            stBlock.addStatement(ifStatement);
        }
        if(elseStatement != null)
        {
            stBlock.addStatement(elseStatement);
        }
        return stBlock;
    }

    /**
     * This is an While statement
     * @param dsGenerator    the data strucure object
     * @param genModel       standing for Generator Model
     * @param key            is the tree node key
     * @param pDS            is the DSTemplate2
     * @param c              is the data cache
     * @param lineNumber     is the integer value for the line numner
     * @param origLineNum    is the integer value of the original line num
     * @param ev             is the event ID
     * @param nChgTo         specifies the id of the object incase the spesial case
     * @param hsFIO          specifies the hash tabel for mapping FIO to FDAs
     */
    private static com.brivoza.system.er.WhileStatement createWhileStatement
    (com.brivoza.runtime.generator.Generator dsGenerator, com.brivoza.runtime.generator.model.GeneratorModel genModel, String key, com.brivoza.base.spec.DSTemplate2 pDS,
     com.brivoza.runtime.generator.engine.DataCache c, int lineNumber, int origLineNum, int ev, short nChgTo, Hashtable hsFIO)
    throws com.brivoza.system.er.base.ExpressionException, com.brivoza.runtime.generator.JavaGenException, com.brivoza.runtime.generator.jniinclude.JNIException
    {
        short putOp[] = new short[1];
        putOp[0] = -1;
        short putLogOp[] = new short[1];
        putLogOp[0] = -1;
        com.brivoza.runtime.generator.jniinclude.ExpSpec specL = new com.brivoza.runtime.generator.jniinclude.ExpSpec();
        com.brivoza.runtime.generator.jniinclude.ExpSpec specR = new com.brivoza.runtime.generator.jniinclude.ExpSpec();
        com.brivoza.runtime.generator.jniinclude.JNI4Gen.FetchWhileStatement(putOp, putLogOp, specL, specR);
        com.brivoza.system.er.interfaces.IExpression expL = com.brivoza.runtime.generator.engine.JNI.TERGenHelperJNI.createExpression(c,specL,pDS);
        com.brivoza.system.er.interfaces.IExpression predicate = com.brivoza.runtime.generator.engine.JNI.TERGenHelperJNI.createExpression(c,specR,pDS);
        fixNullPredicate(specR.nType, predicate);
        com.brivoza.system.er.Criterion criterion = new com.brivoza.system.er.Criterion((byte)putOp[0],expL,predicate);
        int nOp = -1;
        while(putLogOp[0] != -1)
        {
            nOp = putLogOp[0];
            com.brivoza.system.er.Criterion prevCriterion = criterion;
            com.brivoza.runtime.generator.jniinclude.JNI4Gen.FetchNextWhileStatement(putOp,putLogOp,specL,specR);
            expL = com.brivoza.runtime.generator.engine.JNI.TERGenHelperJNI.createExpression(c,specL,pDS);
            predicate = com.brivoza.runtime.generator.engine.JNI.TERGenHelperJNI.createExpression(c,specR,pDS);
            fixNullPredicate(specR.nType, predicate);
            com.brivoza.system.er.Criterion nextCriterion = new com.brivoza.system.er.Criterion((byte)putOp[0],expL,predicate);
            if(nOp == 0) // AND
            {
                if(nextCriterion != null)
                {
                    criterion = new com.brivoza.system.er.Criterion((byte) 30,prevCriterion,nextCriterion);
                }
            }
            if(nOp == 1) // OR
            {
                if(nextCriterion != null)
                {
                    criterion = new com.brivoza.system.er.Criterion((byte) 31,prevCriterion,nextCriterion);
                }
            }
        }
        int fetch[] = new int[1];
        fetch[0] = -1;
        int lNum[] = new int[1];
        lNum[0] = -1;
        com.brivoza.runtime.generator.jniinclude.JNI4Gen.FetchWhileStatements(fetch, lNum);
        com.brivoza.system.er.ERStatement whileERStatement = null;
        if(fetch[0] > 0)    // could be 0 or less but never should be
        {
            whileERStatement = com.brivoza.runtime.generator.engine.JNI.TERGenHelperJNI.processStatement
             (dsGenerator, genModel, key, pDS, c, fetch[0], lNum[0], origLineNum, ev, nChgTo, hsFIO);
            com.brivoza.runtime.generator.jniinclude.JNI4Gen.FreeWhileStatement();
        }
        return new com.brivoza.system.er.WhileStatement(lineNumber, criterion, whileERStatement);
    }

    /**
     * This is an Disabled While statement. The WHILE statement is parsed and its
     * statements are returned in a block.
     * @param dsGenerator    the data strucure object
     * @param model          standing for Generator Model
     * @param key            is the tree node key
     * @param pDS            is the DSTemplate2
     * @param c              is the data cache
     * @param lineNumber     is the integer value for the line numner
     * @param origLineNum    is the integer value of the original line num
     * @param ev             is the event ID
     * @param nChgTo         specifies the id of the object incase the spesial case
     * @param hsFIO          specifies the hash tabel for mapping FIO to FDAs
     */
    private static com.brivoza.system.er.StatementBlock createDisabledWhileStatement
    (com.brivoza.runtime.generator.Generator dsGenerator, com.brivoza.runtime.generator.model.GeneratorModel model, String key, com.brivoza.base.spec.DSTemplate2 pDS,
     com.brivoza.runtime.generator.engine.DataCache c, int lineNumber, int origLineNum, int ev, short nChgTo, Hashtable hsFIO)
    throws com.brivoza.runtime.generator.JavaGenException, com.brivoza.system.er.base.ExpressionException, com.brivoza.runtime.generator.jniinclude.JNIException
    {
        com.brivoza.system.er.WhileStatement iterWhileStatement = createWhileStatement(dsGenerator, model, key, pDS, c, lineNumber, origLineNum, ev, nChgTo, hsFIO);
        StatementBlock stBlock = new com.brivoza.system.er.StatementBlock();
        com.brivoza.system.er.ERStatement whileStatement = iterWhileStatement.getWhileERStatement();
        if(whileStatement != null)
        {
            stBlock.addStatement(whileStatement);
        }
        return stBlock;
    }

    /**
     * This is an System Function statement; lineNumber is the source line nmber in the
     * spc file; stored to correspond line numbers upon Java compile.
     * @param c          is the data cache
     * @param pDS        is the DSTemplate2
     * @param lineNumber is the integer value for the line numner
     * @param ev         is the event ID
     * @param nChgTo     specifies the id of the object incase the spesial case
     */
    private static com.brivoza.system.er.SysFunctionStatement createSysFunctionStatement
    (com.brivoza.runtime.generator.engine.DataCache c, com.brivoza.base.spec.DSTemplate2 pDS, int lineNumber, int ev, short nChgTo)
    throws com.brivoza.system.er.base.ExpressionException, com.brivoza.runtime.generator.JavaGenException, com.brivoza.runtime.generator.jniinclude.JNIException
    {
        com.brivoza.runtime.generator.jniinclude.ExpSpec objSpec = null;
        short nFunctionID[] = new short[1];
        nFunctionID[0] = -1;
        short nNumOfArgs[] = new short[1];
        nNumOfArgs[0] = 0;
        com.brivoza.runtime.generator.jniinclude.JNI4Gen.FetchSysFuncStatement(nFunctionID,nNumOfArgs);
        Vector sysFuncArgs = new Vector();
        LogFont clf = null;
        objSpec = new com.brivoza.runtime.generator.jniinclude.ExpSpec();
        clf = new LogFont();

        int numArgs = nNumOfArgs[0];
        for( int iCnt = 0; iCnt < numArgs; iCnt++ )
        {
            com.brivoza.runtime.generator.jniinclude.JNI4Gen.FetchNextSysFuncParam(objSpec,clf);

            if(objSpec.nType== 12
                    && objSpec.idEVDT== DataTypes.EVDT_STRUCT) // font literal
            {
                LIERObject font = new LIERObject(null);
                font.setValue(null, 0, clf);
                font.setDataType(objSpec.idEVDT);
                sysFuncArgs.addElement(font);
            }
            else
            {
                /* workflow structure parameters are added by processWorkFlowParams,
                     anything else as an expression */
                if(!processWorkFlowParams(c,pDS,objSpec,nFunctionID[0],nNumOfArgs[0],sysFuncArgs,iCnt))
                {

                    com.brivoza.system.er.interfaces.IExpression argExpr = com.brivoza.runtime.generator.engine.JNI.TERGenHelperJNI.createExpression
                            (c,objSpec,pDS);
                    if(argExpr != null)
                    {
                        sysFuncArgs.addElement(argExpr);
                    }
                }// end if
            }// end if
        } // end func parms for loop

        /////////////////////// create event ID ///////////////////////////
        StringBuffer key = new StringBuffer(16);
        key.append(ev);
        key.append("_");
        key.append(nChgTo);
        String newKey = new String(key);

        /////////////////////// create function statement object ///////////////////////////
        return new com.brivoza.system.er.SysFunctionStatement(lineNumber,nFunctionID[0],sysFuncArgs,new Long(com.brivoza.system.er.base.Util.int2long(ev)),newKey);
    }

    /**
     * Helper method processTextSubstitution
     * @param sysFuncArgs  is the data strucure object
     * @param c            is the data cache
     * @param pDS          is the DSTemplate2
     * @param parent       is the parent of the expression
     */
    private static void processTextSubstitution(Vector sysFuncArgs, com.brivoza.runtime.generator.engine.DataCache c, com.brivoza.base.spec.DSTemplate2 pDS,
            com.brivoza.runtime.generator.jniinclude.ExpSpec parent)
    throws com.brivoza.system.er.base.ExpressionException, com.brivoza.runtime.generator.jniinclude.JNIException
    {
        String theText[] = new String[1];
        theText[0] = null;
        com.brivoza.runtime.generator.jniinclude.JNI4Gen.FetchTextSubInfo(theText);
        LIERObject strValue = new LIERObject(GenEngineUtil.LONG_ZERO);
        strValue.setValue(null, 0, theText[0]);
        strValue.setDataType(DataTypes.EVDT_STRING);
        sysFuncArgs.addElement(strValue);

        int fromFirst[] = new int[1]; // shared by all member fetches
        fromFirst[0] = 0;
        com.brivoza.system.er.interfaces.IExpression obj = null;
        for(int i = 0; i < parent.nOper; i++)
        {
            com.brivoza.runtime.generator.jniinclude.ExpSpec dsSpec = new com.brivoza.runtime.generator.jniinclude.ExpSpec();
            com.brivoza.runtime.generator.jniinclude.JNI4Gen.FetchNextWorkflowSysDSTRMember(dsSpec,fromFirst);
            obj = com.brivoza.runtime.generator.engine.JNI.TERGenHelperJNI.createExpression(c,dsSpec,pDS);
            sysFuncArgs.addElement(obj);
        } // end for
    }

    /**
     * Helper method handles datastructure
     * @param sysFuncArgs  is the data strucure object
     * @param c            is the data cache
     * @param pDS          is the DSTemplate2
     * @param parent       is the parent of the expression
     */
    private static void processDataStructure(Vector sysFuncArgs, com.brivoza.runtime.generator.engine.DataCache c, com.brivoza.base.spec.DSTemplate2 pDS,
            com.brivoza.runtime.generator.jniinclude.ExpSpec parent)
    throws com.brivoza.system.er.base.ExpressionException, com.brivoza.runtime.generator.jniinclude.JNIException
    {
        // each element is typehinted, so we iterate the number of parameters / 3
        // we don't need to keep the data type hints, so we send the parsed out param there instead
        // toss the nil param.

        // send in skip param for parent
        com.brivoza.runtime.generator.jniinclude.JNI4Gen.SkipNodes(2);
        for(int i = 0; i < parent.nOper / 3; i++)
        {
            com.brivoza.runtime.generator.jniinclude.ExpSpec paramExpr = new com.brivoza.runtime.generator.jniinclude.ExpSpec();
            com.brivoza.runtime.generator.jniinclude.ExpSpec typeHint = new com.brivoza.runtime.generator.jniinclude.ExpSpec();
            com.brivoza.runtime.generator.jniinclude.ExpSpec nilExpr = new com.brivoza.runtime.generator.jniinclude.ExpSpec();
            int fromFirst[] = new int[1];
            fromFirst[0] = 0;
            com.brivoza.runtime.generator.jniinclude.JNI4Gen.FetchNextWorkflowSysDSTRMember(typeHint,new int[] { 0 });
            com.brivoza.runtime.generator.jniinclude.JNI4Gen.FetchNextWorkflowSysDSTRMember(nilExpr,fromFirst );
            com.brivoza.runtime.generator.jniinclude.JNI4Gen.FetchNextWorkflowSysDSTRMember(paramExpr,fromFirst );

            com.brivoza.system.er.interfaces.IExpression obj = null;

            if(paramExpr.nType== 0) // null
            {
                com.brivoza.runtime.generator.jniinclude.ExpSpec dummySpec = new com.brivoza.runtime.generator.jniinclude.ExpSpec();
                obj = com.brivoza.runtime.generator.engine.JNI.TERGenHelperJNI.createExpression(c,dummySpec,pDS);
            }
            else // is a actual parm
            {
                paramExpr.idEVDT = typeHint.idEVDT;
                obj = com.brivoza.runtime.generator.engine.JNI.TERGenHelperJNI.createExpression(c,paramExpr,pDS);
            }
            sysFuncArgs.addElement(obj);
        }
    }

    /**
     * Helper method processes the recipient object
     * @param sysFuncArgs  is the data strucure object
     * @param c            is the data cache
     * @param pDS          is the DSTemplate2
     */
    private static void processRecipient(Vector sysFuncArgs, com.brivoza.runtime.generator.engine.DataCache c, com.brivoza.base.spec.DSTemplate2 pDS)
    throws com.brivoza.system.er.base.ExpressionException, com.brivoza.runtime.generator.jniinclude.JNIException
    {
        // always 5 params for this
        for(int i = 0; i < 5; i++)
        {
            com.brivoza.runtime.generator.jniinclude.ExpSpec paramExpr = new com.brivoza.runtime.generator.jniinclude.ExpSpec();
            com.brivoza.runtime.generator.jniinclude.JNI4Gen.FetchNextWorkflowSysDSTRMember(paramExpr,new int[] { 0 } );
            com.brivoza.system.er.interfaces.IExpression obj = com.brivoza.runtime.generator.engine.JNI.TERGenHelperJNI.createExpression(c,paramExpr,pDS);
            sysFuncArgs.addElement(obj);
        }
    }

    /**
     * Helper method - Only process it if necessary
     * @param c            is the data cache
     * @param pDS          is the DSTemplate2
     * @param parent       is the parent of the expression
     * @param functionID   is the function ID
     * @param numOfParams  is the number of paramenters
     * @param sysFuncArgs  is the FI argument array
     * @param curParmNo    is the current parameter number
     * @return true if the parameter was handled here
     */
    private static boolean processWorkFlowParams(com.brivoza.runtime.generator.engine.DataCache c, com.brivoza.base.spec.DSTemplate2 pDS,
            com.brivoza.runtime.generator.jniinclude.ExpSpec parent, short functionID, short numOfParams, Vector sysFuncArgs, int curParmNo)
    throws com.brivoza.runtime.generator.JavaGenException, com.brivoza.system.er.base.ExpressionException, com.brivoza.runtime.generator.jniinclude.JNIException
    {
        boolean handled = false;
        if(32== parent.nType
                && ERGenHelper.isWorkFlowSysFunction(functionID))
        {
            Vector path = new Vector();
            if(ERGenHelperJNI.isTextSubstitution(curParmNo,functionID,numOfParams))
            {
                handled = true;
                processTextSubstitution(path,c,pDS,parent);
            }
            else if (ERGenHelperJNI.isSendMessageFI(curParmNo,functionID,numOfParams))
            {
                // send message is not supported in NER/TER
                throw new com.brivoza.runtime.generator.JavaGenException
                        (com.brivoza.runtime.generator.JavaGenErrorCode.NOT_SUPPORTED_IN_NER_TER);
            }
            else if(ERGenHelperJNI.isDataStructure(curParmNo,functionID))
            {
                handled = true;
                processDataStructure(path,c,pDS,parent);
            }
            else if(ERGenHelperJNI.isRecipient(curParmNo,functionID))
            {
                handled = true;
                processRecipient(path,c,pDS);
            }
            if(handled)
            {
                if(ERGenHelperJNI.isSendMessageFI(curParmNo,functionID, numOfParams))
                {
                    sysFuncArgs.addElement(path);
                }
                else
                {
                    com.brivoza.system.er.interfaces.IExpression[] expr = new com.brivoza.system.er.interfaces.IExpression[path.size()];
                    for(int i = 0; i < expr.length; i++)
                    {
                        expr[i] = (com.brivoza.system.er.interfaces.IExpression)path.elementAt(i);
                    }
                    com.brivoza.system.er.erobjects.StructERObject structEro = new com.brivoza.system.er.erobjects.StructERObject(null);
                    structEro.setValue(null,0,expr);
                    sysFuncArgs.addElement(structEro);
                }
                com.brivoza.runtime.generator.jniinclude.JNI4Gen.FreeWorkflowSysDSTR();
            }
        }
        return handled;
    }

    /**
     * This is a Business Function statement;
     *
     * @param dsGenerator a service provider class. We provide support to generate the business function template for the 4GL business function.
     * @param genModel    standing for Generator Model
     * @param c           is the data cache
     * @param pDS         is the DSTemplate2
     * @param lineNumber  is the integer value of the line in the spc file; stored to
     *                    correspond line numbers upon Java compile.
     * @param eventID     is the ER ID
     * @param nChgTo      is appended to the event key
     */
    private static com.brivoza.system.er.ERStatement createBusFunctionStatement
    (Generator dsGenerator, GeneratorModel genModel, com.brivoza.runtime.generator.engine.DataCache c, com.brivoza.base.spec.DSTemplate2 pDS, int lineNumber, int eventID, short nChgTo)
    throws com.brivoza.runtime.generator.JavaGenException, com.brivoza.system.er.base.ExpressionException, com.brivoza.runtime.generator.jniinclude.JNIException
    {
        /////////////////////// get the name of the bus function (BSFN##M) and options ///////////////////////////
        String[] szOld = new String[1];
        szOld[0] = "";
        com.brivoza.base.spec.DSTemplate2 pBSFNDSTemplate2 = null;
        int[] pEnglishFlags = new int[1];
        pEnglishFlags[0] = 0;
        com.brivoza.runtime.generator.jniinclude.JNI4Gen.FetchBusFuncStatement(szOld,pEnglishFlags);
        if (szOld[0] == null || szOld[0].trim().length() == 0)
        {
            return null;
        }
        String szToBeMapped_2BSFNName = szOld[0].trim();

        /////////////////////// create the name of the bus function (BSFN##M like EV) ///////////////////////////
        String szBSFNDSName = dsGenerator.getDDGenEngine().createBSFNDSName(dsGenerator,genModel,szToBeMapped_2BSFNName);
        // generate BSFN template if it is not in the hash table already
        pBSFNDSTemplate2 = dsGenerator.getDSGenEngine().buildAndSaveDS(szBSFNDSName,dsGenerator,genModel);

        HashMap inHM = new HashMap();
        HashMap hashOut = new HashMap();

        //make sure you pass this by reference into the FetchNextBusFuncParam function
        int when[] = new int[1];
        when[0] = 99;
        int paramType[] = new int[1];
        paramType[0] = -1;
        com.brivoza.runtime.generator.jniinclude.ExpSpec parm = new com.brivoza.runtime.generator.jniinclude.ExpSpec();
        while( when[0] > 0)
        {
            when[0] = 0;
            parm.szDict = null;
            com.brivoza.runtime.generator.jniinclude.JNI4Gen.FetchNextBusFuncParam(when, paramType, parm);
            if(paramType[0] == 1 || paramType[0] == 2 )
            {
                com.brivoza.system.er.interfaces.IExpression sAns = com.brivoza.runtime.generator.engine.JNI.TERGenHelperJNI.createExpression(c,parm,pDS);
                if(parm.nType== 0)
                {
                    sAns = null;
                }
                if(sAns!=null)
                {
                    inHM.put(new Long(com.brivoza.system.er.base.Util.int2long(when[0])),sAns);
                }
            }
            if(paramType[0] == 0 || paramType[0] == 2 )
            {
                com.brivoza.system.er.interfaces.IExpression sAns = com.brivoza.runtime.generator.engine.JNI.TERGenHelperJNI.createExpression(c,parm,pDS);
                if(parm.nType== 0)
                {
                    sAns = null;
                }
                if(sAns!=null)
                {
                    hashOut.put(new Long(com.brivoza.system.er.base.Util.int2long(when[0])),sAns);
                }
            }
        }
        /////////////////////// create event ID using eventid ///////////////////////////
        StringBuffer sbNewKey = new StringBuffer(16);
        sbNewKey.append(eventID);
        sbNewKey.append("_");
        sbNewKey.append(nChgTo);
        String newKey = new String(sbNewKey);
        int iStorage[] = new int[1];
        iStorage[0] = 0;
        String szReturnFDA[] = new String[1];
        szReturnFDA[0] = "";
        com.brivoza.runtime.generator.jniinclude.JNI4Gen.FetchBusFuncLocation(szToBeMapped_2BSFNName,iStorage,szReturnFDA);
        if(szReturnFDA[0].equals("NER"))
        {
            genModel.addItemIntoNerForTerSet(szToBeMapped_2BSFNName);
            com.brivoza.system.er.NERStatement trans = new com.brivoza.system.er.NERStatement(lineNumber, szToBeMapped_2BSFNName,pBSFNDSTemplate2,inHM,hashOut,newKey);
            trans.setIncludeInParent(Util.BitTest(pEnglishFlags[0],8));
            return trans;
        }
        else
        {
            com.brivoza.system.er.BusFunctionStatement trans = new com.brivoza.system.er.BusFunctionStatement
                    (lineNumber, szToBeMapped_2BSFNName, szBSFNDSName, pBSFNDSTemplate2, inHM, hashOut,newKey);

            trans.setAsyncFlag (com.brivoza.system.er.base.Util.BitTest(pEnglishFlags[0], 0x1));
            trans.setIncludeInParent (com.brivoza.system.er.base.Util.BitTest(pEnglishFlags[0],0x8));
            return trans;
        }
    }

    /**
     * This is a Table IO statement;lineNumber is the source line number from the spc file;
     * this is saved to correspond lines during java compilation.
     *
     * @param dsGenerator a service provider class. We provide support to generate the TableIO template for the 4GL business function.
     * @param genModel    standing for Generator Model
     * @param c           is the data cache
     * @param pDS         is the DSTemplate2
     * @param lineNumber  is the integer value of the line in the spc file; stored to correspond line numbers upon Java compile.
     * @param hsFIO       specifies the hash tabel for mapping FIO to FDAs
     */
    private static com.brivoza.system.er.TableIOStatement createTableIOStatement
    (com.brivoza.runtime.generator.Generator dsGenerator, com.brivoza.runtime.generator.model.GeneratorModel genModel, com.brivoza.runtime.generator.engine.DataCache c, com.brivoza.base.spec.DSTemplate2 pDS,
     int lineNumber, Hashtable hsFIO)
    throws com.brivoza.system.er.base.ExpressionException, com.brivoza.runtime.generator.jniinclude.JNIException
    {
        short nAccessType[] = new short[1];
        nAccessType[0] = -1;
        short nTableHandleVirtualMType[] = new short[1];
        nTableHandleVirtualMType[0] = 0;
        int nTableParms[] = new int[1];
        nTableParms[0] = 0;
        String szByName[] = new String[1];
        int nFlags[] = new int[1];
        nFlags[0] = 0;
        int keyIndex[] = new int[1];
        keyIndex[0] = 0;

        ///////// fio type will be regular or virtual /////////////////////
        com.brivoza.runtime.generator.jniinclude.JNI4Gen.FetchTableIOStatement2
                (nAccessType,szByName, nTableHandleVirtualMType,nTableParms,keyIndex,nFlags);

        ///////// find the FIO number based on nAccessType and szByName /////////
        int szNewLine = ERGenHelper.buildFIO
                            (szByName[0], nTableHandleVirtualMType[0], nAccessType[0], dsGenerator, genModel, hsFIO);
        com.brivoza.system.er.TableIOStatement trans = new com.brivoza.system.er.TableIOStatement
                (lineNumber, szByName[0], nAccessType[0], nTableHandleVirtualMType[0]);
        trans.setKeyIndex(keyIndex[0]);

        //parm
        com.brivoza.runtime.generator.jniinclude.ExpSpec paramSpec = new com.brivoza.runtime.generator.jniinclude.ExpSpec();
        // assume no handle op
        int beginOfParams = 0;
        if(nTableHandleVirtualMType[0] == 2 || nAccessType[0] == 10)
        {
            beginOfParams = 1;
            makeTIOHandleOp(nAccessType[0],c,pDS,paramSpec,trans);
        }

        //make sure you pass this by reference into the FetchNextTableIOParam function
        String value[] = new String[1];

        int control[] = new int[1];
        control[0] = 0;
        String whereClauseColName[] = new String[1];
        int filterOper[] = new int[1];
        filterOper[0] = 0;
        if(nAccessType[0] != 10
                && nAccessType[0] != 1
                && nAccessType[0] != 9
                && nAccessType[0] != 2)
        {
            HashMap inputParm = new HashMap();
            HashMap outputParm = new HashMap();
            HashMap filters = new HashMap();
            for(int iCnt = beginOfParams; iCnt < nTableParms[0]; ++iCnt)
            {
                com.brivoza.runtime.generator.jniinclude.JNI4Gen.FetchNextTableIOParam2
                        (nAccessType[0],whereClauseColName,value,control, filterOper,paramSpec);
                Object wpnKey = ERGenHelperJNI.makeTIOKey(szNewLine, whereClauseColName[0], value[0]);

                if(null != wpnKey)
                {
                    // build filter data structure
                    ERGenHelperJNI.setTIOFilter(filterOper[0], wpnKey, filters);
                    mapTIOParam(control[0], c, pDS, paramSpec, wpnKey, inputParm, outputParm);
                }
            }
            trans.setInTransaction((com.brivoza.system.er.base.Util.BitTest(nFlags[0],8)));
            trans.setFilters(filters);
            trans.setParams(inputParm, outputParm);
        }
        else if(nAccessType[0] == 1
                 ||  nAccessType[0] == 10)
        {
            com.brivoza.runtime.generator.jniinclude.JNI4Gen.FetchNextTableIOParam2
                    (nAccessType[0],whereClauseColName,value,control, filterOper,paramSpec);
            trans.setInTransaction((com.brivoza.system.er.base.Util.BitTest(nFlags[0],8)));
        }
        return trans;
    }

    /**
     * Map the table io handler to FDA
     * @param nAccessType is the access type
     * @param c           is the data cache
     * @param pDS         is the DSTemplate2
     * @param paramSpec   is the expression spec
     * @param trans       is the table IO statement to be created
     */
    private static void makeTIOHandleOp
    (short nAccessType, com.brivoza.runtime.generator.engine.DataCache c, com.brivoza.base.spec.DSTemplate2 pDS, com.brivoza.runtime.generator.jniinclude.ExpSpec paramSpec, com.brivoza.system.er.TableIOStatement trans)
    throws com.brivoza.system.er.base.ExpressionException, com.brivoza.runtime.generator.jniinclude.JNIException
    {
        com.brivoza.runtime.generator.jniinclude.ExpSpec paramSpecEnv = new com.brivoza.runtime.generator.jniinclude.ExpSpec();
        com.brivoza.runtime.generator.jniinclude.JNI4Gen.FetchTableIOHandle(nAccessType,paramSpec,paramSpecEnv);
        if(nAccessType == 10)
        {
            com.brivoza.system.er.interfaces.IExpression wpnParam = com.brivoza.runtime.generator.engine.JNI.TERGenHelperJNI.createExpression(c,paramSpec,pDS);
            if(wpnParam!=null)
            {
                trans.setHandle(wpnParam);
            }
            wpnParam = com.brivoza.runtime.generator.engine.JNI.TERGenHelperJNI.createExpression(c,paramSpecEnv,pDS);
            if(wpnParam!=null)
            {
                trans.setEnvName(wpnParam);
            }
        }
        else
        {
            com.brivoza.system.er.interfaces.IExpression wpnParam = com.brivoza.runtime.generator.engine.JNI.TERGenHelperJNI.createExpression(c,paramSpecEnv,pDS);
            if(wpnParam!=null)
            {
                trans.setHandle(wpnParam);
            }
        }
    }

    /**
     * Conventional method to map table IO
     * @param control    is the control type
     * @param c          is the data cache
     * @param pDS        is the DSTemplate2
     * @param paramSpec  is the expression spec
     * @param wpnKey     is the WPN key object
     * @param inputParm  is the map for the input parameters
     * @param outputParm is the map for the output parameters
     */
    private static void mapTIOParam
    (int control, com.brivoza.runtime.generator.engine.DataCache c, com.brivoza.base.spec.DSTemplate2 pDS, com.brivoza.runtime.generator.jniinclude.ExpSpec paramSpec, Object wpnKey, HashMap inputParm,
     HashMap outputParm) throws com.brivoza.system.er.base.ExpressionException, com.brivoza.runtime.generator.jniinclude.JNIException
    {
        com.brivoza.system.er.interfaces.IExpression wpnParam = null;
        if(control == 16
                || control == 48)
        {
            wpnParam = com.brivoza.runtime.generator.engine.JNI.TERGenHelperJNI.createExpression(c,paramSpec,pDS);
            if(wpnParam!=null)
            {
                inputParm.put(wpnKey, wpnParam);
            }
        }
        if(control == 32
                || control == 48 )
        {
            wpnParam = com.brivoza.runtime.generator.engine.JNI.TERGenHelperJNI.createExpression(c,paramSpec,pDS);
            if(wpnParam!=null)
            {
                outputParm.put(wpnKey, wpnParam);
            }
        }
    }
}
