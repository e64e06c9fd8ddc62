/*
 * Stores and reads links between a form's key controls and product objects using two tables
 * accessed through NetManager table I/O. A header row is kept per product key, form and control-id
 * list. Detail rows add the key values, the linked object id and the owner user id. Adding a link
 * sorts the three "}|{"-separated lists together by control id, rejects an existing matching
 * detail, creates the header if it is missing, then writes the detail. Deleting removes the
 * detail, then removes the header once no detail with those control ids remains; reading keeps
 * only details whose object id the RIContext can resolve. dumpDBError turns database errors into
 * RIException: the readers log and swallow it, while the writers rethrow it.
 */
package com.brivoza.runtime.relinfo;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.relinfo.E1.E1Context;
import com.brivoza.runtime.relinfo.beehive.BHLinkHeader;

import java.util.ArrayList;
import java.util.Collections;

public class RIXRefManager {
	private static E1Logger sE1Logger = JdeLog.getE1Logger(RIXRefManager.class.getName());
	/**
	 * Header table: one row per product key, form and sorted control-id list, which also carries
	 * the alias list.
	 */
	private static final String TABLE_LINK_HEADER = "F952330";
	/**
	 * Detail table: one row per linked object, keyed by product key, form, control ids, key values
	 * and object id, which also records the owning user.
	 */
	private static final String TABLE_LINK_DETAIL = "F952331";
	private static final String COL_LINK_OWNER = "BHUSER";
	private static final String COL_FORM = "BHFMNM";
	private static final String COL_PRO_TYPE = "PRODTP";
	private static final String COL_KEY_CONTROL_LIST = "KEYCTRLST";
	private static final String COL_KEY_VALUE_LIST = "KEYVALLST";
	private static final String COL_KEY_ALIAS_LIST = "KEYALIALST";
	private static final String COL_WS_ID = "XREFOBID";	
	
	/**
	 * Reads the control ids, values and aliases from the container and returns them reordered
	 * together, so that the same set of controls always produces the same stored strings, whatever
	 * order the container gave them in.
	 */
	private static String [] getSortedListSet(RIKeyContainer keyContainer) {
		String keyControlIds = keyContainer.getKeyServerIds();
		String keyValues = keyContainer.getKeyValues();
		String keyAlias = keyContainer.getKeyAlias();
		String listSet [] = {keyControlIds, keyValues, keyAlias};
		return sortByControlId(listSet);
	}

	/**
	* Add the link record to the repository. Fails if the same detail record
	* already exists. If no header exists for the key controls, the header is
	* added first, then the detail.
	*/
	public static void addNewContextLink(E1Context e1Context, RIContext riContext, String objectId, InspectFrame inspectFrame) {
		// The form id and the sorted lists computed here are used for every query and write below,
		// so header and detail rows agree on the control-id order.
		NetManager netManager = e1Context.getLoginEnv().getNetManager();
		String formId = e1Context.getFormId();
		String sorted[] = getSortedListSet(inspectFrame.getKeyContainer());
		String keyControlIds = sorted[0];
		String keyValues = sorted[1];
		String keyAlias = sorted[2];
		try {
			if (sE1Logger.isDebug()) {
				sE1Logger.debug(JdeLogComponent.RI, RIXRefManager.class.getName() + ":addNewContextLink:check detail existence:productKey:" + riContext.getProdDBKey() + 
				" formID:"+ formId + " keyControlIds=" + keyControlIds + " keyAlias=" + keyAlias + " keyValues=" + keyValues + 
				" objId=" + objectId,null,null);
			}
			// First we check if we already have same link 
			STemplate templ = new STemplate(TABLE_LINK_DETAIL, 8388608);
			templ.addSelectColumn(COL_KEY_CONTROL_LIST);
			templ.addWhereColumn(COL_PRO_TYPE,riContext.getProdDBKey(),"=");
			templ.addWhereColumn(COL_FORM,formId,"=");
			templ.addWhereColumn(COL_KEY_CONTROL_LIST,keyControlIds,"=");
			templ.addWhereColumn(COL_KEY_VALUE_LIST,keyValues,"=");
			templ.addWhereColumn(COL_WS_ID,objectId,"=");
			DBResponse dbResp = (DBResponse) netManager.callTableIO( TABLE_LINK_DETAIL, 3, -1, 100,templ, NetManager.SYNC, null);
			boolean exist = false;
			if (dbResp.hasError()) {
				dumpDBError(dbResp);
				return; //just for safety,dbump method would fire an exception any way 
			}
			JASResultSet jrs = dbResp.getJASResultSet();
			int rows = jrs.getRows();
			// Only exactly one matching row counts as an existing link. Mode 1 reports a
			// duplicated link, with the product object name given for both message parameters; any
			// other mode reports saving the same link.
			if (rows == 1) {	
				exist = true;
				if (inspectFrame.getMode() == 1) {
					// User select the same old setup, we should post warning error !
					throw new RIException("RI_EXCP_DUPLICATED_LINK", new String[]{riContext.getProdObjectName(), riContext.getProdObjectName() });

				} else {
					throw new RIException("RI_EXCP_SAVE_SAME_LINK", new String[]{riContext.getProdObjectName() } );
				}
			} 
			if (sE1Logger.isDebug()) {
				sE1Logger.debug(JdeLogComponent.RI, RIXRefManager.class.getName() + ":addNewContextLink:check header:formId:" + formId + " keyControlIds=" + keyControlIds,null,null);
			}
			// check if header exist
			STemplate templ1 = new STemplate(TABLE_LINK_HEADER, 8388608);
			templ1.addSelectColumn(COL_KEY_CONTROL_LIST);
			templ1.addWhereColumn(COL_PRO_TYPE,riContext.getProdDBKey(),"=");
			templ1.addWhereColumn(COL_FORM,formId,"=");
			templ1.addWhereColumn(COL_KEY_CONTROL_LIST,keyControlIds,"=");
			dbResp = (DBResponse) netManager.callTableIO( TABLE_LINK_HEADER, 3, -1, 100,templ1, NetManager.SYNC, null);
			if (dbResp.hasError()) {
				dumpDBError(dbResp);
				return; //just for safety,dbump method would fire an exception any way 
			}
			jrs = dbResp.getJASResultSet();
			exist = (jrs.getRows() == 1);
			// If header did not exist, a new one should be created first.

			if (!exist) {
				if (sE1Logger.isDebug()) {
					sE1Logger.debug(JdeLogComponent.RI, RIXRefManager.class.getName() + ":addNewContextLink:add header:formID:" + formId + " keyControlIds=" + keyControlIds,null,null);
				}
				// Inserts the header with the alias list. Aliases are stored only here, not on the
				// detail row.
				STemplate templ2 = new STemplate(TABLE_LINK_HEADER, 16777216);
				templ2.addUpdateColumn(COL_PRO_TYPE, riContext.getProdDBKey());
				templ2.addUpdateColumn(COL_FORM, formId);
				templ2.addUpdateColumn(COL_KEY_CONTROL_LIST, keyControlIds);
				templ2.addUpdateColumn(COL_KEY_ALIAS_LIST,keyAlias);
				dbResp = (DBResponse) netManager.callTableIO(TABLE_LINK_HEADER, 5, -1, 1, templ2, NetManager.SYNC, null );
				if (dbResp.hasError()) {
					dumpDBError(dbResp);
					return; //just for safety,dbump method would fire an exception any way 					
				}
			}
			// Add the detail now
			if (sE1Logger.isDebug()) {
				sE1Logger.debug(JdeLogComponent.RI, RIXRefManager.class.getName() + ":addNewContextLink:add detail:formID:" + formId + " keyControlIds=" + keyControlIds + " keyAlias=" + keyAlias + " keyValues=" + keyValues + " objId=" + objectId,null,null);
			}
			// Writes the detail row and stamps it with the current user id as owner.
			STemplate templ3 = new STemplate(TABLE_LINK_DETAIL,16777216);
			templ3.addUpdateColumn(COL_PRO_TYPE,riContext.getProdDBKey());
			templ3.addUpdateColumn(COL_FORM,formId);
			templ3.addUpdateColumn(COL_KEY_CONTROL_LIST,keyControlIds);
			templ3.addUpdateColumn(COL_KEY_VALUE_LIST,keyValues);
			templ3.addUpdateColumn(COL_WS_ID,objectId);
			templ3.addUpdateColumn(COL_LINK_OWNER,e1Context.getUserId());
			dbResp = (DBResponse) netManager.callTableIO(TABLE_LINK_DETAIL, 5, -1, 1, templ3, NetManager.SYNC, null );
			if (dbResp.hasError()) {
				dumpDBError(dbResp);
				return; //just for safety,dbump method would fire an exception any way 
			}
		}catch(RIException rie) {
			throw rie;
		} catch(Exception e) {
			sE1Logger.severe(JdeLogComponent.RI, RIXRefManager.class.getName()+":addNewContextLink:",null,e);
			String params[] = {e.getMessage()};
			throw new RIException("RI_EXCP_CREATE_LINK_FAILURE",params);
		}
	}

	/** 
	* This function will be used to get the related link between current form and products objects
	*/
	public static ArrayList getContextRepository(RIContext riContext) {
		// Loads every detail row for the current product key and form, then keeps those whose
		// object id the RIContext resolves. Only for product code 3 does it then sort and apply
		// the security filter, in that order, to the kept list.
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.RI, RIXRefManager.class.getName()+":getContextRelatedLink",null, null);
		}
		ArrayList filteredLinks = new ArrayList();
		E1Context context = riContext.getE1Context();		
		String formId = context.getFormId();
		ArrayList linksByForm = getContextLinksByForm(context,riContext.getProdDBKey(),formId);		
		filterAndCollectLinks(context,filteredLinks,linksByForm,riContext);
		if (riContext.getProdCode() == 3) {
			sortByUpdateTimeStamp(filteredLinks);
			riContext.filterBySecurity(filteredLinks);
		}
		return filteredLinks;
	}

	/**
	 * Returns one BHLinkHeader per header row for the product key and form. A database error
	 * thrown by dumpDBError is caught by the catch below, so callers get the rows read so far,
	 * usually an empty list, rather than an exception.
	 */
	private static ArrayList getKeyControlSetByForm(E1Context context,String prodKey) {
		ArrayList list = new ArrayList();
		NetManager netManager = context.getLoginEnv().getNetManager();
		String formId = context.getFormId();
		DBResponse dbResp = null;
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.RI, RIXRefManager.class.getName()+":getKeyControlSetByForm",null,null);
		}
		STemplate templ1 = new STemplate(TABLE_LINK_HEADER, 8388608);
		templ1.addSelectColumn(COL_KEY_CONTROL_LIST);
		templ1.addSelectColumn(COL_KEY_ALIAS_LIST);		
		templ1.addWhereColumn(COL_PRO_TYPE,prodKey,"=");
		templ1.addWhereColumn(COL_FORM,formId,"=");
		try {
			dbResp = (DBResponse) netManager.callTableIO( TABLE_LINK_HEADER, 3, -1, 100,templ1, NetManager.SYNC, null);
			if (dbResp.hasError()) {
				dumpDBError(dbResp);		
				return list;
			}
			JASResultSet jrs = dbResp.getJASResultSet();
			int rows = jrs.getRows();
			if (sE1Logger.isDebug()) {
				sE1Logger.debug(JdeLogComponent.RI, RIXRefManager.class.getName()+":getKeyControlSetByForm:row:" + rows,null,null);				
			}
			for (int i = 0; i < rows; ++i) {
				// Values are trimmed because the stored strings may carry padding.
				String controlIds = jrs.getValue(i, COL_KEY_CONTROL_LIST).toString().trim();
				String aliasIds = jrs.getValue(i, COL_KEY_ALIAS_LIST).toString().trim();				
				if (sE1Logger.isDebug()) {
					sE1Logger.debug(JdeLogComponent.RI, RIXRefManager.class.getName()+":getKeyControlSetByForm:controlIds["+i+"]:"+controlIds,null,null);								
				}
				list.add(new BHLinkHeader(controlIds,aliasIds));
			}				
		}catch(Exception e) {
			sE1Logger.severe(JdeLogComponent.RI, RIXRefManager.class.getName()+":getKeyControlSetByForm:",null,e);		
		}
		return list;
	}	

	/**
	 * Builds an RILink for each detail row of the product key and form, trimming every column. The
	 * error from dumpDBError is logged and swallowed by the catch, so a failed read yields an
	 * empty list.
	 */
	private static ArrayList getContextLinksByForm(E1Context context,String prodKey, String formId) {
		ArrayList list = new ArrayList();
		NetManager netManager = context.getLoginEnv().getNetManager();
		DBResponse dbResp = null;
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.RI, RIXRefManager.class.getName()+":getContextLinkByKey:formid:" + formId,null,null);
		}
		STemplate templ = new STemplate(TABLE_LINK_DETAIL, 8388608);
		templ.addWhereColumn(COL_PRO_TYPE,prodKey,"=");
		templ.addWhereColumn(COL_FORM,formId,"=");
		templ.addSelectColumn(COL_WS_ID);
		templ.addSelectColumn(COL_LINK_OWNER);		
		templ.addSelectColumn(COL_KEY_VALUE_LIST);
		templ.addSelectColumn(COL_KEY_CONTROL_LIST);	
		try {
			dbResp = (DBResponse) netManager.callTableIO(	TABLE_LINK_DETAIL, 3, -1, 100, templ, NetManager.SYNC, null);
			if (dbResp.hasError()) {
				dumpDBError(dbResp);		
				return list;
			}
			JASResultSet jrs = dbResp.getJASResultSet();
			int rows = jrs.getRows();
			if (sE1Logger.isDebug()) {
				sE1Logger.debug(JdeLogComponent.RI, RIXRefManager.class.getName()+":getContextLinkByKey:row:" + rows,null,null);
			}
			for (int i = 0; i < rows; ++i) {

				String id = jrs.getValue(i, COL_WS_ID).toString().trim();
				String user = jrs.getValue(i, COL_LINK_OWNER).toString().trim();
				String keyControlIds = jrs.getValue(i, COL_KEY_CONTROL_LIST).toString().trim();
				String keyValues = jrs.getValue(i,COL_KEY_VALUE_LIST).toString().trim();					
				if (sE1Logger.isDebug()) {
					sE1Logger.debug(JdeLogComponent.RI, RIXRefManager.class.getName()+":getContextLinkByKey:id["+i+"]:" + id,null,null);								
				}
				list.add(new RILink(user,id,keyControlIds,keyValues,""));
			}				
		}catch(Exception e) {
			sE1Logger.severe(JdeLogComponent.RI, RIXRefManager.class.getName()+":getKeyControlSetByForm:",null,e);		
		}
		return list;
	}

	/**
	 * Keeps the original order and mutates each kept link by attaching its RIObjInfo. Links whose
	 * object id returns null from getRIObjInfoById are dropped, which removes objects the context
	 * cannot resolve.
	 */
	private static void filterAndCollectLinks(E1Context  context, ArrayList  resultList, ArrayList linkList, RIContext riContext ) {

		for (int i = 0; i< linkList.size(); i++) {
			RILink link = (RILink)linkList.get(i);
			RIObjInfo objInfo = riContext.getRIObjInfoById(link.getId());
			if (objInfo != null) {
				link.setRIObjInfo(objInfo);
				resultList.add(link);				
			}
		}
	}
	
	/**
	 * Deletion takes the caller's form id, control ids and key values. These must already be in
	 * sorted order, as produced by getSortedListSet, to match the stored rows.
	 */
	public static void deleteContextLink(	E1Context context, RIContext riContext, 
															String formId, String objectId, 
															String keyIds, String keyValues) {
		
		NetManager netManager = context.getLoginEnv().getNetManager();
		DBResponse dbResp = null;
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.RI, RIXRefManager.class.getName()+":deleteContextLink:delete detail record",null,null);
		}
		STemplate templ = new STemplate(TABLE_LINK_DETAIL, 67108864);
		templ.addWhereColumn(COL_PRO_TYPE,riContext.getProdDBKey(),"=");
		templ.addWhereColumn(COL_FORM,formId,"=");
		templ.addWhereColumn(COL_KEY_VALUE_LIST,keyValues,"=");
		templ.addWhereColumn(COL_KEY_CONTROL_LIST,keyIds,"=");
		templ.addWhereColumn(COL_WS_ID,objectId,"=");
		// Any failure here, including the RIException from dumpDBError, is caught and rethrown as
		// RI_EXCP_DELETE_LINK_FAILURE carrying the original message, so the header step is never
		// reached after a failed detail delete.
		try {
			dbResp = (DBResponse) netManager.callTableIO(TABLE_LINK_DETAIL,7,-1,100, templ,
																						NetManager.SYNC, null);
			if (dbResp.hasError()) {
				dumpDBError(dbResp);		
				return;
			}
		}catch(Exception e) {
			sE1Logger.severe(JdeLogComponent.RI, RIXRefManager.class.getName()+":deleteContextLink:",null,e);			
			String params[] = {e.getMessage()};
			throw new RIException("RI_EXCP_DELETE_LINK_FAILURE",params);		
		}
		// Delete the header only when no other detail record refers to it.
		int rows = 1;
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.RI, RIXRefManager.class.getName()+":deleteContextLink:check existence or other record from the same header",null,null);
		}
		// Counts the details still under the same header. For example, with two details on one
		// header, deleting the first leaves 1 row and the header stays; deleting the second leaves
		// 0 and the header is removed.
		STemplate templ1 = new STemplate(TABLE_LINK_DETAIL, 8388608);
		templ1.addWhereColumn(COL_PRO_TYPE,riContext.getProdDBKey(),"=");
		templ1.addWhereColumn(COL_FORM,formId,"=");
		templ1.addWhereColumn(COL_KEY_CONTROL_LIST,keyIds,"=");	
		try {
			dbResp = (DBResponse) netManager.callTableIO(TABLE_LINK_DETAIL, 3, -1, 100,templ1, NetManager.SYNC, null );
			if (dbResp.hasError()) {
				dumpDBError(dbResp);		
				return;
			}
			JASResultSet jrs = dbResp.getJASResultSet();
			rows = jrs.getRows();
			if (sE1Logger.isDebug()) {
				sE1Logger.debug(JdeLogComponent.RI, RIXRefManager.class.getName()+":deleteContextLink:found rows:"+rows,null,null);
			}
		}catch(Exception e) {
			sE1Logger.severe(JdeLogComponent.RI, RIXRefManager.class.getName()+":deleteContextLink:",null,e);	
			String params[] = {e.getMessage()};
			throw new RIException("RI_EXCP_DELETE_LINK_FAILURE",params);					
		}
		if (rows <= 0) {
			if (sE1Logger.isDebug()) {
				sE1Logger.debug(JdeLogComponent.RI, RIXRefManager.class.getName()+":deleteContextLink:delete header record",null,null);
			}
			STemplate templ2 = new STemplate(TABLE_LINK_HEADER, 67108864);
			templ2.addWhereColumn(COL_PRO_TYPE,riContext.getProdDBKey(),"=");
			templ2.addWhereColumn(COL_FORM,formId,"=");
			templ2.addWhereColumn(COL_KEY_CONTROL_LIST,keyIds,"=");
			try {
				dbResp = (DBResponse) netManager.callTableIO(TABLE_LINK_HEADER, 7, -1, 100,
																						templ2, NetManager.SYNC, null );
				if (dbResp.hasError()) {
					dumpDBError(dbResp);		
					return;
				}
			}catch(Exception e) {
				sE1Logger.severe(JdeLogComponent.RI, RIXRefManager.class.getName()+":deleteContextLink:",null,e);	
				String params[] = {e.getMessage()};
				throw new RIException("RI_EXCP_DELETE_LINK_FAILURE",params);							
			}
		}
	}

	/**
	 * Builds a link that has only the form id and control ids, with no object, and appends it to
	 * dest.
	 */
	private static void addBadSpecLink(ArrayList dest, E1Context context, String controlIds) {
		RILink link = new RILink(context.getFormId(), controlIds); //No link get passed !
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.RI, RIXRefManager.class.getName()+":addBadSpecLink:form" + link.getFormId() + " controlids:" + link.getKeyServerlIds(),null,null);							
		}
		dest.add(link);
	}
	
	// Sorts the control ids, key values and aliases together by control id.
	private static String [] sortByControlId(String [] keyValuesSet) {
		String controlIds = keyValuesSet[0];
		String keyValues = keyValuesSet[1];
		String keyAlias = keyValuesSet[2];		
		// A regex that matches the literal separator "}|{". A limit of -1 keeps trailing empty
		// entries, so "A}|{" gives two entries.
		String splitter = "(\\}\\|\\{)";
		String [] keyIdsList = controlIds.split(splitter, -1);
		String [] keyList = keyValues.split(splitter, -1);
		String [] aliasList = keyAlias.split(splitter, -1);
		int listSize = keyIdsList.length;
		// A single control id (no separator) returns the input array itself, not a copy.
		if (listSize <= 1) {
			return keyValuesSet; // No further sort is need
		}
		// Bubble sort that carries the smallest remaining id down to position i on each pass.
		// String.compareTo orders by character code, so "10" sorts before "9". Swapping only on
		// strictly smaller ids keeps equal ids in their original order. Example: ids "B}|{A",
		// values "2}|{1", aliases "y}|{x" become "A}|{B", "1}|{2", "x}|{y".
		for (int i = 0; i< listSize-1; ++i) {
			for (int j = listSize - 1; j > i; --j) {
				String str1 = keyIdsList[j];
				String str2 = keyIdsList[j-1];
				if (str1.compareTo(str2) < 0) {
					swap(keyIdsList,j,j-1);
					swap(keyList,j,j-1);
					swap(aliasList,j,j-1);					
				}
			}
		}
		return new String[] {getListStringWithSep(keyIdsList),getListStringWithSep(keyList),getListStringWithSep(aliasList)};
	}

	private static void swap(String[] list,  int i, int j) {
		String temp = list[i];
		list[i] = list[j];
		list[j] = temp;
	}
	/**
	 * Inverse of the split above: it joins with "}|{" between entries only. Because the split
	 * keeps trailing empty entries, the entry count survives the round trip. An empty array gives
	 * "".
	 */
	private static String getListStringWithSep(String [] idsList) {
		StringBuffer buffer = new StringBuffer();
		int size = idsList.length;
			for (int i = 0; i < size; ++i) {
				buffer.append(idsList[i]);
				if (i < size - 1) {
					buffer.append("}|{");
				} 
			}
		return buffer.toString();
	}

	/**
	 * Looks up the existing link by the given id, then deletes its row using the sorted original
	 * key container and re-adds it using the current key container under the old link's object id.
	 * Deleting first means the duplicate check in addNewContextLink does not see the old row, and
	 * a header removed by the delete is recreated by the add.
	 */
	public static void updateContextLink(E1Context context, RIContext riContext, String newObjectId, InspectFrame inspectFrame) {
		RILink oldLink = riContext.getLinkByObjectId(newObjectId);
		String objectId = oldLink.getRIObjInfo().getId();
		String formId = context.getFormId();
		String sorted[] = getSortedListSet(inspectFrame.getOriginalKeyContainer());
		// Delete the old link in the midway
		deleteContextLink(context,riContext,formId,objectId,sorted[0],sorted[1]);
		// Insert the new one in the link
		addNewContextLink(context,riContext,objectId,inspectFrame);
	}

	/**
	 * Never returns normally. It logs each error description and joins them with no separator into
	 * one string, which it also logs at app level when enabled, then always throws
	 * RI_EXCP_DB_ERROR with that string.
	 */
	private static void dumpDBError(DBResponse dbResp) throws BadResponseDataException {
		StringBuffer errBuff = new StringBuffer(100);
		ErrorItem items[] = dbResp.getErrors();
		for (int i = 0; i< items.length; ++i) {
			errBuff.append(items[i].getAlphaDescription());
			sE1Logger.severe(JdeLogComponent.RI, RIXRefManager.class.getName()+":dumpDBError:"+items[i].getAlphaDescription(),null,null);						
		}
		if (sE1Logger.isApp()) {
			sE1Logger.app(JdeLogComponent.RI, errBuff.toString(),null,null,null);
		}
		String error = errBuff.toString();
		sE1Logger.severe(JdeLogComponent.RI, RIXRefManager.class.getName()+":dumpDBError:"+error,null,null);
		String params [] = {error};
		throw new RIException("RI_EXCP_DB_ERROR",params);
	}
	/**
	 * Sorts in place using RILink's natural ordering, so RILink must be Comparable or the sort
	 * fails with ClassCastException.
	 */
	private static void sortByUpdateTimeStamp(ArrayList links) {
		Collections.sort(links);
	}
	
	/**
	 * Looks up a detail by object id alone, ignoring product key and form. It returns null when
	 * the row count is not exactly one or when any error occurs, including a database error, which
	 * is logged by the catch below instead of propagating.
	 */
	static RILink getContextRelatedLinkById(RIContext riContext, String objId) {

		E1Context context = riContext.getE1Context();		

		NetManager netManager = context.getLoginEnv().getNetManager();
		DBResponse dbResp = null;
		if (sE1Logger.isDebug()) {
			sE1Logger.debug(JdeLogComponent.RI, RIXRefManager.class.getName()+":getContextRelatedLinkById:" + objId,null,null);
		}
		STemplate templ = new STemplate(TABLE_LINK_DETAIL, 8388608);
		templ.addWhereColumn(COL_WS_ID,objId,"=");
		templ.addSelectColumn(COL_LINK_OWNER);		
		templ.addSelectColumn(COL_KEY_VALUE_LIST);
		templ.addSelectColumn(COL_KEY_CONTROL_LIST);	
		try {
			dbResp = (DBResponse) netManager.callTableIO(	TABLE_LINK_DETAIL, 3, -1, 100, templ, NetManager.SYNC, null);
			if (dbResp.hasError()) {
				dumpDBError(dbResp);		
				return null;
			}
			JASResultSet jrs = dbResp.getJASResultSet();
			int rows = jrs.getRows();
			if (sE1Logger.isDebug()) {
				sE1Logger.debug(JdeLogComponent.RI, RIXRefManager.class.getName()+":getContextRelatedLinkById:row:" + rows,null,null);
			}
			if (rows != 1) {

				return null;
			}
			
			String user = jrs.getValue(0, COL_LINK_OWNER).toString().trim();
			String keyValues = jrs.getValue(0,COL_KEY_VALUE_LIST).toString().trim();					
			String keyControlIds = jrs.getValue(0, COL_KEY_CONTROL_LIST).toString().trim();
			if (sE1Logger.isDebug()) {
				sE1Logger.debug(JdeLogComponent.RI, RIXRefManager.class.getName()+":getContextRelatedLinkById:" + objId,null,null);								
			}
			return new RILink(user,objId,keyControlIds,keyValues,"");
				
		}catch(Exception e) {
			sE1Logger.severe(JdeLogComponent.RI, RIXRefManager.class.getName()+":getContextRelatedLinkById:",null,e);					
		}
		return null;

	}	
}
