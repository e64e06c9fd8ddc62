package com.brivoza.runtime.vtcomponent.form;

import com.brivoza.runtime.virtual.OWVirtual;

import java.io.PrintWriter;

/**
 * Renderer for preview forms.
 */

public class VTPreviewFormRenderAdaptee extends VTFormRenderAdaptee {

    protected void renderOnLoadMethod(PrintWriter writer, VTForm form) {

        // Flag the client-side factory of this namespace as being in preview mode
        writer.println("<script language=\"JavaScript\">"); 
        // Runs before the parent's onload output, so the preview flag and button ids are set
        // first. The form's client must be an OWVirtual.
        writer.println("JDEDTAFactory.getInstance('" + 
                ((OWVirtual)form.getOwClient()).getNamespace() + 
                "').isInPreviewMode = true;");	
        writer.println(getCancelAndCloseButtonIDScripts(form)); 
        writer.println("</script>"); 

        super.renderOnLoadMethod(writer, form);
    }


}
