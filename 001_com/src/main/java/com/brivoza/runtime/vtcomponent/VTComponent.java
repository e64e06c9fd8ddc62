package com.brivoza.runtime.vtcomponent;

import com.brivoza.base.Color;
import com.brivoza.base.Rectangle;
import com.brivoza.base.datatypes.LogFont;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.util.Constants;
import com.brivoza.base.util.HTMLEncoder;
import com.brivoza.base.util.Statics;
import com.brivoza.base.util.StringEncoder;
import com.brivoza.runtime.base.RTErrorItem;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.engine.CommonControlEngine;
import com.brivoza.runtime.event.ComponentChangeListener;
import com.brivoza.runtime.event.GUIChangeEvent;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.interfac.IControl;
import com.brivoza.runtime.interfac.IForm;
import com.brivoza.runtime.interfac.IVTEventListener;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.runtime.vtcomponent.form.VTSubForm;
import com.brivoza.runtime.vtcomponent.grid.VTSectionManager;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

import java.io.PrintWriter;
import java.io.Serializable;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;

/**
 * All visual component classes should inherit from this abstract base.
 */
public abstract class VTComponent implements IControl, Serializable, IVTEventListener, ComponentChangeListener {
	private static final float TF_IE_SCALE = .1f;
	private static final float TF_NS_SCALE = .08f;
	private static final String JS_COMPONENT_MANAGER_ROOT_CONTAINER = "JSCompMgr.setRootContainer('";

	private static final String JS_COMPONENT_MANAGER_ATTACH_NODE = "JSCompMgr.attachNode('";

	private static final String JS_COMPONENT_MANAGER_CREATE_NODE = "JSCompMgr.createNode('";

	private static final String JS_COMPONENT_MANAGER_ADD_NEW_NODE = "JSCompMgr.addNewNode('";

	public static final short VASIZE_WIDTH = 17;
	public static final short VASIZE_MIN = 16;
	public static final int JSATTRIBUTE_CLICKABLE = 1;
	public static final int JSATTRIBUTE_POWERFORM_FAMILY = 2;

	protected static E1Logger sE1Logger = JdeLog.getE1Logger(VTComponent.class.getName());

	protected Rectangle mRect = new Rectangle(0, 0, 0, 0);
	protected String mTitle;
	protected String mCommand;
	protected String mToolTipText;

	private boolean mIsVisible = true, mIsEnabled = true;

	private boolean mIsHiddenForSecurity = false, mIsDisabledForSecurity = false;

	private int mRuntimeLeft = 0;
	private int mRuntimeWidth = 0;

	protected Color mBackground;

	protected Color mOrig = Color.white;

	protected LogFont mFont = LogFont.DEFAULT_FONT;
	protected int mHorizontalAlignment = 10;

	protected VTForm mFormOwner = null;

	protected boolean mIsCollapsible = false;
	protected boolean mIsCollapsed = false;
	protected boolean mPostOnControl = false;
	private String mFullyQualifiedId = null;
	private boolean mIsFDAText = false;
	/**
	 * True means each child is created and attached by a single addNewNode call; false means
	 * separate createNode and attachNode calls.
	 */
	private boolean mSingleCreateAttachNodeOp = true;

	/**
	 * Transient, so the counts start at 0 again after deserialization.
	 */
	private transient int mErrorCount = 0, mWarningCount = 0;
	protected transient boolean mSuppressGUIChangeEvents = false;

	private boolean mIsSpecified = false;

	protected VTComponent mParentTabControl = null;
	protected int mTabPageNumber = -1;
	protected boolean mIsDefaultFind;

	public VTComponent() {
	}

	public VTComponent(ControlSpec csi) {
		mRect.x = csi.x;
		mRect.y = csi.y;
		mRect.width = csi.width;
		mRect.height = csi.height;
		mTitle = csi.szText;
		mToolTipText = csi.toolTipText;

		// bit 30 of the spec flags marks a specified control
		mIsSpecified = Util.BitTest(csi.dwFlags, 1073741824);
	}

	public void setFormOwner(VTForm form) {
		mFormOwner = form;
	}

	public void setTitle(String text) {
		mTitle = text;
	}

	public String getTitle() {
		// Data-private controls expose an empty title rather than their text.
		if (isDataPrivate()) {
			return "";
		}
		return mTitle;
	}

	public String getEncodedTitle() {
		if (isDataPrivate()) {
			return "";
		}
		return HTMLEncoder.encode(mTitle);
	}

	public final void setToolTipText(String text) {
		mToolTipText = text;
	}

	public final String getToolTipText() {
		return mToolTipText;
	}

	public void setVisible(boolean yesNo) {
		// Security hiding takes priority over any later request, and an unchanged value fires no
		// event.
		if (mIsHiddenForSecurity) {
			// ignore setting IsVisible(). Hidden due to security
			return;
		}
		if (mIsVisible == yesNo) {
			return;
		}

		mIsVisible = yesNo;
		componentGUIChanged(GUIChangeEvent.CTRL_VISIBLE, null, -2, -100);
	}

	public final boolean isVisible() {
		return mIsVisible;
	}

	public void setEnabled(boolean yesNo) {
		if (mIsDisabledForSecurity) {
			// ingnore setting isEnabled(). Disabled due to security
			return;
		}
		if (mIsEnabled == yesNo) {
			return;
		}
		mIsEnabled = yesNo;
		// The state still changes for data-private controls, but no GUI event is sent for them.
		if(!isDataPrivate())
			componentGUIChanged(GUIChangeEvent.CTRL_ENABLE_DISABLE, null, -2, -100);
	}

	public final boolean isSpecified() {
		return mIsSpecified;
	}

	public boolean isRecoverable()
	{
		return false;
	}

	public boolean isEnabled() {
		// While the top-level form is under another form, the control reports disabled whatever
		// its own flag says.
		if (isDisableOnUnderForm()) {
			return false;
		}
		return mIsEnabled;
	}

	public boolean isDisableOnUnderForm() {
		if ((mFormOwner != null) && (mFormOwner.getTopLevelForm() != null)) {
			return mFormOwner.getTopLevelForm().isUnderForm();
		}
		return false;
	}

	public void setValue(Object value) {
	}

	public void setValue(Object value, String displayValue) {
	}

	public Object getValue() {
		return null;
	}

	public void setDisplayValue(Object value) {
	}

	public Object getDisplayValue() {
		return null;
	}

	public void setMaskedValue(Object value) {
	}

	public String getERName() {
		return null;
	}

	public void setSingleCreateAttachNodeOp(boolean singleCreateAttachNodeOp) {
		mSingleCreateAttachNodeOp = singleCreateAttachNodeOp;
	}

	public void setDDInfo(DDInfo ddInfo) {
	}

	public DDInfo getDDInfo() {
		return null;
	}

	public void setSzDict(String szDict) {
	}

	public String getSzDict() {
		return null;
	}

	public boolean isDBFilter() {
		return (getDBFilter() != null);
	}

	public String getDBFilter() {
		return null;
	}

	public void setDBRef(DBRef dbRef) {
	}

	public DBRef getDBRef() {
		return null;
	}

	public void setIDObject(Object idObject) {
	}

	public Object getIDObject() {
		return null;
	}

	public int getControlOption() {
		return 1;
	}

	public void setControlOption(int option) {
	}

	public boolean hasValidated() {
		return true;
	}

	public void setHasValidated(boolean validated) {
	}

	/**
	 * Only levels 1 (error) and 2 or 3 (warning) are counted; any other level is ignored. The
	 * colour event 113 fires only on the transition into a coloured state: the first error, or the
	 * first warning while there are no errors. Further items change only the counts, so the same
	 * item must not be added twice.
	 */
	public final void addErrorItem(int errorLevel) {
		// This assumes that we receive unique errors since
		// its driven from the runtime and set of errors.
		if (errorLevel == 1) {
			mErrorCount++;
			if (mErrorCount == 1) // Fire ColorChanged event back to
									// the UI
				componentGUIChanged(GUIChangeEvent.CTRL_ERROR, null, -2, -100);
		} else if ((errorLevel == 2) || (errorLevel == 3)) {
			mWarningCount++;
			if ((mErrorCount == 0) && (mWarningCount == 1)) {// Fire
																// ColorChanged
																// event back
																// to the UI
				componentGUIChanged(GUIChangeEvent.CTRL_ERROR, null, -2, -100);
			}
		}
	}

	/**
	 * Mirrors addErrorItem. A count that would go negative is logged and held at 0. Event 113
	 * fires when the last error is cleared, even if warnings remain, so the client picks up the
	 * warning colour that getBackground now returns.
	 */
	public final void clearErrorItem(int errorLevel) {
		if (errorLevel == 1) {
			mErrorCount--;
			if (mErrorCount < 0) {
				sE1Logger.warn(JdeLogComponent.RUNTIME, "Error occured while clearErrorItem : negative errorCount! idObj=" + getFullyQualifiedId(), null, null, null);
				mErrorCount = 0;
			}
			if (mErrorCount == 0) // Fire ColorChanged event back to the
									// UI
				componentGUIChanged(GUIChangeEvent.CTRL_ERROR, null, -2, -100);

		} else if ((errorLevel == 2) || (errorLevel == 3)) {
			mWarningCount--;
			if (mWarningCount < 0) {
				// This should _never_ happen! All new categories
				// of errors should be handled!
				StringBuffer sb = new StringBuffer(286);
				sb.append("Error occured while clearErrorItem : negative warningCount!");
				sb.append(" idObj=");
				sb.append(getFullyQualifiedId());
				sE1Logger.warn(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
				mWarningCount = 0;
			}
			if ((mErrorCount == 0) && (mWarningCount == 0)) {// Fire
																// ColorChanged
																// event back
																// to the UI
				componentGUIChanged(GUIChangeEvent.CTRL_ERROR, null, -2, -100);
			}
		}
	}

	/**
	 * Errors take priority over warnings. Level 3 warnings are reported as 2, and the result is 0
	 * when nothing is pending.
	 */
	public final int getErrorLevel() {
		int retVal = 0;
		if (mErrorCount > 0)
			retVal = 1;
		else if (mWarningCount > 0)
			retVal = 2;

		return retVal;
	}

	/**
	 * Sets the focus on this control. The focus manager ensures the
	 * focus for the current form
	 */
	public void setFocused() {
		setFocused(true);
	}

	/**
	 * Uses the stored flags rather than isEnabled(), so being under a form does not block focus.
	 * Any exception, including a missing form owner, is logged and not rethrown.
	 */
	public void setFocused(boolean isExplicitSetFocus) {
		if (mIsEnabled && mIsVisible) {
			try {
				mFormOwner.getFocusManager().setFocus(this, isExplicitSetFocus);
			} catch (Exception e) {
				sE1Logger.warn(JdeLogComponent.RUNTIME, "VTComponent.setFocused caught an exception to the control : " + getFullyQualifiedId(), null, null, e);
			}
		}
		return;
	}

	/**
	 * This method is used when a control gets focus as a result of a system
	 * function, in effect triggering a GUI onGetFocus event.
	 */
	public void setFocusAndFireGUIEvent(boolean isJDeGettingFocus) {
		setFocused(isJDeGettingFocus);
		// The base getIDObject returns null, so the focus event fires only for subclasses that
		// supply an id object.
		if (getIDObject() != null) {
			componentGUIChanged(GUIChangeEvent.SETCONTROL_FOCUS, null, -2, -100);
		}
		return;
	}

	public boolean hasFocus() {
		return (mFormOwner.getFocusManager().getCurrentFocusedControl() == this);
	}

	public void onClick() {
	}

	public final IForm getFormOwner() {
		return mFormOwner;
	}

	public void setBounds(int x, int y, int width, int height) {
		mRect.x = x;
		mRect.y = y;
		mRect.width = width;
		mRect.height = height;
	}

	public Rectangle getBounds() {
		return mRect;
	}

	public int getHorizontalAlignment() {
		return mHorizontalAlignment;
	}

	public void setHorizontalAlignment(int align) {
		mHorizontalAlignment = align;
	}

	public void setActionCommand(String command) {
		mCommand = command;
	}

	public String getActionCommand() {
		return mCommand;
	}

	public void setBackground(Color bgColor) {
		// Null-safe change test: the event fires only when the colour really changes, and mOrig
		// keeps the value that was replaced.
		if (((mBackground == null) && (bgColor != null)) || ((mBackground != null) && (bgColor == null))
				|| ((mBackground != null) && (bgColor != null) && (!mBackground.equals(bgColor)))) {
			mOrig = mBackground;
			mBackground = bgColor;
			componentGUIChanged(GUIChangeEvent.CTRL_BGCOLOR, null, -2, -100);
		}
	}

	/**
	 * An outstanding error or warning overrides the stored background, so the colour sent for
	 * events 111 and 113 reflects the error state and not just mBackground.
	 */
	public Color getBackground() {
		Color c = mBackground;
		if (mErrorCount > 0)
			c = Constants.ERROR_COLOR;
		else if (mWarningCount > 0)
			c = Constants.WARNING_COLOR;
		return c;
	}

	/**
	 * Setting a font equal to the current one fires no event.
	 */
	public void setFont(LogFont font) {
		if ((null == mFont) && (null == font))
			return;

		if ((null != mFont) && (!mFont.equals(font))) {
			mFont = font;
			componentGUIChanged(GUIChangeEvent.CTRL_FONT, null, -2, -100);
		}
	}

	public LogFont getFont() {
		return mFont;
	}

	public void clearControl() {
	}

	/**
	 * Call this to allow the IControl to alloc any resources needed at runtime.
	 * CAn be used with IControl.destroyRunTime() to free any such resources at
	 * runtime. If you do alloc any resources here, make sure to override the
	 * destroyRunTime. A call to IControl.prepareGUIChangeEventDataForDTA later
	 * could yield bogus or incorrect data if changes are made to the control
	 * after that. If any such changes are made, call recordGUIChangeEvent()
	 * from the Form implementation after such changes are made.
	 */
	public void initRunTime() {
	}

	/**
	 * If you alloc'd any runtime resources as a part of IControl.initRunTime(),
	 * use this to free those resources.
	 */
	public void destroyRunTime() {
	}

	/**
	 * This method is called when the engine is running in dbge mode to construct
	 * a preview for use in the design environment
	 */
	public void initForPreview() {
	}

	/**
	 * This method is used by the anything that is interested in the focus. If the
	 * Control gets the focus, implement this method
	 */
	public void onGetFocus() {
	}

	/**
	 * This method is used by the anything that is interested in the focus If the
	 * Control loses the focus, implement this. This gives you an opportunity to
	 * store the value of the control back to the business function, if you want
	 */
	public void onLoseFocus() {
	}

	public boolean getAndResetDataChangedFlagForSLBF() {
		// used by VTEdittextFieldLinkable ONLY for SLBFs
		// Where the mIgnoreDataChange flag is included
		// in this call. Note that mIgnoreDataChange has to be
		// false. If its false, then if mDataChanged is true,
		// (getAndReset flag is used by engine for SLBFs on a
		// subfile row, hence even mAlwaysPost needs to be
		// included in the data)
		// then false is returned, and the flag is reset in any case
		return false;
	}

	public void setDataChangedFlagForSLBF() {
		//
		// used by VTEdittextFieldLinkable ONLY for SLBFs where
		// the mDataValue could have been changed from the UI
		// but the mDataChanged flag could be false..
		// Since it is used only for SLBFs, its ok to make the code
		// changes only in the VTEdittextFieldLinkable class!
		// For all other controls, this method should be a NOP
		//
	}
	
	/**
	 * Changes the state directly without firing a GUI event. A later setEnabled is ignored until
	 * resetDisabledForSecurity is called.
	 */
	public void setDisabledForSecurity() {
		mIsDisabledForSecurity = true;
		mIsEnabled = false;
	}

	/**
	 * Re-enables the control only if it was disabled for security; a plain disabled state is left
	 * as it is.
	 */
	public final void resetDisabledForSecurity() {
		if (mIsDisabledForSecurity) {
			mIsDisabledForSecurity = false;
			mIsEnabled = true;
		}
	}

	@Override
	public void setHiddenForSecurity() {
		mIsVisible = false;
		mIsHiddenForSecurity = true;
	}

	@Override
	public boolean isHiddenForSecurity() {
		return mIsHiddenForSecurity;
	}

	@Override
	public boolean isDisabledForSecurity() {
		return mIsDisabledForSecurity;
	}

	@Override
	public boolean isSecured() {
		return (mIsDisabledForSecurity || mIsHiddenForSecurity);
	}

	// Abstract methods
	abstract public void renderHTML4(MafletRequest req, LoginEnvironment se, PrintWriter out);

	abstract public void renderHTML32(MafletRequest req, LoginEnvironment se, PrintWriter out);

	abstract public void renderXML(LoginEnvironment se, PrintWriter out);

	public boolean processVirtualEvent(VTEvent vte) {
		return true;
	}

	protected void appendStartFontTag(StringBuffer output) {
		if (mFont.lfHeight != 10) {
			output.append("<FONT SIZE=");
			output.append(convertLogFontToHTMLSize(mFont.lfHeight));
			output.append(">");
		}
		if (mFont.isBold()) {
			output.append("<B>");
		}

		if (mFont.isItalic()) {
			output.append("<I>");
		}

		if (mFont.isUnderline()) {
			output.append("<U>");
		}

		if (mFont.isStrikeOut()) {
			output.append("<S>");
		}
	}

	protected void appendEndFontTag(StringBuffer output) {
		if (mFont.isStrikeOut()) {
			output.append("</S>");
		}
		if (mFont.isUnderline()) {
			output.append("</U>");
		}
		if (mFont.isItalic()) {
			output.append("</I>");
		}
		if (mFont.isBold()) {
			output.append("</B>");
		}
		if (mFont.lfHeight != 10) {
			output.append("</FONT>");
		}
	} // end appendEndFontTag()

	protected static final int FONT_SIZE_MAP[] = { 11, 12, 15, 19, 21, 29, 48 };

	/**
	 * Maps a LOGFONT height to an HTML FONT SIZE from 1 to 7 by scanning FONT_SIZE_MAP from the
	 * top down; the sign of lfHeight is ignored. For example, -15 gives 15, the first entry it
	 * reaches is 15 at index 2, so the result is 3. Heights of 48 or more give 7, and anything
	 * below 12 gives 1. Index 0 is never tested, so 11 also falls through to 1.
	 */
	protected int convertLogFontToHTMLSize(int lfHeight) {
		int size = Math.abs(lfHeight);

		for (int i = (FONT_SIZE_MAP.length - 1); i > 0; --i) {
			if (size >= FONT_SIZE_MAP[i])
				return (i + 1);
		}

		return 0x01;
	}

	/**
	 * Flags that this control should be rendered to the client during the
	 * next event.
	 */
	public void setPostOnControlFlag() {
		mPostOnControl = true;
	}

	public boolean getPostOnControlFlag() {
		return mPostOnControl;
	}

	/**
	 * Scales a value by 0.1 when isIE is true and 0.08 otherwise, truncating toward zero, and
	 * never returns 0. For example, 100 gives 10 or 8, while 5 gives 0.5 or 0.4, which truncate to
	 * 0 and are returned as 1.
	 */
	public int tfScale(int val, boolean isIE) {
		int scale = ((isIE) ? ((int) (val * TF_IE_SCALE)) : ((int) (val * TF_NS_SCALE)));

		return ((scale == 0) ? 0x01 : scale);
	}

	public Object getFilterForQuery(StringBuffer intName) {
		return CommonControlEngine.getFilterForQuery(this, getDBFilter(), intName);
	}

	public Object getFilterInternalValue() {
		return getValue();
	}

	public void setDBFilter(String filterSql) {
	}

	/**
	 * This method is used for accessibility needs. It returns the name that is
	 * used on the HTML control in the generated HTML. Every control will have a
	 * unique name that is internal to the generator and is a mapping between the
	 * control and the HTML name.
	 */
	public String getHTMLName() {
		return "Undefined name";
	}

	// inner interface callback method
	public void sysSetControlText(String text) {
		setTitle(text);
	}

	// inner interface callback method
	public void sysSetDataDictionaryItem(DDInfo ddInfo) {
		CommonControlEngine.sysSetDataDictionaryItem(this, ddInfo);
	}

	public short getTabIndex() {
		return -1;
	}

	public void setTabIndex(short newIndex) {
	}

	public void sysSetFocus() {
		// call the core setFocus() method
		setFocused();

		// this will fire any active GetFocus() events
		if (getIDObject() != null) {
			componentGUIChanged(GUIChangeEvent.SETCONTROL_FOCUS, null, -2, -100);
		}

		// add this override flag so that the hotkey or mouse initiated
		// focus change appears to come from the system.
		mFormOwner.getFocusManager().setFocusOverrideBySysFunc(true);
	}

	public void prepareGUIChangeEventDataForDTA(MafletRequest mr, com.brivoza.runtime.event.GUIChangeEvent event) {
		int type = event.getEventType();
		switch (type) {
		case GUIChangeEvent.CTRL_VISIBLE: {
			// Render the HTML, set it as the control value
			event.setControlType(this.getControlType());
			if (isVisible()) {

				StringWriter sw = new StringWriter();
				PrintWriter ow = new PrintWriter(sw);
				final LoginEnvironment se = ((OWVirtual) (mFormOwner.getOwClient())).getLoginEnvironment();
				((VTForm) (this.getFormOwner())).clearJSComponentScriptBuffer();
				renderHTML4(mr, se, ow);
				ow.close();
				event.setHTMLValue(sw.toString());
				// Send the script
				StringBuffer sltSB = ((VTForm) getFormOwner()).getJSComponentScriptBuffer();
				event.setExtraParameter("OP", sltSB.toString());
			} else {
				event.setHTMLValue("");// Clear the control in the window
			} // end else
			break;
		} // end case

		case GUIChangeEvent.CTRL_ENABLE_DISABLE: {
			// Render the HTML, set it as the control value
			event.setControlType(this.getControlType());
			String s = getRenderedHTMLValue(mr, event);
			event.setHTMLValue(s);

			// ENABLE is present only for an enabled control, so its absence means disabled.
			if (isEnabled())
				event.setExtraParameter("ENABLE", "");
			break;
		} // end case

		case GUIChangeEvent.SETCONTROL_FOCUS: {
			VTComponent ctrl = mFormOwner.getFocusManager().getCurrentFocusedControl();
			String name = null;
			if (ctrl != null) {
				if ((ctrl instanceof VTRadioButton) == false) {
					name = ctrl.getHTMLName();
				}
			}
			if (name != null) {
				event.setHTMLValue(name);
			} else {
				// A focused radio button, or no focused control, sends no name; the event type is
				// set to 0 instead.
				event.setEventType(GUIChangeEvent.NOOP);
			}
			break;
		}

		case GUIChangeEvent.CTRL_BGCOLOR:
		case GUIChangeEvent.CTRL_ERROR:
			String bgcolor = null;
			Color color = getBackground();
			// Subforms send a null value, not a colour, and a null background is sent as an empty
			// string.
			if (!(this instanceof VTSubForm)) {
				// not render the color for subform
				if (color == null)
					bgcolor = "";
				else
					bgcolor = Statics.convertColorToHexString(color);
			}
			event.setHTMLValue(bgcolor);
			break;
		default:
			break;
		} // end switch

	} // end prepareGUIChangeEventDataForDTA

	private String getRenderedHTMLValue(MafletRequest mr, com.brivoza.runtime.event.GUIChangeEvent event) {
		StringWriter sw = new StringWriter();
		PrintWriter ow = new PrintWriter(sw);
		final LoginEnvironment se = ((OWVirtual) (mFormOwner.getOwClient())).getLoginEnvironment();
		renderHTML4(mr, se, ow);
		ow.close();
		return sw.toString();
	}

	/**
	 * Returns null when there is no form owner, when events are suppressed, or when the change is
	 * dropped above. In accessibility mode this overload attaches the text field id, and the
	 * four-argument overload attaches the error detail.
	 */
	public com.brivoza.runtime.event.GUIChangeEvent componentGUIChanged(int changeType, Object data, int col, int row, String txtfield) {

		GUIChangeEvent event = null;

		if ((mFormOwner != null) && (mSuppressGUIChangeEvents == false)) {
			// check to see if visibility should be used in conjunction with
			// the id value to lock out the shipment of some event changes.
			// No point in wasting transport bits.
			if (((changeType == GUIChangeEvent.CTRL_DISPLAY_VALUE) || (changeType == GUIChangeEvent.CTRL_ENABLE_DISABLE) || (changeType == GUIChangeEvent.CTRL_BGCOLOR)
					|| (changeType == GUIChangeEvent.CTRL_FONT) || (changeType == GUIChangeEvent.TAB_PAGE_INDEX)
					|| (changeType == GUIChangeEvent.CTRL_VA_TYPE) || (changeType == GUIChangeEvent.CTRL_ERROR) || (changeType == GUIChangeEvent.COMBOBOX_UPDATE)) && (isVisible() == false)) {
				return null;
			}

			event = mFormOwner.recordGUIChangeEvent(changeType, getFullyQualifiedId(), data, col, row);
			// Check for accessibility requirement to send a textfieldId whenever
			// a guichange event is made
			if (event != null) {
				if ((mFormOwner.getOwClient().getUserPreference()).isAccessibilityMode()) {
					event.setExtraParameter("TEXTFIELDID", txtfield);
				}
			}

		}
		return event;
	}

	public com.brivoza.runtime.event.GUIChangeEvent componentGUIChanged(int changeType, Object data, int col, int row) {
		GUIChangeEvent event = null;

		if ((mFormOwner != null) && (mSuppressGUIChangeEvents == false)) {
			// check to see if visibility should be used in conjunction with
			// the id value to lock out the shipment of some event changes.
			// No point in wasting transport bits.
			if (((changeType == GUIChangeEvent.CTRL_DISPLAY_VALUE) || (changeType == GUIChangeEvent.CTRL_ENABLE_DISABLE) || (changeType == GUIChangeEvent.CTRL_BGCOLOR)
					|| (changeType == GUIChangeEvent.CTRL_FONT) || (changeType == GUIChangeEvent.TAB_PAGE_INDEX)
					|| (changeType == GUIChangeEvent.CTRL_VA_TYPE) || (changeType == GUIChangeEvent.CTRL_ERROR) || (changeType == GUIChangeEvent.COMBOBOX_UPDATE)) && (isVisible() == false)) {
				return null;
			}

			event = mFormOwner.recordGUIChangeEvent(changeType, getFullyQualifiedId(), data, col, row);
			// Double checking the event record and checking for accessibility
			// attribute here
			if (event != null) {
				if ((mFormOwner.getOwClient().getUserPreference()).isAccessibilityMode()) {
					event.setExtraParameter("ERRORDETAIL", getControlErrorDetail(this.getFullyQualifiedId()));
				}
			}
		}
		return event;
	} // end componentGUIChanged()
	
	/**
	 * Builds one line per queue item that belongs to the control with this id, such as "Error 1
	 * <text> Warning 2 <text>". The counter runs across errors and warnings together. Level 3
	 * items get their glossary text but no label.
	 */
	public StringBuffer getControlErrorDetail (String id) {
		LoginEnvironment sEnv = ((OWVirtual) (mFormOwner.getOwClient())).getLoginEnvironment();
		StringBuffer strbuf = new StringBuffer(4606);
		int count =1;
	 	ArrayList errLst = mFormOwner.getErrorQueue().getErrorList();
	 	for (int i = 0 ; i < errLst.size() ; i ++ ) {
	 		if ((errLst.get(i) instanceof RTErrorItem ) && ( ((IControl)((RTErrorItem)errLst.get(i)).getErrorControl()).getFullyQualifiedId().equals(id))) {
            RTErrorItem rti = (RTErrorItem)errLst.get(i);
            if(rti.getErrorItem().getErrorLevel() == 1 ) {
             strbuf.append( (Util.getBundleString(sEnv.getBundle(),"JH_ACCESSIBILITY_ERROR", "Error" )) ).append(" ").append(count);
            }
            else if(rti.getErrorItem().getErrorLevel() == 2  ) {
            	strbuf.append( (Util.getBundleString(sEnv.getBundle(),"JH_ACCESSIBILITY_WARNING", "Warning" )) ).append(" ").append(count);
            }
           strbuf.append(" ").append (rti.getErrorItem().getGlossaryTextTemplate());
           count = count + 1;
	 		}
	 	}
	 	return strbuf;
	}

	public boolean isListening() {
		// We would like to not send events if we do not have a form owner
		// or the form owner is not recording.
		return ((mFormOwner != null) && mFormOwner.isRecording());
	} // end isListening()

	public int getRuntimeLeft() {
		return mRuntimeLeft;
	}

	public int getRuntimeWidth() {
		return mRuntimeWidth;
	}

	public void setRuntimeLeft(int val) {
		mRuntimeLeft = val;
	}

	public void setRuntimeWidth(int val) {
		mRuntimeWidth = val;
	}

	protected String getJSClassName() {
		return "JSControl";
	}

	protected boolean isRenderedEnabled() {
		return isEnabled();
	}

	protected int getAdditionalAttributes() {
		// subclasses should override with anything pertaining to their specific
		// function
		int additionalAttributes = 0;
		// Bit 1 of the control option marks the control as clickable; since the base
		// getControlOption returns 1, the base class reports it as clickable.
		if (Util.BitTest(getControlOption(), 1L)) {
			additionalAttributes |= JSATTRIBUTE_CLICKABLE; // Specify its
															// clickable..
		}
		return additionalAttributes;
	} // end getAdditionalAttributes()

	/**
	 * In single-op mode, renderAttachCompositeNode's addNewNode both creates and attaches the
	 * node, so no separate createNode is written here. Hotkeys are appended in both modes.
	 */
	public StringBuffer renderCreateCompositeNode() {
		VTForm form = (VTForm) getFormOwner();
		StringBuffer intobuf = form.getJSComponentScriptBuffer();
		if (mSingleCreateAttachNodeOp == false) {
			renderCreateJSNode(intobuf, getJSClassName(), getFullyQualifiedId(), getControlType(), getRuntimeLeft(), getRuntimeWidth(), isVisible(), isRenderedEnabled(),
					getAdditionalAttributes(), form.getOwClient().getNamespace());

		}
		// hotkeys
		renderJSNodeHotkeys(intobuf);

		return intobuf;
	}

	// Optimized composite create script (NOT using JS arrays). Only one
	// operation is required to create, populate and add a new node to the
	// composite structure
	public StringBuffer renderAttachCompositeNode(String nodeClass, String parentNodeName) {
        // A null parent makes this node the root container. Otherwise it is either attached to an
        // existing node or created and attached in one addNewNode call.
        StringBuffer intobuf = ((VTForm)getFormOwner()).getJSComponentScriptBuffer();
        if (parentNodeName == null) {
            // either null for root, or an actual name of a data object
            renderSetRootContainer(intobuf, this.getFullyQualifiedId(), nodeClass);
        } else {
            if (mSingleCreateAttachNodeOp == false) {
            	renderAttachJSNode(intobuf, parentNodeName, this.getFullyQualifiedId());
            } else { // single op
            	// Screen out funny characters..
            	String szTitle = getTitle();
            	// The title goes into a quoted JavaScript argument. Newlines become spaces and
            	// quotes are escaped here, and renderAddNewJSNode applies escapeForJS afterwards.
            	szTitle = Statics.replace(szTitle, "&#45;", "_");
            	szTitle = Statics.replace(szTitle, "\n", " ");
            	szTitle = Statics.replace(szTitle, "'", "\\'");
                renderAddNewJSNode(intobuf, parentNodeName, getJSClassName(), this.getFullyQualifiedId(), getControlType(),
                        getRuntimeLeft(), getRuntimeWidth(), isVisible(), isRenderedEnabled(), getAdditionalAttributes(), szTitle, nodeClass);
            } // end
        }	// end
		return intobuf;
	}

	private static StringBuffer renderSetRootContainer(StringBuffer sb, String nodeName, String nodeClass) {
		sb.append(JS_COMPONENT_MANAGER_ROOT_CONTAINER).append(nodeClass).append("','");
		sb.append(nodeName).append("');");
		return sb;
	}

	private static StringBuffer renderCreateJSNode(StringBuffer sb, String nodeClass, String nodeName, String uiClass, int posLeft, int posWidth, boolean isVisible, boolean isEnabled, int additionalAttr, String namespace) {
		sb.append(JS_COMPONENT_MANAGER_CREATE_NODE).append(nodeClass).append("','");
		sb.append(nodeName).append("','");
		sb.append(uiClass).append("',");
		sb.append(posLeft).append(",");
		sb.append(posWidth).append(",");
		sb.append(isVisible).append(",");
		sb.append(isEnabled).append(",");
		sb.append(additionalAttr).append(",");
		sb.append("'").append(namespace).append("');");
		return sb;
	}

	private static StringBuffer renderAttachJSNode(StringBuffer sb, String parentNodeName, String childNode) {
		sb.append(JS_COMPONENT_MANAGER_ATTACH_NODE).append(parentNodeName).append("','");
		sb.append(childNode).append("');");
		return sb;
	}

	// uses a single call, used iff mSingleCreateAttachNodeOp
	private static StringBuffer renderAddNewJSNode(StringBuffer sb, String parentNodeName, String nodeClass, String nodeName, String uiClass, int posLeft, int posWidth, boolean isVisible, boolean isEnabled, int additionalAttr, String szText, String containerId) {
		// Emits, for example,
		// JSCompMgr.addNewNode('p','JSControl','id','type',10,50,true,true,1,'title','c'); a null
		// title becomes ''.
		sb.append(JS_COMPONENT_MANAGER_ADD_NEW_NODE).append(parentNodeName).append("','");
		sb.append(nodeClass).append("','");
		sb.append(nodeName).append("','");
		sb.append(uiClass).append("',");
		sb.append(posLeft).append(",");
		sb.append(posWidth).append(",");
		sb.append(isVisible).append(",");
		sb.append(isEnabled).append(",");
		sb.append(additionalAttr).append(",'");
		if (szText != null) {
			// escape for JavaScript
			szText = StringEncoder.escapeForJS(szText);
			sb.append(szText);
		}
		sb.append("','").append(containerId).append("');");
		return sb;
	}

	// Currently this is open for extension by any control.
	protected StringBuffer renderJSNodeHotkeys(StringBuffer sb) {
		return sb;
	}

	public String getFullyQualifiedId() {
		return mFullyQualifiedId;
	}

	public void setFullyQualifiedId(String id) {
		mFullyQualifiedId = id;
	}

	public void setIsFDAText(boolean isFDAText) {
		this.mIsFDAText = isFDAText;
	}

	public boolean isFDAText() {
		return mIsFDAText;
	}

	public void setJargonAndLanguageTextOnControl(IControl component) {
	}

	public void setSuppressGUIChangeEvents(boolean x) {
		mSuppressGUIChangeEvents = x;
	}

	public boolean isAllowedInSavedQuery() {
		return (false);
	}

	public void setFilterValue(String internalValue, String logicalName) {
	}

	public void clearFilterValue() {
		setFilterValue("", null);
	}

	public List getComparisonTypes(boolean singlePrecision) {
		return null;
	}

	/**
	 * Prepends the prefix on every call, so calling it twice prefixes the id twice. With the base
	 * tab index methods the offset has no effect.
	 */
	public void namespaceEncode(String namespacePrefix, short tabIndexOffset) {
		setFullyQualifiedId(namespacePrefix + getFullyQualifiedId());
		setTabIndex((short) (getTabIndex() + tabIndexOffset));
	}

	public void setPreviewValue(Object value) {
	}

	@Override
	public void setDataPrivacy(boolean privacy) {
		// The base class does not support privacy; the request is only logged, and only when app
		// logging is on.
		if (sE1Logger.isApp()) {
			StringBuffer sb = new StringBuffer(286);
			sb.append("Can not set data privacy on this control type.");
			sb.append(" Control id = ");
			sb.append(getIDObject());
			sb.append(", control type = ");
			sb.append(getControlType());
			sE1Logger.app(JdeLogComponent.RUNTIME, sb.toString(), null, null, null);
		}
	}

	@Override
	public boolean isDataPrivate() {
		return false;
	}

	public VTComponent getParentTabControl() {
		return mParentTabControl;
	}

	public void setParentTabControl(VTComponent parentTabControl) {
		mParentTabControl = parentTabControl;
	}

	public int getTabPageNumber() {
		return mTabPageNumber;
	}

	public void setTabPageNumber(int tabPageNumber) {
		mTabPageNumber = tabPageNumber;
	}

	public boolean isFocusableInTabSwitch() {
		return false;
	}

	@Override
	public VTSectionManager getSectionManager() {
		return null;
	}


	@Override
	public void sysAssociatePopup(IForm popupForm) {
		// Needs to be overridden by controls which
		// might display popup menus.
		// In this function the given popupForm is
		// associated to the parent control.
	}

	public boolean isDefaultFind() {
		return mIsDefaultFind;
	}

	public void setCollapsed(String control, boolean collapsed) {
		mIsCollapsed = collapsed;
	}

	public boolean isCollapsed() {
		return mIsCollapsed;
	}

} // end VTComponent
