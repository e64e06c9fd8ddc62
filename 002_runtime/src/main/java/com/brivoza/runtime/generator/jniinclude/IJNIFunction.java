/*
 * Declares the operations an implementation exposes over spec data, all but one returning a
 * boolean status, with many also declaring the checked JNIException. Results come back two ways:
 * through the public fields of holder objects such as FormSpec, ControlSpec, DDInfoSpec, ExpSpec,
 * BobHeader and BobColumn, and through array parameters whose elements the implementation can
 * write. Many methods form groups of a count or header call, a FetchNext call with no position
 * argument, and an argument-less Free call, so any position between calls has to live in the
 * implementation. The interface itself enforces no call order.
 */
package com.brivoza.runtime.generator.jniinclude;

import com.brivoza.base.datatypes.LogFont;
import com.brivoza.base.spec.DDOverrideSpec;

    public interface IJNIFunction {

        /**
         * Fixed version string; interface fields are implicitly public, static and final, so every
         * implementation shares this one value.
         */
        public static final String GENVER_SP = "EnterpriseOne_8.97_1xx_061306";

        /**
         * Reports success as a boolean but may also fail by throwing JNIException, so callers need
         * to handle both outcomes.
         */
        public boolean OpenSpecFiles(String szSpecPath) throws JNIException;

        /**
         * Declares no checked exception, so a failure here is reported through the boolean result.
         */
        public boolean CloseSpecFiles();

        /**
         * The String[] parameter is the result channel: a Java method cannot reassign the caller's
         * reference, so a string result has to be written into an element of the array.
         */
        public boolean GetVersion(String[] szVer);

        public boolean Login();

        public boolean Logout(int nWhat);

        /**
         * The three String arrays are separate output slots, so one call can hand back several
         * strings at once.
         */
        public boolean FetchUserInfo(String[] szUser, String[] szDataSrceName, String[] szPW);

        public boolean FetchUserRole(String[] szRole);

        public boolean GetWindowsFolder(String[] szWinFolder);

        /**
         * Unlike FetchUserInfo, the credentials go in as plain String values here, and
         * autoLoginwithToken takes a user name and token instead.
         */
        public boolean autoLogin(String szUser, String szPW, String szDataSrcName, String szUserRole);

        public boolean autoLoginwithToken(String szUserName, String szToken);

        /**
         * Reports counts through two int[] parameters; GetFormIDs then takes a total as a plain
         * int alongside caller-supplied name and owner arrays.
         */
        public boolean GetNumberOfForms(String szSystemCode, int[] nTotalForms, int[] nJDForms) throws JNIException;

        public boolean GetFormIDs(String szSystemCode, int nTotalForms, String[] szFormNames, int nVersions, String[] szOwner) throws JNIException;

        public boolean FetchPortletText(String szPortletId, String szPortletVersion, String szOption, String[] szText) throws JNIException;

        public boolean GetNumberOfPortlets(String szSystemCode, int[] nPortlets) throws JNIException;

        /**
         * Same count-then-list shape as the forms: GetNumberOfPortlets reports through an int[],
         * and this call takes a plain int count with a String array and a boolean[] bShared.
         */
        public boolean GetPortletIDs(String szSystemCode, int nPortlets, String[] szPortletNames, boolean[] bShared) throws JNIException;

        public boolean FetchPOTemplate(String szPortletId, String[] szItems);

        public boolean IsValidApp(String szSystemCode, String[] szAppName) throws JNIException;

        /**
         * The count comes back through an int[] parameter; the BySystemCode variants just add a
         * leading szSystemCode String.
         */
        public boolean GetNumberOfApps(int[] nompleteAppsCount) throws JNIException;

        public boolean GetNumberOfAppsBySystemCode(String szSystemCode, int[] nompleteAppsCount) throws JNIException;

        public boolean GetAppIDsBySystemCode(String szSystemCode, int[] nVersions, String[] szOwner, String[] szCType) throws JNIException;

        public boolean GetAppIDs(int[] nVersions, String[] szOwner, String[] szCType) throws JNIException;

        /**
         * Takes a caller-supplied FormSpec; here bLoadInGrid is a boolean, while the control,
         * column, hyper item, text segment and tab page calls take it as a String.
         */
        public boolean FetchFormSpec(String szApp, String szFormSysTitle, FormSpec formSpec, String szSystemCode, boolean bLoadInGrid) throws JNIException;

        /**
         * Returns nine values through arrays in one call; the form type travels as a byte[] and
         * bServerWnd as an int[] rather than a boolean.
         */
        public boolean FetchBobSpec(String szApp, int[] nRecordCount, String[] szParentTable, String[] szTitle, byte[] szFormType, String[] szFormSize, String[] szChangeTime, int[] nOptionCount, int[] bServerWnd, int[] nControlCount) throws JNIException;

        public boolean FetchNumberControls(String szApp, String szFormSysTitle, int[] controlCount) throws JNIException;

        /**
         * Receives the count as a plain int, the same type FetchNumberControls reports through its
         * int[] parameter.
         */
        public boolean FetchControls(String szApp, String szFormSysTitle, int controlCount) throws JNIException;

        /**
         * Passes several holders in one call; DDInfoSpec exposes public fields such as length,
         * decimals, edit and display rules, so the implementation can set them directly.
         */
        public boolean FetchNextControl(String szApp, String szFormSysTitle, ControlSpec controlSpec, LogFont logFont, DDInfoSpec infoSpec, String szSystemCode, String bLoadInGrid) throws JNIException;

        /**
         * Takes no handle, so whatever it releases is state held by the implementation from
         * FetchControls and FetchNextControl.
         */
        public boolean FreeControls();

        /**
         * Names the parent by app, form title and int control id and reports the count;
         * FetchNextColumn repeats none of these, so the implementation has to remember them.
         */
        public boolean FetchColumns(String szApp, String szFormSysTitle, int nControlId, int[] nColumnCount);

        public boolean FetchNextColumn(ControlSpec controlSpec, DDInfoSpec infoSpec, String szSystemCode, String bLoadInGrid) throws JNIException;

        public boolean FreeColumns();

        /**
         * Same shape as FetchColumns: parent given by app, form and control id, count written to
         * an int[].
         */
        public boolean FetchHyperItems(String szApp, String szFormSysTitle, int nControlId, int[] nHyperItemCount);

        public boolean FetchNextHyperItem(ControlSpec controlSpec, String bLoadInGrid) throws JNIException;

        public boolean FreeHyperItems();

        public boolean FetchTextSegmentCount(String szApp, String szFormSysTitle, int nControlId, int[] nTextsegmentCount);

        public boolean FetchNextTextSegment(String szApp, TextSegSpec textSegSpec, LogFont logFont, String bLoadInGrid) throws JNIException;

        public boolean FreeTextSegment();

        public boolean FetchFormDataStructNum(String szApp, String szFormSysTitle, String szSystemCode, int[] nBlocks) throws JNIException;

        /**
         * Takes three String inputs followed by seven array outputs, so callers supply all seven
         * arrays even when they need one value.
         */
        public boolean FetchFormDataStruct(String szSystemCode, String szVersion, String szReserved, int[] tcsystemfunction, String[] szAppTitle, String[] szDesc, int[] ntimetaken, int[] szSpecMerge, int[] nTI_DD, int[] nEntries) throws JNIException;

        public boolean FetchTabPageCount(String szApp, String szFormSysTitle, int nFormId, int[] nTabPages);

        public boolean FetchNextTabPage(String szApp, TabPageSpec tabPageSpec, String bLoadInGrid) throws JNIException;

        public boolean FetchTabPageChildCount(String szApp, String szFormSysTitle, int nFormId, int[] nTabChildren);

        /**
         * Takes only the TabPageChildSpec, relying on the app, form and id already given to
         * FetchTabPageChildCount.
         */
        public boolean FetchNextTabPageChild(TabPageChildSpec tabPageChildSpec) throws JNIException;

        public boolean FreeTabPageChild();

        public boolean FreeTabPage();

        /**
         * The count is reported through a short[], unlike the int[] counts of the control and
         * column calls; bFlag is an extra boolean input.
         */
        public boolean FetchPOItemNumber(String szPOTmpl, short[] nPOItems, boolean bFlag) throws JNIException;

        public boolean FetchNextPOItem(ControlSpec controlSpec, DDInfoSpec infoSpec, String szPOTmpl);

        public boolean FreePOItems();

        public boolean FetchIDItemsFromTemplate(String szPOTmpl, int[] nIdents, int[] idItems) throws JNIException;

        public boolean FetchPCKeys(int[] nKeys, String szDictId, String szVersion, int nViews, String[] szDesc, String[] szTColRef, String[] szSourceField, String[] szTSourceField);

        public boolean GetLongNameFromAlias(String szSource, String[] szTarget) throws JNIException;

        public boolean FetchNextTableIOParam2(short nParams, String[] szTable, String[] szTmplName, int[] nParseTree, int[] nNodeOffset, ExpSpec expSpec);

        /**
         * FetchMappingLinkDetails does not repeat the link title given here, so the selected link
         * must stay inside the implementation between the two calls.
         */
        public boolean FetchMappingLinkHeaders(String szLinkSysTitle, String szInputObj, int[] nInputParams, int[] nOutputParams, int[] nLinkSize, int[] nNextOffset) throws JNIException;

        public boolean FetchMappingLinkDetails(ExpSpec[] inObjects, ExpSpec[] outObjects, int[] formSize) throws JNIException;

        public boolean FetchERHeaders(String szNERSysTitle, String szNERDesc, int[] nFuncs, int[] eventRules, short[] nProcessOption, String[] szOwner);

        /**
         * Mixes inputs and outputs: nERCount and nStmts are plain values, while szProductVersion
         * and szSyntax are int arrays the implementation can write.
         */
        public boolean FetchERStatementHeader(String szNERSysTitle, String bAppControls, short nERCount, int nStmts, String nERDesc, int[] szProductVersion, int[] szSyntax);

        public boolean FreeERStatement();

        /**
         * FetchFirstERStatement and FetchNextERStatement take only output arrays, so the statement
         * position lives in the implementation until FreeERStatement.
         */
        public boolean FetchFirstERStatement(int[] nSqlViews, int[] nUbes);

        public boolean FetchNextERStatement(int[] nFormDefinitions, int[] size);

        public boolean FetchNERStatementHeader(String szNERSysTitle, String szNERDesc, int[] nStmts, int[] idNERLine);

        public boolean FetchTERStatementHeader(String szNERSysTitle, int nStmts, String szNERDesc, int[] isProductCode, int[] szSyntax) throws JNIException;

        /**
         * Besides FetchMappingLinkDetails, the only method that takes ExpSpec objects as an array.
         */
        public boolean FetchStruct(ExpSpec[] stmts);

        public boolean FetchNextSysFuncParam(ExpSpec expSpec, LogFont logFont) throws JNIException;

        /**
         * Takes only a count, so it acts on position state held by the implementation, and can
         * fail with JNIException.
         */
        public boolean SkipNodes(int nStmts) throws JNIException;

        public boolean FetchSendMsgFIInfo(int[] nOpenApplications, String[] szTileCode, String[] szUserName, String[] szPSWD, ExpSpec expSpec) throws JNIException;

        public boolean FetchTextSubInfo(String[] nStmts) throws JNIException;

        public boolean FetchNextWorkflowSysDSTRMember(ExpSpec expSpec, int[] isProductCode) throws JNIException;

        public boolean FreeWorkflowSysDSTR();

        public boolean FetchNextInterconnectParam(int[] nMetrics, int[] nTrends, ExpSpec expSpec) throws JNIException;

        public boolean FetchInterconnectVersion(ExpSpec expSpec);

        /**
         * The While and If Fetch and FetchNext calls share one parameter list, two short arrays
         * and two ExpSpec objects, while their Free calls take none.
         */
        public boolean FetchWhileStatement(short[] nExpressions, short[] szForm, ExpSpec expSpec, ExpSpec expSpec2);

        public boolean FreeWhileStatement();

        public boolean FetchNextWhileStatement(short[] nExpressions, short[] szForm, ExpSpec expSpec, ExpSpec expSpec2);

        public boolean FetchIfStatement(short[] nExpressions, short[] szForm, ExpSpec expSpec, ExpSpec expSpec2);

        public boolean FreeIfStatement();

        public boolean FetchNextIfStatement(short[] nExpressions, short[] szForm, ExpSpec expSpec, ExpSpec expSpec2);

        /**
         * Here the statement count is a short input, while two ExpSpec objects carry the data.
         */
        public boolean FetchTableIOHandle(short nStmts, ExpSpec expSpec, ExpSpec expSpec2) throws JNIException;

        public boolean FetchTableIOStatement2(short[] nAttachments, String[] szTable, short[] nExpressions, int[] szForm, int[] nOffset, int[] szSubject);

        /**
         * The only method that takes a DDOverrideSpec, imported from the base spec package, paired
         * with an ExpSpec.
         */
        public boolean FetchNextSysFuncParamForDDOverrides(ExpSpec expSpec, DDOverrideSpec ddOverrideSpec) throws JNIException;

        public boolean FetchNextBusFuncParam(int[] nParams, int[] nRequest, ExpSpec expSpec);

        public boolean FetchAssignParams(ExpSpec expSpec, ExpSpec expSpec2) throws JNIException;

        public boolean FetchExpHeader(int[] nFunctionPoints);

        public boolean FetchOperHeader(int[] nOper, int[] nStmts);

        /**
         * Given nothing, so it releases header state the implementation kept from FetchOperHeader.
         */
        public boolean FreeOperHeader();

        public boolean FetchFirstSysArg(ExpSpec expSpec);

        /**
         * Same single-ExpSpec signature as FetchFirstSysArg and no position argument, so iteration
         * state stays in the implementation.
         */
        public boolean FetchNextSysArg(ExpSpec expSpec);

        public boolean FetchFormCallStatement(String[] szDPJDE, String[] isProductVersion, String[] nProductVersion, int[] setProductVersion, int[] nFormControls) throws JNIException;

        public boolean FetchIFStatements(int[] nExpressions, int[] szTable) throws JNIException;

        public boolean FetchWhileStatements(int[] whileActionCode, int[] szObjectDescription) throws JNIException;

        public boolean FetchReportCallStatement(String[] szReport, String[] isReport, int[] szNER) throws JNIException;

        public boolean FetchSysFuncStatement(short[] isReport, short[] szNER);

        public boolean FetchBusFuncStatement(String[] szForm, int[] szApplicationId);

        public boolean FetchSBERStatements(int[] szNER, int[] isReport);

        public boolean FetchNextSBERStatement(int[] szNER, int[] isReport);

        /**
         * Takes the item both as a String and as an int id; GetEVDTFromszDict takes only a String
         * and declares no JNIException.
         */
        public boolean GetEVDTFromidItem(String szIDItem, int idItem, int[] nEventRules, String[] szFormDesc) throws JNIException;

        public boolean GetEVDTFromszDict(String idEVDT, int[] nEventRules);

        public boolean FetchObjectTypeByName(String szObjectName, String[] szDesc) throws JNIException;

        public boolean GetParamCountFromDSTmpl(String szDSTmplName, int[] nUBEs) throws JNIException;

        public boolean FetchBusFuncLocation(String szBusFuncName, int[] nFormControls, String[] szForm);

        public boolean GetNumberOfNER(int[] iForms);

        public boolean GetNumberOfFunctionsInNER(String szNERName, int[] szNERFun) throws JNIException;

        public boolean GetNumberOfTables(int[] nTables) throws JNIException;

        /**
         * Takes an int array and a String array together, so the caller sizes both, for instance
         * from the count GetNumberOfTables reports.
         */
        public boolean GetAllIDTables(int[] idTables, String[] szTables);

        /**
         * FetchNextTableColumn then takes the same table name with a TableColumn and no index, up
         * to the argument-less FreeTableHeader.
         */
        public boolean FetchTableHeader(String szTable, TableHeader tableSpec, int[] nIndices) throws JNIException;

        public boolean FetchNextTableColumn(String szTable, TableColumn tableSpec) throws JNIException;

        public boolean FetchTablePrimaryKeys(String szTable, int[] nTables, String[] szView, int[] nViews) throws JNIException;

        /**
         * Ten parameters, mixing String[], byte[] and long[] outputs with an int[] table array,
         * all available for the implementation to write in one call.
         */
        public boolean FetchBOBJoins(String szDstrTitle, int[] nTables, String[] szDst, String[] szJoinTypeDst, String[] szSrc, String[] szSrcColumn, byte[] szJoinTypeSrc, byte[] nFuncs, long[] nEventRules, long[] iLifetime) throws JNIException;

        public boolean FreeTableHeader();

        public boolean GetNumberOfBobs(int[] nForms) throws JNIException;

        public boolean GetAllIDBobs(int[] szBoBs, String[] szTitles);

        /**
         * BobHeader carries short counts of tables, primary-key columns, columns and joins;
         * FetchNextBobColumn takes the same bob name with a BobColumn and no index.
         */
        public boolean FetchBobHeader(String szBobName, BobHeader bobSpec) throws JNIException;

        public boolean FetchBobTables(String szBobName, int[] nControls, String[] szTable, int[] nTables) throws JNIException;

        public boolean FetchBobPrimaryKeys(String szBobName, int[] nControls, String[] szTable, String[] szDisplayColumn, long[] szCurrencyColumn) throws JNIException;

        public boolean FetchNextBobColumn(String szBobName, BobColumn bobSpec) throws JNIException;

        public boolean FreeBobHeader();

        public boolean FetchTableIndexInfos(String szTable, int[] nTable, String[] nIndices) throws JNIException;

        public boolean FetchEntryForm(String szReport, String[] szVersion) throws JNIException;

        public boolean GetNumberOfReportsBySystemCode(String szSystemCode, int[] szDescription) throws JNIException;

        public boolean GetNumberOfReports(int[] szDescription) throws JNIException;

        public boolean GetReportIDs(int[] nTables, String[] szReport) throws JNIException;

        public boolean GetReportIDsBySystemCode(String szSystemCode, int[] nTables, String[] szReport) throws JNIException;

        /**
         * Version calls follow the count-then-list shape: the count goes through an int[], and the
         * list call takes String arrays.
         */
        public boolean GetNumberOfReportVersions(String szReport, int[] nPrograms) throws JNIException;

        public boolean GetReportVersions(String szReport, String[] szVersion) throws JNIException;

        public boolean GetNumberOfApplicationVersions(String szApp, int[] nPrograms) throws JNIException;

        public boolean GetApplicationVersions(String szApp, String[] szVersion, String[] szControlID) throws JNIException;

        /**
         * Returns no data itself; the selection, criterion, sequencing and order-by calls take no
         * report name, so the report they read is held by the implementation until FreeReport.
         */
        public boolean AllocFetchReport2(String szReport, String szVersion, String szForm);

        public boolean FetchSelectionObjects(int[] nOffset, int[] nSize, int[] iVersion);

        public boolean FetchAvailableObject(int nSysFunctions, GenericObject genObject);

        /**
         * One call supplies a CriterionNode and two GenericObjects together, keyed by a single
         * int.
         */
        public boolean FetchCriterionNode(int nDDOverrides, CriterionNode critNode, GenericObject genObject1, GenericObject genObject2);

        public boolean FreeReport();

        public boolean FetchSequencingObjects(int[] nOffset, int[] nSize);

        /**
         * Same int-plus-holder shape as FetchCriterionNode, with an OrderByColSpec as the holder.
         */
        public boolean FetchOrderByColumn(int nDDOverrides, OrderByColSpec orderByCol);

        public boolean FetchPOTemplateName(String szAppTitle, String[] szControlChange) throws JNIException;

        /**
         * Takes a PrtInfoSpec holder and declares no JNIException, unlike the neighbouring
         * FetchJobQueue.
         */
        public boolean FetchPrintInfo(String szReport, String szVersion, PrtInfoSpec szIssuer);

        public boolean FetchJobQueue(String szQueueName, String szCategoryCode, String[] szDEDSTitle) throws JNIException;

        public boolean FetchBSFNDSName2(String szSystemCode, String[] szAppSize, String[] szCID, String[] szCompanyKeys) throws JNIException;

        /**
         * The only method here returning void, so its checked failure signal is JNIException;
         * isDeleted is a String input among eleven array parameters.
         */
        public void fetchBSFNUBEStruct(int[] szFuncDPL, String isDeleted, String[] version, int[] iTrigFunctions, String[] szDesc, String[] szWFActiveStartDate, int[] nIssuer, int[] iState, String[] szCurrencyCode, short[] nLengths, short[] nDecimals, short[] nFlags) throws JNIException;

        public boolean FetchTableStruct(int[] iStmts, String szHandle, String[] nStatus, String[] szBeginTime, String[] szText, String[] szSpecID, int[] iTotalSize, int[] iAppTitle) throws JNIException;

        /**
         * Takes nothing and returns only a status, so it acts on state kept by the implementation.
         */
        public boolean CleanTlsDD();

        /**
         * Variant of FetchNextControl without LogFont and DDInfoSpec, so the ControlSpec is the
         * only holder passed.
         */
        public boolean FetchNextControlForSpecificLanguage(String szApp, String szFormSysTitle, ControlSpec controlSpec, String szSystemCode, String bLoadInGrid) throws JNIException;

        /**
         * Likewise drops DDInfoSpec compared with FetchNextColumn.
         */
        public boolean FetchNextColumnForSpecificLanguage(ControlSpec controlSpec, String szSystemCode, String bLoadInGrid) throws JNIException;

        public boolean GetUBEType(String szUBE, String[] szUBEMessage) throws JNIException;

        /**
         * AllocFetchTC, FetchTCSelectionObjects and FreeTC repeat the report pattern: allocate by
         * name and version, fetch without a name, release without arguments.
         */
        public boolean AllocFetchTC(String szTC, String szVersion);

        public boolean FetchTCSelectionObjects(int[] nOffset, int[] nSize);

        public boolean FreeTC();

        public boolean GetNumberOfTers(int[] iPercentComplete) throws JNIException;

        /**
         * Takes two String arrays and a short array, following the count GetNumberOfTers reports
         * through its int[] parameter.
         */
        public boolean GetTerIds(String[] szOtherUsers, short[] nPercentComplete, String[] szDesc) throws JNIException;
    }
