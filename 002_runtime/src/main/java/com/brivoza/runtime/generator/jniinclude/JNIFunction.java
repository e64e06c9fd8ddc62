/*
 * Declares the Java side of a native bridge: every method is a static native call whose body lives
 * in a loaded library, and the class keeps no fields of its own. Results reach the caller through
 * the boolean return and through arrays or spec objects the caller allocates and passes in,
 * because a Java method cannot reassign its caller's variables. Every Free call, and several fetch
 * calls, take no key or take no input at all, so they work on state the native side holds between
 * calls, and their order matters. Many calls also declare JNIException.
 */
package com.brivoza.runtime.generator.jniinclude;

import com.brivoza.base.datatypes.LogFont;
import com.brivoza.base.spec.DDOverrideSpec;

public class JNIFunction
{
	/**
	 * Every member is static, so no instance is needed; protected limits construction to this
	 * package and subclasses.
	 */
	protected JNIFunction()
	{}             

	/**
	 * Declares JNIException, so callers must handle a thrown failure as well as a false return.
	 */
	public native static boolean OpenSpecFiles(String wfsIP) throws JNIException;
	/**
	 * With no arguments, it can only act on state held on the native side.
	 */
	public native static boolean CloseSpecFiles();

	/**
	 * The version can come back only by the native code storing into the passed array, so the
	 * array needs room for it.
	 */
	public native static boolean GetVersion(String[] version);

	public native static boolean Login();
	public native static boolean Logout(int flags);
	
	/**
	 * Returns three results at once through three caller-supplied arrays.
	 */
	public native static boolean FetchUserInfo(String[] userID, String[] wfsAdmin, String[] role);
	public native static boolean FetchUserRole(String[] role);

	public native static boolean GetWindowsFolder(String[] folder);

	/**
	 * All four inputs are immutable Strings, so nothing but the boolean comes back.
	 */
	public native static boolean AutoLogin(String env, String userID, String pad, String password);

	public native static boolean AutoLoginwithToken(String server,String key);

	/**
	 * Both counts come back through int arrays, since an int parameter cannot carry a value back.
	 */
	public native static boolean GetNumberOfForms(String application,int[] nbrForms,int[] flags) throws JNIException;

	/**
	 * maxForms and size travel beside the arrays rather than being read from their lengths, so the
	 * caller is responsible for making them agree with what it allocates.
	 */
	public native static boolean GetFormIDs(String application,
		int maxForms,
		String[] forms,
		int size,
		String[] electrons) throws JNIException;

	public native static boolean FetchPortletText(String application,
		String portlteID ,
		String app,
		String[] desc) throws JNIException;

	public native static boolean GetNumberOfPortlets(String application,int[] nbrPortlet) throws JNIException;

	/**
	 * Fills parallel String and boolean arrays, bounded by the maxPortlets value the caller
	 * passes.
	 */
	public native static boolean GetPortletIDs(String application,int maxPortlets,String[] portlets,boolean[] flags) throws JNIException;

	public native static boolean FetchPOTemplate(String appl, String[] pad);

	/**
	 * Validity is the boolean result, and a second value can come back through the String array.
	 */
	public native static boolean IsValidApp(String application,String[] outbound) throws JNIException;

	public native static boolean GetNumberOfApps(int[] nbrApps) throws JNIException;
	
	/**
	 * Same shape as GetNumberOfApps, plus a String filter as the first argument.
	 */
	public native static boolean GetNumberOfAppsBySystemCode(String syscode, int[] nbrApps) throws JNIException;
	
	/**
	 * Like GetAppIDs, but with a String filter first; the three output arrays have the same types.
	 */
	public native static boolean GetAppIDsBySystemCode(String syscode, int[] apps, String[] electrons,String[] outbound) throws JNIException;

	/**
	 * No separate maximum is passed, so the array lengths are the bound given to the native side.
	 */
	public native static boolean GetAppIDs(int[] applications,String[] electrons,String[] outbound) throws JNIException;

	/**
	 * Fills the caller's FormSpec in place; the caller must allocate it, since the native side
	 * cannot hand a new object back through this parameter.
	 */
	public native static boolean FetchFormSpec(String form,
		String version,
		FormSpec fs,
		String appl,
		boolean openJarSpec) throws JNIException;

	public native static boolean FetchBobSpec(String bob,int[] reltbl,String[] num,String[] addin,byte[] kpline,String[] bstrbl,String[] anum,int[] mapname,int[] app,int[] cols) throws JNIException;

	/**
	 * The count comes back in nbr; the form and application names go in as Strings.
	 */
	public native static boolean FetchNumberControls(String formName, String appl,int[] nbr) throws JNIException;
	public native static boolean FetchControls(String form,String appl, int terminate) throws JNIException;

	/**
	 * Besides the boolean, results can reach the caller only through the ControlSpec, LogFont and
	 * DDInfoSpec objects passed in, since the String parameters are immutable.
	 */
	public native static boolean FetchNextControl(String appl,String formName,ControlSpec controlSpec, LogFont pad,DDInfoSpec dds, String spec,String outbound) throws JNIException;

	public native static boolean FreeControls();

	/**
	 * The count comes back through number; size is an int and travels inward only.
	 */
	public native static boolean FetchColumns(String bell,String form,int size,int[] number);

	/**
	 * It takes no application name, so which column it returns depends on the passed objects or on
	 * native-side state.
	 */
	public native static boolean FetchNextColumn(ControlSpec form,DDInfoSpec ddSpec,String jniCompatBand,String outbound) throws JNIException;

	public native static boolean FreeColumns();

	/**
	 * nchar is an int input, and the count comes back through number.
	 */
	public native static boolean FetchHyperItems(String espec,String column,int nchar,int[] number);

	/**
	 * Only the ControlSpec can carry a result back; the String is input only.
	 */
	public native static boolean FetchNextHyperItem(ControlSpec spec,String electron) throws JNIException;

	public native static boolean FreeHyperItems();

	public native static boolean FetchTextSegmentCount(String appl,String size,int quantity,int[] number);

	/**
	 * Fills a caller-supplied TextSegSpec and LogFont.
	 */
	public native static boolean FetchNextTextSegment(String spec,TextSegSpec text, LogFont pad,String button) throws JNIException;

	public native static boolean FreeTextSegment();

	public native static boolean FetchFormDataStructNum(String appl,String form,String outbound,int[] number) throws JNIException;
	/**
	 * Returns its results through seven caller-allocated arrays plus the boolean.
	 */
	public native static boolean FetchFormDataStruct(String appl,String form,String outbound,int[] nbr,String[] name,String[] sAlias,int[] dataType,int[] length,int[] decSize,int[] controlID) throws JNIException;

	/**
	 * floor is an int input, and the counts return through the int array.
	 */
	public native static boolean FetchTabPageCount(String appl,String form,int floor,int[] pageCounts);

	public native static boolean FetchNextTabPage(String version,TabPageSpec pad,String txt) throws JNIException;

	public native static boolean FetchTabPageChildCount(String electron,String spec,int bldg,int[] count);

	/**
	 * Its only parameter is the TabPageChildSpec, so the values the caller sets and the values
	 * returned both travel through that one object.
	 */
	public native static boolean FetchNextTabPageChild(TabPageChildSpec pad) throws JNIException;

	public native static boolean FreeTabPageChild();

	public native static boolean FreeTabPage();

	/**
	 * item is a short array, so a count above 32767 cannot be represented.
	 */
	public native static boolean FetchPOItemNumber(String appl,short[] item,boolean qAll) throws JNIException;

	/**
	 * It declares no checked exception, so callers need no try block and should test the boolean.
	 */
	public native static boolean FetchNextPOItem(ControlSpec spec,DDInfoSpec pad,String spac);

	public native static boolean FreePOItems();

	/**
	 * Two int arrays carry results back for the named template.
	 */
	public native static boolean FetchIDItemsFromTemplate(String template,int[] idItem,int[] ubeRowID) throws JNIException;

	/**
	 * Mixes an int[] count, String inputs and four String arrays filled in one native call.
	 */
	public native static boolean FetchPCKeys(int[] num,String appl,String pad,int nbr,String[] keys,String[] keysD,String[] lineN,String[] parentAd);

	/**
	 * The long name comes back through the String array; the input String stays unchanged.
	 */
	public native static boolean GetLongNameFromAlias(String tia,String[] applName) throws JNIException;

	/**
	 * mode goes in as a short value; the four arrays and the ExpSpec are the output channels.
	 */
	public native static boolean FetchNextTableIOParam2(short mode,String[] dataFieldValue,String[] actions,int[] joinAttributes,int[] prtAttributes,ExpSpec pad);

	/**
	 * Four int arrays come back for one mapping and application.
	 */
	public native static boolean FetchMappingLinkHeaders(String mappingName,String appl,int[] ticket,int[] linkID,int[] dummy,int[] ddNum) throws JNIException;

	/**
	 * Takes arrays of ExpSpec rather than single objects, so their lengths come from the caller's
	 * allocation.
	 */
	public native static boolean FetchMappingLinkDetails(ExpSpec[] pad,ExpSpec[] source,int[] links) throws JNIException;

	public native static boolean FetchERHeaders(String e_rName,String appl,int[] nbr,int[] ids,short[] language,String[] type);

	/**
	 * The short type and int padType go in by value; only the two int arrays can return values.
	 */
	public native static boolean FetchERStatementHeader(String mainERName,String ERName,short type,int padType,String spcFldI,int[] t32_UnusedI,int[] numRows);

	public native static boolean FreeERStatement();

	public native static boolean FetchFirstERStatement(int[] outbound,int[] num);

	/**
	 * Neither this nor FetchFirstERStatement takes a statement key, so the native side must track
	 * the current statement between the calls.
	 */
	public native static boolean FetchNextERStatement(int[] high,int[] low);

	/**
	 * Names go in as Strings, and both counts return through int arrays.
	 */
	public native static boolean FetchNERStatementHeader(String formName,String ignoreError,int[] counts,int[] cntrols);

	/**
	 * index goes in by value; two int arrays come back.
	 */
	public native static boolean FetchTERStatementHeader(String mappingName,int index,String constrainFieldName,int[] linkIDs,int[] details);

	public native static boolean FetchStruct(ExpSpec[] spec);

	public native static boolean FetchNextSysFuncParam(ExpSpec exp,LogFont font) throws JNIException;

	public native static boolean SkipNodes(int spec) throws JNIException;

	/**
	 * Returns values through four arrays and fills the passed ExpSpec.
	 */
	public native static boolean FetchSendMsgFIInfo(int[] num,String[] size,String[] appl,String[] tblID,ExpSpec spec) throws JNIException;

	public native static boolean FetchTextSubInfo(String[] appl) throws JNIException;

	public native static boolean FetchNextWorkflowSysDSTRMember(ExpSpec spec,int[] nbr) throws JNIException;

	public native static boolean FreeWorkflowSysDSTR();

	/**
	 * Fills two int arrays and an ExpSpec on each call.
	 */
	public native static boolean FetchNextInterconnectParam(int[] structID,int[] varLen,ExpSpec nptrLLL) throws JNIException;

	/**
	 * Its single ExpSpec parameter is both its only input and its only output channel.
	 */
	public native static boolean FetchInterconnectVersion(ExpSpec exp);

	/**
	 * Takes two short arrays and two ExpSpec objects, the same layout as FetchNextWhileStatement.
	 */
	public native static boolean FetchWhileStatement(short[] outbound,short[] index,ExpSpec t32_Expr,ExpSpec bField);

	public native static boolean FreeWhileStatement();

	public native static boolean FetchNextWhileStatement(short[] wiIndex,short[] low,ExpSpec expressionStack,ExpSpec description);

	/**
	 * FetchIfStatement and FetchNextIfStatement share one parameter layout: two short arrays and
	 * two ExpSpec objects.
	 */
	public native static boolean FetchIfStatement(short[] macCode,short[] itemNumber,ExpSpec operator,ExpSpec parameterNbr);

	public native static boolean FreeIfStatement();

	public native static boolean FetchNextIfStatement(short[] index,short[] high,ExpSpec operator,ExpSpec parameterNbr);

	/**
	 * nbr is a short passed by value, so no index above 32767 can be passed.
	 */
	public native static boolean FetchTableIOHandle(short nbr,ExpSpec lfField,ExpSpec ignoreError) throws JNIException;

	/**
	 * Takes no input values and returns six results through String, short and int arrays.
	 */
	public native static boolean FetchTableIOStatement2(short[] terID,String[] lf,short[] abortLevel,int[] processFlags,int[] numberRows,int[] timeout);

	/**
	 * Besides the ExpSpec, it fills a DDOverrideSpec from the base spec package.
	 */
	public native static boolean FetchNextSysFuncParamForDDOverrides(ExpSpec pad,DDOverrideSpec rSpec) throws JNIException;

	public native static boolean FetchNextBusFuncParam(int[] element,int[] structure,ExpSpec dsnames);

	public native static boolean FetchAssignParams(ExpSpec level,ExpSpec expression) throws JNIException;

	/**
	 * Header values come back only through the int array.
	 */
	public native static boolean FetchExpHeader(int[] high);

	/**
	 * Both header values come back only through int arrays.
	 */
	public native static boolean FetchOperHeader(int[] ads,int[] t16_OperType);

	public native static boolean FreeOperHeader();

	/**
	 * FetchFirstSysArg and FetchNextSysArg take the same single ExpSpec, so the position between
	 * calls must be tracked natively.
	 */
	public native static boolean FetchFirstSysArg(ExpSpec expStack);

	public native static boolean FetchNextSysArg(ExpSpec expStack);

	/**
	 * Takes no input values at all, so what it reports must come from state the native side
	 * already holds.
	 */
	public native static boolean FetchFormCallStatement(String[] targetForm,String[] ignoreError,String[] version,int[] translateLevel,int[] count) throws JNIException;

	/**
	 * Spelled with a capital F, unlike FetchIfStatement; native method names are matched exactly,
	 * so these are separate entry points.
	 */
	public native static boolean FetchIFStatements(int[] mostSigShort,int[] leastSigShort) throws JNIException;

	public native static boolean FetchWhileStatements(int[] numberDictItems,int[] numberParameters) throws JNIException;

	/**
	 * Also free of inputs; it reports through two String arrays and one int array.
	 */
	public native static boolean FetchReportCallStatement(String[] reportName,String[] version,int[] ignoreError) throws JNIException;

	/**
	 * This, FetchBusFuncStatement and the two SBER calls below take only output arrays, so they
	 * all read native-side state.
	 */
	public native static boolean FetchSysFuncStatement(short[] index,short[] low);

	public native static boolean FetchBusFuncStatement(String[] busFuncName,int[] unused);

	public native static boolean FetchSBERStatements(int[] low,int[] high);

	public native static boolean FetchNextSBERStatement(int[] high,int[] low);

	/**
	 * The item number goes in as an int value; boolean_ is an int array, not a Java boolean.
	 */
	public native static boolean GetEVDTFromidItem(String appl,int t32_ItemNum,int[] boolean_,String[] rName);

	public native static boolean GetEVDTFromszDict(String returnedReportName,int[] name);

	/**
	 * The object type comes back through spec1; spec goes in unchanged.
	 */
	public native static boolean FetchObjectTypeByName(String spec,String[] spec1) throws JNIException;

	public native static boolean GetParamCountFromDSTmpl(String t32_Value,int[] ads) throws JNIException;

	public native static boolean FetchBusFuncLocation(String ignoreError,int[] ADS_key,String[] UtilityName);

	public native static boolean GetNumberOfNER(int[] outbound);

	public native static boolean GetNumberOfFunctionsInNER(String inbound,int[] low) throws JNIException;

	public native static boolean GetNumberOfTables(int[] high) throws JNIException;

	/**
	 * No count is passed, so the array lengths bound the output.
	 */
	public native static boolean GetAllIDTables(int[] appl,String[] spec);

	/**
	 * Fills the TableHeader passed in, and that object is the only structured output.
	 */
	public native static boolean FetchTableHeader(String mappingName,TableHeader pad,int[] spec1) throws JNIException;

	/**
	 * Fills the TableColumn passed in; the String is input only.
	 */
	public native static boolean FetchNextTableColumn(String padx,TableColumn spec) throws JNIException;

	public native static boolean FetchTablePrimaryKeys(String spec1,int[] lo,String[] clear,int[] done) throws JNIException;

	/**
	 * Returns through nine arrays of four element types: int, String, byte and long.
	 */
	public native static boolean FetchBOBJoins(String electrons,int[] outbound,String[] mostSigShort,String[] mapname,String[] t32_Value,String[] padSt,byte[] pschRule,byte[] translateLevel,long[] dblFullLEFTKeyID,long[] spcFldIOStmt) throws JNIException;

	public native static boolean FreeTableHeader();

	public native static boolean GetNumberOfBobs(int[] plant) throws JNIException;

	/**
	 * As with GetAllIDTables, the array lengths are the only bound given.
	 */
	public native static boolean GetAllIDBobs(int[] madrone,String[] zilch);

	/**
	 * Fills the passed BobHeader object; the String is only an input.
	 */
	public native static boolean FetchBobHeader(String submittedException,BobHeader spec) throws JNIException;

	public native static boolean FetchBobTables(String mappingName,int[] outbound,String[] mostSigShort,int[] t32_Value) throws JNIException;

	public native static boolean FetchBobPrimaryKeys(String low,int[] high,String[] spcFldI,String[] active,long[] error) throws JNIException;

	/**
	 * Fills a caller-supplied BobColumn object.
	 */
	public native static boolean FetchNextBobColumn(String elWeight,BobColumn outbound) throws JNIException;

	public native static boolean FreeBobHeader();

	public native static boolean FetchTableIndexInfos(String mappingName,int[] outbound,String[] nKeyCount) throws JNIException;

	public native static boolean FetchEntryForm(String appl, String[] outbound) throws JNIException;

//GetNumberOfReportsBySystemCode
	public native static boolean GetNumberOfReportsBySystemCode(String systemCode,int[] outbound) throws JNIException;
//GetNumberOfReports
	public native static boolean GetNumberOfReports(int[] size) throws JNIException;
//GetReportIDs
	public native static boolean GetReportIDs(int[] size,String[] spec) throws JNIException;

//GetReportIDsBySystemCode
	public native static boolean GetReportIDsBySystemCode(String systemCode,int[] size,String[] spec) throws JNIException;

//GetNumberOfReportVersions
	public native static boolean GetNumberOfReportVersions(String reportName,int[] size) throws JNIException;

//GetReportVersions
	public native static boolean GetReportVersions(String reportName,String[] size) throws JNIException;

//GetNumberOfApplicationVersions
	public native static boolean GetNumberOfApplicationVersions(String reportName,int[] low) throws JNIException;

//GetApplicationVersions
	public native static boolean GetApplicationVersions(String reportName,String[] zilch,String[] padx) throws JNIException;

//AllocFetchReport2
	public native static boolean AllocFetchReport2(String appl,String spec,String reportName);

//FetchSelectionObjects
public native static boolean FetchSelectionObjects(int[] version,int[] type,int[] firstNode);

//FetchAvailableObject
public native static boolean FetchAvailableObject(int nodeID,GenericObject recSize);

//FetchCriterionNode
	public native static boolean FetchCriterionNode(int s,CriterionNode formatedMessage,GenericObject cpRecSize,GenericObject cpRecSize1);

//FreeReport
public native static boolean FreeReport();

//FetchSequencingObjects
public native static boolean FetchSequencingObjects(int[] result,int[] ignoreError);

//FetchOrderByColumn
public native static boolean FetchOrderByColumn(int highRow,OrderByColSpec spec);

//FetchPOTemplateName
	public native static boolean FetchPOTemplateName(String appl,String[] name) throws JNIException;

//FetchPrintInfo
public native static boolean FetchPrintInfo(String appl,String spec,PrtInfoSpec pad);

//FetchJobQueue
	public native static boolean FetchJobQueue(String appl,String spec,String[] pad) throws JNIException;

	public native static boolean FetchBSFNDSName2(String appl,String[] name,String[] madrone,String[] zilch) throws JNIException;	

	/**
	 * Unlike its neighbours it returns void, so there is no boolean to test, and callers rely on
	 * the declared JNIException instead.
	 */
	public native static void FetchBSFNUBEStruct(int[] size,String appl,String[] doMatch,int[] outbound,String[] mostSigShort,String[] t32_Value,int[] noOpCode,int[] boolean_,String[] mapname,short[] pschRule,short[] dblFullLEFTKeyID,short[] high) throws JNIException;

//FetchTableStruct
	public native static boolean FetchTableStruct(int[] num,String spec,String[] nextNode,String[] doMatch,String[] mostSigShort,String[] t32_Value,int[] noOpCode,int[] boolean_) throws JNIException;

	/**
	 * Like the Free calls, it takes no arguments, so it can only act on state the native side
	 * holds.
	 */
	public native static boolean CleanTlsDD();

	/**
	 * Has fewer output objects than FetchNextControl: only the ControlSpec can carry results back.
	 */
	public native static boolean FetchNextControlForSpecificLanguage(String appl,String spec,ControlSpec spec1,String jniBand,String spec2) throws JNIException;

	/**
	 * Only the ControlSpec can return data; both Strings are inputs.
	 */
	public native static boolean FetchNextColumnForSpecificLanguage(ControlSpec spec,String jniBand,String ignoreError) throws JNIException;

//GetUBEType
	public native static boolean GetUBEType(String reportName,String[] ignoreError) throws JNIException;

	/**
	 * Only Strings go in and a boolean comes out, so if the later TC calls depend on this one,
	 * that link can only be native-side state.
	 */
	public native static boolean AllocFetchTC(String appl,String madrone);

	public native static boolean FetchTCSelectionObjects(int[] numberOfDrivingTables,int[] outbound);

	public native static boolean FreeTC();

	public native static boolean GetNumberOfTers(int[] size) throws JNIException;

	/**
	 * It gets no count argument, so the lengths of the three arrays the caller allocates are all
	 * it has to bound its writes.
	 */
	public native static boolean GetTerIds(String[] crossRefTableName,short[] tableType,String[] outbound) throws JNIException;


}
