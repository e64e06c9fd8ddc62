package com.drarirex.pt.e1.base.metadata.fda;

import com.brivoza.base.util.EnumBase;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;

/**
 * Form flag groups occupy separate bit ranges, so one 32-bit value can carry all of them: CG
 * styles 0x01-0x80, media object flags 0x10000-0x400000, additional flags 0x1000000-0x10000000.
 * WS_TRANSACTION below also uses 0x1, the same as FormCGStyle_NoUpdateOnForm, so it only means
 * transaction in the field that holds window style flags.
 */
public interface IFDAForm extends IFDARecord
{
	// Window Style Flags
	public static final int WS_TRANSACTION                  				= 0x00000001;
	
	// Form CG styles
	public static final int FormCGStyle_DefaultStyle					 	= 0x00000000;	// Default Style 
	public static final int FormCGStyle_NoUpdateOnForm						= 0x00000001;	// Do not update from form 
	public static final int FormCGStyle_NoUpdateOnGrid						= 0x00000002;	// Do not update from grid
	public static final int FormCGStyle_NoFetchOnForm						= 0x00000004;	// Do not fetch from form
	public static final int FormCGStyle_NoFetchOnGrid						= 0x00000008;	// Do not fetch from grid
	public static final int FormCGStyle_EndFormOnAdd						= 0x00000020;	// Exit form on add
	/**
	 * Bit 0x40 is taken; don't reuse it for a new form style.
	 */
	public static final int FormCGStyle_ReservedForSAR4215826               = 0x00000040;
	/**
	 * Same bit as the one the comment below calls FOXGUIStyleFlag.
	 */
	public static final int FormCGStyle_EnableHTMLInYourFaceErrorDisplay    = 0x00000080;
	/**
	 * 0x1F covers bits 0x01 through 0x10: the four No* styles (0x0F) plus 0x10, which has no named
	 * constant here. EndFormOnAdd (0x20) and every higher bit lie outside this mask.
	 */
	public static final int FormCGStyle_CombinationStyles					= 0x0000001F;	// all combinations of styles
	
	// Media Object flags
	public static final int FormMediaObject_UseStandardProcessing			= 0x00010000;	// Media object 
	/**
	 * Each media object flag is a single bit from 0x20000 to 0x400000; they can be combined.
	 */
	public static final int FormMediaObject_MediaObjectOnlyStandardProcessing			= 0x00020000;  // Media object
	public static final int FormMediaObject_DocumentHandleOnlyStandardProcessing		= 0x00040000;	// Media object 
	public static final int FormMediaObject_DoubleClickOnBinderIconAtRowEditMode		= 0x00080000;	// Media object 
	public static final int FormMediaObject_ClickOnBinderIconAtFormEditMode				= 0x00100000;	// Media object 
	public static final int FormMediaObject_DefinedHeaderStructure		    = 0x00200000;		// Media Object
	public static final int FormMediaObject_DefinedDetailStructure		    = 0x00400000;  		// Media Object

	// Additional flags
	public static final int Form_FormDSShouldBeFreedOnExit					= 0x01000000;	// Form CG styles 
	public static final int Form_PODSShouldBeFreedOnExit    				= 0x02000000;	// Form CG styles For PO "Parent-On-Demand" purposes
	public static final int Form_ThisFormIsModeless         				= 0x04000000;	// Form CG styles 
	public static final int Form_ThisFormStoppedTheParentWindowSystemClose   = 0x08000000;	// Form CG styles 
	/**
	 * Highest bit in use; a flag at 0x80000000 would be negative as a Java int.
	 */
	public static final int Form_popupForm				                     = 0x10000000;	// Form CG styles 

	/**
	 * Form type numbers are 50-53, 1001, 1003 and 1200-1206; all fit in a short.
	 */
	public static final class FormTypes extends EnumBase
	{
		/** findbrowse */
		public static final FormTypes FIND_BROWSE = new FormTypes("FIND_BROWSE",(short)50);
		/** fixinspect */
		public static final FormTypes FIX_INSPECT = new FormTypes("FIX_INSPECT",(short)51);
		/** header detail */
		public static final FormTypes HEADER_DETAIL = new FormTypes("HEADER_DETAIL",(short)52);
		/** message form */
		public static final FormTypes MESSAGE_FORM = new FormTypes("MESSAGE_FORM",(short)53);
		/** headerless detail */
		public static final FormTypes HEADERLESS_DETAIL = new FormTypes("HEADERLESS_DETAIL",(short)1001);
		/** search select */
		public static final FormTypes SEARCH_SELECT = new FormTypes("SEARCH_SELECT",(short)1003);
		
		/** parent child browse */
		public static final FormTypes PARENT_CHILD_BROWSE = new FormTypes("PARENT_CHILD_BROWSE",(short)1200);
		/** power edit */
		public static final FormTypes POWER_EDIT = new FormTypes("POWER_EDIT",(short)1202);
		/** power browse */
		public static final FormTypes POWER_BROWSE = new FormTypes("POWER_BROWSE",(short)1203);
		/** wizard */
		public static final FormTypes WIZARD = new FormTypes("WIZARD",(short)1206);
		
		/**
		 * Private, so only the constants above exist.
		 */
		private FormTypes(String name, short num)
		{
			super(name, FormTypes.class,num);
		}
	
		public static FormTypes getEnumFromNum(short num)
		{
			return (FormTypes) getEnumFromNum(FormTypes.class,num);
		}
	
		/**
		 * Despite the parameter name, this takes a label such as "FIND_BROWSE", not a number.
		 */
		public static FormTypes getEnumFromLabel(String num)
		{
			return (FormTypes) getEnumFromLabel(FormTypes.class,num);
		}
	}
	
	public NID getFormName();
	public void setFormName(NID formName);

	public NID getBusinessViewName();
	public void setBusinessViewName(NID businessViewName);

	public FormTypes getFormType();
	public void setFormType(FormTypes formType);

	public UnsignedInt getWidth();
	public void setWidth(UnsignedInt width);

	public UnsignedInt getHeight();
	public void setHeight(UnsignedInt height);

	public UnsignedInt getGUIStyleFlag();
	public void setGUIStyleFlag(UnsignedInt guiStyleFlag);

	public UnsignedInt getFormTitleId();
	public void setFormTitleId(UnsignedInt formTitleId);

	public UnsignedInt getNextObjectId();
	public void setNextObjectId(UnsignedInt nextObjectId);

	/**
	 * Guide sizes are UnsignedShort, while form width and height are UnsignedInt.
	 */
	public UnsignedShort getFormGuideHeight();
	public void setFormGuideHeight(UnsignedShort formGuideHeight);

	public UnsignedShort getFormGuideWidth();
	public void setFormGuideWidth(UnsignedShort formGuideWidth);
	
	/*
	 * Form CGStyle 
	 * 
	 * FormCGStyle_DefaultStyle					= 0x00000000 Grid updates/refetches only affect the grid (default).
	 * FormCGStyle_NoUpdateOnForm				= 0x00000001 Do not refetch of the entire form, when an update 
	 * 								the grid is successful (form updates grid). 
	 * 								This flag also valid in CS mode.
	 * FormCGStyle_NoUpdateOnGrid				= 0x00000002 Do not update the grid, when the form update is 
	 * 								successful(grid updates form). This flag also valid in CS mode.
	 * FormCGStyle_NoFetchOnForm				= 0x00000004 Do not perform a fetch when refetching 
	 * 								(either the form fetches grid or grid fetches form). 
	 * 								This is valid in FO mode only (MWM flag still determines the Status Bar). 
	 * 								NOT VALID WITH MWM FORM.
	 * FormCGStyle_NoFetchOnGrid					= 0x00000008 Do not perform a fetch when refetching 
	 * 								(either the form fetches grid or grid fetches form). 
	 * 								This flag also valid in CS mode (MWM flag still determines the Status Bar). 
	 * 								NOT VALID WITH MWM FORM.
	 * FormCGStyle_EndFormOnAdd					= 0x00000020 End the form when in FA mode and add is successful.
	 * FOXGUIStyleFlag                              0x00000080 If this bit is set then the Form Controller will enable the Your In Face error display in the status bar of the gui window
	 */

	/*
	 * Form Media Object Flag
	 * 
	 * FormMediaObject_UseStandardProcessing	= 0x00010000 Form has had some media processing applied.
	 * FormMediaObject_MediaObjectOnlyStandardProcessing				 = 0x00020000
	 * FormMediaObject_DocumentHandleOnlyStandardProcessing			 = 0x00040000
	 * FormMediaObject_DoubleClickOnBinderIconAtRowEditMode			 = 0x00080000
	 * FormMediaObject_ClickOnBinderIconAtFormEditMode			 = 0x00100000
	 * FormMediaObject_DefinedHeaderStructure					 = 0x00200000
	 * FormMediaObject_DefinedDetailStructure					 = 0x00400000
	 */

	/*
	 * Form CG Style 
	 * 
	 * Form_FormDSShouldBeFreedOnExit				 = 0x01000000 Frees the DS associated with the form at exit time.
	 * Form_PODSShouldBeFreedOnExit    				 = 0x02000000 For PO "Parent-On-Demand" purposes, this flag is valid only for the duration of the lifetime of the DS's forms. This allows those types of forms (spawned forms by PODS) to set this flag to ensure that the PODS data source gets freed cleanly.
	 * Form_ThisFormIsModeless         				 = 0x04000000 Indicates a window operating in modeless mode.
	 * Form_ThisFormStoppedTheParentWindowSystemClose = 0x08000000 Indicates that this window stopped the parent window's system close.
	 */

	/**
	 * Returns the form CG style flags (see the FormCGStyle_* constants).
	 */
	public UnsignedInt getCgStyle();
	/**
	 * The cgStyle, in addition to above, can be: 
	 * CGGRIDStyle, CGTREEStyle, CGBITMAPStyle or CGSTATICStyle.
	 */
	public void setCgStyle(UnsignedInt cgStyle);
}
