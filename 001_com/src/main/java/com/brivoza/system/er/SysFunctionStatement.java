/*
 * Holds one event-rule statement that calls a numbered system function, and runs it by switching
 * on that number. The constructor fixes the function code, the parameter expressions and the rule
 * line number. execute evaluates parameters for the given row through the IERStateBase. It either
 * handles the function itself (NER or TER error reporting, time-between arithmetic) or passes the
 * code and parameters to a messaging or workflow helper. Parameter helpers read expressions by
 * position from the params vector, and an expression failure becomes an ERException only when the
 * base asks for exceptions to be shown.
 */
package com.brivoza.system.er;

import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.datatypes.JDECalendarException;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.JDECalendarUtil;
import com.brivoza.base.util.Statics;
import com.brivoza.system.er.base.ERException;
import com.brivoza.system.er.base.ExpressionException;
import com.brivoza.system.er.base.StopProcessingException;
import com.brivoza.system.er.base.Util;
import com.brivoza.system.er.interfaces.IERStateBase;
import com.brivoza.system.er.interfaces.IExpression;
import com.brivoza.system.lib.dataformat.OWFormatValidator;

import java.io.Serializable;
import java.util.Vector;

/**
 * A statement node with a fixed function code; the SLBF_ constants name the codes it can carry,
 * but execute acts on only a subset of them.
 */
public class SysFunctionStatement extends ERStatement implements Serializable {
   /**
    * Shared by all instances and keyed by this class name; execute uses it only to record calendar
    * conversion failures in the time-between function.
    */
   private static E1Logger sE1Logger = JdeLog.getE1Logger(SysFunctionStatement.class.getName());

   /**
    * Function code matched against the SLBF_ constants in execute; -1 is the default, and the
    * constructor always overwrites it.
    */
   private short type = -1;
   /**
    * Positional parameters, each cast to IExpression when read; index 0 is the first argument of
    * the system function, so the order must match what each function expects.
    */
   private Vector params;
   private String event;
   private Object controlIdObject = null;
   /**
    * The codes are not contiguous: values such as 44, 82, 122 and 124 are skipped, and some names
    * differ only slightly (HIDEOBJ and HIDEOBJECT are 8 and 32). Check the exact number before
    * reusing or adding a code.
    */
   public static final short SLBF_WRITEGRIDLINE = 0;
   public static final short SLBF_SUPPRESSGRIDLINE = 1;
   public static final short SLBF_CLEARGRIDLINE = 2;
   public static final short SLBF_SETGRIDLINECOLOR = 3;
   public static final short SLBF_SETGRIDLINEFONT = 4;
   public static final short SLBF_NODELETE = 5;
   public static final short SLBF_MAXROWS = 6;
   public static final short SLBF_READGRIDROW = 7;
   public static final short SLBF_HIDEOBJ = 8;
   public static final short SLBF_SHOWOBJ = 9;
   public static final short SLBF_DISABLEOBJ = 10;
   public static final short SLBF_ENABLEOBJ = 11;
   public static final short SLBF_HIDEROW = 12;
   public static final short SLBF_SHOWROW = 13;
   public static final short SLBF_HIDECOL = 14;
   public static final short SLBF_SHOWCOL = 15;
   public static final short SLBF_DISABLEGRID = 16;
   public static final short SLBF_ENABLEGRID = 17;
   public static final short SLBF_PUSHBUTTON = 18;
   public static final short SLBF_SETFOCUS = 19;
   public static final short SLBF_STOPPROCESSING = 20;
   public static final short SLBF_SETCONTROLERROR = 21;
   public static final short SLBF_SETGRIDCELLERROR = 22;
   public static final short SLBF_INSERTGRIDROW = 23;
   public static final short SLBF_DELETEGRIDROW = 24;
   public static final short SLBF_GETSELGRIDROWCNT = 25;
   public static final short SLBF_UNUSED = 26;
   public static final short SLBF_SUPRESSSECWRITE = 27;
   public static final short SLBF_STOPSECPROCESSING = 28;
   public static final short SLBF_DOCUSTOMSECTION = 29;
   public static final short SLBF_STOPBATCHPROCESS = 30;
   public static final short SLBF_SETGENTEXTID = 31;
   public static final short SLBF_HIDEOBJECT = 32;
   public static final short SLBF_SHOWOBJECT = 33;
   public static final short SLBF_HIDESECTION = 34;
   public static final short SLBF_SHOWSECTION = 35;
   public static final short SLBF_NOUPDATE = 36;
   public static final short SLBF_NOADD = 37;
   public static final short SLBF_NOFIND = 38;
   public static final short SLBF_SETUSERSEQ = 39;
   public static final short SLBF_CLRUSERSEQ = 40;
   public static final short SLBF_SETSEQAPPENDFLG = 41;
   public static final short SLBF_SETUSERSEL = 42;
   public static final short SLBF_CLEARUSERSEL = 43;
   public static final short SLBF_HASDATACHANGED = 45;
   public static final short SLBF_HASGRIDCELLDATACHANGED = 46;
   public static final short SLBF_SETCURRENCYINFO = 47;
   public static final short SLBF_ATTACHCURRENCYCODE = 48;
   public static final short SLBF_INSERTGRIDBUFFERROW = 49;
   public static final short SLBF_COPYGRIDROWTOGRIDBUFFER = 50;
   public static final short SLBF_CLEARGRIDBUFFER = 51;
   public static final short SLBF_UPDATEGRIDBUFFERROW = 52;
   public static final short SLBF_GETSELGRIDROWNUM = 53;
   public static final short SLBF_SETUBEERROR = 54;
   public static final short SLBF_SETNERERROR = 55;
   public static final short SLBF_SETTERERROR = 56;
   public static final short SLBF_SETQBECOMPARESTYLE = 57;
   public static final short SLBF_CLEARQBECOLUMN = 58;
   public static final short SLBF_SETEDITCOLOR = 59;
   public static final short SLBF_SETEDITFONT = 60;
   public static final short SLBF_NOCOMMIT = 61;
   public static final short SLBF_COPYCURRENCYINFO = 62;
   public static final short SLBF_SETSTATUSBARTEXT = 63;
   public static final short SLBF_SENDMESSAGE = 64;
   public static final short SLBF_INITRUNNINGTOTAL = 65;
   public static final short SLBF_ZERORUNNINGTOTAL = 66;
   public static final short SLBF_DORUNNINGTOTAL = 67;
   public static final short SLBF_SETROWBMP = 68;
   public static final short SLBF_SENDALERTMESSAGE = 69;
   public static final short SLBF_USEDATASELSEQ = 70;
   public static final short SLBF_CHKDATASELSEQ = 71;
   public static final short SLBF_PCCLEARGRIDBUFFER = 72;
   public static final short SLBF_PCCLEARGRIDLINE = 73;
   public static final short SLBF_PCCOPYGRIDROWTOGRIDBUFFER = 74;
   public static final short SLBF_PCDELETEGRIDROW = 75;
   public static final short SLBF_PCREADGRIDROW = 76;
   public static final short SLBF_PCMAXROWS = 77;
   public static final short SLBF_PCGETSELGRIDROWCNT = 78;
   public static final short SLBF_PCGETSELGRIDROWNUM = 79;
   public static final short SLBF_PCHIDECOL = 80;
   public static final short SLBF_PCINSERTGRIDBUFFERROW = 81;
   public static final short SLBF_PCSETGRIDLINECOLOR = 83;
   public static final short SLBF_PCSETGRIDLINEFONT = 84;
   public static final short SLBF_PCSETROWBMP = 85;
   public static final short SLBF_PCSHOWCOL = 86;
   public static final short SLBF_PCSUPPRESSGRIDLINE = 87;
   public static final short SLBF_PCUPDATEGRIDBUFFERROW = 88;
   public static final short SLBF_PCWRITEGRIDLINE = 89;
   public static final short SLBF_PCSUPPRESSFETCHONEXPAND = 90;
   public static final short SLBF_PCDELETEALLNODES = 91;
   public static final short SLBF_HEADERFETCHED = 92;
   public static final short SLBF_PCSETTREENODEBMP = 93;
   public static final short SLBF_DELETEMESSAGE = 94;
   public static final short SLBF_PCSETTREEBMPSCHEME = 95;
   public static final short SLBF_PCSETDRAGCURSOR = 96;
   public static final short SLBF_UPDATEMESSAGE = 97;
   public static final short SLBF_SETGENTEXTIDHDR = 98;
   public static final short SLBF_PCGETNODELEVEL = 99;
   public static final short SLBF_CANCELTRANSACTION = 100;
   public static final short SLBF_CLEARCONTROLERROR = 101;
   public static final short SLBF_CLEARGRIDCELLERROR = 102;
   public static final short SLBF_TEMPLATESUBSTITUTION = 103;
   public static final short SLBF_PROCESSACTIVITYDEFINITION = 104;
   public static final short SLBF_WORKFLOWACTIVITYCOMMITMENT = 105;
   public static final short SLBF_STARTPROCESS = 106;
   public static final short SLBF_SUSPENDPROCESS = 107;
   public static final short SLBF_RESUMEPROCESS = 108;
   public static final short SLBF_TERMINATEPROCESS = 109;
   public static final short SLBF_GETPROCESSINSTANCEFORKEY = 110;
   public static final short SLBF_GETPROCESSINSTANCEATTR = 111;
   public static final short SLBF_UPDATEPROCESSINSTANCEATTR = 112;
   public static final short SLBF_COMPLETEACTIVITY = 113;
   public static final short SLBF_CHANGEACTIVITYSTATUS = 114;
   public static final short SLBF_GETACTIVITYINSTANCEFORKEY = 115;
   public static final short SLBF_COPYACTIVETYDEFINITION = 116;
   public static final short SLBF_STARTWEBBROWSER = 117;
   public static final short SLBF_LOCKSPLITTERBAR = 118;
   public static final short SLBF_HIDEICONPANEL = 119;
   public static final short SLBF_UPDATEPROCINSTATTRSINGLE = 120;
   public static final short SLBF_CHANGEACTIVITYACTION = 121;
   public static final short SLBF_STARTCOMPOSERPROCESS = 123;
   public static final short SLBF_RUNEXECUTABLE = 126;
   public static final short SLBF_FORWARDMESSAGE = 127;
   public static final short SLBF_SETDDFORFORMCONTROL = 128;
   public static final short SLBF_SETDDFORGRIDCOLUMN = 129;
   public static final short SLBF_NOVISUALASSIST = 130;
   public static final short SLBF_SETDDOVRDFORFORMCONTROL = 133;
   public static final short SLBF_SETDDOVRDFORGRIDCOLUMN = 134;
   public static final short SLBF_SETCURTABPAGE = 135;
   public static final short SLBF_SETCONTROLTEXT = 136;
   public static final short SLBF_SETCOLUMNTEXT = 137;
   public static final short SLBF_SETFORMTITLE = 138;
   public static final short SLBF_SETSELECTION = 139;
   public static final short SLBF_SETLOWERLIMIT = 140;
   public static final short SLBF_CLEARSELECTION = 141;
   public static final short SLBF_SETSEQUENCING = 142;
   public static final short SLBF_CLEARSEQUENCING = 143;
   public static final short SLBF_ENABLETABPAGE = 144;
   public static final short SLBF_DISABLETABPAGE = 145;
   public static final short SLBF_HIDETABPAGE = 146;
   public static final short SLBF_PCSETDDFORGRIDCOLUMN = 147;
   public static final short SLBF_PCSETDDOVRDFORGRIDCOLUMN = 148;
   public static final short SLBF_PCSETCOLUMNTEXT = 149;
   public static final short SLBF_PCEXPANDTREENODE = 150;
   public static final short SLBF_PCCONTRACTTREENODE = 151;
   public static final short SLBF_PCSETTREENODEFONT = 152;
   public static final short SLBF_SETSELAPPENDFLGB = 153;
   public static final short SLBF_TVDELETENODE = 154;
   public static final short SLBF_TVINSERTNODE = 155;
   public static final short SLBF_TVSETNODEBITMAP = 156;
   public static final short SLBF_TVSETBITMAPSCHEME = 157;
   public static final short SLBF_TVGETNODEINFO = 158;
   public static final short SLBF_TVEXPANDTREENODE = 159;
   public static final short SLBF_TVCONTRACTTREENODE = 160;
   public static final short SLBF_TVGETNODELEVEL = 161;
   public static final short SLBF_TVSETNODEINFO = 162;
   public static final short SLBF_TVSETPREEXPANDMODE = 163;
   public static final short SLBF_SETLANGPREFERENCE = 164;
   public static final short SLBF_ACTIVATEITEM = 165;
   public static final short SLBF_INITPRINTER = 166;
   public static final short SLBF_ANSWERCALL = 167;
   public static final short SLBF_CONFERENCECALL = 168;
   public static final short SLBF_DROPCALL = 169;
   public static final short SLBF_EXTENDCALL = 170;
   public static final short SLBF_GETAGENTSTATE = 171;
   public static final short SLBF_GETCALLDATA = 172;
   public static final short SLBF_GETCALLHANDLE = 173;
   public static final short SLBF_GETCALLHANDLECOUNT = 174;
   public static final short SLBF_GETCALLPARTYNUMBER = 175;
   public static final short SLBF_HOLDCALL = 176;
   public static final short SLBF_LOGAGENTIN = 177;
   public static final short SLBF_LOGAGENTOUT = 178;
   public static final short SLBF_MAKECALL = 179;
   public static final short SLBF_PARKCALL = 180;
   public static final short SLBF_REDIRECTCALL = 181;
   public static final short SLBF_REJECTCALL = 182;
   public static final short SLBF_RETRIEVECALL = 183;
   public static final short SLBF_SETAGENTSTATE = 184;
   public static final short SLBF_TRANSFERCALL = 185;
   public static final short SLBF_SETREPORTDISPLAYSCALE = 186;
   public static final short SLBF_SETSECTIONDISPLAYSCALE = 187;
   public static final short SLBF_SETOBJECTDISPLAYSCALE = 188;
   public static final short SLBF_HIGHERLEVELOVERRIDE = 189;
   public static final short SLBF_SETTABPAGETEXT = 190;
   public static final short SLBF_STOPEVENTPROCESSING = 191;
   public static final short SLBF_LOGMESSAGE = 192;
   public static final short SLBF_CONTINUECUSTOMFETCH = 198;
   public static final short SLBF_PCSETTREENODEHANDLE = 199;
   public static final short SLBF_PCGETTREENODEHANDLE = 200;
   public static final short SLBF_TVGETTREENODEHANDLE = 201;
   public static final short SLBF_TVSETTREENODEHANDLE = 202;
   public static final short SLBF_GOTOURL = 203;
   public static final short SLBF_STARTPROCESSINLINE = 204;
   public static final short SLBF_COMPLETEACTIVITYINLINE = 205;
   public static final short SLBF_INSERTOLEITEM = 210;
   public static final short SLBF_DELETEITEM = 213;
   public static final short SLBF_ACCESSMEDIAOBJECT = 214;
   public static final short SLBF_SETCHARACTERIZATIONCACHE = 215;
   public static final short SLBF_CLEARCHARACTERIZATIONCACHE = 216;
   public static final short SLBF_SELECTITEM = 217;
   public static final short SLBF_DESELECTITEM = 218;
   public static final short SLBF_GETSELECTEDITEM = 219;
   public static final short SLBF_COMBOBOX_SELECTITEM = 220;
   public static final short SLBF_COMBOBOX_GETDESCRIPTION = 221;
   public static final short SLBF_LISTBOX_SELECTITEM = 222;
   public static final short SLBF_LISTBOX_GETDESCRIPTION = 223;
   public static final short SLBF_TEXTCONTROL_ADDSEGMENT = 224;
   public static final short SLBF_TEXTCONTROL_REMOVESEGMENT = 225;
   public static final short SLBF_TEXTCONTROL_UPDATESEGMENT = 226;
   public static final short SLBF_TEXTCONTROL_GETLASTCLICKEDSEGMENT = 227;
   public static final short SLBF_TEXTCONTROL_GETSEGMENTINFO = 228;
   public static final short SLBF_DISABLECHARACTERIZATION = 229;
   public static final short SLBF_PCSETTREENODEBOLD = 230;
   public static final short SLBF_SETTEXTCOLOR = 231;
   public static final short SLBF_SETCURSORPOSITION = 232;
   public static final short SLBF_INSERTTEXT = 233;
   public static final short SLBF_LAUNCH_PO_DLG = 237;
   public static final short SLBF_LAUNCH_BATCH_APP = 238;
   public static final short SLBF_GET_WEB_CDA = 239;
   public static final short SLBF_GET_TRANSACTIONID = 248;
   public static final short SLBF_UT_TIMEBETWEEN = 249;
   public static final short SLBF_BV_ADD_VERSION = 253;
   public static final short SLBF_BV_COPY_VERSION = 254;
   public static final short SLBF_BV_DELETE_VERSION = 255;
   public static final short SLBF_BV_SET_SELECTION_PROMPT = 256;
   public static final short SLBF_BV_SET_SEQ_PROMPT = 257;
   public static final short SLBF_BV_DO_SPECS_EXIST = 258;
   public static final short SLBF_SETGRIDROWFORMAT = 260;
   public static final short SLBF_TVSETNODETEXT = 262;
   public static final short SLBF_TVBULKTREELOAD = 263;
   public static final short SLBF_SENDMESSAGE_EXT = 265;
   public static final short SLBF_COMPLETETASK = 266;
   public static final short SLBF_UPDATEPROCATTR = 267;
   public static final short SLBF_DYNAMIC_FORM_INTERCONNECT = 268;
   public static final short SLBF_SUBFORM_ENABLE = 280;
   public static final short SLBF_SUBFORM_DISABLE = 281;
   public static final short SLBF_SUBFORM_HIDE = 282;
   public static final short SLBF_SUBFORM_SHOW = 283;
   public static final short SLBF_SUBFORM_UPDATEPARENT = 284;
   public static final short SLBF_SUBFORM_NOTIFYPARENT = 285;
   public static final short SLBF_SUBFORM_ERRORCOUNT = 286;
   public static final short SLBF_SUBFORM_WARNINGCOUNT = 287;
   public static final short SLBF_SUBFORM_GETID = 288;
   public static final short SLBF_SUBFORM_NOTIFYCHILD = 289;
   public static final short SLBF_TRIGGER_DEFAULT_CHILD_ACTION = 290;
   public static final short SLBF_SUBFORM_EXPAND = 291;
   public static final short SLBF_SUBFORM_COLLAPSE = 292;
   public static final short SLBF_CALLFUNCTIONALINTERFACE = 293;
   public static final short SLBF_PCDISABLEGRID = 300;
   public static final short SLBF_PCSETGRIDCELLERROR = 301;
   public static final short SLBF_PCCLEARGRIDCELLERROR = 302;
   public static final short SLBF_PCHASGRIDCELLDATACHANGED = 303;
   public static final short SLBF_PCGETRELATEDNODEID = 304;
   public static final short SLBF_PCINSERTGRIDBUFFERROWBYID = 305;
   public static final short SLBF_PCCLEARQBECOLUMN = 320;
   public static final short SLBF_PCENABLEGRID = 321;
   public static final short SLBF_PCEXPANDNODETOLEVEL = 322;
   public static final short SLBF_PCSUPPRESSNODE_INDENTOUTDENT = 323;
   public static final short SLBF_PCSUPPRESSNODE_MOVEUPDOWN = 324;
   public static final short SLBF_PCGETNODEID = 325;
   public static final short SLBF_PCGETROWNUMBER = 326;
   public static final short SLBF_PCSETQBECOMPARESTYLE = 327;
   public static final short SLBF_PCSETTREEROOTID = 328;
   public static final short SLBF_PCSETTREENODEBMPCLK = 329;
   /**
    * These PS and GRID codes are declared out of numeric order, with 418 before 411 and 410 in the
    * middle; only the numeric value matters to the switch.
    */
   public static final short SLBF_PSATTACHPATH = 418;
   public static final short SLBF_PSADDACTION = 411;
   public static final short SLBF_PSDELETEALLACTIONS = 412;
   public static final short SLBF_PSSETACTIONSTATE = 413;
   public static final short SLBF_PSGETSELECTEDCONTEXTACTION = 414;
   public static final short SLBF_PSGETNEXTSELECTEDROW = 410;
   public static final short SLBF_PSCHANGEROWSELECTION = 415;
   public static final short SLBF_GRIDGETNEXTSELECTEDROW = 416;
   public static final short SLBF_GRIDCHANGEROWSELECTION = 417;
   public static final short SLBF_GETTASKSTATUS = 436;
   public static final short SLBF_HIGHLEVELOVR = 437;
   public static final short SLBF_SETTIMEZONE = 450;
   public static final short SLBF_SET_SAVE_BEHAVIOR = 451;
   public static final short SLBF_SET_TEXT_SEARCH_KEYWORD = 487;
   public static final short SLBF_GET_HOVERED_ROW = 488;
   public static final short SLBF_SHOW_POPUP = 489;
   /**
    * Sentinel row value; getDouble2IntOf returns the same number as a literal when it cannot
    * produce an integer.
    */
   private static final int INVALID_ROW = -10000;
   /**
    * Character code of '0'.
    */
   private static final int ASCII_ZERO = 48;

   /**
    * Stores the parameter vector by reference, so later changes to that vector are seen by
    * execute. erLineNumber is the inherited field that execute places in any ERException it
    * raises.
    */
   public SysFunctionStatement(int erLine, short t, Vector parms, Object controlIdObject, String event) {
      this.erLineNumber = erLine;
      this.type = t;
      this.params = parms;
      this.controlIdObject = controlIdObject;
      this.event = event;
   }

   /**
    * Always returns control unchanged when it does not throw; control serves as the row index for
    * evaluating and setting parameter expressions. An ExpressionException from any branch is
    * wrapped with this statement's line number only when base.showExceptions() is true, otherwise
    * it is dropped and execution carries on.
    */
   public int execute(IERStateBase base, Object state, int grid, int control) throws ERException, StopProcessingException {
      try {
         // Declared outside the switch so the time-between case can use them; jdecal holds
         // parameter 0 and jdecal1 holds parameter 1.
         JDECalendar jdecal1;
         JDECalendar jdecal;
         // Any other type does nothing here and returns control unchanged.
         switch (this.type) {
            // Acts only when the state base is an NERModel, and does nothing for any other base.
            case SLBF_SETNERERROR:
               if (base instanceof NERModel) {
                  // Parameter 0 is evaluated to text for the current row. Parameter 1 is not
                  // evaluated; only its expression ID is passed, so it names a target rather than
                  // supplying a value.
                  String message = this.getExprString(base, control, 0);
                  Object runSeqId = this.getExprID(1);
                  ((NERModel)base).setNERError(message, runSeqId);
               }
               break;
            // Mirrors the NER case for a TERModel base, using the same parameter layout: message
            // text at index 0 and the identifier at index 1.
            case SLBF_SETTERERROR:
               if (base instanceof TERModel) {
                  String errorMessage = this.getExprString(base, control, 0);
                  Object runSeqId = this.getExprID(1);
                  ((TERModel)base).setTERError(errorMessage, runSeqId);
               }
               break;
            // All six messaging codes share one helper, which receives the raw code and parameter
            // vector and handles each function by its code.
            case SLBF_SENDMESSAGE:
            case SLBF_DELETEMESSAGE:
            case SLBF_UPDATEMESSAGE:
            case SLBF_TEMPLATESUBSTITUTION:
            case SLBF_FORWARDMESSAGE:
            case SLBF_SENDMESSAGE_EXT:
               // A new helper is built on each execution, so no messaging state carries over
               // between runs of this statement.
               MessagingSystemFunction sysFunction = new MessagingSystemFunction(this.type, this.params, base, control);
               sysFunction.execute();
               break;
            // Every workflow and process code is routed to one helper that gets the same inputs as
            // the messaging helper. A code added to the constant list still needs a case label
            // here, or execute silently ignores it.
            case SLBF_STARTPROCESS:
            case SLBF_SUSPENDPROCESS:
            case SLBF_RESUMEPROCESS:
            case SLBF_TERMINATEPROCESS:
            case SLBF_GETPROCESSINSTANCEFORKEY:
            case SLBF_GETPROCESSINSTANCEATTR:
            case SLBF_UPDATEPROCESSINSTANCEATTR:
            case SLBF_COMPLETEACTIVITY:
            case SLBF_GETACTIVITYINSTANCEFORKEY:
            case SLBF_UPDATEPROCINSTATTRSINGLE:
            case SLBF_STARTCOMPOSERPROCESS:
            case SLBF_HIGHERLEVELOVERRIDE:
            case SLBF_STARTPROCESSINLINE:
            case SLBF_COMPLETEACTIVITYINLINE:
            case SLBF_COMPLETETASK:
            case SLBF_UPDATEPROCATTR:
            case SLBF_GETTASKSTATUS:
            case SLBF_HIGHLEVELOVR:
               WorkflowSystemFunction workflowFunction = new WorkflowSystemFunction(this.type, this.params, base, control);
               workflowFunction.execute();
               break;
            // Computes the span between the times in parameters 0 and 1 and writes the day, hour,
            // minute and second parts to parameters 2 through 5.
            case SLBF_UT_TIMEBETWEEN:
               try {
                  // Each side may be a JDECalendar or any value whose text can be parsed as a
                  // date. A null value gives null and is rejected just below.
                  jdecal = getJDECal(base, this.getExpr(0).getValue(base, control));
                  jdecal1 = getJDECal(base, this.getExpr(1).getValue(base, control));
                  if (jdecal == null || jdecal1 == null) {
                     // This ExpressionException is not caught by the inner JDECalendarException
                     // handler. It reaches the outer catch, so it becomes an ERException only when
                     // the base shows exceptions.
                     throw new ExpressionException("Date value for time between is not set");
                  }
                  // Both differences come from the same two millisecond values with parameter 1
                  // passed first. secondsDiff keeps the total span, not a remainder within the
                  // minute.
                  double minuteDiff = JDECalendarUtil.minuteBetween(jdecal1.getTimeMillis(), jdecal.getTimeMillis());
                  double secondsDiff = JDECalendarUtil.secBetween(jdecal1.getTimeMillis(), jdecal.getTimeMillis());
                  double dayDiff = 0.0;
                  double hourDiff = 0.0;
                  // Split the minute difference into whole days, hours of the day and minutes of the hour
                  if (minuteDiff != 0.0) {
                     // A day is 1440 minutes. hourDiff takes the hour count modulo 24, so it is
                     // the hour within the day, not the total hours.
                     dayDiff = minuteDiff / 1440.0;
                     hourDiff = minuteDiff / 60.0 % 24.0;
                     // Positive spans round down and negative spans round up, so each part moves
                     // toward zero and keeps the span's sign. For 1570 minutes this gives day 1
                     // (1.09 floored), hour 2 (26.17 % 24 = 2.17 floored) and minute 1570.
                     if (minuteDiff > 0.0) {
                        dayDiff = Math.floor(dayDiff);
                        hourDiff = Math.floor(hourDiff);
                        minuteDiff = Math.floor(minuteDiff);
                     } else {
                        // For -1570 minutes, ceil gives day -1 and hour -2. Java's % keeps the
                        // dividend's sign (-26.17 % 24 = -2.17), so the negative parts stay
                        // consistent.
                        dayDiff = Math.ceil(dayDiff);
                        hourDiff = Math.ceil(hourDiff);
                        minuteDiff = Math.ceil(minuteDiff);
                     }

                     // Applied after rounding to leave the minutes within the hour: 1570 becomes
                     // 10, and -1570 becomes -10, since % keeps the sign.
                     minuteDiff %= 60.0;
                  }

                  // Parameters 2 to 5 must be assignable expressions, because they receive results
                  // through setValue rather than supplying input.
                  IExpression day = this.getExpr(2);
                  IExpression hour = this.getExpr(3);
                  IExpression minute = this.getExpr(4);
                  IExpression second = this.getExpr(5);
                  // Each result is boxed as a Double, even for whole parts, and is written for the
                  // same row that the dates were read from.
                  day.setValue(base, control, new Double(dayDiff));
                  hour.setValue(base, control, new Double(hourDiff));
                  minute.setValue(base, control, new Double(minuteDiff));
                  second.setValue(base, control, new Double(secondsDiff));
               } catch (JDECalendarException e) {
                  sE1Logger.severe(JdeLogComponent.RUNTIME, "System function, UT_TimeBetween", null, null, e);
               }
         }
      } catch (ExpressionException e) {
         // When showExceptions is false the expression error is swallowed, and the caller cannot
         // tell it apart from success.
         if (base.showExceptions()) {
            throw new ERException(this.erLineNumber, e);
         }
      }

      return control;
   }

   /**
    * Casts without checking; an index past the vector's size throws
    * ArrayIndexOutOfBoundsException, and a non-expression element throws ClassCastException.
    */
   public IExpression getExpr(int index) {
      return (IExpression)this.params.elementAt(index);
   }

   /**
    * Evaluates the expression at index for the given row and returns its toString text, or null
    * when the value is null, so callers must handle null.
    */
   public String getExprString(IERStateBase base, int row, int index) throws ExpressionException {
      Object obj = this.getExpr(index).getValue(base, row);
      return obj != null ? obj.toString() : null;
   }

   /**
    * Returns the expression's identifier without evaluating it. The NER and TER error cases use it
    * to name the item that the error refers to.
    */
   public Object getExprID(int index) {
      return this.getExpr(index).getID();
   }

   /**
    * Returns the character code of the first character of val, and 0 when val is null or its first
    * character is '0'. For example, "Y" gives 89 and "1" gives 49. The starting value 99 is
    * replaced on every path.
    */
   public int getIntValue(String val) {
      char ch = 99;
      if (val != null) {
         ch = val.toString().charAt(0);
      }

      // Only a leading '0' maps to 0, so "05" gives 0 while "50" gives 53, the code of '5'.
      if (val == null || ch == ASCII_ZERO) {
         ch = 0;
      }

      return ch;
   }

   /**
    * Evaluates parameter i for row fp and truncates its numeric text toward zero, so "3.7" gives 3
    * and "-2.9" gives -2. Null or empty text gives -9999. Text that does not parse prints
    * diagnostics to standard error and leaves 0.
    */
   public int getIntValueEx(IERStateBase base, int fp, int i) throws ExpressionException {
      int c = 0;
      String s = this.getExprString(base, fp, i);
      if (s != null && !s.equals("")) {
         try {
            // Parsing as Double first accepts decimal and exponent forms such as "1e2", giving
            // 100, which Integer.parseInt would reject.
            c = Double.valueOf(s).intValue();
         } catch (NumberFormatException e) {
            System.err.println("Bad spec for system function parameter:");
            System.err.println("system function:" + this.type);
            System.err.println("parameter No:" + i);
            e.printStackTrace();
         }
      } else {
         c = -9999;
      }

      return c;
   }

   /**
    * Like getIntValueEx, except that null text and text that does not parse both give -10000.
    * Empty text fails to parse and also gives -10000, not the -9999 that getIntValueEx returns.
    */
   public int getDouble2IntOf(IERStateBase base, int fp, int i) throws ExpressionException {
      int c = -10000;
      if (this.getExprString(base, fp, i) != null) {
         try {
            // The expression is evaluated a second time here, so an expression whose value changes
            // between reads could be checked and parsed from different results.
            c = Double.valueOf(this.getExprString(base, fp, i)).intValue();
         } catch (NumberFormatException e) {
            System.err.println("Bad spec for system function parameter:");
            System.err.println("system function:" + this.type);
            System.err.println("parameter No:" + i);
            e.printStackTrace();
         }
      }

      return c;
   }

   public String toString() {
      return this.print(0);
   }

   /**
    * Builds a one-line debug form: num tab characters, then "SLBF: " and the numeric code.
    * Parameters follow after " | " only when the vector is non-null and non-empty, so type 20 at
    * depth 1 prints a tab and "SLBF: 20".
    */
   public String print(int num) {
      StringBuffer buf = new StringBuffer(Util.createPad('\t', num));
      buf.append("SLBF: ");
      buf.append(this.type);
      if (null != this.params && this.params.size() > 0) {
         buf.append(" | ");
         buf.append(Statics.toBarredString(this.params));
      }

      return buf.toString();
   }

   /**
    * Turns an evaluated parameter into a calendar. Null gives null so the caller can report a
    * missing date. An existing JDECalendar is returned as is. Any other value is parsed from its
    * text using the base's user preference and century cutoff, and may throw JDECalendarException.
    */
   private static JDECalendar getJDECal(IERStateBase base, Object DateTime) throws JDECalendarException {
      if (DateTime == null) {
         return null;
      } else {
         return DateTime instanceof JDECalendar ? (JDECalendar)DateTime : OWFormatValidator.string2JDECalendar(DateTime.toString(), base.getUserPreference(), base.getCenturyCutOff());
      }
   }

   /**
    * Requires a value, unlike getExprString: null raises ExpressionException naming the parameter
    * index. A String yields its first character, and any other value is cast directly to
    * Character.
    */
   public char getExprChar(IERStateBase base, int row, int index) throws ExpressionException {
      Object obj = this.getExpr(index).getValue(base, row);
      if (obj == null) {
         throw new ExpressionException("Character value at Param Number" + index + " is not set");
      } else if (obj instanceof String) {
         String value = (String)obj;
         return value.charAt(0);
      } else {
         return (Character)obj;
      }
   }

   /**
    * Exposes the function code so callers can tell which system function this statement runs.
    */
   public short getType() {
      return this.type;
   }

   /**
    * Returns the inherited rule line number that execute also places in the ERException it raises.
    */
   public int getErLineNumber() {
      return this.erLineNumber;
   }
}
