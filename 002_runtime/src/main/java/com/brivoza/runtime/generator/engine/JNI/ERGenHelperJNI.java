/*
 * Turns event-rule statements, read one at a time through the JNI4Gen native calls, into Java ER
 * statement objects such as assignments, system and business function calls, if and while
 * statements, table I/O, and form and report interconnects. processStatement dispatches on a
 * numeric statement type. Blocks and if and while bodies call back into processStatement, so the
 * native cursor advances strictly in the order the fetch calls are made here. Operands become
 * ERObjects through createExpression and makeObject, which reuse objects cached per key in the
 * DataCache hashtables, so one control or variable id maps to one shared object. A JNIException is
 * logged and yields a null statement, while an ExpressionException is rethrown as a
 * JavaGenException.
 */
package com.brivoza.runtime.generator.engine.JNI;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.datatypes.LogFont;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.spec.BSFNBLCSpec;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.DDOverrideSpec;
import com.brivoza.base.spec.DSTemplate2;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.BCItem;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.er.AssignmentStatement;
import com.brivoza.runtime.er.BusFunctionStatement;
import com.brivoza.runtime.er.Criterion;
import com.brivoza.runtime.er.ERStatement;
import com.brivoza.runtime.er.Expression;
import com.brivoza.runtime.er.FormInterconnectStatement;
import com.brivoza.runtime.er.NERStatement;
import com.brivoza.runtime.er.ReportInterconnectStatement;
import com.brivoza.runtime.er.SysFunctionStatement;
import com.brivoza.runtime.er.TableIOStatement;
import com.brivoza.runtime.er.erobjects.BCERObject;
import com.brivoza.runtime.er.erobjects.CLERObject;
import com.brivoza.runtime.er.erobjects.DBCERObject;
import com.brivoza.runtime.er.erobjects.DSERObject;
import com.brivoza.runtime.er.erobjects.ERObject;
import com.brivoza.runtime.er.erobjects.FCERObject;
import com.brivoza.runtime.er.erobjects.FIERObject;
import com.brivoza.runtime.er.erobjects.GBERObject;
import com.brivoza.runtime.er.erobjects.GCERObject;
import com.brivoza.runtime.er.erobjects.GVERObject;
import com.brivoza.runtime.er.erobjects.HCERObject;
import com.brivoza.runtime.er.erobjects.LIERObject;
import com.brivoza.runtime.er.erobjects.PARAMERObject;
import com.brivoza.runtime.er.erobjects.POERObject;
import com.brivoza.runtime.er.erobjects.QCERObject;
import com.brivoza.runtime.er.erobjects.SLERObject;
import com.brivoza.runtime.er.erobjects.SVERObject;
import com.brivoza.runtime.er.erobjects.StructERObject;
import com.brivoza.runtime.er.erobjects.TVERObject;
import com.brivoza.runtime.er.erobjects.VAERObject;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.JavaGenErrorCode;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.engine.BaseGenEngine;
import com.brivoza.runtime.generator.engine.DataCache;
import com.brivoza.runtime.generator.engine.ERGenHelper;
import com.brivoza.runtime.generator.engine.ERGenHelperWebClient;
import com.brivoza.runtime.generator.engine.GenEngineUtil;
import com.brivoza.runtime.generator.jniinclude.ExpSpec;
import com.brivoza.runtime.generator.jniinclude.JNI4Gen;
import com.brivoza.runtime.generator.jniinclude.JNIException;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IExpression;
import com.brivoza.runtime.model.form.FormModel;
import com.brivoza.runtime.model.form.HeaderDetailModel;
import com.brivoza.runtime.vtcomponent.form.VTForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Stack;
import java.util.Vector;

/**
 * Holds only static methods; the private constructor below keeps the class from being
 * instantiated.
 */
public final class ERGenHelperJNI
{
    private ERGenHelperJNI()
    {
    }

    /**
     * Entry point for one statement: it picks a builder by stmtType, and each builder pulls its
     * own operands from the native side. Block, if and while builders call back here for nested
     * statements, so a whole event tree is read recursively in native order. An unknown type, or a
     * JNIException from any nested fetch, gives null, and every caller must accept a null
     * statement.
     */
    public static ERStatement processStatement(Generator generator, GeneratorModel genModel, FormModel model, VTForm form, DataCache dataCache, int stmtType, int stmtID, int stmtIDOffset, int controlId, short eventId, Hashtable processedObjects)
        throws JavaGenException
    {
        ERStatement retStatement = null;
        int lineNumber = stmtID - stmtIDOffset;

        try
        {
            // Any type with no case leaves retStatement null, so unsupported statements are
            // skipped rather than reported.
            switch (stmtType)
            {
            case 1:
                retStatement = createAssignmentStatement(model, dataCache, lineNumber);
                break;
            case 7:
                retStatement = createSysFunctionStatement(generator, genModel, model, dataCache, lineNumber, controlId, eventId);
                break;
            case 5:
                retStatement = createBusFunctionStatement(generator, genModel, model, dataCache, lineNumber, controlId, eventId);
                break;
            case 13:
                retStatement = createIFStatement(generator, genModel, model, form, dataCache, lineNumber, stmtIDOffset, controlId, eventId, processedObjects);
                break;
            // Both block types are read by the same collector, which fetches its own children and
            // does not use lineNumber.
            case 4:
            case 3:
                retStatement = createStatementBlock(generator, genModel, model, form, dataCache, stmtIDOffset, controlId, eventId, processedObjects);
                break;
            case 11:
                retStatement = createTableIOStatement(generator, genModel, model, dataCache, lineNumber, processedObjects);
                break;
            case 21:
                retStatement = createFormInterconnect(model, form, dataCache, lineNumber, controlId, generator, genModel);
                break;
            case 17:
                retStatement = createWhileStatement(generator, genModel, model, form, dataCache, lineNumber, stmtIDOffset, controlId, eventId, processedObjects);
                break;

            case 9:
                retStatement = createReportInterconnect(genModel, model, dataCache, lineNumber);
                break;
                
            case 14:
                retStatement = createDisabledIfStatement(generator, genModel, model, form, dataCache, lineNumber, stmtIDOffset, controlId, eventId, processedObjects);
                break;
            case 18:
                retStatement = createDisabledWhileStatement(generator, genModel, model, form, dataCache, lineNumber, stmtIDOffset, controlId, eventId, processedObjects);
                break;
            }
        }
        catch (com.brivoza.runtime.base.ExpressionException expEx)
        {
            // The event ID gathers the object key, statement type, line, control and event so that
            // the wrapped exception points at the failing rule.
            String eventID = buildEventID(model.getAppObjKey(), stmtType, lineNumber, controlId, eventId);
            throw new JavaGenException(JavaGenErrorCode.EXPRESSION_EXCEPTION, expEx,
                new Object[] {
                    eventID, expEx.getMessage()
                });
        }
        catch (com.brivoza.runtime.generator.jniinclude.JNIException jniEx)
        {
            // Set null object to retStatement
            retStatement = null;
            // The JNIException is not rethrown; generation continues, and the enclosing block or
            // if simply drops the null result.
            Logger.writeErrorLog("NULL ER statement returned due to:");
            Logger.writeErrorLog(jniEx.getMessage());
        }

        return retStatement;
    }

    private static String buildEventID(AppObjKey key, int statementType, int lineNumber, int controlID, short eventID)
    {
        // Only used to label ExpressionException reports; the key is rendered through its string
        // conversion.
        return "key = " + key + "; " + "stmtid = " + statementType + "lineNumber = " + lineNumber + "controlId = " + controlID + " eventId = " + eventID;
    }

    /**
     * Builds target = value. FetchAssignParams fills expSpec with the assigned target and varSpec
     * with the value, so the target is built from expSpec and the value from varSpec. When the
     * value is a nested system-function chain, it is rebuilt from a sequence of operator headers
     * instead. Returns null when the target cannot be built.
     */
    private static AssignmentStatement createAssignmentStatement(FormModel model, DataCache dataCache, int lineNumber) throws ExpressionException, JNIException
    {
        IExpression variable = null;
        IExpression expression = null;
        ExpSpec varSpec = new ExpSpec();
        ExpSpec expSpec = new ExpSpec();
        JNI4Gen.FetchAssignParams(varSpec, expSpec);

        /*
         * Check to see if the expression for this object is actually a system function nested within a system function.
         * If so, we need to make a new method call as the variable and build an expression for the system function
         * which will actually be passed to the method call.
         * the EXP SPEC type of system function nested is 1001
         */
        if (varSpec.nType == 1001)
        {
            // One-element arrays act as out-parameters that the native calls fill.
            int[] ptNumExps = new int[1];
            int[] ptNumOper = new int[1];
            int[] ptOper = new int[1];
            // The header gives how many operator expressions follow; each is read in the loop
            // below.
            JNI4Gen.FetchExpHeader(ptNumExps);

            Expression previousExpression = null;
            // Inner expressions are pushed as they are built. A later argument of type 0 means
            // "use the last inner result", e.g. for f(g(x)) the first pass builds g(x) and pushes
            // it, and the second pass pops it as f's argument.
            Stack expressionTracking = new Stack();

            for (int j = 0; j < ptNumExps[0]; ++j)
            {
                // Get the header information for an expression
                JNI4Gen.FetchOperHeader(ptNumOper, ptOper);

                Vector argVector = new Vector();

                for (int i = 0; i < ptNumOper[0]; ++i)
                {
                    ExpSpec argParams = new ExpSpec();

                    // The first argument of each operator must be read with FetchFirstSysArg and
                    // the rest with FetchNextSysArg, so this order cannot change.
                    if (i == 0)
                    {
                        JNI4Gen.FetchFirstSysArg(argParams);
                    }
                    else
                    {
                        JNI4Gen.FetchNextSysArg(argParams);
                    }

                    // A type-0 argument with an empty stack is not popped; it goes through
                    // createExpression, which builds an undefined literal for type 0.
                    if (argParams.nType == 0 && !expressionTracking.isEmpty())
                    {
                        /*
                         * I need to pull the last expression off the stack
                         * and into the argVector.
                         */
                        argVector.addElement(expressionTracking.pop());
                    }
                    else
                    {
                        IExpression arg = createExpression(model, dataCache, argParams);
                        // Null arguments are dropped, so the argument list can be shorter than
                        // ptNumOper.
                        if (arg != null)
                        {
                            argVector.addElement(arg);
                        }
                    }
                }

                ArrayList argList = new ArrayList(argVector);

                // After the loop this holds the last expression built, which is the outermost
                // call; if ptNumExps is 0 it stays null.
                previousExpression = new Expression(ptOper[0], argList);

                expressionTracking.push(previousExpression);

                // free up the header information for this expression
                JNI4Gen.FreeOperHeader();
            }

            // The target is built from expSpec here, after the native reads for the nested value
            // are complete.
            return new AssignmentStatement(lineNumber, createExpression(model, dataCache, expSpec), previousExpression);
        }
        else
        {
            // The target is built first because a single-literal value below is converted using
            // the target's data type.
            variable = createExpression(model, dataCache, expSpec);

            if (variable == null)
            {
                // Do not create an empty Assignment statement. There is
                // no point to generate this statement type without a valid
                // assignment expression.
                return null;
            }

            // A single literal is parsed against the target's type instead of its own, e.g. the
            // text "5" assigned to a numeric variable is converted as a number.
            if (varSpec.nType == 12 && varSpec.nOper == 1)
            {
                expression = createExpForSingleLiteralAssignment(varSpec, variable.getDataType());
            }
            else
            {
                expression = createExpression(model, dataCache, varSpec);
            }

            return new AssignmentStatement(lineNumber, variable, expression);
        }
    }

    /**
     * Resolves a data-dictionary name to its data type through the native side. A null name
     * returns -1 without a native call, and if the native call leaves the slot untouched the
     * preset -1 is returned.
     */
    public static int getEVDTFromszDict(String szDict)
    {
        int idEVDT = -1; // evdtUNKN;

        if (szDict != null)
        {
            int[] piEVDT = new int[1];
            piEVDT[0] = -1; // evdtUNKN;
            JNI4Gen.GetEVDTFromszDict(szDict, piEVDT);
            idEVDT = piEVDT[0];
        }

        return idEVDT;
    }

    /**
     * Builds one operand from an ExpSpec. The object id becomes a Long key, the data type cached
     * for that key (if any) is looked up, and makeObject builds or reuses the object. Returns null
     * for a null spec or an unhandled type.
     */
    public static IExpression createExpression(FormModel model, DataCache dataCache, ExpSpec varSpec) throws com.brivoza.runtime.base.ExpressionException, JNIException
    {
        ERObject expression = null;
        Integer evdt = null;

        if (null != varSpec)
        {
            // Converting through int2long gives equal Long keys for the same id, which is what
            // lets the DataCache tables find earlier objects.
            Long key = new Long(Util.int2long(varSpec.idObject));

            // evdt is null when DataCache has no entry; the builders that take an Integer then
            // leave the data type unset.
            evdt = (Integer) dataCache.getEVDTs().get(key);

            expression = makeObject(varSpec, key, dataCache, evdt, model);
            
            // Cached objects are shared, so the dict name is set only once, by the first spec that
            // carries one; later specs never overwrite it.
            if(expression != null && expression.getSzDictName() == null && varSpec.szDict != null)
            	expression.setSzDictName(varSpec.szDict);
        }
        return expression;
    }

    /**
     * Chooses an ERObject builder by the spec's type code. Control, grid, variable and similar
     * kinds come from get-or-create tables in DataCache, so repeated references share one
     * instance. Literals, constants, structs, subform links and parameters are new on every call.
     * Any unlisted type gives null.
     */
    private static ERObject makeObject(ExpSpec varSpec, Long key, DataCache dataCache, Integer evdt, FormModel model) throws JNIException, com.brivoza.runtime.base.ExpressionException
    {
        ERObject result = null;
        switch (varSpec.nType)
        {
        case 1:
            result = makeDBRefObject(key, varSpec.szDict);
            break;

        case 0:
            result = makeUndefObject(key, varSpec.szDict);
            break;

        case 2:
            result = makeFormControlObject(dataCache.getFCList(), key, evdt);
            break;

        case 3:
            result = makeGridColObject(dataCache.getGCList(), key, evdt);
            break;

        case 5:
            result = makeViewColObject(varSpec, model, dataCache);
            break;

        case 9:
            result = makeProcOptObject(varSpec, dataCache, key);
            break;

        case 10:
            result = makeFormIntObject(varSpec, dataCache.getFIList(), key);
            break;

        case 12:
            result = makeLiteralObject(varSpec, key);
            break;

        case 19:
            result = makeSysVarObject(dataCache.getSVList(), key, varSpec.idEVDT);
            break;

        case 20:
            result = makeConstObject(varSpec.szText, key);
            break;

        case 21:
            result = makeSysValObject(dataCache.getSLList(), key, varSpec.idEVDT);
            break;

        case 22:
            result = makeHyperItemObject(dataCache.getHCList(), key);
            break;

        case 23:
            result = makeVariableObject(varSpec, dataCache, key);
            break;

        case 28:
            result = makeGridBuffColObject(dataCache.getGBList(), key, evdt);
            break;

        case 29:
            result = makeQBEColObject(dataCache.getQCList(), key, evdt);
            break;

        case 32:
            result = new StructERObject(key);
            break;

        case 39:
            result = makeTextVarObject(dataCache.getTVList(), key, varSpec.idEVDT);
            break;

        case 37:
            result = makeSpecialValObj(key, varSpec);
            break;

        case 45:
            result = makeNIDObject(varSpec, key);
            break;

        case 46:
            result = makeIntegerObject(varSpec, key);
            break;

        case 40:
            result = makeTabPageObject(dataCache.getFCList(), key);
            break;

        case 47:
            result = makeSubformLinkObject(varSpec);
            break;

        case 1012:
            result = makeERParamObject(key, varSpec.idItem);
            break;

        default:
        }

        return result;
    }

    /**
     * Type 0 operands become a literal whose data type comes from the dict name. A null dict gives
     * data type -1 and an empty-string value; otherwise the value is left as the constructor set
     * it.
     */
    private static LIERObject makeUndefObject(Long objKey, String szDict) throws JNIException
    {
        LIERObject liObj = new LIERObject(objKey);
        int evdt=getEVDTFromszDict(szDict);
        liObj.setDataType(evdt);
        
        if(szDict == null)
        	liObj.setValue(null, 0, "" );

        return (liObj);
    }

    /**
     * Built anew on each call, not cached; its data type is resolved from the dict name through
     * the native lookup.
     */
    private static LIERObject makeDBRefObject(Long objKey, String szDict) throws JNIException
    {
        LIERObject liObj = new LIERObject(objKey);

        int evdt=getEVDTFromszDict(szDict);
        
        liObj.setDataType(evdt);
        
        // If szDict is undefined pass an empty string.
        if(szDict == null)
        	liObj.setValue(null, 0,"" ); 
        return liObj;      
    }

    /**
     * Get-or-create: the first reference creates and caches the object with the cached data type,
     * and later references get that same instance, whose data type is never reset even if a
     * different evdt is passed.
     */
    private static FCERObject makeFormControlObject(Hashtable list, Long key, Integer evdt)
    {
        FCERObject result = (FCERObject) list.get(key);

        if (result == null)
        {
            result = new FCERObject(key);

            if (evdt != null)
            {
                result.setDataType(evdt.intValue());
            }
            list.put(key, result);
        }
        return result;
    }

    /**
     * Same get-or-create rule as form controls, applied to the grid column table.
     */
    private static GCERObject makeGridColObject(Hashtable list, Long key, Integer evdt)
    {
        GCERObject result = (GCERObject) list.get(key);

        if (result == null)
        {
            result = new GCERObject(key);

            if (evdt != null)
            {
                result.setDataType(evdt.intValue());
            }
            list.put(key, result);
        }
        return result;
    }

    /**
     * View columns are keyed by a DBRef of dict and table, not by object id. A column whose szView
     * names a view other than the form's business view (trimmed, case-insensitive) goes to the DBC
     * table; a null or matching view goes to the BC table.
     */
    private static ERObject makeViewColObject(ExpSpec varSpec, FormModel model, DataCache dataCache)
    {
        ERObject result = null;
        DBRef xref = new DBRef(varSpec.szDict, varSpec.szTable);

        // a column of a view other than the form's business view
        if (varSpec.szView != null && !varSpec.szView.trim().equalsIgnoreCase(model.getBusinessView().getName()))
        {
            Hashtable list = dataCache.getDBCList();
            DBCERObject cresult = (DBCERObject) list.get(xref);
            if (cresult == null)
            {
                // The object is cached before its data type is looked up, so when no BCItem is
                // found it stays cached without a data type.
                cresult = new DBCERObject(xref);
                list.put(xref, cresult);
                // Only header-detail models resolve the type from the detail business view; for
                // other models the DBC column keeps no data type.
                if (model instanceof HeaderDetailModel)
                {
                    BCItem bci = ((HeaderDetailModel) model).getDetailBusinessView().getBCItem(xref);
                    if (bci != null)
                    {
                        cresult.setDataType(bci.getDataType());
                    }
                }
            }
            result = cresult;
        }
        else
        {
            Hashtable list = dataCache.getBCList();
            BCERObject bresult = (BCERObject) list.get(xref);
            if (bresult == null)
            {
                bresult = new BCERObject(xref);
                list.put(xref, bresult);
                // The BV tables lookup runs only when the column is first seen, so the column is
                // added to the business view once; later references hit the cache above.
                BCItem bci = (BCItem) dataCache.getBVTables().get(xref);
                if (bci != null)
                {
                    // add this item to the model's business view
                    model.getBusinessView().addColumn(bci, xref);
                    bresult.setDataType(bci.getDataType());
                }
            }
            result = bresult;
        }

        return result;
    }

    private static GBERObject makeGridBuffColObject(Hashtable list, Long key, Integer evdt)
    {
        GBERObject result = (GBERObject) list.get(key);

        if (result == null)
        {
            result = new GBERObject(key);

            if (evdt != null)
            {
                result.setDataType(evdt.intValue());
            }
            list.put(key, result);
        }
        return result;
    }

    /**
     * Process form interconnect objects
     */
    private static FIERObject makeFormIntObject(ExpSpec varSpec, Hashtable list, Long key) throws JNIException
    {
        int[] piEVDT = new int[1];
        piEVDT[0] = -1; // evdtUNKN;
        String[] pszDict = new String[1];
        JNI4Gen.GetEVDTFromidItem(varSpec.szTmplName, varSpec.idObject, piEVDT, pszDict);
        FIERObject result = (FIERObject) list.get(key);

        if (result == null)
        {
            result = new FIERObject(key);
            result.setDataType(piEVDT[0]);
            list.put(key, result);
        }

        return result;
    }

    /**
     * Process subform link table objects
     */
    private static CLERObject makeSubformLinkObject(ExpSpec varSpec) throws JNIException
    {
        CLERObject result = null;
        int[] piEVDT = new int[1];
        piEVDT[0] = -1; // evdtUNKN;
        String[] pszDict = new String[1];
        JNI4Gen.GetEVDTFromidItem(varSpec.szTmplName, varSpec.idObject, piEVDT, pszDict);
        Long longVal = new Long(Util.int2long(varSpec.idObject));
        result = new CLERObject(longVal);
        result.setDataType(piEVDT[0]);

        return result;
    }

    /**
     * Make a proc option object
     */
    private static ERObject makeProcOptObject(ExpSpec varSpec, DataCache dataCache, Long key) throws JNIException
    {
        ERObject result = null;
        int[] piEVDT = new int[1];
        piEVDT[0] = -1; // evdtUNKN;
        String[] pszDict = new String[1];
        JNI4Gen.GetEVDTFromidItem(varSpec.szTmplName, varSpec.idObject, piEVDT, pszDict);

        if (2 != dataCache.getType())
        {
            Hashtable list = dataCache.getDSList();
            DSERObject dsref = (DSERObject) list.get(key);
            if (dsref == null)
            {
                dsref = new DSERObject(key);
                dsref.setDataType(piEVDT[0]);
                list.put(key, dsref);
            }
            result = dsref;
        }
        else
        {
            Hashtable list = dataCache.getPOList();
            POERObject pref = (POERObject) list.get(key);
            if (pref == null)
            {
                pref = new POERObject(key);
                pref.setDataType(piEVDT[0]);
                list.put(key, pref);
            }
            result = pref;
        }
        return result;
    }

    /**
     * Make a literal expression object.
     */
    private static LIERObject makeLiteralObject(ExpSpec varSpec, Long key)
    {
        LIERObject retObj = null;
        Object objVal = null;
        if (varSpec.nOper == 2 || varSpec.nOper == 3)
        {
            Vector valueList = new Vector();
            Object obj = null, element = null;
            // the strings are separated by tabs, so look for them and extract
            // the values from them
            int start = 0;
            int chLoc = varSpec.szText.indexOf(9, start);
            String value = null;
            while (chLoc >= 0)
            {
                value = varSpec.szText.substring(start, chLoc);
                // A blank piece of a math-numeric list becomes a zero tagMathNumeric, so the list
                // never holds null for that type.
                obj = ERGenHelper.createObjectFromString(varSpec.idEVDT, value);
                // If formula is blank then create instance of tagMathNumeric
                if ((obj == null) && (varSpec.idEVDT == DataTypes.EVDT_MATH_NUMERIC))
                {
                    obj = new tagMathNumeric("0", 1);

                }
                element = obj;
                valueList.addElement(element);
                start = chLoc + 1;
                chLoc = varSpec.szText.indexOf(9, start);
            }
            // create object from the remaining string
            value = varSpec.szText.substring(start);
            // The text after the last tab, or the whole text when there is no tab, is always
            // converted, so the list has at least one element.
            obj = ERGenHelper.createObjectFromString(varSpec.idEVDT, value);

            // If formula is blank then create instance of tagMathNumeric
            if ((obj == null) && (varSpec.idEVDT == DataTypes.EVDT_MATH_NUMERIC))
            {
                obj = new tagMathNumeric("0", 1);

            }
            element = obj;
            valueList.addElement(element);

            retObj = new LIERObject(key);
            retObj.setDataType(varSpec.idEVDT);
            // The value stored is the Vector itself, one element per piece of text.
            retObj.setValue(null, 0, (Object) valueList);
        }
        else if (varSpec.nOper == 1)
        {
            // A single value may convert to null; unlike the list branch, no zero default is
            // substituted here.
            objVal = ERGenHelper.createObjectFromString(varSpec.idEVDT, varSpec.szText);
            retObj = new LIERObject(key);
            retObj.setDataType(varSpec.idEVDT);
            retObj.setValue(null, 0, objVal);
        }
        return retObj;
    }

    /**
     * The value is nVarStyle wrapped as an Integer; only when cLocation is 'I' is szText kept as
     * the dictionary item.
     */
    private static LIERObject makeSpecialValObj(Long key, ExpSpec varSpec)
    {
        LIERObject liObj = new LIERObject(key);
        int stype = varSpec.nVarStyle;
        liObj.setValue(null, 0, new Integer(stype));
        liObj.setDataType(varSpec.idEVDT);
        if (varSpec.cLocation == 'I')
        {
            liObj.setDict(varSpec.szText);
        }
        return liObj;
    }

    /**
     * Bit 64 of nVarStyle selects the global variable table; otherwise the variable table is used,
     * with scope 2 when bit 32 is set and 1 when it is not. For example, nVarStyle 96 (64 + 32)
     * gives a global variable, and bit 32 is not consulted. Type and scope are set only on
     * creation.
     */
    private static ERObject makeVariableObject(ExpSpec varSpec, DataCache dataCache, Long key)
    {
        ERObject result = null;
        if(Util.BitTest(varSpec.nVarStyle, 64))
        {
            Hashtable list = dataCache.getGVList();
            GVERObject gvresult = (GVERObject) list.get(key);
            if (gvresult == null)
            {
                gvresult = new GVERObject(key);
                gvresult.setDataType(varSpec.idEVDT);
                list.put(key, gvresult);
            }
            result = gvresult;
        }
        else
        {
            Hashtable list = dataCache.getVAList();
            VAERObject vresult = (VAERObject) list.get(key);
            if (vresult == null)
            {
                vresult = new VAERObject(key);
                vresult.setDataType(varSpec.idEVDT);

                if (Util.BitTest(varSpec.nVarStyle, 32))
                {
                    vresult.setVarScope((short) 2);
                }
                else
                {
                    vresult.setVarScope((short) 1);
                }
                list.put(key, vresult);
            }
            result = vresult;
        }
        return result;
    }

    /**
     * Make a system variable
     */
    private static SVERObject makeSysVarObject(Hashtable list, Long key, int evdt)
    {
        // Data type comes from the spec's idEVDT rather than the DataCache lookup, and is set only
        // when first created.
        SVERObject result = (SVERObject) list.get(key);
        if (result == null)
        {
            result = new SVERObject(key);
            result.setDataType(evdt);
            list.put(key, result);
        }
        return result;
    }

    /**
     * Make a system value
     */
    private static ERObject makeSysValObject(Hashtable list, Long key, int evdt)
    {
        // A cached entry is returned as an ERObject, so whatever type is already in the SL table
        // is reused.
        ERObject result = (ERObject) list.get(key);
        if (result == null)
        {
            result = new SLERObject(key);
            result.setDataType(evdt);
            list.put(key, result);
        }
        return result;
    }

    /**
     * Parses the text as an Integer. Bad or null text logs an error and stores a null value
     * instead of failing. No data type is set.
     */
    private static LIERObject makeConstObject(String szText, Long key)
    {
        LIERObject libj;
        Object objVal = null;
        try
        {
            objVal = new Integer(szText);
        }
        catch (NumberFormatException nfe)
        {
            Logger.writeErrorLog("NumberFormatException occurred when trying to create constant integer in createExpression()");
        }
        libj = new LIERObject(key);
        libj.setValue(null, 0, objVal);
        return libj;
    }

    private static HCERObject makeHyperItemObject(Hashtable list, Long key)
    {
        // Hyper items are cached by key and get no data type.
        HCERObject result = (HCERObject) list.get(key);
        if (result == null)
        {
            result = new HCERObject(key);
            list.put(key, result);
        }
        return result;
    }

    private static QCERObject makeQBEColObject(Hashtable list, Long key, Integer evdt)
    {
        // Same get-or-create rule as form controls, on the QBE column table.
        QCERObject result = (QCERObject) list.get(key);
        if (result == null)
        {
            result = new QCERObject(key);

            if (evdt != null)
            {
                result.setDataType(evdt.intValue());
            }
            list.put(key, result);
        }
        return result;
    }

    private static TVERObject makeTextVarObject(Hashtable list, Long key, int evdt)
    {
        // Data type comes from the spec's idEVDT and is set only on creation.
        TVERObject tvObj = (TVERObject) list.get(key);

        if (tvObj == null)
        {
            tvObj = new TVERObject(key);
            tvObj.setDataType(evdt);
            list.put(key, tvObj);
        }
        return tvObj;
    }

    private static FCERObject makeTabPageObject(Hashtable list, Long key)
    {
        // Shares the form control table, so a tab page and a form control with the same id resolve
        // to the same object. A tab page seen first gets no data type.
        FCERObject result = (FCERObject) list.get(key);
        if (result == null)
        {
            result = new FCERObject(key);
            list.put(key, result);
        }
        return result;
    }

    private static LIERObject makeNIDObject(ExpSpec varSpec, Long key)
    {
        // The text is converted with the spec's data type and is not cached.
        Object objVal = ERGenHelper.createObjectFromString(varSpec.idEVDT, varSpec.szText);
        LIERObject retObj = new LIERObject(key);
        retObj.setDataType(varSpec.idEVDT);
        retObj.setValue(null, 0, objVal);
     
        return retObj;
    }

    private static LIERObject makeIntegerObject(ExpSpec varSpec, Long key)
    {
        LIERObject retObj = null;
        Object objVal = null;
        // The integer is turned into its decimal text and then converted to the target type, e.g.
        // iValue 42 becomes "42" before conversion.
        Integer iVal = new Integer(varSpec.iValue);
        objVal = ERGenHelper.createObjectFromString(varSpec.idEVDT, iVal.toString());
        retObj = new LIERObject(key);
        retObj.setDataType(varSpec.idEVDT);
        retObj.setValue(null, 0, objVal);
     
        return retObj;
    }    

    private static PARAMERObject makeERParamObject(Long key, int item)throws com.brivoza.runtime.base.ExpressionException
    {
        // The item id is stored through setValue with index -1, unlike the literal builders, which
        // use index 0.
        PARAMERObject retObj =  new PARAMERObject(key);
        retObj.setValue(null, -1, new Integer(item));
        return retObj;
	}
    
    /**
     * The value is converted using the target's type evdt, but the object's declared data type is
     * the spec's idEVDT.
     */
    private static IExpression createExpForSingleLiteralAssignment(ExpSpec varSpec, int evdt)
    {
        Object objVal = ERGenHelper.createSingleLiteralAssignmentObject(varSpec.szText, evdt);
        LIERObject exp = new LIERObject(new Long(Util.int2long(varSpec.idObject)));
        exp.setValue(null, 0, objVal);
        exp.setDataType(varSpec.idEVDT);
        return exp;
    }

    // collects the statements of a block until no more statements are reported
    private static com.brivoza.runtime.er.StatementBlock createStatementBlock(Generator generator, GeneratorModel genModel, FormModel model, VTForm form, DataCache dataCache, int stmtIDOffset, int controlId, short eventId, Hashtable processedObjects)
        throws JavaGenException, JNIException
    {
        // The first child is read with FetchSBERStatements and the others with
        // FetchNextSBERStatement until a non-positive type is reported. Each child is freed after
        // it is processed, and null children are left out.
        com.brivoza.runtime.er.StatementBlock statBlock = new com.brivoza.runtime.er.StatementBlock();

        int[] nStmtType = new int[1];
        nStmtType[0] = -1;
        int[] nStmtLong = new int[1];
        nStmtLong[0] = -1;

        JNI4Gen.FetchSBERStatements(nStmtType, nStmtLong);
        com.brivoza.runtime.er.ERStatement statementObject = null;

        // A non-positive first type means an empty block; the loop below is then skipped as well.
        if (nStmtType[0] > 0)
        {
            statementObject = processStatement(generator, genModel, model, form, dataCache, nStmtType[0], nStmtLong[0], stmtIDOffset, controlId, eventId, processedObjects);

            // Freed only after processStatement returns, so the child's own nested fetches finish
            // before its native node is released.
            JNI4Gen.FreeIfStatement();

            if (statementObject != null)
            {
                statBlock.addStatement(statementObject);
            }
        }

        // Each pass reads one more child; the non-positive type that ends the loop is not
        // processed.
        while (nStmtType[0] > 0)
        {
            // loop through the statements until there are no more

            JNI4Gen.FetchNextSBERStatement(nStmtType, nStmtLong);

            if (nStmtType[0] > 0)
            {
                statementObject = processStatement(generator, genModel, model, form, dataCache, nStmtType[0], nStmtLong[0], stmtIDOffset, controlId, eventId, processedObjects);

                JNI4Gen.FreeIfStatement();

                if (statementObject != null)
                {
                    statBlock.addStatement(statementObject);
                }
            }
        }

        return statBlock;
    }

    /**
     * The condition is chained left-deep: each new criterion is joined to the whole result so far.
     * For example, A join 0 B join 1 C gives Criterion(31, Criterion(30, A, B), C). A join value
     * that is neither 0, 1 nor -1 still fetches the next condition but leaves rootCrit unchanged.
     * The body is read after the condition.
     */
    private static com.brivoza.runtime.er.IfStatement createIFStatement(Generator generator, GeneratorModel genModel, FormModel model, VTForm form, DataCache dataCache, int lineNumber, int stmtIDOffset, int controlId, short eventId, Hashtable processedObjects)
        throws com.brivoza.runtime.base.ExpressionException, JavaGenException, JNIException
    {
        short[] nOperator = new short[1];
        nOperator[0] = -1;
        short[] nCndJoin = new short[1];
        nCndJoin[0] = -1;
        ExpSpec varSpec = new ExpSpec();
        ExpSpec predSpec = new ExpSpec();

        // Fills the first condition and the join code that says whether another condition follows.
        JNI4Gen.FetchIfStatement(nOperator, nCndJoin, varSpec, predSpec);

        // build if criterion
        IExpression left = createExpression(model, dataCache, varSpec);

        // build right half of if statement
        IExpression right = createExpression(model, dataCache, predSpec);
        // Each right operand, the first and each chained one, goes through fixNullPredicate with
        // the predicate's type before the criterion is built.
        ERGenHelperWebClient.fixNullPredicate(predSpec.nType, right);

        Criterion rootCrit = new Criterion((byte) nOperator[0], left, right);

        // This looks at the value of nCndJoin and creates nested criterion as
        // needed, and imbeds the current criterion into the nested one if needed
        Criterion nCrit = null;
        Criterion currentCrit = null;
        int nextJoin = -1;

        // The join read with the previous condition decides whether to fetch another; -1 ends the
        // chain.
        while (nCndJoin[0] != -1)
        {
            // The join is saved before the fetch, because the fetch overwrites nCndJoin with the
            // join after the new condition.
            nextJoin = nCndJoin[0];
            currentCrit = rootCrit;
            JNI4Gen.FetchNextIfStatement(nOperator, nCndJoin, varSpec, predSpec);
            left = createExpression(model, dataCache, varSpec);
            // build right half of if statement
            right = createExpression(model, dataCache, predSpec);
            ERGenHelperWebClient.fixNullPredicate(predSpec.nType, right);
            nCrit = new Criterion((byte) nOperator[0], left, right);
            if (nextJoin == 0)
            {
                if (nCrit != null)
                {
                    rootCrit = new Criterion((byte) 30, currentCrit, nCrit);
                }
            }
            if (nextJoin == 1)
            {
                if (nCrit != null)
                {
                    rootCrit = new Criterion((byte) 31, currentCrit, nCrit);
                }
            }
        }

        // *****************************************************************
        // done generating the condition for if
        // now generate the actual statements
        // *****************************************************************
        int[] nIfStmtType = new int[1];
        nIfStmtType[0] = -1;
        int[] nIfStmtLong = new int[1];
        nIfStmtLong[0] = -1;

        com.brivoza.runtime.er.ERStatement ifStatements = null;
        com.brivoza.runtime.er.ERStatement elseStatements = null;
        com.brivoza.runtime.er.ERStatement statementObject = null;

        // The first body statement becomes the if part. Later type-4 blocks are merged into the
        // else part if there is one, otherwise into the if part, and any other statement replaces
        // the else part. Those merges cast to StatementBlock.
        JNI4Gen.FetchIFStatements(nIfStmtType, nIfStmtLong);

        if (nIfStmtType[0] > 0)
        {
            ifStatements = processStatement(generator, genModel, model, form, dataCache, nIfStmtType[0], nIfStmtLong[0], stmtIDOffset, controlId, eventId, processedObjects);

            JNI4Gen.FreeIfStatement();
        }

        // Reads further body statements until a non-positive type; the first fetch above may
        // already have read none.
        do
        {
            JNI4Gen.FetchIFStatements(nIfStmtType, nIfStmtLong);

            statementObject = null;

            if (nIfStmtType[0] > 0)
            {
                statementObject = processStatement(generator, genModel, model, form, dataCache, nIfStmtType[0], nIfStmtLong[0], stmtIDOffset, controlId, eventId, processedObjects);

                JNI4Gen.FreeIfStatement();
                // The statement type, not the object, decides the merge; a type-4 statement comes
                // from createStatementBlock.
                if (nIfStmtType[0] == 4)
                {
                    if (elseStatements != null)
                    {
                        ((com.brivoza.runtime.er.StatementBlock) elseStatements).mergeStatementBlock((com.brivoza.runtime.er.StatementBlock) statementObject);
                    }
                    else
                    {
                        ((com.brivoza.runtime.er.StatementBlock) ifStatements).mergeStatementBlock((com.brivoza.runtime.er.StatementBlock) statementObject);
                    }
                }
                else
                {
                    elseStatements = statementObject;
                }
            }

        }
        while (nIfStmtType[0] > 0);

        return new com.brivoza.runtime.er.IfStatement(lineNumber, rootCrit, ifStatements, elseStatements);
    }

    /**
     * Builds the full if, then keeps only its if and else bodies, in that order, inside a plain
     * block; the condition is dropped.
     */
    private static com.brivoza.runtime.er.StatementBlock createDisabledIfStatement(Generator generator, GeneratorModel genModel, FormModel model, VTForm form, DataCache dataCache, int lineNumber, int stmtIDOffset, int controlId, short eventId, Hashtable processedObjects)
        throws com.brivoza.runtime.generator.JavaGenException, com.brivoza.runtime.base.ExpressionException, JNIException
    {
        // the structure is exactly the same, create the regular IF, extract the
        // statements and dump them in a statement block instead
        com.brivoza.runtime.er.IfStatement ifObject = createIFStatement(generator, genModel, model, form, dataCache, lineNumber, stmtIDOffset, controlId, eventId, processedObjects);

        com.brivoza.runtime.er.StatementBlock stmtBlock = new com.brivoza.runtime.er.StatementBlock();
        com.brivoza.runtime.er.ERStatement ifStatementBlock = ifObject.getIfStatement();
        com.brivoza.runtime.er.ERStatement elseStatementBlock = ifObject.getElseStatement();
        if (ifStatementBlock != null)
        {
            stmtBlock.addStatement(ifStatementBlock);
        }
        if (elseStatementBlock != null)
        {
            stmtBlock.addStatement(elseStatementBlock);
        }
        // the block can contain multiple statement blocks
        return stmtBlock;
    }

    /**
     * Builds the condition with the same left-deep chaining as the if builder, using the while
     * fetch calls. Exactly one body statement is read, so a multi-statement body must arrive as a
     * block statement.
     */
    private static com.brivoza.runtime.er.WhileStatement createWhileStatement(Generator generator, GeneratorModel genModel, FormModel model, VTForm form, DataCache dataCache, int lineNumber, int stmtIDOffset, int controlId, short eventId, Hashtable processedObjects)
        throws com.brivoza.runtime.base.ExpressionException, JavaGenException, JNIException
    {
        short[] nOperator = new short[1];
        nOperator[0] = -1;
        short[] nCndJoin = new short[1];
        nCndJoin[0] = -1;

        ExpSpec varSpec = new ExpSpec();
        ExpSpec predSpec = new ExpSpec();

        JNI4Gen.FetchWhileStatement(nOperator, nCndJoin, varSpec, predSpec);

        // build left half of while criterion
        IExpression left = createExpression(model, dataCache, varSpec);

        IExpression right = createExpression(model, dataCache, predSpec);

        ERGenHelperWebClient.fixNullPredicate(predSpec.nType, right);

        Criterion rootCrit = new Criterion((byte) nOperator[0], left, right);

        // This looks at the value of nCndJoin and creates nested criterion as
        // needed, and imbeds the current criterion into the nested one if needed
        Criterion nCrit = null;
        Criterion currentCrit = null;
        int nextJoin = -1;

        while (nCndJoin[0] != -1)
        {
            nextJoin = nCndJoin[0];
            currentCrit = rootCrit;
            // The join saved before this fetch decides how the new criterion is combined, because
            // the fetch overwrites nCndJoin.
            JNI4Gen.FetchNextWhileStatement(nOperator, nCndJoin, varSpec, predSpec);

            left = createExpression(model, dataCache, varSpec);

            // build right half of while criterion
            right = createExpression(model, dataCache, predSpec);

            ERGenHelperWebClient.fixNullPredicate(predSpec.nType, right);

            nCrit = new Criterion((byte) nOperator[0], left, right);

            if (nextJoin == 0)
            {
                if (nCrit != null)
                {
                    rootCrit = new Criterion((byte) 30, currentCrit, nCrit);
                }
            }

            if (nextJoin == 1)
            {
                if (nCrit != null)
                {
                    rootCrit = new Criterion((byte) 31, currentCrit, nCrit);
                }
            }

        }

        // *****************************************************************
        // done generating the condition for while,
        // now generate the actual statements
        // **************************************************************
        int[] nWhileStmtType = new int[1];
        nWhileStmtType[0] = -1;
        int[] nWhileStmtLong = new int[1];
        nWhileStmtLong[0] = -1;

        com.brivoza.runtime.er.ERStatement whileStatement = null;

        JNI4Gen.FetchWhileStatements(nWhileStmtType, nWhileStmtLong);

        if (nWhileStmtType[0] > 0)
        {
            // The body is freed with FreeWhileStatement, not FreeIfStatement as block and if
            // children are.
            whileStatement = processStatement(generator, genModel, model, form, dataCache, nWhileStmtType[0], nWhileStmtLong[0], stmtIDOffset, controlId, eventId, processedObjects);

            JNI4Gen.FreeWhileStatement();
        }

        return new com.brivoza.runtime.er.WhileStatement(lineNumber, rootCrit, whileStatement);
    }

    /**
     * Builds the full while and keeps only its body inside a plain block; the condition is
     * dropped.
     */
    private static com.brivoza.runtime.er.StatementBlock createDisabledWhileStatement(Generator generator, GeneratorModel genModel, FormModel model, VTForm form, DataCache dataCache, int lineNumber, int stmtIDOffset, int controlId, short eventId, Hashtable processedObjects)
        throws com.brivoza.runtime.generator.JavaGenException, com.brivoza.runtime.base.ExpressionException, JNIException
    {
        // the structure is exactly the same, create the regular WHILE, extract
        // the statements and dump them in a statement block instead
        com.brivoza.runtime.er.WhileStatement whileObject = createWhileStatement(generator, genModel, model, form, dataCache, lineNumber, stmtIDOffset, controlId, eventId, processedObjects);

        com.brivoza.runtime.er.StatementBlock stmtBlock = new com.brivoza.runtime.er.StatementBlock();
        com.brivoza.runtime.er.ERStatement whileStatementBlock = whileObject.getWhileERStatement();
        if (whileStatementBlock != null)
        {
            stmtBlock.addStatement(whileStatementBlock);
        }
        return stmtBlock;
    }

    /**
     * Reads the function id and argument count, then each argument in order. Positions used for DD
     * overrides (function 133 at position 1, and 134 or 148 at position 2) are read into a
     * DDOverrideSpec and add no argument, so argVector ends up one shorter. Other positions may
     * become a DD info, a struct literal, a workflow structure or an ordinary expression.
     */
    private static com.brivoza.runtime.er.SysFunctionStatement createSysFunctionStatement(Generator generator, GeneratorModel genModel, FormModel model, DataCache dataCache, int lineNumber, int controlId, short eventId)
        throws com.brivoza.runtime.base.ExpressionException, JavaGenException, JNIException
    {
        short[] nFuncID = new short[1];
        nFuncID[0] = -1;

        short[] nArgCount = new short[1];
        nArgCount[0] = 0;
        JNI4Gen.FetchSysFuncStatement(nFuncID, nArgCount);
        Vector argVector = new Vector();
        // One ExpSpec is reused for all arguments, so any field the native call does not overwrite
        // carries over from the previous argument.
        ExpSpec argParams = new ExpSpec();
        // A single LogFont is shared by all arguments; each struct literal stores that same
        // instance.
        LogFont logfont = new LogFont();
        DDOverrideSpec ddOverrideSpec = null;
        DDInfo ddInfo = null;

        for (int i = 0; i < nArgCount[0]; i++)
        {
            // DD override parameters are fetched into a DDOverrideSpec and are
            // not added to argVector
            if ((nFuncID[0] == 133 && i == 1) || (nFuncID[0] == 134 && i == 2) || (nFuncID[0] == 148 && i == 2))
            {
                // Only one override spec is kept; a second override position would replace it.
                ddOverrideSpec = new DDOverrideSpec();
                JNI4Gen.FetchNextSysFuncParamForDDOverrides(argParams, ddOverrideSpec);
                
                if (!Statics.isNullOrBlank(ddOverrideSpec.szEditRuleBFName))
                {
                    // set bf entry info for edit rules, if any
                    BSFNBLCSpec bfInfo = generator.getBSFNGenEngine().getBFinfo(ddOverrideSpec.szEditRuleBFName);
                    // Edit-rule items come from the data structure named in the business
                    // function's info, and the DSTR name is created by the DD engine.
                    ddOverrideSpec.editRuleBFItems = generator.getDSGenEngine().getItemsInDS(generator, bfInfo.dsName);
                    ddOverrideSpec.editRuleBFDSTR = generator.getDDGenEngine().createBSFNDSName(generator, genModel, ddOverrideSpec.szEditRuleBFName);
                }

                if (!Statics.isNullOrBlank(ddOverrideSpec.szDispRuleBFName))
                {
                    // set bf entry info for display rules, if any
                    BSFNBLCSpec bfInfo = generator.getBSFNGenEngine().getBFinfo(ddOverrideSpec.szDispRuleBFName);
                    // Display-rule items and the DSTR name are resolved the same way as for edit
                    // rules.
                    ddOverrideSpec.dispRuleBFItems = generator.getDSGenEngine().getItemsInDS(generator, bfInfo.dsName);
                    ddOverrideSpec.dispRuleBFDSTR = generator.getDDGenEngine().createBSFNDSName(generator, genModel, ddOverrideSpec.szDispRuleBFName);
                }
            }
            else
            {

                JNI4Gen.FetchNextSysFuncParam(argParams, logfont);
                
                // The DD param is still passed on below as a normal argument, in addition to being
                // resolved as DD info.
                if(isSetDDParam(nFuncID[0],argParams.szText, i))
                {
                    ddInfo = handleDDParam(argParams.nType, argParams.szText, generator, genModel);
                }
                else if (nFuncID[0] == 63
                        && argParams.szText != null && argParams.szText.length() != 0)
                {
	                // For function 63 a non-empty alias is replaced by its long name before the
	                // expression is built; it becomes "" if the native call leaves the slot
	                // unchanged.
	                String[] szLongName = new String[1];
                	szLongName[0] = "";
                	JNI4Gen.GetLongNameFromAlias(argParams.szText, szLongName);
                	argParams.szText = szLongName[0];
				}
                
                // A struct literal carries the LogFont filled by the fetch, not an expression
                // built from the spec, and its key is null.
                if (argParams.nType == 12 && argParams.idEVDT == DataTypes.EVDT_STRUCT)
                {
                    LIERObject liObj = new LIERObject(null);
                    liObj.setValue(null, 0, logfont);
                    liObj.setDataType(argParams.idEVDT);
                    argVector.addElement(liObj);
                }
                else
                {
                	// When the workflow processor handles the argument, it has already appended
                	// it, so the normal expression path is skipped.
                	if (!processWorkFlowParams(model, dataCache, argParams, nFuncID[0], nArgCount[0], argVector, i))
                	{
                		IExpression arg = createExpression(model, dataCache, argParams);
                		
						// Called before the null check because fixSpecialValues ignores a null
						// expression itself.
						fixSpecialValues(nFuncID[0], i, arg);

                		if (arg != null)
                		{
                			argVector.addElement(arg);
                		}
                		// For function 215 the struct's members are read natively right after the
                		// argument, with nOper giving the member count.
                		if (nFuncID[0] == 215 && arg instanceof StructERObject)
                		{
                			doCharacterization((StructERObject) arg, argParams.nOper, model, dataCache);
                		}
                	}
                }                
            }
        }
        // The event name joins control and event ids with an underscore, e.g. control 12 and event
        // 3 give "12_3".
        StringBuffer buff = new StringBuffer(16);
        buff.append(controlId);
        buff.append("_");
        buff.append(eventId);
        String eventName = new String(buff);
        SysFunctionStatement sfStmt = new SysFunctionStatement(lineNumber, nFuncID[0], argVector, new Long(Util.int2long(controlId)), eventName);
        if (ddOverrideSpec != null)
        {
            sfStmt.setDDOverride(ddOverrideSpec);
        }
        if (ddInfo != null)
        {
            sfStmt.setDDInfo(ddInfo);
        }
        return sfStmt;
    }

    /**
     * Only a non-blank literal (type 12) names the DD item at generation time; any other param
     * yields null DD info.
     */
    private static DDInfo handleDDParam(int nType, String szText, Generator generator, GeneratorModel genModel) throws JavaGenException
    {
        DDInfo ddInfo = null;
        // 12 is for literal, if param is not literal assume its varible that obtains the dd at runtime
        if (12 == nType && !Statics.isNullOrBlank(szText))
        {
            // then the param is the dd item name run off to the dd gen engine.
            ddInfo = generator.getDDGenEngine().createDDInfo(generator, genModel, szText, "  ");
            
            // The item is also recorded in the model's DD set when BaseGenEngine says the current
            // action needs dependency tracking.
            if (BaseGenEngine.shouldAddItemtoSet(genModel.getCurrentAction(), genModel.getIsWebJITIObjectDependency()))
            {
                genModel.addItemIntoDDSet(szText);
            }
        }
        return ddInfo;
    }

    /**
     * Allocates one ExpSpec per member, lets FetchStruct fill them all in one call, and stores the
     * built expressions in the struct with index -100. A count of 0 stores an empty array.
     */
    private static void doCharacterization(StructERObject strctObj, int numberOfArgs, FormModel model, DataCache dataCache) throws com.brivoza.runtime.base.ExpressionException, JNIException
    {
        int i;
        ExpSpec[] argParams;

        // fetch the struct members and store their expressions in the struct object
        argParams = new ExpSpec[numberOfArgs];
        for (i = 0; i < numberOfArgs; i++)
        {
            argParams[i] = new ExpSpec();
        }
        JNI4Gen.FetchStruct(argParams);
        IExpression[] exps = new IExpression[numberOfArgs];
        for (i = 0; i < numberOfArgs; i++)
        {
            exps[i] = createExpression(model, dataCache, argParams[i]);
        }
        strctObj.setValue(null, -100, exps);
    }
	/**
	 * Positions are zero-based argument indexes: function 128 at index 1, and 129 or 147 at index
	 * 2. A null text never matches.
	 */
	private static boolean isSetDDParam(short nFuncID, String szText, int paramnumber)
	{
		boolean bIsSet = false;
		
		if(null!=szText)
		{
			switch(nFuncID)
			{
				case 128:
				{
				    bIsSet = 1 == paramnumber;
					break;
				}

                case 129:
				{
					bIsSet = 2 == paramnumber;
					break;
				}
		        case 147:
				{
					bIsSet = 2 == paramnumber;
					break;
				}
		        
				default:
				{
					bIsSet = false;
					break;
				}
			}
		}
		
		return bIsSet;
	}
	
	/**
	 * For function 199, index 3, a literal Integer 0 is cleared to a null value; other values and
	 * kinds are left alone.
	 */
	private static void fixSpecialValues(short funcID, int paramNum, IExpression exp)
	{
		if(null != exp && 199 == funcID && 3 == paramNum)
		{
			if(exp instanceof LIERObject)
			{
				LIERObject lier = (LIERObject)exp;
				Object objectVal = lier.getValue(null, 0);
				if(null != objectVal && objectVal instanceof Integer)
				{
					// a zero value is replaced by no value
					if( 0 == ((Integer)objectVal).intValue())
					{
						lier.setValue(null, 0, null);
					}
				}
			}
		}
	}
	
	/**
	 * Reports whether a zero-based argument index carries a workflow data structure, e.g. function
	 * 111 at index 3 or 4; unlisted functions return false.
	 */
	public static boolean isDataStructure(int paramNum, short funcID)
	{
		boolean retVal = false;
		// parameter positions that carry a data structure, per system function
		switch (funcID)
		{
		case 106:
		case 204:
			{
				retVal = (1 == paramNum || 2 == paramNum);
				break;
			}
		case 110:
		case 115:
			{
				retVal = 1 == paramNum;
				break;
			}
			case 111:
			{
				retVal = 3 == paramNum|| 4 == paramNum;
				break;
			}
			case 112: 
			{
				retVal = 3 == paramNum;
				break;
			}
			default:
			{
				break;
			}
		}
		return retVal;
	}

	/**
	 * method to return true if the paramNum is a recipient data structure
	 */
	public static boolean isRecipient(int paramNum, short funcID)
	{
		boolean retVal = false;

		if (funcID == 265)
		{
			retVal = (0 == paramNum || 1 == paramNum || 2 == paramNum);
		}

		return retVal;
	}
	/**
	 * method to return true if the paramNum is text substitution data structure
	 */
    public static boolean isTextSubstitution(int paramNum, short funcID, short argCount)
	{
		boolean retVal = false;

		switch (funcID)
		{
			default:
			{
				break;
			}
			case 64:
			{
				if (7 == argCount)
					retVal = (5 == paramNum);
				else
					retVal = (6 == paramNum);
				break;
			}

			case 103:
			{
				retVal = (0 == paramNum);
				break;
			}

			case 452:
			{
				retVal = (1 == paramNum);
				break;
			}

			case 265:
			{
				retVal = (7 == paramNum);
				break;
			}

			case 127:
			{
				if (6 == argCount)
					retVal = (4 == paramNum);
				else
					retVal = (5 == paramNum);
				break;
			}

		}
		return retVal;
	}

	/**
	 * method to return true if the paramNum is send message form interconnect
	 * structure
	 */
	public static boolean isSendMessageFI(int paramNum, short funcID, short argCount)
	{
		boolean retVal = false;

		if (64 == funcID)
		{
			if (7 == argCount)
				retVal = (4 == paramNum);
			else
				retVal = (5 == paramNum);
		}
		else if (265 == funcID)
		{
			retVal = (6 == paramNum);
		}

		return retVal;
	}

	/**
	 * Process text substitution for WorkFlow functions
	 */
    private static void processTextSubstitution(Vector argVector, FormModel model, DataCache dataCache, ExpSpec varSpec) throws com.brivoza.runtime.base.ExpressionException, JNIException
	{
		IExpression retExp = null;
		String[] szName = new String[1];
		JNI4Gen.FetchTextSubInfo(szName);
		LIERObject liObj = new LIERObject(GenEngineUtil.LONG_ZERO);
		liObj.setValue(null, 0, szName[0]);
		liObj.setDataType(DataTypes.EVDT_STRING);
		argVector.addElement(liObj);
		int[] paramNum = new int[1];
		paramNum[0] = 0;
		for (int i = 0; i < varSpec.nOper; i++)
		{
			ExpSpec exp = new ExpSpec();
			JNI4Gen.FetchNextWorkflowSysDSTRMember(exp, paramNum);
			retExp = createExpression(model, dataCache, exp);
			argVector.addElement(retExp);
		}
	}

	/**
	 * Add form interconnect and send message information to the vector.
	 */
    private static void processSendMessageFI(Vector argVector, FormModel model, DataCache dataCache) throws com.brivoza.runtime.base.ExpressionException, JNIException
	{
		ExpSpec exp = new ExpSpec();
		String[] szFormName = new String[1];
		String[] szVersion = new String[1];
		String[] szOver = new String[1];
		Object retVal = null;
		int[] paramNum = new int[1];
		paramNum[0] = 0;
		HashMap hmInValue = new HashMap();
		HashMap hmOutValue = new HashMap();

		JNI4Gen.FetchSendMsgFIInfo(paramNum, szFormName, szVersion, szOver, exp);
		retVal = createExpression(model, dataCache, exp);

		// A type-0 expression is built as an undefined literal, so the cast holds; its data type
		// is forced to -1.
		if (0 == exp.nType)
			// An expression which is null, is treated as an object of unknown
			// datatype.
			((LIERObject) retVal).setDataType(-1);
		argVector.addElement(retVal);

		// szFormName
		LIERObject liObj = new LIERObject(GenEngineUtil.LONG_ZERO);
		liObj.setValue(null, 0, szFormName[0]);
		liObj.setDataType(DataTypes.EVDT_STRING);
		argVector.addElement(liObj);

		// szVersion
		liObj = new LIERObject(GenEngineUtil.LONG_ZERO);
		liObj.setValue(null, 0, szVersion[0]);
		liObj.setDataType(DataTypes.EVDT_STRING);
		argVector.addElement(liObj);

		// szOver
		liObj = new LIERObject(GenEngineUtil.LONG_ZERO);
		liObj.setValue(null, 0, szOver[0]);
		liObj.setDataType(DataTypes.EVDT_STRING);
		argVector.addElement(liObj);

		// parameters for the form interconnect.
		fetchFormInterconnectParam(model, dataCache, paramNum[0], hmInValue, hmOutValue);
		argVector.addElement(hmInValue);
		argVector.addElement(hmOutValue);
	}

	/**
	 * Process member items in data structures for Workflow functions
	 */
    private static void processDataStructure(Vector argVector, FormModel model, DataCache dataCache, ExpSpec exp) throws com.brivoza.runtime.base.ExpressionException, JNIException
	{
		IExpression retExp = null;
		ExpSpec name, version, rtValue;
		JNI4Gen.SkipNodes(2);
		// unwind the structure
		for (int i = 0; i < exp.nOper / 3; i++)
		{
			name = new ExpSpec(); // name
			version = new ExpSpec(); // version
			rtValue = new ExpSpec(); // run time value
			int[] structNum = new int[1];

			// fetch name
			structNum[0] = 0;
			JNI4Gen.FetchNextWorkflowSysDSTRMember(name, new int[] {0});
			// fetch version not needed currently.
			JNI4Gen.FetchNextWorkflowSysDSTRMember(version, structNum);
			// fetch Run time value
			JNI4Gen.FetchNextWorkflowSysDSTRMember(rtValue, structNum);
			// An empty run-time value is built from a fresh ExpSpec instead of the fetched one.
			if (rtValue.nType == 0)
			{
                retExp = createExpression(model, dataCache, new ExpSpec());
			}
			else
			{
				// The value takes the data type of its name member, so it is converted to the
				// declared member type.
				rtValue.idEVDT = name.idEVDT;
				retExp = createExpression(model, dataCache, rtValue);
			}
			argVector.addElement(retExp);
		}
	}

	/**
	 * Process the recipient struct for Workflow functions
	 */
    private static void processRecipient(Vector argVector, FormModel model, DataCache dataCache) throws com.brivoza.runtime.base.ExpressionException, JNIException
	{
		IExpression retExp = null;
		// the recipient structure is read as five members
		for (int i = 0; i < 5; i++)
		{
			ExpSpec memberItem = new ExpSpec();
			int[] paramNum = new int[1];
			JNI4Gen.FetchNextWorkflowSysDSTRMember(memberItem, paramNum);
			retExp = createExpression(model, dataCache, memberItem);
			argVector.addElement(retExp);
		}
	}

	/**
	 * Process workflow generator calls by checking the parameters of the method and passing the appropriate parameters
	 */
    private static boolean processWorkFlowParams(FormModel model, DataCache dataCache, ExpSpec exp, short nFuncID, short nArgCount, Vector argVector, int paramNum) throws com.brivoza.runtime.base.ExpressionException, JNIException
	{
		boolean rc = false;
		if ((32 == exp.nType) && (ERGenHelper.isWorkFlowSysFunction(nFuncID)))
		{
			Vector tempVector = new Vector();
			if (isTextSubstitution(paramNum, nFuncID, nArgCount))
			{
				processTextSubstitution(tempVector, model, dataCache, exp);
				rc = true;
			}
			else if (isSendMessageFI(paramNum, nFuncID, nArgCount))
			{
				processSendMessageFI(tempVector, model, dataCache);
				rc = true;
			}
			else if (isDataStructure(paramNum, nFuncID))
			{
				processDataStructure(tempVector, model, dataCache, exp);
				rc = true;
			}
			else if (isRecipient(paramNum, nFuncID))
			{
				processRecipient(tempVector, model, dataCache);
				rc = true;
			}

			if (rc == true)
			{
				if (isSendMessageFI(paramNum, nFuncID, nArgCount))
				{
					argVector.addElement(tempVector);
				}
				else
				{
					IExpression[] exps = new IExpression[tempVector.size()];
					for (int j = 0; j < exps.length; j++)
					{
						exps[j] = (IExpression) tempVector.elementAt(j);
					}
					StructERObject structExp = new StructERObject(null);
					structExp.setValue(null, 0, exps);
					argVector.addElement(structExp);
				}
				// The native workflow structure is released only when one of the processors read
				// it.
				JNI4Gen.FreeWorkflowSysDSTR();
			}
		}

		return rc;
	}

	/**
	 * method to create a FormInterconnectStatement
	 */
    private static FormInterconnectStatement createFormInterconnect(FormModel model, VTForm form, DataCache dataCache, int lineNumber, int controlId, Generator generator, GeneratorModel genModel) throws com.brivoza.runtime.base.ExpressionException, JNIException
	{
		String[] szFormName = new String[1];
		String[] szVersion = new String[1];
		String[] szOver = new String[1];
		int[] pnParams = new int[1];
		pnParams[0] = 0;
		int[] pnFlags = new int[1];
		pnFlags[0] = 0;

		JNI4Gen.FetchFormCallStatement(szFormName, szVersion, szOver, pnParams, pnFlags);

		HashMap hmInValue = new HashMap();
		HashMap hmOutValue = new HashMap();

		IExpression[] versionExp = new IExpression[1];
		// The version is read before the parameters, matching the native order.
		createFormInterconnectParam(model, dataCache, pnParams[0], versionExp, hmInValue, hmOutValue);
		
		HashMap hmDataTypes = AppGenEngineJNI.retrieveFormDSDataTypes(szFormName[0], szVersion[0], generator, genModel);

		FormInterconnectStatement fiStmts = new FormInterconnectStatement(lineNumber, szFormName[0], szVersion[0], versionExp[0], szOver[0], hmInValue, hmOutValue, hmDataTypes);
		fiStmts.setIncludeInTransaction(Util.BitTest(pnFlags[0], 8));
		fiStmts.setModeless(Util.BitTest(pnFlags[0], 16));

		if (model != null)
		{
			IControl cntrl = form.getControl(new Long(Util.int2long(controlId)));

			if (cntrl != null)
			{
				String strActionCmd = cntrl.getActionCommand();

				if ("Add".equals(strActionCmd))
					fiStmts.setFormMode(2);
				else if ("Copy".equals(strActionCmd))
					fiStmts.setFormMode(9);
				else
					fiStmts.setFormMode(6);
			}
		}

		return fiStmts;
	}

    /**
     * For each parameter, iotype 2 puts it in the in map, 1 in the out map, 3 in both and any
     * other value in neither; maps are keyed by the parameter id as a Long. For iotype 3 the
     * expression is built once for each map.
     */
    private static void fetchFormInterconnectParam(FormModel model, DataCache dataCache, int paramNum, HashMap hmInValue, HashMap hmOutValue) throws com.brivoza.runtime.base.ExpressionException, JNIException
	{
		int[] id = new int[1];
		int[] iotype = new int[1];
		iotype[0] = 0;

		for (int i = 0; i < paramNum; i++)
		{
			ExpSpec exp = new ExpSpec();
			JNI4Gen.FetchNextInterconnectParam(id, iotype, exp);
			if (iotype[0] == 2 || iotype[0] == 3)
			{
				IExpression retExp = createExpression(model, dataCache, exp);
				if (retExp != null)
					hmInValue.put(new Long(Util.int2long(id[0])), retExp);
			}
			if (iotype[0] == 1 || iotype[0] == 3)
			{
				IExpression retExp = createExpression(model, dataCache, exp);
				if (retExp != null)
					hmOutValue.put(new Long(Util.int2long(id[0])), retExp);
			}
		}
	}
    
    /**
     * The version expression must be fetched before the parameters, because both are read from the
     * same native sequence.
     */
    private static void createFormInterconnectParam(FormModel model, DataCache dataCache, int nParams, IExpression[] versionExp, HashMap hmInValue, HashMap hmOutValue) throws com.brivoza.runtime.base.ExpressionException, JNIException
    {
    	ExpSpec version;
    	version = new ExpSpec();
    	JNI4Gen.FetchInterconnectVersion(version);
    	versionExp[0] = createExpression(model, dataCache, version);
    	fetchFormInterconnectParam(model, dataCache, nParams, hmInValue, hmOutValue);
    	
    }

	/**
	 * method to create a BusFunctionStatement
	 */
    private static ERStatement createBusFunctionStatement(Generator generator, GeneratorModel genModel, FormModel model, DataCache dataCache, int lineNumber, int controlId, short eventId) throws com.brivoza.runtime.generator.JavaGenException, com.brivoza.runtime.base.ExpressionException, JNIException
	{
		String[] sFuncName = new String[1];
		sFuncName[0] = "";
		ERStatement retStmtObj = null;
		int[] flags = new int[1];
		flags[0] = 0;
		JNI4Gen.FetchBusFuncStatement(sFuncName, flags);
		String fName = null;
		int bitFlags = 0;
		if (sFuncName[0] == null || sFuncName[0].trim().length() == 0)
		{
			// assume this was not meant to be for finding a
			// busfunction so execution should continue
			return null;
		}

		fName = sFuncName[0].trim();
		bitFlags = flags[0];
		
		// see if a DSTmpl has been created with this business function in
		// it. If so, get the name, if not generate it from fName.
		String dsName = generator.getDDGenEngine().createBSFNDSName(generator, genModel, fName);
        DSTemplate2 dsTemplate = generator.getDSGenEngine().buildAndSaveDS(dsName, generator, genModel);
		HashMap inValue = new HashMap();
		HashMap outValue = new HashMap();

		// now retrieve the parameters which go with the call.
		// read in the number of parameters first(I know Im hardcoding now)
		int[] numParams = new int[1];
		// Seeded nonzero only so that the loop runs at least once; each fetch then replaces it
		// with the parameter id, and 0 ends the loop.
		numParams[0] = 99;
		int[] pnParamType = new int[1];
		pnParamType[0] = -1;
		ExpSpec exp = new ExpSpec();
		while (numParams[0] > 0)
		{
			// Reset before each fetch so that a fetch which reports nothing ends the loop.
			numParams[0] = 0;
			// The spec is reused, so its dict name is cleared to keep a stale name from being
			// copied onto the next parameter's object.
			exp.szDict = null;
			JNI4Gen.FetchNextBusFuncParam(numParams, pnParamType, exp);
			// Parameter type 1 goes to the in map, 0 to the out map and 2 to both.
			if (pnParamType[0] == 1 || pnParamType[0] == 2)
			{
				// we get In parameters first and out parameters later
				// InParam can be INPUT also so there is no difference between
				// the two.
				// value of nType == 0 indicates that the param was a constant'nil'
				// so no param string was passed. ie:BSFN_1(NIL,#TRUE,#FALSE)
				IExpression retExp = createExpression(model, dataCache, exp);
				// A type-0 parameter is an omitted NIL argument and is not added to either map.
				if (exp.nType == 0)
					retExp = null;
				if (retExp != null)
					inValue.put(new Long(Util.int2long(numParams[0])), retExp);
			}
			if (pnParamType[0] == 0 || pnParamType[0] == 2)
			{
				IExpression retExp = createExpression(model, dataCache, exp);
				if (exp.nType == 0)
					retExp = null;
				if (retExp != null)
					outValue.put(new Long(Util.int2long(numParams[0])), retExp);
			}
		}
		int[] a_nType = { 0 };
		String[] b_szName = { "" }; // temporary string holder for OB & mod
		// names
		JNI4Gen.FetchBusFuncLocation(fName, a_nType, b_szName);

		// the event name joins the control id and the event id with an underscore
		StringBuffer buf = new StringBuffer(16);
		buf.append(controlId);
		buf.append("_");
		buf.append(eventId);
		String eventName = new String(buf);

		// Location type 1 with the name "NER" makes an NERStatement, which takes no DS name and no
		// async flag; any other location makes a business function call.
		if (a_nType[0] == 1 && b_szName[0].equals("NER"))
		{
			if (BaseGenEngine.shouldAddItemtoSet(genModel.getCurrentAction(), genModel.getIsWebJITIObjectDependency()))
			{
				genModel.addItemIntoNERSet(fName);
			}
			
			NERStatement nerObj = new NERStatement(lineNumber, fName, dsTemplate, inValue, outValue, eventName);
			nerObj.setIncludeInParent(Util.BitTest(bitFlags, 8));
			retStmtObj = nerObj;
		}
		else
		{
			BusFunctionStatement bfObj = new BusFunctionStatement(lineNumber, fName, dsName, dsTemplate, inValue, outValue, eventName);

			// Bit 1 of the fetched flags makes the call asynchronous and bit 8 includes it in the
			// parent.
			bfObj.setAsyncFlag(Util.BitTest(bitFlags, 1));
			bfObj.setIncludeInParent(Util.BitTest(bitFlags, 8));
			retStmtObj = bfObj;
		}

		return retStmtObj;
	}

	/**
	 * method to create a TableIOStatement
	 */
    private static TableIOStatement createTableIOStatement(Generator generator, GeneratorModel genModel, FormModel model, DataCache dataCache, int lineNumber, Hashtable processedObjects) throws com.brivoza.runtime.base.ExpressionException, JNIException
    {

		// retrieve information about the table operation
		short[] nOperation = new short[1];
		nOperation[0] = -1;
		short[] nFunctionType = new short[1];
		nFunctionType[0] = 0;
		int[] numParams = new int[1];
		numParams[0] = 0;
		String[] szTableType = new String[1];
		int[] clientServer = new int[1];
		clientServer[0] = 0;
		int[] idKeyIndex = new int[1];
		idKeyIndex[0] = 0;

		JNI4Gen.FetchTableIOStatement2(nOperation, szTableType, nFunctionType, numParams, idKeyIndex, clientServer);

        // the returned value selects the kind of key built for the parameters
        int idStmt = ERGenHelper.buildFIO(szTableType[0], nFunctionType[0], nOperation[0], generator, genModel, processedObjects);
        
		TableIOStatement tioObj = new TableIOStatement(lineNumber, szTableType[0], nOperation[0], nFunctionType[0]);
		tioObj.setKeyIndex(idKeyIndex[0]);
		ExpSpec exp = new ExpSpec();
		// this function takes a handle as the first parameter
		int TIOParams = 0;
		// The handle counts as the first parameter, so TIOParams skips it in the loop below.
		if (nFunctionType[0] == 2 || nOperation[0] == 10)
		{
			TIOParams = 1;
			makeTIOHandleOp(nOperation[0], model, dataCache, exp, tioObj);
		}
		String[] dict = new String[1];
		String[] table = new String[1];
		int[] key = new int[1];
		int[] mode = new int[1];
		if (nOperation[0] == 10 || nOperation[0] == 1 || nOperation[0] == 9 || nOperation[0] == 2)
		{
			// these are single parameter TIO_ functions
			if (nOperation[0] == 1 || nOperation[0] == 10)
			{
				// Only operations 1 and 10 read a further parameter here, and only they set the
				// in-transaction flag on this path.
				JNI4Gen.FetchNextTableIOParam2(nOperation[0], dict, table, key, mode, exp);
				// exp will hold the param which will be either a handle of
				// a list (fetch). Expression should contain an array with the
				// data to fetch or create a handle.
				tioObj.setInTransaction(Util.BitTest(clientServer[0], 8));
			}
		}
		else
		{
			HashMap inTable = new HashMap();
			HashMap outTable = new HashMap();
			HashMap filterTable = new HashMap();
			for (int index = TIOParams; index < numParams[0]; index++)
			{
				// fetch table mode, key, filter, and values
				JNI4Gen.FetchNextTableIOParam2(nOperation[0], dict, table, key, mode, exp);
				// A null key, from a key kind other than 0 or 1, skips the parameter entirely.
				Object keyObj = makeTIOKey(idStmt, dict[0], table[0]);
				if (null != keyObj)
				{
					setTIOFilter(mode[0], keyObj, filterTable);
					mapTIOParam(key[0], model, dataCache, exp, keyObj, inTable, outTable);
				}
			}

			tioObj.setInTransaction(Util.BitTest(clientServer[0], 8));
			tioObj.setFilters(filterTable);
			tioObj.setParams(inTable, outTable);
		}

		return tioObj;
	}

	/**
	 * extract and process the handle array in the exp tree
	 */
    private static void makeTIOHandleOp(short ioType, FormModel model, DataCache dataCache, ExpSpec exp, TableIOStatement tioObj) throws com.brivoza.runtime.base.ExpressionException, JNIException
    {
		// operation 10 needs to pull the environment name as well
		ExpSpec expEnv = new ExpSpec(); // envName
		JNI4Gen.FetchTableIOHandle(ioType, exp, expEnv);
		IExpression retExp;
		if (ioType == 10)
		{
			retExp = createExpression(model, dataCache, exp);
			if (retExp != null)
			{
				tioObj.setHandle(retExp);
			}
			retExp = createExpression(model, dataCache, expEnv);
			if (retExp != null)
			{
				tioObj.setEnvName(retExp);
			}
		}
		else
		{
			retExp = createExpression(model, dataCache, expEnv);
			if (retExp != null)
			{
				tioObj.setHandle(retExp);
			}
		}
	}

	/**
	 * method to make a TIO key
	 */
	public static Object makeTIOKey(int ioType, String szField, String szChild)
	{
		Object keyObj = null;

		if (ioType == 0)
		{
			// type2cFIO
			keyObj = szField; // what about children???
		}
		else if (ioType == 1)
		{
			// type3cFIO
			keyObj = new DBRef(szField, szChild);
		}
		return keyObj;
	}

	/**
	 * method to setup the filter structure for a TableIOStatement
	 */
	public static void setTIOFilter(int filterNum, Object keyObj, HashMap filterTable)
	{
		String szMode = null;

		switch (filterNum)
		{
		case 80:
			szMode = "=";
			break;
		case 96:
			szMode = "<>";
			break;
		case 112:
			szMode = "<";
			break;
		case 128:
			szMode = ">";
			break;
		case 144:
			szMode = "<=";
			break;
		case 160:
			szMode = ">=";
			break;
		case 256:
			szMode = "LIKE";
			break;
		default:
			// this will catch null and nothing
		}

		if (szMode != null)
		{
			filterTable.put(keyObj, szMode);
		}
	}

	/**
	 * method to setup the Input/Output params for a TableIOStatement
	 */
    private static void mapTIOParam(int idKey, FormModel model, DataCache dataCache, ExpSpec exp, Object keyObj, HashMap inTable, HashMap outTable) throws com.brivoza.runtime.base.ExpressionException, JNIException
    {
		IExpression retExp;

		if (idKey == 16 || idKey == 48)
		{
			retExp = createExpression(model, dataCache, exp);
			if (retExp != null)
				inTable.put(keyObj, retExp);
		}
		if (idKey == 32 || idKey == 48)
		{
			retExp = createExpression(model, dataCache, exp);
			if (retExp != null)
				outTable.put(keyObj, retExp);
		}
	}
	
	/**
	 * method to create a ReportInterconnectStatement
	 */
    public static ReportInterconnectStatement createReportInterconnect(GeneratorModel genModel, FormModel model, DataCache dataCache, int lineNumber) throws com.brivoza.runtime.base.ExpressionException, JNIException
    {
        String[] szReportName = new String[1];
        String[] dsTmplName = new String[1];
        int[] pnParams = new int[1];
        pnParams[0] = 0;
        int[] pnFlags = new int[1];
        pnFlags[0] = 0;

        JNI4Gen.FetchReportCallStatement(szReportName, dsTmplName, pnFlags);
        
        // this is a scrub for an unverified data structure pointer(NIL).
        if (Statics.isNullOrBlank(dsTmplName[0]))
        {
        	dsTmplName[0] = "";
		}
        else if (dsTmplName[0].equals("No DS Name"))
		{
			dsTmplName[0] = "";
		}
        else
        {
        	// get the number of data structure params for the report from the
        	// template
        	JNI4Gen.GetParamCountFromDSTmpl(dsTmplName[0], pnParams);
                                
			// add the data structure to the model's data structure set
			genModel.addItemIntoDataStructureSet(dsTmplName[0]);
        }

        HashMap hmInValue = new HashMap();
        HashMap hmOutValue = new HashMap();

        IExpression[] versionExp = new IExpression[1];
        createReportInterconnectParam(model, dataCache, pnParams[0], versionExp, hmInValue, hmOutValue);

        ReportInterconnectStatement reportstmt = new ReportInterconnectStatement(lineNumber, szReportName[0], dsTmplName[0], versionExp[0], hmInValue, hmOutValue);
        reportstmt.setRunAsynch(Util.BitTest(pnFlags[0], 1));
        
        return reportstmt;
    }
    
    /**
     * Reads the version first, then nParams parameters with the same iotype rules as form
     * interconnects, but reuses one ExpSpec for all of them, so fields a fetch does not set carry
     * over.
     */
    private static void createReportInterconnectParam(FormModel model, DataCache dataCache, int nParams, IExpression[] versionExp, HashMap hmInValue, HashMap hmOutValue) throws com.brivoza.runtime.base.ExpressionException, JNIException
    {
    	int[] id = new int[1];
    	int[] iotype = new int[1];
    	iotype[0] = -1;
    	IExpression retExp = null;
    	ExpSpec exp = new ExpSpec();
    	ExpSpec version = new ExpSpec();
    	JNI4Gen.FetchInterconnectVersion(version);
    	versionExp[0] = createExpression(model, dataCache, version);
    	for (int i = 0; i < nParams; i++)
    	{
    		JNI4Gen.FetchNextInterconnectParam(id, iotype, exp);
    		if (iotype[0] == 2 || iotype[0] == 3)
    		{
    			retExp = createExpression(model, dataCache, exp);
    			if (retExp != null)
    				hmInValue.put(new Long(Util.int2long(id[0])), retExp);
    		}
    		if (iotype[0] == 1 || iotype[0] == 3)
    		{
    			retExp = createExpression(model, dataCache, exp);
    			if (retExp != null)
    				hmOutValue.put(new Long(Util.int2long(id[0])), retExp);
    		}
    	}
    	
    }

}
