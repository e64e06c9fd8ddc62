package com.brivoza.runtime.virtual.input;

import com.brivoza.base.util.MafletRequestUtils;
import com.brivoza.runtime.base.VTEvent;
import com.brivoza.runtime.base.VTGridEvent;
import com.brivoza.runtime.base.VTImportGridEvent;
import com.brivoza.runtime.model.grid.JDEGridModel;
import com.brivoza.runtime.virtual.InputProcessor;
import com.brivoza.runtime.virtual.OWVirtual;
import com.brivoza.runtime.virtual.OWVirtualGroup;
import com.brivoza.runtime.vtcomponent.grid.VTGrid;
import com.brivoza.runtime.vtcomponent.grid.VTImportGrid;
import com.brivoza.services.login.LoginEnvironment;
import com.drarirex.e1.container.MafletRequest;

import java.util.HashMap;

/**
 * Processes input from the import grid dialog.
 */
public class ImportGridInputProcessor extends InputProcessor {

    public static final String VTREQ_COMMAND = "cmd";

    public static final String CANCEL_BUTTON = "import_Cancel";

    public static final String OK_BUTTON = "import_Ok";

    public static final String PREVIEW_BUTTON = "import_Preview";

    public static final String BROWSE_START_BUTTON = "import_BrowseStart";

    public static final String BROWSE_RETURN_BUTTON = "import_BrowseReturn";

    public static final String OPTION_RADIO_BUTTON = "import_ChangeOption";

    public static final String OPTION_TYPE_CHANGE = "import_TypeChange";

    public static final String VALUE_CHANGE = "impexp_ValChange";

    public static final String IMPALL_OPTION_CHANGE = "import_ImpAllChange";

    public static final String RESET_BUTTON = "import_Reset";
    
    public static final String IMPORT_GRID_NEXT_PAGE = "gNP";

    public static final String IMPORT_GRID_PREV_PAGE = "gPP";
    
    public static final String DISABLE_ACTIVEX = "disable_ActiveX";

    public static final byte IGNORE_ECB_EVENT = 0x00;

    public static final byte CHANGE_ECB_SELECTION = 0x01;

    public static final byte ADD_ECB_VALUE = 0x02;

    public ImportGridInputProcessor() {
        super();
    }

    /**
     * @see com.brivoza.runtime.virtual.InputProcessor#processInput(com.drarirex.e1.container.MafletRequest, com.brivoza.services.login.LoginEnvironment)
     */
    public int processInput(MafletRequest req, LoginEnvironment env) {
        int inputHandled = 0;

        OWVirtual virtual = OWVirtualGroup.getOWVirtual(env, req);
        VTImportGrid importGrid = (VTImportGrid) virtual.getTopObject();

        inputHandled = processInput(req, env, virtual, importGrid);

        return inputHandled;

    }

    /**
     * Does the main work for processing the input associated with importing of grid
     * 
     * @param request
     * @param env
     * @param virtual
     * @param vtGrid
     * @return number of events queued
     */
    private int processInput(MafletRequest request, LoginEnvironment env, OWVirtual virtual, VTImportGrid vtGrid) {
        int inputProcessed = 0;

        // The form id parameter name is prefixed with the virtual's namespace. If it is absent,
        // nothing is processed and 0 is returned.
        String formID = MafletRequestUtils.getParameter(request, virtual.getNamespace() + "formOID");

        // From ID should be set.

        if (formID != null) {
            // If import grid is null, do nothing
            if (vtGrid == null) {
                return inputProcessed;
            }

            // The right grid has been found. Process input parameters.

            if (formID.equals("JDEImport")) {
                // Get the Event count from the request.
                int eventCount = 0;
                // A missing or non-numeric eventCount ends processing with nothing queued, since
                // parsing null also throws. A zero or negative count skips the loop.
                try {
                    eventCount = Integer.parseInt(MafletRequestUtils.getParameter(request, "eventCount"));
                } catch (Exception e) {
                    // Ignore exceptions.
                    return inputProcessed;
                }

                // One map is reused for every event. Each pass writes all three keys again,
                // possibly as null, and clears the map afterwards.
                HashMap inputParams = new HashMap();

                // Loop through the event count and process each of the
                // events.
                for (int counter = 0; counter < eventCount; counter++) {
                    // Events are numbered from 0. For example, counter 2 reads "2_cmd", "2_ctrlID"
                    // and "2_ctrlVal".
                    String prefix = Integer.toString(counter) + "_";

                    // The parameter names are obtained by adding a number
                    // prefix & event element name.
                    inputParams.put(VTREQ_COMMAND, MafletRequestUtils.getParameter(request, prefix + VTREQ_COMMAND));
                    inputParams.put("ctrlID", MafletRequestUtils.getParameter(request, prefix + "ctrlID"));
                    inputParams.put("ctrlVal", MafletRequestUtils.getParameter(request, prefix + "ctrlVal"));

                    // Process the asynchronous form input.
                    inputProcessed += processAsynInput(inputParams, virtual, vtGrid, request);

                    inputParams.clear();
                }
            }
        }

        return inputProcessed;
    }

    /**
     * Processes an individual input command and queues the matching event.
     */
    private int processAsynInput(HashMap inputParams, OWVirtual virtual, VTImportGrid vtGrid, MafletRequest request) {
        // Returns 1 when the command matches a known button or page command and an event is
        // queued, otherwise 0. An unknown or null command queues nothing.
        int processed = 0;

        /*
         * Get the parameter values from the input parameter hashmap
         */
        String cmdID = (String) inputParams.get(VTREQ_COMMAND);
        String ctrlName = (String) inputParams.get("ctrlID");
        String ctrlValue = (String) inputParams.get("ctrlVal");

        VTEvent event = null;
        // Every import event gets a new, empty parameter map.
        HashMap eventParams = new HashMap();

        // Calling equals on the constants tolerates a null cmdID. The prefix branches below check
        // for null explicitly.
        if (PREVIEW_BUTTON.equals(cmdID)) {
            event = new VTImportGridEvent(410, vtGrid.getName(), ctrlName, ctrlValue, eventParams);
            processed++;
        } else if (BROWSE_START_BUTTON.equals(cmdID)) {
            event = new VTImportGridEvent(413, vtGrid.getName(), ctrlName, ctrlValue, eventParams);
            processed++;
        } else if (BROWSE_RETURN_BUTTON.equals(cmdID)) {
            event = new VTImportGridEvent(414, vtGrid.getName(), ctrlName, ctrlValue, eventParams);
            processed++;
        } else if (CANCEL_BUTTON.equals(cmdID)) {
            event = new VTImportGridEvent(412, vtGrid.getName(), ctrlName, ctrlValue, eventParams);
            processed++;
        } else if (OK_BUTTON.equals(cmdID)) {
            event = new VTImportGridEvent(411, vtGrid.getName(), ctrlName, ctrlValue, eventParams);
            processed++;
        } else if (RESET_BUTTON.equals(cmdID)) {
            event = new VTImportGridEvent(415, vtGrid.getName(), ctrlName, ctrlValue, eventParams);
            processed++;
        } else if (OPTION_RADIO_BUTTON.equals(cmdID)) {
            event = new VTImportGridEvent(416, vtGrid.getName(), ctrlName, ctrlValue, eventParams);
            processed++;
        } else if (OPTION_TYPE_CHANGE.equals(cmdID)) {
            event = new VTImportGridEvent(417, vtGrid.getName(), ctrlName, ctrlValue, eventParams);
            processed++;
        } else if (VALUE_CHANGE.equals(cmdID)) {
            event = new VTImportGridEvent(418, vtGrid.getName(), ctrlName, ctrlValue, eventParams);
            processed++;
        } else if (IMPALL_OPTION_CHANGE.equals(cmdID)) {
            event = new VTImportGridEvent(419, vtGrid.getName(), ctrlName, ctrlValue, eventParams);
            processed++;
        } else if (cmdID != null && cmdID.startsWith(IMPORT_GRID_NEXT_PAGE)) {
            String gridID = cmdID.substring(IMPORT_GRID_NEXT_PAGE.length());
            event = new VTGridEvent(gridID, 24, vtGrid.getName(), null, -1, -1, null);
            processed++;
        } else if (cmdID != null && cmdID.startsWith(IMPORT_GRID_PREV_PAGE)) {
            String gridID = cmdID.substring(IMPORT_GRID_PREV_PAGE.length());
            event = new VTGridEvent(gridID, 26, vtGrid.getName(), null, -1, -1, null);
            processed++;
        } else if(DISABLE_ACTIVEX.equals(cmdID)) {
        	// The ActiveX command carries no control name or value.
        	event = new VTImportGridEvent(616, vtGrid.getName(), null, null, eventParams);
        	processed++;
        }

        if (event != null) {
            virtual.addHTMLEvent(event);
        }

        return processed;
    }

    /**
     * Validates the ECB Import value on Import Grids.
     * Only columns of type 4 are considered; other columns yield IGNORE_ECB_EVENT.
     * 
     * With a UDC edit rule returns CHANGE_ECB_SELECTION.
     * Otherwise, if the row has a single ECB item, returns ADD_ECB_VALUE for a non-empty
     * value and IGNORE_ECB_EVENT for an empty one; with several items returns CHANGE_ECB_SELECTION.
     * 
     * @param vtGrid -Handle of the VTGrid that would be imported
     * @param row    -Row number of the ECB field of vtGrid
     * @param col    -Column number of the ECB field of vtGrid
     * @param value  -ECB Import Value obtained from the HTML frontend
     * 
     * @return byte indicating the validation result (IGNORE_ECB_EVENT, CHANGE_ECB_SELECTION, ADD_ECB_VALUE)
     * 
     */
    public static byte validateECBImportValue(VTGrid vtGrid, int row, int col, String value) {
        byte result = IGNORE_ECB_EVENT;
        JDEGridModel model = vtGrid.getModel();

        // Columns of any other type keep IGNORE_ECB_EVENT.
        if (model.getColumnType(col) == 4) {

            int edittype = 0x0004;

            // Assumes the column info, its DD info and its edit rule are all non-null. A UDC rule
            // always yields CHANGE_ECB_SELECTION, whatever the item count or value.
            if (model.getColumnInfo(col).getDDInfo().getAS400EditRule().toString().equals("UDC")) {
                edittype = 0x0008;
            }

            switch (edittype) {
            case 0x0004: {
                // Exactly one item: a non-empty value gives ADD_ECB_VALUE and an empty one stays
                // ignored. Value must not be null here. Any other count, including 0, gives
                // CHANGE_ECB_SELECTION.
                if (model.getRow(row).GetECBItemCount(col) == 1) {
                    if (!value.equals("")) {
                        result = ADD_ECB_VALUE;
                    }
                } else {
                    result = CHANGE_ECB_SELECTION;
                }
                break;
            }

            case 0x0008: {
                result = CHANGE_ECB_SELECTION;
                break;
            }
            }
        }

        return result;
    }
}
