/*
 * Writes small forms as design spec records into a temporary spec file repository, generates them
 * through the metadata application engine and checks the runtime forms. The helpers control,
 * insert and text turn records into FDASPEC and FDATEXT entries. formSpecs writes a fix/inspect
 * form and returns the still-open writer; generate opens the folder for reading, creates the form
 * and closes the reader in a finally. Each test closes its writer before generating, then inspects
 * the VTForm or the objects its web JITI model kept: a serialized form round trip, check box
 * values, root menu exits, and an If nested from an Else If.
 */
package com.brivoza.runtime.generator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.spec.PObject;
import com.brivoza.runtime.base.FormInfo;
import com.brivoza.runtime.er.ERModule;
import com.brivoza.runtime.er.IfStatement;
import com.brivoza.runtime.er.StatementBlock;
import com.brivoza.runtime.generator.engine.AppGenEngine;
import com.brivoza.runtime.generator.engine.GeneratorEngine;
import com.brivoza.runtime.generator.engine.MD.AppGenEngineMD;
import com.brivoza.runtime.generator.model.GeneratorModel;
import com.brivoza.runtime.vtcomponent.VTButton;
import com.brivoza.runtime.vtcomponent.VTCheckBox;
import com.brivoza.runtime.vtcomponent.VTComponent;
import com.brivoza.runtime.vtcomponent.VTHyperMenuExit;
import com.brivoza.runtime.vtcomponent.VTTextField;
import com.brivoza.runtime.vtcomponent.form.VTFixInspect;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecAccess;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecException;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecManager;
import com.drarirex.pt.e1.base.metadata.dataAccess.JDESpecRepository;
import com.drarirex.pt.e1.base.metadata.dataAccess.SpecAccessWrite;
import com.drarirex.pt.e1.base.metadata.ICriteriaNode;
import com.drarirex.pt.e1.base.metadata.dsobj.DSOFormControl;
import com.drarirex.pt.e1.base.metadata.dsobj.DataStructObject;
import com.drarirex.pt.e1.base.metadata.factory.ICriteriaNodeBuilder;
import com.drarirex.pt.e1.base.metadata.fda.IFDACheckBoxControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDAControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDAForm;
import com.drarirex.pt.e1.base.metadata.fda.IFDAHyperButtonControl;
import com.drarirex.pt.e1.base.metadata.fda.IFDAHyperitem;
import com.drarirex.pt.e1.base.metadata.fda.IFDARecord;
import com.drarirex.pt.e1.base.metadata.fda.IFDAText;
import com.drarirex.pt.e1.base.metadata.gbrlink.IGBRLink;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBR;
import com.drarirex.pt.e1.base.metadata.gbrspec.IGBRRecord;
import com.drarirex.pt.e1.base.metadata.types.EventSpecKey;
import com.drarirex.pt.e1.base.metadata.types.JdeSpecType;
import com.drarirex.pt.e1.base.metadata.types.Language;
import com.drarirex.pt.e1.base.metadata.types.NID;
import com.drarirex.pt.e1.base.metadata.types.UnsignedInt;
import com.drarirex.pt.e1.base.metadata.types.UnsignedShort;
import com.drarirex.pt.e1.metadata.castorAccess.fda.FDABuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.fda.FDACheckBoxControlBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.fda.FDAControlBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.fda.FDAEditControlBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.fda.FDAFormBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.fda.FDAHyperButtonControlBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.fda.FDAHyperitemBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.fda.FDATextBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.gbrlink.GBRLinkBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.gbrspec.GBRAssignmentBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.gbrspec.GBRCriteriaBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.gbrspec.GBREndIfBuilderCbImpl;
import com.drarirex.pt.e1.metadata.castorAccess.gbrspec.GBRSpecBuilderCbImpl;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The metadata application engine builds a form (a header with a text field and a button) from its
 * design specs (FDASPEC, FDATEXT) in a spec file repository into the serialized form object (object
 * type 1) that the runtime loads, and the form comes back from the bytes an F989999 row stores.
 */
public class GeneratorFormGenerationTest
{
    /**
     * A new temporary folder for each test, deleted afterwards, so each spec repository starts
     * empty.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /** A visible control of the form, showing its FDA text (the generator tests' and WebFormTestData's). */
    static IFDARecord control(String form, IFDARecord rec, IFDAControl.FDAControlTypes type, long id, long text, long left)
    {
        // Sets fields on the record passed in and returns the same object. The id serves as both
        // object id and tab order, top is fixed at 10 and the size at 80 by 12, so only left sets
        // controls apart, as with 10 and 100 in generatesFormFromDesignSpecs.
        IFDAControl c = (IFDAControl) rec;
        c.setFormName(new NID(form));
        c.setControlType(type);
        c.setObjectId(new UnsignedInt(id));
        c.setTabOrderIndex(new UnsignedInt(id));
        c.setTextId(new UnsignedInt(text));
        c.setLeftCoordinate(new UnsignedInt(left));
        c.setTopCoordinate(new UnsignedInt(10));
        c.setWidth(new UnsignedInt(80));
        c.setHeight(new UnsignedInt(12));
        c.setOverrideTextFlag(true); // the control shows its FDA text, not a dictionary text
        c.setWinStyleFlag(new UnsignedInt(0x10010000L)); // visible, tab stop
        return c;
    }

    static void insert(SpecAccessWrite fda, String app, IFDARecord rec) throws Exception
    {
        // The builder wraps the record in an FDA spec; the application name is set on that spec
        // before the insert, so every record is stored under its application.
        FDABuilderCbImpl b = new FDABuilderCbImpl();
        b.buildFDASpec(null);
        b.setFDARecord(rec);
        com.drarirex.pt.e1.base.metadata.fda.IFDA spec = (com.drarirex.pt.e1.base.metadata.fda.IFDA) b.fetchResult();
        spec.setApplicationName(new NID(app));
        fda.insert(spec);
    }

    static void text(SpecAccessWrite texts, String app, long id, String s) throws Exception
    {
        // Each text is stored under the application, its text id and a two-blank language code;
        // form titles and controls refer to it by that id.
        IFDAText t = new FDATextBuilderCbImpl().buildFDAText(0);
        t.setApplicationName(new NID(app));
        t.setTextId(new UnsignedInt(id));
        t.setLanguage(new Language("  "));
        t.setTextString(s);
        texts.insert(t);
    }

    @Test(timeout = 60000)
    public void generatesFormFromDesignSpecs() throws Exception
    {
        // The specs are written first and the writer is closed before the generator opens the same
        // folder for reading.
        String specDir = tmp.newFolder("spec").getPath();
        JDESpecRepository out = JDESpecManager.getSingleton().connectToRemoteFile(specDir, JDESpecManager.AccessMode.WRITE);
        SpecAccessWrite fda = (SpecAccessWrite) out.getSpecAccess(JdeSpecType.FDASPEC);
        // The form's title is text 1; the edit control, id 1, shows text 2 "Name" and the push
        // button, id 2, shows text 3 "Find", matching the three texts inserted below.
        IFDAForm form = (IFDAForm) new FDAFormBuilderCbImpl().buildFDARecord();
        form.setFormName(new NID("W5501A"));
        form.setFormType(IFDAForm.FormTypes.FIX_INSPECT);
        form.setFormTitleId(new UnsignedInt(1));
        form.setWidth(new UnsignedInt(300));
        form.setHeight(new UnsignedInt(100));
        insert(fda, "P5501", form);
        insert(fda, "P5501", control("W5501A", new FDAEditControlBuilderCbImpl().buildFDARecord(), IFDAControl.FDAControlTypes.EDIT, 1, 2, 10));
        insert(fda, "P5501", control("W5501A", new FDAControlBuilderCbImpl().buildFDARecord(), IFDAControl.FDAControlTypes.PUSHBUTTON, 2, 3, 100));
        SpecAccessWrite texts = (SpecAccessWrite) out.getSpecAccess(JdeSpecType.FDATEXT);
        text(texts, "P5501", 1, "Test Form");
        text(texts, "P5501", 2, "Name");
        text(texts, "P5501", 3, "Find");
        out.close();

        // useJNI(false) is set before createGenerator, so the generator is made with JNI off; the
        // engine it yields is checked below to be an AppGenEngineMD.
        GeneratorFactory.useJNI(false);
        Generator gen = GeneratorFactory.getFactory().createGenerator();
        // Generator and engine refer to each other: the engine is built on gen and then set back
        // on it.
        GeneratorEngine engine = new GeneratorEngine(gen);
        gen.setEngine(engine);
        final JDESpecRepository in = JDESpecManager.getSingleton().connectToRemoteFile(specDir, JDESpecManager.AccessMode.READ);
        GeneratorModel model = new GeneratorModel();
        model.setisWebJITI(true); // generated objects stay in the model
        AppGenEngine appEngine = engine.getAppGenEngine();
        assertTrue(appEngine instanceof AppGenEngineMD);
        // The anonymous GeneratorSpecAccess hands out the READ repository's access for whatever
        // spec type is asked for.
        appEngine.initialize(new GeneratorSpecAccess()
        {
            public JDESpecAccess getJavaSpecAccess(JdeSpecType type) throws JDESpecException
            {
                return (JDESpecAccess) in.getSpecAccess(type);
            }
        });
        VTForm vtForm = appEngine.createForm(gen, model, "P5501", "W5501A", 0, "", new FormInfo(), "P5501",
            null, new Vector(), "55", "");
        // the form's text in a selected language finds its controls by the same ids
        VTForm langForm = appEngine.createFormForSpecificLanguage(gen, model, "P5501", "W5501A", 0, "F",
            new FormInfo(), "P5501", null, "55", "");
        // The reader is closed only after both forms are built, since each create call reads the
        // specs.
        in.close();
        assertNotNull(vtForm);
        // Control 2 is the push button, so the language-specific form must map id 2 to a VTButton,
        // as the main form does.
        assertTrue(langForm.getControl(new Long(2)) instanceof VTButton);
        // Saved as object type 1 under the OID of P5501 and W5501A, which the read-back below
        // expects to be "P5501_W5501A".
        appEngine.saveObject(model, new AppObjKey("P5501", "W5501A").getOID(), vtForm, 1, true);

        // Keeps the generated object of type 1; if several match, the last one iterated wins, and
        // if none does, obj stays null and the read below cannot run.
        PObject obj = null;
        for (Iterator it = model.getWebJitiObjects().getGeneratedSpecObjMap().values().iterator(); it.hasNext();)
        {
            PObject o = (PObject) it.next();
            if (1 == o.getObjType())
                obj = o;
        }
        // an F989999 row holds the object's bytes (JPO); the spec table reads it back as a PObject
        PObject read = new PObject(obj.getUserId(), obj.getObjectId(), obj.getLanguage(), obj.getBinaryObject(),
            obj.getObjType());
        assertEquals("P5501_W5501A", read.getObjectId());
        assertEquals(1, read.getObjType());
        // getObject yields the form from the bytes; it must be a VTFixInspect because the spec's
        // form type is FIX_INSPECT.
        VTForm loaded = (VTForm) read.getObject();
        assertTrue(loaded instanceof VTFixInspect);
        assertEquals("Test Form", loaded.getFormTitle());
        // Titles are keyed by component class, so two controls of one class would share an entry;
        // the size of 2 confirms one text field and one button.
        Map titles = new HashMap();
        for (Iterator it = loaded.getControls().iterator(); it.hasNext();)
        {
            VTComponent c = (VTComponent) it.next();
            titles.put(c.getClass(), c.getTitle());
        }
        assertEquals(2, titles.size());
        assertEquals("Name", titles.get(VTTextField.class));
        assertEquals("Find", titles.get(VTButton.class));
    }

    /** A fix/inspect form titled by text 1, of the CG style, written into a spec file repository in the folder. */
    private static JDESpecRepository formSpecs(String specDir, String app, String name, long cgStyle) throws Exception
    {
        // Unlike the first test, the writer is left open and returned, so callers can add
        // controls, texts and rules before closing it.
        JDESpecRepository out = JDESpecManager.getSingleton().connectToRemoteFile(specDir, JDESpecManager.AccessMode.WRITE);
        IFDAForm form = (IFDAForm) new FDAFormBuilderCbImpl().buildFDARecord();
        form.setFormName(new NID(name));
        form.setFormType(IFDAForm.FormTypes.FIX_INSPECT);
        form.setFormTitleId(new UnsignedInt(1));
        form.setWidth(new UnsignedInt(300));
        form.setHeight(new UnsignedInt(100));
        // The CG style is written as passed: the tests pass 0 or an ORed flag value.
        form.setCgStyle(new UnsignedInt(cgStyle));
        insert((SpecAccessWrite) out.getSpecAccess(JdeSpecType.FDASPEC), app, form);
        text((SpecAccessWrite) out.getSpecAccess(JdeSpecType.FDATEXT), app, 1, "Test Form");
        return out;
    }

    /** The metadata application engine's form (its event rules go into the model) from the specs of the folder. */
    private static VTForm generate(String specDir, String app, String name, GeneratorModel model) throws Exception
    {
        // The same wiring as generatesFormFromDesignSpecs, but with the caller's model, so the
        // objects and event rules it collects can be inspected afterwards.
        GeneratorFactory.useJNI(false);
        Generator gen = GeneratorFactory.getFactory().createGenerator();
        GeneratorEngine engine = new GeneratorEngine(gen);
        gen.setEngine(engine);
        final JDESpecRepository in = JDESpecManager.getSingleton().connectToRemoteFile(specDir, JDESpecManager.AccessMode.READ);
        model.setisWebJITI(true);
        AppGenEngine appEngine = engine.getAppGenEngine();
        appEngine.initialize(new GeneratorSpecAccess()
        {
            public JDESpecAccess getJavaSpecAccess(JdeSpecType type) throws JDESpecException
            {
                return (JDESpecAccess) in.getSpecAccess(type);
            }
        });
        // The finally closes the reader whether createForm returns or throws.
        try
        {
            return appEngine.createForm(gen, model, app, name, 0, "", new FormInfo(), app, null, new Vector(), "55", "");
        }
        finally
        {
            in.close();
        }
    }

    /** Check box values: on and off value split at the tab; a value text without a tab keeps 1 and 0. */
    @Test(timeout = 60000)
    public void checkBoxValueTextWithoutTabKeepsDefaultValues() throws Exception
    {
        String specDir = tmp.newFolder("spec").getPath();
        JDESpecRepository out = formSpecs(specDir, "P5502", "W5502A", 0);
        // Two boxes: value text 3 is "Y\tN", split into on Y and off N; value text 4 is "Y" with
        // no tab, so that box keeps on 1 and off 0.
        String[] values = { "Y\tN", "Y" };
        for (int i = 0; i < values.length; i++)
        {
            // For i = 0 and 1 the boxes get ids 1 and 2 and left positions 10 and 110; both show
            // the label text 2, "Active".
            IFDACheckBoxControl box = (IFDACheckBoxControl) control("W5502A", new FDACheckBoxControlBuilderCbImpl().buildFDARecord(),
                IFDAControl.FDAControlTypes.CHECKBOX, 1 + i, 2, 10 + 100 * i);
            // Each box's control value points to its own value text, 3 + i.
            box.setControlValue(new UnsignedInt(3 + i));
            insert((SpecAccessWrite) out.getSpecAccess(JdeSpecType.FDASPEC), "P5502", box);
            text((SpecAccessWrite) out.getSpecAccess(JdeSpecType.FDATEXT), "P5502", 3 + i, values[i]);
        }
        text((SpecAccessWrite) out.getSpecAccess(JdeSpecType.FDATEXT), "P5502", 2, "Active");
        out.close();

        VTForm form = generate(specDir, "P5502", "W5502A", new GeneratorModel());
        // A TreeMap orders its keys, so the expected string holds whichever box is iterated first:
        // "1" sorts before "Y".
        Map onOff = new TreeMap();
        for (Iterator it = form.getControls().iterator(); it.hasNext();)
        {
            // Every control of this form is a check box, so the cast holds.
            VTCheckBox box = (VTCheckBox) it.next();
            onOff.put(box.getModel().getOnValueFromFDA(), box.getModel().getOffValueFromFDA());
        }
        assertEquals("{1=0, Y=N}", onOff.toString());
    }

    /** A form with header and detail structures whose tool bar has no Form or Row exit gets both on its root menu. */
    @Test(timeout = 60000)
    public void formOfStructuresWithoutFormAndRowExitsGetsBothMenus() throws Exception
    {
        String specDir = tmp.newFolder("spec").getPath();
        // The two flags ORed give 0x600000 as the form's CG style.
        JDESpecRepository out = formSpecs(specDir, "P5504", "W5504A", 0x200000 | 0x400000);
        SpecAccessWrite fda = (SpecAccessWrite) out.getSpecAccess(JdeSpecType.FDASPEC);
        // Control 1 is the tool bar hyper button, with text 0, left 0 and next event 0.
        IFDAHyperButtonControl bar = (IFDAHyperButtonControl) control("W5504A", new FDAHyperButtonControlBuilderCbImpl().buildFDARecord(),
            IFDAControl.FDAControlTypes.HYPERBUTTON, 1, 0, 0);
        bar.setNextEvent(new UnsignedShort(0));
        insert(fda, "P5504", bar);
        // The bar's only item, under control 1: sequence 1, command 200, object id 10, titled by
        // text 1; the Form and Row exits checked below therefore come from the generator.
        IFDAHyperitem file = (IFDAHyperitem) new FDAHyperitemBuilderCbImpl().buildFDARecord();
        file.setFormName(new NID("W5504A"));
        file.setHyperControlObjectId(new UnsignedInt(1));
        file.setItemSequence(new UnsignedInt(1));
        file.setCommandId(new UnsignedShort(200)); // the File menu
        file.setObjectId(new UnsignedInt(10));
        file.setTextId(new UnsignedInt(1));
        insert(fda, "P5504", file);
        out.close();

        // The action commands of the root menu's direct children are joined with spaces, so one
        // string is searched for both names.
        VTHyperMenuExit root = (VTHyperMenuExit) generate(specDir, "P5504", "W5504A", new GeneratorModel()).getRootMenuExit();
        String exits = "";
        for (int i = 0; i < root.getChildCount(); i++)
            exits += ((VTHyperMenuExit) root.getChildAt(i)).getActionCommand() + " ";
        assertTrue(exits, exits.contains("Form_Exit") && exits.contains("Row_Exit"));
    }

    /**
     * Sets the object id on a form-control data structure object and returns it, so it can be
     * passed inline as subject, predicate, destination or source.
     */
    private static DataStructObject formControl(DataStructObject dso, long id)
    {
        ((DSOFormControl) dso).setObjectID(new UnsignedInt(id));
        return dso;
    }

    /** An If or Else If line: FC subject = FC predicate. */
    private static IGBRRecord criteria(IGBRRecord.GBRRecordType type, long subject, long predicate)
    {
        // The record holds one node comparing two form controls with EQ; the record type passed in
        // decides whether it is an If or an Else If.
        GBRCriteriaBuilderCbImpl b = new GBRCriteriaBuilderCbImpl();
        b.buildGBRRecord(type);
        ICriteriaNodeBuilder node = b.createHeaderBuilder().createNodeBuilder();
        ICriteriaNode criterion = node.buildCriteriaNode();
        node.setSubject(formControl(node.createSubjectDSOBuilder().buildDSO(DataStructObject.DataStructObjectRecordType.FORMCONTROL), subject));
        node.setPredicate(formControl(node.createPredicateDSOBuilder().buildDSO(DataStructObject.DataStructObjectRecordType.FORMCONTROL), predicate));
        criterion.setCompType(ICriteriaNode.CRECOMPREL.EQ);
        b.createHeaderBuilder().addNode(criterion);
        return b.fetchResult();
    }

    private static IGBRRecord assignment(long destination, long source)
    {
        // Builds FC destination = FC source, both form controls, for example assignment(3, 1)
        // copies control 1 into control 3.
        GBRAssignmentBuilderCbImpl assign = new GBRAssignmentBuilderCbImpl();
        assign.buildGBRRecord();
        assign.setDestinationDSOBJ(formControl(assign.createNewBuilderForDestinationDSOBJ().buildDSO(DataStructObject.DataStructObjectRecordType.FORMCONTROL), destination));
        assign.setSourceDSOBJ(formControl(assign.createNewBuilderForSourceDSOBJ().buildDSO(DataStructObject.DataStructObjectRecordType.FORMCONTROL), source));
        return assign.fetchResult();
    }

    /** Event rules with an Else If and no Else: the Else If becomes an If inside the else branch. */
    @Test(timeout = 60000)
    public void eventRuleElseIfWithoutElseBuildsNestedIf() throws Exception
    {
        String specDir = tmp.newFolder("spec").getPath();
        JDESpecRepository out = formSpecs(specDir, "P5503", "W5503A", 0);
        SpecAccessWrite fda = (SpecAccessWrite) out.getSpecAccess(JdeSpecType.FDASPEC);
        // Two edit controls, ids 1 and 3, share text 2; id 2 is the button the rules are linked
        // to.
        insert(fda, "P5503", control("W5503A", new FDAEditControlBuilderCbImpl().buildFDARecord(), IFDAControl.FDAControlTypes.EDIT, 1, 2, 10));
        insert(fda, "P5503", control("W5503A", new FDAControlBuilderCbImpl().buildFDARecord(), IFDAControl.FDAControlTypes.PUSHBUTTON, 2, 3, 100));
        insert(fda, "P5503", control("W5503A", new FDAEditControlBuilderCbImpl().buildFDARecord(), IFDAControl.FDAControlTypes.EDIT, 3, 2, 190));
        text((SpecAccessWrite) out.getSpecAccess(JdeSpecType.FDATEXT), "P5503", 2, "Name");
        text((SpecAccessWrite) out.getSpecAccess(JdeSpecType.FDATEXT), "P5503", 3, "Find");
        // The link ties the event spec key W5503A-BUTTON-2 to object 2 and event 0 of the form;
        // the module below is asked for the rules of "2_0", the object id and then the event id.
        IGBRLink link = new GBRLinkBuilderCbImpl().buildGBRLink();
        link.setProductType(IGBRLink.ProductType.FDA);
        link.setApplicationID(new NID("P5503"));
        link.setFormOrSectionID(new NID("W5503A"));
        link.setObjectID(new UnsignedInt(2));
        link.setEventID(new UnsignedInt(0));
        link.setEventSpecKey(new EventSpecKey("W5503A-BUTTON-2"));
        ((SpecAccessWrite) out.getSpecAccess(JdeSpecType.GBRLINK)).insert(link);
        // If FC 1 = FC 3: FC 3 = FC 1; Else If FC 3 = FC 1: FC 1 = FC 3; End If
        GBRSpecBuilderCbImpl rules = new GBRSpecBuilderCbImpl();
        // The records in order form the rule text: If, assignment, Else If, assignment, End If,
        // with no Else record.
        IGBR gbr = rules.buildGBRSpec(null);
        gbr.setEventSpecKey(new EventSpecKey("W5503A-BUTTON-2"));
        rules.addGBRRecordToCollection(criteria(IGBRRecord.GBRRecordType.GRT_IF, 1, 3));
        rules.addGBRRecordToCollection(assignment(3, 1));
        rules.addGBRRecordToCollection(criteria(IGBRRecord.GBRRecordType.GRT_ELSEIF, 3, 1));
        rules.addGBRRecordToCollection(assignment(1, 3));
        rules.addGBRRecordToCollection(new GBREndIfBuilderCbImpl().buildGBRRecord());
        ((SpecAccessWrite) out.getSpecAccess(JdeSpecType.GBRSPEC)).insert(gbr);
        out.close();

        // The caller keeps the model so the event rule module it collected during generation can
        // be found.
        GeneratorModel model = new GeneratorModel();
        assertNotNull(generate(specDir, "P5503", "W5503A", model));
        // The generated object of type 18 is the one read as an ERModule; if several match, the
        // last one iterated wins.
        ERModule module = null;
        for (Iterator it = model.getWebJitiObjects().getGeneratedSpecObjMap().values().iterator(); it.hasNext();)
        {
            PObject o = (PObject) it.next();
            if (18 == o.getObjType())
                module = (ERModule) o.getObject();
        }
        // Statement 0 of the rules for button 2, event 0, is the If; its else branch must begin
        // with an If built from the Else If.
        IfStatement rule = (IfStatement) ((StatementBlock) module.getEventRules("2_0")).getStatement(0);
        assertTrue(((StatementBlock) rule.getElseStatement()).getStatement(0) instanceof IfStatement);
    }
}
