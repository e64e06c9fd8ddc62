/*
 * Builds and removes the stored test data for web form generation. store() first writes FDA, event
 * rule, text and business view design specs into a temporary spec repository and closes it. It
 * then reopens the same directory read-only for the application and business view engines,
 * generates both forms and the view, and puts the generated objects and hand-built TABLE and DICT
 * specs into the serialized spec map before filling the database table. The generator's
 * environment is a dynamic proxy that forwards every call to a real environment except
 * getDBConnection, which returns a stub database. remove() deletes each reference in STORED and
 * drops the table, and both share the session that specMap() signs on once.
 */
package com.brivoza.runtime.generator;

import com.brivoza.base.spec.PObject;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBField;
import com.brivoza.database.base.JDBFieldMap;
import com.brivoza.database.base.JDBResultSet;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.impl.signon.JDBSignon;
import com.brivoza.database.jdb.JDBSystem;
import com.brivoza.database.services.base.JDBTableSpec;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;
import com.brivoza.database.services.serviceobj.F9210;
import com.brivoza.database.services.spec.SerializedSpecMap;
import com.brivoza.runtime.base.FormInfo;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.GeneratorFactory;
import com.brivoza.runtime.generator.GeneratorSpecAccess;
import com.brivoza.runtime.generator.engine.AppGenEngine;
import com.brivoza.runtime.generator.engine.BSVWGenEngine;
import com.brivoza.runtime.generator.engine.GeneratorEngine;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.services.objectlookup.ObjectLookupServiceLoader;
import com.brivoza.system.security.Session;
import com.drarirex.pt.e1.base.metadata.IDBREF;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVW;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVWColumn;
import com.drarirex.pt.e1.base.metadata.bsvw.IBSVWTable;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecAccess;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecManager;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecRepository;
import com.drarirex.pt.e1.base.metadata.dataAccess.SpecAccessWrite;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOFormControl;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.fda.IFDAColumn;
import com.drarirex.pt.e1.base.metadata.fda.IFDAControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDAForm;
import com.drarirex.pt.e1.base.metadata.fda.IFDAGridControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDAHyperButtonControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDAHyperitem;
import com.drarirex.pt.e1.base.metadata.gbrlink.IGBRLink;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBR;
import com.drarirex.pt.e1.base.metadata.types.EventSpecKey;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.bsvw.BSVWBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.dsobj.DSOBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.fda.FDAColumnBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.fda.FDAControlBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.fda.FDAEditControlBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.fda.FDAFormBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.fda.FDAGridControlBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.fda.FDAHyperButtonControlBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.fda.FDAHyperitemBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.gbrlink.GBRLinkBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.gbrspec.GBRAssignmentBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.gbrspec.GBRSpecBuilderCbImpl;

import java.io.File;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.Vector;

/**
 * Test data of the web client's form jobs, stored on the database host: two forms of application
 * P5518 that the metadata application engine generates from design specs in a spec file
 * repository, stored in F989999 as BaseGenEngine.saveObject stores them (the form and its event
 * rules under the form's OID, user DEFAULT), with the specs of their table and business view, and
 * the table F5518 with three rows. W5518A (fix/inspect): fields Name, Result and Echo and a Find
 * button whose event rules copy Name into Result; leaving Name or Result changed copies it into
 * Echo. W5518B (find/browse over business view V5518): the Find tool bar item and a grid of the
 * table's two columns.
 */
public class WebFormTestData
{
    /**
     * Application name; generated forms are saved under APP plus the form name, e.g. P5518_W5518A,
     * which is how STORED names them.
     */
    public static final String APP = "P5518";
    /**
     * Data dictionary items of table F5518, used for the DICT specs, the business view items and
     * the grid columns. The first one is the key of primary index 1.
     */
    private static final String[] COLUMNS = { "W18ID", "W18NM" };
    /**
     * Id and name pairs inserted in this order. Both are strings because both SQL columns are
     * char(30).
     */
    private static final String[][] ROWS = { { "1", "Alpha" }, { "2", "Beta" }, { "3", "Gamma" } };
    /**
     * Every reference store() writes and remove() deletes: an APPLICATION and an ER spec per form,
     * the view, the table and one DICT per column. A spec store() adds but this list omits
     * survives remove().
     */
    private static final SpecReference[] STORED = {
        new SpecReference(APP + "_W5518A", SpecType.APPLICATION), new SpecReference(APP + "_W5518A", SpecType.ER),
        new SpecReference(APP + "_W5518B", SpecType.APPLICATION), new SpecReference(APP + "_W5518B", SpecType.ER),
        new SpecReference("V5518", SpecType.VIEW), new SpecReference("F5518", SpecType.TABLE),
        new SpecReference(COLUMNS[0], SpecType.DICT), new SpecReference(COLUMNS[1], SpecType.DICT) };

    /**
     * Wraps a control's object id in a form-control data structure object, the operand type an
     * assignment record takes as source or destination.
     */
    private static DataStructObject formControl(long id)
    {
        // The cast relies on the FORMCONTROL record type making the builder return a
        // DSOFormControl.
        DSOFormControl fc = (DSOFormControl) new DSOBuilderCbImpl().buildDSO(DataStructObject.DataStructObjectRecordType.FORMCONTROL);
        fc.setObjectID(new UnsignedInt(id));
        return fc;
    }

    /** The event rules of W5518A's control on the event: FC destination = FC source. */
    private static void assignmentRule(JDESpecRepository out, long control, long event, String key, long destination, long source) throws Exception
    {
        // The link ties the rule to one application, form, control object and event; the key set
        // on it below is what matches it to the GBR spec inserted afterwards.
        IGBRLink link = new GBRLinkBuilderCbImpl().buildGBRLink();
        link.setProductType(IGBRLink.ProductType.FDA);
        link.setApplicationID(new NID(APP));
        link.setFormOrSectionID(new NID("W5518A"));
        link.setObjectID(new UnsignedInt(control));
        link.setEventID(new UnsignedInt(event));
        // Link and spec carry the same key, so each call needs its own key; the three calls in
        // store() use three different ones.
        link.setEventSpecKey(new EventSpecKey(key));
        ((SpecAccessWrite) out.getSpecAccess(JdeSpecType.GBRLINK)).insert(link);
        GBRSpecBuilderCbImpl rules = new GBRSpecBuilderCbImpl();
        IGBR gbr = rules.buildGBRSpec(null);
        gbr.setEventSpecKey(new EventSpecKey(key));
        GBRAssignmentBuilderCbImpl assign = new GBRAssignmentBuilderCbImpl();
        // Starts a record inside the assignment builder; the two setters fill it and fetchResult
        // hands it over. For the button rule, destination 3 and source 1 give FC Result = FC Name.
        assign.buildGBRRecord();
        assign.setDestinationDSOBJ(formControl(destination));
        assign.setSourceDSOBJ(formControl(source));
        // The record is added through the builder that produced gbr, before gbr is inserted.
        rules.addGBRRecordToCollection(assign.fetchResult());
        ((SpecAccessWrite) out.getSpecAccess(JdeSpecType.GBRSPEC)).insert(gbr);
    }

    /** A business view over one table: its items, all displayed, the first the key of primary index 1. */
    static IBSVW businessView(String name, String tableName, String[] items)
    {
        BSVWBuilderCbImpl view = new BSVWBuilderCbImpl();
        IBSVW bsvw = view.buildHeader(null);
        bsvw.setSzView(new NID(name));
        bsvw.setSzTable(new NID(tableName));
        bsvw.setNType(IBSVW.Types.IsJoin);
        IBSVWTable table = view.buildTable();
        table.setSzTable(new NID(tableName));
        // Primary index 1 matches the index that store() puts into the table spec under key 1.
        table.setIdPrimaryIndex(new UnsignedInt(1));
        for (int i = 0; i < items.length; i++)
        {
            // One column per item, each flagged displayed and tied to the table by name.
            IBSVWColumn column = view.buildColumn();
            column.setSzTable(new NID(tableName));
            column.setSzDict(new NID(items[i]));
            column.setIFlags(4); // displayed
        }
        // The key is always items[0], so an empty items array throws
        // ArrayIndexOutOfBoundsException here.
        IDBREF key = view.buildKey();
        key.setSzTable(new NID(tableName));
        key.setSzDict(new NID(items[0]));
        return bsvw;
    }

    /**
     * A find/browse form's grid (object 2, over the business view) with a column for each item of
     * the table (objects 3, 4, ...; titles from firstTitle on).
     */
    static void grid(SpecAccessWrite fda, String app, String form, String view, String tableName, String[] items,
                     long textId, long firstTitle) throws Exception
    {
        // The grid is object 2, the id each column's grid id below refers to. textId becomes its
        // text, 5 ("Test Browse") when called from store().
        IFDAGridControl grid = (IFDAGridControl) GeneratorFormGenerationTest.control(form, new FDAGridControlBuilderCbImpl().buildFDARecord(), IFDAControl.FDAControlTypes.GRID, 2, textId, 10);
        grid.setBusinessViewName(new NID(view));
        grid.setTopCoordinate(new UnsignedInt(40));
        grid.setWidth(new UnsignedInt(300));
        grid.setHeight(new UnsignedInt(120));
        GeneratorFormGenerationTest.insert(fda, app, grid);
        // Column i gets object 3+i and title text firstTitle+i. With firstTitle 6 and COLUMNS,
        // W18ID is object 3 titled "Id" (text 6) and W18NM is object 4 titled "Name" (text 7).
        for (int i = 0; i < items.length; i++)
        {
            IFDAColumn column = (IFDAColumn) new FDAColumnBuilderCbImpl().buildFDARecord();
            column.setFormName(new NID(form));
            column.setGridId(new UnsignedInt(2));
            column.setObjectId(new UnsignedInt(3 + i));
            column.setSequenceNumber(new UnsignedInt(i + 1));
            column.setColumnTitleId(new UnsignedInt(firstTitle + i));
            column.setOverrideText(true);
            column.setVisible(true);
            column.setNumberOfTextChar((short) 20);
            // The column's database reference names the table and the dictionary item whose value
            // it shows.
            column.getDbref().setSzTable(new NID(tableName));
            column.getDbref().setSzDict(new NID(items[i]));
            GeneratorFormGenerationTest.insert(fda, app, column);
        }
    }

    /** Writes the design specs, generates the forms and stores them, with the table's rows. */
    public static void store() throws Exception
    {
        // The temporary directory serves as a file-based spec repository, written first and read
        // again once generation starts.
        File dir = Files.createTempDirectory("w18spec").toFile();
        JDESpecRepository out = JDESpecManager.getSingleton().connectToRemoteFile(dir.getPath(), JDESpecManager.AccessMode.WRITE);
        SpecAccessWrite fda = (SpecAccessWrite) out.getSpecAccess(JdeSpecType.FDASPEC);
        // Form W5518A: a fix/inspect form titled by text 1.
        IFDAForm form = (IFDAForm) new FDAFormBuilderCbImpl().buildFDARecord();
        form.setFormName(new NID("W5518A"));
        form.setFormType(IFDAForm.FormTypes.FIX_INSPECT);
        form.setFormTitleId(new UnsignedInt(1));
        form.setWidth(new UnsignedInt(380));
        form.setHeight(new UnsignedInt(100));
        GeneratorFormGenerationTest.insert(fda, APP, form);
        // Three controls follow: Name as edit object 1 with text 2, Find as push button object 2
        // with text 3, and Result as edit object 3 with text 4.
        GeneratorFormGenerationTest.insert(fda, APP, GeneratorFormGenerationTest.control("W5518A", new FDAEditControlBuilderCbImpl().buildFDARecord(), IFDAControl.FDAControlTypes.EDIT, 1, 2, 10));
        GeneratorFormGenerationTest.insert(fda, APP, GeneratorFormGenerationTest.control("W5518A", new FDAControlBuilderCbImpl().buildFDARecord(), IFDAControl.FDAControlTypes.PUSHBUTTON, 2, 3, 100));
        GeneratorFormGenerationTest.insert(fda, APP, GeneratorFormGenerationTest.control("W5518A", new FDAEditControlBuilderCbImpl().buildFDARecord(), IFDAControl.FDAControlTypes.EDIT, 3, 4, 190));
        // Texts are keyed by application and id, so both forms share one id space: W5518A uses 1
        // to 4 and 8, and W5518B uses 5, 6, 7 and 9.
        SpecAccessWrite texts = (SpecAccessWrite) out.getSpecAccess(JdeSpecType.FDATEXT);
        GeneratorFormGenerationTest.text(texts, APP, 1, "Test Form");
        GeneratorFormGenerationTest.text(texts, APP, 2, "Name");
        GeneratorFormGenerationTest.text(texts, APP, 3, "Find");
        GeneratorFormGenerationTest.text(texts, APP, 4, "Result");
        // Echo is edit object 4. It takes text 8 because 5 to 7 belong to W5518B.
        GeneratorFormGenerationTest.insert(fda, APP, GeneratorFormGenerationTest.control("W5518A", new FDAEditControlBuilderCbImpl().buildFDARecord(), IFDAControl.FDAControlTypes.EDIT, 4, 8, 280));
        GeneratorFormGenerationTest.text(texts, APP, 8, "Echo");
        // the button's event rules (Button Clicked, event 0): FC Result = FC Name; the fields
        // Name's and Result's (Control Exited/Changed-Inline, event 1571): FC Echo = the field
        assignmentRule(out, 2, 0, "W5518A-BUTTON-2", 3, 1);
        // Object 1 (Name) on event 1571 writes into object 4 (Echo). The next call does the same
        // for object 3 (Result), each under its own key.
        assignmentRule(out, 1, 1571, "W5518A-EDIT-1", 4, 1);
        assignmentRule(out, 3, 1571, "W5518A-EDIT-3", 4, 3);

        // a find/browse form over business view V5518 (table F5518): a Find button and a grid of
        // two columns
        IFDAForm browse = (IFDAForm) new FDAFormBuilderCbImpl().buildFDARecord();
        // Form W5518B: a find/browse form titled by text 5.
        browse.setFormName(new NID("W5518B"));
        browse.setFormType(IFDAForm.FormTypes.FIND_BROWSE);
        // V5518 must match the view inserted into BUSVIEW and generated by the business view
        // engine further down.
        browse.setBusinessViewName(new NID("V5518"));
        browse.setFormTitleId(new UnsignedInt(5));
        browse.setWidth(new UnsignedInt(400));
        browse.setHeight(new UnsignedInt(200));
        GeneratorFormGenerationTest.insert(fda, APP, browse);
        // the form's tool bar (a hyper control) with the standard Find item (command 953)
        IFDAHyperButtonControl bar = (IFDAHyperButtonControl) GeneratorFormGenerationTest.control("W5518B", new FDAHyperButtonControlBuilderCbImpl().buildFDARecord(), IFDAControl.FDAControlTypes.HYPERBUTTON, 1, 0, 0);
        bar.setNextEvent(new UnsignedShort(0));
        GeneratorFormGenerationTest.insert(fda, APP, bar);
        int[][] items = { { 200, 9 }, { 953, 3 } }; // the File menu (command 200), then Find under it
        for (int i = 0; i < items.length; i++)
        {
            IFDAHyperitem item = (IFDAHyperitem) new FDAHyperitemBuilderCbImpl().buildFDARecord();
            item.setFormName(new NID("W5518B"));
            item.setHyperControlObjectId(new UnsignedInt(1));
            // Items are ordered by sequence 1, 2, so File precedes Find.
            item.setItemSequence(new UnsignedInt(i + 1));
            item.setCommandId(new UnsignedShort(items[i][0]));
            // Objects 10 and 11 stay clear of the bar (1), the grid (2) and the columns (3, 4).
            item.setObjectId(new UnsignedInt(10 + i));
            // The Find item takes text 3, the same "Find" text as W5518A's button, since texts are
            // per application.
            item.setTextId(new UnsignedInt(items[i][1]));
            item.setOverrideText(true);
            item.setStyleFlags(new UnsignedInt(0x400)); // on the tool bar
            GeneratorFormGenerationTest.insert(fda, APP, item);
        }
        // Grid text 5 and column titles from 6 on, which are filled in by the text calls that
        // follow.
        grid(fda, APP, "W5518B", "V5518", "F5518", COLUMNS, 5, 6);
        GeneratorFormGenerationTest.text(texts, APP, 5, "Test Browse");
        GeneratorFormGenerationTest.text(texts, APP, 6, "Id");
        GeneratorFormGenerationTest.text(texts, APP, 7, "Name");
        GeneratorFormGenerationTest.text(texts, APP, 9, "File");
        ((SpecAccessWrite) out.getSpecAccess(JdeSpecType.BUSVIEW)).insert(businessView("V5518", "F5518", COLUMNS));
        // Closes the write repository before the same directory is reopened in READ mode for
        // generation.
        out.close();

        // JNI is turned off in the factory before it creates the generator whose environment md is
        // taken from.
        GeneratorFactory.useJNI(false);
        // md is the real environment. The proxy handed to Generator passes every method except
        // getDBConnection to md by reflection, so only the database access is replaced.
        final GeneratorEnvironment md = GeneratorFactory.getFactory().createGenerator().getEnv();
        // the generator's environment, whose database connection answers the data dictionary of
        // the table's columns (F9210: string items of 30 characters; no texts)
        Generator gen = new Generator((GeneratorEnvironment) proxy(GeneratorEnvironment.class, (p, m, a) ->
            "getDBConnection".equals(m.getName()) ? proxy(JDBDatabaseAccess.class, (p2, m2, a2) ->
                "selectSingleRow".equals(m2.getName()) && a2[0] == F9210.getInstance()
                    ? proxy(JDBFieldMap.class, (p3, m3, a3) -> F9210.DATA_TYPE_FIELD.equals(a3[0]) ? "2"
                        : F9210.LENGTH_FIELD.equals(a3[0]) ? "30" : null)
                    : "select".equals(m2.getName()) ? proxy(JDBResultSet.class, (p3, m3, a3) -> null) : null)
                : m.invoke(md, a)));
        // Engine and generator refer to each other: the engine is built on gen and then installed
        // back into it, before either engine initializes.
        GeneratorEngine engine = new GeneratorEngine(gen);
        gen.setEngine(engine);
        // Read access to the specs written above. Both engines read them through the
        // GeneratorSpecAccess below.
        final JDESpecRepository in = JDESpecManager.getSingleton().connectToRemoteFile(dir.getPath(), JDESpecManager.AccessMode.READ);
        GeneratorModel model = new GeneratorModel();
        // Marks the run as web JITI; after generation the generated spec objects are taken from
        // model.getWebJitiObjects().
        model.setisWebJITI(true);
        model.setCurrentAction("Web JITI");
        // Answers every spec type straight from the read repository.
        GeneratorSpecAccess access = new GeneratorSpecAccess()
        {
            public JDESpecAccess getJavaSpecAccess(JdeSpecType type) throws JDESpecException
            {
                return (JDESpecAccess) in.getSpecAccess(type);
            }
        };
        AppGenEngine appEngine = engine.getAppGenEngine();
        appEngine.initialize(access);
        engine.getBSVWGenEngine().initialize(access);
        // the table's specs as the database layer reads them: TABLE, and the DICT spec of each
        // column as the generator's data dictionary engine builds it
        JDBTable f5518 = new JDBTable("F5518");
        // Fields and DICT objects collected here go into the table spec and the stored list.
        JDBField[] fields = new JDBField[COLUMNS.length];
        final List stored = new ArrayList();
        for (int i = 0; i < COLUMNS.length; i++)
        {
            fields[i] = new JDBField(f5518, COLUMNS[i]);
            // createDDInfo queries the data dictionary through gen, so it gets the stub's answers:
            // data type "2" and length "30", in line with the char(30) SQL columns.
            stored.add(new PObject("DEFAULT", COLUMNS[i], "  ", 4, engine.getDDGenEngine().createDDInfo(gen, model, COLUMNS[i], "  ")));
        }
        Hashtable indexes = new Hashtable(); // primary index 1: the id, ascending
        // Index 1 lists the key item followed by its sort order.
        indexes.put(new Integer(1), new Vector(Arrays.asList(new String[] { COLUMNS[0], "A" })));
        // With prefix W8, the table's SQL columns are the prefix plus each item, i.e. w8w18id and
        // w8w18nm as created further down. The key field is fields[0].
        stored.add(new PObject("DEFAULT", "F5518", "  ", 3, new JDBTableSpec("F5518", "W8", fields,
            new JDBField[] { fields[0] }, indexes)));
        BSVWGenEngine views = engine.getBSVWGenEngine();
        // Generates business view V5518 from its BUSVIEW spec and saves it into the model.
        views.saveObject(model, "V5518", views.createBSVW(gen, model, "V5518"), 2, true);
        String[] forms = { "W5518A", "W5518B" };
        for (int i = 0; i < forms.length; i++)
        {
            // Builds each form from its FDA specs, texts and event rules.
            VTForm vtForm = appEngine.createForm(gen, model, APP, forms[i], 0, "", new FormInfo(), APP, null, new Vector(), "55", "");
            // Saved under APP_form, the name STORED uses for the form's APPLICATION and ER specs.
            appEngine.saveObject(model, APP + "_" + forms[i], vtForm, 1, true);
        }
        // The read repository is no longer needed once the forms and the view are generated.
        in.close();

        // Every value of the generated map must be a PObject, since each element is cast below.
        stored.addAll(model.getWebJitiObjects().getGeneratedSpecObjMap().values());
        SerializedSpecMap map = specMap();
        for (Iterator it = stored.iterator(); it.hasNext();)
        {
            // Each object's reference comes from its id and the spec type its numeric object type
            // resolves to. remove() deletes by STORED, so the two must agree.
            PObject o = (PObject) it.next();
            map.putSpec(new SpecReference(o.getObjectId(), SpecType.resolveSpecType(o.getObjType())), o, Boolean.TRUE, Boolean.FALSE);
        }
        Connection db = table();
        try
        {
            // IF NOT EXISTS followed by DELETE lets store() run again on an existing table and end
            // with the same three rows, instead of failing on the primary key.
            db.createStatement().execute("CREATE TABLE IF NOT EXISTS jde.f5518 (w8w18id char(30) PRIMARY KEY, w8w18nm char(30) NOT NULL)");
            db.createStatement().execute("DELETE FROM jde.f5518");
            // Rows go in ROWS order as two string parameters each.
            PreparedStatement insert = db.prepareStatement("INSERT INTO jde.f5518 VALUES (?, ?)");
            for (int i = 0; i < ROWS.length; i++)
            {
                insert.setString(1, ROWS[i][0]);
                insert.setString(2, ROWS[i][1]);
                insert.executeUpdate();
            }
        }
        finally
        {
            // Closed in finally, so a failing insert still releases the connection.
            db.close();
        }
    }

    /**
     * Opens a new connection on each call. Both callers close it in a finally block.
     */
    private static Connection table() throws Exception
    {
        return DriverManager.getConnection("jdbc:postgresql://127.0.0.1:55432/jde", "jde", "jde");
    }

    private static Object proxy(Class type, InvocationHandler handler)
    {
        // A single-interface dynamic proxy loaded through this class's loader. Every call on it
        // goes to handler.
        return Proxy.newProxyInstance(WebFormTestData.class.getClassLoader(), new Class[] { type }, handler);
    }

    /**
     * Set by the first specMap() call and reused by every later one in the same JVM.
     */
    private static Session session;

    private static SerializedSpecMap specMap() throws Exception
    {
        if (session == null)
            session = JDBSignon.signon("JDE", "jdetest1", "JDEOPT32", "*ALL");
        Properties properties = new Properties();
        properties.put("session", session);
        // The spec map reads and writes through the spec connection that the object lookup service
        // provides for the session.
        return new SerializedSpecMap(session, JDBSystem.getSpecConnection(session, ObjectLookupServiceLoader.findService(properties)),
            JDBBootstrapCaches.getBootstrapSpecCache());
    }

    /** Deletes the stored specs and the table. */
    public static void remove() throws Exception
    {
        // Deletes each reference listed in STORED, then drops the table.
        SerializedSpecMap map = specMap();
        for (int i = 0; i < STORED.length; i++)
            map.deleteSpec(STORED[i]);
        Connection db = table();
        try
        {
            db.createStatement().execute("DROP TABLE IF EXISTS jde.f5518");
        }
        finally
        {
            db.close();
        }
    }

    /** Stores the test data for a run by hand (removes it with the argument remove). */
    public static void main(String[] args) throws Exception
    {
        // Only a first argument exactly "remove" selects removal; no argument or any other value
        // stores.
        if (args.length > 0 && "remove".equals(args[0]))
            remove();
        else
            store();
        // Reached only when store() or remove() returns normally, since an exception leaves main
        // before this line.
        System.exit(0);
    }
}
