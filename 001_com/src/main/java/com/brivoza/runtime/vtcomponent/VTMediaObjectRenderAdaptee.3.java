package com.brivoza.runtime.vtcomponent;
import com.brivoza.base.util.SimpleRijndael;
import com.brivoza.base.webgui.WebGraphicButton;
import com.brivoza.base.webgui.WebMenuBar;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.model.JDEMOItemInfo;
import com.brivoza.runtime.model.JDEMediaObjectModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OutputRenderer;
import com.brivoza.services.login.LoginEnvironment;
import com.brivoza.services.login.util.CookieUtility;
import com.brivoza.system.lib.JdeProperty;
import com.brivoza.webgui.GUIEnvironment;
import com.drarirex.e1.container.JspDispatcher;
import com.drarirex.e1.container.MafletBaseUrl;
import com.drarirex.e1.container.MafletRequest;
import java.net.URLEncoder;
import java.util.ResourceBundle;
import java.util.Vector;

import oracle.e1.maflet.runtime.js.ResourceCanonicals;

public class VTMediaObjectRenderAdaptee
{
	private transient VTMediaObject mVtMo;
	private transient JDEMediaObjectModel mModel;

	protected void insertPageHeader(MafletRequest request, StringBuffer buff, String title)
	{
		GUIEnvironment gui = GUIEnvironment.getInstance(request);
		short execMode = ((OWVirtual)mVtMo.getOWClient()).getExecutionMode();
		
		mLoginEnv = (LoginEnvironment)request.getAttribute("HTMLLoginEnvironment");
		
		String defaultNS = ((OWVirtual)mVtMo.getOWClient()).getNamespace();
		
		if (execMode == 0)
		{
			if(mLoginEnv.getNetManager().getUserPreference().getRtlLayout()) 
			{
				buff.append("<html dir=rtl>\n"); //output for RTL
			} 
			else 
			{
				buff.append("<html>\n"); //output for LTR
			}
			
			buff.append("<TITLE>");
			buff.append(title);
			buff.append("</TITLE>\n");
			
			buff.append("<body onLoad=OnLoadMethods() onResize=JSCompMgr.positionE1FormDiv('").append(defaultNS).append("')>\n");
			buff.append(gui.getStyleSheetLink()).append('\n');
			buff.append(gui.getJavaScriptLink()).append('\n');
		}
		else if(execMode == 2)
		{
			buff.append(gui.getJavaScriptLink()).append('\n');
			buff.append("<script type=\"text/javascript\">").append(defaultNS).append("jasmafRegisterOnLoad(\"");
			buff.append(defaultNS).append("OnLoadMethods()\");");
			buff.append(defaultNS).append("jasmafRegisterOnResize(\"JSCompMgr.positionE1FormDiv('").append(defaultNS).append("')\");");
			buff.append("</script>\n");
		}
		
		ResourceCanonicals.getIncludedResourceJavaScript(request, buff);
		buff.append("<script type=\"text/javascript\" language=\"JavaScript\" src=\"" + getResourceUrlBuilder().createUrl("/js/JSComponent.js").toString() + "\"></script>\n");
		buff.append("<script type=\"text/javascript\" language=\"JavaScript\" src=\"" + getResourceUrlBuilder().createUrl("/js/Form.js").toString() + "\"></script>\n");
		buff.append("<script type=\"text/javascript\" language=\"JavaScript\" src=\"" + getResourceUrlBuilder().createUrl("/js/MOViewer.js").toString() + "\"></script>\n");
		buff.append("<script type=\"text/javascript\" language=\"JavaScript\" src=\"" + getResourceUrlBuilder().createUrl("/js/JDEDTA.js").toString() + "\"></script>\n");
		buff.append("<script type=\"text/javascript\" language=\"JavaScript\" src=\"" + getResourceUrlBuilder().createUrl("/js/RIView.js").toString() + "\"></script>\n");
		if (mLoginEnv.getFormFactor().getPlatform() == 5) 
		{
			buff.append("<SCRIPT type=\"text/javascript\" language=\"JavaScript\" src='");
			buff.append(request.createResourceUrl("/js/TouchLibrary.js").toString());
			buff.append("'></SCRIPT>");
		}
		buff.append("<script type=\"text/javascript\">var disableRightAltKey = \"").append(OWVirtual.isRightAltKeyDisabled()).append("\";</script>\n");
		buff.append("<script type=\"text/javascript\">var PSFT_TE_NAMESPACE=");
		buff.append("'").append(((OWVirtual)mVtMo.getOWClient()).getNamespace()).append("';\n");
		buff.append("RIUTIL.uninit();\n");
		buff.append(JspDispatcher.getHotKeysPageJS(
				request,
				((OWVirtual) mVtMo.getOWClient())
						.getNamespace(),
				((OWVirtual) mVtMo.getOWClient())
						.getStackId()));
		buff.append("</script>\n");
		
		OutputRenderer.insertBackButtonForm(request, buff, (OWVirtual)mVtMo.getOWClient());
	}

	protected WebGraphicButton getToolbarItem(String action, String image, char accesskey, String altText, String toolbarName, String id)
	{
		int buttontype = 4;
		if(action.equals("save") || action.equals("cancel") || action.equals("delitem"))
		{
			buttontype = 6;
		}
		
		image = "/img/" + image;
		String mouseOverImage = image + "mo";
		
		if(mLoginEnv.getNetManager().getUserPreference().getRtlLayout()) 
		{
			image += "_rtl";
			mouseOverImage += "_rtl";
		}
		
		WebGraphicButton tabItem = new WebGraphicButton(
				getResourceUrlBuilder().createUrl(image + ".gif").toString(), 
				getResourceUrlBuilder().createUrl(mouseOverImage + ".gif").toString(),
				null, null, altText,
				"BUTTON"+id, OutputRenderer.getToolbarNameWithAccelerator(toolbarName, accesskey), buttontype);			

		return tabItem;
	}
	
	protected void insertToolbar(StringBuffer buff, JDEMOItemInfo info)
	{
		WebMenuBar menubar = new WebMenuBar();
		
		String savetitle = "";
		String addtxttitle = "";
		String addimgtitle = "";
		String addurltitle = "";
		String addole = "";
		String printole = "";
		String delete = "";
		String tmpl = "";
		String characterize = "";
		String cancel = "";

		Vector accessKeys = new Vector();
		Vector accIDs = new Vector();
		
		boolean isMobile;
		isMobile = (mLoginEnv.getFormFactor().getPlatform() == 4);
		
		cancel = Util.getBundleString(mBundle, "JH_CANCEL", "Cancel");
		if(mModel.isFromEBMO()) {
			savetitle = Util.getBundleString(mBundle, "JH_BACK", "Back");
		} else {
			savetitle = Util.getBundleString(mBundle, "JH_SAVEEXIT", "Save");
		}
		addtxttitle = Util.getBundleString(mBundle, "JH_TEXT", "Text");
		addimgtitle = Util.getBundleString(mBundle, "JH_FILE", "File");
		addurltitle = Util.getBundleString(mBundle, "JH_URL", "URL");
		addole = Util.getBundleString(mBundle, "HTML_OLE", "OLE");
		printole = Util.getBundleString(mBundle, "HTML_PRINTOLE", "Print OLE");
		delete = Util.getBundleString(mBundle, "JH_DELETE", "Delete");
		characterize = Util.getBundleString(mBundle, "JH_CHARACTERIZE", "Characterize");
		tmpl = Util.getBundleString(mBundle, "JH_TEMPLATES", "Templates");

		if(mModel.canView() && (!mModel.canView() || (mModel.canAdd() || mModel.canUpdate() || mModel.canDelete()))) {
			String imageName;
			
			char acceleratorChar;
			int keyCode;
			if((!mVtMo.isReadOnly() || mModel.isFromEBMO()) && !mModel.isMOUploadCtrl()) {
				keyCode = 'v';
				if (mModel.isFromEBMO())
					keyCode = 'B';
				accessKeys.add((new Integer(keyCode)));
				accIDs.add("SAVEEXIT");
				if (isMobile)
					imageName = "hcCE1";
				else
					imageName = "hc1";
				
				if (!mModel.isFromEBMO()) {
					acceleratorChar = (char)keyCode;
					WebGraphicButton tabItem = getToolbarItem("save", imageName, acceleratorChar, 
							savetitle + " (" + Util.getBundleString(mBundle, "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "V)", savetitle, "SAVEEXIT");
					StringBuffer link = new StringBuffer("MOCmd('SAVEEXIT')");
					tabItem.setAdditionalClick(link);
					menubar.addItem(tabItem.toStringBuffer(mLoginEnv));
				}
				else
				{
					acceleratorChar = (char)keyCode;
					WebGraphicButton tabItem = getToolbarItem("save", imageName, acceleratorChar, 
							savetitle + " (" + Util.getBundleString(mBundle, "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "B)", savetitle, "SAVEEXIT");
					StringBuffer link = new StringBuffer("MOCmd('SAVEEXIT')");
					tabItem.setAdditionalClick(link);
					menubar.addItem(tabItem.toStringBuffer(mLoginEnv));
				}
			}
			
			if(!mVtMo.isReadOnly() && (mModel.canDelete() || mModel.isCurrentItemNew()) && !mModel.isMOUploadCtrl()) {
				accessKeys.add(new Integer('D'));
				accIDs.add("DELETE");
				if (isMobile)
					imageName = "hcCE952";
				else
					imageName = "hc952";
				acceleratorChar = 'D';
				keyCode = 'D';
				WebGraphicButton tabItem = getToolbarItem("delitem", imageName, acceleratorChar, 
						delete + " (" + Util.getBundleString(mBundle, "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "D)", delete, "DELETE");
				StringBuffer link = new StringBuffer("MOCmd('DELETE')");
				tabItem.setAdditionalClick(link);
				menubar.addItem(tabItem.toStringBuffer(mLoginEnv));
			}

			if(!mModel.isFromEBMO()) {
				accessKeys.add(new Integer('L'));
				accIDs.add("CANCEL");
				if (isMobile)
					imageName = "hcCE2";
				else
					imageName = "hc2";
				acceleratorChar = 'l';
				keyCode = 'L';
				WebGraphicButton tabItem = getToolbarItem("cancel", imageName, acceleratorChar, 
						cancel + " (" + Util.getBundleString(mBundle, "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "L)", cancel, "CANCEL");
				StringBuffer link = new StringBuffer("MOCmd('CANCEL')");
				tabItem.setAdditionalClick(link);
				menubar.addItem(tabItem.toStringBuffer(mLoginEnv));
			}
			
			if(!mVtMo.isReadOnly()) {
				
				if(mModel.isTextAllowed() && mModel.canAdd() && !mModel.isMOUploadCtrl() && (ApplicationStackObject.isActiveXSupported(mLoginEnv) ||
							!mLoginEnv.isActiveX())) {
					accessKeys.add(new Integer('X'));
					accIDs.add("ADDTEXT");
					if (isMobile)
						imageName = "addtxtCE";
					else
						imageName = "addtxt";
					acceleratorChar = 'x';
					keyCode = 'X';
					WebGraphicButton tabItem = getToolbarItem("addtxt", imageName, acceleratorChar, 
							addtxttitle + " (" + Util.getBundleString(mBundle, "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "X)", addtxttitle, "ADDTEXT");
					StringBuffer link = new StringBuffer("MOCmd('ADDTEXT')");
					tabItem.setAdditionalClick(link);
					menubar.addItem(tabItem.toStringBuffer(mLoginEnv));
				}
				
				if(mModel.isImageAllowed() && mModel.canAdd() && !mModel.isMOUploadCtrl()) {
					accessKeys.add(new Integer('I'));
					accIDs.add("ADDIMAGE");
					if (isMobile)
						imageName = "addimgCE";
					else
						imageName = "addimg";
					acceleratorChar = 'i';
					keyCode = 'I';
					WebGraphicButton tabItem = getToolbarItem("addimg", imageName, acceleratorChar, 
							addimgtitle + " (" + Util.getBundleString(mBundle, "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "I)", addimgtitle, "ADDIMAGE");
					StringBuffer link = new StringBuffer("MOCmd('ADDIMAGE')");
					tabItem.setAdditionalClick(link);
					menubar.addItem(tabItem.toStringBuffer(mLoginEnv));
				}

				if(mModel.canAdd() && !mModel.isMOUploadCtrl()) {
					accessKeys.add(new Integer('U'));
					accIDs.add("ADDURL");
					
					if (isMobile)
						imageName = "addurlCE";
					else
						imageName = "addurl";
					acceleratorChar = 'U';
					keyCode = 'U';
					WebGraphicButton tabItem = getToolbarItem("addurl", imageName, acceleratorChar, 
							addurltitle + " (" + Util.getBundleString(mBundle, "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "U)", addurltitle, "ADDURL");
					StringBuffer link = new StringBuffer("MOCmd('ADDURL')");
					tabItem.setAdditionalClick(link);
					menubar.addItem(tabItem.toStringBuffer(mLoginEnv));
				}
				
				if(ApplicationStackObject.isOLESupported(mLoginEnv) && mModel.isOLEAllowed() && mAllowNewOle &&
						mModel.canAdd() && !mModel.isMOUploadCtrl()) {
					accessKeys.add(new Integer('O'));
					accIDs.add("ADDOLE");
					imageName = "addole";
					acceleratorChar = 'O';
					keyCode = 'O';
					WebGraphicButton tabItem = getToolbarItem("addole", imageName, acceleratorChar, 
							addole + " (" + Util.getBundleString(mBundle, "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "O)", addole, "ADDOLE");
					StringBuffer link = new StringBuffer("MOCmd('ADDOLE')");
					tabItem.setAdditionalClick(link);
					menubar.addItem(tabItem.toStringBuffer(mLoginEnv));
				}
				
				if((!mModel.isCurrentItemNew() && mModel.canUpdate() && mModel.getItemCount()>0) || mModel.isCurrentItemNew() ||
						(mModel.canAdd() && mModel.isTextAllowed() && mModel.getItemCount() == 0) ) {

					if (!mModel.isMOUploadCtrl()) {
						accessKeys.add(new Integer('M'));
						accIDs.add("TEMPLATE");
						if (isMobile)
							imageName = "tmplCE";
						else
							imageName = "tmpl";
						acceleratorChar = 'm';
						keyCode = 'M';
						WebGraphicButton tabItem = getToolbarItem("tmpl", imageName, acceleratorChar, 
								tmpl + " (" + Util.getBundleString(mBundle, "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "M)", tmpl, "TEMPLATE");
						StringBuffer link = new StringBuffer("MOCmd('TEMPLATE')");
						tabItem.setAdditionalClick(link);
						menubar.addItem(tabItem.toStringBuffer(mLoginEnv));
					}
				}
				
				if(!mModel.isCharacterizationDisabled() && !mModel.isMOUploadCtrl()) {
					accessKeys.add(new Integer('Z'));
					accIDs.add("CHARACTERIZE");
					if (isMobile)
						imageName = "charCE";
					else
						imageName = "char";
					acceleratorChar = 'z';
					keyCode = 'Z';
					WebGraphicButton tabItem = getToolbarItem("chrz", imageName, acceleratorChar, 
							characterize + " (" + Util.getBundleString(mBundle, "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "Z)", characterize, "CHARACTERIZE");
					StringBuffer link = new StringBuffer("MOCmd('CHARACTERIZE')");
					tabItem.setAdditionalClick(link);
					menubar.addItem(tabItem.toStringBuffer(mLoginEnv));
				}
			}

			if(ApplicationStackObject.isOLESupported(mLoginEnv) && info != null && info.getMOType() == 2) {
				buff.append("<script type=\"text/javascript\">\n");
				buff.append("var strPrintWarn = \"");
				buff.append(Util.getBundleString(mBundle, "HTML_OLENOPRINT", ""));
				buff.append("\";\n");
				buff.append("</script>\n");
				
				accessKeys.add(new Integer('P'));
				accIDs.add("PRINTOLE");
				imageName = "print";
				acceleratorChar = 'P';
				keyCode = 'P';
				WebGraphicButton tabItem = getToolbarItem("print", imageName, acceleratorChar, 
						printole + " (" + Util.getBundleString(mBundle, "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "P)", printole, "PRINTOLE");
				StringBuffer link = new StringBuffer("MOCmd('PRINTOLE')");
				tabItem.setAdditionalClick(link);
				menubar.addItem(tabItem.toStringBuffer(mLoginEnv));
			} 
			
			if(!mLoginEnv.isActiveX() && !mModel.isMOUploadCtrl() && info != null && info.getMOType() == 0 && !mVtMo.isReadOnly()) {
				WebGraphicButton tabItem = getToolbarItem("spellcheck", "spellcheck", 
						'P', "SpellCheck (" + Util.getBundleString(mBundle, "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "P)", "SpellCheck", 
						"SPELLCHECK");
				StringBuffer link = new StringBuffer("MOCmd('SPELLCHECK')");
				tabItem.setAdditionalClick(link);
				menubar.addItem(tabItem.toStringBuffer(mLoginEnv));
			}
		} else {
			accessKeys.add(new Integer('L'));
			accIDs.add("CANCEL");
			String imageName;			
			if (isMobile)
				imageName = "hcCE2";
			else
				imageName = "hc2";
			char acceleratorChar = 'l';
			int keyCode = 'L';
			WebGraphicButton tabItem = getToolbarItem("cancel", imageName, acceleratorChar, 
					cancel + " (" + Util.getBundleString(mBundle, "JH_BUTTONTOOLTIP", "Ctrl+Alt+") + "L)", cancel, "CANCEL");
			StringBuffer link = new StringBuffer("MOCmd('CANCEL')");
			tabItem.setAdditionalClick(link);
			menubar.addItem(tabItem.toStringBuffer(mLoginEnv));
		}
		
		buff.append(menubar.toStringBuffer(mLoginEnv));
				
		buff.append("<script type=\"text/javascript\">\n");
		buff.append("var accKeys = new Array(");
		for(int i=0;i<accessKeys.size();i++) {
			if(i!=0) buff.append(",");
			int accessKey = ((Integer)accessKeys.elementAt(i)).intValue();
			// lower-case letters are written as upper-case key codes
			if(accessKey>=97 && accessKey<=122) {
				accessKey -= 32;
			}
			
			buff.append("'").append(accessKey).append("'");
		}
		buff.append(");\n");
		buff.append("var accIDs = new Array(");
		for(int i=0;i<accIDs.size();i++) {
			if(i!=0) buff.append(",");
			buff.append("'");
			buff.append(accIDs.elementAt(i).toString());
			buff.append("'");
		}
		buff.append(");\n");
		buff.append("</script>\n");
	}
	
	private final boolean mAllowNewOle = JdeProperty.getProperty("OWWEB", "AllowNewOle", true);
	transient LoginEnvironment mLoginEnv;
	private transient ResourceBundle mBundle = null;

	
	public static boolean isProxied(MafletRequest req){
		if(req.getParameter("_page_url") == null){
			return false;
		}
		return true;
	}
	
	private static boolean hasTargetForProxy(){
		String cacheTarget = JdeProperty.getProperty("OWWEB", "ProxyTargetServer", "");
		
		if("".equals(cacheTarget)){
			return false;
		}
		return true;
	}
	
	public static void appendProxyTargetParameters(MafletBaseUrl baseUrl, OWClient client){
		String originalClientServer = client.getServerNameAndPort();
		String proxyTargetServer = JdeProperty.getProperty("OWWEB", "ProxyTargetServer", "");
		int proxyTargetPort = JdeProperty.getProperty("OWWEB", "ProxyTargetPort", 0);
		String proxyTargetProtocol = JdeProperty.getProperty("OWWEB", "ProxyTargetProtocol", "http");
		
		// without a configured target, use the part of the client's server name before the last '_'
		if (!hasTargetForProxy()){
			try {
				proxyTargetServer = originalClientServer.substring(0, originalClientServer.lastIndexOf("_"));
			} catch (IndexOutOfBoundsException e) {
				// server name without '_': keep the configured value
			}
		}

		StringBuffer targetHost = new StringBuffer(proxyTargetServer);
		
		if(0 == proxyTargetPort){
			try {
				proxyTargetPort = Integer.parseInt(originalClientServer.substring(originalClientServer.lastIndexOf("_")+1));
			} catch (NumberFormatException e) {
				// port could not be read; keep 0
			} catch (ArrayIndexOutOfBoundsException e) {
			}
		}

		targetHost.append("&");
		targetHost.append(proxyTargetPort);
		targetHost.append("&");
		targetHost.append(proxyTargetProtocol);
		baseUrl.setParameter("com.brivoza.jas.Info", SimpleRijndael.jdeEncrypt("ENCRYPTION_KEY_PLACEHOLDER", targetHost.toString()));
	}
	
	public static void appendSessionInfo(MafletRequest req, MafletBaseUrl baseUrl)  {
		String sessionId = CookieUtility.getCookie(req, "JSESSIONID").getValue();
		baseUrl.setParameter("moID", java.net.URLEncoder.encode(SimpleRijndael.jdeEncrypt("ENCRYPTION_KEY_PLACEHOLDER", sessionId)));
	}
	
	public static void appendStackIDInfo(MafletRequest req, MafletBaseUrl baseUrl, String stackId)  {
		baseUrl.setParameter("stackId", stackId);
	}
}
