package com.brivoza.runtime.generator.engine;

import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.spec.DBRef;
import com.brivoza.runtime.base.BCItem;
import com.brivoza.runtime.base.Util;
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
import com.brivoza.runtime.er.erobjects.POERObject;
import com.brivoza.runtime.er.erobjects.QCERObject;
import com.brivoza.runtime.er.erobjects.SLERObject;
import com.brivoza.runtime.er.erobjects.SVERObject;
import com.brivoza.runtime.er.erobjects.TVERObject;
import com.brivoza.runtime.er.erobjects.VAERObject;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.JavaGenErrorCode;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.interfac.IExpression;
import com.brivoza.runtime.model.BusinessView;
import com.brivoza.runtime.model.form.FormModel;
import com.brivoza.runtime.model.form.HeaderDetailModel;
import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOBusViewTableColumn;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOConstant;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOFormControl;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOGridColumn;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOHyperItem;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOInteger;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteral;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteralItem;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteralList;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteralRange;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOMember;
import com.drarirex.pt.e1.base.metadata.dsobj.DSONID;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOSpecialValue;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOSystemValue;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOSystemVariable;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOTabPage;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOTextSubstitution;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOTextVariable;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOVariable;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.dsobj.IllegalCallException;
import com.drarirex.pt.e1.base.metadata.gbrspec.types.SpecialValueData;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.base.metadata.types.NID;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;

/**
 * ObjectMangler is responsible creating ER Runtime objects in response to
 * metadata data structure objects.
 */
public final class ObjectMangler {
    private static final int ERROR_STATUS = 101;
    private static final int FORM_MODE = 102;
    private static final int FILEIO_STATUS = 103;
    private static final int DRAG_MODE = 104;
    private static final int STARTPROC_STATUS = 105;
    private static final int ENGINE_TYPE = 109;
    private static final int COMMIT_STATUS = 110;
    private static final int CLIENT_TYPE = 125;
    
    /*
     * These are private to prevent instantiation of this class.  These methods should be
     * called statically.
     */
    private ObjectMangler() {
    }
    
    /**
     * Create a string ER literal from the specified text.
     * 
     * @param szExtColName The text to use in the creation of the
     *        ER expression.
     * @return The ER literal that holds the text.
     */
    public static LIERObject createExpr(String szExtColName) {
        // Literals built here are keyed by zero, so they never collide with cached objects and are
        // not stored in any list.
        LIERObject erObject = new LIERObject(GenEngineUtil.LONG_ZERO);
        
        // Data type 2 marks the literal as a string, and its value is the text unchanged.
        erObject.setDataType(2);
        erObject.setValue(null, 0, szExtColName);
        
        return erObject;
    }
    
    /**
     * Create a string ER literal from the specified name.
     * 
     * @param extColName The name to use in the creation of the
     *        ER expression; null gives an empty string.
     * @return The ER literal that holds the trimmed name.
     */
    public static LIERObject createExpr(NID extColName) {
    	// A null NID becomes an empty string; any other NID is trimmed before the string literal
    	// is built.
    	String szExtColName = "";
    	if (null != extColName) {
    		szExtColName = extColName.toString().trim();
    	}

        return createExpr(szExtColName);
    }
    
    /**
     * Create an ER expression without any data and with no data type.
     * 
     * @return The ER object with a null data type and no data.
     */
    public static LIERObject createExpr() {
        LIERObject erObject = new LIERObject(GenEngineUtil.LONG_ZERO);
        
        // Data type -1 marks an expression with no type; the value is an empty string.
        erObject.setDataType(-1);
        erObject.setValue(null, 0, "");
        
        return erObject;
    }

    /**
     * Create an ER object based on the DSOBJ passed.
     * 
     * @param generator The generator that is being used to parse the StoredFunction that holds
     *        the ER code that is being generated.
     * @param formModel The FormModel that holds the form specific ER data.
     * @param cache The global ER data or a DataCache object that holds global ER data.
     * @param dsobj The metadata data structure object that needs to be converted to an ER object.
     * @return The ER object that represents the datastructure object.
     * @throws JavaGenException A generator exception that describes all errors encountered during the
     *         generation logic.
     */
    public static IExpression createExpr(Generator generator, FormModel formModel, 
                                         DataCache cache, DataStructObject dsobj) 
                                            throws JavaGenException {
        Object erObject = null;
        
        /*
         * Verify that we actually got a datastructure object to process.
         */
        if (null != dsobj) {
            /*
             * Find out what type of object we're dealing with and convert the
             * datastructure object to an ER object as needed.
             */
            switch (dsobj.getDSOType().toInt()) {
                case 5: // business view table column
                    erObject = createBVCol((DSOBusViewTableColumn) dsobj, formModel, cache);
                    break;
                
                case 2: // form control
                    erObject = createFormControl((DSOFormControl) dsobj, cache.getFCList(),
                                                 cache.getEVDTs());
                    break;
                    
                case 28: // grid buffer column
                    erObject = createGridBufCol((DSOGridColumn) dsobj, cache.getGBList(),
                                                cache.getEVDTs());
                    break;

                case 3: // grid column
                    erObject = createGridCol((DSOGridColumn) dsobj, cache.getGCList(), 
                                             cache.getEVDTs());
                    break;
                    
                case 22: // hyperlink item
                    erObject = createHyperItem((DSOHyperItem) dsobj, cache.getHCList());
                    break;
                    
                case 46: // integer
                    erObject = createInteger((DSOInteger) dsobj);
                    break;
                    
                case 12: // literal
                    erObject = createLiteral((DSOLiteral) dsobj, cache);
                    break;

                case 6: // data structure member
                    erObject = createDSMember((DSOMember) dsobj, generator, cache);
                    break;
                    
                case 45: // NID
                    erObject = createExpr(((DSONID) dsobj).getName());
                    break;
                    
                case 0: // null
                    erObject = createExpr();
                    break;

                case 29: // QBE column
                    erObject = createQBECol((DSOGridColumn) dsobj, cache.getQCList(), 
                                            cache.getEVDTs());
                    break;
                
                case 37: // special value
                    erObject = createSpecialValue((DSOSpecialValue) dsobj);
                    break;
                    
                case 20: // system constant
                	erObject = createConstant((DSOConstant) dsobj);
                	break;
                	
                case 21: // system value
                    erObject = createSystemValue((DSOSystemValue) dsobj, cache.getSLList());
                    break;
                    
                case 19: // system variable
                    erObject = createSystemVariable((DSOSystemVariable) dsobj, cache.getSVList());
                    break;
                
                case 40: // tab page
                    erObject = createTabPage((DSOTabPage) dsobj, cache.getFCList());
                    break;

                case 38: // text substitution
                	erObject = createTextSubstitution((DSOTextSubstitution) dsobj);
                	break;
                
                case 39: // text variable
                    erObject = createTextVariable((DSOTextVariable) dsobj, cache.getTVList());
                    break;
                	
                case 23: // variable
                    erObject = createVariable((DSOVariable) dsobj, cache);
                    break;
                
                /*
                 * We received an invalid DSOBJ type. Write a debug message and do nothing.
                 */
                default:
                    // An unknown type is logged and null is returned. formModel must be non-null
                    // here or building the log text fails.
                    Logger.writeErrorLog("Invalid case " + dsobj.getDSOType().toInt() + 
                    					 " in ObjectMangler:createExpr  " + "Key = " + 
                    					 formModel.getAppObjKey() + ". dsobj value = " + dsobj);
                    break;
            }
        } else {
            // A null input is logged as a warning and yields null, not an exception.
            Logger.writeStatusLog("Warning - createExpr was passed a null DSOBJ");
        }
        
        return (IExpression)erObject;
    }

    /**
     * Create an ER expression out of the text substitution represented by the DataStructureObject.
     * 
     * @param dsoTextSubst The DSO that represents the textual substitution
     * @return A LIERObject that contains the data from the text variable.
     */
    private static LIERObject createTextSubstitution(DSOTextSubstitution dsoTextSubst) {
    	NID dictID = dsoTextSubst.getDictionaryItemID();
    	// A missing dictionary ID yields an empty string literal.
    	String dictName = "";
    	if (null != dictID) {
    		dictName = dictID.toString().trim();
    	}
    	
    	return createExpr(dictName);
    }
    
    /**
     * Creates an ER Form Control Object out of the Data Structure Object passed in.
     * The generated object will be stored in the list specified.
     * 
     *@param dsoFormCtrl The FormControl Datastructure Object that is being mangled.
     *@param fcList The hashtable of FORM CONTROL objects.
     *@param gridDataTypes The data type information from the grid that the form
     *                 form control is associated with.
     *@return A FCERObject instance with the datatype set.
     */
    private static FCERObject createFormControl(DSOFormControl dsoFormCtrl, Hashtable fcList, 
                                				Hashtable gridDataTypes) {
        // Form controls and tab pages share the FC list and are keyed only by object ID, so a tab
        // page and a control with the same ID resolve to one object.
        Long fcID = new Long(dsoFormCtrl.getObjectID().toLong());
        FCERObject formControl = (FCERObject)fcList.get(fcID);
        
        if (null == formControl) {
            formControl = new FCERObject(fcID);
            // The type table is checked for null here but not in the grid, grid buffer and QBE
            // variants, which need a non-null table.
            if (null != gridDataTypes) {
                Integer dataType = (Integer)gridDataTypes.get(fcID);
                if (null != dataType) {
                    formControl.setDataType(dataType.intValue());
                }
            }
        
            // Each creator in this class caches the new object under its ID; a later request for
            // the same ID returns the first object, and the type it was given then stays
            // unchanged.
            fcList.put(fcID, formControl);
        }
        
        return formControl;
    }
    
    /**
     * Creates an ER Tab Page Object out of the Data Structure Object passed in.
     * The generated object will be stored in the list specified.
     * 
     *@param dsoTabPage The TabPage Datastructure Object that is being mangled.
     *@param fcList The hashtable of FORM CONTROL objects I'll be storing the result in.
     *@return A FCERObject instance.
     */
    private static FCERObject createTabPage(DSOTabPage dsoTabPage, Hashtable fcList) {
        Long fcID = new Long(dsoTabPage.getObjectID().toLong());
        FCERObject formControl = (FCERObject)fcList.get(fcID);
        
        if (null == formControl) {
            formControl = new FCERObject(fcID);        
            fcList.put(fcID, formControl);
        }
        
        return formControl;
    }
    
    /**
     * Creates an ER Grid Column Object out of the Data Structure Object passed in.
     * The generated object will be stored in the list specified.
     * 
     *@param dsoGridCol The GridColumn Datastructure Object that is being mangled.
     *@param colList The hashtable of GRID COLUMN objects.
     *@param gridDataTypes The hashtable of grid data types.  This allows me to lookup the
     *                     datatype that should be assigned to the Grid Column object I'm 
     *                     creating.
     *@return A GCERObject instance with the datatype set.
     */
    private static GCERObject createGridCol(DSOGridColumn dsoGridCol, Hashtable colList,
                                            Hashtable gridDataTypes) {
                                        
        // Grid, grid buffer and QBE columns use the same column ID but separate lists, so one grid
        // column can have three distinct ER objects.
        Long gridColID = new Long(dsoGridCol.getGridColumnID().toLong());
        GCERObject erGridCol = (GCERObject)colList.get(gridColID);
        
        /*
         * If we found an entry for the column I'm looking for then do nothing, 
         * otherwise we should create an entry for the column I'm passed.
         */
        if (null == erGridCol) {
            erGridCol = new GCERObject(gridColID);
            Integer datatype = (Integer)gridDataTypes.get(gridColID);
            if (null != datatype) {
                erGridCol.setDataType(datatype.intValue());
            }
            colList.put(gridColID, erGridCol);
        }
        
        return erGridCol;
    }
    
    /**
     * Creates an ER Business View Column Object out of the Data Structure Object 
     * passed in. The generated object will be stored in the header list specified.
     * 
     *@param dsoBVCol The BusinessViewColumn Datastructure Object that is being mangled.
     *@param formModel The form model that contains important global ER information like
     *                 the business view of the form.
     *@param dataCache ER specific data that needs to be collected during parsing and 
     *                 generation of the ER code.
     *@return A BCERObject or DBCERObject instance with the datatype set.
     */
    private static ERObject createBVCol(DSOBusViewTableColumn dsoBVCol, FormModel formModel,
                                        DataCache dataCache) {
                                            
        ERObject erObject = null;
        BusinessView busView = formModel.getBusinessView();

        Hashtable actualBVCols = dataCache.getBCList();
        HashMap bvCols = dataCache.getBVTables();
        String tableName, dictName;
            
        IDBREF dbRef = dsoBVCol.getDbref();
        // Null dictionary and table names become empty strings so that the key can still be built.
        NID nidDict = dbRef.getSzDict();
        dictName = "";
        if (null != nidDict) {
        	dictName = nidDict.toString().trim();
        }
        NID nidTable = dbRef.getSzTable();
        tableName = "";
        if (null != nidTable) {
        	tableName = nidTable.toString().trim();
        }

        // The trimmed dictionary and table names form the cache key, so two references differing
        // only in padding resolve to the same column object.
        DBRef dbColName = new DBRef(dictName, tableName);  
        String stName = null;
        
        NID nidView = dsoBVCol.getView();

        // A missing view, or a view whose text is null, means the column belongs to the form's own
        // business view.
        if (null == nidView){
            erObject = createBVCol(busView, actualBVCols, bvCols, dbColName);
        } else {
            stName = nidView.toString();
            if (null == stName){
                erObject = createBVCol(busView, actualBVCols, bvCols, dbColName);
            } else {
                // The view name is trimmed and compared without case against the form's business
                // view; any other name is treated as the detail view's column.
                if (stName.trim().equalsIgnoreCase(busView.getName())){
                    erObject = createBVCol(busView, actualBVCols, bvCols, dbColName);
                } else {
                    /*
                     * The business view table column that is being asked for is in the
                     * detail business view.  Find out if we've seen this column object
                     * before.  We need to create a common ER object to represent this
                     * column so the detail line's logic can work on it.
                     */
                	Hashtable detailBCList = dataCache.getDBCList();
                    erObject = createBVCol(formModel, detailBCList, dbColName);
                }
            }
        }
        
        return erObject;            
    }
    
    /**
     * Creates an ER Business View Column Object  The generated object will be placed in the 
     * business view that is passed in.
     * 
     *@param busView The business view to add this column to.
     *@param actualBVCols The hashtable of business view columns that ER was placed in the BusinessView object
     *                    and that I need to work on.
     *@param availableBVCols The hash table of business view columns that the metadata provided the ER code for.
     *@param dbColName An object containing the table and dictionary names for the column note that this
     *                 columns information represents.
     *@return A BCERObject instance with the datatype set.
     */
    private static BCERObject createBVCol(BusinessView busView, Hashtable actualBVCols,
                                          HashMap availableBVCols, DBRef dbColName) {

        BCERObject erBVCol = (BCERObject)actualBVCols.get(dbColName);
        
        /*
         * If we found an entry for the column I'm looking for then do nothing, otherwise
         * we should create an entry for the column I'm passed.
         */
        if (null == erBVCol) {
            erBVCol = new BCERObject(dbColName);
            // The column is cached before the lookup, so a column the metadata does not list is
            // still cached, keeps no data type and is never added to the business view.
            actualBVCols.put(dbColName, erBVCol);
        
            BCItem busViewCol = (BCItem)availableBVCols.get(dbColName);
            if (null != busViewCol) {
                // A column is added to the business view only the first time it is referenced,
                // because later references return from the cache above.
                busView.addColumn(busViewCol, dbColName);
                erBVCol.setDataType(busViewCol.getDataType());
            }
        }
        
        return erBVCol;
    }
    
    /**
     * Creates an ER Detail Business View Column Object.  The data type is taken from the
     * detail business view when the form model is a header/detail model.
     * 
     *@param mainFormModel The form model that contains important global ER information like
     *                 the business view of the form.
     *@param detailBCList The hashtable of detail business view columns that ER was placed in the BusinessView object
     *                    and that I need to work on.
     *@param dbColName An object containing the table and dictionary names for the column note that this
     *                 columns information represents.
     *@return A DBCERObject instance with the datatype set.
     */
    private static DBCERObject createBVCol(FormModel mainFormModel, Hashtable detailBCList, 
                                           DBRef dbColName) {

        DBCERObject erBVCol = (DBCERObject)detailBCList.get(dbColName);
        
        /*
         * If we found an entry for the column I'm looking for then do nothing, otherwise
         * we should create an entry for the column I'm passed.
         */
        if (null == erBVCol) {
            erBVCol = new DBCERObject(dbColName);
            detailBCList.put(dbColName, erBVCol);
        
            // The data type is only filled in for header/detail models; on any other model the
            // detail column is cached without a type.
            if (mainFormModel instanceof HeaderDetailModel) {
            	BusinessView detailBusView = ((HeaderDetailModel)mainFormModel).
            												getDetailBusinessView();
            	
                BCItem busViewCol = detailBusView.getBCItem(dbColName);
                if (null != busViewCol) {
                	erBVCol.setDataType(busViewCol.getDataType());
                }
            }
        }
        
        return erBVCol;
    }
    
    /**
     * Creates an ER Grid Buffer Column Object out of the Data Structure Object passed in.
     * The generated object will be stored in the list specified.
     * 
     *@param dsoGridCol The GridColumn Datastructure Object that is being mangled.
     *@param gbColList The hashtable of GRID BUFFER COLUMN objects that have been previously created.
     *@param gridDataTypes The hashtable of grid data types.  This allows me to lookup the
     *                     datatype that should be assigned to the Grid Buffer Column object I'm 
     *                     creating.
     *@return A GBERObject instance with the datatype set.
     */
    private static GBERObject createGridBufCol(DSOGridColumn dsoGridCol, Hashtable gbColList,
                                           Hashtable gridDataTypes) {

        Long gridColID = new Long(dsoGridCol.getGridColumnID().toLong());
        GBERObject erGridBufCol = (GBERObject)gbColList.get(gridColID);
        
        /*
         * If we found an entry for the grid buffer column I'm looking for then do nothing,
         * otherwise we should create an entry for the grid buffer column I'm passed.
         */
        if (null == erGridBufCol) {
            erGridBufCol = new GBERObject(gridColID);
            Integer datatype = (Integer)gridDataTypes.get(gridColID);
            if (null != datatype) {
                erGridBufCol.setDataType(datatype.intValue()); 
            }
            gbColList.put(gridColID, erGridBufCol);
        }
        
        return erGridBufCol;
    }
    
    /**
     * Creates an ER Datastructure Member Object out of the Data Structure Object passed in.
     * The generated object will be stored in the list specified.
     * 
     *@param dsoMember The Member Datastructure Object that is being mangled.
     *@param generator The generator that is being used to parse the StoredFunction that holds
     *        the ER code that is being generated.
     *@param dataCache ER specific data that needs to be collected during parsing and 
     *                 generation of the ER code.
     *@return A ERObject instance with the datatype set.
     */
    private static ERObject createDSMember(DSOMember dsoMember, Generator generator, 
								   		   DataCache dataCache)
						    				throws JavaGenException {
    	ERObject member = null;
    	
    	String templateName = dsoMember.getTemplateName().toString();
    	long itemID = dsoMember.getItemID().toLong();
    	// The EVDT is looked up even when a cached member already exists; the cached object keeps
    	// the type it was created with.
    	int evdt = generator.getDSGenEngine().getEvdtForItem(generator, templateName, (int) itemID);
    	Long itemKey = new Long(itemID);
    	
	    // Only the first character of the template name is tested; an empty template name throws
	    // StringIndexOutOfBoundsException here.
	    char chKey = templateName.charAt(0);

	    // The template prefix is checked before the cache type: a 'W' template always yields a
	    // function argument and an 'S' template always yields an uncached column, whatever the
	    // cache type is.
	    if ('W' == chKey) {
	        
	        FIERObject fiMember = createFIMember(dataCache.getFIList(), itemKey, evdt);
	        member = fiMember;
	    } else if ('S' == chKey) {
	        // This object is not stored in any list, so every reference to the same 'S' member
	        // yields a new CLERObject.
	        CLERObject slMember = createDSMember(itemKey, evdt); 
	        member = slMember;
	    } else if (2 == dataCache.getType()) {
	        POERObject poMember = createPOMember(dataCache.getPOList(), itemKey, evdt);
	        member = poMember;
	    } else {
	        DSERObject erMember = createDSMember(dataCache.getDSList(), itemKey, evdt);
	        member = erMember;
	    }
        
        return member;
    }
    
    /**
     * Create a Data Structure Column (CLERObject) with the data passed in.  The object is
     * not cached.
     * 
     * @param iID The ID of the column that I need to create a CLERObject for.
     * @param evdtID The data type in EVDT format.
     * 
     * @return The CLERObject for the parameters passed.
     */
    private static CLERObject createDSMember(Long iID, int evdtID) {
        CLERObject slMember = new CLERObject(iID);
        slMember.setDataType(evdtID);
        return slMember;
    }
    
    /**
     * This method will take the information passed in and create a DSERObject object that 
     * represents the column.  It will add the newly created object to the list of members in
     * the passed in cache.
     * 
     * @param slList The hashtable of all of the DSERObjects (datastructure columns) from the
     *               cache that I need to work on.
     * @param iID The ID of the column that I need to create a DSERObject for.
     * @param evdtID The data type in EVDT format.
     * 
     * @return The DSERObject that represents the data passed in.
     */
    private static DSERObject createDSMember(Hashtable slList, Long iID, int evdtID) {
        DSERObject slMember = (DSERObject)slList.get(iID);
        
        /*
         * If we found an entry for the data structure member I'm looking for then do 
         * nothing, otherwise we should create an entry for the member I'm 
         * passed.
         */
        if (null == slMember) {
            slMember = new DSERObject(iID);
            slMember.setDataType(evdtID);
            
            slList.put(iID, slMember);
        }
        
        return slMember;
    }
    
    /**
     * This method will take the information passed in and create a FIERObject object that 
     * represents the arguement.  It will add the newly created object to the list of arguements in
     * the passed in cache.
     * 
     * @param fiList The hashtable of all of the FIERObjects (function arguements) from the
     *               cache that I need to work on.
     * @param iID The ID of the arguement that I need to create a FIERObject for.
     * @param evdtID The data type in EVDT format.
     * 
     * @return The FIERObject that represents the data passed in.
     */
    private static FIERObject createFIMember(Hashtable fiList, Long iID, int evdtID) {
        FIERObject fiMember = (FIERObject)fiList.get(iID);
        
        /*
         * If we found an entry for the function arguement I'm looking for then do 
         * nothing, otherwise we should create an entry for the fumction arguement 
         * I'm passed.
         */
        if (null == fiMember) {
            fiMember = new FIERObject(iID);
            fiMember.setDataType(evdtID);
            
            fiList.put(iID, fiMember);
        }
        
        return fiMember;
    }
    
    /**
     * This method will take the information passed in and create a POERObject object that 
     * represents the column.  It will add the newly created object to the list of columns in
     * the passed in cache.
     * 
     * @param poList The hashtable of all of the POERObjects from the
     *               cache that I need to work on.
     * @param iID The ID of the column that I need to create a POERObject for.
     * @param evdtID The data type in EVDT format.
     * 
     * @return The POERObject that represents the data passed in.
     */
    private static POERObject createPOMember(Hashtable poList, Long iID, int evdtID) {
    	POERObject poMember = (POERObject)poList.get(iID);
        
        /*
         * If we found an entry for the column I'm looking for then do 
         * nothing, otherwise we should create an entry for the column I'm passed.
         */
        if (null == poMember) {
            poMember = new POERObject(iID);
            poMember.setDataType(evdtID);
            
            poList.put(iID, poMember);
        }
        
        return poMember;
    }
    
    /**
     * Create a literal item will the value of the SpecialValue specified.
     * 
     * @param specialValue The special value that identifies the value that the literal will have.
     * @return The ER literal that represents the SpecialValue.
     */
    private static LIERObject createSpecialValue(DSOSpecialValue specialValue) {
        LIERObject erLiteral = new LIERObject(GenEngineUtil.LONG_ZERO);
        // The literal's value is the special value's type number, and its data type is fixed at
        // 37.
        erLiteral.setValue(null, 0, new Integer(specialValue.getType().toInt()));
        erLiteral.setDataType(37);
        
        SpecialValueData svData = specialValue.getData();
        // The dictionary name is set only when the special value carries data.
        if (null != svData) {
            erLiteral.setDict(svData.toString());
        }
        
        return erLiteral;
    }
    
    /**
     * Create an ER Variable object based on the information in the specified variable.  The
     * specified cache object will have the appropriate variable list updated with the 
     * newly created ERObject.
     * 
     * @param dsoVariable The metadata data structure object that contains the variable that 
     *        needs to be converted to an ER object.
     * @param dataCache Holds ER specific data that has been collected during the processing
     * 		of the metadata.
     * @return An ERObject that contains the information for the specified variable.
     */
    private static ERObject createVariable(DSOVariable dsoVariable, DataCache dataCache) {
    	Hashtable variables = null;
        ERObject erVariable = null;
        
        Long variableID = new Long(dsoVariable.getVariableID().toLong());
        int everestDataTypeID = dsoVariable.getSerializedEverestDataTypeID().toInt();
        /*
         * The style of the variable decides which list it goes to.  If the
         * global bit (64) is set the variable is a global variable, otherwise
         * it goes to the list of form variables.
         */
        int iStyle = dsoVariable.getStyle().toInt();
        // Bit 64 of the style selects the global list. The data type is fixed at creation, so a
        // cached variable keeps its first type.
        if (Util.BitTest(iStyle, 64)) {
            variables = dataCache.getGVList();
            erVariable = createVariable(variables, variableID, everestDataTypeID);
        } else {
            variables = dataCache.getVAList();
            erVariable = createVariable(variables, variableID, everestDataTypeID, iStyle);
        }
        
        NID dictItemID = dsoVariable.getDictionaryItemID(); 
        if (dictItemID != null) {
            // The dictionary name is set on every call, cached or new, so the latest reference
            // decides it.
            erVariable.setSzDictName(dictItemID.toString());
        }
        return erVariable;        
    }
    
    /**
     * This method will take the information passed in and create a GVERObject object that 
     * represents the variable.  It will add the newly created object to the list of variables in
     * the passed in cache.
     * 
     * @param globalVars The hashtable of all of the GVERObjects (global variables) from the
     *               cache that I need to work on.
     * @param iID The ID of the variable that I need to create a GVERObject for.
     * @param evdtID The data type in EVDT format.
     * 
     * @return The GVERObject that represents the data passed in.
     */
    private static GVERObject createVariable(Hashtable globalVars, Long iID, int evdtID) {
        GVERObject gvVar = (GVERObject)globalVars.get(iID);
        
        /*
         * If we found an entry for the variable I'm looking for then do nothing, 
         * otherwise we should create an entry for the variable I'm passed.
         */
        if (null == gvVar) {
            gvVar = new GVERObject(iID);
            gvVar.setDataType(evdtID);

            globalVars.put(iID, gvVar);
        }
        
        return gvVar;
    }
    
    /**
     * This method will take the information passed in and create a VAERObject object that 
     * represents the variable.  It will add the newly created object to the list of variables in
     * the passed in cache.
     * 
     * @param nonGUIVars The hashtable of all of the VAERObjects from the
     *               cache that I need to work on.
     * @param iID The ID of the variable that I need to create a VAERObject for.
     * @param evdtID The data type in EVDT format.
     * @param iStyle The style bits of the variable.
     * 
     * @return The VAERObject that represents the data passed in.
     */
    private static VAERObject createVariable(Hashtable nonGUIVars, Long iID, 
                                             int evdtID, int iStyle) {
        VAERObject vaVar = (VAERObject)nonGUIVars.get(iID);

        /*
         * If we found an entry for the variable I'm looking for then do nothing, 
         * otherwise we should create an entry for the variable I'm passed.
         */
        if (null == vaVar) {
            vaVar = new VAERObject(iID);
            vaVar.setDataType(evdtID);

            /*
             * The owned bit (32) of the style decides the scope of the
             * variable: 2 when it is set, otherwise 1.
             */
            if (Util.BitTest(iStyle, 32)) {
                vaVar.setVarScope((short) 2);
            } else {
                vaVar.setVarScope((short) 1);
            }
            
            nonGUIVars.put(iID, vaVar);
        }
        
        return vaVar;
    }
    
    /**
     * Create an ER System Variable Object out of the Data Structure Object passed in.
     * The generated object will be stored in the list specified.
     * 
     *@param dsoSystemVariable The SystemVariable Datastructure Object that is being mangled.
     *@param sysVariables The hashtable of System Variable column objects that have 
     *        already been created.
     *@return A SVERObject instance with the datatype set.
     */
    private static SVERObject createSystemVariable(DSOSystemVariable dsoSystemVariable,
                                                   Hashtable sysVariables) {

        // The ID is read as an int here, unlike the long reads elsewhere, before it is boxed as
        // the Long key.
        Long variableID = new Long(dsoSystemVariable.getVariableID().toInt());
        SVERObject erSysVar = (SVERObject)sysVariables.get(variableID);
        
        /*
         * If we found an entry for the system variable I'm looking for then do 
         * nothing, otherwise we should create an entry for the system variable I'm 
         * passed.
         */
        if (null == erSysVar) {
            erSysVar = new SVERObject(variableID);
            erSysVar.setDataType(dsoSystemVariable.getEverestDataTypeID().toShort());
            sysVariables.put(variableID, erSysVar);
        }
        
        return erSysVar;
    }
        
    /**
     * Create an ER System Value Object out of the Data Structure Object passed in.
     * The generated object will be stored in the list specified.
     * 
     *@param dsoSysValue The SystemValue Datastructure Object that is being mangled.
     *@param sysValues The hashtable of System Value objects that have 
     *        already been created.
     *@return A SLERObject instance with the datatype set.
     */
    private static SLERObject createSystemValue(DSOSystemValue dsoSysValue,
                                                Hashtable sysValues) {

        Long systemValueID = new Long(dsoSysValue.getValueID().toLong());
        SLERObject erSysValue = (SLERObject)sysValues.get(systemValueID);
        
        /*
         * If we found an entry for the system value I'm looking for then do 
         * nothing, otherwise we should create an entry for the system value I'm 
         * passed.
         */
        if (null == erSysValue) {
            erSysValue = new SLERObject(systemValueID);
            erSysValue.setDataType(dsoSysValue.getEverestDataTypeID().toShort());
            sysValues.put(systemValueID, erSysValue);
        }   
        
        return erSysValue;
    }
        
    /**
     * Create an ER literal holding the runtime value of the system constant passed in.
     * 
     *@param dsoSysConst The SystemConstant Datastructure Object that is being mangled.
     *@return A LIERObject keyed by the constant's variable ID.
     */
    private static LIERObject createConstant(DSOConstant dsoSysConst) {
    	/*
    	 * The metadata constant ID may have to be mapped to the runtime engine's
    	 * constant value.  The mapping depends on the variable ID that this
    	 * constant was found under.
    	 */
    	int variableID = dsoSysConst.getVariableID().toInt();
    	int constantID = (int)(dsoSysConst.getConstantID().toLong());
    	// The constant's value is remapped by the variable that owns it, and the literal is keyed
    	// by that variable ID instead of zero.
    	constantID = hackConstID(variableID, constantID);
    	
        LIERObject erLiteral = new LIERObject(new Long(variableID));
        erLiteral.setValue(null, 0, new Integer(constantID));
        
        return erLiteral;
    }
    
    /**
     * Find the ER runtime value of the constant ID corresponding to the metadata
     * value passed.
     * 
     * @param variableID The special metadata variable type that the constant mapping 
     * 		belongs to.
     * @param constantID The metadata ID of the constant whose ER runtime equivalent
     *  	needs to be found.
     * @return The ER runtime value of the constant.
     */
    private static int hackConstID(int variableID, int constantID) {
    	// Variable IDs without a mapping below pass the constant through unchanged.
    	int constantValue = constantID;
    	
    	switch (variableID) {
    		case ERROR_STATUS:
    			constantValue = getErrorStatus(constantID);
    			break;
    			
    		case FORM_MODE:
    			constantValue = getFormMode(constantID);
    			break;
    			
    		case FILEIO_STATUS:
    			constantValue = getFileIOStatus(constantID);
    			break;
    			
    		case DRAG_MODE:
    			constantValue = getDragMode(constantID);
    			break;
    			
    		case STARTPROC_STATUS:
    			constantValue = getStartProcStatus(constantID);
    			break;
    			
    		case ENGINE_TYPE:
    			constantValue = getEngineType(constantID);
    			break;
    			
    		case COMMIT_STATUS:
    			constantValue = getCommitStatus(constantID);
    			break;
    			
    		case CLIENT_TYPE:
    			constantValue = getClientType(constantID);
    			break;
    			
    		/*
    		 * We have listed all of the constants that have to be mapped.  All 
    		 * other constants are fine and will map one-one with the runtime 
    		 * engine.
    		 */
    		default:
    			constantValue = constantID;
    			break;
    	}
    	
    	return constantValue;
    }
    
    /**
     * Map the meta data value of the Error Status 
     * Constant to its Runtime Engine equivalent.
     * 
     * @param statusID The ID of the status constant to map
     * @return The mapped value of the status.
     */
    private static int getErrorStatus(int statusID) {
    	// Only 1, 2 and 3 are remapped, to 2, 0 and 1 respectively; any other ID is returned as
    	// is.
    	switch (statusID) {
    		case 1:
    			statusID = 2;
    			break;
    			
    		case 2:
    			statusID = 0;
    			break;
    			
    		case 3:
    			statusID = 1;
    			break;
    			
    		default:
    			break;
    	}
    	return statusID;
    }
    
    /**
     * Map the meta data value of the Form Mode Constant
     * to its Runtime Engine equivalent.
     * 
     * @param modeID The ID of the form mode constant to map
     * @return The mapped value of the status.
     */
    private static int getFormMode(int modeID) {
    	// 1, 2, 3 and 4 become 8, 2, 6 and 9; any other mode passes through.
    	switch (modeID) {
    		case 1:
    			modeID = 8;
    			break;
    			
    		case 2:
    			modeID = 2;
    			break;
    			
    		case 3:
    			modeID = 6;
    			break;
    			
    		case 4:
    			modeID = 9;
    			break;
    			
    		default:
    			break;
    	}
    	return modeID;
    }
    
    /**
     * Map the meta data value of the FileIO Status
     * Constant to its Runtime Engine equivalent.
     * 
     * @param statusID The ID of the FileIO status constant to map
     * @return The mapped value of the status.
     */
    private static int getFileIOStatus(int statusID) {
    	// Only 1 and 2 change, to 2 and 0; 3, 4 and any other ID keep their value.
    	switch (statusID) {
    		case 1:
    			statusID = 2;
    			break;
    			
    		case 2:
    			statusID = 0;
    			break;
    			
    		case 3:
    			statusID = 3;
    			break;
    			
    		case 4:
    			statusID = 4;
    			break;
    			
    		default:
    			break;
    	}
    	return statusID;
    }
    
    /**
     * Map the meta data value of the Drag and Drop 
     * Constant to its Runtime Engine equivalent.
     * 
     * @param modeID The ID of the drag mode constant to map
     * @return The mapped value of the drag mode.
     */
    private static int getDragMode(int modeID) {
    	// All drag modes keep their value.
    	switch (modeID) {
    		case 1:
    		case 2:
    		case 3:
    			break;
    			
    		default:
    			break;
    	}
    	return modeID;
    }
    
    /**
     * Map the meta data value of the Start Procedure Status
     * Constant to its Runtime Engine equivalent.
     * 
     * @param statusID The ID of the start procedure status constant to map
     * @return The mapped value of the start procedure status.
     */
    private static int getStartProcStatus(int statusID) {
    	// All start procedure statuses keep their value.
    	switch (statusID) {
    		case 1:
    		case 2:
    		case 3:
    			break;
    			
    		default:
    			break;
    	}
    	return statusID;
    }
    
    /**
     * Map the metadata engine type constant to the Runtime equivalent.
     * 
     * @param engineType The engine type constant ID.
     * @return A runtime engine type matching the ID value passed.
     */
    private static int getEngineType(int engineType) {
    	int result = engineType;
    	
    	// Engine types keep their value whether listed here or not.
    	switch (engineType) {
    		case 1:
    		case 2:
    		case 3:
    			result = engineType;
    			break;
    			
    		default:
    			break;
    	}
    	
    	return result; 
    }
    
    /**
     * Map the metadata constant to runtime engine constant values.
     * 
     * @param statusID The constant id to map.
     * @return The mapped id of the constant
     */
    private static int getCommitStatus(int statusID) {
        int result = statusID;
        
        // Commit statuses keep their value whether listed here or not.
        switch (statusID) {
            case 1:
            case 2:
            case 3:
            case 4:
                result = statusID;
                break;
                
            default:
                break;
        }
        
        return result;    
    }
    
    /**
     * This method will return the client type that maps to the metadata passed in.
     * 
     * @param clientType The client type ID to map to a client type for the runtime engine.
     * @return The mapped client type ID.
     */
    private static int getClientType(int clientType) {
    	int result = clientType;
    	
    	// Client types keep their value whether listed here or not.
    	switch (clientType) {
    		case 1:
    		case 2:
    			result = clientType;
    			break;
    			
    		default:
    			break;
    	}
    	
    	return result; 	
    }
        
    /**
     * Create an ER Hyperlink Item Object out of the Data Structure Object passed in.
     * The generated object will be stored in the list specified.
     * 
     *@param hyperItem The HyperLinkItem Datastructure Object that is being mangled.
     *@param hcList The hashtable of HyperLink column objects that have been previously created.
     *@return A HCERObject instance.
     */
    private static HCERObject createHyperItem(DSOHyperItem hyperItem, Hashtable hcList) {
        Long linkID = new Long(hyperItem.getObjectID().toLong());
        HCERObject hcERLink = (HCERObject)hcList.get(linkID);
        
        /*
         * If we found an entry for the hyperlink item I'm looking for then do nothing, 
         * otherwise we should create an entry for the hyperlink item I'm passed.
         */
        if (null == hcERLink) {
            hcERLink = new HCERObject(linkID);
            hcList.put(linkID, hcERLink);
        }
        
        return hcERLink;
    }
    
    /**
     * Create an ER Query By Example Column Object out of the Data Structure Object passed in.
     * The generated object will be stored in the list specified.
     * 
     *@param dsoGridCol The QBEColumn Datastructure Object that is being mangled.
     *@param qbeList The hashtable of QBE COLUMN objects that have been previously created.
     *@param gridDataTypes The hashtable of grid data types.  This allows me to lookup the
     *                     datatype that should be assigned to the QBE Column object I'm 
     *                     creating.
     *@return A QCERObject instance with the datatype set.
     */
    private static QCERObject createQBECol(DSOGridColumn dsoGridCol, Hashtable qbeList,
                                            Hashtable gridDataTypes) {
                                        
        Long gridColID = new Long(dsoGridCol.getGridColumnID().toLong());
        QCERObject erQBECol = (QCERObject)qbeList.get(gridColID);
        
        /*
         * If we found an entry for the QBE column I'm looking for then do nothing, 
         * otherwise we should create an entry for the QBE column I'm passed.
         */
        if (null == erQBECol) {
            erQBECol = new QCERObject(gridColID);
            Integer datatype = (Integer)gridDataTypes.get(gridColID);
            if (null != datatype) {
                erQBECol.setDataType(datatype.intValue());
            }
            qbeList.put(gridColID, erQBECol);
        }
        
        return erQBECol;
    }
    
    /**
     * Create an ER Text Variable Object out of the Data Structure Object passed in.
     * The generated object will be stored in the list specified.
     * 
     *@param dsoTextVar The TextVariable Datastructure Object that is being mangled.
     *@param textVarList The hashtable of Text Variable objects that have been previously created.
     *@return A TVERObject instance with the datatype set.
     */
    private static TVERObject createTextVariable(DSOTextVariable dsoTextVar,
    											 Hashtable textVarList) {

        Long textVarID = new Long(dsoTextVar.getObjectID().toLong());
        TVERObject erTextVar = (TVERObject)textVarList.get(textVarID);
        
        /*
         * If we found an entry for the text variable I'm looking for then do 
         * nothing, otherwise we should create an entry for the text variable 
         * I'm passed.
         */
        if (null == erTextVar) {
            erTextVar = new TVERObject(textVarID);
            // Text variables are always created with data type 0.
            erTextVar.setDataType(0);
            textVarList.put(textVarID, erTextVar);
        }
        
        return erTextVar;
    }
    
    /**
     * Create an ER Integer Object out of the Data Structure Object passed in.
     * 
     *@param integer The Integer Datastructure Object that is being mangled.
     *@return A LIERObject instance with the datatype set.
     */
    private static LIERObject createInteger(DSOInteger integer) {

        LIERObject erInteger = new LIERObject(GenEngineUtil.LONG_ZERO);
        // Integer literals always get data type 15 and are not affected by the cache override.
        erInteger.setDataType(15);
        erInteger.setValue(null, 0, new Integer(integer.getValue()));
        
        return erInteger;
    }
	
	/**
	 * Create an ER Literal Object out of the Data Structure Literal Object passed in.
	 * 
	 *@param literal The Literal Datastructure Object that is being mangled.
	 *@param cache The data cache where ER specific information is currently being held.
	 *@return The ER literal representation of the data structure object with the datatype 
	 *        set, or null for an unknown kind of literal.
	 */
	private static LIERObject createLiteral(DSOLiteral literal, DataCache cache) 
	                                            throws JavaGenException {
	    
	    LIERObject erLiteral = null;
	    // An unrecognised literal kind leaves erLiteral null, and createExpr passes that null back
	    // to its caller.
	    switch (DSOLiteral.LiteralType.getTypeOfLiteral(literal).toShort()) {
	        case 1: // single item
	            erLiteral = createLiteral((DSOLiteralItem) literal, cache);
	            break;
	            
	        case 2: // list
	            erLiteral = createLiteral((DSOLiteralList) literal, cache);
	            break;
	            
	        case 3: // range
	            erLiteral = createLiteral((DSOLiteralRange) literal, cache);
	            break;

	        default:
	            break;
	    }
	    
	    return erLiteral;
	}
	
    /**
     * Create an ER Literal Object out of a Literal Range.
     * 
     *@param literalRange The Literal Range to use during
     *                the creation of the ER literal.
     *@param cache The data cache that contains the data 
     *               type overriding information.
     *@return An LIERObject that represents the literal range.
     */
    private static LIERObject createLiteral(DSOLiteralRange literalRange, DataCache cache) {
        LIERObject erLiteralRange = new LIERObject(GenEngineUtil.LONG_ZERO);
        // Ranges and lists are typed from the cache override when there is one, otherwise as
        // strings, and each element is converted to that same type.
        erLiteralRange.setDataType(getRealLiteralItemType(JdeEVDT.StringType, cache));
        
        String[] rangeValues = new String[] {literalRange.getStartValue(),
                                                             literalRange.getEndValue()};
        erLiteralRange.setValue(null, 0, createLiteralVector(rangeValues, 
                                                             erLiteralRange.getDataType()));
        
        return erLiteralRange;
    }
    
    /**
     * Create an ER Literal Object out of a Literal List.
     *
     *@param literalList The Literal List to use during
     *                the creation of the ER literal.
     *@param cache The data cache that contains the data 
     *               type overriding information.
     *@return An LIERObject that represents the literal list.
     */
    private static LIERObject createLiteral(DSOLiteralList literalList, DataCache cache) {
        LIERObject erLiteralList = new LIERObject(GenEngineUtil.LONG_ZERO);
        erLiteralList.setDataType(getRealLiteralItemType(JdeEVDT.StringType, cache));
        erLiteralList.setValue(null, 0, 
                               createLiteralVector(literalList.getLiteralValues(),
                                            erLiteralList.getDataType()));
        
        return erLiteralList;
    }
    
    /**
     * Find the data type to use for a literal.  When the cache holds a data type
     * override that type is used, otherwise the EVDT type of the literal itself.
     * 
     * @param literalEVDTType The EVDT type of the literal.
     * @param dataCache This contains information relating to type forcing for literals.  It may contain
     *        a type that the literal should be forced to.  May be null.
     * 
     * @return The ER equivalent for the EVDT type 
     */
    private static int getRealLiteralItemType(JdeEVDT literalEVDTType, DataCache dataCache) {
        int literalType;
        
        /*
         * Find the type that I should use during generation of the ER flow for this
         * literal.
         */
        if (null != dataCache && null != dataCache.getDataTypeOverride()) {
            literalType = dataCache.getDataTypeOverride().toInt();
        } else {
            literalType = literalEVDTType.toInt();
        }
        
        return literalType;
    }
    
    /**
     * Create a vector containing objects of the specified literal type.
     * 
     * @param literalValues The array of String literal values that will be used to create the literal Vector.
     * @param literalType The ER type of the Vector to generate.
     * 
     * @return A Vector that contains objects of the type specified.
     */
    private static Vector createLiteralVector(String[] literalValues, int literalType) {
        Vector vecLiteralValues = new Vector();
        
        // Elements keep the order of the input array, so a range always holds its start value at
        // index 0 and its end value at index 1.
        for (int j = 0; j < literalValues.length; j++) {
            Object literal = ERGenHelper.createObjectFromString(literalType, literalValues[j]);
            // Math numeric values that could not be converted default to zero
            if (literal == null && literalType == 9) {
                literal = new tagMathNumeric("0", 1);
            }
            vecLiteralValues.addElement(literal);    
        }
        
        return vecLiteralValues;
    }
	
	/**
	 * Create an ER LIERObject out of the Data Structure Literal Object passed in.
	 * 
	 * @param literal The Literal Datastructure Object that is being mangled.
	 * @param cache The data cache where ER specific information is currently 
	 * 		being held.
	 * @return The ER literal representation of the data structure object with 
	 * 		the datatype set.
	 */
	private static LIERObject createLiteral(DSOLiteralItem literal, DataCache cache) 
	                                            throws JavaGenException {
	    
		LIERObject erLiteral = new LIERObject(GenEngineUtil.LONG_ZERO);
		
		/*
		 * The creation of a literal depends on the type of the literal being dealt with:
		 *     1)      the first character of the string literal
		 *     2)      the string literal, converted when the cache forces another type
		 *     5, 15)  the integer value
		 *     7)      the ID value as a Long
		 * 
		 * Struct literals (254) are not supported; like every other type they
		 * get an "Invalid literal" value.
		 */
        int literalType = literal.getDataType().toInt();
		// The declared type is set first so the override branch below can replace it; every other
		// branch keeps it, including the "Invalid literal" ones.
		erLiteral.setDataType(literalType);
		
        try {
            
            switch (literalType) {
                case 1:
                    // charAt(0) throws StringIndexOutOfBoundsException on an empty string, which
                    // is not caught here, so a character literal must hold at least one character.
                    erLiteral.setValue(null, 0, new Character(literal.getStringLiteral().charAt(0)));
                    break;
                    
                case 2:
                    /*
                     * A string literal may be forced into a specific type by the data type
                     * override of the cache.  If the true literal type does not match the type
                     * to be cast to then I will set the type of the ER object to be the type
                     * that I'm converting to and convert the string to the new data type.
                     */
                    int newLiteralType = getRealLiteralItemType(literal.getDataType(), cache);
                    // The override is applied only to string literals; a char, integer or ID
                    // literal keeps its own type even when the cache forces one.
                    if (newLiteralType != literalType) {
                        erLiteral.setDataType(newLiteralType);
                    }
                    // The value is converted only when the override differs from type 2, so a
                    // string literal with no override, or an override of 2, keeps its raw text.
                    Object literalValue = createLiteralValue(literal, newLiteralType, literalType);
                    erLiteral.setValue(null, 0, literalValue);
                    break;
                    
                case 5:    
                case 15:
                    erLiteral.setValue(null, 0, new Integer(literal.getIntLiteral()));
                    break;
                    
                case 7:
                    erLiteral.setValue(null, 0, new Long(literal.getIDLiteral().toLong()));
                    break;
                    
                case 254:
                    Logger.writeStatusLog("Warning - Struct Literal found in ER line that does not support Struct literals.  Ignoring literal.");
                    erLiteral.setValue(null, 0, "Invalid literal for " + literal.getDataType());
                    break;
                    
                default:
                    erLiteral.setValue(null, 0, "Invalid literal for " + literal.getDataType());
            }
        } catch (IllegalCallException e) {
            
            // Only IllegalCallException from the literal accessors is wrapped; it becomes a
            // CORRUPT_ER_LITERAL generator error carrying the literal's data type and the literal
            // itself, so one bad literal aborts generation of the line instead of yielding a
            // partial value.
            throw new JavaGenException(JavaGenErrorCode.CORRUPT_ER_LITERAL, e, new Object[] {literal.getDataType(), literal});
        }
		
		return erLiteral;
	}
	
	/**
	 * Create the value of a string literal, converting it when it has to be forced
	 * to another type.
	 * 
	 * @param literal The literal item holding the string value.
	 * @param desiredType The type that the literal should force the string content to.
	 * @param hasType The actual type of the literal which is being forced to desiredType.
	 */
    private static Object createLiteralValue(DSOLiteralItem literal, int desiredType, int hasType) 
                                                    throws IllegalCallException {
        Object literalValue = null;
        /*
         * For string values I want to pull the value directly.  However if 
         * the string is really a type casting object I need to convert it
         * to an object of the desired type.
         */
        if (desiredType != hasType) {
            
            literalValue = ERGenHelper.createObjectFromString(
                                            desiredType, literal.getStringLiteral());
        } else {
            literalValue = literal.getStringLiteral();
        }
        
        return literalValue;
    }
}
