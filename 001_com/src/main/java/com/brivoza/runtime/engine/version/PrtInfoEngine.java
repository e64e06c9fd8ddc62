/*
 * Works out the printer and output settings for a report run, and lets a user change them through
 * two forms. For the printer form, setFormDSP986162 fills a HashMap keyed by numeric field IDs. It
 * draws on a PrtInfo, on jas.ini settings read through JdeProperty and on the F983051 row for the
 * app and version. LoadPrinterSelection passes that map to OWVirtual.startForm, then
 * readOutParamsP986162 copies whatever the map holds afterwards back into the same PrtInfo,
 * folding Y/N answers into printer flag bits. getMorePrintInfoFromTables fills PrtInfo without a
 * form: it keeps the printer only if F986163 lists it for the host's type from F98611, otherwise
 * it searches F986167 for a default, and it searches F986168 for an OSA interface name, trying the
 * user, the user's roles and then *PUBLIC against ever wider *ALL wildcards. All members are
 * static and the logger is the only shared state, so each call stands alone apart from the table
 * reads it makes.
 */
package com.brivoza.runtime.engine.version;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Statics;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.LoginResponse;
import com.brivoza.jas.net.NetConnection;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.services.login.RoleEntry;
import com.brivoza.system.kernel.PrtInfo;
import com.brivoza.system.lib.JdeProperty;

import java.util.HashMap;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Helper class to call the form that allows an option to select printer for a
 * particular report/version.
 */
public class PrtInfoEngine {

    /**
     * One logger for every static method here; query failures go out as warnings, while bad
     * response data and failed role lookups go out as severe.
     */
    private static E1Logger sE1Logger =
    JdeLog.getE1Logger(PrtInfoEngine.class.getName());

    /**
     * Check whether the report is in the comma separated report list.
     */
    private static boolean isReportInOverride(final String checkReport, 
                                              final String reportList) {
        // Matching is exact and case-sensitive, and the tokenizer keeps any spaces around entries,
        // so in "RA, RB" the second token is " RB" and "RB" does not match it; an empty list
        // yields no tokens and returns false. The list must not be null, which the caller ensures
        // by passing a trimmed value with an "" default.
        StringTokenizer t = new StringTokenizer(reportList, ",");
        while (t.hasMoreTokens()) {
            String report = t.nextToken();
            if (checkReport.equals(report)) {
                return true;
            }
        }
        // if we get here, we didn't find a match
        return false;
    }
    
    /**
     * Read the print immediately setting for the user and report from jas.ini.
     */
    private static boolean getPrintImmediatelyFlagFromJASINI(final NetManager netManager, final String report) {
        boolean forcePrintImmediately = false;
        String owwebImmFlag = null;

        // A missing OWWEB/PrintImmediate entry defaults to "FALSE", so the global switch is off
        // unless jas.ini sets it.
        owwebImmFlag =
            JdeProperty.getProperty("OWWEB", "PrintImmediate", "FALSE");
        // Per-user override: the PRINTIMMEDIATE section is keyed by the connection's user name and
        // holds a comma separated list of reports; a missing entry gives "", which matches
        // nothing.
        String override = JdeProperty.getProperty("PRINTIMMEDIATE", 
                netManager.getNetConnection().getUsername(), "").trim();
        // True when the report is in the user's list, or when the global value, after trimming, is
        // "TRUE" in any case or exactly "1"; a value such as "yes" or "0" leaves it false.
        if (isReportInOverride(report, override)  ||(owwebImmFlag.trim().toUpperCase().equals("TRUE"))
            || (owwebImmFlag.trim().equals("1"))) {
            forcePrintImmediately = true;
        }

        return forcePrintImmediately;
    }
    
    /**
     * Read the save PDL setting from jas.ini.
     */
    private static boolean getSavePDLFlagFromJASINI() {
        boolean savePDL = false;
        String saveFlag = null;

        // Same rule as the print immediate switch: only "TRUE" (any case, trimmed) or "1" turn it
        // on, and a missing entry defaults to "FALSE".
        saveFlag = JdeProperty.getProperty("OWWEB", "SavePDL", "FALSE");
        if ((saveFlag.trim().toUpperCase().equals("TRUE"))
            || (saveFlag.trim().equals("1"))) {
            savePDL = true;
        }

        return savePDL;
    }
    
    /**
     * Retrieve the Print Immediately flag out of F983051. 
     *  
     */
    private static boolean getPrintImmediateF983051(final NetManager netMgr, final AppObjKey appKey) {
        // Starts empty so that every failure path (exception, no rows, bad data) falls through to
        // the final comparison and returns false.
        String printImmediate = "";

        STemplate sTemplate =
            new STemplate(
                "F983051",
                8);
        // Only column VCC3 is fetched, for the row whose PID and VERS match the app ID and version
        // in appKey.
        sTemplate.addSelectColumn("VCC3");
        sTemplate.addWhereColumn("PID", appKey.getAppID(), "=");
        sTemplate.addWhereColumn("VERS", appKey.getVersion(), "=");
        Object response = null;
        try {
            response =
                netMgr.callTableIO(
                    "F983051",
                    8,
                    -1L,
                    99999,
                    sTemplate,
                    NetManager.SYNC,
                    null);
            JASResultSet rs = null;
            try {
                // A BadResponseDataException leaves rs null, which the next check treats the same
                // as an empty result.
                rs = ((DBResponse) response).getJASResultSet();
            } catch (BadResponseDataException bre) {
                // Need to better notify the user
                System.out.println(bre.getMessage());
            }
            // Only the first row is read; further rows for the same app and version are ignored.
            if (null != rs && rs.getRows() > 0) {
                // Trimmed so a padded value such as " 1" still counts as set.
                printImmediate = ((String) rs.getValue(0, "VCC3")).trim();
            } else {
                System.out.println(
                    "Failed to retrieve Print Immediate flag from F983051");
            }
        } catch (JASServiceException e) {
            // Need to notify the user
            System.out.println(e.getMessage());
        }

        // Only an exact "1" yields true; errors here are printed to standard output rather than
        // sent to the logger.
        return printImmediate.equals("1") ? true : false;
    }

    /**
     * Populate the HashMap used to make the RPC call to the form that allows a
     * print option.
     */
    private static void setFormDSP986162(
        final NetManager netMgr,
        final AppObjKey appKey,
        final PrtInfo prtInfo,
        final String ubeReport,
        final HashMap hmp) {

        // User and environment come from the current connection, not from PrtInfo, and are sent to
        // the form as keys 32 and 34.
        final NetConnection netConn = netMgr.getNetConnection();
        final String ubeUser = netConn.getUsername();
        final String ubeEnv = netConn.getEnvironment();

        String paperType = prtInfo.getPaperType();
        String printerName = prtInfo.getPrinterName();

        // Every Y/N field defaults to 'N'; each check below can only switch it to 'Y'.
        char customChar = 'N';
        char createCSVChar = 'N';
        char savePDL = 'N';
        char printImmediately  = 'N';
        
        // A paper type equal to the literal "*JDE*CUSTOM" (the same text as JDE_SPECIAL_FORM)
        // marks the job as a custom form.
        if ("*JDE*CUSTOM".equals(paperType)) {
            customChar = 'Y';
        }
        int printerFlags = prtInfo.getPrinterFlags();
        // Bit test against the existing printer flags. Example: flags 200 = 128 + 64 + 8 set the
        // CSV, save PDL and print immediate bits, so all three Y/N fields below end up 'Y'.
        if ((printerFlags & eDRRPTCreateCSV) == eDRRPTCreateCSV) {
            createCSVChar = 'Y';
        }
        // This is a setting defined in jas.ini.
        if(getSavePDLFlagFromJASINI() || ((printerFlags & eDRRPTSavePDL) ==
            eDRRPTSavePDL)) {
            savePDL = 'Y';
        }
        // check for the data item OWWEB,PrintImmediate "PrintImmediate" in jas.ini.
        boolean owwebImmFlag = getPrintImmediatelyFlagFromJASINI(netMgr, appKey.getAppID());
        // Get the value from F983051
        boolean f983051ImmFlag = getPrintImmediateF983051(netMgr, appKey);
        
        // JDE sets the print immediate according to the cases we describe:
        // 1. If INI entry has TRUE OR
        // 2. If Value is 1 in F983051 OR
        // 3. If it is set in printerFlags
        if (owwebImmFlag || f983051ImmFlag || ((printerFlags & eDRRPTPrintImmediate) == 
            eDRRPTPrintImmediate)) {
            printImmediately = 'Y';
        }
         
        // Key 31 is left out when there is no printer name, so the form receives no printer field
        // in that case.
        if (!"".equals(printerName)) {
            hmp.put(new Long(31), printerName);
        }

        // Keys 32 to 34 carry user, report and environment; readOutParamsP986162 never reads them
        // back.
        hmp.put(new Long(32), ubeUser);
        hmp.put(new Long(33), ubeReport);
        hmp.put(new Long(34), ubeEnv);

        // Key 36 is always sent as '1'.
        hmp.put(new Long(36), new Character('1'));
        hmp.put(new Long(37), new String(paperType));

        // E Portrait orientation is 1, Landscape is 2
        if (prtInfo.getOrientation() == 1) { // Portrait EOrientationPortrait
            hmp.put(new Long(39), new Character('1'));
        } else {
            hmp.put(new Long(39), new Character('2'));
        }

        // Keys 40 to 42 carry the Y/N choices worked out above; readOutParamsP986162 turns them
        // back into flag bits.
        hmp.put(new Long(40), new Character(savePDL)); // Save PDL
        hmp.put(new Long(41), new Character(createCSVChar)); // Create CSV
        hmp.put(new Long(42), new Character(printImmediately)); // Print Immediately

        // Location is always sent empty, whatever PrtInfo holds.
        hmp.put(new Long(45), new String("")); // location

        hmp.put(new Long(46), new Character(customChar)); // isCustom
        // Copies and paper source travel as Integer objects, and readOutParamsP986162 casts them
        // back to Integer.
        hmp.put(new Long(47), new Integer(prtInfo.getNumberOfCopies())); // setNumberOfCopies
        hmp.put(new Long(50), new Integer(prtInfo.getPaperSource())); //setPaperSource

        // Key 51 is first set to an empty string so the form always gets a String, then replaced
        // when PrtInfo has a non-blank OSA interface name.
        hmp.put(new Long(51), new String("")); 
        if(prtInfo.getOSAInterfaceName() != null && !"".equals(prtInfo.getOSAInterfaceName())) {
            hmp.put(new Long(51), new String(prtInfo.getOSAInterfaceName()));
        }

        // Duplex values 1, 2 and 3 map to '1', '2' and '3'; any other value leaves key 54 out of
        // the map. JDEORIENT_SIMPLEX equals JDEORIENT_PORTRAIT, so the test is against 1.
        if (prtInfo.getDuplex() == JDEORIENT_SIMPLEX) {
            hmp.put(new Long(54), new Character('1'));
        } else if (prtInfo.getDuplex() == JDEORIENT_DUPLEX) {
            hmp.put(new Long(54), new Character('2'));
        } else if (prtInfo.getDuplex() == JDEORIENT_TUMBLE) {
            hmp.put(new Long(54), new Character('3'));
        }
    }

    /**
     * Read the return values from the form and update the prtInfo object/.
     */
    private static void readOutParamsP986162(final HashMap hmp, final PrtInfo prtInfo) {
        // A null map leaves prtInfo untouched; an absent key reads as null and leaves the matching
        // setting alone.
        if (hmp != null) {
            Object printerName = hmp.get(new Long(31));
            Object cancelled = hmp.get(new Long(36));
            Object paperType = hmp.get(new Long(37));
            Object programName = hmp.get(new Long(38));
            Object orientation = hmp.get(new Long(39));
            Object savePDL = hmp.get(new Long(40));
            Object createCSV = hmp.get(new Long(41));
            Object printImmediately = hmp.get(new Long(42));
            Object location = hmp.get(new Long(45));
            Object copies = hmp.get(new Long(47));
            Object paperSource = hmp.get(new Long(50));
      
            
            Object osaInterfaceName = hmp.get(new Long(51));
            Object duplex = hmp.get(new Long(54));
            
            // The returned character is turned into its digit value, so '2' becomes 2 and selects
            // duplex; a digit outside 1 to 3 leaves duplex as it was, while a missing key resets
            // it to simplex.
            if(null != duplex) {
                char duplexChar = ((Character) duplex).charValue();
                int duplexInt = Character.getNumericValue(duplexChar);
               if(duplexInt == 1) {
                   prtInfo.setDuplex(JDEORIENT_SIMPLEX);
               }
               else if(duplexInt == 2) {
                   prtInfo.setDuplex(JDEORIENT_DUPLEX);
               }
               else if(duplexInt == 3) {
                   
                   prtInfo.setDuplex(JDEORIENT_TUMBLE);
               }
            }
            else {
                prtInfo.setDuplex(JDEORIENT_SIMPLEX);
            }
            // physical stays empty when key 31 is absent, and then every change below is skipped;
            // only duplex and, when present, the printer name have been applied so far.
            String physical = "";
            if (null != printerName) {
                physical = (String) printerName;
                prtInfo.setPhysical(physical);
                prtInfo.setPrinterName(physical);
            }


            // From here on, settings are applied only when the form returned a non-empty printer
            // name.
            if (!"".equals(physical)) {
                int printerFlags = prtInfo.getPrinterFlags();
                if (null != orientation) {
                    int oriPort;
                    char portrait = ((Character) orientation).charValue();
                    // oriPort holds the character code of '1' or '2' so it can be compared
                    // directly with the returned char. Example: PrtInfo is portrait (1) and the
                    // form returns '2'; they differ, so the override bit 4 is set and PrtInfo
                    // switches to landscape.
                    if (prtInfo.getOrientation() == JDEORIENT_PORTRAIT) {
                        oriPort = '1';
                    } else {
                        oriPort = '2';
                    }

                    if (portrait != oriPort) {
                        // The override bit is only ever added here, never cleared, so an earlier
                        // override survives a later call that makes no change.
                        printerFlags = printerFlags | eDRRPTOverrideOrientation;

                        if (prtInfo.getOrientation() == JDEORIENT_PORTRAIT) {
                            prtInfo.setOrientation(JDEORIENT_LANDSCAPE);
                        } else {
                            prtInfo.setOrientation(JDEORIENT_PORTRAIT);
                        }
                    }
                }
                // For each Y/N field, 'Y' sets its bit, any other character clears it, and a
                // missing key leaves it as is. Example: flags 8 with save PDL 'Y' and print
                // immediately 'N' become 8 | 64 = 72, then 72 & ~8 = 64.
                if (null != savePDL) {
                    if (((Character) savePDL).charValue() == 'Y') {
                        printerFlags = printerFlags | eDRRPTSavePDL;
                    } else {
                        printerFlags = printerFlags & (~eDRRPTSavePDL);
                    }
                }
                if (null != createCSV) {
                    if (((Character) createCSV).charValue() == 'Y') {
                        printerFlags = printerFlags | eDRRPTCreateCSV;
                    } else {
                        printerFlags = printerFlags & (~eDRRPTCreateCSV);
                    }
                }
                if (null != printImmediately) {
                    if (((Character) printImmediately).charValue() == 'Y') {
                        printerFlags = printerFlags | eDRRPTPrintImmediate;
                    } else {
                        printerFlags = 
                            printerFlags & (~eDRRPTPrintImmediate);
                    }
                }

                // The flags are written back once, after all bit changes have been applied to the
                // local copy.
                prtInfo.setPrinterFlags(printerFlags);
                if (null != location) {
                    prtInfo.setLocation((String) location);
                }
                if (null != copies) {
                    // The casts rely on the form leaving Integer values under keys 47 and 50,
                    // matching what setFormDSP986162 put there.
                    prtInfo.setNumberOfCopies(((Integer) copies).intValue());
                }
                if (null != paperSource) {
                    prtInfo.setPaperSource(((Integer) paperSource).intValue());
                }
                if (null != osaInterfaceName) {
                    prtInfo.setOSAInterfaceName((String) osaInterfaceName);
                }
                if (null != paperType) {
                    String paper = (String) paperType;
                    prtInfo.setPaperType(paper);

                    // The printer paper type is updated only when the paper text contains
                    // "*JDE*CUSTOM" anywhere in it; other paper types change only the plain paper
                    // type.
                    if (paper.indexOf(JDE_SPECIAL_FORM) >= 0) {
                        prtInfo.setPrinterPaperType(paper);
                    }
                }

                if (null != programName) {
                    // Key 38 is never sent by setFormDSP986162, so a program name comes only from
                    // the form; a blank value is ignored.
                    String program = ((String) programName).trim();
                    if (!"".equals(program)) {
                        prtInfo.setProgramName(program);
                    }
                }

            }
        }
    }

    /**
     * Call the form, P986162/W986162B, that
     * allows a user to select a printer for a report.
     */
    public static void LoadPrinterSelection(
        OWVirtual ow,
        NetManager netMgr,
        AppObjKey appKey,
        PrtInfo prtInfo,
        String ubeReport) {
        // A new map is built for each call. The order fill, startForm, read back matters: the same
        // map is both the form's input and the only source of its results.
        HashMap hmp = new HashMap();

        setFormDSP986162(netMgr, appKey, prtInfo, ubeReport, hmp);
        ow.startForm(
            new AppObjKey("P986162", "W986162B"),
            hmp);

        readOutParamsP986162(hmp, prtInfo);

    }

    /**
     * Look up the default printer in F986167 for the given user, report,
     * version, environment and host.
     */
    private static String getDefaulPrinterwithUserName(
        NetManager netMgr, 
        String user,
        String ubeReport,
        String ubeVersion,
        String ubeEnv,
        String ubeHost) {
        // Returns "" when the query fails, returns no rows or the response cannot be read, so
        // callers test for "" to move on to the next, wider lookup.
        String printerName = "";

        // Filters on user, a fixed status value "AV", report, environment, host and version, and
        // fetches only the PHYD column.
        STemplate sTemplate = new STemplate("F986167", 8388608);
        sTemplate.addWhereColumn("USER", user, "=");
        sTemplate.addWhereColumn("STSO", "AV", "=");
        sTemplate.addWhereColumn("PFA0", ubeReport, "=");
        sTemplate.addWhereColumn("ENHV", ubeEnv, "=");
        sTemplate.addWhereColumn("EXEHOST", ubeHost, "=");
        sTemplate.addWhereColumn("VERS", ubeVersion, "=");
        sTemplate.addSelectColumn("PHYD");

        Object response = null;
        try {
            // On an exception response stays null, so the instanceof test below fails and "" is
            // returned after the warning is logged.
            response =
                netMgr.callTableIO(
                    "F986167",
                    8,
                    0L,
                    sTemplate,
                    null,
                    -1,
                    null);
        } catch (JASServiceException e) {
       
            StringBuffer msgBuff = new StringBuffer(286);
            
            
            msgBuff.append(
                "PrtInfoEngine.getDefaulPrinterwithUserName(): caught "
                + "JASServiceException ");
            msgBuff.append(1);
            msgBuff.append(".");
            msgBuff.append("An error occurred trying to get default pinter from F986167");
            msgBuff.append(" | Report : ");
            msgBuff.append(ubeReport);
            msgBuff.append("_");
            msgBuff.append(ubeVersion);
            sE1Logger.warn(JdeLogComponent.RUNTIME, msgBuff.toString(), null, null, e);
        }

        // The instanceof test also rejects a null response, so no separate null check is needed.
        if (response instanceof DBResponse) {
            JASResultSet rs = null;
            try {
                rs = ((DBResponse) response).getJASResultSet();
            } catch (BadResponseDataException e) {
                StringBuffer msgBuff = new StringBuffer(286);
                msgBuff.append(
                    "PrtInfoEngine.getDefaulPrinterwithUserName() caught"
                    + " BadResponseDataException ");
                msgBuff.append("An error occurred trying to get default printer from F986167");
                msgBuff.append(" | Report : ");
                msgBuff.append(ubeReport);
                msgBuff.append("_");
                msgBuff.append(ubeVersion);
                sE1Logger.severe(JdeLogComponent.RUNTIME, msgBuff.toString(), null, null, e);
            }
            if (rs != null && rs.getRows() > 0) {
                // Only the first matching row is used, and the value is not trimmed here;
                // getMorePrintInfoFromTables trims the final result.
                printerName = (String) rs.getValue(0, "PHYD");
            }
        }
        return printerName;

    }

    /**
     * Find the default printer for a report.
     */
    private static String getDefaultPrinter(
        NetManager netMgr, 
        String ubeReport,
        String ubeVersion,
        String ubeHost) {
        String printerName = "";
        String user = "";
        String role = "";
        String roleName = "";
        int    numberRoles = 0;
        int    ii = 1;
        final String ubeEnv;
        
        // A host of "LOCAL", in any case, is looked up under the name "WinClient";
        // getOSAInterfaceName does no such mapping.
        if(ubeHost.equalsIgnoreCase("LOCAL")) {
            ubeHost = "WinClient";
        }
        
       
        final NetConnection netConn = netMgr.getNetConnection();
        ubeEnv = netConn.getEnvironment();
       
        // Try the user, then each of the user's roles, then *PUBLIC
        for (int i = 0;i < 3;i++) {
            switch(i) {
                   case 0: user = netConn.getUsername();
                           break;
                   case 1: 
                          String actualUser = netConn.getUsername();
                          role = netConn.getRole();
                          String locale = netConn.getUserPreference().getLanguagePreference();
                          
                          // When the session already has a specific role (not empty and not *ALL),
                          // only that role is tried: numberRoles becomes 1, so ii < numberRoles is
                          // false and pass 1 never repeats.
                          if (!"".equals(role) && !"*ALL".equals(role)) {
                              numberRoles = 1; 
                              user = role;
                              break;
                          }
                          try {
                            // Otherwise the role list is fetched on each repeat and the role at
                            // index ii is used, starting at 1, so index 0 is never queried.
                            // Example: roles [A, B, C] give B, then C, then *PUBLIC. With a single
                            // role, or a failed fetch on the first try, roleName stays "" and the
                            // lookups run with an empty user.
                            LoginResponse userRole = netConn.getRolesForUser(actualUser, ubeEnv, locale, false, true, false, false);
                            if (userRole != null) {
                                Vector listRoles = userRole.getRoleList();
                                numberRoles = listRoles.size();
                                if (ii < numberRoles) {
                                    roleName = ((RoleEntry)listRoles.elementAt(ii)).getRoleName();
                                }
                            }
                          } catch (JASServiceException e) {
                            StringBuffer msgBuff = new StringBuffer(286);
                            msgBuff.append("Roles for USER could not be found");
                            msgBuff.append(actualUser);
                            sE1Logger.severe(JdeLogComponent.RUNTIME, msgBuff.toString(), null, null, e);
                          } 
                          user = roleName;
                          ii++;
                          break;
                   case 2: user = "*PUBLIC";
                           break;                      
            }
            
            
            // Up to 12 lookups per principal, widening in a fixed order: exact match, then host
            // *ALL, environment *ALL, both; the same four with version *ALL; then the same four
            // with report and version *ALL. The first non-empty result wins and the rest are
            // skipped.
            printerName = getDefaulPrinterwithUserName(netMgr, user, ubeReport, ubeVersion, ubeEnv, ubeHost);
            if(printerName.equals("")) {
                printerName = getDefaulPrinterwithUserName(netMgr, user, ubeReport, ubeVersion, ubeEnv, "*ALL");
            }
            if(printerName.equals("")) {
                printerName = getDefaulPrinterwithUserName(netMgr, user, ubeReport, ubeVersion, "*ALL", ubeHost);
            }
            if(printerName.equals("")) {
                printerName = getDefaulPrinterwithUserName(netMgr, user, ubeReport, ubeVersion, "*ALL", "*ALL");
            }
            if(printerName.equals("")) {
                printerName = getDefaulPrinterwithUserName(netMgr, user, ubeReport, "*ALL", ubeEnv, ubeHost);
            }
            if(printerName.equals("")) {
                printerName = getDefaulPrinterwithUserName(netMgr, user, ubeReport, "*ALL", ubeEnv, "*ALL");
            }
            if(printerName.equals("")) {
                printerName = getDefaulPrinterwithUserName(netMgr, user, ubeReport, "*ALL", "*ALL", ubeHost);
            }                                                             
            if(printerName.equals("")) {
                printerName = getDefaulPrinterwithUserName(netMgr, user, ubeReport, "*ALL", "*ALL", "*ALL");
            }
            if(printerName.equals("")) {
                printerName = getDefaulPrinterwithUserName(netMgr, user,  "*ALL", "*ALL", ubeEnv, ubeHost);
            }                                                             
            if(printerName.equals("")) {
                printerName = getDefaulPrinterwithUserName(netMgr, user, "*ALL", "*ALL", ubeEnv,  "*ALL");
            }                                                             
            if(printerName.equals("")) {
                printerName = getDefaulPrinterwithUserName(netMgr, user, "*ALL", "*ALL",  "*ALL", ubeHost);
            }                                                             
            if(printerName.equals("")) {
                printerName = getDefaulPrinterwithUserName(netMgr, user, "*ALL", "*ALL",  "*ALL",  "*ALL");
            }                                                             
            if(!printerName.equals("")) {
                // Setting i to 3 makes the loop test fail after the increment, so the first
                // principal with a match wins.
                i = 3;
            }
            else {
                // Stepping i back cancels the loop increment, so pass 1 runs again with the next
                // role index while roles remain.
                if((i == 1) && (ii < numberRoles) ) {
                    i--;
                }
            }
        }       
       
        return printerName;
    }

    /**
     * Look up the default OSA interface name in F986168 for the given user,
     * report, version, environment and host.
     */
    private static String getDefaultOSANamewithUserName(
        NetManager netMgr,
        String user,
        String ubeReport,
        String ubeVersion,
        String ubeEnv,
        String ubeHost) {

        // Returns "" on any failure or empty result, so the caller's cascade moves on to the next,
        // wider combination.
        String osaName = "";

        // Filters on report, version, environment, host, a fixed status "AV" and user group, and
        // fetches only the INTN column.
        STemplate sTemplate = new STemplate("F986168", 8388608);

        sTemplate.addWhereColumn("OBNM", ubeReport, "=");
        sTemplate.addWhereColumn("VERS", ubeVersion, "=");
        sTemplate.addWhereColumn("ENHV", ubeEnv, "=");
        sTemplate.addWhereColumn("EXEHOST", ubeHost, "=");
        sTemplate.addWhereColumn("OSAST", "AV", "=");
        sTemplate.addWhereColumn("UGRP", user, "=");
        sTemplate.addSelectColumn("INTN");
        Object response = null;
        try {
            response =
                netMgr.callTableIO(
                    "F986168",
                    8,
                    0L,
                    sTemplate,
                    null,
                    -1,
                    null);
        } catch (JASServiceException e) {
            StringBuffer msgBuff = new StringBuffer(286);

            msgBuff.append(
                "PrtInfoEngine.getDefaultOSANamewithUserName(): caught "
                + "JASServiceException ");
            msgBuff.append("An error occurred trying get default OSA Interface name from F986168");
            msgBuff.append(" | Report : ");
            msgBuff.append(ubeReport);
            msgBuff.append("_");
            msgBuff.append(ubeVersion);            

            sE1Logger.warn(JdeLogComponent.RUNTIME, msgBuff.toString(), null, null, e);

        }

        // A failed call leaves response null, which this test rejects, giving "".
        if (response instanceof DBResponse) {

            JASResultSet rs = null;
            try {
                rs = ((DBResponse) response).getJASResultSet();
            } catch (BadResponseDataException e) {

                StringBuffer msgBuff = new StringBuffer(286);

                msgBuff.append(
                    "PrtInfoEngine.getDefaultOSANamewithUserName(): "
                    + "caught BadResponseDataException");
                msgBuff.append("An error occurred trying get default OSA Interface name from F986168");
                msgBuff.append(" | Report : ");
                msgBuff.append(ubeReport);
                msgBuff.append("_");
                msgBuff.append(ubeVersion);                
                
                sE1Logger.severe(JdeLogComponent.RUNTIME, msgBuff.toString(), null, null, e);

            }

            if (rs != null && rs.getRows() > 0) {

                // Only the first row's INTN value is used; the caller trims the final result.
                osaName = (String) rs.getValue(0, "INTN");

            }
        }
        return osaName;

    }

    /**
     * Find the default OSA Array Name for a report
     */
    private static String getOSAInterfaceName(
        NetManager netMgr,
        final String ubeReport,    
        final String ubeVersion,
        final String ubeHost) {
        String osaName = "";
        String user = "";
        String role = "";
        String roleName = "";
        int    numberRoles = 0;
        int    ii = 1;
        final String ubeEnv;
        String jdeServerHost = "";
        
        try {
            // A blank host is replaced by the host that netMgr resolves for the report; if that
            // call fails, jdeServerHost stays "" and the lookups below run with an empty host.
            if(Statics.isNullOrBlank(ubeHost)) {
                jdeServerHost = ((String)(netMgr.getUBEHostName(ubeReport)));
            }
            else {
                jdeServerHost = ubeHost;
            }
        } catch (JASServiceException e) {
            StringBuffer msgBuff = new StringBuffer(286);

            msgBuff.append("PrtInfoEngine.setFormDSF986162():");
            msgBuff.append(" calls netManager.getUBEHostName caught JASServiceException ");
            msgBuff.append(1);
            msgBuff.append(" : ");
            msgBuff.append(
                "An error occurred trying to retrieve the default server hostname for ");
            msgBuff.append(
                "the report as resolved by OCM");
            msgBuff.append(" | Report : ");
            msgBuff.append(ubeReport);
            msgBuff.append("_");
            msgBuff.append(ubeVersion);             

            sE1Logger.warn(JdeLogComponent.RUNTIME, msgBuff.toString(), null, null, e);

        }
        
       
        final NetConnection netConn = netMgr.getNetConnection();
        // The environment comes from the connection, as in getDefaultPrinter, and is the same for
        // every lookup below.
        ubeEnv = netConn.getEnvironment();
       
        // Try the user, then each of the user's roles, then *PUBLIC
        for (int i = 0;i < 3;i++) {
            switch(i) {
                   case 0: user = netConn.getUsername();
                           break;
                   case 1: 
                          String actualUser = netConn.getUsername();
                          role = netConn.getRole();
                          String locale = netConn.getUserPreference().getLanguagePreference();
                         
                          if (!"".equals(role) && !"*ALL".equals(role)) {
                              numberRoles = 1; 
                              user = role;
                              break;
                          }
                          LoginResponse userRole = null;
                          try {
                              userRole = netConn.getRolesForUser(actualUser, ubeEnv, locale, false, true, false, false);
                            if (userRole != null) {
                                Vector listRoles = userRole.getRoleList();
                                numberRoles = listRoles.size();
                                if (ii < numberRoles) {
                                    roleName = ((RoleEntry)listRoles.elementAt(ii)).getRoleName();
                                }
                            }
                          } catch (JASServiceException e) {
                            StringBuffer msgBuff = new StringBuffer(286);
                            msgBuff.append("Roles for USER could not be found");
                            msgBuff.append(actualUser);
                            sE1Logger.severe(JdeLogComponent.RUNTIME, msgBuff.toString(), null, null, e);
                          } 
                          user = roleName;
                          ii++;
                          break;
                   case 2: user = "*PUBLIC";
                           break;                       
            }
                   
            // The same 12-step widening as the printer search, using the resolved host rather than
            // a "LOCAL"-mapped one; the first non-empty name wins.
            osaName = getDefaultOSANamewithUserName(netMgr, user, ubeReport, ubeVersion, ubeEnv, jdeServerHost);
            if(osaName.equals("")) {
                osaName = getDefaultOSANamewithUserName(netMgr, user, ubeReport, ubeVersion, ubeEnv, "*ALL");
            }
            if(osaName.equals("")) {
                osaName = getDefaultOSANamewithUserName(netMgr, user, ubeReport, ubeVersion, "*ALL", jdeServerHost);
            }
            if(osaName.equals("")) {
                osaName = getDefaultOSANamewithUserName(netMgr, user, ubeReport, ubeVersion, "*ALL", "*ALL");
            }
            if(osaName.equals("")) {
                osaName = getDefaultOSANamewithUserName(netMgr, user, ubeReport, "*ALL", ubeEnv, jdeServerHost);
            }
            if(osaName.equals("")) {
                osaName = getDefaultOSANamewithUserName(netMgr, user, ubeReport, "*ALL", ubeEnv, "*ALL");
            }
            if(osaName.equals("")) {
                osaName = getDefaultOSANamewithUserName(netMgr, user, ubeReport, "*ALL", "*ALL", jdeServerHost);
            }                                                             
            if(osaName.equals("")) {
                osaName = getDefaultOSANamewithUserName(netMgr, user, ubeReport, "*ALL", "*ALL", "*ALL");
            }
            if(osaName.equals("")) {
                osaName = getDefaultOSANamewithUserName(netMgr, user,  "*ALL", "*ALL", ubeEnv, jdeServerHost);
            }                                                             
            if(osaName.equals("")) {
                osaName = getDefaultOSANamewithUserName(netMgr, user, "*ALL", "*ALL", ubeEnv,  "*ALL");
            }                                                             
            if(osaName.equals("")) {
                osaName = getDefaultOSANamewithUserName(netMgr, user, "*ALL", "*ALL",  "*ALL", jdeServerHost);
            }                                                             
            if(osaName.equals("")) {
                osaName = getDefaultOSANamewithUserName(netMgr, user, "*ALL", "*ALL",  "*ALL",  "*ALL");
            }                                                             
            if(!osaName.equals("")) {
                i = 3;
            }  
            else {
                // Repeats pass 1 with the next role index while roles remain, in the same way as
                // the printer search.
                if((i == 1) && (ii < numberRoles) ) {
                    i--;
                }
            }
        }       
        
        return osaName;
    }

    /**
     * Look up the host type (OCMDSC) of a server in F98611.
     */
    public static String getHostType(
        NetManager netManager,
        String theHostString) {

        // Returns "" when no row is found or the call fails; validatePrinterForHost then filters
        // on that empty type.
        String strHostType = "";

        STemplate sTemplate =
            new STemplate("F98611", 3);
        // Looks up the server row by SRVR and reads its OCMDSC value, trimmed, from the first row.
        sTemplate.addWhereColumn("SRVR", theHostString, "=");

        Object response = null;
        try {
            response =
                netManager.callTableIO(
                    "F98611",
                    8,
                    -1L,
                    99999,
                    sTemplate,
                    NetManager.SYNC,
                    null);
            JASResultSet rs = null;
            try {
                rs = ((DBResponse) response).getJASResultSet();
            } catch (BadResponseDataException bre) {
                sE1Logger.severe(JdeLogComponent.RUNTIME, "PrtInfoEngine.validatePrinterForHost(): caught BadResponseDataException", null, null, bre);
            }
            if (rs != null && rs.getRows() > 0) {
                strHostType = ((String) rs.getValue(0, "OCMDSC")).trim();
            }

        } catch (JASServiceException jse) {
            sE1Logger.severe(JdeLogComponent.RUNTIME, "PrtInfoEngine.validatePrinterForHost(): caught JASServiceException", null, null, jse);
        }

        return strHostType;
    }

    /**
     * Return the printer name if F986163 lists it for the host's type,
     * otherwise an empty string.
     */
    public static String validatePrinterForHost(
        NetManager netManager,
        String theHostName,
        String thePrinterName) {

        String strHostValid = "";
        // The host type is resolved first because the printer check below filters on it.
        String strHostType = getHostType(netManager, theHostName);

        STemplate sTemplate =
            new STemplate("F986163", 3);
        // A printer is valid for the host when a row exists with this printer, a fixed PTOC value
        // "H" and a PCAP equal to the host's type.
        sTemplate.addWhereColumn("PHYD", thePrinterName, "=");
        sTemplate.addWhereColumn("PTOC", "H", "=");
        sTemplate.addWhereColumn("PCAP", strHostType, "=");

        Object response = null;
        try {
            response =
                netManager.callTableIO(
                    "F986163",
                    8,
                    -1L,
                    99999,
                    sTemplate,
                    NetManager.SYNC,
                    null);
            JASResultSet rs = null;
            try {
                rs = ((DBResponse) response).getJASResultSet();
            } catch (BadResponseDataException bre) {
                sE1Logger.severe(JdeLogComponent.RUNTIME, "PrtInfoEngine.validatePrinterForHost(): caught BadResponseDataException", null, null, bre);
            }
            if (rs != null && rs.getRows() > 0) {
                // On a match the printer name is returned unchanged, so an empty result means "not
                // listed for this host type".
                strHostValid = thePrinterName;
            }

        } catch (JASServiceException jse) {
            sE1Logger.severe(JdeLogComponent.RUNTIME, "PrtInfoEngine.validatePrinterForHost(): caught JASServiceException", null, null, jse);
        }

        return strHostValid;
    }

    /**
     * Fill in the default printer and OSA interface name from the tables.
     */
    public static void getMorePrintInfoFromTables(
        NetManager netManager,
        String theHostString,
        String theReportName,
        String theReportVersion,
        PrtInfo theUbeInfo) {

        String strPrinterLogical = "";
        String strOSAInterface = "";
        
        // Keeps the printer already in PrtInfo only when it is listed for this host; the name text
        // itself is what gets returned.
        strPrinterLogical =
            validatePrinterForHost(netManager, theHostString, theUbeInfo.getPrinterName());
        // An unlisted printer, or one literally named "Default" or "*NONE" (any case), triggers
        // the default printer search.
        if("".equals(strPrinterLogical) || 
                       "Default".equalsIgnoreCase(strPrinterLogical)  || 
                       "*NONE".equalsIgnoreCase(strPrinterLogical)) {
            strPrinterLogical = getDefaultPrinter(netManager, theReportName, theReportVersion, theHostString).trim();
            // An empty search result leaves the existing printer name in PrtInfo rather than
            // blanking it.
            if(!"".equals(strPrinterLogical)) {
                theUbeInfo.setPrinterName(strPrinterLogical);
            }
        }
        
        
        // The OSA interface search always runs, whatever happened with the printer, and its result
        // is stored when non-empty.
        strOSAInterface = getOSAInterfaceName(netManager, theReportName, theReportVersion, theHostString).trim();
        if(!"".equals(strOSAInterface) || strOSAInterface == null) {
            theUbeInfo.setOSAInterfaceName(strOSAInterface);
        }
        
    }   
    /**
     * Call the form, P98UBE/W98UBEA, that
     * allows a user to select OSA Array Name for preview.
     */
    public static void LoadPreviewSelection(
        OWVirtual ow,
        NetManager netMgr,
        AppObjKey appKey,
        PrtInfo prtInfo,
        char[] previewReport) {        

        // previewReport is an in/out array: element 0 is sent as key 1 and overwritten with the
        // form's answer, so the caller must pass at least one element.
        HashMap hmp = new HashMap();
        String strOSAInterfaceName = prtInfo.getOSAInterfaceName();

        // Setup the form field to do form in OW (HTML),
        hmp.put(new Long(1), new Character(previewReport[0]));
        // Key 4 carries the current OSA interface name, which may be null if PrtInfo has none.
        hmp.put(new Long(4), strOSAInterfaceName);

        // As with the printer form, the same map carries values in and results back out.
        ow.startForm(new AppObjKey("P98UBE", "W98UBEA"), hmp);

        if (null != hmp) {

            Object preview = hmp.get(new Long(1));
            Object osaInterfaceName = hmp.get(new Long(4));

            if (null != preview) {
                // Writing into the array is how the preview choice reaches the caller, since the
                // method returns nothing.
                previewReport[0] = ((Character) preview).charValue();
            }
            if(null != osaInterfaceName) {
                prtInfo.setOSAInterfaceName((String)osaInterfaceName);
            }
        }
    }

    /**
     * The same text that setFormDSP986162 compares as a literal; readOutParamsP986162 searches for
     * it as a substring of the returned paper type.
     */
    public static final String JDE_SPECIAL_FORM = "*JDE*CUSTOM";

    /**
     * The flag constants 4, 8, 64 and 128 are distinct single bits, so they combine with | and are
     * tested with & against PrtInfo's printer flags.
     */
    public static final int eDRRPTPrintImmediate = 8; // Print report
                                                                            // now

    public static final int eDRRPTSavePDL = 64; // Save a copy of the

    // PDL file

    public static final int eDRRPTCreateCSV = 128; // Save a text copy

    // of the lineprinter
    // source

    public static final int eDRRPTOverrideOrientation = 4; // orientation

    // has changed. It
    // is saved as
    // bit 2.

    public static final int JDEORIENT_PORTRAIT = 1;
    /**
     * Orientation and duplex share one numbering, so 2 means landscape for orientation and duplex
     * for the duplex setting.
     */
    public static final int JDEORIENT_LANDSCAPE = 2;
    /**
     * Simplex is the same value, 1, as portrait; setFormDSP986162 and readOutParamsP986162 both
     * depend on simplex being 1.
     */
    public static final int JDEORIENT_SIMPLEX = JDEORIENT_PORTRAIT;
    public static final int JDEORIENT_DUPLEX = 2;
    public static final int JDEORIENT_TUMBLE = 3;

}
