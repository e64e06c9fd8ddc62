/*
 * Implements IJNIFunction by handing every call to the static JNIFunction method of the same name
 * (autoLogin, autoLoginwithToken and fetchBSFNUBEStruct differ only in the case of the first
 * letter), with the arguments in the same order. Every method except fetchBSFNUBEStruct returns
 * that call's boolean unchanged. The class has no fields, so whatever links one call to the next,
 * such as which control, column or statement a fetch-next call yields, is kept outside this class.
 * Array and spec arguments are passed as references, so whatever the static side writes into them
 * is what the caller reads back. Nothing is caught, so exceptions from JNIFunction reach the
 * caller unchanged.
 */
package com.brivoza.runtime.generator.jniinclude;

import com.brivoza.base.datatypes.LogFont;
import com.brivoza.base.spec.DDOverrideSpec;

/**
 * Package-private, so code in other packages cannot name or construct it and can call it only
 * through IJNIFunction. Instances hold no state of their own, so sharing one instance or creating
 * several behaves the same.
 */
class JNIFunctionImpl implements IJNIFunction
{
    /**
     * The path is passed on without any check, null included. OpenSpecFiles declares JNIException
     * but CloseSpecFiles does not, so callers must handle that exception when opening but not when
     * closing.
     */
    public boolean OpenSpecFiles(String specPath) throws JNIException
    {
        return JNIFunction.OpenSpecFiles(specPath);
    }

    public boolean CloseSpecFiles()
    {
        return JNIFunction.CloseSpecFiles();
    }

    /**
     * The version text can come back only through the array, because the return value is just the
     * boolean from JNIFunction. A zero-length array is passed on as is, since no length is checked
     * here.
     */
    public boolean GetVersion(String[] version)
    {
        return JNIFunction.GetVersion(version);
    }

    public boolean Login() {
        return JNIFunction.Login();
    }

    /**
     * Mode goes through with no range check, so any int value, including negative ones, reaches
     * the static side.
     */
    public boolean Logout(int mode) {
        return JNIFunction.Logout(mode);
    }

    /**
     * Three separate output arrays are passed in one call, so a single boolean covers all three
     * values.
     */
    public boolean FetchUserInfo(String[] user, String[] environment, String[] role)
    {
        return JNIFunction.FetchUserInfo(user, environment, role);
    }

    public boolean FetchUserRole(String[] role)
    {
        return JNIFunction.FetchUserRole(role);
    }

    public boolean GetWindowsFolder(String[] folder)
    {
        return JNIFunction.GetWindowsFolder(folder);
    }

    /**
     * The lowercase name maps onto AutoLogin. All four strings are passed through unchanged and in
     * the same order, so swapping environment and role at a call site would go unnoticed here.
     */
    public boolean autoLogin(String user, String password, String environment, String role)
    {
        return JNIFunction.AutoLogin(user, password, environment, role);
    }

    /**
     * Same pattern as autoLogin, but with a token in place of user, password and role.
     */
    public boolean autoLoginwithToken(String token, String environment) {
        return JNIFunction.AutoLoginwithToken(token, environment);
    }

    /**
     * Count and size are arrays so the static side can write both values back. GetFormIDs below
     * takes the same two values as plain ints, so a caller has to read them out of these arrays
     * before passing them on.
     */
    public boolean GetNumberOfForms(String appId, int[] count, int[] size) throws JNIException {
        return JNIFunction.GetNumberOfForms(appId, count, size);
    }

    /**
     * Count and size arrive by value and cannot be changed by the callee. Only formIds and
     * descriptions can carry results back.
     */
    public boolean GetFormIDs(String appId, int count, String[] formIds, int size, String[] descriptions) throws JNIException
    {
        return JNIFunction.GetFormIDs(appId, count, formIds, size, descriptions);
    }

    public boolean FetchPortletText(String portletId, String formId, String language, String[] text) throws JNIException
    {
        return JNIFunction.FetchPortletText(portletId, formId, language, text);
    }

    public boolean GetNumberOfPortlets(String appId, int[] count) throws JNIException {
        return JNIFunction.GetNumberOfPortlets(appId, count);
    }

    /**
     * Count is read-only here, while portletIds and flags are parallel output arrays, one entry
     * per portlet.
     */
    public boolean GetPortletIDs(String appId, int count, String[] portletIds, boolean[] flags) throws JNIException
    {
        return JNIFunction.GetPortletIDs(appId, count, portletIds, flags);
    }

    public boolean FetchPOTemplate(String appId, String[] template)
    {
        return JNIFunction.FetchPOTemplate(appId, template);
    }

    /**
     * Two separate outcomes exist: the boolean returned from JNIFunction, and the text written
     * into result. A true return does not by itself say what result holds.
     */
    public boolean IsValidApp(String appId, String[] result) throws JNIException
    {
        return JNIFunction.IsValidApp(appId, result);
    }

    public boolean GetNumberOfApps(int[] count) throws JNIException
    {
        return JNIFunction.GetNumberOfApps(count);
    }

    public boolean GetNumberOfAppsBySystemCode(String systemCode, int[] count) throws JNIException
    {
        return JNIFunction.GetNumberOfAppsBySystemCode(systemCode, count);
    }

    /**
     * Unlike GetFormIDs, the count here is an array, so the static side can both read it and write
     * an updated value back through it.
     */
    public boolean GetAppIDsBySystemCode(String systemCode, int[] count, String[] appIds, String[] descriptions) throws JNIException
    {
        return JNIFunction.GetAppIDsBySystemCode(systemCode, count, appIds, descriptions);
    }

    public boolean GetAppIDs(int[] count, String[] appIds, String[] descriptions)
        throws JNIException
    {
        return JNIFunction.GetAppIDs(count, appIds, descriptions);
    }

    /**
     * The FormSpec instance is filled in place rather than returned. The flag is the last argument
     * even though it sits after language in the static signature as well.
     */
    public boolean FetchFormSpec(String appId, String formId, FormSpec formSpec, String language, boolean flag) throws JNIException
    {
        return JNIFunction.FetchFormSpec(appId, formId, formSpec, language, flag);
    }

    /**
     * Nine parallel arrays are passed, one per column attribute, so entry i in each array
     * describes the same column. Types is a byte array while lengths, decimals and flags are int
     * arrays.
     */
    public boolean FetchBobSpec(String bobName, int[] count, String[] names, String[] aliases, byte[] types, String[] tables, String[] columns, int[] lengths, int[] decimals, int[] flags)
        throws JNIException
    {
        return JNIFunction.FetchBobSpec(bobName, count, names, aliases, types, tables, columns, lengths, decimals, flags);
    }

    public boolean FetchNumberControls(String appId, String formId, int[] count) throws JNIException
    {
        return JNIFunction.FetchNumberControls(appId, formId, count);
    }

    /**
     * Count is passed by value and no spec object is supplied, so this call cannot hand back any
     * control. Controls are read afterwards through FetchNextControl.
     */
    public boolean FetchControls(String appId, String formId, int count) throws JNIException
    {
        return JNIFunction.FetchControls(appId, formId, count);
    }

    /**
     * App and form are given but nothing names which control, so the control written into
     * controlSpec, font and ddInfo depends on state kept outside this class.
     */
    public boolean FetchNextControl(String appId, String formId, ControlSpec controlSpec, LogFont font, DDInfoSpec ddInfo, String language, String dataSource) throws JNIException
    {
        return JNIFunction.FetchNextControl(appId, formId, controlSpec, font, ddInfo, language, dataSource);
    }

    /**
     * Takes no arguments, so it can only act on state that earlier control calls left behind
     * JNIFunction.
     */
    public boolean FreeControls()
    {
        return JNIFunction.FreeControls();
    }

    /**
     * No JNIException is declared here, while FetchNextColumn declares one. Code that handles both
     * calls must catch it only around the second.
     */
    public boolean FetchColumns(String appId, String formId, int controlId, int[] count) {
        return JNIFunction.FetchColumns(appId, formId, controlId, count);
    }

    /**
     * No app, form or control identifier is passed, so the column returned depends entirely on
     * state left outside this class by earlier calls.
     */
    public boolean FetchNextColumn(ControlSpec controlSpec, DDInfoSpec ddInfo, String language, String dataSource) throws JNIException
    {
        return JNIFunction.FetchNextColumn(controlSpec, ddInfo, language, dataSource);
    }

    public boolean FreeColumns()
    {
        return JNIFunction.FreeColumns();
    }

    /**
     * Takes the same four arguments as FetchColumns and FetchTextSegmentCount, with the count
     * written back through a one-slot-or-more array.
     */
    public boolean FetchHyperItems(String appId, String formId, int controlId, int[] count) {
        return JNIFunction.FetchHyperItems(appId, formId, controlId, count);
    }

    /**
     * Only a ControlSpec and a language are passed, so the item returned depends on state held
     * outside this class.
     */
    public boolean FetchNextHyperItem(ControlSpec controlSpec, String language) throws JNIException
    {
        return JNIFunction.FetchNextHyperItem(controlSpec, language);
    }

    public boolean FreeHyperItems()
    {
        return JNIFunction.FreeHyperItems();
    }

    public boolean FetchTextSegmentCount(String appId, String formId, int controlId, int[] count) {
        return JNIFunction.FetchTextSegmentCount(appId, formId, controlId, count);
    }

    /**
     * The appId is passed but no form or control, so the segment returned still depends on state
     * held outside this class. Its font is written into the LogFont passed in.
     */
    public boolean FetchNextTextSegment(String appId, TextSegSpec segSpec, LogFont font, String language) throws JNIException
    {
        return JNIFunction.FetchNextTextSegment(appId, segSpec, font, language);
    }

    public boolean FreeTextSegment()
    {
        return JNIFunction.FreeTextSegment();
    }

    /**
     * Both this method and FetchFormDataStruct take the count as an array, so either can write a
     * count back.
     */
    public boolean FetchFormDataStructNum(String appId, String formId, String templateName, int[] count) throws JNIException
    {
        return JNIFunction.FetchFormDataStructNum(appId, formId, templateName, count);
    }

    /**
     * Six parallel output arrays (names, aliases, ids, types, lengths, flags) are indexed alike,
     * one entry per structure member.
     */
    public boolean FetchFormDataStruct(String appId, String formId, String templateName, int[] count, String[] names, String[] aliases, int[] ids, int[] types, int[] lengths, int[] flags) throws JNIException
    {
        return JNIFunction.FetchFormDataStruct(appId, formId, templateName, count, names, aliases, ids, types, lengths, flags);
    }

    public boolean FetchTabPageCount(String appId, String formId, int controlId, int[] count) {
        return JNIFunction.FetchTabPageCount(appId, formId, controlId, count);
    }

    /**
     * FetchNextTabPage takes appId but no form or control. Two separate release calls exist below,
     * one for children and one for pages, and each works on its own state.
     */
    public boolean FetchNextTabPage(String appId, TabPageSpec tabPageSpec, String language) throws JNIException
    {
        return JNIFunction.FetchNextTabPage(appId, tabPageSpec, language);
    }

    public boolean FetchTabPageChildCount(String appId, String formId, int controlId, int[] count) {
        return JNIFunction.FetchTabPageChildCount(appId, formId, controlId, count);
    }

    /**
     * Only the child spec is passed, so which child comes back depends on state kept outside this
     * class.
     */
    public boolean FetchNextTabPageChild(TabPageChildSpec childSpec) throws JNIException
    {
        return JNIFunction.FetchNextTabPageChild(childSpec);
    }

    public boolean FreeTabPageChild()
    {
        return JNIFunction.FreeTabPageChild();
    }

    public boolean FreeTabPage()
    {
        return JNIFunction.FreeTabPage();
    }

    /**
     * Here the count is a short array rather than int, so any count written back is limited to the
     * short range, at most 32767.
     */
    public boolean FetchPOItemNumber(String appId, short[] count, boolean flag) throws JNIException
    {
        return JNIFunction.FetchPOItemNumber(appId, count, flag);
    }

    /**
     * Takes no appId, so the item returned relies on state held outside this class.
     */
    public boolean FetchNextPOItem(ControlSpec controlSpec, DDInfoSpec ddInfo, String language) {
        return JNIFunction.FetchNextPOItem(controlSpec, ddInfo, language);
    }

    public boolean FreePOItems()
    {
        return JNIFunction.FreePOItems();
    }

    /**
     * The ids array comes before count here, the reverse of most methods in this class. Callers
     * must keep that order.
     */
    public boolean FetchIDItemsFromTemplate(String templateName, int[] ids, int[] count) throws JNIException
    {
        return JNIFunction.FetchIDItemsFromTemplate(templateName, ids, count);
    }

    /**
     * Count is the first argument here, ahead of the identifiers, unlike most methods where
     * identifiers come first. The four string arrays are parallel outputs.
     */
    public boolean FetchPCKeys(int[] count, String objectName, String formId, int controlId, String[] keys, String[] names, String[] values, String[] descriptions)
    {
        return JNIFunction.FetchPCKeys(count, objectName, formId, controlId, keys, names, values, descriptions);
    }

    public boolean GetLongNameFromAlias(String alias, String[] longName) throws JNIException
    {
        return JNIFunction.GetLongNameFromAlias(alias, longName);
    }

    /**
     * The index is a short and is passed without a bounds check. Names, aliases, types and flags
     * come back through arrays, and the expression is written into expSpec.
     */
    public boolean FetchNextTableIOParam2(short index, String[] names, String[] aliases, int[] types, int[] flags, ExpSpec expSpec) {
        return JNIFunction.FetchNextTableIOParam2(index, names, aliases, types, flags, expSpec);
    }

    /**
     * Headers return a link count plus parallel fromIds, toIds and types arrays. The details call
     * below takes no identifiers at all.
     */
    public boolean FetchMappingLinkHeaders(String objectName, String formId, int[] linkCount, int[] fromIds, int[] toIds, int[] types) throws JNIException
    {
        return JNIFunction.FetchMappingLinkHeaders(objectName, formId, linkCount, fromIds, toIds, types);
    }

    /**
     * No object or form is named, so the ExpSpec pairs written into fromSpecs and toSpecs depend
     * on state held outside this class.
     */
    public boolean FetchMappingLinkDetails(ExpSpec[] fromSpecs, ExpSpec[] toSpecs, int[] count) throws JNIException
    {
        return JNIFunction.FetchMappingLinkDetails(fromSpecs, toSpecs, count);
    }

    /**
     * Event ids, types and names come back as parallel arrays. Types is a short array while
     * eventIds is an int array.
     */
    public boolean FetchERHeaders(String objectName, String formId, int[] count, int[] eventIds, short[] types, String[] names)
    {
        return JNIFunction.FetchERHeaders(objectName, formId, count, eventIds, types, names);
    }

    /**
     * Three header variants exist: this one takes object, form, event type and event id,
     * FetchNERStatementHeader takes a function name, and FetchTERStatementHeader takes a table and
     * event id. All three write count and statementType.
     */
    public boolean FetchERStatementHeader(String objectName, String formId, short eventType, int eventId, String version, int[] count, int[] statementType)
    {
        return JNIFunction.FetchERStatementHeader(objectName, formId, eventType, eventId, version, count, statementType);
    }

    public boolean FreeERStatement()
    {
        return JNIFunction.FreeERStatement();
    }

    /**
     * FetchFirstERStatement and FetchNextERStatement share one signature. Neither names a
     * statement, so each relies on state held outside this class.
     */
    public boolean FetchFirstERStatement(int[] statementType, int[] level) {
        return JNIFunction.FetchFirstERStatement(statementType, level);
    }

    public boolean FetchNextERStatement(int[] statementType, int[] level) {
        return JNIFunction.FetchNextERStatement(statementType, level);
    }

    public boolean FetchNERStatementHeader(String functionName, String version, int[] count, int[] statementType) {
        return JNIFunction.FetchNERStatementHeader(functionName, version, count, statementType);
    }

    public boolean FetchTERStatementHeader(String tableName, int eventId, String version, int[] count, int[] statementType)
    {
        return JNIFunction.FetchTERStatementHeader(tableName, eventId, version, count, statementType);
    }

    public boolean FetchStruct(ExpSpec[] specs)
    {
        return JNIFunction.FetchStruct(specs);
    }

    public boolean FetchNextSysFuncParam(ExpSpec expSpec, LogFont font) throws JNIException
    {
        return JNIFunction.FetchNextSysFuncParam(expSpec, font);
    }

    /**
     * Count is passed with no check, so zero or negative values reach JNIFunction as given.
     */
    public boolean SkipNodes(int count) throws JNIException
    {
        return JNIFunction.SkipNodes(count);
    }

    /**
     * Names, values and texts are parallel arrays sized by count, and the expression itself goes
     * into expSpec.
     */
    public boolean FetchSendMsgFIInfo(int[] count, String[] names, String[] values, String[] texts, ExpSpec expSpec) throws JNIException
    {
        return JNIFunction.FetchSendMsgFIInfo(count, names, values, texts, expSpec);
    }

    public boolean FetchTextSubInfo(String[] text) throws JNIException
    {
        return JNIFunction.FetchTextSubInfo(text);
    }

    /**
     * Flag comes back through a one-element-or-more int array alongside the filled expSpec.
     * FreeWorkflowSysDSTR takes no arguments.
     */
    public boolean FetchNextWorkflowSysDSTRMember(ExpSpec expSpec, int[] flag) throws JNIException
    {
        return JNIFunction.FetchNextWorkflowSysDSTRMember(expSpec, flag);
    }

    public boolean FreeWorkflowSysDSTR()
    {
        return JNIFunction.FreeWorkflowSysDSTR();
    }

    /**
     * Direction and flag are written through arrays, with the same argument order as
     * FetchNextBusFuncParam further down.
     */
    public boolean FetchNextInterconnectParam(int[] direction, int[] flag, ExpSpec expSpec) throws JNIException
    {
        return JNIFunction.FetchNextInterconnectParam(direction, flag, expSpec);
    }

    public boolean FetchInterconnectVersion(ExpSpec expSpec) {
        return JNIFunction.FetchInterconnectVersion(expSpec);
    }

    /**
     * Operator and conjunction are short arrays, and the two operands are written into left and
     * right. The if-statement trio below has exactly the same shape.
     */
    public boolean FetchWhileStatement(short[] operator, short[] conjunction, ExpSpec left, ExpSpec right) {
        return JNIFunction.FetchWhileStatement(operator, conjunction, left, right);
    }

    public boolean FreeWhileStatement()
    {
        return JNIFunction.FreeWhileStatement();
    }

    /**
     * No statement is named, so successive calls depend on state held outside this class, which
     * FreeWhileStatement then works on.
     */
    public boolean FetchNextWhileStatement(short[] operator, short[] conjunction, ExpSpec left, ExpSpec right) {
        return JNIFunction.FetchNextWhileStatement(operator, conjunction, left, right);
    }

    public boolean FetchIfStatement(short[] operator, short[] conjunction, ExpSpec left, ExpSpec right) {
        return JNIFunction.FetchIfStatement(operator, conjunction, left, right);
    }

    public boolean FreeIfStatement()
    {
        return JNIFunction.FreeIfStatement();
    }

    /**
     * Mirrors FetchNextWhileStatement argument for argument, so the two are easy to swap by
     * mistake at a call site.
     */
    public boolean FetchNextIfStatement(short[] operator, short[] conjunction, ExpSpec left, ExpSpec right) {
        return JNIFunction.FetchNextIfStatement(operator, conjunction, left, right);
    }

    /**
     * Index is a short, and two ExpSpec objects are filled: handle first, then table.
     */
    public boolean FetchTableIOHandle(short index, ExpSpec handle, ExpSpec table) throws JNIException
    {
        return JNIFunction.FetchTableIOHandle(index, handle, table);
    }

    /**
     * Operation and flags are short arrays while count, types and indexes are int arrays. Mixing
     * these types up fails at compile time rather than at run time.
     */
    public boolean FetchTableIOStatement2(short[] operation, String[] tableName, short[] flags, int[] count, int[] types, int[] indexes) {
        return JNIFunction.FetchTableIOStatement2(operation, tableName, flags, count, types, indexes);
    }

    /**
     * The only method that takes a DDOverrideSpec, which is imported from com.brivoza.base.spec
     * rather than declared in this package.
     */
    public boolean FetchNextSysFuncParamForDDOverrides(ExpSpec expSpec, DDOverrideSpec overrideSpec) throws JNIException
    {
        return JNIFunction.FetchNextSysFuncParamForDDOverrides(expSpec, overrideSpec);
    }

    public boolean FetchNextBusFuncParam(int[] direction, int[] flag, ExpSpec expSpec) {
        return JNIFunction.FetchNextBusFuncParam(direction, flag, expSpec);
    }

    /**
     * The target and source expressions are filled in place, in that order.
     */
    public boolean FetchAssignParams(ExpSpec target, ExpSpec source) throws JNIException
    {
        return JNIFunction.FetchAssignParams(target, source);
    }

    public boolean FetchExpHeader(int[] count) {
        return JNIFunction.FetchExpHeader(count);
    }

    /**
     * A count and an operator come back through arrays. FreeOperHeader takes no arguments and acts
     * on whatever state this call left.
     */
    public boolean FetchOperHeader(int[] count, int[] operator) {
        return JNIFunction.FetchOperHeader(count, operator);
    }

    public boolean FreeOperHeader()
    {
        return JNIFunction.FreeOperHeader();
    }

    /**
     * First and next sysarg calls share one signature, and neither names the argument list they
     * read from.
     */
    public boolean FetchFirstSysArg(ExpSpec expSpec) {
        return JNIFunction.FetchFirstSysArg(expSpec);
    }

    public boolean FetchNextSysArg(ExpSpec expSpec) {
        return JNIFunction.FetchNextSysArg(expSpec);
    }

    /**
     * App, form and version come back through string arrays, so this method takes no identifiers
     * of its own.
     */
    public boolean FetchFormCallStatement(String[] appId, String[] formId, String[] version, int[] count, int[] flags) throws JNIException
    {
        return JNIFunction.FetchFormCallStatement(appId, formId, version, count, flags);
    }

    public boolean FetchIFStatements(int[] count, int[] flags) throws JNIException
    {
        return JNIFunction.FetchIFStatements(count, flags);
    }

    public boolean FetchWhileStatements(int[] count, int[] flags) throws JNIException
    {
        return JNIFunction.FetchWhileStatements(count, flags);
    }

    public boolean FetchReportCallStatement(String[] reportName, String[] version, int[] count) throws JNIException
    {
        return JNIFunction.FetchReportCallStatement(reportName, version, count);
    }

    /**
     * FetchSysFuncStatement writes functionId and count as shorts, while FetchBusFuncStatement
     * writes its count as an int.
     */
    public boolean FetchSysFuncStatement(short[] functionId, short[] count) {
        return JNIFunction.FetchSysFuncStatement(functionId, count);
    }

    public boolean FetchBusFuncStatement(String[] functionName, int[] count) {
        return JNIFunction.FetchBusFuncStatement(functionName, count);
    }

    /**
     * Writes count and statementType. FetchNextSBERStatement then writes statementType and level,
     * the same outputs as FetchNextERStatement.
     */
    public boolean FetchSBERStatements(int[] count, int[] statementType) {
        return JNIFunction.FetchSBERStatements(count, statementType);
    }

    public boolean FetchNextSBERStatement(int[] statementType, int[] level) {
        return JNIFunction.FetchNextSBERStatement(statementType, level);
    }

    /**
     * Looks up by object name and numeric item id, and writes both type and dictItem.
     * GetEVDTFromszDict starts from a dict string and writes only type.
     */
    public boolean GetEVDTFromidItem(String objectName, int itemId, int[] type, String[] dictItem) throws JNIException
    {
        return JNIFunction.GetEVDTFromidItem(objectName, itemId, type, dictItem);
    }

    public boolean GetEVDTFromszDict(String dictItem, int[] type) {
        return JNIFunction.GetEVDTFromszDict(dictItem, type);
    }

    public boolean FetchObjectTypeByName(String objectName, String[] objectType) throws JNIException
    {
        return JNIFunction.FetchObjectTypeByName(objectName, objectType);
    }

    public boolean GetParamCountFromDSTmpl(String templateName, int[] count) throws JNIException
    {
        return JNIFunction.GetParamCountFromDSTmpl(templateName, count);
    }

    /**
     * Location comes back as an int and path as a string, both through arrays.
     */
    public boolean FetchBusFuncLocation(String functionName, int[] location, String[] path) {
        return JNIFunction.FetchBusFuncLocation(functionName, location, path);
    }

    public boolean GetNumberOfNER(int[] count) {
        return JNIFunction.GetNumberOfNER(count);
    }

    public boolean GetNumberOfFunctionsInNER(String nerName, int[] count) throws JNIException
    {
        return JNIFunction.GetNumberOfFunctionsInNER(nerName, count);
    }

    public boolean GetNumberOfTables(int[] count) throws JNIException
    {
        return JNIFunction.GetNumberOfTables(count);
    }

    /**
     * Takes no table count as input, so the only size information the static side receives is the
     * tableIds array itself.
     */
    public boolean GetAllIDTables(int[] count, String[] tableIds) {
        return JNIFunction.GetAllIDTables(count, tableIds);
    }

    /**
     * The header is filled in place and count is written back. FetchNextTableColumn then names
     * only the table, so which column it returns depends on state held outside this class.
     */
    public boolean FetchTableHeader(String tableName, TableHeader header, int[] count) throws JNIException
    {
        return JNIFunction.FetchTableHeader(tableName, header, count);
    }

    public boolean FetchNextTableColumn(String tableName, TableColumn column) throws JNIException
    {
        return JNIFunction.FetchNextTableColumn(tableName, column);
    }

    /**
     * Columns and orders are parallel arrays sized by the written count.
     */
    public boolean FetchTablePrimaryKeys(String tableName, int[] count, String[] columns, int[] orders) throws JNIException
    {
        return JNIFunction.FetchTablePrimaryKeys(tableName, count, columns, orders);
    }

    /**
     * The instance arrays here are long while FetchBobTables uses int instances, so values cannot
     * be shared between the two calls without conversion.
     */
    public boolean FetchBOBJoins(String bobName, int[] count, String[] primaryTables, String[] primaryColumns, String[] foreignTables, String[] foreignColumns, byte[] joinTypes, byte[] operators, long[] primaryInstances, long[] foreignInstances) throws JNIException
    {
        return JNIFunction.FetchBOBJoins(bobName, count, primaryTables, primaryColumns, foreignTables, foreignColumns, joinTypes, operators, primaryInstances, foreignInstances);
    }

    public boolean FreeTableHeader()
    {
        return JNIFunction.FreeTableHeader();
    }

    public boolean GetNumberOfBobs(int[] count) throws JNIException
    {
        return JNIFunction.GetNumberOfBobs(count);
    }

    public boolean GetAllIDBobs(int[] count, String[] bobIds) {
        return JNIFunction.GetAllIDBobs(count, bobIds);
    }

    public boolean FetchBobHeader(String bobName, BobHeader header) throws JNIException
    {
        return JNIFunction.FetchBobHeader(bobName, header);
    }

    public boolean FetchBobTables(String bobName, int[] count, String[] tables, int[] instances) throws JNIException
    {
        return JNIFunction.FetchBobTables(bobName, count, tables, instances);
    }

    /**
     * Instances here are long, matching FetchBOBJoins rather than FetchBobTables.
     */
    public boolean FetchBobPrimaryKeys(String bobName, int[] count, String[] tables, String[] columns, long[] instances) throws JNIException
    {
        return JNIFunction.FetchBobPrimaryKeys(bobName, count, tables, columns, instances);
    }

    /**
     * Only the bob name is passed, so successive calls depend on state held outside this class.
     * FreeBobHeader takes no arguments.
     */
    public boolean FetchNextBobColumn(String bobName, BobColumn column) throws JNIException
    {
        return JNIFunction.FetchNextBobColumn(bobName, column);
    }

    public boolean FreeBobHeader()
    {
        return JNIFunction.FreeBobHeader();
    }

    public boolean FetchTableIndexInfos(String tableName, int[] count, String[] indexes) throws JNIException
    {
        return JNIFunction.FetchTableIndexInfos(tableName, count, indexes);
    }

    public boolean FetchEntryForm(String appId, String[] formId) throws JNIException
    {
        return JNIFunction.FetchEntryForm(appId, formId);
    }

    public boolean GetNumberOfReportsBySystemCode(String systemCode, int[] count) throws JNIException
    {
        return JNIFunction.GetNumberOfReportsBySystemCode(systemCode, count);
    }

    public boolean GetNumberOfReports(int[] count) throws JNIException
    {
        return JNIFunction.GetNumberOfReports(count);
    }

    public boolean GetReportIDs(int[] count, String[] reportIds) throws JNIException
    {
        return JNIFunction.GetReportIDs(count, reportIds);
    }

    public boolean GetReportIDsBySystemCode(String systemCode, int[] count, String[] reportIds) throws JNIException
    {
        return JNIFunction.GetReportIDsBySystemCode(systemCode, count, reportIds);
    }

    public boolean GetNumberOfReportVersions(String reportId, int[] count) throws JNIException
    {
        return JNIFunction.GetNumberOfReportVersions(reportId, count);
    }

    /**
     * No count is passed, so the versions array is the only size information given. The same holds
     * for GetApplicationVersions.
     */
    public boolean GetReportVersions(String reportId, String[] versions) throws JNIException
    {
        return JNIFunction.GetReportVersions(reportId, versions);
    }

    public boolean GetNumberOfApplicationVersions(String appId, int[] count) throws JNIException
    {
        return JNIFunction.GetNumberOfApplicationVersions(appId, count);
    }

    public boolean GetApplicationVersions(String appId, String[] versions, String[] descriptions) throws JNIException
    {
        return JNIFunction.GetApplicationVersions(appId, versions, descriptions);
    }

    /**
     * AllocFetchReport2 takes a section as well as report and version, and FreeReport below takes
     * no arguments, so the calls between them read from state held outside this class.
     */
    public boolean AllocFetchReport2(String reportId, String version, String sectionId) {
        return JNIFunction.AllocFetchReport2(reportId, version, sectionId);
    }

    /**
     * Writes three outputs: the available count, the criterion count and flags.
     * FetchTCSelectionObjects further down writes only the first two.
     */
    public boolean FetchSelectionObjects(int[] availableCount, int[] criterionCount, int[] flags) {
        return JNIFunction.FetchSelectionObjects(availableCount, criterionCount, flags);
    }

    /**
     * Objects are fetched by index here, not by a next call, so index bounds are up to the caller
     * and are not checked in this class.
     */
    public boolean FetchAvailableObject(int index, GenericObject object) {
        return JNIFunction.FetchAvailableObject(index, object);
    }

    /**
     * One index fills the node and both of its operand objects, left and right.
     */
    public boolean FetchCriterionNode(int index, CriterionNode node, GenericObject left, GenericObject right) {
        return JNIFunction.FetchCriterionNode(index, node, left, right);
    }

    public boolean FreeReport()
    {
        return JNIFunction.FreeReport();
    }

    public boolean FetchSequencingObjects(int[] availableCount, int[] orderByCount) {
        return JNIFunction.FetchSequencingObjects(availableCount, orderByCount);
    }

    /**
     * Also index-based, like FetchAvailableObject, with no bounds check in this class.
     */
    public boolean FetchOrderByColumn(int index, OrderByColSpec orderBy) {
        return JNIFunction.FetchOrderByColumn(index, orderBy);
    }

    public boolean FetchPOTemplateName(String appId, String[] templateName) throws JNIException
    {
        return JNIFunction.FetchPOTemplateName(appId, templateName);
    }

    /**
     * The PrtInfoSpec is filled in place for the given report and version.
     */
    public boolean FetchPrintInfo(String reportId, String version, PrtInfoSpec printInfo) {
        return JNIFunction.FetchPrintInfo(reportId, version, printInfo);
    }

    public boolean FetchJobQueue(String reportId, String version, String[] jobQueue) throws JNIException
    {
        return JNIFunction.FetchJobQueue(reportId, version, jobQueue);
    }

    public boolean FetchBSFNDSName2(String functionName, String[] dataStructure, String[] sourceFile, String[] description) throws JNIException
    {
        return JNIFunction.FetchBSFNDSName2(functionName, dataStructure, sourceFile, description);
    }

    /**
     * The only method returning void, so the caller gets no success flag from it. Results come
     * back through the eleven arrays, and failures can show only as exceptions.
     */
    public void fetchBSFNUBEStruct(int[] count, String name, String[] names, int[] ids, String[] aliases, String[] descriptions, int[] types, int[] lengths, String[] dictItems, short[] decimals, short[] flags, short[] directions) throws JNIException
    {
        JNIFunction.FetchBSFNUBEStruct(count, name, names, ids, aliases, descriptions, types, lengths, dictItems, decimals, flags, directions);
    }

    /**
     * Count comes first, then the table name, then six parallel output arrays.
     */
    public boolean FetchTableStruct(int[] count, String tableName, String[] names, String[] aliases, String[] dictItems, String[] descriptions, int[] types, int[] lengths) throws JNIException
    {
        return JNIFunction.FetchTableStruct(count, tableName, names, aliases, dictItems, descriptions, types, lengths);
    }

    /**
     * Takes no arguments and returns only the status from JNIFunction.
     */
    public boolean CleanTlsDD()
    {
        return JNIFunction.CleanTlsDD();
    }

    /**
     * Unlike FetchNextControl, no LogFont or DDInfoSpec is passed, so only controlSpec receives
     * output.
     */
    public boolean FetchNextControlForSpecificLanguage(String appId, String formId, ControlSpec controlSpec, String language, String dataSource) throws JNIException
    {
        return JNIFunction.FetchNextControlForSpecificLanguage(appId, formId, controlSpec, language, dataSource);
    }

    /**
     * Likewise drops the DDInfoSpec that FetchNextColumn takes.
     */
    public boolean FetchNextColumnForSpecificLanguage(ControlSpec controlSpec, String language, String dataSource) throws JNIException
    {
        return JNIFunction.FetchNextColumnForSpecificLanguage(controlSpec, language, dataSource);
    }

    public boolean GetUBEType(String reportId, String[] type) throws JNIException
    {
        return JNIFunction.GetUBEType(reportId, type);
    }

    /**
     * AllocFetchTC, FetchTCSelectionObjects and FreeTC mirror the report calls. The selection call
     * here has no flags array.
     */
    public boolean AllocFetchTC(String tcName, String version)
    {
        return JNIFunction.AllocFetchTC(tcName, version);
    }

    public boolean FetchTCSelectionObjects(int[] availableCount, int[] criterionCount)
    {
        return JNIFunction.FetchTCSelectionObjects(availableCount, criterionCount);
    }

    public boolean FreeTC()
    {
        return JNIFunction.FreeTC();
    }

    public boolean GetNumberOfTers(int[] count) throws JNIException
    {
        return JNIFunction.GetNumberOfTers(count);
    }

    /**
     * No count is passed, so terIds, types and descriptions must be sized by the caller.
     * GetNumberOfTers is the only count call shown for them.
     */
    public boolean GetTerIds(String[] terIds, short[] types, String[] descriptions) throws JNIException
    {
        return JNIFunction.GetTerIds(terIds, types, descriptions);
    }
}
