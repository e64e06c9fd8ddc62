package com.brivoza.runtime.virtual.input;

import static org.junit.Assert.assertEquals;

import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.interfac.IApplicationStackObject;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.form.VTForm;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

/** The web client's commands on an open form become the events the virtual client queues. */
public class FormInputProcessorTest
{
    /** A grid's cursor request (grcoc) is queued once. */
    @Test
    public void gridCursorRequestIsQueuedOnce()
    {
        final VTForm form = new VTForm() {
            public String getName() {
                return "P5520W5520A0";
            }
        };
        final List<VTEvent> queued = new ArrayList<VTEvent>();
        OWVirtual owv = new OWVirtual() {
            public IApplicationStackObject getTopObject() {
                return form;
            }
            public void addHTMLEvent(VTEvent event) {
                queued.add(event);
            }
        };
        HashMap request = new HashMap();
        request.put("cmd", FormInputProcessor.VTREQ_GRID_REQUEST_CAFEONE_CURSOR + "0_2");
        assertEquals(1, new FormInputProcessor().createAndAddClickEvents(null, owv, request));
        assertEquals(1, queued.size());
        assertEquals(64, queued.get(0).getOperation());
    }
}
