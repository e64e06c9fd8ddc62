package com.brivoza.runtime.vtcomponent.grid;

import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.Statics;
import com.brivoza.base.webgui.WebGraphicButton;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.model.AutoSuggestConfCache;
import com.brivoza.runtime.model.AutoSuggestFeature;
import com.brivoza.runtime.model.JDEPCControlModel;
import com.brivoza.runtime.model.grid.ColumnInfo;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.runtime.vtcomponent.form.VTPopupFormRenderAdaptee;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrlBuilder;
import java.io.PrintWriter;
import java.util.ResourceBundle;

public class VTGridRenderAdaptee {

	private transient VTGrid mGrid;
	private transient IForm mFormOwner;

	/** how to produce the HTML for a hyperlink cell */
	private void addHyperLinkHTML32(PrintWriter out, String value, int gridRow, int gridColumn, boolean width)
	{
		String id = "gh" + mGrid.getFullyQualifiedId() + "." + gridRow + "." + gridColumn;
		value = value.trim().length() > 0 ? HTMLEncoder.encode(value) : value;
		out.print("<TD ");
		if (!width)
			out.print(" NOWRAP ");
		out.print(" ALIGN=middle>");
		out.print("<A href=\"javascript:onClick=oc('" + id + "')\">");
		out.print(value);
		out.print("</A></TD>\n");
	}

	/** how to produce the HTML for an Icon */
	private void addIconHTML32(PrintWriter out, String value, int gridRow, int gridColumn, boolean width, boolean allowLink)
	{
		String id = "gh" + mGrid.getFullyQualifiedId() + "." + gridRow + "." + gridColumn;
		String imgId = "img" + mGrid.getFullyQualifiedId() + "." + gridRow + "." + gridColumn;
		String parts[] = new String[5];
		// Parse... "ImgNm=||=HyprTxt=||=ToolTxt=||=FocImg=||=RollImg".
		// The value may hold only the first fields or all of them, so
		// split up to parts length.

		int startIdx = 0;
		int endIdx = value.indexOf("=||=");
		int c = 0;
		while (endIdx != -1 && c < parts.length)
		{
			parts[c++] = value.substring(startIdx, endIdx);
			value = value.substring(endIdx + "=||=".length());
			endIdx = value.indexOf("=||=");
		}
		parts[c] = value; // Get the last one.

        /*
         * Expected data:
         * [0] = Image Name
         * [1] = Hyperlink Text (not used)
         * [2] = Image Tool Tip, rendered as ALT text
         * [3] = Image Mouse Over Name
         * [4] = Image shown when the cell is not clickable
        */
		String imgName = "";
		String imgSelect = "";
		String imgAlt = "";
		String imgFoc = ""; // Mouse over Img
		String imgRoll = ""; // Mouse out Img

		imgName = (parts[0] != null) ? this.locateIconImage(parts[0]) : this.locateIconImage("blank.gif");

		if (parts[1] != null)
		{
			imgSelect = parts[1];
		}
		if (parts[2] != null)
		{
			imgAlt = parts[2];
		}
		// The part is not blank but we need at least a reference to an image.
		imgFoc = (parts[3] != null && (parts[3].length() > 0)) ? locateIconImage(parts[3]) : imgName;
		imgRoll = (parts[4] != null && (parts[4].length() > 0)) ? locateIconImage(parts[4]) : imgName;
		out.print("<TD ");
		if (!width)
		{
			out.print(" NOWRAP ");
		}
		out.print(" ALIGN=middle>");
		boolean isLink = allowLink && !imgName.equals("blank.gif") && !imgName.equals("private.gif");
		if (isLink)
		{
			out.print("<A href=\"javascript:onClick=oc('" + id + "')\">");
		}
		// Insert an AnchorObject <A href=""> for the cell so that we
		// can process the mouse events.
		out.print("<IMG NAME=");
		out.print(imgId);
		out.print(" BORDER=\"0\" ALIGN=\"center\" ");
		if (allowLink)
		{
			out.print(" SRC=\"" + imgName + "\"");
		}
		else
		{
			// Image was not clickable just display this one
			out.print(" SRC=\"" + imgRoll + "\"");
		}

		// Escape the tool tip for use inside the ALT attribute.
		String nimgAlt = Statics.replace(Statics.replace(Statics.replace(Statics.replace(Statics.replace(Statics.replace(imgAlt, "&", "&amp;"), "\"", "&quot;"), "\r\n", " "), "\t", " "), "<", "&lt;"), ">", "&gt;");

		out.print(" ALT=\"" + nimgAlt + "\"");
		out.print("  onMouseOver=\"");
		if (allowLink && !imgFoc.equals(imgName))
		{
			out.print("this.src='" + imgFoc + "';");
		}
		out.print("\"");
		out.print("  onMouseOut=\"");
		if (allowLink && !imgFoc.equals(imgName))
		{
			out.print("this.src='" + imgName + "';");
		}
		out.print("\"");
		out.print(">");
		if (isLink)
		{
			out.print("</A>");
		}
		out.print("</TD>\n");
	}

	private String locateIconImage(String imageName)
	{
		String context = ""; 
		if (imageName.equals("blank.gif"))
		{
			context = "/img/blank.gif";
		}
		else if (imageName.equals("private.gif"))
		{
			context = "/img/private.gif";
		}
		else
		{
			context = "/img/res/gridcolbmps/" + imageName;
		}
		MafletResourceUrlBuilder builder = getResourceUrlBuilder();
		String url = builder.createUrl(context).toString();
		return url;
	}

	private void addCheckBoxScriptHTML32(PrintWriter out)
	{
		out.println("<Script>");
		out.println("function gridCheckClick(row, col, control, onValue, offValue){");

		out.println("var name = \"gce" + mGrid.getFullyQualifiedId() + "." + "\" + row + \".\" + col;");

		out.println("if(!control.checked)");
		out.println("document.JDE[name].value = offValue;");

		out.println("else");
		out.println("document.JDE[name].value = onValue;");

		out.println("markExitedByName(name);");
		out.println("}");

		out.println("</Script>");
	}

	/**
	 * Renders Indent icon
	 * @param loginEnv LoginEnvironment
	 * @param rb ResourceBundle
	 * @param model JDEPCControlModel
	 */
	StringBuffer renderIndentIcon(LoginEnvironment loginEnv, ResourceBundle rb, JDEPCControlModel model)
	{
		boolean isIndentEnabled = model.getTreeModel().isIndentEnabled();
		boolean an = ((OWVirtual) mGrid.getFormOwner().getOwClient()).getUserPreference().isAccessibilityMode();
		String title = mGrid.getFormOwner().getEncodedTitle();
		MafletResourceUrlBuilder builder = getResourceUrlBuilder();
		StringBuffer buf = new StringBuffer(80);
		buf.append(Util.getBundleString(rb, "JH_INDENT", "Indent Selected Node"));
		if (an)
		{
			buf.append(" : ").append(title + " ").append(Util.getBundleString(rb, "JH_GRID", "Grid"));
		}
		if (!isIndentEnabled && mGrid.getFormOwner().getInteractivityLevel() != 0)
		{
			return WebGraphicButton.toStringBufferStatic(
			loginEnv,
                builder.createUrl("/img/indent-smalldis.gif").toString(), //$NON-NLS-1$$
			null,
			null,
			null,
			buf.toString(),
			"pcIndentImg" + mGrid.getFullyQualifiedId(), //$NON-NLS-1$
			null,
			6,
			null,
			null,
			null);
		}
		else
		{
			return WebGraphicButton.toStringBufferStatic(
			loginEnv,
                builder.createUrl("/img/indent-small.gif").toString(), //$NON-NLS-1$$
                builder.createUrl("/img/indent-smallmo.gif").toString(), //$NON-NLS-1$$
			"javascript:GCMH.onPCIndent('" + mGrid.getFullyQualifiedId() + "')", //$NON-NLS-1$
			null,
			buf.toString(),
			"pcIndentImg" + mGrid.getFullyQualifiedId(), //$NON-NLS-1$
			null,
			6,
			null,
			null,
			null);
		}
	}

	/**
	 * Renders Outdent icon
	 * @param loginEnv LoginEnvironment
	 * @param rb ResourceBundle
	 * @param model JDEPCControlModel
	 */
	StringBuffer renderOutdentIcon(LoginEnvironment loginEnv, ResourceBundle rb, JDEPCControlModel model)
	{
		boolean isOutdentEnabled = model.getTreeModel().isOutdentEnabled();
		MafletResourceUrlBuilder builder = getResourceUrlBuilder();
		boolean an = ((OWVirtual) mGrid.getFormOwner().getOwClient()).getUserPreference().isAccessibilityMode();
		String title = mGrid.getFormOwner().getEncodedTitle();
		StringBuffer buf = new StringBuffer(80);
		buf.append(Util.getBundleString(rb, "JH_OUTDENT", "Outdent Selected Node"));
		if (an)
		{
			buf.append(" : ").append(title + " ").append(Util.getBundleString(rb, "JH_GRID", "Grid"));
		}
		if (!isOutdentEnabled && mGrid.getFormOwner().getInteractivityLevel() != 0)
		{
			return WebGraphicButton.toStringBufferStatic(
			loginEnv,
                builder.createUrl("/img/outdent-smalldis.gif").toString(), //$NON-NLS-1$
			null,
			null,
			null,
			buf.toString(),
			"pcOutdent" + mGrid.getFullyQualifiedId(), //$NON-NLS-1$
			null,
			6,
			null,
			null,
			null);
		}
		else
		{
			return WebGraphicButton.toStringBufferStatic(
			loginEnv,
                builder.createUrl("/img/outdent-small.gif").toString(), //$NON-NLS-1$
                builder.createUrl("/img/outdent-smallmo.gif").toString(), //$NON-NLS-1$
			"javascript:GCMH.onPCOutdent('" + mGrid.getFullyQualifiedId() + "')", //$NON-NLS-1$
			null,
			buf.toString(),
			"pcOutdentImg" + mGrid.getFullyQualifiedId(), //$NON-NLS-1$
			null,
			6,
			null,
			null,
			null);
		}
	}

	/**
	 * Renders Up spread arrow
	 * @param loginEnv LoginEnvironment
	 * @param rb ResourceBundle
	 * @param model JDEPCControlModel
	 */
	StringBuffer renderMoveUpIcon(LoginEnvironment loginEnv, ResourceBundle rb, JDEPCControlModel model)
	{
		MafletResourceUrlBuilder builder = getResourceUrlBuilder();
		boolean isMoveUpEnabled = model.getTreeModel().isMoveUpEnabled();
		boolean an = ((OWVirtual) mGrid.getFormOwner().getOwClient()).getUserPreference().isAccessibilityMode();
		String title = mGrid.getFormOwner().getEncodedTitle();
		StringBuffer buf = new StringBuffer(80);
		buf.append(Util.getBundleString(rb, "JH_MOVEUP", "Move Up Selected Node"));
		if (an)
		{
			buf.append(" : ").append(title + " ").append(Util.getBundleString(rb, "JH_GRID", "Grid"));
		}
		if (!isMoveUpEnabled && mGrid.getFormOwner().getInteractivityLevel() != 0)
		{
			return WebGraphicButton.toStringBufferStatic(
			loginEnv,
                builder.createUrl("/img/moveup-smalldis.gif").toString(), //$NON-NLS-1$$
			null,
			null,
			null,
			buf.toString(),
			"pcMvUpImg" + mGrid.getFullyQualifiedId(), //$NON-NLS-1$
			null,
			6,
			null,
			null,
			null);
		}
		else
		{
			return WebGraphicButton.toStringBufferStatic(
			loginEnv,
                builder.createUrl("/img/moveup-small.gif").toString(), //$NON-NLS-1$$
                builder.createUrl("/img/moveup-smallmo.gif").toString(), //$NON-NLS-1$$
			"javascript:GCMH.onPCMoveUp('" + mGrid.getFullyQualifiedId() + "')", //$NON-NLS-1$
			null,
			buf.toString(),
			"pcMvUpImg" + mGrid.getFullyQualifiedId(), //$NON-NLS-1$
			null,
			6,
			null,
			null,
			null);
		}
	}

	/**
	 * Renders Down spread arrow
	 * @param loginEnv LoginEnvironment
	 * @param rb ResourceBundle
	 * @param model JDEPCControlModel
	 */
	StringBuffer renderMoveDownIcon(LoginEnvironment loginEnv, ResourceBundle rb, JDEPCControlModel model)
	{
		boolean isMoveDownEnabled = model.getTreeModel().isMoveDownEnabled();
		MafletResourceUrlBuilder builder = mFormOwner.getOwClient().getResourceUrlBuilder();
		boolean an = ((OWVirtual) mGrid.getFormOwner().getOwClient()).getUserPreference().isAccessibilityMode();
		String title = mGrid.getFormOwner().getEncodedTitle();
		StringBuffer buf = new StringBuffer(80);
		buf.append(Util.getBundleString(rb, "JH_MOVEDOWN", "Move Down Selected Node"));
		if (an)
		{
			buf.append(" : ").append(title + " ").append(Util.getBundleString(rb, "JH_GRID", "Grid"));
		}
		if (!isMoveDownEnabled && mGrid.getFormOwner().getInteractivityLevel() != 0)
		{
			return WebGraphicButton.toStringBufferStatic(
			loginEnv,
                builder.createUrl("/img/movedown-smalldis.gif").toString(), //$NON-NLS-1$$
			null,
			null,
			null,
			buf.toString(),
			"pcMvDownImg" + mGrid.getFullyQualifiedId(), //$NON-NLS-1$
			null,
			6,
			null,
			null,
			null);
		}
		else
		{
			return WebGraphicButton.toStringBufferStatic(
		    loginEnv,
                builder.createUrl("/img/movedown-small.gif").toString(), //$NON-NLS-1$$
                builder.createUrl("/img/movedown-smallmo.gif").toString(), //$NON-NLS-1$$
			"javascript:GCMH.onPCMoveDown('" + mGrid.getFullyQualifiedId() + "')", //$NON-NLS-1$
			null,
			buf.toString(),
			"pcMvDownImg" + mGrid.getFullyQualifiedId(), //$NON-NLS-1$
			null,
			6,
			null,
			null,
			null);
		}
	}

	public void setFormOwner(IForm owner)
	{
		mFormOwner = owner;
	}

	MafletResourceUrlBuilder getResourceUrlBuilder()
	{
		return mFormOwner.getOwClient().getResourceUrlBuilder();
	}

	public void renderPopupData(StringBuffer sb, MafletRequest request, ColumnInfo question)
	{
		if (question != null)
		{
			VTPopupFormRenderAdaptee renderAdaptee = new VTPopupFormRenderAdaptee();
			sb.append(renderAdaptee.renderPopupForm(request, question.getPopupForm()));
		}
	}

	/**
	 * Render the grid column list. This will be used by popup control for
	 * selecting a grid column as an active edit.
	 * 
	 * @param sb
	 *            String Buffer
	 * @param form
	 *            the form putting the HTML.
	 */
	public void renderGridColumnList(StringBuffer sb, VTForm form)
	{
		sb.append("<SELECT  id=EURGridColumnlList style='display:none;width:150px' onchange='EUR.goChangeGridColumnt(event)'>\n"); //$NON-NLS-1$
		int count = mGrid.getGridColumnCount();
		for (int i = 0; i < count; i++)
		{
			int modelColumn = mGrid.convertGridColumnToModelColumn(i);
			String gridColFullId = "GC" + mGrid.getFullyQualifiedId() + "." + modelColumn; //$NON-NLS-1$//$NON-NLS-2$
			String columnName = mGrid.getColumnName(modelColumn);
			columnName = Statics.replace(columnName, "\n", " "); //$NON-NLS-1$ //$NON-NLS-2$
			sb.append("<OPTION value='").append(gridColFullId).append("'>"); //$NON-NLS-1$ //$NON-NLS-2$
			sb.append(columnName);
			sb.append("</OPTION>\n"); //$NON-NLS-1$
		}
		sb.append("</SELECT>\n"); //$NON-NLS-1$
	}

	private boolean isAutoSuggestEnabled(ColumnInfo tmp)
	{
		AutoSuggestConfCache asCache = mFormOwner.getOwClient().getAutoSuggestConfCache(false);
		if (asCache == null)
		{
			return false;
		}

		if (mFormOwner.isAutoSuggestDisabledByUser())
		{
			return false;
		}

		AutoSuggestFeature asFeature = asCache.getFeatureForDD(mFormOwner, tmp.getDDInfo().getAlias());

		// check if we should disable autosuggest feature
		boolean lmaskDisp = false;
		if (tmp.getDDInfo() != null && tmp.getDDInfo().getType() == 2 && tmp.getDDInfo().getAS400DisplayRule().startsWith("LMASK"))
			lmaskDisp = true;

		if (asFeature != null && asFeature.getViewName().trim().length() > 0 && !lmaskDisp && !mFormOwner.isModalDisplay())
			return true;
		return false;
	}

	private boolean isDropDownEnabled(ColumnInfo tmp)
	{
		AutoSuggestConfCache asCache = mFormOwner.getOwClient().getAutoSuggestConfCache(true);
		if (asCache == null)
		{
			return false;
		}

		AutoSuggestFeature asFeature = null;
		if ("UDC".equalsIgnoreCase(tmp.getDDInfo().getAS400EditRule()))
		{
			asFeature = asCache.getFeatureForUDC(mFormOwner);
		}

		// check if we should disable autosuggest feature
		boolean lmaskDisp = false;
		if (tmp.getDDInfo() != null && tmp.getDDInfo().getType() == 2 && tmp.getDDInfo().getAS400DisplayRule().startsWith("LMASK"))
			lmaskDisp = true;

		if (asFeature != null && asFeature.isDropdown() && !lmaskDisp)
			return true;
		return false;
	}

	private boolean isAutoSuggestHotKeyRequired(ColumnInfo tmp)
	{
		AutoSuggestConfCache asCache = mFormOwner.getOwClient().getAutoSuggestConfCache(false);
		AutoSuggestFeature asFeature = asCache.getFeatureForDD(mFormOwner, tmp.getDDInfo().getAlias());
		if (asFeature != null && asFeature.isHotKeyRequired())
			return true;
		return false;
	}

	private int getAutoSuggestMinCharacters(ColumnInfo tmp)
	{
		boolean bUDC = false;
		AutoSuggestConfCache asCache = null;
		if ("UDC".equalsIgnoreCase(tmp.getDDInfo().getAS400EditRule()))
		{
			asCache = mFormOwner.getOwClient().getAutoSuggestConfCache(true);
			bUDC = true;

		}
		else
		{
			asCache = mFormOwner.getOwClient().getAutoSuggestConfCache(false);
		}
		if (asCache == null)
		{
			return 0;
		}
		AutoSuggestFeature asFeature = null;
		if (bUDC)
		{
			asFeature = asCache.getFeatureForUDC(mFormOwner);
			if (asFeature != null && asFeature.isDropdown())
			{
				return 1;
			}

			asFeature = asCache.getFeatureForDD(mFormOwner, tmp.getDDInfo().getAlias());
		}
		else
		{
			asFeature = asCache.getFeatureForDD(mFormOwner, tmp.getDDInfo().getAlias());
		}

		if (asFeature != null)
		{
			int i = asFeature.getMinCharacterRequired();
			return i;
		}
		return 0;
	}
}
