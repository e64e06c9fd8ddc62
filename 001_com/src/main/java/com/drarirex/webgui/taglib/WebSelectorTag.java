/*
 * Renders a selector control from a JSP custom tag. The container stores attribute strings through
 * the setters, and doStartTag creates a fresh WebSelector and a fresh Vector for selected items.
 * Between start and end, addCategoricalTree fills the available list and addTreeItem collects
 * selected items. doEndTag copies the stored attributes onto the selector, attaches the collected
 * items and prints the rendered markup to the page. The remaining methods describe the tag for
 * generated documentation, and release clears every per-use field so the handler can be reused.
 */
package com.drarirex.webgui.taglib;

import com.brivoza.webgui.GUIEnvironment;
import com.brivoza.webgui.WebCategoricalTree;
import com.brivoza.webgui.WebGroupBox;
import com.brivoza.webgui.WebSelector;
import com.brivoza.webgui.WebSpacer;
import com.brivoza.webgui.WebTreeItem;

import java.io.IOException;
import java.util.Vector;

import javax.servlet.jsp.JspException;

/**
 * This class implements the server side representation of a selector.
 */
public class WebSelectorTag
		extends WebGUITag
		implements TagLibDocumentable,
				   WebCategoricalTreeAppendable,
				   WebTreeItemAppendable {
	
	/**
	 * The local instance of the WebSelector.
	 */
	private WebSelector selector = null;
																  
	/**
	 * Element name under which this handler is documented, matching the webgui:selector element
	 * used in the sample markup of getTagExamples.
	 */
	public String getTagName() {
		return("selector");
	}
	
	/**
	 * Describes the tag as working together with webgui:categoricalTree and webgui:treeItem, the
	 * two kinds of content that the append methods below receive.
	 */
	public String getTagDescription() {
		return("This tag is used with cooperating tags webgui:categoricalTree" +
			   " and webgui:treeItem to build a stylized selector.");
	}

	/**
	 * Describes the body for documentation only; nothing in this class filters body content
	 * itself.
	 */
	public String getTagBodyDescription() {
		return("A series of one or more webgui:categoricalTree and treeItem tags." +
			   " Any content other than webgui:categoricalTree and webgui:treeItem" +
			   " in the body of the webgui:selector tag will be suppressed.");
	}

	/**
	 * Builds a new array on each call, with one entry for each of the 21 attributes that has a
	 * setter below, so adding an attribute means adding a field, a setter, a line in doEndTag, a
	 * reset in release and an entry here. Each description is text only, and the defaults it names
	 * come from the code in doEndTag and WebSelector, not from this array.
	 */
	public TagLibAttributeDoc[] getTagLibAttributes() {
		return(new TagLibAttributeDoc[] {
				   new TagLibAttributeDoc("available","Specifies the label to display" +
						" above the available items list.  If this attribute is" +
						" not specified, a default label of \"Available Items\" will" +
						" be displayed.", false, true),
			   	   new TagLibAttributeDoc("selected","Specifies the label to display" +
					   " above the selected items list.  If this attribute is" +
					   " not specified, a default label of \"Selected Items\" will" +
					   " be displayed.", false, true),
				   new TagLibAttributeDoc("category","Specifies the label to display" +
					   " next to the category drown down list.  If this attribute is" +
					   " not specified, a default label of \"Category:\" will" +
					   " be displayed.", false, true),
				   new TagLibAttributeDoc("deselectButton","Specifies the hover text" +
					   " to display when the mouse cursor is over the deselect button." +
					   "  If this attribute is not specified, a default hover text" +
					   " of \"Deselect\" will be displayed.", false, true),
				   new TagLibAttributeDoc("extendedDescription", "Specifies the label" +
				       " to display above the extended description text area.  If" +
				       " this attribute is not specified, a default label of" +
				       " \"Description:\" will be displayed.", false, true),
				   new TagLibAttributeDoc("selectedItemParameterName",
				       "Specifies the name of the parameter that is submitted" +
				       " with an HTTP Post/Get for the selected items.  This" +
				       " attribute should be specified if you need to retrieve" +
				       " the selected items in a server side application.", false, true),
				   new TagLibAttributeDoc("moveDownButton", "Specifies the hover" +
					   " text to display when the mouse cursor is over the move down button." +
					   "  If this attribute is not specified, a default hover text" +
					   " of \"Move Down\" will be displayed.", false, true),
				   new TagLibAttributeDoc("moveUpButton", "Specifies the hover" +
				       " text to display when the mouse cursor is over the move up button." +
					   "  If this attribute is not specified, a default hover text" +
					   " of \"Move Up\" will be displayed.", false, true),
				   new TagLibAttributeDoc("onSubmitMethod", "Specifies the name of the" +
				       " JavaScript method that the Selector control will create to" +
				       " prepare the control for form submission.  An application" +
				       " using this control must call this JavaScript function in" +
				       " the onclick event of the submit button.", false, true),
				   new TagLibAttributeDoc("orderButtons", "Specifies the label to display" +
				       " next to the change order buttons.  If this attribute is" +
				       " not specified, a default label of \"Change Order\" will" +
				       " be displayed.", false, true),
				   new TagLibAttributeDoc("selectButton", "Specifies the hover text" +
				       " to display when the mouse cursor is over the select button." +
				       "  If this attribute is not specified, a default hover text" +
				       " of \"Select\" will be displayed.", false, true),
				   new TagLibAttributeDoc("textFilter", "Specifies the label to display" +
				       " next to the text filter field.  If this attribute is" +
				       " not specified, a default value of \"Filter:\" will be displayed.",
				       false, true),
				   new TagLibAttributeDoc("title", "Specifies the title text to display" +
				       " above the selector control.  If this attribute is not specified," +
				       " a default value of \"Select Items from the List\" will be" +
				       " displayed.", false, true),
				   new TagLibAttributeDoc("numberItemSelections", "Specifies the number" +
				       " of times an item can be added from the available list to the selected" +
				       " list.  The default value for this attribute is \"1\" meaning that an" +
				       " item can be added to the selected list only once.  A value of zero or"+
				       " a negative number will allow an unlimited number selections.  Valid"+
				       " values for this attribute are an integer.  If this attribute is not speicifed"+
				       " on the value is not an integer, a default value of 1 will be used.", false, true),
				   new TagLibAttributeDoc("hideOSDrawnControls", "Specifies the flag for whether" +
				       " to automatically hide OS-drawn controls that may be generated by" +
				       " this WebGUI control.  Valid values for this attribute are" +
				       " \"false\" and \"true\" (the default) .", false, true),
					new TagLibAttributeDoc("hideRootFilter", "Specifies the flag for whether the" +
					    " filter list displays the root filter item or not.  Only makes sense" +
					    " if there is a single level at the root of the filter tree.  Valid values" +
					    " for this attribute are \"false\" (the default) and \"true\".", false, true),
					new TagLibAttributeDoc("hideStarAllFilter", "Specifies whether the *ALL WebCategoricalTree" +
					    " will be suppressed from the selector control or not.  Valid values for this attribute" +
					    " are \"false\" (the default) and \"true\".", false, true),
					new TagLibAttributeDoc("hideTextFilter", "Specifies whether the available items list has a client side" +
						" search text box to help filter out the list are hidden or not.  Valid values for this attribute" +
						" are \"false\" (the default) and \"true\".", false, true),
					new TagLibAttributeDoc("hideTitle", "Specifies the flag for whether the title bar and left indent parts of" +
						" the multi-select header are hidden or not.  Valid values for this attribute are \"false\" (the" +
						" default) and \"true\".", false, true),
					new TagLibAttributeDoc("hideOrderButtons", "Specifies the flag for whether the order change buttons on" +
						" the selected items list are hidden or not.  Valid values for this attribute are \"false\" and" +
						" \"true\" (the default).", false, true),
				   new TagLibAttributeDoc("hideExtendedDescription", "Specifies the whether the list shall hide the" +
				       " extended descriptions.  Valid values for this attribute are" +
				       " \"false\" (the default) and \"true\".", false, true)
		});
	}

	/**
	 * Add a WebCategoricalTree to the Selector.
	 */
	public void addCategoricalTree(WebCategoricalTree tree) {
		// Uses the selector created in doStartTag, so this must only run between doStartTag and
		// doEndTag; before doStartTag, or after release, selector is null. Each tree goes straight
		// into the available list in the order it arrives.
		selector.addToAvailableList(tree);
	}
	
	/**
	 * Adds an item to the Selector's selected list when requested.
	 */
	public void addTreeItem(WebTreeItem item, boolean addToAvailable, boolean addToSelected)
			throws JspException {
		// Only the addToSelected flag is consulted, so items reach the available list only through
		// categorical trees. A false flag makes the call a no-op. The Vector accepts duplicates,
		// so the same item passed twice is held twice and keeps the order of the calls, which
		// becomes the initial order of the selected list.
		if (addToSelected) {
			selectedItems.add(item);
		}
	}
	
	/**
	 * Do the start tag section.
	 */
	public int doStartTag() throws JspException {
		// A new selector and a new item Vector are made for each use of the tag, so trees and
		// items from an earlier page never carry over even when the container reuses this handler.
		selector = new WebSelector();
		selectedItems = new Vector();
		return(super.doStartTag());
	}
	
	/**
	 * Applies the stored attributes only now because the body, processed between start and end,
	 * must first have supplied every tree and selected item.
	 */
	public int doEndTag() throws JspException {
		// Each label or title is set only when its attribute was given. A null attribute leaves
		// whatever default WebSelector holds, while an empty string is passed through as given.
		if (available != null) {
			selector.setAvailableListTitle(available);
		}
		if (selected != null) {
			selector.setSelectedListTitle(selected);
		}
		if (category != null) {
			selector.setCategoryLabel(category);
		}
		if (deselectButton != null) {
			selector.setDeselectButtonTitle(deselectButton);
		}
		if (extendedDescription != null) {
			selector.setExtendedDescriptionLabel(extendedDescription);
		}
		// The selected-item parameter name becomes the selector's form ID; together with the call
		// further down that marks the form ID as the selected form name, this is what a
		// server-side request would carry.
		if (selectedItemParameterName != null) {
			selector.setFormID(selectedItemParameterName);
		}
		if (moveDownButton != null) {
			selector.setMoveDownButtonTitle(moveDownButton);
		}
		if (moveUpButton != null) {
			selector.setMoveUpButtonTitle(moveUpButton);
		}
		if (onSubmitMethod != null) {
			selector.setOnSubmitMethod(onSubmitMethod);
		}
		if (orderButtons != null) {
			selector.setOrderButtonsLabel(orderButtons);
		}
		if (selectButton != null) {
			selector.setSelectButtonTitle(selectButton);
		}
		if (textFilter != null) {
			selector.setTextFilterLabel(textFilter);
		}
		if (title != null) {
			selector.setTitle(title);
		}
		// Parsed here rather than in the setter so bad input falls back quietly. For example, "3"
		// gives 3, "0" or "-2" pass through unchanged, and "abc" or " 3" (with a space) make
		// parseInt throw, so the value becomes 1. When the attribute is absent, nothing is set at
		// all.
		if (numberItemSelections != null) {
			try {
				selector.setNumberItemSelections(Integer.parseInt(numberItemSelections));
			} catch (NumberFormatException ex) {
				selector.setNumberItemSelections(1);
			}
		}
		// Each hide flag is always written, true or false, so the result never depends on state
		// left in the selector. The match is exact and case-sensitive: only "true" turns the
		// option on, so "TRUE" or "yes" act like absent.
		if ("true".equals(hideRootFilter)) {
			selector.setRootFilterHidden(true);
		} else {
			selector.setRootFilterHidden(false);
		}
		if ("true".equals(hideStarAllFilter)) {
			selector.setSuppressStarAll(true);
		} else {
			selector.setSuppressStarAll(false);
		}
		if ("true".equals(hideTitle)) {
			selector.setHeaderHidden(true);
		} else {
			selector.setHeaderHidden(false);
		}
		// This flag is reversed from the others: any value other than exactly "false", including
		// absent, turns auto-hiding on.
		if ("false".equals(hideOSDrawnControls)) {
			selector.setOsDrawnControlsAutoHidden(false);
		} else {
			selector.setOsDrawnControlsAutoHidden(true);
		}
		// The attribute is phrased as hiding but the selector is told whether it is ordered, so
		// "true" gives setOrdered(false) and absent gives setOrdered(true), with order buttons
		// kept.
		if ("true".equals(hideOrderButtons)) {
			selector.setOrdered(false);
		} else {
			selector.setOrdered(true);
		}
		// Also reversed: the filter text box stays enabled unless hideTextFilter is exactly
		// "true".
		if (!"true".equals(hideTextFilter)) {
			selector.setFilterTextEnabled(true);
		} else {
			selector.setFilterTextEnabled(false);
		}
		if ("true".equals(hideExtendedDescription)) {
			selector.setExtendedDescriptionsShown(false);
		} else {
			selector.setExtendedDescriptionsShown(true);
		}
		// Always on, so the selected-item parameter name set above is used as the form name of the
		// selected list.
		selector.setFormIDUsedAsSelectedFormName(true);
		// Hands over the Vector filled by addTreeItem; with no addToSelected items it is an empty
		// Vector, not null.
		selector.setSelectedList(selectedItems);
		try {
			// Renders with the GUI environment taken from the page context and prints the whole
			// control at once to the JSP writer.
			pageContext.getOut().
				println(selector.toString(com.brivoza.webgui.taglib.TagLibUtil.getGUIEnvironment(pageContext)));
		} catch (IOException ex) {
			// An IOException from the writer is passed to processTagLibException, and whatever it
			// returns is thrown, so the page sees a JspException rather than an IOException.
			throw TagLibUtil.processTagLibException(ex, pageContext.getOut());
		}
		// The parent's doEndTag result decides how the rest of the page is processed.
		return(super.doEndTag());
	}
	
	/**
	 * Attribute values are kept as raw strings, null when absent. They are interpreted only in
	 * doEndTag, and release sets each back to null.
	 */
	private String available;
	private String selected;
	private String category;
	private String deselectButton;
	private String extendedDescription;
	private String selectedItemParameterName;
	private String moveDownButton;
	private String moveUpButton;
	private String onSubmitMethod;
	private String orderButtons;
	private String selectButton;
	private String textFilter;
	private String title;
	/**
	 * Each hide flag is compared as text in doEndTag; see there for which value turns each option
	 * on.
	 */
	private String hideOSDrawnControls;
	private String hideRootFilter;
	private String hideStarAllFilter;
	private String hideOrderButtons;
	private String hideTextFilter;
	private String hideTitle;
	private String hideExtendedDescription;
	/**
	 * Kept as text so an invalid number can fall back to 1 in doEndTag instead of failing when the
	 * attribute is set.
	 */
	private String numberItemSelections;

	/**
	 * Selected items collected from addTreeItem for one use of the tag; created in doStartTag and
	 * cleared in release.
	 */
	private Vector selectedItems;

	/**
	 * Each setter only stores its string; no checking or conversion happens until doEndTag.
	 */
	public void setAvailable(String val) {
		available = val;
	}

	public void setSelected(String val) {
		selected = val;
	}

	public void setCategory(String val) {
		category = val;
	}

	public void setDeselectButton(String val) {
		deselectButton = val;
	}

	public void setExtendedDescription(String val) {
		extendedDescription = val;
	}

	public void setHideExtendedDescription(String val) {
		hideExtendedDescription = val;
	}

	public void setHideOrderButtons(String val) {
		hideOrderButtons = val;
	}

	public void setHideOSDrawnControls(String val) {
		hideOSDrawnControls = val;
	}

	public void setHideRootFilter(String val) {
		hideRootFilter = val;
	}

	public void setHideStarAllFilter(String val) {
		hideStarAllFilter = val;
	}

	public void setHideTextFilter(String val) {
		hideTextFilter = val;
	}

	public void setHideTitle(String val) {
		hideTitle = val;
	}

	public void setMoveDownButton(String val) {
		moveDownButton = val;
	}

	public void setMoveUpButton(String val) {
		moveUpButton = val;
	}

	public void setOnSubmitMethod(String val) {
		onSubmitMethod = val;
	}

	public void setOrderButtons(String val) {
		orderButtons = val;
	}

	public void setSelectButton(String val) {
		selectButton = val;
	}

	public void setSelectedItemParameterName(String val) {
		selectedItemParameterName = val;
	}

	public void setTextFilter(String val) {
		textFilter = val;
	}

	public void setTitle(String val) {
		title = val;
	}
	
	/**
	 * Not parsed here; doEndTag turns this into an int.
	 */
	public void setNumberItemSelections(String val) {
		numberItemSelections = val;
	}

	/**
	 * Builds documentation HTML inside a group box: first the JSP source of a sample between XMP
	 * tags so it shows as literal text, then a live rendering of the same sample built directly
	 * through the Java API. The local selector and selected variables hide the fields of the same
	 * name, so calling this never touches the tag's own state and needs no doStartTag.
	 */
	public String getTagExamples(GUIEnvironment environ) {
		StringBuffer sb = new StringBuffer();
		sb.append(WebGroupBox.toStartStringBufferStatic(environ,"Sample implementation"+
				" of a selector:",0,5,null, null, -1, -1));
		sb.append("<XMP>");
		sb.append("<webgui:selector>\n");
		sb.append("  <webgui:set name=\"title\">Select KPIs for your scorecard</webgui:set>\n");
		sb.append("  <webgui:set name=\"available\">Available KPIs</webgui:set>\n");
		sb.append("  <webgui:set name=\"selected\">Selected KPIs</webgui:set>\n");
		sb.append("  <webgui:set name=\"category\">Classification:</webgui:set>\n");
		// Shows hideTextFilter set to "false", which doEndTag turns into an enabled filter text
		// box; the live rendering below matches this with setFilterTextEnabled(true).
		sb.append("  <webgui:set name=\"hideTextFilter\">false</webgui:set>\n");
		sb.append("  <webgui:set name=\"onSubmitMethod\">webguiSelectorOnsubmit()</webgui:set>\n");
		sb.append("  <webgui:set name=\"selectedItemParameterName\">kpis</webgui:set>\n");
		sb.append("  <webgui:categoricalTree>\n");
		sb.append("    <webgui:set name=\"categoryTitle\">Cost</webgui:set>\n");
		sb.append("    <webgui:treeItem id=\"10\">Cost - Central</webgui:treeItem>\n");
		sb.append("    <webgui:treeItem id=\"11\">\n");
		sb.append("      Cost - Central, Mid-Atlantic, Northeast\n");
		sb.append("    </webgui:treeItem>\n");
		sb.append("    <webgui:treeItem id=\"12\">Cost - Mid-Atlantic</webgui:treeItem>\n");
		sb.append("    <webgui:treeItem id=\"13\">Cost - Northeast</webgui:treeItem>\n");
		sb.append("    <webgui:treeItem id=\"14\">Cost - Northwest</webgui:treeItem>\n");
		sb.append("    <webgui:treeItem id=\"15\">Cost - South</webgui:treeItem>\n");
		sb.append("    <webgui:treeItem id=\"16\">Cost - Southeast</webgui:treeItem>\n");
		sb.append("    <webgui:treeItem id=\"17\">Cost - Southwest</webgui:treeItem>\n");
		sb.append("  </webgui:categoricalTree>\n");
		sb.append("  <webgui:categoricalTree>\n");
		sb.append("    <webgui:set name=\"categoryTitle\">Percent Growth</webgui:set>\n");
		sb.append("    <webgui:treeItem id=\"20\">Percent Growth - Books</webgui:treeItem>\n");
		sb.append("    <webgui:treeItem id=\"21\">\n");
		sb.append("      Percent Growth - Electronics\n");
		sb.append("    </webgui:treeItem>\n");
		sb.append("    <webgui:treeItem id=\"22\">Percent Growth - Movies</webgui:treeItem>\n");
		sb.append("    <webgui:treeItem id=\"23\">Percent Growth - Music</webgui:treeItem>\n");
		sb.append("  </webgui:categoricalTree>\n");
		sb.append("  <webgui:categoricalTree>\n");
		sb.append("    <webgui:set name=\"categoryTitle\">Sell-through Percentage</webgui:set>\n");
		sb.append("    <webgui:treeItem id=\"30\">\n");
		sb.append("      Sell-through Percentage - Books\n");
		sb.append("    </webgui:treeItem>\n");
		sb.append("    <webgui:treeItem id=\"31\">\n");
		sb.append("      Sell-through Percentage - Electronics\n");
		sb.append("    </webgui:treeItem>\n");
		sb.append("    <webgui:treeItem id=\"32\">\n");
		sb.append("      Sell-through Percentage - Movies\n");
		sb.append("    </webgui:treeItem>\n");
		sb.append("    <webgui:treeItem id=\"33\">\n");
		sb.append("      Sell-through Percentage - Music\n");
		sb.append("    </webgui:treeItem>\n");
		sb.append("  </webgui:categoricalTree>\n");
		// Items outside any categoricalTree that carry addToSelected go only to the selected list,
		// in the order written here: 12, 10, 11.
		sb.append("  <webgui:treeItem id=\"12\" addToSelected=\"true\">\n");
		sb.append("    Cost - Mid-Atlantic\n");
		sb.append("  </webgui:treeItem>\n");
		sb.append("  <webgui:treeItem id=\"10\" addToSelected=\"true\">\n");
		sb.append("    Cost - Central\n");
		sb.append("  </webgui:treeItem>\n");
		sb.append("  <webgui:treeItem id=\"11\" addToSelected=\"true\">\n");
		sb.append("    Cost - Central, Mid-Atlantic, Northeast\n");
		sb.append("  </webgui:treeItem>\n");

		sb.append("</webgui:selector>\n");
		sb.append("<BR>\n");
	    sb.append("<table cellpadding=0 cellspacing=0>\n");
		sb.append("  <tr>\n");
		sb.append("    <td><webgui:spacer/></td>\n");
		// The button's onclick must call the same function named in the onSubmitMethod attribute
		// above so the selector can prepare its data before the page moves on.
		sb.append("    <td><input type=button onclick=\"webguiSelectorOnsubmit()\" value=\"Next\"></td>\n");
		sb.append("  </tr>\n");
	    sb.append("</table>\n");
		sb.append("</XMP>");
		sb.append("<hr>");

		// The live rendering rebuilds the sample by hand with the same ids and labels as the
		// markup above, so the two halves of the example only agree while both are edited
		// together.
		WebTreeItem item10 = new WebTreeItem("10", "Cost - Central", null);
	    WebTreeItem item11 = new WebTreeItem("11", "Cost - Central, Mid-Atlantic, Northeast", null);
	    WebTreeItem item12 = new WebTreeItem("12", "Cost - Mid-Atlantic", null);
	    WebTreeItem item13 = new WebTreeItem("13", "Cost - Northeast", null);
	    WebTreeItem item14 = new WebTreeItem("14", "Cost - Northwest", null);
	    WebTreeItem item15 = new WebTreeItem("15", "Cost - South", null);
	    WebTreeItem item16 = new WebTreeItem("16", "Cost - Southeast", null);
	    WebTreeItem item17 = new WebTreeItem("17", "Cost - Southwest", null);
	    WebTreeItem item20 = new WebTreeItem("20", "Percent Growth - Books", null);
	    WebTreeItem item21 = new WebTreeItem("21", "Percent Growth - Electronics", null);
	    WebTreeItem item22 = new WebTreeItem("22", "Percent Growth - Movies", null);
	    WebTreeItem item23 = new WebTreeItem("23", "Percent Growth - Music", null);
	    WebTreeItem item30 = new WebTreeItem("30", "Sell-through Percentage - Books", null);
	    WebTreeItem item31 = new WebTreeItem("31", "Sell-through Percentage - Electronics", null);
	    WebTreeItem item32 = new WebTreeItem("32", "Sell-through Percentage - Movies", null);
	    WebTreeItem item33 = new WebTreeItem("33", "Sell-through Percentage - Music", null);

		WebCategoricalTree tree1 = new WebCategoricalTree("Cost");
		tree1.addItem(item10);
		tree1.addItem(item11);
		tree1.addItem(item12);
		tree1.addItem(item13);
		tree1.addItem(item14);
		tree1.addItem(item15);
		tree1.addItem(item16);
		tree1.addItem(item17);
		WebCategoricalTree tree2 = new WebCategoricalTree("Percent Growth");
		tree2.addItem(item20);
		tree2.addItem(item21);
		tree2.addItem(item22);
		tree2.addItem(item23);
		WebCategoricalTree tree3 = new WebCategoricalTree("Sell-through Percentage");
		tree3.addItem(item30);
		tree3.addItem(item31);
		tree3.addItem(item32);
		tree3.addItem(item33);

		// Same order as the addToSelected items in the markup (12, 10, 11), which is the order the
		// selected list starts in.
		Vector selected = new Vector();
		selected.addElement(item12);
		selected.addElement(item10);
		selected.addElement(item11);
		
		// Configured like doEndTag would for the sample: ordered and extended descriptions shown,
		// matching the absent hideOrderButtons and hideExtendedDescription attributes.
		WebSelector selector = new WebSelector();
		selector.setOrdered(true);
		selector.setExtendedDescriptionsShown(true);
		selector.addToAvailableList(tree1);
		selector.addToAvailableList(tree2);
		selector.addToAvailableList(tree3);
		selector.setSelectedList(selected);
		selector.setTitle("Sample implementation of a selector:");
		selector.setAvailableListTitle("Available KPIs");
		selector.setSelectedListTitle("Selected KPIs");
		selector.setCategoryLabel("Classification:");
		selector.setFilterTextEnabled(true);
		// This must match the function called by the Next button below.
		selector.setOnSubmitMethod("webguiSelectorOnsubmit()");
		// Matches the sample's selectedItemParameterName, which doEndTag passes to setFormID.
		selector.setFormID("kpis");

		// Rendered with the environment passed in, not one taken from a page context, so this
		// works outside a live JSP request.
		sb.append(selector.toStringBuffer(environ));
		sb.append("<BR>\n");
	    sb.append("<table cellpadding=0 cellspacing=0>\n");
		sb.append("  <tr>\n");
		// A spacer object is rendered here in place of the webgui:spacer tag shown in the sample
		// markup.
		WebSpacer ws = new WebSpacer();
		sb.append("    <td>").append(ws.toStringBuffer(environ)).append("</td>\n");
		sb.append("    <td><input type=button onclick=\"webguiSelectorOnsubmit()\" value=\"Next\"></td>\n");
		sb.append("  </tr>\n");
	    sb.append("</table>\n");
		// Closes the group box opened at the start; the start and end calls must stay paired or
		// the documentation HTML is left unbalanced.
		sb.append(WebGroupBox.toEndStringBufferStatic(environ));
		return(sb.toString());
	}
	
	/**
	 * Clears every attribute field along with the selector and the item Vector, then lets the
	 * parent clear its own state. After this, addCategoricalTree fails until doStartTag runs
	 * again.
	 */
	public void release() {
		available = null;
		selected = null;
		category = null;
		deselectButton = null;
		extendedDescription = null;
		selectedItemParameterName = null;
		moveDownButton = null;
		moveUpButton = null;
		onSubmitMethod = null;
		orderButtons = null;
		selectButton = null;
		textFilter = null;
		title = null;
		hideOSDrawnControls = null;
		hideExtendedDescription = null;
		hideOrderButtons = null;
		hideRootFilter = null;
		hideStarAllFilter = null;
		hideTextFilter = null;
		hideTitle = null;
		selector = null;
		selectedItems = null;
		numberItemSelections = null;
		super.release();
	}
}
