package com.brivoza.runtime.engine.form;

import static org.junit.Assert.assertEquals;

import com.brivoza.runtime.base.FormInfo;
import com.brivoza.runtime.generator.jniinclude.FormSpec;
import com.brivoza.runtime.model.form.SubFormModel;
import com.brivoza.runtime.vtcomponent.VTButton;
import com.brivoza.runtime.vtcomponent.form.VTSubForm;

import org.junit.Test;

/**
 * The subform engine, one instance for every subform: a find on a subform whose model prevents an
 * open find.
 */
public class SubFormEngineTest
{
    private static SubFormModel model(VTSubForm form)
    {
        FormSpec spec = new FormSpec();
        spec.szApplication = "P5520";
        spec.szForm = "W5520A";
        SubFormModel model = new SubFormModel(spec, new FormInfo());
        model.setPreventFind(true);
        model.setHardError(true);
        model.addControl(1L, new VTButton()); // its Find button
        form.setFormModel(model);
        return model;
    }

    /** The parent's notice (event 1597) to one subform lets no other subform's open find pass. */
    @Test
    public void parentNoticeToOneSubformKeepsTheOpenFindCheckOfAnother()
    {
        SubFormEngine engine = SubFormEngine.getSubFormEngine();
        VTSubForm notified = new VTSubForm(), other = new VTSubForm();
        engine.doEvent(notified, model(notified), 1L, 1597, 0);
        SubFormModel otherModel = model(other);
        engine.processFind(other, otherModel, 1L, 0);
        assertEquals(1, otherModel.getErrorQueue().getErrorCount());
    }
}
