package com.brivoza.runtime.engine;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.runtime.base.OWClient;

import java.io.File;
import java.io.StringReader;
import java.util.Vector;

import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.stream.StreamResult;
import javax.xml.transform.stream.StreamSource;

/**
 * Mail merge and document generation: the XSL made from a template's RTF (MailMergeRTFEngine) is
 * applied to the XML data the event rules pass, and the resulting document is written to the
 * user's folder in the mail merge location, where it can be displayed or deleted. Multiple mail
 * merges are queued and run asynchronously one after the other.
 */
public class MailMergeFOEngine {

    static private E1Logger sE1Logger = JdeLog.getE1Logger(MailMergeFOEngine.class.getName());

    public static final String SUCCESS = "SUCCESS";
    public static final String FAILED = "FAILED";

    /**
     * The template is an RTF file and its XSL (and, when given, XML) have the right extensions.
     * A document generation template may also be an XSL file itself.
     */
    public static boolean isFileTypeValid(String rtfFileName, String xslFileName, String xmlFileName, boolean docGen) {
        // Extensions are matched after trimming and lowercasing, so "Letter.RTF " passes. A null
        // template or XSL name fails; a null XML name does not.
        boolean template = hasExtension(rtfFileName, ".rtf") || (docGen && hasExtension(rtfFileName, ".xsl"));
        return template && hasExtension(xslFileName, ".xsl") && (xmlFileName == null || hasExtension(xmlFileName, ".xml"));
    }

    private static boolean hasExtension(String name, String extension) {
        return name != null && name.trim().toLowerCase().endsWith(extension);
    }

    /**
     * Deletes the file, and its folder too when asked and it is then empty.
     */
    public static void cleanup(File file, boolean deleteFolder) {
        if (file == null) {
            return;
        }
        File folder = file.getParentFile();
        // A file that is already gone is no error. A failed delete is only logged.
        if (file.exists() && !file.delete()) {
            sE1Logger.warn(JdeLogComponent.RUNTIME, "MailMergeFOEngine.cleanup(): unable to delete " + file, null, null, null);
        }
        if (deleteFolder && folder != null) {
            String[] left = folder.list();
            // list() is null when the folder cannot be read. The folder is removed only when
            // empty, and a failed delete of it is ignored.
            if (left != null && left.length == 0) {
                folder.delete();
            }
        }
    }

    /**
     * Merges the template with the XML data (mergeType MAILMERGE or DOCGEN) and displays the
     * document unless option is "0". Returns the document's name, or FAILED.
     */
    public static String sysRunMailMergeOrDocGen(OWClient client, int mergeType, String templateName, String xmlData,
            String option, boolean isModal) {
        File document = merge(client, mergeType, templateName, xmlData);
        if (document == null) {
            return FAILED;
        }
        // Only "0", after trimming, keeps the document from being shown; null shows it.
        if (!"0".equals(option == null ? null : option.trim())) {
            display(client, document);
        }
        // Only the name is returned; sysDisplayDocument and sysDeleteDocument find it again in the
        // user's folder.
        return document.getName();
    }

    /**
     * Queues one mail merge of the template per data document; the data documents are separated
     * by docSeparator (a '|' when none is given).
     */
    public static void sysRunMultipleMailMerge(final OWClient client, final String templateName, String xmlData,
            String docSeparator) {
        if (xmlData == null) {
            return;
        }
        String separator = docSeparator == null || docSeparator.length() == 0 ? "|" : docSeparator;
        Vector queue = client.getMailMergeModel().getAsyncMailMergeQueue();
        int start = 0;
        // The <= lets the text after the last separator be handled. For example, "a|b|" gives "a"
        // and "b", then start 4 equals the length and the empty rest is skipped.
        while (start <= xmlData.length()) {
            int end = xmlData.indexOf(separator, start);
            final String data = xmlData.substring(start, end < 0 ? xmlData.length() : end);
            // Blank pieces, such as the one between "||", queue nothing.
            if (data.trim().length() > 0) {
                // The merge is only queued here. Its result is dropped, so nothing is shown and no
                // name is returned.
                queue.add(new Runnable() {
                    public void run() {
                        merge(client, MailMergeRTFEngine.MAILMERGE, templateName, data);
                    }
                });
            }
            if (end < 0) {
                break;
            }
            start = end + separator.length();
        }
    }

    /**
     * Shows a document of the user's folder. Returns SUCCESS or FAILED.
     */
    public static String sysDisplayDocument(OWClient client, String documentName) {
        File document = userDocument(client, documentName);
        if (document == null || !document.isFile()) {
            return FAILED;
        }
        display(client, document);
        return SUCCESS;
    }

    /**
     * Deletes a document of the user's folder. Returns SUCCESS or FAILED.
     */
    public static String sysDeleteDocument(OWClient client, String documentName) {
        File document = userDocument(client, documentName);
        if (document == null || !document.isFile()) {
            return FAILED;
        }
        cleanup(document, false);
        // Success is judged by the file being gone, since cleanup only logs a failed delete.
        return document.exists() ? FAILED : SUCCESS;
    }

    private static File userFolder(OWClient client) {
        String user = client.getUserPreference().getUser();
        // Documents live in documents/<user> under the mail merge location; a null user shares the
        // "default" folder.
        return new File(UploadDownloadEngine.getMailMergeLocation(), "documents" + File.separator
                + (user == null ? "default" : user.trim()));
    }

    /** The document of the user's folder; null for names that would leave it. */
    private static File userDocument(OWClient client, String documentName) {
        // The raw name is checked and then trimmed. Any name containing "..", '/' or '\' is
        // refused.
        if (documentName == null || documentName.trim().length() == 0 || documentName.indexOf("..") >= 0
                || documentName.indexOf('/') >= 0 || documentName.indexOf('\\') >= 0) {
            return null;
        }
        return new File(userFolder(client), documentName.trim());
    }

    /**
     * Applies the template's XSL (stored beside the template by MailMergeRTFEngine) to the data.
     */
    private static File merge(OWClient client, int mergeType, String templateName, String xmlData) {
        if (templateName == null || xmlData == null) {
            return null;
        }
        // Only the text after the last '|' is the file name. For example, "X|Letter.rtf" gives
        // base "Letter" and the XSL Letter.xsl; without a '|' the whole name is used.
        String name = templateName.substring(templateName.lastIndexOf('|') + 1).trim();
        String base = name.lastIndexOf('.') < 0 ? name : name.substring(0, name.lastIndexOf('.'));
        String table = mergeType == MailMergeRTFEngine.MAILMERGE ? "F980042" + File.separator + "NA" : "F980044";
        File xsl = new File(UploadDownloadEngine.getMailMergeLocation(), "templates" + File.separator + table
                + File.separator + base + ".xsl");
        if (!xsl.isFile()) {
            sE1Logger.warn(JdeLogComponent.RUNTIME, "MailMergeFOEngine: no XSL for template " + templateName, null, null, null);
            return null;
        }
        File folder = userFolder(client);
        folder.mkdirs();
        // The time in milliseconds keeps repeated merges of one template from sharing a name, as
        // in Letter_<millis>.fo.
        File document = new File(folder, base + "_" + System.currentTimeMillis() + ".fo");
        try {
            Transformer transformer = TransformerFactory.newInstance().newTransformer(new StreamSource(xsl));
            transformer.transform(new StreamSource(new StringReader(xmlData)), new StreamResult(document));
            return document;
        } catch (TransformerException e) {
            sE1Logger.severe(JdeLogComponent.RUNTIME, "MailMergeFOEngine: merge of template " + templateName + " failed", null, null, e);
            // A partly written document is removed; the user's folder stays.
            cleanup(document, false);
            return null;
        }
    }

    private static void display(OWClient client, File document) {
        // Without a resource URL builder nothing is shown, and callers still report success.
        if (client.getResourceUrlBuilder() != null) {
            client.showURL(UploadDownloadEngine.getDownloadURL(document.getPath(), client.getResourceUrlBuilder()));
        }
    }
}
