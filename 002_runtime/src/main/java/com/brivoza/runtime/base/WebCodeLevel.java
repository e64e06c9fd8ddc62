/*
 * Builds each listed runtime object in its field initializer, and the initializers run in textual
 * order when an instance is made, since the class has no methods or explicit constructor. The
 * mDummy fields come first because later initializers pass them as constructor arguments, and a
 * field cannot be read by simple name before it is declared. Several dummies have no initializer,
 * so the constructors that receive them get null. Any exception thrown by one of these
 * constructors ends the construction of the whole object.
 */
package com.brivoza.runtime.base;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.datatypes.LogFont;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.spec.BSFNBLCSpec;
import com.brivoza.base.spec.BSFNInfo;
import com.brivoza.base.spec.BSFNObj;
import com.brivoza.base.spec.BSFNView;
import com.brivoza.base.spec.BusViewInfo;
import com.brivoza.base.spec.CBCObject;
import com.brivoza.base.spec.CCriterionNode;
import com.brivoza.base.spec.CDSMemberObject;
import com.brivoza.base.spec.CDataSelectionInfo;
import com.brivoza.base.spec.CLiteralObject;
import com.brivoza.base.spec.COrderByCols;
import com.brivoza.base.spec.CReportVarObject;
import com.brivoza.base.spec.CSelectionSpec;
import com.brivoza.base.spec.CSequenceSpec;
import com.brivoza.base.spec.CSpecialValueObject;
import com.brivoza.base.spec.ColumnInfo;
import com.brivoza.base.spec.DBRef;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.DDOverrideSpec;
import com.brivoza.base.spec.DSItem;
import com.brivoza.base.spec.DSTemplate2;
import com.brivoza.base.spec.JoinInfo;
import com.brivoza.base.spec.JoinItem;
import com.brivoza.base.spec.MOInfo;
import com.brivoza.base.spec.OWSecurityEntry;
import com.brivoza.base.spec.POControl;
import com.brivoza.base.spec.POPrompt;
import com.brivoza.base.spec.POStruct;
import com.brivoza.base.spec.POTabPage;
import com.brivoza.base.spec.PObject;
import com.brivoza.base.spec.TableInfo;
import com.brivoza.base.spec.UserOWSecurity;
import com.brivoza.runtime.er.AssignmentStatement;
import com.brivoza.runtime.er.Criterion;
import com.brivoza.runtime.er.ERModule;
import com.brivoza.runtime.er.ERStatement;
import com.brivoza.runtime.er.Expression;
import com.brivoza.runtime.er.FormInterconnectStatement;
import com.brivoza.runtime.er.IfStatement;
import com.brivoza.runtime.er.NERStatement;
import com.brivoza.runtime.er.ReportInterconnectStatement;
import com.brivoza.runtime.er.StatementBlock;
import com.brivoza.runtime.er.SysFunctionStatement;
import com.brivoza.runtime.er.TableIOStatement;
import com.brivoza.runtime.er.WhileStatement;
import com.brivoza.runtime.er.erobjects.BCERObject;
import com.brivoza.runtime.er.erobjects.DBCERObject;
import com.brivoza.runtime.er.erobjects.DSERObject;
import com.brivoza.runtime.er.erobjects.FCERObject;
import com.brivoza.runtime.er.erobjects.FIERObject;
import com.brivoza.runtime.er.erobjects.GBERObject;
import com.brivoza.runtime.er.erobjects.GCERObject;
import com.brivoza.runtime.er.erobjects.GVERObject;
import com.brivoza.runtime.er.erobjects.HCERObject;
import com.brivoza.runtime.er.erobjects.LIERObject;
import com.brivoza.runtime.er.erobjects.POERObject;
import com.brivoza.runtime.er.erobjects.QCERObject;
import com.brivoza.runtime.er.erobjects.SLERObject;
import com.brivoza.runtime.er.erobjects.SVERObject;
import com.brivoza.runtime.er.erobjects.StructERObject;
import com.brivoza.runtime.er.erobjects.TVERObject;
import com.brivoza.runtime.er.erobjects.VAERObject;
import com.brivoza.runtime.generator.jniinclude.ControlSpec;
import com.brivoza.runtime.generator.jniinclude.FormSpec;
import com.brivoza.runtime.interfac.IExpression;
import com.brivoza.runtime.model.BusinessView;
import com.brivoza.runtime.model.DSElement;
import com.brivoza.runtime.model.FormDS;
import com.brivoza.runtime.model.JDEGroupBoxModel;
import com.brivoza.runtime.model.JDEHyperMenuExitModel;
import com.brivoza.runtime.model.JDEMediaObjectModel;
import com.brivoza.runtime.model.JDEPCControlModel;
import com.brivoza.runtime.model.JDEPOModel;
import com.brivoza.runtime.model.JDERadioButtonGroupModel;
import com.brivoza.runtime.model.JDETabPageModel;
import com.brivoza.runtime.model.JDETextBlockModel;
import com.brivoza.runtime.model.JDETextBlockSegmentModel;
import com.brivoza.runtime.model.JDETextFieldModel;
import com.brivoza.runtime.model.JDETreeModel;
import com.brivoza.runtime.model.JDETreeNodeModel;
import com.brivoza.runtime.model.form.FixInspectModel;
import com.brivoza.runtime.model.form.FormModel;
import com.brivoza.runtime.model.form.HeaderDetailModel;
import com.brivoza.runtime.model.form.HeaderlessDetailModel;
import com.brivoza.runtime.model.grid.FormGridModel;
import com.brivoza.runtime.vtcomponent.VTBitmap;
import com.brivoza.runtime.vtcomponent.VTButton;
import com.brivoza.runtime.vtcomponent.VTCheckBox;
import com.brivoza.runtime.vtcomponent.VTComboBox;
import com.brivoza.runtime.vtcomponent.VTGroupBox;
import com.brivoza.runtime.vtcomponent.VTHyperMenuExit;
import com.brivoza.runtime.vtcomponent.VTLabel;
import com.brivoza.runtime.vtcomponent.VTMediaObject;
import com.brivoza.runtime.vtcomponent.VTRadioButton;
import com.brivoza.runtime.vtcomponent.VTSimpleTextField;
import com.brivoza.runtime.vtcomponent.VTTabPane;
import com.brivoza.runtime.vtcomponent.VTTextBlock;
import com.brivoza.runtime.vtcomponent.VTTextField;
import com.brivoza.runtime.vtcomponent.VTTree;
import com.brivoza.runtime.vtcomponent.form.VTFindBrowse;
import com.brivoza.runtime.vtcomponent.form.VTFixInspect;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.runtime.vtcomponent.form.VTHeaderDetail;
import com.brivoza.runtime.vtcomponent.form.VTHeaderlessDetail;
import com.brivoza.runtime.vtcomponent.form.VTMessage;
import com.brivoza.runtime.vtcomponent.form.VTParentChild;
import com.brivoza.runtime.vtcomponent.form.VTSearchSelect;
import com.brivoza.runtime.vtcomponent.grid.TableColumn;
import com.brivoza.runtime.vtcomponent.grid.TableColumnModel;
import com.brivoza.runtime.vtcomponent.grid.VTFormGrid;
import com.brivoza.runtime.vtcomponent.grid.VTGrid;
import com.brivoza.runtime.vtcomponent.grid.VTPCFormGrid;
import com.brivoza.runtime.vtcomponent.grid.VTPCGrid;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

import org.w3c.dom.Node;
import com.drarirex.e1.appsdk.datatypes.MathNumeric;

/**
 * Holds an instance of each of a wide set of runtime classes,
 * so that creating this object loads all of them.
 */
public class WebCodeLevel implements Serializable {

    /**
     * An empty String typed as Object: the shared non-null placeholder for Object parameters,
     * passed to most of the constructors below, including sixteen of the erobjects constructors.
     */
    private Object mDummyObj = new String();
    /**
     * A one-character placeholder passed wherever a String parameter is expected; the same
     * instance goes to every such call.
     */
    private String mDummyString = "a";
    /**
     * A byte-typed zero is needed because an int literal such as 0 is not narrowed to byte when
     * passed to a method or constructor; Criterion and JDETreeModel receive it.
     */
    private byte mDummyByte = (byte)0;
    /**
     * This and the other dummies without an initializer stay null, so the constructors that take
     * them, such as CCriterionNode here, are called with null.
     */
    private Node mDummyNode;
    /**
     * One empty Vector instance is shared by BusViewInfo (twice), DSTemplate2 and
     * SysFunctionStatement, so they are all handed the same list object.
     */
    private Vector mDummyVector = new Vector();
    private Object[] mDummyArr;
    private IExpression mDummyExpression;
    private HashMap mDummyHashMap;
    private ERStatement mDummyERStatement;
    private DSTemplate2 mDummyDSTemplate2;
    /**
     * Like mDummyByte, a short-typed zero is needed because an int literal is not narrowed in a
     * call; SysFunctionStatement and TableIOStatement take it.
     */
    private short mDummyShort = (short)0;
    private AppObjKey mDummyAOK;
    private JDETextBlockSegmentModel[] mDummyJDETextBlockSegmentModel;
    private DDInfo mDummyDDInfo;
    private LogFont mDummyLogFont;
    /**
     * Left null, so JDETextBlockSegmentModel below receives a null Long.
     */
    private Long mDummyLong;
    /**
     * Built through the static factory, with mDummyObj as both object arguments and false; it must
     * follow mDummyObj, which it reads, and it becomes the node passed to JDETreeModel.
     */
    private JDETreeNodeModel mDummyJDETreeNodeModel = JDETreeNodeModel.createNewNodeModel(mDummyObj, mDummyObj, false);
    /**
     * A FormInfo instance separate from mO41, shared by the three form models below (mO86, mO88,
     * mO89).
     */
    private FormInfo mDummyFormInfo = new FormInfo();


    //com.brivoza.base.datatypes
	private JDECalendar mO1 = new JDECalendar();
	private LogFont mO2 = new LogFont();
	private tagMathNumeric mO3 = new tagMathNumeric();
	
    //com.brivoza.base.spec
	private BSFNBLCSpec mO4 = new BSFNBLCSpec("", "", "");
	/**
	 * Takes two Object placeholders followed by four String placeholders.
	 */
	private BSFNInfo mO5 = new BSFNInfo(mDummyObj, mDummyObj, mDummyString, mDummyString, mDummyString, mDummyString);
	private BSFNView mO6 = new BSFNView();
	private BSFNObj mO7 = new BSFNObj();
	private BusViewInfo mO75 = new BusViewInfo(mDummyObj, mDummyVector, mDummyVector);
	private CBCObject mO8 = new CBCObject();
	/**
	 * Receives mDummyNode, which is null at this point.
	 */
	private CCriterionNode mO9 = new CCriterionNode(mDummyNode);
	private CDataSelectionInfo mO10 = new CDataSelectionInfo();
	private CDSMemberObject mO11 = new CDSMemberObject();
	private CLiteralObject mO13 = new CLiteralObject();
	private ColumnInfo mO14 = new ColumnInfo();
	private COrderByCols mO16 = new COrderByCols();
	private CReportVarObject mO17 = new CReportVarObject();
	/**
	 * Two String placeholders and an int 0.
	 */
	private CSelectionSpec mO18 = new CSelectionSpec(mDummyString, mDummyString, 0);
	private CSequenceSpec mO19 = new CSequenceSpec();
	private CSpecialValueObject mO20 = new CSpecialValueObject();
	private DBRef mO21 = new DBRef();
	private DDInfo mO22 = new DDInfo();
	private DDOverrideSpec mO23 = new DDOverrideSpec();
	/**
	 * The int, String, int, int, int, boolean shape is filled with zeros, the placeholder and
	 * false.
	 */
	private DSItem mO24 = new DSItem(0, mDummyString, 0, 0, 0, false);
	/**
	 * Receives the shared empty Vector as its last argument.
	 */
	private DSTemplate2 mO25 = new DSTemplate2(mDummyString, mDummyString, 0, mDummyVector);
	private JoinInfo mO26 = new JoinInfo();
	private JoinItem mO27 = new JoinItem();
	private MOInfo mO28 = new MOInfo();
	private OWSecurityEntry mO29 = new OWSecurityEntry();
	/**
	 * Takes three String placeholders, an int 0 and the Object placeholder.
	 */
	private PObject mO30 = new PObject(mDummyString, mDummyString, mDummyString, 0, mDummyObj);
	private POControl mO31 = new POControl();
	private POPrompt mO32 = new POPrompt();
	private POStruct mO34 = new POStruct();
	private POTabPage mO35 = new POTabPage();
	private TableInfo mO36 = new TableInfo();
	/**
	 * All six arguments are mDummyArr, which is null.
	 */
	private UserOWSecurity mO38 = new UserOWSecurity(mDummyArr, mDummyArr, mDummyArr, mDummyArr, mDummyArr, mDummyArr);

    //com.brivoza.runtime.base
	private BCItem mO39 = new BCItem();
	private ErrorEventKey mO40 = new ErrorEventKey();
	private FormInfo mO41 = new FormInfo();
	/**
	 * The runtime's serializable MathNumeric (system.lib's is an interface); its dummy holds
	 * zero, as a non-numeric text such as mDummyString does not parse.
	 */
	private MathNumeric mO42 = new MathNumeric();

    //com.brivoza.runtime.er
	private AssignmentStatement mO44 = new AssignmentStatement(0, mDummyExpression, mDummyExpression);
	/**
	 * Criterion takes a byte first, hence mDummyByte rather than a literal.
	 */
	private Criterion mO455 = new Criterion(mDummyByte, mDummyExpression, mDummyExpression);
	private ERModule mO46 = new ERModule();
	/**
	 * Gets its own new empty ArrayList rather than a shared dummy.
	 */
	private Expression mO475 = new Expression(0, new ArrayList());
	private FormInterconnectStatement mO48 = new FormInterconnectStatement(0, mDummyString,
	mDummyString, mDummyExpression, mDummyString, mDummyHashMap, mDummyHashMap, mDummyHashMap);
	/**
	 * Both statement arguments are null.
	 */
	private IfStatement mO49 = new IfStatement(0, mDummyExpression, mDummyERStatement, mDummyERStatement);
	/**
	 * Receives the null mDummyDSTemplate2, not the non-null mO25.
	 */
	private NERStatement mO50 = new NERStatement(0, mDummyString, mDummyDSTemplate2, mDummyHashMap,
	mDummyHashMap, mDummyString);
	private ReportInterconnectStatement mO51 = new ReportInterconnectStatement(0, mDummyString,
	mDummyString, mDummyExpression, mDummyHashMap, mDummyHashMap);
	private StatementBlock mO52 = new StatementBlock();
	/**
	 * Mixes the short dummy, the shared Vector, the Object placeholder and the String placeholder.
	 */
	private SysFunctionStatement mO53 = new SysFunctionStatement(0, mDummyShort, mDummyVector,
	mDummyObj, mDummyString);
	/**
	 * Passes mDummyShort for both short parameters.
	 */
	private TableIOStatement mO54 = new TableIOStatement(0, mDummyString, mDummyShort, mDummyShort);
	private WhileStatement mO55 = new WhileStatement(0, mDummyExpression, mDummyERStatement);

	//com.brivoza.runtime.er.erobjects
	private BCERObject mO56 = new BCERObject(mDummyObj);
	private DBCERObject mO57 = new DBCERObject(mDummyObj);
	private DSERObject mO58 = new DSERObject(mDummyObj);
	private FCERObject mO59 = new FCERObject(mDummyObj);
	private FIERObject mO60 = new FIERObject(mDummyObj);
	private GBERObject mO61 = new GBERObject(mDummyObj);
	private GCERObject mO62 = new GCERObject(mDummyObj);
	private GVERObject mO63 = new GVERObject(mDummyObj);
	private HCERObject mO64 = new HCERObject(mDummyObj);
	private LIERObject mO65 = new LIERObject(mDummyObj);
	private POERObject mO66 = new POERObject(mDummyObj);
	private QCERObject mO67 = new QCERObject(mDummyObj);
	private SLERObject mO68 = new SLERObject(mDummyObj);
	private SVERObject mO69 = new SVERObject(mDummyObj);
	private TVERObject mO70 = new TVERObject(mDummyObj);
	private VAERObject mO71 = new VAERObject(mDummyObj);
	private StructERObject mO711 = new StructERObject();

	//com.brivoza.runtime.model
	private BusinessView mO72 = new BusinessView();
	private DSElement mO73 = new DSElement();
	private FormDS mO74 = new FormDS();
	private JDEGroupBoxModel mO75a = new JDEGroupBoxModel();
	private JDEHyperMenuExitModel mO76 = new JDEHyperMenuExitModel();
	private JDEMediaObjectModel mO77 = new JDEMediaObjectModel();
	private JDEPCControlModel mO78 = new JDEPCControlModel();
	/**
	 * Receives the null AppObjKey dummy.
	 */
	private JDEPOModel mO79 = new JDEPOModel(mDummyAOK);
	private JDERadioButtonGroupModel mO80 = new JDERadioButtonGroupModel();
	private JDETabPageModel mO81 = new JDETabPageModel();
    /**
     * Receives the Object placeholder and a null segment array.
     */
    private JDETextBlockModel mO82 = new JDETextBlockModel(mDummyObj, mDummyJDETextBlockSegmentModel);
	/**
	 * Receives a null Long and a null LogFont even though mO2 holds a built LogFont, plus the
	 * String placeholder and false.
	 */
	private JDETextBlockSegmentModel mO83 = new JDETextBlockSegmentModel(mDummyLong, mDummyString, mDummyLogFont, false);
	private JDETextFieldModel mO84 = new JDETextFieldModel();
	/**
	 * Combines the factory-made tree node, the byte zero, a fresh ControlSpec and the String
	 * placeholder.
	 */
	private JDETreeModel mO85 = new JDETreeModel(mDummyJDETreeNodeModel, mDummyByte, new ControlSpec(), mDummyString);
	
	//com.brivoza.runtime.model.form
	private FixInspectModel mO86 = new FixInspectModel(new FormSpec(), mDummyFormInfo);
	private com.brivoza.runtime.model.form.FormModel mO87 = new com.brivoza.runtime.model.form.FormModel();
    private HeaderDetailModel mO88 = new HeaderDetailModel(new FormSpec(), mDummyFormInfo);
    private HeaderlessDetailModel mO89 = new HeaderlessDetailModel(new FormSpec(), mDummyFormInfo);

	//com.brivoza.runtime.model.grid
    private ColumnInfo mO90 = new ColumnInfo();
	private FormGridModel mO91 = new FormGridModel();
	
	//com.brivoza.runtime.vtcomponent
	private VTGroupBox mO94 = new VTGroupBox();
	private VTMediaObject mO95 = new VTMediaObject();
	private VTPCGrid mO96 = new VTPCGrid();
	private VTTabPane mO97 = new VTTabPane();
	private VTTextField mO98 = new VTTextField();
	private VTTree mO99 = new VTTree();
	private VTBitmap mO991 = new VTBitmap();
	private VTButton mO992 = new VTButton();
	private VTCheckBox mO993 = new VTCheckBox();
	private VTComboBox mO994 = new VTComboBox();
	private VTHyperMenuExit mO996 = new VTHyperMenuExit();
	private VTLabel mO997 = new VTLabel();
	private VTMediaObject mO998 = new VTMediaObject();
	private VTPCGrid mO999 = new VTPCGrid();
	private VTRadioButton mO9991 = new VTRadioButton();
	private VTSimpleTextField mO9992 = new VTSimpleTextField();
	/**
	 * The only vtcomponent here whose constructor takes an argument: a fresh ControlSpec.
	 */
	private VTTextBlock mO9993 = new VTTextBlock(new ControlSpec());

	//com.brivoza.runtime.vtcomponent.form
    private VTFindBrowse mO100 = new VTFindBrowse();
    private VTFixInspect mO101 = new VTFixInspect();
    private VTForm mO102 = new VTForm();
    private VTHeaderDetail mO103 = new VTHeaderDetail();
    private VTHeaderlessDetail mO104 = new VTHeaderlessDetail();
    private VTMessage mO105 = new VTMessage();
    private VTParentChild mO106 = new VTParentChild();
    private VTSearchSelect mO107 = new VTSearchSelect();

	//com.brivoza.runtime.vtcomponent.grid
    private TableColumn mO108 = new TableColumn(0);
    private TableColumnModel mO109 = new TableColumnModel();
    private VTGrid mO1091 = new VTGrid();
    private VTFormGrid mO1092 = new VTFormGrid();
    /**
     * VTPCFormGrid is the last initializer and so runs last when an instance is made.
     */
    private VTPCFormGrid mO1093 = new VTPCFormGrid();


}
