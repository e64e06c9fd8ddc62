/*
 * Builds a check box whose model has on value Y and off value N and whose owner is a minimal
 * anonymous VTForm. It then sets Y and N through CheckBoxEngine and reads the model's display
 * value after each.
 */
package com.brivoza.runtime.engine;

import static org.junit.Assert.assertEquals;

import com.brivoza.base.resource.UserPreference;
import com.brivoza.base.spec.DDInfo;
import com.brivoza.jas.net.NetManager;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.model.JDECheckBoxModel;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.VTCheckBox;
import com.brivoza.runtime.vtcomponent.form.VTForm;

import org.junit.Test;

/**
 * A check box of a form: its design on and off values as values of its data dictionary item.
 */
public class CheckBoxEngineTest
{
    /** A checked box shows its on value, an unchecked one nothing. */
    @Test
    public void checkedBoxShowsItsOnValue()
    {
        // The anonymous form overrides just these five getters: default preferences, a null net
        // manager, this OWVirtual client, exit-application security off and scope 0.
        final OWClient owClient = new OWVirtual();
        VTForm form = new VTForm()
        {
            public UserPreference getUserPreference() { return new UserPreference(); }
            public NetManager getNetManager() { return null; }
            public OWClient getOwClient() { return owClient; }
            public boolean getExAppSecurity() { return false; }
            public int getScopeID() { return 0; }
        };
        JDECheckBoxModel model = new JDECheckBoxModel();
        model.setDDInfo(new DDInfo());
        model.setOnValueFromFDA("Y");
        model.setOffValueFromFDA("N");
        // The box gets its model and owner form before initRunTime, which receives both the box
        // and the model.
        VTCheckBox box = new VTCheckBox();
        box.setModel(model);
        box.setFormOwner(form);

        // Run-time set-up comes first; then Y displays as Y and N, the off value, as an empty
        // string.
        CheckBoxEngine.initRunTime(box, model);
        CheckBoxEngine.setValue(box, model, "Y");
        assertEquals("Y", CheckBoxEngine.getDisplayValue(model));
        CheckBoxEngine.setValue(box, model, "N");
        assertEquals("", CheckBoxEngine.getDisplayValue(model));
    }
}
