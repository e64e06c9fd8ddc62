package com.brivoza.runtime.er;

import com.brivoza.base.datatypes.DataTypes;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.spec.DSTemplate2;
import com.brivoza.base.util.Constants;
import com.brivoza.base.util.Statics;
import com.brivoza.runtime.base.ERException;
import com.brivoza.runtime.base.ErrorEventKey;
import com.brivoza.runtime.base.RTErrorItem;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.base.StopProcessingException;
import com.brivoza.runtime.base.Util;
import com.brivoza.runtime.er.erobjects.FCERObject;
import com.brivoza.runtime.interfac.IERModule;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IExpression;
import com.brivoza.runtime.interfac.IForm;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 * A single inline NER call. It builds the data structure from the IN expressions, runs the NER
 * rules, writes the results back through the OUT expressions and forwards any recorded errors to
 * the owner.
 */
public class NERStatement extends ERStatement implements Serializable {
    /**
     * Shared by every instance; its level check guards each log line so the buffers are built only
     * when application logging is on.
     */
    private static E1Logger sE1Logger = JdeLog.getE1Logger(NERStatement.class.getName());

    private String function; //name of the NER
    private DSTemplate2 dsTempl; //template of the NER
    private HashMap inparams; //IN Parameters for the NER
    private HashMap outparams; //OUT Parameters for the NER
    private String event; //used as scope for InLine NER

    private boolean includeInParent = false;

    //Reference to the NER module.
    private IERModule erModule = null;

    /**
     * The maps are kept as given. Their keys are expected to be Longs, because prepareDSHash looks
     * up IN expressions by Long keys.
     */
    public NERStatement(int mErLineNumber, String function, DSTemplate2 dsTemplate,
            HashMap inParams, HashMap outParams, String event) {
        this.mErLineNumber = mErLineNumber;
        this.function = function;
        inparams = inParams;
        outparams = outParams;
        dsTempl = dsTemplate;
        this.event = event;
    }

    public void setIncludeInParent(boolean flag) {
        includeInParent = flag;
    }

    /**
     *  This method executes the Inline NER
     */
    public int execute(IERState owner, Object obj, int returnCode, int cycleID)
            throws ERException, StopProcessingException {

        if (sE1Logger.isApp()) {
            StringBuffer buffer1 = new StringBuffer(286);
            buffer1.append("Executing NER ");
            buffer1.append(function);
            buffer1.append(" inline:");
            sE1Logger.app(JdeLogComponent.RUNTIME, buffer1.toString(), null, null, null);
            sE1Logger.app(JdeLogComponent.RUNTIME, "   NER Inputs - idItem:Value", null, null, null);
        }

        //Create the Datastructure
        HashMap ds = prepareDSHash(owner, cycleID);

        // The module is looked up on the first execution with that owner's spec map, then cached
        // and reused by later executions.
        if (erModule == null) {
            //Get the NER Definition.
            erModule = ERManager.getInstance().getNERModule(function, owner.getNetManager());
        }

        // A failed lookup leaves erModule null, so the next execution tries the lookup again
        // instead of caching the failure.
        if (erModule != null) {
            //Create the NER Model.
            NERModel nerModel = new NERModel(ds, owner, owner.getManualTrxn());
            // Error_Status is reset to 0 before the rules run, so its value afterwards reflects
            // this call only.
            owner.setSVValue(Constants.Error_Status, new Integer(0));

            erModule.executeEventRules(nerModel, Constants.NER_CONTROL_ID, 0, cycleID);

            // Outputs and errors are handled only after every rule has finished.
            processData(owner, cycleID, nerModel);
        } else {
            // The message is the localized text for JH_MISSINGNER with the NER name appended.
            throw new ERException(mErLineNumber, owner.getExceptionText("JH_MISSINGNER") + function, "JH_MISSINGNER");
        }
        // The incoming cycle ID is returned unchanged, and returnCode is not used.
        return cycleID;
    }

    /**
     * This method prepares the DataStructure Hash
     * which will be used in the NER Execution.
     *
     * @param owner        Logic Owner. Datasource will be fetched
     *                     from this object.
     * @param cycleID      Rule Cycle ID
     * @return             HashMap with IN Parameters.
     * @throws ERException
     */
    private HashMap prepareDSHash(IERState owner, int cycleID) throws ERException {
        HashMap ds = new HashMap();

        // Every template item gets an entry, supplied or not, so the data structure always holds
        // the full set of keys in template order.
        for (int i = 0; i < dsTempl.size; i++) {
            Object value = null;
            // Keys are Longs built from the idItem's text so they match the parameter map keys. A
            // non-numeric idItem throws NumberFormatException.
            Long dsKey = Long.valueOf(String.valueOf(dsTempl.dsItem[i].idItem));
            // Check if the input parameters has the Datastructure Item.
            if (inparams.containsKey(dsKey)) {

                //Get the Expression and the Value.
                IExpression expression = (IExpression) inparams.get(dsKey);
                // The try covers evaluation, Vector unwrapping and truncation. Only
                // ExpressionException is handled here; anything else ends the call.
                try {
                    value = expression.getValue(owner, cycleID);

                    if (value instanceof Vector) {
                        // Only the first value of a multi-value result is passed. An empty Vector
                        // throws NoSuchElementException.
                        value = ((Vector) value).firstElement();
                    }

                    // Check the Length for a String.
                    if (value instanceof String && expression.getDataType() == DataTypes.EVDT_STRING) {
                        // With length 1 every string becomes empty. With length 0 or less,
                        // substring throws StringIndexOutOfBoundsException, which the catch below
                        // does not handle.
                        int length = dsTempl.dsItem[i].length;

                        // Strings of type 2 are cut to one less than the item length. For example,
                        // with length 11, "ABCDEFGHIJKL" becomes "ABCDEFGHIJ".
                        if (value.toString().length() > (length - 1)) {
                            value = value.toString().substring(0, length - 1);
                        }
                    }
                } catch (ExpressionException ee) {
                    // When exceptions are shown, the first failing input stops the call before the
                    // NER runs and before later items are evaluated.
                    if (owner.showExceptions()) {
                        throw new ERException(mErLineNumber, ee);
                    } else {
                        // In this case the item is still stored, usually as null, and the
                        // remaining items are processed.
                        ee.printStackTrace();
                    }
                }
            } else {
                //Pass a default value.
                int dataType = dsTempl.dsItem[i].dataType;
                // Inputs that were not supplied get a single blank for types 1 and 2; every other
                // type is stored as null.
                if (dataType == DataTypes.EVDT_STRING) {
                    value = " ";
                } else if (dataType == DataTypes.EVDT_CHAR) {
                    value = " ";
                } else if (dataType == DataTypes.EVDT_STRING) {
                    value = " ";
                }
            }

            //Put the IN value in DS Hash.
            ds.put(dsKey, value);

            // Writing Log.
            if (sE1Logger.isApp()) {
                StringBuffer buffer2 = new StringBuffer(286);
                buffer2.append("             ");
                buffer2.append(dsKey);
                buffer2.append(":\"");
                buffer2.append(value);
                buffer2.append("\"");
                sE1Logger.app(JdeLogComponent.RUNTIME, buffer2.toString(), null, null, null);
            }
        }
        return ds;
    }

    /**
     * This method will process the data after the NER was executed 
     * @param owner      Logic Object
     * @param cycleID    Rule Cycle
     * @param nerModel   NERModel Object
     * @throws ERException
     */
    private void processData(IERState owner, int cycleID, NERModel nerModel) throws ERException {
        // Getting the Output Values.
        if (sE1Logger.isApp()) {
            sE1Logger.app(JdeLogComponent.RUNTIME, "   NER Outputs - idItem:Value", null, null, null);
        }

        // HashMap order is not defined. If two OUT expressions write the same target, which value
        // ends up there is not fixed.
        for (Iterator iter = outparams.keySet().iterator(); iter.hasNext();) {
            Object key = iter.next();
            IExpression outexp = (IExpression) outparams.get(key);
            // The lookup uses the OUT map's own key, so it must be the same type as the Long keys
            // used to build the data structure.
            Object value = nerModel.getDSValue(key);
            try {
                // A null output leaves the target unchanged. A failing OUT expression is rethrown
                // only when the owner shows exceptions; otherwise it is ignored and the remaining
                // outputs are still set.
                if (value != null) {
                    outexp.setValue(owner, cycleID, value);
                }

                if (sE1Logger.isApp()) {
                    StringBuffer buffer3 = new StringBuffer(286);
                    buffer3.append("             ");
                    buffer3.append(key);
                    buffer3.append(":\"");
                    buffer3.append(value);
                    buffer3.append("\"");
                    sE1Logger.app(JdeLogComponent.RUNTIME, buffer3.toString(), null, null, null);
                }
            } catch (ExpressionException ee) {
                if (owner.showExceptions()) {
                    throw new ERException(mErLineNumber, ee);
                }
            }
        }

        // Check if any error was reported while executing NER.
        ArrayList nerErrors = nerModel.getNERErrors();

        // Errors are forwarded in the order the NER recorded them, after all outputs have been
        // written.
        for (int i = 0; i < nerErrors.size(); i++) {
            NERError error = (NERError) nerErrors.get(i);
            // The error's object ID is looked up among the OUT expressions first, then among the
            // IN expressions. If neither matches, null is passed to the owner.
            Object obj = outparams.get(error.getObjectID());

            if (obj == null) {
                obj = inparams.get(error.getObjectID());
            }

            handleError(owner, obj, error);
        }
    }

    /**
     * A form shows the error on the control of an FC target, else on the form. A calling NER
     * collects it for its own caller.
     */
    private void handleError(IERState owner, Object expression, NERError error) {
        // An owner that is neither a form nor an NER model has its errors dropped here.
        if (owner instanceof IForm) {
            IForm form = (IForm) owner;
            Object errorObject = null;
            // Only an FC target can point at a control. Any other expression, or null, puts the
            // error on the form.
            if (expression instanceof FCERObject) {
                errorObject = form.getControl(((FCERObject) expression).getID());
            }
            if (errorObject == null) {
                errorObject = form;
            }
            RTErrorItem rtErrorItem = new RTErrorItem(error.getErrorItem(), new ErrorEventKey(0, errorObject), errorObject);
            rtErrorItem.setErLineNumber(mErLineNumber);
            form.getErrorQueue().setErrorOnControl(rtErrorItem);
        } else if (owner instanceof NERModel) {
            // The line number is overwritten with this call's, so the calling NER reports the
            // error at its own call site.
            error.setNERErLineNo(mErLineNumber);
            ((NERModel) owner).setNERError(error);
        }
    }

    public String toString() {
        return print(0);
    }

    /**
     * Output has the form "NER: name | includeInParent | template name", followed by the IN and
     * OUT parameters. It is prefixed with padLen tabs; for example, padLen 2 gives two tabs.
     */
    public String print(int padLen) {
        String sPad = Util.createPad('\t', padLen);
        StringBuffer sBuffer = new StringBuffer(sPad);
        sBuffer.append("NER: "); //$NON-NLS-1$
        sBuffer.append(function);
        sBuffer.append(" | "); //$NON-NLS-1$
        sBuffer.append(includeInParent);
        sBuffer.append(" | "); //$NON-NLS-1$ 
        sBuffer.append(dsTempl.tmplName);

        //Print the In/Out parameters.
        sBuffer.append(Statics.printParams(inparams, "IN", sPad)); //$NON-NLS-1$
        sBuffer.append(Statics.printParams(outparams, "OUT", sPad)); //$NON-NLS-1$
        return sBuffer.toString();
    }
}
