package com.brivoza.runtime.model;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.XmlDocument;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.ISubForm;
import com.brivoza.system.lib.dataformat.OWFormatValidator;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * A PortletPreferenceModel object represents one Portlet personalization record associated with a form.
 * <p>
 */
public class PortletPreferencesModel
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(PortletPreferencesModel.class);

    /**
     * GUID associated with this personalization record
     */
    private String mGuid;

    /**
     * Stores the IdItem# and the corresponding internal value of this personalization record.
     * <p>
     * idItem# -> value
     * <p>
     * The values are persisted to the DB when the personalization of the form is persisted.
     */
    private HashMap mValues = new HashMap();

    /**
     * Set by setValues and cleared only through setChanged. The persist path in this class never
     * reads it.
     */
    private boolean mChanged;

    /**
     * Various names for DOM elements used when constructing and reading in the persisted XML
     */
    private static String sPPERS = "PortletPersonalization";
    private static String sINSTANCE = "Instance";
    private static String sGUID = "GUID";
    private static String sVALUE = "Value";
    private static String sIDITEM = "IdItem";

    /**
     * Ensures that a record exists for the specified PGUID.  Once ensured, it returns the record with the 
     * corrisponding and specified PGUID.
     * <p>
     * 
     * @param lForm
     * @param pGUID
     * @return PortletPreferencesModel
     */
    public static PortletPreferencesModel getPersonalization(IForm lForm, String pGUID)
    {
        // The first call for a form loads its records from the table. An unknown GUID gets a new
        // record that is cached.
        return lForm
            .getOwClient()
            .getPortletPersonalizationCache()
            .getCacheEntry(lForm, pGUID);
    }

    /**
     * Persists all personalization for a given form.
     * <p>
     * 
     * @param lForm - The application object
     */
    public static void persistPersonalization(IForm lForm)
    {
        lForm.getOwClient().getPortletPersonalizationCache().persistCacheEntry(
            lForm.getAppObjKey(),
            lForm);
    }

    /**
     * Constructor
     * <p>
     * 
     * @param aGUID
     */
    public PortletPreferencesModel(String aGUID)
    {
        mGuid = aGUID;
    }

    /**
     * Constructs the PortletPreferencesModel from the persisted Instance node pNode.
     * <p>
     * 
     * @param lForm
     * @param pNode
     */
    private PortletPreferencesModel(IForm lForm, Node pNode)
    {
        // Only children that have a first child are read, so an empty GUID element leaves mGuid
        // null. Unknown element names are ignored.
        NodeList values = pNode.getChildNodes();
        Node value = null;

        if (values != null)
        {
            for (int i = 0; i < values.getLength(); i++)
            {
                value = values.item(i);

                if (value != null)
                {
                    Node text = value.getFirstChild();

                    if (text != null)
                    {
                        String id = text.getNodeValue();

                        if (sVALUE.equals(value.getNodeName()))
                        {
                            NamedNodeMap map = value.getAttributes();
                            // A Value element needs an IdItem attribute that parses as a Long.
                            // Otherwise a runtime exception leaves this constructor, and neither
                            // createPersonalization nor the cache catches it.
                            value = map.getNamedItem(sIDITEM);

                            Long idItem = new Long(value.getNodeValue());

                            OWFormatValidator formatValidator = new OWFormatValidator();
                            formatValidator.init(
                                id,
                                null,
                                Util.getDDInfo(lForm.getNetManager(), lForm.getFormDataStructure().getDictName(idItem)),
                                null,
                                lForm.getNetManager(),
                                lForm.getOwClient().getCenturyCutOff(),
                                false,
                                0,
                                lForm.getOwClient().getPerfMonAgent().getIPSPerf());

                            // The stored text is in display format. It is turned back into the
                            // internal value using the data dictionary info for the item, the
                            // reverse of buildElement.
                            formatValidator.formatAndValidateDisplayValue(false, null, false);
                            Object internalValue = formatValidator.getInternalValue();

                            mValues.put(idItem, internalValue);
                        }
                        else if (sGUID.equals(value.getNodeName()))
                        {
                            mGuid = id;
                        }
                    }
                }
            }
        }
    }

    /**
     * Accessor that returns the current GUID
     * <p>
     * 
     * @return java.lang.String
     */
    public String getGUID()
    {
        return mGuid;
    }

    /**
     * Gets the value stored for the specified IdItem.
     * <p>
     * 
     * @param pIdItem
     * @return the stored value
     */
    public Object getValue(Object pIdItem)
    {
        return mValues.get(pIdItem);
    }

    /**
     * Gets a list of IDItems from the form data structure.
     * <p>
     * 
     * @param lForm
     * @return
     */
    public List getIdItems(IForm lForm)
    {
        return lForm.getFormDataStructure().getDispIdItems();
    }

    /**
     * Sets the lookup table that is used by the getValue call to return a value corrisponding to the
     * pIdItem, and marks the personalization as changed.
     * <p>
     * 
     * @param pValues
     */
    public void setValues(HashMap pValues)
    {
        // The map is kept by reference, so later changes the caller makes to it show up here.
        mValues = pValues;
        this.mChanged = true;

    }

    /**
     * Checks to see if any value has been set.
     * <p>
     * 
     * @return true if there is at least one value
     */
    private boolean hasValues()
    {
        // Records with no values are skipped when the document is built.
        if (mValues.keySet().size() > 0)
        {
            return true;
        }
        return false;
    }

    public String getDictName(IForm lForm, Object pIdItem)
    {
        return lForm.getFormDataStructure().getDictName(pIdItem);
    }

    private Element buildElement(Document pDocument, IForm lForm)
    {
        OWFormatValidator fv;
        Element pInstance = pDocument.createElement(sINSTANCE);

        //GUID
        Element pGUID = pDocument.createElement(sGUID);
        pGUID.appendChild(pDocument.createTextNode(mGuid));
        pInstance.appendChild(pGUID);

        String aValue = null;

        // HashMap order is unspecified, so the order of Value elements can differ between saves.
        // Reading does not depend on it.
        for (Object aKey : mValues.keySet())
        {
            //the stored value is the internal object value
            Object pValue = mValues.get(aKey);
            
           	//internal value means we have to run this through the OW format validator
            fv = new OWFormatValidator();
            // The internal value is formatted to display text, and that text is what gets stored.
            fv.init("", pValue, Util.getDDInfo(lForm.getNetManager(), lForm.getFormDataStructure().getDictName(aKey)),
                null, lForm.getNetManager(), lForm.getOwClient().getCenturyCutOff(), false, 0,  
                lForm.getOwClient().getPerfMonAgent().getIPSPerf());
            fv.formatAndValidateInternalValue(false, false, false, false, null );
            aValue = fv.getDisplayValue();

            Element pValuePair = pDocument.createElement(sVALUE);

	        // The reader parses this attribute with new Long, so keys must print as whole numbers.
	        pValuePair.setAttribute(sIDITEM, (aKey).toString());
            pValuePair.appendChild(pDocument.createTextNode(aValue));

            pInstance.appendChild(pValuePair);
        }

        return pInstance;
    }

    /**
     * Returns null when parsing fails. Otherwise it returns a list, which is empty if the document
     * has no Instance elements.
     */
    static List createPersonalization(ByteArrayInputStream pOXML, IForm lForm)
    {
        List lPersonalization = null;

        //we do not want to close the byte array input stream since it was obtained from a
        //tableIO call.
        InputSource anInputSource = new InputSource(pOXML);
        // UTF-8 matches the writer used in buildOutputStream.
        anInputSource.setEncoding("UTF-8");

        Document pDocument = null;

        //try to parse the entire document
        try
        {
            pDocument = XmlDocument.createXmlDocument(anInputSource, false);
            lPersonalization = parseDocument(pDocument, lForm);
        }
        catch (IOException anIOException)
        {
            StringBuffer errorMessage = new StringBuffer(286);
            errorMessage.append("PortletPreferencesModel.createPersonalization(): IOException.");
            errorMessage.append(
                "An error occurred while creating the PortletPersonalization.");
            errorMessage.append(
                " | Form Name : " + lForm.getAppObjKey().getAppFormOID());
            sE1Logger.severe(
                JdeLogComponent.RUNTIME,
                errorMessage.toString(),
                null,
                null,
                anIOException);
        }
        catch (SAXException anSAXException)
        {
            StringBuffer errorMessage = new StringBuffer(286);
            errorMessage.append("PortletPreferencesModel.createPersonalization(): SAXException.");
            errorMessage.append(
                "An error occurred while creating the PortletPersonalization.");
            errorMessage.append(
                " | Form Name : " + lForm.getAppObjKey().getAppFormOID());
            sE1Logger.severe(
                JdeLogComponent.RUNTIME,
                errorMessage.toString(),
                null,
                null,
                anSAXException);
        }
        return lPersonalization;
    }

    static ByteArrayOutputStream buildOutputStream(List lPersonalization, IForm lForm)
    {
        Document pDocument = buildDocument(lPersonalization, lForm);

        ByteArrayOutputStream anOutputStream = null;
        if (pDocument != null)
        {
            try
            {
                anOutputStream = new ByteArrayOutputStream();

                XmlDocument.write(pDocument, new BufferedWriter(new OutputStreamWriter(anOutputStream, "UTF-8")));
            }
            catch (Exception anException)
            {
                StringBuffer errorMessage = new StringBuffer(286);
                errorMessage.append(
                    "PortletPreferencesModel.buildOutputStream(): ");
                errorMessage.append(
                    "An error occurred while creating an output stream ");
                errorMessage.append("from the list of PortletPersonalization.");
                errorMessage.append(
                    " | Form Name : " + lForm.getAppObjKey().getAppFormOID());
                sE1Logger.severe(
                    JdeLogComponent.RUNTIME,
                    errorMessage.toString(),
                    null,
                    null,
                    anException);
                // Null tells the caller that no bytes could be produced.
                anOutputStream = null;
            }
        }

        return anOutputStream;
    }

    private static List parseDocument(Document pDocument, IForm pLApplication)
    {
        List pLRecordList = new ArrayList();

        Element pDocumentElement = pDocument.getDocumentElement();

        if (pDocumentElement != null)
        {
            NodeList lInstances = pDocumentElement.getChildNodes();

            if (lInstances != null)
            {
                for (int i = 0; i < lInstances.getLength(); i++)
                {
                    Node lNode = lInstances.item(i);

                    if (lNode != null)
                    {
                        // Text and whitespace nodes fail the name check. Instance elements with no
                        // children are skipped.
                        if ((lNode.getFirstChild() != null) && sINSTANCE.equals(lNode.getNodeName()))
                            pLRecordList.add(new PortletPreferencesModel(pLApplication, lInstances.item(i)));
                    }
                }
            }
        }
        return pLRecordList;

    }

    /**
     * Always returns a document with the root element, even when no record has values.
     */
    private static Document buildDocument(List pLRecordList, IForm lForm)
    {
        Document pDocument = XmlDocument.createXmlDocument();

        // append <PortletPersonalization>
        pDocument.appendChild(pDocument.createElement(sPPERS));

        // <PortletPersonalization>
        Element pRoot = pDocument.getDocumentElement();

        PortletPreferencesModel pRecord = null;

        for (Iterator iter = pLRecordList.iterator(); iter.hasNext();)
        {
            pRecord = (PortletPreferencesModel) iter.next();

            if (pRecord.hasValues())
                pRoot.appendChild(pRecord.buildElement(pDocument, lForm));
        }

        return pDocument;
    }

    /**
     * Applies the values of this record to the control lControl for the displayed IdItems of lFormDS.
     * <p>
     * 
     * @param lFormDS
     * @param lControl
     */
    public void applyPreferences(FormDS lFormDS, ISubForm lControl)
    {
        // With a null FormDS nothing happens, and existing column presentations are not cleared.
        if (lFormDS != null)
        {
            Object aValue = null;
            //clear all column presentations
            lControl.setCLERObjects(null);
            
            List idItems = lFormDS.getDispIdItems();

            // Only displayed IdItems are applied. Stored values for other items are ignored, and
            // items without a stored value keep what the control has.
            for (Object idItem : idItems)
            {
                aValue = mValues.get(idItem);

                if (aValue != null)
                    lControl.setCLValue(idItem, aValue);
            }

        }
    }

    /**
     * Returns if the personalization has changed
     * <p>
     * 
     * @return
     */
    public boolean isChanged()
    {
        return mChanged;
    }

    /**
     * Sets if the personalization has changed
     * <p>
     * 
     * @param pChanged
     */
    public void setChanged(boolean pChanged)
    {
        mChanged = pChanged;
    }
}
