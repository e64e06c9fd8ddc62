/*
 * Drives generation of WebJITI object sets by handing each kind's keys and a shared GeneratorModel
 * to the matching engine of the Generator given at construction. Most public methods go through
 * run, which logs and reports a starting count, lets the engine generate from the whole model in
 * one call, and then marks the monitor complete. The two info methods and the trigger method loop
 * over the keys themselves, casting each to String and saving or building one object per key. A
 * null progress monitor is accepted throughout and only skips the monitor updates.
 */
package com.brivoza.runtime.generator.webjiti;

import com.brivoza.base.spec.AppReportInfo;
import com.brivoza.base.spec.DSTemplate2;
import com.brivoza.base.spec.TableInfo;
import com.brivoza.base.util.UserLoginInfo;
import com.brivoza.runtime.generator.Generator;
import com.brivoza.runtime.generator.JavaGenException;
import com.brivoza.runtime.generator.Logger;
import com.brivoza.runtime.generator.engine.BaseGenEngine;
import com.brivoza.runtime.generator.engine.GeneratorEngine;
import com.brivoza.runtime.generator.model.GeneratorModel;


/**
 * Generates the sets WebJITI has gathered in a Web JITI model, one object kind at a time, through
 * the engines of the Generator's GeneratorEngine. The generated objects stay in the model (see
 * BaseGenEngine.saveObject) and progress goes to the WebJITI progress monitor.
 */
public class WebJITIGenerator
{
    /**
     * Supplies the engines and is passed to engine generation and trigger building;
     * generateBsvwObjects alone takes its engine from another Generator argument.
     */
    private final Generator mGen;

    public WebJITIGenerator(Generator gen)
    {
        mGen = gen;
    }

    private GeneratorEngine engines()
    {
        return mGen.getGenEngine();
    }

    /**
     * Runs the engine's generation over its model set, reporting the count to the monitor.
     */
    private void run(BaseGenEngine engine, String kind, Object[] keys, GeneratorModel model, IWebJITIProgress progress)
    {
        // A missing engine is logged and the kind is skipped without touching the monitor, so the
        // caller carries on with the next kind.
        if (null == engine)
        {
            Logger.writeErrorLog("WebJITI: no engine available to generate " + kind);
            return;
        }
        // The keys only give the count for the message and range; the engine receives the model,
        // not the keys.
        startProgress(progress, "Generating " + keys.length + " " + kind, keys.length);
        engine.generate(mGen, model);
        // There is no per-object update here, so the monitor jumps from 0 straight to the total;
        // for example, 5 keys show 0 of 5 and then 5 of 5.
        endProgress(progress, keys.length);
    }

    private static void startProgress(IWebJITIProgress progress, String message, int max)
    {
        // The status log is written even when no monitor is given.
        Logger.writeStatusLog(message);
        if (null != progress)
        {
            progress.setMessageText(message);
            // An empty key array gives the range 0..0, and progress then stays at 0.
            progress.setMinMaxProgress(0, max);
            progress.setProgress(0);
        }
    }

    private static void endProgress(IWebJITIProgress progress, int max)
    {
        if (null != progress)
        {
            progress.setProgress(max);
        }
    }

    /**
     * Generates the entry form and processing option template information of each application.
     */
    public void generateAppInfoObjects(Object[] keys, GeneratorModel model, IWebJITIProgress progress)
    {
        startProgress(progress, "Generating " + keys.length + " application infos", keys.length);
        for (int i = 0; i < keys.length; i++)
        {
            String appID = (String) keys[i];
            AppReportInfo info = engines().getAppGenEngine().createAppInfo(appID);
            engines().getAppGenEngine().saveObject(model, appID, info, 20, true);
            // Progress advances by one per key, so after the third application it reads 3.
            if (null != progress)
                progress.setProgress(i + 1);
        }
    }

    public void generateAppObjects(Object[] keys, GeneratorModel model, UserLoginInfo userInfo, IWebJITIProgress progress)
    {
        // Token logins carry no password, which the model does not accept.
        if (null != userInfo && !userInfo.usingToken())
        {
            // With a null userInfo or a token login, the model keeps whatever user info it already
            // had.
            model.setUserInfo(userInfo);
        }
        run(engines().getAppGenEngine(), "applications", keys, model, progress);
    }

    /**
     * Generates the processing option template information of each report.
     */
    public void generateReportInfoObjects(Object[] keys, GeneratorModel model, IWebJITIProgress progress)
        throws JavaGenException
    {
        startProgress(progress, "Generating " + keys.length + " report infos", keys.length);
        for (int i = 0; i < keys.length; i++)
        {
            String reportName = (String) keys[i];
            AppReportInfo info = new AppReportInfo();
            // Reports with no template found are not saved but still advance progress, so the
            // monitor still ends at keys.length.
            if (engines().getReportGenEngine().findAndSetReportPOTemplateID(reportName, info))
            {
                engines().getReportGenEngine().saveObject(model, reportName, info, 22, true);
            }
            if (null != progress)
                progress.setProgress(i + 1);
        }
    }

    public void generateReportObjects(Object[] keys, GeneratorModel model, IWebJITIProgress progress)
    {
        run(engines().getReportGenEngine(), "reports", keys, model, progress);
    }

    public void generateNERObjects(Object[] keys, GeneratorModel model, IWebJITIProgress progress)
    {
        run(engines().getNERGenEngine(), "NERs", keys, model, progress);
    }

    public void generatePODstrObjects(Object[] keys, GeneratorModel model, IWebJITIProgress progress)
    {
        run(engines().getPODSGenEngine(), "PO data structures", keys, model, progress);
    }

    public void generateBsvwObjects(Object[] keys, Generator gen, GeneratorModel model, IWebJITIProgress progress)
    {
        // Unlike the other kinds, the engine comes from the gen argument, while run still passes
        // mGen to generate.
        run(gen.getBSVWGenEngine(), "business views", keys, model, progress);
    }

    public void generateTableObjects(Object[] keys, GeneratorModel model, IWebJITIProgress progress)
    {
        run(engines().getTableGenEngine(), "tables", keys, model, progress);
    }

    public void generateBSFNObject(Object[] keys, GeneratorModel model, IWebJITIProgress progress)
    {
        run(engines().getBSFNGenEngine(), "business functions", keys, model, progress);
    }

    public void generateDsrtObjects(Object[] keys, GeneratorModel model, IWebJITIProgress progress)
    {
        run(engines().getDSGenEngine(), "data structures", keys, model, progress);
    }

    public void generateDDObjects(Object[] keys, GeneratorModel model, IWebJITIProgress progress)
    {
        run(engines().getDDGenEngine(), "data dictionary items", keys, model, progress);
    }

    /**
     * Generates the named triggers. A trigger is named after its table and trigger suffix
     * ("F0101_X"); its event rules use the table's trigger data structure.
     */
    public void generateTriggerObjects(Object[] triggers, GeneratorModel model) throws JavaGenException
    {
        for (int i = 0; i < triggers.length; i++)
        {
            // Trimming keeps surrounding whitespace out of the table name and the suffix.
            String trigger = ((String) triggers[i]).trim();
            // Splitting at the last underscore keeps underscores inside table names; "A_B_C" gives
            // table "A_B" and suffix "C".
            int split = trigger.lastIndexOf('_');
            // A result of -1 means there is no underscore, and 0 means the table part would be
            // empty; both are logged and skipped.
            if (split <= 0)
            {
                Logger.writeErrorLog("WebJITI: invalid trigger name " + trigger);
                continue;
            }
            String table = trigger.substring(0, split);
            // The table is generated into the model first, because its TableInfo is needed to
            // derive the trigger data structure.
            TableInfo tableInfo = engines().getTableGenEngine().createTable(mGen, model, table);
            if (null == tableInfo)
            {
                Logger.writeErrorLog("WebJITI: could not generate table " + table + " for trigger " + trigger);
                continue;
            }
            DSTemplate2 template = engines().getTableGenEngine().getTriggerStructure(table, tableInfo, mGen, model);
            // The suffix is passed as found, so a name ending in an underscore, such as "F0101_",
            // gives an empty suffix.
            engines().getTERGenEngine().buildTrigger(table, trigger.substring(split + 1), template, mGen, model);
        }
    }
}
