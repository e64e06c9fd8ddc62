package com.brivoza.runtime.er;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.runtime.base.ERException;
import com.brivoza.runtime.base.ErrorEventKey;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.StopProcessingException;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IExpression;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.ITree;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Vector;

/**
 * Implements the ER Sys Functions.
 */
public class SysFunctionStatement extends ERStatement implements Serializable {
	/** logging */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(SysFunctionStatement.class);

	/** mType holds the SysFunction Type */
	private short mType = -1;

	/** Event in which the SysFunction needs to exexc */
	private String mEvent;

	/** Params for the Sysfunction **/
	private Vector mParams;

	/** dev specific variables */
	private String msysFuncName = null;
	private String mControlName = null;
	private boolean merrorOccured = false;

	/**
	 * Executes the tree control specific Sys Calls.
	 * 
	 * @param state
	 * @param lastStatement
	 * @param EREventID
	 * @param meventStartIndex
	 * @param msysFuncVector
	 * @throws ERException, StopProcessingException
	 */
	private int execute6(IERState state, Object lastStatement, int EREventID, int meventStartIndex, ArrayList msysFuncVector)
			throws ERException, StopProcessingException {

		// Both handlers below set merrorOccured and log only when app logging is on. They rethrow
		// only when OWClient.showERExceptions() is true; otherwise the error is swallowed and the
		// method returns meventStartIndex as if the call had succeeded.
		try {
			switch (mType) {
			/**
			 * Deleted node ER syscall
			 */
			case 154: // TVDELETE
				// The name is set before any parameter is evaluated, so a failure anywhere in this
				// case is logged with the right function name.
				msysFuncName = "Delete Tree Node";
				{

					// Each tree case records its arguments in msysFuncVector in the order they are
					// read, starting with the control ID.
					Object cid = getExprID(0);
					msysFuncVector.add(cid);
					ITree t = (ITree) ((IForm) state).getControl(cid);
					// The control name is the title and the fully qualified ID joined by a dash;
					// title "Items" and ID "F1" give "Items-F1".
					mControlName = t.getTitle() + "-" + t.getFullyQualifiedId();

					int itemIndex = getDouble2IntOf(state, meventStartIndex, 1);
					// The index is stored as its decimal string, e.g. 7 becomes "7".
					msysFuncVector.add(String.valueOf(itemIndex));

					Object value = null;
					// for second style of TMDELETE -- value is sent as parameter
					if (mParams.size() == 3) {
						// The value is recorded only in this three-parameter form. With two
						// parameters null is passed to sysDeleteNode.
						value = (Object) getExpr(2).getValue(state, meventStartIndex);
						msysFuncVector.add(value);
					}
					t.sysDeleteNode(itemIndex, value);
					break;
				}

			/**
			 * Inserted node sys function
			 */
			case 155: // TVINSERTNODE
				msysFuncName = "Insert Tree Node";
				{
					Object controlID = getExprID(0);
					msysFuncVector.add(controlID);
					ITree tree = (ITree) ((IForm) state).getControl(controlID);
					mControlName = tree.getTitle() + "-" + tree.getFullyQualifiedId();
					/**
					 * grab the node index, text and value
					 */
					int nodeIdx = getDouble2IntOf(state, meventStartIndex, 1);
					msysFuncVector.add(String.valueOf(nodeIdx));

					String sNodeText = getExpr(2).getValue(state, meventStartIndex).toString();
					msysFuncVector.add(sNodeText);
					
					/**
					 * We need to pass the DataType to the client so that client knows what datatype has been used to communicate at the
					 * server. Some types like Digit(TYPE_DIGIT) do not exist at the Client so we need to convrt it at the Server.
					 */
					int iNodeTextDataType = getExpr(2).getDataType();

					Object oNodeValue = (Object) getExpr(3).getValue(state, meventStartIndex);
					msysFuncVector.add(oNodeValue);

					int iNodeValueDataType = getExpr(3).getDataType();

					double[] doubleStore = new double[1];
					// The int from getDouble2IntOf is widened into the one-element double holder.
					// Bold is true only for exactly 1, so 0, 2 or -1 all give false.
					doubleStore[0] = getDouble2IntOf(state, meventStartIndex, 4);

					boolean isBold = (doubleStore[0] == 1);
					msysFuncVector.add(String.valueOf(isBold));
					
					// check if the function contains any Parameter for Handle
					Object oHandle = null;
					// The handle is optional and read only when exactly six parameters are given.
					// With five, null is passed to sysInsertNode.
					if (mParams.size() == 6) {
						oHandle = getExpr(5).getValue(state, meventStartIndex);
					}
					tree.sysInsertNode(nodeIdx, sNodeText, oNodeValue, iNodeTextDataType, iNodeValueDataType, isBold, oHandle);
					break;
				}

			/**
			 * Set the node bitmap
			 */
			case 156:// TVSETNODEBITMAP
				msysFuncName = "Set Node Bitmap";
				{
					Object controlID = getExprID(0);
					msysFuncVector.add(controlID);
					ITree tree = (ITree) ((IForm) state).getControl(controlID);
					mControlName = tree.getTitle() + "-" + tree.getFullyQualifiedId();
					int nodeIdx = getDouble2IntOf(state, meventStartIndex, 1);
					msysFuncVector.add(String.valueOf(nodeIdx));

					String sImageName = (String) getExpr(2).getValue(state, meventStartIndex);
					msysFuncVector.add(sImageName);
					tree.sysSetNodeBitmap(nodeIdx, sImageName);
					break;
				}

			/**
			 * Set node bitmap scheme
			 */
			case 157: // TVSETBITMAPSCHEME
				msysFuncName = "Set Node Bitmap Scheme";
				{
					Object controlID = getExprID(0);
					msysFuncVector.add(controlID);
					ITree ctl = (ITree) ((IForm) state).getControl(controlID);
					mControlName = ctl.getTitle() + "-" + ctl.getFullyQualifiedId();
					/**
					 * Get the bitmap parameters
					 */
					String sPrefix = getExpr(1).getValue(state, meventStartIndex).toString();
					msysFuncVector.add(sPrefix);
					
					String sDefExt = getExpr(2).getValue(state, meventStartIndex).toString();
					msysFuncVector.add(sDefExt);
					
					String sPath = getExpr(3).getValue(state, meventStartIndex).toString();
					msysFuncVector.add(sPath);
					// The arguments are passed as path, prefix, extension, which is not the order
					// in which parameters 1 to 3 were read.
					ctl.sysSetBitmapScheme(sPath, sPrefix, sDefExt);
					break;
				}

			/**
			 * Get node text and Value
			 */
			case 158: // TVNODEINFO
				msysFuncName = "Set Tree Node Information";
				{
					Object controlID = getExprID(0);
					msysFuncVector.add(controlID);
					ITree ctl = (ITree) ((IForm) state).getControl(controlID);
					mControlName = ctl.getTitle() + "-" + ctl.getFullyQualifiedId();
					/**
					 * Get node index
					 */
					int nodeIdx = getDouble2IntOf(state, meventStartIndex, 1);
					msysFuncVector.add(String.valueOf(nodeIdx));

					Object sNodeText = ctl.sysGetNodeText(nodeIdx);
					msysFuncVector.add(sNodeText);

					Object oNodeValue = (Object) ctl.sysGetNodeValue(nodeIdx);
					msysFuncVector.add(oNodeValue);

					int iNodeValueDataType = ctl.sysGetNodeTextDataType(nodeIdx);
					int iRealNodeValueDataType = ctl.sysGetNodeValueDataType(nodeIdx);
					/**
					 * Get the ER Expressions here
					 */
					IExpression rhsExpression1 = getExpr(2);
					IExpression rhsExpression2 = getExpr(3);

					// Output parameters are written only when their data type equals the type
					// stored on the node. iNodeValueDataType holds the value of
					// sysGetNodeTextDataType. On a mismatch the target expression keeps its old
					// value and no error is raised.
					if (rhsExpression1.getDataType() == iNodeValueDataType) {
						rhsExpression1.setValue(state, meventStartIndex, sNodeText);
					}
					if (rhsExpression2.getDataType() == iRealNodeValueDataType) {
						rhsExpression2.setValue(state, meventStartIndex, oNodeValue);
					}
					break;
				}

			/**
			 * drill and roll up operations.
			 */
			case 159: // TVEXPAND
				msysFuncName = "Expand Tree Node";
				{
					Object controlID = getExprID(0);
					msysFuncVector.add(controlID);
					ITree ctl = (ITree) ((IForm) state).getControl(controlID);
					mControlName = ctl.getTitle() + "-" + ctl.getFullyQualifiedId();
					int sNodeIdx = getDouble2IntOf(state, meventStartIndex, 1);
					msysFuncVector.add(String.valueOf(sNodeIdx));
					ctl.sysExpandNode(sNodeIdx);
					break;
				}

			/**
			 * drill and roll up operations.
			 */
			case 160: // TVCONTRACT
				msysFuncName = "Contract Tree Node";
				{
					Object controlID = getExprID(0);
					msysFuncVector.add(controlID);
					ITree ctl = (ITree) ((IForm) state).getControl(controlID);
					mControlName = ctl.getTitle() + "-" + ctl.getFullyQualifiedId();
					int sNodeIdx = getDouble2IntOf(state, meventStartIndex, 1);
					msysFuncVector.add(String.valueOf(sNodeIdx));
					ctl.sysContractNode(sNodeIdx);
					break;
				}

			/**
			 * Set the RHS variable of the syscall to the nodes level.
			 */
			case 161:// TVLEVEL
				msysFuncName = "Get Node Level";
				{
					Object controlID = getExprID(0);
					msysFuncVector.add(controlID);
					ITree ctl = (ITree) ((IForm) state).getControl(controlID);
					mControlName = ctl.getTitle() + "-" + ctl.getFullyQualifiedId();
					int sNodeIdx = getDouble2IntOf(state, meventStartIndex, 1);
					msysFuncVector.add(String.valueOf(sNodeIdx));
					int iLevel = ctl.sysGetNodeLevel(sNodeIdx);
					msysFuncVector.add(String.valueOf(iLevel));

					// The level is stored into parameter 2 as a Double; level 3 becomes 3.0.
					getExpr(2).setValue(state, meventStartIndex, new Double(iLevel));
					break;
				}

			/**
			 * Set the node information- i.e. NodeText & NodeValue
			 */
			case 162:// TVSETNODEINFO
				msysFuncName = "Set Node Information";
				{
					Object controlID = getExprID(0);
					msysFuncVector.add(controlID);
					ITree ctl = (ITree) ((IForm) state).getControl(controlID);
					mControlName = ctl.getTitle() + "-" + ctl.getFullyQualifiedId();
					int sNodeIdx = getDouble2IntOf(state, meventStartIndex, 1);
					msysFuncVector.add(String.valueOf(sNodeIdx));
					IExpression rhsText = getExpr(2);
					IExpression rhsValue = getExpr(3);

					/**
					 * Run time Data Type needs to be set in the runtime exec process. We are assuming the Text is going to be a String.
					 * NodeValue can be any type includig string. For long and double we will need ERExpression to resolve the values.
					 */
					String sNodeText = rhsText.getValue(state, meventStartIndex).toString();
					msysFuncVector.add(sNodeText);

					Object oNodeValue = (Object) rhsValue.getValue(state, meventStartIndex);
					msysFuncVector.add(oNodeValue);
					int iNodeDataType = rhsText.getDataType();
					int iNodeValueDataType = rhsValue.getDataType();
					ctl.sysSetNodeInfo(sNodeIdx, sNodeText, iNodeDataType, oNodeValue, iNodeValueDataType);
					break;
				}

			// Nothing is recorded in msysFuncVector and msysFuncName is left unchanged for this
			// call.
			case 163: // TVSETPREEXPANDMODE is absolete syscall.
				sE1Logger.warn(5, "TVSETPREEXPANDMODE sys function is absolete.Do nothing.", null, null, null);
				break;

			/**
			 * Handle map accesor
			 * 
			 */
			case 201: // TVGETNODEHANDLE

				msysFuncName = " TV Get Node Handle";
				{
					Object controlID = getExprID(0);
					msysFuncVector.add(controlID);
					ITree ctl = (ITree) ((IForm) state).getControl(controlID);
					mControlName = ctl.getTitle() + "-" + ctl.getFullyQualifiedId();
					int iNodeIndx = getDouble2IntOf(state, meventStartIndex, 1);
					msysFuncVector.add(String.valueOf(iNodeIndx));

					Object oLookUpValue = (Object) getExpr(2).getValue(state, meventStartIndex);
					msysFuncVector.add(oLookUpValue);
					Object oFoundHandle = (Object) ctl.sysGetNodeHandle(iNodeIndx, oLookUpValue);
					msysFuncVector.add(oFoundHandle);
					// The handle found for the index and lookup value is recorded first and then
					// written to parameter 3.
					getExpr(3).setValue(state, meventStartIndex, oFoundHandle);
					break;
				}

			/**
			 * Handle map accesor -- used to fill the map.
			 */
			case 202: // TVSETNODEHANDLE
				msysFuncName = "Set Tree Node Handle";
				{
					Object controlID = getExprID(0);
					msysFuncVector.add(controlID);
					ITree ctl = (ITree) ((IForm) state).getControl(controlID);
					mControlName = ctl.getTitle() + "-" + ctl.getFullyQualifiedId();
					int iNodeIndx = getDouble2IntOf(state, meventStartIndex, 1);
					msysFuncVector.add(String.valueOf(iNodeIndx));

					Object oText = (Object) getExpr(2).getValue(state, meventStartIndex);
					msysFuncVector.add(oText);
					Object oValue = (Object) getExpr(3).getValue(state, meventStartIndex);
					msysFuncVector.add(oValue);
					ctl.sysSetNodeHandle(iNodeIndx, oText, oValue);
					break;
				}

			/**
			 * This case will always work as backface text operation
			 */
			case 262: // TVSETTINFO
				msysFuncName = "Set Tree Node Information";
				{
					Object controlID = getExprID(0);
					msysFuncVector.add(controlID);
					ITree ctl = (ITree) ((IForm) state).getControl(controlID);
					mControlName = ctl.getTitle() + "-" + ctl.getFullyQualifiedId();

					// This form has no node index, so text and value are parameters 1 and 2, one
					// position earlier than in TVSETNODEINFO.
					IExpression rhsText = getExpr(1);
					IExpression rhsValue = getExpr(2);

					/**
					 * Run time Data Type needs to be set in the runtime exec process. We are assuming the Text is going to be a String.
					 * NodeValue can be any type includig string. For long and double we will need ERExpression to resolve the values.
					 */
					String sNodeText = rhsText.getValue(state, meventStartIndex).toString();
					msysFuncVector.add(sNodeText);
					
					Object oNodeValue = (Object) rhsValue.getValue(state, meventStartIndex);
					msysFuncVector.add(oNodeValue);

					int iNodeDataType = rhsText.getDataType();
					int iNodeValueDataType = rhsValue.getDataType();
					ctl.sysSetNodeText(sNodeText, iNodeDataType, oNodeValue, iNodeValueDataType);
					break;
				}

			case 263: // TVBulkLoad
				msysFuncName = "Bulk Tree Load";
				{
					Object controlID = getExprID(0);
					msysFuncVector.add(controlID);
					ITree ctl = (ITree) ((IForm) state).getControl(controlID);
					mControlName = ctl.getTitle() + "-" + ctl.getFullyQualifiedId();
					
					// source DS
					String sDSOut = getExpr(1).getValue(state, meventStartIndex).toString();
					msysFuncVector.add(sDSOut);
					
					// map Def
					String sMap = getExpr(2).getValue(state, meventStartIndex).toString();
					msysFuncVector.add(sMap);
					
					// TextCol
					int iTextCol = new Integer(getExprString(state, meventStartIndex, 3));
					// The column text is parsed with new Integer. Non-numeric text throws
					// NumberFormatException, which neither catch block of this method handles.
					msysFuncVector.add(String.valueOf(iTextCol));

					// ValueCol
					int iValueCol = new Integer(getExprString(state, meventStartIndex, 4));
					msysFuncVector.add(String.valueOf(iValueCol));

					// LevelCol
					int iLevelCol = new Integer(getExprString(state, meventStartIndex, 5));
					msysFuncVector.add(String.valueOf(iLevelCol));
					
					//set USing	
					Object oLookUpValue = (Object) getExpr(6).getValue(state, meventStartIndex);
					msysFuncVector.add(oLookUpValue);
					// Parameter 6 is both the lookup value and the source of the input data type
					// passed to the load.
					int mInputDatatype = getExpr(6).getDataType();
					
					//Resolve the ErrorEventKey... 	
					ErrorEventKey errorEventKey = ErrorEventKey.resolveErrorEventKey((IForm) state, mEvent, meventStartIndex);
					
					ctl.sysBulkTreeLoad((IForm)state, sDSOut, sMap, iTextCol, iValueCol, iLevelCol, oLookUpValue, mInputDatatype, errorEventKey);
					break;
				}
				
			case 332: // clears the transaction server cache
				msysFuncName = "Events Reload Data";
				NetManager netMgr = state.getNetManager();
				IExpression expr = getExpr(0);
				// Unlike the tree cases, this records the expression object itself, not its
				// evaluated value.
				msysFuncVector.add(expr);
				String value = null;
				if (expr != null) {
					value = expr.getValue(state, meventStartIndex).toString();
				} else {
					// The null expression is flagged and logged. If showERExceptions is off,
					// execution continues and clearTransactionServerCache is called with a null
					// value.
					merrorOccured = true;
					if (sE1Logger.isApp())
						sE1Logger.app(5, "SLBF_EVENTS_RELOAD_DATA Sys Function getExpr return null" + "ER Line :"
								+ mErLineNumber, null, null, null);
					if (OWClient.showERExceptions())
						throw new ERException(mErLineNumber, "SLBF_EVENTS_RELOAD_DATA Sys Function getExpr return null");
				}
				// A JASServiceException from the cache clear is only flagged and logged as a
				// warning. It is never rethrown, whatever showERExceptions says.
				try {
					netMgr.clearTransactionServerCache(value);
				} catch (JASServiceException e) {
					merrorOccured = true;
					sE1Logger.warn(5, "While Clearing the Cache on the Transaction Server, JAS error occurred.", null, null, e);
				}
				break;
				
			default:
				// Unhandled types go to execute7 and its result is returned directly.
				// ExpressionException and ERException thrown there are still caught and handled by
				// the handlers of this try.
				return execute7(state, lastStatement, EREventID, meventStartIndex, msysFuncVector);
			}
		} catch (ExpressionException e) {
			// set error flag
			merrorOccured = true;

			if (sE1Logger.isApp())
				sE1Logger.app(5,
						"ExpressionException occured in the SysFunctionStatement.execute6():" + "An Error occured while executing the sys function."
								+ msysFuncName, null, null, e);
			// The ExpressionException is wrapped in an ERException carrying this statement's ER
			// line number.
			if (OWClient.showERExceptions())
				throw new com.brivoza.runtime.base.ERException(mErLineNumber, e);
		} catch (ERException e) {
			merrorOccured = true;
			if (sE1Logger.isApp())
				sE1Logger.app(5, "ERException occured in the SysFunctionStatement.execute6():"
						+ "An Error occured while executing the sys function." + msysFuncName, null, null, e);
			// The original ERException is rethrown unchanged, keeping its own line number.
			if (OWClient.showERExceptions())
				throw e;
		}

		// Every handled case returns the start index unchanged, including when an error was
		// swallowed above.
		return meventStartIndex;
	}

}
