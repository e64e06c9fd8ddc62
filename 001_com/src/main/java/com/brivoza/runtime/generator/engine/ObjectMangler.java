/*
 * Turns event-rule data-structure objects into the expression objects the generator works with.
 * The public createExpr that takes a DataStructObject dispatches on the object's DSO type number
 * to a private builder for each kind. Most builders look up a Hashtable held by the DataCache, so
 * a control, column, member or variable id yields one shared expression per cache: it is created
 * on the first request and given a data type from the cache's type table or from the object
 * itself. Literals, constants, integers and special values produce a fresh LIERObject on every
 * call instead. Constant ids of some system variables are remapped by hackConstID before they are
 * stored.
 */
package com.brivoza.runtime.generator.engine;

import com.brivoza.base.datatypes.DataTypes;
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
 * Holds only static members; the private constructor keeps the class from being instantiated.
 */
public final class ObjectMangler {

	/**
	 * Variable ids whose constant ids hackConstID remaps.
	 */
	private static final int ERROR_STATUS = 101;
	private static final int FORM_MODE = 102;
	private static final int FILEIO_STATUS = 103;
	private static final int DRAG_MODE = 104;
	private static final int STARTPROC_STATUS = 105;
	private static final int ENGINE_TYPE = 109;
	private static final int COMMIT_STATUS = 110;
	private static final int CLIENT_TYPE = 125;

	private ObjectMangler() {
		super();
	}
	
	/**
	 * Builds a string literal expression with id LONG_ZERO and data type EVDT_STRING, storing the
	 * text through setValue(null, 0, value). Each call returns a new object, so the result is
	 * never cached or shared.
	 */
	public static LIERObject createExpr(String parValue) {
		LIERObject expr = new LIERObject(GenEngineUtil.LONG_ZERO);
		expr.setDataType(DataTypes.EVDT_STRING);
		expr.setValue(null, 0, parValue);
		return expr;
	}

	/**
	 * A null NID yields an empty-string literal; otherwise the NID's text is trimmed before it is
	 * stored.
	 */
	public static LIERObject createExpr(NID parValue) {
		String val = "";
		if (null != parValue) {
			val = parValue.toString().trim();
		}
		return ObjectMangler.createExpr(val);
	}

	/**
	 * Placeholder for DSO type 0: data type -1 and an empty-string value, so the caller gets a
	 * non-null expression rather than null.
	 */
	public static LIERObject createExpr() {
		LIERObject expr = new LIERObject(GenEngineUtil.LONG_ZERO);
		expr.setDataType(-1);
		expr.setValue(null, 0, "");
		return expr;
	}

	/**
	 * Returns null in two cases: when dsObj is null (a status warning is logged) and when its type
	 * number has no case (an error naming the form's app object key is logged). Cases 3, 28 and 29
	 * all cast to DSOGridColumn but use the GC, GB and QC caches, so one grid column id can
	 * produce three distinct expressions. Case 45 turns the NID's name into a string literal.
	 */
	public static IExpression createExpr(Generator generator, FormModel formModel, DataCache dataCache, DataStructObject dsObj)
		throws JavaGenException {
		
		ERObject expr = null;
		if (null != dsObj) {
			switch (dsObj.getDSOType().toInt()) {
				case 0:
					expr = createExpr();
					break;
				case 2:
					expr = ObjectMangler.createFormControl((DSOFormControl) dsObj, dataCache.getFCList(), dataCache.getEVDTs());
					break;
				case 3:
					expr = ObjectMangler.createGridCol((DSOGridColumn) dsObj, dataCache.getGCList(), dataCache.getEVDTs());
					break;
				case 5:
					expr = ObjectMangler.createBVCol((DSOBusViewTableColumn) dsObj, formModel, dataCache);
					break;
				case 6:
					expr = ObjectMangler.createDSMember((DSOMember) dsObj, generator, dataCache);
					break;
				case 12:
					expr = ObjectMangler.createLiteral((DSOLiteral) dsObj, dataCache);
					break;
				case 19:
					expr = ObjectMangler.createSystemVariable((DSOSystemVariable) dsObj, dataCache.getSVList());
					break;
				case 20:
					expr = ObjectMangler.createConstant((DSOConstant) dsObj);
					break;
				case 21:
					expr = ObjectMangler.createSystemValue((DSOSystemValue) dsObj, dataCache.getSLList());
					break;
				case 22:
					expr = ObjectMangler.createHyperItem((DSOHyperItem) dsObj, dataCache.getHCList());
					break;
				case 23:
					expr = ObjectMangler.createVariable((DSOVariable) dsObj, dataCache);
					break;
				case 28:
					expr = ObjectMangler.createGridBufCol((DSOGridColumn) dsObj, dataCache.getGBList(), dataCache.getEVDTs());
					break;
				case 29:
					expr = ObjectMangler.createQBECol((DSOGridColumn) dsObj, dataCache.getQCList(), dataCache.getEVDTs());
					break;
				case 37:
					expr = ObjectMangler.createSpecialValue((DSOSpecialValue) dsObj);
					break;
				case 38:
					expr = ObjectMangler.createTextSubstitution((DSOTextSubstitution) dsObj);
					break;
				case 39:
					expr = ObjectMangler.createTextVariable((DSOTextVariable) dsObj, dataCache.getTVList());
					break;
				case 40:
					expr = ObjectMangler.createTabPage((DSOTabPage) dsObj, dataCache.getFCList());
					break;
				case 45:
					expr = ObjectMangler.createExpr(((DSONID) dsObj).getName());
					break;
				case 46:
					expr = ObjectMangler.createInteger((DSOInteger) dsObj);
					break;
				default:
					// expr stays null here, and formModel must be non-null for this log line to
					// build its message.
					Logger.writeErrorLog("Invalid case " + dsObj.getDSOType().toInt()
						+ " in ObjectMangler:createExpr  Key = " + formModel.getAppObjKey() + ". dsobj value = " + dsObj);
					break;
			}
		} else {
			Logger.writeStatusLog("Warning - createExpr was passed a null DSOBJ");
		}
		return expr;
	}

	/**
	 * Uses the dictionary item id's trimmed text as a string literal, or an empty string when
	 * there is no id; the result matches createExpr(NID).
	 */
	private static LIERObject createTextSubstitution(DSOTextSubstitution dsObj) {
		String val = "";
		NID tempNID = dsObj.getDictionaryItemID();
		if (null != tempNID) {
			val = tempNID.toString().trim();
		}
		return ObjectMangler.createExpr(val);
	}

	/**
	 * On a cache miss, creates the expression, copies its data type from evdts when that map is
	 * present and has an entry for the key, and caches it. Later calls with the same object id get
	 * the cached object as it is. Unlike the grid builders, evdts may be null here.
	 */
	private static FCERObject createFormControl(
		DSOFormControl dsObj,
		Hashtable hashtable,
		Hashtable evdts) {
			
		final Long key = new Long(dsObj.getObjectID().toLong());
		FCERObject expr = (FCERObject) hashtable.get(key);
		if (null == expr) {
			expr = new FCERObject(key);
			if (null != evdts) {
				Integer datatype = (Integer) evdts.get(key);
				if (null != datatype) {
					expr.setDataType(datatype.intValue());
				}
			}
			hashtable.put(key, expr);
		}
		return expr;
	}

	/**
	 * Tab pages share the form control cache keyed by object id, so a tab page and a form control
	 * with equal object ids resolve to the same FCERObject. No data type is set on creation.
	 */
	private static FCERObject createTabPage(DSOTabPage dsObj, Hashtable fcList) {
		final Long key = new Long(dsObj.getObjectID().toLong());
		FCERObject expr = (FCERObject) fcList.get(key);
		if (null == expr) {
			expr = new FCERObject(key);
			fcList.put(key, expr);
		}
		return expr;
	}

	/**
	 * Same cache-on-miss pattern as form controls, keyed by grid column id, but evdtList must be
	 * non-null.
	 */
	private static GCERObject createGridCol(
		DSOGridColumn dsObj,
		Hashtable gcList,
		Hashtable evdtList) {
			
		final Long key = new Long(dsObj.getGridColumnID().toLong());
		GCERObject expr = (GCERObject) gcList.get(key);
		if (null == expr) {
			expr = new GCERObject(key);
			Integer datatype = (Integer) evdtList.get(key);
			if (null != datatype) {
				expr.setDataType(datatype.intValue());
			}
			gcList.put(key, expr);
		}
		return expr;
	}

	/**
	 * Chooses between a column of the form's own business view (BC cache) and a detail column (DBC
	 * cache). If the object names no view, or its view name, trimmed, equals the form's business
	 * view name ignoring case, the BC path is taken. Any other view name takes the DBC path.
	 * Exactly one of bcExpr and dbcExpr is set, and that one is returned.
	 */
	private static ERObject createBVCol(final DSOBusViewTableColumn dsObj, FormModel formModel, DataCache dataCache) {
		BCERObject bcExpr = null;
		DBCERObject dbcExpr = null;
		final BusinessView bv = formModel.getBusinessView();
		final Hashtable bcList = dataCache.getBCList();
		final HashMap bvTables = dataCache.getBVTables();
		IDBREF dsobjDBREF = dsObj.getDbref();
		String dict = "";
		NID nIDtemp = dsobjDBREF.getSzDict();
		if (null != nIDtemp) {
			dict = nIDtemp.toString().trim();
		}
		String table = "";
		nIDtemp = dsobjDBREF.getSzTable();
		if (null != nIDtemp) {
			table = nIDtemp.toString().trim();
		}
		// The key pairs the trimmed dictionary and table names; either part is an empty string
		// when its NID is absent, so lookups match only on that exact pair.
		final DBRef key = new DBRef(dict, table);
		final NID views = dsObj.getView();
		if (null == views) {
			bcExpr = createBVCol(bv, bcList, bvTables, key);
		} else {
			final String view = views.toString();
			if (null == view) {
				bcExpr = createBVCol(bv, bcList, bvTables, key);
			} else if (view.trim().equalsIgnoreCase(bv.getName())) {
				bcExpr = createBVCol(bv, bcList, bvTables, key);
			} else {
				dbcExpr = createBVCol(formModel, dataCache.getDBCList(), key);
			}
		}
		if (null != bcExpr) {
			return bcExpr;
		} else {
			return dbcExpr;
		}
	}

	/**
	 * On the first request for a key, caches a new BCERObject. If bvTables holds a BCItem for the
	 * key, it also adds that column to the business view and copies the item's data type. Because
	 * this happens only on a cache miss, addColumn runs at most once per key for a given cache.
	 */
	private static BCERObject createBVCol(
		BusinessView bv,
		Hashtable bcList,
		HashMap bvTables,
		final DBRef key) {
			
		BCERObject bcExpr = (BCERObject) bcList.get(key);
		if (null == bcExpr) {
			bcExpr = new BCERObject(key);
			bcList.put(key, bcExpr);
			BCItem item = (BCItem) bvTables.get(key);
			if (null != item) {
				bv.addColumn(item, key);
				bcExpr.setDataType(item.getDataType());
			}
		}
		return bcExpr;
	}

	/**
	 * Detail column: the data type is taken from the detail business view only when the form model
	 * is a HeaderDetailModel and that view has an item for the key. Otherwise it keeps the
	 * object's default. getDetailBusinessView must be non-null for header-detail forms.
	 */
	private static DBCERObject createBVCol(
		FormModel formModel,
		Hashtable dbcList,
		DBRef key) {
			
		DBCERObject dbcExpr = (DBCERObject) dbcList.get(key);
		if (null == dbcExpr) {
			dbcExpr = new DBCERObject(key);
			dbcList.put(key, dbcExpr);
			if (formModel instanceof HeaderDetailModel) {
				HeaderDetailModel hdmodel = (HeaderDetailModel) formModel;
				BusinessView dbv = hdmodel.getDetailBusinessView();
				BCItem item = dbv.getBCItem(key);
				if (null != item) {
					dbcExpr.setDataType(item.getDataType());
				}
			}
		}
		return dbcExpr;
	}

	/**
	 * Grid buffer columns follow the grid column pattern in their own cache, and evdtList must be
	 * non-null.
	 */
	private static GBERObject createGridBufCol(
		DSOGridColumn dsObj,
		Hashtable gbList,
		Hashtable evdtList) {
		
		final Long key = new Long(dsObj.getGridColumnID().toLong());
		GBERObject expr = (GBERObject) gbList.get(key);
		if (null == expr) {
			expr = new GBERObject(key);
			Integer datatype = (Integer) evdtList.get(key);
			if (null != datatype) {
				expr.setDataType(datatype.intValue());
			}
			gbList.put(key, expr);
		}
		return expr;
	}

	/**
	 * The data type is looked up through the DS gen engine before any cache is checked, so the
	 * lookup runs even when the member is already cached. The item id is narrowed to int for that
	 * lookup but kept as a long key. The template name must be non-empty, or charAt(0) throws.
	 */
	private static ERObject createDSMember(DSOMember dsObj, Generator g, DataCache dataCache)
		throws JavaGenException {
		ERObject expr;
		final String tn = dsObj.getTemplateName().toString();
		final long itemID = dsObj.getItemID().toLong();
		final int evdt = g.getDSGenEngine().getEvdtForItem(g, tn, (int) itemID);
		// the first letter of the template name selects the kind of member
		final char prefix = tn.charAt(0);
		if ('W' == prefix) {
			expr = createFIMember(dataCache.getFIList(), new Long(itemID), evdt);
		} else if ('S' == prefix) {
			expr = createDSMember(new Long(itemID), evdt);
		} else if (2 == dataCache.getType()) {
			expr = createPOMember(dataCache.getPOList(), new Long(itemID), evdt);
		} else {
			expr = createDSMember(dataCache.getDSList(), new Long(itemID), evdt);
		}
		return expr;
	}

	/**
	 * Not cached: each call for an 'S' template yields a new CLERObject with the given type.
	 */
	private static CLERObject createDSMember(final Long id, final int evdt) {
		CLERObject expr = new CLERObject(id);
		expr.setDataType(evdt);
		return expr;
	}

	/**
	 * Cached by item id; the data type is fixed when the object is created, and a later evdt for
	 * the same id is ignored.
	 */
	private static DSERObject createDSMember(Hashtable dsList, final Long id, final int evdt) {
		DSERObject expr = (DSERObject) dsList.get(id);
		if (null == expr) {
			expr = new DSERObject(id);
			expr.setDataType(evdt);
			dsList.put(id, expr);
		}
		return expr;
	}

	/**
	 * Same cache-on-miss rule as DS members, in the FI cache.
	 */
	private static FIERObject createFIMember(Hashtable fiList, final Long id, final int evdt) {
		FIERObject expr = (FIERObject) fiList.get(id);
		if (null == expr) {
			expr = new FIERObject(id);
			expr.setDataType(evdt);
			fiList.put(id, expr);
		}
		return expr;
	}

	/**
	 * Same cache-on-miss rule, in the PO cache used when the data cache type is 2.
	 */
	private static POERObject createPOMember(Hashtable poList, final Long id, final int evdt) {
		POERObject expr = (POERObject) poList.get(id);
		if (null == expr) {
			expr = new POERObject(id);
			expr.setDataType(evdt);
			poList.put(id, expr);
		}
		return expr;
	}
	/**
	 * The value is the special value's type number boxed as an Integer, and the data type is set
	 * to 37. The dict is set from the data's string form only when data is present.
	 */
	private static LIERObject createSpecialValue(final DSOSpecialValue dsObj) {
		LIERObject lieExpr = new LIERObject(GenEngineUtil.LONG_ZERO);
		lieExpr.setValue(null, 0, new Integer(dsObj.getType().toInt()));
		lieExpr.setDataType(37);
		SpecialValueData data = dsObj.getData();
		if (null != data) {
			lieExpr.setDict(data.toString());
		}
		return lieExpr;
	}
	/**
	 * Variables with style bit 64 go to the GV cache; all others go to the VA cache, which also
	 * records scope. The dictionary name is applied on every call, even on a cache hit, so a later
	 * object with a different dictionary item overwrites the earlier name.
	 */
	private static ERObject createVariable(final DSOVariable dsObj, DataCache dataCache) {
		GVERObject gvExpr = null;
		VAERObject vaExpr = null;
		final Long id = new Long(dsObj.getVariableID().toLong());
		// The data type comes from the serialized type id, and it is applied only if this call
		// creates the cached object.
		final int evdt = dsObj.getSerializedEverestDataTypeID().toInt();
		final int style = dsObj.getStyle().toInt();
		// style bit 64 marks a global variable
		if (Util.BitTest(style, 64)) {
			gvExpr = createVariable(dataCache.getGVList(), id, evdt);
		} else {
			vaExpr = createVariable(dataCache.getVAList(), id, evdt, style);
		}

		NID dict = dsObj.getDictionaryItemID();
		if (null != dict) {
			if (null != gvExpr) {
				gvExpr.setSzDictName(dict.toString());
			} else {
				vaExpr.setSzDictName(dict.toString());
			}
		}

		if (null != gvExpr) {
			return gvExpr;
		} else {
			return vaExpr;
		}
	}

	/**
	 * Global variables are cached by variable id, with the data type set once on creation.
	 */
	private static GVERObject createVariable(Hashtable gvList, final Long id, final int evdt) {
		GVERObject expr = (GVERObject) gvList.get(id);
		if (null == expr) {
			expr = new GVERObject(id);
			expr.setDataType(evdt);
			gvList.put(id, expr);
		}
		return expr;
	}
	/**
	 * Scope is set only on creation: 2 when style bit 32 is set, else 1. The style passed on later
	 * calls with the same id has no effect.
	 */
	private static VAERObject createVariable(Hashtable vaList, final Long id, final int evdt, final int style) {
		VAERObject expr = (VAERObject) vaList.get(id);
		if (null == expr) {
			expr = new VAERObject(id);
			expr.setDataType(evdt);
			// style bit 32 marks a static variable
			if (Util.BitTest(style, 32)) {
				expr.setVarScope((short) 2);
			} else {
				expr.setVarScope((short) 1);
			}
			vaList.put(id, expr);
		}
		return expr;
	}
	private static SVERObject createSystemVariable(final DSOSystemVariable dsObj, Hashtable svList) {
		// The key is built from the int form of the variable id, while most other builders use
		// toLong.
		final Long id = new Long(dsObj.getVariableID().toInt());
		SVERObject expr = (SVERObject) svList.get(id);
		if (null == expr) {
			expr = new SVERObject(id);
			expr.setDataType(dsObj.getEverestDataTypeID().toShort());
			svList.put(id, expr);
		}
		return expr;
	}
	/**
	 * System values are cached by value id, with the data type taken from the short form of the
	 * type id.
	 */
	private static SLERObject createSystemValue(DSOSystemValue dsObj, Hashtable slList) {
		final Long id = new Long(dsObj.getValueID().toLong());
		SLERObject expr = (SLERObject) slList.get(id);
		if (null == expr) {
			expr = new SLERObject(id);
			expr.setDataType(dsObj.getEverestDataTypeID().toShort());
			slList.put(id, expr);
		}
		return expr;
	}
	
	/**
	 * Unlike other literals, the id is the variable id, not LONG_ZERO, and no data type is set.
	 * Example: variable 102 (FORM_MODE) with constant 3 is remapped by getFormMode, so the stored
	 * value is 6.
	 */
	private static LIERObject createConstant(final DSOConstant dsObj) {
		final int varID = dsObj.getVariableID().toInt();
		final int val = ObjectMangler.hackConstID(varID, (int) dsObj.getConstantID().toLong());
		LIERObject lieExpr = new LIERObject(new Long(varID));
		lieExpr.setValue(null, 0, new Integer(val));
		return lieExpr;
	}

	/**
	 * Remaps only the eight listed variable ids, and any other varID returns constID unchanged.
	 * Each helper also leaves constants outside its cases alone; for example, ERROR_STATUS with
	 * constant 7 returns 7.
	 */
	private static int hackConstID(final int varID, final int constID) {
		int rval = constID;
		switch (varID) {
			case ERROR_STATUS :
				{
					rval = ObjectMangler.getErrorStatus(constID);
					break;
				}
			case FORM_MODE :
				{
					rval = ObjectMangler.getFormMode(constID);
					break;
				}
			case FILEIO_STATUS :
				{
					rval = ObjectMangler.getFileIOStatus(constID);
					break;
				}
			case DRAG_MODE :
				{
					rval = ObjectMangler.getDragMode(constID);
					break;
				}
			case STARTPROC_STATUS :
				{
					rval = ObjectMangler.getStartProcStatus(constID);
					break;
				}
			case ENGINE_TYPE :
				{
					rval = ObjectMangler.getEngineType(constID);
					break;
				}
			case COMMIT_STATUS :
				{
					rval = ObjectMangler.getCommitStatus(constID);
					break;
				}
			case CLIENT_TYPE :
				{
					rval = ObjectMangler.getClientType(constID);
					break;
				}
		}
		return rval;
	}
	/**
	 * ERROR_STATUS maps 1 to 2, 2 to 0 and 3 to 1.
	 */
	private static int getErrorStatus(final int constID) {
		int validID = constID;
		switch (constID) {
			case 1 :
				{
					validID = 2;
					break;
				}
			case 2 :
				{
					validID = 0;
					break;
				}
			case 3 :
				{
					validID = 1;
					break;
				}
		}
		return validID;
	}
	/**
	 * FORM_MODE maps 1 to 8, 2 to 2, 3 to 6 and 4 to 9.
	 */
	private static int getFormMode(final int constID) {
		int validID = constID;
		switch (constID) {
			case 1 :
				{
					validID = 8;
					break;
				}
			case 2 :
				{
					validID = 2;
					break;
				}
			case 3 :
				{
					validID = 6;
					break;
				}
			case 4 :
				{
					validID = 9;
					break;
				}
		}
		return validID;
	}
	/**
	 * FILEIO_STATUS maps 1 to 2 and 2 to 0; constants 3 and 4 keep their values.
	 */
	private static int getFileIOStatus(final int constID) {
		int validID = constID;
		switch (constID) {
			case 1 :
				{
					validID = 2;
					break;
				}
			case 2 :
				{
					validID = 0;
					break;
				}
			case 3 :
				{
					validID = 3;
					break;
				}
			case 4 :
				{
					validID = 4;
					break;
				}
		}
		return validID;
	}
	/**
	 * Each case maps the constant to itself, so the result equals the input for every value.
	 */
	private static int getDragMode(final int constID) {
		int validID = constID;
		switch (constID) {
			case 1 :
				{
					validID = 1;
					break;
				}
			case 2 :
				{
					validID = 2;
					break;
				}
			case 3 :
				{
					validID = 3;
					break;
				}
		}
		return validID;
	}
	/**
	 * Each case maps the constant to itself, so the result equals the input for every value.
	 */
	private static int getStartProcStatus(final int constID) {
		int validID = constID;
		switch (constID) {
			case 1 :
				{
					validID = 1;
					break;
				}
			case 2 :
				{
					validID = 2;
					break;
				}
			case 3 :
				{
					validID = 3;
					break;
				}
		}
		return validID;
	}
	/**
	 * Each case maps the constant to itself, so the result equals the input for every value.
	 */
	private static int getEngineType(final int constID) {
		int validID = constID;
		switch (constID) {
			case 1 :
				{
					validID = 1;
					break;
				}
			case 2 :
				{
					validID = 2;
					break;
				}
			case 3 :
				{
					validID = 3;
					break;
				}
		}
		return validID;
	}
	/**
	 * Each case maps the constant to itself, so the result equals the input for every value.
	 */
	private static int getCommitStatus(final int constID) {
		int validID = constID;
		switch (constID) {
			case 1 :
				{
					validID = 1;
					break;
				}
			case 2 :
				{
					validID = 2;
					break;
				}
			case 3 :
				{
					validID = 3;
					break;
				}
			case 4 :
				{
					validID = 4;
					break;
				}
		}
		return validID;
	}
	/**
	 * Each case maps the constant to itself, so the result equals the input for every value.
	 */
	private static int getClientType(final int constID) {
		int validID = constID;
		switch (constID) {
			case 1 :
				{
					validID = 1;
					break;
				}
			case 2 :
				{
					validID = 2;
					break;
				}
		}
		return validID;
	}

	/**
	 * Hyper items are cached by object id and get no data type.
	 */
	private static HCERObject createHyperItem(final DSOHyperItem dsObj, Hashtable hcList) {
		final Long id = new Long(dsObj.getObjectID().toLong());
		HCERObject expr = (HCERObject) hcList.get(id);
		if (null == expr) {
			expr = new HCERObject(id);
			hcList.put(id, expr);
		}
		return expr;
	}

	/**
	 * QBE columns follow the grid column pattern in their own cache, and evdts must be non-null.
	 */
	private static QCERObject createQBECol(
		DSOGridColumn dsObj,
		Hashtable qcList,
		Hashtable evdts) {
			
		final Long key = new Long(dsObj.getGridColumnID().toLong());
		QCERObject expr = (QCERObject) qcList.get(key);
		if (null == expr) {
			expr = new QCERObject(key);
			Integer datatype = (Integer) evdts.get(key);
			if (null != datatype) {
				expr.setDataType(datatype.intValue());
			}
			qcList.put(key, expr);
		}
		return expr;
	}

	/**
	 * Text variables are cached by object id and get data type 0 when created.
	 */
	private static TVERObject createTextVariable(
		DSOTextVariable dsObj,
		Hashtable tvList) {
			
		final Long key = new Long(dsObj.getObjectID().toLong());
		TVERObject expr = (TVERObject) tvList.get(key);
		if (null == expr) {
			expr = new TVERObject(key);
			expr.setDataType(0);
			tvList.put(key, expr);
		}
		return expr;
	}
	/**
	 * Boxes the integer value with data type EVDT_INT in a new LIERObject.
	 */
	private static LIERObject createInteger(final DSOInteger dsObj) {
		LIERObject lieExpr = new LIERObject(GenEngineUtil.LONG_ZERO);
		lieExpr.setDataType(DataTypes.EVDT_INT);
		Object val = new Integer(dsObj.getValue());
		lieExpr.setValue(null, 0, val);
		return lieExpr;
	}
	/**
	 * Dispatches on the literal's subtype: 1 is a single item, 2 a list and 3 a range. Any other
	 * subtype returns null.
	 */
	private static LIERObject createLiteral(DSOLiteral dsOBJ, DataCache dataCache)
		throws JavaGenException {
		LIERObject lieExpr = null;
		final short type = DSOLiteral.LiteralType.getTypeOfLiteral(dsOBJ).toShort();
		switch (type) {
			case 1 :
				lieExpr = createLiteral((DSOLiteralItem) dsOBJ, dataCache);
				break;
			case 2 :
				lieExpr = createLiteral((DSOLiteralList) dsOBJ, dataCache);
				break;
			case 3 :
				lieExpr = createLiteral((DSOLiteralRange) dsOBJ, dataCache);
				break;
		}
		return lieExpr;
	}
	/**
	 * Builds a two-element vector of start and end, converted to the cache's override type, or to
	 * the string type when there is no override.
	 */
	private static LIERObject createLiteral(DSOLiteralRange rangeObj, DataCache dataCache) {
		LIERObject lieExpr = new LIERObject(GenEngineUtil.LONG_ZERO);
		final JdeEVDT dt = JdeEVDT.StringType;
		final int datatype = getRealLiteralItemType(dt, dataCache);
		lieExpr.setDataType(datatype);
		String[] valArray = { rangeObj.getStartValue(), rangeObj.getEndValue()};
		Vector val = createLiteralVector(valArray, lieExpr.getDataType());
		lieExpr.setValue(null, 0, val);
		return lieExpr;
	}
	/**
	 * Produces one vector element per literal value, in order. An empty array gives an empty
	 * vector.
	 */
	private static LIERObject createLiteral(
		DSOLiteralList dsObj,
		DataCache dataCache) {
			
		LIERObject lieExpr = new LIERObject(GenEngineUtil.LONG_ZERO);
		final JdeEVDT dt = JdeEVDT.StringType;
		final int datatype = getRealLiteralItemType(dt, dataCache);
		lieExpr.setDataType(datatype);
		String[] arrayOfLiteral = dsObj.getLiteralValues();
		Vector vector = createLiteralVector(arrayOfLiteral, lieExpr.getDataType());
		lieExpr.setValue(null, 0, vector);
		return lieExpr;
	}
	/**
	 * The cache's override wins when both the cache and its override exist; otherwise the given
	 * type is used, so dataCache may be null.
	 */
	private static int getRealLiteralItemType(final JdeEVDT dt, DataCache dataCache) {
		final int datatype;
		if (null == dataCache || null == dataCache.getDataTypeOverride()) {
			datatype = dt.toInt();
		} else {
			datatype = dataCache.getDataTypeOverride().toInt();
		}
		return datatype;
	}
	/**
	 * Converts each string with ERGenHelper. A failed conversion stays as a null element unless
	 * the type is math numeric.
	 */
	private static Vector createLiteralVector(String[] arrayOfLiteral, int dataTypeID) {
		Vector vector = new Vector();
		for (int i = 0; i < arrayOfLiteral.length; i++) {
			Object val = null;
			val = ERGenHelper.createObjectFromString(dataTypeID, arrayOfLiteral[i]);
			// unparsable numeric literals default to zero
			if (val == null && dataTypeID == DataTypes.EVDT_MATH_NUMERIC) {
				val = new tagMathNumeric("0", 1);
			}
			vector.addElement(val);
		}
		return vector;
	}

	/**
	 * The item's own data type selects how its value is read: int or long types become an Integer,
	 * ID becomes a Long, char takes the first character, and string may be converted to the
	 * cache's override type. For char literals, getStringLiteral must be non-empty, since
	 * charAt(0) throws and only IllegalCallException is caught.
	 */
	private static LIERObject createLiteral(final DSOLiteralItem dsObj, DataCache dataCache)
		throws JavaGenException {
		final LIERObject lieExpr = new LIERObject(GenEngineUtil.LONG_ZERO);
		final int naturalDatatype = dsObj.getDataType().toInt();
		lieExpr.setDataType(naturalDatatype);
		try {
			switch (naturalDatatype) {
				case DataTypes.EVDT_LONG :
				case DataTypes.EVDT_INT :
					final int intVal = dsObj.getIntLiteral();
					final Object intValOBJ = new Integer(intVal);
					lieExpr.setValue(null, 0, intValOBJ);
					break;
				case DataTypes.EVDT_ID :
					final long longVal = dsObj.getIDLiteral().toLong();
					final Long longObj = new Long(longVal);
					lieExpr.setValue(null, 0, longObj);
					break;
				case DataTypes.EVDT_STRING :
					final int realDatatype = getRealLiteralItemType(dsObj.getDataType(), dataCache);
					if (realDatatype != naturalDatatype) {
						lieExpr.setDataType(realDatatype);
					}
					final Object literalValue = createLiteralValue(dsObj, realDatatype, naturalDatatype);
					lieExpr.setValue(null, 0, literalValue);
					break;
				case DataTypes.EVDT_CHAR :
					final char charVal = dsObj.getStringLiteral().charAt(0);
					final Object charObj = new Character(charVal);
					lieExpr.setValue(null, 0, charObj);
					break;
				// Struct literals log a warning and fall through to default. Both struct and
				// unknown types keep their natural data type and store a message string as the
				// value.
				case DataTypes.EVDT_STRUCT :
					final String msg = "Warning - Struct Literal found in ER line that does not support Struct literals.  Ignoring literal.";
					Logger.writeStatusLog(msg);
				default :
					lieExpr.setValue(null, 0, "Invalid literal for " + dsObj.getDataType());
			}
		} catch (final IllegalCallException e) {
			throw new JavaGenException(JavaGenErrorCode.CORRUPT_ER_LITERAL, e, new Object[] { dsObj.getDataType(), dsObj });
		}
		return lieExpr;
	}
	/**
	 * When an override type differs from the natural type, the string literal is parsed into the
	 * override type and may return null, with no zero default here. Otherwise the raw string is
	 * returned.
	 */
	private static Object createLiteralValue(
		final DSOLiteralItem dsObj,
		int realDatatype,
		int naturalDatatype)
		throws IllegalCallException {
		if (realDatatype != naturalDatatype) {
			return ERGenHelper.createObjectFromString(realDatatype, dsObj.getStringLiteral());
		} else {
			return dsObj.getStringLiteral();
		}
	}
}
