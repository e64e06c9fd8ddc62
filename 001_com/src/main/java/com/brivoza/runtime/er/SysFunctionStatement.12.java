package com.brivoza.runtime.er;

import com.brivoza.base.util.UniqueKeyGenerator;
import com.brivoza.runtime.base.ERException;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.er.sysfunctions.LCMSysFunctionHandler;
import com.brivoza.runtime.interfac.IERState;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Vector;

/**
 * Runs one system function chosen by mType against the parameter expressions in mParams.
 */
public class SysFunctionStatement extends ERStatement
    implements Serializable
{

    private short mType = -1;
    private Vector mParams;
    /**
     * Holds the name of the function most recently run by this statement.
     */
    private String msysFuncName = null;

    // Dispatches the LCM system functions: gathers the evaluated parameters, calls the
    // matching handler and writes any results back into the expressions.
    private void executeLCMSysFunctions(IERState pERState, int pRow, ArrayList pResultsList) throws ERException, ExpressionException {
        LCMSysFunctionHandler lcmFuncHandler = LCMSysFunctionHandler.getInstance();
        // Set on every call, before any handler method runs, so the handler uses this client's
        // application path.
        lcmFuncHandler.setRootDirectory(pERState.getOwClient().getRealAppPath());
        // When mType matches no case, including the initial -1, nothing runs except the final
        // clear.
        switch(mType) {
        case 499:
            msysFuncName = "Get Unique Key ID ";
            try {
                Object uIdGen = null;
                pResultsList.add(uIdGen);
                String uniqueKey = UniqueKeyGenerator.getNextUniqueKey();
                getExpr(0).setValue(pERState, pRow, uniqueKey);
            }
            catch(Exception e) {
                // Any failure in this branch is rethrown as ERException carrying the current row.
                throw new ERException(pRow, "Getting LCM UniqueKey Failure. Origin: " + e.getMessage());
            }
            break;

        case 493:
            msysFuncName = "Download User Generated Contents";
            // Parameters are evaluated as strings in order, so list index i always matches
            // parameter i. The handlers and the write-backs below rely on that position.
            for(int i = 0; i < mParams.size(); i++)
                pResultsList.add(getExprString(pERState, pRow, i));

            lcmFuncHandler.processDownloadUGCFile(pERState, pResultsList);
            break;

        case 500:
            msysFuncName = "Get URL Address";
            for(int i = 0; i < mParams.size(); i++)
                pResultsList.add(getExprString(pERState, pRow, i));

            String urlAddress = lcmFuncHandler.processGetURLLinks(pERState, pResultsList);
            // The URL is returned directly and written to the fifth parameter (index 4).
            getExpr(4).setValue(pERState, pRow, urlAddress);
            break;

        case 494:
            msysFuncName = "Register Objects ";
            // Only the first parameter is passed here, while case 502 passes them all.
            pResultsList.add(getExprString(pERState, pRow, 0));
            lcmFuncHandler.processRegisterProject(pERState, pResultsList, mErLineNumber, 1001);
            break;

        case 505:
            msysFuncName = "Load LCM Order Activity Rules ";
            for(int i = 0; i < mParams.size(); i++)
                pResultsList.add(getExprString(pERState, pRow, i));

            lcmFuncHandler.processLoadOrderActivityRule(pERState, pResultsList);
            break;

        case 504:
            msysFuncName = "Get LCM Order Activity Rules ";
            for(int i = 0; i < mParams.size(); i++)
                pResultsList.add(getExprString(pERState, pRow, i));

            lcmFuncHandler.processGetOrderActivityRule(pERState, pResultsList);
            // Writes every list entry back to the parameter at the same index. If the handler
            // leaves more entries than there are parameters, the extra index has no expression.
            for(int i = 0; i < pResultsList.size(); i++)
                getExpr(i).setValue(pERState, pRow, pResultsList.get(i));

            break;

        case 495:
            msysFuncName = "Unregister Object Content ";
            for(int i = 0; i < mParams.size(); i++)
                pResultsList.add(getExprString(pERState, pRow, i));

            lcmFuncHandler.processRemoveObjectFromProject(pERState, mErLineNumber, pResultsList);
            // The handler must leave a String at index 4, or this cast throws ClassCastException.
            // The statement therefore needs at least five parameters.
            String projStatusDescription = (String)pResultsList.get(4);
            getExpr(4).setValue(pERState, pRow, projStatusDescription);
            break;

        case 506:
            msysFuncName = "Transfer UGC Object";
            for(int i = 0; i < mParams.size(); i++)
                pResultsList.add(getExprString(pERState, pRow, i));

            lcmFuncHandler.processTransferObject(pERState, pResultsList);
            break;

        case 496:
            msysFuncName = "Update Status ";
            for(int i = 0; i < mParams.size(); i++)
                pResultsList.add(getExprString(pERState, pRow, i));

            String projStatusDesc = lcmFuncHandler.processProjectStatusChange(pERState, mErLineNumber, pResultsList);
            // The status text goes to the last parameter, whatever the parameter count.
            getExpr(mParams.size() - 1).setValue(pERState, pRow, projStatusDesc);
            break;

        case 510:
            msysFuncName = "Reserve Content Object";
            for(int i = 0; i < mParams.size(); i++)
                pResultsList.add(getExprString(pERState, pRow, i));

            lcmFuncHandler.processTestRegisteredUGC(pERState, pResultsList);
            break;

        case 507:
            msysFuncName = "Get User Name";
            for(int i = 0; i < mParams.size(); i++)
                pResultsList.add(getExprString(pERState, pRow, i));

            lcmFuncHandler.processGetUserInfo(pERState, pResultsList);
            for(int i = 0; i < pResultsList.size(); i++)
                getExpr(i).setValue(pERState, pRow, pResultsList.get(i));

            break;

        case 501:
            msysFuncName = "Browse User Generated Object";
            // Only the first parameter is passed, as in case 494.
            pResultsList.add(getExprString(pERState, pRow, 0));
            lcmFuncHandler.processRegisterProject(pERState, pResultsList, mErLineNumber, 1003);
            break;

        case 502:
            msysFuncName = "Authoring User Generated Object";
            for(int i = 0; i < mParams.size(); i++)
                pResultsList.add(getExprString(pERState, pRow, i));

            lcmFuncHandler.processRegisterProject(pERState, pResultsList, mErLineNumber, 1002);
            break;

        case 503:
            msysFuncName = "Display User Generated Object";
            for(int i = 0; i < mParams.size(); i++)
                pResultsList.add(getExprString(pERState, pRow, i));

            lcmFuncHandler.processViewUGCObject(pERState, pResultsList);
            break;

        case 497:
            msysFuncName = "Upload User Generated Contents";
            for(int i = 0; i < mParams.size(); i++)
                pResultsList.add(getExprString(pERState, pRow, i));

            lcmFuncHandler.processUploadUGCFile(pERState, pResultsList);
            // Index 4 is read back after the upload and copied into the fifth parameter.
            getExpr(4).setValue(pERState, pRow, pResultsList.get(4));
            break;

        case 498:
            msysFuncName = "Update URL Address";
            for(int i = 0; i < mParams.size(); i++)
                pResultsList.add(getExprString(pERState, pRow, i));

            lcmFuncHandler.processURLUpdate(pERState, pResultsList);
            break;

        case 508:
            msysFuncName = "Reserve Content Object";
            for(int i = 0; i < mParams.size(); i++)
                pResultsList.add(getExprString(pERState, pRow, i));

            lcmFuncHandler.processReserveObjectForEdit(pERState, pResultsList);
            // Only index 3 is copied back after the reservation.
            getExpr(3).setValue(pERState, pRow, pResultsList.get(3));
            break;

        case 509:
            msysFuncName = "Get Current Time";
            Calendar cal = Calendar.getInstance();
            // Uses a 24-hour clock in the default time zone, for example 14:05:09 becomes
            // "140509". Both output parameters receive the same string.
            SimpleDateFormat sdf = new SimpleDateFormat("HHmmss");
            String val = sdf.format(cal.getTime());
            getExpr(0).setValue(pERState, pRow, val);
            getExpr(1).setValue(pERState, pRow, val);
            break;

        case 511:
            msysFuncName = "Package Build";
            for(int i = 0; i < mParams.size(); i++)
                pResultsList.add(getExprString(pERState, pRow, i));

            lcmFuncHandler.processPackageBuilds(pERState, pResultsList);
            break;

        case 512:
            msysFuncName = "Package Installer";
            for(int i = 0; i < mParams.size(); i++)
                pResultsList.add(getExprString(pERState, pRow, i));

            lcmFuncHandler.processPackageInstaller(pERState, pResultsList);
            // The handler must leave a String at index 5, or this cast throws ClassCastException.
            String string = (String)pResultsList.get(5);
            getExpr(5).setValue(pERState, pRow, string);
            break;

        case 513:
            msysFuncName = "Remvoe Package/Installer Files";
            for(int i = 0; i < mParams.size(); i++)
                pResultsList.add(getExprString(pERState, pRow, i));

            lcmFuncHandler.processRemovePackagedFiles(pERState, pResultsList);
            break;

        case 514:
            msysFuncName = "Get Error Glossary ";
            for(int i = 0; i < mParams.size(); i++)
                pResultsList.add(getExprString(pERState, pRow, i));

            lcmFuncHandler.processGetErrorGlossary(pERState, pResultsList);
            // The handler must leave Strings at indices 2 to 4. These are copied back to the
            // parameters with the same indices.
            String shortDesc = (String)pResultsList.get(2);
            String longDesc = (String)pResultsList.get(3);
            String logic = (String)pResultsList.get(4);
            getExpr(2).setValue(pERState, pRow, shortDesc);
            getExpr(3).setValue(pERState, pRow, longDesc);
            getExpr(4).setValue(pERState, pRow, logic);
            break;
        }
        // Reached only when no exception escapes, so after a failure the caller's list keeps its
        // entries. Every branch fills the list from index 0, so it must be empty when the next
        // call begins.
        pResultsList.clear();
    }


}
