/*
 * Reads a bulk-generation list file, fills the generator model's sets from it, and then totals the
 * form and version counts of what was collected. runBulkGeneration opens the spec connection
 * first, because the app and report engines are initialized from its spec access before any line
 * is processed. readBulkGenFile checks the first line for the marker and hands each later
 * non-comment line to processLine, which routes it by prefix. Connection cleanup runs in a finally
 * block, so it happens even when the connection attempt fails.
 */
package com.brivoza.runtime.generator.engine;

import com.brivoza.runtime.generator.AppObject;
import com.brivoza.runtime.generator.GenConstants;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.GeneratorSpecAccess;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.ReportObject;
import com.brivoza.runtime.generator.model.GeneratorModel;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.Hashtable;

/**
 * This class is used to build the Gen set in the BulkGenerator Model.
 * 
 */
public final class BulkGenHelper {

    // Line prefixes used in the BulkGen file
    private static final String APP = "APP";
    /**
     * Prefixes are matched with startsWith against the whole line, not only against the text
     * before the colon, so APP also accepts a line such as APPS:x. The value is everything after
     * the first DELIM.
     */
    private static final String REP = "REPORT";
    private static final String NER = "NER";
    private static final String VIEW = "VIEW";
    private static final String TABLE = "TABLE";
    private static final String DD = "DD";
    private static final String DSTR = "DSTR";
    private static final String BSFN = "BSFN";
    private static final String DELIM = ":";

    /**
     * The first line of the file must contain this text somewhere in it; otherwise verifyMagic
     * rejects the file and no further line is read.
     */
    private static final String BULK_MAGIC_NUMBER = "0x00C0FFEE";

    private BulkGenHelper() {
    }

    // Load the BulkGenFile and build the list in the GeneratorModel
    public static boolean runBulkGeneration(GeneratorModel model, Generator generator) {
        boolean foundValues = false;
        try {
            try {
                // The connection must exist before reading, because readBulkGenFile takes the spec
                // access from this environment to initialize the app and report engines.
                GeneratorEngine.makeConnection(model, generator.getEnv());
            } catch (Exception ex) {
                String msg = "Could not open the Spec Files. Please check the DOS Screen for details. Error: "
                        + ex.getMessage();
                String title = "Spec File Failure";
                Generator.setError(title);
                Logger.writeErrorLog(msg, ex);
                generator.showMessage(msg, title, 0);
                Generator.clearStatusBar();
                // Return false here so we don't run any generation
                return (false);
            }
            String fileName = model.getBulkGenFile();

            File bulkGenFile = new File(fileName);
            if (bulkGenFile.exists()) {
                // foundValues becomes true only when at least one line matched a known prefix; a
                // missing file leaves it false after the error dialog.
                foundValues = readBulkGenFile(model, generator, bulkGenFile, fileName);
            } else {
                String msg = fileName + " file was not found. Please choose a valid file";
                String title = "Bulk-Gen file not found!";
                showError(title, msg);
            }

            // Calculate the total Number of Forms / Versions as the files are read
            if (model.getAppSet().size() > 0) {
                // Totals are computed from the model's sets as they stand after reading, and only
                // for a non-empty set, so the setter is not called when the set is empty.
                addNumForms(model);
            }

            if (model.getReportSet().size() > 0) {
                addNumVersions(model);
            }

        } finally {
            try {
                // This runs on every exit from the try, including the early return after a failed
                // connection.
                generator.getEnv().clearThreadLocalStorage();
                generator.getEnv().closeConnections();
            } catch (Exception ex) {
                Logger.writeErrorLog("Error while trying to close the files");
                Logger.writeErrorLog(ex);
                // A failure while clearing or closing makes the whole run return false, even if
                // the file was read successfully.
                foundValues = false;
            }
        }

        return (foundValues);
    }

    // Loops thru each line of the file and calls the processLine() method
    private static boolean readBulkGenFile(GeneratorModel model, Generator generator, File bulkGenFile, String fileName) {
        boolean foundValues = false;
        try {
            FileReader fir = new FileReader(bulkGenFile);
            BufferedReader bReader = new BufferedReader(fir);
            String line = bReader.readLine();
            // When the marker check fails, verifyMagic has already shown its dialog, and the
            // method returns false without initializing the engines.
            if (verifyMagic(line)) {
                GeneratorSpecAccess sa = generator.getEnv().getSpecs();
                // initialize the genEngines
                generator.getAppGenEngine().initialize(sa);
                // Both engines are initialized once per file, before any APP or REPORT line
                // reaches them through processLine.
                generator.getReportGenEngine().initialize(sa);

                // Loop through the file and build the list

                line = bReader.readLine();
                while (line != null) {
                    // Lines starting with # are comments. Blank lines pass this check, but
                    // processLine rejects them because they have no colon.
                    if (!line.startsWith("#")) {
                        // An exception thrown while adding an entry ends the loop. The catch below
                        // reports it and returns false, which discards the found flag even for
                        // lines that were added earlier.
                        if (processLine(model, generator, line))
                            foundValues = true;
                    }
                    line = bReader.readLine();
                }
            }
        } catch (Exception ex) {
            String msg = "Error while reading the " + fileName + "\n" + ex.getMessage();
            showError("Error reading " + fileName, msg);
            foundValues = false;
        }
        return foundValues;
    }

    // Actual insertion of the item in the Generator Model. Line is assumed to
    // be valid entry (does not startsWith #)
    private static boolean processLine(GeneratorModel model, Generator generator, String line) throws JavaGenException {
        boolean foundVal = false;
        // Lines without a colon are ignored. For "TABLE: ABC " the value is "ABC", trimmed of
        // surrounding spaces; a second colon would stay in the value.
        int index = line.indexOf(DELIM);
        if (index == -1)
            return foundVal;
        String val = line.substring(index + 1).trim();
        String logMsg = "Read : " + val;
        Logger.writeStatusLog(logMsg);
        Generator.setMessage(logMsg);
        // No prefix here begins another, so each line matches at most one branch, and the order of
        // the checks does not change the result.
        if (line.startsWith(APP)) {
            // APP and REPORT values are handed to the engines together with the generator and
            // model, while the other kinds are stored directly in a model set.
            generator.getGenEngine().getAppGenEngine().addAppsByName(val, null, model, generator);
            foundVal = true;
        } else if (line.startsWith(REP)) {
            generator.getGenEngine().getReportGenEngine().addAllVersionsForReport(generator, model, val);
            foundVal = true;
        } else if (line.startsWith(NER)) {
            model.addItemIntoNERSet(val);
            foundVal = true;
        } else if (line.startsWith(VIEW)) {
            model.addItemIntoBSVWSet(val);
            foundVal = true;
        } else if (line.startsWith(TABLE)) {
            model.addItemIntoTableSet(val);
            foundVal = true;
        } else if (line.startsWith(DD)) {
            model.addItemIntoDDSet(val);
            foundVal = true;
        } else if (line.startsWith(DSTR)) {
            model.addItemIntoDataStructureSet(val);
            foundVal = true;
        } else if (line.startsWith(BSFN)) {
            model.addItemIntoBSFNSet(val);
            foundVal = true;
        }

        return foundVal;
    }

    private static boolean verifyMagic(String entry) {
        boolean validEntry = true;
        String msg = "Magic Number could not be validated.\nPlease choose a valid Bulk Gen File";
        String title = "Invalid Magic Number";
        // A null entry means the file was empty. Both null and an empty first line are treated as
        // invalid and get the same dialog.
        if (entry != null && entry.length() > 0) {
            // indexOf is used, so the marker may be surrounded by other text on the first line.
            if (entry.indexOf(BULK_MAGIC_NUMBER) == -1) {
                validEntry = false;
                showError(title, msg);
            }
        } else {
            validEntry = false;
            showError(title, msg);
        }
        return validEntry;
    }

    private static void showError(String title, String msg) {
        // Sets the error state, logs the message, shows an OK dialog and clears the message box.
        // It is shared by the file-related failures in this class.
        Generator.setError(title);
        Logger.writeErrorLog(msg);
        Object[] options = GenConstants.OK_OPTIONS;
        Generator.showDialog(msg, title, 0, options);
        Generator.clearMessageBox();
    }

    private static void addNumForms(GeneratorModel model) {
        int total = 0;
        Hashtable appSet = model.getAppSet();
        Object[] keys = appSet.keySet().toArray();
        String curKey = null;
        AppObject appObj = null;

        // Each key is cast to String and each value to AppObject, so the set must hold only those
        // types. With two apps of 3 and 4 forms, the total is 7.
        for (int i = 0; i < keys.length; i++) {
            curKey = (String) keys[i];
            appObj = (AppObject) appSet.get(curKey);
            total = total + appObj.getNumberOfForms();
        }
        model.setTotalForms(total);
    }

    private static void addNumVersions(GeneratorModel model) {
        int total = 0;
        Hashtable repSet = model.getReportSet();
        Object[] keys = repSet.keySet().toArray();
        String curKey = null;
        ReportObject repObj = null;
        // The same summation is done over ReportObject versions; reports with 2 and 5 versions
        // give a total of 7.
        for (int i = 0; i < keys.length; i++) {
            curKey = (String) keys[i];
            repObj = (ReportObject) repSet.get(curKey);
            total = total + repObj.getNumberOfVersions();
        }
        model.setTotalVersions(total);
    }
}
