package com.brivoza.runtime.vtcomponent;

import static org.junit.Assert.assertTrue;

import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.services.login.LoginEnvironment;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ResourceBundle;

import org.junit.Test;

/**
 * A media object control embedded on a form, rendered in the form's page.
 */
public class VTMediaObjectTest
{
    /** An HTML 4 client gets the control's HTML 4 table, which its scripts find by the control's id. */
    @Test
    public void embeddedMediaObjectRendersHtml4ForAnHtml4Client()
    {
        VTMediaObject mo = VTMediaObject.createMediaObject();
        mo.setFullyQualifiedId("0_12");
        mo.setOWVirtual(new OWVirtual()
        {
            public ResourceBundle getBundle()
            {
                return null;
            }
        });
        StringWriter page = new StringWriter();
        mo.renderHTML4(null, new LoginEnvironment(), new PrintWriter(page, true));
        assertTrue(page.toString(), page.toString().contains(" ID=TmobjDtl.0_12 "));
    }
}
