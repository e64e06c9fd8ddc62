package com.drarirex.pt.e1.base.metadata.fda;

import com.brivoza.base.util.EnumBase;
import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.IDdOverrides;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;

/**
 * Control record of a form. Flag families reuse the same low bits: 0x1 is CGGRID_AUTOFINDONENTRY,
 * CGBITMAP_CLICKABLE, CGSTATIC_CLICKABLE, DoNotUseDDItemEditRule and SS_CENTER. A value therefore
 * means something only in the field, and for the control type, it is read from. Test bits with
 * (flags & BIT) != 0. The *_NORMAL constants are 0, so they can only be tested by equality.
 */
public interface IFDAControl extends IFDARecord
{
	/**
	 * Each data style is one bit from 0x02 to 0x80; 0x01 and 0x20 are not named in this family.
	 */
	public static final int FDADataStyle_DonotClearAfterAdd					= 0x00000002; // ctlNoClearOnAdd disables clearing after add
	public static final int FDADataStyle_RequiredEntryField                 = 0x00000004;
	public static final int FDADataStyle_DefaultCursorOnAddMode             = 0x00000008; // ctlCursorOnAddMode places the cursor on this control upon entry into Add mode
	public static final int FDADataStyle_DefaultCursorOnUpdateMode          = 0x00000010;
	public static final int FDADataStyle_AssociatedDescription              = 0x00000040;
	public static final int FDADataStyle_DisplayAsterisk                    = 0x00000080; // DisplayAsterisk Display asterisk (*) when 0 or empty
	
	public static final int CGGRID_NORMAL                   				= 0x00000000;
	public static final int CGGRID_AUTOFINDONENTRY          				= 0x00000001;
	public static final int CGGRID_AUTOFINDONCHANGES        				= 0x00000002; // automatically refind on changes (fda grid parent/child)
	public static final int CGGRID_NOEMPTYROWS              				= 0x00000004;
	public static final int CGGRID_NOPAGEATATIME            				= 0x00000008;
	public static final int CGGRID_CLEARGRIDAFTERADD        				= 0x00000010;
	public static final int CGGRID_REFRESHGRIDAFTERUPDATE   				= 0x00000020;
	public static final int CGGRID_PROCESSALLROWS           				= 0x00000040;
	public static final int CGGRID_HIDEGRIDINPCCONTROL      				= 0x00000080;
	/**
	 * Grid bits jump from 0x80 to 0x1000; 0x100 to 0x800 have no name in this family.
	 */
	public static final int CGGRID_HIDE_HTML_ROW_SELECTOR                   = 0x00001000;
	public static final int CGGRID_ENABLE_MULTI_LINE_EDIT                   = 0x00002000;
	public static final int CGGRID_USE_ALT_GRID_ROW_FORMAT                  = 0x00004000;
	
	/**
	 * Tree bits start at 0x10000, above every CGGRID_* bit (highest 0x4000). Because of that, both
	 * families' values stay distinct within the one cgStyle field.
	 */
	public static final int CGTREE_DISABLEDRAGDROP                           = 0x00010000; // Tree Control Style
	public static final int CGTREE_DISABLEMOVE                               = 0x00020000; // Disable Move
	public static final int CGTREE_DISABLECOPY                               = 0x00040000; // Disable Copy
	public static final int CGTREE_SHOWALLDETAILS                            = 0x00080000; // Show All Details
	
	/**
	 * Bitmap styles reuse the grid's lowest bits; 0x2 here is TILE, while on a grid it is
	 * AUTOFINDONCHANGES.
	 */
	public static final int CGBITMAP_NORMAL                 				= 0x00000000; // regular bitmap
	public static final int CGBITMAP_CLICKABLE              				= 0x00000001; // clickable bitmap
	public static final int CGBITMAP_TILE                   				= 0x00000002; // tile image on the screen
	
	public static final int CGSTATIC_NORMAL                 				= 0x00000000;
	public static final int CGSTATIC_CLICKABLE              				= 0x00000001; // Clickable Static text
	
	// FDAControl Flags
	public static final int DATA_NODISPLAYCURRENCY							= 0x00004000;	// DATA_NODISPLAYCURRENCY  Disable currency symbol placement
	 /**
	  * Union of DefaultCursorOnAddMode (0x08) and DefaultCursorOnUpdateMode (0x10): 0x08 | 0x10 =
	  * 0x18. Keep it in step if either of those bits changes.
	  */
	 public static final int DATA_DFTCURSORALL 								= 0x00000018;


	public static final int DoNotUseDDItemEditRule                       	= 0x00000001;
	public static final int DoNotUseDDItemDefaultValue                   	= 0x00000002;
	public static final int DoNotUseDDItemNextNumber                     	= 0x00000004;
	public static final int DoNotUseDDItemStringCaseRule                 	= 0x00000008;
	public static final int DoNotUseDDItemFormatRule                     	= 0x00000010;
	public static final int DoNotUseDDItemVisualAssist                   	= 0x00000020;
	/**
	 * OR of the six DoNotUse bits above: 0x01 + 0x02 + 0x04 + 0x08 + 0x10 + 0x20 = 0x3f. A new
	 * rule bit has to be added here too, or this mask no longer covers all rules.
	 */
	public static final int DoNotUseAnyOfTheDefinedRulesForTheDDItem     	= 0x0000003f;
	
	/**
	 * Each of control modes 1-3 has one enabled, one hidden and one disabled bit. For mode 2 these
	 * are 0x1000, 0x40000 and 0x1000000. The three groups sit in separate bit ranges, so any of
	 * them can be combined in one value.
	 */
	public static final int ControlIsEnabledWhenControlModeIs1           	= 0x00000800;
	public static final int ControlIsEnabledWhenControlModeIs2           	= 0x00001000;
	public static final int ControlIsEnabledWhenControlModeIs3           	= 0x00002000;
	public static final int ControlIsHiddenWhenControlModeIs1            	= 0x00020000;
	public static final int ControlIsHiddenWhenControlModeIs2            	= 0x00040000;
	public static final int ControlIsHiddenWhenControlModeIs3            	= 0x00080000;
	public static final int ControlIsDisabledWhenControlModeIs1          	= 0x00800000;
	public static final int ControlIsDisabledWhenControlModeIs2          	= 0x01000000;
	public static final int ControlIsDisabledWhenControlModeIs3          	= 0x02000000;
	/**
	 * Same values as DoNotUseDDItemEditRule and DoNotUseDDItemDefaultValue. These bitmap flags
	 * only make sense in the field holding bitmap resize options, never mixed with the data
	 * dictionary rule bits.
	 */
	public static final int WhenResizing_DoNotChangeTheBitmapAspectRatio 	= 0x00000001;
	public static final int DoNotAllowBitmapResizing                     	= 0x00000002;
	

	/**
	 * Same value as WS_VISIBLE (0x10000000). Which one applies depends on the field the value is
	 * stored in.
	 */
	public static final int CleanUpWhiteSpace				             		= 0x10000000; // CleanUpWhiteSpace "Trim Blanks when Tabbing Out"

	// Subform flags
	public static final int TheSubFormHeaderIsDisplayed                    	= 0x00000001;
	/**
	 * The constant's own name makes this bit meaningful only when TheSubFormHeaderIsDisplayed
	 * (0x1) is also set.
	 */
	public static final int TheSubFormCanBeCollapsedOnlyValidWhenTheSubFormHeaderIsDisplayed 	= 0x00000002;

	// MediaObject Control Modes Flags
	public static final int MS_ALLOWTEXT                					= 0x0001;
	public static final int MS_ALLOWIMAGE                   				= 0x0002;
	public static final int MS_ALLOWOLE                     				= 0x0004;
	public static final int MS_INITWITHTEXT                 				= 0x0008;
	public static final int MS_ASCIIMODE                    				= 0x0010;
	public static final int MS_DISPLAYMODE                  				= 0x0020;
	/**
	 * Two bits, 0x20 | 0x10 = 0x30. A single-bit test also matches plain MS_DISPLAYMODE or
	 * MS_ASCIIMODE. Use (flags & MS_MAILMODE) == MS_MAILMODE to detect mail mode.
	 */
	public static final int MS_MAILMODE                     				= MS_DISPLAYMODE | MS_ASCIIMODE;
	/**
	 * Media object bits skip 0x40, which has no name here.
	 */
	public static final int MS_ATTACHMENTMODE               				= 0x0080;
	public static final int MS_POPUPMODE                    				= 0x0100;
	//CG Grid Style Flags
	public static final int GCS_NOSORTHIDDEN                				= 0x0000;
	/**
	 * GCS_NOSORTHIDDEN above is 0, so it sets no bit and cannot be detected by masking. Its only
	 * meaning is that no GCS_* bit is present.
	 */
	public static final int GCS_BROWSEMODE                  				= 0x0001;
	public static final int GCS_UPDATEMODE                  				= 0x0002;
	public static final int GCS_HIDEQBELINE                 				= 0x0004;
	public static final int GCS_HIDEROWHEADS                				= 0x0008;
	public static final int GCS_HIDEROWLINES                				= 0x0010;
	public static final int GCS_HIDECOLLINES                				= 0x0020;
	public static final int GCS_MULTIPLESEL                 				= 0x0040;
	public static final int GCS_NOCOLDRAGDRP                				= 0x0080;
	public static final int GCS_NORESIZEROWS                				= 0x0100;
	public static final int GCS_NORESIZECOLS                				= 0x0200;
	public static final int GCS_NOSORTOPTION                				= 0x0400;
	public static final int GCS_HIDECOLHEADS                				= 0x0800;
	public static final int GCS_RESIZEALLROWS               				= 0x1000;
	public static final int GCS_RESIZEALLCOLS               				= 0x2000;
	public static final int GCS_VIRTUALDATA                 				= 0x4000;
	public static final int GCS_LISTBOXMODE                 				= 0x8000;
	/**
	 * Not a single bit: 0x9000 = GCS_LISTBOXMODE (0x8000) | GCS_RESIZEALLROWS (0x1000). (style &
	 * GCS_NOGRIDOVERRIDES) != 0 is true when either bit is set. Use == GCS_NOGRIDOVERRIDES on the
	 * masked value to require both.
	 */
	public static final int GCS_NOGRIDOVERRIDES             				= 0x9000;

	/* ******************************************
	 * Static Control Styles
	 * ****************************************** */
	public static final int SS_CENTER                       				= 0x00000001;
	/**
	 * With neither bit set the text is left-aligned, since SS_LEFT is 0 in the Windows API.
	 */
	public static final int SS_RIGHT                        				= 0x00000002;

	// ***************************************************************************
				// ***************************************************************************
				// WINDOWS API CONSTANTS
				// CONTROL STYLES
	/**
	 * Creates an overlapped window. An overlapped window has a title bar and a border. All
	 * overlapped windows also have a thin 3D border around the client area of the window. 
	 * This value is used in conjunction with the WS_BORDER style.
	 */
	public static final int WS_OVERLAPPED                   				= 0x00000000;
	/*
	 * Creates a pop-up window. This style cannot be used with the WS_CHILD style. 
	 * The WS_POPUP style cannot be used, in combination, with both the WS_CAPTION 
	 * and WS_THICKFRAME styles. To have both a caption and border, add the WS_CAPTION, WS_BORDER, and WS_SYSMENU styles.
	 * This value is used in conjunction with the WS_BORDER style.
	 */
	public static final int WS_POPUP                        				= 0x80000000;
	/*
	 * Creates a child window. This style cannot be used with the WS_POPUP style.
	 */
	public static final int WS_CHILD                        				= 0x40000000;
	/**
	 * Creates a window that is initially minimized.
	 * This value is used in conjunction with the WS_OVERLAPPED style only.
	 */
	public static final int WS_MINIMIZE                     				= 0x20000000;
	/** Creates a window that is initially visible.
	 */
	public static final int WS_VISIBLE                      				= 0x10000000;
	/**
	 * Creates a window that is initially disabled.
	 */
	public static final int WS_DISABLED                     				= 0x8000000;
	/*
	 * Clips child windows relative to each other when used with the WS_CHILD style.
	 */
	public static final int WS_CLIPSIBLINGS                 				= 0x4000000;
	/*
	 * Excludes the area occupied by child windows when drawing occurs within the parent window.
	 * This style is used when creating the parent window.
	 */
	public static final int WS_CLIPCHILDREN                 				= 0x2000000;

	/**
	 * Window style bits below follow the Windows API, where two pairs share a value: WS_GROUP and
	 * WS_MINIMIZEBOX are both 0x20000, and WS_TABSTOP and WS_MAXIMIZEBOX are both 0x10000. Whether
	 * a set bit acts as the first or second of its pair depends on whether the window is a control
	 * or a top-level window.
	 */
	public static final int WS_MAXIMIZE                     				= 0x1000000;

	/* 
	 * Specifies the first control of a group of controls in which the user can move from
	 * one control to the next with the arrow keys. All controls defined with the WS_GROUP 
	 * style FALSE are part of the same group.
	*/
	public static final int WS_GROUP                        				= 0x0020000;
	/*
	 * Specifies one of any number of controls through which the user can move by using the
	 * TAB key. The TAB key moves the user to the next control specified by the WS_TABSTOP style.
	 */
	public static final int WS_TABSTOP                      				= 0x0010000;
	/*
	 * Creates a window that has a Window menu on its title bar. 
	 * Used only for windows with title bars.
	 */
	public static final int WS_SYSMENU                      				= 0x0080000;
	/*
	 * Creates a window that can be sized.
	 */
	public static final int WS_THICKFRAME                   				= 0x0040000;
	/*
	 * Creates a window that has a vertical scroll bar.
	 */
	public static final int WS_VSCROLL                      				= 0x0200000;
	/*
	 * Creates a window that has a horizontal scroll bar.
	 */
	public static final int WS_HSCROLL                      				= 0x0100000;
	/*
	 * Creates a window that has a thin-line border.
	 */
	public static final int WS_BORDER                       				= 0x0800000;
	/*
	 * Creates a window that has a border of a style typically used with dialog boxes.
	 * A window with this style cannot have a title bar.
	 */
	public static final int WS_DLGFRAME                     				= 0x0400000;
	/*
	 * Creates a window that has a Minimize button.
	 */
	public static final int WS_MINIMIZEBOX                  				= 0x0020000;
	/*
	 * Creates a window that has a Maximize button.
	 */
	public static final int WS_MAXIMIZEBOX                  				= 0x0010000;
	/*
	 * Creates a window that can be sized.
	 */
	public static final int WS_SIZEBOX                      				= WS_THICKFRAME;
	/*
	 * Creates a window that has a title bar (includes the WS_BORDER style). This style cannot be used with the WS_DLGFRAME style.
	 */
	public static final int WS_CAPTION                      				= WS_BORDER | WS_DLGFRAME;
	/*
	 * Creates a window that is initially minimized.
	 */
	public static final int WS_ICONIC                       				= WS_MINIMIZE;
	/*
	 * Specifies a child window. This style cannot be used with the WS_POPUP style.
	 */
	public static final int WS_CHILDWINDOW                  				= WS_CHILD;

	/**
	 * Creates an overlapped window.
	 */
	public static final int WS_TILED                        				= WS_OVERLAPPED;

	/* ******************************************
	 * EDIT CONTROL STYLES
	 * ****************************************** */
	public static final int ES_MULTILINE                    				= 0x0000004;
	/**
	 * Edit styles stay in the low 16 bits, below WS_TABSTOP (0x10000), the lowest nonzero WS_*
	 * bit. So ES_* and WS_* values can share one window style value.
	 */
	public static final int ES_PASSWORD                     				= 0x0000020;
	public static final int ES_AUTOVSCROLL                  				= 0x0000040;
	public static final int ES_AUTOHSCROLL                  				= 0x0000080;
	public static final int ES_READONLY                     				= 0x0000800;

	/* ******************************************
	 * BUTTON CONTROL STYLES
	 * ****************************************** */
	public static final int BS_DEFPUSHBUTTON                				= 0x00000001;

	// EXTENDED WINDOWS STYLES
	// Create a modal dialog window.
	public static final long WS_EX_DLGMODALFRAME            				= 0x00000001L;
	/**
	 * Unlike the int styles above, extended styles are declared as long. Every value shown still
	 * fits in the low 32 bits.
	 */
	public static final long WS_EX_CLIENTEDGE               				= 0x00000200L;
	public static final long WS_EX_STATICEDGE               				= 0x00020000L;

	/* ******************************************
	 * BUTTON CONTROL STYLES
	 * ****************************************** */
	public static final long BS_FLAT                        				= 0x00008000L;

	/* ******************************************
	 * FDACONTROLTYPE EXTENDED ENUMARATION CLASS
	 * ****************************************** */
	public static final class FDAControlTypes extends EnumBase
	{
		/**
		 * UNDEFINED-  Control is not configured.
		 */
		public static final FDAControlTypes UNDEFINED = new FDAControlTypes(
				"UNDEFINED", (short) 0);

		/**
		 * PUSHBUTTON- ctlPushButton = 1 Control is a push button. SQLControl = yes 
		 */
		public static final FDAControlTypes PUSHBUTTON = new FDAControlTypes(
				"PUSHBUTTON", (short) 1);

		/**
		 * CHECKBOX - ctlCheckbox = 2 Control is a checkbox option button.
		 */
		public static final FDAControlTypes CHECKBOX = new FDAControlTypes(
				"CHECKBOX", (short) 2);

		/**
		 * RADIOBUTTON- ctlRadioButton = 3 Control is a radio button that 
		 * is part of a radio button group.
		 */
		public static final FDAControlTypes RADIOBUTTON = new FDAControlTypes(
				"RADIOBUTTON", (short) 3);

		/**
		 * EDIT - ctlEdit = 4 Control is a data entry field. It may display 
		 * information associated with an SQL view data item.
		 * Text-operating commands are allowed for controls of this type.
		 */
		public static final FDAControlTypes EDIT = new FDAControlTypes("EDIT",
				(short) 4);

		/**
		 * STATIC - ctlStaticText = 5 Control is a block of static text. 
		 * Cannot receive the focus. Not associated with SQL view data items.
		 */
		public static final FDAControlTypes STATIC = new FDAControlTypes(
				"STATIC", (short) 5);

		/**
		 * LISTBOX - ctlListBox = 6 Control is a list in a nondrop-down list box.
		 */
		public static final FDAControlTypes LISTBOX = new FDAControlTypes(
				"LISTBOX", (short) 6);

		/**
		 * COMBOBOX - ctlComboBox = 7 Control is a drop-down list box or a combo box
		 */
		public static final FDAControlTypes COMBOBOX = new FDAControlTypes(
				"COMBOBOX", (short) 7);

		/**
		 * GROUPBOX - ctlGroupBox = 8 Control is a static frame. Not associated with SQL view data items.
		 */
		public static final FDAControlTypes GROUPBOX = new FDAControlTypes(
				"GROUPBOX", (short) 8);

		/**
		 * DBGROUP - ctlDBGroup = 9 Control is a special type of frame that uses
		 * the Visual Assist in row edit mode where it is a frame
		 * and a dblclick will show the visual assist at the form 
		 * level the control finds itself will have the same signature 
		 * as a dbaccess control if this value is set it is implied
		 * that a visual assist is not used for this control it inherits 
		 * it rules from the group ie if the group has a zoom assist with 
		 * a type edt table then the controls within the group will use 
		 * those rules.
		 */
		public static final FDAControlTypes DBGROUP = new FDAControlTypes(
				"DBGROUP", (short) 9);

		/**
		 * UDCEDIT - ctlUDCEdit = 10 Control is a UDC edit control that is a 
		 * combo box with an edit control.
		 */
		public static final FDAControlTypes UDCEDIT = new FDAControlTypes(
				"UDCEDIT", (short) 10);

		/**
		 * HYPERBUTTON - ctlHyperButton = 11 Control is a URL hot spot, button.
		 */
		public static final FDAControlTypes HYPERBUTTON = new FDAControlTypes(
				"HYPERBUTTON", (short) 11);

		/**
		 * HYPERITEM - ctlHyperItem = 12 Control is a URL hot spot item.
		 */
		public static final FDAControlTypes HYPERITEM = new FDAControlTypes(
				"HYPERITEM", (short) 12);

		/**
		 * BITMAP - ctlBitMap = 13 Control is a bitmap that provides
		 * the rules for displaying the bitmap data item
		 * (such as the foreground and background colors)
		 */
		public static final FDAControlTypes BITMAP = new FDAControlTypes(
				"BITMAP", (short) 13);

		/**
		 * WALLPAPER- ctlWallPaper = 14 Control is a bitmap control that is also a tab control.
		 */
		public static final FDAControlTypes WALLPAPER = new FDAControlTypes(
				"WALLPAPER", (short) 14);

		/**
		 * TAB - ctlTabControl = 15 Control is a tab control. <BR>
		 * Tab controls are special static controls that occupy ten pixels 
		 * of form height. These controls cannot be associated with 
		 * data item controls. Up to 10 can be defined on a single form. 
		 * They are never active but are an indication to the rapid 
		 * application development system that they tab page controls 
		 * are contained within their geometry.
		 */
		public static final FDAControlTypes TAB = new FDAControlTypes("TAB",
				(short) 15);

		/**
		 * TEXTVAR - ctlTextVar = 16 Control is a block of text.
		 */
		public static final FDAControlTypes TEXTVAR = new FDAControlTypes(
				"TEXTVAR", (short) 16);

		/**
		 * TABPAGE - ctlTabPage = 17 Control is a tab control.
		 */
		public static final FDAControlTypes TABPAGE = new FDAControlTypes(
				"TABPAGE", (short) 17);

		/**
		 * TREE - ctlTree = 18 Control is a tree control.
		 */
		public static final FDAControlTypes TREE = new FDAControlTypes("TREE",
				(short) 18);

		/**
		 * GRID - ctlGrid = 50 Control is a grid. Grid properties are associated with the control.
		 */
		public static final FDAControlTypes GRID = new FDAControlTypes("GRID",
				(short) 50);

		/**
		 * GRIDCOL  -ctlGridColumn = 51 Control is a grid column, which
		 * is contained by a grid control.
		 */
		public static final FDAControlTypes GRIDCOL = new FDAControlTypes(
				"GRIDCOL", (short) 51);

		/**
		 * PC - ctlCommentLine = 62 Control is a block of static text,
		 * usually used as a comment. Not associated with SQL view data items.
		 */
		public static final FDAControlTypes PC = new FDAControlTypes("PC",
				(short) 62);

		/**
		 * MEDIAOBJECT - ctlBitMapStyle = 63
		 */
		public static final FDAControlTypes MEDIAOBJECT = new FDAControlTypes(
				"MEDIAOBJECT", (short) 63);

		/**
		 * ACTIVEX - ctlActiveXControl = 64 Identifies ActiveX control. Does not contain controls.
		 */
		public static final FDAControlTypes ACTIVEX = new FDAControlTypes(
				"ACTIVEX", (short) 64);

		/**
		 * TEXTBLOCK - ctlTextBlockStyle = 65
		 */
		public static final FDAControlTypes TEXTBLOCK = new FDAControlTypes(
				"TEXTBLOCK", (short) 65);
		
		/**
		 * SUBFORMPROXYEMBEDDED - ctlSubFormProxyEmbedded = 66 
		 */
		public static final FDAControlTypes SUBFORMPROXYEMBEDDED = new FDAControlTypes(
				"SUBFORMPROXYEMBEDDED", (short) 66);
		
		/**
		 * SUBFORMPROXYALIAS - 67
		 */
		public static final FDAControlTypes SUBFORMPROXYALIAS = new FDAControlTypes(
				"SUBFORMPROXYALIAS", (short) 67);
		
		/**
		 * Numbers 68-75 follow SUBFORMPROXYALIAS (67) without a gap. getEnumFromNum maps stored
		 * numbers back to these constants, so existing numbers must not change.
		 */
		public static final FDAControlTypes SAVEDQUERY = new FDAControlTypes("SAVEDQUERY", (short) 68);

		public static final FDAControlTypes CALENDAR = new FDAControlTypes("CALENDAR", (short) 69);
		
		public static final FDAControlTypes PORTLET = new FDAControlTypes("PORTLET", (short) 70);
		
		public static final FDAControlTypes FUNCTION = new FDAControlTypes("FUNCTION", (short) 71);

		public static final FDAControlTypes WIZARD = new FDAControlTypes("WIZARD", (short) 72);
		
		/**
		 * TEXTSEARCH Control
		 */
		public static final FDAControlTypes TEXTSEARCH = new FDAControlTypes("TEXTSEARCH", (short) 73);

		public static final FDAControlTypes CHART = new FDAControlTypes("CHART", (short) 74);

		public static final FDAControlTypes BI = new FDAControlTypes("BI", (short) 75);
		
		/**
		 * Constructor for an enumerated type for FDAControlTypes.
		 * <P>Sets up the enumeration so it has a name and a corresponding number value.
		 * 
		 * @param name short description or name of this enumerated type
		 * @param num  short value or number to associate with this enumerated type
		 */
		private FDAControlTypes(String name, short num)
		{
			// The constructor is private, so the constants declared in this class are the only
			// instances.
			super(name, FDAControlTypes.class, num);
		}

		/**
		 * Return an enumerated object based on the input number.
		 * 
		 * @param num  index or numeric value of the enumerated object
		 * @return corresponding enumerated object
		 */
		public static FDAControlTypes getEnumFromNum(short num)
		{
			// The lookup is by the number passed to the constructor, e.g. 50 for GRID, not by
			// declaration position.
			return (FDAControlTypes) getEnumFromNum(FDAControlTypes.class, num);
		}

		/**
		 * Return an enumerated object based on the input label.
		 * 
		 * @param label  name or short description of the enumerated object
		 * @return corresponding enumerated object
		 */
		public static FDAControlTypes getEnumFromLabel(String label)
		{
			// The label is the first constructor argument, e.g. "GRIDCOL" for GRIDCOL.
			return (FDAControlTypes) getEnumFromLabel(FDAControlTypes.class, label);
		}

		/**
		 * Method to return the number of controls within the FDAControlTypes enumerated type. 
		 * 
		 * @return number of enumerated objects of this type
		 */
		public static int getNumberOfControls()
		{
			// Counts the declared types (35 here), not the highest number (75). Numbers skip 19-49
			// and 52-61, so don't use this count as an array bound indexed by number.
			return getNumOfEnum(FDAControlTypes.class);
		}
	}

	/* ******************************************
	 * FDAAUTOBEHAVIOR EXTENDED ENUMARATION CLASS
	 * ****************************************** */
	public static final class AutoBehaviorTypes extends EnumBase
	{
		/** none = 0 */
		public static final AutoBehaviorTypes NOAUTOBEHAVIOR = new AutoBehaviorTypes("NO_AUTOBEHAVIOR", (short) 0);
		/** ok = 1 */
		public static final AutoBehaviorTypes OK = new AutoBehaviorTypes("PUSHB_OK", (short) 1);
		/** cancel = 2 */
		public static final AutoBehaviorTypes CANCEL = new AutoBehaviorTypes("PUSHB_CANCEL", (short) 2);
		/** delete = 6 */
		public static final AutoBehaviorTypes DELETE = new AutoBehaviorTypes("PUSHB_DELETE", (short) 6);
		/** yes = 11 */
		public static final AutoBehaviorTypes YES = new AutoBehaviorTypes("PUSHB_YES", (short) 11);
		/** no = 12 */
		public static final AutoBehaviorTypes NO = new AutoBehaviorTypes("PUSHB_NO", (short) 12);
		/** find = 13 */
		public static final AutoBehaviorTypes FIND = new AutoBehaviorTypes("PUSHB_FIND", (short) 13);
		/** clear = 14 */
		public static final AutoBehaviorTypes CLEAR = new AutoBehaviorTypes("PUSHB_CLEAR", (short) 14);
		/** save = 15 */
		public static final AutoBehaviorTypes SAVE = new AutoBehaviorTypes("PUSHB_SAVE", (short) 15);
		/** select = 16 */
		public static final AutoBehaviorTypes SELECT = new AutoBehaviorTypes("PUSHB_SELECT", (short) 16);
		/**
		 * CUSTOM takes 17, the next number after SELECT (16).
		 */
		public static final AutoBehaviorTypes CUSTOM = new AutoBehaviorTypes("PUSHB_CUSTOM", (short) 17);
		
		/**
		 * Private, so only the constants above exist.
		 */
		private AutoBehaviorTypes(String name, short num)
		{
			super(name, AutoBehaviorTypes.class,num);
		}
		
		/**
		 * Return an enumerated object based on the input number.
		 * 
		 * @param num  index or numeric value of the enumerated object
		 * @return corresponding enumerated object
		 */
		public static AutoBehaviorTypes getEnumFromNum(short num)
		{
			// Assigned numbers are 0-2, 6 and 11-17; 3-5 and 7-10 belong to no constant here.
			return (AutoBehaviorTypes) getEnumFromNum(AutoBehaviorTypes.class, num);
		}

		/**
		 * Return an enumerated object based on the input label.
		 * 
		 * @param label  name or short description of the enumerated object
		 * @return corresponding enumerated object
		 */
		public static AutoBehaviorTypes getEnumFromLabel(String label)
		{
		    // Labels differ from the field names: OK is "PUSHB_OK" and NOAUTOBEHAVIOR is
		    // "NO_AUTOBEHAVIOR", so looking up "OK" will not match.
		    return (AutoBehaviorTypes) getEnumFromLabel(AutoBehaviorTypes.class, label);
		}
	}
	
	
	public NID getFormName();
	public void setFormName(NID formName);

	public UnsignedInt getTabOrderIndex();
	public void setTabOrderIndex(UnsignedInt tabOrderIndex);
	
	/**
	 * The control type decides how getCgStyle bits are read.
	 */
	public FDAControlTypes getControlType();
	public void setControlType(FDAControlTypes controlType);
	
	/**
	 * Per its name, this is the auto behavior of a push button; compare the PUSHBUTTON control
	 * type.
	 */
	public AutoBehaviorTypes getPushButtonAutoBehavior();
	public void setPushButtonAutoBehavior(AutoBehaviorTypes autoBehavior);

	/**
	 * Returns the database reference structure of the 'Edit and Static Control'
	 * extended reference structure.
	 */
	public IDBREF getEditAndStaticControlDbref();
	
	/**
	 * These create and remove the structure returned by getEditAndStaticControlDbref.
	 */
	public void createEditAndStaticControlDbref();
	public void removeEditAndStaticControlDbref();
	
	public boolean getIsValueRequired();
	public void setIsValueRequired(boolean reason);

	public short getDBGroupID();
	public void setDBGroupID(short dbGroupID);

	public UnsignedInt getLeftCoordinate();
	public void setLeftCoordinate(UnsignedInt leftCoordinate);

	public UnsignedInt getTopCoordinate();
	public void setTopCoordinate(UnsignedInt topCoordinate);

	public UnsignedInt getWidth();
	public void setWidth(UnsignedInt width);

	public UnsignedInt getHeight();
	public void setHeight(UnsignedInt height);

	/**
	 * WS_POPUP is the int 0x80000000, which Java treats as negative. When combining WS_* ints into
	 * a wider value, mask with 0xFFFFFFFFL so sign extension does not set the upper 32 bits.
	 */
	public UnsignedInt getWinStyleFlag();
	public void setWinStyleFlag(UnsignedInt winStyleFlag);

	/**
	 * Flag for overriding text; see getTextId.
	 */
	public boolean getOverrideTextFlag();
	public void setOverrideTextFlag(boolean reason);

	public UnsignedInt getTextId();
	public void setTextId(UnsignedInt textId);

	public UnsignedInt getToolTipTextId();
	public void setToolTipTextId(UnsignedInt toolTipTextId);

	public UnsignedInt getObjectId();
	public void setObjectId(UnsignedInt objectId);

	public UnsignedInt getWindowItemId();
	public void setWindowItemId(UnsignedInt windowItemId);
	/*
	*Depending on the control type, the CGStyle can be:
	*CGGRIDStyle, CGTREEStyle, CGBITMAPStyle or CGSATICStyle
	*
	*CGGRIDSTYLE	 
	*CGGRID_NORMAL			 	   =0x00000000
	*CGGRID_AUTOFINDONENTRY  	   =0x00000001
	*CGGRID_AUTOFINDONCHANGES      0x00000002  ' automatically refind on changes (fda grid parent/child)
	*CGGRID_NOEMPTYROWS			   =0x00000004
	*CGGRID_NOPAGEATATIME     	   =0x00000008
	*CGGRID_CLEARGRIDAFTERADD      0x00000010
	*CGGRID_REFRESHGRIDAFTERUPDATE 0x00000020
	*CGGRID_PROCESSALLROWS         0x00000040
	*CGGRID_HIDEGRIDINPCCONTROL    0x00000080
	*
	*CGTREESTYLE
	*see the CGTREE_* constants
	*
	*CGBITMAPSTYLE
	*CGBITMAP_NORMAL      0x00000000  ' regular bitmap
	*CGBITMAP_CLICKABLE   0x00000001  ' clickable bitmap
	*CGBITMAP_TILE        0x00000002  ' tile image on the screen
	*
	*CGSATICSTYLE
	*CGSTATIC_NORMAL      0x00000000
	*CGSTATIC_CLICKABLE   0x00000001  ' Clickable Static text
	 */
	public UnsignedInt getCgStyle();
	/**
	 * Read this together with getControlType, because the same bit means different things per
	 * type. For example, 0x1 is AUTOFINDONENTRY on a GRID but CLICKABLE on a BITMAP or STATIC.
	 * Changing the control type without resetting cgStyle reinterprets the old bits.
	 */
	public void setCgStyle(UnsignedInt cgStyle);
	
	public UnsignedInt getStandardFlags();
	public void setStandardFlags(UnsignedInt standardFlags);

	/**
	 * WS_EX_* constants are longs, while this field is an UnsignedInt; all values declared here
	 * fit in 32 bits.
	 */
	public UnsignedInt getExWindowsStyleFlag();
	public void setExWindowsStyleFlag(UnsignedInt exWindowsStyleFlag);

	// Data dictionary overrides
	public IDdOverrides getDdOverrides();
	/**
	 * These create and remove the structure returned by getDdOverrides.
	 */
	public void createDdOverrides();
	public void removeDdOverrides();
}
