/*
 * Runs a three-screen wizard that converts the text attachments of one data source from RTF to
 * HTML. renderHTML4 wraps the screen chosen by mScreenMode in the generic page and form chrome: a
 * backup warning, a batch picker or a completion summary. processVirtualEvent maps numeric
 * operations to handlers that query or run RtfToHtmlEngine against mModel. Each handler then moves
 * mScreenMode, so the next render shows the following screen. The model, form owner, data source
 * name and bundle are per-instance state shared by handlers and renderers. mBundle is assigned
 * only in renderHTML4, so handlers that read it rely on an earlier render.
 */
package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.mgmt.agent.E1Agent;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.base.VTRtfToHtmlEvent;
import com.brivoza.runtime.base.VirtualEventException;
import com.brivoza.runtime.engine.rtftohtml.RtfToHtmlEngine;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IVTEventListener;
import com.brivoza.runtime.model.MORtfToHtmlModel;
import com.brivoza.runtime.model.MediaObjectTextData;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OutputRenderer;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;
import java.util.Locale;
import java.util.ResourceBundle;
import java.util.Vector;

public class VTConvertRTFTOHTML extends ApplicationStackObject implements IVTEventListener
{

    /**
     * Used only to warn when the embedded agent cannot be obtained while rendering the completion
     * screen.
     */
    private static E1Logger sE1Logger = JdeLog.getE1Logger(com.brivoza.runtime.vtcomponent.VTConvertRTFTOHTML.class);
	/**
	 * appendOptions searches getStatus output for this literal. It also writes the literal as the
	 * option value of a finished batch in place of its range.
	 */
	private static final String STATUS_COMPLETE = "Completed";
	private static final String STATUS_PARTIAL = "Partial";

    /**
     * Transitions in processVirtualEvent: BACKUP to CONVERT on 1108 or 1112, CONVERT to
     * CONVERT_COMPLETED after a conversion run, and any mode back to BACKUP on 1109 or 1111.
     */
    private static final int MODE_BACKUP			= 1;
    private static final int MODE_CONVERT			= 2;
    private static final int MODE_CONVERT_COMPLETED	= 3;

    /**
     * Per instance, like the model, form owner and data source name below.
     */
    private int mScreenMode = MODE_BACKUP;

    /**
     * Reassigned from the login environment on every renderHTML4 and null before the first render.
     * Every localized string in the renderers and in the close path of processVirtualEvent comes
     * from it.
     */
    private transient ResourceBundle mBundle = null;

    private static final String MARGIN_SPACE   = "&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;";
    private static final String EMPTY_ROW	   = "<TR><TD>&nbsp;</TD></TR>";
    private static final String BUTTON_CLASS   = "button";

    /**
     * Created once per instance and reused across all three screens. It carries totals, batch
     * size, per-row text data and the results of the last conversion run.
     */
    private MORtfToHtmlModel mModel = null;
    private IForm mFormOwner = null;

    /**
     * The five button commands below OK_COMMAND's block, Ok through Close, are the ones
     * renderButton wires to the client-side click handler.
     */
    public static final String OK_COMMAND			= "Ok";
    public static final String BACK_COMMAND			= "Back";
    public static final String CONVERT_COMMAND		= "Convert";
    public static final String CANCEL_COMMAND		= "Cancel";
    public static final String CLOSE_COMMAND		= "Close";
    public static final String LOAD_BATCH_COMMAND	= "loadBatch";

    private String mDsName = null;

    /**
     * The data source name is fixed for the life of the instance; the model and every count query
     * use it.
     */
    public VTConvertRTFTOHTML(IForm formOwner, String dsName)
    {
        super();
        mFormOwner = formOwner;
        mDsName = dsName;
        // Creates this instance's model for its data source.
        mModel = new MORtfToHtmlModel(mDsName);
    }

    /**
     * The form name and the localized label are joined with no separator between them.
     */
    public String getName()
    {
        return mFormOwner.getName() + Util.getBundleString(mFormOwner.getOwClient().getBundle(), "JH_RTFTOHTML", "Convert Media Object RTF to HTML text");
    }

    /**
     * The locale argument is not consulted; the text comes from the owning client's bundle.
     */
    public String getDescription(Locale locale)
    {
        String text = Util.getBundleString(mFormOwner.getOwClient().getBundle(), "JH_RTFTOHTML", "Convert Media Object RTF to HTML text");
        return mFormOwner.getTitle() + " - " + text;
    }

    public int getInputProcessorType()
    {
        return 20;
    }

    /**
     * Builds the whole page in one buffer and prints it once at the end, so a failure mid-render
     * writes nothing. The order is page header, form header, script variables, the mode-specific
     * table, form bottom, then page bottom.
     */
    public void renderHTML4(MafletRequest mafletrequest,PrintWriter printwriter)
    {
        StringBuffer buffer = new StringBuffer(2000);
        // The login environment comes from a request attribute, and its bundle replaces mBundle
        // for this and later event handling.
        LoginEnvironment l = (LoginEnvironment)mafletrequest.getAttribute("HTMLLoginEnvironment");
        mBundle = l.getBundle();
        OWVirtual oWVirtual = (OWVirtual) mFormOwner.getOwClient();
	    OutputRenderer.renderGenericPageHeader(l, mafletrequest, buffer, oWVirtual, Util.getBundleString(mBundle, "JH_RTFTOHTML", "Convert Media Object RTF to HTML text"), 0, "JDERTFTOHTML");
	    OutputRenderer.renderGenericFormHeader(l, mafletrequest, buffer, oWVirtual,"JDERTFTOHTML");

        // Three localized messages become global JavaScript string variables on the page, ahead of
        // the form markup.
        buffer.append("<script type=\"text/javascript\">"); //$NON-NLS-1$
        buffer.append("var completedBatch=\""); //$NON-NLS-1$
        buffer.append(Util.getBundleString(mBundle, "JH_RTFTOHTML_STATUS_COMPLETED", "Selected batch is already converted, please select a different batch.")); //$NON-NLS-1$ //$NON-NLS-2$
        buffer.append("\";"); //$NON-NLS-1$
        buffer.append("var minBatchSize=\""); //$NON-NLS-1$
        buffer.append(Util.getBundleString(mBundle, "JH_RTFTOHTML_MIN_BATCH", "The minimum batch size is 100 attachments, please enter the batch size 100 or above.")); //$NON-NLS-1$ //$NON-NLS-2$
        buffer.append("\";"); //$NON-NLS-1$
        buffer.append("var agreementMsg=\""); //$NON-NLS-1$
        buffer.append(Util.getBundleString(mBundle, "JH_RTFTOHTML_AGREEMSG", "Please select I agree to start the conversion.")); //$NON-NLS-1$ //$NON-NLS-2$
        buffer.append("\";"); //$NON-NLS-1$
        buffer.append("</script>"); //$NON-NLS-1$

	    buffer.append("<TABLE >");
	    buffer.append("<TR>");
        buffer.append("<TD width=15>");
        buffer.append("&nbsp;");
        buffer.append("</TD>");
	    buffer.append("<TD >");
	   	buffer.append("<TABLE class=GroupBox>");
	    buffer.append(EMPTY_ROW);
	    // Exactly one screen renders inside the group box; a mode other than these three leaves
	    // only the two empty rows.
	    if(mScreenMode == MODE_BACKUP)
		{
        	renderBackupMessageScreen(buffer);
		}
	 	else if(mScreenMode == MODE_CONVERT)
		{
        	renderConversionScreen(buffer);
		}
	 	else if(mScreenMode == MODE_CONVERT_COMPLETED)
		{
        	renderConversionCompletedScreen(buffer);
		}
	    buffer.append(EMPTY_ROW);
		buffer.append("</TABLE >");
	    buffer.append("</TD>");
	    buffer.append("</TR >");
	    buffer.append("</TABLE >");
	    OutputRenderer.renderGenericFormBottom(l, mafletrequest, buffer, oWVirtual);
	    OutputRenderer.renderGenericPageBottom(l, mafletrequest, buffer, oWVirtual);
		printwriter.print(buffer);
    }

	// Render a footer button for the operation corresponding to command argument
    private void renderButton(StringBuffer buffer,String name,String inLabel,String id,String command)
    {
		buffer.append(MARGIN_SPACE);
		buffer.append("<INPUT TYPE=button ");
        buffer.append(" NAME='").append(name).append("'");
		buffer.append(" VALUE=\"  ");
		buffer.append(inLabel);
		buffer.append("  \"");
		buffer.append(" ID=").append(id);
		buffer.append(" CLASS=").append(BUTTON_CLASS);
		// Any other command renders a button with no click handler.
		if(OK_COMMAND.equals(command)	|| 
		   BACK_COMMAND.equals(command) ||
 		   CONVERT_COMMAND.equals(command) ||
		   CANCEL_COMMAND.equals(command) ||
		   command.equals(CLOSE_COMMAND))
			buffer.append(" onClick=\"FCHandler.onRtfToHtmlButtonClick(this,'").append(mFormOwner.getOwClient().getNamespace()).append("')\"");
		buffer.append(">");
    }
    public void renderHTML32(MafletRequest mafletrequest, PrintWriter printwriter)
    {

    }

    public void renderXML(MafletRequest mafletrequest,PrintWriter printwriter)
    {

    }

    public void windowDidShow()
    {

    }

    public void windowDidClose()
    {

    }

    /**
     * Closes through the owning client without resetting mScreenMode, unlike operations 1109 and
     * 1111.
     */
    public void cancelWindow()
    {
        mFormOwner.getOwClient().closeWindow(this);

    }

    public void handleVirtualEventException(VirtualEventException e)
    {

    }

    /**
     * Partial updates are delegated entirely to the client's refresh rendering, with false as its
     * flag.
     */
    public void renderHTML4GUIChange(MafletRequest mafletrequest, PrintWriter printwriter)
    {
        OWVirtual oWVirtual = (OWVirtual) mFormOwner.getOwClient();
		oWVirtual.renderRefreshEvent(printwriter, mafletrequest, false);
	}

    /**
     * Returns true for every operation, including unknown ones, which leave state untouched;
     * exceptions from the handlers propagate. Mode changes here take effect on the next
     * renderHTML4.
     */
    public boolean processVirtualEvent(VTEvent vtevent)
    {
        boolean ret = true;
        int evid = vtevent.getOperation();

        OWVirtual oWVirtual = (OWVirtual) mFormOwner.getOwClient();
        switch (evid)
        {
            case 1108:
				ret = processOk((VTRtfToHtmlEvent) vtevent);
                break;
            case 1109:
            case 1111:
				// Resets the form title, closes the window and returns to BACKUP, so the next
				// opening starts at the warning screen. The title text needs mBundle from an
				// earlier render.
				mFormOwner.setFormTitle(Util.getBundleString(mBundle, "JH_RTFTOHTML_FORM_TITLE", "Convert Media Objects from RTF to HTML text"));
                oWVirtual.closeWindow(this);
		        mScreenMode = MODE_BACKUP;
				ret = true;
                break;
            case 1110:
				ret = processConvert((VTRtfToHtmlEvent) vtevent);
                break;
            case 1112:
		        mScreenMode = MODE_CONVERT;
				ret = true;
                break;
            case 1113:
				// The mode is set only after the batch size parses, so a non-numeric size leaves
				// the screen unchanged and the exception propagates.
				ret = processLoadBatch((VTRtfToHtmlEvent) vtevent);
		        mScreenMode = MODE_CONVERT;
                break;
            default:
        }
        return ret;
    }

	/**
	 * Reads the hidden convertBatch field as "begin-end". For example, "101-200" gives begin 101
	 * and end 200. Without a dash both stay 0 and the engine is still called with 0 and 0. A
	 * missing parameter or non-numeric bounds throw before the engine runs.
	 */
	private boolean processConvert(VTRtfToHtmlEvent aStbVtEvent)
	{
		String convertBatch = (String)aStbVtEvent.getParams().get("convertBatch");
		int begin = 0;
		int end = 0;
		if(convertBatch.indexOf("-") != -1)
		{
			begin = Integer.parseInt(convertBatch.substring(0,convertBatch.indexOf("-")));
			end = Integer.parseInt(convertBatch.substring(convertBatch.indexOf("-") +1));
		}
		RtfToHtmlEngine.runConvertRtfToHtml(mFormOwner,begin,end,mModel);
    	// The completion screen is reached only after the engine call returns normally.
    	mScreenMode = MODE_CONVERT_COMPLETED;
		return true;
	}

    /**
     * Works on this instance's model, form and data source.
     */
    private boolean processOk( VTRtfToHtmlEvent aStbVtEvent)
    {
		// Three count queries with filters null, "CONVERTED" and "NON-RTF" give the total and two
		// known classes; the rest is treated as unknown. For example, 500 total, 120 converted and
		// 30 non-RTF give 350 unknown. That loads batch status and marks the conversion
		// incomplete. Zero or a negative remainder stores the three counts and marks it complete.
		int totAttchmentsFnd = RtfToHtmlEngine.getMOTextTypeCount(mFormOwner, mDsName,null);
		int convertedCount = RtfToHtmlEngine.getMOTextTypeCount(mFormOwner, mDsName,"CONVERTED");
		int nonRtfCount = RtfToHtmlEngine.getMOTextTypeCount(mFormOwner, mDsName,"NON-RTF");
		int unknownCount =  totAttchmentsFnd - (convertedCount + nonRtfCount);

		mModel.setTotTextAttchments(totAttchmentsFnd);
	   	if(unknownCount > 0)
		{
			RtfToHtmlEngine.loadMOBatchStatus(mFormOwner,mModel);
			mModel.setConversionCompleted(false);
		}
		else
		{
			mModel.setConversionCompleted(true);
			mModel.setConvertedCount(convertedCount);
			mModel.setNon_RtfCount(nonRtfCount);
			mModel.setUnknownCount(unknownCount);
		}

    	// The batch screen follows either way; the model flags decide what it shows.
    	mScreenMode = MODE_CONVERT;
        return true;
	}

	/**
	 * Stores the size typed in editBatchSize. A size of 0 with a positive total reaches the
	 * division in appendOptions and throws ArithmeticException there.
	 */
	private boolean processLoadBatch(VTRtfToHtmlEvent aStbVtEvent)
	{
		String strBatchSize = (String)aStbVtEvent.getParams().get("editBatchSize");
		mModel.setBatchSize(Integer.parseInt(strBatchSize));
		return true;
	}

	/*
		Generate drop down list of batch ranges based on the batch size
	*/
    private void appendOptions(StringBuffer buff)
	{
		// getStatus indexes moTextData by position up to the total attachment count, so the vector
		// must hold at least that many elements.
		int batchSize = mModel.getBatchSize();

		Vector moTextData = mModel.getMoTextData();

		buff.append("<select name=\"").append("batchSize").append("\" id=\"").append("batchSize").append("\"").append(" onChange=validateBatch()>");

		int totAttachment = mModel.getTotTextAttchments();
		int begin = 1;
		int end = batchSize;

		// A total no larger than the batch size gives one option, "1-total"; a total of 0 gives
		// "1-0" with an empty status.
		if(totAttachment <= batchSize)
		{
			end = totAttachment;
			buff.append("<option value=\"");
			buff.append(begin).append("-").append(end);
			buff.append("\"");
			buff.append(">");
			buff.append(begin).append("-").append(end);
			buff.append(getStatus(begin,end,moTextData));
		}
		else
		{
			// Full batches first; a remaining partial batch gets its own option afterwards
			int totalBatches = (totAttachment)/batchSize;
			int remainder = totAttachment%batchSize;
			String status = "";

			for(int optcnt = 1; optcnt<=totalBatches; optcnt++)
			{
				status = getStatus(begin,end,moTextData);

				buff.append("<option value=\"");
				// Status text begins with " -- ", so a real match is at an index above 0. A
				// finished batch submits "Completed" instead of a range, while its visible label
				// still shows the range.
				if(status.indexOf(STATUS_COMPLETE) > 0)
				{
					buff.append(STATUS_COMPLETE);
				}
				else
				{
					buff.append(begin).append("-").append(end);
				}
				buff.append("\"");
				buff.append(">");
				buff.append(begin).append("-").append(end);
				buff.append(status);
				begin = end + 1;
				// end is not advanced after the last full batch, so the remainder block computes
				// begin as end+1 from the last real boundary. In the 250/100 case end stays 200
				// and the remainder becomes 201-250.
				if(optcnt != totalBatches)
				{
					end = end + batchSize;
				}
			}

			if(remainder > 0)
			{
				begin = end+1;
				end = end + remainder;

				status = getStatus(begin,end,moTextData);

				buff.append("<option value=\"");
				if(status.indexOf(STATUS_COMPLETE) > 0)
				{
					buff.append(STATUS_COMPLETE);
				}
				else
				{
					buff.append(begin).append("-").append(end);
				}
				buff.append("\"");
				buff.append(">");
				buff.append(begin).append("-").append(end);
				buff.append(status);
			}
		}//Else block
 		buff.append("</select>");
        buff.append(MARGIN_SPACE);
    }

	private void renderConversionScreen(StringBuffer buffer)
	{
		// Converted and non-RTF rows here come from the model's row accessors, not the counts
		// stored by processOk.
		int covertedRows = mModel.getConvertedRows();

		buffer.append("<TR><TD colspan=2>");
		buffer.append(MARGIN_SPACE);
		buffer.append(Util.getBundleString(mBundle, "JH_RTFTOHTML_TEXTTYPE", "Total number of text type attachments found: "));
		buffer.append("<B>");
		buffer.append(mModel.getTotTextAttchments());
		// convertAll carries the whole range "1-total". convertBatch starts empty and is the field
		// processConvert parses.
		buffer.append("<input type='hidden'  ").append("name=").append("convertAll").append(" id=").append("convertAll").append(" value=1-").append(mModel.getTotTextAttchments()).append(">");
		buffer.append("<input type='hidden'  ").append("name=").append("convertBatch").append(" id=").append("convertBatch").append(">");
		buffer.append(MARGIN_SPACE);
		buffer.append("</B>");
		buffer.append("</TD></TR>");

		buffer.append("<TR><TD colspan=2>");
		buffer.append(MARGIN_SPACE);
		buffer.append(Util.getBundleString(mBundle, "JH_RTFTOHTML_CONVERTED", "Total number of converted HTML attachments found: "));
		buffer.append("<B>");
		buffer.append(covertedRows);
		buffer.append(MARGIN_SPACE);
		buffer.append("</B>");
		buffer.append("</TD></TR>");

		// Remaining equals total minus converted and non-RTF rows; 500 - (120 + 30) = 350. The
		// Convert button appears only when this is positive.
		int remTextAttachment = mModel.getTotTextAttchments() - (covertedRows+mModel.getNonRtfRows());
		buffer.append(EMPTY_ROW);

		buffer.append("<TR><TD colspan=2>");
		buffer.append(MARGIN_SPACE);
		buffer.append(Util.getBundleString(mBundle, "JH_RTFTOHTML_REM", "Total number of text attachments to be converted: "));
		buffer.append("<B>");
		buffer.append(remTextAttachment);
		buffer.append(MARGIN_SPACE);
		buffer.append("</B>");
		buffer.append("</TD></TR>");
		buffer.append(EMPTY_ROW);

		// The batch picker appears only while unknown rows exist. The two radios toggle the picker
		// through FCHandler.showHideBatch with opposite flags.
		if(mModel != null && mModel.getUnknownTextRows()> 0)
		{
			buffer.append("<TR>");
			buffer.append("<td>");
			buffer.append(MARGIN_SPACE);
			buffer.append("<table>");
			buffer.append("<tr>");
			buffer.append("<td valign='top' colspan='3'>");
			buffer.append(MARGIN_SPACE);
			buffer.append("Select Batch: ");
			buffer.append("</td>");
			buffer.append("</tr>");

			buffer.append("<tr>");
			buffer.append("<td valign='top'>");
			buffer.append(MARGIN_SPACE);
			buffer.append("<input id=\"selectAll\" name=\"batch\" type=\"radio\" value=\"off\" onclick=\"FCHandler.showHideBatch(!this.checked);\" /><label for=\"selectAll\">All</label>");
			buffer.append("</td>");

			buffer.append("<td valign='top'>");
			buffer.append(MARGIN_SPACE);
			buffer.append("<input id=\"selectBatch\" name=\"batch\" type=\"radio\" value=\"on\" checked=\"checked\" onclick=\"FCHandler.showHideBatch(this.checked);\" /><label for=\"selectBatch\">Change Batch Size</label>");
			buffer.append(MARGIN_SPACE);
			buffer.append("</td>");

			buffer.append("<td valign='top' height=36 width=270 >");
			buffer.append("<div id='batchDropDown'>");
			// The size box starts at the model's batch size. Its blur handler receives the client
			// namespace so the new size can be posted back.
			buffer.append("<input type=text  ").append("name=").append("editBatchSize").append(" id=").append("editBatchSize");
			buffer.append(" onFocus=\"FCHandler.onFocusBatchSize(this)\" ");
			buffer.append(" onBlur=\"FCHandler.onBlurBatchSize(this,'").append(mFormOwner.getOwClient().getNamespace()).append("')\" ");
			buffer.append("size=6");
			buffer.append(" value = ").append(mModel.getBatchSize()).append(">");
			buffer.append(MARGIN_SPACE);
			appendOptions(buffer);
			buffer.append("</div>");
			buffer.append(MARGIN_SPACE);
			buffer.append("</td>");
			buffer.append("</tr>");
			buffer.append("</table>");
			buffer.append("</td>");
			buffer.append("</TR>");
		} //unknown
		buffer.append(EMPTY_ROW);
		buffer.append("<TR><TD>");
		if(remTextAttachment > 0)
		{
			String strConvert = Util.getBundleString(mBundle, "JH_CONVERT", "Convert");
			renderButton(buffer,strConvert,strConvert,strConvert,CONVERT_COMMAND);
		}
        // Cancel is always rendered, so the user can leave even when nothing remains to convert.
        String cancel = Util.getBundleString(mBundle, "JH_CANCEL", "Cancel");
		renderButton(buffer,CANCEL_COMMAND,cancel,CANCEL_COMMAND,CANCEL_COMMAND);
		buffer.append("</TD></TR>");
	}

	/**
	 * Shows the data source name, a permanent-change warning, an agreement checkbox named
	 * "aggrement" and the Ok and Back buttons.
	 */
	private void renderBackupMessageScreen(StringBuffer buffer)
	{
		buffer.append("<TR>");
		buffer.append("<TD>");
		buffer.append("");
		buffer.append("<LABEL FOR=\"").append("backupMessage");
		buffer.append("\" class=StaticText>");
		buffer.append(MARGIN_SPACE);
		buffer.append(Util.getBundleString(mBundle, "JH_RTFTOHTML_BACKUP_MSG", "This process will permanently convert the text file attachment data from RTF format to HTML format in the Data Source: "));
		buffer.append("<B>").append(mDsName).append("</B>");
		buffer.append(MARGIN_SPACE);
		buffer.append("</LABEL><BR>");
		buffer.append("</TD></TR>");

		buffer.append(EMPTY_ROW);
		buffer.append("<TR>");
		buffer.append("<TD>");
		buffer.append(MARGIN_SPACE);
		buffer.append("<font color=red>");
		buffer.append(Util.getBundleString(mBundle, "JH_RTFTOHTML_NOTE_MSG", "<B>Please Note:</B> After the data is converted to HTML format, it cannot be converted back to the RTF format.<BR> "+MARGIN_SPACE+"It is recommended to backup the data in the <B>F00165</B> table for this data source before executing this conversion.<BR> "+MARGIN_SPACE+"To view/edit the RTF text in HTML editor after the conversion, set the  value ActiveX Control = false on the JAS server web runtime configuration."));
		buffer.append("</font>");
		buffer.append(MARGIN_SPACE);
		buffer.append("</TD>");
		buffer.append("</TR>");
		buffer.append("<TR><TD>");

    		buffer.append("<TR>");
    		buffer.append("<TD>&nbsp;</TD>");
    		buffer.append("</TR>");
    		buffer.append("<TR><TD>");
    		buffer.append(MARGIN_SPACE);
    		// The checkbox is named "aggrement"; script that reads it by name must use that
    		// spelling.
    		buffer.append("<input type=\"checkbox\" name=\"aggrement\" value=\"0\"> ");
    		buffer.append(MARGIN_SPACE);
    		buffer.append(Util.getBundleString(mBundle, "JH_RTFTOHTML_AGREEMENT", "I agree."));
    		buffer.append("</TD>");
    		buffer.append("</TR>");

		buffer.append(EMPTY_ROW);
		buffer.append("<TR><TD>");
		buffer.append("<TR>");
		buffer.append("<TD>");
		buffer.append(MARGIN_SPACE);
		buffer.append(Util.getBundleString(mBundle, "JH_RTFTOHTML_OK_MSG", "Select OK to launch the conversion process."));
		buffer.append("</TD></TR>");
		buffer.append("<TR><TD>");
		buffer.append(MARGIN_SPACE);
		buffer.append(Util.getBundleString(mBundle, "JH_RTFTOHTML_BACK_MSG", "Select Back to modify the conversion properties."));
		buffer.append("</TD></TR>");
		buffer.append(EMPTY_ROW);
		buffer.append("<TR><TD>");
		String ok = Util.getBundleString(mBundle, "JH_OK", "Ok");
		// Ok uses the command constant for name and id, while Back below uses its localized label
		// for both.
		renderButton(buffer,OK_COMMAND,ok,OK_COMMAND,OK_COMMAND);
        String back = Util.getBundleString(mBundle, "JH_BACK", "Back");
		renderButton(buffer,back,back,back,BACK_COMMAND);
		buffer.append("</TD></TR>");
	}

	/**
	 * Reports the selected batch size, the rows converted in the batch and the error count from
	 * the model after processConvert.
	 */
	private void renderConversionCompletedScreen(StringBuffer buffer)
	{
		buffer.append("<TR>");
		buffer.append("<TD>");
		buffer.append(MARGIN_SPACE);
		buffer.append("<B>");
		buffer.append(Util.getBundleString(mBundle, "JH_RTFTOHTML_COMPLETED", "Conversion Completed. "));
		buffer.append("</B>");
		buffer.append(MARGIN_SPACE);
		buffer.append("</TD><TR>");
		buffer.append(EMPTY_ROW);
		buffer.append("<TR>");
		buffer.append("<TD>");
		buffer.append(MARGIN_SPACE);
		buffer.append(Util.getBundleString(mBundle, "JH_RTFTOHTML_SELECTED", "Selected Batch Size: "));
		buffer.append("<B>");
		buffer.append(mModel.getSelectedBatchSize());
		buffer.append("</B>");
		buffer.append(MARGIN_SPACE);
		buffer.append("</TD></TR>");

		buffer.append(EMPTY_ROW);
		buffer.append("<TR>");
		buffer.append("<TD>");
		buffer.append(MARGIN_SPACE);
		buffer.append(Util.getBundleString(mBundle, "JH_RTFTOHTML_RTFCONV", "Number of RTF attachments converted: "));
		buffer.append("<B>");
		buffer.append(mModel.getConvertedRowsInBatch());
		buffer.append("</B>");
		buffer.append(MARGIN_SPACE);
		buffer.append("</TD></TR>");

		buffer.append(EMPTY_ROW);
		buffer.append("<TR>");
		buffer.append("<TD>");
		buffer.append(MARGIN_SPACE);
		buffer.append(Util.getBundleString(mBundle, "JH_RTFTOHTML_ERROR", "Number of errors while converting the text attachments: "));
		buffer.append("<B>");
		buffer.append(mModel.getErrorCount());
		buffer.append("</B>");

        // On errors, offer a Server Manager link when the embedded agent is available.
        if (mModel.getErrorCount() > 0 )
        {
            Object lock = null;
            Object runningLock = null;
            E1Agent agent = E1Agent.getAgent();

            // A missing agent logs a warning; an agent with no management URL adds nothing and
            // logs nothing.
            if (agent != null)
            {
                String managementServerURL = agent.getManagementServerURL();
    
		        if (managementServerURL != null)
                {
	                buffer.append("<TR><TD>");
	                buffer.append("</TD><TR>");
                    buffer.append("<TR><TD>");
                    // The management URL is placed directly inside a window.open call in the
                    // link's href.
                    buffer.append("<a href=\"javascript:onClick=window.open('" + managementServerURL + "')\">");
                    buffer.append("Click on here to open Server Manager link");
                    buffer.append("</a>");
	                buffer.append("</TD><TR>");
		        }
            }
            else
            {
                sE1Logger.warn(JdeLogComponent.JAS, "Unable to obtain embedded agent in VTConvertRTFTOHTML:  E1Agent.getAgent() returns null.", null, null);
            }
        }

		buffer.append(MARGIN_SPACE);
		buffer.append("</TD></TR>");
		buffer.append(EMPTY_ROW);
		buffer.append("<TR>");
		buffer.append("<TD>");
		buffer.append(MARGIN_SPACE);
		buffer.append(Util.getBundleString(mBundle, "JH_RTFTOHTML_CLKCLOSE", "Click on close, to select next batch."));
		buffer.append(MARGIN_SPACE);
		buffer.append("</TD></TR>");
		buffer.append(EMPTY_ROW);
		buffer.append("<TR><TD>");
		String close = Util.getBundleString(mBundle, "JH_CLOSE", "Close");
		// Close is the only button on this screen.
		renderButton(buffer,CLOSE_COMMAND,close,CLOSE_COMMAND,CLOSE_COMMAND);
		buffer.append("</TD><TR>");
	}

	/**
	 * Counts text types over the one-based inclusive range begin..end and skips null elements.
	 * Only unknown rows return "". No unknown rows with at least one known row return " -- " plus
	 * the Completed text. Unknown rows mixed with known ones return the Partial text. An empty
	 * range or all-null rows fall through every branch and return "".
	 */
	public String getStatus(int begin,int end,Vector moTextData)
	{
		int nonRtf = 0;
		int converted = 0;
		int unknown = 0;
		MediaObjectTextData media= null;
		String status = "";

		// begin is one-based, so index begin-1 is the first element. For example, 101..200 reads
		// elements 100 through 199.
		for(int i = begin-1; i<end; i++)
		{
			media = (MediaObjectTextData)moTextData.elementAt(i);
			if(media != null)
			{
				if("CONVERTED".equals(media.getTextType()))
				{
					converted = converted+1;
				}
				else if("NON-RTF".equals(media.getTextType()))
				{
					nonRtf = nonRtf+1;
				}
				else
				{
					unknown = unknown+1;
				}
			}
		}
		if(unknown > 0 && converted == 0 && nonRtf == 0)
		{
			status = "";
		}
		else if((unknown == 0 && converted > 0 && nonRtf > 0) ||
			    (unknown == 0 && converted > 0 && nonRtf == 0) ||
			    (unknown == 0 && converted == 0 && nonRtf > 0))
		{
			status = " -- "+Util.getBundleString(mBundle, "JH_RTFTOHTML_STATUS_COMPLETE", STATUS_COMPLETE);
		}
		else if((unknown > 0 && converted > 0 && nonRtf > 0)||
			    (unknown > 0 && converted > 0 && nonRtf == 0)||
			    (unknown > 0 && converted == 0 && nonRtf > 0))
		{
			status = " -- "+Util.getBundleString(mBundle, "JH_RTFTOHTML_STATUS_PARTIAL", STATUS_PARTIAL);
		}
		return status;
	}
}
