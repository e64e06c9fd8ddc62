/*
 * Runs generator jobs against a live database. Each test first writes specs into the package's
 * spec tables through the spec write path, and adds the matching rows to the dictionary, object
 * librarian and version tables with plain inserts. It then connects a non-JNI GeneratorEngine,
 * runs one or more actions, and reads the results back from the stored serialized specs. signOn
 * opens the session, the spec connection, the stored-spec map and the package repository; each
 * test's finally calls remove, which deletes the rows, the specs and the generated references,
 * then closes these and signs off. Tests are skipped unless the port and the default_path match
 * the expected setup.
 */
package com.brivoza.runtime.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brivoza.base.install.JDEPackageInfo;
import com.brivoza.base.spec.BusViewInfo;
import com.brivoza.base.spec.CDataSelectionInfo;
import com.brivoza.base.spec.CSelectionSpec;
import com.brivoza.base.spec.DSTemplate2;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.base.spec.SpecReference;
import com.brivoza.base.spec.SpecType;
import com.brivoza.base.spec.TableInfo;
import com.brivoza.base.spec.manifest.SerializedObjectManifest;
import com.brivoza.base.spec.manifest.SerializedPackageManifest;
import com.brivoza.base.util.Constants;
import com.brivoza.base.util.UserLoginInfo;
import com.brivoza.database.base.JDBComparisonOp;
import com.brivoza.database.base.JDBDatabaseAccess;
import com.brivoza.database.base.JDBFieldAssignment;
import com.brivoza.database.base.JDBFieldComparison;
import com.brivoza.database.base.JDBTable;
import com.brivoza.database.impl.signon.JDBSignon;
import com.brivoza.database.jdb.JDBSystem;
import com.brivoza.database.services.bootstrap.JDBBootstrapCaches;
import com.brivoza.database.services.spec.SerializedSpecMap;
import com.brivoza.runtime.er.ERModule;
import com.brivoza.runtime.generator.engine.BaseGenEngine;
import com.brivoza.runtime.generator.engine.GenerateAllHelper;
import com.brivoza.runtime.generator.engine.GeneratorEngine;
import com.brivoza.runtime.generator.model.GenStateBean;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.brivoza.runtime.generator.view.GenerateAllView;
import com.brivoza.runtime.generator.view.GenerateTableView;
import com.brivoza.runtime.vtcomponent.VTComponent;
import com.brivoza.runtime.vtcomponent.form.VTFindBrowse;
import com.brivoza.runtime.vtcomponent.form.VTFixInspect;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.services.objectlookup.ObjectLookupServiceLoader;
import com.brivoza.system.security.Session;
import com.drarirex.pt.e1.base.metadata.ICriteriaNode;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOBusViewTableColumn;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteral;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOLiteralItem;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOMember;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.ICriteriaNodeBuilder;
import com.drarirex.pt.e1.base.metadata.factory.manifest.IPackageManifestBuilder;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecDBRepository;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecManager;
import com.drarirex.pt.e1.base.metadata.dataAccess.SpecAccessWrite;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplate;
import com.drarirex.pt.e1.base.metadata.dstemplate.IDSTemplateDetail;
import com.drarirex.pt.e1.base.metadata.fda.IFDAControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDAForm;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBR;
import com.drarirex.pt.e1.base.metadata.manifest.IPackageManifest;
import com.drarirex.pt.e1.base.metadata.manifest.ISpecManifest;
import com.drarirex.pt.e1.base.metadata.manifest.IUpdatePackage;
import com.drarirex.pt.e1.base.metadata.rda.IRDA;
import com.drarirex.pt.e1.base.metadata.rda.IRDAPrintInfo;
import com.drarirex.pt.e1.base.metadata.rda.IRDARecord;
import com.drarirex.pt.e1.base.metadata.rda.IRDAReport;
import com.drarirex.pt.e1.base.metadata.rda.IRDASection;
import com.drarirex.pt.e1.base.metadata.rda.IRDASelect;
import com.drarirex.pt.e1.base.metadata.tble.IDDKEYD;
import com.drarirex.pt.e1.base.metadata.types.EventSpecKey;
import com.drarirex.pt.e1.base.metadata.types.JdeEVDT;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.ManifestName;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedByte;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.metadata.castorAccess.dsobj.DSOBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.dstemplate.DSTemplateBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.fda.FDAControlBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.fda.FDAEditControlBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.fda.FDAFormBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.gbrspec.GBRAssignmentBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.gbrspec.GBRSpecBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.manifest.SpecManifestBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.rda.RDAReportBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.rda.RDASectionBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.rda.RDASelectBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.rda.RDASpecBuilderCbImpl;
import com.drarirex.pt.e1.metadata.dataAccess.tble.DDCLMNImpl;
import com.drarirex.pt.e1.metadata.dataAccess.tble.DDKEYDImpl;
import com.drarirex.pt.e1.metadata.dataAccess.tble.DDKEYHImpl;
import com.drarirex.pt.e1.metadata.dataAccess.tble.DDTABLImpl;

import java.awt.Container;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import javax.swing.JTextField;

import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/**
 * The generator's job on the database host (jdbj-schema.sql on the PostgreSQL server of
 * .ci/start-postgres, port 55432 of jdbj.ini): a table and a fix/inspect form with a text field and
 * a button are written into the spec tables of the package SPECPKG through the spec write path,
 * their dictionary items and object librarian rows beside them; GeneratorEngine connects to the
 * package (direct generation, signed on as JDE), generates the table, its two dictionary items and
 * the form, and F989999 then holds them as the runtime reads them. It runs in the build's surefire
 * execution "generator", with the generator's settings folder as default_path.
 */
public class GeneratorPackageGenerationTest
{
    /**
     * One login serves the sign-on, the package repository and the engine's model, so all of them
     * see the same environment and user.
     */
    private static final UserLoginInfo LOGIN = new UserLoginInfo("JDE", "jdetest1", "JDEOPT32", "*ALL");
    /**
     * Spec tables and object names written by the first test; with two entries, remove deletes by
     * OBNM.
     */
    private static final String[][] SPEC_ROWS = { { "F98710", "F55T17" }, { "F98711", "F55T17" },
        { "F98712", "F55T17" }, { "F98713", "F55T17" }, { "F98750", "P55T17" }, { "F98751", "P55T17" } };

    /**
     * fields and values are matched by position, so the arrays must have the same length and
     * order.
     */
    private static void row(JDBDatabaseAccess db, String table, String[] fields, Object[] values) throws Exception
    {
        db.insert(new JDBTable(table), new JDBFieldAssignment(fields, values));
    }

    /** The data dictionary items of a test: <prefix>ID (numeric, 8) and <prefix>NM (string, 30). */
    private void items(String prefix) throws Exception
    {
        // The four dictionary columns are filled in the same order for both items.
        String[] dd = { "DTAI", "DTAS", "OWDI", "OWTP" };
        // The long name becomes "<prefix> Id"; the first test reads it back as "T17 Id" with type
        // 9.
        row(db, "F9210", dd, new Object[] { prefix + "ID", "8", prefix + " Id", "9" });
        row(db, "F9210", dd, new Object[] { prefix + "NM", "30", prefix + " Name", "2" });
    }

    /**
     * The action text chooses what the engine generates, and the model must already carry the
     * names it needs; passing no state bean runs a single-object job.
     */
    private static void generate(GeneratorEngine engine, GeneratorModel model, String action)
    {
        model.setCurrentAction(action);
        engine.startGeneration(model, null);
    }

    /**
     * Set in signOn and released in remove, so every test must reach remove through its finally
     * block.
     */
    private Session session;
    private JDBDatabaseAccess db;
    private SerializedSpecMap stored;
    private JDESpecDBRepository rep;
    /**
     * Every reference a test expects to store; remove deletes each one, so a test adds a reference
     * before it runs the generator.
     */
    private final List generated = new ArrayList();

    @Before
    public void signOn() throws Exception
    {
        // The port comes from the jdb.pg.port property, then JDB_PG_PORT, then 55432.
        String port = System.getProperty("jdb.pg.port", System.getenv("JDB_PG_PORT") != null
                                                        ? System.getenv("JDB_PG_PORT") : "55432");
        // Any other port skips the test instead of failing it, because the shipped settings name
        // only 55432.
        Assume.assumeTrue("jdbj.ini and F98611 name port 55432", "55432".equals(port));
        // String.valueOf turns a missing property into "null", which fails the check, so the test
        // is skipped.
        Assume.assumeTrue("run with -Ddefault_path=target/classes/generator",
                          String.valueOf(System.getProperty("default_path")).endsWith("generator"));

        // The spec connection, the stored-spec map and the package repository all hang off this
        // one session.
        session = JDBSignon.signon(LOGIN);
        Properties p = new Properties();
        p.put("session", session);
        db = JDBSystem.getSpecConnection(session, ObjectLookupServiceLoader.findService(p));
        // The map reads and deletes the stored serialized specs through the spec connection and
        // the bootstrap spec cache.
        stored = new SerializedSpecMap(session, db, JDBBootstrapCaches.getBootstrapSpecCache());
        rep = (JDESpecDBRepository) JDESpecManager.getSingleton().connectToRemote(LOGIN,
            new JDEPackageInfo("SPECPKG", "System - Local"));
    }

    /** Deletes the rows a test added (spec tables of SPECPKG, the other tables) and what it generated. */
    private void remove(String[][] specRows, String[][] rows) throws Exception
    {
        // With two entries the row is deleted by OBNM; with three, the middle entry names the
        // column, for example {"F98741", "EVSK", "N55T34-COPY"} deletes where EVSK equals
        // N55T34-COPY.
        for (int i = 0; i < specRows.length; i++) // by object name, or by the column named before the value
            rep.getDBAccess().delete(new JDBTable(specRows[i][0]), new JDBFieldComparison(
                specRows[i].length > 2 ? specRows[i][1] : "OBNM", JDBComparisonOp.EQ, specRows[i][specRows[i].length - 1]));
        // The repository is closed once its spec rows are gone; the plain rows are then deleted
        // through the spec connection.
        rep.close();
        // Each entry is table, column and value.
        for (int i = 0; i < rows.length; i++)
            db.delete(new JDBTable(rows[i][0]), new JDBFieldComparison(rows[i][1], JDBComparisonOp.EQ, rows[i][2]));
        // Generated specs are deleted after the rows; closing the connection and signing off come
        // last, since the deletes need both.
        for (Iterator it = generated.iterator(); it.hasNext();)
            stored.deleteSpec((SpecReference) it.next());
        db.close();
        session.signoff();
    }

    /** The generator's engine (direct generation, signed on as JDE), connected to the model's spec source. */
    public static GeneratorEngine connect(GeneratorModel model)
    {
        // The flag has to be set before createGenerator for the factory to build a generator that
        // does not use the native library.
        GeneratorFactory.useJNI(false);
        return connect(GeneratorFactory.getFactory().createGenerator(), model);
    }

    private static GeneratorEngine connect(Generator gen, GeneratorModel model)
    {
        GeneratorEngine engine = new GeneratorEngine(gen);
        gen.setEngine(engine);
        // Set before makeConnection, which must succeed or the test fails right here.
        gen.setModel(model); // the model of the generator's views, which the engines read too
        model.setSafeMode(true); // each object is stored before the next is generated
        model.setDirectGen(true);
        // A language entry of two blanks.
        model.addLanguage("  ");
        model.setUserInfo(LOGIN);
        assertTrue(engine.makeConnection(model));
        return engine;
    }

    /** The end marker of a kind is deleted afterwards when the run adds it. */
    private void marker(String name, SpecType type) throws Exception
    {
        // Markers that exist before the run are not recorded, so remove deletes only those the run
        // added.
        SpecReference ref = new SpecReference(name, type);
        if (!stored.doesSpecExistByUserAndLanguage(ref, null, null))
            generated.add(ref);
    }

    /**
     * The three markers are the end entries a run adds for tables, dictionary items and
     * applications.
     */
    @Test(timeout = 180000)
    public void generatesTableDictionaryAndFormFromPackageIntoF989999() throws Exception
    {
        marker("AAA END OF TABLES", SpecType.TABLE);
        marker("AAA END OF DDS", SpecType.DICT);
        marker("AAA END OF APPS", SpecType.APPLICATION);
        // The application and its ER module share the name P55T17_W55T17A and are told apart only
        // by spec type.
        SpecReference table = new SpecReference("F55T17", SpecType.TABLE);
        SpecReference id = new SpecReference("T17ID", SpecType.DICT);
        SpecReference app = new SpecReference("P55T17_W55T17A", SpecType.APPLICATION);
        SpecReference er = new SpecReference("P55T17_W55T17A", SpecType.ER);
        generated.add(table);
        generated.add(id);
        generated.add(new SpecReference("T17NM", SpecType.DICT));
        generated.add(app);
        generated.add(er);
        generated.add(new SpecReference("P55T17", SpecType.APP_INFO));
        try
        {
            ((SpecAccessWrite) rep.getSpecAccess(JdeSpecType.DDTABL)).insert(new DDTABLImpl("F55T17", "", "", "", ""));
            SpecAccessWrite columns = (SpecAccessWrite) rep.getSpecAccess(JdeSpecType.DDCLMN);
            columns.insert(new DDCLMNImpl("F55T17", "T17ID", "T7T17ID", 1));
            columns.insert(new DDCLMNImpl("F55T17", "T17NM", "T7T17NM", 2));
            ((SpecAccessWrite) rep.getSpecAccess(JdeSpecType.DDKEYH)).insert(new DDKEYHImpl("F55T17", 1, "Id", true, true));
            ((SpecAccessWrite) rep.getSpecAccess(JdeSpecType.DDKEYD)).insert(
                new DDKEYDImpl("F55T17", 1, 1, "T17ID", IDDKEYD.OrderBy.ASCENDING));
            // A fix/inspect form whose title is text 1, which is written below as "T17 Form".
            IFDAForm form = (IFDAForm) new FDAFormBuilderCbImpl().buildFDARecord();
            form.setFormName(new NID("W55T17A"));
            form.setFormType(IFDAForm.FormTypes.FIX_INSPECT);
            form.setFormTitleId(new UnsignedInt(1));
            form.setWidth(new UnsignedInt(300));
            form.setHeight(new UnsignedInt(100));
            SpecAccessWrite fda = (SpecAccessWrite) rep.getSpecAccess(JdeSpecType.FDASPEC);
            SpecAccessWrite texts = (SpecAccessWrite) rep.getSpecAccess(JdeSpecType.FDATEXT);
            // The form and its two controls, an edit field and a push button, are inserted as FDA
            // records of the application P55T17.
            GeneratorFormGenerationTest.insert(fda, "P55T17", form);
            GeneratorFormGenerationTest.insert(fda, "P55T17", GeneratorFormGenerationTest.control("W55T17A",
                new FDAEditControlBuilderCbImpl().buildFDARecord(), IFDAControl.FDAControlTypes.EDIT, 1, 2, 100));
            GeneratorFormGenerationTest.insert(fda, "P55T17", GeneratorFormGenerationTest.control("W55T17A",
                new FDAControlBuilderCbImpl().buildFDARecord(), IFDAControl.FDAControlTypes.PUSHBUTTON, 2, 3, 200));
            // Text 1 is the form title; "Name" and "Find" are the control titles checked after
            // generation.
            GeneratorFormGenerationTest.text(texts, "P55T17", 1, "T17 Form");
            GeneratorFormGenerationTest.text(texts, "P55T17", 2, "Name");
            GeneratorFormGenerationTest.text(texts, "P55T17", 3, "Find");
            items("T17");
            // F9200 rows for both items with SY 55, as the table and application rows use.
            row(db, "F9200", new String[] { "DTAI", "SY" }, new Object[] { "T17ID", "55" });
            row(db, "F9200", new String[] { "DTAI", "SY" }, new Object[] { "T17NM", "55" });
            String[] ol = { "OBNM", "SY", "FUNO", "PFX" };
            // PFX T7 is the prefix the generated table later reports as its SQL prefix.
            row(db, "F9860", ol, new Object[] { "F55T17", "55", "TBLE", "T7" });
            row(db, "F9860", ol, new Object[] { "P55T17", "55", "APPL", " " });

            // The model names the package in the "System - Local" location, and connect signs the
            // engine on before any action runs.
            GeneratorModel model = new GeneratorModel();
            model.setPackageNames("SPECPKG", "System - Local");
            GeneratorEngine engine = connect(model);
            model.setTable("F55T17");
            // Each action reads the name set just before it, so the setter has to run before
            // generate.
            generate(engine, model, "Tables");
            model.setDdAlias("T17ID");
            generate(engine, model, "Data Dictionary");
            model.setDdAlias("T17NM");
            generate(engine, model, "Data Dictionary");
            model.setGenerateAppBy(GenConstants.GENERATE_APP_BY_NAME);
            model.setAppName("P55T17");
            model.setFormName("W55T17A");
            // By name, the application is narrowed to the one form W55T17A.
            generate(engine, model, "Applications");
            // Generate All Objects with Tables ticked, as its view starts it: it deletes all stored
            // tables, then generates those the package lists
            GenerateAllHelper.setGenAll(new GenerateAllView(null, model, null));
            model.setGenAllOption(GenConstants.GEN_ALL_TABLES);
            model.setCurrentAction("All Objects");
            // Unlike the single actions, this run gets a state bean. The table asserted below
            // still exists afterwards, because the package lists F55T17.
            engine.startGeneration(model, new GenStateBean());

            // Each stored spec is read back as a serialized object and cast to the class the
            // runtime uses for that spec type.
            TableInfo t = (TableInfo) stored.getSpecAsPObject(table).getObject();
            assertEquals("T7", t.getTableSQLPrefix());
            assertEquals("[T17ID, T17NM]", t.getColumns().toString());
            assertEquals("[T17ID]", t.getPrimaryKeys().toString());
            DDInfo dict = (DDInfo) stored.getSpecAsPObject(id).getObject();
            assertEquals("T17 Id", dict.getLongName());
            assertEquals(9, dict.getType());
            VTForm loaded = (VTForm) stored.getSpecAsPObject(app).getObject();
            assertTrue(loaded instanceof VTFixInspect);
            assertEquals("T17 Form", loaded.getFormTitle());
            // The control order is not checked, so the titles are sorted before they are compared.
            List titles = new ArrayList();
            for (Iterator it = loaded.getControls().iterator(); it.hasNext();)
                titles.add(((VTComponent) it.next()).getTitle());
            Collections.sort(titles);
            assertEquals("[Find, Name]", titles.toString());
            // The form's event rules are stored as an ER module under the same name.
            assertTrue(stored.getSpecAsPObject(er).getObject() instanceof ERModule);
        }
        finally
        {
            // Both SY rows are removed through their DTAI values, and the F9860 rows through OBNM,
            // on top of the six spec-table rows.
            remove(SPEC_ROWS, new String[][] { { "F9210", "DTAI", "T17ID" }, { "F9210", "DTAI", "T17NM" },
                { "F9200", "DTAI", "T17ID" }, { "F9200", "DTAI", "T17NM" }, { "F9860", "OBNM", "F55T17" },
                { "F9860", "OBNM", "P55T17" } });
            new File("C:\\genStateBean.ser").delete(); // the state a generate-all run saves
        }
    }

    /**
     * Enter in the Tables view's name field while a run is going (Start disabled, as the run
     * leaves it) starts no second run, so a Stop pressed meanwhile stays raised.
     */
    @Test(timeout = 60000)
    public void enterInTableFieldDuringRunKeepsStop() throws Exception
    {
        // No database data is written; the session from signOn is closed only by the remove call
        // at the end.
        try
        {
            GenerateTableView view = new GenerateTableView(null, new GeneratorModel(), null);
            // The view's first child is a panel whose second component is the table name field;
            // the view's second child is the Start button.
            JTextField field = (JTextField) ((Container) view.getComponent(0)).getComponent(1);
            field.setText("F55T17");
            view.getComponent(1).setEnabled(false); // the Start button
            // The flag is raised as a Stop press during a run would leave it.
            BaseGenEngine.setTerminateThread(true);
            KeyEvent enter = new KeyEvent(field, KeyEvent.KEY_PRESSED, 0L, 0, KeyEvent.VK_ENTER, '\n');
            // The key event goes straight to the field's listeners, so no window or focus is
            // needed.
            for (KeyListener listener : field.getKeyListeners())
                listener.keyPressed(enter);
            // The flag is still raised, so the listener did not start a run that would clear it.
            assertTrue(new GenerateAllHelper().isThreadTerminated());
        }
        finally
        {
            // The flag is static and is reset so later tests start with it lowered.
            BaseGenEngine.setTerminateThread(false);
            // Empty arrays delete nothing; the call only closes the repository and connection and
            // signs off.
            remove(new String[0][], new String[0][]);
        }
    }

    /**
     * "Default Spec Files": the environment's path code (F00941: JDEOPT32 -> JDEPATH, not XML in
     * F00942) names its package in the generator's spec.ini, SPECPKG. A business view V55T28 over
     * the table F55T28 and the find/browse form W55T28B with a grid of its two columns are written
     * there; the generator makes the view and the form, and F989999 then holds them.
     */
    @Test(timeout = 180000)
    public void generatesBusinessViewAndFindBrowseFormFromDefaultSpecFiles() throws Exception
    {
        // A business view and a find/browse form, each with its own end marker.
        marker("AAA END OF BSVWS", SpecType.VIEW);
        marker("AAA END OF APPS", SpecType.APPLICATION);
        SpecReference view = new SpecReference("V55T28", SpecType.VIEW);
        SpecReference app = new SpecReference("P55T28_W55T28B", SpecType.APPLICATION);
        generated.add(view);
        generated.add(app);
        generated.add(new SpecReference("P55T28_W55T28B", SpecType.ER));
        generated.add(new SpecReference("P55T28", SpecType.APP_INFO));
        // Two columns shared by the business view and the grid, in the same order.
        String[] columns = { "T28ID", "T28NM" };
        try
        {
            ((SpecAccessWrite) rep.getSpecAccess(JdeSpecType.BUSVIEW)).insert(
                WebFormTestData.businessView("V55T28", "F55T28", columns));
            SpecAccessWrite fda = (SpecAccessWrite) rep.getSpecAccess(JdeSpecType.FDASPEC);
            SpecAccessWrite texts = (SpecAccessWrite) rep.getSpecAccess(JdeSpecType.FDATEXT);
            // The form names the business view, which the loaded form must report as V55T28.
            IFDAForm form = (IFDAForm) new FDAFormBuilderCbImpl().buildFDARecord();
            form.setFormName(new NID("W55T28B"));
            form.setFormType(IFDAForm.FormTypes.FIND_BROWSE);
            form.setBusinessViewName(new NID("V55T28"));
            form.setFormTitleId(new UnsignedInt(1));
            form.setWidth(new UnsignedInt(400));
            form.setHeight(new UnsignedInt(200));
            GeneratorFormGenerationTest.insert(fda, "P55T28", form);
            // The grid's controls use texts 2 and 3 of P55T28; text 1 is the form title written
            // just below.
            WebFormTestData.grid(fda, "P55T28", "W55T28B", "V55T28", "F55T28", columns, 2, 3);
            GeneratorFormGenerationTest.text(texts, "P55T28", 1, "T28 Browse");
            GeneratorFormGenerationTest.text(texts, "P55T28", 2, "Rows");
            GeneratorFormGenerationTest.text(texts, "P55T28", 3, "Id");
            GeneratorFormGenerationTest.text(texts, "P55T28", 4, "Name");
            items("T28");
            // The application row has no PFX column, unlike the table row of the first test.
            row(db, "F9860", new String[] { "OBNM", "SY", "FUNO" }, new Object[] { "P55T28", "55", "APPL" });

            GeneratorModel model = new GeneratorModel();
            // The model takes its specs from the default spec files instead of naming a package.
            model.setLocalSpecs();
            GeneratorEngine engine = connect(model);
            model.setBusinessView("V55T28");
            generate(engine, model, "Business Views");
            model.setGenerateAppBy(GenConstants.GENERATE_APP_BY_NAME);
            model.setAppName("P55T28");
            model.setFormName("W55T28B");
            generate(engine, model, "Applications");

            BusViewInfo info = (BusViewInfo) stored.getSpecAsPObject(view).getObject();
            // Business view columns are named alias_table_0, for example T28ID_F55T28_0, and the
            // key is the first column.
            assertEquals("[T28ID_F55T28_0, T28NM_F55T28_0]", info.getColumns().toString());
            assertEquals("[T28ID_F55T28_0]", info.getPrimaryKeys().toString());
            VTForm loaded = (VTForm) stored.getSpecAsPObject(app).getObject();
            assertTrue(loaded instanceof VTFindBrowse);
            assertEquals("T28 Browse", loaded.getFormTitle());
            assertEquals("V55T28", loaded.getBusinessView().getName());
            assertNotNull(loaded.getFormGrid());
        }
        finally
        {
            // Only the F98720, F98750 and F98751 rows are deleted, all by OBNM, together with the
            // dictionary items and the application row.
            remove(new String[][] { { "F98720", "V55T28" }, { "F98750", "P55T28" }, { "F98751", "P55T28" } },
                new String[][] { { "F9210", "DTAI", "T28ID" }, { "F9210", "DTAI", "T28NM" }, { "F9860", "OBNM", "P55T28" } });
        }
    }

    /** A report spec of the package: a record of the report's template ("+") or of one of its versions. */
    public static IRDA report(String name, String version, IRDARecord record)
    {
        // The record is set on the builder after the spec is built; the report and version names
        // are then set on the spec.
        RDASpecBuilderCbImpl b = new RDASpecBuilderCbImpl();
        IRDA spec = b.buildRDASpec(null);
        b.setRDARecord(record);
        spec.setReportName(new NID(name));
        spec.setVersionName(new NID(version));
        return spec;
    }

    /** Writes the report records of a report's template and versions (job queue queue) into RDASPEC. */
    public static void reportRecords(SpecAccessWrite rda, String name, String queue, String[] versions) throws Exception
    {
        // One report record per entry in versions, each with a character set of 0 and the same job
        // queue.
        for (int i = 0; i < versions.length; i++)
        {
            IRDAReport r = (IRDAReport) new RDAReportBuilderCbImpl().buildRDARecord();
            r.getLogFont().setCharSet(new UnsignedByte((short) 0));
            r.getPrintInfo().setQueueName(new IRDAPrintInfo.RDAQueue(queue));
            rda.insert(report(name, versions[i], r));
        }
    }

    /**
     * Generate > Reports for the version XJDE0001 of the report R55T33 (its F983051 row; in RDASPEC
     * the report records of the template and the version, a group section over the business view
     * V55T33 and the version's data selection on its column T33NM): F989999 then holds the report
     * info, the version's data selection with its criterion, data sequencing, print info and job
     * queue.
     */
    @Test(timeout = 180000)
    public void generatesReportVersionFromPackage() throws Exception
    {
        // Five specs are expected from a single Reports run; all of them are checked after
        // generation.
        marker("AAA END OF REPS", SpecType.PRINT_INFO);
        SpecReference selection = new SpecReference("R55T33_XJDE0001", SpecType.REPORT_SELECTION);
        SpecReference queue = new SpecReference("R55T33_XJDE0001", SpecType.REPORT_JOBQUEUE);
        SpecReference[] refs = { new SpecReference("R55T33", SpecType.REPORT_INFO), selection, queue,
            new SpecReference("R55T33_XJDE0001", SpecType.REPORT_SEQUENCE),
            new SpecReference("R55T33_XJDE0001", SpecType.PRINT_INFO) };
        generated.addAll(Arrays.asList(refs));
        try
        {
            ((SpecAccessWrite) rep.getSpecAccess(JdeSpecType.BUSVIEW)).insert(
                WebFormTestData.businessView("V55T33", "F55T33", new String[] { "T33ID", "T33NM" }));
            SpecAccessWrite rda = (SpecAccessWrite) rep.getSpecAccess(JdeSpecType.RDASPEC);
            // "+" writes the template's record and XJDE0001 the version's, both with queue QT33.
            reportRecords(rda, "R55T33", "QT33", new String[] { "+", "XJDE0001" });
            // Section 1 is a group section over V55T33 and belongs to the template, not to the
            // version.
            IRDASection section = (IRDASection) new RDASectionBuilderCbImpl().buildRDARecord();
            section.setSectionID(new UnsignedInt(1));
            section.setViewName(new NID("V55T33"));
            section.setSectionType(IRDASection.RDASectionType.GROUP);
            section.getLogFont().setCharSet(new UnsignedByte((short) 0));
            rda.insert(report("R55T33", "+", section));
            RDASelectBuilderCbImpl select = new RDASelectBuilderCbImpl();
            ((IRDASelect) select.buildRDARecord()).setSectionID(new UnsignedInt(1));
            ICriteriaNodeBuilder node = select.createHeaderBuilder().createNodeBuilder();
            ICriteriaNode criterion = node.buildCriteriaNode();
            // The criterion's subject is the column T33NM of the table F55T33 in V55T33.
            DSOBusViewTableColumn column = (DSOBusViewTableColumn) node.createSubjectDSOBuilder().buildDSO(
                DataStructObject.DataStructObjectRecordType.BUSVIEWTABLECOLUMN);
            column.setView(new NID("V55T33"));
            column.getDbref().setSzTable(new NID("F55T33"));
            column.getDbref().setSzDict(new NID("T33NM"));
            node.setSubject(column);
            // The predicate is the string literal "T33", compared with EQ.
            DSOLiteralItem value = (DSOLiteralItem) node.createPredicateDSOBuilder().buildDSO(
                DataStructObject.DataStructObjectRecordType.LITERAL, DSOLiteral.LiteralType.LITERALTYPE_ITEM, null);
            value.setDataType(JdeEVDT.StringType);
            value.setStringLiteral("T33");
            node.setPredicate(value);
            criterion.setCompType(ICriteriaNode.CRECOMPREL.EQ);
            criterion.setDataType(JdeEVDT.StringType);
            select.createHeaderBuilder().addNode(criterion);
            // The data selection belongs to the version XJDE0001; generation must find it under
            // that name.
            rda.insert(report("R55T33", "XJDE0001", select.fetchResult()));
            items("T33");
            // The version row in F983051 keyed by PID and VERS.
            row(db, "F983051", new String[] { "PID", "VERS", "JD" }, new Object[] { "R55T33", "XJDE0001", "T33 Version" });

            GeneratorModel model = new GeneratorModel();
            model.setPackageNames("SPECPKG", "System - Local");
            GeneratorEngine engine = connect(model);
            // Generates by report and version name, as set on the two lines below.
            model.setGenerateReportBy(1);
            model.setReportName("R55T33");
            model.setVersionName("XJDE0001");
            generate(engine, model, "Reports");

            // Each reference's text is the failure message, so a failure shows which spec is
            // missing.
            for (int i = 0; i < refs.length; i++)
                assertNotNull(refs[i].toString(), stored.getSpecAsPObject(refs[i]));
            // The job queue spec is stored as the queue name itself.
            assertEquals("QT33", stored.getSpecAsPObject(queue).getObject());
            CSelectionSpec spec = ((CDataSelectionInfo) stored.getSpecAsPObject(selection).getObject()).getSelectionSpec();
            // Exactly the one criterion written above reaches the stored selection.
            assertEquals(1, spec.getCritNodes().size());
        }
        finally
        {
            // The business view row and the report rows are deleted by OBNM, and the version row
            // by PID.
            remove(new String[][] { { "F98720", "V55T33" }, { "F98761", "R55T33" } }, new String[][] {
                { "F9210", "DTAI", "T33ID" }, { "F9210", "DTAI", "T33NM" }, { "F983051", "PID", "R55T33" } });
        }
    }

    /** A data structure template in the package (DSTMPL, F98743) with an item for each alias, in and out. */
    private void template(String name, IDSTemplate.TemplateType type, String[] items) throws Exception
    {
        // Item IDs and display sequences count from 1 in the order of items; each field name is
        // the alias in lower case, and every item is both input and output.
        DSTemplateBuilderCbImpl b = new DSTemplateBuilderCbImpl();
        IDSTemplate t = b.buildHeader(null);
        t.setDsTemplateName(new NID(name));
        t.setTemplateType(type);
        for (int i = 0; i < items.length; i++)
        {
            IDSTemplateDetail d = b.buildDSTemplateDetail();
            d.setItemID(new UnsignedInt(i + 1));
            d.setDisplaySequence((short) (i + 1));
            d.setDDAlias(new NID(items[i]));
            d.setFieldName(new IDSTemplateDetail.FieldName(items[i].toLowerCase()));
            d.setIOType(IDSTemplateDetail.IOType.BOTH);
        }
        ((SpecAccessWrite) rep.getSpecAccess(JdeSpecType.DSTMPL)).insert(t);
    }

    /** A member of the data structure D55T34 in an event rule. */
    private static DSOMember member(long item)
    {
        // Item 1 is T34ID and item 2 is T34NM, following the order template gives them.
        DSOMember m = (DSOMember) new DSOBuilderCbImpl().buildDSO(DataStructObject.DataStructObjectRecordType.DATASTRUCTMEMBER);
        m.setTemplateName(new NID("D55T34"));
        m.setItemID(new UnsignedInt(item));
        return m;
    }

    /**
     * Generate > Data Structures for the data structure D55T34 and the processing option template
     * T55T34 of the package: F989999 then holds both with their items; an unknown name stores
     * nothing.
     */
    @Test(timeout = 180000)
    public void generatesDataStructureAndProcessingOptionTemplateFromPackage() throws Exception
    {
        // One marker covers both templates, which are stored under the same spec type.
        marker("AAA END OF DSTR", SpecType.BSFNUBE_DSTR);
        SpecReference ds = new SpecReference("D55T34", SpecType.BSFNUBE_DSTR);
        SpecReference po = new SpecReference("T55T34", SpecType.BSFNUBE_DSTR);
        generated.add(ds);
        generated.add(po);
        try
        {
            // D55T34 is a business function structure with two items, T55T34 a processing option
            // template with one.
            template("D55T34", IDSTemplate.TemplateType.BSFN, new String[] { "T34ID", "T34NM" });
            template("T55T34", IDSTemplate.TemplateType.PO, new String[] { "T34NM" });
            items("T34");

            GeneratorModel model = new GeneratorModel();
            model.setPackageNames("SPECPKG", "System - Local");
            GeneratorEngine engine = connect(model);
            // D55T35 is not in the package, so its run must store nothing.
            for (String name : new String[] { "D55T34", "T55T34", "D55T35" })
            {
                model.setDsName(name);
                generate(engine, model, "Data Structures");
            }

            // The stored sizes match the item counts written above: 2 and 1.
            assertEquals(2, ((DSTemplate2) stored.getSpecAsPObject(ds).getObject()).size);
            assertEquals(1, ((DSTemplate2) stored.getSpecAsPObject(po).getObject()).size);
            assertFalse(stored.doesSpecExistByUserAndLanguage(new SpecReference("D55T35", SpecType.BSFNUBE_DSTR), null, null));
        }
        finally
        {
            remove(new String[][] { { "F98743", "D55T34" }, { "F98743", "T55T34" } },
                new String[][] { { "F9210", "DTAI", "T34ID" }, { "F9210", "DTAI", "T34NM" } });
        }
    }

    /**
     * Generate > NERs for the business function object N55T34 (F9860: a named event rule; F9862:
     * its function N55T34Copy with its event rules' key and data structure D55T34): its event rules
     * (GBRSPEC) copy one member of the data structure into the other, and F989999 then holds the
     * named event rule under the function's name.
     */
    @Test(timeout = 180000)
    public void generatesNamedEventRuleFromPackage() throws Exception
    {
        marker("AAA END OF NERS", SpecType.NER);
        SpecReference ner = new SpecReference("N55T34Copy", SpecType.NER);
        generated.add(ner);
        try
        {
            // The rules refer to items of D55T34, so the template is written again here; remove
            // deletes it afterwards.
            template("D55T34", IDSTemplate.TemplateType.BSFN, new String[] { "T34ID", "T34NM" });
            GBRSpecBuilderCbImpl rules = new GBRSpecBuilderCbImpl();
            IGBR gbr = rules.buildGBRSpec(null);
            // This key must match the EVSK of the F9862 row below, which ties the rules to the
            // function.
            gbr.setEventSpecKey(new EventSpecKey("N55T34-COPY"));
            GBRAssignmentBuilderCbImpl assign = new GBRAssignmentBuilderCbImpl();
            assign.buildGBRRecord();
            // The assignment copies item 1 (T34ID) into item 2 (T34NM).
            assign.setDestinationDSOBJ(member(2));
            assign.setSourceDSOBJ(member(1));
            rules.addGBRRecordToCollection(assign.fetchResult());
            ((SpecAccessWrite) rep.getSpecAccess(JdeSpecType.GBRSPEC)).insert(gbr);
            items("T34");
            // The F9860 row marks N55T34 as a BSFN whose source language is NER.
            row(db, "F9860", new String[] { "OBNM", "SY", "FUNO", "SRCLNG", "BFLOCN" },
                new Object[] { "N55T34", "55", "BSFN", "NER", "1" });
            row(db, "F9862", new String[] { "OBNM", "FCTNM", "EVSK", "DSTNM" },
                new Object[] { "N55T34", "N55T34Copy", "N55T34-COPY", "D55T34" });

            GeneratorModel model = new GeneratorModel();
            model.setPackageNames("SPECPKG", "System - Local");
            GeneratorEngine engine = connect(model);
            // The run is given the object name N55T34, but the result is stored under the function
            // name N55T34Copy.
            model.setNerName("N55T34");
            generate(engine, model, "NERs");

            ERModule module = (ERModule) stored.getSpecAsPObject(ner).getObject();
            // The rules are found under the NER control ID, with 0 as the second argument.
            assertTrue(module.hasEventRules(Constants.NER_CONTROL_ID, 0));
        }
        finally
        {
            // The rules row is deleted by its EVSK value, using the three-entry form of remove.
            remove(new String[][] { { "F98743", "D55T34" }, { "F98741", "EVSK", "N55T34-COPY" } }, new String[][] { { "F9210", "DTAI", "T34ID" },
                { "F9210", "DTAI", "T34NM" }, { "F9860", "OBNM", "N55T34" }, { "F9862", "OBNM", "N55T34" } });
        }
    }

    /**
     * Generate > Manifest, Create Manifest (as its dialog runs the engine): the package's spec
     * manifest MANIFEST (F98770, its package with built and deployed dates and an update package)
     * is written through the spec write path, and F989999 then holds the manifest of the
     * environment's path code with the package, its dates and its update package.
     */
    @Test(timeout = 180000)
    public void generatesManifestFromPackage() throws Exception
    {
        SpecReference ref = new SpecReference("MANIFEST", SpecType.MANIFEST);
        generated.add(ref);
        // Both values carry non-zero milliseconds, so the equality checks below show the dates
        // keep millisecond precision.
        Date built = new Date(1700000000123L);
        Date deployed = new Date(1700086400456L);
        try
        {
            // the package holds one manifest record: an earlier one (README) would be read first
            rep.getDBAccess().delete(new JDBTable("F98770"), new JDBFieldComparison("FMAT", JDBComparisonOp.EQ, "MANIFEST"));
            // One package manifest with its built and deployed dates and one update package,
            // written as the manifest MANIFEST.
            SpecManifestBuilderCbImpl b = new SpecManifestBuilderCbImpl();
            ISpecManifest manifest = b.buildSpecManifest(null);
            manifest.setManifestName(new ManifestName("MANIFEST"));
            IPackageManifestBuilder pb = b.getPackageManifestBuilder();
            IPackageManifest pkg = pb.buildPackageManifest(null);
            pkg.setPackageName("PKG55T40");
            pkg.setBuildDate(built);
            pkg.setDeployedDate(deployed);
            IUpdatePackage update = pb.getUpdatePackageBuilder().buildUpdatePackage(null);
            update.setPackageName("UPD55T40");
            update.setBuildDate(deployed);
            update.setDeployedDate(deployed);
            pb.addUpdatePackage(update);
            b.addPackageManifest(pkg);
            ((SpecAccessWrite) rep.getSpecAccess(JdeSpecType.MANIFEST)).insert(manifest);

            // The generator is built here because the manifest engine's generate call needs it, so
            // the overload that takes a generator is used.
            GeneratorFactory.useJNI(false);
            Generator gen = GeneratorFactory.getFactory().createGenerator();
            GeneratorModel model = new GeneratorModel();
            model.setPackageNames("SPECPKG", "System - Local");
            GeneratorEngine engine = connect(gen, model);
            // initGeneration has to run before the manifest engine, and postGenerationTearDown
            // after it.
            engine.initGeneration(model);
            engine.getManifestGenEngine().generate(gen, model);

            engine.postGenerationTearDown(model);

            SerializedObjectManifest made = (SerializedObjectManifest) stored.getSpecAsPObject(ref).getObject();
            // The path code JDEPATH comes from the login's environment; it is not part of the
            // manifest written above.
            assertEquals("JDEPATH", made.getPathCode());
            SerializedPackageManifest p = made.getPackage();
            assertEquals("PKG55T40", p.getName());
            assertEquals(built, p.getBuilt());
            assertEquals(deployed, p.getDeployed());
            assertEquals("UPD55T40", p.getUpdates()[0].getName());
        }
        finally
        {
            // The row is deleted by FMAT, the same way it was cleared before the insert.
            remove(new String[][] { { "F98770", "FMAT", "MANIFEST" } }, new String[0][]);
        }
    }
}
