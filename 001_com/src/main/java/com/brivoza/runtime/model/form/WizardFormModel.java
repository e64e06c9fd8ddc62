/*
 * Holds the model of a wizard form on top of FormModel, built from the same form spec and form
 * info, plus an IWizardControl reference that callers set and read back. Setting an ER module is
 * the only overridden behaviour. The module is first handed to the form's subform models through
 * SubFormEngine, then stored on this model.
 */
package com.brivoza.runtime.model.form;

import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.runtime.base.FormInfo;
import com.brivoza.runtime.engine.form.SubFormEngine;
import com.brivoza.runtime.generator.jniinclude.FormSpec;
import com.brivoza.runtime.interfac.IERModule;
import com.brivoza.runtime.interfac.IWizardControl;

import java.io.Serializable;

/**
 * This is model for holding the wizard form information.
 */
public class WizardFormModel extends FormModel implements Serializable
{
    private static E1Logger sE1Logger = JdeLog.getE1Logger(WizardFormModel.class);
    IWizardControl mWizardControl;

    public WizardFormModel(FormSpec formSpec, FormInfo formInfo)
    {
        super(formSpec, formInfo);
    }
    public void setWizardControl(IWizardControl control)
    {
        mWizardControl = control;

    }
    public IWizardControl getWizardControl()
    {
        return mWizardControl;
    }

    @Override
    public void setERModule(IERModule erModule)
    {
        // The log text is built only when debug logging is on, so the buffer and string work are
        // skipped otherwise.
        if(sE1Logger.isDebug())
        {
            StringBuffer temp = new StringBuffer(286);
            temp.append("WizardFormModel.setERModule(): ");
            temp.append("set ERModule on SubForms");
            temp.append(" | Form Name : ");
            temp.append(getAppObjKey().getAppFormOID());
            sE1Logger.debug(JdeLogComponent.RUNTIME, temp.toString(), null, null, null);
        }
        // Pass this along to all the subform models.
               SubFormEngine.getSubFormEngine().setSubFormERModule(this, erModule);
               mErModule = erModule;

    }
}
