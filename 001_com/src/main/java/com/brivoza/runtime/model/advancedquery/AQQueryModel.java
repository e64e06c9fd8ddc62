package com.brivoza.runtime.model.advancedquery;

import com.brivoza.base.util.Statics;
import com.brivoza.base.util.XmlDocument;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.model.BusinessView;
import com.brivoza.runtime.model.form.FormModel;
import com.brivoza.runtime.vtcomponent.form.VTHeaderDetail;
import com.brivoza.runtime.vtcomponent.grid.VTGrid;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.UUID;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Holds one advanced query: its conditions, the AND/OR connector, the autofind flag and its XML
 * form cached in mMetaData. Methods that change the query mark it dirty. Only a successful parse
 * clears the dirty flag.
 */
public class AQQueryModel {

	private static AQLogger logger = new AQLogger(AQQueryModel.class.getName());

	public static final int NONE_CONDITION = -1;

	public static final int ALL_VALUE_INDEX = -1;

	private boolean mPrivate = true;

	private AQAppModel mAppModel;

	private String mName;

	private String mId;

	private String mOwner;

	private String mVersion;

	private int mSeqNum;

	private boolean mLogicAnd = true;

	private boolean mAutoFind = true;

	private ArrayList mConditions = new ArrayList();

	private int mFocusedConditionIndex = 0;

	private int mFocuseValueIndex = 0;

	private boolean mDirty = false;

	private byte[] mMetaData = null;

	private int[] mModeCols = null;

	private String formName;

	/**
	 * ADVANCED_QUERY XML tag
	 */
	private static final String sADVANCEDQUERY = "ADVANCED_QUERY";

	/**
	 * GUID XML tag
	 */
	private static final String sGUID = "GUID";

	/**
	 * LOGIC XML tag
	 */
	private static final String sLOGIC = "LOGIC";

	/**
	 * AUTOFIND XML tag
	 */
	private static final String sAUTOFIND = "AUTOFIND";

	/**
	 * CONDITION XML tag
	 */
	private static final String sCONDITION = "CONDITION";

	/**
	 * Constructor
	 * @param pModel reference to the AQAppModel 
	 */
	public AQQueryModel(AQAppModel pModel) {
		mAppModel = pModel;
		// A blank query is owned by the user of the current connection. It starts with the blank
		// sequence number and id from AQAppModel and has no metadata.
		mOwner = pModel.getForm().getNetManager().getNetConnection().getUsername();
		mVersion = pModel.getForm().getAppObjKey().getVersion();
		mName = "";
		mSeqNum = AQAppModel.BLANK_QUERY_SEQID;
		mId = AQAppModel.BLANK_QUERY_ID;
	}

	/**
	 * Constructor. Creates the AQQueryModel from stored query meta data
	 * @param appModel
	 * @param isPrivate
	 * @param name
	 * @param owner
	 * @param version
	 * @param seqNum
	 * @param metaData
	 */
	public AQQueryModel(AQAppModel appModel, boolean isPrivate, String name, String owner, String version, int seqNum, byte[] metaData) {
		mAppModel = appModel;
		mPrivate = isPrivate;
		mName = name;
		mOwner = owner;
		mVersion = version;
		mSeqNum = seqNum;
		mMetaData = metaData;
		// If parsing fails, fromXML only logs the error. mId stays null and any conditions parsed
		// before the failure stay in the list.
		fromXML();
	}

	/**
	 * Constructor
	 * @param pQueryName the query name 
	 * @param pSeqNum the sequence number 
	 * @param pModel the AQQueryModel 
	 */
	public AQQueryModel(String pQueryName, int pSeqNum, AQQueryModel pModel) {
		mAppModel = pModel.getAppModel();
		mName = pQueryName;
		// A copy gets a fresh UUID so it can be saved without taking the source's id. mPrivate
		// keeps its default of true, and formName and mMetaData stay null.
		mId = UUID.randomUUID().toString();
		mSeqNum = pSeqNum;
		mOwner = pModel.getOwner();
		mVersion = pModel.getVersion();
		mLogicAnd = pModel.isApplyLogicAnd();
		mAutoFind = pModel.isAutoFind();
		// This shares the source's condition list rather than copying it. Adding or removing
		// conditions through either model shows in both, until removeAllConditions gives one of
		// them a new list.
		mConditions = pModel.getConditions();

		mFocusedConditionIndex = 0;
		mFocuseValueIndex = 0;
		mDirty = false;
	}

	/**
	 * Constructor. Creates the AQQueryModel given a reference to the parent AQAppModel
	 * @param pModel
	 * @param pIsPrivate
	 * @param pQueryName
	 * @param pUserName
	 * @param pAppVersion
	 * @param pSeqNum
	 * @param metaData
	 * @param formName
	 */
	public AQQueryModel(AQAppModel pModel, boolean pIsPrivate, String pQueryName, String pUserName, String pAppVersion, int pSeqNum, byte[] metaData, String formName) {
		mAppModel = pModel;
		mPrivate = pIsPrivate;
		mName = pQueryName;
		mOwner = pUserName;
		mVersion = pAppVersion;
		mSeqNum = pSeqNum;
		mMetaData = metaData;
		this.formName = formName;
		fromXML();
	}

	/**
	 * Returns a reference to the parent AQAppModel object
	 * @return a reference to the parent AQModel object
	 */
	public AQAppModel getAppModel() {
		return mAppModel;
	}

	/**
	 * Sets the name of the AQQueryModel
	 * @param pName
	 */
	public void setName(String pName) {
		mName = pName;
	}

	/**
	 * Returns the name of the AQQueryModel
	 * @return the name of the AQQueryModel
	 */
	public String getName() {
		return mName;
	}

	/**
	 * Returns the id of the AQQueryModel
	 * @return the id of the AQQueryModel
	 */
	public String getId() {
		return mId;
	}

	/**
	 * Returns a boolean to determine if the query uses the AND logic operator
	 * @return the use AND operator indicator
	 */
	public boolean isApplyLogicAnd() {
		return mLogicAnd;
	}

	/**
	 * Sets whether the query has been modified
	 * @param pIsDirty
	 */
	public void setDirty(boolean pIsDirty) {
		mDirty = pIsDirty;
	}

	/**
	 * Return whether the query has been modified
	 * @return the query has been modified indicator
	 */
	public boolean isDirty() {
		return mDirty;
	}

	/**
	 * Return the owner of the query
	 * @return the owner of the query
	 */
	public String getOwner() {
		return mOwner;
	}

	/**
	 * Return whether the query has automatically apply
	 * @return the automatically apply indicator
	 */
	public boolean isAutoFind() {
		return mAutoFind;
	}

	/**
	 * Gets the query version
	 * @return query version
	 */

	public String getVersion() {
		return mVersion;
	}

	/**
	 * Return the query sequence number
	 * @return the sequence number of the query
	 */
	public int getSeqNum() {
		return mSeqNum;
	}

	/**
	 * Return whether the query is private or public
	 * @return the private/public query indicator
	 */
	public boolean isPrivate() {
		return mPrivate;
	}

	/**
	 * Return the query conditions
	 * @return the query conditions
	 */
	public ArrayList getConditions() {
		return mConditions;
	}

	/**
	 * retrive the query condition at specified Index
	 * @return the mCondition[] at specified Index
	 */
	public AQCondition getCondition(int Index) {
		return (AQCondition) mConditions.get(Index);
	}

	/**
	 * set focused condition in Query
	 * @param pConditionIndex  column number
	 * @param pRightOperandValueIndex row number
	 */
	public void setFocus(int pConditionIndex, int pRightOperandValueIndex) {
		// all values on other wheel are verified
		for (int i = 0; i < getConditions().size(); i++) {
			// Every value of every other condition is marked verified, via ALL_VALUE_INDEX. Only
			// the focused condition keeps its current verified state.
			if (i != pConditionIndex)
				setVerified(i, AQQueryModel.ALL_VALUE_INDEX, true);
		}
		mFocusedConditionIndex = pConditionIndex;
		mFocuseValueIndex = pRightOperandValueIndex;
	}

	/**
	 * get focused condition in Query
	 * @return  column number
	 */
	public int getFocuseConditionIndex() {
		return mFocusedConditionIndex;
	}

	/**
	 * get focused value in Query
	 * @return  row number
	 */
	public int getFocuseValueIndex() {
		return mFocuseValueIndex;
	}

	/**
	 * get the form name that the query was made against
	 * @return  formName
	 */
	public String getFormName() {
		return formName;
	}

	/**
	 * return true if query definition included at least one condition 
	 * @return true if query definition included at least one condition 
	 */
	public boolean hasCondition() {
		return mConditions.size() > 0;
	}

	/**
	 * return true if query definitions have all conditions valid
	 * @return true if query definitions have all conditions valid
	 */
	public boolean isAllConditionsValid() {
		for (int i = 0; i < mConditions.size(); i++) {
			AQCondition condition = (AQCondition) mConditions.get(i);
			if (!condition.isValid()) {
				return false;
			}
		}

		return true;
	}

	/**
	 * Converts the AQQueryModel and associated objects to JSON
	 * @return JSON representation of the AQQueryModel and associated objects
	 */
	public String toJSON() {
		// The output is a JavaScript object literal wrapped in parentheses, with unquoted keys and
		// single-quoted strings. With no conditions the result ends with "conditions: []})".
		StringBuffer buffer1 = new StringBuffer(4606);
		buffer1.append("[");

		for (int i = 0; i < mConditions.size(); i++) {
			AQCondition condition = (AQCondition) mConditions.get(i);
			buffer1.append(condition.toJSON());

			// A comma goes only between condition entries, never after the last one.
			if (i < mConditions.size() - 1)
				buffer1.append(",");
		}

		buffer1.append("]");
		// The name is emitted inside single quotes, so its quotes are escaped. mId is written
		// unescaped.
		String name = Statics.replace(mName, "'", "\\\\'");
		StringBuffer buffer = new StringBuffer(4606);
		buffer.append("({id:'").append(mId).append("',");
		buffer.append("name:'").append(name).append("',");
		buffer.append("isPrivate:").append(mPrivate).append(",");
		buffer.append("isLogicAnd:").append(mLogicAnd).append(",");
		buffer.append("autoFind:").append(mAutoFind).append(",");
		buffer.append("conditions: ").append(buffer1).append("})");
		return buffer.toString();
	}

	/******************************************************************
	 * Query XML format
	 * ADVANCED_QUERY - top Tag 
	 * 	 GUID - Unique Query Id
	 *   AUTOFIND - Wheather the AQ is autofind (false if manual)
	 *   LOGIC - Wheather the AQ should use AND(true) or OR(false) for conditions 
	 * 	 CONDITION - Condition in query
	 * @return byte[]
	 */
	public byte[] toXML() {
		Document doc = XmlDocument.createXmlDocument();
		Element topTag = doc.createElement(sADVANCEDQUERY);
		doc.appendChild(topTag);

		buildDocument(doc, topTag);

		ByteArrayOutputStream output = null;
		if (doc != null) {
			try {
				output = new ByteArrayOutputStream();
				Writer bufWriter = new BufferedWriter(new OutputStreamWriter(output, "UTF-8"));
				XmlDocument.write(doc, bufWriter);

			} catch (Exception e) {
				logger.error("toXML failed", e);
				return null;
			}
		}
		// Only a successful write replaces mMetaData, so reload() re-parses the last XML written.
		// On failure null is returned and mMetaData is left as it was.
		mMetaData = output.toByteArray();
		logger.app("toXML", mMetaData);
		return mMetaData;
	}

	/**
	 * parses out the Query XML from the query meta data
	 */
	private void fromXML() {
		logger.app("fromXML", mMetaData);

		ByteArrayInputStream input = new ByteArrayInputStream(mMetaData);
		InputSource is = new InputSource(input);
		is.setEncoding("UTF-8");
		Document doc = null;

		try {
			doc = XmlDocument.createXmlDocument(is, false);
			// The first child is cast to Element. Anything else in that position throws, and the
			// catch below logs it.
			Element topElem = (Element) doc.getFirstChild();
			parseDocument(topElem);
		} catch (Exception e) {
			logger.error("fromXML failed", e);
			return;
		}
		
		// public queries get the owner prefixed to the id
		if(!mPrivate) {
			// A public query's id is its owner followed by its GUID. For example, owner "USER1"
			// and GUID "abc" give "USER1abc". The prefix is added on every successful parse.
			mId = mOwner + mId;
		}

		// Reached only on success. This undoes the dirty flag set by removeAllConditions during
		// reload().
		setDirty(false);
	}

	/**
	 * Drops all conditions and parses them again from the query meta data
	 */
	public void reload() {
		// Conditions are cleared first because parseDocument appends to the current list. Without
		// this, every reload would duplicate the conditions.
		removeAllConditions();
		fromXML();
	}

	/**
	 * Private method. Build the query DOM tree
	 * @param doc
	 * @param topElem
	 */
	private void buildDocument(Document doc, Element topElem) {
		// A public query's id carries the owner prefix. Only the GUID itself is stored.
		String guid = mId;
		if (!mPrivate && guid != null && mOwner != null && guid.startsWith(mOwner)) {
			guid = guid.substring(mOwner.length());
		}
		topElem.setAttribute(sGUID, guid);
		topElem.setAttribute(sAUTOFIND, "" + mAutoFind);
		topElem.setAttribute(sLOGIC, "" + mLogicAnd);

		for (int i = 0; i < mConditions.size(); i++) {
			AQCondition condition = (AQCondition) mConditions.get(i);
			Element condElem = doc.createElement(sCONDITION);
			topElem.appendChild(condElem);
			condition.buildDocument(doc, condElem);
		}

	}

	/**
	 * Parses the document DOM and uses data to create AQCondition objects
	 * @param pElement
	 */
	private void parseDocument(Element pElement) {

		// DOM returns an empty string for a missing attribute, so a missing AUTOFIND or LOGIC
		// parses as false: OR logic and no autofind.
		mId = pElement.getAttribute(sGUID);
		mAutoFind = Boolean.parseBoolean(pElement.getAttribute(sAUTOFIND));
		mLogicAnd = Boolean.parseBoolean(pElement.getAttribute(sLOGIC));

		NodeList conList = pElement.getChildNodes();

		if (conList != null) {
			for (int i = 0; i < conList.getLength(); i++) {
				Node conNode = conList.item(i);
				// Every child element becomes a condition, whatever its tag name, and text nodes
				// such as whitespace are skipped. The condition is added before it is parsed, so a
				// parse failure leaves it half-filled in the list.
				if (conNode != null && conNode instanceof Element) {
					AQCondition condition = new AQCondition(mAppModel);
					mConditions.add(condition);
					condition.parseDocument((Element) conNode);
				}
			}
		}

	}

	/**
	 * Renders the query string and passes it into the AppView object
	 * @param pAppModel
	 */
	public void AddWhereClause(FormModel pAppModel) {
		BusinessView businessView = null;

		// handle Header/Detail
		if (mAppModel.getForm() instanceof VTHeaderDetail) {
			// Header/detail forms filter the detail business view. pAppModel is used only for
			// other forms.
			businessView = ((VTHeaderDetail) mAppModel.getForm()).getDetailBusinessView();
		} else {
			businessView = pAppModel.getBusinessView();
		}

		// no condition defined
		if (mConditions.size() == 0)
			return;

		// add where statement
		Object whereClause[][] = null;

		// One connector joins all the conditions. AND and OR cannot be mixed within one query.
		String reserve = isApplyLogicAnd() ? "AND" : "OR";

		for (int i = 0; i < mConditions.size(); i++) {
			AQCondition condition = (AQCondition) mConditions.get(i);
			Object clause[] = condition.toClause();

			// Conditions with no clause are skipped. If every condition is skipped, no where
			// clause is added.
			if (clause != null)
			{
				// createWhere is given the accumulated clause, starting from null, and returns it
				// with this condition added.
				whereClause = STemplate.createWhere(reserve, whereClause, clause);
			}
		}

		if (whereClause != null)
		{
			businessView.addWhereClause(whereClause);
		}
	}

	/**
	 * Set whether the query uses logical AND's
	 * @param pIsApplyLogicAnd
	 */
	public void setApplyLogicAnd(boolean pIsApplyLogicAnd) {
		setDirty(true);

		mLogicAnd = pIsApplyLogicAnd;
	}

	/**
	 * Set whether the query automatically applied
	 * @param pIsAutoFind
	 */
	public void setAutoFind(boolean pIsAutoFind) {
		setDirty(true);

		mAutoFind = pIsAutoFind;
	}

	/**
	 * Add condition to query
	 * @param pLeftOperand
	 */
	public AQCondition addCondition(AQLeftOperand pLeftOperand) {
		// The set of condition columns changes, so the cached model columns must be rebuilt.
		resetModelCols();
		setDirty(true);

		String filterValue = null;
		String filterDisplayValue = null;

		if(pLeftOperand.isFormControl()) {
			IControl control = pLeftOperand.getControl();
			filterValue = control.getDBFilter();
			filterDisplayValue = control.getDisplayValue().toString();
		} else {
			IControl control = pLeftOperand.getControl();
			int modelIndex = pLeftOperand.getModelIndex();
			// A left operand that is not a form control is cast to VTGrid. Its filter comes from
			// the QBE cell at its model index, and any other control type throws
			// ClassCastException.
			filterValue = ((VTGrid)control).getQBEDBFilter(modelIndex);
			filterDisplayValue = ((VTGrid)control).getQBEDisplayValue(modelIndex);
		}      

		AQCondition condition = new AQCondition(mAppModel, pLeftOperand, filterValue, filterDisplayValue);
		mConditions.add(condition);

		return condition;
	}

	/**
	 * Remove condition
	 * @param pIndex
	 */
	public void removeCondition(int pIndex) {
		resetModelCols();
		setDirty(true);

		mConditions.remove(pIndex);
	}

	/**
	 * Removes all conditions from the query
	 */
	public void removeAllConditions() {
		resetModelCols();
		setDirty(true);

		// The list is replaced rather than cleared, so a model made with the copy constructor
		// keeps the old list and its conditions.
		mConditions = new ArrayList();
	}

	/**
	 * Sets the operator for a query condition 
	 * @param pConditionIndex
	 * @param pOperator
	 */
	public void setOperator(int pConditionIndex, int pOperator) {
		setDirty(true);
		// The left operand does not change, so the model column cache is kept.
		getCondition(pConditionIndex).setOperator(pOperator);
	}

	/**
	 * Sets the value for a query condition at the position specified by pRightOperandIndex 
	 * @param pConditionIndex
	 * @param pRightOperandValueIndex
	 * @param pValue
	 */
	public boolean setValue(int pConditionIndex, int pRightOperandValueIndex, String pValue) {
		setDirty(true);
		AQCondition condition = getCondition(pConditionIndex);
		// The slot keeps its current special value id. The index must already exist: an index past
		// the end makes getValue return null and this line throws.
		return condition.setValue(pRightOperandValueIndex, pValue, condition.getRightOperand().getValue(pRightOperandValueIndex).getSVid());

	}

	/**
	 * Adds a value for a query condition 
	 * @param pConditionIndex
	 * @return index of added value
	 */
	public int addValue(int pConditionIndex) {
		setDirty(true);
		return getCondition(pConditionIndex).addValue();
	}

	/**
	 * Removes a value for a query condition 
	 * @param pConditionIndex
	 * @param pRightOperandValueIndex
	 */
	public void removeValue(int pConditionIndex, int pRightOperandValueIndex) {
		setDirty(true);
		getCondition(pConditionIndex).removeValue(pRightOperandValueIndex);
	}

	/**
	 * Sets a value with a special value id for a query condition
	 * @param pConditionIndex
	 * @param pRightOperandValueIndex
	 * @param pSPID
	 * @param pValue
	 */
	public void setSpeicialValue(int pConditionIndex, int pRightOperandValueIndex, int pSPID, String pValue) {
		setDirty(true);
		getCondition(pConditionIndex).setValue(pRightOperandValueIndex, pValue, pSPID);
	}

	/**
	 * Sets the verified indicator for a value of a query condition
	 * @param pConditionIndex
	 * @param pRightOperandValueIndex
	 * @param pVerifed
	 */
	void setVerified(int pConditionIndex, int pRightOperandValueIndex, boolean pVerifed) {
		// Verifying a value does not mark the query dirty.
		getCondition(pConditionIndex).setVerified(pRightOperandValueIndex, pVerifed);
	}

	/**
	 * Returns the distinct model indexes of the condition columns
	 */
	public int[] getModelCols() {
		// Computed once and cached until resetModelCols. The HashSet drops duplicates and does not
		// keep order. For example, conditions on model indexes 3, 5 and 3 give two entries, 3 and
		// 5, in either order.
		if (mModeCols == null) {
			HashSet colsSet = new HashSet();
			for (int i = 0; i < mConditions.size(); i++) {
				AQCondition condition = (AQCondition) mConditions.get(i);
				AQLeftOperand leftOperand = condition.getLeftOperand();
				colsSet.add(new Integer(leftOperand.getModelIndex()));
			}

			mModeCols = new int[colsSet.size()];

			int index = 0;
			Iterator it = colsSet.iterator();
			while (it.hasNext()) {
				mModeCols[index++] = ((Integer) it.next()).intValue();
			}
		}

		return mModeCols;
	}

	/**
	 * Clears the cached model columns
	 */
	public void resetModelCols() {
		mModeCols = null;
	}
}
