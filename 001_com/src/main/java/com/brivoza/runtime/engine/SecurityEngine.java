/*
 * Decides, for each user interface element on a form, whether the current user's runtime security
 * hides or disables it, and answers yes/no permission questions such as processing option and data
 * selection access. applySecurity is the per-control entry point: it sends a hyper exit to the
 * action and exit checks and other controls to the column check, then picks at most one of the
 * button, image, link, text block or chart checks by the element's type. Tabs, grid columns, hyper
 * menus and scroll-to-end each have their own public entry point. All state lives in the
 * UserRTSecurity and the controls passed in, and the class itself holds only a logger. Each hide,
 * disable or re-enable is logged first when app-level logging is on.
 */
package com.brivoza.runtime.engine;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DBRef;
import com.brivoza.runtime.base.UserRTSecurity;
import com.brivoza.runtime.interfac.IBitmap;
import com.brivoza.runtime.interfac.IButton;
import com.brivoza.runtime.interfac.IChart;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IGrid;
import com.brivoza.runtime.interfac.IHyperMenuExit;
import com.brivoza.runtime.interfac.ILabel;
import com.brivoza.runtime.interfac.ITabPane;
import com.brivoza.runtime.interfac.ITextBlock;
import com.brivoza.runtime.virtual.OWVirtual;

import java.util.Collection;
import java.util.Iterator;

/**
 * Handles Security
 * 
 */

public class SecurityEngine {


	/**
	 * Shared logger for the class; every hide or disable path checks isApp() before building its
	 * message, so message strings are built only when that level is enabled.
	 */
	static private E1Logger	sE1Logger = JdeLog.getE1Logger(SecurityEngine.class.getName());
	
	/** Applies security on Button , images and links. */
	public static void applySecurity(UserRTSecurity roFormSecurity, IForm ifForm, Object objSource) {
		// A null security, form or source makes the call a no-op, so callers may pass controls for
		// users with no security loaded.
		if (roFormSecurity == null || ifForm == null || objSource == null)
			return;

		// Hyper exits take the action and exit path and skip column security; the type chain
		// further down still runs for them but leaves them out of the button branch.
		if (objSource instanceof IHyperMenuExit) {
			String sCmd = ((IHyperMenuExit) objSource).getActionCommand();
			// Cancel and Close commands return before any check, so action, exit and type-based
			// security never touch them.
			if (sCmd.equals("Cancel") || sCmd.equals("Close"))
				return;

			// Action and exit checks are independent; both can run, and either can disable the
			// same exit.
			if (roFormSecurity.hasActionSecurity())
				applyActionSecurity(roFormSecurity, ifForm, (IHyperMenuExit) objSource);
			if (roFormSecurity.hasExitSecurity())
				applyExitSecurity(roFormSecurity, (IHyperMenuExit) objSource);

		} else if (roFormSecurity.hasColumnSecurity() && objSource instanceof IControl) {
			applyColumnSecurity(roFormSecurity, ifForm, (IControl) objSource);
		}

		// This is an else-if chain, so a control gets at most one of these five checks, chosen by
		// the first matching flag and type in this order; e.g. an object that is both an IBitmap
		// and an ILabel, with image security defined, is checked only as an image.
		if (roFormSecurity.hasButtonSecurity(ifForm) && objSource instanceof IButton && !(objSource instanceof IHyperMenuExit))
			applyButtonSecurity(roFormSecurity, ifForm, (IButton) objSource);
		else if (roFormSecurity.hasImageSecurity(ifForm) && objSource instanceof IBitmap)
			applyImageSecurity(roFormSecurity, ifForm, (IBitmap) objSource);
		else if (roFormSecurity.hasLinkSecurity(ifForm) && objSource instanceof ILabel)
			applyLinkSecurity(roFormSecurity, ifForm, (ILabel) objSource);
		else if (roFormSecurity.hasTextBlockSecurity(ifForm) && objSource instanceof ITextBlock)
			applyTextBlockSecurity(roFormSecurity, ifForm, (ITextBlock) objSource);
		else if (roFormSecurity.hasChartControlSecurity(ifForm) && objSource instanceof IChart)
			applyChartControlSecurity(roFormSecurity, ifForm, (IChart) objSource);
	}

	/** Applies Security to button. */
	private static void applyButtonSecurity(UserRTSecurity roFormSecurity, IForm ifForm, IButton obButton) {
		// The form ID is the key that every can* lookup below uses together with the control's ID
		// object.
		String sFormID = ifForm.getAppObjKey().getFormID();
		// Buttons with no ID object are skipped before any lookup, so they keep their current
		// state.
		if (obButton.getIDObject() == null)
			return;

		// View and enable are checked separately, so a button can end up both hidden and disabled.
		if (!roFormSecurity.canViewButton(sFormID, obButton.getIDObject())) {
			if(sE1Logger.isApp())
			{
				// 286 is only the initial capacity of the buffer; a longer message still grows it.
				StringBuffer msg = new StringBuffer(286);
				msg.append("View Security has been applied on ").append(obButton.getTitle())
				   .append("| Form Name: ").append(ifForm.getAppObjKey().getOID());
				sE1Logger.app(JdeLogComponent.RUNTIME, msg.toString(), null, null, null);
			}
			obButton.setHiddenForSecurity();
		}

		if (!roFormSecurity.canEnableButton(sFormID, obButton.getIDObject())) {
			if(sE1Logger.isApp())
			{
				StringBuffer msg = new StringBuffer(286);
				msg.append("Enable Security has been applied on ").append(obButton.getTitle())
				   .append("| Form Name :").append(ifForm.getAppObjKey().getOID());
				sE1Logger.app(JdeLogComponent.RUNTIME, msg.toString(), null, null, null);
			}
			obButton.setDisabledForSecurity();
		}
	}

	/** Applies Security to Image. */
	private static void applyImageSecurity(UserRTSecurity roFormSecurity, IForm ifForm, IBitmap obImage) {
		String sFormID = ifForm.getAppObjKey().getFormID();
		// This is the same null-ID guard as for buttons: an image with no ID is left as it is.
		if (obImage.getIDObject() == null)
			return;

		// As for buttons, a failed view check hides the image and a failed enable check disables
		// it, each with its own log line.
		if (!roFormSecurity.canViewImage(sFormID, obImage.getIDObject())) {
			if(sE1Logger.isApp())
			{
				StringBuffer msg = new StringBuffer(286);
				msg.append("View Security has been applied on ").append(obImage.getTitle())
				   .append("| Form Name: ").append(ifForm.getAppObjKey().getOID());
				sE1Logger.app(JdeLogComponent.RUNTIME, msg.toString(), null, null, null);
			}
			obImage.setHiddenForSecurity();
		}

		if (!roFormSecurity.canEnableImage(sFormID, obImage.getIDObject())) {
			if(sE1Logger.isApp())
			{
				StringBuffer msg = new StringBuffer(286);
				msg.append("Enable Security has been applied on ").append(obImage.getTitle())
				   .append("| Form Name:").append(ifForm.getAppObjKey().getOID());
				sE1Logger.app(JdeLogComponent.RUNTIME, msg.toString(), null, null, null);
			}
			obImage.setDisabledForSecurity();
		}
	}

	/** Applies Security to Link. */
	private static void applyLinkSecurity(UserRTSecurity roFormSecurity, IForm ifForm, ILabel obLink) {
		String sFormID = ifForm.getAppObjKey().getFormID();
		if (obLink.getIDObject() == null)
			return;

		// Links follow the same two-step rule as buttons and images: not viewable means hidden,
		// not enableable means disabled.
		if (!roFormSecurity.canViewLink(sFormID, obLink.getIDObject())) {
			if(sE1Logger.isApp())
			{
				StringBuffer msg = new StringBuffer(286);
				msg.append("View Security has been applied on ").append(obLink.getTitle())
				   .append("| Form Name: ").append(ifForm.getAppObjKey().getOID());
				sE1Logger.app(JdeLogComponent.RUNTIME, msg.toString(), null, null, null);
			}
			obLink.setHiddenForSecurity();
		}

		if (!roFormSecurity.canEnableLink(sFormID, obLink.getIDObject())) {
			if(sE1Logger.isApp())
			{
				StringBuffer msg = new StringBuffer(286);
				msg.append("Enable Security has been applied on").append(obLink.getTitle())
				   .append("| Form Name: ").append(ifForm.getAppObjKey().getOID());
				sE1Logger.app(JdeLogComponent.RUNTIME, msg.toString(), null, null, null);
			}
			obLink.setDisabledForSecurity();
		}
	}
	
	/** Applies Security to TextBlock. */
	private static void applyTextBlockSecurity(UserRTSecurity roFormSecurity, IForm ifForm, ITextBlock obTextBlock) {
		String sFormID = ifForm.getAppObjKey().getFormID();
	
		// The view and enable checks work as for the other control types, keyed by form ID and the
		// block's ID object.
		if (!roFormSecurity.canViewTextBlock(sFormID, obTextBlock.getIDObject())) {
			if(sE1Logger.isApp())
			{
				StringBuffer msg = new StringBuffer(286);
				msg.append("View Security has been applied on ").append(obTextBlock.getTitle())
				   .append("| Form Name: ").append(ifForm.getAppObjKey().getOID());
				sE1Logger.app(JdeLogComponent.RUNTIME, msg.toString(), null, null, null);
			}
			obTextBlock.setHiddenForSecurity();			
		}

		if (!roFormSecurity.canEnableTextBlock(sFormID, obTextBlock.getIDObject())) {
			if(sE1Logger.isApp())
			{
				StringBuffer msg = new StringBuffer(286);
				msg.append("Enable Security has been applied on").append(obTextBlock.getTitle())
				   .append("| Form Name: ").append(ifForm.getAppObjKey().getOID());
				sE1Logger.app(JdeLogComponent.RUNTIME, msg.toString(), null, null, null);				
			}
			obTextBlock.setDisabledForSecurity();
		}

		// Text blocks get a third check beyond view and enable: when encoding is not allowed, the
		// block is marked with setEncodedByApp(), whatever the other two checks decided.
		if (!roFormSecurity.canEncodeTextBlock(sFormID, obTextBlock.getIDObject())) {
			if(sE1Logger.isApp())
			{
				StringBuffer msg = new StringBuffer(286);
				msg.append("Encode Security has been applied on").append(obTextBlock.getTitle())
				   .append("| Form Name: ").append(ifForm.getAppObjKey().getOID());
				sE1Logger.app(JdeLogComponent.RUNTIME, msg.toString(), null, null, null);				
			}
			obTextBlock.setEncodedByApp();
		}
	}
	
	/** Applies Security to ChartControl. */
	private static void applyChartControlSecurity(UserRTSecurity roFormSecurity, IForm ifForm, IChart objChart) {
		String sFormID = ifForm.getAppObjKey().getFormID();
	
		// Charts get the same view and enable pair as buttons, with no third check.
		if (!roFormSecurity.canViewChartControl(sFormID, objChart.getIDObject())) {
			if(sE1Logger.isApp())
			{
				StringBuffer msg = new StringBuffer(286);
				msg.append("View Security has been applied on ").append(objChart.getTitle())
				   .append("| Form Name: ").append(ifForm.getAppObjKey().getOID());
				sE1Logger.app(JdeLogComponent.RUNTIME, msg.toString(), null, null, null);
			}
			objChart.setHiddenForSecurity();			
		}

		if (!roFormSecurity.canEnableChartControl(sFormID, objChart.getIDObject())) {
			if(sE1Logger.isApp())
			{
				StringBuffer msg = new StringBuffer(286);
				msg.append("Enable Security has been applied on").append(objChart.getTitle())
				   .append("| Form Name: ").append(ifForm.getAppObjKey().getOID());
				sE1Logger.app(JdeLogComponent.RUNTIME, msg.toString(), null, null, null);				
			}
			objChart.setDisabledForSecurity();
		}

	}

	/** Applies Security to HypermenuExit. */
	public static void applyHyperMenuSecurity(UserRTSecurity roFormSecurity, IHyperMenuExit roHyperMenu) {
		// Null inputs, or a user with no exit rules, leave the menu untouched.
		if (roFormSecurity == null || roHyperMenu == null)
			return;
		if (!roFormSecurity.hasExitSecurity())
			return;
		// Only direct children are visited here; deeper levels are reached through
		// applySubMenuExitSecurity for the form, row and report exit commands.
		int iChildCount = roHyperMenu.getChildCount();
		Long objExit = null;
		for (int i = 0; i < iChildCount; i++) {
			IHyperMenuExit roChild = roHyperMenu.getChildAt(i);
			// Child ID objects are expected to be Long values; the cast happens before the lookup.
			objExit = (Long) roChild.getIDObject();
			String sCmd = roChild.getActionCommand();
			
			// Each child's own exit rule is looked up, and for the three exit types it is passed
			// down as the inherited flag.
			boolean securityApplied = roFormSecurity.isExitSecured(objExit);

			// Form, row and report exits go to the recursive evaluator, whose result decides
			// whether this loop also logs and disables the child; continue then skips the plain
			// check below.
			if (sCmd.equals("Form_Exit") || sCmd.equals("Row_Exit") || sCmd.equals("Report_Exit")) {
				boolean securityApplied2 = applySubMenuExitSecurity(roFormSecurity, roChild, securityApplied);
					
				if(securityApplied2) {
					logExitSecurity(roChild, "Exit Security has been applied on ");
					roChild.setDisabledForSecurity();
				}
				continue;
			}
			
			// Any other command is disabled only by its own exit rule.
			if (securityApplied) {
				logExitSecurity(roChild, "Exit Security has been applied on ");
				roChild.setDisabledForSecurity();
			}
			
		} // for
	}
	
	/**
	 * Evaluates submenu exit security based on the current menu exits(types)
	 * @param roFormSecurity
	 * @param roHyperMenu
	 * @param securityApplied
	 * @return boolean is security applied ?
	 */
	private static boolean applySubMenuExitSecurity(UserRTSecurity roFormSecurity, IHyperMenuExit roHyperMenu, boolean securityApplied) {
		
		
		// Ifhyper exit has children, must call the security hanlder for each child exit rowExit,formExit having (recursive)
		// App-exits: either consider the parent exit security or enable all
		// row/form exits: consider security comes in any
		// 		    row/forms both enabled -> enable parent also
		// 		    row/forms both disabled -> disable parent also
		// 			if one of row/form enabled -> enable all children and don't disable parent

		int childCount = roHyperMenu.getChildCount();
		// The node's ID is expected to be a Long; the exit type count it maps to drives the rules
		// below.
		Long objExit = (Long) roHyperMenu.getIDObject();
		boolean isAnyChildEnabled = true;
		boolean securityApp = false;
		
		// Only the values 0, 1 and 3 are acted on: with 0 the inherited flag decides, 1 or 3 count
		// as secured, and any other value counts as not secured.
		int exitCount = roFormSecurity.typeOfExitSecurity(objExit);
		
		// no child and no security defined for row/app exits
		if(childCount < 1){
			if(securityApplied && (exitCount == 0)) {
				logExitSecurity(roHyperMenu, "Exit Security has been applied based-on parent security on ");
				roHyperMenu.setDisabledForSecurity();
				// return security applied true as we are actually settign for this menu
				return true;
			}
			// Row Form exits having no childs but have security defined, consider for parents
			securityApp = ((exitCount == 1) || (exitCount == 3));
			
			return securityApp;		
		}
		
		// Assume child security is handled childs and not to set inherited security which would have already set by this method
		boolean inheritedSecurity = false;
		// This is the flag handed to the children: exitCount 0 passes on the caller's flag, 1 or 3
		// forces true, and anything else gives false.
		if(exitCount == 0)  {
			inheritedSecurity = securityApplied;
		} else if (exitCount == 1 || exitCount == 3) {
			inheritedSecurity = true;
		}
		
		for (int i = 0; i < childCount; i++) {
			IHyperMenuExit roChildHyperMenu = roHyperMenu.getChildAt(i);
			Long childObjExit = (Long) roChildHyperMenu.getIDObject();
			
			// The recursion is depth-first and the loop never breaks, so every child is evaluated,
			// and any leaf-level disabling still happens, even after a sibling has returned false.
			securityApp = applySubMenuExitSecurity(roFormSecurity, roChildHyperMenu, inheritedSecurity);
			// The flag ends true only if every child returned true; e.g. children returning true
			// then false leave it false, so the parent is neither disabled nor reported as
			// secured.
			isAnyChildEnabled = isAnyChildEnabled && securityApp;

		} // for
		
		// A parent is disabled only when all its children reported security, and its return value
		// feeds the same test one level up.
		if(isAnyChildEnabled) {
			logExitSecurity(roHyperMenu, "Exit Security has been applied on ");
			roHyperMenu.setDisabledForSecurity();
		}
		
		// finalyy we should pass whether security applied or not
		return isAnyChildEnabled;
	}

	/** Applies Security to Tab. */
	public static void applyTabSecurity(UserRTSecurity roFormSecurity, IForm ifForm, Collection cpTabs) {
		// Null arguments, or a user with no tab rules, make this a no-op.
		if (roFormSecurity == null || ifForm == null || cpTabs == null)
			return;
		if (roFormSecurity.hasTabSecurity()) {
			Iterator it = cpTabs.iterator();
			while (it.hasNext()) {
				// The collection is expected to hold only ITabPane objects; each one is cast as it
				// is read.
				ITabPane roTab = (ITabPane) it.next();
				int iPageCount = roTab.getPageNumber();
				// The count starts at the page count and drops by one for each hidden page; if it
				// reaches 0, the whole tab control is hidden below.
				int iVisiblePage = iPageCount;

				// Pages are walked from last to first, and each page ID, expected to be a Long, is
				// the lookup key.
				for (int i = iPageCount - 1; i >= 0; i--) {
					Long objPage = (Long) (roTab.getIDObjectByIndex(i));
					// A page that fails the view check is hidden and counted; only pages that pass
					// view are checked for change, so this loop never both hides and disables the
					// same page.
					if (!roFormSecurity.canViewTab(objPage)) {
						if(sE1Logger.isApp())
						{
							StringBuffer msg = new StringBuffer(286);
							msg.append("View Security has been applied on Tab page ").append(objPage.toString())
							.append(" | Form Name: ").append(ifForm.getAppObjKey().getOID());
							sE1Logger.app(JdeLogComponent.RUNTIME, msg.toString(), null, null, null);
						}
						roTab.setPageHiddenForSecurity(objPage);
						iVisiblePage--;
					} else if (!roFormSecurity.canChangeTab(objPage)) {
						if ( (ifForm.isBrowseForm() || ifForm.getFormMode() != 2
								&& ifForm.getFormMode() != 9) &&
							 sE1Logger.isApp()){
							
							StringBuffer msg = new StringBuffer(286);
							msg.append("Enable Security has been applied on Tab page ").append(objPage)
							   .append(" | Form Name: ").append(ifForm.getAppObjKey().getOID());
							sE1Logger.app(JdeLogComponent.RUNTIME, msg.toString(), null, null, null);
						}
						// The page is disabled whatever the form mode; the mode test above only
						// controls whether a log line is written.
						roTab.setPageDisabledForSecurity(objPage);
					}
				}
				// E.g. three pages that all fail the view check bring the count from 3 to 0, so
				// the tab pane itself is hidden; if one page is still visible, the pane stays
				// shown.
				if(iVisiblePage == 0)
				{
					if(sE1Logger.isApp())
					{
						StringBuffer msg = new StringBuffer(286);
						msg.append("Hide Security has been applied on").append(roTab.getTitle())
						   .append(" | Form Name: ").append(ifForm.getAppObjKey().getOID());
						sE1Logger.app(JdeLogComponent.RUNTIME, msg.toString(), null, null, null);
					}
					roTab.setHiddenForSecurity();
				}
			}
		}
	}
	
	/**
	 * Applies security on grid columns
	 * @param roUserRTSecurity security
	 * @param ioGrid Grid
	 * @param roDBRef columns DBref
	 * @param gridCol column index
	 */
	public static void applyGridColumnSecurity(UserRTSecurity roUserRTSecurity, IGrid ioGrid,  DBRef roDBRef, int gridCol) {
		// A null security, grid or column reference makes this a no-op.
		if (roUserRTSecurity == null || ioGrid == null || roDBRef == null)
			return;
		
		if (roUserRTSecurity.hasColumnSecurity() && roDBRef != null) {
			// Hiding is checked in every mode; whether the column is disabled then depends on the
			// owning form's mode.
			if (!roUserRTSecurity.canViewColumn(roDBRef)) {
				logGridColumnSecurity(ioGrid, gridCol, "View Security has been applied on ");
				ioGrid.setSecurityHideColumn(gridCol);	
			}
			// Modes 2 and 9, which the log text calls ADD/COPY, consult the add rule; mode 6,
			// logged as UPDATE, consults the change rule; any other mode gets no enable or disable
			// change.
			if (ioGrid.getFormOwner().getFormMode() == 2 || ioGrid.getFormOwner().getFormMode() == 9) {
				if(!roUserRTSecurity.canAddColumn(roDBRef)) {
					logGridColumnSecurity(ioGrid, gridCol, "Disable Column Security has been applied for ADD/COPY mode on ");
					ioGrid.setSecurityDisableColumn(gridCol);
				} else if (ioGrid.isColumnDisableForSecurity(gridCol) && !roUserRTSecurity.canChangeColumn(roDBRef)) {
					logGridColumnSecurity(ioGrid, gridCol, "Enable Column Security has been applied for ADD/COPY mode on ");
					ioGrid.resetSecurityDisableColumn(gridCol);
				}
				
			} else if (ioGrid.getFormOwner().getFormMode() == 6) {
				if(!roUserRTSecurity.canChangeColumn(roDBRef)) {
					logGridColumnSecurity(ioGrid, gridCol, "Disable Column Security has been applied for UPDATE mode on ");
					ioGrid.setSecurityDisableColumn(gridCol);
				} else if (ioGrid.isColumnDisableForSecurity(gridCol) && !roUserRTSecurity.canAddColumn(roDBRef)) {
					logGridColumnSecurity(ioGrid, gridCol, "Enable Column Security has been applied for UPDATE mode on ");	
					ioGrid.resetSecurityDisableColumn(gridCol);
				}
			}
		}
	}

	// ---------------------Business function invocation----------------
	/** Returns <b>true</b> if the security is <b>null</b>. or <code>UserRTSecurity.canRun()</code> returns true; <b>false</b> if
	 * security is not <b>null</b>, and <code>UserRTSecurity.canRun()</code> returns <b>false</b>. */
	public static boolean canRun(UserRTSecurity roSecurity) {
		if (roSecurity == null)
			return true;
		if (roSecurity.canRun())
			return true;
		return false;
	}

	/** Returns <b>true</b> if the security is <b>null</b>. or POSecurity is not defined; <b>false</b> if
	 * security is not <b>null</b>, and <code>UserRTSecurity.canRunPO()</code> returns <b>false</b>. */

	public static boolean canRunPO(UserRTSecurity roSecurity) {
		// The four processing option checks (canRunPO, canChangePO, canRunVersion and
		// canRunDataSelection) share the hasPOSecurity gate, so each returns true whenever no
		// processing option security exists.
		if (roSecurity == null)
			return true;
		if (roSecurity.hasPOSecurity())
			return roSecurity.canRunPO();
		else
			return true;
	}

	/** Returns <b>true</b> <code>UserRTSecurity.canChangePO()</code> returns true if POSecurity is defined,
	 * <b>true</b> if POSecurity is not defined. or security is null; <b>false</b> poSecurity defined and 
	 * <code>UserRTSecurity.canChangePO()</code> returns <b>false</b>.  */
	public static boolean canChangePO(UserRTSecurity roSecurity) {
		if (roSecurity == null)
			return true;
		if (roSecurity.hasPOSecurity())
			return roSecurity.canChangePO();
		else
			return true;
	}

	/** Returns <b>true</b> if POSecurity is not defined or security is null; <b>false</b> POSecurity is defined and <code>UserRTSecurity.canRunVersion()</code>
	 * returns <b>false</b>. Otherwise returns what <code>UserRTSecurity.canRunVersion()</code> returns.  */
	public static boolean canRunVersion(UserRTSecurity roSecurity) {
		if (roSecurity == null)
			return true;
		if (roSecurity.hasPOSecurity())
			return roSecurity.canRunVersion();
		else
			return true;
	}

	/** Returns <b>true</b> if
	 * (1) POSecurity is not defined; (2) Security is null; <b>false</b> POSecurity is defined and <code>UserRTSecurity.canRunDataSel()</code>
	 * returns <b>false</b>. Otherwise returns what <code>UserRTSecurity.canRunDataSel()</code> returns. */
	public static boolean canRunDataSelection(UserRTSecurity roSecurity) {
		if (roSecurity == null)
			return true;
		if (roSecurity.hasPOSecurity())
			return roSecurity.canRunDataSel();
		else
			return true;
	}

	/** Returns <b>true</b> if DataSelectionSecurity is not defined or Security is null; <b>false</b> DataSelectionSecurity is defined and <code>UserRTSecurity.hasFullAccess()</code>
	 * returns <b>false</b>. Otherwise returns what <code>UserRTSecurity.hasFullAccess()</code> returns. */
	public static boolean hasFullDataSelectionAccess(UserRTSecurity roSecurity) {
		if (roSecurity == null)
			return true;
		if (roSecurity.hasDataSelectionSecurity())
			return roSecurity.hasFullAccess();
		else
			return true;
	}

	/** Returns <b>true</b> if addDataSelSecurity is not defined or security is null; <b>false</b> addDataSelSecurity is defined and
	 * <code>UserRTSecurity.canAddDataSel()</code> returns <b>false</b>. Other wise returns what <code>UserRTSecurity.canAddDataSel()</code> returns.  */
	public static boolean canAddDataSelection(UserRTSecurity roSecurity) {
		if (roSecurity == null)
			return true;
		// Add and modify data selection each have their own has-flag, unlike the processing option
		// family above, which shares one.
		if (roSecurity.hasAddDataSelSecurity())
			return roSecurity.canAddDataSel();
		else
			return true;
	}

	/** Returns <b>true</b> if ModifyDataSelSecurity is not defined or security is null;  <b>false</b>  ModifyDataSelSecurity is defined and
	 * <code>UserRTSecurity.canModifyDataSel()</code> returns <b>false</b>. Other wise returns what <code>UserRTSecurity.canModifyDataSel()</code> returns. */
	public static boolean canModifyDataSelection(UserRTSecurity roSecurity) {
		if (roSecurity == null)
			return true;
		if (roSecurity.hasModifyDataSelSecurity())
			return roSecurity.canModifyDataSel();
		else
			return true;
	}

	// ----------------END of Business function invocation----------------
	// ****************private methods*********************

	/** Applises Action security. */
	private static void applyActionSecurity(UserRTSecurity roFormSecurity, IForm ifForm, IHyperMenuExit roHyperExit) {

		// This part deals with buttons which are tied to actions
		// The actions[Add,Delete, copy,OK/select] which are also defined as
		// button
		if (!(roHyperExit.getActionCommand().equals("OK")) && !(roHyperExit.getActionCommand().equals("Select"))) {

			// Copy, Delete and Add are each tied to one action code checked with isActionSecured;
			// any other command that is not OK or Select is left alone.
			if (roHyperExit.getActionCommand().equals("Copy") && roFormSecurity.isActionSecured(951)) {
				logAcionSecurity(ifForm, "Copy", "COPY");
				roHyperExit.setDisabledForSecurity();
			} else if (roHyperExit.getActionCommand().equals("Delete") && roFormSecurity.isActionSecured(952)) {
				logAcionSecurity(ifForm, "Delete", "DELETE");
				roHyperExit.setDisabledForSecurity();
			} else if (roHyperExit.getActionCommand().equals("Add") && roFormSecurity.isActionSecured(950)) {
				logAcionSecurity(ifForm, "Add", "ADD");
				roHyperExit.setDisabledForSecurity();				
			}

		} else if (roFormSecurity.isActionSecured(960)) {
			// OK and Select reach this chain; when this action code is secured, they are disabled
			// whatever the form mode.
			logAcionSecurity(ifForm, "Disable", "OK/Select");
			roHyperExit.setDisabledForSecurity();
		} else if (roFormSecurity.isActionSecured(9604) && ifForm.getFormMode() == 6 && !(ifForm.isBrowseForm())) {
			logAcionSecurity(ifForm, "Update", "OK");
			roHyperExit.setDisabledForSecurity();
		} else {
			OWVirtual ow = (OWVirtual) ifForm.getOwClient();
			// A static switch on OWVirtual chooses between the two ways of handling mode 2 below.
			boolean owAddActionUseForModeSecurity = OWVirtual.isAddActionUseForModeSecurity();
			
			if (owAddActionUseForModeSecurity) {
				// With the switch on, mode 2 on a non-browse form follows the Add action code: if
				// it is secured, OK or Select is disabled; if not, the button is re-enabled, but
				// only if security had disabled it.
				if (ifForm.getFormMode() == 2 && !(ifForm.isBrowseForm())) {
					if (roFormSecurity.isActionSecured(950)) {
						logAcionSecurity(ifForm, "ADD", "OK");
						roHyperExit.setDisabledForSecurity();
					} else {
						if (roHyperExit.isDisabledForSecurity()) {
							logAcionSecurity(ifForm, "ADD", "Resetting OK");
							roHyperExit.resetDisabledForSecurity();
						}
					}
				}
			} else {
				if (roHyperExit.isDisabledForSecurity() && roFormSecurity.isActionSecured(9604) && ifForm.getFormMode() == 2) {
					logAcionSecurity(ifForm, "ADD", "Resetting OK");
					roHyperExit.resetDisabledForSecurity();
				}
			}
		}
	}

	/** Applies Security to Columns(controls). */
	public static void applyColumnSecurity(UserRTSecurity roFormSecurity, IForm ifForm, IControl ioControl) {
		// Null inputs make this a no-op; it is public, so it can also be called apart from
		// applySecurity.
		if (roFormSecurity == null || ifForm == null || ioControl == null)
			return;
		// Controls bound to a database column are checked by DBRef; unbound controls fall back to
		// their data dictionary alias, and controls with neither are left untouched.
		DBRef roDBRef = ioControl.getDBRef();
		if (roDBRef != null) {
			// Hiding is decided first and in every mode; the mode-based disabling below runs
			// whether or not the control was just hidden.
			if (!roFormSecurity.canViewColumn(roDBRef)) {			
				logColumnSecurity(ifForm, ioControl, "View", true);
				ioControl.setHiddenForSecurity();
			}
			// This uses the same mode split as grid columns: modes 2 and 9 consult add rules, mode
			// 6 consults change rules, and other modes get only the view check.
			if (ifForm.getFormMode() == 2 || ifForm.getFormMode() == 9) {
				if(!roFormSecurity.canAddColumn(roDBRef)){
					logColumnSecurity(ifForm, ioControl, "Add/Copy Disable", true);
					ioControl.setDisabledForSecurity();
				} else if (ioControl.isDisabledForSecurity() && !roFormSecurity.canChangeColumn(roDBRef)) {
					logColumnSecurity(ifForm, ioControl, "Add/Copy Enable", true);
					ioControl.resetDisabledForSecurity();
				}
				
			} else if (ifForm.getFormMode() == 6) {
				if(!roFormSecurity.canChangeColumn(roDBRef)){
					logColumnSecurity(ifForm, ioControl, "Update Disable", true);
					ioControl.setDisabledForSecurity();
				} else if (ioControl.isDisabledForSecurity() && !roFormSecurity.canAddColumn(roDBRef)) {
					logColumnSecurity(ifForm, ioControl, "Update Enable", true);
					ioControl.resetDisabledForSecurity();
				}
			}

		}else if (ioControl.getDDInfo() != null && ioControl.getDDInfo().getAlias() != null) {
			String sAlias = ioControl.getDDInfo().getAlias();
			// Non-DB controls use the parallel lookups keyed by alias, with the same view check
			// and mode split as DB-bound controls.
			if (!roFormSecurity.canViewNonDBColumn(sAlias)) {
				logColumnSecurity(ifForm, ioControl, "View", false);				
				ioControl.setHiddenForSecurity();
			}
			if (ifForm.getFormMode() == 2 || ifForm.getFormMode() == 9) {
				if(!roFormSecurity.canAddNonDBColumn(sAlias)){
					logColumnSecurity(ifForm, ioControl, "Add/Copy Disable", false);
					ioControl.setDisabledForSecurity();
				} else if (ioControl.isDisabledForSecurity() && !roFormSecurity.canChangeNonDBColumn(sAlias)) {
					logColumnSecurity(ifForm, ioControl, "Add/Copy Enable", false);
					ioControl.resetDisabledForSecurity();
				}
				
			} else if (ifForm.getFormMode() == 6) {
				if(!roFormSecurity.canChangeNonDBColumn(sAlias)){
					logColumnSecurity(ifForm, ioControl, "Update Disable", false);
					ioControl.setDisabledForSecurity();
				} else if (ioControl.isDisabledForSecurity() && !roFormSecurity.canAddNonDBColumn(sAlias)) {
					logColumnSecurity(ifForm, ioControl, "Update Enable", false);
					ioControl.resetDisabledForSecurity();
				}
			}
		}
	}

	private static void applyExitSecurity(UserRTSecurity roFormSecurity, IHyperMenuExit roHyperMenu) {
		// This checks a single exit for applySecurity; unlike applyHyperMenuSecurity, it ignores
		// children and exit types, and it expects the ID object to be a Long.
		if (roFormSecurity.isExitSecured((Long) roHyperMenu.getIDObject())) {
			logExitSecurity(roHyperMenu, "Exit Security has been applied on ");
			roHyperMenu.setDisabledForSecurity();
		}
	}

	/** Applies Scroll To End security. */

	public static void applyScrollToEndSecurity(UserRTSecurity roFormSecurity, IGrid ioGrid) {
		// A null security or grid makes this a no-op.
		if (roFormSecurity == null || ioGrid == null)
			return;
		// Both conditions must hold; when action code 9605 is secured, the grid's secureGotoEnd()
		// is called, and nothing in this class reverses it.
		if (roFormSecurity.hasActionSecurity() && roFormSecurity.isActionSecured(9605)) {
			ioGrid.secureGotoEnd();
		}
	}
	
	/**
	 * Log column security 
	 *
	 * @param oForm form
	 * @param control control
	 * @param secApplied Security applied on
	 * @param isDBColumn
	 */
	private static void logColumnSecurity( IForm oForm , IControl control, String secApplied, boolean isDBColumn ) {
		
		// The message is built only at app level. With no data dictionary info or no title, the
		// missing part is simply left out around the dash; e.g. "View" with no info and title
		// "Name" gives "View Security has been applied on -Name | Form Name: " followed by the
		// OID.
		if( sE1Logger.isApp() ) {
			StringBuffer msg = new StringBuffer(286);
			msg.append( secApplied );
			if (isDBColumn)
				msg.append(" Security has been applied on ");
			else
				msg.append(" Security has been applied on a Non-DB control ");
			
			if(control.getDDInfo() != null)
				msg.append(control.getDDInfo().getAlias());
			msg.append("-");
			
			if(control.getTitle() != null)
				msg.append(control.getTitle());
			msg.append(" | Form Name: ").append(oForm.getAppObjKey().getOID());
			
			sE1Logger.app(JdeLogComponent.RUNTIME, msg.toString(), null, null, null);
		}
	}
	
	/**
	 * Log Action security message
	 * @param oForm Form
	 * @param action action code
	 * @param button Action button, Ok,Update etc
	 */
	private static void logAcionSecurity(IForm oForm,String action, String button) {

		if(sE1Logger.isApp())
		{
			StringBuffer msg = new StringBuffer(286);
			// E.g. action "Copy" and button "COPY" give "Copy Action Security has been applied on
			// COPYbutton. | Form Name: " followed by the form's OID.
			msg.append(action).append(" Action Security has been applied on ")
			   .append(button).append("button. | Form Name: ")
			   .append(oForm.getAppObjKey().getOID());
			sE1Logger.app(JdeLogComponent.RUNTIME, msg.toString(), null, null, null);		
		}
						
	}
	
	/**
	 * Log Grid Column securitymessage
	 * @param ioGrid Grid
	 * @param gridCol grid column index
	 * @param action Action code
	 */
	private static void logGridColumnSecurity(IGrid ioGrid,int gridCol,String action) {
		
		if(sE1Logger.isApp()) 
		{
			StringBuffer msg = new StringBuffer(286);
			msg.append(action);
			
			// The alias and its dash are added only when the column has data dictionary info, and
			// the column name only when it is not null.
			if(null != ioGrid.getColumnDDInfo(gridCol)) {
				msg.append(ioGrid.getColumnDDInfo(gridCol).getAlias()).append("-");
			}
			if(ioGrid.getColumnName(gridCol) != null)
				msg.append(ioGrid.getColumnName(gridCol));
			msg.append(" | Grid Id-").append(ioGrid.getIDObject())
			   .append(", Form Name: ")
			   .append(ioGrid.getFormOwner().getAppObjKey().getOID());
			sE1Logger.app(JdeLogComponent.RUNTIME, msg.toString(), null, null, null);
		}
	}
	
	/**
	 * Logs Exit Security on controls
	 * @param control Control
	 * @param action Action code
	 */
	private static void logExitSecurity(IControl control,String action) {
		
		if(sE1Logger.isApp()) {
			StringBuffer msg = new StringBuffer(286);
			msg.append(action);
			if(control.getDDInfo() != null)
				msg.append(control.getDDInfo().getAlias());
			msg.append("-");
			if(control.getTitle() != null)
				msg.append(control.getTitle());
			// The form name comes from the control's owning form, so the control must have one
			// when logging is on.
			msg.append(" | Form Name: ").append(control.getFormOwner().getAppObjKey().getOID());
			sE1Logger.app(JdeLogComponent.RUNTIME, msg.toString(), null, null, null);
			
		}
	}

}
