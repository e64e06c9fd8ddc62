/*
 * Writes the literal-value prompt page as HTML to a PrintWriter, in two variants: renderHTML4 and
 * renderHTML32. Each variant calls its helpers in a fixed order: page header, toolbar, form
 * header, tabs with their field rows, then page bottom. The later helpers close the form, div,
 * body and table tags that the earlier ones leave open. The tab from getTabSelected (0 single
 * value, 1 range, 2 list) decides which toolbar buttons, access keys and input rows appear. The
 * form carries the hidden inputs litPrompttab, vaCurLit and cmdLitPrompt, which the HTML32 script
 * functions fill before submitting; field values and request parameters placed in markup pass
 * through escapeAttribute.
 */
package com.brivoza.runtime.vtcomponent.version;

import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.util.JDECalendarUtil;
import com.brivoza.base.util.Statics;
import com.brivoza.base.webgui.WebGraphicButton;
import com.brivoza.base.webgui.WebMenuBar;
import com.brivoza.base.webgui.WebTab;
import com.brivoza.base.webgui.WebTabBody;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OutputRenderer;
import com.brivoza.runtime.vtcomponent.VTSimpleTextField;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.webgui.GUIEnvironment;
import com.drarirex.e1.container.MafletRequest;
import com.drarirex.e1.container.MafletResourceUrlBuilder;
import com.drarirex.e1.container.MafletUrl;
import com.drarirex.e1.container.MafletUrlParameterAdapter;

import java.io.PrintWriter;
import java.util.Vector;

import oracle.e1.maflet.runtime.js.ResourceCanonicals;

/**
 * This class contains adaptee implementation of literal prompts.
 */
public class VTLiteralRenderAdaptee 
{
	/**
	 * Render virtual text component in HTML4.
	 * @param maflet a reference to the maflet request
	 * @param out an output writer
	 * @param aVT the literal prompt to render
	 * @param owc a reference to ow client
	 */
    public static void renderHTML4(MafletRequest maflet, PrintWriter out, VTLiteralPrompt aVT, OWClient owc)
    {
    	// Order matters: insertFormHeader opens the form and the scrolling e1formDiv that
    	// insertPageBottom closes, and insertTabs writes the input rows between them so the inputs
    	// are posted with the form.
    	insertPageHeader(maflet, out, aVT, owc);
    	insertToolbar(maflet, out, aVT, owc);
    	insertFormHeader(maflet, out, aVT, owc);
    	insertTabs(maflet, out, aVT, owc);
    	insertPageBottom(maflet, out, aVT, owc);
    }
    
    /**
     * Builds the head part in one buffer and prints it once; insertCalcAndCalendarVars then writes
     * straight to out, inside the SCRIPT tag that the buffer leaves open at its end.
     */
    private static void insertPageHeader(MafletRequest maflet, PrintWriter out, VTLiteralPrompt aVT, OWClient owc)
    {
		StringBuffer hsb = new StringBuffer(800);
		GUIEnvironment env = GUIEnvironment.getInstance(maflet);
		// The login environment is read from the HTMLLoginEnvironment request attribute and
		// dereferenced for its form factor without a null check, so the attribute must be set
		// before rendering.
		LoginEnvironment le = (LoginEnvironment) maflet.getAttribute("HTMLLoginEnvironment");
		
		String title = Util.getBundleString(owc.getBundle(), "JH_LITERALVALUE", "Select Literal Value");
    	// owc is cast to OWVirtual throughout this class; an OWClient of any other type throws
    	// ClassCastException here.
    	short execMode = ((OWVirtual)owc).getExecutionMode();
    	String namespace = ((OWVirtual)owc).getNamespace();

    	// Mode 0 writes a TITLE and its own body tag with onLoad and onResize handlers; mode 2
    	// registers the same two handlers through namespaced register functions instead of a body
    	// tag; any other mode writes neither here.
    	if (execMode == 0)
        {
			hsb.append("<TITLE>");
	    	hsb.append(title);
	    	hsb.append("</TITLE>\n");
			// The namespace is inserted into the resize call, e.g. namespace abc gives
			// JSCompMgr.positionE1FormDiv('abc').
			hsb.append("<body onLoad=onloadMethods() onResize=JSCompMgr.positionE1FormDiv('").append(namespace);
			hsb.append("')>\n");
			hsb.append(env.getStyleSheetLink());
			hsb.append(env.getJavaScriptLink());
			hsb.append("\n");
        }
        else if (execMode == 2)
        {
			hsb.append(env.getJavaScriptLink());
			// The register function names are prefixed with the namespace, e.g. namespace abc
			// produces abcjasmafRegisterOnLoad("onloadMethods()") and
			// abcjasmafRegisterOnResize(...).
			hsb.append("<script>").append(namespace).append("jasmafRegisterOnLoad(\"");
			hsb.append("onloadMethods()\");");
			hsb.append(namespace).append("jasmafRegisterOnResize(\"JSCompMgr.positionE1FormDiv('").append(namespace);
			hsb.append("')\");");
			hsb.append("</script>\n");
        }
		// Included resource scripts are appended in every mode, ahead of the component, form, CDA
		// and calendar script tags that follow.
		ResourceCanonicals.getIncludedResourceJavaScript(maflet, hsb);
        
		hsb.append("<script type=\"text/javascript\" " +
					"language=\"JavaScript\" " +
					"src='" + maflet.createResourceUrl("/js/JSComponent.js") + "'" +
					"></script>");
		hsb.append("<script type=\"text/javascript\" " +
				"language=\"JavaScript\" " +
				"src='" + maflet.createResourceUrl("/js/Form.js") + "'" +
				"></script>");
		hsb.append("<script type=\"text/javascript\" "+"language=\"JavaScript\" src='"+maflet.createResourceUrl("/js/CDA.js")+"'></script>");
		hsb.append("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" " +
					"src='" + maflet.createResourceUrl("/js/jdeCalcCaln.js")+"'>" +
					"</SCRIPT>\n");


		if ( false == false )
		{
			// The back-button form goes into the same buffer, before the script block that
			// follows.
			OutputRenderer.insertBackButtonForm(maflet, hsb, (OWVirtual) owc );			
		}

		hsb.append("<script>\n");
		// Platform 4 sets g_isCE here and, in insertToolbar, selects the image names with CE in
		// them.
		if(le.getFormFactor().getPlatform()==4)
		{
		   hsb.append("g_isCE = true;\n");
		}

		// g_Func names litPromptCmd, the same function that the toolbar links built by
		// insertToolbarItem call with their target letter.
		hsb.append("g_Func = \"").append("litPromptCmd").append("\";\n");

		// Mode 1 hands the title to the portal component; every other mode writes the generic form
		// header script, carrying the title, into the buffer.
		if (execMode == 1)		
		{
			((OWVirtual)owc).getHTMLClientPortalComponent().insertTitle(title);	
		}
		else
		{
		
			OutputRenderer.insertGenericFormHeaderCDA(hsb,(OWVirtual)owc, maflet, null, null, null,false, null, null,title);
		}
		hsb.append("</script>\n");

		// Always insert page namespace.
		hsb.append("<script>var PSFT_TE_NAMESPACE='");
		hsb.append(namespace);
		hsb.append("';\n");
		hsb.append("</script>\n");
		  
		// The SCRIPT tag opened here is closed only after insertCalcAndCalendarVars, so whatever
		// that call writes lands inside a script element.
		hsb.append("<SCRIPT>");
		out.print(hsb.toString());
		OutputRenderer.insertCalcAndCalendarVars(out,(OWVirtual)owc);
		out.println("</SCRIPT>");
    }
    
    /**
     * Writes the toolbar and the access-key arrays; OK and Cancel are always present, while Add
     * and Delete appear only on tab 2.
     */
    private static void insertToolbar(MafletRequest maflet, PrintWriter out, VTLiteralPrompt aVT, OWClient owc)
    {
		StringBuffer screenSb = new StringBuffer(4606);
		LoginEnvironment le = (LoginEnvironment) maflet.getAttribute("HTMLLoginEnvironment");

		String ok     = Util.getBundleString(owc.getBundle(), "JH_OK", "OK");
		String cancel = Util.getBundleString(owc.getBundle(), "JH_CANCEL", "Cancel");
		String add    = Util.getBundleString(owc.getBundle(), "JH_ADD", "Add");
		String delete = Util.getBundleString(owc.getBundle(),"JH_DELETE", "Delete");

		WebMenuBar menu = new WebMenuBar();
		boolean isCE = false;
		if(le.getFormFactor().getPlatform()==4)
		{
			isCE = true;
		}
		// Each tooltip is the label, the localized modifier prefix and the letter, e.g. OK
		// (Ctrl+Alt+O) with the default strings; the target letters y, b, a and d are what
		// litPromptCmd receives.
		insertToolbarItem(maflet, menu, "hc_Select",  isCE ? "hc_SelectCE" : "hc_Select", 'O', ok     + " (" + Util.getBundleString(owc.getBundle(),"JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "O)"    , ok, "y",le);
		insertToolbarItem(maflet, menu, "hc2",       isCE ? "hcCE2"   : "hc2",        'l', cancel + " (" + Util.getBundleString(owc.getBundle(),"JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "L)", cancel, "b",le);
		
		// i is the selected tab, and it is tested again below for both accKeys and accIDs.
		int i = aVT.getTabSelected();
		if (i == 2)
		{
			insertToolbarItem(maflet, menu, "hc950", isCE ? "hcCE950" : "hc950", 'A', add    + " (" + Util.getBundleString(owc.getBundle(),"JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "A)", add, "a",le);
			insertToolbarItem(maflet, menu, "hc952", isCE ? "hcCE952" : "hc952", 'D', delete + " (" + Util.getBundleString(owc.getBundle(),"JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "D)", delete, "d",le);
		}
		screenSb.append(menu.toStringBuffer(le));
		screenSb.append("\n");

		//access keys
		screenSb.append("<script>\n");
		
		// accKeys and accIDs are listed in the same button order: two entries for OK and Cancel,
		// and four on tab 2.
		screenSb.append("var accKeys = new Array(");
		screenSb.append(79);
		screenSb.append(",");
		screenSb.append(76);
		if(i == 2)
		{
			screenSb.append(",");
			screenSb.append(65);
			screenSb.append(",");
			screenSb.append(68);
		}
		screenSb.append(");\n");
		
		screenSb.append("var accIDs = new Array(");
		screenSb.append("'y','b'");
		// On tab 2, ids a and d follow for Add and Delete; on tab 0 the single-value field and on
		// tab 1 the from field decide by their masking whether id m is appended.
		if(i == 2)
		{
			screenSb.append(",'a','d'");
		}else if (i==0 && aVT.getSingleValueTextField().isDataMasked())
		{
			  screenSb.append(",'m'");
		}else if (i==1 && aVT.getFromValueTextField().isDataMasked())
		{
			  screenSb.append(",'m'");
		}
		screenSb.append(");\n");
       		
		screenSb.append("</script>\n");
		
		out.print(screenSb.toString());
    }
    
    /**
     * Inserts a single icon into the toolbar
     * 
     * @param maflet the request
     * @param bar the menu bar to which this icon will be added.
     * @param name the name of this icon without rollover or highlighted attributes
     * @param imgName the base name of the image file
     * @param accessKey the accessKey for this icon to be used by accessibility devices.
     * @param tooltip a tooltip to display whenever moused over. <br>this may be 100% the 
     * same as the name if being localized, or localize as appropriate. 
     * @param label the label of this icon, shown with its accelerator.
     * @param target the function to perform onClick()
     * @param le the login environment
     */
	private static void insertToolbarItem(MafletRequest maflet, WebMenuBar bar, String name, String imgName, char accessKey, String tooltip, String label, String target, LoginEnvironment le)
	{
		// Image URLs follow /img/imgName, then mo for the highlight, then _rtl, then .gif, e.g.
		// hc2 under RTL gives /img/hc2_rtl.gif and /img/hc2mo_rtl.gif; mo always precedes _rtl.
		String activeName = "/img/" + imgName;
		String highlightName = activeName;
		highlightName += "mo";
		
		//rtl support
		if(le.getNetManager().getUserPreference().getRtlLayout()==true) 
		{
			activeName += "_rtl";
			highlightName += "_rtl";
		}
		  
		activeName += ".gif";
		highlightName += ".gif";
		
		activeName = maflet.createResourceUrl(activeName).toString();
		highlightName = maflet.createResourceUrl(highlightName).toString();
		// The link passes the target letter to litPromptCmd, e.g. target y gives
		// javascript:onClick=litPromptCmd('y').
		final String link = "javascript:onClick=" + "litPromptCmd" + "('" + target + "')";
		final String innerHTML = ""; // nothing on these
		
		// The label is rewritten with accessKey by getToolbarNameWithAccelerator before the button
		// is built, so the button shows the accelerator form rather than the plain label.
		label = OutputRenderer.getToolbarNameWithAccelerator(label, accessKey);

		// The button is rendered to markup at once with le, and that markup, not the button
		// object, is what the bar receives.
		WebGraphicButton image = new WebGraphicButton (activeName, highlightName, link, innerHTML, tooltip, name, label, WebGraphicButton.TYPE_LABEL_BOTTOM);
		bar.addItem(image.toStringBuffer(le));
	}
    
    /**
     * Opens the form that posts back to the loop URL and the scrolling div; both stay open until
     * insertPageBottom closes them.
     */
    private static void insertFormHeader(MafletRequest maflet, PrintWriter out, VTLiteralPrompt aVT, OWClient owc)
    {
		StringBuffer sb = new StringBuffer(400);
		MafletUrl loopUrl = ((OWVirtual) owc).getLoopURL(maflet);
		sb.append("<FORM NAME=JDE METHOD=post action=");
		sb.append(loopUrl.toString());
		sb.append(">\n");
		// The jdemafjasLinkTarget request parameter is carried into a hidden input so it posts
		// back. When it is absent escapeAttribute returns null, and StringBuffer.append writes the
		// text null.
		String appendReqParam = maflet.getParameter("jdemafjasLinkTarget");
	  	sb.append("<INPUT TYPE=hidden NAME=").append("jdemafjasLinkTarget").append(" VALUE=\"").append(escapeAttribute(appendReqParam)).append("\">");
		// The three hidden inputs start empty; the HTML32 script functions show the use:
		// litPrompttab takes a tab index, vaCurLit a field base name, cmdLitPrompt a command
		// letter.
		sb.append("<INPUT TYPE=hidden NAME=litPrompttab VALUE=''>\n");	
		sb.append("<INPUT TYPE=hidden NAME=vaCurLit VALUE=''>\n");
		sb.append("<INPUT TYPE=hidden NAME=cmdLitPrompt>\n");		
		sb.append(OutputRenderer.renderHTMLPageIDField(maflet, (OWVirtual)owc));
		sb.append(OutputRenderer.renderStackIDField((OWVirtual)owc));	
		sb.append(OutputRenderer.renderRIDField(((OWVirtual)owc).getLoginEnvironment().getRID()));
		// Add login params url to the form.
        MafletUrlParameterAdapter urlParamAdapter = new MafletUrlParameterAdapter(sb);
        ((OWVirtual) owc).appendParams(urlParamAdapter, maflet);
        sb.append("\n");
		// The removeDuplicationFromAction call on the form is written only when the session holds
		// this consumer attribute.
		if (null != maflet.getSession().getAttribute("isIBM_WSRPConsumer"))
		{
			sb.append("<script>");
			sb.append("removeDuplicationFromAction('JDE');");
			sb.append("</script>");
		}
		sb.append("\n");     
	    // TABINDEX -1 keeps the div out of keyboard tab order; scrolling it calls
	    // FormDivScrollHandler.syncToolBar.
	    sb.append("<div id=e1formDiv TABINDEX=-1 onscroll=FormDivScrollHandler.syncToolBar()");
	    sb.append(" style=\"overflow:auto; height:100%; width:100%;\">\n");
        
        out.print(sb.toString());
    }

	/**
	 * Escapes a request value for use inside an HTML attribute.
	 */
	private static String escapeAttribute(String value)
	{
		// Null passes through as null, and an empty string comes back empty.
		if (value == null)
		{
			return null;
		}
		// The & is replaced first so the entities added by the later replacements are not escaped
		// twice, e.g. a<b"c becomes a&lt;b&quot;c.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;");
	}
	
    /**
     * Returns the WebTab list in display order: the single-value tab is always first, and the
     * range and list tabs are added only when allowMultiple is true, so the vector holds one or
     * three tabs.
     */
    private static Vector createTabs(VTLiteralPrompt aVT, OWClient owc)
    {
        Vector tabs = new Vector(); // of WebTab

        String single = Util.getBundleString(owc.getBundle(), "JH_SINGLE", "Single Value");
        String range = Util.getBundleString(owc.getBundle(), "JH_RANGEVAL", "Range of Values");
        String list = Util.getBundleString(owc.getBundle(), "JH_LISTVAL", "List of Values");

        int selectedTab = aVT.getTabSelected();
        // TYPE_ACTIVE marks the selected tab and TYPE_INACTIVE marks the others. The position of each tab is the
        // index passed to ocLitPrompt and matches getTabSelected: 0 single, 1 range, 2 list.
        int styleSingle = (selectedTab == 0) ? WebTab.TYPE_ACTIVE : WebTab.TYPE_INACTIVE;
        tabs.addElement(new WebTab(single, "javascript:ocLitPrompt(0)", styleSingle));
        
        // If allowMultiple is false while getTabSelected returns 1 or 2, no tab is drawn as
        // active.
        if (aVT.allowMultiple() == true)
        {
            int styleRange = (selectedTab == 1) ? WebTab.TYPE_ACTIVE : WebTab.TYPE_INACTIVE;
            tabs.addElement(new WebTab(range, "javascript:ocLitPrompt(1)" , styleRange));
            
            int styleList = (selectedTab == 2) ? WebTab.TYPE_ACTIVE : WebTab.TYPE_INACTIVE;
            tabs.addElement(new WebTab(list, "javascript:ocLitPrompt(2)", styleList));
        }
        
        return tabs;
    }
       
    /**
     * Builds the rows for the selected tab into sb, then gives sb to a WebTabBody along with the
     * tabs from createTabs and prints the result.
     */
    private static void insertTabs(MafletRequest maflet, PrintWriter out, VTLiteralPrompt aVT, OWClient owc)
    {
    	
        LoginEnvironment le = (LoginEnvironment) maflet.getAttribute("HTMLLoginEnvironment"); 
        // accessibility mode
        boolean a11yMode = ((OWVirtual)owc).getUserPreference().isAccessibilityMode();
        GUIEnvironment env = GUIEnvironment.getInstance(maflet);
        // The accessibility flag from owc's user preference is stored on the request's
        // GUIEnvironment before the tab body is rendered with it.
        env.setAccessibilityMode(a11yMode);
   
		Vector tabs = createTabs(aVT, owc);
		StringBuffer sb = new StringBuffer(1400);
		
		// Any value other than 0 or 1 takes the list branch, which reuses the single-value text
		// field under the base name tfList.
		int i = aVT.getTabSelected();
		if (i == 0)
		{
			// renderControl gets its preferences from the login environment's net manager, and it
			// reads accessibility mode from those rather than from a11yMode.
			renderControl(maflet, sb, Util.getBundleString(owc.getBundle(), "JH_LITVAL", "Literal Value:"), "tf", aVT.getSingleValueTextField(), true,le.getNetManager().getUserPreference());
		}
		else if (i == 1)
		{
		    renderControl(maflet, sb, Util.getBundleString(owc.getBundle(), "JH_LITFROM", "Literal Value From:"), "tfFrom", aVT.getFromValueTextField(), true,le.getNetManager().getUserPreference());
		    // Only the from field gets setFocus, so g_FocusField ends up pointing at EtfFrom.
		    renderControl(maflet, sb, Util.getBundleString(owc.getBundle(), "JH_LITTO", "Literal Value To:"), "tfTo", aVT.getToValueTextField(), false,le.getNetManager().getUserPreference());
		}
		else
		{
	        String litList = Util.getBundleString(owc.getBundle(), "JH_LITADD", "Literal Value to Add:");
	        String listOfVal = Util.getBundleString(owc.getBundle(), "JH_LISTVAL", "List of Values");
			renderControl(maflet, sb, litList, "tfList", aVT.getSingleValueTextField(), true,le.getNetManager().getUserPreference());
	        
	        sb.append("<TR><TD colSpan=2>");
	        // In accessibility mode a label with class accessibility names the select through its
	        // FOR attribute.
	        if (a11yMode)
	        {
	        	sb.append("<LABEL FOR=\"litList\" CLASS=\"accessibility\">");
	        	sb.append(listOfVal);
	        	sb.append("</LABEL>");
	        }
	        sb.append("<SELECT SIZE=6 NAME=litList ID=litList style=\"WIDTH: 540px\">\n");
	
			// When the single-value field is masked, the masked values replace the plain ones, so
			// the list shows only the masked forms.
			Vector v = aVT.getResult().getValues();
	
			if(aVT.getSingleValueTextField().isDataMasked()==true) 
			{
				v = aVT.getResult().getMaskedValues();
			}
			
	        for (int loop = 0; loop < v.size(); loop++)
	        {
	            // Each option's value is its position, e.g. three values give 0, 1 and 2; the
	            // shown text is the escaped String.valueOf of the element.
	            sb.append("<OPTION SELECTED VALUE=").append(loop).append(">");
	            sb.append(escapeAttribute(String.valueOf(v.elementAt(loop)))); 
	            sb.append("</OPTION>\n");
	        }
	        
	        sb.append("</SELECT></TD></TR>\n");
		}
        
        // write out list
        WebTabBody tabBody = new WebTabBody(sb);
        
        for( int idx = 0; idx < tabs.size(); ++idx )
        {
            tabBody.addTab( (WebTab) tabs.elementAt(idx) );
        }
        
        // The fixed width of 550 leaves room for the 540px select inside.
        tabBody.setWidth( 550 );
        
        out.println(tabBody.toStringBuffer(le));        
    }
	
	/**
	 * Writes an optional accessibility label row and one input row; the base name becomes E plus
	 * textfield for the input name, LIT plus it for the id and vaE plus it for the icon, e.g.
	 * tfFrom gives EtfFrom, LITtfFrom, vaEtfFrom.
	 */
	private static void renderControl(MafletRequest maflet, StringBuffer sb, String labelledBy, String textfield, VTSimpleTextField field, boolean setFocus, UserPreference prefs)
	{
		int theVAType = field.getVAType();
		boolean isRTL = prefs.getRtlLayout();
		MafletResourceUrlBuilder builder = maflet.getResourceUrlBuilder();
		boolean error = field.hasError();
		
		// The label row is written only in accessibility mode and carries the label, any error
		// text and the visual assist kind.
		if (prefs.isAccessibilityMode())
		{
			sb.append("<TR><TD>");
			sb.append("<LABEL for=\"LIT").append(textfield).append("\" CLASS=\"accessibility\">");
			sb.append(labelledBy);
		
			if (error)
			{
				sb.append(" ");
				sb.append(Util.getBundleString(prefs.getMessageResourceBundle(), "JH_CONTROL_ERROR", "Error on Control"));
			}
			
			//add on Visual Assist info if one is available
			if (theVAType != 0)
			{
				sb.append(" ");
				sb.append(Util.getBundleString(prefs.getMessageResourceBundle(), "JH_VA_IS", "Visual Assist is"));
				// Kinds come from the message bundle: 3 Form Interconnect, 2 Calendar, 1
				// Calculator, and any other non-zero type UTime.
				if (theVAType == 3)
				{
					sb.append(" ");
					sb.append(Util.getBundleString(prefs.getMessageResourceBundle(), "JH_FI", "Form Interconnect"));
				}
				else if (theVAType == 2)
				{
					
		     		sb.append(" ");
					sb.append(Util.getBundleString(prefs.getMessageResourceBundle(), "JAVA_CALENDAR", "Calendar"));
				}
				else if (theVAType == 1)
				{
					sb.append(" ");
					sb.append(Util.getBundleString(prefs.getMessageResourceBundle(), "JAVA_CALCULATOR", "Calculator"));
				}
				else // UTime
		       	{
					sb.append(" ");
					sb.append(Util.getBundleString(prefs.getMessageResourceBundle(), "JH_UTIME", "UTime"));
				}
			}
			sb.append("</LABEL>");
			sb.append("</TD></TR>");
		}
		
        sb.append("<TR><TD><span class=StaticText>");
        sb.append(labelledBy);
        sb.append("</span></TD><TD ALIGN=RIGHT><INPUT class=textfield NAME=E");
        sb.append(textfield);
        sb.append(" TYPE=text VALUE='");
        
        // The value is chosen in order: display value, then the masked value for a masked field,
        // then the Etf request parameter; when present, Etf overrides both for every field
        // rendered on the page.
        Object value = field.getDisplayValue();
        if(field.getDisplayValue() != "" && field.isDataMasked()==true) 
        {
        	value =field.getMaskedValue();
        }
        
        if(maflet.getParameter("Etf")!=null)
        {
        	value = maflet.getParameter("Etf");
        }
        // A null value writes an empty attribute; other values are escaped because they sit inside
        // single quotes.
        sb.append(value==null ? "" : escapeAttribute(value.toString()));
        sb.append("'");
        // Masked fields switch off browser autocomplete.
        if(field.isDataMasked()==true)
        {
        	sb.append(" AUTOCOMPLETE=OFF");
        }
        sb.append(" ID=LIT");
        sb.append(textfield);
        sb.append(" VA=");
        
		sb.append(field.getVAType());
		// MAXLENGTH is written only for a positive length; zero or negative leaves the input
		// without a limit.
		int len = field.getTextLength();
		if (len > 0)
		{
			sb.append(" MAXLENGTH=");
			sb.append(len);
		}
		// An error colours the input background red, in addition to the error text on the
		// accessibility label.
		sb.append(error ? " style=\"BACKGROUND-COLOR: red\"" : "");
		
		// The plain and rollover icon names switch to their _rtl forms together, so the indexOf
		// checks in the mouse handlers match the swapped source.
		String vaIcon   = "va1.gif";
		String vaIconMo = "va1mo.gif";
		if(isRTL)
		{
			vaIcon   = "va1_rtl.gif";
			vaIconMo = "va1mo_rtl.gif";
		}	
		// Three icon cases: a field with FI visual assist gets a link calling vclkLitPrompt with
		// the base name; VA types other than 2 and 4 get a plain icon; types 2 and 4 get the
		// calendar icon.
		if (field.hasFIVA())
		{
			//write field auto select behavior
			sb.append(" onFocus=vf(this) onBlur=vkf(this)>");
			sb.append("<A HREF=\"javascript:onClick=").append("vclkLitPrompt");
			sb.append("('");
			sb.append(textfield);
			// Each icon starts with va0.gif as its source, and the handlers swap only between the
			// va1 forms when the current source already contains one of them.
			sb.append("')\" tabindex=-1><IMG width=17 height=17 onMouseOver=\"if (this.src.indexOf('").append(vaIcon);
			sb.append("')!=-1) this.src='").append(builder.createUrl("/img/" + vaIconMo).toString());
			sb.append("';\" onMouseOut=\"if (this.src.indexOf('").append(vaIconMo).append("')!=-1) this.src='").append(builder.createUrl("/img/" + vaIcon).toString());
			sb.append("';\" NAME=vaE");
			sb.append(textfield);
            sb.append(" SRC=\"");
            sb.append(builder.createUrl("/img/va0.gif").toString());
            sb.append("\" alt=\"");
            String tooltip = Util.getBundleString(prefs.getMessageResourceBundle(), "JH_VISUALASSISTTOOLTIP", "Visual Assist (F2)");
			
			sb.append(tooltip);           
			sb.append("\" title=\"");			
			sb.append(tooltip);
            sb.append("\" BORDER=0></A>");
		}
		else if (field.getVAType() != 2 && field.getVAType() != 4)
        {
            //write field auto select behavior
            sb.append(" onFocus=this.select()>");
			sb.append("<IMG width=17 height=17 ");
			sb.append(" onMouseOver=\"if (this.src.indexOf('").append(vaIcon);
			sb.append("')!=-1) this.src='").append(builder.createUrl("/img/" + vaIconMo).toString());
			sb.append("';\" onMouseOut=\"if (this.src.indexOf('").append(vaIconMo).append("')!=-1) this.src='").append(builder.createUrl("/img/" + vaIcon).toString());
			sb.append("';\""); 
            sb.append("NAME=vaE");
            sb.append(textfield);
            sb.append(" SRC=\"");
            sb.append(builder.createUrl("/img/va0.gif").toString());
            sb.append("\" alt=\"");

            String tooltip = Util.getBundleString(prefs.getMessageResourceBundle(), "JH_VISUALASSISTTOOLTIP", "Visual Assist (F2)");
			sb.append(tooltip);           
			sb.append("\" title=\"");			
			sb.append(tooltip);
			sb.append("\" BORDER=0>");
        }
        else
        {
            // calendar visual assist
            sb.append(" onFocus=literalCalVa(this)");
            sb.append(" onBlur=vkf(this)>");
            sb.append("<IMG width=17 height=17 onMouseOver=\"if ");
            sb.append("(this.src.indexOf('vacaln.gif')!=-1) this.src='").append(builder.createUrl("/img/vacalnmo.gif").toString());
            sb.append("';\" onMouseOut=\"if ").append("(this.src.indexOf('vacalnmo.gif')!=-1) this.src='").append(builder.createUrl("/img/vacaln.gif").toString());
            sb.append("';\" NAME=vaE");
            sb.append(textfield);
            sb.append(" SRC=");
            sb.append(builder.createUrl("/img/va0.gif").toString());
            sb.append(" alt=\"");

            String tooltip = Util.getBundleString(prefs.getMessageResourceBundle(), "JAVA_CALENDAR", "Calendar");
            sb.append(tooltip);           
            sb.append("\" title=\"");           
            sb.append(tooltip);
			sb.append("\" BORDER=0"); 

            // onClick opens the calendar
            sb.append(" onClick=ocCalnCDA('E");
            sb.append(textfield);
            sb.append("',");
            // The second ocCalnCDA argument is true only for VA type 4, false for type 2.
            sb.append((field.getVAType()==4));
            sb.append(",'");
            // The time zone starts as the code at the index given by the user's zone preference;
            // it is replaced by a display offset only when a non-blank DST rule key and a DST rule
            // both exist.
            String jde_tz = UserPreference.timeZoneCode[prefs.getUserTimeZone()];
            String jde_dstRuleID = prefs.getDstRuleKey();

            if ( null != jde_dstRuleID
                 && jde_dstRuleID.trim().length() != 0
                 && prefs.getDstRule() != null )
            {
                String dateSeparator = null;
                String dateFormat = null;
                // The separator and format fall back to / and MDY when null or empty, and dates
                // are always parsed with a length of 10.
                int dateLength = 10;
                if (prefs != null)
                {
                    dateSeparator = prefs.getDateSeparator();
                    dateFormat = prefs.getDateFormat();
                }
                if (dateSeparator == null || dateSeparator.length() == 0)
                    dateSeparator = "/";
                if (dateFormat == null || dateFormat.length() == 0)
                    dateFormat = "MDY";
                if(field.getDisplayValue() != null)
                {
                    String dateStr = field.getDisplayValue().toString();
                    // A display value longer than 10 characters that does not start with U is cut
                    // at its first space, if it has one. A date followed by a time keeps only the part before the
                    // space, which is then parsed with the user's separator and format.
                    if(dateStr.length() > 0 && dateStr.charAt(0) != 'U' && dateStr.length() > 10 && dateStr.indexOf(" ") >= 0)
                        dateStr = dateStr.substring(0, dateStr.indexOf(" "));

                    // With a display value, the DST rule for that parsed date supplies the offset;
                    // e.g. a 19-character value with a space at index 10 is parsed from its first
                    // 10 characters.
                    jde_tz = JDECalendarUtil.getDisplayOffset(jde_tz, prefs.getDstRuleForDate(Statics.string2Date(dateStr, dateSeparator, dateFormat, dateLength)).getDSTRuleOffset());
                }
                else
                {
                    // Without a display value, the offset comes from the rule returned by
                    // getDstRule.
                    jde_tz = JDECalendarUtil.getDisplayOffset(jde_tz, prefs.getDstRule().getDSTRuleOffset());
                }
            }
            sb.append(jde_tz);
            sb.append("')>"); 
		}
        
		// With setFocus, g_FocusField is set to this input; on tab 1 only the from field passes
		// true, so it keeps the focus.
		if (setFocus)
		{
			sb.append("<SCRIPT>g_FocusField = document.JDE.E");
			sb.append(textfield);
			sb.append(";</SCRIPT>");
		}		

		// Every control row ends with a spacer row.
		sb.append("</TD></TR><TR><TD>&nbsp;</TD></TR>");
	}
    
    /**
     * Closes the div and form opened by insertFormHeader, then writes the queued script messages
     * and a noscript notice. The body is closed only in mode 0, the one mode in which
     * insertPageHeader opened it.
     */
    private static void insertPageBottom(MafletRequest maflet, PrintWriter out, VTLiteralPrompt aVT, OWClient owc)
    {
		out.println("</div>");
		out.println("<br>");
		out.println("</FORM>");
		out.println(((OWVirtual) owc).scriptMessages().toString());
        out.println("<noscript>" + owc.getBundle().getString("NOSCRIPT_ACCESSIBILITY") + "</noscript>");
		if (((OWVirtual) owc).getExecutionMode() == 0)
		{
			out.println("</body>");
		}
    }
    
	/**
	 * Render virtual text component in HTML32. 
	 * @param maflet a reference to the maflet request
	 * @param out an output writer
	 * @param aVT the literal prompt to render
	 * @param owc a reference to ow client
	 */	
	public static void renderHTML32(MafletRequest maflet, PrintWriter out, VTLiteralPrompt aVT, OWClient owc)
	{
        // The GUIEnvironment is read from an attribute of the login environment, or built on the
        // request's resource URL builder when absent; only its active and inactive tab colours are
        // used, passed on to insertTabHeaderHTML32.
        com.brivoza.base.webgui.GUIEnvironment env = ( com.brivoza.base.webgui.GUIEnvironment ) ( ( LoginEnvironment ) maflet.getAttribute("HTMLLoginEnvironment") ).getAttribute("COM_BRIVOZA_GUI_ENV");
        if( env == null )
        {
            env = new com.brivoza.base.webgui.GUIEnvironment( maflet.getResourceUrlBuilder());
        }
	    String selectedTab   = env.getHexColorValue(GUIEnvironment.COLOR_TAB_ACTIVE);
	    String unselectedTab = env.getHexColorValue(GUIEnvironment.COLOR_TAB_INACTIVE);
		
		// Same order as renderHTML4: header, toolbar, form, tab header and tab body, then bottom,
		// which closes the form.
		insertPageHeaderHTML32(maflet, out, aVT, owc);
		insertToolbarHTML32(maflet, out, aVT, owc);
		insertFormHeaderHTML32(maflet, out, aVT, owc);
        
        insertTabHeaderHTML32(out, aVT, owc, selectedTab, unselectedTab);
        insertTabBodyHTML32(maflet, out, aVT, owc);
        insertPageBottomHTML32(out, owc);
	}
	
	/**
	 * Inserts the page header and the prompt scripts for HTML32
	 */
	protected static void insertPageHeaderHTML32(MafletRequest maflet, PrintWriter out, VTLiteralPrompt aVT, OWClient owc)
	{
		StringBuffer formSb = new StringBuffer(1000);
		String title = Util.getBundleString(owc.getBundle(), "JH_LITERALVALUE", "Select Literal Value");
    	int execMode = ((OWVirtual)owc).getExecutionMode();
    	
    	// Mode 0 writes the full HTML head with no-cache and past-expiry meta tags and opens BODY;
    	// the title then goes into a table in mode 0, to the portal component in mode 1, and
    	// nowhere in other modes.
    	if (execMode == 0)
    	{
			out.println("<HTML>");
			out.println("<HEAD>");
			out.println("<TITLE>" + title + "</TITLE>");
			out.println("<META HTTP-EQUIV=\"PRAGMA\" NAME=\"PRAGMA\" CONTENT=\"NO-CACHE\">");
			out.println("<META HTTP-EQUIV=\"Expires\" NAME=\"Expires\" CONTENT=\"Mon, 06 Jan 1990 00:00:01 GMT\">");
			out.println("</HEAD>");
			out.println("<BODY LEFTMARGIN=1 TOPMARGIN=1>");
    	}
    	OutputRenderer.insertBackButtonForm(maflet, formSb, (OWVirtual) owc);
    	if (execMode == 0)
    	{
			out.print("<table width=100% cellspacing=0 cellpadding=0 border=0><tr BGCOLOR='#FFFFFF'><td><FONT SIZE=3><B>&nbsp;");
			out.print(title);
			out.println("</B></FONT></td></tr></table>");
    	}
    	else if (execMode == 1)
    	{
			((OWVirtual)owc).getHTMLClientPortalComponent().insertTitle(title);
    	}
		// Each function stores its argument in one hidden input and submits the form: ocLitPrompt
		// sets the tab, litPromptCmd the command letter, vclkLitPrompt the field base name. They
		// are written in every mode, so the form must use those input names.
		out.println("<script>");
		out.println("function ocLitPrompt(x)");
		out.println("{");
		out.println("document.JDE.litPrompttab.value=x;");
		out.println("document.JDE.submit();");
		out.println("}");
		out.println("function litPromptCmd(x)");
		out.println("{");
		out.println("document.JDE.cmdLitPrompt.value=x;");
		out.println("document.JDE.submit(); ");
		out.println("}");
		out.println("function vclkLitPrompt(x)");
		out.println("{");
		out.println("document.JDE.vaCurLit.value=x;");
		out.println("document.JDE.submit();");
		out.println("}");
		out.println("</script>");
	}
	
	/**
	 * Inserts the toolbar for HTML32
	 */
	protected static void insertToolbarHTML32(MafletRequest maflet, PrintWriter out, VTLiteralPrompt aVT, OWClient owc)
	{
		String ok     = Util.getBundleString(owc.getBundle(), "JH_OK", "OK");
		String cancel = Util.getBundleString(owc.getBundle(), "JH_CANCEL", "Cancel");
		String add    = Util.getBundleString(owc.getBundle(), "JH_ADD", "Add");
		String delete = Util.getBundleString(owc.getBundle(),"JH_DELETE", "Delete");

		out.println("<table BORDER=1 bordercolor='#1975A3' CELLSPACING=0 CELLPADDING=0><TR><TD><TABLE cellspacing=0 cellpadding=1>");
		out.println("<tr>");
		
		// The HTML32 toolbar always uses the CE image names, whatever the platform, and the same
		// letters y, b, a and d as the HTML4 toolbar.
		out.print("\t<TD VALIGN=top ALIGN=center><A HREF=\"javascript:litPromptCmd('y')\"><IMG width=20 height=20 SRC='" + maflet.createResourceUrl("/img/hc_SelectCE.gif") + "' alt=\"" + ok + "\" BORDER=0><BR><FONT SIZE=1>");
		out.print(ok);
		out.println("</FONT></A></TD>");
		
		out.print("\t<TD VALIGN=top ALIGN=center><A HREF=\"javascript:litPromptCmd('b')\"><IMG width=20 height=20 SRC='" + maflet.createResourceUrl("/img/hcCE2.gif") + "' alt=\"" + cancel + "\" BORDER=0><BR><FONT SIZE=1>");
		out.print(cancel);
		out.println("</FONT></A></TD>");

		// Add and Delete appear only on tab 2, matching the HTML4 toolbar.
		if (aVT.getTabSelected() == 2)
		{
			out.print("\t<TD VALIGN=top ALIGN=center><A HREF=\"javascript:litPromptCmd('a')\"><IMG width=20 height=20 SRC='" + maflet.createResourceUrl("/img/hcCE950.gif") + "' alt=\"" + add + "\" BORDER=0><BR><FONT SIZE=1>");
			out.print(add);
			out.println("</FONT></A></TD>");
	
			out.print("\t<TD VALIGN=top ALIGN=center><A HREF=\"javascript:litPromptCmd('d')\"><IMG width=20 height=20 SRC='" + maflet.createResourceUrl("/img/hcCE952.gif") + "' alt=\"" + delete + "\" BORDER=0><BR><FONT SIZE=1>");
			out.print(delete);
			out.println("</FONT></A></TD>");
		}

		out.println("</tr>");
		out.println("</TABLE></TD></TR></table>");
	}

	
	/**
	 * Inserts the form header for HTML32
	 */
	protected static void insertFormHeaderHTML32(MafletRequest maflet, PrintWriter out, VTLiteralPrompt aVT, OWClient owc)
	{
		// Unlike insertFormHeader, no link-target or stack id field is written and no scrolling
		// div is opened, so insertPageBottomHTML32 closes only the form.
		MafletUrl loopUrl = ((OWVirtual) owc).getLoopURL(maflet);
		out.print("<FORM NAME=JDE METHOD=post action=");
		out.print(loopUrl.toString());
		out.println(">");
		out.println("<INPUT TYPE=hidden NAME=litPrompttab VALUE=''>");
		out.println("<INPUT TYPE=hidden NAME=vaCurLit VALUE=''>");
		out.println("<INPUT TYPE=hidden NAME=cmdLitPrompt>");
		out.println(OutputRenderer.renderHTMLPageIDField(maflet, (OWVirtual) owc));
		out.println(OutputRenderer.renderRIDField(((OWVirtual)owc).getLoginEnvironment().getRID()));
		// Login parameters are collected through the adapter into their own buffer, then printed
		// after the hidden fields.
		StringBuffer sb = new StringBuffer(286);
        MafletUrlParameterAdapter urlParamAdapter = new MafletUrlParameterAdapter(sb);
        ((OWVirtual) owc).appendParams(urlParamAdapter, maflet);
        out.println(sb);
	}
	
	/**
	 * Inserts some page footers for HTML32 
	 */
	protected static void insertPageBottomHTML32(PrintWriter out, OWClient owc)
	{
		// Writes script messages after the form, and closes BODY and HTML only in mode 0, matching
		// what insertPageHeaderHTML32 opened.
		out.println("</FORM>");
		out.println(((OWVirtual) owc).scriptMessages().toString());
		
		if (((OWVirtual) owc).getExecutionMode() == 0)
		{
			out.println("</BODY>");
			out.println("</HTML>");
		}
	}
	
   
   /**
    * Inserts the tab header for HTML32
    */
   protected static void insertTabHeaderHTML32(PrintWriter out, VTLiteralPrompt aVT, OWClient owc, String selectedTab, String unselectedTab)
   {
   	  // The outer table opened here is left open and closed by the last line of
   	  // insertTabBodyHTML32, so the two must be called in that order.
   	  out.println("<TABLE CELLSPACING=0 CELLPADDING=0><TR><TD>");
      out.println("<TABLE BORDER=1 BORDERCOLOR='#A3BED8' CELLSPACING=0 CELLPADDING=1><tr>");
      
      // Single - always visible
      out.print("<td nowrap BGCOLOR=");
      // An active tab cell gets the selected colour and bold text; inactive cells get the
      // unselected colour and a link to ocLitPrompt with the tab's index.
      if (aVT.getTabSelected() == 0)
      {
        out.print(selectedTab);
      }
      else
      {
        out.print(unselectedTab);
      }
      out.print(">");
      if (aVT.getTabSelected() == 0)
      {
        out.print("<B>");
      }
      else
      {
        out.print("<A HREF='javascript:ocLitPrompt(0)'>");
      }      
      out.print("<FONT SIZE=2 COLOR='#3C3C3C' FACE=\"verdana\">" + Util.getBundleString(owc.getBundle(), "JH_SINGLE", "Single") + "</FONT>");
      if (aVT.getTabSelected() == 0)
      {
        out.print("</B>");
      }
      else
      {
        out.print("</A>");
      }
      out.println("</td>");

      // Range and list cells are written only when allowMultiple is true, as in createTabs.
      if ( aVT.allowMultiple() == true)
      {
        // Range
        out.print("<td nowrap BGCOLOR=");
        if (aVT.getTabSelected() == 1)
        {
          out.print(selectedTab);
        }
        else
        {
          out.print(unselectedTab);
        }
        out.print(">");
        if (aVT.getTabSelected() == 1)
        {
          out.print("<B>");
        }
        else
        {
          out.print("<A HREF='javascript:onclick=ocLitPrompt(1)'>");
        }
        
        out.print("<FONT SIZE=2 COLOR='#3C3C3C' FACE=\"verdana\">" + Util.getBundleString(owc.getBundle(), "JH_RANGEVAL", "Range") + "</FONT>");
        if (aVT.getTabSelected() == 1)
        {
          out.print("</B>");
        }
        else
        {
          out.print("</A>");
        }
        out.println("</td>");

        // List
        out.print("<td nowrap BGCOLOR=");
        if (aVT.getTabSelected() == 2)
        {
          out.print(selectedTab);
        }
        else
        {
          out.print(unselectedTab);
        }
        out.print(">");
        if (aVT.getTabSelected() == 2)
        {
          out.print("<B>");
        }
        else
        {
          out.print("<A HREF='javascript:onclick=ocLitPrompt(2)'>");
        }
        out.print("<FONT COLOR='#3C3C3C' SIZE=2 FACE=\"verdana\">" + Util.getBundleString(owc.getBundle(), "JH_LISTVAL", "List") + "</FONT>");
        if (aVT.getTabSelected() == 2)
        {
          out.print("</B>");
        }
        else
        {
          out.print("</A>");
        }
        out.println("</td>");
      }
      // End all tabs
      out.println("</tr></TABLE>");   
   }  // End insert tab header   
   
  	/**
	 * Inserts the tab body for HTML32
	 */
   protected static void insertTabBodyHTML32(MafletRequest maflet, PrintWriter out, VTLiteralPrompt aVT, OWClient owc)
   {
   	
	// Three tables are closed at the end: the two opened here and the outer one left open by
	// insertTabHeaderHTML32.
	out.println("<TABLE BGCOLOR='#EBEFF5' CELLSPACING=0 CELLPADDING=0 BORDER=1 BORDERCOLOR='#A3BED8' WIDTH=240><TR><TD>");	
	out.println("<TABLE WIDTH=100% CELLSPACING=0 CELLPADDING=2 BORDER=0><TR>");
	if (aVT.getTabSelected() == 0)
	{
		renderControlHTML32(maflet, out, Util.getBundleString(owc.getBundle(), "JH_LITVAL", "Literal"), "tf", aVT.getSingleValueTextField(), true);
	}
	else if (aVT.getTabSelected() == 1)
	{
	    renderControlHTML32(maflet, out, Util.getBundleString(owc.getBundle(), "JH_LITFROM", "Literal From"), "tfFrom", aVT.getFromValueTextField(), true);
	    renderControlHTML32(maflet, out, Util.getBundleString(owc.getBundle(), "JH_LITTO", "Literal To"), "tfTo", aVT.getToValueTextField(), false);
	}
	else
	{	
		// The list tab reuses the single-value field under the base name tfList, as the HTML4
		// version does; the select's label text is hidden with display:none.
		renderControlHTML32(maflet, out, Util.getBundleString(owc.getBundle(), "JH_LITADD", "Add"), "tfList", aVT.getSingleValueTextField(), true);
        out.println("<TR><TD colSpan=2>");
        out.println("<LABEL FOR=\"litList\"><span STYLE=\"display:none;\">");
        out.println(Util.getBundleString(owc.getBundle(), "JH_LISTVAL", "List of Values"));
        out.println("</SPAN></LABEL>");
        out.println("<SELECT SIZE=6 NAME=litList ID=litList style=\"WIDTH: 200px\">");
		// When the single-value field is masked, its masked values are listed instead; each
		// option's value is its index, and its text is escaped.
		Vector v = aVT.getResult().getValues();
		if(aVT.getSingleValueTextField().isDataMasked()==true) 
		{
			v = aVT.getResult().getMaskedValues();
		}
        for (int loop = 0; loop < v.size(); loop++)
        {
            out.println("<OPTION SELECTED VALUE=" + loop + ">" + escapeAttribute(v.elementAt(loop).toString()) + "</OPTION>");
        }
        out.println("</SELECT></TD></TR>");
	}

	out.println("</TABLE>");
	out.println("</TD></TR></TABLE>");
	out.println("</TD></TR></TABLE>");

   }
	
	/**
	 * renders a control for HTML32
	 * @param out an output writer
	 * @param labelledBy The label which identifies the text field in accessibility mode
	 * @param textfield the base name for the access components. prefixed by an "E"
	 * @param aVTF the textfield to render
	 * @param setFocus whether or not to set focus to this item.
	 */
	protected static void renderControlHTML32(MafletRequest maflet, PrintWriter out, String labelledBy, String textfield, VTSimpleTextField aVTF, boolean setFocus)
	{
	  // Builds the whole row as one string and prints it at the end; on error the input sits
	  // inside a red one-cell table whose closing tags are added just before printing.
	  LoginEnvironment le = (LoginEnvironment) maflet.getAttribute("HTMLLoginEnvironment");
	  
	  boolean error = aVTF.hasError();
      Object value = aVTF.getDisplayValue();
		if(aVTF.getDisplayValue() != "" && aVTF.isDataMasked()==true) 
		{
			value =aVTF.getMaskedValue();
		}
      String cmd = "<TR><TD NOWRAP>"+labelledBy+"</TD><TD ALIGN=RIGHT NOWRAP>";
      if (error) 
      {
        cmd+="<TABLE BORDER=0 cellpadding=1 cellspacing=0 BGCOLOR=red><TR><TD NOWRAP>";
      }
      // The masked value and escaping follow renderControl, but the Etf request parameter is not
      // consulted here.
      cmd+="<INPUT NAME=E"+textfield+" TYPE=text VALUE='"+(value != null ? escapeAttribute(value.toString()) : "")+"'";
	  if(aVTF.isDataMasked()==true) 
	  {
	  	cmd+=" AUTOCOMPLETE=OFF";
	  }	      
      int len = aVTF.getTextLength();
      if (len>0)
      {
        cmd+=" MAXLENGTH="+len;
      }	  
		// smaller field on this platform
		if (le.getFormFactor().getPlatform()==3)
		{
			cmd += " SIZE=8";
		}
	  cmd+=" onFocus=this.select()>";

	  // Only a field with FI visual assist gets a clickable va1.gif icon calling vclkLitPrompt
	  // with the base name; other fields get the static va0.gif image with empty alt text.
	  if (aVTF.hasFIVA()) 
	  {
		String tooltip = Util.getBundleString(le.getBundle(), "JH_VISUALASSISTTOOLTIP", "Visual Assist (F2)");
	  	
		  cmd+="<A HREF=\"javascript:onClick="+"vclkLitPrompt"+"('"+textfield+"')\" tabindex=-1><IMG " +
                "width=17 height=17 NAME=vaE"+textfield+
                " SRC=\""+maflet.createResourceUrl("/img/va1.gif")+
                "\" alt=\"" + tooltip + "\" title=\"" + tooltip + "\" BORDER=0></A>";		

	  }
	  else 
	  {
		cmd += "<IMG width=17 height=17 NAME=vaE" + textfield + " SRC=\"" + maflet.createResourceUrl("/img/va0.gif") + "\" alt=\"" +  "\" BORDER=0>";
	  }
	  // put our focus field automatically
	  if ((setFocus)&&(le.getFormFactor().getBrowserType()!=3)) 
	  {
		  cmd+="<SCRIPT>g_FocusField = document.JDE.E"+textfield+";</SCRIPT>";
	  }

	  if (error) 
	  {
		  cmd+="</TD></TR></TABLE>";
	  }
	  out.println(cmd+"</TD></TR><TR><TD>&nbsp;</TD></TR>");
	}
	 
}
