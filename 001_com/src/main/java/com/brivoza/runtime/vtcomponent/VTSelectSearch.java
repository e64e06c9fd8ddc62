package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.ErrorItem;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.util.Statics;
import com.brivoza.base.util.XmlDocument;
import com.brivoza.base.webgui.WebGraphicButton;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResponse;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.maflet.maf.MafletMafComponentInfo;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.base.VTSelectSearchEvent;
import com.brivoza.runtime.base.VirtualEventException;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.ISubForm;
import com.brivoza.runtime.interfac.IVTEventListener;
import com.brivoza.runtime.model.FormatFormFilterFieldsInfo;
import com.brivoza.runtime.model.FormatQBEFieldsInfo;
import com.brivoza.runtime.model.SelectSearchModel;
import com.brivoza.runtime.model.grid.JDEGridModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OutputRenderer;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.runtime.vtcomponent.form.VTSubForm;
import com.brivoza.runtime.vtcomponent.grid.VTGrid;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.webgui.GUIEnvironment;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrlBuilder;
import com.drarirex.e1.container.MafletUrlParameterAdapter;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Vector;

import javax.xml.transform.TransformerException;

import oracle.e1.maflet.runtime.js.ResourceCanonicals;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

//==============================================================================
/**
 * This class represents a SelectSearch that allows the user to select which
 * Form Filter and QBE Fields should be made visible from the Standard Filter
 * Rows. It is rendered as a maflet page that is displayed in the interface
 * model specified location.
 */
public class VTSelectSearch extends ApplicationStackObject
					        implements IVTEventListener
{
	/**
	 * The E1Logger instance used for this class.
	 */
	private static E1Logger sE1Logger = JdeLog.getE1Logger(VTSelectSearch.class.getName());

	/**
	 * The GridControl the selectSearch is attached to.
	 */
	private VTGrid mGrid;

	/**
	 * The GridModel of the associated Grid.  Used to avoid casting all the time.
	 */
	private JDEGridModel mModel;

	/**
	 * The Login Environment for this Maflet instance.
	 */
	private transient LoginEnvironment mLoginEnv = null;

	/**
	 * The Resource Bundle representing the language being rendered for this maflet instance.
	 */
	private transient ResourceBundle mBundle = null;

	/**
	 * Map containing the QBE field values (used in rendering the final set of QBE fields).
	 */
	private HashMap mQBEValues = new HashMap();

	/**
	 * Map containing the Form values (used in rendering the final set of Form fields).
	 */
	private HashMap mFormValues = new HashMap();

	/**
	 * The UserID representing the user executing this maflet.
	 */
	private String mUserId = null;

	/**
	 *  Needed for GUI 4 -> HTML rendering.  The first init rendering is in the folder
	 *  and we want to render the title,etc. from the form object.  The second (and beyond)
	 *  renderings are only for the GUI info (because the window object is removed from
	 *  the folder, causing problems when rendering the title/etc.)
	 */
	private boolean pageRendered = false;

	//======================================================================
	//------ Public Methods

	//======================================================================
	/**
	 * Constructor for the object.
	 */
	public VTSelectSearch()
	{
	}
	/**
	 * Constructor for the object.
	 */
	public VTSelectSearch(VTGrid grid,String userId)
	{
		mGrid = grid;
		mUserId = userId;
		// grid.getModel() must return a JDEGridModel, otherwise this cast throws
		// ClassCastException.
		mModel = grid.getModel();
	}

	/**
	 * Process the event based on the passed in event operation.
	 * @param virtualEvent The event to be processed.
	 * @return boolean - if the event was processed successfully
	 */
	public boolean processVirtualEvent(VTEvent virtualEvent)
	{
		// Unknown operations are logged but still return true. Only an event of the wrong type
		// returns false.
		boolean success = true;
		
		// ensure the event that was passed in is valid
		if( (virtualEvent instanceof VTSelectSearchEvent) == false )
		{
			sE1Logger.severe(JdeLogComponent.RUNTIME,
							"VTSelectSearch.processVirtualEvent - can't process " +
							"passed in event (can only process VTSelectSearchEvent objects).",
							null, null, null);

		   return false;
		}	

		VTSelectSearchEvent selectSearchEvent = (VTSelectSearchEvent)virtualEvent;
		
		switch(virtualEvent.getOperation())
		{
			// OK
			case 741:
			{
				success = processOkEvent(selectSearchEvent);
				break;
			}
			// Cancel
			case 742:
			{
				success = processCancelEvent(selectSearchEvent);
				break;
			}
			default:
			{
				//
				// This indicates an unknown call was made.  This indicates a
				// more serious problem and should only happen as a result of a
				// flawed program.
				//
				sE1Logger.severe(JdeLogComponent.RUNTIME,
								"VTSelectSearch.processVirtualEvent - unknown event " +
								"operation - " + virtualEvent.getOperation(),
								null, null, null);
			}
	   }
	   return success;
	}

	/**
	 * Add a single Form value to be saved.
	 * @param idObject The idObject Key in operation.
	 * @param value The Value associated with the passed in key.
	 */
	public void setFormValue(String idObject, String value)
	{
	   // processOkEvent reads keys of the form formFilter_N. A repeated key replaces the earlier
	   // value, and neither map is cleared here, so values from an earlier OK remain.
	   mFormValues.put(idObject, value);
	}

	/**
	 * Add a single QBE value to be saved.
	 * @param idObject The idObject Key in operation.
	 * @param value The Value associated with the passed in key.
	 */
	public void setQBEValue(String idObject, String value)
	{
	   // processOkEvent reads keys of the form result_N with N below the grid's column count; any
	   // other key is ignored.
	   mQBEValues.put(idObject, value);
	}

	/**
	 * Processes the cancel event; the maflet is closed but no changes are made to the grid.
	 * @param selectSearchEvent The event being processed.
	 * @return boolean Indicates if the process was successful.
	 */
	private boolean processCancelEvent(VTSelectSearchEvent selectSearchEvent)
	{
	   // Closes without touching the form's selection or the stored table.
	   mGrid.getFormOwner().getOwClient().closeWindow(this);
	   return true;
	}

	/**
	 * Process the OK event; map the QBE fields to actual Model objects, and set the
	 *    association for the grid (and the form).
	 * @param selectSearchEvent The event being processed.
	 * @return boolean Indicates if the process was successful.
	 */
	private boolean processOkEvent(VTSelectSearchEvent selectSearchEvent)
	{
	   // create the list of selected fields
	   int numberCols = mModel.getColumnCount();
	   // Object used to keep track of the mappings from idObjects to dictionary names
	   SelectSearchModel selectedFieldsModel = new SelectSearchModel();
	   // QBE keys are read as result_0 through result_(columnCount-1), so a selection can never
	   // hold more entries than the grid has columns. Indices with no stored value are skipped,
	   // and the model keeps the order of the result_ indices.
	   for (int i = 0; i < numberCols; i++)
		{
		   String idObj = (String) mQBEValues.get("result_" + i);
		   FormatQBEFieldsInfo info = new FormatQBEFieldsInfo();
		   if (idObj != null)
		   {
			   // A value that is not a decimal number throws NumberFormatException out of this
			   // method. The window then stays open and nothing is saved.
			   Long idObject = new Long(idObj);
			   info.setIDObject(idObject);
			   // The alias stored is the data dictionary name of the grid column that owns this ID
			   // object.
			   info.setAlias( (String) mModel.getColumnInfo(mModel.getColumnIndexByIDObject(idObject)).getDBRef().getDict());
			   selectedFieldsModel.addFormatQBEFieldsInfo(info);
		   }
		}

	   // Only keys formFilter_0 through formFilter_(n-1) are read, where n is the number of stored
	   // form values. Three stored values read indices 0, 1 and 2, so a key such as formFilter_5
	   // among them would never be reached.
	   int numCount = mFormValues.size();
	   for (int i = 0; i < numCount; i++)
	   {
		   String idObj = (String)mFormValues.get("formFilter_" + i);
		   FormatFormFilterFieldsInfo info = new FormatFormFilterFieldsInfo();
		   if (idObj != null)
		   {
			   Long idObject = new Long(idObj);
			   info.setIDObject(idObject);
			   info.setAlias(
			   ( (VTForm) mGrid.getFormOwner()).getControl(idObject).getSzDict());
			   selectedFieldsModel.addFormFilterFieldsInfo(info);
		   }
	   }

	   ( (VTForm) mGrid.getFormOwner()).setSelectedSearchFields(selectedFieldsModel);
	   // The form holds the new selection before the table is written. Because updateRecord only
	   // logs a failed write, the form keeps the new fields even when the write fails.
	   updateSelectSearchModel(mGrid.getFormOwner(), selectedFieldsModel);

	   // Closing comes last, so the window stays open if building the selection throws.
	   mGrid.getFormOwner().getOwClient().closeWindow(this);
	   return true;
	}

	/**
	 * Update the SelectSearchModel associated with this object.
	 *
	 * @param form
	 *            The Form the selectSearches are associated with
	 * @param model
	 *            The new SelectSearchModel that want to be updated into the SelectSearchTable
	 */
	public void updateSelectSearchModel(IForm form, SelectSearchModel model)
	{
		// Key values come from the grid's owner, not from the form argument, which is read only in
		// the subform branch.
		IForm formOwner = mGrid.getFormOwner();
		// A null model writes nothing and leaves the table untouched.
		if (model == null)
			return;

		formOwner.getOwClient().getNetManager().getNetConnection();
		Vector where = new Vector();
		where.addElement(new Object[]
						 { "OBNM", formOwner.getAppObjKey().getAppID(), "="});
		where.addElement(new Object[]
						 { "USER", mUserId, "="});
		// For a subform, FMNM holds the parent form's ID and IDLST the subform's own form ID. A
		// plain form stores its ID in FMNM and a single space in IDLST. The form argument is cast
		// to VTSubForm here, so it must be one whenever the grid's owner is an ISubForm.
		if (formOwner instanceof ISubForm)
		{
			where.addElement(new Object[]
							 { "FMNM",
							 ( (VTSubForm) form).getFormOwner().getAppObjKey().getFormID(), "="});
			where.addElement(new Object[]
							 { "IDLST", formOwner.getAppObjKey().getFormID(), "="});
		}
		else
		{
			where.addElement(new Object[]
							 { "FMNM", formOwner.getAppObjKey().getFormID(), "="});
			where.addElement(new Object[]
							 { "IDLST", " ", "="});
		}
		where.addElement(new Object[]
						 { "UOTY", "PF","="});
		//Make the default UOTY PF
		Object[] innerArray = (Object[])where.elementAt(where.size()-1);
		innerArray[1]= "PF";
		// Operation 33554432 is neither the update code nor the select code handled in
		// getSTemplateFromColVector. Every entry above therefore becomes a where column, and no
		// BINDTA select column is added.
		STemplate template = getSTemplateFromColVector(where, 33554432);
		Document doc = createGDDocument(model);

		// Passing -1 has no effect because byteArrayFromXMLDocument ignores its option.
		updateRecord(doc, template, -1);
	}

	/**
	 * Update or Add a record to database.
	 * @param  selectSearchDoc the XML document for updating or adding into databases.
	 * @param  stemplate       the template describing the record.
	 * @param  options          operation option passed on to the XML conversion.
	 */
	private void updateRecord(Document selectSearchDoc, STemplate stemplate, int options)
	{
		IForm form = mGrid.getFormOwner();
		
		// The record body is the UTF-8 XML of the selected fields. It is passed through
		// Util.fixByteStream before being set as the BINDTA column.
		stemplate.addUpdateColumn("BINDTA", Util.fixByteStream(
			byteArrayFromXMLDocument(selectSearchDoc, options).toByteArray()));
		if (sE1Logger.isApp())
		   sE1Logger.app(JdeLogComponent.RUNTIME,
					 stemplate.toString(),
					 null, null, null);
		try
		{
			 Object retVal = null;
			
			// Templates built with operation 16777216 go through callTableIO action 5. All others
			// go through action 6, including the 33554432 template from updateSelectSearchModel.
			if(stemplate.getOperation() == 16777216)
				retVal = form.getOwClient().getNetManager().callTableIO("F98950",5, -1L, 1,stemplate,NetManager.SYNC,null);
			else
				retVal = form.getOwClient().getNetManager().callTableIO("F98950",6, -1L, 1,stemplate,NetManager.SYNC,null);
			
			// A DBResponse carrying an error is logged only when application logging is on. A
			// JASServiceException is logged as a warning. In neither case is the caller told the
			// write failed.
			if (retVal instanceof DBResponse) 
			{
				if (((DBResponse)retVal).hasError()) 
				{
					if (sE1Logger.isApp())
					{
						StringBuffer buf = new StringBuffer(150);
						buf.append("VTSelectSearch.updateRecord(): failed.");
						buf.append("An error occurred while trying to update a record to database.");
						sE1Logger.app(JdeLogComponent.RUNTIME, buf.toString(), null, null, null);
					}
				}
			}
		}
		catch (JASServiceException e)
		{
			StringBuffer buf = new StringBuffer(150);
			buf.append("VTSelectSearch.updateRecord(): failed.");
			buf.append("An error occurred while trying to update a record to database");
			sE1Logger.warn(JdeLogComponent.RUNTIME, buf.toString(),
				null, null, e);
		}
	}

	/**
	 * Returns Description of the DD's.
	 * @param form The form the DD item belongs to
	 * @param ddName The data dictionary name
	 * @return return the Description of the DD's, set to "No Description" in failure
	 */
	public String retrieveGlossary(IForm form, String ddName)
	{
		String formID = form.getAppObjKey().getFormID();
		String language = form.getUserPreference().getLanguagePreference();

		//
		// The system code and menu system code are passed when retrieving the Glossary text
		//
		String appSystemCode = form.getAppSystemCode();
		String menuSystemCode  = form.getOwClient().getMenuSystemCode();

		String textDesc = "No Description";

		// getItemInfo returns null on any failure, which leaves the "No Description" fallback in
		// place.
		ErrorItem eitem = getItemInfo(form.getNetManager(),
									  formID,
									  language,
									  ddName, appSystemCode, menuSystemCode);
		if (eitem != null)
			textDesc = eitem.getGlossaryTextTemplate();

		return textDesc;
	}

	/**
	 * Fetches the glossary text of a data dictionary item.
	 *
	 * @param netManager    , the NetManager of current login
	 * @param formID        , FormID
	 * @param language      , language code
	 * @param ddName        , data dictionary name
	 * @param appSystemCode , Application System Code
	 * @param menuSystemCode, Menu System Code
	 * @return ErrorItem (including glossary text & help text)
	 */
	private ErrorItem getItemInfo(NetManager netManager,
								  String formID,
								  String language,
								  String ddName, String appSystemCode, String menuSystemCode)
	{
		//item info would be null, if something goes wrong.
		ErrorItem itemInfo = null;
		try
		{
			// Every exception here, not only service errors, is logged and turns into a null
			// result. A reply that is not a JASResponse also gives null.
			Object retVal = netManager.getGlosssaryTextNoHelpDivider(formID, language, ddName.toString(),
			   null, NetManager.SYNC,null,appSystemCode, menuSystemCode);

			if (retVal instanceof JASResponse)
			{
			   itemInfo = (ErrorItem) ( (JASResponse) retVal).getData();
			}

		}
		catch (Exception e)
		{
		   StringBuffer buf = new StringBuffer(286);
		   buf.append("Failed to fetch Glossary text for DD : ");
		   buf.append(ddName);
		   buf.append(" Form : ");
		   buf.append(formID);
		   sE1Logger.warn(JdeLogComponent.RUNTIME, buf.toString(),
						  null, null, e);
		}
		return itemInfo;
	}

	/**
	 * Description: The BINDTA is written as an XML document containing the
	 * selected search fields, encoded as UTF-8.
	 *
	 * @param doc The Document that needs to be converted into byte
	 * @param option Operation option (not used)
	 * @return ByteArrayOutputStream of this document, null if failed
	 */
	private ByteArrayOutputStream byteArrayFromXMLDocument(Document doc,
		int option)
	{
		ByteArrayOutputStream stream = null;

		// A null document yields null rather than an empty stream. Write failures are logged and
		// also give null.
		if (doc != null)
		{
			try
			{
				stream = new ByteArrayOutputStream();
				BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(
					stream, "UTF-8"));

				XmlDocument.write(doc, writer);
			}
			catch (IOException e)
			{
				sE1Logger.severe(JdeLogComponent.RUNTIME,
					"VTSelectSearch.byteArrayFromXMLDocument(): IOException.",
					null, null, e);
				stream = null;
			}
			catch (TransformerException e)
			{
				sE1Logger.severe(JdeLogComponent.RUNTIME,
					"VTSelectSearch.byteArrayToXMLDocument(): SAXException.",
					null, null, e);
				stream = null;
			}
		}
		return stream;
	}

	/**
	 * Description: Method generates the DOM Document from the
	 * Selected Search Model.
	 *
	 * @param  model          The Selected Search Model that need to be converted into document
	 * @return Document
	 */
	private Document createGDDocument(SelectSearchModel model)
	{
		// This layout is written here and read back by createSearchCriteria, e.g.
		// <SelectedSearchFields><FormFilterFields><formFilterField><idObject>12</idObject><alias>X</alias></formFilterField></FormFilterFields><QBEFields><gridColumn>…</gridColumn></QBEFields></SelectedSearchFields>.
		// Both section elements are written even when they are empty.
		Document doc = XmlDocument.createXmlDocument();
		doc.appendChild(doc.createElement("SelectedSearchFields"));

		Element root = doc.getDocumentElement();
		//get the FormFilter element from Selected Search Model
		Element formFilters = doc.createElement("FormFilterFields");
		int count = model.getFormFilterCount();

		for(int i=0;i < count;i++)
		{
			formFilters.appendChild(createFormFilterFieldElement(doc,model.getFormatFormFilterFieldsInfo(i)));
		}
		root.appendChild(formFilters);

		Element qbeFields = doc.createElement("QBEFields");
		//get the QBE elements from Selected Search Model
		 count =  model.getQBEFieldCount();

		for(int i=0;i < count;i++)
		{
			qbeFields.appendChild(createQBEFieldElement(doc,model.getFormatQBEFieldsInfo(i)));
		}

		root.appendChild(qbeFields);

		return doc;
	}
	
	private Element createQBEFieldElement(Document doc, FormatQBEFieldsInfo fw)
	{
		Element e = doc.createElement("gridColumn");

		// the <IDObject> part of XML tag.
		Element c = doc.createElement("idObject");
		// getIDObject must be non-null here, otherwise a NullPointerException stops the whole
		// document.
		c.appendChild(doc.createTextNode(fw.getIDObject().toString()));
		e.appendChild(c);

		// the <alias> part of XML tag.
		c = doc.createElement("alias");
		c.appendChild(doc.createTextNode(fw.getAlias()));
		e.appendChild(c);

		return e;
	}
	
	private Element createFormFilterFieldElement(Document doc, FormatFormFilterFieldsInfo fw)
	{
		Element e = doc.createElement("formFilterField");

		// the <IDObject> part of XML tag.
		Element c = doc.createElement("idObject");
		c.appendChild(doc.createTextNode(fw.getIDObject().toString()));
		e.appendChild(c);

		// the <alias> part of XML tag.
		c = doc.createElement("alias");
		c.appendChild(doc.createTextNode(fw.getAlias()));
		e.appendChild(c);

		return e;
	}

	/**
	 * Configure the Primary Key STemplate.
	 *
	 * @param  cols   A Vector of {column name, value, comparison} arrays.
	 * @param  operation the STemplate operation.
	 * @return the template.
	 */
	private STemplate getSTemplateFromColVector(Vector cols, int operation)
	{
		// Each element of cols must be an Object[] of {column name, value, comparison string}; any
		// other element throws ClassCastException.
		STemplate template = new STemplate("F98950",operation);

		for (int i = 0; i < cols.size(); i++)
		{
			Object[] col = (Object[]) cols.elementAt(i);
			// With operation 16777216 each entry becomes an update column and its comparison
			// operator is ignored. Any other operation makes it a where column using that
			// operator.
			if (operation == 16777216)
			{
				template.addUpdateColumn(col[0], col[1]);
			}
			else
			{
				template.addWhereColumn(col[0], col[1], (String) col[2]);
			}
		}
		// Only operation 8388608 reads the stored XML back, so only that template selects BINDTA.
		if (operation == 8388608)
		{
			template.addSelectColumn("BINDTA");
		}
		return template;
	}
	 
	
	/**
	 * Creates the  SelectionSearchCriteria object from the given Document object 
	 * @param document containing selected search criteria
	 * @param seedModel SelectedSearch model with basic data initialized 
	 * @return SelectionSearchCriteria
	 */
	public SelectSearchModel  createSearchCriteria(Document document, SelectSearchModel seedModel) {
		Element root = document.getDocumentElement();
		// The seed model is filled in and returned as the same object. A list it already holds is
		// replaced only when the matching section is present. A document without a root element
		// returns the seed unchanged.
		SelectSearchModel ssModel = seedModel;

		if (root != null) {
			NodeList childern = root.getChildNodes();
			if (childern != null) {
				for (int idx = 0; idx < childern.getLength(); idx++) {
					Node child = childern.item(idx);
					if (child != null) {
						String tag = child.getNodeName();
						// Top-level tags match case-insensitively, but the inner tags
						// formFilterField, gridColumn, idObject and alias must match exactly.
						// Whitespace text nodes are named #text and fall through both branches.
						if ("QBEFields".equalsIgnoreCase(tag)) {
							ArrayList formatQBEList = createFormatQBEInfo(child);
							ssModel.setFormatQBEFieldsInfo(formatQBEList);
						}
						else if ("FormFilterFields".equalsIgnoreCase(tag))
						{
							 ArrayList formFilterList = createFormatFormFilterInfo(child);
							 ssModel.setFormatFormFilterFieldsInfo(formFilterList);
						}
					}
				}
			}
		}
		return ssModel;
	}

	private ArrayList createFormatFormFilterInfo(Node formFilters) {
		ArrayList list = new ArrayList();

		NodeList nlist = null;

		if(formFilters != null)
			nlist = formFilters.getChildNodes();
		if (nlist != null)
		{
			for (int i=0; i < nlist.getLength();i++)
			{
				Node child = nlist.item(i);
				if(child != null)
				{
					String tag = child.getNodeName();
					Node value = child.getFirstChild();
					// A child with no content, such as an empty formFilterField element, is
					// dropped rather than added as a blank entry.
					if (value != null)
					{
						value.getNodeValue();
						if ("formFilterField".equals(tag)) {
							FormatFormFilterFieldsInfo info =
									createFormatFormFilterFieldsInfo(child);
							list.add(info);
						}
					}
				}
			}
		}
		return list;
	}
	
	
	private ArrayList createFormatQBEInfo(Node qbeFields)
	{
		 ArrayList list = new ArrayList();

		NodeList nlist = null;

		if(qbeFields != null)
			nlist = qbeFields.getChildNodes();
		if (nlist != null)
		{
			for (int i=0; i < nlist.getLength();i++)
			{
				Node child = nlist.item(i);
				if(child != null)
				{
					String tag = child.getNodeName();
					Node value = child.getFirstChild();
					if (value != null)
					{
						value.getNodeValue();
						if ("gridColumn".equals(tag)) {
							FormatQBEFieldsInfo info =
									createFormatQBEFieldsInfo(child);
							list.add(info);
						}
					}
				}
			}
		}

		return list;
	}
	
	/**
	 * Creates the  FormatQBEFieldsInfo object from XML Document node
	 * @param qbeColumnRoot Node containing Att and Value info. needed
	 * @return FormatQBEFieldsInfo data Object
	 */
	private FormatQBEFieldsInfo createFormatQBEFieldsInfo(Node qbeColumnRoot)
	{
		FormatQBEFieldsInfo info = null;
		NodeList nlist = null;
		if(qbeColumnRoot != null)
			nlist = qbeColumnRoot.getChildNodes();

		if (nlist != null)
		{
			info = new FormatQBEFieldsInfo();
			for (int i = 0; i < nlist.getLength(); i++)
			{
				Node child = nlist.item(i);
				if(child != null)
				{
					String tag = child.getNodeName();
					String data = null;
					Node value = child.getFirstChild();
					// Elements with no text are skipped, so the matching property stays unset on
					// the returned info.
					if (value != null)
					{
						data = value.getNodeValue();
						// An idObject that is not a decimal number throws NumberFormatException
						// out of the whole parse. A tag that appears twice keeps its last value.
						if ("idObject".equals(tag))
						{
							info.setIDObject(new Long(data));
						}
						else if ("alias".equals(tag))
						{
							info.setAlias(data);
						
						}
					
					}
				}
			}
		}
		return info;
	}

	/**
	 * Creates the  FormatFormFilterFieldsInfo object from XML Document node
	 * @param formFilterRoot Node containing Att and Value info. needed
	 * @return FormatFormFilterFieldsInfo data Object
	 */
	private FormatFormFilterFieldsInfo createFormatFormFilterFieldsInfo(Node formFilterRoot)
	{
		FormatFormFilterFieldsInfo info = null;
		NodeList nlist = null;
		if(formFilterRoot != null)
			nlist = formFilterRoot.getChildNodes();

		if (nlist != null)
		{
			info = new FormatFormFilterFieldsInfo();
			for (int i = 0; i < nlist.getLength(); i++)
			{
				Node child = nlist.item(i);
				if(child != null)
				{
					String tag = child.getNodeName();
					String data = null;
					Node value = child.getFirstChild();
					if (value != null)
					{
						data = value.getNodeValue();
						// Same rules as the QBE variant: a non-numeric idObject throws, and
						// repeated tags keep the last value.
						if ("idObject".equals(tag))
						{
							info.setIDObject(new Long(data));
						}
						else if ("alias".equals(tag))
						{
							info.setAlias(data);

						}

					}
				}
			}
		}
		return info;
	}

	/**
	 * Convert a Byte Array to a XmlDocument when required.
	 *
	 * @param bais
	 *            Byte Array to be translated to a XmlDocument
	 * @param buflen
	 *            not used
	 */
	public Document byteArrayToXMLDocument(ByteArrayInputStream bais,
		int buflen)
	{
		Document doc = null;
		if (bais != null)
		{
			InputSource source = new InputSource(bais);
			// Forced to UTF-8 to match what byteArrayFromXMLDocument writes. A null stream or a
			// parse failure returns null, and buflen is ignored.
			source.setEncoding("UTF-8");
			try
			{
				doc = XmlDocument.createXmlDocument(source, false);
			}
			catch (IOException e)
			{
				sE1Logger.severe(JdeLogComponent.RUNTIME,
					"VTSelectSearch.byteArrayToXMLDocument(): IOException.",
					null, null, e);
			}
			catch (SAXException e)
			{
				sE1Logger.severe(JdeLogComponent.RUNTIME,
					"VTSelectSearch.byteArrayToXMLDocument(): SAXException.",
					null, null, e);
			}
		}
		return doc;
	}

	/**
	 * Render the page contents in HTML32 format.
	 * @param request The MafletRequest
	 * @param writer The output stream
	 */
	public void renderHTML32(MafletRequest request, PrintWriter writer)
	{
	}

	/**
	 * Render the page contents in HTML40 format.
	 * @param request The MafletRequest
	 * @param writer The output stream
	 */
	public void renderHTML4(MafletRequest request, PrintWriter writer)
	{
		//
		// Retrieve the LoginEnv from the request in order to get the bundle.
		//
		mLoginEnv = (LoginEnvironment) request.getAttribute("HTMLLoginEnvironment");
		//
		// Get the resource bundle for the user language.
		//
		mBundle = mLoginEnv.getBundle();
		// indicate that the page is rendered (used for GUI changes)
		pageRendered = true;
		
		// mLoginEnv and mBundle start out null and are set just above. renderPageHead,
		// finishOWForm and the option builders all read them, so calling those helpers before this
		// point throws NullPointerException.
		StringBuffer strBuf = new StringBuffer(5000);

		// Head, form start, options and form end must stay in this order. finishOWForm closes the
		// FORM that startOWForm opens and, in standard mode, the BODY as well.
		renderPageHead(strBuf, request);
		startOWForm(request, strBuf);

		strBuf.append("\n<div id=e1formDiv TABINDEX=-1 onscroll=FormDivScrollHandler.syncToolBar()");
		strBuf.append(" style=\"overflow:auto; height:100%; width:100%;\">\n");
		
		insertFormFilterAndQBEOptions(strBuf);

		strBuf.append("</div>");
		finishOWForm(strBuf);
		writer.println(strBuf.toString());
	}

	/**
	 * Render the page contents in XML format.
	 * @param request The MafletRequest
	 * @param writer The output stream
	 */
	public void renderXML(MafletRequest request, PrintWriter writer)
	{
	}

	/**
	 * This method builds the page head in the StringBuffer that is passed in.
	 *
	 * @param buf The StringBuffer to build the page head in.
	 * @param request The MafletRequest for this request.
	 */
	private void renderPageHead(StringBuffer buf, MafletRequest request)
	{

		//
		// Retrieve the GUIEnvironment from the request.
		//
		GUIEnvironment env = GUIEnvironment.getInstance(request);
		// Mode 0 writes its own HTML and HEAD tags plus the stylesheet. Mode 2 writes only the
		// JavaScript link. Any other mode writes neither, yet the closing HEAD is still appended.
		short executionMode =
			( (OWVirtual) mGrid.getFormOwner().getOwClient()).getExecutionMode();


		// 0 = standard mode, 2 = maflet mode
		if (executionMode == 0)
		{
			if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout())
				buf.append("<HTML DIR=RTL>");
			else
				buf.append("<HTML>");
			buf.append("<HEAD>");

			String title = ((VTForm)mGrid.getFormOwner()).getEscapedTitle();
			buf.append("<TITLE>");
			buf.append(title);
			buf.append("</TITLE>\n");

			buf.append(env.getStyleSheetLink());
			buf.append(env.getJavaScriptLink());
		}
		else if (executionMode == 2)
		{
			buf.append(env.getJavaScriptLink());
		}

		// Render the Canonical Javascript Includes for this page.
		ResourceCanonicals.getIncludedResourceJavaScript(request, buf);

		//
		// Render the JSComponent JS file.
		//
		buf.append("\n<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
		// Scripts load in this order: canonical resources, JSComponent, Form, JDEDTA,
		// SelectSearch. JDEDTA must load before the JDEDTAFactory call below.
		buf.append(request.getResourceUrlBuilder().createUrl("/js/JSComponent.js").toString());
		buf.append("'></SCRIPT>\n");
		
		//
		// Render the form js file.
		//
		buf.append("\n<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
		buf.append(request.getResourceUrlBuilder().createUrl("/js/Form.js").toString());
		buf.append("'></SCRIPT>\n");
		
		//
		// Render the JD Edwards DTA JavaScript class.
		//
		buf.append("<script type=\"text/javascript\" language=\"JavaScript\" src='");
		buf.append(request.getResourceUrlBuilder().createUrl("/js/JDEDTA.js").toString());
		buf.append("'></script>\n");
		//
		// now render the select search JavaScript
		//
		buf.append("<script type=\"text/javascript\" language=\"JavaScript\" src='");
		buf.append(request.getResourceUrlBuilder().createUrl("/js/SelectSearch.js").toString())
			.append("'></script>\n");

		//
		// Get a reference to the client object.
		//
		OWVirtual client = (OWVirtual) mGrid.getFormOwner().getOwClient();

		//
		// Retrieve the namespace used by the client.
		//
		String namespace = client.getNamespace();


		// send initialization script to JDEDTAFactory (to set up singleton JDEDTA)
		buf.append("<SCRIPT>");
		// Interactivity level 0 sends requests to the client's loop URL; any other level uses the
		// E1VirtualClient service URL.
		if( client.getInteractivityLevel() == 0 )
		{
			buf.append("JDEDTAFactory.createInstance(ILEVEL_LOW,'JDE','");
			buf.append(client.getLoopURL(request));
		}
		else 
		{
			buf.append("JDEDTAFactory.createInstance(ILEVEL_HIGH,'JDE','");
			buf.append(request.createServiceUrl("E1VirtualClient").toString());
		}

		// The arguments after the URL are, in order, stack ID, next state ID, namespace and RID.
		// The JavaScript side must keep the same order.
		buf.append("','");
		buf.append(client.getStackId());
		buf.append("','");
		buf.append(client.getNextStateId());
		buf.append("','");
		buf.append(namespace);
		buf.append("','");
		buf.append(client.getLoginEnvironment().getRID());
		buf.append("');\n");
		
		//
		// set local property "procIndText" to processing indicator text
		// from bundle.
		//
		buf.append("JDEDTAFactory.getInstance('" + namespace + "').procIndText = '");
		buf.append(Util.getBundleString(mLoginEnv.getBundle(), "HTML_PROC_INDICATOR_TEXT", "Processing"));
		buf.append("';");
			
		buf.append("</SCRIPT>\n");
	
		/*
		 * Send the GenericHeaderInfo to render it in the upper right corner.
		 */
		buf.append("<script>");

		buf.append("insertGenericHeader(\"");
		buf.append(  ((VTForm)mGrid.getFormOwner()).getEncodedTitle());

		// Only maflet mode adds five extra arguments: the embedded flag, three empty strings and
		// the help label, e.g. insertGenericHeader("Title","1","","","","Help"). Standard mode
		// calls insertGenericHeader("Title").
		if (executionMode == 2)
      	{
	        MafletMafComponentInfo mafInfo = (MafletMafComponentInfo) request
            					.getAttribute("jdeMAFComponentInfo");

	        buf.append("\",\"");
	        if (mafInfo.isEmbedded())
	        	buf.append("1");
	        else
	        	buf.append("0");
	        buf.append("\",\"");
	        buf.append("\",\"");
	        buf.append("\",\"");
	        buf.append("\",\"");
			String help = "Help";
	        
	           buf.append(Util.getBundleString(mBundle, "JAVA_HELP", help));
         }
         buf.append("\"" );

		buf.append(");</script>\n");


		buf.append("</HEAD>\n");
	}

	/**
	 * Puts the standard fields at the start of the Maflet page.
	 *
	 * @param request The Maflet request
	 * @param buf Contains the buffer used in this method to render the Maflets
	 */
	private void startOWForm(MafletRequest request, StringBuffer buf)
	{
		//
		// Get a reference to the client object.
		//
		OWVirtual client = (OWVirtual) mGrid.getFormOwner().getOwClient();

		//
		// Retrieve the namespace used by the client.
		//
		String namespace = client.getNamespace();

		// Standard mode owns the BODY tag and hooks onload and onresize there. Maflet mode writes
		// no BODY, so it registers the same handlers through the namespaced jasmaf functions.
		if (client.getExecutionMode() == 0)
		{
			// The handler name namespace + "OnLoadMethods" must match the function that
			// renderOnLoadMethod writes.
			buf.append("<BODY onLoad=").append(namespace).append("OnLoadMethods() onResize=JSCompMgr.positionE1FormDiv('")
				.append(namespace).append("')>\n");
		}
		else if (client.getExecutionMode() == 2)
		{

			buf.append("<script>")
				.append(namespace).append("jasmafRegisterOnLoad(\"") ;

			   buf.append(namespace).append("OnLoadMethods()\");") ;
			   buf.append(namespace)
				   .append("jasmafRegisterOnResize(\"JSCompMgr.positionE1FormDiv('")
				   .append(namespace)
				   .append("')\");");
			   buf.append("</script>\n");

		}

		buf.append("<FORM style=\"margin: 0px 0px 0px 0px;\" NAME=JDE METHOD=post>\n");
		client.appendParams(new MafletUrlParameterAdapter(buf), request);
		buf.append("<INPUT TYPE=hidden NAME=cmd>\n");
		buf.append("<INPUT TYPE=hidden NAME=evtSeq>\n");
		buf.append("<INPUT TYPE=hidden NAME=activeElement>\n");	
		
		buf.append(OutputRenderer.renderHTMLPageIDField(request, client));
		buf.append(OutputRenderer.renderStackIDField(client));
		buf.append(OutputRenderer.renderRIDField(client.getLoginEnvironment().getRID()));
		buf.append("\n");
	}

	/**
		 * Finish the HTML by adding the closing FORM, BODY, etc. elements.
		 * @param buf StringBuffer the Maflet specific content is contained in.
		 */
	private void finishOWForm(StringBuffer buf)
	{
		  buf.append("</FORM>");
		  renderOnLoadMethod(buf);
		
		  //
		  // Render the message shown when scripting is disabled
		  //
		  buf.append("<noscript>").append(mBundle.getString("NOSCRIPT_ACCESSIBILITY")).append("</noscript>");
		    //
		    // We need to close the embedded body if this is a standard mode (non-MAF) client.
		    //
		    if (((OWVirtual) mGrid.getFormOwner().getOwClient()).getExecutionMode() ==
		        0)
		    {
		      // Closed only in mode 0, because only startOWForm's mode 0 branch opens a BODY.
		      buf.append("</BODY>");
		    }
	}

	/**
	 * Renders the OnLoad() method; separated so that it can be reused for GUI changes;
	 *
	 * @param buf The buffer to render the JS to
	 */
	private void renderOnLoadMethod(StringBuffer buf)
	{
		OWVirtual client = (OWVirtual)mGrid.getFormOwner().getOwClient();
		String namespace = client.getNamespace();
		
		buf.append("<SCRIPT>\n");
		// The function name is namespace + "OnLoadMethods", e.g. namespace "e1_" gives
		// e1_OnLoadMethods. startOWForm refers to this name in both modes.
		buf.append("function ").
			append(mGrid.getFormOwner().getOwClient().getNamespace())
			.append("OnLoadMethods()\n");
		buf.append("{\n");

		buf.append("JSCompMgr.positionE1FormDiv('")
		.append(namespace)
		.append("');\n");
		buf.append("\n}");
		buf.append("\n</SCRIPT>\n");
	}
	
	/**
	* This method writes the column headings row for the SelectSearch screen.
	*
	* @param buf the StringBuffer containing output
	* @param leftHeader the heading for the left table.
	* @param rightHeader the heading for the right table.
	*/
	private void insertHeaderRow(StringBuffer buf, String leftHeader, String rightHeader)
	{
		buf.append("<tr>\n");
		buf.append("<td align=left><b>\n");
		buf.append(leftHeader);
		buf.append("</b></td>\n");
		buf.append("<td>&nbsp;</td>\n");
		buf.append("<td align=center><b>");
		buf.append(rightHeader);
		buf.append("</b></td>\n");
		buf.append("</tr>\n");	
	}
	
	/**
	 * This method draws the right side box of the Selected QBE fields
	 *
     * @param buf    the StringBuffer containing output
     * @param label  String representing the label that will go with this list box
	 */
	private void insertSelectedQBEsList(StringBuffer buf, String label)
	{
		buf.append("<td align=center valign=top>\n");
		buf.append("\t<table ALIGN=center border=0 cellspacing=1 cellpadding=0 summary=\"\">\n");
		buf.append("\t<tr>\n");
		buf.append("\t<td VALIGN=top>\n");
		buf.append("<LABEL FOR=\"SelectedCols\"><span STYLE=\"display:none;\">");
		buf.append(label);
		buf.append("</SPAN></LABEL>");
		buf.append("\t<SELECT class=textfield name=SelectedCols id=SelectedCols style=\"width:150px;")
		   .append("FONT-WEIGHT: normal\" onDblClick=\"deleteFieldFromSelect")
		   .append("(document.JDE.SelectedCols, false);\" size=12>\n");

		SelectSearchModel selected = ((VTForm)mGrid.getFormOwner()).getSelectedSearchFields();
		// Without a saved selection, the list is prefilled with every visible grid column bound to
		// a table, and only when the grid has QBE. With a saved selection, it lists the saved
		// fields in saved order.
		if(selected == null)
		{
			int numberCols = mModel.getColumnCount();
			
			if (mGrid.getModel().hasQBE())
			{
				for (int j = 0; j < numberCols; j++)
				{
					if (mModel.isColumnVisible(j))	
					{
						DBRef ref = mModel.getColumnInfo(j).getDBRef();
						// Columns with no DBRef or a blank table are never offered.
						if (ref != null && !Statics.isNullOrBlank(ref.getTable()))
						{							
							buf.append("\t<option value=");
							buf.append(mModel.getColumnInfo(j).getIDObject());
							buf.append(">");
							buf.append(mGrid.getEncodedColumnName(j));
							buf.append("</option>\n");
						}
					}
				}
			}
		}
		else
		{
			for(int j = 0 ; j <  selected.getQBEFieldCount();j++)
			{
				 FormatQBEFieldsInfo currField = selected.getFormatQBEFieldsInfo(j);
				 buf.append("\t<option value=");
				 buf.append(currField.getIDObject());
				 buf.append(">");
				 int index = mGrid.getColumnIndexByIDObject(currField.getIDObject());
				 buf.append(mGrid.getEncodedColumnName(index));
				 buf.append("</option>\n");
			}
		}
		buf.append("\t</SELECT><BR>");
		buf.append("\t</td>\n");
		buf.append("\t</tr>\n");
		buf.append("\t</table>\n");
		buf.append("</td>\n");
	}
	
	/**
	 * This method draws the right side box of the Selected Form Filter fields
	 *
	 * @param buf    the StringBuffer containing output
	 * @param label  String representing the label that will go with this list box
	 */
	private void insertSelectedFormFilterList(StringBuffer buf, String label)
	{
		buf.append("<td align=center valign=top>\n");
		buf.append("\t<table ALIGN=center border=0 cellspacing=1 cellpadding=0 summary=\"\">\n");
		buf.append("\t<tr>\n");
		buf.append("\t<td VALIGN=top>\n");
		buf.append("<LABEL FOR=\"SelectedCols\"><span STYLE=\"display:none;\">");
		buf.append(label);
		buf.append("</SPAN></LABEL>");
		buf.append("\t<SELECT class=textfield name=SelectedFormFilterFields id=SelectedFormFilterFields style=\"width:150px;")
		   .append("FONT-WEIGHT: normal\" onDblClick=\"deleteFieldFromSelect")
		   .append("(document.JDE.SelectedFormFilterFields, false);\" size=12>\n");

		// Load the prevent open find settings of the form
		( (VTForm) mGrid.getFormOwner()).loadPreventOpenFind();
	 	// Read only after loadPreventOpenFind has run on the form.
	 	SelectSearchModel selected = ((VTForm)mGrid.getFormOwner()).getSelectedSearchFields();

		
		if(selected == null)
		{
			Collection col = ( (VTForm) mGrid.getFormOwner()).getControls();

			for (IControl control : (Collection<IControl>)col)
			{
				// Only visible text fields and combo boxes are offered as form filter fields.
				if ( (control instanceof VTTextField) || (control instanceof VTComboBox))
				{
					 if (control.isVisible())
					 {
						buf.append("\t<option value=");
						buf.append(control.getIDObject());
						buf.append(">");
						buf.append(control.getEncodedTitle());
						buf.append("</option>\n");
					 }
				}
			}
		}
		else
		{
			for(int j = 0 ; j <  selected.getFormFilterCount();j++)
			{
				FormatFormFilterFieldsInfo currField = selected.getFormatFormFilterFieldsInfo(j);
				buf.append("\t<option value=");
				buf.append(currField.getIDObject());
				buf.append(">");
				IControl ctrl = (( (VTForm) mGrid.getFormOwner()).getControl(currField.getIDObject()));
				buf.append(ctrl.getEncodedTitle());
				buf.append("</option>\n");
			}
		}
		buf.append("\t</SELECT><BR>");
		buf.append("\t</td>\n");
		buf.append("\t</tr>\n");
		buf.append("\t</table>\n");
		buf.append("</td>\n");
	}
	
	/**
	 * This method draws the add/remove buttons between the Form Filter lists
	 *
     * @param buf    		 the StringBuffer containing output
     * @param listName		 the listName associated with this
     * @param selectedListName the select list name associated with this
     * @param addLabel 		 the label associated with the add button
     * @param addAllLabel 	 the label associated with the Addall button
     * @param removeLabel 	 the label associated with the remove button
     * @param removeAllLabel  the label associated with the removeAll label
	 */
	private void insertAvailFormFilterOptions(StringBuffer buf, String listName, String selectedListName,
									  	  	  String addLabel, String addAllLabel, String removeLabel,
									      	  String removeAllLabel)
	{
		MafletResourceUrlBuilder builder = this.getResourceUrlBuilder();
		String imgPath = "/img/";
		buf.append("<td valign=top><BR><BR>\n");
		buf.append("\t<table><tr><td>\n");

		// add all button
     	StringBuffer sbAllFunction = new StringBuffer(100);
     	sbAllFunction.append("javascript:addAllFieldsToSelect(document.JDE.");
     	sbAllFunction.append(listName);
     	sbAllFunction.append(",document.JDE.");
     	sbAllFunction.append(selectedListName);
     	sbAllFunction.append(");");

     	String url = builder.createUrl(imgPath + "hcaddall.gif").toString();
     	String urlover = builder.createUrl(imgPath + "hcaddallmo.gif").toString();
		// Right-to-left layouts swap in the _rtl images for both the normal and the mouse-over
		// state.
		if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout())
		{
			url = builder.createUrl(imgPath + "hcaddall_rtl.gif").toString();
			urlover = builder.createUrl(imgPath + "hcaddallmo_rtl.gif").toString();
		}

        // Element names join the action with listName, e.g. ADDALLFormFilterFields and
        // ADDALLAllCols, so the two button sets on one page stay distinct.
        buf.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, url, urlover, sbAllFunction.toString(), null,
        		addAllLabel, "ADDALL" + listName, null, WebGraphicButton.TYPE_LABEL_BOTTOM, null, null, null));
        
		buf.append("\t</td></tr><tr><td>\n");
	
     	// add button
     	StringBuffer sbFunction = new StringBuffer(100);
     	sbFunction.append("javascript:addFieldToSelect(document.JDE.");
     	sbFunction.append(listName);
     	sbFunction.append(",document.JDE.");
     	sbFunction.append(selectedListName);
     	sbFunction.append(");");
     	builder.createUrl(imgPath + "hcright.gif").toString();
     	builder.createUrl(imgPath + "hcrightmo.gif").toString();
		if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout())
		{
			url = builder.createUrl(imgPath + "hcright_rtl.gif").toString();
			urlover = builder.createUrl(imgPath +  "hcrightmo_rtl.gif").toString();
		}
     	else
     	{
			url = builder.createUrl(imgPath + "hcright.gif").toString();
			urlover = builder.createUrl(imgPath +  "hcrightmo.gif").toString();
     	}

     buf.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, url, urlover, sbFunction.toString(), null,
     		addLabel, "ADDSELECTED" + listName, null, WebGraphicButton.TYPE_LABEL_BOTTOM, null, null, null));

		buf.append("\t</td></tr><tr><td>\n");

		// remove button
     	StringBuffer sbOneFunction = new StringBuffer(100);
     	sbOneFunction.append("javascript:deleteFieldFromSelect(document.JDE.");
     	sbOneFunction.append(selectedListName);
     	sbOneFunction.append(");");

		if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout())
		{
		  url = builder.createUrl(imgPath +  "hcleft_rtl.gif").toString();
		  urlover = builder.createUrl(imgPath +  "hcleftmo_rtl.gif").toString();
		}
     	else
     	{
     	  url = builder.createUrl(imgPath +  "hcleft.gif").toString();
     	  urlover = builder.createUrl(imgPath +  "hcleftmo.gif").toString();
     	}

     buf.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, url, urlover, sbOneFunction.toString(), null,
     		removeLabel, "REMOVESELECTED" + listName, null, WebGraphicButton.TYPE_LABEL_BOTTOM, null, null, null));

		buf.append("\t</td></tr><tr><td>\n");

		// remove all button
     	StringBuffer sbRemoveFunction = new StringBuffer(100);
     	sbRemoveFunction.append("javascript:deleteAllFieldsFromSelect(document.JDE.");
     	sbRemoveFunction.append(selectedListName);
     	sbRemoveFunction.append(");");

		if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout())
		{
		  url = builder.createUrl(imgPath +  "hcremoveall_rtl.gif").toString();
		  urlover = builder.createUrl(imgPath +  "hcremoveallmo_rtl.gif").toString();
		}
     	else
     	{
     	  url = builder.createUrl(imgPath +  "hcremoveall.gif").toString();
     	  urlover = builder.createUrl(imgPath +  "hcremoveallmo.gif").toString();
     	}

     buf.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, url, urlover, sbRemoveFunction.toString(), null,
     		removeAllLabel, "REMOVEALL" + listName, null, WebGraphicButton.TYPE_LABEL_BOTTOM, null, null, null));

		buf.append("\t</td></tr></table>\n");
		buf.append("</td>\n");	
	}
	
	/**
	 * This method draws the add/remove buttons between the QBE lists
	 *
     * @param buf    		 the StringBuffer containing output
     * @param listName		 the listName associated with this
     * @param selectedListName the select list name associated with this
     * @param addLabel 		 the label associated with the add button
     * @param addAllLabel 	 the label associated with the Addall button
     * @param removeLabel 	 the label associated with the remove button
     * @param removeAllLabel  the label associated with the removeAll label
	 */
	private void insertAvailQBEsOptions(StringBuffer buf, String listName, String selectedListName,
			  						String addLabel, String addAllLabel, String removeLabel,
			  						String removeAllLabel)
	{
		MafletResourceUrlBuilder builder = this.getResourceUrlBuilder();
		String imgPath = "/img/";
		buf.append("<td valign=top><BR><BR>\n");
		buf.append("\t<table><tr><td>\n");

		// add all button
     	StringBuffer sbAllFunction = new StringBuffer(100);
     	sbAllFunction.append("javascript:addAllFieldsToSelect(document.JDE.");
     	sbAllFunction.append(listName);
     	sbAllFunction.append(",document.JDE.");
     	sbAllFunction.append(selectedListName);
     	sbAllFunction.append(");");

     	String url = builder.createUrl(imgPath + "hcaddall.gif").toString();
     	String urlover = builder.createUrl(imgPath + "hcaddallmo.gif").toString();
		if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout())
		{
			url = builder.createUrl(imgPath + "hcaddall_rtl.gif").toString();
			urlover = builder.createUrl(imgPath + "hcaddallmo_rtl.gif").toString();
		}
    
		buf.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, url, urlover, sbAllFunction.toString(), null,
				addAllLabel, "ADDALL" + listName, null, WebGraphicButton.TYPE_LABEL_BOTTOM, null, null, null));
		
		buf.append("\t</td></tr><tr><td>\n");

		// add button
		StringBuffer sbFunction = new StringBuffer(100);
		sbFunction.append("javascript:addFieldToSelect(document.JDE.");
		sbFunction.append(listName);
		sbFunction.append(",document.JDE.");
		sbFunction.append(selectedListName);
		sbFunction.append(");");
    	builder.createUrl(imgPath + "hcright.gif").toString();
    	builder.createUrl(imgPath + "hcrightmo.gif").toString();
		if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout())
		{
			url = builder.createUrl(imgPath + "hcright_rtl.gif").toString();
			urlover = builder.createUrl(imgPath +  "hcrightmo_rtl.gif").toString();
		}
		else
		{
			url = builder.createUrl(imgPath + "hcright.gif").toString();
			urlover = builder.createUrl(imgPath +  "hcrightmo.gif").toString();
		}

		buf.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, url, urlover, sbFunction.toString(), null,
				addLabel, "ADDSELECTED" + listName, null, WebGraphicButton.TYPE_LABEL_BOTTOM, null, null, null));
	
		buf.append("\t</td></tr><tr><td>\n");

		// remove button
		StringBuffer sbOneFunction = new StringBuffer(100);
		sbOneFunction.append("javascript:deleteFieldFromSelect(document.JDE.");
		sbOneFunction.append(selectedListName);
		sbOneFunction.append(");");

		if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout())
		{
		 	url = builder.createUrl(imgPath +  "hcleft_rtl.gif").toString();
		 	urlover = builder.createUrl(imgPath +  "hcleftmo_rtl.gif").toString();
		}
		else
		{
		  	url = builder.createUrl(imgPath +  "hcleft.gif").toString();
		  	urlover = builder.createUrl(imgPath +  "hcleftmo.gif").toString();
		}

		buf.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, url, urlover, sbOneFunction.toString(), null,
				removeLabel, "REMOVESELECTED" + listName, null, WebGraphicButton.TYPE_LABEL_BOTTOM, null, null, null));
	
		buf.append("\t</td></tr><tr><td>\n");

		// remove all button
		StringBuffer sbRemoveFunction = new StringBuffer(100);
		sbRemoveFunction.append("javascript:deleteAllFieldsFromSelect(document.JDE.");
		sbRemoveFunction.append(selectedListName);
		sbRemoveFunction.append(");");
				 
		if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout())
		{
			url = builder.createUrl(imgPath +  "hcremoveall_rtl.gif").toString();
			urlover = builder.createUrl(imgPath +  "hcremoveallmo_rtl.gif").toString();
		}
		else
		{
			url = builder.createUrl(imgPath +  "hcremoveall.gif").toString();
			urlover = builder.createUrl(imgPath +  "hcremoveallmo.gif").toString();
		}

		buf.append(WebGraphicButton.toStringBufferStatic(mLoginEnv, url, urlover, sbRemoveFunction.toString(), null,
				removeAllLabel, "REMOVEALL" + listName, null, WebGraphicButton.TYPE_LABEL_BOTTOM, null, null, null));
	
		buf.append("\t</td></tr></table>\n");
		buf.append("</td>\n");
	}

	
	
	/**
	 * This method draws the left side box of the Select QBE fields screen
	 *
     * @param buf    the StringBuffer containing output
     * @param listName the name of this list box
     * @param selectedListName the name of the selected fields list box
     * @param label  String representing the label that will go with this list box
	 */
	private void insertAvailQBEsList(StringBuffer buf, String listName, String selectedListName, String label)
	{
		buf.append("<td valign=top>\n");
		buf.append("\t<table border=0 cellspacing=1 cellpadding=0 summary=\"\">\n");
		buf.append("\t<tr>\n");
		buf.append("\t<td VALIGN=top>\n");
		buf.append("<LABEL FOR=\"").append(listName).append("\"><span STYLE=\"display:none;\">");
		buf.append(label);
		buf.append("</SPAN></LABEL>");
		buf.append("\t<select class=textfield style=\"width:150px;FONT-WEIGHT: normal\" name=");
		buf.append(listName);
		buf.append(" id=");
		buf.append(listName);
		buf.append(" size=12 onDblClick=\"addFieldToSelect(document.JDE.");
		buf.append(listName);
		buf.append(",document.JDE.");
		buf.append(selectedListName);
		buf.append(");\">\n");

		int numberCols = mModel.getColumnCount();

		// Applies the same visibility and table checks as the prefill in insertSelectedQBEsList,
		// so both lists draw from the same columns.
		for (int i = 0; i < numberCols; i++){
			if (mModel.isColumnVisible(i))
			{

				DBRef ref = mModel.getColumnInfo(i).getDBRef();
				if (ref != null && !Statics.isNullOrBlank(ref.getTable()))
				{					
					buf.append("\t<option value=");
					buf.append(mModel.getColumnInfo(i).getIDObject());
					buf.append(">");
					buf.append(mGrid.getEncodedColumnName(i));
					buf.append("</option>\n");
				}
			}
		}

		buf.append("\t</SELECT>\n");
		buf.append("\t</td>\n");
		buf.append("\t</tr>\n");
		buf.append("\t</table>\n");
		buf.append("</td>\n");
	}
	
	/**
	 * This method draws the left side box of the Select Form Filter fields screen
	 *
	 * @param buf    the StringBuffer containing output
	 * @param listName the name of this list box
	 * @param selectedListName the name of the selected fields list box
	 * @param label  String representing the label that will go with this list box
	 */
	private void insertAvailFormFilterList(StringBuffer buf, String listName, String selectedListName, String label)
	{
		buf.append("<td valign=top>\n");
		buf.append("\t<table border=0 cellspacing=1 cellpadding=0 summary=\"\">\n");
		buf.append("\t<tr>\n");
		buf.append("\t<td VALIGN=top>\n");
		buf.append("<LABEL FOR=\"").append(listName).append("\"><span STYLE=\"display:none;\">");
		buf.append(label);
		buf.append("</SPAN></LABEL>");
		buf.append("\t<select class=textfield style=\"width:150px;FONT-WEIGHT: normal\" name=");
		buf.append(listName);
		buf.append(" id=");
		buf.append(listName);
		buf.append(" size=12 onDblClick=\"addFieldToSelect(document.JDE.");
		buf.append(listName);
		buf.append(",document.JDE.");
		buf.append(selectedListName);
		buf.append(");\">\n");

		Collection col =  ( (VTForm) mGrid.getFormOwner()).getControls();

		for (IControl control : (Collection<IControl>)col)
		{
			if ( (control instanceof VTTextField) || (control instanceof VTComboBox))
			{
			 	if (control.isVisible())
			 	{
					buf.append("\t<option value=");
					buf.append(control.getIDObject());
					buf.append(">");
					buf.append(control.getEncodedTitle());
					buf.append("</option>\n");
			 }
			}
		}

		buf.append("\t</SELECT>\n");
		buf.append("\t</td>\n");
		buf.append("\t</tr>\n");
		buf.append("\t</table>\n");
		buf.append("</td>\n");
	}
	
	/**
	 * This method draws the OK and Cancel buttons
	 *
     * @param buf     the StringBuffer containing output
     * @param okLabel The label to be used for the ok button
     * @param cancelLabel The lable to be used for the cancel button
	 */
	private void insertOKCancelButton(StringBuffer buf, String okLabel, String cancelLabel)
	{
        String namespace = ((OWVirtual) mGrid.getFormOwner().getOwClient()).getNamespace();
		
		buf.append("<table border=0 cellpadding=10 cellspacing=0 summary=\"\">\n");
		buf.append("<tr>\n");
		buf.append("<td width=110>&nbsp;</td>\n");
		buf.append("<td VALIGN=top>\n");
		StringBuffer sb = new StringBuffer(16);
		// Labels of at most two characters get a space on each side, so "OK" becomes " OK " inside
		// the two &nbsp; pairs, widening the button.
		if(okLabel.length() <= 2){
			sb.append(" ");
			sb.append(okLabel);
			sb.append(" ");
		}else{
			sb.append(okLabel);
		}
		buf.append("<INPUT TYPE=button class=button VALUE='&nbsp;&nbsp;");
		buf.append(sb);
		// The namespace sits in single quotes inside an unquoted onClick attribute, so it must
		// contain no spaces or quotes.
		buf.append("&nbsp;&nbsp;' onClick=selectSearchFieldsOk('").append(namespace).append("')>\n");
		buf.append("</td>\n");
		buf.append("<td VALIGN=top>\n");
		buf.append("<INPUT TYPE=button class=button VALUE=");
		buf.append(cancelLabel);
		buf.append(" onClick=selectSearchCancel('").append(namespace).append("')>\n");
		buf.append("</td>\n");
		buf.append("</tr>\n");
		buf.append("</table>\n");
	}	
	
	/**
	 * This method is created to write all the code that draws the Select Search form.
	 *
     * @param buf     the StringBuffer containing output
	 */
	public void insertFormFilterAndQBEOptions(StringBuffer buf)
	{		
		String formTitle;   //title of screen
		String noSelectedMessage; //message to come up if there are no selected fields
		String selectedLabel;     //label for selected column
		String cancelLabel;   	  // "Cancel" label
		String okLabel;	 	 	  //"Ok" label  
		String formFilterHeading; //label for formFilter Fields
		String qbeHeading; //label for QBE Fields
		String selFormFilterHeading; //heading for sel form sel fields
		String selQBEHeading; //heading for selected qbe select fields
		String availableLabel; //label for available options
		String addLabel;	   //add button
		String addAllLabel;    //add all button
		String removeLabel;	   //remove button
		String removeAllLabel; //remove all button
		String securityHeading; //security heading title
		
		try 
		{
			// The result is discarded, but a missing key still throws. That sends every label
			// below to the English fallbacks, including labels already read.
			mBundle.getString("JH_SELECTSEARCH");
			formFilterHeading = mBundle.getString("HTML_FORMFILTERFIELDS");
			qbeHeading = mBundle.getString("HTML_QBEFIELDS");
			selFormFilterHeading = mBundle.getString("HTML_SELFORMFILTERFIELDS");
			selQBEHeading = mBundle.getString("HTML_SELQBEFIELDS");
			securityHeading = mBundle.getString("HTML_SELSEARCHCRITERIAFORPF");
			okLabel = mBundle.getString("JH_OK");
			cancelLabel = mBundle.getString("JH_CANCEL");
			selectedLabel = mBundle.getString("HTML_SELECTEDFIELDS");
			availableLabel = mBundle.getString("HTML_AVAILABLEFIELDS");
			addLabel = mBundle.getString("JH_ADD");
			addAllLabel = mBundle.getString("HTML_ADDALL");
			removeLabel = mBundle.getString("HTML_REMOVE");
			removeAllLabel = mBundle.getString("HTML_REMOVEALL");
			noSelectedMessage = mBundle.getString("HTML_NOSELFIELDS");
		} catch (MissingResourceException e) {
			formTitle = "Configure Fields";	
			formFilterHeading = "Form Header Fields";
			qbeHeading = "QBE Fields";
			selFormFilterHeading = "Selected Form Header Fields For Prevent Open Find";
			selQBEHeading = "Selected QBE Fields For Prevent Open Find";
			securityHeading = 	"Configure Fields For Application Query Security";
			okLabel = "OK";
			cancelLabel = "Cancel";
			selectedLabel = "Selected Fields";
			availableLabel = "Available Fields";
			addLabel = "Add";
			addAllLabel = "Add All";
			removeLabel = "Remove";
			removeAllLabel = "Remove All";
			noSelectedMessage = "No Fields Selected Do you want to continue?";
		}

		// noSelFields is a page-level script variable holding the message for an empty selection.
		buf.append("<script>\n");
		buf.append("var noSelFields = \"");
		buf.append(noSelectedMessage);
		buf.append("\";\n");
		buf.append("</script>\n");
		
		buf.append("<TABLE WIDTH=100%><TR><TD width=10>&nbsp;</TD><TD class=SectionHeading>\n");
		buf.append(securityHeading);
		buf.append("\n</TD></TR><TD>&nbsp;</TD></TABLE>\n");
		
		buf.append("<TABLE WIDTH=100%><TR><TD width=10>&nbsp;</TD><TD class=SectionHeading>\n");
		buf.append(formFilterHeading);
		buf.append("\n</TD></TR><TD>&nbsp;</TD></TABLE>\n");


        buf.append("<table class=GroupBox border=0 style=\"");
		if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout())
		{
			buf.append("margin-right:20;");
		}
		else
		{
			buf.append("margin-left:20;");
		}
		buf.append("margin-top:2\" cellpadding=3 cellspacing=0 summary=\"\">\n");
		// The list names passed below must match those hardcoded in insertSelectedFormFilterList
		// and insertSelectedQBEsList, namely SelectedFormFilterFields and SelectedCols.
		buf.append("<tr>\n");

		// write form filter Fields col headings
		insertHeaderRow(buf, availableLabel, selectedLabel);
		// write form filter Fields list
		insertAvailFormFilterList(buf, "FormFilterFields", "SelectedFormFilterFields", "Form Header");
		// write add,addall,remove,removeall
		insertAvailFormFilterOptions(buf, "FormFilterFields", "SelectedFormFilterFields", addLabel, addAllLabel, removeLabel, removeAllLabel);
		// write formFilter selected fields list
		insertSelectedFormFilterList(buf, selectedLabel);

		buf.append("</tr>\n");

		buf.append("</table>\n");	
		buf.append("<TABLE WIDTH=100%><TR><TD width=10>&nbsp;</TD><TD>\n");
		buf.append("\n</TD></TR><TD>&nbsp;</TD></TABLE>\n");
		//write QBE Label
		buf.append("<TABLE WIDTH=100%><TR><TD width=10>&nbsp;</TD><TD class=SectionHeading>\n");
		buf.append(qbeHeading);
		buf.append("\n</TD></TR><TD>&nbsp;</TD></TABLE>\n");
		// if the grid has no QBE, output hidden
		if(!mModel.hasQBE())
			buf.append("<div style=\"display:none;\">\n");
		
		// Without QBE, the section is still written but wrapped in a hidden div, so the page
		// always contains the same controls.
		buf.append("<table class=GroupBox border=0 style=\"");
		if (mLoginEnv.getNetManager().getUserPreference().getRtlLayout()){
			buf.append("margin-right:20;");
		}else
			buf.append("margin-left:20;");
		buf.append("margin-top:2\" cellpadding=3 cellspacing=0 summary=\"\">\n");
		buf.append("<tr>\n");

		// write QBE col headings
		insertHeaderRow(buf, availableLabel, selectedLabel);
		
		// write available fields list
		insertAvailQBEsList(buf, "AllCols", "SelectedCols", availableLabel);
		
		// write add,addall,remove,removeall
		insertAvailQBEsOptions(buf, "AllCols", "SelectedCols", addLabel, addAllLabel, removeLabel, removeAllLabel);
		
		// write selected fields list
		insertSelectedQBEsList(buf, selectedLabel);

		buf.append("</tr>\n");

		buf.append("</table>\n");	
 		if(!mModel.hasQBE())
 			buf.append("</div>\n");
		// write OK and Cancel buttons
		insertOKCancelButton(buf, okLabel, cancelLabel);
	}

	//======================================================================
	//-----  Methods required by the IVTEventListener interface.

	/**
	 * Returns the name of the storage item representing this object.
	 * @return String representing the name of the object's storage item.
	 */
	public String getName()
	{
		// The storage name is the app object key's string form followed by _SELECTSEARCH.
		return(mGrid.getFormOwner().getAppObjKey().toString() + "_SELECTSEARCH");
	}

	/**
	 * Returns the localized name/description of this object.
	 * @param locale The Locale for the request session.
	 * @return String representing the name/description of the object.
	 */
	public String getDescription(Locale locale)
	{
		  //
		  // First we retrieve the resource bundle from the OWResource
		  // properties file with the User's locale.
		  //
		  ResourceBundle bundle =
		      ResourceBundle.getBundle("com.brivoza.jas.res.OWResource", locale);
		  //
		  // Generate the name of this object.
		  //
		  String name = Util.getBundleString(bundle,
		      "JH_SELECTSEARCH", "Configure Fields");
		  // The form title followed by " - " and the localized name, which falls back to
		  // "Configure Fields" when the bundle lacks the key.
		  return mGrid.getFormOwner().getTitle() + " - " + name;
	}

	/**
	 * Returns the VTEventListener type represented by this VTEventListener.
	 * @return int representing the VTEventListener type represented by this
	 * VTEventListener
	 */
	public int getInputProcessorType()
	{
		//
		// Return the specific type for the select search window.
		//
		return 18;
	}

	// not used in this implementation
	public void windowDidShow(){}
	public void windowDidClose(){}

	/**
	 * Cancels this Window. The window may not be closed, or it may prompt
	 * the user to verify.
	 */
	public void cancelWindow()
	{
		// Closes directly; no prompt is shown.
		mGrid.getFormOwner().getOwClient().closeWindow(this);
	}

	/**
	 * Exception handler - this doesn't do anything currently, but could
	 * potentially be needed for shutting down the transaction when an error occurs.
	 * @param ex VirtualEventException that was thrown.
	 */
	public void handleVirtualEventException(VirtualEventException ex)
	{
	  if (sE1Logger.isDebug())
	    sE1Logger.debug(JdeLogComponent.RUNTIME,
	                  "VTSelectSearch.handleVirtualEventException() - " +
	    			  "Handling exception.",
					 null, null, null);
	}

	/**
	 * Render HTML4 GUI Changes - for refreshes, we need to render the callFormComplete
	 *   				method and the servicesFired variable.
	 * @param request The MafletRequest
	 * @param writer The output stream
	 */
	public void renderHTML4GUIChange(MafletRequest request, PrintWriter writer)
	{
		// Stays false once renderHTML4 has run, because pageRendered then skips the modal check.
		boolean wasDTALoad = false;

		// If this page was just initially rendered, then the form is being rendered
		// within the folder and full access to the form is allowed (for rendering
		// title/etc.).  Once the folders updates them the window object is removed from
		// the folder (so we no longer have access to the form object).  Even in this case,
		// we still need to send JS to callServiceFired (to handling rendering of GUI changes
		// on refreshes).
		if(!pageRendered)
			wasDTALoad = ((VTForm)mGrid.getFormOwner()).isModalDisplay();
	
		((OWVirtual)mGrid.getFormOwner().getOwClient()).
			renderRefreshEvent(writer, request, wasDTALoad);
	}
	
	/**
	 * Simple convenience method for getting the resource url builder of the client.
	 *
	 * @return MafletResourceUrlBuilder The builder used to create resources.
	 */
	private MafletResourceUrlBuilder getResourceUrlBuilder()
	{
	  return ((OWVirtual)mGrid.getFormOwner().getOwClient()).getResourceUrlBuilder();
	}

}
