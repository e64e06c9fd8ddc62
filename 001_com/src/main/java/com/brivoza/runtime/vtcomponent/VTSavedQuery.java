/*
 * Builds and drives the HTML dialog that saves a form's query, held in a SavedQueryModel of
 * SavedQueryExpression rows. renderHTML4 writes the page in one of two modes. Basic mode shows a
 * read-only summary of the expressions. Advanced mode shows one editable row per expression, with
 * a comparison type, a standard value or special value, and text-search options.
 * processVirtualEvent handles the posted commands, which are save, cancel, toggle mode and a
 * per-field value post. Those handlers read back parameters whose names the render methods built
 * from these constants plus the expression's position in the model, so the naming on both sides
 * must stay in step. mRenderAdvancedOptions holds the current mode, and a toggle flips it only
 * after the posted values have been applied under the old mode.
 */
package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.util.Statics;
import com.brivoza.base.webgui.GUIEnvironment;
import com.brivoza.base.webgui.WebSelect;
import com.brivoza.runtime.base.KeyDescription;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.base.VirtualEventException;
import com.brivoza.runtime.engine.SavedQueryEngine;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IVTEventListener;
import com.brivoza.runtime.model.savedquery.SavedQueryExpression;
import com.brivoza.runtime.model.savedquery.SavedQueryModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OutputRenderer;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

public class VTSavedQuery extends ApplicationStackObject implements IVTEventListener {

	/**
	 * The query being edited, either built by SavedQueryEngine from an id or passed in directly.
	 * Every render and event handler reads and changes this one instance.
	 */
	private SavedQueryModel mModel;
	/**
	 * False shows the basic summary and true shows the editable advanced rows. Only the toggle
	 * event flips it, and rendering, saving and the checkbox layout all branch on it.
	 */
	private boolean mRenderAdvancedOptions = false;
	/**
	 * Passed to SavedQueryEngine.addEmptyExpressions when switching to advanced mode. It is set
	 * only through setCreateSaveQueryMode.
	 */
	private boolean mCreateSaveQueryMode = false;
	private IForm mFormOwner = null;

	private static final String BUTTON_CLASS = "button";
	/**
	 * Inline style appended to the name field when the model is not editable, so the read-only
	 * field looks greyed.
	 */
	private static final String CSS_DISABLED_LEFT_ALIGN_TEXTFIELD = "style=\"COLOR:#393939;BACKGROUND-COLOR:#e5e5e5\"";

	// Global
	public static final String SAVE_COMMAND = "Save";
	public static final String CANCEL_COMMAND = "Cancel";
	public static final String TOGGLE_OPTIONS_COMMAND = "toggleOptions";
	public static final String RENDER_ADVANCED_OPTIONS = "renderAdvancedOptions";
	public static final String COMMAND = "cmd";
	public static final String NUMBER_OF_EXPRESSIONS = "NumberOfExpressions";
	public static final String SQ_VALUE_TYPE = "SQ_VALUE_TYPE";
	public static final String SAVEDQUERYNAME = "SAVEDQUERYNAME";

	// Saved Query Text Search option
	public static final String CASE_SENSITIVE = "caseSensitive";
	public static final String INCLUDE_SIMILAR_WORDS = "includeSimilarWords";

	// Comparison Type
	public static final String COMPARISON_TYPE = "ComparisonType";

	// Standard Value Type
	public static final String STANDARD_VALUE = "standardValue";
	/**
	 * Id prefix for the standard-value radio button. With the expression index added, it gives ids
	 * such as "StandardId2", which the accessibility label targets.
	 */
	private static final String STANDARD_VALUE_ID = "StandardId";

	// Special Value Type
	private static final String SPECIAL_VALUE_ID = "SpecialId";

	// For mask commands
	public static final String MASK_COMMAND = "Mask";

	// for each expression
	public static final String POST_VALUE = "postValue";
	/**
	 * POST_VALUE and POST_INDEX carry the new text and the model position of one expression in the
	 * value-change event handled by processVirtualEvent.
	 */
	public static final String POST_INDEX = "postIndex";
	
	/**
	 * Set when a save event arrives. processExpressionParams clears it again when the posted
	 * expression count no longer matches the model.
	 */
	private boolean mIsSaveClicked = false;
	/**
	 * Set by renderHTML4. renderHTML4GUIChange asks the owning form for its modal state only while
	 * this is still false.
	 */
	private boolean pageRendered = false;

	public VTSavedQuery(IForm ownerForm, Long id) {
		// Builds the model from the owner form and the id through the engine.
		mModel = SavedQueryEngine.createSavedQuery(ownerForm, id);
		mFormOwner = ownerForm;
	}

	public VTSavedQuery(IForm ownerForm, SavedQueryModel model) {
		mModel = model;
		mFormOwner = ownerForm;
	}

	public String getName() {
		// The window name is the owner form's app object key plus a fixed suffix. For a given form
		// it is therefore the same on every call.
		return mFormOwner.getAppObjKey().toString() + "_SAVEQUERY";
	}

	public String getDescription(Locale l) {
		// The locale argument is not used. The title comes from the client's resource bundle,
		// which is why renderHTML4 can pass null.
		String title = Util.getBundleString(mFormOwner.getOwClient().getBundle(), "JH_SAVEQUERY", "SAVE QUERY");
		return mFormOwner.getTitle() + " - " + title;
	}

	public int getInputProcessorType() {
		return 13;
	}

	public void renderHTML4(MafletRequest request, PrintWriter out) {
		StringBuffer outputXML = new StringBuffer(2000);
		LoginEnvironment env = (LoginEnvironment) request.getAttribute("HTMLLoginEnvironment");
		OWVirtual v = (OWVirtual) mFormOwner.getOwClient();
		// Marks that the full page has been written at least once, which changes how
		// renderHTML4GUIChange picks the modal flag.
		pageRendered = true;
		
		OutputRenderer.renderGenericPageHeader(env, request, outputXML, v, this.getDescription(null), 0, "JDESAVEQUERY");
		OutputRenderer.renderGenericFormHeader(env, request, outputXML, v, "JDESAVEQUERY");

		int TableWidth = 600;
		// Outer layout table. The fixed width of 600 is also handed to each section so the nested
		// tables line up.
		outputXML.append("<Table border=0 cellspacing=5 cellpadding=2 width=" + TableWidth + " summary=\"\">");

		//modify flag to submit to servlet.
		outputXML.append("<Input type=hidden name=");
		outputXML.append(RENDER_ADVANCED_OPTIONS);
		outputXML.append(" value=");
		// The hidden flag tells the browser side which mode is on screen as "1" or "0". In basic
		// mode the read-only summary is written here, above the name field.
		if (mRenderAdvancedOptions) {
			outputXML.append("1>");
		} else {
			outputXML.append("0>");
			// display the current expressions
			outputXML.append("<TR><TD>\n");
			renderExistingExpressions(env, request, outputXML, TableWidth);
			outputXML.append("</TD></TR>\n");
		}

		// Query Name
		outputXML.append("<TR><TD>\n");
		renderQueryName(env, request, outputXML, TableWidth);
		outputXML.append("</TD></TR>\n");

		// In advanced mode the editable rows come after the name field instead of before it.
		if (mRenderAdvancedOptions) {
			outputXML.append("<TR><TD>\n");
			renderAllExpressions(env, request, outputXML, TableWidth);
			outputXML.append("</TD></TR>\n");
		}
		// SQ Action buttons
		outputXML.append("<TR><TD>\n");
		renderButtons(env, request, outputXML, TableWidth);
		outputXML.append("</TD></TR>\n");

		outputXML.append("</TABLE>");

		OutputRenderer.renderGenericFormBottom(env, request, outputXML, v);
		OutputRenderer.renderGenericPageBottom(env, request, outputXML, v);
		// All markup is built in the buffer first and written to the output in one call.
		out.println(outputXML);
	}
	
	/**
	 * Renders the list of existing expressions in Saved Query Model
	 * @param outputXML
	 * @param tableWidth
	 */

	private void renderExistingExpressions(LoginEnvironment env, MafletRequest request, StringBuffer outputXML, int tableWidth) {
		outputXML.append("<TABLE class=BoldBorder BORDER=0 CELLSPACING=5 CELLPADDING=0 summary=\"\" width=");
		outputXML.append(tableWidth);
		outputXML.append("><TR><TD>");
		
		// Shows the compatibility warning once, above the list, if any expression fails the
		// engine's validation.
		if (!SavedQueryEngine.validateAllExpressions(mFormOwner, mModel)) {
			// One or more of these expressions did not pass validation
			String title = Util.getBundleString(mFormOwner.getOwClient().getBundle(), "JH_SQ_COMPATIBLE2",
					"This Saved Query is no longer compatible with this form. Items are either removed from Business View or do not allow saved query any more. These items are displayed in red. Click Save or More Options to let the system remove the invalid items.");
			outputXML.append("<span class=StaticText style=\"FONT-WEIGHT: bold;\">");
			outputXML.append(title);
			outputXML.append("</span><BR>");
		}
		
		ArrayList expressions = mModel.getExpressions();
		// Unlike the advanced view, this loop does not skip secured items. Each expression is
		// printed as the engine's readable string, in red when isValid is false for this form.
		for (int i = 0; i < expressions.size(); i++) {
			SavedQueryExpression expression = (SavedQueryExpression) expressions.get(i);
			
			if (expression.isValid(mFormOwner)) {
				outputXML.append("<span class=StaticText>");
			} else {
				outputXML.append("<span class=StaticText style=\"color:red;\">");
			}
			outputXML.append(SavedQueryEngine.getExpressionString(mFormOwner, expression));
			outputXML.append("</span><BR>");
		}
		outputXML.append("</TD></TR></TABLE>");
	}

	/**
	 * Render list of all expressions
	 * @param outputXML
	 * @param tableWidth
	 */
	private void renderAllExpressions(LoginEnvironment env, MafletRequest request, StringBuffer outputXML, int tableWidth) {
		ArrayList expressions = mModel.getExpressions();
		// With no expressions, nothing is written, not even the hidden count.
		// processExpressionParams then finds a blank count and applies nothing.
		if (expressions == null || expressions.size() == 0)
			return;
		
		final int HEIGHT_MAX = 600;
		int size = expressions.size();
		
		String additionalCSS = "  ";
		// set a fixed height when there are many expressions
		if (size > 5) {
			// Above five rows the table gets a fixed height of 600. At five or fewer the two blank
			// spaces are appended instead.
			additionalCSS = "  height=" + HEIGHT_MAX + " ";
		}
		outputXML.append("<TABLE class=BoldBorder BORDER=0 CELLSPACING=0 CELLPADDING=5 summary=\"\" width=");
		outputXML.append(tableWidth);
		outputXML.append(additionalCSS);
		outputXML.append(" >");

		// Add a hidden input for the number of expressions
		outputXML.append("<INPUT type=hidden name=").append(NUMBER_OF_EXPRESSIONS).append(" value="); 
		// The count is the full model size, secured items included, so processExpressionParams can
		// check it against the model size on the way back.
		outputXML.append(size);
		outputXML.append(">\n");
		
		Object lastDataSource = null;
		
		// Secured items are skipped, but i keeps counting over the whole model. Every field name
		// therefore carries the item's model position; with item 1 secured, item 2 still posts as
		// "standardValue2".
		for (int i = 0; i < expressions.size(); i++) {
			SavedQueryExpression expression = (SavedQueryExpression) expressions.get(i);
			if (SavedQueryEngine.isSecuredItem(mFormOwner, expression)) {
				continue;
			}
			//show each expression
			renderExpression(expression, env, outputXML, i);
		}

		outputXML.append("</TABLE>");
	}

	private void renderExpression(SavedQueryExpression expression, LoginEnvironment env, StringBuffer outputXML, int expressionIndex) {
		outputXML.append("<TR ><TD class=topborder>");
		outputXML.append(expression.getTitle(mFormOwner));
		outputXML.append("</TD>");

		// render the combo box for comparison type
		outputXML.append("<TD class=topborder>");
		renderComparisonType(expression, env, outputXML, expressionIndex);
		outputXML.append("</TD>");

		outputXML.append("<TD class=topborder >");
		List specialVals = expression.getSpecialValues(mFormOwner);
		// An expression with special values gets the radio-button table. Any other expression gets
		// a single text field that posts as a standard value.
		if (specialVals != null && specialVals.size() != 0) {
			renderSpecialValues(expression, env, outputXML, expressionIndex);
		} else {
			// render a simple textfield
			//check if it is in accessibility mode
			boolean isAccessibility = ((OWVirtual) mFormOwner.getOwClient()).getUserPreference().isAccessibilityMode();
			if (isAccessibility) {
				outputXML.append("<LABEL for=\"");
				outputXML.append(STANDARD_VALUE ).append(expressionIndex);
				outputXML.append("\" CLASS=\"accessibility\">");
				outputXML.append(Util.getBundleString(mFormOwner.getOwClient().getBundle(), "SQ_STANDARD_VALUE_TEXT_FOR", "Standard Value Text for "));
				outputXML.append(expression.getTitle(mFormOwner));
				outputXML.append("</LABEL>");
			}
			// Include GUI event CHANGE for masked case
			outputXML.append("<INPUT Type=text Name='").append(STANDARD_VALUE).append(expressionIndex);
			outputXML.append("' ID='").append(STANDARD_VALUE).append(expressionIndex).append( "' VALUE='");
			// Masked data shows the masked value with browser autocomplete off. A change posts
			// MASK_COMMAND plus the index, such as "Mask3", through verifyAndPostLater in the
			// client's namespace.
			if (expression.isDataMasked(mFormOwner)) {
				String namespace = ((OWVirtual) mFormOwner.getOwClient()).getNamespace();
				outputXML.append(escapeAttribute(expression.getMaskedValue()));
				outputXML.append("'");
				outputXML.append(" AUTOCOMPLETE=OFF");
				
				outputXML.append(" onchange=\"verifyAndPostLater('");
				outputXML.append(SAVEDQUERYNAME);
				outputXML.append("','");
				outputXML.append(" ");
				outputXML.append("','");
				outputXML.append(MASK_COMMAND + expressionIndex);
				outputXML.append("','");
				outputXML.append(namespace);
				outputXML.append("')\"");
				outputXML.append("></INPUT>");
			} else {
				// The value is escaped, because it sits inside a single-quoted attribute.
				outputXML.append(escapeAttribute(expression.getValue(mFormOwner)));
				outputXML.append("' ></INPUT>");
			}
		}
		
		outputXML.append("</TD>");
		// Only text-search expressions get the extra cell holding the case-sensitive and
		// similar-words checkboxes.
		if (SavedQueryExpression.TEXTSEARCH.equals(expression.getType())) {
			outputXML.append("<TD class=topborder>");
			renderTextSearchCheckBoxes(outputXML, expression);
			outputXML.append("</TD>");
		}
		outputXML.append("</TR>");
	}

	/**
	 * Replaces the five HTML-special characters with entities so a value cannot end the quoted
	 * attribute early. For example a<'b becomes a&lt;&#39;b. A null argument becomes the text
	 * "null" through String.valueOf.
	 */
	private static String escapeAttribute(Object value) {
		String s = String.valueOf(value);
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Every radio in one expression shares the name SQ_VALUE_TYPE plus the index, so only one can
	 * be selected. Its value, either standardValue or a special-value key, comes back as the type
	 * that processExpressionParams reads.
	 */
	private void renderSpecialValues(SavedQueryExpression expression, LoginEnvironment env, StringBuffer outputXML, int expressionIndex) {
		boolean isAccessibility = ((OWVirtual) mFormOwner.getOwClient()).getUserPreference().isAccessibilityMode();

		// render a table within table for special values
		outputXML.append("<TABLE summary=\"\">");

		// first row contains standard value type
		outputXML.append("<TR><TD colspan=3>");
		outputXML.append("<INPUT TYPE=radio ");
		outputXML.append("Name='").append(SQ_VALUE_TYPE).append(expressionIndex).append("' ID='").append(STANDARD_VALUE_ID).append(expressionIndex).append("' VALUE= ").append(STANDARD_VALUE);
		// The standard radio is checked only when the model says the expression currently holds a
		// standard value.
		if (expression.isStandardValue()) {
			outputXML.append(" checked"); // if standardValue		
		}
		outputXML.append(">&nbsp&nbsp</INPUT>");

		if (isAccessibility) {
			outputXML.append("<LABEL for=\"");
			outputXML.append(STANDARD_VALUE_ID).append(expressionIndex);
			outputXML.append("\" CLASS=\"accessibility\">");
			outputXML.append(Util.getBundleString(mFormOwner.getOwClient().getBundle(), "SQ_STANDARD_VALUE_FOR", "Standard Value for "));
			outputXML.append(expression.getTitle(mFormOwner));
			outputXML.append("</LABEL>");
			
			outputXML.append("<LABEL for=\"");
			outputXML.append(STANDARD_VALUE ).append(expressionIndex);
			outputXML.append("\" CLASS=\"accessibility\">");
			outputXML.append(Util.getBundleString(mFormOwner.getOwClient().getBundle(), "SQ_STANDARD_VALUE_TEXT_FOR", "Standard Value Text for "));
			outputXML.append(expression.getTitle(mFormOwner));
			outputXML.append("</LABEL>");
		}
		String namespace = "";	
		// Include GUI event CHANGE for masked case	
		outputXML.append("<INPUT Type=text Name='").append(STANDARD_VALUE).append(expressionIndex);
		outputXML.append("' ID='").append(STANDARD_VALUE).append(expressionIndex).append("' VALUE='");
		// The standard text field is filled only while the standard value is selected. Otherwise
		// it is written empty.
		if (expression.isStandardValue()) {
			if (expression.isDataMasked(mFormOwner)) {
				outputXML.append(escapeAttribute(expression.getMaskedValue()));
				outputXML.append("'");
				namespace = ((OWVirtual) mFormOwner.getOwClient()).getNamespace();				
				outputXML.append(" AUTOCOMPLETE=OFF");
				outputXML.append(" onchange=\"verifyAndPostLater('");
				outputXML.append(SAVEDQUERYNAME);
				outputXML.append("','");
				outputXML.append(" ");
				outputXML.append("','");
				outputXML.append(MASK_COMMAND + expressionIndex);
				outputXML.append("','");
				outputXML.append(namespace);
				outputXML.append("')\"");
				outputXML.append("></INPUT>");
			} else {
				outputXML.append(escapeAttribute(expression.getValue(mFormOwner)));
				outputXML.append("' ></INPUT>");
			}
		} else {
			outputXML.append("' ></INPUT>");
		}
		outputXML.append("</TD></TR>");

		String name;

		// render the special values info
		List vals = expression.getSpecialValues(mFormOwner);

		// One radio per special value. The id joins the expression index and the list position, so
		// expression 2, item 3 gives "SpecialId23".
		for (int i = 0; i < vals.size(); i++) {
			outputXML.append("<TR><TD>");
			outputXML.append("<INPUT TYPE=radio ");
			outputXML.append("Name='").append(SQ_VALUE_TYPE).append(expressionIndex);
			outputXML.append("' ID='").append(SPECIAL_VALUE_ID).append(expressionIndex).append(i);
			outputXML.append("' VALUE= ");

			KeyDescription kd = (KeyDescription) vals.get(i);
			name = kd.getKey();
			outputXML.append(name);
			// The radio is pre-checked when the expression's stored special value is of this key.
			if (expression.isSpecialValueType(name)) {
				outputXML.append(" checked");
			}
			outputXML.append(">");
			if (isAccessibility) {
				outputXML.append("<LABEL for=\"");
				outputXML.append(SPECIAL_VALUE_ID).append(expressionIndex).append(i);
				outputXML.append("\" CLASS=\"accessibility\">");
				outputXML.append(Util.getBundleString(mFormOwner.getOwClient().getBundle(), "SQ_SPECIAL_VALUE_FOR", "Special Value for "));
				outputXML.append(expression.getTitle(mFormOwner));
			}
			String desc = kd.getDescription();
			// A description containing the wildcard is split around it. The text before goes left
			// of an inline text box and the text after goes right. substring(j + 1) drops exactly
			// one character at the wildcard.
			int j = desc.indexOf(SavedQueryExpression.getDescriptionWildCard());
			if (j != -1) {
				// so that the description is rendered on left of the text field
				String desc1 = desc.substring(0, j);
				String desc2 = desc.substring(j + 1);

				if (isAccessibility) {
					outputXML.append(" ").append(desc1);
					outputXML.append(" ").append(desc2);
					outputXML.append("</LABEL>");
				}
				outputXML.append(desc1);
				outputXML.append("<TD>");

				if (isAccessibility) {
					outputXML.append("<LABEL for=\"");
					outputXML.append(name).append(expressionIndex) ;
					outputXML.append("\" CLASS=\"accessibility\">");
					outputXML.append(Util.getBundleString(mFormOwner.getOwClient().getBundle(), "SQ_SPECIAL_VALUE_TEXT_FOR", "Special Value Text for "));
					outputXML.append(expression.getTitle(mFormOwner));
					outputXML.append(" ").append(desc1);
					outputXML.append(" ").append(desc2);
					outputXML.append("</LABEL>");
				}

				//then render the text area
				outputXML.append("<INPUT Type=text Name='");
				// The text box name is the special key plus the expression index.
				// processExpressionParams reads it back as params.get(type + i).
				outputXML.append(name).append(expressionIndex)	;
				outputXML.append("' ID='");
				outputXML.append(name).append(expressionIndex)	;
				outputXML.append("' VALUE='");
				if (expression.isSpecialValueType(name)) {
					// The stored special value begins with the key, so the key's length is cut
					// off. For key "K" and stored "K5", the box shows "5".
					outputXML.append(escapeAttribute(expression.getSpecialValue().substring(name.length())));
				}
				outputXML.append("' ></INPUT> ");
				outputXML.append("</TD><TD>");
				outputXML.append(desc2);
			} else {
				// A description without the wildcard is plain text with no text box. Its label,
				// opened above in accessibility mode, is closed here.
				if (isAccessibility) {
					outputXML.append(" ").append(kd.getDescription());
					outputXML.append("</LABEL>");
				}				
				outputXML.append(kd.getDescription());
			}
			outputXML.append("</TD></TR>");

		}
		outputXML.append("</TABLE>");
	}

	/**
	 * render a combo box for the comparison types	
	 */
	private void renderComparisonType(SavedQueryExpression expression, LoginEnvironment env, StringBuffer buffer, int expressionIndex) {
		List comparisonTypes = expression.getComparisonTypes(mFormOwner);
		// No comparison types means the cell stays empty and no ComparisonType parameter is posted
		// for this row.
		if (comparisonTypes == null || comparisonTypes.size() == 0) {
			return;
		}

		// This literal has the same text as COMPARISON_TYPE, which processExpressionParams uses
		// with the same index to read the choice back.
		String comparisonCode = "ComparisonType" + expressionIndex;

		boolean isAccessibility = ((OWVirtual) mFormOwner.getOwClient()).getUserPreference().isAccessibilityMode();
		
		String labelText = expression.getTitle(mFormOwner) + " " + Util.getBundleString(mFormOwner.getOwClient().getBundle(), "JH_COMPARISON_TYPE", "Comparison Type");

		// With exactly one option, the text is shown and a hidden input still posts the current
		// type, so the save path receives a value as it does for a select box.
		if (comparisonTypes.size() == 1) {
			// just render as a label (non editable)
			String comparison = expression.getComparisonType();
			buffer.append(expression.getComparisonTypeText(mFormOwner.getOwClient().getBundle()));
			buffer.append("<Input type=hidden name='");
			buffer.append(comparisonCode);
			buffer.append("' ID='");
			buffer.append(comparisonCode);
			buffer.append("' value='");
			buffer.append(comparison);
			buffer.append("'>");
			
			boolean accessibilityMode = ((OWVirtual) mFormOwner.getOwClient()).getUserPreference().isAccessibilityMode();

			if (accessibilityMode) {
				buffer.append("<LABEL for=\"");
				buffer.append(comparisonCode);
				buffer.append("\" CLASS=\"accessibility\">");
				buffer.append(labelText);
				buffer.append("</LABEL>");
			}

		} else {
			// we have to render a combo box.
			ArrayList list1 = new ArrayList(comparisonTypes.size());
			ArrayList list2 = new ArrayList(comparisonTypes.size());
			// Splits the comparison types into a list of keys and a list of matching descriptions
			// for the select box.
			KeyDescription.fillKeyDescLists(comparisonTypes, list1, list2);
			int index = list1.indexOf(expression.getComparisonType());

			// default to the first comparison type
			if (index < 0) {
				// A current type that is not among the keys selects the first entry. If the dialog
				// is then saved, that first entry is posted.
				index = 0;
			}
			buffer.append(WebSelect.toStringBufferStaticEnabled((GUIEnvironment) env.getAttribute("COM_BRIVOZA_GUI_ENV"), (short) -1, comparisonCode, isAccessibility, labelText, comparisonCode, 100, index, list1, list2, "", 1, null));
		}

	}

	private void renderQueryName(LoginEnvironment env, MafletRequest request, StringBuffer outputXML, int TableWidth) {
		// Start a new table and Name field row
		outputXML.append("<TABLE class=BoldBorder BORDER=0 CELLSPACING=5 CELLPADDING=0 summary=\"\" width="); 
		outputXML.append(TableWidth).append(" >");
		outputXML.append("<TR>");

		outputXML.append("<TD>");

		outputXML.append("<span class=StaticText>");

		String queryText = Util.getBundleString(mFormOwner.getOwClient().getBundle(), "JH_SAVEDQUERYNAME", "Saved Query Name");

		outputXML.append("<LABEL FOR=\"").append(SAVEDQUERYNAME).append("\">");
		outputXML.append(queryText);
		outputXML.append("</LABEL>");

		outputXML.append("</span>");

		outputXML.append("&nbsp&nbsp&nbsp");		
		
		outputXML.append("<INPUT class=textfield TYPE=text ID=").append(SAVEDQUERYNAME).append(" NAME=").append(SAVEDQUERYNAME);

		// A non-editable model makes the name field read-only and greyed, and renderButtons also
		// leaves out Save and the options link.
		if (!mModel.isEditable()) {
			outputXML.append(" ReadOnly=True ");
			outputXML.append(CSS_DISABLED_LEFT_ALIGN_TEXTFIELD);
		}
		outputXML.append(" value='");
		if (mModel.getTitle() != null) {
			// A null title leaves the value empty instead of the text "null" that escapeAttribute
			// would produce.
			outputXML.append(escapeAttribute(mModel.getTitle()));
		}
		outputXML.append("'>");
		
		if (((OWVirtual) mFormOwner.getOwClient()).getUserPreference().isAccessibilityMode()) {
			outputXML.append("<LABEL for=\"DUMMY\" CLASS=\"accessibility\">");
			outputXML.append(Util.getBundleString(mFormOwner.getOwClient().getBundle(), "SQ_DUMMY_FIELD", "Dummy"));
			outputXML.append("</LABEL>");
		}
		//this is a hidden input for taking care of the ENTER press for accesibility mode.
		outputXML.append("<INPUT TYPE=text ID=DUMMY NAME=DUMMY Style=\"display:none;\">");
		
		outputXML.append("</TD>");

		outputXML.append("</TR></TABLE>\n");
	}

	private void renderButtons(LoginEnvironment env, MafletRequest request, StringBuffer outputXML, int TableWidth) {
		boolean editable = mModel.isEditable();
		OWClient c = mFormOwner.getOwClient();
		String namespace = ((OWVirtual)c).getNamespace();
		String title;

		//start a new row for buttons..

		outputXML.append("<TABLE border=0 summary=\"\" width=").append(TableWidth).append(" >"); 
		outputXML.append("<TR><TD>");

		// Save is offered only for editable models. Cancel further down is always rendered.
		if (editable) {
			outputXML.append("<INPUT TYPE=button ");
			outputXML.append(" NAME='SAVE' ");
			
			title = Util.getBundleString(c.getBundle(), "JH_SAVEEXIT", "Save");
			
			if (((OWVirtual) mFormOwner.getOwClient()).getUserPreference().isAccessibilityMode()) {
				outputXML.append(" TITLE=\"  ");
						outputXML.append(title);
				outputXML.append("  \"");
			}
			outputXML.append(" VALUE=\"  ");
			outputXML.append(title);
			outputXML.append("  \"");
			outputXML.append(" ID=SAVE ");
			outputXML.append(" CLASS="+BUTTON_CLASS);
			String noEmptyNamePrompt = Util.getBundleString(c.getBundle(), "JH_NOEMPTYSQ", "Please enter a non-empty saved query name.");
	        // escape single quote
	        noEmptyNamePrompt = Statics.replace(noEmptyNamePrompt, "'", "\\'");
			
	        
	        // verifyAndPost receives the name field id, the empty-name prompt, the Save command
	        // and the client's namespace.
	        outputXML.append(" onClick=\"verifyAndPost('");
	        outputXML.append(SAVEDQUERYNAME);
	        outputXML.append("','");
	        outputXML.append(noEmptyNamePrompt);
	        outputXML.append("','");
	        outputXML.append(SAVE_COMMAND);
	        outputXML.append("','");
	        outputXML.append(namespace);
	        outputXML.append("')\"");
	        outputXML.append(">&nbsp&nbsp&nbsp");
		}

		   
			// cancel button
			outputXML.append("<INPUT TYPE=button ");
			outputXML.append(" NAME='CANCEL'");
			title = Util.getBundleString(c.getBundle(), "JH_CANCEL", "Cancel");
			if (((OWVirtual) mFormOwner.getOwClient()).getUserPreference().isAccessibilityMode()) {
				outputXML.append(" TITLE=\"  ");
						outputXML.append(title);
				outputXML.append("  \"");
			}
		    
			outputXML.append(" VALUE=\"  ");
			outputXML.append(title);
			outputXML.append("  \"");
			outputXML.append(" ID=CANCEL ");
			outputXML.append(" CLASS="+BUTTON_CLASS);
			
			
			// Cancel posts CANCEL_COMMAND straight through the namespace's post object.
			outputXML.append(" onClick=JDEDTAFactory.getInstance('"+namespace+"').post('");
			outputXML.append(CANCEL_COMMAND);
			outputXML.append("')");
			outputXML.append(">&nbsp&nbsp&nbsp");
		

		if (editable) {
			//toggle options button
			String linkText;
			// The link text names the mode the click will switch to: Basic Options while advanced,
			// More Options while basic.
			if (mRenderAdvancedOptions) {
				linkText = Util.getBundleString(c.getBundle(), "JH_BASICOPTIONS", "Basic Options");
			} else {
				linkText = Util.getBundleString(c.getBundle(), "JH_MOREOPTIONS", "More Options");
			}

			outputXML.append("<A HREF='javascript:JDEDTAFactory.getInstance(\""+ namespace +"\").post(\"");
			outputXML.append(TOGGLE_OPTIONS_COMMAND);
			outputXML.append("\")'");

			if (((OWVirtual) mFormOwner.getOwClient()).getUserPreference().isAccessibilityMode()) {
				outputXML.append(" TITLE=\"");
				outputXML.append(linkText);
				outputXML.append("\"");
			}
			outputXML.append(">");
			outputXML.append(linkText);
			outputXML.append("</A>");

		}
		outputXML.append("</TD></TR>");
		outputXML.append("</TABLE>");
	}

	public void renderHTML32(MafletRequest request, PrintWriter out) {
		return;
	}

	public void renderXML(MafletRequest request, PrintWriter out) {
		return;
	}

	public void windowDidShow() {
		return;
	}

	public void windowDidClose() {
		return;
	}

	public void cancelWindow() {
		// Closes this window through the owner's client without changing the model. The Cancel
		// event in processVirtualEvent also removes empty expressions first.
		mFormOwner.getOwClient().closeWindow(this);
		return;
	}

	public void handleVirtualEventException(VirtualEventException vee) {
		return;
	}

	public void renderHTML4GUIChange(MafletRequest request, PrintWriter out) {
		boolean isModal = false;
		// Before the first full render, the modal flag comes from the owning form, cast to VTForm.
		// After it, the refresh is always non-modal.
		if (!pageRendered) {
			isModal = ((VTForm) mFormOwner).isModalDisplay();
		}

		((OWVirtual) mFormOwner.getOwClient()).renderRefreshEvent(out, request, isModal);
	}

	/**
	 * Every branch returns true, including operations not listed in the switch.
	 */
	public boolean processVirtualEvent(VTEvent ve) {

		switch (ve.getOperation()) {

		case 950:
			// save
			mIsSaveClicked = true;
			HashMap params = ve.getParams();
			
			String title = (String) params.get(SAVEDQUERYNAME);
			// The posted name is stored first, whatever the mode, so a title typed in basic mode
			// is kept as well.
			mModel.setTitle(title);

			// Posted rows exist only in advanced mode. In basic mode the model's expressions are
			// kept as they are, apart from removing the invalid ones below.
			if (mRenderAdvancedOptions) {
				// If we are in Advanced Options Mode, then process the expressions in current model
				processExpressionParams(params);

				// Remove the empty expressions
				SavedQueryEngine.removeEmptyExpressions(mFormOwner, mModel);
			}
			
			// remove the invalid ones from current mModel
			SavedQueryEngine.removeInvalidExpressions(mFormOwner, mModel);
			// The window closes even after processExpressionParams has reported an error. A caller
			// can tell the cases apart through isSaveClicked.
			mFormOwner.getOwClient().closeWindow(this);
			break;

		case 951:
			// cancel: remove empty expressions
			SavedQueryEngine.removeEmptyExpressions(mFormOwner, mModel);
			mFormOwner.getOwClient().closeWindow(this);
			break;

		case 952:
			// toggle options
			HashMap mParams = ve.getParams();
			
			// The title is also stored on a mode switch, so the name the user typed survives the
			// re-render.
			String mTitle = (String) mParams.get(SAVEDQUERYNAME);
			mModel.setTitle(mTitle);
			
			// The mode is read before it is flipped. Leaving advanced mode applies and trims the
			// posted rows. Entering it removes invalid rows and adds blank ones, so each field can
			// get an input row.
			if (mRenderAdvancedOptions) {
				// If we are in Advanced Options Mode, then process the expressions in current model
				processExpressionParams(mParams);
				
				// Remove the empty expressions
				SavedQueryEngine.removeEmptyExpressions(mFormOwner, mModel);
			} else {
				// remove the invalid expressions from current mModel
				SavedQueryEngine.removeInvalidExpressions(mFormOwner, mModel);
				
				// Add empty expressions based on field control
				SavedQueryEngine.addEmptyExpressions(mFormOwner, mModel, mCreateSaveQueryMode);
			}
			// Flipped last, because both branches above depend on the mode that was on screen when
			// the event was posted.
			mRenderAdvancedOptions = !mRenderAdvancedOptions;

			break;

		case 969:
			// post commands when user changes the standard value text box

			HashMap valueParams = ve.getParams();
			
			String t = (String) valueParams.get(SAVEDQUERYNAME);			
			mModel.setTitle(t);
			
			String value = (String) valueParams.get(POST_VALUE);
			// The index is the model position built into the field's name. A missing or
			// non-numeric index makes Integer.parseInt throw NumberFormatException.
			int expressionIndex = Integer.parseInt((String) valueParams.get(POST_INDEX));
			// update the value of this expression
			SavedQueryExpression expression = (SavedQueryExpression) mModel.getExpressions().get(expressionIndex);
			// Only this expression's value is updated, as a standard value. The window stays open.
			expression.setValue(mFormOwner, value, STANDARD_VALUE);

			break;
		}
		return true;
	}
	
	public SavedQueryModel getModel() {
		return mModel;
	}
	
	public boolean isSaveClicked() {
		return mIsSaveClicked;
	}

	private void processExpressionParams(HashMap params){
		// A blank count means no advanced rows were posted, so nothing is applied.
		String count = (String) params.get(NUMBER_OF_EXPRESSIONS);
		if (Statics.isNullOrBlank(count)){
			return;
		}
		int numberofExpressions = new Integer(count);
		ArrayList expressions = mModel.getExpressions();
		// A posted count that differs from the model size means the model changed after the page
		// was drawn. An error is shown and the save flag cleared instead of matching fields to the
		// wrong rows.
		if (expressions == null || expressions.size() != numberofExpressions) {
			String title = Util.getBundleString(mFormOwner.getOwClient().getBundle(), "JH_ERROR", "Error");
			String message = Util.getBundleString(mFormOwner.getOwClient().getBundle(), "JH_SAVEQUERY_ERR", "Save query failed because it has already been modified.");
			mFormOwner.getOwClient().showError(title, message);
			mIsSaveClicked = false;
			return;
		}
		for (int i = 0; i < numberofExpressions; i++) {
			SavedQueryExpression expression = (SavedQueryExpression) expressions.get(i);
			
			// Secured items were not rendered, so they have no posted parameters and are left
			// unchanged.
			if (SavedQueryEngine.isSecuredItem(mFormOwner, expression)) {
				continue;
			}
			
			// comparison type
			String temp = (String) params.get(COMPARISON_TYPE + i);
			expression.setComparisonType(temp);

			if (SavedQueryExpression.TEXTSEARCH.equals(expression.getType())){
			// process additional text search options if applicable
				temp = (String) params.get(CASE_SENSITIVE);
				if (temp != null && temp.equals("On")){
					expression.setCaseSensitive(true);
				} else {
					expression.setCaseSensitive(false);
				}

				temp = (String) params.get(INCLUDE_SIMILAR_WORDS);
				if (temp != null && temp.equals("On")){
					expression.setIncludeSimilarWords(true);
				} else {
					expression.setIncludeSimilarWords(false);
				}
			}
			// now value type
			String type = (String) params.get(SQ_VALUE_TYPE + i);

			// A missing radio value, as for rows drawn without special values, or the
			// standardValue choice makes the posted text field the standard value.
			if (type == null || STANDARD_VALUE.equals(type)) {
				// process text type params
				String value = (String) params.get(STANDARD_VALUE + i);
				expression.setValue(mFormOwner, value, STANDARD_VALUE);
			} else {
				// process combined type of radio button names and values for both standard and special type
				String val2 = (String) params.get(type + i);
				if (!Statics.isNullOrBlank(val2)) {
					try {
						// test if this is an integer
						Integer.parseInt(val2);
						// append the type to the value
						String combinedVal = type + val2;
						// An integer in the box is joined to the key. For key "K" and box "5" the
						// stored value is "K5", which renderSpecialValues later splits back by the
						// key's length.
						expression.setValue(mFormOwner, combinedVal, "specialValue");
					}
					catch (NumberFormatException ne) {
						// Not a number, just set the type
						expression.setValue(mFormOwner, type, "specialValue");
					}
				}
				else {
					expression.setValue(mFormOwner, type, "specialValue");
				}				
			}
		}				
	}
	
	/**
	 * Renders the checkbox for Case Sensitive and Include Similar Words
	 * @param sb
	 * @param expression
	 */
	private void renderTextSearchCheckBoxes(StringBuffer sb, SavedQueryExpression expression) {
		ResourceBundle bundle = mFormOwner.getOwClient().getBundle();

		sb.append("<INPUT TYPE=checkbox ");
		sb.append(" NAME=");
		sb.append(CASE_SENSITIVE);
		sb.append(" ID=");
		sb.append(CASE_SENSITIVE);
		sb.append(" VALUE='On'");

		// Each box is pre-checked from the expression's current flag. Both post "On" when ticked,
		// the value processExpressionParams tests for.
		if (expression.getCaseSensitive()) {
			sb.append(" CHECKED ");
		}
		if (!mRenderAdvancedOptions) {
			// If not in advanced mode, this has to be disabled.
			sb.append(" DISABLED ");
		}

		String caseSearchText = Util.getBundleString(bundle, "JH_CASE_SENSITIVE", "Case Sensitive");
		sb.append("><span class=StaticText> ");		
		
		sb.append("<LABEL FOR=\"").append(CASE_SENSITIVE).append("\">");
		sb.append(caseSearchText);
		sb.append("</LABEL>");
		
		sb.append(" </span>");

		if (!mRenderAdvancedOptions) {
			// If advanced options is not rendered, similar words checkbox has to be in the same row as case sensitive
			sb.append("&nbsp&nbsp&nbsp");
		} else {
			// In advanced mode the similar-words checkbox gets its own table cell.
			sb.append("</TD><TD>");
		}

		// now similar words check box
		sb.append("<INPUT TYPE=checkbox ");
		sb.append(" NAME=");
		sb.append(INCLUDE_SIMILAR_WORDS);
		sb.append(" ID=");
		sb.append(INCLUDE_SIMILAR_WORDS);
		sb.append(" VALUE='On'");
		if (expression.getIncludeSimilarWords()) {
			sb.append(" CHECKED ");
		}

		if (!mRenderAdvancedOptions) {
			// If not in advanced mode, this has to be disabled.
			sb.append(" DISABLED ");
		}
		
		String similarWordText = Util.getBundleString(bundle, "JH_INCLUDE_WORDS", "Include Similar Words");
		sb.append("><span class=StaticText> ");
		
		sb.append("<LABEL FOR=\"").append(INCLUDE_SIMILAR_WORDS).append("\">");
		sb.append(similarWordText);
		sb.append("</LABEL>");
		
		sb.append(" </span>");
	}
	
	public void setCreateSaveQueryMode(boolean createSaveQueryMode) {
		// Takes effect the next time the dialog switches to advanced mode and blank expressions
		// are added.
		mCreateSaveQueryMode = createSaveQueryMode;
	}
}
