/*
 * Decides whether a save needs auditing or an electronic signature, and then carries that out.
 * checkConfiguration asks the NetManager whether auditing is on and whether the component's
 * context, or failing that its top form's context, requires a signature, and it packs the answer
 * in a Configuration. checkAudit switches on that type, creates a GUID and, for the signature
 * cases, hands off to validateSignatureApproval. That method either writes a pass-through record
 * for the sign-on user or loops through the capture form in popUpForSignatureApproval until the
 * approvers validate or the attempts run out. Service failures are caught and logged, errors are
 * shown to the client as glossary texts, and checkAudit returns one of the SUCCESS_ or ERROR_
 * codes.
 */
package com.brivoza.runtime.base.audit;

import com.brivoza.base.AppObjKey;
import com.brivoza.base.ErrorItem;
import com.brivoza.base.audit.Approver;
import com.brivoza.base.audit.AuditInfo;
import com.brivoza.base.audit.Context;
import com.brivoza.base.audit.F98Signature;
import com.brivoza.base.audit.SignatureObject;
import com.brivoza.base.datatypes.JDECalendar;
import com.brivoza.base.datatypes.tagMathNumeric;
import com.brivoza.base.logging.E1Logger;
import com.brivoza.base.logging.JdeLogComponent;
import com.brivoza.base.logging.JdeLog;
import com.brivoza.base.util.Statics;
import com.brivoza.base.util.UniqueKeyGenerator;
import com.brivoza.jas.net.BadResponseDataException;
import com.brivoza.jas.net.DBResponse;
import com.brivoza.jas.net.JASResultSet;
import com.brivoza.jas.net.JASServiceException;
import com.brivoza.jas.net.NetManager;
import com.brivoza.jas.net.STemplate;
import com.brivoza.runtime.base.ERException;
import com.brivoza.runtime.base.ExpressionException;
import com.brivoza.runtime.base.LightWeightERState;
import com.brivoza.runtime.base.OWClient;
import com.brivoza.runtime.base.RTErrorItem;
import com.brivoza.runtime.base.StopProcessingException;
import com.brivoza.runtime.er.FormInterconnectStatement;
import com.brivoza.runtime.er.SysFunctionStatement;
import com.brivoza.runtime.er.erobjects.LIERObject;
import com.brivoza.runtime.er.erobjects.VAERObject;
import com.brivoza.runtime.interfac.IERState;
import com.brivoza.runtime.interfac.IExpression;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.Vector;

/**
 * Holds no per-call state, only static fields, so all data flows through method arguments and the
 * AuditInfo passed in.
 */
public final class AuditManager {

    /**
     * Pairs the type chosen by checkConfiguration with the SignatureObject that applies; the
     * object is null for NOT_CONFIGURED_FOR_AUDITING and for CONFIGURED_FOR_AUDITING_ONLY, unless
     * the signature was explicitly excluded.
     */
    class Configuration {
        private int mType;
	    private SignatureObject mSignatureObject;

        private Configuration(int type, SignatureObject signatureObject) {
	        mType = type;
            mSignatureObject = signatureObject;
        }
    }

    /**
     * checkAudit has no case for NOT_CONFIGURED_FOR_AUDITING, so that type keeps the default
     * SUCCESS_NO_NEED_GENERATING_AUDITING_INFO.
     */
    public static final int NOT_CONFIGURED_FOR_AUDITING = 11;
    public static final int CONFIGURED_FOR_AUDITING_ONLY = 12;
    public static final int EXPLICITLY_CONFIGURED_FOR_AUDITING_AND_APPROVAL = 13;
    public static final int IMPLICITLY_CONFIGURED_FOR_AUDITING_AND_APPROVAL = 14;

	// return values after checkAudit is called
    public static final int SUCCESS_NO_NEED_GENERATING_AUDITING_INFO = 1;
    public static final int SUCCESS_AUDITING_INFO_GENERATED = 2;
    /**
     * In the interactive path, ERROR_WRITE_SIGNATURE_FAILED overrides ERROR_SIGNATURE_NOT_VALID
     * when the record write fails as well.
     */
    public static final int ERROR_SIGNATURE_NOT_VALID = 3;
    public static final int ERROR_GUID_CREATION_FAILED = 4;
	public static final int ERROR_CANCEL_BUTTON_CLICKED = 5;
	public static final int ERROR_WRITE_SIGNATURE_FAILED = 6;

	private static E1Logger	sE1Logger = JdeLog.getE1Logger(AuditManager.class.getName());

    private static AuditManager sAuditManager;

    private AuditManager() {
	}

	/**
	 * Creates the instance lazily on the first call; later calls return the same object.
	 */
	public static AuditManager getAuditManager() {
		if (sAuditManager == null) {
			sAuditManager = new AuditManager();
		}
		return sAuditManager;
	}

	/**
	 * Check to see if the active component on the application stack is either configured
	 * for auditing or requiring a signature.  If a signature is required, the signature
	 * capture form is shown and a signature record is written.
	 *
	 * @param netManager
	 * @param client
	 * @param auditInfo		contains the required info for signature validation and auditing
	 * @param existingAuditInfo		if not null, its approvers are reused or the check is skipped
	 * @return	one of the SUCCESS_ or ERROR_ constants
	 */
	public int checkAudit(NetManager netManager, OWClient client
        , AuditInfo auditInfo, AuditInfo existingAuditInfo) {

        // Every branch of checkConfiguration builds a Configuration, so mType can be switched on
        // without a null check.
        Configuration configuration = checkConfiguration(netManager, auditInfo);

        // This default stays for NOT_CONFIGURED_FOR_AUDITING and for every case whose checks
        // decide that no new audit data is needed.
        int audit = SUCCESS_NO_NEED_GENERATING_AUDITING_INFO;
		switch (configuration.mType) {
 			case EXPLICITLY_CONFIGURED_FOR_AUDITING_AND_APPROVAL:

			    // The GUID is created first so that it is on auditInfo both when the capture form
			    // is launched and when the F98Signature record is written.
			    if (createGUID(netManager, client, auditInfo) != null) {
					Approver[] approvers = null;
					// Explicit configuration always validates again; approvers from earlier audit
					// info are passed on only so that popUpForSignatureApproval can check them
					// without launching the form.
					if (existingAuditInfo != null) {
						approvers = existingAuditInfo.getApprovers();
					}

					audit = validateSignatureApproval(netManager, client
						, configuration.mSignatureObject, auditInfo, approvers);

				} else {
					audit = ERROR_GUID_CREATION_FAILED;
				}
				break;
			case IMPLICITLY_CONFIGURED_FOR_AUDITING_AND_APPROVAL:
				// the signature requirement comes from the top form; if existingAuditInfo
				// already carries approvers, the object has been signed once and there is
				// no need to signature validate again
                if (existingAuditInfo == null
					|| (existingAuditInfo != null
						&& existingAuditInfo.getApprovers() == null)) {
					
					if (createGUID(netManager, client, auditInfo) != null) {
						// Null approvers means the implicit case always starts with the capture
						// form rather than reusing known approvers.
						audit = validateSignatureApproval(netManager, client
							, configuration.mSignatureObject, auditInfo, null);
					} else {
						audit = ERROR_GUID_CREATION_FAILED;
					}
				}
				break;
			case CONFIGURED_FOR_AUDITING_ONLY:
				// When existing audit info is passed, no new GUID is created and the result stays
				// SUCCESS_NO_NEED_GENERATING_AUDITING_INFO.
				if (existingAuditInfo == null) {
					if (createGUID(netManager, client, auditInfo) != null) {
						audit = SUCCESS_AUDITING_INFO_GENERATED;
					} else {
						audit = ERROR_GUID_CREATION_FAILED;
					}
				}
				break;
		}

		return audit;
    } // checkAudit()

	/**
	 * A service failure is logged and treated as auditing off, which makes checkConfiguration
	 * report NOT_CONFIGURED_FOR_AUDITING.
	 */
	private boolean isAuditOn(NetManager netManager) {
		boolean isAuditOn;
		try {
			isAuditOn = netManager.isAuditOn();
		} catch (JASServiceException e) {
			sE1Logger.warn(JdeLogComponent.RUNTIME, "AuditManager.isAuditOn(): ", null, null, e);
			isAuditOn = false;
		}
		return isAuditOn;
	}

	/**
	 * Returns null both when no signature is required and when the service call fails, so callers
	 * treat a failed lookup as no signature.
	 */
	private SignatureObject getSignatureRequired(NetManager netManager, Context context) {
		SignatureObject signatureObject;
        try {
		    signatureObject = netManager.getSignatureRequired(context);
        } catch (JASServiceException e) {
            sE1Logger.warn(JdeLogComponent.RUNTIME, "AuditManager.getSignatureRequired(): ", null, null, e);
            signatureObject = null;
        }
		return signatureObject;
	}

    /**
     * Stores the result on auditInfo even when it is null. On null, the 182M/182N error pair is
     * shown, and checkAudit maps the null return to ERROR_GUID_CREATION_FAILED.
     */
    private String createGUID(NetManager netManager, OWClient client, AuditInfo auditInfo) {
        // guid creation
        String guid = null;
        try {
            guid = UniqueKeyGenerator.getNextGuid();
        } catch(Exception e) {
            e.printStackTrace();
        }
        auditInfo.setGUID(guid);

        if (guid == null) {
            // show an error message to the user
            ErrorItem errorSubject = RTErrorItem.createErrorItem("182M",
                netManager, null);
            ErrorItem errorText = RTErrorItem.createErrorItem("182N",
                netManager, null);
            // Newlines are stripped from both glossary texts before they are shown.
            client.showError(Statics.replace(errorSubject.getGlossaryText(), "\n", ""),
                Statics.replace(errorText.getGlossaryText(), "\n", ""));
        }
        return guid;
    }

    /**
     * Returns false on a service error as well as on a rejected signature, so a service failure
     * can use up a capture attempt.
     */
    private boolean validateSignature(NetManager netManager, Context context, Approver[] approvers) {
        boolean isValid = false;
        try {
            isValid = netManager.validateSignature(context, approvers);
        } catch (JASServiceException jse) {
            sE1Logger.warn(JdeLogComponent.RUNTIME, "AuditManager.validateSignature(): ", null, null, jse);
        }
        return isValid;
    }

    /**
     * For a pass-through SignatureObject no form is shown: the sign-on user becomes the only
     * approver, with the first reason code, and a record with pass-through 1 and status 0 is
     * written. Otherwise popUpForSignatureApproval decides the result.
     */
    private int validateSignatureApproval(NetManager netManager
        , OWClient client, SignatureObject signatureObject, AuditInfo auditInfo
        , Approver[] approvers) {

        int auditing;
		if (!signatureObject.isPassThrough()) {
        auditing = popUpForSignatureApproval(netManager, client
	    	, signatureObject, auditInfo, approvers);
		} else {
			if (sE1Logger.isDebug()) {
                sE1Logger.debug(JdeLogComponent.RUNTIME, "Signature is passThrough for "
			    	+ auditInfo.getContext(), null, null, null);
            }
			auditing = SUCCESS_AUDITING_INFO_GENERATED;

			// write out a signature record with the sign-on user as approver
			F98Signature f98Signature = new F98Signature();
			// Two slots as in the interactive path, but only slot 0 is filled and slot 1 stays
			// null.
			Approver[] approversArray = new Approver[2];
			Approver approver = new Approver();

			// If either user lookup finds no row or fails, no record is written, the approvers are
			// not set and the result is ERROR_WRITE_SIGNATURE_FAILED.
			if (setSignOnUserAsApprover(approver, netManager)) {
				approver.setLoginName(netManager.getNetConnection().getUsername());

				approver.setReasonCode(signatureObject.getReasonCode1());

				approversArray[0] = approver;

				f98Signature.setApprovers(approversArray);
				f98Signature.setComment(null);
				f98Signature.setContext(auditInfo.getContext());
				f98Signature.setTopFormContext(auditInfo.getTopFormContext());
				f98Signature.setGUID(auditInfo.getGUID());
				f98Signature.setPassThrough(new tagMathNumeric("1", 0));
				f98Signature.setSignatureStatus(new tagMathNumeric("0",0));
				f98Signature.setText(signatureObject.getTextMessage());
				f98Signature.setUser(netManager.getNetConnection().getUsername());
				f98Signature.setWorkstationName(auditInfo.getWorkstationName());

				// set the Approvers on the AuditInfo object so that any
				// object recalls can gather them
				auditInfo.setApprovers(approversArray);

				// A write failure turns the result into ERROR_WRITE_SIGNATURE_FAILED, although the
				// approvers have already been set on auditInfo above.
				try {
					netManager.writeSignature(f98Signature);
				} catch (JASServiceException e) {
					sE1Logger.warn(JdeLogComponent.RUNTIME, "AuditManager.checkAudit - netManager.writeSignature() ", null, null, e);

					auditing = ERROR_WRITE_SIGNATURE_FAILED;
					String headline, details;
					ErrorItem errorSubject = RTErrorItem.createErrorItem("182M", netManager, null);
					ErrorItem errorText = RTErrorItem.createErrorItem("182N", netManager, null);
					headline = Statics.replace(errorSubject.getGlossaryText(), "\n", "");
					details = Statics.replace(errorText.getGlossaryText(), "\n", "");

					// show error message to client
					client.showError(headline, details);
				}
			} else {
				auditing = ERROR_WRITE_SIGNATURE_FAILED;
			}
		}
        return auditing;
    }

    /**
     * approverIndex (1 or 2) selects the slot being signed. Each pass either launches the capture
     * form for that slot or, while validatePrevApprover is set, checks a known approver directly.
     * A valid signature for the last required approver ends the loop. Invalid entries from the
     * form use up attempts. Unless the user cancels, a signature record is written afterwards with
     * status 0 or 1.
     */
    private int popUpForSignatureApproval(NetManager netManager
        , OWClient client, SignatureObject signatureObject, AuditInfo auditInfo
        , Approver[] approvers) {

        int attempts = 0;
        boolean signatureValid = false;
		// One-based; the matching slot in approversArray is approverIndex-1.
		int approverIndex = 1;
		// Output of the latest form launch; later passes read it to carry the user's previous
		// entries into the next launch.
		P9500006OutputStructure structure = null;
        // True until the first launch, which is sent status 0 and no earlier entries.
        boolean launching = true;
		int auditing = SUCCESS_AUDITING_INFO_GENERATED;
		Approver[] approversArray = new Approver[2];
		boolean validatePrevApprover = true;

		// if approvers are known for this signature item, then validate these known
		// approvers first
		if (approvers != null) {
			// Index 0 and index 1 are both read, so a non-null approvers array must have at least
			// two entries.
			approversArray[0] = approvers[0];
			approversArray[1] = approvers[1];
			// Known approvers are checked first only when approver 1 is present; a stored approver
			// 2 alone does not skip the form.
			validatePrevApprover = approversArray[0] != null;
		} else {
			validatePrevApprover = false;
		}

		// Example: with three attempts allowed and one required signature, three invalid form
		// entries end the loop with signatureValid false, while a cancel returns at once.
		while (attempts < signatureObject.getMaxAttemptsAllowed().getIntValue()) {
			// known approvers are validated without launching the capture form
			if (!validatePrevApprover) {
				P9500006InputStructure inputStruc =
					new P9500006InputStructure();

				inputStruc.setApproverIndex(new Integer(approverIndex));

				if (signatureObject.getPrepopulate()) {
					inputStruc.setPrepopulate(new tagMathNumeric("1",0));
				} else {
					inputStruc.setPrepopulate(new tagMathNumeric("0",0));
				}

				// Approver 1 is offered the first reason code and approver 2 the second.
				if (approverIndex == 1) {
                inputStruc.setReasonCode(signatureObject.getReasonCode1());
				} else {
                    inputStruc.setReasonCode(signatureObject.getReasonCode2());
				}

				inputStruc.setTextMessage(signatureObject.getTextMessage());

				if (launching) {
					inputStruc.setStatus(new tagMathNumeric("0", 0));
					launching = false;
				} else {
					// After a valid approver 1, the form is relaunched for approver 2 with status
					// 0 and approver 1's name, reason and comments as previous values. After an
					// invalid entry it is relaunched with status 1 and the same user name.
					if (signatureValid) {
						inputStruc.setStatus(new tagMathNumeric("0", 0));
						inputStruc.setPrevUserName(structure.getUserName());
						inputStruc.setPrevComments(structure.getComments());
						inputStruc.setPrevReasonCode(structure.getReasonCode());
					} else {
						inputStruc.setStatus(new tagMathNumeric("1", 0));
						inputStruc.setUserName(structure.getUserName());
					}

					// Comments typed on the last launch are carried over in both cases.
					inputStruc.setComments(structure.getComments());
				}

				inputStruc.setSignatureCount(new Integer(signatureObject.getSignatureCount()));

				structure = launchSignatureCaptureApp(netManager, client, inputStruc, auditInfo.getGUID());

				// An OK/Cancel value of 0 means Cancel: the method returns at once, so no
				// signature record is written and auditInfo's approvers are not set here.
				if (structure.getOkOrCancel().getIntValue() == 0) { //Cancel
					return ERROR_CANCEL_BUTTON_CLICKED;
				} else { //OK
					// construct a new approver from the form's output
					Approver app = new Approver();
					app.setAddressBookNumber(structure.getAddressNumber());
					app.setFullName(structure.getFullName());
					app.setLoginName(structure.getUserName());
					app.setPassword(structure.getPassword());
					app.setReasonCode(structure.getReasonCode());
					app.setComments(structure.getComments());

					// A new entry replaces whatever was in the slot, including a known approver
					// that failed validation.
					approversArray[approverIndex-1] = app;
				}
			} // end of if (!validatePrevApprover)

			// Roles are indexed like approversArray, so getApproverRoles must supply a role for
			// each required approver.
			String[] approverRoles = signatureObject.getApproverRoles();
			approversArray[approverIndex-1].setRole(approverRoles[approverIndex-1]);

			// then validate
			Approver[] singleApprover = new Approver[1];
			singleApprover[0] = approversArray[approverIndex-1];

				signatureValid = validateSignature(netManager
					, auditInfo.getContext(), singleApprover);
            if (!signatureValid) {
					// a failed known approver does not count as an attempt
					if (validatePrevApprover) {
						// Clearing the flag makes the next pass launch the form for this slot
						// without counting an attempt.
						validatePrevApprover = false;

					} else {
						attempts++;
					}

					// The role set above is removed again from a rejected approver, so only
					// validated approvers keep their role.
					approversArray[approverIndex-1].setRole(null);

                } else {
					// SignatureValid
					if (approverIndex
						== signatureObject.getSignatureCount()) {
						// done
						break;
					} else {
						// increment approver index by 1 (i.e move to approver 2)
						approverIndex++;
						// a known approver 2 is validated without launching the form
						if (approversArray[approverIndex-1] == null) {
							// The flag is only ever cleared here, never set. A stored approver 2
							// is therefore checked without the form only when approver 1 was also
							// a stored approver that passed.
							validatePrevApprover = false;
						}
					}
				}
        } // end of while

        // if signature approval failed, notify the real user and show the error
        if (!signatureValid) {
			// signatureValid reflects only the last check, which in the failed case belongs to the
			// slot at approverIndex.
			auditing = ERROR_SIGNATURE_NOT_VALID;

				String headline, details;

			// strip newline chars out of the headline and details
            ErrorItem errorSubject = RTErrorItem.createErrorItem("182Y",
				netManager, null);

			// fall back to 182L when 182Y is not defined
            if (errorSubject == null
				|| errorSubject.getAlphaDescriptionTemplate() == null
				|| errorSubject.getAlphaDescriptionTemplate().startsWith("Error: Error Code")) {
                // A missing 182Y is recognized by a null item, a null template or a template
                // starting with the stock "Error: Error Code" text; 182L then serves as both
                // headline and details.
                errorSubject = RTErrorItem.createErrorItem("182L",
	                netManager, null);
			}

			ErrorItem errorText = RTErrorItem.createErrorItem("182L",
				netManager, null);
			headline = Statics.replace(errorSubject.getGlossaryText(), "\n", "");

			{
				// current time as text, in GMT
				JDECalendar jdeCalendar = new JDECalendar();
				jdeCalendar.setCurrentTime();

            // kk counts hours from 1 to 24, so midnight is shown as 24, and the time zone is fixed
            // to GMT.
            DateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy kk:mm:ss");
            dateFormat.setTimeZone(TimeZone.getTimeZone("GMT-0:00"));
            String dateText = dateFormat.format(jdeCalendar.getTime());

            String contextName;
            // Prefers the top form's object name when there is one, since that context may be the
            // one that imposed the signature implicitly.
            if (auditInfo.getTopFormContext() != null) {
                contextName = auditInfo.getTopFormContext().getObjectName();
            } else {
                contextName = auditInfo.getContext().getObjectName();
            }

            // last argument = login name of the approver that failed
				ErrorItem errorText2 = RTErrorItem.createErrorItem("182K",
					netManager, contextName + "|" + dateText + "|" + auditInfo.getWorkstationName() + "|"
					+ netManager.getNetConnection().getUsername() + "|"
					+ approversArray[approverIndex-1].getLoginName());

            // The message is sent under an ER state keyed to the component's object, form or
            // version, and version names.
            LightWeightERState erState =
				new LightWeightERState(netManager, client);
            Context context = auditInfo.getContext();
            AppObjKey key = new AppObjKey(context.getObjectName(), context.getFormOrVersionName()
                , context.getVersionName());
            erState.setAppObjkey(key);

            // send a message to the real user
            sendMessage(netManager, client, signatureObject.getRealUser()
                , Statics.replace(errorSubject.getGlossaryText(), "\n", "")
                , Statics.replace(errorText2.getGlossaryText(), "\n", ""), erState);
			}

				details = Statics.replace(errorText.getGlossaryText(), "\n", "");

            // show error message to client
			client.showError(headline, details);
		} else { // signatureValid
			// Only a fully validated set is stored, so that later checkAudit calls can pass it
			// back as existingAuditInfo.
			auditInfo.setApprovers(approversArray);
		}
		
		// write out a signature record --
		// when signature not valid, then write out a record with status = 1
        F98Signature f98Signature = new F98Signature();

        // The record is written for both outcomes; after a failure it still holds the approvers
        // entered, including the rejected one.
        f98Signature.setApprovers(approversArray);
		f98Signature.setContext(auditInfo.getContext());
		f98Signature.setTopFormContext(auditInfo.getTopFormContext());
		f98Signature.setGUID(auditInfo.getGUID());
		f98Signature.setPassThrough(new tagMathNumeric("0", 0));
		f98Signature.setText(signatureObject.getTextMessage());
		f98Signature.setUser(netManager.getNetConnection().getUsername());
		f98Signature.setWorkstationName(auditInfo.getWorkstationName());
		f98Signature.setComment(approversArray[0].getComments());

		// Second comments are written only when slot 1 was filled, either from the form or from
		// the known approvers.
		if (approversArray[1] != null) {
			f98Signature.setComment2(approversArray[1].getComments());
		}

		// Status 0 marks a valid signature and status 1 an invalid one.
		if (signatureValid) {
			f98Signature.setSignatureStatus(new tagMathNumeric("0",0));
                    } else {
			f98Signature.setSignatureStatus(new tagMathNumeric("1",0));
		}

		try {
			netManager.writeSignature(f98Signature);
		} catch (JASServiceException e) {
			sE1Logger.warn(JdeLogComponent.RUNTIME, "AuditManager.checkAudit - netManager.writeSignature() ", null, null, e);
			// This overrides both a success and ERROR_SIGNATURE_NOT_VALID, so the user can see two
			// error messages in one call.
			auditing = ERROR_WRITE_SIGNATURE_FAILED;

			String headline, details;
			ErrorItem errorSubject = RTErrorItem.createErrorItem("182M",
			netManager, null);
			ErrorItem errorText = RTErrorItem.createErrorItem("182N",
			netManager, null);

			// strip newline chars out of the headline and details
			headline = Statics.replace(errorSubject.getGlossaryText(), "\n", "");
			details = Statics.replace(errorText.getGlossaryText(), "\n", "");

			// show error message to client
			client.showError(headline, details);
        }

		return auditing;
    }

    /**
     * Launches form W9500006C of P9500006 through a form interconnect and reads its results back.
     * Values are keyed by Long IDs: arrIn carries the GUID and the fields of inputStruc, arrOuts
     * reserves the IDs the form fills in, and nameToClassTypeHM gives each ID a type code. An ER
     * error is logged, and the output structure is still built from whatever erState holds.
     */
    private P9500006OutputStructure launchSignatureCaptureApp(NetManager netManager
		, OWClient client, P9500006InputStructure inputStruc, String guid) {

	    // Every ID used in arrIn or arrOuts has an entry here, so adding a field means adding its
	    // ID to this map as well.
	    HashMap nameToClassTypeHM = new HashMap();
		nameToClassTypeHM.put(new Long(1L),new Integer(2));
		nameToClassTypeHM.put(new Long(2L),new Integer(2));
		nameToClassTypeHM.put(new Long(3L),new Integer(2));
		nameToClassTypeHM.put(new Long(4L),new Integer(2));
		nameToClassTypeHM.put(new Long(5L),new Integer(15));
		nameToClassTypeHM.put(new Long(6L),new Integer(9));
		nameToClassTypeHM.put(new Long(7L),new Integer(9));
		nameToClassTypeHM.put(new Long(9L),new Integer(2));
		nameToClassTypeHM.put(new Long(10L),new Integer(9));
		nameToClassTypeHM.put(new Long(11L),new Integer(9));
		nameToClassTypeHM.put(new Long(12L),new Integer(2));
		nameToClassTypeHM.put(new Long(13L),new Integer(2));
		nameToClassTypeHM.put(new Long(16L),new Integer(2));
		nameToClassTypeHM.put(new Long(17L),new Integer(9));
		nameToClassTypeHM.put(new Long(19L),new Integer(2));
		nameToClassTypeHM.put(new Long(21L),new Integer(15));

		nameToClassTypeHM.put(new Long(25L),new Integer(2));
		nameToClassTypeHM.put(new Long(26L),new Integer(9));
		nameToClassTypeHM.put(new Long(27L),new Integer(2));

		nameToClassTypeHM.put(new Long(28L),new Integer(1));

        // construct a HashMap for input values
        HashMap arrIn = new HashMap();

        // IDs 7, 12 and 16 are both sent and read back, so the form starts with the reason code,
        // user name and comments it is given and returns them, possibly changed.
        LIERObject obj = new LIERObject(null);
        obj.setValue(null, 0, guid);
        arrIn.put(new Long(1L),obj);

        obj = new LIERObject(null);
        obj.setValue(null, 0, inputStruc.getApproverIndex());
        arrIn.put(new Long(5L),obj);

        obj = new LIERObject(null);
        obj.setValue(null, 0, inputStruc.getPrepopulate());
        arrIn.put(new Long(6L),obj);

        obj = new LIERObject(null);
        obj.setValue(null, 0, inputStruc.getReasonCode());
        arrIn.put(new Long(7L),obj);

        obj = new LIERObject(null);
        obj.setValue(null, 0, inputStruc.getTextMessage());
        arrIn.put(new Long(9L),obj);

        obj = new LIERObject(null);
        obj.setValue(null, 0, inputStruc.getStatus());
        arrIn.put(new Long(10L),obj);

        obj = new LIERObject(null);
        obj.setValue(null, 0, inputStruc.getUserName());
        arrIn.put(new Long(12L),obj);

        obj = new LIERObject(null);
        obj.setValue(null, 0, inputStruc.getComments());
        arrIn.put(new Long(16L),obj);

        obj = new LIERObject(null);
        obj.setValue(null, 0, inputStruc.getSignatureCount());
        arrIn.put(new Long(21L),obj);

        // also set up the previous approver's name, reason code and comments
        obj = new LIERObject(null);
        obj.setValue(null, 0, inputStruc.getPrevUserName());
        arrIn.put(new Long(25L),obj);

        obj = new LIERObject(null);
        obj.setValue(null, 0, inputStruc.getPrevReasonCode());
        arrIn.put(new Long(26L),obj);

        obj = new LIERObject(null);
        obj.setValue(null, 0, inputStruc.getPrevComments());
        arrIn.put(new Long(27L),obj);

        obj = new LIERObject(null);
        obj.setValue(null, 0, inputStruc.getPrevFormExitClicked());
        arrIn.put(new Long(28L),obj);

        // construct a HashMap for output values
        HashMap arrOuts = new HashMap();
        // Each VAERObject marks an ID whose value the form returns; after execute the values are
        // read through erState.getVAValue with the same IDs.
        arrOuts.put(new Long(7L),new VAERObject(new Long(7L)));
        arrOuts.put(new Long(11L),new VAERObject(new Long(11L)));
        arrOuts.put(new Long(12L),new VAERObject(new Long(12L)));
        arrOuts.put(new Long(13L),new VAERObject(new Long(13L)));
        arrOuts.put(new Long(16L),new VAERObject(new Long(16L)));
        arrOuts.put(new Long(17L),new VAERObject(new Long(17L)));
        arrOuts.put(new Long(19L),new VAERObject(new Long(19L)));
        
        IExpression expr = new LIERObject(new Long(1));

        try {
            expr.setValue(null, 0, "");
        } catch (ExpressionException ee) {
            sE1Logger.warn(JdeLogComponent.RUNTIME, "AuditManager.launchSignatureCaptureApp()", null, null, ee);
        }

        FormInterconnectStatement fis =
            new FormInterconnectStatement(-1, "P9500006", "W9500006C",
                expr, "W9500006C", arrIn,
                arrOuts, nameToClassTypeHM);
                // Kept out of the current transaction and not modeless, and the outputs below are
                // read straight after execute returns.
                fis.setIncludeInTransaction(false);
                fis.setModeless(false);
                fis.setFormMode(6);

        // A new LightWeightERState is used for each launch, and the outputs are read back from
        // this same object.
        IERState erState = new LightWeightERState(netManager, client);
        try {
            fis.execute(erState, null, 0, 0);
        } catch(ERException erex) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, "AuditManager.launchSignatureCaptureApp()", null, null, erex);
		} catch(StopProcessingException se) {

        }
        P9500006OutputStructure structure =
			new P9500006OutputStructure();
        // The casts expect a tagMathNumeric for IDs 7, 11 and 17 and a String for IDs 12, 13, 16
        // and 19.
        structure.setReasonCode((tagMathNumeric)erState.getVAValue (new Long(7L), (short)0));
        structure.setOkOrCancel((tagMathNumeric)erState.getVAValue (new Long(11L), (short)0));
        structure.setUserName((String)erState.getVAValue (new Long(12L), (short)0));
        structure.setPassword((String)erState.getVAValue (new Long(13L), (short)0));
        structure.setComments((String)erState.getVAValue (new Long(16L), (short)0));
        structure.setAddressNumber((tagMathNumeric)erState.getVAValue (new Long(17L), (short)0));
        structure.setFullName((String)erState.getVAValue (new Long(19L), (short)0));

        return structure;
    } // launchSignatureCaptureApp()

    // sends a message with the given headline and details to the given user
    public void sendMessage(NetManager netManager,OWClient client,
        String user, String headline, String details, IERState erState) {

        // Builds the arguments for system function 64 in a fixed order: the recipient user, the
        // code "01", the headline, the details, two null slots and an output VAERObject for ID 1.
        // Errors from execute are logged as severe and not passed on, so the caller cannot tell
        // whether the message was sent.
        Vector arrArgs = new Vector();
        LIERObject erObject = new LIERObject(null);
        erObject.setValue(null,0,user);
        arrArgs.add(erObject);
        erObject = new LIERObject(null);
        erObject.setValue(null,0,"01");
        arrArgs.add(erObject);
        erObject = new LIERObject(null);
        erObject.setValue(null,0,headline);
        arrArgs.add(erObject);
        erObject = new LIERObject(null);
        erObject.setValue(null,0,details);
        arrArgs.add(erObject);
        arrArgs.add(null);
        arrArgs.add(null);
        arrArgs.add(new VAERObject(new Long(1L)));

        SysFunctionStatement sfs = new SysFunctionStatement(-1, (short)64, arrArgs, null, null);
        try {
            sfs.execute(erState, null, 0, 0);
        } catch (ERException erex) {
			sE1Logger.severe(JdeLogComponent.RUNTIME, "Real-time error reporting", null, null, erex);
		} catch (StopProcessingException se) {
            sE1Logger.severe(JdeLogComponent.RUNTIME, "Real-time error reporting", null, null, se);
		}
    }

	/**
	 * Reads AN8 from F0092 by USER, then ALPH from F0111 where AN8 matches and IDLN is 0, using
	 * only the first row of each. Returns false without touching approver when either lookup has
	 * no rows or throws.
	 */
	private boolean setSignOnUserAsApprover(Approver approver, NetManager netManager) {

		// lookup address number from F0092
		STemplate sTemplate = new STemplate("F0092", 8388608);
		sTemplate.addWhereColumn("USER", netManager.getNetConnection().getUsername(), "=");
		sTemplate.addSelectColumn("AN8");

		tagMathNumeric addressNumber = null;

		try {
			JASResultSet jrs = ((DBResponse)netManager.callTableIO("F0092", 3, -1L, 1, sTemplate, NetManager.SYNC, null)).getJASResultSet();
			if (jrs.getRows() > 0) {
				addressNumber = (tagMathNumeric) jrs.getValue(0, "AN8");

			} else {
				if (sE1Logger.isDebug()) {
					StringBuffer msg = new StringBuffer(286);
	                msg.append("AuditManager.checkAudit - fetch address number for user ");
	                msg.append(netManager.getNetConnection().getUsername());
	                msg.append(" failed");
	                sE1Logger.debug(JdeLogComponent.RUNTIME, msg.toString(), null, null, null);
				}
				return false;
            }
        } catch (JASServiceException jse) {
            StringBuffer msg = new StringBuffer(286);
            msg.append("AuditManager.checkAudit - fetch address number for user ");
            msg.append(netManager.getNetConnection().getUsername());
            msg.append(" failed");
            sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, jse);
			return false;
		} catch (BadResponseDataException brde) {
            StringBuffer msg = new StringBuffer(286);
            msg.append("AuditManager.checkAudit - fetch address number for user ");
            msg.append(netManager.getNetConnection().getUsername());
            msg.append(" failed");
            sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, brde);
			return false;
		}

		// lookup full name from F0111
		sTemplate = new STemplate("F0111", 8388608);
		// The address number found above is the key for this lookup, so the F0092 step must
		// succeed first.
		sTemplate.addWhereColumn("AN8", addressNumber, "=");
		sTemplate.addWhereColumn("IDLN", new tagMathNumeric("0", 0), "=");
		sTemplate.addSelectColumn("ALPH");

		String fullName = null;

		try {
			JASResultSet jrs = ((DBResponse)netManager.callTableIO("F0111", 3, -1L, 1, sTemplate, NetManager.SYNC, null)).getJASResultSet();
			if (jrs.getRows() > 0) {
				fullName = (String) jrs.getValue(0, "ALPH");

			} else {
				if (sE1Logger.isDebug()) {
					StringBuffer msg = new StringBuffer(286);
	                msg.append("AuditManager.checkAudit - fetch full name for user ");
	                msg.append(netManager.getNetConnection().getUsername());
	                msg.append(" failed");
	                sE1Logger.debug(JdeLogComponent.RUNTIME, msg.toString(), null, null, null);
				}
				return false;
            }
        } catch (JASServiceException jse) {
            StringBuffer msg = new StringBuffer(286);
            msg.append("AuditManager.checkAudit - fetch full name for user ");
            msg.append(netManager.getNetConnection().getUsername());
            msg.append(" failed");
            sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, jse);
			return false;
		} catch (BadResponseDataException brde) {
            StringBuffer msg = new StringBuffer(286);
            msg.append("AuditManager.checkAudit - fetch full name for user ");
            msg.append(netManager.getNetConnection().getUsername());
            msg.append(" failed");
            sE1Logger.warn(JdeLogComponent.RUNTIME, msg.toString(), null, null, brde);
			return false;
		}

		approver.setAddressBookNumber(addressNumber);
		approver.setFullName(fullName);

		return true;
	}

	/**
	 * Decision order: auditing off gives NOT_CONFIGURED_FOR_AUDITING. A SignatureObject for the
	 * component's own context gives the explicit type, or CONFIGURED_FOR_AUDITING_ONLY if it is
	 * excluded. Otherwise a SignatureObject for the top form's context gives the implicit type,
	 * and anything else is CONFIGURED_FOR_AUDITING_ONLY with no object.
	 */
	private Configuration checkConfiguration(NetManager netManager, AuditInfo auditInfo) {

		Configuration configuration = null;
		if (!isAuditOn(netManager)) {
			// auditing not configured at all, do nothing
			if (sE1Logger.isDebug()) {
				sE1Logger.debug(JdeLogComponent.RUNTIME, "Auditing is not configured for " + auditInfo.getContext(), null, null, null);
			}
			configuration = new Configuration(NOT_CONFIGURED_FOR_AUDITING, null);
        } else {
			SignatureObject signatureObject = getSignatureRequired(netManager, auditInfo.getContext());

			if (signatureObject != null) {
				// An excluded signature still means auditing; the object is kept on the
				// Configuration, though checkAudit does not read it for this type.
				if (signatureObject.isExcluded()) {
					configuration = new Configuration(CONFIGURED_FOR_AUDITING_ONLY, signatureObject);
					if (sE1Logger.isDebug()) {
						sE1Logger.debug(JdeLogComponent.RUNTIME, "Signature is explicitly excluded for " + auditInfo.getContext(), null, null, null);
					}
				} else {
					configuration = new Configuration(EXPLICITLY_CONFIGURED_FOR_AUDITING_AND_APPROVAL, signatureObject);
					if (sE1Logger.isDebug()) {
						sE1Logger.debug(JdeLogComponent.RUNTIME, "Signature is explicitly configured for " + auditInfo.getContext(), null, null, null);
					}
				}
			} else {
				// check the top form's context: if it requires a signature, then
				// the current component is implicitly configured too

				Context topFormContext = auditInfo.getTopFormContext();
				// Without a top form context there is nothing to take a signature requirement
				// from, so only auditing applies.
				if (topFormContext != null) {
					signatureObject = getSignatureRequired(netManager, auditInfo.getTopFormContext());
					if (signatureObject != null) {
						configuration = new Configuration(IMPLICITLY_CONFIGURED_FOR_AUDITING_AND_APPROVAL, signatureObject);
						if (sE1Logger.isDebug()) {
							sE1Logger.debug(JdeLogComponent.RUNTIME, "Signature is implicitly configured for " + auditInfo.getContext(), null, null, null);
						}
					} else {
						configuration = new Configuration(CONFIGURED_FOR_AUDITING_ONLY, null);
						if (sE1Logger.isDebug()) {
							sE1Logger.debug(JdeLogComponent.RUNTIME, "Signature is not configured for " + auditInfo.getContext(), null, null, null);
						}
					}
				} else {
					configuration = new Configuration(CONFIGURED_FOR_AUDITING_ONLY, null);
					if (sE1Logger.isDebug()) {
						sE1Logger.debug(JdeLogComponent.RUNTIME, "Signature is not configured for " + auditInfo.getContext(), null, null, null);
					}
				}
			}
		}
		return configuration;
	}

}
