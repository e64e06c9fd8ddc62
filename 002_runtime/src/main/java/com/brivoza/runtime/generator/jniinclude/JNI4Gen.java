/*
 * Exposes many static calls for login, listing and fetching specs, each of which forwards its
 * arguments unchanged to one IJNIFunction held in a static field and returns that object's boolean
 * result, letting any declared JNIException pass through. A static initializer installs
 * JNIFunctionImpl as soon as the class loads. Protected setters let subclasses or same-package
 * code swap in another implementation and later restore a new default one. Data comes back through
 * the array and object arguments that the implementation writes into, so callers pass in the
 * containers to be filled. The class keeps no state besides that field, so any required order
 * among the Fetch, FetchNext and Free calls is set by whichever implementation is installed.
 */
package com.brivoza.runtime.generator.jniinclude;

import com.brivoza.base.datatypes.LogFont;
import com.brivoza.base.spec.DDOverrideSpec;

/**
 * Every public method is static and only forwards to sJNI, so the class acts as a switchable front
 * for a single implementation shared by all its callers.
 */
public class JNI4Gen  // static class -> impl is sJNI
{
   // Interface type - will set to implementation
   private static IJNIFunction sJNI;
   
   // installs the default implementation when the class is loaded
   static
   {
   	// Runs once when the class initializes, before any static method body can run, so even the
   	// first call to OpenSpecFiles finds an implementation in place.
   	setNormalImpl();
   }
   
   /**
    * Protected, so code outside the package can only reach it through a subclass; an instance
    * would carry no state, since every member is static.
    */
   protected JNI4Gen() {}
   
   // In some cases, we will need to swap implementations
   protected static void setTestImpl(IJNIFunction jni)
   {
   	// Replaces the implementation for every later call from any caller, because the field is
   	// static. Nothing here checks the argument, and setNormalImpl undoes the swap.
   	sJNI = jni;
   }
   
   /**
    * Builds a fresh JNIFunctionImpl on each call rather than reusing an earlier one, so instance
    * fields of a previous default instance are not carried over.
    */
   protected static void setNormalImpl()
   {
   	// use the real one
   	sJNI = new com.brivoza.runtime.generator.jniinclude.JNIFunctionImpl();
   }   

	/**
	 * The path goes through as is, and a JNIException thrown by the implementation reaches the
	 * caller unchanged.
	 */
	public static boolean OpenSpecFiles(String jvmPath) throws JNIException 
	{ 
   		return sJNI.OpenSpecFiles(jvmPath);
	}
	
	public static boolean CloseSpecFiles()
	{
		return sJNI.CloseSpecFiles();
	}
	
	/**
	 * versionInfo is an array so the implementation can store a string in one of its elements for
	 * the caller to read afterwards; this class neither creates nor sizes the array.
	 */
	public static boolean GetVersion(String versionInfo[])
	{
		return sJNI.GetVersion(versionInfo);
	}
	
	public static boolean Login()
	{
		return sJNI.Login();
	}
	
	/**
	 * The mode is an int passed by value; what each value means is decided entirely by the
	 * implementation.
	 */
	public static boolean Logout(int LogoutMode)
	{
		return sJNI.Logout(LogoutMode);
	}
	
	/**
	 * The three arrays are handed over as the same references the caller supplied, so anything the
	 * implementation writes into them is visible on return.
	 */
	public static boolean FetchUserInfo(String pUserID[], String pUserName[], String pRole[])
	{
		return sJNI.FetchUserInfo(pUserID, pUserName, pRole);
	}
	
	public static boolean FetchUserRole(String pRole[])
	{
		return sJNI.FetchUserRole(pRole);
	}

	public static boolean GetWindowsFolder(String wfolder[])
	{
		return sJNI.GetWindowsFolder(wfolder);
	}
	
	/**
	 * All four strings go by value, so the boolean result is the only feedback from this call.
	 */
	public static boolean autoLogin(String username, String password, String environment, String proxyUser)
	{
		return sJNI.autoLogin(username, password, environment, proxyUser);
	}	

	public static boolean autoLoginwithToken(String username, String password)
	{
		return sJNI.autoLoginwithToken(username, password);
	}
	
	/**
	 * Both int arrays are passed through for the implementation to fill. Nothing here links these
	 * counts to the buffers of GetFormIDs, so any such sizing is the caller's job.
	 */
	public static boolean GetNumberOfForms(String systemCode, int pNumForms[], int pSize[]) throws JNIException
	{
		return sJNI.GetNumberOfForms(systemCode, pNumForms, pSize);
	}

	/**
	 * bufferSize and pFIllCount are plain ints passed by value, so unlike the arrays they cannot
	 * carry anything back to the caller; only szBuffer and pBufferSizes can return data.
	 */
	public static boolean GetFormIDs(String systemCode, int bufferSize,
		String szBuffer[], int pFIllCount, String pBufferSizes[]) throws JNIException
	{
		return sJNI.GetFormIDs(systemCode,bufferSize,szBuffer,pFIllCount,pBufferSizes);
	}

	public static boolean FetchPortletText(String botId, String language, String version, String buff[]) throws JNIException
	{
		return sJNI.FetchPortletText(botId, language, version, buff);
	}
		
	public static boolean GetNumberOfPortlets(String systemCode, int pCount[]) throws JNIException
	{
		return sJNI.GetNumberOfPortlets(systemCode, pCount);
	}

	/**
	 * maxSize goes by value; whether it bounds how much is written into pBOTIDs and portletType is
	 * up to the implementation.
	 */
	public static boolean GetPortletIDs(String systemCode, int maxSize,
		String pBOTIDs[], boolean portletType[]) throws JNIException
	{
		return sJNI.GetPortletIDs(systemCode, maxSize, pBOTIDs, portletType);
	}

	
	
	//-----------------------------------------------------------------------------------------------------------------------------------------------
	//                                                                 EPM
	//-----------------------------------------------------------------------------------------------------------------------------------------------
	
	public static boolean		FetchPOTemplate(String poTemplateID, String szBuff[])
	{
		// Declares no JNIException, unlike most of its neighbours, so its declared way to report
		// failure is the boolean result.
		return sJNI.FetchPOTemplate(poTemplateID, szBuff);
	}
	
	/*
	 * Launcher Spec
	 */
	public static boolean IsValidApp(String systemCode, String pBuffer[]) throws JNIException
	{
		return sJNI.IsValidApp(systemCode, pBuffer);
	}

	public static boolean GetNumberOfApps(int pNumApps[]) throws JNIException
	{
		return sJNI.GetNumberOfApps(pNumApps);
	}

	/**
	 * Differs from GetNumberOfApps at this level only in that systemCode is passed through as
	 * well.
	 */
	public static boolean GetNumberOfAppsBySystemCode(String systemCode, int pNumApps[]) throws JNIException
	{
		return sJNI.GetNumberOfAppsBySystemCode(systemCode, pNumApps);
	}

	/**
	 * pIDCount is an array here, unlike the by-value count of GetFormIDs, so the implementation
	 * can hand back a count alongside the IDs.
	 */
	public static boolean GetAppIDsBySystemCode(String systemCode,
		int pIDCount[], String pUBEIDs[], String pBufferSizes[]) throws JNIException
	{
		return sJNI.GetAppIDsBySystemCode(systemCode, pIDCount, pUBEIDs, pBufferSizes);
	}

	public static boolean GetAppIDs(int pIDCount[], String pBOTIDs[], String pBufferSizes[]) throws JNIException
	{
		return sJNI.GetAppIDs(pIDCount, pBOTIDs, pBufferSizes);
	}

	/*
	 * Form Spec
	 */
	public static boolean FetchFormSpec(String processName, String versionName, FormSpec pFormSpec, String pFormType, boolean pIsExptFile) throws JNIException
	{
		// pFormSpec is an object reference, so the implementation can fill its fields but cannot
		// swap it for another object. pFormType is an immutable String and pIsExptFile a flag,
		// both input only.
		return sJNI.FetchFormSpec(processName, versionName, pFormSpec, pFormType, pIsExptFile);
	}

	/**
	 * The ten arguments go through in the order they arrive. Since the call is positional,
	 * reordering parameters here without matching IJNIFunction would silently swap arrays of the
	 * same type, such as the several String and int arrays.
	 */
	public static boolean FetchBobSpec(String processName, int sizeFlag[], String bobHook[], String returnParams[],
				byte returnInArgs[], String returnDSTemplates[], String DSParams[], int DSSizes[],
				int numberOfTables[], int tableNums[]) throws JNIException
	{
		return sJNI.FetchBobSpec(processName, sizeFlag, bobHook, returnParams, returnInArgs, 
					returnDSTemplates, DSParams, DSSizes, numberOfTables, tableNums);
	}

	public static boolean FetchNumberControls(String expFileName, String version, int pNumControls[]) throws JNIException
	{
		return sJNI.FetchNumberControls(expFileName, version, pNumControls);
	}
	
	/**
	 * recOffset goes by value, and there is no array or object to receive data, so this call hands
	 * back nothing besides its boolean.
	 */
	public static boolean FetchControls(String expFileName, String version, int recOffset) throws JNIException
	{
		return sJNI.FetchControls(expFileName, version, recOffset);
	}
	
	/**
	 * The three spec objects are references the implementation can write into, while szLang and
	 * szDefAttr are read-only strings.
	 */
	public static boolean FetchNextControl(String expFileName, String version, ControlSpec pControlSpec, 
						LogFont pFontSpec, DDInfoSpec pVDDInfo, String szLang, String szDefAttr) throws JNIException
	{
		return sJNI.FetchNextControl(expFileName, version, pControlSpec, pFontSpec, pVDDInfo, szLang, szDefAttr);
	}

	/**
	 * Free calls take no arguments, so whatever they release is identified only by state inside
	 * the implementation and not by anything the caller passes.
	 */
	public static boolean FreeControls()
	{
		return sJNI.FreeControls();
	}
	
	/**
	 * numColumns goes in by value, while pNumColumns is a separate array the implementation can
	 * write a count into.
	 */
	public static boolean FetchColumns(String expFileName, String version, int numColumns, int pNumColumns[])
	{
		return sJNI.FetchColumns(expFileName, version, numColumns, pNumColumns);
	}
	
	/**
	 * Nothing passed here names a file or version, so which column is returned depends on what the
	 * implementation kept from earlier calls such as FetchColumns.
	 */
	public static boolean FetchNextColumn(ControlSpec pControlSpec, DDInfoSpec pColDDInfo, String szLang, String szDefAttr) throws JNIException
	{
		return sJNI.FetchNextColumn(pControlSpec, pColDDInfo, szLang, szDefAttr);
	}
	
	public static boolean FreeColumns()
	{
		return sJNI.FreeColumns();
	}
	
	public static boolean FetchHyperItems(String expFileName, String version, int numItems, int pNumItems[])
	{
		return sJNI.FetchHyperItems(expFileName, version, numItems, pNumItems);
	}

	/**
	 * Only the spec object can carry data back; szLang is read-only.
	 */
	public static boolean FetchNextHyperItem(ControlSpec pControlSpec, String szLang) throws JNIException
	{
		return sJNI.FetchNextHyperItem(pControlSpec, szLang);
	}
		
	public static boolean FreeHyperItems()
	{
		return sJNI.FreeHyperItems();
	}
	
	/**
	 * The count comes back through the array named pNumControls, as in FetchTabPageCount;
	 * recOffset goes by value.
	 */
	public static boolean FetchTextSegmentCount(String formName, String version, int recOffset, int pNumControls[])
	{
		return sJNI.FetchTextSegmentCount(formName, version, recOffset, pNumControls);
	}

	/**
	 * textType and szLang go by value; pTextSegment and pFontSpec are references the
	 * implementation can fill.
	 */
	public static boolean FetchNextTextSegment(String textType, TextSegSpec pTextSegment, LogFont pFontSpec, String szLang) throws JNIException
	{
		return sJNI.FetchNextTextSegment(textType, pTextSegment, pFontSpec, szLang);
	}

	public static boolean FreeTextSegment()
	{
		return sJNI.FreeTextSegment();
	}
	
	public static boolean FetchFormDataStructNum(String formName, String version, String structType, int pNumMembers[]) throws JNIException
	{
		return sJNI.FetchFormDataStructNum(formName, version, structType, pNumMembers);
	}
	
	/**
	 * numMembers is an array here, so it can be read or updated by the implementation. Several of
	 * the following arrays share type int[], so the argument order must match IJNIFunction exactly
	 * or values land in the wrong array without a compile error.
	 */
	public static boolean FetchFormDataStruct(String formName, String version, String structType, int numMembers[],
					String dstMbrNames[], String dstMbrTypes[], int dstMbrLengths[], int dstMbrDecs[], 
					int dstMbrOpts[], int pNumBufferSizes[]) throws JNIException
	{
		return sJNI.FetchFormDataStruct(formName, version, structType, numMembers, dstMbrNames, 
				dstMbrTypes, dstMbrLengths, dstMbrDecs,	dstMbrOpts, pNumBufferSizes);
	}
	
	public static boolean FetchTabPageCount(String formName, String version, int recOffset, int pNumControls[])
	{
		return sJNI.FetchTabPageCount(formName, version, recOffset, pNumControls);
	}
	
	public static boolean FetchNextTabPage(String formName, TabPageSpec pTabPage, String szLang) throws JNIException
	{
		return sJNI.FetchNextTabPage(formName, pTabPage, szLang);
	}
	
	/**
	 * Same shape as FetchTabPageCount, with the result written into pNumBufferSizes.
	 */
	public static boolean FetchTabPageChildCount(String formName, String version, int recOffset, int pNumBufferSizes[])
	{
		return sJNI.FetchTabPageChildCount(formName, version, recOffset, pNumBufferSizes);
	}

	public static boolean FetchNextTabPageChild(TabPageChildSpec pTabPageChild) throws JNIException
	{
		return sJNI.FetchNextTabPageChild(pTabPageChild);
	}
	
	/**
	 * FreeTabPageChild and FreeTabPage are separate calls and this class does not chain them, so
	 * releasing both takes two calls.
	 */
	public static boolean FreeTabPageChild()
	{
		return sJNI.FreeTabPageChild();
	}
	
	public static boolean FreeTabPage()
	{
		return sJNI.FreeTabPage();
	}

	/**
	 * numItems is a short array and bReturnItemNo a plain flag passed by value.
	 */
	public static boolean FetchPOItemNumber(String poTemplateID, short numItems[], boolean bReturnItemNo) throws JNIException
	{
		return sJNI.FetchPOItemNumber(poTemplateID, numItems, bReturnItemNo);
	}

	/**
	 * buff is a String passed by value, so no text can come back to the caller through it; results
	 * can only arrive through pControlSpec, pControlDDInfo or the boolean.
	 */
	public static boolean FetchNextPOItem(ControlSpec pControlSpec, DDInfoSpec pControlDDInfo, String buff)
	{
		return sJNI.FetchNextPOItem(pControlSpec, pControlDDInfo, buff);
	}
	
	public static boolean FreePOItems() 
	{
		return sJNI.FreePOItems();
	}
	
	public static boolean FetchIDItemsFromTemplate(String poTemplate, int pID[], int pNumExps[]) throws JNIException
	{
		return sJNI.FetchIDItemsFromTemplate(poTemplate, pID, pNumExps);
	}
	
	/**
	 * pID is an int passed by value while PCType is an array, so the implementation can write back
	 * a type but not an ID; the four String arrays receive the key data.
	 */
	public static boolean FetchPCKeys(int PCType[], String systemCode, String template, int pID, 
				String pKeys[], String pDescs[], String pLengths[], String pValues[])
	{
		return sJNI.FetchPCKeys(PCType, systemCode, template, pID, pKeys, pDescs, pLengths, pValues);
	}
	
	public static boolean GetLongNameFromAlias(String szAlias, String pBuff[]) throws JNIException
	{
		return sJNI.GetLongNameFromAlias(szAlias, pBuff);
	}
	
	/**
	 * paramType is a short by value and paramType2 an ExpSpec reference; the four arrays and that
	 * object are where results can land.
	 */
	public static boolean FetchNextTableIOParam2(short paramType, String szBuff[], String szBuff1[], int id[], int id1[], ExpSpec paramType2)
	{
		return sJNI.FetchNextTableIOParam2(paramType, szBuff, szBuff1, id, id1, paramType2);
	}

	public static boolean FetchMappingLinkHeaders(String obj, String caller, int NumLinkTypes[], int NumMappingLinkType7[], int NumMappingLinkType11[], int Sizes[]) throws JNIException
	{
		return sJNI.FetchMappingLinkHeaders(obj, caller, NumLinkTypes, NumMappingLinkType7, NumMappingLinkType11, Sizes);
	}
	
	/**
	 * This class carries nothing from FetchMappingLinkHeaders to this call, so any use of its
	 * counts when preparing Exps7 and Exps11 is left to the caller.
	 */
	public static boolean FetchMappingLinkDetails(ExpSpec Exps7[], ExpSpec Exps11[], int BufSizes[]) throws JNIException
	{
		return sJNI.FetchMappingLinkDetails(Exps7, Exps11, BufSizes);
	}
	
	public static boolean FetchERHeaders(String obj, String caller, int NumER[], int ERTypes[], short useOrder[], String ERNames[])
	{
		return sJNI.FetchERHeaders(obj, caller, NumER, ERTypes, useOrder, ERNames);
	}
	
	/**
	 * szERName, erType and erNum go by value; pNumStmts and pNumLabs are the outputs, the same
	 * pair of arrays used by the First and Next statement calls below.
	 */
	public static boolean FetchERStatementHeader(String obj, String caller, short erType, int erNum, String szERName, 
			int pNumStmts[], int pNumLabs[])
	{
		return sJNI.FetchERStatementHeader(obj, caller, erType, erNum, szERName, pNumStmts, pNumLabs);
	}

	public static boolean FreeERStatement()
	{
		return sJNI.FreeERStatement();
	}
	
	/**
	 * FetchFirstERStatement and FetchNextERStatement share one signature made only of output
	 * arrays, so which statement each returns is determined inside the implementation.
	 */
	public static boolean FetchFirstERStatement(int pNumStmts[], int pNumLabs[])
	{
		return sJNI.FetchFirstERStatement(pNumStmts, pNumLabs);
	}

	public static boolean FetchNextERStatement(int pNumStmts[], int pNumLabs[])
	{
		return sJNI.FetchNextERStatement(pNumStmts, pNumLabs);
	}
		
	public static boolean FetchNERStatementHeader(String obj, String caller, int pNumStmts[], int pNumLabs[])
	{
		return sJNI.FetchNERStatementHeader(obj, caller, pNumStmts, pNumLabs);		
	}
	
	/**
	 * nIndex and bHead go by value, with bHead passed as a String; only the two int arrays can
	 * carry results back.
	 */
	public static boolean FetchTERStatementHeader(String obj, int nIndex, String bHead, int pNumStmts[], int pNumLabs[]) throws JNIException
	{
		return sJNI.FetchTERStatementHeader(obj, nIndex, bHead, pNumStmts, pNumLabs);		
	}
	
	/**
	 * The whole ExpSpec array is handed over, so the implementation can fill existing elements or
	 * store new objects into any slot.
	 */
	public static boolean FetchStruct(ExpSpec s[])
	{
		return sJNI.FetchStruct(s);
	}
	
	public static boolean FetchNextSysFuncParam(ExpSpec XMLNode, LogFont pFontSpec) throws JNIException
	{
		return sJNI.FetchNextSysFuncParam(XMLNode, pFontSpec);		
	}

	/**
	 * Takes a single int by value and reports only success or failure.
	 */
	public static boolean SkipNodes(int nodes) throws JNIException
	{
		return sJNI.SkipNodes(nodes);		
	}
	
	/**
	 * One int array, three String arrays and one ExpSpec object can all receive results from a
	 * single call.
	 */
	public static boolean FetchSendMsgFIInfo(int pMessageNumber[], String szMsgID[], String szSpecName[], String szFunctionName[], ExpSpec pData) throws JNIException
	{
		return sJNI.FetchSendMsgFIInfo(pMessageNumber, szMsgID, szSpecName, szFunctionName, pData);
	}

	public static boolean FetchTextSubInfo(String pBuff[]) throws JNIException
	{
		return sJNI.FetchTextSubInfo(pBuff);
	}

	public static boolean FetchNextWorkflowSysDSTRMember(ExpSpec XMLNode, int nReturnDefaultValue[]) throws JNIException
	{
		return sJNI.FetchNextWorkflowSysDSTRMember(XMLNode, nReturnDefaultValue);
	}
	
	public static boolean FreeWorkflowSysDSTR()
	{
		return sJNI.FreeWorkflowSysDSTR();
	}
	
	/**
	 * nNumOfExps and nReturnDefaultValue are arrays, so both can be updated along with the fields
	 * of pXMLNode.
	 */
	public static boolean FetchNextInterconnectParam(int nNumOfExps[], int nReturnDefaultValue[], ExpSpec pXMLNode) throws JNIException
	{
		return sJNI.FetchNextInterconnectParam(nNumOfExps, nReturnDefaultValue, pXMLNode);
	}

	public static boolean FetchInterconnectVersion(ExpSpec pXMLNode)
	{
		return sJNI.FetchInterconnectVersion(pXMLNode);
	}

	/**
	 * The While and If groups have identical signatures and only the method called on sJNI
	 * differs, so calling one in place of the other compiles without warning.
	 */
	public static boolean FetchWhileStatement(short pWhileStmtID[], short pWhileOperator[], ExpSpec Exps7, ExpSpec Exps11)
	{
		return sJNI.FetchWhileStatement(pWhileStmtID, pWhileOperator, Exps7, Exps11);
	}

	public static boolean FreeWhileStatement()
	{
		return sJNI.FreeWhileStatement();
	}
	
	public static boolean FetchNextWhileStatement(short pWhileStmtID[], short pWhileOperator[], ExpSpec Exps7, ExpSpec Exps11)
	{
		return sJNI.FetchNextWhileStatement(pWhileStmtID, pWhileOperator, Exps7, Exps11);
	}

	/**
	 * The operator array keeps the name pWhileOperator in the If calls as well; it is passed
	 * through unchanged.
	 */
	public static boolean FetchIfStatement(short pIfStmtID[], short pWhileOperator[], ExpSpec Exps7, ExpSpec Exps11)
	{
		return sJNI.FetchIfStatement(pIfStmtID, pWhileOperator, Exps7, Exps11);
	}

	public static boolean FreeIfStatement()
	{
		return sJNI.FreeIfStatement();
	}
	
	public static boolean FetchNextIfStatement(short pIfStmtID[], short pWhileOperator[], ExpSpec Exps7, ExpSpec Exps11)
	{
		return sJNI.FetchNextIfStatement(pIfStmtID, pWhileOperator, Exps7, Exps11);
	}
	
	/**
	 * paramType goes by value; pTableHandle and pDSHandle are references the implementation can
	 * fill.
	 */
	public static boolean FetchTableIOHandle(short paramType, ExpSpec pTableHandle, ExpSpec pDSHandle) throws JNIException
	{
		return sJNI.FetchTableIOHandle(paramType, pTableHandle, pDSHandle);
	}

	public static boolean FetchTableIOStatement2(short pTableIOStmtID[], String szTableNumber[], short pTableIOOperator[], int pNumParams[], int pStmtID[], int pParenthesis[])
	{
		return sJNI.FetchTableIOStatement2(pTableIOStmtID, szTableNumber, pTableIOOperator, pNumParams, pStmtID, pParenthesis);
	}
	
	/**
	 * DDOverrideSpec comes from the imported base spec package, whereas ControlSpec, ExpSpec and
	 * the other spec types used here resolve in this class's own package.
	 */
	public static boolean FetchNextSysFuncParamForDDOverrides(ExpSpec XMLNode, DDOverrideSpec sOverrideFuncInfo) throws JNIException
	{
		return sJNI.FetchNextSysFuncParamForDDOverrides(XMLNode, sOverrideFuncInfo);
	}

	public static boolean FetchNextBusFuncParam(int pSegType[], int pSegVal[], ExpSpec BusFuncSys)
	{
		return sJNI.FetchNextBusFuncParam(pSegType, pSegVal, BusFuncSys);
	}

	/**
	 * Both sides are object references the implementation may fill; neither can be replaced.
	 */
	public static boolean FetchAssignParams(ExpSpec LHS, ExpSpec RHS) throws JNIException
	{
		return sJNI.FetchAssignParams(LHS, RHS);
	}

	public static boolean FetchExpHeader(int pExpID[])
	{
		return sJNI.FetchExpHeader(pExpID);
	}
	
	/**
	 * Two int arrays receive values from one call; FreeOperHeader below takes no arguments.
	 */
	public static boolean FetchOperHeader(int pOperatorID[], int pOperandCount[])
	{
		return sJNI.FetchOperHeader(pOperatorID, pOperandCount);
	}

	public static boolean FreeOperHeader()
	{
		return sJNI.FreeOperHeader();
	}
	
	/**
	 * FetchFirstSysArg and FetchNextSysArg take the same single ExpSpec, so the position being
	 * stepped through is not carried in the arguments.
	 */
	public static boolean FetchFirstSysArg(ExpSpec BusFuncSys)
	{
		return sJNI.FetchFirstSysArg(BusFuncSys);
	}

	public static boolean FetchNextSysArg(ExpSpec BusFuncSys)
	{
		return sJNI.FetchNextSysArg(BusFuncSys);
	}
	
	/**
	 * Three String arrays and two int arrays can all be written by this one call.
	 */
	public static boolean FetchFormCallStatement(String szBSFN[], String szType[], String szCIR[], int pLabelID[], int pParam[]) throws JNIException
	{
		return sJNI.FetchFormCallStatement(szBSFN, szType, szCIR, pLabelID, pParam);
	}

	public static boolean FetchIFStatements(int pLabelID[], int pParam[]) throws JNIException
	{
		return sJNI.FetchIFStatements(pLabelID, pParam);
	}
	
	public static boolean FetchWhileStatements(int pLabelID[], int pParam[]) throws JNIException
	{
		return sJNI.FetchWhileStatements(pLabelID, pParam);
	}
	
	public static boolean FetchReportCallStatement(String szBSFN[], String szType[], int pFunctionType[]) throws JNIException
	{
		return sJNI.FetchReportCallStatement(szBSFN, szType, pFunctionType);
	}
		
	/**
	 * Both outputs are short arrays, unlike the int arrays used by FetchBusFuncStatement.
	 */
	public static boolean FetchSysFuncStatement(short wSysFuncID[], short wSysFuncType[])
	{
		return sJNI.FetchSysFuncStatement(wSysFuncID, wSysFuncType);
	}
	
	public static boolean FetchBusFuncStatement(String szBSFN[], int pSegType[])
	{
		return sJNI.FetchBusFuncStatement(szBSFN, pSegType);
	}
	
	public static boolean FetchSBERStatements(int pSBERSegType[], int pNumArgs[])
	{
		return sJNI.FetchSBERStatements(pSBERSegType, pNumArgs);
	}
	
	public static boolean FetchNextSBERStatement(int pSBERSegType[], int pNumArgs[])
	{
		return sJNI.FetchNextSBERStatement(pSBERSegType, pNumArgs);
	}
		
	/**
	 * vcItem and iType go by value; pIndex and szName can come back filled.
	 */
	public static boolean GetEVDTFromidItem(String vcItem, int iType, int pIndex[], String szName[]) throws JNIException
	{
		return sJNI.GetEVDTFromidItem(vcItem, iType, pIndex, szName);
	}

	/**
	 * bCalledByDsTemplate is a String passed by value, so it serves only as input.
	 */
	public static boolean GetEVDTFromszDict(String bCalledByDsTemplate, int pIndex[])
	{
		return sJNI.GetEVDTFromszDict(bCalledByDsTemplate, pIndex);
	}

	public static boolean FetchObjectTypeByName(String szName, String szObjectType[]) throws JNIException
	{
		return sJNI.FetchObjectTypeByName(szName, szObjectType);
	}

	public static boolean GetParamCountFromDSTmpl(String szName, int pCount[]) throws JNIException
	{
		return sJNI.GetParamCountFromDSTmpl(szName, pCount);
	}
	
	/**
	 * nPathName is an int array and szPathName a String array, so both can be written.
	 */
	public static boolean FetchBusFuncLocation(String szName, int nPathName[], String szPathName[])
	{
		return sJNI.FetchBusFuncLocation(szName, nPathName, szPathName);
	}

	public static boolean GetNumberOfNER(int pCount[])
	{
		return sJNI.GetNumberOfNER(pCount);
	}

	public static boolean GetNumberOfFunctionsInNER(String systemCode, int pCount[]) throws JNIException
	{
		return sJNI.GetNumberOfFunctionsInNER(systemCode, pCount);
	}

	public static boolean GetNumberOfTables(int pCount[]) throws JNIException
	{
		return sJNI.GetNumberOfTables(pCount);
	}
	
	/**
	 * bufferSize is an array here, unlike the by-value size of GetFormIDs, so a size can also come
	 * back to the caller.
	 */
	public static boolean GetAllIDTables(int bufferSize[], String szTables[])
	{
		return sJNI.GetAllIDTables(bufferSize, szTables);
	}
	
	public static boolean FetchTableHeader(String tableID, TableHeader pTableHeader, int pType[]) throws JNIException
	{
		return sJNI.FetchTableHeader(tableID, pTableHeader,	pType);
	}

	public static boolean FetchNextTableColumn(String szAliasName, TableColumn pTableCol) throws JNIException
	{
		return sJNI.FetchNextTableColumn(szAliasName, pTableCol);
	}

	public static boolean FetchTablePrimaryKeys(String szAliasName, int pPrimaryKeysAry[], String pColPrimaryKeyData[], int pCols[]) throws JNIException
	{
		return sJNI.FetchTablePrimaryKeys(szAliasName, pPrimaryKeysAry, pColPrimaryKeyData, pCols);
	}
	
	/**
	 * Two long arrays and two byte arrays sit among the String arrays. Because the call is
	 * positional, the order must match IJNIFunction's FetchBOBJoins exactly.
	 */
	public static boolean FetchBOBJoins(String szBOBName, int pBOBAliasCount[], String pBOBTables[], String pBOBAliasNames[],
		String pJoinType[], String pAliasLeftSide[], byte pAliasRightSideInfo[], byte pTypeCode[], long pColNumLeftSide[], long pColNumRightSide[]) throws JNIException
	{
		return sJNI.FetchBOBJoins(szBOBName, pBOBAliasCount, pBOBTables, pBOBAliasNames,
			pJoinType, pAliasLeftSide, pAliasRightSideInfo, pTypeCode, pColNumLeftSide, pColNumRightSide);
	}
	
	public static boolean FreeTableHeader()
	{
		return sJNI.FreeTableHeader();
	}

	public static boolean GetNumberOfBobs(int pCount[]) throws JNIException
	{
		return sJNI.GetNumberOfBobs(pCount);
	}

	public static boolean GetAllIDBobs(int bufferSize[], String pBOBList[])
	{
		return sJNI.GetAllIDBobs(bufferSize, pBOBList);
	}
	
	public static boolean FetchBobHeader(String szBOBName, BobHeader pBobHeader) throws JNIException
	{
		return sJNI.FetchBobHeader(szBOBName, pBobHeader);
	}
	
	/**
	 * pBOBAliasNames is an int array here, whereas FetchBOBJoins passes alias names as a String
	 * array, so the two calls' arrays are not interchangeable.
	 */
	public static boolean FetchBobTables(String szBOBName, int pBOBAliasCount[], String pBOBTables[], int pBOBAliasNames[]) throws JNIException
	{
		return sJNI.FetchBobTables(szBOBName, pBOBAliasCount, pBOBTables, pBOBAliasNames);
	}	

	public static boolean FetchBobPrimaryKeys(String szBOBName, int pPrimaryKeysAry[], String pBOBTables[], String pColPrimaryKeyData[], long pColPrimaryKeyIndex[]) throws JNIException
	{
		return sJNI.FetchBobPrimaryKeys(szBOBName, pPrimaryKeysAry, pBOBTables, pColPrimaryKeyData, pColPrimaryKeyIndex);
	}	

	public static boolean FetchNextBobColumn(String szBOBName, BobColumn pBobCol) throws JNIException
	{
		return sJNI.FetchNextBobColumn(szBOBName, pBobCol);
	}	
	
	public static boolean FreeBobHeader()
	{
		return sJNI.FreeBobHeader();
	}

	public static boolean FetchTableIndexInfos(String szAliasName, int pNumIndex[], String pIndexName[]) throws JNIException
	{
		return sJNI.FetchTableIndexInfos(szAliasName, pNumIndex, pIndexName);
	}

	/**
	 * version is an array so the implementation can hand back a string for processName.
	 */
	public static boolean FetchEntryForm(String processName, String version[]) throws JNIException
	{
		return sJNI.FetchEntryForm(processName, version);
	}

	public static boolean GetNumberOfReportsBySystemCode(String systemCode, int[] pReports) throws JNIException
	{
		return sJNI.GetNumberOfReportsBySystemCode(systemCode, pReports);
	}

	public static boolean GetNumberOfReports(int[] pCount) throws JNIException
	{
		return sJNI.GetNumberOfReports(pCount);
	}

	public static boolean GetReportIDs(int bufferSize[], String pBOTIDs[]) throws JNIException
	{
		return sJNI.GetReportIDs(bufferSize, pBOTIDs);
	}
	
	public static boolean GetReportIDsBySystemCode(String systemCode, int bufferSize[], String pBOTIDs[]) throws JNIException
	{
		return sJNI.GetReportIDsBySystemCode(systemCode, bufferSize, pBOTIDs);
	}
	
	public static boolean GetNumberOfReportVersions(String szBSFN, int pVersionCount[]) throws JNIException
	{
		return sJNI.GetNumberOfReportVersions(szBSFN, pVersionCount);
	}
	
	public static boolean GetReportVersions(String szBSFN, String pVersionBuffer[]) throws JNIException
	{
		return sJNI.GetReportVersions(szBSFN, pVersionBuffer);
	}

	public static boolean GetNumberOfApplicationVersions(String systemCode, int pVersionCount[]) throws JNIException
	{
		return sJNI.GetNumberOfApplicationVersions(systemCode, pVersionCount);
	}
	
	public static boolean GetApplicationVersions(String systemCode, String pVersionBuffer[], String pTitleBuffer[]) throws JNIException
	{
		return sJNI.GetApplicationVersions(systemCode, pVersionBuffer, pTitleBuffer);
	}

	/**
	 * Takes only by-value strings, so it returns nothing but its boolean; FreeReport, also
	 * argument-free, is a separate call.
	 */
	public static boolean AllocFetchReport2(String szBSFN, String szVersion, String szInterface)
	{
		return sJNI.AllocFetchReport2(szBSFN, szVersion, szInterface);
	}
	
	public static boolean FetchSelectionObjects(int pSelectionObjectCount[], int pAvailableObjectCount[], int pCriteriaCount[])
	{
		return sJNI.FetchSelectionObjects(pSelectionObjectCount, pAvailableObjectCount, pCriteriaCount);
	}
	
	/**
	 * iIndex goes by value; szTblSpec is a GenericObject reference the implementation can fill.
	 */
	public static boolean FetchAvailableObject(int iIndex, GenericObject szTblSpec)
	{
		return sJNI.FetchAvailableObject(iIndex, szTblSpec);
	}
	
	/**
	 * One index by value and three object references that can be filled from the same call.
	 */
	public static boolean FetchCriterionNode(int iIndex, CriterionNode sCriterionNode, GenericObject objSpec, GenericObject sRHSSpec)
	{
		return sJNI.FetchCriterionNode(iIndex, sCriterionNode, objSpec, sRHSSpec);
	}

	public static boolean FreeReport()
	{
		return sJNI.FreeReport();
	}
	
	public static boolean FetchSequencingObjects(int pSelectionObjectCount[], int pOrderByColumnCount[])
	{
		return sJNI.FetchSequencingObjects(pSelectionObjectCount, pOrderByColumnCount);
	}
	
	public static boolean FetchOrderByColumn(int iIndex, OrderByColSpec sOrderCol)
	{
		return sJNI.FetchOrderByColumn(iIndex, sOrderCol);
	}

	public static boolean FetchPOTemplateName(String renddst, String ddstinfo[]) throws JNIException
	{
		return sJNI.FetchPOTemplateName(renddst, ddstinfo);
	}
	
	/**
	 * pPrintInfoSpec is the only argument that can carry data back; the spec and version names are
	 * inputs.
	 */
	public static boolean FetchPrintInfo(String specName, String versionName, PrtInfoSpec pPrintInfoSpec)
	{
		return sJNI.FetchPrintInfo(specName, versionName, pPrintInfoSpec);
	}
	
	public static boolean FetchJobQueue(String specName, String jobTitle, String szBuff[]) throws JNIException
	{
		return sJNI.FetchJobQueue(specName, jobTitle, szBuff);
	}
	
	public static boolean FetchBSFNDSName2(String szBSFN, String szReadDS[], String szWriteDS[], String szParam[]) throws JNIException
	{
		return sJNI.FetchBSFNDSName2(szBSFN, szReadDS, szWriteDS, szParam);
	}

	/**
	 * The only method here that returns void, so success can only be judged from the filled arrays
	 * or from a thrown JNIException. The twelve arguments go through in order, and the many int,
	 * short and String arrays make positional mix-ups easy to miss.
	 */
	public static void fetchBSFNUBEStruct(int[] ipAttr, String szBSFN, String[] szName, int[] npSize, String[] szTypeDefn, String[] szArraySpec, 
			int[] ipArrElements, int[] ipElemSize, String[] szDefVal, short[] spCvtAttr, short[] spMirrorAttr, short[] spViewAttr) throws JNIException
	{
		sJNI.fetchBSFNUBEStruct(ipAttr, szBSFN, szName, npSize, szTypeDefn, szArraySpec, 
				ipArrElements, ipElemSize, szDefVal, spCvtAttr, spMirrorAttr, spViewAttr);
	}
	
	/**
	 * szName is the only by-value input; ipMaxSize and the other arrays can all be written by the
	 * implementation.
	 */
	public static boolean FetchTableStruct(int[] ipMaxSize, String szName, String[] szIndexName, String[] szType, String[] szInfo,
		String[] szBufferSize, int[] ipLength, int[] ipBufferSize) throws JNIException
	{
		return sJNI.FetchTableStruct(ipMaxSize, szName, szIndexName, szType, szInfo,
		szBufferSize, ipLength, ipBufferSize);
	}
	
	/**
	 * Takes no arguments, so what it cleans is determined by the implementation alone.
	 */
	public static boolean CleanTlsDD()
	{
		return sJNI.CleanTlsDD();
	}
	
	/**
	 * Same shape as FetchNextControl but without the LogFont and DDInfoSpec arguments, so only
	 * pControlSpec can receive data.
	 */
	public static boolean FetchNextControlForSpecificLanguage(String expFileName, String version, ControlSpec pControlSpec, 
						String szLang, String szDefAttr) throws JNIException
	{
		return sJNI.FetchNextControlForSpecificLanguage(expFileName, version, pControlSpec, szLang, szDefAttr);
	}
	
	public static boolean FetchNextColumnForSpecificLanguage(ControlSpec pControlSpec, String szLang, String szDefAttr) throws JNIException
	{
		return sJNI.FetchNextColumnForSpecificLanguage(pControlSpec, szLang, szDefAttr);
	}
	
	/**
	 * AllocFetchTC and FreeTC are separate static calls, and nothing here ensures that one follows
	 * the other, so pairing them is the caller's job.
	 */
	public static boolean AllocFetchTC(String strTCId, String strVersion)
	{
		return sJNI.AllocFetchTC(strTCId, strVersion);
	}

	/**
	 * szBuff is passed by value as input; the result is written into pUBEType.
	 */
	public static boolean GetUBEType(String szBuff, String pUBEType[]) throws JNIException
	{
		return sJNI.GetUBEType(szBuff, pUBEType);
	}

	public static boolean FetchTCSelectionObjects(int pSelectionCount[], int pProcessingCount[])
	{
		return sJNI.FetchTCSelectionObjects(pSelectionCount, pProcessingCount);
	}

	public static boolean FreeTC()
	{
		return sJNI.FreeTC();
	}

	public static boolean GetNumberOfTers(int pNumTers[]) throws JNIException
	{
		return sJNI.GetNumberOfTers(pNumTers);
	}

	/**
	 * No count or size argument is passed, so nothing here limits how many entries the
	 * implementation writes into terIds, returnTypes and descriptions beyond the lengths of those
	 * arrays.
	 */
	public static boolean GetTerIds(String terIds[], short returnTypes[], String descriptions[]) throws JNIException
	{
		return sJNI.GetTerIds(terIds, returnTypes, descriptions);
	}
}
