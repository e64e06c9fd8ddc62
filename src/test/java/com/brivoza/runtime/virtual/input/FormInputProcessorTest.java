/*
 * Drives FormInputProcessor.createAndAddClickEvents with a request map whose "cmd" entry holds a
 * grid command followed by a control id, against an anonymous OWVirtual that reports a given form
 * as its top object and collects each event passed to addHTMLEvent in a list. Each test checks
 * three things: the count the processor returns, how many events reached the list, and the
 * operation code of the first one.
 */
package com.brivoza.runtime.virtual.input;

import static org.junit.Assert.assertEquals;

import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.interfac.IApplicationStackObject;
import com.brivoza.runtime.interfac.IVTEventListener;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.vtcomponent.form.VTForm;
import com.brivoza.runtime.vtcomponent.grid.VTFormGrid;
import com.brivoza.runtime.vtcomponent.grid.VTGrid;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.junit.Test;

/** The web client's commands on an open form become the events the virtual client queues. */
public class FormInputProcessorTest
{
    /** The virtual client with the form on top, queueing its events in queued. */
    private static OWVirtual virtual(final VTForm form, final List<VTEvent> queued)
    {
        // Only getTopObject and addHTMLEvent are overridden, and every other OWVirtual call the
        // processor makes runs the inherited code. The list therefore holds exactly the events
        // handed to addHTMLEvent.
        return new OWVirtual() {
            public IApplicationStackObject getTopObject() {
                return form;
            }
            public void addHTMLEvent(VTEvent event) {
                queued.add(event);
            }
        };
    }

    /** A grid's cursor request (grcoc) is queued once. */
    @Test
    public void gridCursorRequestIsQueuedOnce()
    {
        // This form overrides only getName, so nothing here registers a listener or controls for
        // the processor to find.
        final VTForm form = new VTForm() {
            public String getName() {
                return "P5520W5520A0";
            }
        };
        List<VTEvent> queued = new ArrayList<VTEvent>();
        HashMap request = new HashMap();
        request.put("cmd", FormInputProcessor.VTREQ_GRID_REQUEST_CAFEONE_CURSOR + "0_2");
        // The first argument is null, so the processor must not need it for this command. The
        // returned 1 and the list size must agree, which shows that the event was queued and not
        // also added some other way.
        assertEquals(1, new FormInputProcessor().createAndAddClickEvents(null, virtual(form, queued), request));
        assertEquals(1, queued.size());
        assertEquals(64, queued.get(0).getOperation());
    }

    /** A row double-click (rsel) on a grid whose form has no Select control is queued once. */
    @Test
    public void rowDoubleClickWithoutSelectIsQueuedOnce()
    {
        // Row conversion returns its input unchanged, so row 3 from the command stays row 3.
        // getModelRow returns null, so no row data is needed for the event to be queued.
        final VTGrid grid = new VTGrid() {
            public int convertEventRowToModelRow(int row) {
                return row;
            }
            public Object getModelRow(int row) {
                return null;
            }
            // The owner is stored straight into mFormOwner. It is linked further down, once the
            // form exists, because the form's anonymous class has to reference formGrid first.
            public void setFormOwner(VTForm owner) {
                mFormOwner = owner;
            }
        };
        final VTFormGrid formGrid = new VTFormGrid() {
            public VTGrid getGrid() {
                return grid;
            }
        };
        final VTForm form = new VTForm() {
            public String getName() {
                return "P5520W5520A0";
            }
            public IVTEventListener getVTEventListener(Object id) {
                // Only the id 0_1 resolves to the form grid. The command rsel0_1.3 names that id,
                // with the row after the dot.
                return "0_1".equals(id) ? formGrid : null;
            }
            public Collection getControls() {
                // An empty control list gives the case of a form without a Select control.
                return Collections.EMPTY_LIST;
            }
        };
        grid.setFormOwner(form);
        List<VTEvent> queued = new ArrayList<VTEvent>();
        HashMap request = new HashMap();
        request.put("cmd", "rsel0_1.3");
        assertEquals(1, new FormInputProcessor().createAndAddClickEvents(null, virtual(form, queued), request));
        assertEquals(1, queued.size());
        assertEquals(38, queued.get(0).getOperation());
    }
}
