package com.brivoza.runtime.generator.engine.MD;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.datatypes.LogFont;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.engine.ControlGenHelper;
import com.brivoza.runtime.generator.engine.DDGenEngine;
import com.brivoza.runtime.generator.engine.GenEngineUtil;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.brivoza.runtime.model.JDEBIControlModel;
import com.brivoza.runtime.model.JDETabPageModel;
import com.brivoza.runtime.model.JDETabPaneModel;
import com.brivoza.runtime.model.JDETextBlockModel;
import com.brivoza.runtime.model.JDETextBlockSegmentModel;
import com.brivoza.runtime.model.WizardControlModel;
import com.brivoza.runtime.model.form.FormModel;
import com.brivoza.runtime.vtcomponent.VTWizardControl;
import com.brivoza.runtime.vtcomponent.VTWizardPage;
import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.IDdOverrides;
import com.drarirex.pt.e1.base.metadata.IJdeLogFont;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecAccess;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecData;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecResultSet;
import com.drarirex.pt.e1.base.metadata.dataAccess.form.FDASPECPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.dataAccess.form.FDATEXTPrimarySpecKey;
import com.drarirex.pt.e1.base.metadata.fda.CompareStyle;
import com.drarirex.pt.e1.base.metadata.fda.IFDA;
import com.drarirex.pt.e1.base.metadata.fda.IFDABIControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDABitmapControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDACheckBoxControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDAColumn;
import com.drarirex.pt.e1.base.metadata.fda.IFDAControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDAEditControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDAGridControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDAHyperButtonControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDAHyperitem;
import com.drarirex.pt.e1.base.metadata.fda.IFDAPCKey;
import com.drarirex.pt.e1.base.metadata.fda.IFDARadioButtonControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDASubFormProxy;
import com.drarirex.pt.e1.base.metadata.fda.IFDATabPage;
import com.drarirex.pt.e1.base.metadata.fda.IFDATabPageChild;
import com.drarirex.pt.e1.base.metadata.fda.IFDATextSegment;
import com.drarirex.pt.e1.base.metadata.types.Language;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

public class ControlGenHelperMD extends ControlGenHelper
{
	private static final char CHAR0	= (char) 0;

	private static final char CHAR1	= (char) 1;

	private static final byte BYTE1 = 1;

	// Flags used for parsing out the font flags value
	private static final int LFFLAG_ITALIC = 0x01;
	private static final int LFFLAG_UNDERLINE = 0x02;
	private static final int LFFLAG_STRIKEOUT = 0x04;

	private static final NID NID_PHYPER = new NID("PHYPER");

	private Vector mColumnList = new Vector();
	private HashMap mWHYPERE = null;
	private GenEngineUtil mGenUtil;

	/**
	 * This method fetches all of the control types for a given form and
	 * populates a corresponding ControlSpec structure accordingly.
	 *
	 * @param appName Application name.
	 * @param formName Name of the form.
	 * @param maxControls Total number of controls to fetch.
	 * @param controlList Where to store the control spec.
	 * @param lfList LogFont
	 */
	@Override
	protected void fetchAllControlInfo(String appName,
									   String formName,
									   int maxControls,
									   ControlSpec[] controlList,
									   LogFont[] lfList,
									   DDInfo[] ddList,
									   String codePage,
									   String controlDictionary,
									   JDESpecAccess specAccess,
									   FDASPECPrimarySpecKey specKeyHelper,
									   JDESpecAccess textAccess,
									   FDATEXTPrimarySpecKey textKeyHelper,
									   Generator gen,
									   GeneratorModel model)
		throws JavaGenException
	{
		IFDAControl record;
		int maxRecord;
		boolean addDDInfo;

		addDDInfo = true;
		// A blank code page selects the basic getControlSpec overload, which also fills in the DD
		// overrides, tooltip, EVDT and type-specific data. A non-blank code page uses the variant
		// that fetches text in that language.
		if (Statics.isNullOrBlank(codePage))
		{
			addDDInfo = false;
		}

		//-------------------------------------------------------------------------
		// Control objects
		//-------------------------------------------------------------------------
		Vector v = fetchControlRecords(appName, formName, specAccess,
										   specKeyHelper);
		maxRecord = v.size();
		// Never writes past the caller's arrays: records beyond maxControls are ignored.
		if (maxRecord > maxControls)
		{
			maxRecord = maxControls;
		}
		for (int i = 0; i < maxRecord; ++i)
		{
			record = (IFDAControl) v.elementAt(i);

			//  Initialize the control spec strucute
			if (addDDInfo)
			{
				getControlSpec(controlList[i], record, textAccess,
												textKeyHelper, appName,
												codePage, gen, controlDictionary);
			}
			else
			{
				getControlSpec(controlList[i], record, textAccess,
												textKeyHelper, appName, gen, controlDictionary);
			}

			//  Get the DDInfo object
			getDDInfo(record, codePage, ddList, i, gen, model);
		}
	}

	/**
	 * This method fetches all of the control record type specs for a given
	 * form and returns them as a collection.
	 *
	 * @param appName Application name.
	 * @param formName Form name.
	 * @return collection of IFDAControl objects.
	 */
	private Vector fetchControlRecords(String appName,
									   String formName,
									   JDESpecAccess accessor,
									   FDASPECPrimarySpecKey helper)
	{
		Vector controlList;
		JDESpecData data;
		IFDA metaDataControl;
		IFDAControl control;
		JDESpecResultSet r = null;

		controlList = new Vector();

		//  Fetch all of the control objects.
		helper.setApplicationName(new NID(appName));
		helper.setFormName(new NID(formName));
		helper.setRecordType(IFDARecord.FDARecordTypes.DR_CONTROL);
		try
		{
			r = accessor.select(helper, 3);
			for (; r.hasNext();)
			{
				data = r.fetchNext();
				metaDataControl = (IFDA) data.getMetaDataObject();
				control = (IFDAControl) metaDataControl.getFDARecord();
				controlList.add(control);
			}
		} catch (JDESpecException e)
		{
			Logger.writeErrorLog(e.getMessage());
			Logger
				.writeErrorLog("Spec failure while accessing DR_CONTROL record for " + appName + "/" + formName + "!");
		} finally
		{
			if (r != null)
			{
				r.close();
			}
		}
		return controlList;
	}

	/**
	 * This method fetches the information for a control in case the form is
	 * a MD form (character).
	 *
	 * @param contSpec ControlSpec object.
	 * @param control FdaControl object.
	 * @param textAccessor Accessor for fetching text values.
	 * @param textHelper Helper object for fetching text values.
	 * @param appName Application name.
	 */
	private void getControlSpec(ControlSpec contSpec,
								IFDAControl control,
								JDESpecAccess textAccessor,
								FDATEXTPrimarySpecKey textHelper,
								String appName,
								String codePage,
								Generator gen,
								String controlDictionary)
		throws JavaGenException
	{
		//  Assign generic data
		contSpec.nControlType = control.getControlType().toInt();
		contSpec.idObject = (int) control.getObjectId().toLong();
		setDBREFinControl(control.getEditAndStaticControlDbref(), contSpec);
		contSpec.dwStyle = (int) control.getWinStyleFlag().toLong();
		contSpec.dwCGStyle = (int) control.getCgStyle().toLong();

		//  Assign specific data based on control type.
		IFDAControl.FDAControlTypes controlType = control.getControlType();
		if ((IFDAControl.FDAControlTypes.SUBFORMPROXYEMBEDDED == controlType) 
				|| (IFDAControl.FDAControlTypes.SUBFORMPROXYALIAS == controlType))
		{
			IFDASubFormProxy subForm = (IFDASubFormProxy) control;
			contSpec.szSubformApp = subForm.getSubformProxyApplicationName().toString();
			contSpec.szSubForm = subForm.getSubformProxyName().toString();
		} else if (IFDAControl.FDAControlTypes.CHECKBOX == controlType)
		{
			IFDACheckBoxControl checkBox = (IFDACheckBoxControl) control;
			contSpec.cCompareStyle = setCheckBoxCompareStyle(checkBox);
		} else if (IFDAControl.FDAControlTypes.RADIOBUTTON == controlType) 
		{
			IFDARadioButtonControl radioButton = (IFDARadioButtonControl) control;
			CompareStyle cs = radioButton.getCompareStyle();
			if (null != cs)
			{
				contSpec.cCompareStyle = (char) cs.toShort();	
			}			
		} else if ((IFDAControl.FDAControlTypes.EDIT == controlType) 
				|| (IFDAControl.FDAControlTypes.UDCEDIT == controlType)) 
		{
			IFDAEditControl editControl = (IFDAEditControl) control;
			CompareStyle cs = editControl.getCompareStyle();
			if (null != cs)
			{
				contSpec.cCompareStyle = (char) cs.toShort();			
			}	
			contSpec.idAssocText = (int) editControl.getAssocDescId().toLong();
		}

		// Now assign text value
		boolean overrideText = control.getOverrideTextFlag();
		getControlText(contSpec, textAccessor, textHelper, new NID(appName), control.getTextId(), codePage, gen,
					   controlDictionary, 1, overrideText);
	}

	private char setCheckBoxCompareStyle(IFDACheckBoxControl checkBox)
	{
		char cs = CHAR0;
		CompareStyle csgo = checkBox.getCheckedCompareStyle();
		CompareStyle csgf = checkBox.getUncheckedCompareStyle();

		int go = 0;
		int gf = 0;
		if (null != csgo)
		{
			go = csgo.toShort();
		}
		if (null != csgf)
		{
			gf = csgf.toShort();
		}

		// Packs both compare styles into one char: the checked style goes in the low four bits and
		// the unchecked style is shifted left by four. For example, checked 2 and unchecked 3 give
		// 2 + (3 << 4) = 50. A missing style counts as 0.
		cs = (char) (go + (gf << 4));
		return cs;
	}

	/**
	 * This method fetches the information for the basic control.
	 *
	 * @param contSpec ControlSpec object.
	 * @param control FdaControl object.
	 * @param textAccessor Accessor for fetching text values.
	 * @param textHelper Helper object for fetching text values.
	 * @param appName Application name.
	 */
	private void getControlSpec(ControlSpec contSpec,
								IFDAControl control,
								JDESpecAccess textAccessor,
								FDATEXTPrimarySpecKey textHelper,
								String appName,
								Generator gen,
								String controlDictionary)
		throws JavaGenException
	{
		IDdOverrides ovrds = null;
		int style = (int) control.getWinStyleFlag().toLong();

		//  Assign generic data
		ovrds = control.getDdOverrides();
		initControlSpec(contSpec, control, ovrds, style);

		//  Assign specific data based on control type.
		IFDAControl.FDAControlTypes controlType = control.getControlType();

		textHelper.setApplicationName(NID.createNIDNoThrow(appName));
		textHelper.setLanguage(new Language(""));

		// Get the ToolTipText
		if (CHAR0 != control.getToolTipTextId().toLong())
		{
			textHelper.setTextID(control.getToolTipTextId());
			contSpec.toolTipText = mGenUtil.fetchFdaText(textAccessor, textHelper, 3);
		}

		// EVDT
		IDBREF ref = control.getEditAndStaticControlDbref();
		if (null != ref)
		{
			contSpec.idEVDTType = gen.getDDGenEngine().getDDDict(gen, (ref
							.getSzDict().toString())).getEVDT();
		}

		boolean overrideText = control.getOverrideTextFlag();
		getControlText(contSpec, textAccessor, textHelper, new NID(appName), 
					  overrideText ? control.getTextId() : UnsignedInt.ZERO_VALUE,
					  "  ", gen, controlDictionary, 1, overrideText);

		if (IFDAControl.FDAControlTypes.CHECKBOX == controlType)
		{
			setCheckBoxData(contSpec, (IFDACheckBoxControl) control,
							textAccessor, textHelper);
		} else if (IFDAControl.FDAControlTypes.RADIOBUTTON == controlType)
		{
			setRadioButtonData(contSpec, (IFDARadioButtonControl) control,
							   textAccessor, textHelper);
		} else if (IFDAControl.FDAControlTypes.BITMAP == controlType)
		{
			IFDABitmapControl bmp = (IFDABitmapControl) control;
			if (bmp.getBitmapFileNameID().toLong() > 0) 
			{
				textHelper.setTextID(bmp.getBitmapFileNameID());
				contSpec.offValue = mGenUtil.fetchFdaText(textAccessor, textHelper,
													  3);
			}
		} else if ((IFDAControl.FDAControlTypes.EDIT == controlType) 
				|| (IFDAControl.FDAControlTypes.UDCEDIT == controlType)) 
		{
			IFDAEditControl editControl = (IFDAEditControl) control;
			CompareStyle cs = editControl.getCompareStyle();
			if (null != cs)
			{
				contSpec.cCompareStyle = (char) cs.toShort();			
			}	
			contSpec.idAssocText = (int) editControl.getAssocDescId().toLong();

		} else if (IFDAControl.FDAControlTypes.COMBOBOX == controlType) 
		{
			setComboBoxData(contSpec, control.getIsValueRequired(), style);
		} else if ((IFDAControl.FDAControlTypes.SUBFORMPROXYEMBEDDED == controlType) 
				|| (IFDAControl.FDAControlTypes.SUBFORMPROXYALIAS == controlType)) 
		{
			IFDASubFormProxy subForm = (IFDASubFormProxy) control;
			contSpec.szSubForm = subForm.getSubformProxyName().toString();
			contSpec.szSubformApp = subForm.getSubformProxyApplicationName().toString();
		} else if (IFDAControl.FDAControlTypes.HYPERBUTTON == controlType) 
		{
			IFDAHyperButtonControl hypCont = (IFDAHyperButtonControl) control;
			contSpec.wNextEvent = (short) hypCont.getNextEvent().toInt();
		} else if (IFDAControl.FDAControlTypes.PUSHBUTTON == controlType) 
		{
			contSpec.nAutoBehavior = control.getPushButtonAutoBehavior().toShort();
		} else if ((IFDAControl.FDAControlTypes.GRID == controlType) 
				|| (IFDAControl.FDAControlTypes.PC == controlType))
		{
			setGridData(contSpec, (IFDAGridControl) control, textAccessor,
					textHelper);
		} else if (IFDAControl.FDAControlTypes.GROUPBOX == controlType) 
		{
			int exWinStyle = (int) control.getExWindowsStyleFlag().toLong();
			setGroupBoxData(contSpec, style, exWinStyle);
		}else if (IFDAControl.FDAControlTypes.STATIC == controlType) {		
			// Static controls without a dictionary reference get an empty szDict.
			if ( null == contSpec.szDict )
				contSpec.szDict = "";	
		}
		else if (IFDAControl.FDAControlTypes.BI == controlType) {
			IFDABIControl biControl = (IFDABIControl) control;

			UnsignedInt id = biControl.getPathTextID();
			if (CHAR0 != id.toLong())
			{
				textHelper.setTextID(id); 
				contSpec.path = mGenUtil.fetchFdaText(textAccessor, textHelper, 3);
			}

			id = biControl.getDispTitleTextID();
			if (CHAR0 != id.toLong())
			{
				textHelper.setTextID(id); 
				contSpec.displayedTitle = mGenUtil.fetchFdaText(textAccessor, textHelper, 3);
			}
			
		}

	}

	/**
	 * This method initializes the ControlSpec structure.
	 *
	 * @param contSpec ControlSpec object.
	 * @param control FdaControl object.
	 * @param ovrds IDdOverrides object.
	 * @param style int with window style.
	 */
	private void initControlSpec(ControlSpec contSpec,
								 IFDAControl control,
								 IDdOverrides ovrds,
								 int style)
	{
		//  Initialize members of the spec structure.
		contSpec.onValue = "";
		// Defaults applied to every control before the type-specific code may overwrite them.
		contSpec.offValue = "";
		contSpec.bDisabled = CHAR0;
		contSpec.bReadOnly = CHAR0;
		contSpec.bVisible = CHAR0;
		contSpec.nLength = 12;

		//  Assign generic data
		contSpec.nControlType = control.getControlType().toInt();
		contSpec.idObject = (int) control.getObjectId().toLong();
		setDBREFinControl(control.getEditAndStaticControlDbref(), contSpec);
		contSpec.dwStyle = style;
		contSpec.dwCGStyle = (int) control.getCgStyle().toLong();
		contSpec.dwFlags = (int) control.getStandardFlags().toLong();
		contSpec.nDbGroup = control.getDBGroupID();
		contSpec.cCompareStyle = CHAR0;
		
		if (Util.BitTest(style, 65536))
		{
			// The tab-order index is used only when this style bit is set; otherwise idControl is
			// -1.
			contSpec.idControl = (short) (int) control.getTabOrderIndex().toLong();
		} else
		{
			contSpec.idControl = (short) -1;
		}

		// Without DD overrides, bAllowBlank and bUpperCaseOnly are not assigned here.
		if (null != ovrds)
		{
			// Get DDInfo data overrides
			if (ovrds.isBlankAllowed())
			{
				contSpec.bAllowBlank = BYTE1;
			} else
			{
				contSpec.bAllowBlank = (byte) 0;
			}

			if (ovrds.upperCaseOnly())
			{
				contSpec.bUpperCaseOnly = BYTE1;
			} else
			{
				contSpec.bUpperCaseOnly = (byte) 0;
			}
		}

		if (Util.BitTest(style, 134217728))
		{
			contSpec.bDisabled = CHAR1;
		}

		if (Util.BitTest(style, 2048))
		{
			contSpec.bReadOnly = CHAR1;
		}
		if (Util.BitTest(style, 268435456))
		{
			contSpec.bVisible = CHAR1;
		}

		contSpec.x = (int) control.getLeftCoordinate().toLong();
		contSpec.y = (int) control.getTopCoordinate().toLong();
		contSpec.width = (int) control.getWidth().toLong();
		contSpec.height = (int) control.getHeight().toLong();
	}

	/**
	 * This method collects all the possible data related to a Check Box
	 * Control. If possible, it assignes on and off values to the return
	 * ControlSpec structure. The default values for the displayed values are
	 * chosen as 1 and 0, respectively. If text values are present, they are
	 * stored separated by a TAB character.
	 *
	 * @param contSpec ControlSpec object.
	 * @param control FDACheckBoxControl object.
	 * @param textAccessor Accessor for fetching text values.
	 * @param textHelper Helper object for fetching text values.
	 */
	private void setCheckBoxData(ControlSpec contSpec,
								 IFDACheckBoxControl control,
								 JDESpecAccess textAccessor,
								 FDATEXTPrimarySpecKey textHelper)
		throws JavaGenException
	{
		contSpec.onValue = "1";
		contSpec.offValue = "0";

		if (CHAR0 != control.getControlValue().toLong())
		{
			textHelper.setTextID(control.getControlValue());
			String text = mGenUtil.fetchFdaText(textAccessor, textHelper,
											3);

			// Check box value text holds the on value before the tab and the off value after it.
			// Both are trimmed. The defaults "1" and "0" remain when no value text id is set.
			int colIndex = (null == text) ? -1 : text.indexOf('\t');
			if (colIndex >= 0)
			{
				String off = text.substring(colIndex + 1);
				contSpec.onValue = text.substring(0, colIndex).trim();
				if (null != off)
				{
					contSpec.offValue = off.trim();
				}
			}
		}

		contSpec.cCompareStyle = setCheckBoxCompareStyle(control);
	}

	/**
	 * Gets the control data for a radio button.
	 * @param contSpec ControlSpec object.
	 * @param control FDARadioButtonControl object.
	 * @param textAccessor Accessor for fetching text values.
	 * @param textHelper Helper object for fetching text values.
	 */
	private void setRadioButtonData(ControlSpec contSpec,
									IFDARadioButtonControl control,
									JDESpecAccess textAccessor,
									FDATEXTPrimarySpecKey textHelper)
		throws JavaGenException
	{
		String text;

		textHelper.setTextID(control.getControlValue());
		text = mGenUtil.fetchFdaTextOrNull(textAccessor, textHelper,
										3);
		if (null == text)
		{
			text = "";
		}
		contSpec.onValue = text;
		CompareStyle cs = control.getCompareStyle();
		if (null != cs)
		{
			contSpec.cCompareStyle = (char) cs.toShort();
		}
	}

	/**
	 * Collects the data specific to a combo box.
	 * @param contSpec ControlSpec object to update.
	 * @param isRequired boolean to indicate if value is required (i.e.
	 *                   blank not allowed).
	 * @param style int with window style.
	 */
	private void setComboBoxData(ControlSpec contSpec,
								 boolean isRequired,
								 int style)
	{
		if (isRequired)
		{
			contSpec.essential = (byte) 1;
		} else
		{
			contSpec.essential = (byte) 0;
		}

		contSpec.dwBorderStyle = 0;
		// Combo boxes get border style 1 only when this style bit is set, and 0 otherwise.
		if (Util.BitTest(style, 32768L))
		{
			contSpec.dwBorderStyle = 1;
		}
	}

	/**
	 * Collects the data specific to a grid.
	 * @param contSpec ControlSpec object.
	 * @param control FdaControl object.
	 * @param accessor Accessor for fetching text values.
	 * @param helper Helper object for fetching text values.
	 */
	private void setGridData(ControlSpec contSpec,
							 IFDAGridControl control,
							 JDESpecAccess accessor,
							 FDATEXTPrimarySpecKey helper)
		throws JavaGenException
	{
		NID id;

		id = control.getBusinessViewName();
		if (null != id)
		{
			contSpec.szView = id.toString();
		}
		contSpec.nNbrJoinColumns = control.getNumberJoinColumns();
		contSpec.iHTMLGridRowCount = control.getHTMLGridRowCount().toInt();
		// A stored row count of 0 becomes the default of 10.
		contSpec.iHTMLGridRowCount = adjustGridRowCount(contSpec.iHTMLGridRowCount);
		// For grids and parent/child controls, nDbGroup set in initControlSpec is replaced by the
		// window item id.
		contSpec.nDbGroup = (int) control.getWindowItemId().toLong();
		if (CHAR0 != control.getAlternateGridFormatTextId().toLong())
		{
			helper.setTextID(control.getAlternateGridFormatTextId());
			contSpec.altGridRowFormatText = mGenUtil.fetchFdaText(accessor, helper, 3);
		}
	}

	/**
	 * Sets the border style for a group box.
	 *
	 * @param controlSpec ControlSpec object.
	 * @param contStyle Control style.
	 * @param exContStyle Control extended style.
	 */
	private void setGroupBoxData(ControlSpec controlSpec,
								 int contStyle,
								 int exContStyle)
	{
		// The border style is the sum of independent bits: 1 for the style bit, plus 2, 4 and 8
		// for the three extended-style bits. All four set gives 15.
		controlSpec.dwBorderStyle = 0;
		if (Util.BitTest(contStyle, 32768L))
		{
			++controlSpec.dwBorderStyle;
		}

		if (Util.BitTest(exContStyle, 1L))
		{
			controlSpec.dwBorderStyle += 2;
		}

		if (Util.BitTest(exContStyle, 512L))
		{
			controlSpec.dwBorderStyle += 4;
		}

		if (Util.BitTest(exContStyle, 131072L))
		{
			controlSpec.dwBorderStyle += 8;
		}
	}

	/**
	 * Replaces a grid row count of 0 from FDA with the default of 10.
	 *
	 * @param count Count from FDA.
	 * @return int with fixed count.
	 */
	private int adjustGridRowCount(int count)
	{
		if (0 == count)
		{
			count = 10;
		} 
		
		return count;
	}

	private static void setDBREFinControl(IDBREF dbRef,
										  ControlSpec ctlSpec)
	{
		if (null != dbRef)
		{
			ctlSpec.szDict = dbRef.getSzDict().toString();
			NID nid = dbRef.getSzTable();
			if (null == nid)
			{
				ctlSpec.szTable = "";
			} else
			{
				ctlSpec.szTable = nid.toString();
			}
			ctlSpec.idInstance = dbRef.getIdInstance();
		} else
		{
			ctlSpec.szDict = "";
			ctlSpec.szTable = "";
		}
	}

	private void getControlText(ControlSpec contSpec,
								JDESpecAccess textAccessor,
								FDATEXTPrimarySpecKey textHelper,
								NID appId,
								UnsignedInt id, 
								String codePage,
								Generator gen, 
								String controlDictionary,
								int type,
								boolean overrideText)
		throws JavaGenException
	{
		String text = null;
		String dictText = null;
		
		// Dictionary text fetched without the control dictionary. It is used only to tell whether
		// the FDA text merely repeats the dictionary default.
		dictText = getControlText(gen, contSpec.szDict,
				codePage, null, type);
		
		// Get the control text from FDA
		if ( id.toLong() > 0 )
		{
			textHelper.setApplicationName(appId);
			textHelper.setTextID(id);			
			textHelper.setLanguage(new Language(codePage));
			text = mGenUtil.fetchFdaTextOrNull(textAccessor, textHelper, 3);			
			// For a non-base language, the text is also fetched in the base language "  ". When
			// the control has no override flag and the localized text equals the base text, the
			// FDA text is dropped so the dictionary text (which can be translated) is used
			// instead.
			if ( !"  ".equals(codePage) )
			{				
				textHelper.setLanguage(new Language("  "));
				String text2;
				text2 = mGenUtil.fetchFdaTextOrNull(textAccessor, textHelper, 3);
				if ( !overrideText &&
					 !Statics.isNullOrBlank(text) && text.equals(text2))
					 text = null;	
			}
		} 
		
		// if text is not in FDA use the dictionary (old control)
		if ( Statics.isNullOrBlank(text) || (text.equals(dictText)))
		{
			// Get the control text from DD
			dictText = getControlText(gen, contSpec.szDict,
					codePage, controlDictionary, type);
			if (null == dictText)
			{
				dictText = "";			
			} 
			
			contSpec.szText = dictText; 		
			contSpec.isFDAText = CHAR0; // false			
		} 			
		else
		{
			contSpec.szText = text; 		
			contSpec.isFDAText = CHAR1; // true					
		}		
			
	}
	
	/**
	 * This method fetches the control text for the given dictionary table.
	 *
	 * @param dbDict - Dictionary Table
	 * @param type - 1:Description 
	 * 				 2:Grid Column
	 * @param language - Language.
	 * @return text.
	 */	
	private String getControlText(Generator gen, 
			String dbDict, String language, String controlDictionary, int type) throws JavaGenException
	{
		String text = null;
		
		if (false == Statics.isNullOrBlank(dbDict))
		{
			text = gen.getDDGenEngine().getDDDictWithControlText(gen.getEnv().getDBConnection(),
					dbDict).getControlText(language, controlDictionary, type); 		
		}		
		return text;
	}	
	
	/**
	 * This method fetches the control text for a hyper item.
	 *
	 * @param specAccess Spec Accessor.
	 * @param specHelper Spec Access Helper.
	 * @param textAccessor Text Accessor
	 * @param textHelper Text Access helper.
	 * @param controlType Control Type
	 * @param language Language
	 * @return text.
	 */	
	private String getControlTextForHyperItem(JDESpecAccess specAccess,
									FDASPECPrimarySpecKey specHelper,
									JDESpecAccess textAccessor,
									FDATEXTPrimarySpecKey textHelper,
									int controlType,
									String language)
		throws JavaGenException
	{
		String text = null;
		getWHYPERE(specAccess, specHelper);
		
		if (null != mWHYPERE)
		{
			UnsignedInt textId = (UnsignedInt) mWHYPERE.get(new
					UnsignedShort(controlType));
			if (null != textId)
			{
				textHelper.setApplicationName(NID_PHYPER);
				textHelper.setTextID(textId);			
				textHelper.setLanguage(new Language(language));
				String richText= mGenUtil.fetchFdaText(textAccessor, textHelper, 3);
				if (null != richText)
				{
					int pos = richText.indexOf('\t');
					// Keeps only the text before the first tab. Text with no tab, or one that
					// starts with a tab, yields null, which callers turn into "".
					if ( pos > 0 )
					{
						text = richText.substring(0, pos); 
					}
				}
			}						
		}
		return text;
	}
	
	/**
	 * This method fetches the WHYPER to match the appropriate
	 * hyper items name
	 *
	 * @param specAccess Spec Accessor.
	 * @param specHelper Spec Access Helper.
	 */	
	private void getWHYPERE(JDESpecAccess specAccess,
			FDASPECPrimarySpecKey specHelper)
	{
		// Filled once per instance and reused for every hyper item. If the spec fetch fails, the
		// empty map stays cached and no further fetch is attempted.
		if (null == mWHYPERE)
		{
			mWHYPERE = new HashMap();
			JDESpecResultSet r = null;
	        IFDA metaDataFDA = null;
	        IFDAHyperitem hyper;

	       	specHelper.setApplicationName(NID_PHYPER);
	       	specHelper.setFormName(new NID("WHYPERE"));
	        specHelper.setRecordType(IFDARecord.FDARecordTypes.DR_HYPERITEM);
	        try
	        {
	            r = specAccess.select(specHelper,
	                3);
	            for(;r.hasNext();)
	            {
	                JDESpecData data = r.fetchNext();
	                metaDataFDA = (IFDA)data.getMetaDataObject();
	                hyper = (IFDAHyperitem)metaDataFDA.getFDARecord();
	                mWHYPERE.put(hyper.getCommandId(), hyper.getTextId());
	            }
	        }
	        catch (JDESpecException e)
	        {
	            Logger.writeErrorLog(e.getMessage());
	            Logger.writeErrorLog("Spec failure while accessing DR_HYPERITEM " +
	            	"record for PHYPER/WHYPERE!");
	        }
	        finally
	        {
	        	if ( null != r )
	        	{
	        		r.close();
	        	}
	        }
		}		
	}
	
	private void getDDInfo(IFDAControl control, String codePage, 
			DDInfo[] ddList, int idx, Generator gen,
			GeneratorModel model) throws JavaGenException
	{
		if ( null != ddList )
		{
			IDBREF dbRef = control.getEditAndStaticControlDbref();
			if ( null != dbRef ) 
			{
				String dictName = null;	
				if ( null != dbRef.getSzDict() )
				{
					dictName = dbRef.getSzDict().toString();
					if ( false == Statics.isNullOrBlank(dictName))
					{
						ddList[idx] = getDDInfoWithOverrides(gen, model,
								dictName,
								codePage, control.getStandardFlags(),
								control.getDdOverrides());
					}
				}				
			}	
		}
	}

	/**
	 * This method fetches all of the specs which correspond to hyper items
	 * for the control.
	 *
	 * @param appName Application name for the form.
	 * @param formName Form name.
	 * @param contId Control identifier.
	 * @param codePage Language for text fetches.
	 * @param specAccess Spec Accessor.
	 * @param specHelper Spec Access Helper.
	 * @param textAccessor Spec Accessor.
	 * @param textHelper Spec Access Helper.
	 * @return array of control specs (or null, if no hypers exist).
	 */
	@Override
	protected ControlSpec[] fetchHyperItems(String appName,
											String formName,
											int contId,
											String codePage,
											JDESpecAccess specAccess,
											FDASPECPrimarySpecKey specHelper,
											JDESpecAccess textAccessor,
											FDATEXTPrimarySpecKey textHelper)
		throws JavaGenException
	{
		ControlSpec[] hyperList;
		ArrayList hyperRecords;
		int count;

		hyperList = null;
		count = 0;
		hyperRecords = fetchHyperItems(appName, formName, contId, specAccess,
									   specHelper);
		count = hyperRecords.size();
		if (count > 0)
		{
			Iterator iterator;
			IFDAHyperitem hyperRecord;
			iterator = hyperRecords.iterator();
			hyperList = new ControlSpec[count];
			for (int i = 0; iterator.hasNext(); ++i)
			{
				hyperRecord = (IFDAHyperitem) iterator.next();
				hyperList[i] = new ControlSpec();
				int initState = hyperRecord.getInitState().toInt(); 
				// Init-state bit 2 marks the hyper item disabled. Hyper items are always made
				// visible.
				if (Util.BitTest(initState, 2L))
				{
					hyperList[i].bDisabled = CHAR1;
				}
				else
				{
					hyperList[i].bDisabled = CHAR0;					
				}
				hyperList[i].bVisible = CHAR1;
				hyperList[i].nControlType = hyperRecord.getCommandId().toInt();
				hyperList[i].idObject = (int) hyperRecord.getObjectId().toLong();
				hyperList[i].dwStyle = (int) hyperRecord.getStyleFlags().toLong();
				hyperList[i].dwFlags = (int) hyperRecord.getFlags().toLong();

				// Dimensions for the hyper buttons are required to position the text
				hyperList[i].x = 40 * i;
				hyperList[i].y = 1;
				hyperList[i].width = 40;
				hyperList[i].height = 40;

				getHyperItemText(hyperList[i],
						appName,
						hyperRecord.getTextId(), codePage, specAccess, specHelper, textAccessor,
						textHelper);
			}
		}

		return hyperList;
	}

	/**
	 * Fetches all of the hyper items for the given control in the proper
	 * order (according to the item sequence numbers contained in the
	 * IFDAHyperitem structure).
	 *
	 * @param appName Application name for the form.
	 * @param formName Form name (required).
	 * @param contId Control identifier.
	 * @param specAccess Spec Accessor.
	 * @param specHelper Spec Access Helper.
	 * @return ArrayList containing IFDAHyperitem objects.
	 */
	private ArrayList fetchHyperItems(String appName,
									  String formName,
									  int contId,
									  JDESpecAccess specAccess,
									  FDASPECPrimarySpecKey specHelper)
	{
		HashMap hyperToOrder;
		long hyperItemCount;
		long index;
		IFDAHyperitem hyperRecord;
		JDESpecData data;
		IFDA metaDataFDA;
		UnsignedInt numericIndex;
		ArrayList orderedList;
		JDESpecResultSet r = null;


		hyperToOrder = new HashMap();
		hyperItemCount = index = 0;
		hyperRecord = null;
		data = null;
		metaDataFDA = null;
		numericIndex = null;
		orderedList = null;

		//  Fetch all of the hyper objects.
		specHelper.setApplicationName(new NID(appName));
		specHelper.setFormName(new NID(formName));
		specHelper.setRecordType(IFDARecord.FDARecordTypes.DR_HYPERITEM);
		specHelper.setControlID(new UnsignedInt(contId));
		try
		{
			r = specAccess.select(specHelper, 4);
			for (; r.hasNext();)
			{
				data = r.fetchNext();
				metaDataFDA = (IFDA) data.getMetaDataObject();
				hyperRecord = (IFDAHyperitem) metaDataFDA.getFDARecord();
				numericIndex = hyperRecord.getItemSequence();
				hyperToOrder.put(numericIndex, hyperRecord);
				index = numericIndex.toLong();
				if (index > hyperItemCount)
				{
					hyperItemCount = index;
				}
			}
		} catch (JDESpecException e)
		{
			String error;

			error = "Spec failure while accessing DR_HYPERITEM record for " +
				appName + "/" + formName + "/" + contId + "!";
			Logger.writeErrorLog(e.getMessage());
			Logger.writeErrorLog(error);
		} finally
		{
			if (null != r)
			{
				r.close();
			}
		}
		numericIndex = null;
		orderedList = new ArrayList();
		// Rebuilds the list in item-sequence order from 1 up to the highest sequence seen. A
		// sequence number with no record is logged and skipped, so the result can be shorter than
		// the highest number. A record with sequence 0 is never returned, and of two records with
		// the same sequence only the last one fetched is kept.
		for (int i = 1; i <= hyperItemCount; ++i)
		{
			numericIndex = new UnsignedInt(i);
			hyperRecord = (IFDAHyperitem) hyperToOrder.get(numericIndex);
			if (null == hyperRecord)
			{
				String errorMessage =
					"Form " + formName + " is missing hyper" +
					" item spec with sequence # " + numericIndex +".";
				Logger.writeErrorLog(errorMessage);
			} else
			{
				orderedList.add(hyperRecord);
			}
		}
		return orderedList;
	}

	/**
	 * This method fetches the text for a hyper item, either from the
	 * PHYPER/WHYPERE specs or from the item's own text id.
	 *
	 * @param spec ControlSpec spec.
	 * @param appName Application for current form.
	 * @param usualId Text id of the hyper item.
	 * @param codePage Language for text fetches.
	 * @param specAccess Spec Accessor.
	 * @param specHelper Spec Access Helper.
	 * @param textAccessor Accessor for retrieving text.
	 * @param textHelper Helper for retrieving text.
	 */
	private void getHyperItemText(ControlSpec spec,
								  String appName,
								  UnsignedInt usualId,
								  String codePage,
								  JDESpecAccess specAccess,
								  FDASPECPrimarySpecKey specHelper,
								  JDESpecAccess textAccessor,
								  FDATEXTPrimarySpecKey textHelper)
		throws JavaGenException
	{
		switch (spec.nControlType)
		{
			// Standard hyper items take their text from PHYPER/WHYPERE
			case 1:
			case 2:
			case 200:
			case 950:
			case 951:
			case 952:
			case 953:
			case 960:
			{
				spec.szText = getControlTextForHyperItem(
						specAccess, specHelper, textAccessor,
						textHelper, spec.nControlType, codePage);
				// A missing text becomes "" so callers never see a null szText.
				spec.szText = makeNonNullHyperItemText(spec.szText);
				break;
			}
			default:
			{
				textHelper.setApplicationName(new NID(appName));
				textHelper.setTextID(usualId);
				textHelper.setLanguage(new Language(codePage));
				spec.szText = mGenUtil.fetchFdaTextOrNull(textAccessor,
													  textHelper,
													  3);
				spec.szText = makeNonNullHyperItemText(spec.szText);
				// In the base language the English text is the same string. Otherwise it is
				// fetched again with language "  ".
				if ("  ".equals(codePage))
				{
					spec.szEnglishText = spec.szText;
				} else
				{
					textHelper.setLanguage(new Language("  "));
					spec.szEnglishText = mGenUtil.fetchFdaText(textAccessor,
														   textHelper,
														   3);
				}
				break;
			}
		}
	}

	private String makeNonNullHyperItemText(String in)
	{
		String out;

		out = in;
		if (null == in)
		{
			out = "";
		}
		return out;
	}

	/**
	 * This method fetchs the tab control container of the specified control
	 * spec together with its pages.
	 *
	 * @param parentControlSpec control spec of the tab control.
	 * @param appName Application name for current form.
	 * @param formName Name for current form.
	 * @param language Language for text fetches.
	 * @param specAccess Spec Accessor.
	 * @param specHelper Spec Access Helper.
	 * @param textAccessor Spec Accessor.
	 * @param textHelper Spec Access Helper.
	 * @return JDETabPaneModel instance with all information set.
	 */
	@Override
	protected JDETabPaneModel fetchTabControl(ControlSpec parentControlSpec,
											  String appName,
											  String formName,
											  String language,
											  JDESpecAccess specAccess,
											  FDASPECPrimarySpecKey specHelper,
											  JDESpecAccess textAccessor,
											  FDATEXTPrimarySpecKey textHelper)
		throws JavaGenException
	{
		int pageCount;
		HashMap tabPageMap; /* UnsignedShort -> IFDATabPage */
		IFDATabPage page;
		JDETabPaneModel paneModel;
		JDETabPageModel tabPage;
		UnsignedInt objectId;
		NID appNid;
		NID formNid;

		objectId = new UnsignedInt(parentControlSpec.idObject);
		paneModel = new JDETabPaneModel(parentControlSpec);
		tabPageMap = new HashMap();
		appNid = new NID(appName);
		formNid = new NID(formName);
		pageCount = fetchTabPageMap(tabPageMap, appNid, formNid, objectId,
									specAccess, specHelper);
		//  Get the children for each page.
		tabPage = null;
		page = null;
		// Page numbers run from 0 to the highest page number inclusive, and gaps are skipped. When
		// no pages were fetched, pageCount is -1 and the loop does not run.
		for (int i = 0; i <= pageCount; ++i)
		{
			page = (IFDATabPage) tabPageMap.get(new UnsignedShort(i));
			if (null != page)
			{
				tabPage = fetchTabPage(page, appNid, new Language(language),
										specAccess, specHelper, textAccessor,
										textHelper);
				paneModel.addPage(tabPage);
			}
		}

		return paneModel;
	}

	/**
	 * This method forms a HashMap storing all of the IFDATabPage instances
	 * which constitute a tab control.
	 *
	 * @param pageMap collection containing results (mapping a tab page number
	 *     to its defining record).
	 * @param appNid Application name for tab page.
	 * @param formNid Form name for tab page.
	 * @param tabObjectId - object ID for tab page.
	 * @param specAccess Spec Accessor.
	 * @param specHelper Spec Access Helper.
	 * @return integer with highest tab page index.
	 */
	private int fetchTabPageMap(HashMap pageMap,
								NID appNid,
								NID formNid,
								UnsignedInt tabObjectId,
								JDESpecAccess specAccess,
								FDASPECPrimarySpecKey specHelper)
	{
		JDESpecData data;
		IFDATabPage page;
		UnsignedShort key;
		IFDA metaDataFDA;
		JDESpecResultSet r;
		int maxPage;
		int currentNumber;

		data = null;
		page = null;
		metaDataFDA = null;
		// Starting at -1 lets callers loop up to and including the returned value without entering
		// the loop when there are no pages.
		maxPage = -1;
		currentNumber = 0;
		specHelper.setApplicationName(appNid);
		specHelper.setFormName(formNid);
		specHelper.setRecordType(IFDARecord.FDARecordTypes.DR_TABPAGE);
		specHelper.setControlID(tabObjectId);
		try
		{
			r = specAccess.select(specHelper, 4);
			for (; r.hasNext();)
			{
				data = r.fetchNext();
				metaDataFDA = (IFDA) data.getMetaDataObject();
				page = (IFDATabPage) metaDataFDA.getFDARecord();
				key = page.getPageNumber();
				pageMap.put(key, page);
				currentNumber = key.toInt();
				if (currentNumber > maxPage)
				{
					maxPage = currentNumber;
				}
			}
			r.close();
		} catch (JDESpecException e)
		{
			Logger.writeErrorLog(e.getMessage());
			Logger
				.writeErrorLog("Spec failure while accessing DR_TABPAGE record for " + appNid + "/" + formNid + "/" + tabObjectId.toString() + "!");
		}

		return maxPage;
	}

	/**
	 * This method fetches the information associated with a single tab page.
	 *
	 * @param page IFDATabPage instance (initial fetch).
	 * @param appNid Application NID for tab page.
	 * @param language Fetch language.
	 * @param specAccess Spec Accessor.
	 * @param specHelper Spec Access Helper.
	 * @param textAccessor Spec Accessor.
	 * @param textHelper Spec Access Helper.
	 * @return JDETabPageModel instance.
	 */
	private JDETabPageModel fetchTabPage(IFDATabPage page,
										 NID appNid,
										 Language language,
										 JDESpecAccess specAccess,
										 FDASPECPrimarySpecKey specHelper,
										 JDESpecAccess textAccessor,
										 FDATEXTPrimarySpecKey textHelper)
		throws JavaGenException
	{
		Long objectId;
		JDETabPageModel pageModel;

		pageModel = new JDETabPageModel();

		pageModel.setTabIndex((short) page.getTabControlObjectId().toLong());
		objectId = new Long(page.getObjectId().toLong());
		pageModel.setIDObject(objectId);

		// A set bit in the page flags marks the page as a subform.
		if (Util.BitTest(0x4000000, (int) page.getFlags().toLong()))
		{
			pageModel.setSubform(true);
		}

		///////////////////////////////
		//  Get the title text for the page.
		//////////////////////////////
		textHelper.setApplicationName(appNid);
		textHelper.setTextID(page.getTabPageTitleId());
		textHelper.setLanguage(language);
		String tmpTitle = mGenUtil.fetchFdaText(textAccessor, textHelper, 3);
		// Removes the escape character from the page title before it is stored.
		String title = Statics.TrimEscapeChar(tmpTitle, (char)0x26);
		pageModel.setTitle(title);
		
		// Now add any children for the page to the controls.
		addChildren(pageModel, page, appNid, specAccess, specHelper);

		return pageModel;
	}

	/**
	 * Adds all child control or control group ids to the model.
	 *
	 * @param pageModel JDETabPageModel to store results in.
	 * @param page IFDATabPage for object.
	 * @param appNid Application name.
	 * @param specAccess Spec Accessor.
	 * @param specHelper Spec Access Helper.
	 */
	private void addChildren(JDETabPageModel pageModel, IFDATabPage page,
							 NID appNid, JDESpecAccess specAccess,
							 FDASPECPrimarySpecKey specHelper)
	{
		JDESpecData data;
		IFDA metaDataFDA;
		IFDATabPageChild child;
		Hashtable orderMap; /* Long->Long */
		Long order;
		Long childId;
		JDESpecResultSet r = null;

		data = null;
		metaDataFDA = null;
		child = null;
		orderMap = new Hashtable();
		order = null;
		childId = null;

		// Now we form a Hashtable for the children which allows us to order
		// them according to their sequence number.
		specHelper.setApplicationName(appNid);
		specHelper.setFormName(page.getFormName());
		specHelper.setRecordType(IFDARecord.FDARecordTypes.DR_TABPAGECHILD);
		specHelper.setControlID(page.getTabControlObjectId());
		// The page number is passed as the event id to select the children belonging to this page.
		specHelper.setEventID(new UnsignedInt(page.getPageNumber().toInt()));

		try
		{
			r = specAccess.select(specHelper, 5);
			for (; r.hasNext();)
			{
				data = r.fetchNext();
				metaDataFDA = (IFDA) data.getMetaDataObject();
				child = (IFDATabPageChild) metaDataFDA.getFDARecord();
				order = new Long(child.getSequenceNumber().toLong());
				childId = new Long(child.getChildObjectId().toLong());
				orderMap.put(order, childId);
			}
			// Children are added in ascending sequence-number order. If two children share a
			// sequence number, only the one fetched last survives in the map.
			Object[] objKeys = orderMap.keySet().toArray();
			Arrays.sort(objKeys);
			for (int i = 0; i < objKeys.length; ++i)
			{
				pageModel.addControl((Long) orderMap.get((Long) objKeys[i]));
			}
		} catch (JDESpecException e)
		{
			Logger.writeErrorLog(e.getMessage());
			Logger.writeErrorLog("Spec failure while accessing DR_TABPAGECHILD record for " + appNid.toString() + "/" + page.getFormName().toString() + "/" + page.getTabControlObjectId().toString() + "/" + page.getPageNumber().toString() + "!");
		} catch (Exception e2)
		{
			Logger.writeErrorLog(e2);
		} finally
		{
			if (null != r)
			{
				r.close();
			}
		}
	}

	/**
	 * Fetches all of the information necessary to construct a text block.
	 *
	 * @param parentControlSpec control spec of the text block.
	 * @param appName Application name for current form.
	 * @param formName Name for current form.
	 * @param language Language for text fetches.
	 * @param specAccess Spec Accessor.
	 * @param specHelper Spec Access Helper.
	 * @param textAccessor Spec Accessor.
	 * @param textHelper Spec Access Helper.
	 * @return JDETextBlockModel instance with all information set.
	 */
	@Override
	protected JDETextBlockModel fetchTextControl(ControlSpec parentControlSpec,
												 String appName,
												 String formName,
												 String language,
												 JDESpecAccess specAccess,
												 FDASPECPrimarySpecKey specHelper,
												 JDESpecAccess textAccessor,
												 FDATEXTPrimarySpecKey textHelper)
		throws JavaGenException
	{
		int segmentCount;
		JDESpecData data;
		IFDA metaDataFDA;
		IFDATextSegment segment;
		JDETextBlockSegmentModel[] segmentList;
		JDETextBlockModel textBlock;
		LogFont font;
		NID applicationNid;
		String text;
		JDESpecResultSet r = null;

		segmentCount = 0;
		data = null;
		metaDataFDA = null;
		segment = null;
		segmentList = null;
		textBlock = new JDETextBlockModel(parentControlSpec);
		text = null;
		applicationNid = new NID(appName);

		// Get the count and build the array of segments.
		specHelper.setApplicationName(applicationNid);
		specHelper.setFormName(new NID(formName));
		specHelper.setRecordType(IFDARecord.FDARecordTypes.DR_TEXTSEGMENT);
		specHelper.setControlID(new UnsignedInt(parentControlSpec.idObject));
		try
		{
			// The array is sized from count(), then filled from select(). If select returns fewer
			// rows, the loop stops early and the trailing entries stay null.
			segmentCount = (int)specAccess.count(specHelper,
											4);
			segmentList = new JDETextBlockSegmentModel[segmentCount];
			r = specAccess.select(specHelper, 4);
			for (int i = 0; i < segmentCount; ++i)
			{
				if (!r.hasNext())
				{
					break;
				}
				data = r.fetchNext();
				metaDataFDA = (IFDA) data.getMetaDataObject();
				segment = (IFDATextSegment) metaDataFDA.getFDARecord();

				text = getSegmentText(applicationNid, segment.getFDATextId(),
									  new Language(language), textAccessor,
									  textHelper);
				font = getLogFont(segment.getJdeLogicalFont(),
								  segment.getFontPointSize(),
								  segment.getSegmentColor());

				segmentList[i] = new JDETextBlockSegmentModel(new
					Long(segment.getSegmentId().toLong()), text, font,
															  segment
					.getClickable());
			}
			r.close();
			textBlock.setSegments(segmentList);
		} catch (JDESpecException e)
		{
			Logger.writeErrorLog(e.getMessage());
			Logger.writeErrorLog("Spec failure while accessing DR_TEXTSEGMENT record for " + appName + "/" + formName + "/" + parentControlSpec.idObject + "!");
		}
		return textBlock;
	}

	/**
	 * This method fetches the generation specs for a BI control ... yes, it
	 * doesn't do much but we can operate on the construct polymorphically.
	 *
	 * @param controlSpec control spec of the BI control.
	 * @return JDEBIControlModel instance with all information set.
	 */
	@Override
	protected JDEBIControlModel fetchBIControl(ControlSpec controlSpec)
		throws JavaGenException
	{
		return new JDEBIControlModel(controlSpec);
	}

	/**
	 * Fetches the log font description for the control.
	 *
	 * @param jdeFont IJdeLogFont object.
	 * @param fontPointSize Font point size.
	 * @param segmentColor Segment color.
	 * @return LogFont object.
	 */
	private LogFont getLogFont(IJdeLogFont jdeFont, int fontPointSize,
							   UnsignedInt segmentColor)
	{
		LogFont lfInfo;
		int tmpColor;
		short tmpFlags;

		lfInfo = new LogFont();
		lfInfo.lfHeight = fontPointSize;
		if (fontPointSize > 0)
		{
			// The stored point size is in tenths, so 100 becomes a height of 10. Zero or negative
			// sizes are copied unchanged.
			lfInfo.lfHeight /= 10;
		}
		lfInfo.lfWidth = jdeFont.getWidth();
		lfInfo.lfWeight = jdeFont.getWeight();

		// Entails reading the word value so that we can decode the bytes for
		// the italic, strike-out and underline flags.
		tmpFlags = jdeFont.getFlags().toShort();
		if (Util.BitTest(tmpFlags, LFFLAG_ITALIC))
		{
			lfInfo.lfItalic = BYTE1;
		}
		if (Util.BitTest(tmpFlags, LFFLAG_UNDERLINE))
		{
			lfInfo.lfUnderline = BYTE1;
		}
		if (Util.BitTest(tmpFlags, LFFLAG_STRIKEOUT))
		{
			lfInfo.lfStrikeOut = BYTE1;
		}
		lfInfo.lfCharSet = (byte) jdeFont.getCharSet().toShort();
		lfInfo.lfFaceName = jdeFont.getLFFaceName().toString();

		// A value of -1 means no explicit color; otherwise we simply extract
		// the red, green, and blue components.
		tmpColor = (int) segmentColor.toLong();
		if (-1 != tmpColor)
		{
			// The segment color holds red in the low byte, green in the next byte and blue in the
			// byte above that. For example, 0x00332211 gives r=0x11, g=0x22, b=0x33. The value -1
			// leaves the LogFont color fields untouched.
			lfInfo.rColor = tmpColor & 0xFF;
			lfInfo.gColor = (tmpColor >> 8) & 0xFF;
			lfInfo.bColor = (tmpColor >> 16) & 0xFF;
		}
		return lfInfo;
	}

	/**
	 * Fetches the text for a segment from the FDA. If no text exists, then
	 * a space is returned.
	 *
	 * @param appNid Application NID.
	 * @param segmentId Text Id.
	 * @param language Fetch language.
	 * @param textAccessor Spec Accessor.
	 * @param textHelper Spec Access Helper.
	 */
	private String getSegmentText(NID appNid, UnsignedInt segmentId,
								  Language language,
								  JDESpecAccess textAccessor,
								  FDATEXTPrimarySpecKey textHelper)
		throws JavaGenException
	{
		String text;

		textHelper.setApplicationName(appNid);
		textHelper.setTextID(segmentId);
		textHelper.setLanguage(language);
		text = mGenUtil.fetchFdaTextOrNull(textAccessor, textHelper,
										3);
		if (Statics.isNullOrBlank(text))
		{
			// Blank or missing segment text becomes a single space.
			text = " ";
		}
		return text;
	}

	/**
	 * This method fetches the grid column information for a form and returns
	 * the count.
	 *
	 * @param appName Application name for current form.
	 * @param formName Name for current form.
	 * @param controlId Control ID for grid.
	 *	@param specAccess Spec Accessor.
	 * @param specHelper Spec Access Helper.
	 * @return total grid count.
	 */
	@Override
	protected int getGridColumns(String appName, String formName,
								 int controlId,
								 JDESpecAccess specAccess,
								 FDASPECPrimarySpecKey specHelper)
	{
		JDESpecData data;
		JDESpecResultSet r;

		data = null;
		r = null;
		specHelper.setApplicationName(new NID(appName));
		specHelper.setFormName(new NID(formName));
		specHelper.setRecordType(IFDARecord.FDARecordTypes.DR_COLUMN);
		specHelper.setControlID(new UnsignedInt(controlId));
		try
		{
			// Clear the spec objects in our vector.
			mColumnList.clear();

			r = specAccess.select(specHelper, 4);
			for (; r.hasNext();)
			{
				data = r.fetchNext();
				mColumnList.add((IFDAColumn) ((IFDA) data.getMetaDataObject()).getFDARecord());
			}
			r.close();
		} catch (JDESpecException e)
		{
			Logger.writeErrorLog(e.getMessage());
			Logger.writeErrorLog("Spec failure while accessing DR_COLUMN record for " + appName + "/" + formName + "/" + controlId + "!");
		}

		return mColumnList.size();
	}

	/**
	 * This method removes all of the temporary allocated column objects, which
	 * are used for grid generation.
	 */
	@Override
	protected void freeGridColumns()
	{
		mColumnList.clear();
	}

	/**
	 * This method fetches the controler information and returns the grid
	 * column DDInfo instance.
	 *
	 * @param controlSpec ControlSpec element for grid column.
	 * @param appName application name for current form.
	 * @param language Language for this generation.
	 * @param controlDictionary Control dictionary for the text lookup.
	 * @param gen Generator object.
	 * @param model GeneratorModel object.
	 * @param specAccess Spec Accessor.
	 * @param specHelper Spec Access Helper.
	 * @return DDInfo object.
	 */
	@Override
	protected DDInfo getGridColumn(ControlSpec controlSpec,
								   String appName,
								   String language,
								   String controlDictionary,
								   Generator gen,
								   GeneratorModel model,
								   JDESpecAccess specAccess,
								   FDATEXTPrimarySpecKey specHelper)
		throws JavaGenException
	{
		NID appId = new NID(appName);
		IFDAColumn column;
		DDInfo ddinfo;
		double charWidth;
		UnsignedInt descId;

		charWidth = 5.1;

		// Columns are consumed from the front of mColumnList, one per call, so getGridColumns must
		// have filled the list first. Calls must not outnumber the count it returned, because
		// firstElement throws on an empty Vector.
		column = (IFDAColumn) mColumnList.firstElement();
		mColumnList.removeElement(column);

		if (column.getInputCapable())
		{
			controlSpec.bDisabled = CHAR0;
		} else
		{
			controlSpec.bDisabled = CHAR1;
		}

		if (column.getVisible())
		{
			controlSpec.bVisible = CHAR1;
		} else
		{
			controlSpec.bVisible = CHAR0;
		}

		controlSpec.nSortSeqNo = (short) column.getSortSequence().toInt();

		IFDAColumn.SortOrder sortOrder;
		sortOrder = column.getSortOrder();
		if ((null == sortOrder) || (IFDAColumn.SortOrder.DESCENDING !=
				sortOrder))
		{
			sortOrder = IFDAColumn.SortOrder.ASCENDING;
		}
		// The sort order is stored as the first character of the enum's name. Anything other than
		// DESCENDING, including null, becomes ASCENDING.
		controlSpec.cSortOrder = sortOrder.toString().charAt(0);
		controlSpec.idObject = (int) column.getObjectId().toLong();
		setDBREFinControl(column.getDbref(), controlSpec);
		controlSpec.dwFlags = (int) column.getFlags().toLong();
		controlSpec.dwMoreFlags = (int) column.getMoreFlags().toLong();
		controlSpec.dwCGStyle = (int) column.getCgStyle().toLong();

		// Now do some calculations ...
		controlSpec.width = (int) (column.getNumberOfTextChar() * 1.28f * charWidth);
		controlSpec.idAssocText = (int) column.getObjectAssocDesc().toLong();
		ddinfo = getDDInfoWithOverrides(gen, model, 
				controlSpec.szDict, language, column.getFlags(), column
				.getDdOverrides());

		if (null != ddinfo)
		{
			controlSpec.idEVDTType = ddinfo.getType();
		}

		controlSpec.onValue = "1";
		controlSpec.offValue = "0";

		descId = column.getValueText();
		if (CHAR0 != descId.toLong())
		{
			specHelper.setApplicationName(appId);
			specHelper.setTextID(descId);
			String text = mGenUtil.fetchFdaText(specAccess, specHelper,
											2);

			if (null != text)
			{
				// Requires a tab after at least one character. Otherwise the "1"/"0" defaults are
				// kept; unlike the check box case, the values are not trimmed.
				int colIndex = text.indexOf('\t');
				if ( colIndex > 0 )
				{
					controlSpec.onValue = text.substring(0, colIndex);
					controlSpec.offValue = text.substring(colIndex + 1);
				}				
			}
		}

		boolean overrideText = column.getOverrideText();
		getControlText(controlSpec, specAccess, specHelper, appId, 
					  overrideText ? column.getColumnTitleId() : UnsignedInt.ZERO_VALUE, 
					  language, gen, controlDictionary, 2, overrideText);

		controlSpec.szText = controlSpec.szText.trim();
		// Normalizes line breaks. "a\r\nb" becomes "a\n\nb", then "a\nb".
		controlSpec.szText = Statics.replace(controlSpec.szText, "\r", "\n");
		controlSpec.szText = Statics.replace(controlSpec.szText, "\n\n", "\n");

		return ddinfo;
	}

	/**
	 * This method fetches the control specifications for a single grid
	 * column from the column collection.
	 *
	 * @param language language for this generation.
	 * @param controlDictionary Control dictionary for the text lookup.
	 * @param appName application name for current form.
	 * @param gen Generator object.
	 * @param specAccess Spec Accessor.
	 * @param specHelper Spec Access Helper.
	 * @return ControlSpec object element.
	 */
	@Override
	protected ControlSpec getGridColumn(String language, String controlDictionary, String appName,
										Generator gen,
										JDESpecAccess specAccess,
										FDATEXTPrimarySpecKey specHelper)
		throws JavaGenException
	{
		ControlSpec spec;
		IFDAColumn col;

		spec = new ControlSpec();
		col = (IFDAColumn) mColumnList.firstElement();
		mColumnList.removeElement(col);
		spec.idObject = (int) col.getObjectId().toLong();
		setDBREFinControl(col.getDbref(), spec);
		spec.dwFlags = (int) col.getFlags().toLong();
		spec.dwCGStyle = (int) col.getCgStyle().toLong();
		spec.idAssocText = (int) col.getObjectAssocDesc().toLong();

		UnsignedInt textIndex;
		textIndex = col.getColumnTitleId();
		
		boolean overrideText = col.getOverrideText();		
		getControlText(spec, specAccess, specHelper, new NID(appName), 
						textIndex, language, gen, controlDictionary, 2, overrideText);

		spec.szText = spec.szText.trim();
		spec.szText = Statics.replace(spec.szText, "\r", "\n");
		spec.szText = Statics.replace(spec.szText, "\n\n", "\n");

		return spec;
	}

	/**
	 * Creates a hashmap containing database/DD substitutions. The key is the
	 * parent database (not a DD), and the value is a DBREF struct containing
	 * the child DD/table.
	 *
	 * @param appName Application name for form.
	 * @param formName Form name for corresponding spec keys.
	 * @param controlId Control id for grid.
	 * @param specAccess Spec Accessor.
	 * @param specHelper Spec Access Helper.
	 * @return HashMap object (may be empty).
	 */
	@Override
	protected HashMap createPCKeySubstitution(String appName,
											  String formName,
											  int controlId,
											  JDESpecAccess specAccess,
											  FDASPECPrimarySpecKey specHelper)
	{
		JDESpecData data;
		IFDA metaDataFda;
		IFDAPCKey child;
		JDESpecResultSet r;
		HashMap instanceMap;
		IDBREF parentDbref;
		IDBREF childDbref;
		DBRef dbrefKey;
		DBRef dbrefValue;

		data = null;
		metaDataFda = null;
		child = null;
		r = null;
		instanceMap = new HashMap();

		//  Fetch DBREF information.
		specHelper.setApplicationName(new NID(appName));
		specHelper.setFormName(new NID(formName));
		specHelper.setRecordType(IFDARecord.FDARecordTypes.DR_PCKEY);
		specHelper.setControlID(new UnsignedInt(controlId));
		try
		{
			// Clear the spec objects in our vector.
			mColumnList.clear();

			r = specAccess.select(specHelper, 4);
			for (; r.hasNext();)
			{
				data = r.fetchNext();
				metaDataFda = (IFDA) data.getMetaDataObject();
				child = (IFDAPCKey) metaDataFda.getFDARecord();
				parentDbref = child.getParentDbref();
				dbrefKey = new DBRef(parentDbref.getSzDict().toString(),
									 parentDbref.getSzTable().toString());
				childDbref = child.getChildDbref();
				dbrefValue = new DBRef(childDbref.getSzDict().toString(),
									   childDbref.getSzTable().toString());
				instanceMap.put(dbrefKey, dbrefValue);
			}
			r.close();
		} catch (JDESpecException e)
		{
			Logger.writeErrorLog(e.getMessage());
			Logger.writeErrorLog("Spec failure while accessing DR_PCKEY record for " + appName + "/" + formName + "/" + controlId + "!");
		}

		return instanceMap;
	}

	/**
	 * This method creates the DDInfo object for a dictionary item.
	 *
	 * @param gen Generator object.
	 * @param dict Dictionary name
	 * @param language Generation language.
	 * @param overrideFlags Overrides byte from control spec.
	 * @param optionalOverrides Optional override structure (if present).
	 * @return populated DDInfo object.
	 */
	private DDInfo getDDInfoWithOverrides(Generator gen, GeneratorModel model,
										  String dict,
										  String language,
										  UnsignedInt overrideFlags,
										  IDdOverrides optionalOverrides)
		throws JavaGenException
	{
		DDInfo info;
		boolean states;
		int index;
		int flags;
		DDGenEngine ddEngine;
		String textInfo;
		NID appForm;

		info = null;
		if (!Statics.isNullOrBlank(dict))
		{
			ddEngine = gen.getDDGenEngine();
			info = ddEngine.createDDInfo(gen, model, dict, language);
			// The overrides below are applied to a new DDInfo built from the engine's result, not
			// to the object createDDInfo returned.
			info = new DDInfo(info);
			states = null != optionalOverrides;
			flags = 0;
			if (null != overrideFlags)
			{
				flags = (int) overrideFlags.toLong();
			}
			// With neither an overrides structure nor any flag bits, the dictionary values are
			// returned unchanged.
			if ((states) || (0 != flags))
			{
				//  First, the decimal places, then the search form, the
				// default value and the next number ...
				if (states)
				{
					index = optionalOverrides.getDisplayDecimals().toInt();
					// A display-decimals override of 0 or 65535 is treated as no override, and the
					// dictionary value stays.
					if ((65535 != index) && (index > 0))
					{
						info.setDispDecimals(index);
					}
				}
				// Each flag bit blanks its dictionary value. The override structure is consulted
				// only when the bit is clear and overrides exist.
				if (Util.BitTest(flags, 32))
				{
					info.setSearchAppName("");
					info.setSearchFormName("");
				} else
				{
					if (states)
					{
						appForm = optionalOverrides.getSearchForm();
						if (null != appForm)
						{
							textInfo = appForm.toString();
							if (!Statics.isNullOrBlank(textInfo))
							{
								info.setSearchFormName(textInfo.trim()
									.toUpperCase());
								info.setSearchAppName(mGenUtil.findAppForForm(gen, textInfo));
							}
						}
					}
				}
				if (Util.BitTest(flags, 2))
				{
					info.setDfltValue("");
				} else
				{
					if (states)
					{
						textInfo = optionalOverrides.getDefaultValue()
							.toString();
						if (!Statics.isNullOrBlank(textInfo))
						{
							info.setDfltValue(textInfo.trim());
						}
					}
				}

				if (Util.BitTest(flags, 4))
				{
					info.setNextNumberIndex(0);
					info.setNextNumberSystem("");
				} else
				{
					if (states)
					{
						index = optionalOverrides.getNextNumberIndex()
							.toInt();
						if (0 != index)
						{
							info.setNextNumberIndex(index);
						}
						textInfo = optionalOverrides.getNextNumberSystem()
							.toString();
						if (!Statics.isNullOrBlank(textInfo))
						{
							info.setNextNumberSystem(textInfo);
						}
					}
				}

				//  Set the edit options.
				setEditOptions(optionalOverrides, flags, info, gen,
					model, ddEngine);

				//  Set the display views.
				setDisplayInfo(info, ddEngine, flags, optionalOverrides,
							   gen, model);

				//  Now the style.
				int dwStyle = info.getStyle();
				dwStyle = getNewDDStyle(dwStyle, flags, optionalOverrides);
				info.setStyle(dwStyle);
			}
		}
		return info;
	}

	/**
	 * This method populates either the AS/400 edit data on the native
	 * accelerated function.
	 *
	 * @param overrides Overrides object.
	 * @param flags Local flags.
	 * @param info DDInfo object.
	 * @param gen Generator object.
	 * @param ddEngine DD Gen Engine object.
	 */
	private void setEditOptions(IDdOverrides overrides, int flags,
								DDInfo info, Generator gen,
								GeneratorModel model,
								DDGenEngine ddEngine)
		throws JavaGenException
	{
		boolean states;
		String temp;

		states = null != overrides;
		temp = null;
		if (states)
		{
			temp = overrides.getEditBhvrFunction().toString();
		}

		// Flag bit 1 suppresses both edit-rule overrides. The edit parameters below are still
		// applied either way.
		if (!Util.BitTest(flags, 1))
		{
			if (!Statics.isNullOrBlank(temp))
			{
				ddEngine.setEditRuleInfo(info, gen, model, temp.trim());
			}
			temp = null;
			if (states)
			{
				temp = overrides.getEditRule().toString();
			}
			if (!Statics.isNullOrBlank(temp))
			{
				info.setAS400EditRule(temp.trim());
				// When an edit rule override is present, an existing edit-rule business function
				// name is replaced by a single space.
				if (!Statics.isNullOrBlank(info.getEditRuleBFName()))
				{
					info.setEditRuleBFName(" ");
				}
			}
		}
		temp = null;
		if (states)
		{
			temp = overrides.getEditParm1().toString();
		}
		if (!Statics.isNullOrBlank(temp))
		{
			info.setAS400EditParm1(temp.trim());
		}
		temp = null;
		if (states)
		{
			temp = overrides.getEditParm2().toString();
		}
		if (!Statics.isNullOrBlank(temp))
		{
			info.setAS400EditParm2(temp.trim());
		}
	}

	/**
	 * This method populates either the AS/400 display data on the native
	 * accelerated function.
	 *
	 * @param info DDInfo object.
	 * @param ddEngine DD Gen Engine object.
	 * @param flags Local flags.
	 * @param overrides Overrides object.
	 * @param gen Generator object.
	 */
	private void setDisplayInfo(DDInfo info, DDGenEngine ddEngine,
								int flags,
								IDdOverrides overrides,
								Generator gen,
								GeneratorModel model)
		throws JavaGenException
	{
		String temp;

		if (null != overrides)
		{
			//  First do the AS/400 business fucnction
			temp = overrides.getDispBhvrFunction().toString();
			if (!Statics.isNullOrBlank(temp))
			{
				ddEngine.setDisplayRuleInfo(info, gen, model, temp.trim());
			}
		}
		if (Util.BitTest(flags, 16))
		{
			info.setDispRuleBFName("");
			info.setAS400DisplayRule("");
			info.setAS400DisplayParm("");
		} else
		{
			if (null != overrides)
			{
				temp = overrides.getDispRule().toString();
				if (!Statics.isNullOrBlank(temp))
				{
					info.setAS400DisplayRule(temp.trim());
					// The same rule applies to display: a display rule override replaces an
					// existing display business function name with a single space.
					if (!Statics.isNullOrBlank(info.getDispRuleBFName()))
					{
						info.setDispRuleBFName(" ");
					}
				}
				temp = overrides.getDispParm().toString();
				if (!Statics.isNullOrBlank(temp))
				{
					info.setAS400DisplayParm(temp.trim());
				}
			}
		}
	}

	/**
	 * This method gets the new style for the DD object.
	 *
	 * @param oldStyle Style before being change by this process.
	 * @param flags Standards flags.
	 * @param optionalOverrides Optional override structure (if specified).
	 * @return new style (or old style, unaffected).
	 */
	private int getNewDDStyle(int oldStyle, int flags,
							  IDdOverrides optionalOverrides)
	{
		int newStyle;

		newStyle = oldStyle;
		// Flag bit 8 removes style bit 1 even when the overrides ask for upper case only, because
		// that check is made only when the flag is clear.
		if (Util.BitTest(flags, 1))
		{
			newStyle = Util.BitSet(newStyle, 4);
		}
		if (Util.BitTest(flags, 8))
		{
			newStyle = Util.BitRemove(newStyle, 1);
		} else
		{
			if ((null != optionalOverrides) &&
				(optionalOverrides.upperCaseOnly()))
			{
				newStyle = Util.BitSet(newStyle, 1);
			}
		}

		if ((null != optionalOverrides) && (optionalOverrides.isBlankAllowed()))
		{
			newStyle = Util.BitSet(newStyle, 2);
		}
		return newStyle;
	}

	/**
	 * Creates a wizard control .
	 *
	 * @param controlSpec Control spec for wizard control.
	 */
	@Override
	protected VTWizardControl createWizard(ControlSpec controlSpec,
										   FormModel formModel,
										   String dictionary,
										   JDESpecAccess specAccess,
										   FDASPECPrimarySpecKey specHelper)
	{
		int pageCount;
		HashMap tabPageMap; /* UnsignedShort -> IFDATabPage */
		IFDATabPage page;
		VTWizardControl wizUI;
		VTWizardPage wizPage;
		UnsignedInt objectId;
		NID appNid;
		NID formNid;
		AppObjKey appObjKey;
		WizardControlModel wizModel;
		JDESpecData data;
		IFDA metaDataFDA;
		IFDATabPageChild child;

		appObjKey = formModel.getAppObjKey();
		objectId = new UnsignedInt(controlSpec.idObject);
		wizUI = new VTWizardControl(controlSpec);
		tabPageMap = new HashMap();
		appNid = new NID(appObjKey.getAppID());
		formNid = new NID(appObjKey.getFormID());

		pageCount = fetchTabPageMap(tabPageMap, appNid, formNid, objectId,
									specAccess, specHelper);
		wizModel = wizUI.getModel();

		//  Get the children for each page, as well as their associated subform
		// ID ..
		child = null;
		page = null;
		data = null;
		metaDataFDA = null;
		wizPage = null;
		// Only the application and record type are fixed here; the form, control and event ids are
		// reset for every page.
		specHelper.setApplicationName(appNid);
		specHelper.setRecordType(IFDARecord.FDARecordTypes.DR_TABPAGECHILD);
		for (int i = 0; i <= pageCount; ++i)
		{
			page = (IFDATabPage) tabPageMap.get(new UnsignedShort(i));
			if (null != page)
			{
				wizPage = new VTWizardPage(new Long(page.getObjectId().toLong()));
				specHelper.setFormName(page.getFormName());
				specHelper.setControlID(page.getTabControlObjectId());
				specHelper.setEventID(new UnsignedInt(page.getPageNumber().toInt()));

				// Get the single sequence record.
				try
				{
					// Each wizard page expects a single child record naming its subform. If that
					// fetch fails, the page is logged and left out of the model.
					data = specAccess.selectSingle(specHelper, 5);
					metaDataFDA = (IFDA) data.getMetaDataObject();
					child = (IFDATabPageChild) metaDataFDA.getFDARecord();
					wizPage.setSubformId(new Long(child.getChildObjectId().toLong()));
					wizModel.addPage(wizPage);
				} catch (JDESpecException e)
				{
					Logger.writeErrorLog(e.getMessage());
					Logger.writeErrorLog("Spec failure while accessing DR_TABPAGECHILD record for " + appNid.toString() + "/" + page.getFormName().toString() + "/" + page.getTabControlObjectId().toString() + "/" + page.getPageNumber().toString() + "!");
				}
			}
		}
		return wizUI;
	}
	
	protected void setGenEngineUtil(GenEngineUtil genUtil)
	{
		if ( null == genUtil )
		{
			// Fails immediately on null, because every text fetch in this class goes through
			// mGenUtil.
			throw new NullPointerException("genUtil");
		}			
		mGenUtil = genUtil;
	}

}
