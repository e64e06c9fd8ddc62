/*
 * Builds event rule modules for forms (buildFDA) and for named event rules (buildNER) from GBRSPEC
 * records. For a form, GBRLINK rows select the event spec keys that belong to it. Each key's GBR
 * records are consumed through one shared iterator by a recursive descent (fillStatementBlock to
 * processStatement to buildIF or buildWhile, and back to buildStatementBlock) that nests if, else,
 * else-if and while blocks. The generator, model, form model, data cache and control and event ids
 * are held in fields: setState sets them before each event and tearDownState clears the references
 * after it, and both entry points are synchronized. Leaf statements turn data structure objects
 * into runtime expressions through createExpr. Business function calls are checked for being NERs,
 * with table lookups cached in mBfMap.
 */
package com.brivoza.runtime.generator.engine.MD;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DSTemplate2;
import com.brivoza.base.util.Constants;
import com.brivoza.base.util.Statics;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBException;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBTable;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.er.AssignmentStatement;
import com.brivoza.runtime.er.BusFunctionStatement;
import com.brivoza.runtime.er.Criterion;
import com.brivoza.runtime.er.ERModule;
import com.brivoza.runtime.er.ERStatement;
import com.brivoza.runtime.er.Expression;
import com.brivoza.runtime.er.IfStatement;
import com.brivoza.runtime.er.NERStatement;
import com.brivoza.runtime.er.NERStatementBlock;
import com.brivoza.runtime.er.StatementBlock;
import com.brivoza.runtime.er.SysFunctionStatement;
import com.brivoza.runtime.er.TableIOStatement;
import com.brivoza.runtime.er.WhileStatement;
import com.brivoza.runtime.er.erobjects.LIERObject;
import com.brivoza.runtime.er.erobjects.StructERObject;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.GeneratorSpecAccess;
import com.brivoza.runtime.generator.JavaGenErrorCode;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.engine.DataCache;
import com.brivoza.runtime.generator.engine.ERGenEngine;
import com.brivoza.runtime.generator.engine.ERGenHelper;
import com.brivoza.runtime.generator.engine.GenEngineUtil;
import com.brivoza.runtime.generator.engine.ObjectMangler;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.brivoza.runtime.interfac.IExpression;
import com.brivoza.runtime.model.form.FormModel;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.drarirex.pt.e1.base.metadata.ICriteriaNode;
import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecAccess;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecData;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecKeyFactory;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecResultSet;
import com.drarirex.pt.e1.base.metadata.dataAccess.er.GBRLINKPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dataAccess.er.GBRSpecPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dsobj.CalcArgument;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOERRef;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOExpression;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOFileIO;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOStruct;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOTableColumn;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.dsobj.OperationHeader;
import com.drarirex.pt.e1.base.metadata.gbrlink.IGBRLink;
import com.drarirex.pt.e1.base.metadata.gbrspec.IDSItem;
import com.drarirex.pt.e1.base.metadata.gbrspec.IERParam;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBR;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRAssignment;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRBF;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRCriteria;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRFileIOOperation;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBROptions;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRParam;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRSystemLevelBSFN;
import com.drarirex.pt.e1.base.metadata.gbrspec.types.OperationType;
import com.drarirex.pt.e1.base.metadata.types.COPYWORD;
import com.drarirex.pt.e1.base.metadata.types.EventSpecKey;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * Event rule generation from the event rule metadata (GBRSPEC, linked to forms through GBRLINK)
 * for the web client runtime, without the native library: it builds the statements of a form's
 * events and of named event rules the way TER_ERGenEngineMD builds those of table triggers, with
 * the form's objects made by ObjectMangler.
 */
public class ERGenEngineMD extends ERGenEngine {

	/** Number of GBRLINK key fields used to select the links of an application: type and name. */
	private static final int LINK_KEY_APP = 2;

	/**
	 * Set by initialize. A failure there is only logged, leaving these null for the builders.
	 */
	private JDESpecAccess mGbrSpecAccess;
	private JDESpecAccess mGbrLinkAccess;
	/**
	 * Created once in the constructor and refilled on every query, so their field values are
	 * shared state between reads.
	 */
	private GBRSpecPrimarySpecKey mKeySpec;
	private GBRLINKPrimarySpecKey mKeyLink;

	/**
	 * Maps a function name to the source language found for it, or "UNKNOWN". Entries live as long
	 * as the engine, so a failed lookup is not repeated.
	 */
	private HashMap mBfMap = new HashMap();
	/**
	 * Counts the enabled spec lines of the current event; buildEventRule resets it to 0. Each
	 * statement takes the value current when it is built.
	 */
	private int mLineNum = 0;
	private boolean mFoundValidFirstLine = false;
	private DataCache mDataCache = null;
	private GeneratorModel mModel = null;
	private Generator mGenerator = null;
	private FormModel mFormModel = null;
	/**
	 * -1 while building a NER. The ids feed eventDesc and the system function statements; setState
	 * overwrites them for each form event.
	 */
	private long mControlId = -1;
	private long mEventId = -1;

	/* This points to the specLines after we retrieve them.
	 */
	private Iterator mItrSpecLines;

    /**
     * A key creation failure is logged and raised as ERGENENGINE_CONSTRUCTION_FAILURE without the
     * cause attached.
     */
    public ERGenEngineMD() throws JavaGenException {
        try {
            mKeySpec = (GBRSpecPrimarySpecKey) JDESpecKeyFactory.create(JdeSpecType.GBRSPEC, 1);
            mKeyLink = (GBRLINKPrimarySpecKey) JDESpecKeyFactory.create(JdeSpecType.GBRLINK, 1);
        } catch (JDESpecException e) {
            Logger.writeErrorLog(e.getMessage());
            Logger.writeErrorLog("Failed to create PrimarySpecKey for GBR!");
            throw new JavaGenException(JavaGenErrorCode.ERGENENGINE_CONSTRUCTION_FAILURE);
        }
	}

	/**
	 * Builds the rules of a named event rule from its event spec key.
	 */
	protected synchronized com.brivoza.runtime.er.ERModule buildNER(Generator generator, GeneratorModel model,
			String nerName, String eventSpecKey) throws JavaGenException {
		// NER rules have no form model, use a fresh NER data cache and carry ids -1. They are read
		// into a NERStatementBlock and stored under Constants.NER_CONTROL_ID and event 0 only when
		// the block is non-null, so an unknown key yields an empty module. State is cleared in
		// finally, even on an exception.
		com.brivoza.runtime.er.ERModule module = new com.brivoza.runtime.er.ERModule();
		setState(generator, model, null, new DataCache(DataCache.NER_DATA_CACHE), -1, -1);
		try {
			StatementBlock block = buildEventRule(eventSpecKey, new NERStatementBlock());
			if (null != block) {
				module.setEventRules(Constants.NER_CONTROL_ID, 0, block);
			}
		} finally {
			tearDownState();
		}
		return module;
	}

	/**
	 * Builds the rules of every event of the form that has event rules, keyed by control and
	 * event as ERGenEngine.addBlockToModule stores them.
	 */
	protected synchronized com.brivoza.runtime.er.ERModule buildFDA(Generator generator, GeneratorModel model,
			VTForm form, FormModel formModel, DataCache dataCache) throws JavaGenException {
		com.brivoza.runtime.er.ERModule module = new com.brivoza.runtime.er.ERModule();
		AppObjKey appObjKey = formModel.getAppObjKey();
		String app = appObjKey.getAppID().trim();
		String formName = appObjKey.getFormID().trim();

		ArrayList links = new ArrayList();
		JDESpecResultSet rs = null;
		// Selecting with two key fields (product type and application) returns every link of the
		// application. The form filter is done in code by comparing the trimmed form or section
		// id; links without one are dropped.
		mKeyLink.setProductType(IGBRLink.ProductType.FDA);
		mKeyLink.setApplicationName(new NID(app));
		try {
			rs = mGbrLinkAccess.select(mKeyLink, LINK_KEY_APP);
			while (rs.hasNext()) {
				IGBRLink link = (IGBRLink) rs.fetchNext().getMetaDataObject();
				if ((null != link.getFormOrSectionID())
						&& formName.equals(link.getFormOrSectionID().toString().trim())) {
					links.add(link);
				}
			}
		} catch (JDESpecException e) {
			// The error carries the form and application names as its arguments.
			throw new JavaGenException(JavaGenErrorCode.FDAERGENENGINE_DATABASE_ACCESS_FAILURE, e,
					new Object[] { formName, app });
		} finally {
			if (null != rs) {
				rs.close();
			}
		}

		// Links are all gathered and the GBRLINK result set closed before any rule is built, so
		// building each event's GBRSPEC read never overlaps an open link cursor.
		for (Iterator i = links.iterator(); i.hasNext();) {
			IGBRLink link = (IGBRLink) i.next();
			// Object and event ids are narrowed to int and serve both as the module key and as the
			// state used by eventDesc.
			int ctlID = (int) link.getObjectID().toLong();
			int evtID = (int) link.getEventID().toLong();
			setState(generator, model, formModel, dataCache, ctlID, evtID);
			try {
				StatementBlock block = buildEventRule(link.getEventSpecKey().toString(), new StatementBlock());
				// block can be null when the spec key is unknown or its rules are empty; it is
				// passed on to addBlockToModule as it is.
				addBlockToModule(module, block, form, ctlID, evtID);
			} finally {
				tearDownState();
			}
		}
		return module;
	}

	private void setState(Generator generator, GeneratorModel model, FormModel formModel, DataCache dataCache,
			long controlId, long eventId) {
		mGenerator = generator;
		mModel = model;
		mFormModel = formModel;
		mDataCache = dataCache;
		mControlId = controlId;
		mEventId = eventId;
	}

	/**
	 * Clears only the object references. The control and event ids remain until the next setState.
	 */
	private void tearDownState() {
		mDataCache = null;
		mModel = null;
		mGenerator = null;
		mFormModel = null;
	}

	/**
	 * The data type override on the cache is in effect only for this one conversion. Table I/O
	 * values read from the source pass the parameter's EVDT, business function parameters pass
	 * their EVDT type, and all other callers pass null.
	 */
	protected Object createExpr(Generator generator, FormModel formModel, DataCache dataCache, JdeEVDT evdt, DataStructObject dso)
							throws JavaGenException {
		// The data type override applies only to this one conversion.
		dataCache.setDataTypeOverride(evdt);
		Object result = ObjectMangler.createExpr(generator, formModel, dataCache, dso);
		dataCache.clearDataTypeOverride();
		return result;
	}

	/**
	 * Errors are logged, not thrown, so a failed initialize surfaces later when a builder reads
	 * through a null access.
	 */
	public void initialize(GeneratorSpecAccess generatorSpecAccess) {
		try {
			mGbrSpecAccess = generatorSpecAccess.getJavaSpecAccess(JdeSpecType.GBRSPEC);
			mGbrLinkAccess = generatorSpecAccess.getJavaSpecAccess(JdeSpecType.GBRLINK);
		} catch (JDESpecException e) {
			Logger.writeErrorLog(e);
			Logger.writeErrorLog("Failed to access metadata for GBR!");
		}
	}

	/**
	 * The criterion is built before the branch lines are read. lineNum is passed in because
	 * mLineNum keeps advancing while nested lines are consumed. The then-block reads until an
	 * else, an else-if or an end line. After an else, a second block reads the else lines.
	 */
	private IfStatement buildIF(IGBRCriteria igbrc, final int lineNum) throws JavaGenException {

		//Criteria first then then/else	
		Criterion crit = buildCrit(igbrc);
		mFoundValidFirstLine = true;
		StatementBlock st1 = buildStatementBlock();
		StatementBlock st2 = null;
		// An else branch with no statements is dropped to null.
		if (st1.foundAnElse()) {
			st2 = buildStatementBlock();
			if (st2.isEmpty()) {
				st2 = null;
			}
		}
		// Trace of If A, x, ElseIf B, y, Else, z, End: the then-block holds x and stops at the
		// stored B line. The recursive buildIF for B reads y, then the else-block reads z and
		// consumes the End line. The result is If(A, [x], [If(B, [y], [z])]), so the single End
		// line closes the whole chain.
		if (st1.foundAnElseIf()) {
			IfStatement elseIf;
			// An ElseIf is built recursively from its stored spec line, and the result is placed
			// in the else branch, which is created here when there is none yet.
			if (null == st2) {
				st2 = new StatementBlock();
			}
			elseIf = buildIF((IGBRCriteria)st1.getElseIf(), st1.getElseIfLineNum());
			if (null != elseIf) {
				st2.addStatement(elseIf);
			}
			if (st2.isEmpty()) {
				st2 = null;
			}
		}
		// A then-block with no statements is passed to IfStatement as null.
		if (st1.isEmpty()) {
			st1 = null;
		}
		return (new IfStatement(lineNum, crit, st1, st2));
	}

	/**
	 * Nodes are folded left to right, and each node's next operator joins it to the following
	 * node. AND gives Criterion code 30 and any other operator 31, so A AND B, then OR C, becomes
	 * 31(30(A, B), C). Criteria with no node raise ER_NULL_CRITERIA with the current event spec
	 * key.
	 */
	private Criterion buildCrit(IGBRCriteria igbrc) throws JavaGenException {
		Criterion result = null;	 	
		final Iterator iter = igbrc.getCriteriaHeaderObj().getNodes().iterator();
		if (iter.hasNext()) {
			ICriteriaNode node = (ICriteriaNode) iter.next();
			// Turn first criterion into tree
			result = buildCrit(node);
			Criterion nextLeaf = null;
			Criterion priorLeaf = null;
			Criterion tempResult = null;
			while (iter.hasNext()) {
				//Further criteria
				final ICriteriaNode.LOGICAL_OP op = node.getNextOperator();
				priorLeaf = result;
				node = (ICriteriaNode)iter.next();
				nextLeaf = buildCrit(node);
				if (ICriteriaNode.LOGICAL_OP.AND == op) {
					tempResult = new Criterion((byte) 30, priorLeaf, nextLeaf);
				} else {
					tempResult = new Criterion((byte) 31, priorLeaf, nextLeaf);
				}
				result = tempResult;
			}
		}
		if (null == result) {
			throw new JavaGenException(JavaGenErrorCode.ER_NULL_CRITERIA, mKeySpec.getEventSpecKey());
		}

		return result;
	}


	/** Called from buildCrit
	 */
	private Criterion buildCrit(ICriteriaNode node) throws JavaGenException {
		// The subject becomes the left operand and the predicate the right one. The comparison
		// code comes straight from the node's comparison type.
		final IExpression left =
			(IExpression)createExpr(mGenerator, mFormModel, mDataCache, null, node.getSubject());

		final Object crop =
			createExpr(mGenerator, mFormModel, mDataCache, null, node.getPredicate());

		IExpression cropExpr;

		// An integer zero literal is replaced by a null literal of data type 2
		if (crop instanceof LIERObject) {
		 	LIERObject crop2 = (LIERObject) crop;
			if ((DataTypes.EVDT_INT == crop2.getDataType())
			&& (0 == ((Integer)crop2.getValue(null, 0)).intValue())){
				LIERObject longZero = new LIERObject(GenEngineUtil.LONG_ZERO);
				longZero.setDataType(DataTypes.EVDT_STRING);
				longZero.setValue(null, 0, null);
				cropExpr = longZero;
			}
			else {
				cropExpr = (IExpression) crop;
			}
		} else {
			cropExpr = (IExpression) crop;
		}
		Criterion leaf = new Criterion((byte) node.getCompType().toInt(), left, cropExpr);

		return leaf;
	}

	/**
	 * Reads the single GBR record for the key; a missing record is logged and gives null. Its
	 * lines are read into root, which the caller supplies as a NER or plain block. The iterator is
	 * cleared afterwards, so nested builders only work inside this call.
	 */
	protected StatementBlock buildEventRule(String eventSpecKey, StatementBlock root) throws JavaGenException {

	    JDESpecData specData = null;

		mLineNum = 0;
		StatementBlock result = null;

		mKeySpec.setEventSpecKey(new EventSpecKey(eventSpecKey));
		try {
			specData = mGbrSpecAccess.selectSingle(mKeySpec);
		} catch (JDESpecException e) {
			Logger.writeErrorLog("Error fetching GBR Event (key = " + eventSpecKey + ").");
			throw new JavaGenException(JavaGenErrorCode.ER_DATABASE_ACCESS_FAILURE, e);
		}

		if (null == specData) {
			Logger.writeErrorLog("Ignoring invalid EVSK = " + eventSpecKey);
			Logger.writeErrorLog("Please validate your ER.");

			return result;
	    }

	    //Get the corresponding spec Object as a GBR
	    //and fetch the collection of GBRRecords 
	    final Object mDo = specData.getMetaDataObject();

	    final Collection lines = ((IGBR) mDo).getGBRRecords();
	    mItrSpecLines = lines.iterator();

		if (null != ( result = fillStatementBlock(root))) {
			// A disabled block stops reading early on purpose, so lines left over are only an
			// error for enabled rules. For example, an end line that closes the top block while
			// more lines follow raises ER_BLOCKING_FAILURE.
			if (false == result.isBlockDisabled() && mItrSpecLines.hasNext()) {
					//There are statements left to be processed...
					Logger.writeErrorLog("Please validate your ER.");
					throw new JavaGenException(JavaGenErrorCode.ER_BLOCKING_FAILURE, eventSpecKey);
			}
			// Empty rules are reported as null, as for an unknown key.
			if (result.isEmpty()) {
				result = null;
			}
		}

		mItrSpecLines = null;
		return result;
	}

	/**
	 * buildStatementBlock() constructs a single StatementBlock object
	 * (which itself contains Statements) from the spec lines read from
	 * the iterator hidden state variable, until the block completes.
	 *
	 * Deals with following nested structures (control flow):
	 * -  whileNest
	 * -  if/else nest
	 */
	private StatementBlock buildStatementBlock() throws JavaGenException {
		return fillStatementBlock(new StatementBlock());
	}

	/**
	 * Reads one spec line per pass. Disabling empties the block, dropping statements already
	 * added, and stops reading. An end, else or else-if line stops reading without adding
	 * anything. Any other non-null statement is appended. Running out of lines also ends the
	 * block, so a block without its end line is accepted here.
	 */
	private StatementBlock fillStatementBlock(StatementBlock result) throws JavaGenException {
		boolean endBlock = false;
		ERStatement s = null; // a main line statement

		while (false == endBlock && mItrSpecLines.hasNext()) {
			s = processStatement(result);

			if (result.isBlockDisabled()) {
				result.empty();
				endBlock = true;
			} else if (result.hasCompleted() || result.foundAnElse() || result.foundAnElseIf()) {
				endBlock = true;
			} else if (null != s) {
				result.addStatement(s);
			}
		}
		return result;
	}


	/**
	 * Disabled records are consumed but neither counted nor built, so line numbers count enabled
	 * lines only. The record type code selects the builder, and codes not listed are skipped and
	 * return null. Codes 4 and 7 both complete the current block, 6 marks an else, and 23 stores
	 * the else-if record and its line number on the block for buildIF to pick up.
	 */
	private ERStatement processStatement(StatementBlock sb)
								throws JavaGenException {
		ERStatement s = null;
		IGBRRecord obj = (IGBRRecord) mItrSpecLines.next();

		// Ignore any Disabled Statement
		if (!obj.isDisabled()) { 
			mLineNum++;
			//The cast only is correct if the case statements match getRecordType of spec
			switch (obj.getRecordType().toInt()) {
			// The options record acts on the block currently being filled, not on a statement.
			case 16:
				processOptions((IGBROptions) obj, sb);
				break;
			case 5:
				s = buildIF((IGBRCriteria) obj, mLineNum);
				break;
			case 6:
				sb.isAtAnElse();
				break;
			case 23:
				sb.isAtAnElseIf();
				sb.setElseIf(obj);
				sb.setElseIfLineNum(mLineNum);
				break;
			case 3:
				s = buildWhile((IGBRCriteria) obj, mLineNum);
				break;
			case 4:
				// end of block
				sb.isNowComplete();
				break;
			case 7:
				// end of block
				sb.isNowComplete();
				break;
			case 2:
				s = buildBF((IGBRBF) obj);
				break;
			case 12:
				s = buildAssignment((IGBRAssignment) obj);
				break;
			case 14:
				s = buildSLBF((IGBRSystemLevelBSFN) obj);
				break;
			case 20:
				s = buildFIO((IGBRFileIOOperation) obj);
				break;
			default:
				break;
			} // end switch
		} // end if
		return s;

	}

	/**
	 * Handles the first parameter. When the file type is 2 or the operation is OPENHANDLE, the
	 * first parameter carries the handle and 1 is returned, so parameter mapping starts at index
	 * 1; otherwise it returns 0 and the first parameter is treated as an ordinary column. For
	 * OPENHANDLE the to side is the handle and the from side the environment name; otherwise the
	 * from side is the handle.
	 */
	private int buildFIO(TableIOStatement s, IGBRParam cParam,
								short fioType,
								final IGBRFileIOOperation.Operations op)
								throws JavaGenException {

		int result = 0;

		boolean foundEnvName
			=	(IGBRFileIOOperation.Operations.OPENHANDLE == op);

		if ((2 == fioType) || foundEnvName)	{
			result = 1;

			final IDSItem cDeeSee = cParam.getDsItem();

			final Object handle1 =
				createExpr(mGenerator, mFormModel, mDataCache, null, cDeeSee.getDsObjFrom());

			if (foundEnvName) {
				final Object handle2 =
					createExpr(mGenerator, mFormModel, mDataCache, null, cDeeSee.getDsObjTo());

				if (null != handle2) {
					s.setHandle((IExpression)handle2);
				}
				if (null != handle1) {
					s.setEnvName((IExpression)handle1);
				}

			} else if (null != handle1) {
				s.setHandle((IExpression)handle1);
			}
		}

		return result;

	}


	/**
	 * ERGenHelper.buildFIO's result chooses how column keys are formed in buildParamMap.
	 * SELECT_ALL and CLOSE map nothing. OPEN and OPENHANDLE take only the in-transaction flag from
	 * BitTest(flagWord, 8). Every other operation also gets filters and to and from parameters.
	 */
	private TableIOStatement buildFIO(IGBRFileIOOperation fioObj) throws JavaGenException {
		// Capture DSOFileIO info
		final DSOFileIO dsoFileIO = fioObj.getDsFileIO();
		final String tableID = dsoFileIO.getName().toString();
		short op = fioObj.getOperation().toShort();
		short fileType = dsoFileIO.getType().toShort();

		int fioResult =
				ERGenHelper.buildFIO(tableID, fileType, op, mGenerator, mModel, getTioMap());

		// Map operation and DS
		TableIOStatement s =
			new TableIOStatement(mLineNum, tableID, op, fileType);
		// The key index is the record's index id narrowed to int.
		s.setKeyIndex((int) fioObj.getIndexId().toLong());

		// Map Parameters
		final IGBRParam[] fio = (IGBRParam[]) fioObj.getGBRParams().toArray(new IGBRParam[0]);

		int fistOfRealParams = buildFIO(s, fio[0], fileType, fioObj.getOperation());

		final int flagWord = (int) fioObj.getFlagWord().toLong();
		
		if ((IGBRFileIOOperation.Operations.SELECT_ALL == fioObj.getOperation())
		 || (IGBRFileIOOperation.Operations.CLOSE == fioObj.getOperation())) {
			// nothing to map
		}
		else if ((IGBRFileIOOperation.Operations.OPENHANDLE == fioObj.getOperation())
		    	|| (IGBRFileIOOperation.Operations.OPEN == fioObj.getOperation())) {
			s.setInTransaction(Util.BitTest(flagWord, 8));
			//!BUT! no filters...
		}
		else {
			/**
			 * The params are split into a Map of to fields and a Map of
			 * from fields, while consulting the operation to determine
			 * whether the from or to maps should be loaded. Additionally,
			 * a Map of filters.
			 */
			s.setInTransaction(Util.BitTest(flagWord, 8));


		    HashMap pToTmp = new HashMap();
		    HashMap pFromTmp = new HashMap();
		    HashMap pFltTmp = new HashMap();
		    
		    buildParamMap(fio, fistOfRealParams, fioResult,
		    					fioObj.getOperation(),
		    					pToTmp, pFromTmp, pFltTmp);

			s.setFilters(pFltTmp);
			s.setParams(pToTmp, pFromTmp);
		}

		return s;
	}


    /**
     * Starts at firstIndex and skips EMPTY copy words. The to object must be a table column.
     * fioResult 0 keys by dictionary name, 1 by a DBRef of dictionary and table, and any other
     * value leaves the key null so the parameter is ignored. A comparison derived from the copy
     * word goes into the filters. isFIOtoSource routes the value to the to map with the
     * parameter's EVDT; otherwise isFIOtoTarget routes it to the from map. A repeated key
     * overwrites the earlier entry.
     */
    private void buildParamMap(IGBRParam[] params, int firstIndex, int fioResult, final IGBRFileIOOperation.Operations op,
                               HashMap pToTmp, HashMap pFromTmp, HashMap pFltTmp) throws JavaGenException {

        Object key = null;
        IDBREF dbRef = null;
        DSOTableColumn tableCol = null;
        IDSItem dsItem = null;
        String compOp = null;
        Object obj = null;
        COPYWORD cw = null;

        for (int i=firstIndex; i < params.length; i++) {

            dsItem = params[i].getDsItem();
            cw = dsItem.getCopyWord();
            key = null;

            if (!(COPYWORD.EMPTY == cw)) {
                tableCol = (DSOTableColumn) dsItem.getDsObjTo();
                dbRef = tableCol.getDBREF();

                if (0 == fioResult) {
                    key = dbRef.getSzDict().toString();
                } else if (1 == fioResult) {
                    key = new DBRef(dbRef.getSzDict().toString(),
                            dbRef.getSzTable().toString());
                }

                if (null != key) {
                    compOp = ERGenHelper.getComparison(cw);
                    if(null != compOp) {
                        pFltTmp.put(key, compOp);
                    }

                    if (ERGenHelper.isFIOtoSource(op, dsItem.getDisplaySequence())) {
                        //affects the to pot
                        obj = createExpr(mGenerator, mFormModel, mDataCache, params[i].getEVDT(), dsItem.getDsObjFrom());
                        if (null != obj) {
                            pToTmp.put(key, obj);
                        }
                    } else if (ERGenHelper.isFIOtoTarget(op, dsItem.getDisplaySequence())) {
                        //affects the from pot
                        obj = createExpr(mGenerator, mFormModel, mDataCache, null, dsItem.getDsObjFrom());
                        if (null != obj) {
                            pFromTmp.put(key, obj);
                        }
                    }
                }
            }
        }
    }



	/**
	 * The business function's data structure name comes from the DD engine and the structure is
	 * built and saved by the DS engine before the parameters are mapped. The GenEngineUtil check
	 * runs first, and isNER only queries tables when it returns false. NERs get a NERStatement and
	 * may be added to the model's NER set. Other functions get a BusFunctionStatement with async
	 * from BitTest(flags, 1); both take include-in-parent from BitTest(flags, 8).
	 */
	private ERStatement buildBF(IGBRBF gbrSF) throws JavaGenException {

		final String functionName = gbrSF.getFunctionName().toString();
		// Create a dataStruct for this client object
		final String stmplID =
			mGenerator.getDDGenEngine().createBSFNDSName(mGenerator, mModel, functionName);


		final DSTemplate2 dsTmpl = mGenerator.getDSGenEngine().buildAndSaveDS(stmplID, mGenerator, mModel);

		final HashMap toParams = new HashMap();
		final HashMap fromParams = new HashMap();
		buildParamMap(gbrSF.getParams(), toParams, fromParams);

		final JDBDatabaseAccess dba = mGenerator.getEnv().getDBConnection();
		if ((getUtils().isBSFNaNER(functionName, dba)) || isNER(functionName, dba)) {
			// It is a NER, so we compile it differently

			if (shouldAddItemtoSet(mModel.getCurrentAction(), mModel.getIsWebJITIObjectDependency())) {
				mModel.addItemIntoNERSet(functionName);
			}
			NERStatement s =
				new NERStatement(mLineNum, functionName, dsTmpl, toParams, fromParams, eventDesc());

			s.setIncludeInParent(Util.BitTest((int) gbrSF.getFlags().toLong(), 8));
			return s;
		}

		BusFunctionStatement s =	      	
			new BusFunctionStatement(mLineNum, functionName, stmplID, dsTmpl, 
						toParams, fromParams, eventDesc());

		int flags = (int) gbrSF.getFlags().toLong();
		s.setAsyncFlag(Util.BitTest(flags, 1));

		s.setIncludeInParent(Util.BitTest(flags, 8));

		return s;
	}



    /**
     * A null collection or map leaves both maps untouched.
     */
    private void buildParamMap(Collection params, HashMap inMap, HashMap outMap) throws JavaGenException {

        if ((null != params) && (null != inMap) && (null != outMap)) {
            final IERParam[] p = (IERParam[]) params.toArray(new IERParam[0]);
            for (int i = 0; i < p.length; i++) {
                buildParamMap(p[i], inMap, outMap);
            }
        }
    }

    /**
     * Skips parameters whose from object is null or UNDEFINED. The effective copy word comes from
     * ERGenHelper using the parameter's copy word and the DSO type, and only IN, OUT and INANDOUT
     * are mapped. The key is the item id as a Long, and INANDOUT puts the same expression object
     * in both maps. Null expressions are left out.
     */
    private void buildParamMap(IERParam p, HashMap inMap, HashMap outMap) throws JavaGenException {
        final DataStructObject dso = p.getFromObject();
        Object obj = null;

        if ((null != dso) && (DataStructObject.DataStructObjectRecordType.UNDEFINED != dso.getDSOType())) {
            final COPYWORD cw = ERGenHelper.getCopyWord(p.getCopyWord(), dso.getDSOType());
            if (   (COPYWORD.IN == cw)
                    || (COPYWORD.OUT == cw)
                    || (COPYWORD.INANDOUT == cw) ) {
                obj = createExpr(mGenerator, mFormModel, mDataCache, p.getEVDTTypeID(), dso);
                if (null != obj) {
                    Long key = new Long(p.getItemID().toLong());
                    if (COPYWORD.IN == cw) {
                        inMap.put(key, obj);
                    } else if (COPYWORD.OUT == cw) {
                        outMap.put(key, obj);
                    } else {
                        inMap.put(key, obj);
                        outMap.put(key, obj);
                    }
                }
            }
        }
    }


	/**
	 * Each argument is either a data structure object, converted through createExpr, or a nested
	 * operation, built recursively; an argument with neither raises
	 * ER_INVALID_CALCULATION_ARGUMENT. Null conversions stay in the operand list, keeping
	 * positions. For example, op1(A, op2(B, C)) becomes Expression(op1, [A, Expression(op2, [B,
	 * C])]). The operation code is found through the enum label.
	 */
	private Expression buildExpression(OperationHeader oh) throws JavaGenException {

		Object result = null;
		Object addThis = null;

		Vector ops = new Vector();

		final CalcArgument[] args = (CalcArgument[]) oh.getArguments().toArray(new CalcArgument[0]);
		for (int i = 0; i < args.length; i++) {
			final DataStructObject cArg = args[i].getDSOBJ();
			if (null != cArg) {
				addThis = createExpr(mGenerator, mFormModel, mDataCache, null, cArg);
			} else {
				final OperationHeader ph2 = args[i].getOperation();
				if (null != ph2) {
					addThis = buildExpression(ph2);
				} else {
					throw new JavaGenException(JavaGenErrorCode.ER_INVALID_CALCULATION_ARGUMENT, mKeySpec.getEventSpecKey());
				}
			}
			ops.addElement(addThis);
		}

		int opTyp = (OperationType.getEnumFromLabel(oh.getOperationType().toString())).toInt();
		ArrayList op4List = new ArrayList(ops);

		result = new Expression(opTyp, op4List);

		return ((Expression)result);
	}


	/**
	 * The destination was already converted by the caller; only the calculation is built here.
	 */
	private AssignmentStatement buildExpression(DSOExpression dsExp,
									 IExpression dest) throws JavaGenException {
		final OperationHeader oh = dsExp.getData().getOperation();
		Expression src = buildExpression(oh);
		return (new AssignmentStatement(mLineNum, dest, src));
	}



	/**
	 * The destination is converted first. Source type code 18 is handled as a calculation (the
	 * DSOExpression cast); every other source is a plain value or literal.
	 */
	private AssignmentStatement buildAssignment(IGBRAssignment assignment)
			throws JavaGenException {

		Object destExpr = null;

		final DataStructObject dest = assignment.getDestinationObject();
		destExpr =
			createExpr(mGenerator, mFormModel, mDataCache, null, dest);

		//Make the distinction between expressions and the rest...
		final DataStructObject src = assignment.getSourceObject();

		AssignmentStatement assign;

		switch (src.getDSOType().toShort()) {
			case 18 :
				assign = buildExpression((DSOExpression) src, (IExpression)destExpr);
				break;

			default :
				assign = buildAssignment(src, (IExpression)destExpr);
				break;
		};


		return assign;
	}

	private AssignmentStatement buildAssignment (DataStructObject src, IExpression destExpr)
			throws JavaGenException {

		Object srcExpr = null;

		// A literal's text is converted to a value of the destination's data type and wrapped in
		// an LIERObject of that type. This path reads the destination's type, so it needs a
		// non-null destination expression.
		if (DataStructObject.DataStructObjectRecordType.LITERAL == src.getDSOType()) {

			final String	literalDetails =
				ERGenHelper.getAssignmentLiteral(src);
			// Convert to object, compatible with [expr] field
			Object value =
				ERGenHelper.createSingleLiteralAssignmentObject(literalDetails, destExpr.getDataType());
			LIERObject cmpExpr = new LIERObject(GenEngineUtil.LONG_ZERO);
			cmpExpr.setValue(null, 0, value);
			cmpExpr.setDataType(destExpr.getDataType());
			srcExpr = cmpExpr;

		} else {					
			//Get a srcExpr
			srcExpr =
				createExpr(mGenerator, mFormModel, mDataCache, null, src);
		}

		// Construct assignment
		return (new AssignmentStatement(mLineNum, destExpr, (IExpression)srcExpr));
	}


	/**
	 * Disabling marks the block, which fillStatementBlock then empties; otherwise only the
	 * repeat-for-selected and HTML post flags are copied onto it.
	 */
	private void processOptions(IGBROptions ob, StatementBlock sb) {

		// Now work with root
		if (ob.getDisable() == true) {
			sb.setBlockIsDisabled();
		} else {
			// Repeat for selected
			sb.setRepeatForSelected(ob.getDWGBOptionRepeat());

			// Trigger HTML Post
			sb.setTriggerHTMLPost(ob.getDWGBROptionHTMLPost());
		}
	}

	/**
	 * The body reads until an end line; else lines aren't expected here. An empty body is passed
	 * as null.
	 */
	private WhileStatement buildWhile(IGBRCriteria igbrc, final int lineNum) throws JavaGenException {
		final Criterion crit = buildCrit(igbrc);
		mFoundValidFirstLine = true;
		StatementBlock st1 = buildStatementBlock();
		//now confirm the content of st1...
		if (st1.isEmpty()) {
			st1 = null;
		}
		return (new WhileStatement(lineNum, crit, st1));
	}


	/**
	 * Each parameter is classified in this order: text substitution; form interconnect value in
	 * rules without a form model, which raises NOT_SUPPORTED_IN_NER_TER; data structure;
	 * characterization; any other struct or ER reference, which is logged and raises
	 * ERGENENGINE_CONSTRUCTION_FAILURE; and a plain expression for the rest. The order matters
	 * because the earlier checks claim structs before the generic rejection.
	 */
	private SysFunctionStatement buildSLBF(IGBRSystemLevelBSFN slbsfs) throws JavaGenException {

			
		short systemLevelBase = slbsfs.getFunctionType();
		DataStructObject sbltParam;
		Vector params = new Vector();

		int paramNum = 0;
		for (DataStructObject dso : (Collection<DataStructObject>) slbsfs.getParameters()) {
			sbltParam = dso;
			if (SysFuncUtility.isTextSubstitutionParam(systemLevelBase, dso)) {								
				buildTextSubstitution(params, (DSOStruct) sbltParam);
			} else if (SysFuncUtility.isFIParam(sbltParam) && (null == mFormModel)) {
				// Form interconnect values exist only in the rules of a form.
				throw new JavaGenException(JavaGenErrorCode.NOT_SUPPORTED_IN_NER_TER);
			} else if (SysFuncUtility.isDataStructureParam(systemLevelBase, dso)) {
				buildDS(params, (DSOStruct) sbltParam);
			} else if (SysFuncUtility.isCharacterizationParam(systemLevelBase, dso)) {
				buildCharacterization(params, (DSOStruct) sbltParam);
			} else if ((sbltParam instanceof DSOStruct)  || (sbltParam instanceof DSOERRef)) {
				Logger.writeErrorLog(
					"System function, (code = "
						+ slbsfs.getFunctionType()
						+ ", text = "
						+ slbsfs.getSummaryText()
						+ ") for event "
						+ mKeySpec.getEventSpecKey()
						+ "; is not supported due to unsupported parameter: "
						+ sbltParam);
				throw new JavaGenException(JavaGenErrorCode.ERGENENGINE_CONSTRUCTION_FAILURE);
			} else {
				//data object
				buildStandardObject(params, sbltParam);
			}
			paramNum++;		
		}				
					
		// The statement carries mControlId as a Long, -1 for a NER, along with eventDesc.
		SysFunctionStatement s =
			new SysFunctionStatement(mLineNum, systemLevelBase, params, new Long(mControlId), eventDesc());
		return s;
		
	}

	/**
	 * A null conversion is added as it is; Vector accepts null elements.
	 */
	private void buildStandardObject(Vector vc, Object obj) throws JavaGenException {
		final Object sbltParamExpr = createExpr(mGenerator, mFormModel, mDataCache, null, (DataStructObject)obj);
		vc.addElement(sbltParamExpr);
	}
	
	/**
	 * One expression per member, taken from the item's from side. A null conversion is replaced by
	 * ObjectMangler's no-argument placeholder so the array has no gaps. The array is set on a
	 * StructERObject with the same -100 argument used by buildCharacterization.
	 */
	private void buildDS(Vector v, DSOStruct s)
			throws JavaGenException {

		final Collection c = s.getObjects();

		final IGBRParam[] p = (IGBRParam[]) c.toArray(new IGBRParam[0]);
		final Vector vp = new Vector();
		Object o = null;
		for (int x = 0; x < p.length; x++) {
			final DataStructObject from = p[x].getDsItem().getDsObjFrom();

			o = createExpr(mGenerator, mFormModel, mDataCache, null, from);

			if (null == o) {
				// Cant have null in collection so use a placeholder expression
				o = ObjectMangler.createExpr();
			}

			vp.addElement(o);
		}
		final StructERObject d = new StructERObject(null);
		d.setValue(null, -100, vp.toArray(new IExpression[0]));
		v.addElement(d);
	}

	/**
	 * Element 0 is the struct's own data structure object, followed by its members, and the array
	 * is set with argument 0. Null conversions are kept as null entries here.
	 */
	private void buildTextSubstitution(Vector v, DSOStruct s)
			throws JavaGenException {

		Vector vp = new Vector();
		final DataStructObject dsObj = s.getDSObject();
		vp.addElement(createExpr(mGenerator, mFormModel, mDataCache, null, dsObj));
		buildStruct(vp, s);

		final IExpression[] ep = (IExpression[]) vp.toArray(new IExpression[0]);
		final StructERObject e = new StructERObject(null);
		e.setValue(null, 0, ep);
		v.addElement(e);
	}

	/**
	 * Unlike the other structs, this StructERObject is constructed with LONG_ZERO, and it holds
	 * only the member expressions.
	 */
	private void buildCharacterization(Vector v, DSOStruct s)
			throws JavaGenException {

		final StructERObject g = new StructERObject(GenEngineUtil.LONG_ZERO);

		final Vector vp = new Vector();
		buildStruct(vp, s);
		g.setValue(null, -100, (IExpression[]) vp.toArray(new IExpression[0]));
		v.addElement(g);

	}

	/**
	 * Members of a GTCHARACTERIZATION struct are IERParams and contribute their from object; other
	 * structs hold data structure objects directly. Null objects are skipped, so positions may
	 * shift, unlike in buildDS.
	 */
	private void buildStruct(Vector vp, DSOStruct s) throws JavaGenException {

		DataStructObject obj = null;
		Collection c = s.getObjects();
		final DSOStruct.StructType st = s.getStructType();

		for (Iterator i = c.iterator(); i.hasNext();) {
			if (DSOStruct.StructType.GTCHARACTERIZATION == st) {
				obj = ((IERParam) i.next()).getFromObject();
			} else {
				obj = (DataStructObject) i.next();
			}
			if (null != obj) {
				vp.addElement(
					createExpr(mGenerator, mFormModel, mDataCache, null, obj));
			}
		}
	}

	/**
	 * Control and event of the rules being built, "-1_-1" for a NER.
	 */
	private String eventDesc() {
		// Control 12 with event 3 gives "12_3".
		StringBuffer sb = new StringBuffer();			
		sb.append(mControlId);				
		sb.append("_");
		sb.append(mEventId);
		return sb.toString();
		
	}


	/**
	 * Is this business function reference really for a NER ?
	 * The source language found is cached per function name.
	 */
	private boolean isNER(String objectName, JDBDatabaseAccess db) {
		// Checks the cache first. On a miss, the function's object name is read from F9862 and
		// then its source language from F9860; either one missing caches "UNKNOWN". Only an exact
		// "NER" counts as true.
		String srcLng = (String) mBfMap.get(objectName);
		if (null == srcLng) {
		
			srcLng = getFunctionObject(objectName, db);
			if (null == srcLng) {
				srcLng = "UNKNOWN";
			} else {
								
				// Get the source language of the object
				srcLng = getObjectLanguage(srcLng, db);
				if (null == srcLng) {
					srcLng = "UNKNOWN";
				}					
			}
			mBfMap.put(objectName, srcLng);
			
		}
		return (srcLng.equals("NER"));
		
	}

	/**
	 * Reads SRCLNG from the single F9860 row whose OBNM equals the name. A blank value, no row, or
	 * a logged database error gives null; otherwise the trimmed value is returned.
	 */
	private String getObjectLanguage(String obName, JDBDatabaseAccess db) {
		String result = null;

		JDBTable t = new JDBTable("F9860");
		JDBField obnm = new JDBField(t, "OBNM", 0);
		JDBField srcLang = new JDBField(t, "SRCLNG", 0);
		JDBFieldComparison comp = new JDBFieldComparison(obnm, JDBComparisonOp.EQ, obName);


		JDBField[] field = new JDBField[] { srcLang };

		try {
			JDBFieldMap fm = db.selectSingleRow(t, field, comp, null);
			if (null != fm) {
				result = fm.getString(srcLang);
				if (Statics.isNullOrBlank(result)) {
					result = null;
				} else {
					result = result.trim();
				}
			}
		} catch (JDBException e) {
			Logger.writeErrorLog(e.getMessage());
		}
		return result;
	}

	/**
	 * Reads OBNM from the single F9862 row whose FCTNM equals the function name, with the same
	 * null and trim rules as getObjectLanguage.
	 */
	private String getFunctionObject(String fName, JDBDatabaseAccess db) {
		String result = null;

			JDBTable t = new JDBTable("F9862");
			JDBField bsfn = new JDBField(t, "FCTNM", 0);
			JDBField obnm = new JDBField(t, "OBNM", 0);

			JDBFieldComparison comp = new JDBFieldComparison(bsfn, JDBComparisonOp.EQ, fName);
			JDBField[] field = new JDBField[] { obnm };

			try {
				JDBFieldMap fm = db.selectSingleRow(t, field, comp, null);
				if (null != fm) {
					result = fm.getString(obnm);
					if (Statics.isNullOrBlank(result)) {
						result = null;
					} else {
						result = result.trim();
					}
				}
			} catch (JDBException e) {
				Logger.writeErrorLog(e.getMessage());
			}

		return result;
	}

}
